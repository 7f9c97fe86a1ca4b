/*
 * Shows the signed-in user's profile and lets them change the avatar and nickname. initData fills
 * the avatar, nickname and mobile from the "UserInfo" preferences once, while onResume refreshes
 * the e-mail on every return. Saving the nickname posts it through BasePostjsonRequest and stores
 * it locally on success. A picked image goes to onActivityResult, which uploads it as multipart
 * through AsyncHttpClient and, on a non-zero status, stores the returned picture URL and a fresh
 * update time before reloading the avatar.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.UrlUtils;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.ProxySelector;

import org.apache.http.Header;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile: avatar (a picked image is uploaded to user/Editavatar, whose info is the new picture
 * URL), nickname (user/Editinfo type nickname), phone number, and e-mail (bound in
 * EmailBangActivity).
 */
public class PersionalDataActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that lets onActivityResult tell the image picker's answer apart from any other
     * result.
     */
    private static final int PICK_IMAGE = 1;
    private ImageView iv_head;
    private EditText et_nickname;
    /**
     * Serves both as the e-mail display and as the button to the binding screen.
     */
    private TextView tv_email;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_persional_data;
    }

    @Override
    protected void initView() {
        UIHelper.setTitle(this, "个人资料");
        iv_head = findViewById(R.id.iv_head);
        et_nickname = findViewById(R.id.et_nickname);
        tv_email = findViewById(R.id.tv_email);
        iv_head.setOnClickListener(this);
        tv_email.setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The same loader runs again after an upload, so both paths draw the avatar the same way.
        Utils.getUserPhoto(context, iv_head);
        // Reads with a default of "", so a user with nothing stored sees empty fields rather than
        // "null".
        et_nickname.setText((String) SPUtils.getData(context, "UserInfo", "nickname", ""));
        ((TextView) findViewById(R.id.tv_mobile)).setText((String) SPUtils.getData(context, "UserInfo", "mobile", ""));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, not once in initData, so the text follows whatever "UserInfo"
        // holds when the user comes back from another screen such as EmailBangActivity.
        tv_email.setText((String) SPUtils.getData(context, "UserInfo", "email", ""));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head:
                // Any picker app may answer; it returns a content URI that arrives in
                // onActivityResult under PICK_IMAGE.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
                break;
            case R.id.tv_email:
                IntentUtils.startActivity(context, EmailBangActivity.class);
                break;
            case R.id.btn_save:
                saveNickname();
                break;
            default:
                break;
        }
    }

    private void saveNickname() {
        // Trimmed first, so a nickname of only spaces becomes "" and is rejected with a toast
        // before any request.
        final String nickname = et_nickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            UIHelper.ToastMessage(context, "请输入您的昵称");
            return;
        }
        dialog.show();
        // The uid, token, field name and value all travel in the query string.
        String url = UrlUtils.CHANGEPERSONDATA + "?uid=" + SPUtils.getUid(context) + "&token=" + SPUtils.getToken(context)
                + "&type=nickname&value=" + Uri.encode(nickname);
        new BasePostjsonRequest(context, TAG, url, dialog) {
            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int status) {
                // The local copy changes only in onSuccess, so a failed save leaves the stored
                // nickname as it was.
                SPUtils.putData(context, "UserInfo", "nickname", nickname);
                UIHelper.ToastMessage(context, jsonObject.optString("msg"));
            }

            @Override
            protected void returnStatusZeroS(String msg) {
                // Keeps the superclass handling for a zero status and also shows the server's
                // message.
                super.returnStatusZeroS(msg);
                UIHelper.ToastMessage(context, msg);
            }
        }.postjsonRequest();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A different request code, a cancelled picker or a missing intent leaves without
        // uploading.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        RequestParams params = new RequestParams();
        // Final so the anonymous handler's onFinish can close the same stream.
        final InputStream in;
        try {
            in = getContentResolver().openInputStream(data.getData());
            // The stream becomes the multipart part "file", always named head.jpg whatever the
            // picked format.
            params.put("file", in, "head.jpg");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Returning before dialog.show() means an unreadable URI leaves no progress dialog
            // open.
            return;
        }
        dialog.show();
        // Only uid and token go in the query; the image travels in the body.
        String url = UrlUtils.CHANGEHEADURL + "?uid=" + SPUtils.getUid(context) + "&token=" + SPUtils.getToken(context);
        // The Apache client behind AsyncHttpClient takes no proxy by itself; it is routed through the platform's ProxySelector.
        AsyncHttpClient client = new AsyncHttpClient();
        ((DefaultHttpClient) client.getHttpClient()).setRoutePlanner(new ProxySelectorRoutePlanner(
                client.getHttpClient().getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault()));
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // Dismissed in both onSuccess and onFailure, so the dialog closes however the
                // request ends.
                dialog.dismiss();
                try {
                    // new String(bytes) decodes the body with the platform's default charset.
                    JSONObject jsonObject = new JSONObject(new String(bytes));
                    UIHelper.ToastMessage(context, jsonObject.getString("msg"));
                    // The message is shown whatever the status; only a non-zero status changes the
                    // stored picture.
                    if (jsonObject.getInt("status") != 0) {
                        // A new update time makes the cached avatar stale; the old file is removed
                        // and the new picture loaded and saved again.
                        SPUtils.putData(context, "UserInfo", "picture", jsonObject.getString("info"));
                        // Milliseconds since the epoch, kept as a string.
                        SPUtils.putData(context, "UserInfo", "pictureUpdateTime", "" + System.currentTimeMillis());
                        Utils.deteleHead();
                        Utils.getUserPhoto(context, iv_head);
                    }
                } catch (JSONException e) {
                    // A body that isn't JSON, or lacks "msg", "status" or "info", ends here; the
                    // dialog is already gone.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                dialog.dismiss();
                // Every failure, whatever its status code or cause, gets this one network toast.
                UIHelper.ToastMessage(context, "请检查当前网络");
            }

            @Override
            public void onFinish() {
                // post() returns before the body is sent, so the stream must stay open until here,
                // after onSuccess or onFailure.
                super.onFinish();
                try {
                    // Guards against openInputStream having returned null.
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
