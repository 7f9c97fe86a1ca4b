// Stand-in for the JVerification PreLoginListener (result of preLogin).
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface PreLoginListener {
    void onResult(int code, String message, JSONObject result);
}
