/*
 * Shows a course's detail screen with an embedded video player, and plays lessons or promo clips
 * inside it. The "flage" intent extra selects the mode: initData reads the extras, setData sets
 * view visibility and, for detail mode, fetches course data and the description page, then
 * initPolyv wires the player and may start playback at once. Network callbacks fill the header,
 * prices, grade filters, recommendation list and lesson catalog, and most of them write shared
 * fields (detilInfo, settype, sets_ids, level) that later clicks read. play() hands a video to
 * VideoDispatcher first and falls back to the Polyv view, recording the choice in playMode so
 * lifecycle callbacks reach the right player. Study time is tracked by setting isstart when play
 * starts and clearing it after Utils.dateDiff runs on exit, a key press or resume.
 */
package com.garnonex.facetoface.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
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

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chenantao.autolayout.AutoLinearLayout;
import com.chenantao.autolayout.AutoRelativeLayout;
import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.marquee.PolyvMarqueeItem;
import com.easefun.polyvsdk.marquee.PolyvMarqueeView;
import com.easefun.polyvsdk.video.PolyvPlayErrorReason;
import com.easefun.polyvsdk.video.PolyvVideoView;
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
import com.garnonex.facetoface.bean.BaseInfosBean;
import com.garnonex.facetoface.bean.ClassinfoBean;
import com.garnonex.facetoface.bean.GetrecentBean;
import com.garnonex.facetoface.bean.LessonvideoListBean;
import com.garnonex.facetoface.bean.MyCourseBean;
import com.garnonex.facetoface.bean.NewCourseBean;
import com.garnonex.facetoface.bean.OptionsMenuBean;
import com.garnonex.facetoface.ui.webkf.webkfActivity;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.CommTelShare;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.NetWorkUtils;
import com.garnonex.facetoface.utils.OnclickUtils;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;
import com.garnonex.facetoface.widget.MyProgressDialog;
import com.garnonex.facetoface.widget.mCommonDialog;
import com.sxl.video.player.PlayMode;
import com.sxl.video.player.PolyvPlayerMediaController;
import com.sxl.video.player.PolyvPlayerPreviewView;
import com.sxl.video.player.util.PolyvErrorMessageUtils;
import com.sxl.video.player.util.PolyvScreenUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程详情
 */
public class CourseDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Log tag, also passed as the request tag to every BasePostjsonRequest built here.
     */
    public static final String TAG = "CourseDetailActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_detail)
    TextView tvTitleDetail;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.polyv_video_view)
    PolyvVideoView videoView;
    @BindView(R.id.polyv_marquee_view)
    PolyvMarqueeView marqueeView;
    @BindView(R.id.tv_det)
    TextView tv_det;
    @BindView(R.id.tv_det_title)
    TextView tv_det_title;
    @BindView(R.id.tv_target_description)
    TextView tv_target_description;
    @BindView(R.id.tv_validity)
    TextView tv_validity;
    @BindView(R.id.tv_course_price)
    TextView tv_course_price;
    @BindView(R.id.tv_actual_price)
    TextView tv_actual_price;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.iv_course_play)
    ImageView iv_course_play;
    @BindView(R.id.cb_course_collection)
    CheckBox cb_course_collection;
    /**
     * Shows the course description page, which setData loads only in detail mode after
     * initWebSetting has configured it.
     */
    @BindView(R.id.webview)
    WebView baseWebview;
    @BindView(R.id.bt_course_promptly_sign)
    Button bt_course_promptly_sign;
    @BindView(R.id.rv_course_less)
    RecyclerView rv_course_less;
    @BindView(R.id.rv_course_infos)
    RecyclerView rv_course_infos;
    @BindView(R.id.rb_course_consult)
    RadioButton rb_course_consult;
    @BindView(R.id.bottom)
    AutoLinearLayout bottom;
    @BindView(R.id.tv_catalogs)
    TextView tv_catalogs;
    @BindView(R.id.ll_catalog)
    LinearLayout ll_catalog;
    @BindView(R.id.ll_consulting)
    LinearLayout ll_consulting;
    @BindView(R.id.v_det)
    View v_det;
    @BindView(R.id.v_catalog)
    View v_catalog;
    @BindView(R.id.rl_course_info)
    RelativeLayout rl_course_info;
    @BindView(R.id.rl_catalog)
    RelativeLayout rl_catalog;
    @BindView(R.id.rl_det)
    RelativeLayout rl_det;
    @BindView(R.id.iv_course_share)
    ImageView iv_course_share;
    @BindView(R.id.rv_introduction)
    RecyclerView rv_introduction;
    @BindView(R.id.tv_nodata_info)
    TextView tv_nodata_info;
    @BindView(R.id.rl_introduction_major)
    RelativeLayout rl_introduction_major;
    @BindView(R.id.rl_introduction_expand)
    RelativeLayout rl_introduction_expand;
    @BindView(R.id.rl_introduction_app)
    RelativeLayout rl_introduction_app;
    @BindView(R.id.view_introduction_major_ind)
    View view_introduction_major_ind;
    @BindView(R.id.view_introduction_expand_ind)
    View view_introduction_expand_ind;
    @BindView(R.id.view_introduction_app_ind)
    View view_introduction_app_ind;
    @BindView(R.id.arl_playvideo)
    AutoRelativeLayout arlPlayvideo;
    @BindView(R.id.loading_progress)
    ProgressBar loadingProgress;
    @BindView(R.id.polyv_player_media_controller)
    PolyvPlayerMediaController polyvPlayerMediaController;
    @BindView(R.id.rb_course_customer_service)
    RadioButton rb_course_customer_service;
    @BindView(R.id.appbarlyout)
    AppBarLayout appbarlyout;
    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarlayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nested;
    @BindView(R.id.all_top)
    CoordinatorLayout allTop;
    @BindView(R.id.ali_video_view)
    AliVideoPlayerView aliVideoView;
    @BindView(R.id.ll_group_det)
    LinearLayout ll_group_det;
    @BindView(R.id.ll_introduction_r_group)
    LinearLayout ll_introduction_r_group;
    @BindView(R.id.polyv_player_first_start_view)
    PolyvPlayerPreviewView polyvPlayerFirstStartView;
    /**
     * Container handed to the media controller's initConfig before any other controller call in
     * initPlayerView.
     */
    @BindView(R.id.view_layout_parent)
    RelativeLayout viewLayoutParent;
    // 0-保利威播放，1-阿里云播放
    private int playMode = 0;

    /**
     * Course info from the "data" extra; null when that extra is absent. Its course id feeds
     * VideoDispatcher and the study-progress reports, and each use checks it for null first.
     */
    private ClassinfoBean classinfoBean;
    private String videourl;
    /**
     * One progress dialog shared by every request; it is created in initView, so any method that
     * shows it needs initView to have run.
     */
    private MyProgressDialog dialog;
    /**
     * Course detail from the last successful getCourseDetail response; null until then, and
     * several click branches check it before use.
     */
    private NewCourseBean detilInfo;
    private String titile;
    private String logo;
    /**
     * Last collapse state seen by the app-bar offset listener, used so each state's side effect
     * runs only when the state changes.
     */
    private CollapsingToolbarLayoutState state;
    /**
     * Found with findViewById in initView rather than bound, and it must be non-null before
     * setData registers its click listener.
     */
    private ImageView iv_course_back;
    private WebSettings settings;
    private String course_type = "1";   //1重点；2拓展；3app
    /**
     * Grade filter sent to the recommendation request; starts as "22" and is replaced by the
     * level_value of whichever grade chip is tapped.
     */
    private String level="22";
    /**
     * Course set id from the intent, used in the detail, description and collection requests; the
     * collection click parses it with Integer.parseInt.
     */
    private String setid;
    /**
     * Both come from the detail response and are only forwarded to the recommendation request and
     * used to choose row layouts.
     */
    private String sets_ids;
    private String settype;
    /**
     * Intent extra read by the purchase flow: "1" shows the share dialog after a free enrollment,
     * "2" sets isgo before opening checkout, and any non-null value adds the set id to shares.
     */
    private String coursetype = null;
    /**
     * The default is overwritten by the intent extra in initData, so it can become null; the share
     * click falls back to "10026" when it is null or empty.
     */
    private String eventid = "10026";
    /**
     * Video id from the detail response, played by the cover play button; the method-local vid in
     * initPolyv is a separate variable.
     */
    private String vid;
    /**
     * Favorite flag from the detail response: 1 checks the collection box, 0 unchecks it, and any
     * other value leaves the box as it is.
     */
    int favorite;
    private PolyvMarqueeItem marqueeItem = null;
    /**
     * Seek target in milliseconds built up across swipe callbacks. 0 means no swipe is in
     * progress, so the next callback captures the current position. -1 stands in for "at or before
     * the start" so it is not confused with 0.
     */
    private int fastForwardPos = 0;
    /**
     * Whether the Polyv view was playing when onStop ran; onResume resumes it only when this is
     * true.
     */
    private boolean isPlay = false;
    /**
     * Bitrate passed to setVid for every Polyv playback.
     */
    int bitrate = PolyvBitRate.ziDong.getNum();
    /**
     * True from the moment play() runs until one of the exit paths calls Utils.dateDiff, so the
     * end time is recorded only once per start.
     */
    private Boolean isstart = false;
    /**
     * flage picks the screen mode and must be non-null, since equals is called on it throughout;
     * types holds "start" or "end" for the study-progress request.
     */
    private String flage, types;
    private String lessonid;
    /**
     * Set to 1 before opening checkout when coursetype is "2". A later successful detail load with
     * buy == 1 then opens the share dialog, which resets it to 0.
     */
    private int isgo = 0;   //购买后分享的标记，0-未分享  1-分享

    /**
     * Reads the launch extras into fields, then runs setData before initPolyv: setData needs
     * flage, and initPolyv may start playback using classinfoBean. A missing "flage" extra leaves
     * flage null, and the first equals call on it then fails.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A null "data" extra keeps classinfoBean null, and every later use checks for that.
        if (intent.getSerializableExtra("data") == null) {
            classinfoBean = null;
        } else {
            classinfoBean = (ClassinfoBean) intent.getSerializableExtra("data");
        }
        flage = intent.getStringExtra("flage");
        setid = intent.getStringExtra("setid");
        videourl = intent.getStringExtra("videourl");
        eventid = intent.getStringExtra("eventid");
        coursetype = intent.getStringExtra("coursetype");
        // Views and requests are set up before the player, so the cover, catalog and buttons
        // already match the mode when playback starts.
        setData();
        Log.v(TAG,"initData classinfoBean "+classinfoBean );
        Log.v(TAG,"initData setid "+setid );
        initPolyv();


    }

    /**
     * 初始化播放器并按传入参数播放
     * */
    private void initPolyv() {
        // The controller and listeners must be attached before play() so the first video already
        // reports to them.
        initPlayerView();
        PolyvScreenUtils.generateHeight16_9(this);
        // The local PlayMode declared below shadows the int field playMode; this method sets only
        // the controller orientation and leaves the field alone.
        int intExtra = getIntent().getIntExtra("playMode", PlayMode.portrait.getCode());
        String vid = getIntent().getStringExtra("vid");
        String landtitle = getIntent().getStringExtra("landtitle");
        lessonid = getIntent().getStringExtra("lessonid");
        Log.v(TAG,"initPolyv classinfoBean "+classinfoBean );
        Log.v(TAG,"initPolyv lessonid "+lessonid );
        PlayMode playMode = PlayMode.getPlayMode(intExtra);
        // An unknown orientation code yields null from getPlayMode, and the player then falls back
        // to portrait.
        if (playMode == null) {
            playMode = PlayMode.portrait;
        }
        Log.v(TAG, "initPolyv playMode " + playMode);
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
        // Only the video-course mode forwards isMustFromLocal, media_new and play_source (default
        // 2) from the intent. The promo mode uses the short overload (no media_new, source 2), and
        // any other flage value starts no playback here.
        if (flage.equals("视频课")){
            play(vid,
                    getIntent().getBooleanExtra("isMustFromLocal", false),
                    lessonid,landtitle,  getIntent().getStringExtra("media_new"),  getIntent().getIntExtra("play_source", 2));
        }else if (flage.equals("宣传片")){
            play(vid,
                    false,lessonid,landtitle);
        }

    }
    private void initPlayerView() {
        Log.v(TAG,"initPolyv viewLayoutParent"+ viewLayoutParent);
        // Gives the controller its parent layout; the listeners and buttons below rely on the
        // controller already being configured.
        polyvPlayerMediaController.initConfig(viewLayoutParent);
        //控制栏上的回调
        polyvPlayerMediaController.setOnScreenClickListenerr(new PolyvPlayerMediaController.OnScreenClickListener() {
            public boolean isLand;

            // Runs when the controller switches orientation. Landscape hides the scrolling
            // content, the back and share icons and the bottom bar, and shows the controller's own
            // finish icon. Portrait restores them, but the bottom bar and share icon return only
            // in the two detail modes, as setData does.
            @Override
            public void onScreenListener(boolean isLand) {
                this.isLand = isLand;
                Log.v(TAG, "initPolyv isLand " + isLand);
                if (isLand) {//横屏
                    toolBar.setAlpha(1);
                    nested.setVisibility(View.GONE);
                    polyvPlayerMediaController.getIvFinish().setVisibility(View.VISIBLE);
                    iv_course_back.setVisibility(View.GONE);
                    iv_course_share.setVisibility(View.GONE);
                    bottom.setVisibility(View.GONE);
                } else {
                    toolBar.setAlpha(1);
                    nested.setVisibility(View.VISIBLE);
                    polyvPlayerMediaController.getIvFinish().setVisibility(View.GONE);
                    iv_course_back.setVisibility(View.VISIBLE);
                    if (flage.equals("课程详情")||flage.equals("详情")){
                    bottom.setVisibility(View.VISIBLE);
                    iv_course_share.setVisibility(View.VISIBLE);}
                }
            }
        });

        // From here the Polyv view drives this controller, which its prepared, click and gesture
        // callbacks below depend on.
        videoView.setMediaController(polyvPlayerMediaController);

        //连接loading进度条组件
        videoView.setPlayerBufferingIndicator(loadingProgress);

        // The finish icon is visible only in landscape (see the screen listener), so this closes
        // the screen from fullscreen playback.
        polyvPlayerMediaController.getIvFinish().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "polyvPlayerMediaController  onClick " + v);
                finish();
            }
        });

        // The controller's catalog entry is hidden; this screen shows its catalog in the lower
        // tabs instead.
        polyvPlayerMediaController.getTvCatalog().setVisibility(View.GONE);

        //控制栏控制
        videoView.setOpenAd(true);
        // Feature switches for the Polyv view must be set before setVid, because play() is what
        // loads a video under these options.
        videoView.setOpenTeaser(true);
        videoView.setOpenQuestion(true);
        videoView.setOpenSRT(true);//字幕
        videoView.setOpenPreload(true, 2);//视频预加载，缓存
        videoView.setOpenMarquee(true);//跑马灯
        videoView.setAutoContinue(true);//自动继续播放
        videoView.setNeedGestureDetector(true);//手势调节音量和亮度


        // 设置播放器准备完成监听器
        videoView.setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                polyvPlayerMediaController.preparedView();
            }
        });

        // 设置播放器状态监听器
        videoView.setOnVideoStatusListener(new IPolyvOnVideoStatusListener() {
            @Override
            public void onStatus(int status) {
                if (status < 60) {
                    Toast.makeText(CourseDetailActivity.this, "状态错误 " + status, Toast.LENGTH_SHORT).show();
                } else {
                    Log.d(TAG, String.format("状态正常 %d", status));
                }
            }
        });
        // 设置播放错误监听器
        videoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            @Override
            public boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason int errorCode) {
                String tip = PolyvErrorMessageUtils.getPlayErrorMessage(errorCode) + "(error code " + errorCode + ")";
                AlertDialog.Builder builder = new AlertDialog.Builder(CourseDetailActivity.this);
                builder.setTitle("错误");
                builder.setMessage(tip);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                if (videoView.getWindowToken() != null) {
                    builder.show();
                }
                return true;
            }
        });
        // Generic failure callback that always shows the same toast with the fixed code 20001.
        videoView.setOnErrorListener(new IPolyvOnErrorListener2() {
            @Override
            public boolean onError() {
                Toast.makeText(CourseDetailActivity.this, "当前视频无法播放，请尝试切换网络重新播放或者向管理员反馈(error code " + 20001 + ")", Toast.LENGTH_SHORT).show();
                return true;
            }
        });

        // 设置播放广告监听器
        videoView.setOnAdvertisementEventListener(new IPolyvOnAdvertisementEventListener2() {
            @Override
            public void onShow(PolyvADMatterVO polyvADMatterVO) {
                Log.i(TAG, "开始播放视频广告");
            }

            @Override
            public void onClick(PolyvADMatterVO polyvADMatterVO) {
                // 打开广告的跳转链接
                if (!TextUtils.isEmpty(polyvADMatterVO.getAddrUrl())) {
                    // Building a java.net.URL rejects malformed links before an ACTION_VIEW intent
                    // is started; a bad link is logged and the click does nothing.
                    try {
                        // 校验链接格式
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

        // 设置播放完成监听器
        videoView.setOnCompletionListener(new IPolyvOnCompletionListener2() {
            // On completion the Polyv path reports "end" for the current lesson, but only in
            // video-course mode and only when the course info and its course id are present. This
            // pairs with the "start" report sent in play().
            @Override
            public void onCompletion() {
                types = "end";
                Log.v("asasassasa", "types-----" + "播放完成");
                //播放完成
                if (flage.equals("视频课") && classinfoBean != null && classinfoBean.getCourseid() != null) {
                    //视频课接口--完成
                    UpStudy(classinfoBean.getCourseid(), lessonid + "", types);
                }
            }
        });

        //手势调节亮度
        videoView.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
            @Override
            public void callback(boolean left, boolean right) {
                Log.d(TAG, String.format("LeftUp %b %b brightness %d", left, right, videoView.getBrightness(CourseDetailActivity.this)));
                int brightness = videoView.getBrightness(CourseDetailActivity.this) + 5;
                if (brightness > 100) {
                    brightness = 100;
                }
                videoView.setBrightness(CourseDetailActivity.this, brightness);
            }
        });
        // Each left-side downward gesture lowers brightness by 5, floored at 0; for example 3
        // becomes -2 and is clamped to 0.
        videoView.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
            @Override
            public void callback(boolean left, boolean right) {
                Log.d(TAG, String.format("LeftDown %b %b brightness %d", left, right, videoView.getBrightness(CourseDetailActivity.this)));
                int brightness = videoView.getBrightness(CourseDetailActivity.this) - 5;
                if (brightness < 0) {
                    brightness = 0;
                }
                videoView.setBrightness(CourseDetailActivity.this, brightness);
            }
        });
        //手势调节音量
        videoView.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
            @Override
            public void callback(boolean left, boolean right) {
                Log.d(TAG, String.format("RightUp %b %b volume %d", left, right, videoView.getVolume()));
                int volume = videoView.getVolume() + 10;
                if (volume > 100) {
                    volume = 100;
                }
                videoView.setVolume(volume);
            }
        });
        // Mirror of the volume-up handler: subtracts 10 and floors at 0, so 4 becomes 0.
        videoView.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
            @Override
            public void callback(boolean left, boolean right) {
                Log.d(TAG, String.format("RightDown %b %b volume %d", left, right, videoView.getVolume()));
                int volume = videoView.getVolume() - 10;
                if (volume < 0) {
                    volume = 0;
                }
                videoView.setVolume(volume);
            }
        });

        //屏幕左滑时快退
        videoView.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            @Override
            public void callback(boolean left, boolean right) {
                Log.d(TAG, String.format("SwipeLeft %b %b", left, right));
                if (fastForwardPos == 0) {
                    fastForwardPos = videoView.getCurrentPosition();
                }
                if (!right) {
                    fastForwardPos -= 10 * 1000;
                    if (fastForwardPos <= 0) {
                        fastForwardPos = -1;
                    }
                } else {
                    // The -1 marker and any negative value are clamped to 0 before seeking, and
                    // the target is reset to 0 afterwards so the next swipe starts fresh.
                    if (fastForwardPos < 0) {
                        fastForwardPos = 0;
                    }
                    videoView.seekTo(fastForwardPos);
                    if (videoView.isCompletedState()) {
                        videoView.start();
                    }
                    fastForwardPos = 0;
                }
            }
        });

        //屏幕右滑时快进
        videoView.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            @Override
            public void callback(boolean left, boolean right) {
                Log.d(TAG, String.format("SwipeRight %b %b", left, right));
                if (fastForwardPos == 0) {
                    fastForwardPos = videoView.getCurrentPosition();
                }
                if (!right) {
                    fastForwardPos += 10 * 1000;
                    if (fastForwardPos > videoView.getDuration()) {
                        fastForwardPos = videoView.getDuration();
                    }
                } else {
                    if (fastForwardPos > videoView.getDuration()) {
                        fastForwardPos = videoView.getDuration();
                    }
                    // A finished video restarts only when the target is before the end, so swiping
                    // to the very end of a completed video does nothing; otherwise playback is
                    // moved to the target.
                    if (!videoView.isCompletedState()) {// 如果不是播放结束后跳转，默认直接跳转
                        videoView.seekTo(fastForwardPos);
                    } else {
                        if (videoView.isCompletedState() && fastForwardPos != videoView.getDuration()) {
                            videoView.seekTo(fastForwardPos);
                            videoView.start();
                        }
                    }
                    fastForwardPos = 0;
                }
            }
        });

        // A tap toggles the controller, but only while a video is playing or stopped by an
        // exception, so taps before anything loads are ignored.
        videoView.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean left, boolean right) {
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
     * 播放视频
     *
     **/
    public void play(String vid, boolean isMustFromLocal,String lessonid,String landtitle) {
        // Short form used for promo clips and the cover button: no media_new value and play source
        // 2.
        play(vid, isMustFromLocal,lessonid,landtitle, null, 2);
    }
    /**
     * Starts a video. It marks study as started and stores the start time first, then offers the
     * video to VideoDispatcher.playIfAli with numeric lesson and course ids (0 when missing or not
     * numeric), the uid and the token. If that returns true, playMode becomes 1 and the Polyv view
     * is not touched. Otherwise the Polyv view plays vid and, in video-course mode, reports
     * "start" for the lesson.
     */
    public void play(String vid, boolean isMustFromLocal,String lessonid,String landtitle, String mediaNew, int play_source) {
        Log.v(TAG, "play vid " + vid);
        Log.v(TAG, "play isMustFromLocal " + isMustFromLocal);
        Log.v(TAG, "play lessonid " + lessonid);
        Log.v(TAG, "play landTitle " + landtitle);
        //开始学习的时间
        isstart = true;
        Utils.seventime(context);
        // Both players get the same lesson and course ids; parseIntOrZero keeps an empty or
        // non-numeric id from throwing.
        if (VideoDispatcher.playIfAli(
                this,
                aliVideoView,
                videoView,
                mediaNew,
                play_source,
                parseIntOrZero(lessonid),
                parseIntOrZero(classinfoBean != null ? classinfoBean.getCourseid() : null),
                SPUtils.getUid(context),
                SPUtils.getToken(context),
                isMustFromLocal)) {
            playMode = 1;
            return;
        }
        // From here the Polyv view owns playback, and lifecycle calls pass playMode 0 to the
        // dispatcher.
        playMode = 0;
        // An empty vid stops here, after isstart has already been set and playMode set to 0.
        if (TextUtils.isEmpty(vid)) return;
        // Releases any previous video before hiding the overlays and loading the new one, so the
        // view never holds two sources.
        if (videoView != null) videoView.release();
        polyvPlayerMediaController.hide();
        loadingProgress.setVisibility(View.GONE);
        polyvPlayerFirstStartView.hide();
        iv_course_play.setVisibility(View.GONE);
        videoView.setVid(vid, bitrate, isMustFromLocal);
        //横屏时显示
        polyvPlayerMediaController.setlandTitle(landtitle);
        types = "start";
        // Video-course mode sends one "start" report per play() call; the "end" report comes from
        // the completion listener.
        if (flage.equals("视频课")) {
            //视频课接口按照每个视频的start，end计算
            if (classinfoBean != null) {
                UpStudy(classinfoBean.getCourseid(), lessonid, types);
            }
        }
    }

    /**
     * Parses an id leniently: null or empty gives 0, surrounding spaces are trimmed, and text that
     * is not a number or is too large for an int also gives 0. For example " 42 " gives 42, while
     * "4a" and "99999999999" give 0.
     */
    private int parseIntOrZero(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Sets up views for the mode in flage. The two detail modes ask for login if needed (without
     * waiting), show the info, share and bottom areas, fetch course detail and load the
     * description page. The promo mode and every other value hide those areas and pin the app bar.
     * The list layouts and click listeners are set up in every mode.
     */
    private void setData() {
        Log.v(TAG,"setData flage="+setid);
        if (flage.equals("课程详情")||flage.equals("详情")){
            Log.v(TAG,"setData setid="+setid);
            Log.v(TAG,"setData 课程详情 登录判断");
            if (Utils.getIsLogin()) {
            } else {
                Utils.Login(context);
            }
            rl_course_info.setVisibility(View.VISIBLE);
            ivShare.setVisibility(View.VISIBLE);
            iv_course_share.setVisibility(View.VISIBLE);
            bottom.setVisibility(View.VISIBLE);
            iv_course_share.setVisibility(View.VISIBLE);

            // favorite still has its default of 0 here, so the box starts unchecked;
            // getCourseDetail sets it again from the response.
            if (favorite == 1) {
                cb_course_collection.setChecked(true);
            } else if (favorite == 0) {
                cb_course_collection.setChecked(false);
            }
            getCourseDetail(setid);
            String descurl = "http://api.course-app.example/index.php/app/course/Getsetdes?uid=" + SPUtils.getUid(context) + "&setid=" + setid;
            // With a plain WebViewClient, links in the description load inside this WebView
            // instead of being passed to another app.
            baseWebview.setWebViewClient(new WebViewClient());
            // The settings are applied before loadUrl so JavaScript and storage are on for the
            // first page load.
            initWebSetting();
            if (!TextUtils.isEmpty(descurl)) {
                Log.v(TAG, "setData  --" + descurl);
                baseWebview.loadUrl(descurl);
            }
        }else if (flage.equals("宣传片")) {
            bottom.setVisibility(View.GONE);
            rl_course_info.setVisibility(View.GONE);
            iv_course_share.setVisibility(View.GONE);
            ivShare.setVisibility(View.GONE);
            setNoScroll(false);
        }else {
            bottom.setVisibility(View.GONE);
            rl_course_info.setVisibility(View.GONE);
            iv_course_share.setVisibility(View.GONE);
            ivShare.setVisibility(View.GONE);
            setNoScroll(false);
        }
        // The grade chips scroll horizontally and the recommendation rows vertically.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_introduction.setLayoutManager(linearLayoutManager);
        rv_course_infos.setLayoutManager(new LinearLayoutManager(context));

        //点击事件
        iv_course_back.setOnClickListener(this);
        // Every clickable view goes through this activity's onClick, which tells them apart by
        // view id.
        cb_course_collection.setOnClickListener(this);
        iv_course_play.setOnClickListener(this);
        rb_course_consult.setOnClickListener(this);
        rb_course_customer_service.setOnClickListener(this);
        bt_course_promptly_sign.setOnClickListener(this);
        ll_consulting.setOnClickListener(this);
        rl_det.setOnClickListener(this);
        rl_catalog.setOnClickListener(this);
        iv_course_share.setOnClickListener(this);

        rl_introduction_major.setOnClickListener(this);
        rl_introduction_expand.setOnClickListener(this);
        rl_introduction_app.setOnClickListener(this);
    }

    /**
     * Fetches the course set and fills the header, prices, buttons and grade filters. It also
     * stores detilInfo, vid, settype and sets_ids, which later clicks and Getrecent use. If the
     * base request calls returnStatusZeroS, the message is shown and the screen closes.
     */
    private void getCourseDetail(String setid) {
        String Url = "http://api.course-app.example/index.php/app/course/Detail?uid=" + SPUtils.getUid(context) + "&setid=" + setid + "&types=99";
        Log.v(TAG, " getCourseDetail：：setid： " + setid);
        dialog.show();
        new BasePostjsonRequest(context,TAG, Url,dialog) {

            @Override
            protected void onSuccess(JSONObject response, Gson gson, int status) {
                BaseInfoBean<NewCourseBean> learingInfo =
                        BaseInfoBean.fromJson(response.toString(), NewCourseBean.class);
                detilInfo = learingInfo.getInfo();
                // A settype of "6" shows the group tab with the fixed labels "详情" and "目录"; any
                // other settype uses the options-menu title as the catalog tab label.
                Log.d(TAG, "getCourseDetail  detilInfo " + detilInfo);
                /**获取目录*/
                if (detilInfo.getSettype().equals("6")) {
                    ll_group_det.setVisibility(View.VISIBLE);
                    tv_det.setText("详情");
                    tv_catalogs.setText("目录");
                } else {
                    tv_det.setText("课程详情");
                    if (detilInfo.getOptions_menu() != null) {
                        tv_catalogs.setText(detilInfo.getOptions_menu().getTitle() + "");
                    }
                }
                // The cover play button appears only when the response has a non-empty video id,
                // which is what the button then plays.
                if (detilInfo.getVideo() != null && !detilInfo.getVideo().equals("")) {
                    iv_course_play.setVisibility(View.VISIBLE);
                    vid = detilInfo.getVideo();
                }
                tv_validity.setText("有效期：" + detilInfo.getValidity());
                polyvPlayerFirstStartView.show(detilInfo.getPicture(), R.mipmap.list_loading);
                titile = detilInfo.getTitle();
                logo = detilInfo.getPicture();
                tv_det_title.setText(detilInfo.getTitle());
                tv_target_description.setText(detilInfo.getTarget_description());
                // Both prices go through Utils.upprice before comparison, so the list price is
                // styled only when it is not "0" and differs from the formatted actual price.
                String actualprice = Utils.upprice(detilInfo.getActual_price());
                String courseprice = Utils.upprice(detilInfo.getCourse_price());
                if (detilInfo.getCourse_price()!=null && (!courseprice.equals("0")) && (!courseprice.equals(actualprice))){
                    tv_course_price.setVisibility(View.GONE);
                    tv_course_price.getPaint().setAntiAlias(true);//抗锯齿
                    // setFlags replaces all paint flags with strike-through plus anti-aliasing, so
                    // the list price is drawn crossed out.
                    tv_course_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线加效果添加setAntiAlias，让文字不那么锯齿
                    tv_course_price.setText("¥" + courseprice);
                }
                // The label shown as the actual price comes from price_title, not from the numeric
                // actual price.
                tv_actual_price.setText(detilInfo.getPrice_title());
                favorite = detilInfo.getFavorite();
                if (favorite == 1) {
                    cb_course_collection.setChecked(true);
                } else if (favorite == 0) {
                    cb_course_collection.setChecked(false);
                }
                // Only the label changes here; the sign-up click reads buy again to choose between
                // enrolling or paying and opening the course.
                if (detilInfo.getBuy() == 1) {
                    bt_course_promptly_sign.setText("开始学习");
                } else {
                    bt_course_promptly_sign.setText("立即报名");
                }
                Log.v(TAG,"getCourseDetail isgo="+isgo+"   Buy="+ detilInfo.getBuy());
                // Shows the share-for-points dialog after a detail load only when checkout was
                // started with isgo set and the course now reports as bought.
                if (isgo == 1){
                    if (detilInfo.getBuy() == 1){
                        //获取是否需要分享
                        ShareDialog();
                    }
                }
                settype = detilInfo.getSettype();
                sets_ids = detilInfo.getSetid();
                // Grade chips are built only when the options menu has at least one level, so
                // rv_introduction keeps any earlier adapter otherwise.
                if (detilInfo.getOptions_menu() != null) {
                    if (detilInfo.getOptions_menu().getLevel().size() > 0) {
                        setGradeListAdaple(detilInfo.getOptions_menu().getLevel());
                    }
                }
            }

            @Override
            protected void returnStatusZeroS(String msg) {
                super.returnStatusZeroS(msg);
                ToastUtils.showShort(msg);
                finish();
            }

            @Override
            protected void onFinish(boolean progress) {
                super.onFinish(progress);
                Log.v(TAG, "getCourseDetail onFinish --2");
            }
        }.postjsonRequest();
    }

    /**
     * Loads the recommendation rows for one tab and grade. Course types "2" and "3" send no
     * request and show the empty state with blank text. For other types an empty result shows the
     * no-data view, and a non-empty one hides it and shows the list. Both outcomes and the
     * status-zero case rebuild the adapter, the last with a null list.
     */
    private void Getrecent(String course_type, String level, String sets_ids, String settype) {
        if (course_type.equals("3") || course_type.equals("2")) {
            rv_course_infos.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
            tv_nodata_info.setText(" ");
            return;
        }
        String Url = "http://api.course-app.example/index.php/app/course/Getrecent?uid=" + SPUtils.getUid(context) + "&course_type=" + course_type + "&level=" + level + "&sets_ids=" + sets_ids + "&settype=" + settype;
        dialog.show();
        new BasePostjsonRequest(context,TAG, Url,dialog) {

            @Override
            protected void onSuccess(JSONObject response, Gson gson, int status) {
                BaseInfosBean<GetrecentBean> learingInfo =
                        BaseInfosBean.fromJson(response.toString(), GetrecentBean.class);
                List<GetrecentBean> info = learingInfo.getInfo();
                if (info.size() < 1) {
                    ll_no_data.setVisibility(View.VISIBLE);
                } else {
                    ll_no_data.setVisibility(View.GONE);
                    rv_course_infos.setVisibility(View.VISIBLE);
                }
                setCourseInfoAdaple(info);
            }
            @Override
            protected void returnStatusZeroS(String msg) {
                super.returnStatusZeroS(msg);
                ll_no_data.setVisibility(View.VISIBLE);
                setCourseInfoAdaple(null);
            }

            @Override
            protected void onFinish(boolean progress) {
                super.onFinish(progress);
            }
        }.postjsonRequest();
    }

    /* 滚动是否禁止*/
    private void setNoScroll(boolean isScroll) {
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) toolbarlayout.getLayoutParams();
        if (isScroll) {
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            toolBar.setVisibility(View.VISIBLE);
        } else {
            layoutParams.setScrollFlags(0);
            toolBar.setVisibility(View.GONE);
        }
    }


    /**
     * Creates the shared progress dialog and the manually found back icon, then pins the header
     * and links toolbar fading to app-bar movement. setData depends on both of these fields.
     */
    @Override
    protected void initView() {
        dialog = new MyProgressDialog(this);
        iv_course_back = findViewById(R.id.iv_course_back);
        ivBack.setOnClickListener(this);

        /**ToolBar设置*/
        setNoScroll(false);
        /**滑动渐变*/
        appbarlyout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Toolbar opacity follows how far the bar has collapsed; for example an offset of
                // -150 with a scroll range of 300 gives alpha 0.5.
                float alpha = Float.valueOf(Math.abs(verticalOffset)) / Float.valueOf(appBarLayout.getTotalScrollRange());
                if (toolBar != null) {
                    toolBar.setAlpha(alpha);
                }
                //折叠监听
                if (verticalOffset == 0) {
                    // Offset 0 means fully expanded, and an offset at or past the scroll range
                    // means collapsed. Only the switch into collapsed has a side effect: it clears
                    // the collapsing title.
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        toolbarlayout.setTitle("");
                    state = CollapsingToolbarLayoutState.COLLAPSED;
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }
            }
        });
        rv_course_less.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Single click handler for every view registered in setData and initView, chosen by view id.
     */
    @Override
    public void onClick(View v) {
        Log.v(TAG, " onClick：：v： " + v);
        switch (v.getId()) {
            // Collection needs both a connection and a login. On either failure the checkbox,
            // which the click has already toggled, is unchecked again. Otherwise
            // CommTelShare.setCollection gets the numeric set id.
            case R.id.cb_course_collection:
                if (NetWorkUtils.isConnected(context)) {
                    if (Utils.getIsLogin()) {
                        CommTelShare.setCollection(this, Integer.parseInt(setid));
                    } else {
                        cb_course_collection.setChecked(false);
                        //跳转到登陆页面
                        IntentUtils.startActivity(this, LoginActivity.class);
                    }
                } else {
                    cb_course_collection.setChecked(false);
                    UIHelper.ToastMessage(this, "网络暂未连接");
                }
                break;
            // The cover button plays the detail's video with an empty lesson id and title, so
            // parseIntOrZero passes 0 to the dispatcher.
            case R.id.iv_course_play:
                if (Utils.getIsLogin()) {
                    iv_course_play.setVisibility(View.GONE);
                    play(vid, false,"","");
                } else {
                    //登录
                    Utils.Login(context);
                }
                break;
            // Sign-up flow, requiring a connection and a login. Unbought courses go to free
            // enrollment when the formatted actual price is "0", else to order confirmation.
            // Bought courses with settype "6" look up the learner's free or paid course list to
            // open study; other bought courses open MyCourseActivity.
            case R.id.bt_course_promptly_sign:
                if (NetWorkUtils.isConnected(this)) {
                    if (Utils.getIsLogin()) {
                        if (detilInfo.getBuy() == 0) {//0-未购买
                            String free = Utils.upprice(detilInfo.getActual_price());
                            if (free.equals("0")) {
                                FreestudyAdd(detilInfo.getSetid());
                            } else {
                                //支付
                                Log.v("url", "coursetype:" + coursetype);
                                // Sets isgo before checkout only when coursetype is "2", so a
                                // later detail load can offer the share dialog.
                                if (coursetype != null && coursetype.equals("2")) isgo = 1;
                                Intent intent = new Intent();
                                intent.putExtra("setid", detilInfo.getSetid());
                                intent.setClass(context, ConfirmOrderActivity.class);
                                CourseDetailActivity.this.startActivity(intent);
                            }
                        } else {
                            //跳转到对应的课程
                            Log.v("url", "coursetype:" + coursetype);
                            if (detilInfo.getSettype().equals("6")) {
                                String free = Utils.upprice(detilInfo.getActual_price());
                                if (free.equals("0")) {
                                    getMyCourse("1", "1");
                                } else {
                                    getMyCourse("1", "2");
                                }
                            } else {
                                IntentUtils.startActivity(context, MyCourseActivity.class);
                            }
                        }
                    } else {
                        //跳转到登陆页面
                        Utils.Login(context);

                    }
                } else {
                    UIHelper.ToastMessage(context, "网络暂未连接");
                }
                break;
            case R.id.rb_course_customer_service:
                CommTelShare.setTel(this);
                break;
            case R.id.iv_course_back:
            case R.id.iv_back:
                Log.v("url", "isstart:" + isstart);
                // Records the study end time only if play() has started a session, then clears the
                // flag so onKeyDown and onResume do not record it a second time.
                if (isstart) {
                    //结束学习的时间
                    Utils.dateDiff(context);
                    isstart = false;
                }
                finish();
                break;
            case R.id.rb_course_consult:
            case R.id.ll_consulting:
                IntentUtils.startActivity(context, webkfActivity.class);
                break;
            case R.id.iv_course_share:
                // Reports the share event under the intent's event id, or "10026" when there is
                // none. When coursetype is non-null the set id is passed to the share as well, and
                // an empty URL is used when no share URL is known.
                if (eventid != null && !eventid.equals("")) {
                    Utils.postEvent(context, eventid);
                } else {
                    Utils.postEvent(context, "10026");
                }
                if (coursetype != null) {
                    if (detilInfo != null && detilInfo.getShare_url() != null) {
                        CommTelShare.showShare(this, "您的好友邀请你免费学日语啦!", null, logo, R.id.activity_course_detail, detilInfo.getShare_url(), detilInfo.getSetid());
                    } else {
                        CommTelShare.showShare(this, "您的好友邀请你免费学日语啦!", null, logo, R.id.activity_course_detail, "", detilInfo != null ? detilInfo.getSetid() : null);
                    }
                } else {
                    if (detilInfo != null && detilInfo.getShare_url() != null) {
                        CommTelShare.showShare(this, "您的好友邀请你免费学日语啦!", null, logo, R.id.activity_course_detail, detilInfo.getShare_url(), null);
                    } else {
                        CommTelShare.showShare(this, "您的好友邀请你免费学日语啦!", null, logo, R.id.activity_course_detail, "", null);
                    }

                }
                break;
            // The details tab highlights itself, shows the course info and hides both catalog
            // areas.
            case R.id.rl_det:
                tv_det.setTextColor(getResources().getColor(R.color.text_18A));
                v_det.setVisibility(View.VISIBLE);
                tv_catalogs.setTextColor(getResources().getColor(R.color.text_666));
                v_catalog.setVisibility(View.GONE);
                rl_course_info.setVisibility(View.VISIBLE);
                ll_catalog.setVisibility(View.GONE);
                ll_introduction_r_group.setVisibility(View.GONE);
                break;
            case R.id.rl_catalog:
                tv_det.setTextColor(getResources().getColor(R.color.text_666));
                v_det.setVisibility(View.GONE);
                tv_catalogs.setTextColor(getResources().getColor(R.color.text_18A));
                v_catalog.setVisibility(View.VISIBLE);
                rl_course_info.setVisibility(View.GONE);
                Log.v(TAG, " onClick：：rl_catalog： " + detilInfo);
                // settype "6" shows the lesson catalog of the first course in course_info, or a
                // toast when that list is empty. Any other settype shows the recommendation tabs
                // and reloads them with the current type, grade and ids.
                if (detilInfo != null && detilInfo.getSettype().equals("6")) {
                    ll_catalog.setVisibility(View.VISIBLE);
                    //获取目录数据--来自课程数据
                    if (detilInfo.getCourse_info() != null && !detilInfo.getCourse_info().isEmpty()) {
                        Getlessonlist(detilInfo.getCourse_info().get(0).getCourseid(), detilInfo.getSettype());
                    } else {
                        UIHelper.ToastMessage(context, "当前暂无目录");
                    }
                } else {
                    ll_introduction_r_group.setVisibility(View.VISIBLE);
                    Getrecent(course_type, level, sets_ids, settype);
                }
                break;
            // The key-points tab uses course type "1" with the chosen grade and shows the grade
            // chips.
            case R.id.rl_introduction_major: //重点
                view_introduction_major_ind.setVisibility(View.VISIBLE);
                view_introduction_expand_ind.setVisibility(View.GONE);
                view_introduction_app_ind.setVisibility(View.GONE);
                course_type = "1";
                rv_introduction.setVisibility(View.VISIBLE);
                Getrecent(course_type, level, sets_ids, settype);
                break;
            // The expand tab hides the grade chips; Getrecent returns for type "2" before any
            // request, so only the empty state shows.
            case R.id.rl_introduction_expand: //拓展
                view_introduction_major_ind.setVisibility(View.GONE);
                view_introduction_expand_ind.setVisibility(View.VISIBLE);
                view_introduction_app_ind.setVisibility(View.GONE);
                course_type = "2";
                rv_introduction.setVisibility(View.GONE);
                Getrecent(course_type,"22", sets_ids, settype);
                break;
            // The app tab shows the grade chips, but type "3" also makes Getrecent return early
            // with the empty state.
            case R.id.rl_introduction_app: //APP推荐
                rv_introduction.setVisibility(View.VISIBLE);
                view_introduction_major_ind.setVisibility(View.GONE);
                view_introduction_expand_ind.setVisibility(View.GONE);
                view_introduction_app_ind.setVisibility(View.VISIBLE);
                course_type = "3";
                Getrecent(course_type, level, sets_ids, settype);
                break;
        }
    }

    /**
     * Builds the grade chip row. typelist holds one selection flag per level, with the first level
     * selected at first. Tapping a chip selects only that index, stores its level_value in level,
     * reloads the recommendations and redraws the chips.
     */
    private void setGradeListAdaple(List<OptionsMenuBean.LevelDTO> list) {
        List<Boolean> typelist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                typelist.add(true);
            } else {
                typelist.add(false);
            }
        }
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<OptionsMenuBean.LevelDTO>(context, list) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, OptionsMenuBean.LevelDTO item) {
                TextView tv_introduction_grade = holder.getTextView(R.id.tv_introduction_grade);
                tv_introduction_grade.setText(item.getLevel_title());
                // Position 0 gets the selected style first, but the typelist check below runs
                // afterwards and sets the final style.
                if (position == 0){
                    tv_introduction_grade.setTextColor(getResources().getColor(R.color.white));
                    tv_introduction_grade.setBackground(getResources().getDrawable(R.drawable.tv_radius10_27a));
                }
                if (typelist.get(position)) {
                    tv_introduction_grade.setBackground(getResources().getDrawable(R.drawable.tv_radius10_27a));
                    tv_introduction_grade.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv_introduction_grade.setBackground(getResources().getDrawable(R.drawable.tv_radius11_e6));
                    tv_introduction_grade.setTextColor(getResources().getColor(R.color.text_666));
                }

            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.gradle_introduction_list;
            }
        };
        rv_introduction.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Every flag is cleared before the tapped one is set, so exactly one chip is
                // selected at a time.
                for (int i = 0; i < typelist.size(); i++) {
                    typelist.set(i, false);
                }
                typelist.set(position, true);
                level = ((OptionsMenuBean.LevelDTO) adapter.getData().get(position)).getLevel_value()+"";
                Getrecent(course_type, level, sets_ids, settype);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Binds recommendation rows. The type label comes from the row's own settype, but the field
     * layout is chosen from the activity's settype taken from the course detail. A null list is
     * passed through from the failure path.
     */
    private void setCourseInfoAdaple(List<GetrecentBean> list) {
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<GetrecentBean>(context, list) {
            @Override
            public void bindData(RecyclerViewHolder mholder, int position, GetrecentBean item) {
                ImageView iv_course_info_teacher_head = mholder.getImageView(R.id.iv_teacher_picture);//老师头像
                TextView tv_class_title = mholder.getTextView(R.id.tv_class_title);//班级名称
                TextView tv_course_info_class = mholder.getTextView(R.id.tv_teaching_type);  //直播课，面授课，
                TextView tv_class_start = mholder.getTextView(R.id.tv_class_start);  //上课时间
                TextView tv_course_info_teacher_name = mholder.getTextView(R.id.tv_teacher_name);//老师姓名
                TextView tv_class_type = mholder.getTextView(R.id.tv_class_type);//上课日期
                LinearLayout ll_video_gon = (LinearLayout) mholder.getView(R.id.ll_video_gon);//上课日期所在行
                ImageView iv_class_time = mholder.getImageView(R.id.iv_class_time);//时间图标
                Utils.loadRoundLocalImage(context, item.getTeacher_picture(), R.mipmap.icon_tec_pic, R.mipmap.icon_tec_pic, iv_course_info_teacher_head);
                // The teacher avatar opens the teacher page only when the row has a non-empty
                // teacher id.
                iv_course_info_teacher_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "setCourseInfoAdaple  onClick " + v);
                        if (item.getTeacherid() != null && !item.getTeacherid().equals("")) {
                            Intent intent = new Intent();
                            intent.putExtra("tid", item.getTeacherid());
                            intent.setClass(context, TecherInfoActivity.class);
                            CourseDetailActivity.this.startActivity(intent);
                        }
                    }
                });
                Log.v("url", "getSettype:" + item.getSettype());
                // Row settype "1" or "2" is labeled live class, "3" video class, and "4" or "5"
                // in-person class; any other value leaves the label as bound before.
                if (item.getSettype().equals("1") || item.getSettype().equals("2"))
                    tv_course_info_class.setText("直播课");
                else if (item.getSettype().equals("3")) tv_course_info_class.setText("视频课");
                else if (item.getSettype().equals("4") || item.getSettype().equals("5"))
                    tv_course_info_class.setText("面授课");
                // Outside the key-points tab every row is labeled live class, whatever its own
                // settype.
                if (!course_type.equals("1")){
                    tv_course_info_class.setText("直播课");
                }
                // For settype "2", and in the final else branch, the class title is hidden on the
                // key-points tab and shown on the others. Date and time lines appear only when the
                // row has those values.
                if (settype.equals("2")) {
                    //直播课
                    if (course_type.equals("1")) {
                        tv_class_title.setText("");
                        tv_class_title.setVisibility(View.GONE);
                    }else {
                        tv_class_title.setText(item.getClass_title());
                        tv_class_title.setVisibility(View.VISIBLE);
                    }
                    if (item.getClass_start() != null) {
                        tv_class_type.setText("上课日期：" + item.getClass_start() + "");
                    } else {
                        ll_video_gon.setVisibility(View.GONE);
                    }
                    if (item.getClass_type() != null) {
                        tv_class_start.setText("上课时间：" + item.getClass_type() + "");
                        iv_class_time.setVisibility(View.VISIBLE);
                        tv_class_start.setVisibility(View.VISIBLE);
                    } else {
                        iv_class_time.setVisibility(View.GONE);
                        tv_class_start.setVisibility(View.GONE);
                    }
                } else if (settype.equals("1")) {
                    tv_class_title.setText(item.getClass_title());
                    if (item.getClass_type() != null && (!item.getClass_type().equals(""))) {
                        tv_class_start.setVisibility(View.VISIBLE);
                        iv_class_time.setVisibility(View.VISIBLE);
                        tv_class_start.setText("上课时间：" + item.getClass_type() + "");
                    } else {
                        tv_class_start.setVisibility(View.GONE);
                        iv_class_time.setVisibility(View.GONE);
                    }
                    tv_class_type.setText("上课日期：" + item.getClass_start() + "");
                } else if (settype.equals("3")) {
                    //视频课
                    tv_class_title.setText(item.getCourse_title());
                    if (item.getClass_type() != null) {
                        tv_class_start.setVisibility(View.VISIBLE);
                        iv_class_time.setVisibility(View.VISIBLE);
                        tv_class_start.setText("上课时间：" + item.getClass_type() + "");
                    } else {
                        tv_class_start.setVisibility(View.GONE);
                        iv_class_time.setVisibility(View.GONE);
                    }
                    if (item.getClass_start() != null) {
                        tv_class_type.setText("上课日期：" + item.getClass_start() + "");
                    } else {
                        ll_video_gon.setVisibility(View.GONE);
                    }
                } else if (settype.equals("4")) {
                    //面授课
                    tv_class_title.setText(item.getClass_title());
                    if (item.getClass_type() != null) {
                        tv_class_start.setVisibility(View.VISIBLE);
                        iv_class_time.setVisibility(View.VISIBLE);
                        tv_class_start.setText("上课时间：" + item.getClass_type() + "");
                    } else {
                        tv_class_start.setVisibility(View.GONE);
                        iv_class_time.setVisibility(View.GONE);
                    }
                    tv_class_type.setText("上课日期：" + item.getClass_start() + "");
                } else {
                    if (course_type.equals("1")) {
                        tv_class_title.setText("");
                        tv_class_title.setVisibility(View.GONE);
                    }else {
                        tv_class_title.setText(item.getClass_title());
                        tv_class_title.setVisibility(View.VISIBLE);
                    }
                    if (item.getClass_type() != null) {
                        tv_class_start.setVisibility(View.VISIBLE);
                        iv_class_time.setVisibility(View.VISIBLE);
                        tv_class_start.setText("上课时间：" + item.getClass_type() + "");
                    } else {
                        tv_class_start.setVisibility(View.GONE);
                        iv_class_time.setVisibility(View.GONE);

                    }
                    tv_class_type.setText("上课日期：" + item.getClass_start() + "");
                }
                tv_course_info_teacher_name.setText(item.getTeachername());
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.course_info_item;
            }
        };
        rv_course_infos.setAdapter(adapter);
    }

    /**
     * Finds the learner's copy of this course and opens its study screen. price_type "1" queries
     * the free list and "2" the paid list, page 1 with up to 100 rows; the first row whose set id
     * matches the detail's opens MyCoursestudyActivity. No match opens nothing.
     */
    private void getMyCourse(String course_type, String price_type) {
        String Url = null;
        if ((price_type != null) && price_type.equals("1")) {
            Url = "http://api.course-app.example/index.php/app/mine/Mycourse_free?uid=" + SPUtils.getUid(context) + "&course_type=" + course_type + "&page=1&size=100";
        } else if ((price_type != null) && price_type.equals("2")) {
            Url = "http://api.course-app.example/index.php/app/mine/Mycourse_sale?uid=" + SPUtils.getUid(context) + "&course_type=" + course_type + "&page=1&size=100";
        }

        new BasePostjsonRequest(context,TAG, Url,dialog) {
            @Override
            protected void onSuccess(JSONObject response, Gson gson, int status) {

                BaseInfosBean<MyCourseBean> businessInfo =
                        BaseInfosBean.fromJson(response.toString(), MyCourseBean.class);
                List<MyCourseBean> data = businessInfo.getInfo();
                for (int i = 0; i < data.size(); i++) {
                    if (detilInfo.getSetid().equals(String.valueOf(data.get(i).getSetid()))) {
                        Intent intent = new Intent();
                        intent.putExtra("course_type", data.get(i).getCourse_type());
                        intent.putExtra("classid", data.get(i).getClassid());
                        intent.putExtra("courseid", data.get(i).getCourseid());
                        intent.putExtra("orderid", data.get(i).getOrderid());
                        intent.putExtra("endtime", data.get(i).getOrder_end_time());
                        // The audio flag is added only when the row has one, so the study screen
                        // sees no "isaudio" extra otherwise.
                        if (data.get(i).getIs_audio() != null) {
                            intent.putExtra("isaudio", data.get(i).getIs_audio());
                        }
                        intent.setClass(context, MyCoursestudyActivity.class);
                        startActivity(intent);
                        return;
                    }
                }
            }

            @Override
            protected void onFinish(boolean progress) {
                super.onFinish(progress);
                dialog.dismiss();
            }
        }.postjsonRequest();
    }


    /**
     * 免费学习
     */
    private void FreestudyAdd(String setid) {
        dialog.show();
        String url = "http://api.course-app.example/index.php/app/freestudy/add?uid=" + SPUtils.getUid(context) + "&setid=" + setid + "&app_type=4";
        new BasePostjsonRequest(context,TAG, url,dialog) {
            @Override
            protected void onSuccess(JSONObject response, Gson gson, int status) {
                try {
                    Log.v("url", "response:" + response.get("msg"));
                    UIHelper.ToastMessage(context, response.get("msg") + "");
                    if (coursetype != null) {
                        if (coursetype.equals("1")) {
                            //分享
                            ShareDialog();
                        }
                    }
                    getCourseDetail(setid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFinish(boolean progress) {
                super.onFinish(progress);
                dialog.dismiss();
            }
        }.postjsonRequest();
    }

    /**
     * Fetches the chapter and lesson catalog for one course id and settype, asking for all lessons
     * rather than playback only, and hands the chapters to CourselessAdaple.
     */
    private void Getlessonlist(String classid, String setType) {
        dialog.show();
        String Url = "http://api.course-app.example/index.php/app/choose/Getlessonlist212?uid=" + SPUtils.getUid(context) + "&classid=" + classid + "&settype=" + setType + "&only_playback=0";
        Log.v(TAG, "获取课次目录 Getlessonlist：：： " +classid);
        new BasePostjsonRequest(context,TAG, Url,dialog) {
            @Override
            protected void onSuccess(JSONObject response, Gson gson, int status) {
                BaseInfosBean<LessonvideoListBean> businessInfo =
                        BaseInfosBean.fromJson(response.toString(), LessonvideoListBean.class);
                List<LessonvideoListBean> lessonlist = businessInfo.getInfo();
                    /**获取课次列表*/
                CourselessAdaple(lessonlist);
            }


            @Override
            protected void onFinish(boolean progress) {
                super.onFinish(progress);
                dialog.dismiss();
            }
        }.postjsonRequest();
    }

    /**
     * One row per chapter. Each bind gives the row's nested list a new layout manager and a new
     * lesson adapter through LessAdaple.
     */
    private void CourselessAdaple(List<LessonvideoListBean> rows) {
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<LessonvideoListBean>(context, rows) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, LessonvideoListBean item) {
                TextView tv_less_title = (TextView) holder.getTextView(R.id.tv_less_title);
                RecyclerView rv_less = (RecyclerView) holder.getView(R.id.rv_less);
                rv_less.setLayoutManager(new LinearLayoutManager(context));
                tv_less_title.setText(item.getChapter_title());
                LessAdaple(rv_less, item.getLesson_list());
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.course_less_item;
            }
        };
        rv_course_less.setAdapter(adapter);
    }

    /**
     * Lists a chapter's lessons. The audition button is hidden when lesson_free is "0" and shown
     * for any other value.
     */
    private void LessAdaple(RecyclerView rv_less, List<LessonvideoListBean.LessonListBean> lesson_list) {
        BaseRecyclerAdapter lessadapter = new BaseRecyclerAdapter<LessonvideoListBean.LessonListBean>(context, lesson_list) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, LessonvideoListBean.LessonListBean item) {
                TextView tv_less = holder.getTextView(R.id.tv_less);
                TextView tv_audition = holder.getTextView(R.id.tv_audition);
                tv_less.setText(item.getLesson_title());
                if (item.getLesson_free().equals("0")) tv_audition.setVisibility(View.GONE);
                else tv_audition.setVisibility(View.VISIBLE);
                tv_audition.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "LessAdaple  onClick " + v);
                        // Playback starts only when OnclickUtils.isFastClick() returns true and
                        // the user is logged in. It passes the lesson's media id, lesson id,
                        // title, media_new and play source, so VideoDispatcher can take the
                        // lesson.
                        if (OnclickUtils.isFastClick()) {
                            if (Utils.getIsLogin()) {
                                play(item.getMedia_id(), false, item.getLessonid(), item.getLesson_title(), item.getMedia_new(), item.getPlay_source());
                            }else {
                                Utils.Login(context);
                            }
                        }
                    }
                });
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.less_item;
            }
        };
        rv_less.setAdapter(lessadapter);
    }


    /**
     * Offers points for sharing. The positive button shares this course's link and set id, and
     * both buttons close the dialog.
     */
    private void ShareDialog() {
        mCommonDialog mCommonDialog = new mCommonDialog(context);
        mCommonDialog.setMessage("分享可获得500积分").setNegtive("取消").setPositive("分享")
                .setTitle("分享领积分").setSingle(false).setOnClickBottomListener(new mCommonDialog.OnClickBottomListener() {

            @Override
            public void onPositiveClick() {
                CommTelShare.showShare(CourseDetailActivity.this, "您的好友邀请你免费学日语啦!", null, logo, R.id.activity_course_detail, detilInfo.getShare_url(), detilInfo.getSetid());
                mCommonDialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                mCommonDialog.dismiss();
            }
        }).show();
        // isgo is reset as soon as the dialog is shown, before the user taps anything, so a later
        // detail load does not open the dialog again.
        isgo = 0;//分享完之后,标记清零
    }
    /**
     * WebView 设置
     */
    private void initWebSetting() {
        settings = baseWebview.getSettings();
        // 设置WebView属性，能够执行JavaScript脚本
        settings.setTextSize(WebSettings.TextSize.NORMAL);// 设置字体大小
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);// 设置可以运行JavaScript
        settings.setSupportZoom(true);// 是否可以缩放
        settings.setBuiltInZoomControls(false);// 是否显示缩放按钮
        settings.setUseWideViewPort(true);// 是否适配
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setAppCacheEnabled(true);// 设置缓存，离线加载
        settings.setDomStorageEnabled(true);// 设置DOM storage API
        // Remote WebView debugging needs API 19 or later, and it is enabled only for debuggable
        // builds.
        if (Build.VERSION.SDK_INT >= 19 && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }


    /**
     * Reports lesson progress with type "start" or "end" together with the uid, course id and
     * lesson id. The response is ignored, and the shared dialog is only handed to the base
     * request.
     */
    private void UpStudy(String courseid, String lessinID, String type) {
        //start 开始学习，end 学习完成
        Log.v(TAG, "UpStudy  types-----" + type);
        String UrL = "http://api.course-app.example/index.php/app/coursecal/study?uid=" + SPUtils.getUid(context) + "&courseid=" + courseid + "&lessonid=" + lessinID + "&types=" + type;
        new BasePostjsonRequest(context,TAG, UrL,dialog) {
            @Override
            protected void onSuccess(JSONObject response, Gson gson, int status) {

            }
            @Override
            protected void onFinish(boolean progress) {
                super.onFinish(progress);
            }
        }.postjsonRequest();
    }

    /**
     * Called from onPause so the video view's gesture tracking starts over after the screen
     * returns.
     */
    private void clearGestureInfo() {
        videoView.clearGestureInfo();
    }

    /**
     * Any key press, not only back, closes the current study session once; the key then goes on to
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isstart) {
            //结束学习的时间
            Utils.dateDiff(context);
            isstart = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Collapse states tracked by the app-bar listener; only the move into COLLAPSED has a side
     * effect.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }


    /**
     * Resumes the Polyv view only if it was playing at onStop, and passes playMode to the
     * dispatcher so the active player resumes. In every mode except video-course, an open study
     * session is ended here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.v(TAG,"onResume---setid--"+setid);
        if (isPlay) videoView.onActivityResume();
        VideoDispatcher.onActivityResume(aliVideoView, videoView, playMode);
        if ((!flage.equals("视频课")) && isstart) {
            //结束学习的时间
            Utils.dateDiff(context);
            isstart = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops partial gesture state while the screen is not in the foreground.
        clearGestureInfo();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stores whether the Polyv view was playing before it stops, for onResume, and then stops
        // the active player through the dispatcher.
        isPlay = videoView.onActivityStop();//视频暂停，记录是否播放的状态
        VideoDispatcher.onActivityStop(aliVideoView, videoView, playMode);
    }

    @Override
    protected void onDestroy() {
        // Tears down both player paths, the cover and the controller. The EventBus unregister is
        // guarded because this activity may not be registered.
        super.onDestroy();
        videoView.destroy();
        VideoDispatcher.onDestroy(aliVideoView, videoView, playMode);
        polyvPlayerFirstStartView.hide();
        polyvPlayerMediaController.disable();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail;
    }
}
