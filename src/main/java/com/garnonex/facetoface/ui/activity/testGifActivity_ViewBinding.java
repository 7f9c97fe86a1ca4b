/*
 * Binds testGifActivity's single iv_gif field to its view by id and clears it on unbind. The
 * one-argument constructor searches the window's decor view.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class testGifActivity_ViewBinding implements Unbinder {
  private testGifActivity target;

  public testGifActivity_ViewBinding(testGifActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public testGifActivity_ViewBinding(testGifActivity target, View source) {
    this.target = target;

    target.iv_gif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'iv_gif'", ImageView.class);
  }

  @Override
  public void unbind() {
    testGifActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_gif = null;
  }
}
