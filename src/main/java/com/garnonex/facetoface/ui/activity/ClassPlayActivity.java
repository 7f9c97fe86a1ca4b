/*
 * Plays the lessons of a purchased course and shows the course's catalog. Video courses get an
 * expandable chapter list, and clicking a child in it calls play(). Courses with teaching_type 8
 * get a flat audio list whose rows open AudioPlayActivity. initView wires the player through
 * initPolyvInfo and initPlayerView, then initData loads the course extras, checks network, login
 * and storage permission, and posts the catalog request whose reply builds one of the two lists.
 * play() asks VideoDispatcher whether the Ali view or the Polyv view plays the lesson and stores
 * the answer in playMode, so that resume, stop and destroy reach the right player.
 */
package com.garnonex.facetoface.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.marquee.PolyvMarqueeItem;
import com.easefun.polyvsdk.marquee.PolyvMarqueeView;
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
import com.garnonex.facetoface.adapter.ClassPlayExpandableListView;
import com.garnonex.facetoface.aliyun.AliVideoPlayerView;
import com.garnonex.facetoface.aliyun.VideoDispatcher;
import com.garnonex.facetoface.audioPlay.Player;
import com.garnonex.facetoface.audioPlay.db.CacheFileInfo;
import com.garnonex.facetoface.audioPlay.db.MusicPlayInfoListDao;
import com.garnonex.facetoface.audioPlay.utils.Constants;
import com.garnonex.facetoface.audioPlay.utils.ProxyFileUtils;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.ClassAudioLesson;
import com.garnonex.facetoface.bean.ClassInfo;
import com.garnonex.facetoface.bean.ClassPlayBean;
import com.garnonex.facetoface.bean.StudyMsgBean;
import com.garnonex.facetoface.ui.webkf.webkfActivity;
import com.garnonex.facetoface.utils.CommTelShare;
import com.garnonex.facetoface.utils.CommonAdapter;
import com.garnonex.facetoface.utils.CompareDate;
import com.garnonex.facetoface.utils.DownLoadImage;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.NetWorkUtils;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.ViewHolder;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;
import com.sxl.video.player.PlayMode;
import com.sxl.video.player.PolyvPlayerLightView;
import com.sxl.video.player.PolyvPlayerMediaController;
import com.sxl.video.player.PolyvPlayerPreviewView;
import com.sxl.video.player.PolyvPlayerProgressView;
import com.sxl.video.player.PolyvPlayerVolumeView;
import com.sxl.video.player.util.PolyvErrorMessageUtils;
import com.sxl.video.player.util.PolyvScreenUtils;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * With this annotation PermissionsDispatcher routes the storage request started in
 * getClassPlayData to onNeed, onShow, onDeni or onNever, through
 * ClassPlayActivityPermissionsDispatcher.
 */
@RuntimePermissions
public class ClassPlayActivity extends BaseActivity {
    public static final String TAG = "ClassPlayActivity";
    /**
     * Records which player holds the current lesson: 1 after VideoDispatcher.playIfAli accepted
     * it, 0 otherwise. The value is passed to the dispatcher's resume, stop and destroy hooks. The
     * local variable of the same name in initPolyvInfo is a different value.
     */
    private int playMode = 0;

    private StudyMsgBean data;
    /**
     * Loaded once from the "netstat" preference in getClassPlayData. When it is true, setVideoData
     * plays lessons without checking for Wi-Fi first.
     */
    private Boolean netstat;
    /**
     * Read from the intent. When it is true, the postpone entry is left out of the menu and onNeed
     * never shows the postpone hint image.
     */
    private boolean isNew;
    private int courseId;
    private String classname;
    /**
     * The value 8 selects the audio path everywhere in this class: the audio list, the audio data
     * builder, the audio download screen, and no progress report in onDestroy. Any other value
     * takes the video path.
     */
    private int teaching_type;
    private ImageView iv_class_menu;
    private ImageView iv_class_detail_exit;
    private TextView tv_class_classTitle;
    private ExpandableListView el_class_twolist;
    private String token;
    /**
     * Read in initView before initPolyvInfo runs, because the marquee text built in initPlayerView
     * includes it. If it were read later, the overlay would show the default 0.
     */
    private int uid;
    private PopupWindow popupWindow;
    private String number;
    private String pay_time;
    private int setId;
    private int cmId;
    private int orderId;
    private int course_class;
    private String imageUrl;
    private ClassPlayBean classPlayBean;
    /**
     * The postpone fields are copied from StudyMsgBean. postponePrice and maxPostPone must both be
     * non-zero for the menu's postpone action to do anything, and postpone is compared against
     * maxPostPone there.
     */
    private int postponeTime;
    private float postponePrice;
    private int postpone;
    private int maxPostPone;
    private CommonAdapter adapter;
    private ListView lv_audio_catalog;
    private String course_title;
    private String end_time;
    private ImageView iv_yanqi;
    /**
     * The formatted end date, set in onNeed and forwarded to PostponeActivity. It stays null when
     * the course end time is 0.
     */
    private String classEnd;
    /**
     * A six-second timer that hides iv_yanqi when it runs out. Opening the menu finishes it early.
     */
    private CountDownTimer timer;
    /**
     * Replaced by setVideoData and by every setCatalogData call, so it always points at the
     * adapter built last. The child-click handlers and onRestart work on that latest adapter.
     */
    private ClassPlayExpandableListView epAdapter;
    private PopupWindow caloagPopWindow;
    /**
     * Set from the intent in initPolyvInfo. When true, a single local file is played and the
     * catalog request and both lists are skipped.
     */
    private boolean isMustFromLocal;
    /**
     * The lesson last picked in a catalog. It is set before play() is called, so play() copies it
     * into played_lesson_id. The completion listener and onDestroy report under it.
     */
    private int lesson_id;
    // The lesson whose video the players currently hold. play() reports under it before switching.
    private int played_lesson_id;


    /**
     * Wires the player first, then applies the orientation from the "playMode" extra. A code that
     * PlayMode does not recognise yields null and falls back to portrait. For local playback it
     * starts the file at once, sets the landscape title and hides the catalog button, since there
     * is no course list to open.
     */
    private void initPolyvInfo() {
        // 初始化控制器
        initPlayerView();
        PolyvScreenUtils.generateHeight16_9(this);
        PlayMode playMode = PlayMode.getPlayMode(getIntent().getIntExtra("playMode", PlayMode.portrait.getCode()));
        if (playMode == null) {
            playMode = PlayMode.portrait;
        }
        String value = getIntent().getStringExtra("value");
        isMustFromLocal = getIntent().getBooleanExtra("isMustFromLocal", false);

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

        // play(value, true) passes isLocalPath as true, so play() skips its progress report.
        // lesson_id is still 0 at this point.
        if (isMustFromLocal) {
            play(value, true);
            String title = getIntent().getStringExtra("title");
            polyvPlayerMediaController.setlandTitle(title);
            polyvPlayerMediaController.getTvCatalog().setVisibility(View.GONE);
        }
    }

    /**
     * Connects the media controller, buffering indicator, marquee, listeners and gesture handlers
     * to videoView. This must run before any play() call, because play() hides and resets the
     * views configured here.
     */
    private void initPlayerView() {
        polyvPlayerMediaController.initConfig(viewLayoutParent);

        polyvPlayerMediaController.setOnScreenClickListenerr(new PolyvPlayerMediaController.OnScreenClickListener() {
            @Override
            public void onScreenListener(boolean b) {
                // A true flag means the player takes the screen: the exit button and chapter list
                // are hidden and the controller's finish icon is shown. A false flag restores the
                // portrait list, rebuilds it in portrait mode, selects the chosen group again, and
                // closes the landscape catalog popup if it is showing.
                if (b) {
                    iv_class_detail_exit.setVisibility(View.GONE);
                    el_class_twolist.setVisibility(View.GONE);
                    polyvPlayerMediaController.getIvFinish().setVisibility(View.VISIBLE);
                } else {
                    iv_class_detail_exit.setVisibility(View.VISIBLE);
                    el_class_twolist.setVisibility(View.VISIBLE);
                    setCatalogData(PlayMode.portrait, el_class_twolist);
                    el_class_twolist.setSelectedGroup(selectparentPosition);
                    polyvPlayerMediaController.getIvFinish().setVisibility(View.GONE);
                    if (caloagPopWindow != null && caloagPopWindow.isShowing()) {
                        caloagPopWindow.dismiss();
                    }
                }
            }
        });

        videoView.setMediaController(polyvPlayerMediaController);
        videoView.setPlayerBufferingIndicator(loadingProgress);
        // The marquee draws the viewer's uid over the video. Its timings are in milliseconds: a
        // 10000 ms duration, a 1000 ms interval and life time, and a 4000 ms tween. The text is
        // gray at alpha 40 with a white blurred stroke.
        videoView.setMarqueeView(marqueeView, // 设置跑马灯view
                new PolyvMarqueeItem().setStyle(1).setDuration(10 * 1000).setText("原创内容 翻录必究：" + uid).setSize(13).setColor(Color.GRAY).setTextAlpha(40).setInterval(1 * 1000).setLifeTime(1 * 1000).setTweenTime(4 * 1000).setHasStroke(true).setBlurStroke(true).setStrokeWidth(3).setStrokeColor(Color.WHITE).setStrokeAlpha(40));
        polyvPlayerMediaController.getIvFinish().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The controller's catalog button opens the right-side catalog popup built in
        // setCatalogPopWin.
        polyvPlayerMediaController.getTvCatalog().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                setCatalogPopWin();
            }
        });

        videoView.setOpenAd(true);
        videoView.setOpenTeaser(true);
        videoView.setOpenQuestion(true);
        videoView.setOpenSRT(true);
        videoView.setOpenPreload(true, 2);
        videoView.setOpenMarquee(true);
        videoView.setAutoContinue(true);
        videoView.setNeedGestureDetector(true);

        ((PolyvVideoViewListenerEvent) videoView).setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                polyvPlayerMediaController.preparedView();
                progressView.setViewMaxValue(videoView.getDuration());
            }
        });
        // 设置状态监听器
        videoView.setOnVideoStatusListener(new IPolyvOnVideoStatusListener() {
            @Override
            public void onStatus(int status) {
                // Status codes below 60 are shown to the user in a toast. All other codes are only
                // written to the debug log.
                if (status < 60) {
                    Toast.makeText(ClassPlayActivity.this, "状态错误 " + status, Toast.LENGTH_SHORT).show();
                } else {
                    Log.d(TAG, String.format("状态正常 %d", status));
                }
            }
        });
        // 设置播放错误监听器
        videoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            @Override
            public boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason int playErrorReason) {
                // The message combines the text PolyvErrorMessageUtils gives for the reason with
                // the numeric reason code, so the user can report the code.
                String error = PolyvErrorMessageUtils.getPlayErrorMessage(playErrorReason) + "(error code " + playErrorReason + ")";
                AlertDialog.Builder builder = new AlertDialog.Builder(ClassPlayActivity.this);
                builder.setTitle("错误");
                builder.setMessage(error);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        dialog.dismiss();
                    }
                });
                // The dialog is shown only while the view still has a window token. Showing an
                // AlertDialog on a window that no longer exists fails, for example when the error
                // arrives after the screen has closed. Returning true marks the error as handled
                // either way.
                if (videoView.getWindowToken() != null) {
                    builder.show();
                }
                return true;
            }
        });
        videoView.setOnErrorListener(new IPolyvOnErrorListener2() {

            @Override
            public boolean onError() {
                Toast.makeText(ClassPlayActivity.this, "当前视频无法播放，请尝试切换网络重新播放或者向管理员反馈(error code 20001)", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        videoView.setOnAdvertisementEventListener(new IPolyvOnAdvertisementEventListener2() {
            @Override
            public void onShow(PolyvADMatterVO polyvADMatterVO) {
                Log.i(TAG, "开始播放视频广告");
            }

            @Override
            public void onClick(PolyvADMatterVO polyvADMatterVO) {
                // The ad address opens in an external viewer only when it is non-empty and parses
                // as a java.net.URL. A malformed address is logged and ignored instead of being
                // passed to startActivity.
                if (!TextUtils.isEmpty(polyvADMatterVO.getAddrUrl())) {
                    try {
                        new URL(polyvADMatterVO.getAddrUrl());
                    } catch (MalformedURLException e) {
                        Log.v(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(polyvADMatterVO.getAddrUrl()));
                    startActivity(intent);
                }
            }
        });
        ((PolyvVideoViewListenerEvent) videoView).setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
                // The only report that passes true, when the video has played to its end. The
                // reports in play() and onDestroy pass false.
                VideoDispatcher.report(aliVideoView, videoView, true, uid, token, courseId, lesson_id);
            }
        });
        // 手势事件的监听器
        videoView.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {

            @Override
            public void callback(boolean isTouchStart, boolean isFullScreen) {
                Log.d(TAG, String.format("LeftUp %b %b brightness %d", isTouchStart, isFullScreen, videoView.getBrightness(ClassPlayActivity.this)));
                // Each left-side upward gesture event adds 5 to the brightness, capped at 100. For
                // example, 98 becomes 100, not 103. The light overlay then shows the new value.
                int brightness = videoView.getBrightness(ClassPlayActivity.this) + 5;
                if (brightness > 100) {
                    brightness = 100;
                }
                videoView.setBrightness(ClassPlayActivity.this, brightness);
                lightView.setViewLightValue(brightness, isFullScreen);
            }
        });
        videoView.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {

            @Override
            public void callback(boolean isTouchStart, boolean isFullScreen) {
                Log.d(TAG, String.format("LeftDown %b %b brightness %d", isTouchStart, isFullScreen, videoView.getBrightness(ClassPlayActivity.this)));
                // The downward gesture subtracts 5 with a floor of 0. For example, 3 becomes 0.
                int brightness = videoView.getBrightness(ClassPlayActivity.this) - 5;
                if (brightness < 0) {
                    brightness = 0;
                }
                videoView.setBrightness(ClassPlayActivity.this, brightness);
                lightView.setViewLightValue(brightness, isFullScreen);
            }
        });
        videoView.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {

            @Override
            public void callback(boolean isTouchStart, boolean isFullScreen) {
                Log.d(TAG, String.format("RightUp %b %b volume %d", isTouchStart, isFullScreen, videoView.getVolume()));
                // The right side changes volume in steps of 10, clamped to 0..100. For example, 95
                // + 10 gives 100, and 4 - 10 gives 0 in the handler below.
                int volume = videoView.getVolume() + 10;
                if (volume > 100) {
                    volume = 100;
                }
                videoView.setVolume(volume);
                volumeView.setViewVolumeValue(volume, isFullScreen);
            }
        });
        videoView.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {

            @Override
            public void callback(boolean isTouchStart, boolean isFullScreen) {
                Log.d(TAG, String.format("RightDown %b %b volume %d", isTouchStart, isFullScreen, videoView.getVolume()));
                int volume = videoView.getVolume() - 10;
                if (volume < 0) {
                    volume = 0;
                }
                videoView.setVolume(volume);
                volumeView.setViewVolumeValue(volume, isFullScreen);
            }
        });
        videoView.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {

            @Override
            public void callback(boolean isTouchStart, boolean isFullScreen) {
                Log.d(TAG, String.format("SwipeLeft %b %b", isTouchStart, isFullScreen));
                // A fastForwardPos of 0 means no swipe is in progress, so the first event of a
                // swipe seeds the target from the current position.
                if (fastForwardPos == 0) {
                    fastForwardPos = videoView.getCurrentPosition();
                }
                // A true flag commits the target: negatives are clamped to 0, the video seeks
                // there, a completed video restarts, and the target resets to 0. A false flag
                // moves the target 10000 ms back. For example, at 25000 two false events give
                // 15000 and then 5000, and a true event seeks to 5000.
                if (isFullScreen) {
                    if (fastForwardPos < 0) {
                        fastForwardPos = 0;
                    }
                    videoView.seekTo(fastForwardPos);
                    // 这里处理下，如果现在是完成状态则重新开启播放
                    if (videoView.isCompletedState()) {
                        videoView.start();
                    }
                    fastForwardPos = 0;
                } else {
                    fastForwardPos = fastForwardPos - 10000;
                    // A target at or before the start becomes -1 instead of 0, because 0 would
                    // read as "no swipe" and the next event would reseed from the current
                    // position. For example, at 8000 one step gives -2000, which is stored as -1
                    // and committed as 0.
                    if (fastForwardPos <= 0) {
                        fastForwardPos = -1;
                    }
                }
                // 播放进度UI显示
                progressView.setViewProgressValue(fastForwardPos, videoView.getDuration(), isFullScreen, false);
            }
        });
        videoView.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {

            @Override
            public void callback(boolean isTouchStart, boolean isFullScreen) {
                Log.d(TAG, String.format("SwipeRight %b %b", isTouchStart, isFullScreen));
                if (fastForwardPos == 0) {
                    fastForwardPos = videoView.getCurrentPosition();
                }
                if (isFullScreen) {
                    // This mirrors the left swipe: each false event adds 10000, capped at the
                    // duration. On commit, a video that has not completed just seeks. A completed
                    // video seeks and restarts, unless the target equals the duration. For
                    // example, with a 60000 duration and position 55000, one step gives 60000, and
                    // committing that while completed does nothing.
                    if (fastForwardPos > videoView.getDuration()) {
                        fastForwardPos = videoView.getDuration();
                    }
                    if (!videoView.isCompletedState()) {
                        videoView.seekTo(fastForwardPos);
                    } // 加上判断如果是播放完成状态就替换seek为重新开始播放start
                    else if (videoView.isCompletedState() && fastForwardPos != videoView.getDuration()) {
                        videoView.seekTo(fastForwardPos);
                        videoView.start();
                    }
                    fastForwardPos = 0;
                } else {
                    fastForwardPos = fastForwardPos + 10000;
                    if (fastForwardPos > videoView.getDuration()) {
                        fastForwardPos = videoView.getDuration();
                    }
                }
                // 播放进度UI显示
                progressView.setViewProgressValue(fastForwardPos, videoView.getDuration(), isFullScreen, true);
            }
        });
        // 单击事件
        videoView.setOnGestureClickListener(new IPolyvOnGestureClickListener() {

            @Override
            public void callback(boolean isTouchStart, boolean isFullScreen) {
                // A tap toggles the controller only while the video is in playback state or ended
                // by an exception. Taps at any other time are ignored.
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
     * A shorthand that passes no media_new and 2 as play_source to the full play(), so
     * VideoDispatcher receives those values.
     */
    public void play(String vid, boolean isLocalPath) {
        play(vid, isLocalPath, null, 2);
    }

    /**
     * Does nothing when both vid and media_new are empty. For a remote vid, it first reports the
     * lesson still loaded, under played_lesson_id, and then takes lesson_id as the new played
     * lesson, so callers must set lesson_id before calling. If VideoDispatcher.playIfAli accepts
     * the lesson, the Ali view plays it. Otherwise the Polyv view loads vid, and if vid is empty
     * nothing plays and playMode stays 0.
     */
    public void play(String vid, boolean isLocalPath, String media_new, int play_source) {
        if (TextUtils.isEmpty(vid) && TextUtils.isEmpty(media_new)) return;
        if (!TextUtils.isEmpty(vid) && !isLocalPath) {
            VideoDispatcher.report(aliVideoView, videoView, false, uid, token, courseId, played_lesson_id);
        }
        played_lesson_id = lesson_id;
        boolean ifAli = VideoDispatcher.playIfAli(this, aliVideoView, videoView, media_new, play_source, lesson_id, courseId, uid, token);
        if (ifAli) {
            playMode = 1;
            return;
        }
        playMode = 0;
        if (TextUtils.isEmpty(vid)) return;
        // Releasing the old stream and clearing the controller, spinner, preview and progress
        // maximum stops the previous lesson's state from showing over the new one. setVid then
        // loads the new lesson at the current bitrate.
        if (videoView != null) {
            videoView.release();
        }
        polyvPlayerMediaController.hide();
        loadingProgress.setVisibility(View.GONE);
        polyvPlayerFirstStartView.hide();
        progressView.resetMaxValue();
        videoView.setVid(vid, bitrate, isLocalPath);
    }

    /**
     * Builds a new popup on every call, one third of the screen width and the full height,
     * anchored to the right edge. For example, a 1920x1080 display gives a 640 by 1080 popup. It
     * fills a fresh list in landscape mode and scrolls to the selected group. caloagPopWindow
     * keeps the popup so the portrait switch and onDestroy can dismiss it.
     */
    private void setCatalogPopWin() {
        ViewGroup content = (ViewGroup) this.findViewById(android.R.id.content);
        View targetView = content.getChildAt(0);
        View view = View.inflate(this, R.layout.pop_classplay_calog, null);
        ExpandableListView elv_classplay_catalog = view.findViewById(R.id.elv_classplay_catalog);
        caloagPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int height = this.getWindowManager().getDefaultDisplay().getHeight();
        int width = this.getWindowManager().getDefaultDisplay().getWidth();
        caloagPopWindow.setWidth(width / 3);
        caloagPopWindow.setHeight(height);
        caloagPopWindow.setAnimationStyle(R.style.popAnim_right);
        caloagPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        caloagPopWindow.setOutsideTouchable(true);
        caloagPopWindow.showAtLocation(targetView, Gravity.RIGHT, 0, 0);

        setCatalogData(PlayMode.landScape, elv_classplay_catalog);
        elv_classplay_catalog.setSelectedGroup(selectparentPosition);
    }

    /**
     * Posts the catalog request with course_class, uid, token and the app version, and hands the
     * loading dialog to the request. A status of 1 means the course has no chapters: the user gets
     * a toast and classPlayBean is not set. Any other status parses the whole reply into
     * ClassPlayBean and passes it to the audio or video builder, chosen by teaching_type.
     */
    private void setExpandableData() {
        String url = "https://api.school.example/index.php/index/Order/detailStudy?classid=" + course_class + "&uid=" + uid + "&token=" + token + "&version=" + UIHelper.getVerson(this);
        new BasePostjsonRequest(context, TAG, url, dialog) {

            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int status) {
                if (status == 1) {
                    UIHelper.ToastMessageCenter(ClassPlayActivity.this.context, "当前课程无章节信息", Toast.LENGTH_SHORT);
                } else {
                    classPlayBean = gson.fromJson(jsonObject.toString(), ClassPlayBean.class);
                    if (teaching_type == 8) {
                        int total_number = 0;
                        try {
                            // total_number stays 0 when the reply lacks the field. The
                            // JSONException is printed and the audio list is still built.
                            total_number = jsonObject.getInt("total_number");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        setAudioData(classPlayBean, total_number);
                    } else {
                        setVideoData(classPlayBean);
                    }
                }
            }
        }.postjsonRequest();

    }

    @Override
    protected void initView() {
        Log.v("url", "2");
        iv_class_menu = (ImageView) findViewById(R.id.iv_class_menu);
        iv_yanqi = (ImageView) findViewById(R.id.iv_yanqi);
        iv_class_detail_exit = (ImageView) findViewById(R.id.iv_class_detail_exit);
        tv_class_classTitle = (TextView) findViewById(R.id.tv_class_classTitle);
        el_class_twolist = (ExpandableListView) findViewById(R.id.el_class_twolist);
        iv_class_detail_exit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_class_menu.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {

                // While the menu popup shows, the list is made unfocusable and the menu icon is
                // hidden; the popup's dismiss listener brings the icon back. Calling
                // timer.onFinish() hides iv_yanqi at once, and cancel() stops the scheduled
                // callback.
                el_class_twolist.setFocusable(false);
                setPopWin();
                iv_class_menu.setVisibility(View.GONE);
                iv_yanqi.setVisibility(View.INVISIBLE);
                if (timer != null) {
                    timer.onFinish();
                    timer.cancel();
                }
            }
        });
        lv_audio_catalog = (ListView) findViewById(R.id.lv_audio_catalog);
        token = SPUtils.getToken(context);
        uid = SPUtils.getUid(context);
        initPolyvInfo();
    }

    @Override
    protected void initData() {
        if (!isMustFromLocal) {
            getClassPlayData();
        } else {
            iv_class_menu.setVisibility(View.GONE);
            iv_yanqi.setVisibility(View.GONE);
            tv_class_classTitle.setVisibility(View.GONE);
            el_class_twolist.setVisibility(View.GONE);
            iv_class_menu.setVisibility(View.GONE);
            lv_audio_catalog.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the StudyMsgBean from the "data" extra. If it is absent, nothing loads and the lists
     * stay as they were laid out. Otherwise it copies the course fields, shows either the audio
     * list or the video list, and shows the loading dialog. The dialog is dismissed here when
     * there is no network or the user is not logged in, in which case LoginActivity opens. In all
     * other cases the storage permission flow continues.
     */
    private void getClassPlayData() {
        data = (StudyMsgBean) getIntent().getSerializableExtra("data");//获取课程相关信息
        isNew = getIntent().getBooleanExtra("isNew", false);
        if (data != null) {
            teaching_type = data.getTeaching_type();
            number = data.getNumber();
            pay_time = data.getPay_time();
            if (teaching_type == 8) {
                el_class_twolist.setVisibility(View.GONE);
                lv_audio_catalog.setVisibility(View.VISIBLE);
            } else {
                el_class_twolist.setVisibility(View.VISIBLE);
                lv_audio_catalog.setVisibility(View.GONE);
            }
            courseId = data.getCourse();
            orderId = data.getOrder_id();
            setId = data.getTarget_id();
            cmId = data.getCmid();
            postponeTime = data.getPostpone_time();
            postponePrice = data.getPostpone_price();
            postpone = data.getPostpone();
            maxPostPone = data.getMax_postpone();
            course_class = data.getCourse_class();
            imageUrl = data.getCourse_pic();
            classname = data.getClassname();
            course_title = data.getClassname();
            // end_time holds the numeric end time as text, so an end time of 0 becomes "0". It is
            // passed to the list adapters and to AudioPlayActivity.
            end_time = data.getEnd_time() + "";
            if (classname != null) {
                tv_class_classTitle.setText(classname);
            } else {
                if (course_title != null) {
                    tv_class_classTitle.setText(course_title);
                }
            }
            dialog.show();
            if (NetWorkUtils.isConnected(this)) {
                if (Utils.getIsLogin()) {
                    netstat = (Boolean) SPUtils.getData(this, "UserInfo", "netstat", false);
                    ClassPlayActivityPermissionsDispatcher.onNeedWithPermissionCheck(this);
                } else {
                    dialog.dismiss();
                    IntentUtils.startActivity(this, LoginActivity.class);
                }
            } else {
                dialog.dismiss();
                UIHelper.ToastMessage(this, "网络暂未连接");
            }
        }
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onNeed() {
        DownLoadImage.loadImage(imageUrl, Constants.LOGO_PATH, classname + ".jpg");

        if (data.getEnd_time() != 0 && !TextUtils.isEmpty(data.getEnd_time() + "")) {

            // The hint shows only when CompareDate.compareDate returns less than 11, the course is
            // not new, and the "showYanqi" preference is unset. The preference is set at once, so
            // the hint appears once until the preference is cleared. The timer runs 6000 ms with
            // unused 1000 ms ticks, then hides the hint.
            classEnd = CompareDate.formatterDate(data.getEnd_time());
            long end_time_val = CompareDate.compareDate(classEnd);

            boolean isFirst = (boolean) SPUtils.getData(context, "UserInfo", "showYanqi", false);
            if (end_time_val < 11 && !isNew && !isFirst) {
                iv_yanqi.setVisibility(View.VISIBLE);
                SPUtils.putData(context, "UserInfo", "showYanqi", true);
                timer = new CountDownTimer(6000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        iv_yanqi.setVisibility(View.INVISIBLE);
                    }
                }.start();
            }
        }
        setExpandableData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the permission result on to the dispatcher, which then calls onNeed, onDeni or
        // onNever.
        ClassPlayActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onShow(final PermissionRequest request) {
        new AlertDialog.Builder(context).setMessage("该功能需要存储权限,请允许!").setPositiveButton("下一步", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                request.proceed();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                request.cancel();
            }
        }).show();
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onDeni() {
        dialog.dismiss();
        UIHelper.ToastMessage(context, "未允许存储权限,该功能无法使用!");
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onNever() {
        dialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("请允许存储权限,以免影响您的使用");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UIHelper.openSetting(context);
            }
        });
        builder.create().show();
    }

    /**
     * Builds nothing when the course has no chapters. Otherwise it deletes every cached entry in
     * MusicPlayInfoListDao and inserts this course's lessons, each keyed by a file name derived
     * from its audio URL. It then fills lv_audio_catalog with the lessons of all chapters, in
     * chapter order.
     */
    private void setAudioData(ClassPlayBean classPlayBean, int total_number) {
        ArrayList<ClassInfo> info = classPlayBean.getInfo();
        if (classPlayBean.getInfo().size() != 0) {

            // 1、删除数据库中已缓存的音频数据。
            LinkedList<CacheFileInfo> downloadFiles = MusicPlayInfoListDao.getInstance().getDownloadFiles();
            if (downloadFiles.size() != 0) {
                for (CacheFileInfo download : downloadFiles) {
                    MusicPlayInfoListDao.getInstance().delete(download.getFileName());
                }
            }

            // 2、将当前课程的音频数据保存到数据库中。
            final ArrayList<ClassAudioLesson> classAudioLesson = new ArrayList<>();
            for (ClassInfo classInfo : info) {
                classAudioLesson.addAll(classInfo.getLesson());
                for (ClassAudioLesson lesson : classInfo.getLesson()) {
                    String audio_title = lesson.getTitle();
                    String audio_path = lesson.getVideo();
                    List<String> audio_document = lesson.getDocument();
                    // Each insert has its own try block, so a lesson whose path URI.create
                    // rejects, or whose document list is null, is skipped without stopping the
                    // rest.
                    try {
                        MusicPlayInfoListDao.getInstance().insertOrUpdate(ProxyFileUtils.getValidFileName(URI.create(audio_path)), audio_path, classname, audio_title, audio_document.toString(), lesson.getLesson_id());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            adapter = new CommonAdapter<ClassAudioLesson>(context, classAudioLesson, R.layout.item_audio_xuanke) {
                @Override
                public void convert(ViewHolder holder, ClassAudioLesson classAudioLesson) {
                    holder.setImageResource(R.id.iv_xuanke_audio_logo, R.mipmap.voice_logo);
                    TextView view = holder.getConvertView().findViewById(R.id.tv_xuanke_class_name);
                    view.setText(classAudioLesson.getTitle());
                    holder.setText(R.id.tv_people_study, "已有" + classAudioLesson.getLearn_num() + "人学");
                    holder.getConvertView().findViewById(R.id.btn_audio_play).setVisibility(View.GONE);
                    // A row's title is blue when its derived file name equals the name the audio
                    // player is playing. Otherwise it is dark for learn_status 0 and gray for any
                    // other status. Rows whose video is the empty string get no colour set here.
                    boolean contains = false;
                    if (!"".equals(classAudioLesson.getVideo())) {
                        if (Player.getAudioPlayer().getPlayer() != null) {
                            contains = ProxyFileUtils.getValidFileName(URI.create(classAudioLesson.getVideo())).equals(Player.getAudioPlayer().getPlayName());
                        }
                        if (contains) {
                            view.setTextColor(ContextCompat.getColor(ClassPlayActivity.this.context, R.color.color_login_bg_blue));
                        } else {
                            if (classAudioLesson.getLearn_status() == 0) {
                                view.setTextColor(Color.parseColor("#333333"));
                            } else {
                                view.setTextColor(Color.parseColor("#999999"));
                            }
                        }
                    }
                }
            };

            lv_audio_catalog.setAdapter(adapter);
            lv_audio_catalog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // position indexes classAudioLesson, the same list the adapter shows, so it
                    // matches the row that was tapped. The extra "flags" = 2 tells
                    // AudioPlayActivity which screen it was opened from.
                    try {
                        Intent intent = new Intent(context, AudioPlayActivity.class);
                        intent.putExtra("audioUrl", classAudioLesson.get(position).getVideo());
                        intent.putExtra("flags", 2);//用来标记跳转进去时哪个页面
                        intent.putExtra("lessonTitle", classAudioLesson.get(position).getTitle());
                        intent.putExtra("classname", classname);
                        intent.putExtra("endTime", end_time);
                        intent.putExtra("courseId", courseId);
                        intent.putExtra("lessonId", classAudioLesson.get(position).getLesson_id());
                        intent.putExtra("logo", imageUrl);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Builds the portrait list in mode 2, the same mode setCatalogData uses for portrait, and
     * restores any earlier selection. getCount is read before any group expands, so it equals the
     * chapter count; for example, 3 chapters expand groups 0 to 2.
     */
    private void setVideoData(final ClassPlayBean classPlayBean) {
        epAdapter = new ClassPlayExpandableListView(this, classPlayBean, imageUrl, course_class, classname, uid + "", end_time, 2);
        el_class_twolist.setAdapter(epAdapter);
        if (selectparentPosition != -1) {
            epAdapter.setSelectedItem(selectparentPosition, selectchildPosition);
        }
        int count = el_class_twolist.getCount();
        for (int i = 0; i < count; i++) {
            el_class_twolist.expandGroup(i);
        }
        el_class_twolist.setOnChildClickListener(new OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {

                // The lesson is looked up by group and child index in classPlayBean. lesson_id is
                // set before any play call, so play reports the previous lesson under
                // played_lesson_id.
                final ClassAudioLesson lessonItem = classPlayBean.getInfo().get(groupPosition).getLesson().get(childPosition);
                final String title_video = lessonItem.getTitle();
                final String vid = lessonItem.getMedia_id();
                lesson_id = lessonItem.getLesson_id();
                tv_class_classTitle.setText(title_video);
                selectparentPosition = groupPosition;
                selectchildPosition = childPosition;
                epAdapter.setSelectedItem(groupPosition, childPosition);
                epAdapter.notifyDataSetChanged();

                // With saved consent, or on Wi-Fi, the lesson plays at once and the audio player
                // is stopped. On other networks a dialog asks first: confirming stores consent and
                // plays the lesson, cancelling stores false and plays nothing. The landscape title
                // is updated in every case.
                if (netstat) {
                    play(vid, false, lessonItem.getMedia_new(), lessonItem.getPlay_source());
                    CommTelShare.stopAudio(context);
                } else {
                    if (NetWorkUtils.isWifiConnected(ClassPlayActivity.this)) {
                        play(vid, false, lessonItem.getMedia_new(), lessonItem.getPlay_source());
                        CommTelShare.stopAudio(context);
                    } else {
                        new AlertDialog.Builder(ClassPlayActivity.this).setMessage("当前是移动网络,要继续播放吗?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SPUtils.putData(ClassPlayActivity.this, "UserInfo", "netstat", true);
                                play(vid, false, lessonItem.getMedia_new(), lessonItem.getPlay_source());
                                CommTelShare.stopAudio(context);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SPUtils.putData(ClassPlayActivity.this, "UserInfo", "netstat", false);
                            }
                        }).show();
                    }
                }
                polyvPlayerMediaController.setlandTitle(title_video);
                // Returning false leaves the click to the list's default handling.
                return false;
            }
        });
    }

    /**
     * The bottom menu popup is 9/15 of the screen height; for example, a height of 1920 gives
     * 1152. It is focusable and does not react to outside touches, so it closes through its own
     * views. Every dismissal shows the menu icon again.
     */
    private void setPopWin() {
        ViewGroup content = (ViewGroup) this.findViewById(android.R.id.content);
        View targetView = content.getChildAt(0);
        View view = View.inflate(this, R.layout.popwindow_class, null);
        initPopView(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int height = this.getWindowManager().getDefaultDisplay().getHeight();
        popupWindow.setHeight(height * 9 / 15);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popAnim);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation(targetView, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_class_menu.setVisibility(View.VISIBLE);
            }
        });

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // A tap anywhere on the popup's root view closes it and gives focus back to the
                // chapter list, the same as the close button does.
                if (popupWindow.isShowing()) {
                    el_class_twolist.setFocusable(true);
                    popExitComm(popupWindow);
                }
            }
        });
        view.findViewById(R.id.iv_pop_shutdown).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                el_class_twolist.setFocusable(true);
                popExitComm(popupWindow);
            }

        });
    }

    private void popExitComm(PopupWindow popwindow) {
        popwindow.dismiss();
    }

    /**
     * The entries depend on isNew. The same list supplies both the labels and the click lookup, so
     * positions stay aligned when the postpone entry is left out. For example, when isNew is true,
     * share sits at position 2 instead of 3.
     */
    private void initPopView(View view) {
        GridView gv = (GridView) view.findViewById(R.id.grid_pop);

        final List<String> list = new ArrayList<>();
        list.add("联系班主任");
        list.add("下载中心");
        if (!isNew) {
            list.add("申请延期");
        }
        list.add("分享");

        gv.setAdapter(new CommonAdapter<String>(context, list, R.layout.item_class_pop) {
            @Override
            public void convert(ViewHolder holder, String s) {
                holder.setText(R.id.tv_item, s);
                ImageView iv_item = (ImageView) holder.getView(R.id.iv_item);
                switch (s) {
                    case "联系班主任":
                        iv_item.setImageResource(R.mipmap.contact_class_teacher);
                        break;
                    case "下载中心":
                        iv_item.setImageResource(R.mipmap.download_center);
                        break;
                    case "申请延期":
                        iv_item.setImageResource(R.mipmap.postpone);
                        break;
                    case "分享":
                        iv_item.setImageResource(R.mipmap.share_study);
                        break;
                    default:
                        break;
                }
            }
        });
        gv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                String s = list.get(arg2);
                switch (s) {
                    case "联系班主任":
                        if (NetWorkUtils.isConnected(ClassPlayActivity.this)) {
                            IntentUtils.startActivity(context, webkfActivity.class);
                        } else {
                            UIHelper.ToastMessage(ClassPlayActivity.this, "网络暂未连接");
                        }
                        break;
                    case "下载中心":
                        Intent intent;
                        // Video courses open DownloadCentreActivity. Audio courses open
                        // AudioListActivity in "audio_download" mode, with flags 2 marking the
                        // source screen.
                        if (teaching_type != 8) {
                            intent = new Intent(ClassPlayActivity.this, DownloadCentreActivity.class);
                            intent.putExtra("cname", classname);
                            startActivity(intent);
                        } else {
                            intent = new Intent(context, AudioListActivity.class);
                            intent.putExtra("flags", 2);//用来标记跳转进去时哪个页面
                            intent.putExtra("type", "audio_download");
                            intent.putExtra("cname", classname);
                            startActivity(intent);
                        }
                        break;
                    case "申请延期":
                        // Nothing opens unless both the price and the maximum count are non-zero.
                        // After that, PostponeActivity opens only when postpone equals
                        // maxPostPone; any other value shows the used-up toast.
                        if (postponePrice != 0 && maxPostPone != 0) {
                            if (postpone != maxPostPone) {
                                UIHelper.ToastMessage(context, "此课程延期次数已用完！");
                            } else {
                                Intent intentPostpone = new Intent(ClassPlayActivity.this, PostponeActivity.class);
                                intentPostpone.putExtra("postponeLogo", imageUrl);
                                intentPostpone.putExtra("postponeEndTime", classEnd);
                                intentPostpone.putExtra("orderIdAgain", orderId);
                                intentPostpone.putExtra("course_class_again", course_class);
                                intentPostpone.putExtra("courseIdAgain", courseId);
                                intentPostpone.putExtra("cmIdAgain", cmId);
                                intentPostpone.putExtra("setId", setId);
                                intentPostpone.putExtra("postpone_price", postponePrice);
                                intentPostpone.putExtra("postpone_time", postponeTime);
                                // Sends course_title as "postponeTitle" when it is present, and
                                // classname as "postponeName" otherwise. Both fields come from the
                                // same getter in getClassPlayData.
                                if (!TextUtils.isEmpty(course_title)) {
                                    intentPostpone.putExtra("postponeTitle", course_title);
                                } else if (!TextUtils.isEmpty(classname)) {
                                    intentPostpone.putExtra("postponeName", classname);
                                }
                                intentPostpone.putExtra("teaching_type", teaching_type);
                                intentPostpone.putExtra("order_number", number);
                                intentPostpone.putExtra("order_time", pay_time);
                                intentPostpone.putExtra("flag", 0);
                                intentPostpone.putExtra("type", 0);
                                intentPostpone.putExtra("maxPostPone", maxPostPone);
                                startActivity(intentPostpone);
                            }

                        } else {
                            UIHelper.ToastMessage(context, "此课程不能延期！");
                        }
                        break;
                    case "分享":
                        if (NetWorkUtils.isConnected(ClassPlayActivity.this)) {
                            CommTelShare.showShare(ClassPlayActivity.this, course_title, classname, imageUrl, R.id.activity_class_play, "", null);
                        } else {
                            UIHelper.ToastMessage(ClassPlayActivity.this, "网络暂未连接");
                        }
                        break;
                    default:
                        break;

                }
                // The menu closes after any entry is tapped, including those that only show a
                // toast.
                popExitComm(popupWindow);
            }
        });
    }

    // 按横竖屏重建课程目录列表
    private void setCatalogData(PlayMode playMode, ExpandableListView elv) {
        // Landscape uses adapter mode 1 and portrait uses mode 2, and each call stores which one
        // in the "landScape" preference. The new adapter replaces epAdapter, so the list built
        // last is the one onRestart refreshes.
        int mode;
        if (playMode == PlayMode.landScape) {
            mode = 1;
            SPUtils.putData(this, "UserInfo", "landScape", true);
        } else {
            mode = 2;
            SPUtils.putData(this, "UserInfo", "landScape", false);
        }
        epAdapter = new ClassPlayExpandableListView(ClassPlayActivity.this, classPlayBean, imageUrl, course_class, classname, uid + "", end_time, mode);

        elv.setAdapter(epAdapter);
        epAdapter.notifyDataSetChanged();
        if (selectparentPosition != -1) {
            epAdapter.setSelectedItem(selectparentPosition, selectchildPosition);
        }
        // Every group is expanded so that every lesson is visible without tapping a chapter
        // header.
        int count = elv.getCount();
        for (int i = 0; i < count; i++) {
            elv.expandGroup(i);
        }
        elv.setOnChildClickListener(new OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                // Works like the handler in setVideoData but plays without the mobile-network
                // prompt, and also scrolls the list to the chosen group.
                final ClassAudioLesson lectrue = classPlayBean.getInfo().get(groupPosition).getLesson().get(childPosition);
                final String title_video = lectrue.getTitle();
                final String vid = lectrue.getMedia_id();
                lesson_id = lectrue.getLesson_id();
                tv_class_classTitle.setText(title_video);
                selectparentPosition = groupPosition;
                selectchildPosition = childPosition;
                epAdapter.setSelectedItem(groupPosition, childPosition);
                elv.setSelectedGroup(selectparentPosition);
                epAdapter.notifyDataSetChanged();
                play(vid, false, lectrue.getMedia_new(), lectrue.getPlay_source());
                polyvPlayerMediaController.setlandTitle(title_video);
                CommTelShare.stopAudio(context);
                return false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_play;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (Utils.getIsLogin()) {
            if (epAdapter != null) {
                epAdapter.notifyDataSetChanged();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @BindView(R.id.polyv_video_view)
    PolyvVideoView videoView;

    @BindView(R.id.polyv_player_media_controller)
    PolyvPlayerMediaController polyvPlayerMediaController;

    @BindView(R.id.loading_progress)
    ProgressBar loadingProgress;

    @BindView(R.id.polyv_player_light_view)
    PolyvPlayerLightView lightView;

    @BindView(R.id.polyv_player_volume_view)
    PolyvPlayerVolumeView volumeView;

    @BindView(R.id.polyv_player_first_start_view)
    PolyvPlayerPreviewView polyvPlayerFirstStartView;

    @BindView(R.id.polyv_marquee_view)

    PolyvMarqueeView marqueeView;

    @BindView(R.id.view_layout_parent)
    RelativeLayout viewLayoutParent;

    @BindView(R.id.ali_video_view)
    AliVideoPlayerView aliVideoView;

    @BindView(R.id.polyv_player_progress_view)
    PolyvPlayerProgressView progressView;

    /**
     * The pending swipe seek target in milliseconds: 0 means no swipe is in progress, and -1 marks
     * a target clamped before the start.
     */
    private int fastForwardPos = 0;
    /**
     * Holds the result of videoView.onActivityStop() from onStop. onResume resumes the Polyv view
     * only when this is true.
     */
    private boolean isPlay = false;
    /**
     * Starts at PolyvBitRate.ziDong and is passed to setVid for every Polyv lesson.
     */
    private int bitrate = PolyvBitRate.ziDong.getNum();
    //选中课时的位置，用于列表选中效果
    private int selectchildPosition = -1;
    private int selectparentPosition = -1;

    /**
     * Called on pause to drop any gesture in progress and hide its overlays, so none of them are
     * still showing when the screen returns.
     */
    private void clearGestureInfo() {
        videoView.clearGestureInfo();
        progressView.hide();
        volumeView.hide();
        lightView.hide();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isPlay) {
            videoView.onActivityResume();
        }
        VideoDispatcher.onActivityResume(aliVideoView, videoView, playMode);
        if (SPUtils.getStatusChange(context)) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        clearGestureInfo();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isPlay = videoView.onActivityStop();
        VideoDispatcher.onActivityStop(aliVideoView, videoView, playMode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        if (caloagPopWindow != null && caloagPopWindow.isShowing()) {
            caloagPopWindow.dismiss();
        }

        if (videoView != null) {
            if (teaching_type != 8 && !isMustFromLocal) {
                VideoDispatcher.report(aliVideoView, videoView, false, uid, token, courseId, lesson_id);
            }
            videoView.destroy();
        }
        VideoDispatcher.onDestroy(aliVideoView, videoView, playMode);
        polyvPlayerFirstStartView.hide();
        polyvPlayerMediaController.disable();
    }

}
