/*
 * Ties the fields of a MyCoursestudyActivity to the views in its layout, and later releases them.
 * The one-argument constructor uses the activity's window decor view as the root and hands off to
 * the two-argument one. That constructor looks up each id and assigns the view to the matching
 * field, failing fast with an exception that names the field when a view is missing or has the
 * wrong class. unbind runs once: it clears the stored activity and then nulls each field it bound.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

/**
 * Many of its ids match those bound for MyCourseCatalogActivity, but each lookup searches only the
 * view tree it is given, so the two bindings don't affect each other.
 */
public class MyCoursestudyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on that null to detect a repeat call.
   */
  private MyCoursestudyActivity target;

  /**
   * Needs the activity's content view already in place, since every lookup below is required and
   * throws if its id is absent from the window.
   */
  public MyCoursestudyActivity_ViewBinding(MyCoursestudyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each line finds one id under source and writes it into the activity. The first absent or
   * wrongly typed view aborts construction, leaving the earlier fields assigned.
   */
  public MyCoursestudyActivity_ViewBinding(MyCoursestudyActivity target, View source) {
    this.target = target;

    target.iv_m_cou_cat = Utils.findRequiredViewAsType(source, R.id.iv_m_cou_cat, "field 'iv_m_cou_cat'", ImageView.class);
    target.rv_my_course_cat_list = Utils.findRequiredViewAsType(source, R.id.rv_my_course_cat_list, "field 'rv_my_course_cat_list'", RecyclerView.class);
    target.rl_cou_cat_left = Utils.findRequiredViewAsType(source, R.id.rl_cou_cat_left, "field 'rl_cou_cat_left'", RelativeLayout.class);
    target.rl_cou_cat_rag = Utils.findRequiredViewAsType(source, R.id.rl_cou_cat_rag, "field 'rl_cou_cat_rag'", RelativeLayout.class);
    // These two ids are bound as plain View without a type check, so they accept any widget class.
    target.view_rag = Utils.findRequiredView(source, R.id.view_rag, "field 'view_rag'");
    target.view_left = Utils.findRequiredView(source, R.id.view_left, "field 'view_left'");
    target.ll_group_introduce = Utils.findRequiredViewAsType(source, R.id.ll_group_introduce, "field 'll_group_introduce'", LinearLayout.class);
    // Must be a NestedScrollView, or a subclass of it, in the layout; a plain ScrollView under
    // this id makes the lookup throw.
    target.nes_scroll_view = Utils.findRequiredViewAsType(source, R.id.nes_scroll_view, "field 'nes_scroll_view'", NestedScrollView.class);
    target.tv_class_title = Utils.findRequiredViewAsType(source, R.id.tv_class_title, "field 'tv_class_title'", TextView.class);
    target.tv_teachername = Utils.findRequiredViewAsType(source, R.id.tv_teachername, "field 'tv_teachername'", TextView.class);
    target.iv_teacher_picture = Utils.findRequiredViewAsType(source, R.id.iv_teacher_picture, "field 'iv_teacher_picture'", ImageView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    target.iv_class_type = Utils.findRequiredViewAsType(source, R.id.iv_class_type, "field 'iv_class_type'", ImageView.class);
    target.tv_class_num = Utils.findRequiredViewAsType(source, R.id.tv_class_num, "field 'tv_class_num'", TextView.class);
    target.ll_video_class = Utils.findRequiredViewAsType(source, R.id.ll_video_class, "field 'll_video_class'", LinearLayout.class);
    target.ll_live_class = Utils.findRequiredViewAsType(source, R.id.ll_live_class, "field 'll_live_class'", LinearLayout.class);
    target.tv_class_start = Utils.findRequiredViewAsType(source, R.id.tv_class_start, "field 'tv_class_start'", TextView.class);
    target.tv_class_type = Utils.findRequiredViewAsType(source, R.id.tv_class_type, "field 'tv_class_type'", TextView.class);
    target.tv_progress_status = Utils.findRequiredViewAsType(source, R.id.tv_progress_status, "field 'tv_progress_status'", TextView.class);
    target.tv_introduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tv_introduction'", TextView.class);
    target.ll_introduction = Utils.findRequiredViewAsType(source, R.id.ll_introduction, "field 'll_introduction'", LinearLayout.class);
    target.tv_teacher_introduction = Utils.findRequiredViewAsType(source, R.id.tv_teacher_introduction, "field 'tv_teacher_introduction'", TextView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_is_ms = Utils.findRequiredViewAsType(source, R.id.ll_is_ms, "field 'll_is_ms'", LinearLayout.class);
    target.ll_select_index = Utils.findRequiredViewAsType(source, R.id.ll_select_index, "field 'll_select_index'", LinearLayout.class);
    target.tv_sk_xiaoqu = Utils.findRequiredViewAsType(source, R.id.tv_sk_xiaoqu, "field 'tv_sk_xiaoqu'", TextView.class);
    // tv_dow, rl_dow_list, iv_classadviser_img and ll_class_info have no counterpart in the
    // catalog binding, so the study layout must supply them or construction fails.
    target.tv_dow = Utils.findRequiredViewAsType(source, R.id.tv_dow, "field 'tv_dow'", TextView.class);
    target.rl_dow_list = Utils.findRequiredViewAsType(source, R.id.rl_dow_list, "field 'rl_dow_list'", RelativeLayout.class);
    target.iv_classadviser_img = Utils.findRequiredViewAsType(source, R.id.iv_classadviser_img, "field 'iv_classadviser_img'", ImageView.class);
    target.ll_class_info = Utils.findRequiredViewAsType(source, R.id.ll_class_info, "field 'll_class_info'", LinearLayout.class);
  }

  /**
   * Meant to be called once the activity is done with its views, typically when it is destroyed.
   */
  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the assignments below still
    // reach the activity.
    MyCoursestudyActivity target = this.target;
    // A second call finds null here and throws IllegalStateException rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulling covers the same fields as the constructor, one for one, so the activity holds
    // none of the views afterwards; a field added above needs a line here too.
    target.iv_m_cou_cat = null;
    target.rv_my_course_cat_list = null;
    target.rl_cou_cat_left = null;
    target.rl_cou_cat_rag = null;
    target.view_rag = null;
    target.view_left = null;
    target.ll_group_introduce = null;
    target.nes_scroll_view = null;
    target.tv_class_title = null;
    target.tv_teachername = null;
    target.iv_teacher_picture = null;
    target.tv_teacher_name = null;
    target.iv_class_type = null;
    target.tv_class_num = null;
    target.ll_video_class = null;
    target.ll_live_class = null;
    target.tv_class_start = null;
    target.tv_class_type = null;
    target.tv_progress_status = null;
    target.tv_introduction = null;
    target.ll_introduction = null;
    target.tv_teacher_introduction = null;
    target.ll_no_data = null;
    target.ll_is_ms = null;
    target.ll_select_index = null;
    target.tv_sk_xiaoqu = null;
    target.tv_dow = null;
    target.rl_dow_list = null;
    target.iv_classadviser_img = null;
    target.ll_class_info = null;
  }
}
