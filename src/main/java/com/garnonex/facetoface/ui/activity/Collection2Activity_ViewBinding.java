/*
 * Binds the exam grid RecyclerView and the next TextView of a Collection2Activity by id from
 * source, which defaults to the window decor view, and nulls both on unbind. The constructor
 * throws if either id is missing or has the wrong type, and a second unbind throws
 * IllegalStateException.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class Collection2Activity_ViewBinding implements Unbinder {
  private Collection2Activity target;

  public Collection2Activity_ViewBinding(Collection2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Collection2Activity_ViewBinding(Collection2Activity target, View source) {
    this.target = target;

    target.rv_exam_list = Utils.findRequiredViewAsType(source, R.id.rv_exam_list, "field 'rv_exam_list'", RecyclerView.class);
    target.tv_next2 = Utils.findRequiredViewAsType(source, R.id.tv_next2, "field 'tv_next2'", TextView.class);
  }

  @Override
  public void unbind() {
    Collection2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_exam_list = null;
    target.tv_next2 = null;
  }
}
