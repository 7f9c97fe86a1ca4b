/*
 * Runs the launch screen: it asks first-time users to accept the privacy agreement, shows a
 * five-page guide, and otherwise sends the user to the main, guide or opening-ad screen. A single
 * Handler is the hub: delayed messages from setNavigation or the agreement dialog, and the button
 * on the last guide page, all arrive as what codes that pick the next step. The ad path fetches
 * banner data, stores it in info, then posts WHAT_ADVERTISING, which runs a five-second countdown
 * the user can skip or tap through. setNavigation must run before doAdvertisingActivity because it
 * loads the preferences that method reads. onDestroy drops queued messages and detaches the timer
 * listener.
 */
package com.garnonex.facetoface.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.chenantao.autolayout.AutoRelativeLayout;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.adapter.NavigationVpAdapter;
import com.garnonex.facetoface.bean.BaseInfoBean;
import com.garnonex.facetoface.bean.OpenadsBean;
import com.garnonex.facetoface.utils.BarTextColorUtils;
import com.garnonex.facetoface.utils.CountDownMSTimerUtils;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.NetWorkUtils;
import com.garnonex.facetoface.utils.OnclickUtils;
import com.garnonex.facetoface.utils.SDKinitUtils;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;
import com.garnonex.facetoface.utils.volley.VolleyManager;
import com.garnonex.facetoface.widget.AgreementDialog;

import java.util.ArrayList;

import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

public class StartActivity extends Activity {

    /**
     * Loaded in setNavigation. doAdvertisingActivity reads and writes navigationFlag through it,
     * so it is null until setNavigation has run.
     */
    private SharedPreferences preference;
    private AutoRelativeLayout activity_start;
    private CountDownMSTimerUtils timerUtils;//倒计时
    /**
     * Ad data from the last successful getAdvertising call. The WHAT_ADVERTISING case and the
     * banner click both read it and treat null as no ad.
     */
    private OpenadsBean info;
    private static final int WHAT_FIRST = 1;
    /**
     * The only what code visible outside this class; inside it, the last guide page's button sends
     * it, and it leads to doAdvertisingActivity.
     */
    public static final int WHAT_FIRST_CLICK = 2;
    private static final int WHAT_NO_FIRST = 3;
    private static final int WHAT_ADVERTISING = 4;
    /**
     * Built during field initialisation yet uses views assigned in initView. This works because
     * messages are only posted from onCreate onward, after initView has run.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                // Swaps the splash image for a pager over the five guide images.
                case WHAT_FIRST:
                    iv_start.setVisibility(View.GONE);
                    vp_start.setVisibility(View.VISIBLE);
                    final ArrayList<Integer> imglist = new ArrayList<>();
                    imglist.add(R.mipmap.guide_one);
                    imglist.add(R.mipmap.guide_two);
                    imglist.add(R.mipmap.guide_three);
                    imglist.add(R.mipmap.guide_four);
                    imglist.add(R.mipmap.guide_five);
                    // 20 pixels between pages. Two pages on each side of the current one stay
                    // alive, so they are not rebuilt while swiping.
                    vp_start.setPageMargin(20);
                    vp_start.setOffscreenPageLimit(2);
                    vp_start.setAdapter(new NavigationVpAdapter(StartActivity.this, imglist, handler, tv_start_come));

                    vp_start.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {
                        }

                        @Override
                        public void onPageSelected(int i) {
                            Log.v("StartActivity", " 当前  " + i);
                            // With five images the last index is 4, so only selecting page 4 shows
                            // the enter button; going back to any earlier page hides it again.
                            if (imglist.size() - 1 == i) {
                                Log.v("StartActivity", " 最后一页  " + i);
                                tv_start_come.setVisibility(View.VISIBLE);
                                // The listener is set again each time the last page is selected.
                                // It posts WHAT_FIRST_CLICK instead of navigating here, so the
                                // handler decides the route.
                                tv_start_come.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        handler.sendEmptyMessage(WHAT_FIRST_CLICK);
                                    }
                                });
                            } else {
                                Log.v("StartActivity", "不是 最后一页  " + i);
                                tv_start_come.setVisibility(View.GONE);
                            }

                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });
                    break;
                case WHAT_FIRST_CLICK:
                    doAdvertisingActivity();
                    break;
                case WHAT_NO_FIRST:
                    jumpActivity();
                    break;
                case WHAT_ADVERTISING:
                    // No ad, or an ad without an image, goes straight to the main screen, so the
                    // countdown only starts when there is a banner to show.
                    if (info == null || info.getBanner_img() == null) {
                        jumpActivity();
                    } else {
                        tv_time.setVisibility(View.VISIBLE);
                        // Five seconds in one-second steps, shown in tv_time; the listener set
                        // below opens the main screen when the countdown finishes.
                        timerUtils = new CountDownMSTimerUtils(tv_time, 5000, 1000);
                        timerUtils.start();
                        timerUtils.setTimeIsFinsh(new CountDownMSTimerUtils.TimeIsFinsh() {//计时结束后跳转到主页
                            @Override
                            public void timeIsFinshListener() {
                                jumpActivity();
                            }
                        });
                        tv_time.setOnClickListener(new View.OnClickListener() {//跳过
                            @Override
                            public void onClick(View v) {
                                // Disables the banner so a tap after skipping cannot start a
                                // second navigation; the timer is then ended and the main screen
                                // opened directly from here.
                                iv_start.setClickable(false);
                                timerUtils.setIsFinshWithListener(false);
                                timerUtils.onFinish();
                                jumpActivity();
                            }
                        });
                        iv_start.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both the fast-click guard and the null check must pass. The
                                // listener set above is removed before the timer is ended, then
                                // the main screen opens and the ad target from info is launched.
                                if (OnclickUtils.isFastClick() && info != null) {
                                    timerUtils.setTimeIsFinsh(null);
                                    timerUtils.onFinish();
                                    jumpActivity();
                                    Utils.setIntent(StartActivity.this, info.getBanner_url(), "", "", info.getType(), info.getSetid(), 0, "");
                                }


                            }
                        });
                    }
                    break;

            }

            // Returning false means this callback has not consumed the message, so Handler passes
            // it on to its own handleMessage.
            return false;
        }
    });
    private ViewPager vp_start;
    private TextView tv_time;
    private TextView tv_start_come;
    private ImageView iv_start;

    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        BarTextColorUtils.StatusBarLightMode(this, false, 0);//设置状态栏颜色

        initView();
        initData();


    }


    /**
     * Fades the splash image in from 10% to full opacity.
     */
    private void alphaAnim() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        // 动画执行时间
        alphaAnimation.setDuration(3000);
        iv_start.startAnimation(alphaAnimation);
    }

    private void setNavigation() {
        String navagationConfig = "navigationConfig";
        preference = getSharedPreferences(navagationConfig, Context.MODE_PRIVATE);

        boolean navagationFlag = preference.getBoolean("navigationFlag", false);
        // 0, which is also the default when nothing is stored, means the agreement has not been
        // accepted; any other value skips the dialog.
        Integer isagree = (Integer) SPUtils.getData(this, "isagree", 0);

        if (isagree == 0) {
            agreeDialog();
        } else {
            // Returning users wait three seconds on the splash, then go straight to the main
            // screen without the guide or the ad request.
            handler.sendEmptyMessageDelayed(WHAT_NO_FIRST, 3000);
        }
    }

    private void agreeDialog() {
        final AgreementDialog dialog = new AgreementDialog(this);

        dialog.setTitle("隐私政策及服务协议概要")
                .setMessage("欢迎您使用示例课堂，我们将通过《用户隐私保护政策》帮助您了解我们收集、使用、存储、和共享个人信息及设备Mac地址、唯一设备识别码（IMEI/android ID/IDFA/OPENUDID/GUID、SIM 卡 IMSI 信息）的情况，特别是我们所采集的个人信息类型及其用途。同时，您还可以通过《服务协议》了解到你所享有的相关权利和实现途径以及我们为了保护好您的个人信息安全所采取的相关策略。如您同意，可以点击“同意”开始接受我们的服务。"

                )
                .setSingle(false).setOnClickBottomListener(new AgreementDialog.OnClickBottomListener() {

                    @Override
                    public void onPositiveClick() {
                        Log.v("Start", "onPositiveClick");
                        dialog.dismiss();
                        // Records acceptance before SDK setup so the next launch skips the dialog,
                        // then shows the guide two seconds later.
                        SPUtils.putData(StartActivity.this, "isagree", 1);
                        SDKinitUtils.initSdk(getApplication());
                        handler.sendEmptyMessageDelayed(WHAT_FIRST, 2000);
                    }

                    @Override
                    public void onNegtiveClick() {
                        Log.v("Start", "onPositiveClick");
                        dialog.dismiss();
                        // Declining ends the whole process, not just this activity.
                        System.exit(0);


                    }
                }).show();
    }

    void doAdvertisingActivity() {
        // Defaults to false, so the first pass through here takes the else branch below.
        boolean navagationFlag = preference.getBoolean("navigationFlag", false);

        Log.v("Start", "navagationFlag:" + navagationFlag);
        // The ad is requested only when the device is online, the guide has been seen before and
        // the user is logged in; logged-out users go to GuideActivity in both branches.
        if (NetWorkUtils.isConnected(this) && navagationFlag) {

            if (Utils.getIsLogin()) {
                getAdvertising();
            } else {
                IntentUtils.startActivity(this, GuideActivity.class);
                finish();
            }

        } else {

            if (Utils.getIsLogin()) {
                jumpActivity();
            } else {
                IntentUtils.startActivity(this, GuideActivity.class);
                finish();
            }
            // Set after navigating, so any later pass through here with a network connection can
            // reach the ad request.
            SharedPreferences.Editor editor = preference.edit();
            editor.putBoolean("navigationFlag", true);
            editor.apply();

        }


    }

    /**
     * Finishes this activity so the back button does not return to the splash.
     */
    private void jumpActivity() {
        IntentUtils.startActivity(this, MainActivity.class);
        finish();
    }

    protected void initView() {
        iv_start = (ImageView) findViewById(R.id.iv_start);
        vp_start = (ViewPager) findViewById(R.id.vp_start);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_start_come = (TextView) findViewById(R.id.tv_start_come);
        activity_start = (AutoRelativeLayout) findViewById(R.id.activity_start);
    }

    protected void initData() {
        setNavigation();
    }

    public void getAdvertising() {

        String url = "http://api.sample.example/index.php/app/Index/Openads215";

        new BasePostjsonRequest(this, "url", url) {
            @Override
            protected void onSuccess(JSONObject responseDataObj, Gson gson, int cnt) {
                try {
                    // Any exception from parsing or from the view updates below lands in the
                    // catch, which falls back to the main screen.
                    BaseInfoBean<OpenadsBean> baseInfoBean = BaseInfoBean.fromJson(responseDataObj.toString(), OpenadsBean.class);
                    final OpenadsBean info = (OpenadsBean) baseInfoBean.getInfo();
                    // Stored on the activity, not only in this local, because the handler case and
                    // the banner click read it later.
                    StartActivity.this.info = info;
                    Log.v("url", "data:" + info);
                    if (info != null && info.getBanner_img() != null) {
                        tv_start_come.setVisibility(View.GONE);
                        vp_start.setVisibility(View.GONE);
                        Utils.setImage(StartActivity.this, iv_start, info.getBanner_img(), 0, 0);
                        // Posted with zero delay, so the countdown starts on a later pass of the
                        // message loop, after the image load has been started.
                        handler.sendEmptyMessageDelayed(WHAT_ADVERTISING, 0);
                    } else {
                        jumpActivity();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    jumpActivity();
                }

            }

            @Override
            protected void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
            }
        }.postjsonRequest();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to the dispatcher, which decides whether to call
        // doAdvertisingActivity or onNeverAsk.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        StartActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Rationale dialog: the positive button asks the system for the permissions again, and the
     * negative one calls cancel on the request.
     */
    void onShowRat(final PermissionRequest request) {
        new AlertDialog.Builder(this).setMessage("需要允许存储、检测网络权限,否则APP部分功能无法使用!").setPositiveButton("下一步", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                request.proceed();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                request.cancel();
            }
        }).show();
    }

    void onNeverAsk() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请允许APP获取部分权限,以免影响您的使用");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling still continues the launch flow without the permissions.
                doAdvertisingActivity();
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UIHelper.openSetting(StartActivity.this);
            }
        });
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels queued Volley requests that carry this tag.
        VolleyManager.newInstance().cancel("欢迎界面");
        // A null token removes every pending message and callback, so a delayed WHAT_FIRST or
        // WHAT_NO_FIRST cannot open a screen after destroy.
        handler.removeCallbacksAndMessages(null);
        if (timerUtils != null) {
            // Detaches the listener registered in WHAT_ADVERTISING, which opens the main screen,
            // before the countdown is ended.
            timerUtils.setTimeIsFinsh(null);
            timerUtils.onFinish();
        }


    }

}
