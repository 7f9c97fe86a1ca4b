/*
 * Landing screen. It offers entry without logging in, a link to the agreement page, and one-tap
 * phone-number login through the JVerification SDK, falling back to LoginActivity. initData builds
 * uiConfig, and a tap on the login text applies it before calling loginAuth. A success code sends
 * the token to postLoginToken, which exchanges it for a mobile number. loginQuick then logs in
 * with that number, saves the user and opens MainActivity. onResume forwards an already logged-in
 * user straight to MainActivity.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.UserBean;
import com.garnonex.facetoface.utils.DpUtil;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.LoginUtils;
import com.garnonex.facetoface.utils.OnclickUtils;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;
import com.garnonex.facetoface.utils.volley.VolleyManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.tv_come_main)
    TextView tv_come_main;
    @BindView(R.id.iv_isselect)
    ImageView iv_isselect;
    @BindView(R.id.tv_xeyi)
    TextView tv_xeyi;
    @BindView(R.id.tv_guide_login)
    TextView tv_guide_login;
    @BindView(R.id.progressbar)
    LinearLayout progressbar;

    private Boolean isclick = false;
    /**
     * Built in initData and applied on every login tap, so initData must run before the first tap.
     */
    private JVerifyUIConfig uiConfig;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        Log.v("引导登录","");
        tv_come_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity is only opened when OnclickUtils.isFastClick returns true, which
                // filters out some taps.
                if (OnclickUtils.isFastClick()) {
                    IntentUtils.startActivity(context,MainActivity.class);
                }
            }
        });

        iv_isselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tv_xeyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "协议");
                intent.putExtra("path", "https://api.sample-school.example/index.php/app/about/Xieyi.html");
                startActivity(intent);
            }
        });
        tv_guide_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no usable SIM the SDK is skipped entirely and the progress bar never
                // appears.
                if (!Utils.isOneKeyLoginReady(GuideActivity.this)) {
                    Log.v("aaa", "无可用SIM卡，跳过一键登录，转普通登录");
                    IntentUtils.startActivity(context,LoginActivity.class);
                    return;
                }
                // Shown before the SDK checks, so every exit path below must hide it again, either
                // directly or in handleLoginResult.
                progressbar.setVisibility(View.VISIBLE);
                Context applicationContext = getApplicationContext();
                if (!JVerificationInterface.checkVerifyEnable(applicationContext)) {
                    Log.v("aaa", "当前网络环境不支持认证，转普通登录");
                    progressbar.setVisibility(View.GONE);
                    IntentUtils.startActivity(context,LoginActivity.class);
                    return;
                }
                // Applied before loginAuth so the SDK's auth page uses the custom layout, button
                // and extra views built in initData.
                JVerificationInterface.setCustomUIWithConfig(uiConfig);
                JVerificationInterface.loginAuth(applicationContext, false, new VerifyListener() {
                    // Both result overloads funnel into handleLoginResult. This one has no SDK
                    // JSON, so it passes null.
                    public void onResult(final int code, final String content, final String operator) {
                        handleLoginResult(code, content, operator, null);
                    }

                    @Override
                    public void onResult(final int code, final String content, final String operator, JSONObject result) {
                        handleLoginResult(code, content, operator, result);
                    }

                    private void handleLoginResult(final int code, final String token, final String operator, final JSONObject result) {
                        Log.v(TAG, "onResult: code=" + code + ", operator=" + operator + ", jsonObject=" + result);
                        // Posts the work to the UI thread so the progress bar and navigation
                        // change on the main thread, whichever thread delivers the callback.
                        runOnUiThread(() -> {
                            progressbar.setVisibility(View.GONE);
                            // 6000: login token obtained, 6002: cancelled by the user
                            if (code == 6000) {
                                postLoginToken(token);
                            } else if (code != 6002) {
                                IntentUtils.startActivity(context,LoginActivity.class);
                            }
                        });
                    }

                });
            }
        });
    }

    @Override
    protected void initData() {
        // Close button placed in the auth page's navigation bar: 18dp square, 10dp from the top
        // and left. It replaces the default return button, which the builder hides.
        Button navBtn = new Button(context);
        navBtn.setBackgroundResource(R.mipmap.icon_shutdown);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(DpUtil.dp2px(context,10),DpUtil.dp2px(context,10),0,0);
        params.width = DpUtil.dp2px(context,18);
        params.height = DpUtil.dp2px(context,18);
        navBtn.setLayoutParams(params);

        // Centres the text horizontally, 270dp from the top of its container on the auth page.
        // Tapping it switches to password or SMS login through LoginActivity.
        RelativeLayout.LayoutParams layoutParamsWX = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsWX.setMargins(0,DpUtil.dp2px(context,270),0,0);
        layoutParamsWX.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        TextView customView = new TextView(context);
        customView.setText("其他登录方式");
        customView.setTextColor(getResources().getColor(R.color.text_27A));
        customView.setTextSize(18f);
        customView.setLayoutParams(layoutParamsWX);

        // Image settings are given as resource names, not ids, so renaming those drawables breaks
        // the auth page styling without a compile error. setPrivacyState(false) starts the privacy
        // checkbox unchecked.
        uiConfig = new JVerifyUIConfig.Builder()
                .setAuthBGImgPath("main_bg")
                .setNavColor(0xff0086d0)
                .setNavText("登录")
                .setNavTextColor(Color.WHITE)
                .setNavReturnImgPath("icon_shutdown")
                .setNavReturnBtnHidden(true)
                .setLogoWidth(70)
                .setLogoHeight(70)
                .setLogoHidden(false)
                .setNumberColor(0xff333333)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnImgPath("umcsdk_login_btn_bg")
                .setAppPrivacyColor(0xff666666, 0xff0085d0)
                .setUncheckedImgPath("umcsdk_uncheck_image")
                .setCheckedImgPath("umcsdk_check_image")
                .setSloganTextColor(0xff999999)
                .setLogoOffsetY(90)
                .setLogoImgPath("logo_cm")
                .setSloganHidden(true)
                .setNumFieldOffsetY(170)
                .setSloganOffsetY(230)
                .setLogBtnOffsetY(220)
                .setNumberSize(18)
                .setPrivacyTextSize(14)
                .setPrivacyCheckboxSize(20)
                .setPrivacyState(false)
                .setNavTransparent(true)
                .addCustomView(customView, true, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        Log.v("Guide", "一键登录 onResult");
                        IntentUtils.startActivity(context,LoginActivity.class);
                    }
                })
                .addNavControlView(navBtn, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        Log.v("Guide", "一键登录 navBtn");
                        // Closes the SDK's auth page. The result callback is left empty, so a
                        // failure to dismiss is ignored.
                        JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback<String>() {
                            @Override
                            public void onResult(int code, String content) {

                            }
                        });
                    }
                })
                .setPrivacyOffsetY(30)
                .build();
    }

    /**
     * Shows the dialog, then posts the one-tap token to the server. The reply's info string is
     * taken as the phone number and handed to loginQuick.
     */
    private void postLoginToken(String loginToken) {//本机号码一键登录
        dialog.show();
        String url = "http://api.sample-school.example/index.php/app/user/Phonedecrypt?logintoken=" + loginToken + "&app_type=4";
        BasePostjsonRequest postjsonRequest = new BasePostjsonRequest(context, TAG, url) {
            @Override
            protected void onSuccess(JSONObject response, Gson gson, int requestCode) {
                try {
                    String  mobile = response.getString("info");
                    loginQuick(mobile);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            protected void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
                // This runs while loginQuick's own request may still be pending, so the dialog can
                // close before login finishes.
                dialog.dismiss();
            }
        };
        postjsonRequest.postjsonRequest();
    }

    /**
     * Logs in by mobile number alone, with an empty JSON body, because all the input is in the
     * query string.
     */
    private void loginQuick(String mobile) {

        Log.v("快速登录","mobile:"+mobile);
        String postUrl = "http://api.sample-school.example/index.php/app/User/Loginmobile?mobile=" + mobile;
        JSONObject jsonObject = new JSONObject();
        VolleyManager.newInstance().PostjsonRequest(TAG, postUrl, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    int status = response.getInt("status");
                    // Checked first because postLoginToken's onFinish may already have dismissed
                    // the dialog.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Status 0 means the server refused the login. Its msg is shown and nothing is
                    // stored.
                    if (status == 0) {
                        UIHelper.ToastMessage(context,response.getString("msg"));
                        return;
                    }
                    Gson gson = new Gson();
                    UserBean userBean = gson.fromJson(response.toString(), UserBean.class);
                    // Saves the parsed user, then records the mobile number and loginFlag 2 in the
                    // loginTag preferences before leaving for MainActivity.
                    LoginUtils.setUserInfo(context, userBean);
                    SPUtils.putData(context, "loginTag", "logintag", userBean.getInfo().getMobile());
                    SPUtils.putData(context, "loginTag", "loginFlag", 2);
                    IntentUtils.startActivity(context,MainActivity.class);
                    // Finishing keeps the back button from returning to this landing screen after
                    // login.
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures also close the dialog, then show a generic connection toast.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                UIHelper.ToastMessage(context,"请检查当前网络");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes to the foreground, so a login finished on another screen
        // also forwards here to MainActivity.
        if (Utils.getIsLogin()) {
            IntentUtils.startActivity(context,MainActivity.class);
            finish();
        }
    }
}
