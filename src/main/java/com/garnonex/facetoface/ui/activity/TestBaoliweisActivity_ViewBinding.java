/*
 * Connects each @BindView field of TestBaoliweisActivity to its view, and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view, and the two-argument
 * one accepts any root view. Each id is looked up with Utils.findRequiredViewAsType, which fails
 * when the view is missing or of another type. aliVideoView is not set here, which is why the
 * activity finds it itself.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.garnonex.facetoface.R;
import com.sxl.video.player.PolyvPlayerLightView;
import com.sxl.video.player.PolyvPlayerMediaController;
import com.sxl.video.player.PolyvPlayerPreviewView;
import com.sxl.video.player.PolyvPlayerProgressView;
import com.sxl.video.player.PolyvPlayerVolumeView;

public class TestBaoliweisActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks bindings that have already been cleared.
   */
  private TestBaoliweisActivity target;

  public TestBaoliweisActivity_ViewBinding(TestBaoliweisActivity target) {
    // Uses the decor view so the lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public TestBaoliweisActivity_ViewBinding(TestBaoliweisActivity target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.polyv_video_view, "field 'videoView'", PolyvVideoView.class);
    target.polyvPlayerMediaController1 = Utils.findRequiredViewAsType(source, R.id.polyv_player_media_controller1, "field 'polyvPlayerMediaController1'", PolyvPlayerMediaController.class);
    target.viewLayoutParent = Utils.findRequiredViewAsType(source, R.id.view_layout_parent, "field 'viewLayoutParent'", RelativeLayout.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.polyv_player_progress_view, "field 'progressView'", PolyvPlayerProgressView.class);
    target.lightView = Utils.findRequiredViewAsType(source, R.id.polyv_player_light_view, "field 'lightView'", PolyvPlayerLightView.class);
    target.volumeView = Utils.findRequiredViewAsType(source, R.id.polyv_player_volume_view, "field 'volumeView'", PolyvPlayerVolumeView.class);
    target.polyvPlayerFirstStartView = Utils.findRequiredViewAsType(source, R.id.polyv_player_first_start_view, "field 'polyvPlayerFirstStartView'", PolyvPlayerPreviewView.class);
  }

  @Override
  public void unbind() {
    TestBaoliweisActivity target = this.target;
    // A second unbind throws instead of passing quietly, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so this instance stops referencing the activity even
    // though the fields are nulled through the local copy.
    this.target = null;

    target.videoView = null;
    target.polyvPlayerMediaController1 = null;
    target.viewLayoutParent = null;
    target.loadingProgress = null;
    target.progressView = null;
    target.lightView = null;
    target.volumeView = null;
    target.polyvPlayerFirstStartView = null;
  }
}
