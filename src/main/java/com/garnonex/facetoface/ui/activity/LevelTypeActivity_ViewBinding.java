/*
 * Fills LevelTypeActivity's eight annotated view fields: the back icon, the title, five test
 * buttons and the banner image. It looks each id up in a source view, by default the window's
 * decor view, and casts the result to the field's type. A missing view or a wrong type fails at
 * bind time, and the message names the field. unbind sets every field to null and drops target, so
 * calling it twice throws IllegalStateException.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class LevelTypeActivity_ViewBinding implements Unbinder {
  private LevelTypeActivity target;

  public LevelTypeActivity_ViewBinding(LevelTypeActivity target) {
    // The layout must be set before this runs, because the lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LevelTypeActivity_ViewBinding(LevelTypeActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_test_4 = Utils.findRequiredViewAsType(source, R.id.tv_test_4, "field 'tv_test_4'", TextView.class);
    target.tv_test_3 = Utils.findRequiredViewAsType(source, R.id.tv_test_3, "field 'tv_test_3'", TextView.class);
    target.tv_test_2 = Utils.findRequiredViewAsType(source, R.id.tv_test_2, "field 'tv_test_2'", TextView.class);
    target.tv_test_1 = Utils.findRequiredViewAsType(source, R.id.tv_test_1, "field 'tv_test_1'", TextView.class);
    target.tv_test_0 = Utils.findRequiredViewAsType(source, R.id.tv_test_0, "field 'tv_test_0'", TextView.class);
    target.iv_adsimg = Utils.findRequiredViewAsType(source, R.id.iv_adsimg, "field 'iv_adsimg'", ImageView.class);
  }

  @Override
  public void unbind() {
    LevelTypeActivity target = this.target;
    // A null target means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_test_4 = null;
    target.tv_test_3 = null;
    target.tv_test_2 = null;
    target.tv_test_1 = null;
    target.tv_test_0 = null;
    target.iv_adsimg = null;
  }
}
