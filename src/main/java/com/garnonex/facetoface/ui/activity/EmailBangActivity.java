/*
 * Form screen that binds an email address to the signed-in account. The typed nickname must match
 * the one stored under "UserInfo" preferences and the email must pass RegularUtils.isEmail; only
 * then is a POST sent carrying uid, token, type=email and the encoded address. On success the
 * email is saved to preferences, the server's message is toasted and the screen closes.
 */
package com.garnonex.facetoface.ui.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.utils.RegularUtils;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailBangActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_nickname;
    private EditText et_email;
    private Button btn_complete;
    public static final String TAG = "EmailBangActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_email_bang;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        UIHelper.setTitle(this, "绑定邮箱");
        et_nickname = (EditText) findViewById(R.id.et_nickname);
        et_email = (EditText) findViewById(R.id.et_email);
        btn_complete = (Button) findViewById(R.id.btn_complete);

        btn_complete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_complete:
                binding();
                break;

            default:
                break;
        }

    }

    /**
     * Checks run in order and stop at the first failure with a toast: nickname empty, nickname not
     * equal to the stored one, email empty, email malformed. Both inputs are trimmed first.
     */
    private void binding() {
        String nickname = et_nickname.getText().toString().trim();
        // Defaults to an empty string, so with no stored nickname the non-empty input required
        // above can never match.
        String rightNickname = (String) SPUtils.getData(EmailBangActivity.this, "UserInfo", "nickname", "");
        if (TextUtils.isEmpty(nickname)) {
            UIHelper.ToastMessage(EmailBangActivity.this, "请输入您的昵称");
            return;
        } else if (!nickname.equals(rightNickname)) {
            UIHelper.ToastMessage(EmailBangActivity.this, "昵称错误  ");
            return;
        }
        String email = et_email.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            UIHelper.ToastMessage(EmailBangActivity.this, "请输入您要绑定的邮箱");
            return;
        } else if (!RegularUtils.isEmail(email)) {
            UIHelper.ToastMessage(EmailBangActivity.this, "请输入正确的邮箱");
            return;
        }


        dialog.setMsg("正在绑定...");
        dialog.show();
        String token = SPUtils.getToken(context);
        String url = "http://api.app.example/index.php/app/user/Editinfo" + "?uid=" + SPUtils.getUid(context) + "&token=" + token
                + "&type=email&value=" + Uri.encode(email);
        intent(url);


    }

    private void intent(String url) {
        // The loading dialog is passed to the request so the base class can close it when the call
        // ends.
        new BasePostjsonRequest(context, TAG, url, dialog) {

            @Override
            protected void onSuccess(JSONObject res, Gson gson, int returnCode) {
                // Re-reads the field instead of the validated value; it matches as long as the
                // text was not edited during the request.
                SPUtils.putData(EmailBangActivity.this, "UserInfo", "email", et_email.getText().toString().trim());
                try {
                    UIHelper.ToastMessage(EmailBangActivity.this, res.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EmailBangActivity.this.finish();
            }
        }.postjsonRequest();

    }

}
