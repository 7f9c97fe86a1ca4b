/*
 * Looks up the fragment's three view fields by id in the given root view, failing when a view is
 * missing or has the wrong type. unbind nulls them again and may run only once.
 */
package com.garnonex.facetoface.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class GradeTestFragment_ViewBinding implements Unbinder {
  private GradeTestFragment target;

  public GradeTestFragment_ViewBinding(GradeTestFragment target, View source) {
    this.target = target;

    target.tv_question_names = Utils.findRequiredViewAsType(source, R.id.tv_question_names, "field 'tv_question_names'", TextView.class);
    target.question_stem = Utils.findRequiredViewAsType(source, R.id.question_stem, "field 'question_stem'", TextView.class);
    target.rv_test_item = Utils.findRequiredViewAsType(source, R.id.rv_test_item, "field 'rv_test_item'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GradeTestFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeated call reaches the check above.
    this.target = null;

    target.tv_question_names = null;
    target.question_stem = null;
    target.rv_test_item = null;
  }
}
