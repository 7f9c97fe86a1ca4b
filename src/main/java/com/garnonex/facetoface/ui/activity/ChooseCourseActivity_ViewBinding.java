/*
 * Assigns ChooseCourseActivity's annotated view fields from views found under a root view and
 * releases them on unbind, following ButterKnife's Unbinder contract. The one-argument constructor
 * uses the activity window's decor view as the root. Each lookup is a required one, so binding
 * fails when an id is missing from the layout or has another type. unbind sets every field and the
 * stored target to null, and a second call throws IllegalStateException.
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

public class ChooseCourseActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as cleared.
   */
  private ChooseCourseActivity target;

  public ChooseCourseActivity_ViewBinding(ChooseCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseCourseActivity_ViewBinding(ChooseCourseActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.rv_flag = Utils.findRequiredViewAsType(source, R.id.rv_flag, "field 'rv_flag'", RecyclerView.class);
    target.rv_choose_course_list = Utils.findRequiredViewAsType(source, R.id.rv_choose_course_list, "field 'rv_choose_course_list'", RecyclerView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.rl_class_major = Utils.findRequiredViewAsType(source, R.id.rl_class_major, "field 'rl_class_major'", RelativeLayout.class);
    // Plain View fields use findRequiredView, which needs no cast, while typed fields go through
    // findRequiredViewAsType with the class to cast to.
    target.view_class_major = Utils.findRequiredView(source, R.id.view_class_major, "field 'view_class_major'");
    target.rl_class_app = Utils.findRequiredViewAsType(source, R.id.rl_class_app, "field 'rl_class_app'", RelativeLayout.class);
    target.view_class_app = Utils.findRequiredView(source, R.id.view_class_app, "field 'view_class_app'");
    target.rl_class_expand = Utils.findRequiredViewAsType(source, R.id.rl_class_expand, "field 'rl_class_expand'", RelativeLayout.class);
    target.view_class_expand = Utils.findRequiredView(source, R.id.view_class_expand, "field 'view_class_expand'");
    target.iv_level = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'iv_level'", ImageView.class);
    target.tv_course_suggest = Utils.findRequiredViewAsType(source, R.id.tv_course_suggest, "field 'tv_course_suggest'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseCourseActivity target = this.target;
    // Clearing target right after this check makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.rv_flag = null;
    target.rv_choose_course_list = null;
    target.ll_nodata = null;
    target.rl_class_major = null;
    target.view_class_major = null;
    target.rl_class_app = null;
    target.view_class_app = null;
    target.rl_class_expand = null;
    target.view_class_expand = null;
    target.iv_level = null;
    target.tv_course_suggest = null;
  }
}
