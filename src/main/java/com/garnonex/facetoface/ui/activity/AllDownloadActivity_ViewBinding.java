/*
 * Looks up seven views of AllDownloadActivity's layout by id, casts them and assigns them to its
 * fields, then clears them again in unbind, which throws if called a second time.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class AllDownloadActivity_ViewBinding implements Unbinder {
  private AllDownloadActivity target;

  public AllDownloadActivity_ViewBinding(AllDownloadActivity target) {
    // Uses the window's decor view as the search root when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  public AllDownloadActivity_ViewBinding(AllDownloadActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, so the layout
    // must contain all seven.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_surplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tv_surplus'", TextView.class);
    target.pb_show = Utils.findRequiredViewAsType(source, R.id.pb_show, "field 'pb_show'", ProgressBar.class);
    target.rv_class_a = Utils.findRequiredViewAsType(source, R.id.rv_class_a, "field 'rv_class_a'", RecyclerView.class);
    target.tv_select_all = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
    target.tv_dow_all = Utils.findRequiredViewAsType(source, R.id.tv_dow_all, "field 'tv_dow_all'", TextView.class);
  }

  @Override
  public void unbind() {
    AllDownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, which marks the binding as used for any later call.
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_surplus = null;
    target.pb_show = null;
    target.rv_class_a = null;
    target.tv_select_all = null;
    target.tv_dow_all = null;
  }
}
