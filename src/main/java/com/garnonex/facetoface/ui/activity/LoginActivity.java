/*
 * Runs the login screen for password login and SMS-code login, and holds ShareSDK hooks for
 * WeChat, QQ and Sina Weibo sign-in. initView binds the views and sends clicks to onClick,
 * onResume applies the current country code, and initData picks the starting mode from the intent.
 * getSecurityCode stores the server's code in loginSecurityCode, which loginQuick checks against
 * the typed code. Each successful login parses the reply with Gson into a UserBean, saves it
 * through LoginUtils and SPUtils, and finishes. loginType, isck, loginSecurityCode and the saved
 * loginTag/loginFlag pair are the state shared between the handlers.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.chenantao.autolayout.AutoLinearLayout;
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
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.VolleyManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener, Handler.Callback {

    /**
     * Used both as the log tag and as the Volley request tag for the phone-code and password
     * requests.
     */
    public static final String TAG = "LoginActivity";
    /**
     * Message codes read by handleMessage: MSG_LOGIN builds the third-party login request, and the
     * other four only show a toast.
     */
    private static final int MSG_USERID_FOUND       = 1;
    private static final int MSG_LOGIN              = 2;
    private static final int MSG_AUTH_CANCEL        = 3;
    private static final int MSG_AUTH_ERROR         = 4;
    private static final int MSG_AUTH_COMPLETE      = 5;

    /**
     * View references, all filled by findViewById in initView; using them before initView runs
     * would throw NullPointerException.
     */
    private TextView tv_login_common, tv_login_quick, tv_forget_pass, tv_city;
    private TextView tv_login_security_code;
    private ImageView iv_common_blue_line, iv_quick_blue_line;
    private Button bt_login;
    private EditText et_login_name, et_register_mobile, et_login_pass, et_login_auth_code;
    private ImageView login_wechat, login_qq, login_sina;
    private RelativeLayout ll_login_mobile, ll_login_pass;
    private LinearLayout ll_login_auth_code;
    /**
     * Starts at 2, so the screen opens in quick mode unless the "logintype" extra says otherwise.
     * Any value other than 1 or 2 makes the login button do nothing.
     */
    private int loginType = 2;//判断普通密码登陆还是快速登陆1表示普通登陆，2表示快速登陆；
    /**
     * Code returned in the "info" field by getSecurityCode. It is reset to null whenever the phone
     * field changes, so loginQuick rejects a code fetched for a different number.
     */
    private String loginSecurityCode;
    /**
     * Read from the "loginTag" preferences in initData: 1 after a password login and 2 after a
     * quick login. It decides which tab refills the saved account.
     */
    private int loginFlag;
    /**
     * Account saved by the last successful login (the name for password login, the server's mobile
     * for quick login).
     */
    String loginTag;

    /**
     * Holds the platform gender converted to "0" or "1", and is read later when the request body
     * is built.
     */
    private String userGender;
    /**
     * Recreated on every code request. The phone field's watcher finishes it early.
     */
    CountDownTimerUtils countDownTimerUtils;


    /**
     * Type string sent to the server as "type": "weixin", "qq" or "sina", as set by authorize.
     */
    String pingTai;
    /**
     * Set in login(); name is read again in the success callback and stored as the saved account.
     */
    private String name, pass;
    /**
     * Agreement checkbox image. Its background swaps between the checked and unchecked drawables
     * in onClick.
     */
    @BindView(R.id.iv_ck)
    ImageView iv_ck;
    /**
     * Third-party login row. initView hides it.
     */
    @BindView(R.id.ll_login_three)
    AutoLinearLayout ll_login_three;
    /*用户协议*/
    @BindView(R.id.tv_register_a)
    TextView tv_register_a;
    /*隐私政策*/
    @BindView(R.id.tv_ys)
    TextView tv_ys;
    /**
     * Agreement accepted flag. It starts false and only the iv_ck click flips it, so no login
     * request is sent until the user ticks the box.
     */
    private Boolean isck = false;

    /**
     * Only passes the call to BaseActivity.
     */
    @Override
    public void initBefore(Bundle savedInstanceState) {
        super.initBefore(savedInstanceState);
    }

    /**
     * Layout inflated by BaseActivity for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Sets the title and the blue "注册" link to RegisterActivity, chooses the back behaviour, looks
     * up the views, and points most clickable views at the shared onClick.
     */
    @Override
    protected void initView() {

        UIHelper.setTitle(this, "登　录");

        TextView tv_common_right = (TextView) findViewById(R.id.tv_common_right);
        tv_common_right.setVisibility(View.VISIBLE);
        tv_common_right.setText("注册");
        tv_common_right.setTextColor(Color.parseColor("#27a9e7"));
        SPUtils.setStatusChange(context, true);
        ImageView iv_common_back = (ImageView) findViewById(R.id.iv_common_back);

        //接收跳转是哪个页面跳转过来的登陆页面
        final String pageType = getIntent().getStringExtra("pageType");
        // Hidden here, so the WeChat, QQ and Weibo listeners below only fire if something else
        // makes the row visible.
        ll_login_three.setVisibility(View.GONE);
        if (pageType != null) {
            iv_common_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LoginActivity.this,MainActivity.class);
                    intent.putExtra("pageType",pageType);
                    startActivity(intent);

                }
            });
        } else {
            iv_common_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        tv_common_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(LoginActivity.this,RegisterActivity.class);
            }
        });

        tv_login_common = (TextView) findViewById(R.id.tv_login_common);
        tv_login_quick = (TextView) findViewById(R.id.tv_login_quick);
        iv_common_blue_line = (ImageView) findViewById(R.id.iv_common_blue_line);
        iv_quick_blue_line = (ImageView) findViewById(R.id.iv_quick_blue_line);
        et_login_name = (EditText) findViewById(R.id.et_login_name);
        et_register_mobile = (EditText) findViewById(R.id.et_register_mobile);
        et_login_pass = (EditText) findViewById(R.id.et_login_pass);
        tv_forget_pass = (TextView) findViewById(R.id.tv_forget_pass);
        ll_login_mobile = (RelativeLayout) findViewById(R.id.ll_login_mobile);
        ll_login_pass = (RelativeLayout) findViewById(R.id.ll_login_pass);
        et_login_auth_code = (EditText) findViewById(R.id.et_login_auth_code);
        ll_login_auth_code = (LinearLayout) findViewById(R.id.ll_login_auth_code);
        bt_login = (Button) findViewById(R.id.bt_login);
        tv_login_security_code = (TextView) findViewById(R.id.tv_login_security_code);

        login_wechat = (ImageView) findViewById(R.id.login_wechat);
        login_qq = (ImageView) findViewById(R.id.login_qq);
        login_sina = (ImageView) findViewById(R.id.login_sina);

        tv_city = (TextView) findViewById(R.id.tv_city);

        // Every control below routes through the single onClick switch on view id.
        tv_city.setOnClickListener(this);
        tv_login_common.setOnClickListener(this);
        tv_login_quick.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        tv_login_security_code.setOnClickListener(this);
        tv_forget_pass.setOnClickListener(this);
        login_wechat.setOnClickListener(this);
        login_qq.setOnClickListener(this);
        login_sina.setOnClickListener(this);
        iv_ck.setOnClickListener(this);
        tv_ys.setOnClickListener(this);
        tv_register_a.setOnClickListener(this);
    }

    /**
     * Re-reads the shared Constants.COUNTRYNUMBER on every resume, so the label and the length
     * filter follow whatever value it holds when the screen comes back to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        tv_city.setText(Constants.COUNTRYNUMBER);
        if (Constants.COUNTRYNUMBER.equals("+86")) {
            // For "+86" the phone field accepts at most 11 characters; any other country code
            // allows 20.
            InputFilter[] filters = { new InputFilter.LengthFilter(11)};
            et_register_mobile.setFilters(filters);
        } else {
            InputFilter[] filters = { new InputFilter.LengthFilter(20)};
            et_register_mobile.setFilters(filters);
        }
    }

    /**
     * Picks the login mode, refills a saved account, and attaches the phone-field watcher. The
     * watcher is added last, so the setText here does not trigger it.
     */
    @Override
    protected void initData() {
        Utils.deteleHead();
        String logintype = getIntent().getStringExtra("logintype");
        if (logintype != null) {
            // Integer.parseInt throws NumberFormatException if the extra is not numeric.
            loginType = Integer.parseInt(logintype);
        }
        if (NetWorkUtils.isConnected(LoginActivity.this)) {
            if (Utils.getIsLogin()) {
                UIHelper.ToastMessage(LoginActivity.this, "当前是已登录状态");
            } else {
                if (loginType == 1) {//普通登录

                    // Defaults are "" and 1. With nothing saved, the empty-tag check blocks the
                    // refill.
                    loginTag = (String) SPUtils.getData(this, "loginTag", "logintag", "");
                    loginFlag = (Integer) SPUtils.getData(this, "loginTag", "loginFlag", 1);
                    // Refills the phone field only when the last success was a password login
                    // (flag 1).
                    if (!TextUtils.isEmpty(loginTag) && loginFlag == 1) {
                        et_register_mobile.setText(loginTag);
                    }
                } else if (loginType == 2) {//快速登陆

                    // Switches the layout to quick mode: shows the code row and phone row, and
                    // hides the name and password rows.
                    iv_common_blue_line.setVisibility(View.GONE);
                    iv_quick_blue_line.setVisibility(View.VISIBLE);
                    ll_login_auth_code.setVisibility(View.VISIBLE);
                    et_login_name.setVisibility(View.GONE);
                    ll_login_mobile.setVisibility(View.VISIBLE);
                    ll_login_pass.setVisibility(View.GONE);
                    // Auto-submits only if the agreement flag is already set.
                    if (isck) {
                        loginQuick();
                    }
                }
            }

        } else {
            UIHelper.ToastMessage(LoginActivity.this, "网络暂未连接");
        }

        // Any edit to the phone number invalidates the fetched code, clears the typed code and
        // ends the countdown, so a new code must be requested for the new number.
        et_register_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                loginSecurityCode = null;
                et_login_auth_code.setText("");

                if (countDownTimerUtils != null) {
                    countDownTimerUtils.onFinish();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * One handler for all clicks. It dispatches on the view id and ignores unknown ids.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_city:
                IntentUtils.startActivity(context, CountryActivity.class);
                break;
            case R.id.tv_login_common:
                // Password mode: shows the password row and hides the code row. The phone row
                // stays visible in both modes.
                iv_common_blue_line.setVisibility(View.VISIBLE);
                iv_quick_blue_line.setVisibility(View.GONE);
                ll_login_auth_code.setVisibility(View.GONE);
                et_login_name.setVisibility(View.GONE);
                ll_login_pass.setVisibility(View.VISIBLE);
                loginType = 1;


                break;
            case R.id.tv_login_quick:
                iv_common_blue_line.setVisibility(View.GONE);
                iv_quick_blue_line.setVisibility(View.VISIBLE);
                ll_login_auth_code.setVisibility(View.VISIBLE);
                et_login_name.setVisibility(View.GONE);
                ll_login_mobile.setVisibility(View.VISIBLE);
                ll_login_pass.setVisibility(View.GONE);
                // The saved account is refilled only if it came from a quick login (flag 2);
                // otherwise the field is cleared. Either setText fires the watcher, which drops
                // any code already fetched.
                if (!TextUtils.isEmpty(loginTag) && loginFlag == 2) {
                    et_register_mobile.setText(loginTag);
                } else {
                    et_register_mobile.setText("");
                }
                loginType = 2;

                break;
            case R.id.bt_login:
                // Checks run in order: network, already-logged-in state, agreement flag, then
                // loginType chooses login() (1) or loginQuick() (2).
                if (NetWorkUtils.isConnected(LoginActivity.this)) {
                    if (Utils.getIsLogin()) {//判断是否是登陆状态
                        UIHelper.ToastMessage(LoginActivity.this, "当前是已登录状态");
                    } else {
                        if (isck) {
                            if (loginType == 1)
                                login();//普通登陆
                            else if (loginType == 2)
                                loginQuick();//快速登录
                        } else {
                            UIHelper.ToastMessage(LoginActivity.this, "请阅读隐私政策和用户服务协议并勾选");
                        }
                    }

                } else {
                    UIHelper.ToastMessage(LoginActivity.this, "网络暂未连接");
                }


                break;
            case R.id.tv_login_security_code:
                // Requesting a code needs only a network connection; the agreement flag is not
                // checked here.
                if (NetWorkUtils.isConnected(LoginActivity.this)) {
                    getSecurityCode();
                } else {
                    UIHelper.ToastMessage(LoginActivity.this, "网络暂未连接");
                }
                break;
            case R.id.tv_forget_pass:
                IntentUtils.startActivity(this, FindPassActivity.class);
                break;
            case R.id.iv_ck:
                // Toggles the flag and its drawable together so the image always matches isck.
                if (isck) {
                    iv_ck.setBackgroundResource(R.drawable.im_cak_log);
                    isck = false;
                } else {
                    iv_ck.setBackgroundResource(R.mipmap.pay_succees);
                    isck = true;
                }
                break;
            case R.id.login_wechat: //微信
                // Each platform button pairs a ShareSDK platform with the type string the server
                // expects.
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                authorize(wechat,"weixin");
                break;
            case R.id.login_qq: //QQ
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                authorize(qq,"qq");
                break;
            case R.id.login_sina: //新浪微博
                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                weibo.SSOSetting(true);
                authorize(weibo,"sina");
                break;
            // Opens the agreement page in WebViewActivity through its "title" and "path" extras,
            // only when online.
            case R.id.tv_register_a:
                if (NetWorkUtils.isConnected(LoginActivity.this)) {
                    //用户协议
                    Intent Xyintent = new Intent(LoginActivity.this, WebViewActivity.class);
                    Xyintent.putExtra("title", "用户协议");
                    Xyintent.putExtra("path", "http://api.app.example/index.php/app/about/Xieyi.html");
                    startActivity(Xyintent);
                } else {
                    UIHelper.ToastMessage(LoginActivity.this, "网络暂未连接");
                }

                break;
            // Opens the privacy policy the same way, with its own title and path.
            case R.id.tv_ys:
                if (NetWorkUtils.isConnected(LoginActivity.this)) {
                    //隐私政策
                    Intent Ysintent = new Intent(LoginActivity.this, WebViewActivity.class);
                    Ysintent.putExtra("title", "隐私政策");
                    Ysintent.putExtra("path", "https://www.app.example/index.php/app/ys.html");
                    startActivity(Ysintent);
                } else {
                    UIHelper.ToastMessage(LoginActivity.this, "网络暂未连接");
                }

                break;
            default:
                break;
        }
    }


    /**
     * Records the server type string, removes any still-valid authorization so the user authorizes
     * again, registers this activity as the listener, and asks for the user profile. The result
     * arrives in onComplete with ACTION_USER_INFOR.
     */
    private void authorize(Platform plat,String ping) {
        pingTai = ping;
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        plat.setPlatformActionListener(this);
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(false);
        plat.showUser(null);
    }

    /**
     * Only the user-info action is passed on; other completed actions are ignored.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> arg2) {
        if (action == Platform.ACTION_USER_INFOR) {
            loginThree(platform);
        }
    }

    /**
     * Authorization errors are only printed, and cancellation does nothing, so the user sees no
     * message in either case.
     */
    @Override
    public void onError(Platform platform, int action, Throwable t) {
        t.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }

    /**
     * QQ，微信，新浪登陆
     */
    private void loginThree(Platform platform) {
        // Wraps the platform in a MSG_LOGIN message, with the platform as obj, the form that the
        // MSG_LOGIN case in handleMessage casts back.
        Message msg = new Message();
        msg.what = MSG_LOGIN;
        msg.obj = platform;
    }

    /**
     * Handles the message codes and returns false for every case.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_USERID_FOUND: {
                Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_LOGIN: {

                // Token, avatar, nickname, gender and platform user id all come from the
                // platform's stored account data.
                Platform plat = (Platform) msg.obj;

                final String token = plat.getDb().getToken();
                final String usericon = plat.getDb().getUserIcon();
                final String userName = plat.getDb().getUserName();
                userGender = plat.getDb().getUserGender();

                //性别转换：m为0，其余为1
                if (userGender != null && userGender.equals("m")) {
                    userGender = "0";
                } else {
                    userGender = "1";
                }
                // The platform's user id is sent to the server as "openid".
                final String openid = plat.getDb().getUserId();

                // Form POST whose fields come from getParams. A status of 0 means failure, and the
                // server's "msg" is shown.
                StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.app.example/index.php/app/user/LoginOther", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getInt("status") == 0) {
                                UIHelper.ToastMessage(LoginActivity.this, jsonObject.getString("msg"));
                            } else {
                                UserBean userBean = new Gson().fromJson(jsonObject.toString(), UserBean.class);

                                // A mobile of at least two characters counts as an account already
                                // bound to a phone.
                                String mobile = userBean.getInfo().getMobile();

                                if (!TextUtils.isEmpty(mobile) && mobile.length() >= 2) {
                                    // Bound account: the user is saved and the "three" flag marks
                                    // a third-party login.
                                    LoginUtils.setUserInfo(context, userBean);
                                    SPUtils.putData(LoginActivity.this, "UserInfo", "three", true);
                                } else {
                                    //手机号为空，跳到输入手机号页面
                                    int sloginid = userBean.getInfo().getSloginid();

                                    SPUtils.putData(LoginActivity.this, "UserInfo", "loginstatus", false);

                                    Intent intent = new Intent(LoginActivity.this, NewThreeLoginWithPhoneActivity.class);
                                    intent.putExtra("openid", sloginid);
                                    startActivity(intent);
                                }

                                // Reached in both branches, so any non-zero status closes this
                                // screen.
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        UIHelper.ToastMessage(LoginActivity.this, "请检查当前网络");
                    }
                }) {
                    // Volley calls this when it builds the body. pingTai and userGender are read
                    // from the fields at that moment, while the other values were captured as
                    // final locals.
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> map = new HashMap<String, String>();

                        map.put("type", pingTai);
                        map.put("name", userName);
                        map.put("head", usericon);
                        map.put("sex", userGender);
                        map.put("openid", openid);
                        map.put("access_token", token);
                        return map;
                    }
                };

                // Queued on the shared Volley queue, without the TAG used by the other requests.
                VolleyManager.newInstance().add(stringRequest);


            }
            break;
            case MSG_AUTH_CANCEL: {
                Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_AUTH_ERROR: {
                Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_AUTH_COMPLETE: {
                Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT).show();
            }
            break;
        }
        return false;
    }


    /*  验证手机验证码*/
    private void loginQuick() {
        // Checks run in order. An empty phone stops first. For "+86" only, the phone must be 11
        // characters and pass RegularUtils; for example, a 10-digit entry stops with "手机号格式错误".
        // Other country codes skip both format checks.
        String mobile = et_register_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            //判断手机号是否正确
            UIHelper.ToastMessage(LoginActivity.this, "请输入您的手机号");
            return;
        } else {
            if (Constants.COUNTRYNUMBER.equals("+86")) {
                if (mobile.length() != 11) {
                    UIHelper.ToastMessage(LoginActivity.this, "手机号格式错误");
                    return;
                } else {
                    if (!RegularUtils.isMobileSimple(mobile)) {
                        UIHelper.ToastMessage(LoginActivity.this, "请输入正确的手机号");
                        return;
                    }
                }
            }


        }


        // Only the length is logged, not the code itself.
        String code = et_login_auth_code.getText().toString().trim();
        Log.v(TAG, "code length: " + code.length());

        // The code checks also run in order: an empty input, then no code fetched yet, then an
        // exact string mismatch with loginSecurityCode.
        if (TextUtils.isEmpty(code)) {
            UIHelper.ToastMessage(LoginActivity.this, "请输入您的验证码");
            return;
        } else if (TextUtils.isEmpty(loginSecurityCode)) {
            UIHelper.ToastMessage(LoginActivity.this, "请点击获取验证码");
            return;
        } else if (!code.equals(loginSecurityCode)) {
            Log.v(TAG, "loginSecurityCode mismatch");
            UIHelper.ToastMessage(LoginActivity.this, "验证码有误");
            return;
        }


        dialog.setMsg("正在登录...");
        dialog.show();
        // The phone number travels in the query string and the JSON body is empty.
        String LOGIN_MOBILE = "http://api.app.example/index.php/app/User/Loginmobile?mobile=" + mobile;

        JSONObject object = new JSONObject();
        VolleyManager.newInstance().PostjsonRequest(TAG, LOGIN_MOBILE, object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // A reply without an integer "status" throws JSONException here, and the catch
                    // below only prints it.
                    int status = jsonObject.getInt("status");
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (status == 0) {
                        UIHelper.ToastMessage(LoginActivity.this, jsonObject.getString("msg"));
                    } else {
                        // On success the user is saved, then the server's mobile is stored with
                        // flag 2 so the quick tab refills it next time.
                        UserBean userBean = new Gson().fromJson(jsonObject.toString(), UserBean.class);
                        LoginUtils.setUserInfo(context, userBean);

                        SPUtils.putData(LoginActivity.this.context, "loginTag", "logintag", userBean.getInfo().getMobile());
                        SPUtils.putData(LoginActivity.this.context, "loginTag", "loginFlag", 2);

                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network failure the dialog closes and a network toast is shown.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                UIHelper.ToastMessage(LoginActivity.this, "请检查当前网络");
            }
        });


    }

    /* 获取登陆验证码*/

    private void getSecurityCode() {
        // The phone check is lighter than in loginQuick: for "+86" only the length of 11 is
        // enforced, with no pattern check.
        String mobile = et_register_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            //判断手机号是否正确
            UIHelper.ToastMessage(LoginActivity.this, "请输入您的手机号");
            return;
        } else {
            if (Constants.COUNTRYNUMBER.equals("+86")) {
                if (mobile.length() != 11) {
                    UIHelper.ToastMessage(LoginActivity.this, "手机号格式错误");
                    return;
                }
            }


        }
        //验证码倒计时
        countDownTimerUtils = new CountDownTimerUtils(tv_login_security_code, 60000, 1000);
        countDownTimerUtils.start();
        dialog.setMsg("正在获取验证码...");
        dialog.show();

        // authstr is the MD5 of the mobile, a fixed string and the timestamp. The timestamp is
        // also sent as timestr, so the server can build the same digest.
        long timestamp = MD5Utils.getTimestamp();
        String authstr = mobile + "YOUR_SMS_AUTH_SALT" + timestamp;
        authstr = MD5Utils.getMd5Value(authstr);
        String LOGIN_SECURITY_CODE = "http://api.app.example/index.php/app/user/Mobilecode?mobile=" + mobile + "&nationcode=" + Constants.COUNTRYNUMBER + "&authstr=" + authstr + "&timestr=" + timestamp;
        Log.i(TAG, "getSecurityCode:url---> " + LOGIN_SECURITY_CODE);
        JSONObject json = new JSONObject();

        VolleyManager.newInstance().PostjsonRequest(TAG, LOGIN_SECURITY_CODE, json, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // A status of 0 shows the server's message; any other status stores "info" as
                    // the code that loginQuick compares against.
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        UIHelper.ToastMessage(LoginActivity.this, jsonObject.getString("msg"));
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        loginSecurityCode = jsonObject.getString("info");
                        Log.v(TAG, "onResponse: security code received");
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
            public void onErrorResponse(VolleyError volleyError) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                UIHelper.ToastMessage(LoginActivity.this, "网络连接超时...");
            }
        });
    }


    /*普通登陆验证*/
    private void login() {


        // Uses the phone field when it has text, and otherwise falls back to et_login_name.
        if (et_register_mobile.getText().toString().trim() == null || et_register_mobile.getText().toString().trim().equals("")) {
            name = et_login_name.getText().toString().trim();
        } else {
            name = et_register_mobile.getText().toString().trim();
        }

        Log.v("asasas", "name:" + name);

        // An empty name stops before the password is read. An empty password also stops, and
        // neither case sends a request.
        if (TextUtils.isEmpty(name)) {
            UIHelper.ToastMessage(context, "请输入用户名或手机号");
            return;
        }
        pass = et_login_pass.getText().toString().trim();
        if (TextUtils.isEmpty(pass)) {
            UIHelper.ToastMessage(context, "请输入密码");
            return;
        }

        dialog.setMsg("登录中...");
        dialog.show();
        Log.v("asasas", "name:" + name);
        // Name and password are URL-encoded with Uri.encode and the country code is appended as
        // areacode.
        String LOGIN_URL = "http://api.app.example/index.php/app/user/login?username=" + Uri.encode(name) + "&password=" + Uri.encode(pass) + "&areacode=" + Constants.COUNTRYNUMBER;
        // The logged URL has the encoded password segment replaced by "***".
        Log.v("asdasdasd", "url--:" + LOGIN_URL.replace("&password=" + Uri.encode(pass), "&password=***"));
        JSONObject json = new JSONObject();

        VolleyManager.newInstance().PostjsonRequest(TAG, LOGIN_URL, json, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    int status = jsonObject.getInt("status");
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (status == 0) {
                        UIHelper.ToastMessage(LoginActivity.this, jsonObject.getString("msg"));
                    } else {
                        UserBean userBean = new Gson().fromJson(jsonObject.toString(), UserBean.class);


                        // On success the typed name is stored with flag 1, so password mode
                        // refills it in initData.
                        SPUtils.putData(LoginActivity.this.context, "loginTag", "logintag", name);
                        SPUtils.putData(LoginActivity.this.context, "loginTag", "loginFlag", 1);
                        //将sex保存本地
                        SPUtils.putData(LoginActivity.this.context, "UserInfo", "sex", Integer.valueOf(userBean.getInfo().getSex()));
                        Log.v("asdad", "userBean:" + userBean.toString());


                        LoginUtils.setUserInfo(context, userBean);


                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network failure the dialog is only dismissed, and no message is shown.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }
}
