/*
 * Connects AudioPlayActivity's view fields and click methods to the views of its layout, and
 * unbind undoes that connection. Each view is looked up by id under the given root. A missing id
 * or a view of the wrong type makes ButterKnife throw, with the field or method named in the
 * description text. Click views are kept in their own fields so unbind can remove their listeners.
 * The play button is kept only for its click, because the activity has no field for it.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chenantao.autolayout.AutoLinearLayout;
import com.chenantao.autolayout.AutoRelativeLayout;
import com.garnonex.facetoface.R;

public class AudioPlayActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private AudioPlayActivity target;

  private View viewIvCommonBack;

  private View viewTvCommonRight;

  private View viewAllPpt;

  private View viewAllDownload;

  private View viewAllShare;

  private View viewIvVoiceLeft;

  private View viewIvVoiceRight;

  private View viewIvVoicePlay;

  public AudioPlayActivity_ViewBinding(AudioPlayActivity target) {
    // Without a root view the window's decor view is used, so the lookups cover the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public AudioPlayActivity_ViewBinding(final AudioPlayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is not found under source. A
    // layout without this view therefore fails here, at binding, rather than later.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "field 'ivCommonBack' and method 'back'");
    target.ivCommonBack = Utils.castView(view, R.id.iv_common_back, "field 'ivCommonBack'", ImageView.class);
    viewIvCommonBack = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has run the
    // re-enable step it posts. A fast double tap therefore calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Views bound only as fields are looked up and cast in a single call.
    target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_right, "field 'tvCommonRight' and method 'playList'");
    target.tvCommonRight = Utils.castView(view, R.id.tv_common_right, "field 'tvCommonRight'", TextView.class);
    viewTvCommonRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playList();
      }
    });
    target.activityVoicePlay = Utils.findRequiredViewAsType(source, R.id.activity_voice_play, "field 'activityVoicePlay'", AutoRelativeLayout.class);
    target.ivVoiceLogo = Utils.findRequiredViewAsType(source, R.id.iv_voice_logo, "field 'ivVoiceLogo'", ImageView.class);
    target.tvVoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_voice_title, "field 'tvVoiceTitle'", TextView.class);
    // The PPT, download and share layouts each carry a click, while the icons inside them are
    // bound only as fields.
    view = Utils.findRequiredView(source, R.id.all_ppt, "field 'allPPT' and method 'ppt'");
    target.allPPT = Utils.castView(view, R.id.all_ppt, "field 'allPPT'", AutoLinearLayout.class);
    viewAllPpt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ppt();
      }
    });
    target.ivVoicePPT = Utils.findRequiredViewAsType(source, R.id.iv_voice_ppt, "field 'ivVoicePPT'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.all_download, "field 'allDownload' and method 'download'");
    target.allDownload = Utils.castView(view, R.id.all_download, "field 'allDownload'", AutoLinearLayout.class);
    viewAllDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.download();
      }
    });
    target.ivVoiceDownload = Utils.findRequiredViewAsType(source, R.id.iv_voice_download, "field 'ivVoiceDownload'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.all_share, "field 'allShare' and method 'share'");
    target.allShare = Utils.castView(view, R.id.all_share, "field 'allShare'", AutoLinearLayout.class);
    viewAllShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.ivVoiceShare = Utils.findRequiredViewAsType(source, R.id.iv_voice_share, "field 'ivVoiceShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_voice_left, "field 'ivVoiceLeft' and method 'frontMusic'");
    target.ivVoiceLeft = Utils.castView(view, R.id.iv_voice_left, "field 'ivVoiceLeft'", ImageView.class);
    viewIvVoiceLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.frontMusic();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice_right, "field 'ivVoiceRight' and method 'nextMusic'");
    target.ivVoiceRight = Utils.castView(view, R.id.iv_voice_right, "field 'ivVoiceRight'", ImageView.class);
    viewIvVoiceRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextMusic();
      }
    });
    target.tvVoicePeoplestudy = Utils.findRequiredViewAsType(source, R.id.tv_voice_peoplestudy, "field 'tvVoicePeoplestudy'", TextView.class);
    // Bound only for its click: the description names just the method, and no field is set.
    view = Utils.findRequiredView(source, R.id.iv_voice_play, "method 'play'");
    viewIvVoicePlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
  }

  @Override
  public void unbind() {
    AudioPlayActivity target = this.target;
    // A second unbind fails here instead of running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected even while the activity object stays alive.
    target.ivCommonBack = null;
    target.tvCommonTitle = null;
    target.tvCommonRight = null;
    target.activityVoicePlay = null;
    target.ivVoiceLogo = null;
    target.tvVoiceTitle = null;
    target.allPPT = null;
    target.ivVoicePPT = null;
    target.allDownload = null;
    target.ivVoiceDownload = null;
    target.allShare = null;
    target.ivVoiceShare = null;
    target.ivVoiceLeft = null;
    target.ivVoiceRight = null;
    target.tvVoicePeoplestudy = null;

    // Removing the listeners drops the views' references back to the activity held through the
    // anonymous listeners.
    viewIvCommonBack.setOnClickListener(null);
    viewIvCommonBack = null;
    viewTvCommonRight.setOnClickListener(null);
    viewTvCommonRight = null;
    viewAllPpt.setOnClickListener(null);
    viewAllPpt = null;
    viewAllDownload.setOnClickListener(null);
    viewAllDownload = null;
    viewAllShare.setOnClickListener(null);
    viewAllShare = null;
    viewIvVoiceLeft.setOnClickListener(null);
    viewIvVoiceLeft = null;
    viewIvVoiceRight.setOnClickListener(null);
    viewIvVoiceRight = null;
    viewIvVoicePlay.setOnClickListener(null);
    viewIvVoicePlay = null;
  }
}
