/*
 * Hosts a single WebView screen that loads a URL passed in the launching Intent, optionally with
 * the signed-in user's uid and mobile appended as query parameters. initView binds the views and
 * installs the page clients and a JavaScript bridge named "control". initData then reads the
 * Intent extras and loads the URL. Pages call the bridge to open sharing, lessons, coupons, login
 * or WeChat. Tel: links go through WebViewActivityPermissionsDispatcher, which calls back onNeed,
 * onShow, onDeni or onNever. The isActive flag links the bridge's nologin call to onResume, which
 * reloads the page after login, and to the history client, which then clears history.
 */
package com.garnonex.facetoface.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.utils.AppManager;
import com.garnonex.facetoface.utils.CommTelShare;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.SchemeRouter;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.WxinUtils;
import com.garnonex.facetoface.utils.share.SharePopupWindow;

import permissions.dispatcher.PermissionRequest;

public class WebViewActivity extends BaseActivity {

    private ProgressBar pb_base;
    private WebView base_webview;


    private SharePopupWindow sharePopupWindow;

    private ImageView iv_common_back;
    private TextView tv_common_title, tv_common_right;
    /**
     * URL to load. It is reset from the Intent on every initData call, so running initData again
     * after login does not append uid twice.
     */
    private String path;
    /**
     * Number taken from the last tel: link the page tried to open; onNeed dials it.
     */
    private String mobile;
    /**
     * Only the bridge's nologin call sets this true; every other bridge call sets it false. When
     * true, onResume reloads the page if the user is now logged in, and doUpdateVisitedHistory
     * clears history and resets the flag.
     */
    private boolean isActive=false;
    /**
     * Created with the activity on the main thread. Bridge methods post UI work to it from the
     * WebView's JavaScript thread, and onDestroy drops any pending posts.
     */
    private Handler handler=new Handler();
    /**
     * Read from the Intent in initData; onDestroy reports a browse event only when it equals
     * "10034".
     */
    private String browseId="";
    private int uid=0;
    @Override
    protected void initData() {
        // Assumes initView has already bound base_webview. onResume calls this again after a login
        // so the page reloads with the user's uid.
        WebSettings settings = base_webview.getSettings();
        Intent intent = getIntent();
        path =intent.getStringExtra("path");
        browseId =intent.getStringExtra("browseId");
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(context.getCacheDir().getAbsolutePath());

        // 允许使用js
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);

        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // With param 1 only uid is appended, and with param 2 both uid and the stored mobile are
        // appended. Any other value, or a logged-out user, leaves the path unchanged.
        int param=intent.getIntExtra("param",0);
        if (Utils.getIsLogin()){
            uid= SPUtils.getUid(context);
            if (param==1){//仅传uid
                // The separator depends on whether a query already exists: with uid 42, page/a
                // becomes page/a?uid=42, while page/a?x=1 becomes page/a?x=1&uid=42.
                if (path.contains("?")){
                    path+="&uid="+uid;
                }else {
                    path+="?uid="+uid;
                }
            }else if(param==2){
                if (path.contains("?")){
                    path+="&uid="+uid+"&mobile="+SPUtils.getData(context,"UserInfo","mobile","");

                }else {
                    path+="?uid="+uid+"&mobile="+SPUtils.getData(context,"UserInfo","mobile","");
                }
            }
        }
        Log.i(TAG, "initView: "+path);

        String title = intent.getStringExtra("title");
        if (title!=null){
            tv_common_title.setText(title);
        }

        base_webview.loadUrl(path);
    }
    void onNeed() {
        // 直接拨打电话
        Uri data = Uri.parse("tel:" + mobile);
        Intent intent = new Intent(Intent.ACTION_CALL, data);
        // The check is repeated here even though the dispatcher calls this method after a grant;
        // without CALL_PHONE the method returns without dialing.
        if (ActivityCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can choose onNeed, onNever or onDeni for its own
        // request code.
        WebViewActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Shown when the system says a rationale is due. One button re-requests CALL_PHONE through the
     * request object, and the other routes to onDeni.
     */
    void onShow(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage("该功能需要电话权限,请允许!")
                .setPositiveButton("下一步", new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();

    }
    void onDeni() {
        UIHelper.ToastMessage(context,"未允许电话权限,该功能无法使用!");
    }

    /**
     * Reached when CALL_PHONE is denied and no rationale is due, so a new request would not show
     * the system dialog. The positive button opens this app's system settings page instead.
     */
    void onNever() {
        AlertDialog.Builder dialog=new AlertDialog.Builder(this);
        dialog.setTitle("请允许电话权限,以免影响您的使用！");
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
        dialog.create().show();
    }

    @Override
    protected void initView() {

        pb_base =  findViewById(R.id.pb_base);
        base_webview =  findViewById(R.id.base_webview);
        iv_common_back =  findViewById(R.id.iv_common_back);
        tv_common_title =  findViewById(R.id.tv_common_title);
        tv_common_right =  findViewById(R.id.tv_common_right);
        // Steps back through the WebView history first and closes the screen only when there is no
        // earlier page.
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (base_webview.canGoBack()) {
                    base_webview.goBack();// 返回前一个页面
                }else {
                    finish();
                }
            }
        });
        tv_common_title.setTextColor(Color.BLACK);
        tv_common_right.setVisibility(View.GONE);
        initWebSetting();

        // Shows the progress bar on every update and hides it once loading reaches 100.
        base_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                pb_base.setVisibility(View.VISIBLE);
                pb_base.setProgress(newProgress);
                if (newProgress == 100) {
                    pb_base.setVisibility(View.GONE);
                }
            }

        });
        JavaScriptInterFance javaScriptInterFance = new JavaScriptInterFance();
        // Pages reach the JavaScriptInterFance methods as window.control.<method>.
        base_webview.addJavascriptInterface(javaScriptInterFance, "control");//与js交互
        base_webview.setWebViewClient(new MyWebViewClient());
    }

    private void initWebSetting() {
        WebSettings settings = base_webview.getSettings();
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {// 页面开始
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url,
                                           boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);

            // After a login-triggered reload, clears history so the back button does not return to
            // the page the user saw before logging in.
            if (isActive&& Utils.getIsLogin()){//如果是回来的
                view.clearHistory();
                isActive=false;
            }
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("用户单击超连接",url);
            // The order matters: SchemeRouter gets the URL first, then tel: links are intercepted
            // for dialing. Anything else falls through to the default, which lets the WebView load
            // it.
            if (url==null){
                return false;
            }else {
                if (SchemeRouter.handle(WebViewActivity.this,url)){
                    return true;
                }else {
                    if (url.startsWith("tel:")){
                        // Keeps everything after the last colon, so tel:12345 gives 12345.
                        mobile=url.substring(url.lastIndexOf(":")+1);
                        WebViewActivityPermissionsDispatcher.onNeedWithPermissionCheck(WebViewActivity.this);
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

        }
    }

    /**
     * These methods run on a thread owned by the WebView, not the main thread, so the ones that
     * touch the UI post their work to handler.
     */
    class JavaScriptInterFance {

        @JavascriptInterface
        public void postMessage(final String imgUrl) {
            isActive=false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    sharePopupWindow = CommTelShare.showWebShare(WebViewActivity.this,imgUrl, R.id.activity_web_view);
                }
            });
        }
        @JavascriptInterface
        public void lesson(final String setId) {
            isActive=false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // setId must be a decimal integer string for parseInt.
                    Utils.setIntent(context,"","示例学堂","",3,Integer.parseInt(setId),0,"");
                }
            });
        }
        @JavascriptInterface
        public void nologin() {
            // Records that the page asked for login, so onResume reloads the page with uid once
            // the user comes back logged in.
            isActive=true;
            Utils.Login(context);
        }

        @JavascriptInterface
        public void study(boolean isFinish) {
            isActive=false;
            if (isFinish) {
                // With isFinish true, this finishes whichever activity AppManager reports as
                // current, opens MainActivity with pageType 3, and also finishes this screen.
                Activity activity = AppManager.getAppManager().currentActivity();
                AppManager.getAppManager().finishActivity(activity);
                Intent intent=new Intent(context,MainActivity.class);
                intent.putExtra("pageType", 3);
                startActivity(intent);
                WebViewActivity.this.finish();
            }

        }
        @JavascriptInterface
        public void kqcard(boolean isOpen) {
            isActive=false;
            if (isOpen) {
                IntentUtils.startActivity(context, MyCouponActivity.class);
            }

        }
        @JavascriptInterface
        public void launchMiniProgram(final String userName, final String path) {
            isActive=false;
            handler.post(new Runnable() {
            @Override
                public void run() {
                    WxinUtils.WXLaunch(WebViewActivity.this,userName,path);
                }
            });
        }
        @JavascriptInterface
        public void copyWxAndOpen(final String wxId) {
            isActive=false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    WxinUtils.copyWxIdAndOpen(WebViewActivity.this,wxId);
                }
            });
        }
        @JavascriptInterface
        public void openWeChat() {
            isActive=false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    WxinUtils.openWeChat(WebViewActivity.this);
                }
            });
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key: it steps back in WebView history when possible and otherwise
        // finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (base_webview.canGoBack()) {
                base_webview.goBack();// 返回前一个页面
            }else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (base_webview!=null) {
            base_webview.onPause();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (base_webview!=null) {
            base_webview.onResume();
        }
        // Only a return after nologin reruns initData; any other resume clears the flag.
        if (isActive&& Utils.getIsLogin()) {
            initData();
        }else {
            isActive=false;
        }
        Utils.seventime(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (base_webview!=null) {
            base_webview.stopLoading();
            base_webview.destroy();
        }
        if (sharePopupWindow!=null&&sharePopupWindow.isShowing()) {
            sharePopupWindow.dismiss();
        }
        if (handler!=null){
            // Removes posted bridge runnables so that none run after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        if (browseId!=null&&browseId.equals("10034")) {
            // The elapsed time from Utils.dateDiff is sent with the browse event.
            long time = Utils.dateDiff(context);
            Utils.postBrowseEvent(context, browseId, "首页悬浮图按钮","H5",time);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }


}
