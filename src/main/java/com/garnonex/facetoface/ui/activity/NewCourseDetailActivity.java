/*
 * Shows one course's detail screen and can play its intro video. initData sets up the Polyv
 * player, reads "setid" from the launching Intent, requests the course detail JSON and loads a
 * description page into the WebView. The detail response fills the texts and picture and supplies
 * the video id that the play icon passes to play(). play() first lets VideoDispatcher try the Ali
 * player and otherwise hands the id to the Polyv view, recording the choice in playMode so the
 * lifecycle callbacks reach the right player. The collect, consult, call and buy controls check
 * network and login state, where needed, before acting.
 */
package com.garnonex.facetoface.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.video.PolyvPlayErrorReason;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.PolyvVideoViewListenerEvent;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementEventListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnErrorListener2;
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
import com.easefun.polyvsdk.vo.PolyvADMatterVO;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.aliyun.AliVideoPlayerView;
import com.garnonex.facetoface.aliyun.VideoDispatcher;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.BaseInfoBean;
import com.garnonex.facetoface.bean.NewCourseBean;
import com.garnonex.facetoface.ui.webkf.webkfActivity;
import com.garnonex.facetoface.utils.CommTelShare;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.NetWorkUtils;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;
import com.sxl.video.player.PlayMode;
import com.sxl.video.player.PolyvPlayerMediaController;
import com.sxl.video.player.PolyvPlayerPreviewView;
import com.sxl.video.player.util.PolyvErrorMessageUtils;
import com.sxl.video.player.util.PolyvScreenUtils;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

/**
 * Extends BaseActivity, which calls getLayoutId, initView and initData and supplies the context,
 * dialog and TAG members used below without being declared here.
 */
public class NewCourseDetailActivity extends BaseActivity {
    @BindView(R.id.iv_play_back)
    ImageView iv_play_back;
    @BindView(R.id.tv_det_title)
    TextView tv_det_title;
    @BindView(R.id.tv_validity)
    TextView tv_validity;
    @BindView(R.id.tv_actual_price)
    TextView tv_actual_price;
    @BindView(R.id.tv_target_description)
    TextView tv_target_description;
    @BindView(R.id.webview)
    WebView baseWebview;
    @BindView(R.id.iv_course_det_share)
    ImageView iv_course_det_share;
    @BindView(R.id.cb_course_collection)
    CheckBox cb_course_collection;
    @BindView(R.id.rb_course_consult)
    RadioButton rb_course_consult;
    @BindView(R.id.rb_course_customer_service)
    RadioButton rb_course_customer_service;
    @BindView(R.id.bt_course_promptly_sign)
    Button bt_course_promptly_sign;
    /**
     * Assigned only in initWebSetting from the WebView's own settings object.
     */
    private WebSettings settings;
    /**
     * Taken from the Intent extra "setid" in initData; it goes into both request URLs, the
     * collection call and, through parseIntOrZero, the Ali playback request.
     */
    private String setid;
    /**
     * Copied from the detail response on success, together with logo below.
     */
    private String titile;
    private String logo;
    /**
     * Stays null until getCourseDetail succeeds, so the sign button ignores taps before then.
     */
    private NewCourseBean detilInfo;
    @BindView(R.id.iv_picture)
    ImageView iv_picture;
    @BindView(R.id.iv_course_play)
    ImageView iv_course_play;
    /**
     * Polyv video id from the detail response; it stays null when the response has no video, and
     * play() then stops before touching the Polyv view.
     */
    private String vid;
    /**
     * 视频组件 -------start==========================================================
     */
    @BindView(R.id.loading_progress)
    ProgressBar loadingProgress;//加载动画
    /**
     * VideoView
     */
    @BindView(R.id.polyv_video_view)
    PolyvVideoView videoView;
    /**
     * 阿里播放器控件
     */
    @BindView(R.id.ali_video_view)
    AliVideoPlayerView aliVideoView;
    /**
     * 首次播控制器
     */
    @BindView(R.id.polyv_player_first_start_view)
    PolyvPlayerPreviewView polyvPlayerFirstStartView;
    /**
     * 视频布局
     */
    @BindView(R.id.view_layout_parent)
    RelativeLayout viewLayoutParent;
    /**
     * 播放控制器
     */
    @BindView(R.id.polyv_player_media_controller)
    PolyvPlayerMediaController polyvPlayerMediaController;
    /**
     * 当前播放模式：0 保利威，1 阿里
     */
    private int playMode = 0;
    /**
     * 视频快进
     */
    private int fastForwardPos = 0;
    /**
     * 码率 —自动
     */
    int bitrate = PolyvBitRate.ziDong.getNum();
    /**
     * 视屏介绍
     */
    @BindView(R.id.ll_play_video)
    LinearLayout ll_play_video;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_course_detail;
    }

    @Override
    protected void initView() {
        iv_play_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_course_det_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // A CheckBox flips its own checked state before this listener runs, so both failure paths
        // set it back to false to undo the tap.
        cb_course_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetWorkUtils.isConnected(context)) {
                    if (Utils.getIsLogin()) {
                        // Only reached when online and logged in; the collection request is handed
                        // to CommTelShare with the numeric course id.
                        CommTelShare.setCollection(NewCourseDetailActivity.this, Integer.parseInt(setid));
                    } else {
                        cb_course_collection.setChecked(false);
                        IntentUtils.startActivity(NewCourseDetailActivity.this, LoginActivity.class);
                    }
                } else {
                    cb_course_collection.setChecked(false);
                    UIHelper.ToastMessage(NewCourseDetailActivity.this, "网络暂未连接");
                }

            }
        });
        // Consulting opens webkfActivity without any network or login check.
        rb_course_consult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(context,webkfActivity.class);
            }
        });
        rb_course_customer_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommTelShare.setTel(NewCourseDetailActivity.this);
            }
        });
        // Checks run in order: network, then login, then whether the course detail has arrived;
        // only then does the purchase state pick the target screen.
        bt_course_promptly_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetWorkUtils.isConnected(NewCourseDetailActivity.this)) {
                    if (Utils.getIsLogin()) {
                        if (detilInfo == null) {
                            return;
                        }
                        // Only buy == 0 goes to order confirmation with this course's setid; any
                        // other value, including 1, opens MainActivity with pageType 3.
                        if (detilInfo.getBuy() == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("setid", detilInfo.getSetid());
                            intent.setClass(context, ConfirmOrderActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.putExtra("pageType", 3);
                            startActivity(intent);
                        }
                    } else {
                        Utils.Login(context);
                    }

                } else {
                    UIHelper.ToastMessage(context, "网络暂未连接");
                }

            }
        });

        // Reveals the video area and hides the play icon before calling play(), so the area stays
        // visible even when play() returns without starting anything.
        iv_course_play.setOnClickListener(new View.OnClickListener() {//视频播放
            @Override
            public void onClick(View v) {
                ll_play_video.setVisibility(View.VISIBLE);
                iv_course_play.setVisibility(View.GONE);
                play(vid, false);
            }
        });

    }

    /**
     * initPolyv runs first so the player and controller are wired before anything can start
     * playback, and setid is read before it is put into either URL.
     */
    @Override
    protected void initData() {
        initPolyv();
        setid = getIntent().getStringExtra("setid");
        getCourseDetail(setid);
        // Built by string concatenation, so a missing "setid" extra becomes the literal text
        // "null" in the query.
        String url = "http://api.course.example/index.php/app/course/Getsetdes" + "?" + "uid=" + SPUtils.getUid(context) + "&" + "setid=" + setid;
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        baseWebview.setWebViewClient(new WebViewClient());
        // Settings are applied before loadUrl so the first load already has JavaScript and DOM
        // storage.
        initWebSetting();
        if (!TextUtils.isEmpty(url)) {
            baseWebview.loadUrl(url);
        }
    }

    /**
     * ----------------------------------------------------------保利威
     */
    //设置播放器比例
    private void initPolyv() {
        // Runs first so the controller already has its parent layout from initConfig before its
        // orientation is changed below.
        initPlayerView();
        PolyvScreenUtils.generateHeight16_9(this);
        // The lookup can return null; portrait is then used, and only landScape and portrait lead
        // to a controller change.
        PlayMode playMode = PlayMode.getPlayMode(4);
        if (playMode == null) {
            playMode = PlayMode.portrait;
        }

        switch (playMode) {
            case landScape:
                polyvPlayerMediaController.changeToLandscape();
                break;
            case portrait:
                polyvPlayerMediaController.changeToPortrait();
                break;
            default:
                break;
        }
    }
    /**
     * 初始化播放器
     */
    private void initPlayerView() {
        // Gives the controller its parent layout before any other controller call.
        polyvPlayerMediaController.initConfig(viewLayoutParent);
        // The listener only keeps the flag in its own field and logs it; nothing else in this
        // class reads it.
        polyvPlayerMediaController.setOnScreenClickListenerr(new PolyvPlayerMediaController.OnScreenClickListener() {
            public boolean isLand;

            @Override
            public void onScreenListener(boolean isLand) {
                this.isLand = isLand;
                Log.v("sssss", "isLand:" + isLand);
            }
        });
        //设置播放控制器
        videoView.setMediaController(polyvPlayerMediaController);
        // 缓冲时显示加载动画
        videoView.setPlayerBufferingIndicator(loadingProgress);
        //退出Activity
        polyvPlayerMediaController.getIvFinish().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //目录
        polyvPlayerMediaController.getTvCatalog().setVisibility(View.GONE);


        //开启广告
        videoView.setOpenAd(true);
        //开启片头
        videoView.setOpenTeaser(true);
        //开启提问
        videoView.setOpenQuestion(true);
        //开启字幕
        videoView.setOpenSRT(true);
        // 开启预加载，延迟2秒
        videoView.setOpenPreload(true, 2);
        //开启跑马灯
        videoView.setOpenMarquee(true);
        // 自动续播
        videoView.setAutoContinue(true);
        videoView.setNeedGestureDetector(true);


        //准备完成监听
        ((PolyvVideoViewListenerEvent) videoView).setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                // The controller refreshes its views only after the player reports it is prepared.
                polyvPlayerMediaController.preparedView();
            }
        });
        videoView.setOnVideoStatusListener(new IPolyvOnVideoStatusListener() {
            @Override
            public void onStatus(int statusCode) {
                String str;
                // Status codes below 60 are shown to the user as an error toast, and codes 60 and
                // above are only logged; for example 59 gives "状态错误 59" while 60 logs "状态正常 60".
                if (statusCode < 60) {
                    str = "状态错误 " + statusCode;
                    Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
                } else {
                    str = String.format("状态正常 %d", statusCode);
                    Log.d(TAG, str);
                }
            }
        });
        videoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            @Override
            public boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason int what) {
                // The SDK's message for the reason code is followed by the raw code in brackets.
                String message = PolyvErrorMessageUtils.getPlayErrorMessage(what) + "(error code " + what + ")";
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("错误");
                builder.setMessage(message);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // A dialog needs the view to be attached to a window; when the window token is
                // gone the dialog is skipped, and the method reports the error as handled in both
                // cases.
                if (videoView.getWindowToken() != null) {
                    builder.show();
                    return true;
                }
                return true;
            }
        });
        videoView.setOnErrorListener(new IPolyvOnErrorListener2() {
            @Override
            public boolean onError() {
                // Generic fallback for errors that carry no reason code; returning true marks the
                // error as handled.
                Toast.makeText(context, "当前视频无法播放，请尝试切换网络重新播放或者向管理员反馈(error code 20001)", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        videoView.setOnAdvertisementEventListener(new IPolyvOnAdvertisementEventListener2() {
            @Override
            public void onShow(PolyvADMatterVO polyvADMatterVO) {
                Log.i(TAG, "开始播放视频广告");
            }

            @Override
            public void onClick(final PolyvADMatterVO polyvADMatterVO) {
                // Ad clicks without an address are ignored; otherwise new URL() serves only as a
                // format check, so a malformed address is logged and no Intent is sent.
                if (!TextUtils.isEmpty(polyvADMatterVO.getAddrUrl())) {
                    try {
                        URL url = new URL(polyvADMatterVO.getAddrUrl());
                    } catch (MalformedURLException e) {
                        Log.v(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
                        return;
                    }
                    // A well-formed address is handed to whichever app handles ACTION_VIEW for it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(polyvADMatterVO.getAddrUrl()));
                    startActivity(intent);
                }
            }
        });
        ((PolyvVideoViewListenerEvent) videoView).setOnCompletionListener(new IPolyvOnCompletionListener2() {
            // Nothing happens when playback completes.
            @Override
            public void onCompletion() {
            }
        });

        //左侧上滑监听，调高亮度
        videoView.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
            @Override
            public void callback(boolean downUp, boolean slide) {
                Log.d(TAG, String.format("LeftUp %b %b brightness %d", downUp, slide, videoView.getBrightness(NewCourseDetailActivity.this)));
                // Brightness rises in steps of 5 and is capped at 100; for example 98 becomes 103
                // and is clamped to 100.
                int brightness = videoView.getBrightness(NewCourseDetailActivity.this) + 5;
                if (brightness > 100) {
                    brightness = 100;
                }
                videoView.setBrightness(NewCourseDetailActivity.this, brightness);
            }
        });
        //左侧下滑监听，调低亮度
        videoView.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
            @Override
            public void callback(boolean downUp, boolean slide) {
                Log.d(TAG, String.format("LeftDown %b %b brightness %d", downUp, slide, videoView.getBrightness(NewCourseDetailActivity.this)));
                // Brightness falls in steps of 5 and is floored at 0; for example 3 becomes -2 and
                // is clamped to 0.
                int brightness = videoView.getBrightness(NewCourseDetailActivity.this) - 5;
                if (brightness < 0) {
                    brightness = 0;
                }
                videoView.setBrightness(NewCourseDetailActivity.this, brightness);
            }
        });
        //右侧上滑监听，调高音量
        videoView.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
            @Override
            public void callback(boolean downUp, boolean slide) {
                Log.d(TAG, String.format("RightUp %b %b volume %d", downUp, slide, videoView.getVolume()));
                // Volume rises in steps of 10 and is capped at 100; for example 95 becomes 105 and
                // is clamped to 100.
                int volume = videoView.getVolume() + 10;
                if (volume > 100) {
                    volume = 100;
                }
                videoView.setVolume(volume);
            }
        });
        //右侧下滑监听，调低音量
        videoView.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
            @Override
            public void callback(boolean downUp, boolean slide) {
                Log.d(TAG, String.format("RightDown %b %b volume %d", downUp, slide, videoView.getVolume()));
                // Volume falls in steps of 10 and is floored at 0; for example 4 becomes -6 and is
                // clamped to 0.
                int volume = videoView.getVolume() - 10;
                if (volume < 0)
                    volume = 0;
                videoView.setVolume(volume);
            }
        });
        //左侧轻扫监听
        videoView.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            @Override
            public void callback(boolean downUp, boolean slide) {
                // fastForwardPos is shared by both swipe listeners, and 0 means no swipe is in
                // progress, so the first callback of a swipe captures the current position.
                Log.d(TAG, String.format("SwipeLeft %b %b", downUp, slide));
                if (fastForwardPos == 0)
                    fastForwardPos = videoView.getCurrentPosition();
                // A callback with slide true performs the seek and resets the accumulator. Each
                // callback with slide false moves the target back by 10000.
                if (slide) {
                    if (fastForwardPos < 0)
                        fastForwardPos = 0;
                    videoView.seekTo(fastForwardPos);
                    // Seeking alone does not leave the completed state, so playback is restarted
                    // after a backward swipe at the end of the video.
                    if (videoView.isCompletedState()) {//当播放完成后滑动，改变播放状态
                        videoView.start();
                    }
                    fastForwardPos = 0;
                } else {
                    fastForwardPos -= 10000;
                    // -1 is used instead of 0 because 0 would make the next callback re-capture
                    // the current position. For example, from 25000, three steps give 15000, 5000
                    // and then -1, and the final callback clamps that to 0 and seeks there.
                    if (fastForwardPos <= 0)
                        fastForwardPos = -1;
                }
            }
        });
        //右侧轻扫监听
        videoView.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            @Override
            public void callback(boolean downUp, boolean slide) {

                // Mirrors the left swipe: each callback with slide false adds 10000, capped at the
                // duration, and a callback with slide true seeks and resets the accumulator to 0.
                Log.d(TAG, String.format("SwipeRight %b %b", downUp, slide));
                if (fastForwardPos == 0)
                    fastForwardPos = videoView.getCurrentPosition();
                if (slide) {
                    if (fastForwardPos > videoView.getDuration())
                        fastForwardPos = videoView.getDuration();
                    // After completion, a target equal to the duration is left alone so the video
                    // stays completed. For example, with duration 60000 and a start at 55000, one
                    // step gives 65000, clamped to 60000, and nothing is sought.
                    if (!videoView.isCompletedState()) {//不是播放完成状态时才能拖动箭头
                        videoView.seekTo(fastForwardPos);
                    } else if (videoView.isCompletedState() && fastForwardPos != videoView.getDuration()) {//当视频播放完成后，拖动箭头，改变播放状态
                        videoView.seekTo(fastForwardPos);
                        videoView.start();
                    }
                    fastForwardPos = 0;
                } else {
                    fastForwardPos += 10000;
                    if (fastForwardPos > videoView.getDuration())
                        fastForwardPos = videoView.getDuration();
                }
            }
        });
        //点击监听，切换控制器显示
        videoView.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean downUp, boolean slide) {
                // The controller is toggled only while playing or after an exceptional completion;
                // taps at other times do nothing.
                if (videoView.isInPlaybackState() || (videoView.isExceptionCompleted() && polyvPlayerMediaController != null)) {
                    if (polyvPlayerMediaController.isShowing()) {
                        polyvPlayerMediaController.hide();
                    } else {
                        polyvPlayerMediaController.show();
                    }
                }
            }
        });

    }
    /**
     * Takes the media source and play source from the launching Intent; play_source defaults to 2
     * when the extra is absent.
     */
    public void play(String vid, boolean isMust) {
        play(
                vid,
                isMust,
                getIntent().getStringExtra("media_new"),
                getIntent().getIntExtra("play_source", 2)
        );
    }
    public void play(String vid, boolean isMust, String media, int playSource) {
        // VideoDispatcher decides whether the Ali player handles this course, getting the lesson
        // and course ids through parseIntOrZero so missing values arrive as 0.
        if (VideoDispatcher.playIfAli(
                this, aliVideoView, videoView,
                media, playSource,
                parseIntOrZero(getIntent().getStringExtra("lessonid")),
                parseIntOrZero(setid),
                SPUtils.getUid(context),
                SPUtils.getToken(context))) {
            // The Polyv view is left untouched in this case; playMode 1 routes the lifecycle
            // callbacks to the Ali player.
            playMode = 1;
            return;
        }
        // Set before the empty-id check, so lifecycle calls go to the Polyv view even when nothing
        // is started.
        playMode = 0;
        if (TextUtils.isEmpty(vid)) {
            return;
        }
        if (videoView != null) {
            // Any earlier Polyv playback is released before a new id is set on the same view.
            videoView.release();
        }
        polyvPlayerMediaController.hide();
        loadingProgress.setVisibility(View.GONE);
        polyvPlayerFirstStartView.hide();
        // Plays at the bitrate held in the bitrate field, which starts at the automatic setting;
        // isMust is passed through unchanged from the caller.
        videoView.setVid(vid, bitrate, isMust);
    }
    /**
     * Null or empty gives 0; surrounding spaces are trimmed, so " 12 " gives 12; text that is not
     * a number, such as "abc" or a single space, gives 0 instead of throwing.
     */
    private int parseIntOrZero(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException ignore) {
            return 0;
        }
    }
    /**
             * ----------------------------------------------------------保利威------end
             */

    @Override
    protected void onResume() {
        super.onResume();
        // playMode tells the dispatcher which of the two players to resume.
        VideoDispatcher.onActivityResume(aliVideoView, videoView, playMode);
    }

    /**
     * Stopping is also routed by playMode, so only the player chosen in play() is affected.
     */
    @Override
    protected void onStop() {
        super.onStop();
        VideoDispatcher.onActivityStop(aliVideoView, videoView, playMode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, handing both players and the current mode to the
        // dispatcher for cleanup.
        VideoDispatcher.onDestroy(aliVideoView, videoView, playMode);
    }
    /**
     * 课程详情
     *
     * @param setid
     */
    private void getCourseDetail(String setid) {
        // Uses the same uid and setid query as the description page, but against the Detail
        // endpoint.
        String url = "http://api.course.example/index.php/app/course/Detail" + "?" + "uid=" + SPUtils.getUid(context) + "&" + "setid=" + setid;
        // The progress dialog is shown before the request starts and is passed into the request
        // object.
        dialog.show();
        BasePostjsonRequest basePostjsonRequest = new BasePostjsonRequest(context, TAG, url, dialog) {
            @Override
            protected void onSuccess(JSONObject data, Gson gson, int info) {
                // The response JSON is parsed into a BaseInfoBean whose info payload is then cast
                // to NewCourseBean.
                BaseInfoBean baseInfoBean = BaseInfoBean.fromJson(data.toString(), NewCourseBean.class);
                detilInfo = (NewCourseBean) baseInfoBean.getInfo();
                // The play icon is shown only when a video id is present; otherwise it keeps the
                // visibility set in the layout and vid stays null.
                if (detilInfo.getVideo() !=null ) {
                    iv_course_play.setVisibility(View.VISIBLE);
                    vid = detilInfo.getVideo();
                }
                // Validity is shown as a number of years; for example a validity of 2 gives
                // "有效期：2年".
                tv_validity.setText("有效期：" + detilInfo.getValidity() + "年");
                Glide.with(context).load(detilInfo.getPicture()).into(iv_picture);
                titile = detilInfo.getTitle();
                logo = detilInfo.getPicture();
                tv_det_title.setText(detilInfo.getTitle());
                tv_target_description.setText(detilInfo.getTarget_description());
                tv_actual_price.setText("¥" + detilInfo.getActual_price());
                // Only buy == 1 shows "去学习"; every other value shows "立即购买".
                if (detilInfo.getBuy() == 1) {
                    bt_course_promptly_sign.setText("去学习");
                } else {
                    bt_course_promptly_sign.setText("立即购买");
                }
            }

            @Override
            protected void onFinish(boolean b) {
                super.onFinish(b);
            }
        };
        // Sends the request; the handlers above run only after it returns.
        basePostjsonRequest.postjsonRequest();
    }

    private void initWebSetting() {
        settings = baseWebview.getSettings();
        settings.setTextSize(WebSettings.TextSize.NORMAL);// 设置字体大小

        // 开启android支持javascript弹窗的默认处理
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // JavaScript is needed by the course description page loaded in initData.
        settings.setJavaScriptEnabled(true);
        // 设置是否支持缩放
        settings.setSupportZoom(true);
        // 设置是否出现缩放工具
        settings.setBuiltInZoomControls(false);
        // 设置是否使用广泛的视图端口
        settings.setUseWideViewPort(true);
        // 设置是否加载全视图端口
        settings.setLoadWithOverviewMode(true);// 适应内容大小
        // 设置是否缓存
        settings.setAppCacheEnabled(true);
        // 是否启用dom存储API
        settings.setDomStorageEnabled(true);

        /**
         * 打开 webview调试模式.仅在 Android SDK 版本大于18 时才有效.
         */
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // Reached only on KITKAT or later, where this static method exists, and only when the
            // app's FLAG_DEBUGGABLE bit is set, so builds without that flag never enable WebView
            // debugging.
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

}
