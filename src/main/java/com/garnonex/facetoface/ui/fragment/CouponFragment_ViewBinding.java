/*
 * Looks up CouponFragment's list, empty-state text and empty-state layout by id in the given root
 * view; unbind clears those fields so the fragment stops referencing them.
 */
package com.garnonex.facetoface.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chenantao.autolayout.AutoRelativeLayout;
import com.garnonex.facetoface.R;

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  public CouponFragment_ViewBinding(CouponFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type.
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
    target.tvNormalData = Utils.findRequiredViewAsType(source, R.id.tv_normal_data, "field 'tvNormalData'", TextView.class);
    target.layoutNormalData = Utils.findRequiredViewAsType(source, R.id.layout_normal_data, "field 'layoutNormalData'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    CouponFragment target = this.target;
    // A second call throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCoupon = null;
    target.tvNormalData = null;
    target.layoutNormalData = null;
  }
}
