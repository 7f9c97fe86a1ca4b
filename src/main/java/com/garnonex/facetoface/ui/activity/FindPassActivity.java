/*
 * Runs the password reset and password change screen: a phone number, an SMS verification code and
 * a new password are collected, and the password is sent to the server. Launch flags of exactly 5
 * switch to change mode, which uses the mobile number saved under "UserInfo" in place of the
 * editable field. getSecurityCode requests a code, starts the button countdown and stores the code
 * returned in the response's "info" field in findPassSecurityCode. submit checks the typed code
 * against that stored value before setNewPassComplete validates and posts the password. Editing
 * the phone field clears the stored code, so a new one must be requested.
 */
package com.garnonex.facetoface.ui.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.ui.Tools.Constants;
import com.garnonex.facetoface.ui.webkf.webkfActivity;
import com.garnonex.facetoface.utils.CountDownTimerUtils;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.MD5Utils;
import com.garnonex.facetoface.utils.NetWorkUtils;
import com.garnonex.facetoface.utils.RegularUtils;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPassActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "FindPassActivity";
    /**
     * mobile is set from saved data in change mode, or read again from the input field on each
     * request and submit; findPassSecurityCode is null until a code request succeeds.
     */
    private String mobile,findPassSecurityCode;

    /**
     * et_find_pass_mobile is the editable number used in reset mode; et_find_pass_mobile1 is a
     * locked copy shown only in change mode.
     */
    private EditText et_find_pass_mobile,et_find_pass_mobile1,et_security_code,et_register_pass;
    private TextView tv_city;
    private Button btn_security_code,btn_reinstall_pass;
    private CountDownTimerUtils countDownTimerUtils;
    /**
     * Intent flags captured in initData; 5 selects change mode in initData, submit and
     * getSecurityCode alike.
     */
    private int flags;
    private View ll_register_pass;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_pass;
    }

    @Override
    protected void initData() {
        // Read before the branches below and before any click, since submit and getSecurityCode
        // both test this value.
        flags = getIntent().getFlags();
        ll_register_pass.setVisibility(View.VISIBLE);

        // Change mode hides the editable number and the country code and shows the saved number in
        // a field that cannot be focused or edited.
        if (flags == 5){
            mobile = (String) SPUtils.getData(this,"UserInfo","mobile","");
            et_find_pass_mobile1.setFocusable(false);
            et_find_pass_mobile1.setEnabled(false);
            et_find_pass_mobile1.setText(mobile);
            et_find_pass_mobile.setVisibility(View.GONE);
            et_find_pass_mobile1.setVisibility(View.VISIBLE);
            tv_city.setVisibility(View.GONE);
            UIHelper.setTitle(FindPassActivity.this,"修改密码");
            btn_reinstall_pass.setText("修 改");
        }else {
            UIHelper.setTitle(FindPassActivity.this,"忘记密码");
            btn_reinstall_pass.setText("重 置");
        }
        // Only the reset-mode field is watched; in change mode the number is fixed, so the stored
        // code never needs clearing.
        et_find_pass_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit drops the stored code and clears the typed code, so a code sent to one
                // number cannot be used after the number changes; submit then asks for a new code.
                findPassSecurityCode = null;
                et_security_code.setText("");
                // The countdown only exists after a code has been requested, hence the null check.
                if ( countDownTimerUtils != null ){
                    countDownTimerUtils.onFinish();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so the label and the length limit follow the current value of
        // Constants.COUNTRYNUMBER.
        tv_city.setText(Constants.COUNTRYNUMBER);
        if (Constants.COUNTRYNUMBER.equals("+86")){
            // With "+86" the number is capped at 11 characters, matching the exact length of 11
            // checked in submit and getSecurityCode; other codes allow up to 20 and have no exact
            // length check.
            InputFilter[] filters={new InputFilter.LengthFilter(11)};
            et_find_pass_mobile.setFilters(filters);
        }else {
            InputFilter[] filters={new InputFilter.LengthFilter(20)};
            et_find_pass_mobile.setFilters(filters);
        }
    }

    @Override
    protected void onDestroy() {
        if (countDownTimerUtils != null) {
            // Stops the countdown before the activity goes away, so it does not keep ticking
            // against this screen's button.
            countDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        ll_register_pass = findViewById(R.id.ll_register_pass);
        et_find_pass_mobile = findViewById(R.id.et_find_pass_mobile);
        et_find_pass_mobile1 = findViewById(R.id.et_find_pass_mobile1);
        et_security_code = findViewById(R.id.et_security_code);
        et_register_pass = findViewById(R.id.et_register_pass);
        btn_security_code = findViewById(R.id.btn_security_code);
        btn_reinstall_pass = findViewById(R.id.btn_reinstall_pass);
        TextView tv_consultant_a = findViewById(R.id.tv_consultant_a);
        tv_city = findViewById(R.id.tv_city);
        tv_city.setOnClickListener(this);
        btn_security_code.setOnClickListener(this);
        btn_reinstall_pass.setOnClickListener(this);
        tv_consultant_a.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both the code request and the support screen check connectivity first and show a toast
        // instead when offline; submit does no such check.
        switch (v.getId()){
            case R.id.btn_security_code:
                if (NetWorkUtils.isConnected(this)){
                    getSecurityCode();
                }else {
                    UIHelper.ToastMessage(FindPassActivity.this,"网络暂未连接");
                }
                break;
            case R.id.tv_city:
                IntentUtils.startActivity(context,CountryActivity.class);
                break;
            case R.id.btn_reinstall_pass:
                submit();
                break;
            case R.id.tv_consultant_a:
                if (NetWorkUtils.isConnected(this)){
                    IntentUtils.startActivity(context, webkfActivity.class);
                }else {
                    UIHelper.ToastMessage(FindPassActivity.this,"网络暂未连接");
                }

                break;
        }
    }

    private void submit() {
        // The number is only read and checked in reset mode; change mode relies on the saved
        // number loaded in initData.
        if (flags != 5){
            mobile = et_find_pass_mobile.getText().toString().trim();
            // validate
            if (TextUtils.isEmpty(mobile)) {
                Toast.makeText(this, "请输入您的手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            // The exact length check applies only to "+86"; other codes just need a non-empty
            // number.
            if (Constants.COUNTRYNUMBER.equals("+86")){
                if (mobile.length() != 11){
                    UIHelper.ToastMessage(FindPassActivity.this,"手机号格式错误");
                    return;
                }
            }
        }

        String securityCode = et_security_code.getText().toString().trim();
        if (TextUtils.isEmpty(securityCode)) {
            Toast.makeText(this, "请输入您的验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Empty when no code was requested, when the request has not yet answered, or after the
        // number was edited.
        if (TextUtils.isEmpty(findPassSecurityCode)){
            UIHelper.ToastMessage(FindPassActivity.this,"请点击获取验证码");
            return;
        }
        // The comparison is exact and case sensitive on the trimmed input; for example, a stored
        // "4821" does not match a typed "4812".
        if (!securityCode.equals(findPassSecurityCode)){
            UIHelper.ToastMessage(FindPassActivity.this,"验证码有误");
            return;
        }
        // Reached only when the number and code pass, so the password step always runs with mobile
        // set.
        setNewPassComplete();
    }

    private void setNewPassComplete() {
        String pass = et_register_pass.getText().toString().trim();
        // validate
        if (TextUtils.isEmpty(pass)) {
            UIHelper.ToastMessage(FindPassActivity.this,"请输入新密码");
            return;
        }
        // The format rule lives in RegularUtils.isPassword; a password that fails it stops here
        // before any request or dialog.
        if (!RegularUtils.isPassword(pass)){
            UIHelper.ToastMessage(FindPassActivity.this,"密码格式有误");
            return;
        }
        dialog.setMsg("正在设置密码...");
        dialog.show();
        // Its return value is not used; the URL below carries the trimmed password as typed.
        MD5Utils.getMd5Value(pass);
        // The password and mobile are passed as query parameters on the URL rather than in a body.
        String url = "http://api.service.example/index.php/app/user/passwordReset" + "?password=" + pass + "&mobile=" + mobile;
        Log.i("aaa", "setNewPassComplete: mobile="+mobile);
        // Receives the shared dialog, which is shown just above while the request runs.
        new BasePostjsonRequest(context,TAG,url,dialog) {
            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int what) {
                try {
                    // The server's "msg" is shown as the toast; if it is missing, the exception is
                    // only printed.
                    UIHelper.ToastMessage(FindPassActivity.this,jsonObject.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Closes the screen after any success, whether or not the message could be read.
                finish();

            }

            @Override
            protected void returnStatusZeroS(String jsonStr) {
                super.returnStatusZeroS(jsonStr);
                // Shows the raw response string to the user.
                UIHelper.ToastMessage(FindPassActivity.this.context,jsonStr);
            }
        }.postjsonRequest();
    }

    private void getSecurityCode() {
        // Same number checks as submit, so no code can be requested for a number that submit would
        // reject.
        if (flags != 5){
            mobile = et_find_pass_mobile.getText().toString().trim();
            if (TextUtils.isEmpty(mobile)) {
                UIHelper.ToastMessage(FindPassActivity.this,"请输入您的手机号");
                return;
            }
            if (Constants.COUNTRYNUMBER.equals("+86")){
                if (mobile.length() != 11){
                    UIHelper.ToastMessage(FindPassActivity.this,"手机号格式错误");
                    return;
                }
            }
        }
        // A new countdown object replaces any earlier one each time, and it starts before the
        // request is sent, so the button counts down even if the request fails.
        countDownTimerUtils = new CountDownTimerUtils(btn_security_code, 60000, 1000);
        countDownTimerUtils.start();
        dialog.setMsg("正在获取验证码...");
        dialog.show();
        long time = MD5Utils.getTimestamp();
        // The signature is the MD5 of mobile, a fixed literal and the timestamp, in that order;
        // the same timestamp is sent as timestr so both values match.
        String sign = MD5Utils.getMd5Value(mobile+"wmtsmsapp"+time);
        String url = "http://api.service.example/index.php/app/user/Mobilecode"+"?mobile="+mobile+"&nationcode="+Constants.COUNTRYNUMBER +"&authstr="+sign+"&timestr="+time;
        new BasePostjsonRequest(context,TAG,url,dialog) {
            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int what) {
                try {
                    // Kept as the expected code for submit; a JSONException leaves
                    // findPassSecurityCode null, so submit keeps asking for a code.
                    findPassSecurityCode = jsonObject.getString("info");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.postjsonRequest();
    }
}
