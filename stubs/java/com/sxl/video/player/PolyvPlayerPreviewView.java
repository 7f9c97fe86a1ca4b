// Stand-in for the player overlay widgets' PolyvPlayerPreviewView: the cover image shown over the player before
// playback (loaded with Glide, with the given placeholder).
package com.sxl.video.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class PolyvPlayerPreviewView extends FrameLayout {

    private final ImageView cover;

    public PolyvPlayerPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void show(String imageUrl, int placeholderResId) {
        setVisibility(VISIBLE);
        Glide.with(getContext()).load(imageUrl).placeholder(placeholderResId).into(cover);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
