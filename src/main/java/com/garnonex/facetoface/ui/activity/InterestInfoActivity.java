/*
 * Shows the detail screen for one course set, whose id arrives in the "setid" intent extra. A JSON
 * request fills the title, the HTML introduction, the preview image and a list of related courses,
 * and stores the video id. The play button needs a logged-in user. It first offers playback to
 * VideoDispatcher with aliVideoView and falls back to PolyvVideoView with that id. The chosen
 * player is kept in playMode and passed to VideoDispatcher's resume, stop and destroy hooks.
 * Gesture listeners on the player change brightness and volume and seek in 10 s steps through the
 * shared fastForwardPos field.
 */
package com.garnonex.facetoface.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.aliyun.AliVideoPlayerView;
import com.garnonex.facetoface.aliyun.VideoDispatcher;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.BaseInfoBean;
import com.garnonex.facetoface.bean.InterestInfoBean;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.CommTelShare;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;
import com.sxl.video.player.PlayMode;
import com.sxl.video.player.PolyvPlayerMediaController;
import com.sxl.video.player.PolyvPlayerPreviewView;
import com.sxl.video.player.util.PolyvErrorMessageUtils;
import com.sxl.video.player.util.PolyvScreenUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.json.JSONObject;

/**
 * The activity is its own click listener for the back and share icons; every other listener is an
 * anonymous class set up in initView and initPlayerView.
 */
public class InterestInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.polyv_video_view)
    PolyvVideoView videoView;
    @BindView(R.id.tv_det_title)
    TextView tv_det_title;
    @BindView(R.id.tv_introduction)
    TextView tv_introduction;
    @BindView(R.id.polyv_player_media_controller)
    PolyvPlayerMediaController polyvPlayerMediaController;
    @BindView(R.id.view_layout_parent)
    RelativeLayout viewLayoutParent;
    @BindView(R.id.polyv_player_first_start_view)
    PolyvPlayerPreviewView polyvPlayerFirstStartView;
    @BindView(R.id.loading_progress)
    ProgressBar loadingProgress;
    @BindView(R.id.iv_course_back)
    ImageView iv_course_back;
    @BindView(R.id.iv_course_share)
    ImageView iv_course_share;
    @BindView(R.id.rv_interest_course)
    RecyclerView rv_interest_course;
    @BindView(R.id.iv_course_play)
    ImageView iv_course_play;//视频播放按钮
    @BindView(R.id.ali_video_view)
    AliVideoPlayerView aliVideoView;
    /**
     * Set in play() and read by the VideoDispatcher calls in onResume, onStop and onDestroy. It
     * stays 0 until play() runs, and it stays 0 when play() returns early on an empty vid.
     */
    private int playMode = 0; // 1=阿里，0=保利威
    /**
     * Null until the detail request succeeds, which is why the share branch checks it before
     * reading the share URL.
     */
    private InterestInfoBean interestinfoBeans;
    /**
     * Assigned only when the response carries a non-empty video, so it is null before the request
     * finishes and play() then returns at its empty check.
     */
    private String vid;
    @BindView(R.id.appbarlyout)
    AppBarLayout appbarlyout;
    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarlayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nested;
    /**
     * Starts as null, so the first offset callback always records a state whatever the offset is.
     */
    private CollapsingToolbarLayoutState state;

    @Override
    public void onClick(View v) {
        // Back closes the screen. Share posts event "10025" and then opens the share sheet.
        switch (v.getId()){
            case R.id.iv_course_back:
                finish();
                break;
            case R.id.iv_course_share:
                Utils.postEvent(context, "10025");
                // Before the details load, or when they have no share URL, the same text is shared
                // with an empty URL instead of a null one.
                if (interestinfoBeans != null && interestinfoBeans.getShare_url() != null){
                    CommTelShare.showShare(this, "您的好友邀请你免费学日语啦!", null, "", R.id.activity_course_detail,
                            interestinfoBeans.getShare_url(), null);
                } else {
                    CommTelShare.showShare(this, "您的好友邀请你免费学日语啦!", null, "", R.id.activity_course_detail,
                            "", null);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interest_info;
    }

    @Override
    protected void initView() {
        // The player views and their listeners are configured before the other click handlers, so
        // the play button never drives an unconfigured player.
        initPolyv();
        iv_course_back.setOnClickListener(this);
        iv_course_share.setOnClickListener(this);
        rv_interest_course.setLayoutManager(new LinearLayoutManager(context));
        iv_course_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to the login flow and nothing plays; a second tap
                // after login calls play() with the vid loaded by then.
                if (Utils.getIsLogin()){
                    play(vid, false, "");
                } else {
                    Utils.Login(context);
                }
            }
        });

        // Sets the collapsing layout's scroll flags to 0 and hides the toolbar, so the header
        // starts in the non-scrolling configuration.
        setNoScroll(false);
        appbarlyout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // The toolbar alpha is the fraction of the scroll range consumed. For example, an
            // offset of -150 with a range of 300 gives 0.5, and a fully collapsed bar gives 1.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //verticalOffset<=0、且绝对值逐渐变大
                float alpha = Float.valueOf(Math.abs(verticalOffset)) / Float.valueOf(appBarLayout.getTotalScrollRange());
                if (toolBar != null) {
                    toolBar.setAlpha(alpha);
                }
                // Each branch acts only when the state actually changes, so repeated callbacks at
                // the same extreme do no extra work.
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        // Clears the collapsing title once when the bar first reaches the fully
                        // collapsed position.
                        toolbarlayout.setTitle("");
                        state = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                        }
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                    }
                }
            }
        });
    }


    // 折叠状态
    private enum CollapsingToolbarLayoutState {
        EXPANDED,       // 展开状态
        COLLAPSED,      // 折叠状态
        INTERNEDIATE    // 中间状态
    }
    /**
     * The course set id comes from the launching intent. If it is missing, the literal "null" is
     * concatenated into the request query.
     */
    @Override
    protected void initData() {
        String intent_course_id = getIntent().getStringExtra("setid");
        getInterestinfo(intent_course_id);
    }
    /**
     * The bitrate passed to every setVid call in play(); it is computed once when the activity is
     * constructed.
     */
    int bitrate = PolyvBitRate.ziDong.getNum();
    /**
     * Wires the player views, sizes the player to a 16:9 height, then puts the controller in
     * portrait or landscape according to the "playMode" extra.
     */
    private void initPolyv(){
        initPlayerView();
        PolyvScreenUtils.generateHeight16_9(this);
        int playMod = getIntent().getIntExtra("playMode", PlayMode.portrait.getCode());
        getIntent().getStringExtra("landtitle");
        // This local PlayMode shadows the int field playMode; the field is not touched here.
        PlayMode playMode = PlayMode.getPlayMode(playMod);
        // An unknown code yields null from getPlayMode, so any unrecognised or absent extra falls
        // back to portrait.
        playMode = playMode == null ? PlayMode.portrait : playMode;

        switch (playMode) {
            case portrait:// 竖屏
                polyvPlayerMediaController.changeToPortrait();
                break;
            case landScape:// 横屏
                polyvPlayerMediaController.changeToLandscape();
                break;
        }
    }
    /**
     * @desc AppBarLayout和NestedScrollView的滑动联动
     * @param noScroll
     */
    private void setNoScroll(boolean noScroll) {
        // With true, the header scrolls away and stops at its collapsed height, and the toolbar is
        // shown. With false, the flags are cleared so the header does not scroll, and the toolbar
        // is hidden.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbarlayout.getLayoutParams();
        if (noScroll) {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            toolBar.setVisibility(View.VISIBLE);
        } else {
            params.setScrollFlags(0);
            toolBar.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the controller to its parent layout, attaches it and the buffering indicator to the
     * video view, enables the player features, and registers status, error, advertisement and
     * gesture listeners.
     */
    private void initPlayerView() {
        polyvPlayerMediaController.initConfig(viewLayoutParent);
        polyvPlayerMediaController.setOnScreenClickListenerr(new PolyvPlayerMediaController.OnScreenClickListener() {
            public boolean isLand;
            @Override
            public void onScreenListener(boolean isLand) {
                // In landscape, the scrolling content and the back and share icons are hidden and
                // the controller's own finish button takes over. Returning to portrait restores
                // the content and the back icon.
                this.isLand = isLand;
                if (isLand){
                    toolBar.setAlpha(1);
                    nested.setVisibility(View.GONE);
                    polyvPlayerMediaController.getIvFinish().setVisibility(View.VISIBLE);
                    iv_course_back.setVisibility(View.GONE);
                    iv_course_share.setVisibility(View.GONE);
                } else {
                    toolBar.setAlpha(1);
                    nested.setVisibility(View.VISIBLE);
                    polyvPlayerMediaController.getIvFinish().setVisibility(View.GONE);
                    iv_course_back.setVisibility(View.VISIBLE);
                }
            }
        });
        videoView.setMediaController(polyvPlayerMediaController);
        videoView.setPlayerBufferingIndicator(loadingProgress);

        // The controller's finish button closes the whole activity rather than only leaving
        // fullscreen.
        polyvPlayerMediaController.getIvFinish().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The controller's catalog entry is hidden on this screen.
        polyvPlayerMediaController.getTvCatalog().setVisibility(View.GONE);
        videoView.setOpenAd(true);// 开启广告
        videoView.setOpenTeaser(true);// 开启预览视频
        videoView.setOpenQuestion(true);// 开启提问
        videoView.setOpenSRT(true);// 支持srt格式字幕
        videoView.setOpenPreload(true, 2);// 设置预加载长度
        videoView.setOpenMarquee(true);// 开启跑马灯
        videoView.setAutoContinue(true);// 开启自动续播
        videoView.setNeedGestureDetector(true);// 需要手势操作
        ((PolyvVideoViewListenerEvent) videoView).setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                // The controller's prepared-state view is updated only once the player reports it
                // is prepared.
                polyvPlayerMediaController.preparedView();
            }
        });
        videoView.setOnVideoStatusListener(new IPolyvOnVideoStatusListener() {
            @Override
            public void onStatus(int status) {
                // Status codes below 60 are shown to the user with the code in a toast; all others
                // are only logged.
                if (status < 60) {
                    Toast.makeText(InterestInfoActivity.this, "状态错误 " + status, Toast.LENGTH_SHORT).show();
                } else {
                    Log.d(TAG, String.format("状态正常 %d", status));
                }
            }
        });
        videoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            @Override
            public boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason int playErrorReason) {
                String errorInfo = PolyvErrorMessageUtils.getPlayErrorMessage(playErrorReason);
                // Example: a reason code of 5 yields the mapped message followed by "(error code
                // 5)".
                String errorReason = errorInfo + "(error code " + playErrorReason + ")";
                AlertDialog.Builder builder = new AlertDialog.Builder(InterestInfoActivity.this);
                builder.setTitle("错误");
                builder.setMessage(errorReason);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // The dialog is shown only while the view is still attached to a window. Showing a
                // dialog without a valid window token can throw, for instance after the activity's
                // window is gone.
                if (videoView.getWindowToken() != null) {
                    builder.show();
                }
                return true;
            }
        });
        videoView.setOnErrorListener(new IPolyvOnErrorListener2() {
            @Override
            public boolean onError() {
                Toast.makeText(InterestInfoActivity.this, "当前视频无法播放，请尝试切换网络重新播放或者向管理员反馈(error code 20001)", Toast.LENGTH_SHORT).show();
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
                // An empty ad address makes the click a no-op.
                if (!TextUtils.isEmpty(polyvADMatterVO.getAddrUrl())) {
                    try {
                        // The URL object is built only to validate the address. A malformed one is
                        // logged and the click is dropped before any intent is started.
                        new URL(polyvADMatterVO.getAddrUrl());
                    } catch (MalformedURLException e) {
                        Log.v(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
                        return;
                    }
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(polyvADMatterVO.getAddrUrl()));
                    startActivity(intent);
                }
            }
        });
        ((PolyvVideoViewListenerEvent) videoView).setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
            }
        });
        videoView.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {// 左侧往上滑
            @Override
            public void callback(boolean isStart, boolean isFinish) {
                Log.d(TAG, String.format("LeftUp %b %b brightness %d", isStart, isFinish, videoView.getBrightness(InterestInfoActivity.this)));
                // Each left-side upward callback adds 5 to the brightness and caps it at 100, so
                // 97 becomes 100 rather than 102.
                int max = 5;// 亮度增加的速度，为0~100中的值
                int toAddBrightness = videoView.getBrightness(InterestInfoActivity.this) + max;
                toAddBrightness = toAddBrightness > 100 ? 100 : toAddBrightness;
                videoView.setBrightness(InterestInfoActivity.this, toAddBrightness);
            }
        });
        videoView.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {// 左侧往下滑
            @Override
            public void callback(boolean isStart, boolean isFinish) {
                Log.d(TAG, String.format("LeftDown %b %b brightness %d", isStart, isFinish, videoView.getBrightness(InterestInfoActivity.this)));
                // Each downward callback removes 5 and floors at 0, so 3 becomes 0.
                int max = 5;// 亮度减小的速度，为0~100中的值
                int toLowerBrightness = videoView.getBrightness(InterestInfoActivity.this) - max;
                toLowerBrightness = toLowerBrightness >= 0 ? toLowerBrightness : 0;
                videoView.setBrightness(InterestInfoActivity.this, toLowerBrightness);
            }
        });
        videoView.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {// 右侧往上滑
            @Override
            public void callback(boolean isStart, boolean isFinish) {
                Log.d(TAG, String.format("RightUp %b %b volume %d", isStart, isFinish, videoView.getVolume()));
                // Volume moves in steps of 10 within 0 to 100, so 95 becomes 100 here and 4
                // becomes 0 below.
                int max = 10;// 音量增加的大小，为0~100中的值
                int toAddVolume = videoView.getVolume() + max;
                toAddVolume = toAddVolume > 100 ? 100 : toAddVolume;
                videoView.setVolume(toAddVolume);
            }
        });
        videoView.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {// 右侧往下滑
            @Override
            public void callback(boolean isStart, boolean isFinish) {
                Log.d(TAG, String.format("RightDown %b %b volume %d", isStart, isFinish, videoView.getVolume()));
                int max = 10;// 音量减小的大小，为0~100中的值
                int toLowerVolume = videoView.getVolume() - max;
                toLowerVolume = toLowerVolume >= 0 ? toLowerVolume : 0;
                videoView.setVolume(toLowerVolume);
            }
        });
        videoView.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {// 往左滑
            @Override
            public void callback(boolean isStart, boolean isFinish) {
                Log.d(TAG, String.format("SwipeLeft %b %b", isStart, isFinish));

                // A value of 0 means no swipe is in progress, so the first callback of a swipe
                // captures the current playback position. Left and right swipes share this field.
                if (fastForwardPos == 0) {
                    fastForwardPos = videoView.getCurrentPosition();
                }

                if (isFinish) {
                    if (fastForwardPos < 0) {
                        fastForwardPos = 0;
                    }
                    // After seeking, a player that had already completed is restarted so the
                    // rewound part actually plays.
                    videoView.seekTo(fastForwardPos);
                    if (videoView.isCompletedState()) {
                        videoView.start();
                    }
                    // Reset to 0 so the next swipe starts again from the live position.
                    fastForwardPos = 0;
                } else {
                    // Each intermediate callback moves the target back 10000 ms. For example,
                    // starting at 25000 the targets become 15000, then 5000, then -5000, which is
                    // stored as -1.
                    int duration = 10 * 1000;// 每次快退10s
                    fastForwardPos -= duration;
                    if (fastForwardPos <= 0) {
                        // -1 is used instead of 0 because 0 would be read as "no swipe in
                        // progress" by the next callback, which would reload the current position
                        // and undo the rewind. On finish, -1 is turned back into 0.
                        fastForwardPos = -1;
                    }
                }
            }
        });
        videoView.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {// 往右滑
            @Override
            public void callback(boolean isStart, boolean isFinish) {
                Log.d(TAG, String.format("SwipeRight %b %b", isStart, isFinish));

                if (fastForwardPos == 0) {
                    fastForwardPos = videoView.getCurrentPosition();
                }

                if (isFinish) {
                    // The target never exceeds the duration. For example, at 55000 of a 60000
                    // video one step gives 65000, which is clamped to 60000.
                    if (fastForwardPos > videoView.getDuration()) {
                        fastForwardPos = videoView.getDuration();
                    }
                    // While playing or paused, only the seek is applied. A completed video is
                    // restarted only when the target is before the end, so a swipe to the very end
                    // does not replay it.
                    if (!videoView.isCompletedState()) {
                        videoView.seekTo(fastForwardPos);
                    } else if (videoView.isCompletedState() && fastForwardPos != videoView.getDuration()) {
                        videoView.seekTo(fastForwardPos);
                        videoView.start();
                    }
                    fastForwardPos = 0;
                } else {
                    int duration = 10 * 1000;// 每次快进10s
                    fastForwardPos += duration;
                    if (fastForwardPos > videoView.getDuration()) {
                        fastForwardPos = videoView.getDuration();
                    }
                }
            }
        });
        videoView.setOnGestureClickListener(new IPolyvOnGestureClickListener() {// 手势单击
            @Override
            public void callback(boolean isStart, boolean isFinish) {
                // A single tap toggles the controller, but only while a video is in playback state
                // or ended with an exception; before playback taps do nothing.
                if (videoView.isInPlaybackState()
                        || videoView.isExceptionCompleted() && polyvPlayerMediaController != null) {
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
     * Target seek position in milliseconds for the swipe in progress; 0 means idle, see the swipe
     * listeners above.
     */
    private int fastForwardPos = 0;// 要滑动的位置(毫秒)

    /**
     * 播放视频
     *
     * @param vid         视频id
     * @param isMust      传给setVid的第三个参数
     * @param landscape   横屏播放的标题
     */
    public void play(String vid, boolean isMust, String landscape) {
        // The dispatcher is tried first, with the "media_new" and "play_source" extras (default
        // source 2) and the stored uid and token. When it starts playback, the PolyvVideoView path
        // below is skipped entirely and playMode records 1.
        if (VideoDispatcher.playIfAli(
                this,
                aliVideoView,
                videoView,
                getIntent().getStringExtra("media_new"),
                getIntent().getIntExtra("play_source", 2),
                0,
                0,
                SPUtils.getUid(context),
                SPUtils.getToken(context))) {
            playMode = 1;
            return;
        } else {
            playMode = 0;
        }
        // With no Polyv id, such as before the details load or when the course has no video,
        // nothing else happens.
        if (TextUtils.isEmpty(vid)) {
            return;
        }
        if (this.videoView != null) {
            // Any previous playback is released before the new vid is set on the same view.
            videoView.release();// 资源释放
        }

        polyvPlayerMediaController.hide();// 把控制条control bar隐藏

        // The buffering indicator, preview image and play button are hidden before loading; the
        // player itself manages loadingProgress once it buffers.
        loadingProgress.setVisibility(View.GONE);// 隐藏缓冲的图片
        polyvPlayerFirstStartView.hide();// 隐藏加载原始图片布局

        iv_course_play.setVisibility(View.GONE);
        // The third argument is passed through unchanged from the caller; the click handler always
        // passes false.
        videoView.setVid(vid, bitrate, isMust);
        polyvPlayerMediaController.setlandTitle(landscape);

    }
    //请求详情
    private void getInterestinfo(String setId) {
        // The progress dialog is shown before the request and dismissed only in onFinish.
        dialog.show();
        String url = "https://api.course-host.example/index.php/app/course/Interestinfo225?uid="+(SPUtils.getUid(context))+"&setid="+setId;
        new BasePostjsonRequest(context, TAG, url){
            @Override
            protected void onSuccess(JSONObject json, Gson gson, int i) {
                // The response is parsed as a BaseInfoBean whose info is an InterestInfoBean, and
                // is then cast back to that type.
                BaseInfoBean interestinfoBean = BaseInfoBean.fromJson(json.toString(), InterestInfoBean.class);
                interestinfoBeans = (InterestInfoBean) interestinfoBean.getInfo();
                Log.v("url", "interestinfoBeans:" + interestinfoBeans.toString());
                // Both null and the empty string count as no video: the play button stays hidden
                // and vid keeps its previous value.
                if (interestinfoBeans.getVideo() == null || interestinfoBeans.getVideo().equals("")){
                    iv_course_play.setVisibility(View.GONE);
                } else {
                    vid = interestinfoBeans.getVideo();
                    iv_course_play.setVisibility(View.VISIBLE);
                }
                // The course picture fills the preview view, with the list_loading image as the
                // placeholder.
                polyvPlayerFirstStartView.show(interestinfoBeans.getPicture(), R.mipmap.list_loading);
                tv_det_title.setText(interestinfoBeans.getTitle());
                // The introduction is HTML from the server and is rendered as styled text.
                tv_introduction.setText(Html.fromHtml(interestinfoBeans.getIntroduction()));
                interestCourseAdaple(interestinfoBeans.getSelectedcous());
            }

            @Override
            protected void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
                // onFinish runs for both outcomes, so the dialog is dismissed even when the
                // request fails.
                dialog.dismiss();
            }
        }.postjsonRequest();

    }
    private void interestCourseAdaple(List<InterestInfoBean.SelectedcousBean> mData){
        // A new adapter is built for each response from the selected-course list; each row shows
        // price, counts and a rounded image.
        BaseRecyclerAdapter<InterestInfoBean.SelectedcousBean> mAdapter = new BaseRecyclerAdapter<InterestInfoBean.SelectedcousBean>(context, mData) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.interrst_course_item;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, InterestInfoBean.SelectedcousBean item) {
                ImageView iv_play = holder.getImageView(R.id.iv_home_play);
                ImageView iv_topImg = holder.getImageView(R.id.iv_setslk_picture);
                TextView tv_actual_price = holder.getTextView(R.id.tv_setslk_actual_price);
                TextView tv_signUpnum = holder.getTextView(R.id.tv_applynum);
                TextView tv_classNum = holder.getTextView(R.id.tv_extendnum);
                TextView tv_studyNum = holder.getTextView(R.id.tv_corenum);
                tv_actual_price.setText(item.getPrice_title());
                // Appending "" makes setText receive a String, so numeric counts appear as text
                // rather than being passed to the setText(int) overload.
                tv_studyNum.setText(item.getCorenum()+"");
                tv_signUpnum.setText(item.getApplynum()+"");
                tv_classNum.setText(item.getExtendnum()+"");
                Utils.loadRoundLocalImage(InterestInfoActivity.this.context, item.getPicture(), iv_topImg, 8);
                // The play icon on a row appears only when that course has a non-empty video.
                if (item.getVideo() == null || item.getVideo().equals("")){
                    iv_play.setVisibility(View.GONE);
                } else {
                    iv_play.setVisibility(View.VISIBLE);
                }
            }
        };

        rv_interest_course.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // The clicked course's setid is read from the adapter's data at the clicked
                // position and passed to CourseDetailActivity, together with a "flage" title
                // extra.
                intent.putExtra("setid", mAdapter.getData().get(position).getSetid());
                intent.putExtra("flage", "课程详情");
                intent.setClass(context, CourseDetailActivity.class);
                startActivity(intent);

            }
        });
    }
    public static String doubleTrans1(double num) {
        // Whole numbers drop the fractional part, for example 3.0 gives "3" while 3.5 gives "3.5".
        if (num % 1.0 == 0) {
            return String.valueOf((long) num);
        }
        return String.valueOf(num);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Polyv view is destroyed and then the dispatcher cleans up according to playMode.
        videoView.destroy();// 销毁播放器
        VideoDispatcher.onDestroy(aliVideoView, videoView, playMode);
        polyvPlayerFirstStartView.hide();
        polyvPlayerMediaController.disable();
        // The value from Utils.dateDiff is reported as the last argument of browse event "10036".
        long l = Utils.dateDiff(context);
        Utils.postBrowseEvent(context, "10036", "趣学日语", "详情", l);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Utils.seventime runs on every resume, before the dispatcher resumes whichever player
        // playMode selects.
        Utils.seventime(context);
        VideoDispatcher.onActivityResume(aliVideoView, videoView, playMode);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback handling on stop is delegated to the dispatcher, using the player recorded in
        // playMode.
        VideoDispatcher.onActivityStop(aliVideoView, videoView, playMode);
    }
}
