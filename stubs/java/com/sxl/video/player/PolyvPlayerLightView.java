// Stand-in for the player overlay widgets' PolyvPlayerLightView: the brightness level shown while the user swipes
// on the player's left side. It shows the value (0-100) during the gesture and hides when the gesture ends.
package com.sxl.video.player;

import android.content.Context;
import android.util.AttributeSet;

import stubsupport.SwipeLevelView;

public class PolyvPlayerLightView extends SwipeLevelView {

    public PolyvPlayerLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewLightValue(int brightness, boolean end) {
        showValue("亮度 " + brightness + "%", end);
    }
}
