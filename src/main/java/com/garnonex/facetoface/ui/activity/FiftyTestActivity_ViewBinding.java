/*
 * Looks up seven views by id in the given root view and assigns them to FiftyTestActivity's bound
 * fields, and unbind later sets those fields to null. The one-argument constructor uses the
 * activity's window decor view as the root.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class FiftyTestActivity_ViewBinding implements Unbinder {
  private FiftyTestActivity target;

  public FiftyTestActivity_ViewBinding(FiftyTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FiftyTestActivity_ViewBinding(FiftyTestActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view id is missing or the view has the wrong type, so a
    // layout without one of these views fails right here.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.rv_detitem = Utils.findRequiredViewAsType(source, R.id.rv_detitem, "field 'rv_detitem'", RecyclerView.class);
    target.tv_paper_size = Utils.findRequiredViewAsType(source, R.id.tv_paper_size, "field 'tv_paper_size'", TextView.class);
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    target.tv_question_names = Utils.findRequiredViewAsType(source, R.id.tv_question_names, "field 'tv_question_names'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
  }

  @Override
  public void unbind() {
    FiftyTestActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so this instance keeps no reference to
    // the activity.
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.rv_detitem = null;
    target.tv_paper_size = null;
    target.tv_index = null;
    target.tv_question_names = null;
    target.tv_next = null;
  }
}
