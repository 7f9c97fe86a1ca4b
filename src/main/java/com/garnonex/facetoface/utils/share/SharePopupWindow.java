/*
 * The share parameters and the result listener are read from the fields only when a platform
 * button is tapped, so initShareParams and setPlatformActionListener can be called in either
 * order, at any time before the tap. Each tap looks the platform up by name in ShareSDK, hands it
 * the listener and shares the current parameters.
 */
package com.garnonex.facetoface.utils.share;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.garnonex.facetoface.R;

/**
 * Share sheet at the bottom of the screen: WeChat, QQ, Weibo and Cancel. A platform shares the
 * model given to initShareParams through ShareSDK, and the result goes to the listener given to
 * setPlatformActionListener. Call showShareWindow before showing it.
 */
public class SharePopupWindow extends PopupWindow {
    private PlatformActionListener platformActionListener;
    /**
     * Null until initShareParams runs; each call builds a new object, so a later model replaces
     * every field of the earlier one.
     */
    private Platform.ShareParams shareParams;

    public SharePopupWindow(Activity activity) {
        super(activity);
    }

    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
    }

    public void initShareParams(ShareModel model) {
        shareParams = new Platform.ShareParams();
        shareParams.setTitle(model.getTitle());
        // The model's url is set twice: as the title link here and as the link below.
        shareParams.setTitleUrl(model.getUrl());
        shareParams.setText(model.getText());
        shareParams.setUrl(model.getUrl());
        shareParams.setImageUrl(model.getImageUrl());
        shareParams.setShareType(model.getShareType());
    }

    /**
     * Inflates a new content view with new listeners on each call, replacing the previous ones; it
     * does not show the window, which the caller does afterwards.
     */
    public void showShareWindow(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_share, null);
        view.findViewById(R.id.share_wechat).setOnClickListener(new ShareClick(Wechat.NAME));
        view.findViewById(R.id.share_qq).setOnClickListener(new ShareClick(QQ.NAME));
        view.findViewById(R.id.share_weibo).setOnClickListener(new ShareClick(SinaWeibo.NAME));
        view.findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key events, so the back key dismisses it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setAnimationStyle(R.style.AnimBottom);
    }

    /**
     * One listener per platform button, bound to that platform's ShareSDK name.
     */
    private class ShareClick implements View.OnClickListener {
        private final String platformName;

        ShareClick(String platformName) {
            this.platformName = platformName;
        }

        @Override
        public void onClick(View v) {
            Platform platform = ShareSDK.getPlatform(platformName);
            // A null listener is passed through when setPlatformActionListener was never called.
            platform.setPlatformActionListener(platformActionListener);
            platform.share(shareParams);
        }
    }
}
