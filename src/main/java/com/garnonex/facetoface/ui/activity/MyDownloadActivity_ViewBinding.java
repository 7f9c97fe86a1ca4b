/*
 * Ties the fields of a MyDownloadActivity to the views in its layout, and later releases them. The
 * one-argument constructor searches the activity's window decor view by handing it to the
 * two-argument constructor. That constructor finds each id under the root and casts it to the
 * field's class, throwing an exception that names the field if a view is absent or has the wrong
 * class. unbind works only once: it drops the stored activity, then sets every bound field to
 * null.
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

import com.garnonex.facetoface.R;

/**
 * Keeps one activity reference between binding and unbinding; that reference is its only state.
 */
public class MyDownloadActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeat unbind is detected.
   */
  private MyDownloadActivity target;

  /**
   * The decor view covers the whole window, so binding must follow setting the content view, or
   * the first required lookup throws.
   */
  public MyDownloadActivity_ViewBinding(MyDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must contain every id below. Lookups run in order, and the first failure stops
   * construction with an IllegalStateException.
   */
  public MyDownloadActivity_ViewBinding(MyDownloadActivity target, View source) {
    this.target = target;

    // tv_common_title and iv_common_back are found the same way as the rest, so the layout this
    // activity uses must include both ids.
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    // Five separate RecyclerView fields are bound from rv_download to rv_tuoz_download; each id
    // must map to a RecyclerView, or a subclass of it, in the layout.
    target.rv_download = Utils.findRequiredViewAsType(source, R.id.rv_download, "field 'rv_download'", RecyclerView.class);
    target.rv_playbackdownload = Utils.findRequiredViewAsType(source, R.id.rv_playbackdownload, "field 'rv_playbackdownload'", RecyclerView.class);
    target.rv_gkk_download = Utils.findRequiredViewAsType(source, R.id.rv_gkk_download, "field 'rv_gkk_download'", RecyclerView.class);
    target.rv_app_download = Utils.findRequiredViewAsType(source, R.id.rv_app_download, "field 'rv_app_download'", RecyclerView.class);
    target.rv_tuoz_download = Utils.findRequiredViewAsType(source, R.id.rv_tuoz_download, "field 'rv_tuoz_download'", RecyclerView.class);
    // view__left_27a and view__r_27a come back as plain View, so any widget class under these ids
    // passes without a cast.
    target.view__left_27a = Utils.findRequiredView(source, R.id.view__left_27a, "field 'view__left_27a'");
    target.view__r_27a = Utils.findRequiredView(source, R.id.view__r_27a, "field 'view__r_27a'");
    target.rl_r_gkk = Utils.findRequiredViewAsType(source, R.id.rl_r_gkk, "field 'rl_r_gkk'", RelativeLayout.class);
    target.ll_course_th_left = Utils.findRequiredViewAsType(source, R.id.ll_course_th_left, "field 'll_course_th_left'", LinearLayout.class);
    target.ll_course_th_right = Utils.findRequiredViewAsType(source, R.id.ll_course_th_right, "field 'll_course_th_right'", LinearLayout.class);
    // tv_select_class_type and tv_select_open_type are TextView lookups; a layout using another
    // widget class for either id would make the cast fail.
    target.tv_select_class_type = Utils.findRequiredViewAsType(source, R.id.tv_select_class_type, "field 'tv_select_class_type'", TextView.class);
    target.tv_select_open_type = Utils.findRequiredViewAsType(source, R.id.tv_select_open_type, "field 'tv_select_open_type'", TextView.class);
    target.iv_course_packup = Utils.findRequiredViewAsType(source, R.id.iv_course_packup, "field 'iv_course_packup'", ImageView.class);
    target.iv_open_packup = Utils.findRequiredViewAsType(source, R.id.iv_open_packup, "field 'iv_open_packup'", ImageView.class);
    // ll_my_course_isshow and ll_my_open_isshow must be LinearLayout instances, or subclasses of
    // it, in the layout.
    target.ll_my_course_isshow = Utils.findRequiredViewAsType(source, R.id.ll_my_course_isshow, "field 'll_my_course_isshow'", LinearLayout.class);
    // Every rl_, tv_ and iv_ entry from here down to iv_texun_courses is required and typed, so
    // each of those ids must be present with a matching class.
    target.rl_major_courses = Utils.findRequiredViewAsType(source, R.id.rl_major_courses, "field 'rl_major_courses'", RelativeLayout.class);
    target.tv_major_courses = Utils.findRequiredViewAsType(source, R.id.tv_major_courses, "field 'tv_major_courses'", TextView.class);
    target.iv_major_courses = Utils.findRequiredViewAsType(source, R.id.iv_major_courses, "field 'iv_major_courses'", ImageView.class);
    target.rl_app_courses = Utils.findRequiredViewAsType(source, R.id.rl_app_courses, "field 'rl_app_courses'", RelativeLayout.class);
    target.tv_app_courses = Utils.findRequiredViewAsType(source, R.id.tv_app_courses, "field 'tv_app_courses'", TextView.class);
    target.iv_app_courses = Utils.findRequiredViewAsType(source, R.id.iv_app_courses, "field 'iv_app_courses'", ImageView.class);
    target.rl_expand_courses = Utils.findRequiredViewAsType(source, R.id.rl_expand_courses, "field 'rl_expand_courses'", RelativeLayout.class);
    target.tv_expand_courses = Utils.findRequiredViewAsType(source, R.id.tv_expand_courses, "field 'tv_expand_courses'", TextView.class);
    target.iv_expand_courses = Utils.findRequiredViewAsType(source, R.id.iv_expand_courses, "field 'iv_expand_courses'", ImageView.class);
    target.ll_my_open_isshow = Utils.findRequiredViewAsType(source, R.id.ll_my_open_isshow, "field 'll_my_open_isshow'", LinearLayout.class);
    target.rl_open_courses = Utils.findRequiredViewAsType(source, R.id.rl_open_courses, "field 'rl_open_courses'", RelativeLayout.class);
    target.tv_open_courses = Utils.findRequiredViewAsType(source, R.id.tv_open_courses, "field 'tv_open_courses'", TextView.class);
    target.iv_open_courses = Utils.findRequiredViewAsType(source, R.id.iv_open_courses, "field 'iv_open_courses'", ImageView.class);
    target.rl_texun_courses = Utils.findRequiredViewAsType(source, R.id.rl_texun_courses, "field 'rl_texun_courses'", RelativeLayout.class);
    target.tv_texun_courses = Utils.findRequiredViewAsType(source, R.id.tv_texun_courses, "field 'tv_texun_courses'", TextView.class);
    target.iv_texun_courses = Utils.findRequiredViewAsType(source, R.id.iv_texun_courses, "field 'iv_texun_courses'", ImageView.class);
    // ll_no_data is also required, so the layout must contain it.
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  /**
   * Clears every view reference set in the constructor; runs only once per binding.
   */
  @Override
  public void unbind() {
    // The local copy lets the body keep working on the activity after the field is cleared.
    MyDownloadActivity target = this.target;
    // A repeat call lands here and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Covers each field from the constructor in the same order, so no view stays referenced by the
    // activity; adding a binding above requires a matching null here.
    target.tv_common_title = null;
    target.iv_common_back = null;
    target.rv_download = null;
    target.rv_playbackdownload = null;
    target.rv_gkk_download = null;
    target.rv_app_download = null;
    target.rv_tuoz_download = null;
    target.view__left_27a = null;
    target.view__r_27a = null;
    target.rl_r_gkk = null;
    target.ll_course_th_left = null;
    target.ll_course_th_right = null;
    target.tv_select_class_type = null;
    target.tv_select_open_type = null;
    target.iv_course_packup = null;
    target.iv_open_packup = null;
    target.ll_my_course_isshow = null;
    target.rl_major_courses = null;
    target.tv_major_courses = null;
    target.iv_major_courses = null;
    target.rl_app_courses = null;
    target.tv_app_courses = null;
    target.iv_app_courses = null;
    target.rl_expand_courses = null;
    target.tv_expand_courses = null;
    target.iv_expand_courses = null;
    target.ll_my_open_isshow = null;
    target.rl_open_courses = null;
    target.tv_open_courses = null;
    target.iv_open_courses = null;
    target.rl_texun_courses = null;
    target.tv_texun_courses = null;
    target.iv_texun_courses = null;
    target.ll_no_data = null;
  }
}
