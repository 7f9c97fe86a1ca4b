/*
 * Connects NewMessagesActivity's view fields to the message screen layout and releases them. The
 * constructor finds each view by id under a root view and assigns it to the activity, and unbind()
 * nulls the same fields; binding must happen before the activity touches any of them, and
 * unbinding works once.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chenantao.autolayout.AutoRelativeLayout;
import com.garnonex.facetoface.R;

public class NewMessagesActivity_ViewBinding implements Unbinder {
  private NewMessagesActivity target;

  /**
   * Looks up views under the window's decor view, which requires the activity's layout to be set
   * already.
   */
  public NewMessagesActivity_ViewBinding(NewMessagesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewMessagesActivity_ViewBinding(NewMessagesActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has the wrong class.
    target.iv_common_back = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'iv_common_back'", ImageView.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.rv_msg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rv_msg'", RecyclerView.class);
    target.layout_normal_data = Utils.findRequiredViewAsType(source, R.id.layout_normal_data, "field 'layout_normal_data'", AutoRelativeLayout.class);
    target.rl_all_msg = Utils.findRequiredViewAsType(source, R.id.rl_all_msg, "field 'rl_all_msg'", RelativeLayout.class);
    target.tv_msg_all = Utils.findRequiredViewAsType(source, R.id.tv_msg_all, "field 'tv_msg_all'", TextView.class);
    // The underline views are fetched as plain View without a type check, since the activity only
    // changes their visibility.
    target.v_msg_all = Utils.findRequiredView(source, R.id.v_msg_all, "field 'v_msg_all'");
    target.rl_yi_msg = Utils.findRequiredViewAsType(source, R.id.rl_yi_msg, "field 'rl_yi_msg'", RelativeLayout.class);
    target.tv_msg_yi = Utils.findRequiredViewAsType(source, R.id.tv_msg_yi, "field 'tv_msg_yi'", TextView.class);
    target.v_msg_yi = Utils.findRequiredView(source, R.id.v_msg_yi, "field 'v_msg_yi'");
    target.rl_wei_msg = Utils.findRequiredViewAsType(source, R.id.rl_wei_msg, "field 'rl_wei_msg'", RelativeLayout.class);
    target.tv_msg_wei = Utils.findRequiredViewAsType(source, R.id.tv_msg_wei, "field 'tv_msg_wei'", TextView.class);
    target.v_msg_wei = Utils.findRequiredView(source, R.id.v_msg_wei, "field 'v_msg_wei'");
    target.tv_clean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'tv_clean'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing the stored target first makes any second unbind() call throw at the null check.
    NewMessagesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null and must not be used.
    target.iv_common_back = null;
    target.tv_common_title = null;
    target.rv_msg = null;
    target.layout_normal_data = null;
    target.rl_all_msg = null;
    target.tv_msg_all = null;
    target.v_msg_all = null;
    target.rl_yi_msg = null;
    target.tv_msg_yi = null;
    target.v_msg_yi = null;
    target.rl_wei_msg = null;
    target.tv_msg_wei = null;
    target.v_msg_wei = null;
    target.tv_clean = null;
  }
}
