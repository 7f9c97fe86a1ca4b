/*
 * Screen where the user sets or changes the password for a mobile number passed in the launching
 * intent. initData reads the extras and picks the title, initView wires the completion button, and
 * a click checks connectivity before validating the input and posting it. A successful reply shows
 * the server's message and closes the screen; a status-zero reply shows its message and leaves the
 * screen open.
 */
package com.garnonex.facetoface.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.utils.MD5Utils;
import com.garnonex.facetoface.utils.NetWorkUtils;
import com.garnonex.facetoface.utils.RegularUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置密码界面
 */

public class SetPassActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_set_new_pass;
    public static final String TAG = "SetPassActivity";
    private String mobilePhone;


    @Override
    protected void initData() {
        // A missing extra gives 0, so only tag 5 shows the change-password title; any other value
        // shows the set-password title.
        int tag = getIntent().getIntExtra("tag", 0);
        UIHelper.setTitle(this, tag == 5 ? "修改密码" : "设置密码");
        // Stays null when the extra is absent, which would put the text null into the request's
        // mobile parameter.
        mobilePhone = getIntent().getStringExtra("mobilePhone");
    }

    @Override
    protected void initView() {
        et_set_new_pass = (EditText) findViewById(R.id.et_set_new_pass);
        Button bt_set_new_pass_complete = (Button) findViewById(R.id.bt_set_new_pass_complete);
        bt_set_new_pass_complete.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_set_new_pass_complete:
                if (NetWorkUtils.isConnected(this)) {//有网络时执行重设密码事件
                    setNewPassComplete();
                } else {
                    UIHelper.ToastMessage(this, "1网络暂未连接");
                }
                break;
        }
    }


    /**
     * 设置新密码
     */
    private void setNewPassComplete() {
        String newPass = et_set_new_pass.getText().toString().trim();

        // The text is trimmed first, so input of only spaces is treated as empty.
        if (TextUtils.isEmpty(newPass)) {
            UIHelper.ToastMessage(this, "请输入新密码");
        } else if (!RegularUtils.isPassword(newPass)) {
            UIHelper.ToastMessage(this, "密码格式有误");
        } else {
            dialog.setMsg("正在设置密码...");
            dialog.show();
            MD5Utils.getMd5Value(newPass);
            // Both values are appended to the query string as they are, with no encoding.
            String url = "http://api.app.example/index.php/app/user/passwordReset?" +
                    "password=" + newPass + "&" +
                    "mobile=" + mobilePhone;
            BasePostjsonRequest jsonRequest = new BasePostjsonRequest(context,
                    TAG, url, dialog) {
                @Override
                protected void onSuccess(JSONObject jsonObject, Gson gson, int length) {
                    try {
                        UIHelper.ToastMessage(SetPassActivity.this, jsonObject.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs even when the reply lacks msg, since the catch only prints the stack
                    // trace.
                    SetPassActivity.this.finish();
                }

                @Override
                protected void returnStatusZeroS(String msg) {
                    // The base handling runs before the message toast.
                    super.returnStatusZeroS(msg);
                    UIHelper.ToastMessage(SetPassActivity.this.context, msg);
                }
            };
            jsonRequest.postjsonRequest();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pass;
    }
}
