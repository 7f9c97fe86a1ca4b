/*
 * Hosts a video screen that plays through either aliVideoView or the bound PolyvVideoView, and
 * playMode records which one play() chose so the lifecycle callbacks can pass it to
 * VideoDispatcher. initView looks up aliVideoView, wires the player widgets in initPlayerView and
 * sets the controller orientation. play() first offers the intent's media to
 * VideoDispatcher.playIfAli and loads a vid only when that returns false. Gesture listeners on the
 * video view change brightness, volume and seek position, and echo each value to the matching
 * overlay view. The two swipe handlers share fastForwardPos, where 0 means no seek is pending.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.video.PolyvPlayErrorReason;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.PolyvVideoViewListenerEvent;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.aliyun.AliVideoPlayerView;
import com.garnonex.facetoface.aliyun.VideoDispatcher;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.utils.NetWorkUtils;
import com.garnonex.facetoface.utils.SPUtils;
import com.sxl.video.player.PlayMode;
import com.sxl.video.player.PolyvPlayerLightView;
import com.sxl.video.player.PolyvPlayerMediaController;
import com.sxl.video.player.PolyvPlayerPreviewView;
import com.sxl.video.player.PolyvPlayerProgressView;
import com.sxl.video.player.PolyvPlayerVolumeView;
import com.sxl.video.player.util.PolyvErrorMessageUtils;
import com.sxl.video.player.util.PolyvScreenUtils;

public class TestBaoliweisActivity extends BaseActivity
{


    @BindView(R.id.polyv_video_view)
    PolyvVideoView videoView;

        private AliVideoPlayerView aliVideoView;
    @BindView(R.id.polyv_player_media_controller1)
    PolyvPlayerMediaController polyvPlayerMediaController1;
    @BindView(R.id.view_layout_parent)
    RelativeLayout viewLayoutParent;
    @BindView(R.id.loading_progress)
    ProgressBar loadingProgress;
    @BindView(R.id.polyv_player_progress_view)
    PolyvPlayerProgressView progressView;
    @BindView(R.id.polyv_player_light_view)
    PolyvPlayerLightView lightView;
    @BindView(R.id.polyv_player_volume_view)
    PolyvPlayerVolumeView volumeView;
    @BindView(R.id.polyv_player_first_start_view)
    PolyvPlayerPreviewView polyvPlayerFirstStartView;
    /**
     * Set by play() and passed unchanged to every VideoDispatcher lifecycle call, so those calls
     * act on the player that play() selected.
     */
    private int playMode = 0;//0用vid播放，1阿里云播放

    private String activityFlage = "9";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_baoliweis;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        // play() and the lifecycle callbacks hand this view to VideoDispatcher, so it has to be
        // looked up here first.
        aliVideoView = findViewById(R.id.ali_video_view);
        initPlayerView();
        PolyvScreenUtils.generateHeight16_9(this);
        // This local only carries an orientation code and shadows the field of the same name, so
        // the field that records the active player is untouched here.
        int playMode = PlayMode.portrait.getCode();
        activityFlage = "9";
        PlayMode mode = PlayMode.getPlayMode(playMode);

        // Falls back to portrait when the code maps to no mode, so the switch below has a mode to
        // act on.
        if (mode == null) {
            mode = PlayMode.portrait;
        }
        switch (mode) {
            case landScape:
                polyvPlayerMediaController1.changeToLandscape();
                break;
            case portrait:
                polyvPlayerMediaController1.changeToPortrait();
                break;
        }
    }

    /**
     * Seek target built up across swipe callbacks; 0 means nothing is pending, so the next swipe
     * starts from the current position, and -1 marks a backward seek that has reached the start.
     */
    private int fastForwardPos = 0;

    private void initPlayerView() {

        polyvPlayerMediaController1.initConfig(viewLayoutParent);    // viewLayoutParent：播放器的父布局

        // The finish icon is shown only while the callback reports isChge as true, and is hidden
        // otherwise.
        polyvPlayerMediaController1.setOnScreenClickListenerr(new PolyvPlayerMediaController.OnScreenClickListener() {
            @Override
            public void onScreenListener(boolean isChge) {
                if (isChge) {
                    polyvPlayerMediaController1.getIvFinish().setVisibility(View.VISIBLE);
                } else {
                    polyvPlayerMediaController1.getIvFinish().setVisibility(View.GONE);
                }
            }
        });

        // Attaching the controller and the buffering indicator lets the video view drive both of
        // them.
        videoView.setMediaController(polyvPlayerMediaController1);
        videoView.setPlayerBufferingIndicator(loadingProgress);

        polyvPlayerMediaController1.getIvFinish().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        polyvPlayerMediaController1.getTvCatalog().setVisibility(View.GONE);

        // Turns on the optional playback features; setNeedGestureDetector(true) enables the
        // gesture detection that the listeners below respond to.
        videoView.setOpenAd(true);
        videoView.setOpenTeaser(true);
        videoView.setOpenQuestion(true);
        videoView.setOpenSRT(true);
        videoView.setOpenPreload(true, 2);
        videoView.setOpenMarquee(true);
        videoView.setAutoContinue(true);
        videoView.setNeedGestureDetector(true);

        ((PolyvVideoViewListenerEvent) videoView)
                .setOnPreparedListener(new IPolyvOnPreparedListener2() {
                    @Override
                    public void onPrepared() {
                        // Once the video is prepared, the progress overlay takes the duration as
                        // its maximum, and the swipe handlers' seek targets are drawn against it.
                        polyvPlayerMediaController1.preparedView();
                        progressView.setViewMaxValue(videoView.getDuration());
                    }
                });

        videoView.setOnVideoStatusListener(new IPolyvOnVideoStatusListener() {
            @Override
            public void onStatus(int status) {
                // Status codes under 60 are shown to the user as a toast; 60 and above are only
                // logged.
                if (status < 60) {
                    Toast.makeText(context, "状态错误 " + status, Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Log.d(TAG, String.format("状态正常 %d", status));
                }
            }
        });

        videoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            @Override
            public boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason int errorReason) {
                // Joins the message text for the reason with the raw code in parentheses.
                String errorMessage = PolyvErrorMessageUtils.getPlayErrorMessage(errorReason) + "(error code " + errorReason + ")";
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("错误");
                builder.setMessage(errorMessage);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // A null window token means the view is not attached to a window, and showing a
                // dialog then can throw, so the error is dropped without a dialog.
                if (videoView.getWindowToken() != null) {
                    builder.show();
                }
                return true;
            }
        });

        ((PolyvVideoViewListenerEvent) videoView)
                .setOnCompletionListener(new IPolyvOnCompletionListener2() {
                    @Override
                    public void onCompletion() {
                    }
                });

        videoView.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
            @Override
            public void callback(boolean left, boolean vertical) {
                Log.d(TAG, String.format("LeftUp %b %b brightness %d", left, vertical, videoView.getBrightness(TestBaoliweisActivity.this)));
                // Each call adds 5 to the brightness, capped at 100; 98 becomes 103 and is clamped
                // to 100 before it is applied and shown.
                int brightness = videoView.getBrightness(TestBaoliweisActivity.this) + 5;
                if (brightness > 100)
                    brightness = 100;
                videoView.setBrightness(TestBaoliweisActivity.this, brightness);
                lightView.setViewLightValue(brightness, vertical);
            }
        });

        videoView.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
            @Override
            public void callback(boolean left, boolean vertical) {
                Log.d(TAG, String.format("LeftDown %b %b brightness %d", left, vertical, videoView.getBrightness(TestBaoliweisActivity.this)));
                // Subtracts 5 and floors the result at 0, so 3 becomes -2 and is set to 0.
                int brightness = videoView.getBrightness(TestBaoliweisActivity.this) - 5;
                if (brightness < 0)
                    brightness = 0;
                videoView.setBrightness(TestBaoliweisActivity.this, brightness);
                lightView.setViewLightValue(brightness, vertical);
            }
        });
        videoView.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
            @Override
            public void callback(boolean right, boolean vertical) {
                Log.d(TAG, String.format("RightUp %b %b volume %d", right, vertical, videoView.getVolume()));
                // Volume moves in steps of 10 within 0 to 100; 95 + 10 = 105 is clamped to 100.
                int volume = videoView.getVolume() + 10;
                if (volume > 100)
                    volume = 100;
                videoView.setVolume(volume);
                volumeView.setViewVolumeValue(volume, vertical);
            }

        });
        videoView.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
            @Override
            public void callback(boolean right, boolean vertical) {
                Log.d(TAG, String.format("RightDown %b %b volume %d", right, vertical, videoView.getVolume()));
                // Steps the volume down by 10 and floors it at 0, so 4 becomes 0 rather than -6.
                int volume = videoView.getVolume() - 10;
                if (volume < 0)
                    volume = 0;
                videoView.setVolume(volume);
                volumeView.setViewVolumeValue(volume, vertical);
            }
        });
        videoView.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            @Override
            public void callback(boolean left, boolean vertical) {
                Log.d(TAG, String.format("SwipeLeft %b %b", left, vertical));
                // The first callback of a swipe seeds the target from the current position; a
                // stored -1 is not 0, so it is kept rather than reloaded.
                if (fastForwardPos == 0) {
                    fastForwardPos = videoView.getCurrentPosition();
                }
                // When vertical is true the target is committed: negative values are raised to 0,
                // the video seeks there and restarts if it had completed, and the target resets to
                // 0 for the next gesture.
                if (vertical) {
                    if (fastForwardPos < 0) {
                        fastForwardPos = 0;
                    }
                    videoView.seekTo(fastForwardPos);
                    if (videoView.isCompletedState()) {
                        videoView.start();
                    }
                    fastForwardPos = 0;
                } else {
                    // Otherwise each callback moves the target back by 10000; from 25000 it goes
                    // to 15000, then 5000, then -5000, which is stored as -1 so it cannot be
                    // mistaken for the 0 no-seek marker.
                    fastForwardPos -= 10 * 1000;
                    if (fastForwardPos <= 0) {
                        fastForwardPos = -1;
                    }
                }
                // Runs after the branch, so on a commit the overlay receives the reset value 0;
                // false here and true in the right-swipe handler tell the two directions apart.
                progressView.setViewProgressValue(fastForwardPos, videoView.getDuration(), vertical, false);
            }
        });
        videoView.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            @Override
            public void callback(boolean right, boolean vertical) {
                Log.d(TAG, String.format("SwipeRight %b %b", right, vertical));
                // Seeds the target in the same way as the left swipe: a target of 0 is replaced by
                // the current position.
                if (fastForwardPos == 0) {
                    fastForwardPos = videoView.getCurrentPosition();
                }
                if (vertical) {
                    // On commit the target is capped at the duration, and a completed video
                    // restarts only when the target is short of the end; with duration 60000, a
                    // target of 60000 leaves it stopped, while 50000 seeks and starts it.
                    if (fastForwardPos > videoView.getDuration()) {
                        fastForwardPos = videoView.getDuration();
                    }
                    if (!videoView.isCompletedState()) {
                        videoView.seekTo(fastForwardPos);
                    } else if (videoView.isCompletedState() && fastForwardPos != videoView.getDuration()) {
                        videoView.seekTo(fastForwardPos);
                        videoView.start();
                    }
                    fastForwardPos = 0;
                } else {
                    // Each intermediate callback adds 10000 and caps the result at the duration;
                    // from 55000 with duration 60000 the target becomes 60000, not 65000.
                    fastForwardPos += 10 * 1000;
                    if (fastForwardPos > videoView.getDuration()) {
                        fastForwardPos = videoView.getDuration();
                    }
                }
                progressView.setViewProgressValue(fastForwardPos, videoView.getDuration(), vertical, true);
            }
        });

        videoView.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean left, boolean vertical) {
                // The controller is toggled only when the video view is in a playback state, or
                // reports an exception completion while a controller is present.
                if (videoView.isInPlaybackState() || videoView.isExceptionCompleted() && polyvPlayerMediaController1 != null) {
                    if (polyvPlayerMediaController1.isShowing()) {
                        polyvPlayerMediaController1.hide();
                    } else {
                        polyvPlayerMediaController1.show();
                    }
                }
            }
        });

    }

    /**
     * If VideoDispatcher.playIfAli accepts the intent's media_new and play_source (default 2)
     * together with the stored uid and token, playMode becomes 1 and nothing else runs; otherwise
     * the video view is released, its overlays are reset, and the vid loads with the current
     * bitrate and isautoStart.
     */
    public void play(final String videoId, boolean isautoStart) {

        if(VideoDispatcher.playIfAli(this, aliVideoView, videoView,
                getIntent().getStringExtra("media_new"),
                getIntent().getIntExtra("play_source", 2),
                0,
                0,
                SPUtils.getUid(context),
                SPUtils.getToken(context))){
            playMode = 1;
            return;
        }
        // Set before the empty check, so even a call that stops early leaves the lifecycle
        // callbacks routed to the vid player.
        playMode = 0;
        if (TextUtils.isEmpty(videoId)) {
            return;// 停止继续播放
        }
        //切换视频初始化
        videoView.release();
        polyvPlayerMediaController1.hide();
        loadingProgress.setVisibility(View.GONE);
        polyvPlayerFirstStartView.setVisibility(View.GONE);
        // Clearing the maximum keeps the previous video's duration from scaling seeks until
        // onPrepared sets the new one.
        progressView.resetMaxValue();

        // Off Wi-Fi the video loads only once the user agrees to play on the mobile network.
        if (NetWorkUtils.isWifiConnected(context)) {
            Log.v("videopath", "2--->" + videoId);
            videoView.setVid(videoId, bitrate, isautoStart);
        } else {
            new AlertDialog.Builder(context).setMessage("当前是移动网络,要继续播放吗?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The vid loads only from the positive button; cancelling leaves the released
                    // view without a video.
                    videoView.setVid(videoId, bitrate, isautoStart);
                }
            }).setNegativeButton("取消", null).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle hook passes playMode so VideoDispatcher can act on whichever player
        // play() selected.
        VideoDispatcher.onActivityResume(aliVideoView,videoView,playMode);
    }

    @Override
    protected void onStop() {
        super.onStop();
        VideoDispatcher.onActivityStop(aliVideoView,videoView,playMode);
    }

    /**
     * Auto bitrate from PolyvBitRate.ziDong; as a field initializer it is set at construction,
     * before any play() call can read it.
     */
    int bitrate = PolyvBitRate.ziDong.getNum();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VideoDispatcher.onDestroy(aliVideoView,videoView,playMode);
    }
}
