/*
 * Binds VideoCatalogFragment's five annotated view fields to the views with matching ids under
 * source, and clears them again on unbind.
 */
package com.garnonex.facetoface.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chenantao.autolayout.AutoRelativeLayout;
import com.garnonex.facetoface.R;

public class VideoCatalogFragment_ViewBinding implements Unbinder {
  private VideoCatalogFragment target;

  /**
   * findRequiredViewAsType throws when a view is missing or has the wrong type, and its message
   * names the field.
   */
  public VideoCatalogFragment_ViewBinding(VideoCatalogFragment target, View source) {
    this.target = target;

    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvNormalData = Utils.findRequiredViewAsType(source, R.id.tv_normal_data, "field 'tvNormalData'", TextView.class);
    target.layoutNormalData = Utils.findRequiredViewAsType(source, R.id.layout_normal_data, "field 'layoutNormalData'", AutoRelativeLayout.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException, because target is set to null before the fields
   * are cleared.
   */
  @Override
  public void unbind() {
    VideoCatalogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMenu = null;
    target.rv = null;
    target.tvNormalData = null;
    target.layoutNormalData = null;
    target.tvUpdate = null;
  }
}
