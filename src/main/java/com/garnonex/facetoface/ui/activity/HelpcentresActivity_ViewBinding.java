/*
 * Finds the help screen's back icon, title text and section list in a view tree, stores them in
 * the activity's fields, and clears them again on unbind.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class HelpcentresActivity_ViewBinding implements Unbinder {
  private HelpcentresActivity target;

  public HelpcentresActivity_ViewBinding(HelpcentresActivity target) {
    // With no explicit root, the lookup searches the activity window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public HelpcentresActivity_ViewBinding(HelpcentresActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view is of another type.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.rv_help_list = Utils.findRequiredViewAsType(source, R.id.rv_help_list, "field 'rv_help_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HelpcentresActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.rv_help_list = null;
  }
}
