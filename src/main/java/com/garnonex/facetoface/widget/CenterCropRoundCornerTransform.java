/*
 * Glide calls transform with a source bitmap. The parent's centre crop fills outWidth by
 * outHeight, and then the corners of that result are rounded. equals, hashCode and
 * updateDiskCacheKey all combine ID with radius, so Glide's memory and disk caches keep a separate
 * entry for each radius.
 */
package com.garnonex.facetoface.widget;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide transformation that centre-crops the image and then rounds its corners by the given radius
 * in pixels.
 */
public class CenterCropRoundCornerTransform extends CenterCrop {
    /**
     * This is the fixed key prefix, and changing it makes earlier disk-cache entries for this
     * transformation stop matching.
     */
    private static final String ID = "com.garnonex.facetoface.widget.CenterCropRoundCornerTransform";
    private final int radius;

    public CenterCropRoundCornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = super.transform(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CenterCropRoundCornerTransform && ((CenterCropRoundCornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // CHARSET comes from Glide's Key interface, and for radius 8 the digest receives the bytes
        // of ID followed by "8".
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }
}
