/*
 * Plain holder that a caller fills and SharePopupWindow.initShareParams copies into ShareSDK's
 * share parameters, where url serves both as the title link and as the link.
 */
package com.garnonex.facetoface.utils.share;

/**
 * What to share: title, text, link, image and the ShareSDK share type (Platform.SHARE_IMAGE 2,
 * Platform.SHARE_WEBPAGE 4).
 */
public class ShareModel {
    private String title;
    private String text;
    private String url;
    private String imageUrl;
    /**
     * Passed unchanged to ShareParams.setShareType; it stays 0 when never set.
     */
    private int shareType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
