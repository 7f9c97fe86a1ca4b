/*
 * Connects GradetestActivity's three view fields to views found by id in the given root, and nulls
 * them again in unbind. The one-argument constructor uses the activity window's decor view as the
 * root. A missing view or a view of the wrong type throws during construction.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class GradetestActivity_ViewBinding implements Unbinder {
  private GradetestActivity target;

  public GradetestActivity_ViewBinding(GradetestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GradetestActivity_ViewBinding(GradetestActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.grade_tv_bottom = Utils.findRequiredViewAsType(source, R.id.grade_tv_bottom, "field 'grade_tv_bottom'", TextView.class);
  }

  @Override
  public void unbind() {
    GradetestActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.grade_tv_bottom = null;
  }
}
