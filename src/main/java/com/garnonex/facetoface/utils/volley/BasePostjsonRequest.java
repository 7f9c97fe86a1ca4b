package com.garnonex.facetoface.utils.volley;

import android.content.Context;

import com.google.gson.Gson;
import com.garnonex.facetoface.widget.MyProgressDialog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One server call. postjsonRequest POSTs an empty JSON body to the url (which carries the
 * parameters) and reads the answer {"status","msg","info"}:
 * status 0 calls returnStatusZero, returnStatusZeroS(msg) and onFinish(false); any other status
 * calls onSuccess(answer, gson, flag) and onFinish(true), where flag is 1 when info is absent or
 * empty ("", [] or {}) and 0 when it holds data. A network or parse error calls onFinish(false).
 * The progress dialog, when given, is dismissed before these calls.
 */
public abstract class BasePostjsonRequest {
    private final String tag;
    private final String url;
    private final MyProgressDialog dialog;

    public BasePostjsonRequest(Context context, String tag, String url) {
        this(context, tag, url, null);
    }

    public BasePostjsonRequest(Context context, String tag, String url, MyProgressDialog dialog) {
        this.tag = tag;
        this.url = url;
        this.dialog = dialog;
    }

    public void postjsonRequest() {
        VolleyManager.newInstance().PostjsonRequest(tag, url, new JSONObject(), response -> {
            dismissDialog();
            if (response.optInt("status") == 0) {
                returnStatusZero();
                returnStatusZeroS(response.optString("msg"));
                onFinish(false);
                return;
            }
            Object info = response.opt("info");
            boolean empty = info == null || info == JSONObject.NULL || "".equals(info)
                    || (info instanceof JSONArray && ((JSONArray) info).length() == 0)
                    || (info instanceof JSONObject && ((JSONObject) info).length() == 0);
            onSuccess(response, new Gson(), empty ? 1 : 0);
            onFinish(true);
        }, error -> {
            dismissDialog();
            onFinish(false);
        });
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected abstract void onSuccess(JSONObject response, Gson gson, int flag);

    protected void returnStatusZero() {
    }

    protected void returnStatusZeroS(String msg) {
    }

    protected void onFinish(boolean isSuccess) {
    }
}
