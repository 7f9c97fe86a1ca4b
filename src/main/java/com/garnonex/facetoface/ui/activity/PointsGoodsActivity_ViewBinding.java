/*
 * Binds PointsGoodsActivity's twelve annotated view fields. Each constructor looks up every id in
 * the given root view and casts it to the field's type. unbind sets every one of those fields back
 * to null.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class PointsGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private PointsGoodsActivity target;

  /**
   * Uses the activity window's decor view as the search root, so the activity's layout must
   * already be set when this runs.
   */
  public PointsGoodsActivity_ViewBinding(PointsGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required, and the quoted field name labels the failure when an id is absent or
   * has the wrong view type.
   */
  public PointsGoodsActivity_ViewBinding(PointsGoodsActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.iv_points_pic = Utils.findRequiredViewAsType(source, R.id.iv_points_pic, "field 'iv_points_pic'", ImageView.class);
    target.ll_open_record = Utils.findRequiredViewAsType(source, R.id.ll_open_record, "field 'll_open_record'", LinearLayout.class);
    target.ll_points_detailed = Utils.findRequiredViewAsType(source, R.id.ll_points_detailed, "field 'll_points_detailed'", LinearLayout.class);
    target.iv_task_pic = Utils.findRequiredViewAsType(source, R.id.iv_task_pic, "field 'iv_task_pic'", ImageView.class);
    target.iv_zhuanti_pic = Utils.findRequiredViewAsType(source, R.id.iv_zhuanti_pic, "field 'iv_zhuanti_pic'", ImageView.class);
    // The field name tv_my_creditsl differs from its id tv_my_credits; each must keep matching
    // what the activity and the layout declare.
    target.tv_my_creditsl = Utils.findRequiredViewAsType(source, R.id.tv_my_credits, "field 'tv_my_creditsl'", TextView.class);
    target.iv_goods_abs = Utils.findRequiredViewAsType(source, R.id.iv_goods_abs, "field 'iv_goods_abs'", ImageView.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    target.tv_validity_title = Utils.findRequiredViewAsType(source, R.id.tv_validity_title, "field 'tv_validity_title'", TextView.class);
    target.tv_exchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tv_exchange'", TextView.class);
  }

  @Override
  public void unbind() {
    PointsGoodsActivity target = this.target;
    // A second unbind call throws instead of succeeding silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the bound views.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.iv_points_pic = null;
    target.ll_open_record = null;
    target.ll_points_detailed = null;
    target.iv_task_pic = null;
    target.iv_zhuanti_pic = null;
    target.tv_my_creditsl = null;
    target.iv_goods_abs = null;
    target.tv_describe = null;
    target.tv_validity_title = null;
    target.tv_exchange = null;
  }
}
