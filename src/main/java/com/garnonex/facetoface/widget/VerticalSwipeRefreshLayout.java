/*
 * Interception is decided per gesture. DOWN resets the tracking, and once a move strays more than
 * touchSlop sideways from the down point, interception is refused for the rest of that gesture.
 */
package com.garnonex.facetoface.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout that leaves a mostly horizontal drag to its children (e.g. a banner or a
 * horizontal list), so only vertical pulls refresh.
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float prevX;
    private boolean declined;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                prevX = event.getX();
                // This is cleared on each new touch, so one sideways drag does not block the next
                // pull.
                declined = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance is checked, so a diagonal move that passes the slop
                // sideways is declined even if it travels further vertically.
                if (declined || Math.abs(event.getX() - prevX) > touchSlop) {
                    declined = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
