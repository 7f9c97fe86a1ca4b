/*
 * Connects a PostponeActivity's thirteen view fields to views looked up by id under a root view,
 * and disconnects them in unbind. The one-argument constructor uses the window's decor view as the
 * root and hands off to the two-argument constructor, which does all the lookups. unbind clears
 * the stored activity first and then nulls every field it set, so the object is good for exactly
 * one bind and one unbind.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chenantao.autolayout.AutoLinearLayout;
import com.chenantao.autolayout.AutoRelativeLayout;
import com.garnonex.facetoface.R;

public class PostponeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards is what marks the bindings as
   * cleared.
   */
  private PostponeActivity target;

  public PostponeActivity_ViewBinding(PostponeActivity target) {
    // The views are found under the decor view, so the activity's content view must already be set
    // when this runs or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public PostponeActivity_ViewBinding(PostponeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted field name only appears in that error message.
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderOuttime = Utils.findRequiredViewAsType(source, R.id.tv_order_outtime, "field 'tvOrderOuttime'", TextView.class);
    // allOrderNumber and allDetail are container layouts from the autolayout library, not
    // TextViews, so their class arguments differ from the other lookups.
    target.allOrderNumber = Utils.findRequiredViewAsType(source, R.id.all_order_number, "field 'allOrderNumber'", AutoRelativeLayout.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.tv_setup_time = Utils.findRequiredViewAsType(source, R.id.tv_setup_time, "field 'tv_setup_time'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvYouhuiPrice = Utils.findRequiredViewAsType(source, R.id.tv_youhui_price, "field 'tvYouhuiPrice'", TextView.class);
    target.tvShijiPrice = Utils.findRequiredViewAsType(source, R.id.tv_shiji_price, "field 'tvShijiPrice'", TextView.class);
    target.allDetail = Utils.findRequiredViewAsType(source, R.id.all_detail, "field 'allDetail'", AutoLinearLayout.class);
    target.tv_course_major = Utils.findRequiredViewAsType(source, R.id.tv_course_major, "field 'tv_course_major'", TextView.class);
    target.tv_course_app = Utils.findRequiredViewAsType(source, R.id.tv_course_app, "field 'tv_course_app'", TextView.class);
    target.tv_course_expand = Utils.findRequiredViewAsType(source, R.id.tv_course_expand, "field 'tv_course_expand'", TextView.class);
  }

  @Override
  public void unbind() {
    PostponeActivity target = this.target;
    // Reading into a local and nulling this.target before the views are cleared makes a second
    // unbind call throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tvOrderOuttime = null;
    target.allOrderNumber = null;
    target.tv_pay_time = null;
    target.tv_setup_time = null;
    target.tvPrice = null;
    target.tvYouhuiPrice = null;
    target.tvShijiPrice = null;
    target.allDetail = null;
    target.tv_course_major = null;
    target.tv_course_app = null;
    target.tv_course_expand = null;
  }
}
