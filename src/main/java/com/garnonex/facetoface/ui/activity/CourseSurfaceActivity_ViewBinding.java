/*
 * Binds CourseSurfaceActivity's back-button, title and timetable-list fields to views by id, and
 * nulls them on unbind. The one-argument constructor looks inside the activity's window decor
 * view, and the other looks inside a root the caller gives. Each lookup throws if the id is
 * missing or the view has another type.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class CourseSurfaceActivity_ViewBinding implements Unbinder {
  private CourseSurfaceActivity target;

  public CourseSurfaceActivity_ViewBinding(CourseSurfaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseSurfaceActivity_ViewBinding(CourseSurfaceActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.rv_course_surface = Utils.findRequiredViewAsType(source, R.id.rv_course_surface, "field 'rv_course_surface'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseSurfaceActivity target = this.target;
    // Clearing target first makes a repeat unbind throw instead of nulling the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.rv_course_surface = null;
  }
}
