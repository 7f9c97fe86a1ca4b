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
import com.sxl.video.player.TorlevoPlayerLightView;
import com.sxl.video.player.TorlevoPlayerMediaController;
import com.sxl.video.player.TorlevoPlayerPreviewView;
import com.sxl.video.player.TorlevoPlayerProgressView;
import com.sxl.video.player.TorlevoPlayerVolumeView;

/**
 * Puts the player views of ClassPlayActivity into its fields. These are both the Torlevo and the Ali
 * video view, plus the light, volume, progress, marquee, controller and preview overlays.
 */
public class ClassPlayActivity_ViewBinding implements Unbinder {
  private ClassPlayActivity target;

  public ClassPlayActivity_ViewBinding(ClassPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id or a view of another type throws when binding, and the
   * message names the field.
   */
  public ClassPlayActivity_ViewBinding(ClassPlayActivity target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.torlevo_video_view, "field 'videoView'", PolyvVideoView.class);
    target.aliVideoView = Utils.findRequiredViewAsType(source, R.id.ali_video_view, "field 'aliVideoView'", AliVideoPlayerView.class);
    target.lightView = Utils.findRequiredViewAsType(source, R.id.torlevo_player_light_view, "field 'lightView'", TorlevoPlayerLightView.class);
    target.volumeView = Utils.findRequiredViewAsType(source, R.id.torlevo_player_volume_view, "field 'volumeView'", TorlevoPlayerVolumeView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.torlevo_player_progress_view, "field 'progressView'", TorlevoPlayerProgressView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.torlevo_marquee_view, "field 'marqueeView'", PolyvMarqueeView.class);
    target.torlevoPlayerMediaController = Utils.findRequiredViewAsType(source, R.id.torlevo_player_media_controller, "field 'torlevoPlayerMediaController'", TorlevoPlayerMediaController.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
    target.torlevoPlayerFirstStartView = Utils.findRequiredViewAsType(source, R.id.torlevo_player_first_start_view, "field 'torlevoPlayerFirstStartView'", TorlevoPlayerPreviewView.class);
    target.viewLayoutParent = Utils.findRequiredViewAsType(source, R.id.view_layout_parent, "field 'viewLayoutParent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ClassPlayActivity target = this.target;
    // Clearing the target first makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here. A view added to one list must also be
    // added to the other, or it stays referenced after unbind.
    target.videoView = null;
    target.aliVideoView = null;
    target.lightView = null;
    target.volumeView = null;
    target.progressView = null;
    target.marqueeView = null;
    target.torlevoPlayerMediaController = null;
    target.loadingProgress = null;
    target.torlevoPlayerFirstStartView = null;
    target.viewLayoutParent = null;
  }
}
