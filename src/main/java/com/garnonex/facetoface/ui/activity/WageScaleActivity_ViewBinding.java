/*
 * Looks up the level-request screen's header views, root layout, picker row, submit button and
 * reason field in a root view and stores them in a WageScaleActivity, then nulls them on unbind.
 * The one-argument constructor searches the activity's decor view, so the layout must be set
 * before it runs. Each lookup checks both the id and the view type and stops with an exception on
 * a mismatch. The root AutoLinearLayout found here is the anchor the activity later uses to place
 * its popup.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chenantao.autolayout.AutoLinearLayout;
import com.garnonex.facetoface.R;

public class WageScaleActivity_ViewBinding implements Unbinder {
    private WageScaleActivity target;

    public WageScaleActivity_ViewBinding(WageScaleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Keeps the target so that unbind clears exactly the activity it filled.
     */
    public WageScaleActivity_ViewBinding(WageScaleActivity target, View source) {
        this.target = target;

        target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
        target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
        // The root must be an AutoLinearLayout in the layout, or binding fails here.
        target.at_wage_main = Utils.findRequiredViewAsType(source, R.id.at_wage_main, "field 'at_wage_main'", AutoLinearLayout.class);
        target.rl_show_pickerview = Utils.findRequiredViewAsType(source, R.id.rl_show_pickerview, "field 'rl_show_pickerview'", RelativeLayout.class);
        target.tv_Submit = Utils.findRequiredViewAsType(source, R.id.tv_Submit, "field 'tv_Submit'", TextView.class);
        target.ed_text = Utils.findRequiredViewAsType(source, R.id.ed_text, "field 'ed_text'", EditText.class);
    }

    @Override
    public void unbind() {
        WageScaleActivity target = this.target;
        // A repeated unbind is rejected, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field releases the views. The activity must not use these fields
        // afterwards.
        target.iv_common_back = null;
        target.tv_common_title = null;
        target.at_wage_main = null;
        target.rl_show_pickerview = null;
        target.tv_Submit = null;
        target.ed_text = null;
    }
}
