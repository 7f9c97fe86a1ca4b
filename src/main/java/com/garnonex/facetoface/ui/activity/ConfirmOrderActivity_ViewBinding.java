/*
 * Connects ConfirmOrderActivity's annotated view fields to its layout. Each field is looked up by
 * id in the given source view, or in the window's decor view for the one-argument constructor, and
 * unbind clears the same fields again.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Uses the decor view, so the activity's content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // stated class, so a layout that drops any of these ids fails here at bind time.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.iv_confirm_picture = Utils.findRequiredViewAsType(source, R.id.iv_confirm_picture, "field 'iv_confirm_picture'", ImageView.class);
    target.tv_confirm_title = Utils.findRequiredViewAsType(source, R.id.tv_confirm_title, "field 'tv_confirm_title'", TextView.class);
    target.tv_confirm_actual_price = Utils.findRequiredViewAsType(source, R.id.tv_confirm_actual_price, "field 'tv_confirm_actual_price'", TextView.class);
    target.tv_buttom_price = Utils.findRequiredViewAsType(source, R.id.tv_buttom_price, "field 'tv_buttom_price'", TextView.class);
    target.tv_courseorder = Utils.findRequiredViewAsType(source, R.id.tv_courseorder, "field 'tv_courseorder'", TextView.class);
    target.ed_student_name = Utils.findRequiredViewAsType(source, R.id.ed_student_name, "field 'ed_student_name'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.all_card = Utils.findRequiredViewAsType(source, R.id.all_card, "field 'all_card'", RelativeLayout.class);
    target.all_cash_card = Utils.findRequiredViewAsType(source, R.id.all_cash_card, "field 'all_cash_card'", RelativeLayout.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.tv_cash_5 = Utils.findRequiredViewAsType(source, R.id.tv_cash_5, "field 'tv_cash_5'", TextView.class);
    target.tv_xieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tv_xieyi'", TextView.class);
    // The field iv_true_xieyi is filled from R.id.tv_true_xieyi and typed as TextView, matching
    // its declaration rather than its prefix.
    target.iv_true_xieyi = Utils.findRequiredViewAsType(source, R.id.tv_true_xieyi, "field 'iv_true_xieyi'", TextView.class);
    target.tv_tosmss = Utils.findRequiredViewAsType(source, R.id.tv_tosmss, "field 'tv_tosmss'", TextView.class);
    target.ll_is_show = Utils.findRequiredViewAsType(source, R.id.ll_is_show, "field 'll_is_show'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second unbind throws, because the first sets target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so the activity must not
    // touch them after this.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.iv_confirm_picture = null;
    target.tv_confirm_title = null;
    target.tv_confirm_actual_price = null;
    target.tv_buttom_price = null;
    target.tv_courseorder = null;
    target.ed_student_name = null;
    target.ed_phone = null;
    target.all_card = null;
    target.all_cash_card = null;
    target.tv5 = null;
    target.tv_cash_5 = null;
    target.tv_xieyi = null;
    target.iv_true_xieyi = null;
    target.tv_tosmss = null;
    target.ll_is_show = null;
  }
}
