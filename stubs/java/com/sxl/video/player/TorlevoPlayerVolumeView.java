// Stand-in for the player overlay widgets' TorlevoPlayerVolumeView: the volume level shown while the user swipes
// on the player's right side. It shows the value (0-100) during the gesture and hides when the gesture ends.
package com.sxl.video.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TorlevoPlayerVolumeView extends FrameLayout {

    private final TextView text;

    public TorlevoPlayerVolumeView(Context context) {
        this(context, null);
    }

    public TorlevoPlayerVolumeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TorlevoPlayerVolumeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        text = new TextView(context);
        text.setTextColor(Color.WHITE);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    public void setViewVolumeValue(int volume, boolean end) {
        if (end) {
            hide();
        } else {
            text.setText("音量 " + volume + "%");
            setVisibility(VISIBLE);
        }
    }

    public void hide() {
        setVisibility(GONE);
    }
}
