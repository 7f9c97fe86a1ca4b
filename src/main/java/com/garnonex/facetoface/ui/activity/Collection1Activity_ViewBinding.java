/*
 * Binds the grid RecyclerView and the next TextView of a Collection1Activity by id from source,
 * which defaults to the window decor view, and nulls both fields on unbind. A missing id or a
 * wrong view type makes the constructor throw, and a second unbind throws IllegalStateException.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class Collection1Activity_ViewBinding implements Unbinder {
  private Collection1Activity target;

  public Collection1Activity_ViewBinding(Collection1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Collection1Activity_ViewBinding(Collection1Activity target, View source) {
    this.target = target;

    target.rv_ls_list = Utils.findRequiredViewAsType(source, R.id.rv_ls_list, "field 'rv_ls_list'", RecyclerView.class);
    target.tv_next1 = Utils.findRequiredViewAsType(source, R.id.tv_next1, "field 'tv_next1'", TextView.class);
  }

  @Override
  public void unbind() {
    Collection1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_ls_list = null;
    target.tv_next1 = null;
  }
}
