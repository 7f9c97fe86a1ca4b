package com.garnonex.facetoface.ui.webkf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.utils.UIHelper;

/**
 * Online customer service: the service chat page in a WebView.
 */
public class webkfActivity extends BaseActivity {
    private static final String KF_URL = "https://www.lessonhub.example/special/webkf.html";
    private WebView wv_kf;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webkf;
    }

    @Override
    protected void initView() {
        UIHelper.setTitle(this, "在线客服");
        wv_kf = findViewById(R.id.wv_kf);
        wv_kf.getSettings().setJavaScriptEnabled(true);
        // Links open inside the chat page instead of an outside browser.
        wv_kf.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        wv_kf.loadUrl(KF_URL);
    }
}
