/*
 * Binds three views of a SelectTeacherActivity into its fields when constructed and sets them back
 * to null on unbind. The one-argument constructor searches from the activity's window decor view,
 * so the content view must already be set.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chenantao.autolayout.AutoLinearLayout;
import com.garnonex.facetoface.R;

public class SelectTeacherActivity_ViewBinding implements Unbinder {
    private SelectTeacherActivity target;

    public SelectTeacherActivity_ViewBinding(SelectTeacherActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectTeacherActivity_ViewBinding(SelectTeacherActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field in that error.
        target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
        target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
        target.allZixun = Utils.findRequiredViewAsType(source, R.id.all_zixun, "field 'allZixun'", AutoLinearLayout.class);
    }

    @Override
    public void unbind() {
        SelectTeacherActivity target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvItem = null;
        target.btnSure = null;
        target.allZixun = null;
    }
}
