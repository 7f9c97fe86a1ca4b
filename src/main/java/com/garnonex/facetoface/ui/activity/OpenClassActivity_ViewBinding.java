/*
 * Connects the view fields of an OpenClassActivity to views in its layout and later releases them,
 * following Butter Knife's Unbinder contract. The constructors look up every view once by resource
 * id and assign it straight into the activity's fields, so the layout must already be inflated
 * when either one runs. unbind() is the only other entry point: it nulls those same fields and can
 * be called once per binding.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chenantao.autolayout.AutoRelativeLayout;
import com.garnonex.facetoface.R;

public class OpenClassActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); becoming null is what marks this binding as spent.
   */
  private OpenClassActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view has to be set
   * before this runs or the ids will not be found.
   */
  public OpenClassActivity_ViewBinding(OpenClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup checks that the id exists under source and casts the view to the field's type; the
   * quoted field name only feeds the error message if a view is missing or has the wrong type.
   */
  public OpenClassActivity_ViewBinding(OpenClassActivity target, View source) {
    this.target = target;

    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_right = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tv_common_right'", TextView.class);
    target.rl_onlive = Utils.findRequiredViewAsType(source, R.id.rl_onlive, "field 'rl_onlive'", RelativeLayout.class);
    target.rl_texun = Utils.findRequiredViewAsType(source, R.id.rl_texun, "field 'rl_texun'", RelativeLayout.class);
    target.tv_on_live = Utils.findRequiredViewAsType(source, R.id.tv_on_live, "field 'tv_on_live'", TextView.class);
    // Uses the untyped lookup because this field is declared as a plain View, so no cast is
    // applied.
    target.v_on_live_bt = Utils.findRequiredView(source, R.id.v_on_live_bt, "field 'v_on_live_bt'");
    target.tv_on_wangqi = Utils.findRequiredViewAsType(source, R.id.tv_on_wangqi, "field 'tv_on_wangqi'", TextView.class);
    target.v_on_wangqi_bt = Utils.findRequiredView(source, R.id.v_on_wangqi_bt, "field 'v_on_wangqi_bt'");
    target.rv_open_class = Utils.findRequiredViewAsType(source, R.id.rv_open_class, "field 'rv_open_class'", RecyclerView.class);
    // Bound as the autolayout library's relative layout rather than the platform one, so the
    // layout element must be of that type for the cast to succeed.
    target.layout_normal_data = Utils.findRequiredViewAsType(source, R.id.layout_normal_data, "field 'layout_normal_data'", AutoRelativeLayout.class);
    target.rv_texun = Utils.findRequiredViewAsType(source, R.id.rv_texun, "field 'rv_texun'", RecyclerView.class);
    target.ll_my_course_isshow = Utils.findRequiredViewAsType(source, R.id.ll_my_course_isshow, "field 'll_my_course_isshow'", LinearLayout.class);
    target.rl_pop_all = Utils.findRequiredViewAsType(source, R.id.rl_pop_all, "field 'rl_pop_all'", RelativeLayout.class);
    target.tv_pop_all = Utils.findRequiredViewAsType(source, R.id.tv_pop_all, "field 'tv_pop_all'", TextView.class);
    target.iv_pop_all = Utils.findRequiredViewAsType(source, R.id.iv_pop_all, "field 'iv_pop_all'", ImageView.class);
    target.rl_pop_jin = Utils.findRequiredViewAsType(source, R.id.rl_pop_jin, "field 'rl_pop_jin'", RelativeLayout.class);
    target.tv_pop_jin = Utils.findRequiredViewAsType(source, R.id.tv_pop_jin, "field 'tv_pop_jin'", TextView.class);
    target.iv_pop_jin = Utils.findRequiredViewAsType(source, R.id.iv_pop_jin, "field 'iv_pop_jin'", ImageView.class);
    target.rl_pop_wang = Utils.findRequiredViewAsType(source, R.id.rl_pop_wang, "field 'rl_pop_wang'", RelativeLayout.class);
    target.tv_pop_wang = Utils.findRequiredViewAsType(source, R.id.tv_pop_wang, "field 'tv_pop_wang'", TextView.class);
    target.iv_pop_wang = Utils.findRequiredViewAsType(source, R.id.iv_pop_wang, "field 'iv_pop_wang'", ImageView.class);
    target.v_dismiss = Utils.findRequiredView(source, R.id.v_dismiss, "field 'v_dismiss'");
    target.iv_course_packup = Utils.findRequiredViewAsType(source, R.id.iv_course_packup, "field 'iv_course_packup'", ImageView.class);
  }

  @Override
  public void unbind() {
    OpenClassActivity target = this.target;
    // A second unbind() finds target already null and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields are nulled means the guard above trips on any
    // repeat call.
    this.target = null;

    // After this point every bound field is null, so activity code that touches these views after
    // unbinding will hit a NullPointerException.
    target.tv_common_title = null;
    target.iv_common_back = null;
    target.tv_common_right = null;
    target.rl_onlive = null;
    target.rl_texun = null;
    target.tv_on_live = null;
    target.v_on_live_bt = null;
    target.tv_on_wangqi = null;
    target.v_on_wangqi_bt = null;
    target.rv_open_class = null;
    target.layout_normal_data = null;
    target.rv_texun = null;
    target.ll_my_course_isshow = null;
    target.rl_pop_all = null;
    target.tv_pop_all = null;
    target.iv_pop_all = null;
    target.rl_pop_jin = null;
    target.tv_pop_jin = null;
    target.iv_pop_jin = null;
    target.rl_pop_wang = null;
    target.tv_pop_wang = null;
    target.iv_pop_wang = null;
    target.v_dismiss = null;
    target.iv_course_packup = null;
  }
}
