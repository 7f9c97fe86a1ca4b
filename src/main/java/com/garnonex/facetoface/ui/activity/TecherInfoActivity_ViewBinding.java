/*
 * Binds each view field of TecherInfoActivity to the view with the matching id in its layout,
 * checking the view's type, and clears those fields again on unbind. Either constructor ends in
 * the two-argument one, which runs a required lookup under the given root for each of the 22
 * fields. The held target reference doubles as the bound state: unbind clears it first, so the
 * binding can be released only once.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.aliyun.AliVideoPlayerView;
import com.sxl.video.player.PolyvPlayerMediaController;
import com.sxl.video.player.PolyvPlayerPreviewView;

public class TecherInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private TecherInfoActivity target;

  /**
   * Searches from the window's decor view, so the activity's content layout must already be set,
   * or every lookup below fails.
   */
  public TecherInfoActivity_ViewBinding(TecherInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: if an id is absent under source, or its view is not of the requested
   * class, ButterKnife throws IllegalStateException and the quoted field text names the field in
   * the message. The layout must therefore hold all 22 ids.
   */
  public TecherInfoActivity_ViewBinding(TecherInfoActivity target, View source) {
    this.target = target;

    target.iv_techet_det_return = Utils.findRequiredViewAsType(source, R.id.iv_techet_det_return, "field 'iv_techet_det_return'", ImageView.class);
    target.rv_evaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rv_evaluate'", RecyclerView.class);
    target.ll_consulting = Utils.findRequiredViewAsType(source, R.id.ll_consulting, "field 'll_consulting'", LinearLayout.class);
    target.bt_course_promptly_sign = Utils.findRequiredViewAsType(source, R.id.bt_course_promptly_sign, "field 'bt_course_promptly_sign'", Button.class);
    target.iv_techer_pic = Utils.findRequiredViewAsType(source, R.id.iv_techer_pic, "field 'iv_techer_pic'", ImageView.class);
    target.tv_techer_name = Utils.findRequiredViewAsType(source, R.id.tv_techer_name, "field 'tv_techer_name'", TextView.class);
    target.tv_teacher_tags = Utils.findRequiredViewAsType(source, R.id.tv_teacher_tags, "field 'tv_teacher_tags'", TextView.class);
    target.tv_feature = Utils.findRequiredViewAsType(source, R.id.tv_feature, "field 'tv_feature'", TextView.class);
    target.tv_introduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tv_introduction'", TextView.class);
    target.tv_send_world = Utils.findRequiredViewAsType(source, R.id.tv_send_world, "field 'tv_send_world'", TextView.class);
    target.tv_evaluate_total = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_total, "field 'tv_evaluate_total'", TextView.class);
    target.tv_evaluate_good = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_good, "field 'tv_evaluate_good'", TextView.class);
    target.tv_look_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_look_evaluate, "field 'tv_look_evaluate'", TextView.class);
    target.ll_group_pinjia = Utils.findRequiredViewAsType(source, R.id.ll_group_pinjia, "field 'll_group_pinjia'", LinearLayout.class);
    // The video area needs both the Polyv views and the Ali player view present in the layout,
    // even if only one is used at a time.
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
    target.polyvPlayerMediaController = Utils.findRequiredViewAsType(source, R.id.polyv_player_media_controller, "field 'polyvPlayerMediaController'", PolyvPlayerMediaController.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.polyv_video_view, "field 'videoView'", PolyvVideoView.class);
    target.aliVideoView = Utils.findRequiredViewAsType(source, R.id.ali_video_view, "field 'aliVideoView'", AliVideoPlayerView.class);
    target.viewLayoutParent = Utils.findRequiredViewAsType(source, R.id.view_layout_parent, "field 'viewLayoutParent'", RelativeLayout.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
    target.polyvPlayerFirstStartView = Utils.findRequiredViewAsType(source, R.id.polyv_player_first_start_view, "field 'polyvPlayerFirstStartView'", PolyvPlayerPreviewView.class);
    target.iv_course_play = Utils.findRequiredViewAsType(source, R.id.iv_course_play, "field 'iv_course_play'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled before the views are cleared, so a
    // second call hits the check and throws instead of clearing again.
    TecherInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same 22 fields that the constructor set, so the activity stops holding its views;
    // code in the activity that touches them after this sees null.
    target.iv_techet_det_return = null;
    target.rv_evaluate = null;
    target.ll_consulting = null;
    target.bt_course_promptly_sign = null;
    target.iv_techer_pic = null;
    target.tv_techer_name = null;
    target.tv_teacher_tags = null;
    target.tv_feature = null;
    target.tv_introduction = null;
    target.tv_send_world = null;
    target.tv_evaluate_total = null;
    target.tv_evaluate_good = null;
    target.tv_look_evaluate = null;
    target.ll_group_pinjia = null;
    target.rl_video = null;
    target.polyvPlayerMediaController = null;
    target.videoView = null;
    target.aliVideoView = null;
    target.viewLayoutParent = null;
    target.loadingProgress = null;
    target.polyvPlayerFirstStartView = null;
    target.iv_course_play = null;
  }
}
