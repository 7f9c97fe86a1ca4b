/*
 * Binds FreestudyActivity's view fields by id and clears them again, using ButterKnife's helpers.
 * The constructor looks up each view in the given source, which defaults to the window's decor
 * view, and assigns it to the matching field with a type check. unbind clears the stored target
 * and then every field, and may only run once per binding.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class FreestudyActivity_ViewBinding implements Unbinder {
  private FreestudyActivity target;

  public FreestudyActivity_ViewBinding(FreestudyActivity target) {
    // Without an explicit source, the lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public FreestudyActivity_ViewBinding(FreestudyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if a view is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.iv_banner_img = Utils.findRequiredViewAsType(source, R.id.iv_banner_img, "field 'iv_banner_img'", ImageView.class);
    target.rv_free_list = Utils.findRequiredViewAsType(source, R.id.rv_free_list, "field 'rv_free_list'", RecyclerView.class);
    target.rv_pay_list = Utils.findRequiredViewAsType(source, R.id.rv_pay_list, "field 'rv_pay_list'", RecyclerView.class);
    // The field named tv_free_type is bound to the view with id rb_free_type; the same pattern
    // applies to tv_pay_type on the next line.
    target.tv_free_type = Utils.findRequiredViewAsType(source, R.id.rb_free_type, "field 'tv_free_type'", RadioButton.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.rb_pay_type, "field 'tv_pay_type'", RadioButton.class);
  }

  @Override
  public void unbind() {
    FreestudyActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops this binding's references to the views, so the activity no longer
    // holds them after unbind.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.iv_banner_img = null;
    target.rv_free_list = null;
    target.rv_pay_list = null;
    target.tv_free_type = null;
    target.tv_pay_type = null;
  }
}
