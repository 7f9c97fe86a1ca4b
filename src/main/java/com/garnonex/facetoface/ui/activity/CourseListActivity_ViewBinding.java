/*
 * Wires CourseListActivity's title, back-button and list fields to views found by id, and clears
 * them again on unbind. The one-argument constructor searches the activity's window decor view,
 * and the two-argument one searches any root it is given. findRequiredViewAsType throws when a
 * view is missing or has the wrong type.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class CourseListActivity_ViewBinding implements Unbinder {
  private CourseListActivity target;

  public CourseListActivity_ViewBinding(CourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseListActivity_ViewBinding(CourseListActivity target, View source) {
    this.target = target;

    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.rv_course_list = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'rv_course_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseListActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_common_title = null;
    target.iv_common_back = null;
    target.rv_course_list = null;
  }
}
