// Stand-in for the player overlay widgets' TorlevoPlayerProgressView: the seek target shown while the user swipes
// left or right on the player (time text and a bar scaled against the max value set after prepare). It hides when
// the gesture ends.
package com.sxl.video.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class TorlevoPlayerProgressView extends FrameLayout {

    private final TextView text;
    private final ProgressBar bar;

    public TorlevoPlayerProgressView(Context context) {
        this(context, null);
    }

    public TorlevoPlayerProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TorlevoPlayerProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        text = new TextView(context);
        text.setTextColor(Color.WHITE);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(0);
        box.addView(text);
        box.addView(bar);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    public void setViewMaxValue(int maxValue) {
        bar.setMax(maxValue);
    }

    public void resetMaxValue() {
        bar.setMax(0);
    }

    /** position may be -1 (a left swipe past the start); it is shown as 0. */
    public void setViewProgressValue(int position, int duration, boolean end, boolean forward) {
        if (end) {
            hide();
            return;
        }
        position = Math.max(position, 0);
        text.setText((forward ? ">> " : "<< ") + formatTime(position) + " / " + formatTime(duration));
        bar.setProgress(position);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private static String formatTime(int millis) {
        int seconds = millis / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
