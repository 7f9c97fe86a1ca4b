// Stand-in for the Polyv VOD SDK's PolyvMarqueeView (moving watermark text over the video, laid out
// from XML): a plain view; the stand-in player draws no marquee.
package com.easefun.polyvsdk.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PolyvMarqueeView extends FrameLayout {

    public PolyvMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
