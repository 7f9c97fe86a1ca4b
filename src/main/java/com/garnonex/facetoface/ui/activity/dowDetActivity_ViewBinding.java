/*
 * Binds each @BindView field of dowDetActivity to its view by id and clears them again on unbind.
 * The one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any given root. Each of the nine fields is looked up and cast to its declared type in
 * turn, and the lookup reports the field by name if the view is absent.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class dowDetActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which also uses it to detect a second call.
   */
  private dowDetActivity target;

  public dowDetActivity_ViewBinding(dowDetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public dowDetActivity_ViewBinding(dowDetActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_common_right = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tv_common_right'", TextView.class);
    target.tv_surplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tv_surplus'", TextView.class);
    target.pb_show = Utils.findRequiredViewAsType(source, R.id.pb_show, "field 'pb_show'", ProgressBar.class);
    target.tv_select_all = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
    target.tv_dow_all = Utils.findRequiredViewAsType(source, R.id.tv_dow_all, "field 'tv_dow_all'", TextView.class);
    target.ll_bott_group = Utils.findRequiredViewAsType(source, R.id.ll_bott_group, "field 'll_bott_group'", LinearLayout.class);
    target.rv_dow_item = Utils.findRequiredViewAsType(source, R.id.rv_dow_item, "field 'rv_dow_item'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    dowDetActivity target = this.target;
    // Unbinding twice throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not touch these fields, since all of them are null.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_common_right = null;
    target.tv_surplus = null;
    target.pb_show = null;
    target.tv_select_all = null;
    target.tv_dow_all = null;
    target.ll_bott_group = null;
    target.rv_dow_item = null;
  }
}
