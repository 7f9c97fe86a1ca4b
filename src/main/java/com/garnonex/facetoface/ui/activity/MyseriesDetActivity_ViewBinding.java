/*
 * Binds the five view fields of MyseriesDetActivity to views found by id and sets them back to
 * null on unbind. The one-argument constructor searches the window's decor view, so it must run
 * after the content view is set. A second unbind throws because target has already been cleared.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class MyseriesDetActivity_ViewBinding implements Unbinder {
  private MyseriesDetActivity target;

  /**
   * Delegates to the two-argument form, using the decor view as the search root.
   */
  public MyseriesDetActivity_ViewBinding(MyseriesDetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyseriesDetActivity_ViewBinding(MyseriesDetActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong class, and names the field
    // in the message.
    target.iv_m_cou_cat = Utils.findRequiredViewAsType(source, R.id.iv_m_cou_cat, "field 'iv_m_cou_cat'", ImageView.class);
    target.tv_class_title = Utils.findRequiredViewAsType(source, R.id.tv_class_title, "field 'tv_class_title'", TextView.class);
    target.tv_teachername = Utils.findRequiredViewAsType(source, R.id.tv_teachername, "field 'tv_teachername'", TextView.class);
    target.rv_my_course_cat_list = Utils.findRequiredViewAsType(source, R.id.rv_my_course_cat_list, "field 'rv_my_course_cat_list'", RecyclerView.class);
    target.tv_dow = Utils.findRequiredViewAsType(source, R.id.tv_dow, "field 'tv_dow'", TextView.class);
  }

  @Override
  public void unbind() {
    MyseriesDetActivity target = this.target;
    // Guards against unbinding twice: target is cleared just below, so a repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_m_cou_cat = null;
    target.tv_class_title = null;
    target.tv_teachername = null;
    target.rv_my_course_cat_list = null;
    target.tv_dow = null;
  }
}
