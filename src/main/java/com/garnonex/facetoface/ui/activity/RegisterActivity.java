/*
 * Registration screen: the user picks a country code, enters a mobile number, requests an SMS
 * code, types it back with a password and nickname, and must tick the agreement box before either
 * request is allowed. getIdentifyCode starts a 60-second countdown, sends the number with an MD5
 * auth string and timestamp, and stores the code the server returns. submit checks the typed code
 * against that stored value locally before sending the registration; on success it saves the
 * returned user through LoginUtils and closes the screen. Editing the number discards the stored
 * code, so a code only counts for the number it was requested for.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.UserBean;
import com.garnonex.facetoface.ui.Tools.Constants;
import com.garnonex.facetoface.utils.CountDownTimerUtils;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.LoginUtils;
import com.garnonex.facetoface.utils.MD5Utils;
import com.garnonex.facetoface.utils.NetWorkUtils;
import com.garnonex.facetoface.utils.RegularUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.volley.VolleyManager;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Passed as the Volley request tag for both requests made here.
     */
    public static final String TAG = "RegisterActivity";
    private EditText et_register_name;
    private EditText et_register_mobile;
    private TextView tv_register_security_code;
    private EditText et_register_pass;
    private EditText et_register_security_code;
    private Button bt_register;
    private TextView tv_register_a;
    private TextView city;
    /**
     * Code from the last successful SMS request; null until then and reset whenever the mobile
     * text changes.
     */
    private String securityCode;
    /**
     * Set by submit only; getIdentifyCode reads the number into its own local of the same name.
     */
    String mobile;
    /**
     * Null until the first code request; each request replaces it with a new timer.
     */
    CountDownTimerUtils countDownTimerUtils;
    @BindView(R.id.iv_ck)
    ImageView iv_ck;
    /**
     * Agreement tick state, toggled by iv_ck; both the register and the get-code clicks are
     * refused while it is false.
     */
    private Boolean isck=false;
    @BindView(R.id.tv_ys)
    TextView tv_ys;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        UIHelper.setTitle(this, "注　册");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again after returning from CountryActivity, so the code chosen there is shown; for
        // example "+86" limits the number field to 11 characters, anything else to 20.
        city.setText(Constants.COUNTRYNUMBER);
        if (Constants.COUNTRYNUMBER.equals("+86")){
            InputFilter[] filters = {new InputFilter.LengthFilter(11)};
            et_register_mobile.setFilters(filters);
        } else {
            InputFilter[] filters = {new InputFilter.LengthFilter(20)};
            et_register_mobile.setFilters(filters);
        }
    }
    @Override
    protected void initView() {
        // iv_ck and tv_ys are not looked up here; they come from @BindView, so they must already
        // be bound when their listeners are set below.
        et_register_name = (EditText) findViewById(R.id.et_register_name);
        et_register_mobile = (EditText) findViewById(R.id.et_register_mobile);
        et_register_security_code = (EditText) findViewById(R.id.et_register_security_code);
        tv_register_security_code = (TextView) findViewById(R.id.tv_register_security_code);
        et_register_pass = (EditText) findViewById(R.id.et_register_pass);
        bt_register = (Button) findViewById(R.id.bt_register);
        tv_register_a = (TextView) findViewById(R.id.tv_register_a);
        city = (TextView) findViewById(R.id.city);

        city.setOnClickListener(this);
        tv_register_security_code.setOnClickListener(this);
        bt_register.setOnClickListener(this);
        tv_register_a.setOnClickListener(this);
        iv_ck.setOnClickListener(this);
        tv_ys.setOnClickListener(this);
        et_register_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, even one character, drops the stored code and the typed code and runs
                // the countdown's finish handler, forcing a new request for the new number.
                securityCode=null;
                et_register_security_code.setText("");
                if (countDownTimerUtils!=null){
                    countDownTimerUtils.onFinish();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Registration needs both a network connection and the ticked agreement; each missing
            // condition gets its own toast.
            case R.id.bt_register://注册
                if (NetWorkUtils.isConnected(this)) {
                    if (isck){
                        submit();
                    }else {
                        UIHelper.ToastMessage(this, "请阅读隐私政策和用户服务协议并勾选");
                    }
                } else {
                    UIHelper.ToastMessage(this, "网络暂未连接");
                }
                break;
            case R.id.tv_ys:///隐私政策
                if (NetWorkUtils.isConnected(this)) {
                    Intent intent1 = new Intent(this, WebViewActivity.class);
                    intent1.putExtra("title", "隐私政策");
                    intent1.putExtra("path", "https://www.learning.example/index.php/app/ys.html");
                    startActivity(intent1);
                } else {
                    UIHelper.ToastMessage(this, "网络暂未连接");
                }
                break;
            case R.id.tv_register_a://注册界面的协议
                if (NetWorkUtils.isConnected(this)) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("title", "协议");
                    intent.putExtra("path", "http://api.learning.example/index.php/app/about/Xieyi.html");
                    startActivity(intent);
                } else {
                    UIHelper.ToastMessage(this, "网络暂未连接");
                }
                break;
            case R.id.tv_register_security_code://获取短信验证码
                if (NetWorkUtils.isConnected(this)) {
                    if (isck){
                        getIdentifyCode();
                    }else {
                        UIHelper.ToastMessage(this, "请阅读隐私政策和用户服务协议并勾选");
                    }

                } else {
                    UIHelper.ToastMessage(this, "网络暂未连接");
                }
                break;
            case R.id.city:
                ///选择国家区号
                IntentUtils.startActivity(context,CountryActivity.class);
                break;
            case R.id.iv_ck:
                //协议选择
                if (isck){
                    iv_ck.setBackgroundResource(R.drawable.im_cak_log);
                    isck=false;
                }else {
                    iv_ck.setBackgroundResource(R.mipmap.pay_succees);
                    isck=true;
                }
                break;
        }
    }


    /**
     * 提交注册信息
     */
    private void submit() {
        // validate
        String name = et_register_name.getText().toString().trim();
        mobile = et_register_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            UIHelper.ToastMessage(this, "手机号不能为空");
            return;
        }
       // Only +86 numbers get the exact-length and RegularUtils pattern checks; other country
       // codes need just a non-empty number.
       if (Constants.COUNTRYNUMBER.equals("+86")){
           if (mobile.length()!=11){
               UIHelper.ToastMessage(this, "手机号格式错误");
               return;
           }
           if (!RegularUtils.isMobileSimple(mobile)) {
               UIHelper.ToastMessage(this, "请输入正确的手机号");
               return;
           }
       }
        // This local shadows the field; the comparison below uses this.securityCode for the stored
        // server value.
        String securityCode = et_register_security_code.getText().toString().trim();
        if (TextUtils.isEmpty(securityCode)) {
            UIHelper.ToastMessage(this, "请输入验证码");
            return;
        }
        // Checked after the typed code so an empty entry gets its own message; an empty stored
        // code means no code was fetched yet or the number was edited since.
        if (TextUtils.isEmpty(this.securityCode)){
            UIHelper.ToastMessage(this, "请点击获取验证码");
            return;
        }
        // Exact, case-sensitive match: typing "1234 " still passes because of the trim, but "1235"
        // against a stored "1234" is rejected.
        if (!securityCode.equals(this.securityCode)) {
            UIHelper.ToastMessage(this, "验证码有误");
            return;
        }
        String pwd = et_register_pass.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            UIHelper.ToastMessage(this, "请输入密码");
            return;
        }
        if (!RegularUtils.isPassword(pwd)) {
            UIHelper.ToastMessage(this, "请输入正确的密码(提示:6-20 不含特殊字符)");
            return;
        }
        MD5Utils.getMd5Value(pwd);
        //submitData
        dialog.show();
        // Only the nickname is URL-encoded; the other values are appended as they were typed.
        String url = "http://api.learning.example/index.php/app/user/Register" + "?mobile=" + mobile + "&nationcode="+Constants.COUNTRYNUMBER+"&password=" + pwd + "&nickname=" + Uri.encode(name);
        // the password part of the url is left out of the log
        Log.v("asdasdasd","url--:"+url.substring(0, url.indexOf("&password=")));
        JSONObject object = new JSONObject();
        // The body is an empty JSON object; every parameter travels in the query string.
        VolleyManager.newInstance().PostjsonRequest(TAG, url, object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Status 0 means the server refused and its msg is shown; any other status is
                    // parsed as a UserBean and saved before the screen closes. A JSONException is
                    // only printed, and the dialog stays open on that path.
                    if (response.getInt("status") == 0) {
                        UIHelper.ToastMessage(RegisterActivity.this, response.getString("msg"));
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        UserBean bean = new Gson().fromJson(response.toString(), UserBean.class);
                        LoginUtils.setUserInfo(context, bean);
                        UIHelper.ToastMessage(RegisterActivity.this, "注册成功");
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors close the dialog if open and show one generic message.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                UIHelper.ToastMessage(RegisterActivity.this, "请检查当前网络");
            }
        });

    }

    /**
     * 获取短信验证码
     */
    public void getIdentifyCode() {
        // validate
        String mobile = et_register_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            UIHelper.ToastMessage(this, "请输入您的手机号");
            return;
        }
        // Unlike submit, only the 11-character length is checked here for +86, not the
        // RegularUtils pattern.
        if (Constants.COUNTRYNUMBER.equals("+86")){
            if (mobile.length()!=11){
                UIHelper.ToastMessage(this, "手机号格式错误");
                return;
            }
        }

        // The countdown starts before the request is sent, 60000 ms in 1000 ms ticks, so it runs
        // for 60 seconds even if the request then fails.
        countDownTimerUtils = new CountDownTimerUtils(tv_register_security_code, 60000, 1000);
        countDownTimerUtils.start();

        //submitData
        dialog.show();
        long time = MD5Utils.getTimestamp();
        // For mobile 13800000000 and timestamp T, the MD5 input is "13800000000SMS_AUTH_SALT"
        // followed by T, and the same T is sent as timestr.
        String pams = MD5Utils.getMd5Value(mobile + "SMS_AUTH_SALT" + time);
        String url = "http://api.learning.example/index.php/app/user/Mobilecode" + "?mobile=" + mobile + "&nationcode="+Constants.COUNTRYNUMBER+"&authstr=" + pams + "&timestr=" + time;
        JSONObject object = new JSONObject();
        VolleyManager.newInstance().PostjsonRequest(TAG, url, object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getInt("status") == 0) {
                        UIHelper.ToastMessage(RegisterActivity.this, response.getString("msg"));
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        // The code from the "info" field is kept on the client only for the
                        // comparison in submit.
                        securityCode = response.getString("info");
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                UIHelper.ToastMessage(RegisterActivity.this, "请检查当前网络");

            }
        });

    }

}
