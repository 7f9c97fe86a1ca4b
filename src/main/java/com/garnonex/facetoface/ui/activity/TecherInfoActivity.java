/*
 * Shows a teacher's profile screen. It fetches the teacher record for the "tid" intent extra, then
 * fills in the name, tags, feature text, an HTML-formatted message and up to three evaluations,
 * and plays the teacher's video when one is present. initView wires the click handlers and
 * configures the Polyv video view and its media controller. initData starts the request, and the
 * request's success callback runs setData, which calls play. play first offers the intent's media
 * to VideoDispatcher for the Ali player and falls back to Polyv only when that is declined; it
 * records the choice in playMode so the lifecycle callbacks forward to the matching player.
 * fastForwardPos is shared by the two horizontal swipe gestures and builds up a seek target across
 * successive callbacks.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.adapter.EvaluateAdaple;
import com.garnonex.facetoface.aliyun.AliVideoPlayerView;
import com.garnonex.facetoface.aliyun.VideoDispatcher;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.BaseInfoBean;
import com.garnonex.facetoface.bean.TecherInfoBean;
import com.garnonex.facetoface.ui.webkf.webkfActivity;
import com.garnonex.facetoface.utils.IntentUtils;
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
 * Implements View.OnClickListener so the sign, consulting, view-all-evaluations and replay views
 * share the single switch in onClick; the back arrow has its own listener.
 */
public class TecherInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rv_evaluate)
    RecyclerView rv_evaluate;

    @BindView(R.id.iv_techet_det_return)
    ImageView iv_techet_det_return;

    @BindView(R.id.iv_course_play)
    ImageView iv_course_play;

    @BindView(R.id.iv_techer_pic)
    ImageView iv_techer_pic;

    @BindView(R.id.tv_techer_name)
    TextView tv_techer_name;

    @BindView(R.id.tv_teacher_tags)
    TextView tv_teacher_tags;

    @BindView(R.id.tv_feature)
    TextView tv_feature;

    @BindView(R.id.tv_send_world)
    TextView tv_send_world;

    @BindView(R.id.tv_introduction)
    TextView tv_introduction;

    @BindView(R.id.tv_evaluate_total)
    TextView tv_evaluate_total;

    @BindView(R.id.tv_evaluate_good)
    TextView tv_evaluate_good;

    @BindView(R.id.ll_group_pinjia)
    LinearLayout ll_group_pinjia;

    @BindView(R.id.tv_look_evaluate)
    TextView tv_look_evaluate;

    @BindView(R.id.bt_course_promptly_sign)
    Button bt_course_promptly_sign;

    @BindView(R.id.rl_video)
    RelativeLayout rl_video;

    @BindView(R.id.ll_consulting)
    LinearLayout ll_consulting;

    /**
     * Created with no data in initData. setData fills it with at most the first three evaluations,
     * and the look-evaluate click replaces those with the full list.
     */
    private EvaluateAdaple adaple;
    /**
     * Stays null until the info request succeeds, which is why the look-evaluate click checks it
     * before use.
     */
    private TecherInfoBean mTecherinfo;

    /**
     * Assigned only when the teacher record carries a non-empty video id; the replay button passes
     * it to play again.
     */
    private String vid;
    //视频
    @BindView(R.id.ali_video_view)
    AliVideoPlayerView aliVideoView;
    @BindView(R.id.polyv_video_view)
    PolyvVideoView videoView;
    //视频控制器
    @BindView(R.id.polyv_player_media_controller)
    PolyvPlayerMediaController polyvPlayerMediaController;
    //加载进度圈
    @BindView(R.id.loading_progress)
    ProgressBar loadingProgress;
    // 播放器所在的布局
    @BindView(R.id.view_layout_parent)
    RelativeLayout viewLayoutParent;
    // 播放前的预览视图
    @BindView(R.id.polyv_player_first_start_view)
    PolyvPlayerPreviewView polyvPlayerFirstStartView;
    // 当前使用的播放器（0：保利威视，1：阿里云）
    private int playMode = 0;
    /**
     * Bitrate handed to videoView.setVid for every Polyv playback started by play.
     */
    int bitrate = PolyvBitRate.ziDong.getNum(); // 默认是自动

    @Override
    protected int getLayoutId() {
        return R.layout.activity_techer_info;
    }

    /**
     * play relies on the video view, controller and listeners that initPolyv sets up here.
     */
    @Override
    protected void initView() {
        rv_evaluate.setLayoutManager(new LinearLayoutManager(context));

        iv_techet_det_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bt_course_promptly_sign.setOnClickListener(this);
        ll_consulting.setOnClickListener(this);
        tv_look_evaluate.setOnClickListener(this);
        iv_course_play.setOnClickListener(this);
        initPolyv();
    }

    @Override
    protected void initData() {
        // The "tid" extra goes straight to getTecherInfo; the same intent is read again in play
        // for the media extras.
        Intent intent = getIntent();
        String tid = intent.getStringExtra("tid");
        getTecherInfo(tid);
        adaple = new EvaluateAdaple(context, null);
        rv_evaluate.setAdapter(adaple);
    }

    private void getTecherInfo(String tid) {
        // tid is URI-encoded so characters such as '&' or spaces cannot break the query string;
        // for example "a b&c" is sent as "a%20b%26c".
        String urlpost = "http://api.lessons.example/index.php/app/Teacher/info?tid=" + Uri.encode(tid);
        // The progress dialog is shown before the request and dismissed in onFinish, which runs
        // whether or not the request succeeded.
        dialog.show();
        new BasePostjsonRequest(context, "url", urlpost) {

            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int code) {
                // The response JSON is reparsed through BaseInfoBean with TecherInfoBean as the
                // payload type. getInfo is then cast back to that type and kept in mTecherinfo for
                // later clicks.
                BaseInfoBean baseInfobean = BaseInfoBean.fromJson(jsonObject.toString(), TecherInfoBean.class);
                mTecherinfo = (TecherInfoBean) baseInfobean.getInfo();
                setData(mTecherinfo);
            }

            @Override
            protected void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
                dialog.dismiss();
            }
        }.postjsonRequest();
    }

    /**
     * Fills every profile view from one TecherInfoBean, and also decides whether the evaluation
     * group and the video area are shown at all.
     */
    private void setData(TecherInfoBean techerInfo) {
        // The teacher picture doubles as the poster of the pre-play preview, with a local mipmap
        // as its fallback.
        polyvPlayerFirstStartView.show(techerInfo.getTeacher_picture(), R.mipmap.icon_test111);
        Utils.loadRoundLocalImage(context, techerInfo.getTeacher_picture(), R.mipmap.icon_header, R.mipmap.icon_header, iv_techer_pic);
        tv_techer_name.setText(techerInfo.getTeachername());
        tv_teacher_tags.setText(techerInfo.getTeacher_tags());
        tv_feature.setText(techerInfo.getFeature());
        tv_send_world.setText(techerInfo.getIntroduction());
        // The send_world text is parsed as HTML only when it is non-null; otherwise
        // tv_introduction keeps its layout text.
        if (techerInfo.getSend_world() != null) {
            tv_introduction.setText(Html.fromHtml(techerInfo.getSend_world()));
        }

        // A null or empty evaluation list hides the whole evaluation group instead of showing an
        // empty header.
        if (techerInfo.getEvaluate_list() != null && techerInfo.getEvaluate_list().size() > 0) {
            tv_evaluate_total.setText("学员评价（" + techerInfo.getEvaluate_total() + "）");
            tv_evaluate_good.setText(techerInfo.getEvaluate_good());
            // Only indices 0 to 2 reach the adapter as a preview. For a list of five, items 0, 1
            // and 2 are added and the remaining two appear only after the look-evaluate click.
            for (int i = 0; i < techerInfo.getEvaluate_list().size(); i++) {
                if (i < 3) {
                    adaple.add(i, techerInfo.getEvaluate_list().get(i));
                }
            }
        } else {
            ll_group_pinjia.setVisibility(View.GONE);
        }

        // A null or empty video id hides the video area. Otherwise playback starts at once with no
        // playlist, no start position and an empty subtitle.
        if (techerInfo.getVideo() == null || techerInfo.getVideo().equals("")) {
            rl_video.setVisibility(View.GONE);
        } else {
            vid = techerInfo.getVideo();
            rl_video.setVisibility(View.VISIBLE);
            play(vid, false, "", "");

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens MainActivity with extras that select page type 2, the recommend flag and the
            // title shown for the sorted list.
            case R.id.bt_course_promptly_sign:
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("pageType", 2);
                intent.putExtra("recommend", "1");
                intent.putExtra("paixuTitle", "优选");
                startActivity(intent);
                break;
            case R.id.ll_consulting:
                IntentUtils.startActivity(context, webkfActivity.class);
                break;
            case R.id.tv_look_evaluate:
                // Ignores the click until the teacher record has loaded.
                if (mTecherinfo == null) {
                    break;
                }
                // Clears the three preview items before adding the full list so they are not
                // repeated. With five evaluations the adapter ends with five rows, not eight; the
                // link then hides because everything is shown.
                if (adaple.getData().size() > 0) {
                    adaple.getData().clear();
                }
                adaple.addAll(mTecherinfo.getEvaluate_list());
                tv_look_evaluate.setVisibility(View.GONE);
                break;
            // The replay button reappears after playback completes. Tapping it hides the button
            // and restarts play with the stored vid.
            case R.id.iv_course_play:
                iv_course_play.setVisibility(View.GONE);
                play(vid, false, "", "");
                break;
        }
    }

    /**
     * 初始化保利威视播放器部分（播放前）
     */
    private void initPolyv() {
        // 初始化播放器，必须在播放前调用
        initPlayerView();
        // 获取播放器宽高
        PolyvScreenUtils.generateHeight16_9(this);
        // 获取播放器的模式
        PlayMode playMode = PlayMode.getPlayMode(1);
        // This local PlayMode shadows the int field playMode. It only picks the controller's
        // orientation and never changes which player the lifecycle callbacks target; a null result
        // falls back to portrait.
        if (playMode == null) {
            playMode = PlayMode.portrait;
        }
        // 切换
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


    // 初始化播放器，必须在播放前调用
    private void initPlayerView() {
        // 尽早调用初始化方法，必须在播放前调用
        polyvPlayerMediaController.initConfig(viewLayoutParent);
        // 接口 ：监听屏幕旋转
        polyvPlayerMediaController.setOnScreenClickListenerr(
                new PolyvPlayerMediaController.OnScreenClickListener() {
                    // Holds the last orientation reported by the controller; it is read only
                    // inside this callback.
                    private boolean isLand;

                    @Override
                    public void onScreenListener(boolean isLandScreen) {
                        isLand = isLandScreen;
                        // The controller's close button is visible only in landscape and hidden
                        // again when the screen returns to portrait.
                        if (isLand) {
                            polyvPlayerMediaController.getIvFinish().setVisibility(View.VISIBLE);
                        } else {
                            polyvPlayerMediaController.getIvFinish().setVisibility(View.GONE);
                        }
                    }
                });

        // Attaching the controller and the buffering indicator here lets the video view drive both
        // during later playback.
        videoView.setMediaController(polyvPlayerMediaController);
        videoView.setPlayerBufferingIndicator(loadingProgress); // 设置缓冲界面
        // The full-screen button is overridden to show a toast, so this screen never switches to
        // landscape from it.
        polyvPlayerMediaController.getIvLand().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.ToastMessage(context, "不支持全屏");
            }
        });

        polyvPlayerMediaController.getIvFinish().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 横屏关闭按钮
                finish();
            }
        });

        // The catalog entry in the controller is hidden because this screen has no catalog of
        // videos.
        polyvPlayerMediaController.getTvCatalog().setVisibility(View.GONE);

        // 设置默认片头开关
        videoView.setOpenAd(true);
        // These switches are set before any vid is loaded, so they apply to the first playback
        // started by play.
        videoView.setOpenTeaser(true);
        videoView.setOpenQuestion(true);
        videoView.setOpenSRT(true);
        videoView.setOpenPreload(true, 2); // 是否开启预加载功能
        videoView.setOpenMarquee(true); // 是否开启跑马灯
        videoView.setAutoContinue(true); // 是否允许播放器在退出后台后自动续播
        videoView.setNeedGestureDetector(true);// 设置视频可以手势操作
        // Once the Polyv view is prepared, the controller refreshes itself for the loaded video.
        videoView.setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                polyvPlayerMediaController.preparedView();
            }
        });
        // 视频状态变更
        videoView.setOnVideoStatusListener(new IPolyvOnVideoStatusListener() {
            // Status codes below 60 are surfaced as a toast with the code; all others are only
            // logged.
            @Override
            public void onStatus(int status) {
                // 检测状态码
                if (status < 60) {
                    Toast.makeText(TecherInfoActivity.this, "状态错误 " + status, Toast.LENGTH_SHORT).show();
                } else {
                    Log.d(TAG, String.format("状态正常 %d", status));
                }
            }
        });
        // 视频错误监听
        videoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            // Builds the dialog text from the SDK's message for the reason, followed by the
            // numeric code. The dialog is shown only while the view still has a window token,
            // because a dialog cannot be displayed once the window is gone. Returning true marks
            // the error as handled.
            @Override
            public boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason int playErrorReason) {
                String message = PolyvErrorMessageUtils.getPlayErrorMessage(playErrorReason)
                        + "(error code " + playErrorReason + ")";
                AlertDialog.Builder builder = new AlertDialog.Builder(TecherInfoActivity.this);
                builder.setTitle("错误");
                builder.setMessage(message);
                // 弹出框显示错误信息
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
        // 视频播放失败回调
        videoView.setOnErrorListener(new IPolyvOnErrorListener2() {
            // Generic playback failure: a toast with a fixed message is shown and true reports the
            // error as handled.
            @Override
            public boolean onError() {
                Toast.makeText(TecherInfoActivity.this,
                        "当前视频无法播放，请尝试切换网络重新播放或者向管理员反馈(error code 20001)",
                        Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        // 广告回调
        videoView.setOnAdvertisementEventListener(new IPolyvOnAdvertisementEventListener2() {
            @Override
            public void onShow(PolyvADMatterVO polyvADMatterVO) {
                Log.i(TAG, "开始播放视频广告");
            }

            // An empty ad address does nothing. Otherwise the address is first parsed with
            // java.net.URL; a malformed one is only logged, and a valid one is opened with
            // ACTION_VIEW.
            @Override
            public void onClick(PolyvADMatterVO polyvADMatterVO) {
                if (!TextUtils.isEmpty(polyvADMatterVO.getAddrUrl())) {
                    try {
                        // 检查URL的合法性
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
        // 视频播放完成后回调
        ((PolyvVideoViewListenerEvent) videoView).
                setOnCompletionListener(new IPolyvOnCompletionListener2() {
                    // When playback finishes, the replay button becomes visible so the user can
                    // restart through onClick.
                    @Override
                    public void onCompletion() {
                        // 视频播放完成，显示重新播放按钮
                        Log.v("asasassasa", "types-----播放完成");
                        iv_course_play.setVisibility(View.VISIBLE);
                    }
                });

        // 手势：左侧上滑调高亮度
        videoView.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
            // Each left-side upward gesture raises brightness by 5, clamped at 100; for example 98
            // becomes 100 rather than 103.
            @Override
            public void callback(boolean isLandscape, boolean isClick) {
                Log.d(TAG, String.format("LeftUp %b %b brightness %d", isLandscape, isClick, videoView.getBrightness(TecherInfoActivity.this)));
                int brightness = videoView.getBrightness(TecherInfoActivity.this) + 5;
                if (brightness > 100) {
                    brightness = 100;
                }
                videoView.setBrightness(TecherInfoActivity.this, brightness);
            }
        });

        // Each left-side downward gesture lowers brightness by 5, clamped at 0; for example 3
        // becomes 0.
        videoView.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
            @Override
            public void callback(boolean isLandscape, boolean isClick) {
                Log.d(TAG, String.format("LeftDown %b %b brightness %d", isLandscape, isClick, videoView.getBrightness(TecherInfoActivity.this)));
                int brightness = videoView.getBrightness(TecherInfoActivity.this) - 5;
                if (brightness < 0) {
                    brightness = 0;
                }
                videoView.setBrightness(TecherInfoActivity.this, brightness);
            }
        });

        // Right-side upward gestures raise volume in steps of 10, capped at 100; for example 95
        // becomes 100.
        videoView.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
            @Override
            public void callback(boolean isLandscape, boolean isClick) {
                Log.d(TAG, String.format("RightUp %b %b volume %d", isLandscape, isClick, videoView.getVolume()));
                int volume = videoView.getVolume() + 10;
                if (volume > 100) {
                    volume = 100;
                }
                videoView.setVolume(volume);
            }
        });

        // Right-side downward gestures lower volume in steps of 10, floored at 0; for example 4
        // becomes 0.
        videoView.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
            @Override
            public void callback(boolean isLandscape, boolean isClick) {
                Log.d(TAG, String.format("RightDown %b %b volume %d", isLandscape, isClick, videoView.getVolume()));
                int volume = videoView.getVolume() - 10;
                if (volume < 0) {
                    volume = 0;
                }
                videoView.setVolume(volume);
            }
        });

        // Rewind gesture. A fastForwardPos of 0 means no swipe is in progress, so the current
        // position is captured first. Each mid-swipe callback subtracts 10000. A result at or
        // below zero is stored as -1 so the next callback does not mistake it for idle and
        // recapture the position. When the swipe ends, -1 is clamped to 0 and sought to. For
        // example, starting at 25000 the callbacks give 15000, 5000, -1, and the final seek goes
        // to 0. A completed video is restarted, and the field returns to 0.
        videoView.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            @Override
            public void callback(boolean isLandscape, boolean isSwipeUp) {
                Log.d(TAG, String.format("SwipeLeft %b %b", isLandscape, isSwipeUp));
                if (fastForwardPos == 0) {
                    fastForwardPos = videoView.getCurrentPosition();
                }
                if (isSwipeUp) {
                    if (fastForwardPos < 0) {
                        fastForwardPos = 0;
                    }
                    videoView.seekTo(fastForwardPos);
                    if (videoView.isCompletedState()) {
                        videoView.start();
                    }
                    fastForwardPos = 0;
                } else {
                    fastForwardPos = fastForwardPos - 10000;
                    if (fastForwardPos <= 0) {
                        fastForwardPos = -1;
                    }
                }
            }
        });


        // 右滑快进
        videoView.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            @Override
            public void callback(boolean isLandscape, boolean isSwipeUp) {
                Log.d(TAG, String.format("SwipeRight %b %b", isLandscape, isSwipeUp));
                if (fastForwardPos == 0) {
                    fastForwardPos = videoView.getCurrentPosition();
                }
                if (isSwipeUp) {
                    if (fastForwardPos > videoView.getDuration()) {
                        fastForwardPos = videoView.getDuration();
                    }
                    if (!videoView.isCompletedState()) {
                        videoView.seekTo(fastForwardPos);
                    } else if (videoView.isCompletedState() && (fastForwardPos != videoView.getDuration())) {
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
            }
        });
        //绑定单击监听
        videoView.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean isLandscape, boolean isClick) {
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
     * Shared by both swipe listeners. 0 means idle, -1 means a rewind has reached the start, and
     * any other value is the pending seek target.
     */
    private int fastForwardPos = 0; //视频快进用

    /**
     * Picks the player and starts it. The "media_new" and "play_source" extras (default 2), the
     * parsed position, and the saved uid and token go to VideoDispatcher first. If it accepts,
     * playMode becomes 1 and the Polyv view is left untouched. Otherwise playMode becomes 0, an
     * empty vid ends here, and the Polyv view is released, the overlays are hidden and the vid is
     * loaded.
     */
    public void play(String vid, boolean playlistShow, String position, String subtitle) {

        Intent intent = getIntent();
        String media = intent.getStringExtra("media_new");
        int playSource = intent.getIntExtra("play_source", 2);

        // 优先使用阿里云播放
        if (VideoDispatcher.playIfAli(this, aliVideoView, videoView, media, playSource,
                parseIntOrZero(position), 0, SPUtils.getUid(context), SPUtils.getToken(context))) {
            playMode = 1;
            return;
        }

        playMode = 0;
        // Without a vid there is nothing for Polyv to load, so the preview and overlays stay as
        // they are.
        if (TextUtils.isEmpty(vid)) return;
        // Releasing before setVid drops any earlier Polyv playback so a replay starts fresh.
        if (videoView != null) videoView.release();
        polyvPlayerMediaController.hide();
        loadingProgress.setVisibility(View.GONE);
        polyvPlayerFirstStartView.hide();
        iv_course_play.setVisibility(View.GONE);
        videoView.setVid(vid, bitrate, playlistShow);
        polyvPlayerMediaController.setlandTitle(subtitle);
        // The subtitle becomes the controller's landscape title, and the controller is set to stay
        // visible.
        polyvPlayerMediaController.setShowalways(true);
    }

    /**
     * Turns an optional position string into an int. Null or empty gives 0, surrounding spaces are
     * trimmed (" 42 " gives 42), and unparsable text such as "4x" also gives 0.
     */
    private int parseIntOrZero(String v) {
        if (TextUtils.isEmpty(v)) return 0;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // playMode tells the dispatcher whether to resume the Ali view or the Polyv view.
        VideoDispatcher.onActivityResume(aliVideoView, videoView, playMode);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The stop handling goes through the dispatcher with the same playMode, so only the player
        // in use is affected.
        VideoDispatcher.onActivityStop(aliVideoView, videoView, playMode);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the Polyv view directly, whatever the value of playMode.
        videoView.pause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Polyv view is destroyed first, then the dispatcher cleans up according to playMode,
        // and finally the preview is hidden and the controller disabled.
        videoView.destroy();
        VideoDispatcher.onDestroy(aliVideoView, videoView, playMode);
        polyvPlayerFirstStartView.hide();
        polyvPlayerMediaController.disable();
    }


}
