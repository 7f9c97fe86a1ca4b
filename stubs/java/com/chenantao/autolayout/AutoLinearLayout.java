// Stand-in for the chenantao AutoLayout AutoLinearLayout: a plain LinearLayout (the real one rescales the
// design-size px values of its children to the screen; here the sizes stay as written).
package com.chenantao.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
