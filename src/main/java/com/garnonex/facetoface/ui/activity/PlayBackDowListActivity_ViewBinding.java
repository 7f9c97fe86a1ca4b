/*
 * Connects the nine view fields of PlayBackDowListActivity to views in its layout and clears them
 * again. The one-argument constructor searches from the activity window's decor view. Each lookup
 * passes Utils.findRequiredViewAsType the view id, a field description used in its error message
 * and the expected class. unbind drops the target reference first and then nulls every field, so a
 * second call finds no target and throws IllegalStateException.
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

public class PlayBackDowListActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards, which marks the bindings as cleared.
   */
  private PlayBackDowListActivity target;

  public PlayBackDowListActivity_ViewBinding(PlayBackDowListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayBackDowListActivity_ViewBinding(PlayBackDowListActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_common_right = Utils.findRequiredViewAsType(source, R.id.tv_common_right, "field 'tv_common_right'", TextView.class);
    target.tv_surplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tv_surplus'", TextView.class);
    target.pb_show = Utils.findRequiredViewAsType(source, R.id.pb_show, "field 'pb_show'", ProgressBar.class);
    target.rv_play_back = Utils.findRequiredViewAsType(source, R.id.rv_play_back, "field 'rv_play_back'", RecyclerView.class);
    target.ll_bott_group = Utils.findRequiredViewAsType(source, R.id.ll_bott_group, "field 'll_bott_group'", LinearLayout.class);
    target.tv_select_all = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
    target.tv_det_all = Utils.findRequiredViewAsType(source, R.id.tv_det_all, "field 'tv_det_all'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayBackDowListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind fail at the check above
    // rather than touch the activity.
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_common_right = null;
    target.tv_surplus = null;
    target.pb_show = null;
    target.rv_play_back = null;
    target.ll_bott_group = null;
    target.tv_select_all = null;
    target.tv_det_all = null;
  }
}
