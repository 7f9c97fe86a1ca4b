/*
 * Binds SearchResultActivity's allYouhui field to the tv_youhui view, found in the window's decor
 * view by the one-argument constructor, and nulls the field on unbind. findRequiredViewAsType
 * requires that view to exist as a TextView. A second unbind throws IllegalStateException.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    target.allYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'allYouhui'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allYouhui = null;
  }
}
