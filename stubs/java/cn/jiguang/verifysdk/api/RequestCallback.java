// Stand-in for the JVerification RequestCallback (result of dismissLoginAuthActivity, which has nothing to dismiss
// here, so the stand-in never calls it).
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T content);
}
