/*
 * Wires ten player-related views of a ClassPlayActivity into its fields by resource id and nulls
 * them all on unbind. The views include two video views, light, volume and progress overlays, a
 * marquee, a media controller, a loading bar, a first-start preview and the parent layout. Each
 * lookup throws if its id is absent from source or the view found is not the expected class, so
 * the layout must contain every one of them.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easefun.polyvsdk.marquee.PolyvMarqueeView;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.aliyun.AliVideoPlayerView;
import com.sxl.video.player.PolyvPlayerLightView;
import com.sxl.video.player.PolyvPlayerMediaController;
import com.sxl.video.player.PolyvPlayerPreviewView;
import com.sxl.video.player.PolyvPlayerProgressView;
import com.sxl.video.player.PolyvPlayerVolumeView;

public class ClassPlayActivity_ViewBinding implements Unbinder {
  private ClassPlayActivity target;

  public ClassPlayActivity_ViewBinding(ClassPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view tree that holds these ids. The one-argument form passes the activity's
   * decor view, so the activity's content must already be set when it runs.
   */
  public ClassPlayActivity_ViewBinding(ClassPlayActivity target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.polyv_video_view, "field 'videoView'", PolyvVideoView.class);
    target.aliVideoView = Utils.findRequiredViewAsType(source, R.id.ali_video_view, "field 'aliVideoView'", AliVideoPlayerView.class);
    target.lightView = Utils.findRequiredViewAsType(source, R.id.polyv_player_light_view, "field 'lightView'", PolyvPlayerLightView.class);
    target.volumeView = Utils.findRequiredViewAsType(source, R.id.polyv_player_volume_view, "field 'volumeView'", PolyvPlayerVolumeView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.polyv_player_progress_view, "field 'progressView'", PolyvPlayerProgressView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.polyv_marquee_view, "field 'marqueeView'", PolyvMarqueeView.class);
    target.polyvPlayerMediaController = Utils.findRequiredViewAsType(source, R.id.polyv_player_media_controller, "field 'polyvPlayerMediaController'", PolyvPlayerMediaController.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
    target.polyvPlayerFirstStartView = Utils.findRequiredViewAsType(source, R.id.polyv_player_first_start_view, "field 'polyvPlayerFirstStartView'", PolyvPlayerPreviewView.class);
    target.viewLayoutParent = Utils.findRequiredViewAsType(source, R.id.view_layout_parent, "field 'viewLayoutParent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ClassPlayActivity target = this.target;
    // Guards against a second unbind: the first call clears target, so a repeat call throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity holds no view references
    // after unbind. Any field added above must also be cleared here.
    target.videoView = null;
    target.aliVideoView = null;
    target.lightView = null;
    target.volumeView = null;
    target.progressView = null;
    target.marqueeView = null;
    target.polyvPlayerMediaController = null;
    target.loadingProgress = null;
    target.polyvPlayerFirstStartView = null;
    target.viewLayoutParent = null;
  }
}
