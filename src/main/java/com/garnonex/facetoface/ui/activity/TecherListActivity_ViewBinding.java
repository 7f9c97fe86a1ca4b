/*
 * Binds the back icon, title text and teacher grid of TecherListActivity by id and sets them back
 * to null on unbind. A missing id or a view of the wrong type makes the constructor throw.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class TecherListActivity_ViewBinding implements Unbinder {
  private TecherListActivity target;

  public TecherListActivity_ViewBinding(TecherListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TecherListActivity_ViewBinding(TecherListActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.rv_techer_info = Utils.findRequiredViewAsType(source, R.id.rv_techer_info, "field 'rv_techer_info'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TecherListActivity target = this.target;
    // Nulling the target before the fields means a second unbind throws rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.rv_techer_info = null;
  }
}
