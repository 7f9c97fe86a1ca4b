/*
 * Lets a signed-in user change their password. A click on the submit button calls submit, which
 * checks the old password, the new one and its confirmation in that order. It stops at the first
 * failing check with a toast. Once all checks pass, it sends uid, token and both passwords from
 * SPUtils and the fields as query parameters. The success callback shows the server's msg and
 * closes the screen.
 */
package com.garnonex.facetoface.ui.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.utils.MD5Utils;
import com.garnonex.facetoface.utils.RegularUtils;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifypassActivity extends BaseActivity  implements View.OnClickListener{
    private EditText et_yuan_pass;
    private EditText et_new_pass;
    private EditText et_new_pass_two;

    /**
     * Passed to BasePostjsonRequest as the request tag.
     */
    public static final String TAG = "ModifypassActivity";

    @Override
    protected void initData() {
        UIHelper.setTitle(this, "修改密码");
    }

    @Override
    protected void initView() {
        et_yuan_pass = (EditText) findViewById(R.id.et_yuan_pass);
        et_new_pass = (EditText) findViewById(R.id.et_new_pass);
        et_new_pass_two = (EditText) findViewById(R.id.et_new_pass_two);
        Button btn = (Button)findViewById(R.id.btn_reinstall_pass);
        btn.setOnClickListener(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modifypass;
    }
    @Override
    public void onClick(View v) {
        // Only btn_reinstall_pass is given this listener, so this single case handles every click
        // the activity receives.
        switch (v.getId()){
            case R.id.btn_reinstall_pass:
                submit();
                break;
        }
    }

    private void submit() {
        //原密码校验
        String yuan_pass = et_yuan_pass.getText().toString().trim();
        if(TextUtils.isEmpty(yuan_pass)){
            Toast.makeText(this,"请输入您的原密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // 新密码
        String new_pass = et_new_pass.getText().toString().trim();
        if(TextUtils.isEmpty(new_pass)){
            Toast.makeText(this,"请输入您的新密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The format rule lives in RegularUtils.isPassword; this check runs only after the new
        // password is known to be non-empty.
        if (!RegularUtils.isPassword(new_pass)) {
            UIHelper.ToastMessage(this,"请输入正确的密码(提示:6-20 不含特殊字符)");
            return;
        }
        // 确认新密码
        String new_pass_two = et_new_pass_two.getText().toString().trim();
        if(TextUtils.isEmpty(new_pass_two)){
            Toast.makeText(this,"请确认您的新密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both values are compared after trimming, so "abc123 " and "abc123" count as equal.
        if(!new_pass.equals(new_pass_two) ){
            Toast.makeText(this,"两次密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }

        dialog.show();
        String token = SPUtils.getToken(context);
        int uid = SPUtils.getUid(context);
        MD5Utils.getMd5Value(yuan_pass);
        MD5Utils.getMd5Value(new_pass);
        // uid and token come from SPUtils, and both passwords travel in the query string rather
        // than a body.
        String path = "http://api.example/index.php/app/user/passwordChange?uid="+uid+"&token="+token+
                        "&oldpassword="+Uri.encode(yuan_pass)
                        +"&newpassword="+new_pass;
        BasePostjsonRequest postjsonRequest = new BasePostjsonRequest(context,TAG,path,dialog) {
            @Override
            protected void onSuccess(JSONObject response, Gson gson, int id) {
                try {
                    // If the response has no "msg", the JSONException is printed and no toast
                    // appears, but the screen still closes below.
                    String msg = response.getString("msg");
                    UIHelper.ToastMessage(ModifypassActivity.this,msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // finish runs on every success callback, whatever msg says.
                finish();
            }
        };
        postjsonRequest.postjsonRequest();
    }
}
