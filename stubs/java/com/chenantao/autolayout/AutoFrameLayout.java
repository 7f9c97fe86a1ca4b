// Stand-in for the chenantao AutoLayout AutoFrameLayout: a plain FrameLayout (the real one rescales the
// design-size px values of its children to the screen; here the sizes stay as written).
package com.chenantao.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AutoFrameLayout extends FrameLayout {

    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
