/*
 * Fills LoginActivity's four annotated view fields from a source view, by default the window's
 * decor view. Each lookup casts to the field's type, one of them AutoLinearLayout, and fails at
 * bind time with the field's name if the view is missing. unbind sets the fields to null and drops
 * target, so a second unbind throws IllegalStateException.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chenantao.autolayout.AutoLinearLayout;
import com.garnonex.facetoface.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.ll_login_three = Utils.findRequiredViewAsType(source, R.id.ll_login_three, "field 'll_login_three'", AutoLinearLayout.class);
    target.iv_ck = Utils.findRequiredViewAsType(source, R.id.iv_ck, "field 'iv_ck'", ImageView.class);
    target.tv_ys = Utils.findRequiredViewAsType(source, R.id.tv_ys, "field 'tv_ys'", TextView.class);
    target.tv_register_a = Utils.findRequiredViewAsType(source, R.id.tv_register_a, "field 'tv_register_a'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the null check above.
    this.target = null;

    target.ll_login_three = null;
    target.iv_ck = null;
    target.tv_ys = null;
    target.tv_register_a = null;
  }
}
