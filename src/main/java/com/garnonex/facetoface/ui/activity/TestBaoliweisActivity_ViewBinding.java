package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.garnonex.facetoface.R;
import com.sxl.video.player.TorlevoPlayerLightView;
import com.sxl.video.player.TorlevoPlayerMediaController;
import com.sxl.video.player.TorlevoPlayerPreviewView;
import com.sxl.video.player.TorlevoPlayerProgressView;
import com.sxl.video.player.TorlevoPlayerVolumeView;

/**
 * Butter Knife binding for the annotated fields; aliVideoView has no annotation and is looked up
 * in initView instead.
 */
public class TestBaoliweisActivity_ViewBinding implements Unbinder {
  private TestBaoliweisActivity target;

  public TestBaoliweisActivity_ViewBinding(TestBaoliweisActivity target) {
    // Uses the decor view as the search root, so the content layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public TestBaoliweisActivity_ViewBinding(TestBaoliweisActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so every bound view must exist.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.torlevo_video_view, "field 'videoView'", PolyvVideoView.class);
    target.torlevoPlayerMediaController1 = Utils.findRequiredViewAsType(source, R.id.torlevo_player_media_controller1, "field 'torlevoPlayerMediaController1'", TorlevoPlayerMediaController.class);
    target.viewLayoutParent = Utils.findRequiredViewAsType(source, R.id.view_layout_parent, "field 'viewLayoutParent'", RelativeLayout.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.torlevo_player_progress_view, "field 'progressView'", TorlevoPlayerProgressView.class);
    target.lightView = Utils.findRequiredViewAsType(source, R.id.torlevo_player_light_view, "field 'lightView'", TorlevoPlayerLightView.class);
    target.volumeView = Utils.findRequiredViewAsType(source, R.id.torlevo_player_volume_view, "field 'volumeView'", TorlevoPlayerVolumeView.class);
    target.torlevoPlayerFirstStartView = Utils.findRequiredViewAsType(source, R.id.torlevo_player_first_start_view, "field 'torlevoPlayerFirstStartView'", TorlevoPlayerPreviewView.class);
  }

  @Override
  public void unbind() {
    TestBaoliweisActivity target = this.target;
    // Unbinding is one-shot: a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping the views after unbind.
    target.videoView = null;
    target.torlevoPlayerMediaController1 = null;
    target.viewLayoutParent = null;
    target.loadingProgress = null;
    target.progressView = null;
    target.lightView = null;
    target.volumeView = null;
    target.torlevoPlayerFirstStartView = null;
  }
}
