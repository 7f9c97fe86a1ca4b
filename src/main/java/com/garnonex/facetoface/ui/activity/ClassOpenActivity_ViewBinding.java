/*
 * Looks up four views of a ClassOpenActivity by resource id and assigns them to its fields, then
 * clears them again on unbind. The one-argument constructor searches the activity's window decor
 * view. Each lookup throws an exception naming the field if the id is missing or the view is not
 * of the expected type.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class ClassOpenActivity_ViewBinding implements Unbinder {
  private ClassOpenActivity target;

  public ClassOpenActivity_ViewBinding(ClassOpenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassOpenActivity_ViewBinding(ClassOpenActivity target, View source) {
    this.target = target;

    target.tvClassname = Utils.findRequiredViewAsType(source, R.id.tv_classname, "field 'tvClassname'", TextView.class);
    target.tvPostpone = Utils.findRequiredViewAsType(source, R.id.tv_postpone, "field 'tvPostpone'", TextView.class);
    target.ivVipOne = Utils.findRequiredViewAsType(source, R.id.iv_vip_one, "field 'ivVipOne'", ImageView.class);
    target.rvClassOpen = Utils.findRequiredViewAsType(source, R.id.rv_class_open, "field 'rvClassOpen'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassOpenActivity target = this.target;
    // unbind may run only once per binding. The first call clears target, so a second call finds
    // it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassname = null;
    target.tvPostpone = null;
    target.ivVipOne = null;
    target.rvClassOpen = null;
  }
}
