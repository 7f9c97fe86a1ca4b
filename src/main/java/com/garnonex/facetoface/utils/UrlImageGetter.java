/*
 * Html.fromHtml-style parsing calls getDrawable for each picture and places the returned drawable
 * in the text right away; Glide then loads the bitmap off the main thread, and when it arrives the
 * same drawable object gets the bitmap as its level 1, its size is set, and the container's text
 * is set again so the line is measured with the new size.
 */
package com.garnonex.facetoface.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads the <img> pictures of HTML shown in container. Each picture starts empty and is filled in,
 * scaled down to the container's width, once it has loaded.
 */
public class UrlImageGetter implements Html.ImageGetter {
    private final TextView container;
    private final Context context;

    public UrlImageGetter(TextView container, Context context) {
        this.container = container;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Returned at once with no levels and zero bounds, so the picture takes no space until
        // onResourceReady fills this same object in.
        final LevelListDrawable drawable = new LevelListDrawable();
        Glide.with(context).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int max = container.getWidth();
                if (max > 0 && width > max) {
                    // Height is scaled by the same ratio, multiplying before dividing: a 1440x900
                    // bitmap in a 720-wide container becomes 720x450; if the container is not laid
                    // out yet (width 0), the natural size is kept.
                    height = height * max / width;
                    width = max;
                }
                drawable.addLevel(1, 1, new BitmapDrawable(context.getResources(), bitmap));
                drawable.setBounds(0, 0, width, height);
                drawable.setLevel(1);
                // Setting the same text again makes the TextView lay its spans out anew, since the
                // drawable's bounds changed after it was placed.
                container.setText(container.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return drawable;
    }
}
