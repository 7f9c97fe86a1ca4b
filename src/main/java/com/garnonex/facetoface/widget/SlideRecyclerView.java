package com.garnonex.facetoface.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose rows slide left to reveal a menu (e.g. a delete button). A row is a
 * horizontal ViewGroup whose last child is the menu, laid out past the right edge; a horizontal
 * drag scrolls the row by up to the menu's width, and on release the menu snaps fully open or
 * shut. Touching another row, or closeMenu(), shuts the open one.
 */
public class SlideRecyclerView extends RecyclerView {
    private final int touchSlop;
    private View openItem;
    private View touchItem;
    private float downX;
    private float downY;
    private float lastX;
    private boolean sliding;

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = e.getY();
                touchItem = findChildViewUnder(e.getX(), e.getY());
                if (openItem != null && openItem != touchItem) {
                    closeMenu();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(e.getX() - downX);
                if (touchItem != null && dx > touchSlop && dx > Math.abs(e.getY() - downY)) {
                    sliding = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!sliding) {
            return super.onTouchEvent(e);
        }
        int menuWidth = menuWidth(touchItem);
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int x = (int) (touchItem.getScrollX() + lastX - e.getX());
                touchItem.scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                lastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean open = menuWidth > 0 && touchItem.getScrollX() > menuWidth / 2;
                touchItem.scrollTo(open ? menuWidth : 0, 0);
                openItem = open ? touchItem : null;
                sliding = false;
                break;
        }
        return true;
    }

    /** Shuts the row whose menu is open, if any. */
    public void closeMenu() {
        if (openItem != null) {
            openItem.scrollTo(0, 0);
            openItem = null;
        }
    }

    private int menuWidth(View item) {
        if (item instanceof ViewGroup && ((ViewGroup) item).getChildCount() > 1) {
            ViewGroup row = (ViewGroup) item;
            return row.getChildAt(row.getChildCount() - 1).getWidth();
        }
        return 0;
    }
}
