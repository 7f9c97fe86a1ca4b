/*
 * Binds MyTaskActivity's view fields and clears them again. The constructor looks up each id in
 * source and assigns the matching field; unbind sets those fields back to null. The one-argument
 * constructor uses the activity window's decor view as source. Each lookup receives the field name
 * for its error message, so a missing or wrongly typed view fails when binding rather than at
 * first use.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class MyTaskActivity_ViewBinding implements Unbinder {
  private MyTaskActivity target;

  public MyTaskActivity_ViewBinding(MyTaskActivity target) {
    // Delegates to the two-argument constructor with the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public MyTaskActivity_ViewBinding(MyTaskActivity target, View source) {
    this.target = target;

    // Every field is looked up under an id of the same name, except iv_back, which maps to
    // R.id.iv_common_back.
    target.ll_task_main = Utils.findRequiredViewAsType(source, R.id.ll_task_main, "field 'll_task_main'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_common_right = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tv_common_right'", TextView.class);
    target.rv_day_list = Utils.findRequiredViewAsType(source, R.id.rv_day_list, "field 'rv_day_list'", RecyclerView.class);
    target.rv_weekstask = Utils.findRequiredViewAsType(source, R.id.rv_weekstask, "field 'rv_weekstask'", RecyclerView.class);
    target.tv_task_credits = Utils.findRequiredViewAsType(source, R.id.tv_task_credits, "field 'tv_task_credits'", TextView.class);
    target.tv_task_current = Utils.findRequiredViewAsType(source, R.id.tv_task_current, "field 'tv_task_current'", TextView.class);
    target.tv_task_target = Utils.findRequiredViewAsType(source, R.id.tv_task_target, "field 'tv_task_target'", TextView.class);
    target.tv_task_succ = Utils.findRequiredViewAsType(source, R.id.tv_task_succ, "field 'tv_task_succ'", TextView.class);
  }

  @Override
  public void unbind() {
    MyTaskActivity target = this.target;
    // A second unbind throws because target is cleared on the first call. The fields are nulled
    // through a local copy, so this binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_task_main = null;
    target.iv_back = null;
    target.tv_common_title = null;
    target.tv_common_right = null;
    target.rv_day_list = null;
    target.rv_weekstask = null;
    target.tv_task_credits = null;
    target.tv_task_current = null;
    target.tv_task_target = null;
    target.tv_task_succ = null;
  }
}
