/*
 * Binds the three views OrderAllFragment needs from a root view: the order list, the empty-state
 * layout and its message text. unbind nulls them again. A missing id or a view of another class
 * makes the constructor throw IllegalStateException. Calling unbind twice also throws, because the
 * target reference is cleared on the first call.
 */
package com.garnonex.facetoface.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chenantao.autolayout.AutoRelativeLayout;
import com.garnonex.facetoface.R;

public class OrderAllFragment_ViewBinding implements Unbinder {
  private OrderAllFragment target;

  public OrderAllFragment_ViewBinding(OrderAllFragment target, View source) {
    this.target = target;

    target.rv_order_all = Utils.findRequiredViewAsType(source, R.id.rv_order_all, "field 'rv_order_all'", RecyclerView.class);
    target.layout_normal_data = Utils.findRequiredViewAsType(source, R.id.layout_normal_data, "field 'layout_normal_data'", AutoRelativeLayout.class);
    target.tv_normal_data = Utils.findRequiredViewAsType(source, R.id.tv_normal_data, "field 'tv_normal_data'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_order_all = null;
    target.layout_normal_data = null;
    target.tv_normal_data = null;
  }
}
