// Stand-in for the chenantao AutoLayout AutoUtils. Like the Auto* layouts here, it leaves sizes as written (the real
// one rescales the view's design-size px values to the screen).
package com.chenantao.autolayout.utils;

import android.view.View;

public class AutoUtils {

    public static void auto(View view) {
    }
}
