/*
 * Binds the fragment's annotated view fields. The constructor looks up each id in the source view
 * and stores the view in the matching field, and unbind clears those fields again.
 * findRequiredViewAsType throws when a view is missing or of the wrong type, and names the field
 * in its message.
 */
package com.garnonex.facetoface.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/**
 * Holds the fragment only between construction and unbind; a null target marks the binding as
 * already cleared.
 */
public class CourseSelectionFragment_ViewBinding implements Unbinder {
  private CourseSelectionFragment target;

  /**
   * source must be the inflated layout that contains every id listed here, since each lookup is
   * required and fails otherwise.
   */
  public CourseSelectionFragment_ViewBinding(CourseSelectionFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", SuperRecyclerView.class);
    target.ll_course_tv_live_class = Utils.findRequiredViewAsType(source, R.id.ll_course_tv_live_class, "field 'll_course_tv_live_class'", LinearLayout.class);
    target.tv_live_class = Utils.findRequiredViewAsType(source, R.id.tv_live_class, "field 'tv_live_class'", TextView.class);
    target.iv_live_class = Utils.findRequiredViewAsType(source, R.id.iv_live_class, "field 'iv_live_class'", ImageView.class);
    target.ll_course_tv_video = Utils.findRequiredViewAsType(source, R.id.ll_course_tv_video, "field 'll_course_tv_video'", LinearLayout.class);
    target.tv_video_class = Utils.findRequiredViewAsType(source, R.id.tv_video_class, "field 'tv_video_class'", TextView.class);
    target.iv_video_class = Utils.findRequiredViewAsType(source, R.id.iv_video_class, "field 'iv_video_class'", ImageView.class);
    target.ll_course_tv_1v1 = Utils.findRequiredViewAsType(source, R.id.ll_course_tv_1v1, "field 'll_course_tv_1v1'", LinearLayout.class);
    target.tv_1v1 = Utils.findRequiredViewAsType(source, R.id.tv_1v1, "field 'tv_1v1'", TextView.class);
    target.iv_1v1 = Utils.findRequiredViewAsType(source, R.id.iv_1v1, "field 'iv_1v1'", ImageView.class);
    target.ll_course_tv_face = Utils.findRequiredViewAsType(source, R.id.ll_course_tv_face, "field 'll_course_tv_face'", LinearLayout.class);
    target.tv_face = Utils.findRequiredViewAsType(source, R.id.tv_face, "field 'tv_face'", TextView.class);
    target.iv_face = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'iv_face'", ImageView.class);
    target.ll_course_tv_face_1v1 = Utils.findRequiredViewAsType(source, R.id.ll_course_tv_face_1v1, "field 'll_course_tv_face_1v1'", LinearLayout.class);
    target.tv_face_1v1 = Utils.findRequiredViewAsType(source, R.id.tv_face_1v1, "field 'tv_face_1v1'", TextView.class);
    target.iv_face_1v1 = Utils.findRequiredViewAsType(source, R.id.iv_face_1v1, "field 'iv_face_1v1'", ImageView.class);
  }

  @Override
  public void unbind() {
    CourseSelectionFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so this binding no longer holds the fragment.
    this.target = null;

    // Nulling the fields drops the fragment's references to these views, so they can be collected
    // while the fragment object itself lives on.
    target.recyclerView = null;
    target.ll_course_tv_live_class = null;
    target.tv_live_class = null;
    target.iv_live_class = null;
    target.ll_course_tv_video = null;
    target.tv_video_class = null;
    target.iv_video_class = null;
    target.ll_course_tv_1v1 = null;
    target.tv_1v1 = null;
    target.iv_1v1 = null;
    target.ll_course_tv_face = null;
    target.tv_face = null;
    target.iv_face = null;
    target.ll_course_tv_face_1v1 = null;
    target.tv_face_1v1 = null;
    target.iv_face_1v1 = null;
  }
}
