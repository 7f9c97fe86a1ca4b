/*
 * Assigns FeedbackActivity's eight annotated view fields from a root view by id, and clears them
 * all when unbound.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Takes the window's decor view as the root, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type. Otherwise it throws, naming the
    // field in the string argument.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.bt_commit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'bt_commit'", Button.class);
    target.ed_frrdback = Utils.findRequiredViewAsType(source, R.id.ed_frrdback, "field 'ed_frrdback'", EditText.class);
    target.ed_frrdback_2 = Utils.findRequiredViewAsType(source, R.id.ed_frrdback_2, "field 'ed_frrdback_2'", EditText.class);
    target.tv_feed_len = Utils.findRequiredViewAsType(source, R.id.tv_feed_len, "field 'tv_feed_len'", TextView.class);
    target.ll_fell_show = Utils.findRequiredViewAsType(source, R.id.ll_fell_show, "field 'll_fell_show'", LinearLayout.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.bt_commit = null;
    target.ed_frrdback = null;
    target.ed_frrdback_2 = null;
    target.tv_feed_len = null;
    target.ll_fell_show = null;
    target.tv_msg = null;
  }
}
