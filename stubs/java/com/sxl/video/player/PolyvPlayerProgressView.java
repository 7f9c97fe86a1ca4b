// Stand-in for the player overlay widgets' PolyvPlayerProgressView: the seek target shown while the user swipes
// left or right on the player (time text and a bar scaled against the max value set after prepare). It hides when
// the gesture ends.
package com.sxl.video.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import stubsupport.SwipeLevelView;

public class PolyvPlayerProgressView extends SwipeLevelView {

    private final ProgressBar bar;

    public PolyvPlayerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(0);
        box.addView(bar);
    }

    public void setViewMaxValue(int maxValue) {
        bar.setMax(maxValue);
    }

    public void resetMaxValue() {
        bar.setMax(0);
    }

    /** position may be -1 (a left swipe past the start); it is shown as 0. */
    public void setViewProgressValue(int position, int duration, boolean end, boolean forward) {
        position = Math.max(position, 0);
        bar.setProgress(position);
        showValue((forward ? ">> " : "<< ") + formatTime(position) + " / " + formatTime(duration), end);
    }

    private static String formatTime(int millis) {
        int seconds = millis / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
