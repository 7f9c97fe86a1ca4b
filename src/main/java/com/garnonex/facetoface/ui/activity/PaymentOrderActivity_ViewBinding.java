/*
 * Attaches PaymentOrderActivity's five annotated view fields (back icon, title, pay text, order
 * number and actual price) by finding each view by id in a view tree. That tree is the activity's
 * decor view unless another source is given. Every lookup requires the view to exist and have the
 * stated type, or binding fails. unbind nulls those fields and drops the activity reference, and a
 * second call throws.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class PaymentOrderActivity_ViewBinding implements Unbinder {
  private PaymentOrderActivity target;

  @UiThread
  public PaymentOrderActivity_ViewBinding(PaymentOrderActivity target) {
    // The decor view lets the lookups search the whole window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentOrderActivity_ViewBinding(PaymentOrderActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_buttom_pay = Utils.findRequiredViewAsType(source, R.id.tv_buttom_pay, "field 'tv_buttom_pay'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_actual_price = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'tv_actual_price'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_buttom_pay = null;
    target.tv_number = null;
    target.tv_actual_price = null;
  }
}
