/*
 * Asks for confirmation, then sends the cancellation; on success it clears the local login and
 * closes. When the server answers with a failure status nothing local changes, and its message is
 * only shown.
 */
package com.garnonex.facetoface.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.UrlUtils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import org.json.JSONObject;

/**
 * Account cancellation: after a confirmation the request goes to the server (user/logout with
 * uid and token), and only on its success is the local login cleared.
 */
public class CancellationActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancellation;
    }

    @Override
    protected void initView() {
        UIHelper.setTitle(this, "注销账号");
        findViewById(R.id.bt_cancellation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener on the cancel button just dismisses the dialog, so only the
                // confirm button starts the request.
                new AlertDialog.Builder(context).setMessage("注销后账号将无法恢复，你确定要注销吗").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        cancellation();
                    }
                }).setNegativeButton("取消", null).show();
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void cancellation() {
        // The progress dialog is shown here and handed to the request together with the URL.
        dialog.show();
        // uid and token come from the stored login and go in the query string.
        String url = UrlUtils.LOGINEXIT + "?uid=" + SPUtils.getUid(context) + "&token=" + SPUtils.getToken(context);
        new BasePostjsonRequest(context, TAG, url, dialog) {
            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int status) {
                UIHelper.ToastMessage(context, jsonObject.optString("msg"));
                // The "UserInfo" preferences are cleared only after the server has confirmed. The
                // status-change flag is then set before the screen finishes.
                SPUtils.clearAll(context, "UserInfo");
                SPUtils.setStatusChange(context, true);
                finish();
            }

            @Override
            protected void returnStatusZeroS(String msg) {
                // Keeps the base handling of a failure status and adds a toast with the server's
                // message.
                super.returnStatusZeroS(msg);
                UIHelper.ToastMessage(context, msg);
            }
        }.postjsonRequest();
    }
}
