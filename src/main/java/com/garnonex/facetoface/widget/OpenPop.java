package com.garnonex.facetoface.widget;

import android.widget.PopupWindow;

/**
 * Filter popup of the public-lesson list. OpenClassActivity only holds one and dismisses it, so it
 * adds nothing to PopupWindow.
 */
public class OpenPop extends PopupWindow {
}
