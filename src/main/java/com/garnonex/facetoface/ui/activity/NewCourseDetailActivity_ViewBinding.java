/*
 * Wires the course detail screen's views into NewCourseDetailActivity's fields and clears them
 * again. The constructor looks up each view by its layout id under a root view and stores it on
 * the activity, so those fields are usable only after construction. unbind() then nulls the same
 * fields and drops the target reference. The two steps must run in that order, and each binding
 * object can be unbound only once.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.aliyun.AliVideoPlayerView;
import com.sxl.video.player.PolyvPlayerMediaController;
import com.sxl.video.player.PolyvPlayerPreviewView;

public class NewCourseDetailActivity_ViewBinding implements Unbinder {
  private NewCourseDetailActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set, or the required lookups below find nothing and fail.
   */
  public NewCourseDetailActivity_ViewBinding(NewCourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: ButterKnife throws if the id is missing under source or the view is
   * not of the requested class, so a layout change that drops or retypes one of these ids fails
   * here rather than later with a null field.
   */
  public NewCourseDetailActivity_ViewBinding(NewCourseDetailActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error message for a missing or mistyped view; the
    // field is baseWebview while its id is R.id.webview, so the two need not match.
    target.iv_play_back = Utils.findRequiredViewAsType(source, R.id.iv_play_back, "field 'iv_play_back'", ImageView.class);
    target.iv_course_det_share = Utils.findRequiredViewAsType(source, R.id.iv_course_det_share, "field 'iv_course_det_share'", ImageView.class);
    target.baseWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'baseWebview'", WebView.class);
    target.tv_det_title = Utils.findRequiredViewAsType(source, R.id.tv_det_title, "field 'tv_det_title'", TextView.class);
    target.tv_target_description = Utils.findRequiredViewAsType(source, R.id.tv_target_description, "field 'tv_target_description'", TextView.class);
    target.tv_actual_price = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'tv_actual_price'", TextView.class);
    target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    target.cb_course_collection = Utils.findRequiredViewAsType(source, R.id.cb_course_collection, "field 'cb_course_collection'", CheckBox.class);
    target.rb_course_consult = Utils.findRequiredViewAsType(source, R.id.rb_course_consult, "field 'rb_course_consult'", RadioButton.class);
    target.rb_course_customer_service = Utils.findRequiredViewAsType(source, R.id.rb_course_customer_service, "field 'rb_course_customer_service'", RadioButton.class);
    target.bt_course_promptly_sign = Utils.findRequiredViewAsType(source, R.id.bt_course_promptly_sign, "field 'bt_course_promptly_sign'", Button.class);
    target.ll_play_video = Utils.findRequiredViewAsType(source, R.id.ll_play_video, "field 'll_play_video'", LinearLayout.class);
    target.iv_course_play = Utils.findRequiredViewAsType(source, R.id.iv_course_play, "field 'iv_course_play'", ImageView.class);
    target.polyvPlayerMediaController = Utils.findRequiredViewAsType(source, R.id.polyv_player_media_controller, "field 'polyvPlayerMediaController'", PolyvPlayerMediaController.class);
    target.viewLayoutParent = Utils.findRequiredViewAsType(source, R.id.view_layout_parent, "field 'viewLayoutParent'", RelativeLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.polyv_video_view, "field 'videoView'", PolyvVideoView.class);
    target.aliVideoView = Utils.findRequiredViewAsType(source, R.id.ali_video_view, "field 'aliVideoView'", AliVideoPlayerView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
    target.polyvPlayerFirstStartView = Utils.findRequiredViewAsType(source, R.id.polyv_player_first_start_view, "field 'polyvPlayerFirstStartView'", PolyvPlayerPreviewView.class);
    target.tv_validity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tv_validity'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the instance field cleared before any nulling, so a
    // second unbind() call hits the null check and throws instead of silently running again.
    NewCourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field releases the activity's references to the view tree; after this
    // those fields must not be used.
    target.iv_play_back = null;
    target.iv_course_det_share = null;
    target.baseWebview = null;
    target.tv_det_title = null;
    target.tv_target_description = null;
    target.tv_actual_price = null;
    target.iv_picture = null;
    target.cb_course_collection = null;
    target.rb_course_consult = null;
    target.rb_course_customer_service = null;
    target.bt_course_promptly_sign = null;
    target.ll_play_video = null;
    target.iv_course_play = null;
    target.polyvPlayerMediaController = null;
    target.viewLayoutParent = null;
    target.videoView = null;
    target.aliVideoView = null;
    target.loadingProgress = null;
    target.polyvPlayerFirstStartView = null;
    target.tv_validity = null;
  }
}
