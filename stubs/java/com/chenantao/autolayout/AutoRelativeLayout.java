// Stand-in for the chenantao AutoLayout AutoRelativeLayout: a plain RelativeLayout (the real one rescales the
// design-size px values of its children to the screen; here the sizes stay as written).
package com.chenantao.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
