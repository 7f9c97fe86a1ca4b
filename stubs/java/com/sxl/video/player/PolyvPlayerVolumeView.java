// Stand-in for the player overlay widgets' PolyvPlayerVolumeView: the volume level shown while the user swipes
// on the player's right side. It shows the value (0-100) during the gesture and hides when the gesture ends.
package com.sxl.video.player;

import android.content.Context;
import android.util.AttributeSet;

import stubsupport.SwipeLevelView;

public class PolyvPlayerVolumeView extends SwipeLevelView {

    public PolyvPlayerVolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewVolumeValue(int volume, boolean end) {
        showValue("音量 " + volume + "%", end);
    }
}
