/*
 * ButterKnife binding for LearningCenterFragment. The constructor looks up each @BindView id in
 * the inflated root and assigns it to the matching field, and unbind clears those fields so the
 * fragment stops holding its views. unbind can succeed only once per binding, and a second call
 * throws.
 */
package com.garnonex.facetoface.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;
import com.garnonex.facetoface.widget.VerticalSwipeRefreshLayout;

public class LearningCenterFragment_ViewBinding implements Unbinder {
  private LearningCenterFragment target;

  /**
   * findRequiredViewAsType throws, quoting the field name, when an id is missing or the view has
   * the wrong type, so a layout that drops one of these ids fails at bind time instead of later.
   */
  public LearningCenterFragment_ViewBinding(LearningCenterFragment target, View source) {
    this.target = target;

    target.learning_main = Utils.findRequiredViewAsType(source, R.id.learning_main, "field 'learning_main'", LinearLayout.class);
    target.learning_rv = Utils.findRequiredViewAsType(source, R.id.learning_rv, "field 'learning_rv'", RecyclerView.class);
    target.learning_tv_me_grade = Utils.findRequiredViewAsType(source, R.id.learning_tv_me_grade, "field 'learning_tv_me_grade'", TextView.class);
    target.tv_See_more = Utils.findRequiredViewAsType(source, R.id.tv_See_more, "field 'tv_See_more'", TextView.class);
    target.tv_course_select = Utils.findRequiredViewAsType(source, R.id.tv_course_select, "field 'tv_course_select'", TextView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_show = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
    target.tv_qloging = Utils.findRequiredViewAsType(source, R.id.tv_qloging, "field 'tv_qloging'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", VerticalSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LearningCenterFragment target = this.target;
    // target is set to null on the first unbind, so this guard turns a second call into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field, including learning_main, so the fragment keeps no view references
    // after unbinding.
    target.learning_main = null;
    target.learning_rv = null;
    target.learning_tv_me_grade = null;
    target.tv_See_more = null;
    target.tv_course_select = null;
    target.ll_nodata = null;
    target.ll_no_data = null;
    target.ll_show = null;
    target.tv_qloging = null;
    target.swipe = null;
  }
}
