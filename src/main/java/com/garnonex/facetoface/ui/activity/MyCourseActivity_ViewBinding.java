/*
 * Binds 44 views of MyCourseActivity by id and clears them all on unbind. The one-argument
 * constructor searches the activity window's decor view, while the two-argument one accepts any
 * root view. Every field is required: a missing id or a view of the wrong type makes construction
 * throw, so the layout must contain each one. Fields looked up with findRequiredView keep the
 * plain View type; the others are cast to the class named in their call.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;
import com.garnonex.facetoface.widget.SlideRecyclerView;

public class MyCourseActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null so that a second unbind can be detected.
   */
  private MyCourseActivity target;

  @UiThread
  public MyCourseActivity_ViewBinding(MyCourseActivity target) {
    // Delegates with the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCourseActivity_ViewBinding(MyCourseActivity target, View source) {
    this.target = target;

    // The common header: a right-hand text, the back button and the title.
    target.tv_common_right = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tv_common_right'", TextView.class);
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    // Typed as the project's SlideRecyclerView, so the matching field in MyCourseActivity must be
    // that type or a supertype for this assignment to compile.
    target.rv_my_course_list = Utils.findRequiredViewAsType(source, R.id.rv_my_course_list, "field 'rv_my_course_list'", SlideRecyclerView.class);
    target.ll_my_course_isshow = Utils.findRequiredViewAsType(source, R.id.ll_my_course_isshow, "field 'll_my_course_isshow'", LinearLayout.class);
    target.ll_course_th_left = Utils.findRequiredViewAsType(source, R.id.ll_course_th_left, "field 'll_course_th_left'", LinearLayout.class);
    target.iv_course_packup = Utils.findRequiredViewAsType(source, R.id.iv_course_packup, "field 'iv_course_packup'", ImageView.class);
    target.rl_r_gkk = Utils.findRequiredViewAsType(source, R.id.rl_r_gkk, "field 'rl_r_gkk'", RelativeLayout.class);
    // view__left_27a and view__r_27a, like view__all_27a, v_des1 and v_des2 further down, use
    // findRequiredView and stay plain View. The activity can use only View methods on them unless
    // it casts.
    target.view__left_27a = Utils.findRequiredView(source, R.id.view__left_27a, "field 'view__left_27a'");
    target.view__r_27a = Utils.findRequiredView(source, R.id.view__r_27a, "field 'view__r_27a'");
    // From here the course rows follow one pattern: a RelativeLayout row, then its TextView, then
    // its ImageView. This covers the major, app and expand rows here, and the open, texun, free
    // and preferential rows later.
    target.rl_major_courses = Utils.findRequiredViewAsType(source, R.id.rl_major_courses, "field 'rl_major_courses'", RelativeLayout.class);
    target.tv_major_courses = Utils.findRequiredViewAsType(source, R.id.tv_major_courses, "field 'tv_major_courses'", TextView.class);
    target.iv_major_courses = Utils.findRequiredViewAsType(source, R.id.iv_major_courses, "field 'iv_major_courses'", ImageView.class);
    target.rl_app_courses = Utils.findRequiredViewAsType(source, R.id.rl_app_courses, "field 'rl_app_courses'", RelativeLayout.class);
    target.tv_app_courses = Utils.findRequiredViewAsType(source, R.id.tv_app_courses, "field 'tv_app_courses'", TextView.class);
    target.iv_app_courses = Utils.findRequiredViewAsType(source, R.id.iv_app_courses, "field 'iv_app_courses'", ImageView.class);
    target.rl_expand_courses = Utils.findRequiredViewAsType(source, R.id.rl_expand_courses, "field 'rl_expand_courses'", RelativeLayout.class);
    target.tv_expand_courses = Utils.findRequiredViewAsType(source, R.id.tv_expand_courses, "field 'tv_expand_courses'", TextView.class);
    target.iv_expand_courses = Utils.findRequiredViewAsType(source, R.id.iv_expand_courses, "field 'iv_expand_courses'", ImageView.class);
    // A single TextView and the ll_no_data LinearLayout sit between the two groups of rows.
    target.tv_select_class_type = Utils.findRequiredViewAsType(source, R.id.tv_select_class_type, "field 'tv_select_class_type'", TextView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    // Second section: its container, the open and texun rows, a packup image and a title text,
    // followed by the tv and iv pairs for those two rows.
    target.ll_my_open_isshow = Utils.findRequiredViewAsType(source, R.id.ll_my_open_isshow, "field 'll_my_open_isshow'", LinearLayout.class);
    target.rl_open_courses = Utils.findRequiredViewAsType(source, R.id.rl_open_courses, "field 'rl_open_courses'", RelativeLayout.class);
    target.rl_texun_courses = Utils.findRequiredViewAsType(source, R.id.rl_texun_courses, "field 'rl_texun_courses'", RelativeLayout.class);
    target.iv_open_packup = Utils.findRequiredViewAsType(source, R.id.iv_open_packup, "field 'iv_open_packup'", ImageView.class);
    target.tv_open_title = Utils.findRequiredViewAsType(source, R.id.tv_open_title, "field 'tv_open_title'", TextView.class);
    target.tv_open_courses = Utils.findRequiredViewAsType(source, R.id.tv_open_courses, "field 'tv_open_courses'", TextView.class);
    target.iv_open_courses = Utils.findRequiredViewAsType(source, R.id.iv_open_courses, "field 'iv_open_courses'", ImageView.class);
    target.tv_texun_courses = Utils.findRequiredViewAsType(source, R.id.tv_texun_courses, "field 'tv_texun_courses'", TextView.class);
    target.iv_texun_courses = Utils.findRequiredViewAsType(source, R.id.iv_texun_courses, "field 'iv_texun_courses'", ImageView.class);
    target.rl_free_courses = Utils.findRequiredViewAsType(source, R.id.rl_free_courses, "field 'rl_free_courses'", RelativeLayout.class);
    target.tv_free_courses = Utils.findRequiredViewAsType(source, R.id.tv_free_courses, "field 'tv_free_courses'", TextView.class);
    target.iv_free_courses = Utils.findRequiredViewAsType(source, R.id.iv_free_courses, "field 'iv_free_courses'", ImageView.class);
    target.rl_preferential_courses = Utils.findRequiredViewAsType(source, R.id.rl_preferential_courses, "field 'rl_preferential_courses'", RelativeLayout.class);
    target.tv_preferential_courses = Utils.findRequiredViewAsType(source, R.id.tv_preferential_courses, "field 'tv_preferential_courses'", TextView.class);
    target.iv_preferential_courses = Utils.findRequiredViewAsType(source, R.id.iv_preferential_courses, "field 'iv_preferential_courses'", ImageView.class);
    // rl_all, followed by three plain View fields.
    target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
    target.view__all_27a = Utils.findRequiredView(source, R.id.view__all_27a, "field 'view__all_27a'");
    target.v_des1 = Utils.findRequiredView(source, R.id.v_des1, "field 'v_des1'");
    target.v_des2 = Utils.findRequiredView(source, R.id.v_des2, "field 'v_des2'");
    // The last four bindings pair each RelativeLayout with the RecyclerView after it: rl_r_gd with
    // rv_gd_item, and rl_gd_group with rv_item_list.
    target.rl_r_gd = Utils.findRequiredViewAsType(source, R.id.rl_r_gd, "field 'rl_r_gd'", RelativeLayout.class);
    target.rv_gd_item = Utils.findRequiredViewAsType(source, R.id.rv_gd_item, "field 'rv_gd_item'", RecyclerView.class);
    target.rl_gd_group = Utils.findRequiredViewAsType(source, R.id.rl_gd_group, "field 'rl_gd_group'", RelativeLayout.class);
    target.rv_item_list = Utils.findRequiredViewAsType(source, R.id.rv_item_list, "field 'rv_item_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseActivity target = this.target;
    // Thrown on a second unbind, because the first one sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; the local copy is used for the field resets below.
    this.target = null;

    // Nulls every bound field in the same order the constructor set them, so the activity holds no
    // view references afterwards. Any field added to the constructor needs a matching reset here.
    target.tv_common_right = null;
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.rv_my_course_list = null;
    target.ll_my_course_isshow = null;
    target.ll_course_th_left = null;
    target.iv_course_packup = null;
    target.rl_r_gkk = null;
    target.view__left_27a = null;
    target.view__r_27a = null;
    target.rl_major_courses = null;
    target.tv_major_courses = null;
    target.iv_major_courses = null;
    target.rl_app_courses = null;
    target.tv_app_courses = null;
    target.iv_app_courses = null;
    target.rl_expand_courses = null;
    target.tv_expand_courses = null;
    target.iv_expand_courses = null;
    target.tv_select_class_type = null;
    target.ll_no_data = null;
    target.ll_my_open_isshow = null;
    target.rl_open_courses = null;
    target.rl_texun_courses = null;
    target.iv_open_packup = null;
    target.tv_open_title = null;
    target.tv_open_courses = null;
    target.iv_open_courses = null;
    target.tv_texun_courses = null;
    target.iv_texun_courses = null;
    target.rl_free_courses = null;
    target.tv_free_courses = null;
    target.iv_free_courses = null;
    target.rl_preferential_courses = null;
    target.tv_preferential_courses = null;
    target.iv_preferential_courses = null;
    target.rl_all = null;
    target.view__all_27a = null;
    target.v_des1 = null;
    target.v_des2 = null;
    target.rl_r_gd = null;
    target.rv_gd_item = null;
    target.rl_gd_group = null;
    target.rv_item_list = null;
  }
}
