/*
 * Looks up the five result-screen views in a given root view and stores them in the fields of a
 * TestResultActivity, then clears those fields on unbind. The one-argument constructor uses the
 * activity's decor view as the root, so the activity's layout must already be set when it is
 * called. Each lookup stops with an exception if a view with that id is missing or has another
 * type.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class TestResultActivity_ViewBinding implements Unbinder {
    private TestResultActivity target;

    /**
     * Uses the window's whole decor view, so any view in the activity's content can be found by
     * id.
     */
    public TestResultActivity_ViewBinding(TestResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Keeps the target so that unbind can later null the same fields it filled here.
     */
    public TestResultActivity_ViewBinding(TestResultActivity target, View source) {
        this.target = target;

        target.iv_result_clos = Utils.findRequiredViewAsType(source, R.id.iv_result_clos, "field 'iv_result_clos'", ImageView.class);
        target.tv_resule_top = Utils.findRequiredViewAsType(source, R.id.tv_resule_top, "field 'tv_resule_top'", TextView.class);
        target.iv_type_result = Utils.findRequiredViewAsType(source, R.id.iv_type_result, "field 'iv_type_result'", ImageView.class);
        target.tv_result_info = Utils.findRequiredViewAsType(source, R.id.tv_result_info, "field 'tv_result_info'", TextView.class);
        target.grade_tv_bottom = Utils.findRequiredViewAsType(source, R.id.grade_tv_bottom, "field 'grade_tv_bottom'", TextView.class);
    }

    @Override
    public void unbind() {
        TestResultActivity target = this.target;
        // A second unbind call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the views be collected while the activity object
        // itself may still live.
        target.iv_result_clos = null;
        target.tv_resule_top = null;
        target.iv_type_result = null;
        target.tv_result_info = null;
        target.grade_tv_bottom = null;
    }
}
