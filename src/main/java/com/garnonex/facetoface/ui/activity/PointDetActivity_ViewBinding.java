/*
 * Binds the five view fields of PointDetActivity by id, searching the decor view when only the
 * activity is given, and clears them in unbind. Each lookup names its field for the error raised
 * when a required view is missing or has another type.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class PointDetActivity_ViewBinding implements Unbinder {
  private PointDetActivity target;

  public PointDetActivity_ViewBinding(PointDetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PointDetActivity_ViewBinding(PointDetActivity target, View source) {
    this.target = target;

    target.tv_get_point = Utils.findRequiredViewAsType(source, R.id.tv_get_point, "field 'tv_get_point'", TextView.class);
    target.tv_select_goods = Utils.findRequiredViewAsType(source, R.id.tv_select_goods, "field 'tv_select_goods'", TextView.class);
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
  }

  @Override
  public void unbind() {
    PointDetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a repeated unbind throws IllegalStateException at the
    // check above.
    this.target = null;

    target.tv_get_point = null;
    target.tv_select_goods = null;
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_point = null;
  }
}
