/*
 * Binds the nine annotated views of OpenClassDetleActivity to their layout ids and later clears
 * them. The constructor looks up each id under the given root and casts the view to the field's
 * type. unbind nulls the same fields and can succeed only once.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class OpenClassDetleActivity_ViewBinding implements Unbinder {
  private OpenClassDetleActivity target;

  public OpenClassDetleActivity_ViewBinding(OpenClassDetleActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OpenClassDetleActivity_ViewBinding(OpenClassDetleActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is absent or the view has
    // another type, so a layout change must keep these ids and types.
    target.iv_open_video_back = Utils.findRequiredViewAsType(source, R.id.iv_open_video_back, "field 'iv_open_video_back'", ImageView.class);
    target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    target.ll_consulting = Utils.findRequiredViewAsType(source, R.id.ll_consulting, "field 'll_consulting'", LinearLayout.class);
    target.bt_course_promptly_sign = Utils.findRequiredViewAsType(source, R.id.bt_course_promptly_sign, "field 'bt_course_promptly_sign'", Button.class);
    target.iv_det_teacher_pic = Utils.findRequiredViewAsType(source, R.id.iv_det_teacher_pic, "field 'iv_det_teacher_pic'", ImageView.class);
    target.tv_det_techer_name = Utils.findRequiredViewAsType(source, R.id.tv_det_techer_name, "field 'tv_det_techer_name'", TextView.class);
    target.tv_det_techer_info = Utils.findRequiredViewAsType(source, R.id.tv_det_techer_info, "field 'tv_det_techer_info'", TextView.class);
    target.tv_det_info = Utils.findRequiredViewAsType(source, R.id.tv_det_info, "field 'tv_det_info'", TextView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
  }

  @Override
  public void unbind() {
    OpenClassDetleActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_open_video_back = null;
    target.iv_picture = null;
    target.ll_consulting = null;
    target.bt_course_promptly_sign = null;
    target.iv_det_teacher_pic = null;
    target.tv_det_techer_name = null;
    target.tv_det_techer_info = null;
    target.tv_det_info = null;
    target.iv_share = null;
  }
}
