/*
 * Binds four views of OrderAffirmActivity, three TextViews and one AutoRelativeLayout, from the
 * given root; unbind nulls them and throws if called twice.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chenantao.autolayout.AutoRelativeLayout;
import com.garnonex.facetoface.R;

public class OrderAffirmActivity_ViewBinding implements Unbinder {
  private OrderAffirmActivity target;

  public OrderAffirmActivity_ViewBinding(OrderAffirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderAffirmActivity_ViewBinding(OrderAffirmActivity target, View source) {
    this.target = target;

    // Field names differ from the ids, for example tv3 is bound to R.id.tv_3 and tvIsUse to
    // R.id.tv_isuse, so renaming either side needs both updated.
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.tvIsUse = Utils.findRequiredViewAsType(source, R.id.tv_isuse, "field 'tvIsUse'", TextView.class);
    target.allYouhui = Utils.findRequiredViewAsType(source, R.id.all_youhui, "field 'allYouhui'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderAffirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv3 = null;
    target.tv5 = null;
    target.tvIsUse = null;
    target.allYouhui = null;
  }
}
