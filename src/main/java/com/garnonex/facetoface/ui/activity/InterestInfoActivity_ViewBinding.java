/*
 * Binds the course detail screen's views from a view tree into InterestInfoActivity's fields.
 * These are the back and share icons, a PolyvVideoView and an AliVideoPlayerView together with the
 * Polyv media controller and preview view, and the player's parent layout and loading bar. They
 * also include the toolbar, collapsing toolbar and app bar, the nested scroll container, the title
 * and introduction texts, and the rv_interest_course list. unbind sets the same sixteen fields to
 * null and can be called only once.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.aliyun.AliVideoPlayerView;
import com.sxl.video.player.PolyvPlayerMediaController;
import com.sxl.video.player.PolyvPlayerPreviewView;

public class InterestInfoActivity_ViewBinding implements Unbinder {
  private InterestInfoActivity target;

  public InterestInfoActivity_ViewBinding(InterestInfoActivity target) {
    // The single-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InterestInfoActivity_ViewBinding(InterestInfoActivity target, View source) {
    this.target = target;

    target.iv_course_back = Utils.findRequiredViewAsType(source, R.id.iv_course_back, "field 'iv_course_back'", ImageView.class);
    target.iv_course_share = Utils.findRequiredViewAsType(source, R.id.iv_course_share, "field 'iv_course_share'", ImageView.class);
    // Several fields are named differently from their ids, for example videoView is found under
    // polyv_video_view and nested under nestedScrollView; every quoted description uses the field
    // name, so error messages point at the Java field.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.polyv_video_view, "field 'videoView'", PolyvVideoView.class);
    target.aliVideoView = Utils.findRequiredViewAsType(source, R.id.ali_video_view, "field 'aliVideoView'", AliVideoPlayerView.class);
    target.polyvPlayerMediaController = Utils.findRequiredViewAsType(source, R.id.polyv_player_media_controller, "field 'polyvPlayerMediaController'", PolyvPlayerMediaController.class);
    target.viewLayoutParent = Utils.findRequiredViewAsType(source, R.id.view_layout_parent, "field 'viewLayoutParent'", RelativeLayout.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
    // toolBar, toolbarlayout and appbarlyout come from the separate ids toolbar, toolbar_layout
    // and appbarlyout; each lookup also checks that the view is of the declared class and throws
    // if it is not.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.nested = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nested'", NestedScrollView.class);
    target.polyvPlayerFirstStartView = Utils.findRequiredViewAsType(source, R.id.polyv_player_first_start_view, "field 'polyvPlayerFirstStartView'", PolyvPlayerPreviewView.class);
    target.iv_course_play = Utils.findRequiredViewAsType(source, R.id.iv_course_play, "field 'iv_course_play'", ImageView.class);
    target.toolbarlayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarlayout'", CollapsingToolbarLayout.class);
    target.appbarlyout = Utils.findRequiredViewAsType(source, R.id.appbarlyout, "field 'appbarlyout'", AppBarLayout.class);
    target.tv_det_title = Utils.findRequiredViewAsType(source, R.id.tv_det_title, "field 'tv_det_title'", TextView.class);
    target.tv_introduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tv_introduction'", TextView.class);
    target.rv_interest_course = Utils.findRequiredViewAsType(source, R.id.rv_interest_course, "field 'rv_interest_course'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InterestInfoActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so after unbinding the binding no longer refers to the
    // activity.
    this.target = null;

    target.iv_course_back = null;
    target.iv_course_share = null;
    target.videoView = null;
    target.aliVideoView = null;
    target.polyvPlayerMediaController = null;
    target.viewLayoutParent = null;
    target.loadingProgress = null;
    target.toolBar = null;
    target.nested = null;
    target.polyvPlayerFirstStartView = null;
    target.iv_course_play = null;
    target.toolbarlayout = null;
    target.appbarlyout = null;
    target.tv_det_title = null;
    target.tv_introduction = null;
    target.rv_interest_course = null;
  }
}
