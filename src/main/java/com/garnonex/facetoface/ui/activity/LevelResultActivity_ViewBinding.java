/*
 * Binds each view field of a LevelResultActivity to the view with the same id, and later clears
 * them. The one-argument constructor uses the window's decor view as the search root and delegates
 * to the two-argument constructor. unbind nulls every field and the stored target, and throws if
 * called a second time.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class LevelResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null afterwards marks the binding as cleared.
   */
  private LevelResultActivity target;

  public LevelResultActivity_ViewBinding(LevelResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing under source throws IllegalStateException naming the field from the description
   * string. Lookups stop at the first failure, and fields assigned earlier stay set.
   */
  public LevelResultActivity_ViewBinding(LevelResultActivity target, View source) {
    this.target = target;

    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.tv_current_remark = Utils.findRequiredViewAsType(source, R.id.tv_current_remark, "field 'tv_current_remark'", TextView.class);
    // The level marker fields are declared as plain View, so findRequiredView is used without a
    // class check. Only their background is changed elsewhere.
    target.v_current_level_0 = Utils.findRequiredView(source, R.id.v_current_level_0, "field 'v_current_level_0'");
    target.tv_0 = Utils.findRequiredViewAsType(source, R.id.tv_0, "field 'tv_0'", TextView.class);
    target.v_current_level_n5 = Utils.findRequiredView(source, R.id.v_current_level_n5, "field 'v_current_level_n5'");
    target.tv_n5 = Utils.findRequiredViewAsType(source, R.id.tv_n5, "field 'tv_n5'", TextView.class);
    target.v_current_level_n4 = Utils.findRequiredView(source, R.id.v_current_level_n4, "field 'v_current_level_n4'");
    target.tv_n4 = Utils.findRequiredViewAsType(source, R.id.tv_n4, "field 'tv_n4'", TextView.class);
    target.v_current_level_n3 = Utils.findRequiredView(source, R.id.v_current_level_n3, "field 'v_current_level_n3'");
    target.tv_n3 = Utils.findRequiredViewAsType(source, R.id.tv_n3, "field 'tv_n3'", TextView.class);
    target.v_current_level_n2 = Utils.findRequiredView(source, R.id.v_current_level_n2, "field 'v_current_level_n2'");
    target.tv_n2 = Utils.findRequiredViewAsType(source, R.id.tv_n2, "field 'tv_n2'", TextView.class);
    target.v_current_level_n1 = Utils.findRequiredView(source, R.id.v_current_level_n1, "field 'v_current_level_n1'");
    target.tv_n1 = Utils.findRequiredViewAsType(source, R.id.tv_n1, "field 'tv_n1'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_repeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tv_repeat'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
  }

  /**
   * Clears the same fields the constructor sets. A field added there must be added here too, or
   * its view remains referenced.
   */
  @Override
  public void unbind() {
    LevelResultActivity target = this.target;
    // Calling unbind twice throws here, so the owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any code in the activity that touches its view fields would hit
    // null.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.tv_current_remark = null;
    target.v_current_level_0 = null;
    target.tv_0 = null;
    target.v_current_level_n5 = null;
    target.tv_n5 = null;
    target.v_current_level_n4 = null;
    target.tv_n4 = null;
    target.v_current_level_n3 = null;
    target.tv_n3 = null;
    target.v_current_level_n2 = null;
    target.tv_n2 = null;
    target.v_current_level_n1 = null;
    target.tv_n1 = null;
    target.tv_level = null;
    target.tv_repeat = null;
    target.tv_share = null;
  }
}
