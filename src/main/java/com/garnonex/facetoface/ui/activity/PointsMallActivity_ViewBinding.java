/*
 * Looks up each view field of a PointsMallActivity by id in a given root view and assigns it, then
 * clears those fields again on unbind.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class PointsMallActivity_ViewBinding implements Unbinder {
  private PointsMallActivity target;

  public PointsMallActivity_ViewBinding(PointsMallActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PointsMallActivity_ViewBinding(PointsMallActivity target, View source) {
    this.target = target;

    // The field description is passed so that a missing view or wrong type can be reported by
    // field name.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.rv_rules = Utils.findRequiredViewAsType(source, R.id.rv_rules, "field 'rv_rules'", RecyclerView.class);
    target.tv_my_credits = Utils.findRequiredViewAsType(source, R.id.tv_my_credits, "field 'tv_my_credits'", TextView.class);
    target.tv_record = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tv_record'", TextView.class);
    target.tv_exchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tv_exchange'", TextView.class);
  }

  @Override
  public void unbind() {
    PointsMallActivity target = this.target;
    // target is nulled on the first unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.rv_rules = null;
    target.tv_my_credits = null;
    target.tv_record = null;
    target.tv_exchange = null;
  }
}
