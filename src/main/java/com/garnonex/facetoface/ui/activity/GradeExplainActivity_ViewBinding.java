/*
 * Connects GradeExplainActivity's four view fields to views looked up by id, and clears them on
 * unbind. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType throws if a view is missing or has another type, so a layout without any
 * of these ids fails here rather than later. unbind nulls every field so the activity drops its
 * view references.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class GradeExplainActivity_ViewBinding implements Unbinder {
  private GradeExplainActivity target;

  public GradeExplainActivity_ViewBinding(GradeExplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GradeExplainActivity_ViewBinding(GradeExplainActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_introduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tv_introduction'", TextView.class);
    target.rv_levelinfo_list = Utils.findRequiredViewAsType(source, R.id.rv_levelinfo_list, "field 'rv_levelinfo_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GradeExplainActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call sees null and stops.
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_introduction = null;
    target.rv_levelinfo_list = null;
  }
}
