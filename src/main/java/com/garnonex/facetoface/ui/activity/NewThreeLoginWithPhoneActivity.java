/*
 * Two steps share state through fields. Requesting a code stores the number and the code the
 * server returns. Binding compares the typed code with the stored one, then sends the stored
 * number with the uid and the third-party login id. Both requests carry the country code from
 * Constants.
 */
package com.garnonex.facetoface.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.UserBean;
import com.garnonex.facetoface.ui.Tools.Constants;
import com.garnonex.facetoface.utils.CountDownTimerUtils;
import com.garnonex.facetoface.utils.LoginUtils;
import com.garnonex.facetoface.utils.MD5Utils;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.UrlUtils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import org.json.JSONObject;

/**
 * Binds a phone number, checked by SMS code: after a third-party login without a number (extra
 * "openid" = sloginid), or for a logged-in user without one (from settings, flags 5). The answer
 * is the user, stored as after a login.
 */
public class NewThreeLoginWithPhoneActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_phone, et_code;
    private Button btn_code;
    /**
     * The number the code was sent to, and the one that is bound.
     */
    private String mobile;
    /**
     * Code from the last successful code request. It stays empty until a request answers, and
     * while it is empty binding is refused.
     */
    private String securityCode;
    /**
     * The countdown on the code button, cancelled in onDestroy.
     */
    private CountDownTimerUtils countDownTimerUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_three_login_with_phone;
    }

    @Override
    protected void initView() {
        UIHelper.setTitle(this, "绑定手机号");
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        btn_code = findViewById(R.id.btn_code);
        btn_code.setOnClickListener(this);
        findViewById(R.id.btn_bind).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer ticks against the button of a destroyed screen.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_code:
                getSecurityCode();
                break;
            case R.id.btn_bind:
                bind();
                break;
            default:
                break;
        }
    }

    private void getSecurityCode() {
        mobile = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            UIHelper.ToastMessage(context, "请输入您的手机号");
            return;
        }
        // The countdown (60000 ms in 1000 ms steps) starts before the request is sent, so it runs
        // even if the request fails.
        countDownTimerUtils = new CountDownTimerUtils(btn_code, 60000, 1000);
        countDownTimerUtils.start();
        dialog.setMsg("正在获取验证码...");
        dialog.show();
        long time = MD5Utils.getTimestamp();
        // authstr is the MD5 of the number, a fixed text and the timestamp, and the same timestamp
        // is sent as timestr.
        String url = UrlUtils.NEWMOBILECODE + "?mobile=" + mobile + "&nationcode=" + Constants.COUNTRYNUMBER
                + "&authstr=" + MD5Utils.getMd5Value(mobile + "wmtsmsapp" + time) + "&timestr=" + time;
        new BasePostjsonRequest(context, TAG, url, dialog) {
            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int status) {
                // The code arrives in the answer's "info" field and is kept for bind().
                securityCode = jsonObject.optString("info");
            }
        }.postjsonRequest();
    }

    private void bind() {
        // The typed code is trimmed before the comparison, and nothing is sent if no code has
        // arrived yet.
        if (TextUtils.isEmpty(securityCode) || !securityCode.equals(et_code.getText().toString().trim())) {
            UIHelper.ToastMessage(context, "验证码有误");
            return;
        }
        dialog.setMsg("正在绑定...");
        dialog.show();
        String url = UrlUtils.BANGDING + "?mobile=" + mobile + "&nationcode=" + Constants.COUNTRYNUMBER
                + "&uid=" + SPUtils.getUid(context) + "&sloginid=" + getIntent().getIntExtra("openid", 0);
        new BasePostjsonRequest(context, TAG, url, dialog) {
            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int status) {
                // The whole answer is parsed as the user and stored the same way as after a login.
                LoginUtils.setUserInfo(context, gson.fromJson(jsonObject.toString(), UserBean.class));
                UIHelper.ToastMessage(context, jsonObject.optString("msg"));
                finish();
            }

            @Override
            protected void returnStatusZeroS(String msg) {
                super.returnStatusZeroS(msg);
                UIHelper.ToastMessage(context, msg);
            }
        }.postjsonRequest();
    }
}
