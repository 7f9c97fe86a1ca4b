/*
 * Ties the fields of a MyCourseCatalogActivity to the views in its layout, and later releases
 * them. The one-argument constructor uses the activity's window decor view as the search root and
 * hands off to the two-argument one. That constructor looks up each id under the root and writes
 * the view straight into the activity's field. If a view is missing or has the wrong class, it
 * fails at once with an exception that names the field. unbind reverses this a single time: it
 * drops the stored activity, then sets each bound field back to null.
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

/**
 * Binds one activity at a time; the target field is its only state.
 */
public class MyCourseCatalogActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind, so null here means the binding is
   * already spent.
   */
  private MyCourseCatalogActivity target;

  /**
   * Searches the whole window, so the content view must already be set, or the required lookups
   * below throw.
   */
  public MyCourseCatalogActivity_ViewBinding(MyCourseCatalogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any view whose subtree holds every id below. The lookups don't depend on each
   * other, but the first one that fails stops construction with an IllegalStateException.
   */
  public MyCourseCatalogActivity_ViewBinding(MyCourseCatalogActivity target, View source) {
    this.target = target;

    // The expected class is AutoRelativeLayout, so the layout must declare this id with that class
    // or with a subclass, or the lookup throws.
    target.auto_rl_course_main = Utils.findRequiredViewAsType(source, R.id.auto_rl_course_main, "field 'auto_rl_course_main'", AutoRelativeLayout.class);
    target.iv_m_cou_cat = Utils.findRequiredViewAsType(source, R.id.iv_m_cou_cat, "field 'iv_m_cou_cat'", ImageView.class);
    target.rv_my_course_cat_list = Utils.findRequiredViewAsType(source, R.id.rv_my_course_cat_list, "field 'rv_my_course_cat_list'", RecyclerView.class);
    target.rl_cou_cat_left = Utils.findRequiredViewAsType(source, R.id.rl_cou_cat_left, "field 'rl_cou_cat_left'", RelativeLayout.class);
    target.rl_cou_cat_rag = Utils.findRequiredViewAsType(source, R.id.rl_cou_cat_rag, "field 'rl_cou_cat_rag'", RelativeLayout.class);
    // view_rag and view_left are fetched as plain View with no cast, so any widget class under
    // these ids is accepted.
    target.view_rag = Utils.findRequiredView(source, R.id.view_rag, "field 'view_rag'");
    target.view_left = Utils.findRequiredView(source, R.id.view_left, "field 'view_left'");
    target.ll_group_introduce = Utils.findRequiredViewAsType(source, R.id.ll_group_introduce, "field 'll_group_introduce'", LinearLayout.class);
    target.tv_class_title = Utils.findRequiredViewAsType(source, R.id.tv_class_title, "field 'tv_class_title'", TextView.class);
    target.tv_teachername = Utils.findRequiredViewAsType(source, R.id.tv_teachername, "field 'tv_teachername'", TextView.class);
    target.iv_teacher_picture = Utils.findRequiredViewAsType(source, R.id.iv_teacher_picture, "field 'iv_teacher_picture'", ImageView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    target.ll_video_class = Utils.findRequiredViewAsType(source, R.id.ll_video_class, "field 'll_video_class'", LinearLayout.class);
    target.ll_live_class = Utils.findRequiredViewAsType(source, R.id.ll_live_class, "field 'll_live_class'", LinearLayout.class);
    target.tv_class_start = Utils.findRequiredViewAsType(source, R.id.tv_class_start, "field 'tv_class_start'", TextView.class);
    target.tv_class_type = Utils.findRequiredViewAsType(source, R.id.tv_class_type, "field 'tv_class_type'", TextView.class);
    target.tv_progress_status = Utils.findRequiredViewAsType(source, R.id.tv_progress_status, "field 'tv_progress_status'", TextView.class);
    target.tv_introduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tv_introduction'", TextView.class);
    target.iv_class_type = Utils.findRequiredViewAsType(source, R.id.iv_class_type, "field 'iv_class_type'", ImageView.class);
    target.tv_class_num = Utils.findRequiredViewAsType(source, R.id.tv_class_num, "field 'tv_class_num'", TextView.class);
    target.tv_join_study = Utils.findRequiredViewAsType(source, R.id.tv_join_study, "field 'tv_join_study'", TextView.class);
    target.ll_consulting_service = Utils.findRequiredViewAsType(source, R.id.ll_consulting_service, "field 'll_consulting_service'", LinearLayout.class);
    target.tv_teacher_introduction = Utils.findRequiredViewAsType(source, R.id.tv_teacher_introduction, "field 'tv_teacher_introduction'", TextView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_is_ms = Utils.findRequiredViewAsType(source, R.id.ll_is_ms, "field 'll_is_ms'", LinearLayout.class);
    target.tv_sk_xiaoqu = Utils.findRequiredViewAsType(source, R.id.tv_sk_xiaoqu, "field 'tv_sk_xiaoqu'", TextView.class);
    target.ll_select_index = Utils.findRequiredViewAsType(source, R.id.ll_select_index, "field 'll_select_index'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Takes the reference into a local before clearing the field, so the nulling below still has
    // an activity to write to.
    MyCourseCatalogActivity target = this.target;
    // A second call finds null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity keeps no view references
    // after unbinding; any new binding needs a matching line.
    target.auto_rl_course_main = null;
    target.iv_m_cou_cat = null;
    target.rv_my_course_cat_list = null;
    target.rl_cou_cat_left = null;
    target.rl_cou_cat_rag = null;
    target.view_rag = null;
    target.view_left = null;
    target.ll_group_introduce = null;
    target.tv_class_title = null;
    target.tv_teachername = null;
    target.iv_teacher_picture = null;
    target.tv_teacher_name = null;
    target.ll_video_class = null;
    target.ll_live_class = null;
    target.tv_class_start = null;
    target.tv_class_type = null;
    target.tv_progress_status = null;
    target.tv_introduction = null;
    target.iv_class_type = null;
    target.tv_class_num = null;
    target.tv_join_study = null;
    target.ll_consulting_service = null;
    target.tv_teacher_introduction = null;
    target.ll_no_data = null;
    target.ll_is_ms = null;
    target.tv_sk_xiaoqu = null;
    target.ll_select_index = null;
  }
}
