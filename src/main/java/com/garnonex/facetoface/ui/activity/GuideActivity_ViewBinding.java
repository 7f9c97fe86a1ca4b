/*
 * Connects GuideActivity's five view fields to views found by id, and clears them in unbind. The
 * one-argument constructor looks them up under the activity window's decor view. Each lookup
 * throws if the id is absent or the view is not the declared type, so the layout must contain all
 * five. unbind drops every reference and refuses a second call.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.tv_come_main = Utils.findRequiredViewAsType(source, R.id.tv_come_main, "field 'tv_come_main'", TextView.class);
    target.iv_isselect = Utils.findRequiredViewAsType(source, R.id.iv_isselect, "field 'iv_isselect'", ImageView.class);
    target.tv_xeyi = Utils.findRequiredViewAsType(source, R.id.tv_xeyi, "field 'tv_xeyi'", TextView.class);
    target.tv_guide_login = Utils.findRequiredViewAsType(source, R.id.tv_guide_login, "field 'tv_guide_login'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // Throws on repeated unbind, since target is already null from the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_come_main = null;
    target.iv_isselect = null;
    target.tv_xeyi = null;
    target.tv_guide_login = null;
    target.progressbar = null;
  }
}
