/*
 * Fills and clears MeFragment's @BindView fields. The constructor looks up each id in the given
 * root view and assigns the view with its declared type, and unbind sets the same fields back to
 * null. The fields MeFragment finds itself, circleimageview and tv_gologin_me, are not touched
 * here. The constructor has to run before MeFragment.initView, which calls setOnClickListener on
 * these fields.
 */
package com.garnonex.facetoface.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind; a null value marks the bindings as
   * cleared.
   */
  private MeFragment target;

  /**
   * Each lookup goes through ButterKnife's findRequiredViewAsType, which throws an exception
   * naming the field when source lacks the id or the view has another type, so a layout mismatch
   * shows up at binding time rather than as a later null.
   */
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    target.iv_setting_me = Utils.findRequiredViewAsType(source, R.id.iv_setting_me, "field 'iv_setting_me'", ImageView.class);
    target.iv_message_me = Utils.findRequiredViewAsType(source, R.id.iv_message_me, "field 'iv_message_me'", ImageView.class);
    target.rel_study_me = Utils.findRequiredViewAsType(source, R.id.rel_study_me, "field 'rel_study_me'", LinearLayout.class);
    target.rel_download_me = Utils.findRequiredViewAsType(source, R.id.rel_download_me, "field 'rel_download_me'", LinearLayout.class);
    target.rel_videoback_me = Utils.findRequiredViewAsType(source, R.id.rel_videoback_me, "field 'rel_videoback_me'", LinearLayout.class);
    target.rel_order_me = Utils.findRequiredViewAsType(source, R.id.rel_order_me, "field 'rel_order_me'", LinearLayout.class);
    target.rel_coupon_me = Utils.findRequiredViewAsType(source, R.id.rel_coupon_me, "field 'rel_coupon_me'", LinearLayout.class);
    target.rel_agreement_me = Utils.findRequiredViewAsType(source, R.id.rel_agreement_me, "field 'rel_agreement_me'", LinearLayout.class);
    // Looked up as a RelativeLayout to match its field, while the other rows are LinearLayouts;
    // changing the layout type of this row without changing the field breaks the cast.
    target.rel_collection_me = Utils.findRequiredViewAsType(source, R.id.rel_collection_me, "field 'rel_collection_me'", RelativeLayout.class);
    target.rel_about_us_setting = Utils.findRequiredViewAsType(source, R.id.rel_about_us_setting, "field 'rel_about_us_setting'", LinearLayout.class);
    target.rel_my_feedback = Utils.findRequiredViewAsType(source, R.id.rel_my_feedback, "field 'rel_my_feedback'", LinearLayout.class);
    target.rel_about_user_lianxi_setting = Utils.findRequiredViewAsType(source, R.id.rel_about_user_lianxi_setting, "field 'rel_about_user_lianxi_setting'", LinearLayout.class);
    target.rel_grade_setting = Utils.findRequiredViewAsType(source, R.id.rel_grade_setting, "field 'rel_grade_setting'", LinearLayout.class);
    target.ll_sharing = Utils.findRequiredViewAsType(source, R.id.ll_sharing, "field 'll_sharing'", LinearLayout.class);
    target.ll_mymandate = Utils.findRequiredViewAsType(source, R.id.ll_mymandate, "field 'll_mymandate'", LinearLayout.class);
    target.ll_invitation = Utils.findRequiredViewAsType(source, R.id.ll_invitation, "field 'll_invitation'", LinearLayout.class);
    target.ll_integralintegral = Utils.findRequiredViewAsType(source, R.id.ll_integralintegral, "field 'll_integralintegral'", LinearLayout.class);
    target.iv_index = Utils.findRequiredViewAsType(source, R.id.iv_index, "field 'iv_index'", ImageView.class);
    target.rel_my_helpcentres = Utils.findRequiredViewAsType(source, R.id.rel_my_helpcentres, "field 'rel_my_helpcentres'", LinearLayout.class);
    target.ll_questionnairesurvey = Utils.findRequiredViewAsType(source, R.id.ll_questionnairesurvey, "field 'll_questionnairesurvey'", LinearLayout.class);
    target.ll_mianfeishiting = Utils.findRequiredViewAsType(source, R.id.ll_mianfeishiting, "field 'll_mianfeishiting'", LinearLayout.class);
    target.ll_user_info = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'll_user_info'", LinearLayout.class);
    target.ll_persona = Utils.findRequiredViewAsType(source, R.id.ll_persona, "field 'll_persona'", LinearLayout.class);
    target.ll_live_test = Utils.findRequiredViewAsType(source, R.id.ll_live_test, "field 'll_live_test'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // unbind may run only once per binding; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the fragment reachable for the field resets below after the instance
    // field has been cleared.
    this.target = null;

    target.iv_setting_me = null;
    target.iv_message_me = null;
    target.rel_study_me = null;
    target.rel_download_me = null;
    target.rel_videoback_me = null;
    target.rel_order_me = null;
    target.rel_coupon_me = null;
    target.rel_agreement_me = null;
    target.rel_collection_me = null;
    target.rel_about_us_setting = null;
    target.rel_my_feedback = null;
    target.rel_about_user_lianxi_setting = null;
    target.rel_grade_setting = null;
    target.ll_sharing = null;
    target.ll_mymandate = null;
    target.ll_invitation = null;
    target.ll_integralintegral = null;
    target.iv_index = null;
    target.rel_my_helpcentres = null;
    target.ll_questionnairesurvey = null;
    target.ll_mianfeishiting = null;
    target.ll_user_info = null;
    target.ll_persona = null;
    target.ll_live_test = null;
  }
}
