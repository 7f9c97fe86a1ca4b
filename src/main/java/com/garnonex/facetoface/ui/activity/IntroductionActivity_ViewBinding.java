/*
 * Connects IntroductionActivity's fields to the views in its layout and later clears them again. A
 * constructor looks up each id under a root view, checks the view's type where a type is given,
 * and stores it in the matching field of the activity. unbind() reverses this by nulling every
 * field and dropping the stored activity. Binding must happen after the layout exists, because
 * each lookup is required, and unbind may run only once per binding object.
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

public class IntroductionActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind() can reach the same activity; a null here marks the binding as already
   * cleared.
   */
  private IntroductionActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs or the lookups fail.
   */
  public IntroductionActivity_ViewBinding(IntroductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is searched under source, in the order listed; the quoted field text is used only to
   * describe the field in the error raised when a view is missing or has the wrong type.
   */
  public IntroductionActivity_ViewBinding(IntroductionActivity target, View source) {
    this.target = target;

    // With findRequiredViewAsType, a missing id or a view of another class raises an exception
    // instead of leaving the field null, so every later field stays unset after the first failure.
    target.introductionmain = Utils.findRequiredViewAsType(source, R.id.introductionmain, "field 'introductionmain'", AutoRelativeLayout.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.rv_introduction = Utils.findRequiredViewAsType(source, R.id.rv_introduction, "field 'rv_introduction'", RecyclerView.class);
    target.rv_course_info = Utils.findRequiredViewAsType(source, R.id.rv_course_info, "field 'rv_course_info'", RecyclerView.class);
    target.rl_introduction_future = Utils.findRequiredViewAsType(source, R.id.rl_introduction_future, "field 'rl_introduction_future'", RelativeLayout.class);
    target.rl_introduction_details = Utils.findRequiredViewAsType(source, R.id.rl_introduction_details, "field 'rl_introduction_details'", RelativeLayout.class);
    target.tv_future_course = Utils.findRequiredViewAsType(source, R.id.tv_future_course, "field 'tv_future_course'", TextView.class);
    // findRequiredView skips the type check, so this field and the other view_* fields are bound
    // as plain View; only their presence is required.
    target.view_future_rag = Utils.findRequiredView(source, R.id.view_future_rag, "field 'view_future_rag'");
    target.tv_future_det = Utils.findRequiredViewAsType(source, R.id.tv_future_det, "field 'tv_future_det'", TextView.class);
    target.view_future_left = Utils.findRequiredView(source, R.id.view_future_left, "field 'view_future_left'");
    target.ll_introduction_r_group = Utils.findRequiredViewAsType(source, R.id.ll_introduction_r_group, "field 'll_introduction_r_group'", LinearLayout.class);
    target.ll_introduction_l_group = Utils.findRequiredViewAsType(source, R.id.ll_introduction_l_group, "field 'll_introduction_l_group'", LinearLayout.class);
    target.tv_consulting_service = Utils.findRequiredViewAsType(source, R.id.tv_consulting_service, "field 'tv_consulting_service'", TextView.class);
    target.tv_show_pop = Utils.findRequiredViewAsType(source, R.id.tv_show_pop, "field 'tv_show_pop'", TextView.class);
    target.rl_introduction_major = Utils.findRequiredViewAsType(source, R.id.rl_introduction_major, "field 'rl_introduction_major'", RelativeLayout.class);
    target.rl_introduction_expand = Utils.findRequiredViewAsType(source, R.id.rl_introduction_expand, "field 'rl_introduction_expand'", RelativeLayout.class);
    target.rl_introduction_app = Utils.findRequiredViewAsType(source, R.id.rl_introduction_app, "field 'rl_introduction_app'", RelativeLayout.class);
    target.view_introduction_major_ind = Utils.findRequiredView(source, R.id.view_introduction_major_ind, "field 'view_introduction_major_ind'");
    target.view_introduction_expand_ind = Utils.findRequiredView(source, R.id.view_introduction_expand_ind, "field 'view_introduction_expand_ind'");
    target.view_introduction_app_ind = Utils.findRequiredView(source, R.id.view_introduction_app_ind, "field 'view_introduction_app_ind'");
    // Three RecyclerViews are bound in total: rv_introduction, rv_course_info and this one.
    target.rv_bottom_info = Utils.findRequiredViewAsType(source, R.id.rv_bottom_info, "field 'rv_bottom_info'", RecyclerView.class);
    target.iv_introdu_img1 = Utils.findRequiredViewAsType(source, R.id.iv_introdu_img1, "field 'iv_introdu_img1'", ImageView.class);
    target.iv_indrodu_img2 = Utils.findRequiredViewAsType(source, R.id.iv_indrodu_img2, "field 'iv_indrodu_img2'", ImageView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.tv_nodata_info = Utils.findRequiredViewAsType(source, R.id.tv_nodata_info, "field 'tv_nodata_info'", TextView.class);
  }

  @Override
  public void unbind() {
    IntroductionActivity target = this.target;
    // A second call throws because the line below already nulled target during the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding object keeps nothing
    // of the activity once this method finishes.
    this.target = null;

    // Setting each field to null stops the activity from holding onto its views; code that reads
    // these fields after unbind() gets null.
    target.introductionmain = null;
    target.tv_common_title = null;
    target.iv_common_back = null;
    target.rv_introduction = null;
    target.rv_course_info = null;
    target.rl_introduction_future = null;
    target.rl_introduction_details = null;
    target.tv_future_course = null;
    target.view_future_rag = null;
    target.tv_future_det = null;
    target.view_future_left = null;
    target.ll_introduction_r_group = null;
    target.ll_introduction_l_group = null;
    target.tv_consulting_service = null;
    target.tv_show_pop = null;
    target.rl_introduction_major = null;
    target.rl_introduction_expand = null;
    target.rl_introduction_app = null;
    target.view_introduction_major_ind = null;
    target.view_introduction_expand_ind = null;
    target.view_introduction_app_ind = null;
    target.rv_bottom_info = null;
    target.iv_introdu_img1 = null;
    target.iv_indrodu_img2 = null;
    target.ll_no_data = null;
    target.tv_nodata_info = null;
  }
}
