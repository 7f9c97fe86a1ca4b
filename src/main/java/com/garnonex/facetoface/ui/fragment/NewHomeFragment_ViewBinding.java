/*
 * Connects each view field of a NewHomeFragment to the matching view inside a given root view, and
 * later clears those fields. The constructor looks up every id in source with Butterknife's
 * required-view helpers and writes each result straight into the fragment's fields. The fragment
 * must therefore declare each field with a type that the found view can be cast to. unbind drops
 * the fragment reference first and then nulls the same fields, so it may run only once per binding
 * object.
 */
package com.garnonex.facetoface.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chenantao.autolayout.AutoLinearLayout;
import com.garnonex.facetoface.R;

public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here. It is set in the constructor and reset to null by
   * unbind, which uses that null to detect a second call.
   */
  private NewHomeFragment target;

  /**
   * Lookups run in order and stop at the first failure. If an id is absent from source, or the
   * view is not the requested class, Butterknife throws IllegalStateException naming the quoted
   * field, and the fields before it stay assigned.
   */
  public NewHomeFragment_ViewBinding(NewHomeFragment target, View source) {
    this.target = target;

    target.iv_abs_huoke = Utils.findRequiredViewAsType(source, R.id.iv_abs_huoke, "field 'iv_abs_huoke'", ImageView.class);
    target.ll_techer_group = Utils.findRequiredViewAsType(source, R.id.ll_techer_group, "field 'll_techer_group'", LinearLayout.class);
    target.rv_techer_info = Utils.findRequiredViewAsType(source, R.id.rv_techer_info, "field 'rv_techer_info'", RecyclerView.class);
    target.ll_wmt_info = Utils.findRequiredViewAsType(source, R.id.ll_wmt_info, "field 'll_wmt_info'", LinearLayout.class);
    target.iv_intr_pic = Utils.findRequiredViewAsType(source, R.id.iv_intr_pic, "field 'iv_intr_pic'", ImageView.class);
    target.iv_cous_pic = Utils.findRequiredViewAsType(source, R.id.iv_cous_pic, "field 'iv_cous_pic'", ImageView.class);
    target.iv_video_pic = Utils.findRequiredViewAsType(source, R.id.iv_video_pic, "field 'iv_video_pic'", ImageView.class);
    target.rl_intr_group = Utils.findRequiredViewAsType(source, R.id.rl_intr_group, "field 'rl_intr_group'", RelativeLayout.class);
    target.rl_cous_group = Utils.findRequiredViewAsType(source, R.id.rl_cous_group, "field 'rl_cous_group'", RelativeLayout.class);
    target.rl_video_group = Utils.findRequiredViewAsType(source, R.id.rl_video_group, "field 'rl_video_group'", RelativeLayout.class);
    target.ll_freecous = Utils.findRequiredViewAsType(source, R.id.ll_freecous, "field 'll_freecous'", LinearLayout.class);
    target.ll_hotcous = Utils.findRequiredViewAsType(source, R.id.ll_hotcous, "field 'll_hotcous'", LinearLayout.class);
    target.tv_hotcous = Utils.findRequiredViewAsType(source, R.id.tv_hotcous, "field 'tv_hotcous'", TextView.class);
    // Fields such as v_hotcous are fetched with findRequiredView, which only checks that the view
    // exists and returns it as a plain View without any cast.
    target.v_hotcous = Utils.findRequiredView(source, R.id.v_hotcous, "field 'v_hotcous'");
    target.ll_selectedcous = Utils.findRequiredViewAsType(source, R.id.ll_selectedcous, "field 'll_selectedcous'", LinearLayout.class);
    target.tv_selectedcous = Utils.findRequiredViewAsType(source, R.id.tv_selectedcous, "field 'tv_selectedcous'", TextView.class);
    target.v_selectedcous = Utils.findRequiredView(source, R.id.v_selectedcous, "field 'v_selectedcous'");
    target.tv_freecous = Utils.findRequiredViewAsType(source, R.id.tv_freecous, "field 'tv_freecous'", TextView.class);
    target.v_freecous = Utils.findRequiredView(source, R.id.v_freecous, "field 'v_freecous'");
    target.rv_home_course = Utils.findRequiredViewAsType(source, R.id.rv_home_course, "field 'rv_home_course'", RecyclerView.class);
    target.rl_fifty_tese = Utils.findRequiredViewAsType(source, R.id.rl_fifty_tese, "field 'rl_fifty_tese'", RelativeLayout.class);
    target.rl_fifty_notes = Utils.findRequiredViewAsType(source, R.id.rl_fifty_notes, "field 'rl_fifty_notes'", RelativeLayout.class);
    target.tv_notes_unm = Utils.findRequiredViewAsType(source, R.id.tv_notes_unm, "field 'tv_notes_unm'", TextView.class);
    target.tv_test_num = Utils.findRequiredViewAsType(source, R.id.tv_test_num, "field 'tv_test_num'", TextView.class);
    target.rb_home_interest_more = Utils.findRequiredViewAsType(source, R.id.rb_home_interest_more, "field 'rb_home_interest_more'", RadioButton.class);
    target.rv_home_interest_course = Utils.findRequiredViewAsType(source, R.id.rv_home_interest_course, "field 'rv_home_interest_course'", RecyclerView.class);
    target.ll_voice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'll_voice'", LinearLayout.class);
    target.tv_voice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tv_voice'", TextView.class);
    target.v_voice = Utils.findRequiredView(source, R.id.v_voice, "field 'v_voice'");
    target.ll_comic = Utils.findRequiredViewAsType(source, R.id.ll_comic, "field 'll_comic'", LinearLayout.class);
    target.tv_comic = Utils.findRequiredViewAsType(source, R.id.tv_comic, "field 'tv_comic'", TextView.class);
    target.v_comic = Utils.findRequiredView(source, R.id.v_comic, "field 'v_comic'");
    // AutoLinearLayout comes from the autolayout library, so the layout must use that class at
    // auto_ll_quwei or the type check fails.
    target.auto_ll_quwei = Utils.findRequiredViewAsType(source, R.id.auto_ll_quwei, "field 'auto_ll_quwei'", AutoLinearLayout.class);
    target.ll_japanese_opera = Utils.findRequiredViewAsType(source, R.id.ll_japanese_opera, "field 'll_japanese_opera'", LinearLayout.class);
    // The field name and the id differ here: tv_voitv_japanese_operace is filled from
    // R.id.tv_japanese_opera. The quoted error text uses the field name, so renaming either side
    // means editing this line.
    target.tv_voitv_japanese_operace = Utils.findRequiredViewAsType(source, R.id.tv_japanese_opera, "field 'tv_voitv_japanese_operace'", TextView.class);
    target.v_japanese_opera = Utils.findRequiredView(source, R.id.v_japanese_opera, "field 'v_japanese_opera'");
    target.ll_to_update = Utils.findRequiredViewAsType(source, R.id.ll_to_update, "field 'll_to_update'", LinearLayout.class);
    target.ll_interest_update = Utils.findRequiredViewAsType(source, R.id.ll_interest_update, "field 'll_interest_update'", LinearLayout.class);
    target.iv_task = Utils.findRequiredViewAsType(source, R.id.iv_task, "field 'iv_task'", ImageView.class);
    target.rb_home_techer_more = Utils.findRequiredViewAsType(source, R.id.rb_home_techer_more, "field 'rb_home_techer_more'", RadioButton.class);
  }

  @Override
  public void unbind() {
    // The reference is copied to a local before clearing, so the field resets below can still
    // reach the fragment after this.target is reset.
    NewHomeFragment target = this.target;
    // A second unbind on the same object throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's hold on the released views while the fragment itself
    // lives on, and any later use of a field fails with a NullPointerException. This list must
    // mirror the constructor's so that no bound view is left referenced.
    target.iv_abs_huoke = null;
    target.ll_techer_group = null;
    target.rv_techer_info = null;
    target.ll_wmt_info = null;
    target.iv_intr_pic = null;
    target.iv_cous_pic = null;
    target.iv_video_pic = null;
    target.rl_intr_group = null;
    target.rl_cous_group = null;
    target.rl_video_group = null;
    target.ll_freecous = null;
    target.ll_hotcous = null;
    target.tv_hotcous = null;
    target.v_hotcous = null;
    target.ll_selectedcous = null;
    target.tv_selectedcous = null;
    target.v_selectedcous = null;
    target.tv_freecous = null;
    target.v_freecous = null;
    target.rv_home_course = null;
    target.rl_fifty_tese = null;
    target.rl_fifty_notes = null;
    target.tv_notes_unm = null;
    target.tv_test_num = null;
    target.rb_home_interest_more = null;
    target.rv_home_interest_course = null;
    target.ll_voice = null;
    target.tv_voice = null;
    target.v_voice = null;
    target.ll_comic = null;
    target.tv_comic = null;
    target.v_comic = null;
    target.auto_ll_quwei = null;
    target.ll_japanese_opera = null;
    target.tv_voitv_japanese_operace = null;
    target.v_japanese_opera = null;
    target.ll_to_update = null;
    target.ll_interest_update = null;
    target.iv_task = null;
    target.rb_home_techer_more = null;
  }
}
