/*
 * Fills LevelTestActivity's seven annotated view fields. It looks each id up in a source view, by
 * default the window's decor view, and casts the result to the field's type. A missing id or a
 * wrong type fails at bind time, and the message names the field. unbind sets the same fields to
 * null and clears target, so a second unbind throws IllegalStateException.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class LevelTestActivity_ViewBinding implements Unbinder {
  private LevelTestActivity target;

  public LevelTestActivity_ViewBinding(LevelTestActivity target) {
    // Uses the decor view, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LevelTestActivity_ViewBinding(LevelTestActivity target, View source) {
    this.target = target;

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
    LevelTestActivity target = this.target;
    // target being null means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
