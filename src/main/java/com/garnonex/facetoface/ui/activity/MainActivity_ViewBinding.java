/*
 * Assigns MainActivity's three guide overlays from a view tree and clears them on unbind. The
 * one-argument constructor uses the activity window's decor view as that tree.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

/**
 * 主界面ViewBinding
 */

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Throws when a view with the id is absent or is not a RelativeLayout.
        target.rl_main_1 = Utils.findRequiredViewAsType(source, R.id.rl_main_1, "field 'rl_main_1'", RelativeLayout.class);
        target.rl_main_2 = Utils.findRequiredViewAsType(source, R.id.rl_main_2, "field 'rl_main_2'", RelativeLayout.class);
        target.rl_main_3 = Utils.findRequiredViewAsType(source, R.id.rl_main_3, "field 'rl_main_3'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rl_main_1 = null;
        target.rl_main_2 = null;
        target.rl_main_3 = null;
    }
}
