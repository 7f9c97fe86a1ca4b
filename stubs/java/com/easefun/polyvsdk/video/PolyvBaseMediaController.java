// Stand-in for the Polyv VOD SDK's PolyvBaseMediaController: the base of a control bar laid over
// the video (the overlay's PolyvPlayerMediaController extends it).
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class PolyvBaseMediaController extends FrameLayout {

    public PolyvBaseMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
