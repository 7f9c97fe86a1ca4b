/*
 * Hosts the app's four-tab main screen: a radio group drives a fragment controller, a floating
 * promotional image slides in or out on EventBus events, and a mini audio bar mirrors the shared
 * audio player. The controller built in initBefore must exist before initData, whose type() and
 * tab listener call switchTab. initView looks up the views, registers with EventBus and shows a
 * three-step first-run guide. initData then wires the tabs, picks the start tab from intent
 * extras, checks for updates and fetches the floating ad. onResume refreshes the audio bar each
 * time the screen returns, and the back key must be pressed twice within two seconds to exit.
 */
package com.garnonex.facetoface.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.audioPlay.Player;
import com.garnonex.facetoface.audioPlay.SoundService;
import com.garnonex.facetoface.audioPlay.db.CacheFileInfoDao;
import com.garnonex.facetoface.audioPlay.db.MusicPlayInfoListDao;
import com.garnonex.facetoface.audioPlay.utils.ProxyFileUtils;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.BaseInfoBean;
import com.garnonex.facetoface.bean.EventCourseTab;
import com.garnonex.facetoface.bean.EventFab;
import com.garnonex.facetoface.bean.OpenadsBean;
import com.garnonex.facetoface.ui.fragment.CourseSelectionFragment;
import com.garnonex.facetoface.ui.fragment.LearningCenterFragment;
import com.garnonex.facetoface.ui.fragment.MeFragment;
import com.garnonex.facetoface.ui.fragment.NewHomeFragment;
import com.garnonex.facetoface.utils.AppManager;
import com.garnonex.facetoface.utils.CommTelShare;
import com.garnonex.facetoface.utils.DeviceUtils;
import com.garnonex.facetoface.utils.DownloadUtils;
import com.garnonex.facetoface.utils.FragNavController;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.UpdateManager;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity {
    private RadioGroup mRg;
    private RadioButton rb_home, rb_xuanke, rb_study, rb_me;
    /**
     * Read from the "pageType" extra (default 1): 1 selects home, 2 course selection, 3 learning,
     * and any other value the Me tab.
     */
    public int pageType;
    /**
     * Time of the last back press, starting at 0, so the first press is always more than 2000 ms
     * later and only shows the toast.
     */
    private long firstTime = 0;
    private GifImageView ivMain;
    /**
     * Taken from the "nopop" extra in type(), default 0; read by others through getpop().
     */
    public int nopop = 0;
    /**
     * Horizontal slide offset for the floating image, in pixels; stays 0 until the first global
     * layout has computed it.
     */
    private int moveDistance;

    /**
     * Returns 0 before initData has run type(), or when the intent carried no "nopop" extra.
     */
    public int getpop() {
        return nopop;
    }

    private RelativeLayout rl_audio_play;
    private TextView tvAudioTitle, tvAudioTime;
    private ImageView ivAudioPlay, ivAudioShutDown;
    /**
     * Filled by getAudioPlay for the playing track and forwarded to AudioPlayActivity when the
     * audio bar is tapped.
     */
    private String lessonTitle, className, audioUrl;
    /**
     * The three first-run guide overlays are assigned by MainActivity_ViewBinding rather than by
     * findViewById.
     */
    @BindView(R.id.rl_main_1)
    RelativeLayout rl_main_1;
    @BindView(R.id.rl_main_2)
    RelativeLayout rl_main_2;
    @BindView(R.id.rl_main_3)
    RelativeLayout rl_main_3;

    /**
     * Maps pageType to tab index pageType - 1, with the Me tab as the fallback. Because
     * addFragment runs first, setChecked also fires the tab listener, so a non-home tab is
     * switched twice. Example: pageType 3 checks rb_study, the listener switches to tab 2 and sets
     * the image INVISIBLE, then switchTab(2) runs again and GONE overrides it. If rb_home is
     * already checked, no listener call happens.
     */
    private void type() {
        Intent intent = getIntent();
        pageType = intent.getIntExtra("pageType", 1);
        nopop = intent.getIntExtra("nopop", 0);
        if (pageType == 1) {
            rb_home.setChecked(true);
            controller.switchTab(0);
            ivMain.setVisibility(View.VISIBLE);
        } else if (pageType == 2) {
            Log.v("url", "33333");
            rb_xuanke.setChecked(true);
            controller.switchTab(1);
            ivMain.setVisibility(View.GONE);
        } else if (pageType == 3) {
            rb_study.setChecked(true);
            controller.switchTab(2);
            ivMain.setVisibility(View.GONE);
        } else {
            rb_me.setChecked(true);
            controller.switchTab(3);
            ivMain.setVisibility(View.GONE);
        }
    }

    /**
     * Sticky, so an EventCourseTab posted before registration in initView is still delivered.
     * Positions 2, 3 and 4 map to tabs 1, 2 and 3, and any other position, including 1, is
     * ignored.
     */
    @Subscribe(sticky = true)
    public void onEvent(EventCourseTab mTabPos) {
        int TabOs = mTabPos.getPos();
        if (TabOs == 3) {
            rb_study.setChecked(true);
            rb_home.setChecked(false);
            rb_xuanke.setChecked(false);
            rb_me.setChecked(false);
            controller.switchTab(2);
            ivMain.setVisibility(View.GONE);
        } else if (TabOs == 2) {
            rb_study.setChecked(false);
            rb_home.setChecked(false);
            rb_xuanke.setChecked(true);
            rb_me.setChecked(false);
            controller.switchTab(1);
            ivMain.setVisibility(View.GONE);
        } else if (TabOs == 4) {
            rb_study.setChecked(false);
            rb_home.setChecked(false);
            rb_xuanke.setChecked(false);
            rb_me.setChecked(true);
            controller.switchTab(3);
            ivMain.setVisibility(View.GONE);
        }
    }

    /**
     * Set by the tab listener. It returns to false only on the home and course tabs, so
     * floating-image events are dropped while the learning or Me tab is shown.
     */
    private boolean closeAni;

    /**
     * Show slides the image from moveDistance back to 0, and hide slides it out by moveDistance.
     */
    @Subscribe
    public void onEventFab(EventFab eventFab) {
        boolean isShow = eventFab.isShow();
        if (closeAni) {
            return;
        }
        if (isShow) {
            showFloatImage(moveDistance);
        } else {
            hideFloatImage(moveDistance);
        }
    }

    /**
     * 显示浮动图标的动画
     *
     * @param i X轴的偏移量
     */
    private void showFloatImage(int i) {
        Log.v("Tag", "显示动画执行");
        TranslateAnimation animation = new TranslateAnimation(i, 0, 0, 0);
        animation.setDuration(300);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        alphaAnimation.setDuration(300);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(animation);
        animationSet.addAnimation(alphaAnimation);
        ivMain.startAnimation(animationSet);
        AnimatorSet showSet = new AnimatorSet();
        showSet.playTogether(ObjectAnimator.ofFloat(ivMain, "translationX", 0),
                ObjectAnimator.ofFloat(ivMain, "alpha", 0.3f, 1.0f));
        showSet.start();
    }

    /**
     * 隐藏浮动图标的动画
     *
     * @param i x轴坐标的偏移量
     */
    private void hideFloatImage(int i) {
        Log.v("Tag", "隐藏动画执行");

        TranslateAnimation animation = new TranslateAnimation(0, i, 0, 0);
        animation.setDuration(300);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
        alphaAnimation.setDuration(300);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(animation);
        animationSet.addAnimation(alphaAnimation);

        ivMain.startAnimation(animationSet);
        AnimatorSet hideSet = new AnimatorSet();
        hideSet.playTogether(ObjectAnimator.ofFloat(ivMain, "translationX", i),
                ObjectAnimator.ofFloat(ivMain, "alpha", 1.0f, 0.3f));
        hideSet.start();
    }

    @Override
    protected void initView() {
        // Registered before anything else, so sticky EventCourseTab events reach onEvent as soon
        // as this runs.
        EventBus.getDefault().register(this);
        mRg = (RadioGroup) findViewById(R.id.group_main);
        rb_home = (RadioButton) findViewById(R.id.rb_home);
        rb_xuanke = (RadioButton) findViewById(R.id.rb_xuanke);
        rb_study = (RadioButton) findViewById(R.id.rb_study);
        rb_me = (RadioButton) findViewById(R.id.rb_me);

        rl_audio_play = (RelativeLayout) findViewById(R.id.arl_audioplay);
        tvAudioTitle = (TextView) findViewById(R.id.tv_audio_title);
        tvAudioTime = (TextView) findViewById(R.id.tv_audio_time);
        ivAudioPlay = (ImageView) findViewById(R.id.iv_audio_play);
        ivAudioShutDown = (ImageView) findViewById(R.id.iv_audio_stop);

        ivMain = (GifImageView) findViewById(R.id.iv_main);
        ivMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Pushes the image's centre 5 dp past the right screen edge. Example: screen 1080
                // px, right edge 1040, width 120, 5 dp = 15 px: 1080 - 1040 + 60 + 15 = 115, so
                // the right edge lands at 1155, leaving 60 + 15 px off-screen.
                moveDistance = DeviceUtils.getScreenWidth(MainActivity.this) - ivMain.getRight() +
                        ivMain.getWidth() / 2 + DeviceUtils.dip2px(context, 5);
                // Removed after the first callback, so the distance is computed once, from the
                // first layout.
                ivMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Defaults to true, so the guide appears on a fresh install until the last overlay is
        // tapped.
        Boolean isfirst = (Boolean) SPUtils.getData(context, "isfirst", true);
        if (isfirst) {
            rl_main_1.setVisibility(View.VISIBLE);
        } else {
            rl_main_1.setVisibility(View.GONE);
        }
        // Taps step the guide from overlay 1 to 2 to 3.
        rl_main_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_main_1.setVisibility(View.GONE);
                rl_main_2.setVisibility(View.VISIBLE);
            }
        });
        rl_main_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_main_2.setVisibility(View.GONE);
                rl_main_3.setVisibility(View.VISIBLE);
            }
        });
        rl_main_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_main_3.setVisibility(View.GONE);
                // The last tap posts a sticky String "true" for other subscribers and stores
                // isfirst = false, so later launches skip the guide.
                EventBus.getDefault().postSticky("true");
                SPUtils.putData(context, "isfirst", false);
            }
        });
    }

    @Override
    protected void initData() {
        // Must precede type(), so the setChecked calls there reach the tab listener.
        addFragment();
        type();
        checkVerson();
        getFab();
    }

    /**
     * 获得首页浮动图标数据
     */
    private void getFab() {
        BasePostjsonRequest openadsRequest = new BasePostjsonRequest(context, TAG,
                "http://api.courses.example/index.php/app/Index/Floatads215") {
            @Override
            protected void onSuccess(JSONObject result, Gson gson, int info1) {

                BaseInfoBean<OpenadsBean> baseinfo = BaseInfoBean.fromJson(result.toString(),
                        OpenadsBean.class);
                final OpenadsBean info = baseinfo.getInfo();
                Log.v(TAG, "getFab : context ::" + context);
                Log.v(TAG, "getFab : info ::" + info);
                Log.v(TAG, "getFab :info.getBanner_img() ::" + (info != null ? info.getBanner_img() : null));
                if (context != null && info != null && info.getBanner_img() != null) {
                    Glide.with(context).load(info.getBanner_img()).into(ivMain);
                }
                ivMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (info == null) {
                            return;
                        }
                        Utils.postEvent(context, "10011");
                        Utils.setIntent(context, info.getBanner_url(), "", "", info.getType(),
                                info.getSetid(), 0, "10034");
                    }
                });

            }
        };
        openadsRequest.postjsonRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the audio bar on every return to this screen, since playback may have changed
        // elsewhere.
        getAudioPlay();
    }

    private void getAudioPlay() {
        // The bar is set up only while a shared player exists and reports it is playing; otherwise
        // it is hidden. An empty play name hides the bar, but the listeners below are still
        // attached.
        if (Player.getAudioPlayer() != null && Player.getAudioPlayer().getIsPlay()) {
            String playName = Player.getAudioPlayer().getPlayName();
            if (TextUtils.isEmpty(playName)) {
                rl_audio_play.setVisibility(View.GONE);
            } else {
                rl_audio_play.setVisibility(View.VISIBLE);
            }
            lessonTitle = MusicPlayInfoListDao.getInstance().getLessonTitle(playName);
            className = MusicPlayInfoListDao.getInstance().getClassName(playName);
            audioUrl = MusicPlayInfoListDao.getInstance().getAudioUrl(playName);
            // MusicPlayInfoListDao is tried first. When it has no title for this play name, all
            // three values are reloaded from CacheFileInfoDao, replacing any class name or URL
            // found in the first lookup.
            if (lessonTitle == null) {
                lessonTitle = CacheFileInfoDao.getInstance().getLessonTitle
                        (playName);
                className = CacheFileInfoDao.getInstance().getClassTitle(playName);
                audioUrl = CacheFileInfoDao.getInstance().getAudioUrl(playName);
            }
            tvAudioTitle.setText(lessonTitle);
            // Shows the pause icon while audio is actually playing, else the play icon.
            if (Player.getAudioPlayer().getPlayer().isPlaying()) {
                ivAudioPlay.setImageResource(R.mipmap.audio_pasuse_bg);
            } else {
                ivAudioPlay.setImageResource(R.mipmap.audio_play_bg);
            }
            ivAudioShutDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves the current track as the last audio info before the service is
                    // stopped, then hides the bar.
                    if (Player.getAudioPlayer().getPlayer() != null) {
                        CommTelShare.setLastAudioInfo(context, Player.getAudioPlayer());
                    }
                    Intent intent = new Intent(context, SoundService.class);
                    context.stopService(intent);
                    rl_audio_play.setVisibility(View.GONE);
                }
            });
            if (Player.getAudioPlayer() != null && Player.getAudioPlayer().getPlayer()
                    != null) {
                // Duration is in milliseconds and is turned into whole seconds for
                // ProxyFileUtils.getTime, e.g. 185000 ms gives 185.
                tvAudioTime.setText(ProxyFileUtils.getTime((int) (Player.getAudioPlayer()
                        .getPlayer().getDuration() / 1000)));
                if (Player.getAudioPlayer().getPlayer().isPlaying()) {
                    ivAudioPlay.setImageResource(R.mipmap.audio_pasuse_bg);
                } else {
                    ivAudioPlay.setImageResource(R.mipmap.audio_play_bg);
                }
                ivAudioPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends SoundService a start intent with extra MSG = 2.
                        Intent intent = new Intent(context, SoundService.class);
                        intent.putExtra("MSG", 2);
                        context.startService(intent);
                    }
                });
            }


            rl_audio_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resumes playback if paused, then opens AudioPlayActivity with the title,
                    // class name and URL found above.
                    if (!Player.getAudioPlayer().getPlayer().isPlaying()) {
                        Player.getAudioPlayer().play();
                    }
                    Intent intent = new Intent(context, AudioPlayActivity.class);
                    intent.putExtra("audioUrl", audioUrl);
                    intent.putExtra("lessonTitle", lessonTitle);
                    intent.putExtra("classname", className);
                    context.startActivity(intent);
                }
            });
            // Keeps the play/pause icon in step with player state. When play and getAudioState are
            // both true, the whole bar is rebuilt through getAudioPlay, which also re-registers
            // this listener.
            Player.getAudioPlayer().setOnPlatStateListener(new Player.OnPlatStateListener() {
                @Override
                public void onPlatStateListener(boolean play, boolean start, boolean
                        getAudioState) {
                    if (play) {
                        if (ivAudioPlay != null) {
                            ivAudioPlay.setImageResource(R.mipmap.audio_pasuse_bg);
                            if (getAudioState) {
                                getAudioPlay();
                            }
                        }
                    } else {
                        if (ivAudioPlay != null) {
                            ivAudioPlay.setImageResource(R.mipmap.audio_play_bg);
                        }
                    }
                }
            });
        } else {
            rl_audio_play.setVisibility(View.GONE);
        }
    }

    /**
     * 检测版本是否需要更新
     */
    private void checkVerson() {
        Boolean isUpdate = (Boolean) SPUtils.getData(context, "UserInfo", "isUpdate",
                false);
        if (!isUpdate) {
            String channel = UIHelper.getReallVerson(context);
            UpdateManager updateManager = new UpdateManager(this, channel, "2.4.1");
            updateManager.checkUpdateInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10012 is handled: it installs an APK named after the app's label plus
        // ".apk".
        if (requestCode == 10012) {
            DownloadUtils.installAPK_8(MainActivity.this, getApplicationInfo().loadLabel(getPackageManager()) + ".apk");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    private FragNavController controller;

    @Override
    public void initBefore(Bundle savedInstanceState) {
        super.initBefore(savedInstanceState);

        final ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new NewHomeFragment());
        fragments.add(new CourseSelectionFragment());
        fragments.add(new LearningCenterFragment());
        fragments.add(new MeFragment());

        this.controller = new FragNavController(savedInstanceState, getSupportFragmentManager(), R.id.frameCommon, fragments, 0);


    }

    private void addFragment() {
        // Sets closeAni true first and clears it only for home and course selection. The learning
        // and Me tabs also drop any pending view animation with setAnimation(null). Only home
        // shows the floating image; the others make it INVISIBLE.
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                closeAni = true;
                switch (i) {
                    case R.id.rb_home:
                        MainActivity.this.controller.switchTab(0);
                        ivMain.setVisibility(View.VISIBLE);
                        closeAni = false;
                        break;

                    case R.id.rb_xuanke:
                        MainActivity.this.controller.switchTab(1);
                        ivMain.setVisibility(View.INVISIBLE);
                        closeAni = false;
                        break;

                    case R.id.rb_study:
                        MainActivity.this.controller.switchTab(2);
                        ivMain.setAnimation(null);
                        ivMain.setVisibility(View.INVISIBLE);
                        break;

                    case R.id.rb_me:
                        MainActivity.this.controller.switchTab(3);
                        ivMain.setVisibility(View.INVISIBLE);
                        ivMain.setAnimation(null);
                        break;
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                long sencend = System.currentTimeMillis();
                if (sencend - firstTime > 2000) {
                    UIHelper.ToastMessage(context, "再按一次退出程序");
                    firstTime = sencend;
                    return true;
                } else {
                    CommTelShare.stopAudio(context);
                    SPUtils.putData(context, "UserInfo", "isUpdate", false);
                    AppManager.getAppManager().AppExit();
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
