/*
 * Builds and runs the settings screen, where each row opens a page, changes a stored preference or
 * acts on the account. initView looks up the views and makes this activity their click handler.
 * initData uses those views, so it needs initView to have run first. onClick sends each tap to its
 * branch by view id; most branches check the network first, and account branches then check login
 * and send logged-out users to LoginActivity. getVersion asks the server for the current version
 * and shows or hides the red dot iv_red, which the version row later reads. The "UserInfo"
 * preferences hold netstat, sharpness and mobile, and loginExit wipes them all.
 */
package com.garnonex.facetoface.ui.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chenantao.autolayout.AutoRelativeLayout;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.UpdataBean;
import com.garnonex.facetoface.bean.UpdataInfo;
import com.garnonex.facetoface.polyvsdk.PolyvDBservice;
import com.garnonex.facetoface.polyvsdk.PolyvDownloadInfo;
import com.garnonex.facetoface.ui.webkf.webkfActivity;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.DataCleanManager;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.NetWorkUtils;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.UpdateManager;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.VolleyManager;
import com.garnonex.facetoface.widget.MyProgressDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "SettingActivity";
    private AutoRelativeLayout rel_feedback_setting, rel_version_updata_setting,
            rel_grade_setting, rel_about_us_setting, rel_clear_cach, rel_about_user_serv_setting,
            rel_about_user_lianxi_setting, rel_quistion_setting, rel_ys,rl_zx,rel_beian,
            rel_updata_pass_setting, rel_personal_data,rel_download_setting;
    private Button bt_login_exit_setting;
    private TextView tv_catch_kb, tv_version,tvVideo,tv_beian;
    /**
     * version holds the version the server reports. versionName holds the installed version:
     * initView sets it from the package, and a successful getVersion response overwrites it with
     * UIHelper.getReallVerson.
     */
    private String version,versionName;
    /**
     * A second version string that counts as current. getVersion hides the red dot when the server
     * version equals it, and it is also passed to UpdateManager.
     */
    private String perVersion = "2.4.1";
    private ImageView iv_red;
    private ToggleButton iswitch_netstat;
    /**
     * Read from preferences only when logged in; it stays null otherwise.
     */
    private Boolean netstat;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        UIHelper.setTitle(this, "设置");
        try {
            // Any exception while measuring the cache is printed, and the label keeps its layout
            // text.
            String totalCacheSize = DataCleanManager.getTotalCacheSize(this);
            // An empty cache reported as "0.0Byte" is shown as "0KB", the same text the
            // clear-cache row writes.
            if (totalCacheSize.equals("0.0Byte")){
                tv_catch_kb.setText("0KB");
            }else{
                tv_catch_kb.setText(totalCacheSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        /*检测是否登录*/
        if (Utils.getIsLogin()) {
            bt_login_exit_setting.setText("退出登录");
            //默认关闭
            netstat = (Boolean) SPUtils.getData(this, "UserInfo", "netstat", false);
            // The stored value is applied before setSwitch registers the listener, so restoring it
            // does not write the preference back.
            iswitch_netstat.setChecked(netstat);
            iswitch_netstat.setClickable(true);
            setSwitch();
        } else {
            // When logged out the switch gets no listener and cannot be clicked, so the stored
            // netstat value cannot change from this screen.
            iswitch_netstat.setClickable(false);
            bt_login_exit_setting.setText("立即登录");
            bt_login_exit_setting.setVisibility(View.GONE);
        }
        // The version check runs whether or not the user is logged in.
        getVersion();
    }

    private void setSwitch() {
        // Each user toggle saves the new state as "netstat". The setChecked call inside passes the
        // state the button already has, and CompoundButton does not fire its listener again for an
        // unchanged state, so this does not recurse.
        iswitch_netstat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SPUtils.putData(SettingActivity.this, "UserInfo", "netstat", true);
                    iswitch_netstat.setChecked(true);
                } else {
                    SPUtils.putData(SettingActivity.this, "UserInfo", "netstat", false);
                    iswitch_netstat.setChecked(false);
                }
            }
        });
    }

    private void getVersion() {
        JSONObject object = new JSONObject();
        // Posts an empty JSON body to the version endpoint, with TAG as the request tag; types2=2
        // is part of the query string.
        VolleyManager.newInstance().PostjsonRequest(TAG, "http://api.studyapp.example/index.php/app/index/Getversion?types2=2", object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    // A status of 0 shows the server's msg as a toast and leaves the red dot as it
                    // was.
                    if (response.getInt("status") == 0) {
                        UIHelper.ToastMessage(SettingActivity.this, response.getString("msg"));
                    } else {
                        Gson gson = new Gson();
                        // Gson maps the whole response onto UpdataBean; only its info part is
                        // used.
                        UpdataBean updataBean = gson.fromJson(response.toString(), UpdataBean.class);
                        UpdataInfo info = updataBean.getInfo();
                        version = info.getVersion();
                        versionName = UIHelper.getReallVerson(context);
                        Log.v(TAG, "version ::" + version);
                        Log.v(TAG, "versionName ::" + versionName);
                        // Example: installed "2.4.0" and server "2.4.1" hide the dot, because the
                        // server version equals perVersion; server "2.5.0" shows it.
                        if (version.equals(versionName)||version.equals(perVersion)) {
                            iv_red.setVisibility(View.GONE);
                        } else {
                            iv_red.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    @Override
    protected void initView() {
        dialog = new MyProgressDialog(this);
        rel_ys = findViewById(R.id.rel_ys);
        rel_ys.setOnClickListener(this);
        rel_personal_data = findViewById(R.id.rel_personal_data);
        rel_personal_data.setOnClickListener(this);
        rel_updata_pass_setting = findViewById(R.id.rel_updata_pass_setting);
        rel_updata_pass_setting.setOnClickListener(this);
        tv_catch_kb = findViewById(R.id.tv_catch_kb);
        tv_catch_kb.setOnClickListener(this);
        rel_clear_cach = findViewById(R.id.rel_clear_cach);
        rel_clear_cach.setOnClickListener(this);
        rel_quistion_setting = findViewById(R.id.rel_quistion_setting);
        rel_quistion_setting.setOnClickListener(this);
        rel_feedback_setting = findViewById(R.id.rel_feedback_setting);
        rel_feedback_setting.setOnClickListener(this);
        rel_version_updata_setting = findViewById(R.id.rel_version_updata_setting);
        iv_red = findViewById(R.id.iv_red);
        rel_version_updata_setting.setOnClickListener(this);
        rel_grade_setting = findViewById(R.id.rel_grade_setting);
        rel_grade_setting.setOnClickListener(this);
        rel_about_us_setting = findViewById(R.id.rel_about_us_setting);
        rel_about_us_setting.setOnClickListener(this);
        rel_about_user_serv_setting = findViewById(R.id.rel_about_user_serv_setting);
        rel_about_user_serv_setting.setOnClickListener(this);
        rel_about_user_lianxi_setting = findViewById(R.id.rel_about_user_lianxi_setting);
        rel_about_user_lianxi_setting.setOnClickListener(this);
        rel_beian = findViewById(R.id.rel_beian);
        rel_beian.setOnClickListener(this);
        bt_login_exit_setting = findViewById(R.id.bt_login_exit_setting);
        bt_login_exit_setting.setOnClickListener(this);
        // The switch gets no click listener here; its changes are handled by setSwitch, and only
        // for logged-in users.
        iswitch_netstat = findViewById(R.id.switch_netstat);
        rel_download_setting = findViewById(R.id.rel_download_setting);
        rl_zx = findViewById(R.id.rl_zx);
        tv_version = findViewById(R.id.tv_version);
        rel_download_setting.setOnClickListener(this);
        rl_zx.setOnClickListener(this);
        tvVideo = (TextView) findViewById(R.id.tv_video);
        // Default 2. showPopSharpness stores position+1, giving 1 for 流畅, 2 for 高清 and 3 for 超清;
        // any other value falls to 超清.
        int sharpness = (int) SPUtils.getData(context, "UserInfo", "sharpness",2);
        if (sharpness==1){
            tvVideo.setText("流畅");
        }else if (sharpness==2){
            tvVideo.setText("高清");
        }else {
            tvVideo.setText("超清");
        }

        try {
            // Fills the label and the field, which getVersion's response may later refresh.
            versionName = getVersionName();
            tv_version.setText("v" + versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads versionName from the PackageManager entry for this package; a lookup failure
     * propagates and is caught in initView.
     */
    private String getVersionName() throws Exception {
        // 获取packagemanager的实例
        Log.i("252","getPackageManager");
        PackageManager packageManager = getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        String version =packInfo.versionName;
        return version;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login_exit_setting:
                // The network check comes before the login check, so offline users get only the
                // toast.
                if (NetWorkUtils.isConnected(this)) {
                    if (Utils.getIsLogin()) {
                        // Logging out needs confirmation; the negative button only closes the
                        // dialog.
                        new AlertDialog.Builder(this).setMessage("你确定要退出吗").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                loginExit();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
                    } else {
                        // Reached when logged out. This opens the login screen and also shows the
                        // "not logged in" toast.
                        login();
                        UIHelper.ToastMessage(this, "当前是未登录状态");
                    }
                } else {
                    UIHelper.ToastMessage(this, "网络暂未连接");
                }

                break;
            case R.id.rel_about_us_setting:
                if (NetWorkUtils.isConnected(this)) {
                    Utils.intentCommon(context, "https://www.studyapp.example/special/appry_about.html", "关于我们", null);
                } else {
                    UIHelper.ToastMessage(this, "网络暂未连接");
                }

                break;
            case R.id.rel_about_user_lianxi_setting:
                // Opens the web customer-service screen without a network check.
                IntentUtils.startActivity(context,webkfActivity.class);
                break;
            case R.id.rel_about_user_serv_setting:
                if (NetWorkUtils.isConnected(this)) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("title", "协议");
                    intent.putExtra("path", "https://api.studyapp.example/index.php/app/about/Xieyi.html");
                    startActivity(intent);
                } else {
                    UIHelper.ToastMessage(this, "网络暂未连接");
                }

                break;
            case R.id.rel_beian:
                if (NetWorkUtils.isConnected(this)) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("path", "https://www.studyapp.example/app/beian");
                    intent.putExtra("title", "ICP/IP备案管理系统");
                    startActivity(intent);
                } else {
                    UIHelper.ToastMessage(this, "网络暂未连接");
                }

                break;
            case R.id.rel_clear_cach:
                // The label is set to "0KB" directly rather than measured again after clearing.
                DataCleanManager.clearAllCache(this);
                tv_catch_kb.setText("0KB");
                UIHelper.ToastMessageCenter(this, "清理成功", R.mipmap.dui);
                break;
            case R.id.rel_download_setting:
                showPopSharpness(this);
                break;
            case R.id.rel_feedback_setting:
                if (NetWorkUtils.isConnected(this)) {
                    if (Utils.getIsLogin()) {
                        IntentUtils.startActivity(this, FeedbackActivity.class);
                    } else {
                        login();
                    }
                } else {
                    UIHelper.ToastMessage(this, "请连接网络");
                }

                break;
            case R.id.rel_grade_setting:
                if (NetWorkUtils.isConnected(this)) {
                    // Builds a market: URI from this package's name. If no installed app can open
                    // it, the ActivityNotFoundException is logged and nothing else happens.
                    String marketstr = "market://details?id=" + getPackageName();
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(marketstr));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e(TAG, "no activity to open store page", e);
                    }
                } else {
                    UIHelper.ToastMessage(this, "网络暂未连接");
                }

                break;
                case R.id.rel_personal_data:
                    if (NetWorkUtils.isConnected(this)) {
                        if (Utils.getIsLogin()) {
                            IntentUtils.startActivity(this, PersionalDataActivity.class);
                        } else {
                            login();
                        }
                    } else {
                        UIHelper.ToastMessage(this, "请连接网络");
                    }

                    break;
            case R.id.rel_quistion_setting:
                if (NetWorkUtils.isConnected(this)) {
                    Utils.intentCommon(context, "http://api6.courses.example/question.html", "常见问题", null);
                } else {
                    UIHelper.ToastMessage(this, "网络暂未连接");
                }

                break;
            case R.id.rel_updata_pass_setting:
                if (NetWorkUtils.isConnected(this)) {
                    if (Utils.getIsLogin()) {
                        // An empty mobile number, which is also the default, opens the phone login
                        // screen; otherwise the password recovery screen opens. Both calls pass 5
                        // to IntentUtils.
                        String mobile = (String) SPUtils.getData(this, "UserInfo", "mobile", "");
                        if (TextUtils.isEmpty(mobile)) {
                            IntentUtils.startActivity(this, NewThreeLoginWithPhoneActivity.class,5);
                        } else {
                            IntentUtils.startActivity(this,FindPassActivity.class,5);
                        }
                    } else {
                        login();
                    }

                } else {
                    UIHelper.ToastMessage(this, "请连接网络");
                }
                break;
            case R.id.rel_version_updata_setting:
                // Whether to run the update check depends only on the red dot. Until getVersion's
                // success branch has made it visible, and after a request error, this shows the
                // "latest" toast instead. The versionName field is first assigned in initView.
                if (iv_red.getVisibility()==View.VISIBLE){
                    // UpdateManager gets the installed versionName together with perVersion and
                    // runs its own update check.
                    UpdateManager updateManager = new UpdateManager(this, versionName,perVersion);
                    updateManager.checkUpdateInfo();
                }else{
                    UIHelper.ToastMessage(this, "已经是最新版本(v"+versionName+")");
                }

                break;
            case R.id.rel_ys://隐私政策
                if(NetWorkUtils.isConnected(this)) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("title", "隐私政策");
                    intent.putExtra("path", "https://www.studyapp.example/index.php/app/ys.html");
                    startActivity(intent);
                }else{
                    UIHelper.ToastMessage(this, "网络暂未连接");
                }

                break;
            case R.id.rl_zx://注销账号
                if (NetWorkUtils.isConnected(this)) {
                    if (Utils.getIsLogin()){
                        IntentUtils.startActivity(context, CancellationActivity.class);
                    }else{
                        login();
                    }
                } else {
                    UIHelper.ToastMessage(this, "请连接网络");
                }
                break;
            default:
                break;
        }

    }

    private void showPopSharpness(FragmentActivity activity) {
        // The first child of the window's content frame is the anchor view for showAtLocation.
        ViewGroup conentView = (ViewGroup) activity.findViewById(android.R.id.content);
        final View view = conentView.getChildAt(0);

        View contentView = View.inflate(activity, R.layout.pop_discounts, null);
        // The size given here is replaced below: width and height are both set to MATCH_PARENT
        // before the popup is shown.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popAnim);

        // A transparent background lets the inflated layout draw the popup's visible look.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //popupWindow必须在显示之前调用setSoftInputMode()
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        // Shown at the bottom of the anchor. The window is dimmed to 0.4 after this call, and the
        // dismiss listener sets it back to 1.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.setWindowAlpha(1f, activity);
            }
        });
        Utils.setWindowAlpha(0.4f, activity);


        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvTitle = contentView.findViewById(R.id.title);
        // Cancel and title are given the same grey text color, and the shared pop_discounts layout
        // gets this title.
        tvCancel.setTextColor(getResources().getColor(R.color.text_666));
        tvTitle.setTextColor(getResources().getColor(R.color.text_666));
        tvTitle.setText("选择清晰度");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        RecyclerView rvList = contentView.findViewById(R.id.rv);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvList.setLayoutManager(manager);
        // List order sets the stored value: index 0, 1 and 2 are saved as 1, 2 and 3, matching the
        // label mapping in initView.
        final List<String> titles = new ArrayList();
        titles.add("流畅");
        titles.add("高清");
        titles.add("超清");
        // Each row inflates pop_sharpness_item and shows its title in tv_item.
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<String>(activity, titles) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, String item) {
                TextView textView = holder.getTextView(R.id.tv_item);
                textView.setText(item);
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.pop_sharpness_item;
            }
        };
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Updates the label at once, so the screen matches the new value without
                // reloading.
                tvVideo.setText(titles.get(position));
                popupWindow.dismiss();
                // dismiss already runs the listener that restores alpha; this call sets the same
                // value again.
                Utils.setWindowAlpha(1f, activity);
                // Example: tapping 超清 at position 2 stores sharpness 3.
                SPUtils.putData(SettingActivity.this, "UserInfo", "sharpness", position+1);
            }
        });
    }

    private void login() {
        IntentUtils.startActivity(this, LoginActivity.class);
    }

    /*退出*/
    private void loginExit() {
        UIHelper.ToastMessage(this, "退出成功");
        // Clears the whole "UserInfo" file, so netstat, mobile and sharpness are lost too; the
        // quality label returns to the default 高清 next time.
        SPUtils.clearAll(this, "UserInfo");
        bt_login_exit_setting.setVisibility(View.GONE);
        // Records a status change through SPUtils before the screen closes.
        SPUtils.setStatusChange(context,true);
        finish();
    }

    private void deletePlatForm() {
        // Looks up the QQ, Sina Weibo and WeChat platforms and passes each one to cancelPlatForm.
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
        cancelPlatForm(qq);
        cancelPlatForm(sinaWeibo);
        cancelPlatForm(weixin);
    }

    /**
     * 平台已授权时移除其账号
     */
    private void cancelPlatForm(Platform plat) {
        // removeAccount is called only for a platform whose authorization is still valid; other
        // platforms are left unchanged.
        boolean b = plat.isAuthValid();
        if (b) {
            plat.removeAccount(true);

        }
    }

    //清除下载列表
    private void cleanDownload() {
        // Loads every stored download record and deletes each one through the same service.
        PolyvDBservice polyvDBservice = new PolyvDBservice(this);
        LinkedList<PolyvDownloadInfo> polyvDownloadInfos = polyvDBservice.getDownloadFiles();
        for (int i = 0; i < polyvDownloadInfos.size(); i++) {
            PolyvDownloadInfo downloadInfo = polyvDownloadInfos.get(i);
            polyvDBservice.deleteDownloadFile(downloadInfo);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates the button each time the screen returns, for example after LoginActivity, so it
        // shows once the user is logged in. The switch's clickability and listener are not changed
        // here.
        if (Utils.getIsLogin()) {
            bt_login_exit_setting.setText("退出登录");
            bt_login_exit_setting.setVisibility(View.VISIBLE);
        }else{
            bt_login_exit_setting.setText("立即登录");
            bt_login_exit_setting.setVisibility(View.GONE);
        }
    }
}
