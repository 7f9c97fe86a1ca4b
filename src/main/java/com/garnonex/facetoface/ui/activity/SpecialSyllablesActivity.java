/*
 * Shows one of three pronunciation lessons, chosen by the intent's "type" extra, each with a
 * lesson video and a set of word icons that play a bundled sound clip under an animated speaker
 * when tapped. initData picks the lesson panel and asks the server for that lesson's video id. The
 * play button later hands that id to the video view, whose listeners start playback once prepared
 * and restore the play overlay on completion. A self-reposting runnable counts seconds on screen
 * in times, and onDestroy stops it and reports the count. Player errors reach the user through
 * MyHandler as a modal dialog.
 */
package com.garnonex.facetoface.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.easefun.polyv.mediasdk.player.IMediaPlayer;
import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.easefun.polyvsdk.ijk.OnPreparedListener;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.BaseInfosBean;
import com.garnonex.facetoface.bean.getVideoBean;
import com.garnonex.facetoface.utils.AssestUtils;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every word icon shares this activity as its click listener, so one onClick dispatches all of
 * them by view id.
 */
public class SpecialSyllablesActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.ll_gif_group)
    LinearLayout ll_gif_group;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rb_ping)
    RadioButton rb_ping;
    @BindView(R.id.rb_pian)
    RadioButton rb_pian;
    @BindView(R.id.iv_show)
    ImageView iv_show;
    @BindView(R.id.all_boyin)
    RelativeLayout all_boyin;
    @BindView(R.id.all_changyin)
    RelativeLayout all_changyin;
    @BindView(R.id.all_chuyin)
    RelativeLayout all_chuyin;
    @BindView(R.id.videoview)
    PolyvVideoView videoView;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    @BindView(R.id.bo1)
    ImageView bo1;
    @BindView(R.id.bo2)
    ImageView bo2;
    @BindView(R.id.bo3)
    ImageView bo3;
    @BindView(R.id.bo4)
    ImageView bo4;
    @BindView(R.id.bo5)
    ImageView bo5;
    @BindView(R.id.bo6)
    ImageView bo6;
    @BindView(R.id.bo7)
    ImageView bo7;
    @BindView(R.id.bo8)
    ImageView bo8;
    @BindView(R.id.bo9)
    ImageView bo9;
    @BindView(R.id.bo10)
    ImageView bo10;
    @BindView(R.id.chang1)
    ImageView chang1;
    @BindView(R.id.chang2)
    ImageView chang2;
    @BindView(R.id.chang3)
    ImageView chang3;
    @BindView(R.id.chang4)
    ImageView chang4;
    @BindView(R.id.chang5)
    ImageView chang5;
    @BindView(R.id.chang6)
    ImageView chang6;
    @BindView(R.id.chang7)
    ImageView chang7;
    @BindView(R.id.chang8)
    ImageView chang8;
    @BindView(R.id.chu1)
    ImageView chu1;
    @BindView(R.id.chu2)
    ImageView chu2;
    @BindView(R.id.chu3)
    ImageView chu3;
    @BindView(R.id.chu4)
    ImageView chu4;
    @BindView(R.id.chu5)
    ImageView chu5;
    /**
     * Icon whose speaker animation is running; play() puts it back to the static voice icon before
     * switching to the tapped one, so only the latest tapped icon is left animating.
     */
    ImageView imageView;
    private boolean isPlay = false;
    private boolean startNow = false;

    private List<getVideoBean> videoBeans;
    /**
     * Video id taken from the first entry of the server reply; it stays null until getVideo
     * succeeds with a non-empty list, and the play button refuses to start while it is null.
     */
    private String vid = null;
    /**
     * Created with the instance so the timer runnable and sendMessage can post to it from initView
     * onward.
     */
    private MyHandler handler=new MyHandler(this);

    @Override
    public void onClick(View v) {
        // Maps each word icon to the base name of its sound asset; play appends ".mp3", so tapping
        // bo2 plays shinbun.mp3. Any other id matches no case and does nothing.
        switch (v.getId()){
            case R.id.bo1:
                play(bo1, "sanpo");
                break;
            case R.id.bo2:
                play(bo2, "shinbun");
                break;
            case R.id.bo3:
                play(bo3, "sanma");
                break;
            case R.id.bo4:
                play(bo4, "unten");
                break;
            case R.id.bo5:
                play(bo5, "mondai");
                break;
            case R.id.bo6:
                play(bo6, "honrai");
                break;
            case R.id.bo7:
                play(bo7, "shinnen");
                break;
            case R.id.bo8:
                play(bo8, "renai");
                break;
            case R.id.bo9:
                play(bo9, "shinkansen");
                break;
            case R.id.bo10:
                play(bo10, "kaban");
                break;


            case R.id.chang1:
                play(chang1, "okaasan");
                break;
            case R.id.chang2:
                play(chang2, "oishii");
                break;
            case R.id.chang3:
                play(chang3, "kuuki");

                break;
            case R.id.chang4:
                play(chang4, "sensei");
                break;
            case R.id.chang5:
                play(chang5, "ohayougozaimasu");
                break;
            case R.id.chang6:
                play(chang6, "arigatougozaimasu");
                break;
            case R.id.chang7:
                play(chang7, "sayounara");
                break;
            case R.id.chang8:
                play(chang8, "ko—hi—");
                break;

            case R.id.chu1:
                play(chu1, "shokku");
                break;
            case R.id.chu2:
                play(chu2, "otto");
                break;
            case R.id.chu3:
                play(chu3, "kippu");
                break;
            case R.id.chu4:
                play(chu4, "zasshi");
                break;
            case R.id.chu5:
                play(chu5, "irasshaimase");
                break;

        }
    }

    /**
     * Moves the speaker animation to the tapped icon and plays the named asset clip; iv is the
     * icon to animate and mp3 the file name without extension.
     */
    private void play(ImageView iv, String mp3) {
        if (imageView == null) {
            imageView = iv;
        } else {
            // Resets the previously tapped icon before the field is repointed, otherwise its
            // animation would stay on the old view.
            imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_voice));
            imageView = iv;
        }
        // A fresh frame animation is built for each tap, so consecutive taps do not share one
        // drawable's state.
        AnimationDrawable animationDrawable = AssestUtils.runFrame(context, "ico_audio_play");
        iv.setImageDrawable(animationDrawable);
        animationDrawable.start();
        AssestUtils.playTestSound(context, mp3 + ".mp3", iv, 3);
    }


    @Override
    protected void initView() {
        // The video view is configured first, so its prepared, error and completion listeners
        // exist before the play button can call setVid.
        setPolyvInfo();
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no id yet, the overlay stays visible and only a toast is shown.
                if (vid != null) {
                    iv_play.setVisibility(View.INVISIBLE);
                    iv_bg.setVisibility(View.INVISIBLE);
                    // setVid only loads the video; playback begins in the prepared listener.
                    videoView.setVid(vid);
                } else UIHelper.ToastMessage(context, "暂无视频");

            }
        });
        // Each run reposts itself one second later before incrementing, so times grows by about
        // one per second until onDestroy removes the callback; after a minute and a half on screen
        // it holds roughly 90.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(mRunnable, 1000);
                times++;
            }
        };
        handler.postDelayed(mRunnable, 1000);


        bo1.setOnClickListener(this);
        bo2.setOnClickListener(this);
        bo3.setOnClickListener(this);
        bo4.setOnClickListener(this);
        bo5.setOnClickListener(this);
        bo6.setOnClickListener(this);
        bo7.setOnClickListener(this);
        bo8.setOnClickListener(this);
        bo9.setOnClickListener(this);
        bo10.setOnClickListener(this);

        chang1.setOnClickListener(this);
        chang2.setOnClickListener(this);
        chang3.setOnClickListener(this);
        chang4.setOnClickListener(this);
        chang5.setOnClickListener(this);
        chang6.setOnClickListener(this);
        chang7.setOnClickListener(this);
        chang8.setOnClickListener(this);

        chu1.setOnClickListener(this);
        chu2.setOnClickListener(this);
        chu3.setOnClickListener(this);
        chu4.setOnClickListener(this);
        chu5.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The intent must carry a "type" extra, because it is shown as the title and then
        // dereferenced by equals.
        String type = intent.getStringExtra("type");
        tv_common_title.setText(type);
        // Each lesson requests its own video line: 16 for the first type, 17 for the second, and
        // 18 for any other value. Only the first lesson keeps the top bar and the animation area
        // visible.
        if (type.equals("拨音")) {
            getVideo(16);
            all_boyin.setVisibility(View.VISIBLE);
            Utils.startAnimation(iv_show, "H_animation_n", context);
            // The two radio buttons switch the demonstration animation and swap the highlight
            // colours, so that the checked button is white on the accent colour and the other is
            // dark on white.
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    if (i == R.id.rb_ping) {
                        Utils.startAnimation(iv_show, "H_animation_n", context);
                        rb_ping.setTextColor(Color.WHITE);
                        rb_ping.setBackgroundColor(getResources().getColor(R.color.text_F73018));
                        rb_pian.setTextColor(getResources().getColor(R.color.text_333));
                        rb_pian.setBackgroundColor(getResources().getColor(R.color.white));
                    } else {

                        Utils.startAnimation(iv_show, "K_animation_n", context);
                        rb_pian.setTextColor(Color.WHITE);
                        rb_pian.setBackgroundColor(getResources().getColor(R.color.text_F73018));
                        rb_ping.setTextColor(getResources().getColor(R.color.text_333));
                        rb_ping.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                }
            });
        } else if (type.equals("促音")) {
            getVideo(17);
            // The other two lessons hide the animation area and the top bar and show only their
            // word panel.
            ll_gif_group.setVisibility(View.GONE);
            ll_top.setVisibility(View.GONE);
            all_chuyin.setVisibility(View.VISIBLE);
        } else {
            getVideo(18);
            ll_gif_group.setVisibility(View.GONE);
            ll_top.setVisibility(View.GONE);
            all_changyin.setVisibility(View.VISIBLE);

        }
    }

    private void setPolyvInfo() {
        ProgressBar mProgressBar = (ProgressBar) findViewById(R.id.loadingprogress);

        //设置视频的缓冲提示
        videoView.setMediaBufferingIndicator(mProgressBar);
        //设置提示头和提示尾
        videoView.setOpenTeaser(true);
        videoView.setOpenAd(true);
        videoView.setOpenQuestion(true);
        videoView.setOpenSRT(true);
        //设置视频使用手势操作
        videoView.setNeedGestureDetector(true);
        //设置视频画面大小比例
        videoView.setVideoLayout(0);
        //设置视频是否是自动续播
        videoView.setAutoContinue(true);

        // Re-applies layout 0 once the size is known, and starts playback immediately while
        // startNow is false.
        videoView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                videoView.setVideoLayout(0);
                if (!startNow)
                    videoView.start();
                String msg = String.format("是否在线播放 %b", !videoView.isLocalPlay());
                Log.d(TAG, msg);
            }
        });

        videoView.setOnVideoStatusListener(new IjkVideoView.OnVideoStatusListener() {
            @Override
            public void onStatus(int status) {
                // Status codes below 60 are logged at verbose level as errors, all others at debug
                // level as normal.
                if (status < 60) {
                    Log.v(TAG, String.format("状态错误 %d", status));
                } else {
                    Log.d(TAG, String.format("状态正常 %d", status));
                }
            }
        });

        // Returning true marks the error as handled by this listener; the user sees the message in
        // a dialog posted through the handler.
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer arg0, int arg1, int arg2) {
                sendMessage("播放异常，请稍后再试");
                return true;
            }
        });

        videoView.setOnPlayPauseListener(new IjkVideoView.OnPlayPauseListener() {
            @Override
            public void onPlay() {

            }

            @Override
            public void onPause() {

            }

            // On completion the play button and background return, so the user can start the same
            // vid again.
            @Override
            public void onCompletion() {
                iv_play.setVisibility(View.VISIBLE);
                iv_bg.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The message keeps the default what of 0, so MyHandler takes its dialog branch and shows the
     * "msg" string from the bundle.
     */
    private void sendMessage(String msg) {
        Message message=new Message();
        Bundle bundle=new Bundle();
        bundle.putString("msg",msg);
        message.setData(bundle);
        handler.sendMessage(message);
    }
    /**
     * Shows the loading dialog, requests the video list for the given line number and stores the
     * first entry's video id in vid.
     */
    private void getVideo(int line) {
        dialog.show();
        String url= "http://api.learning.example/index.php/app/Fiftynotes/Getvideo?uid="+ SPUtils.getUid(context)+"&type=4&line="+line;
        new BasePostjsonRequest(context, TAG, url) {
            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int status) {
                BaseInfosBean<getVideoBean> baseInfosBean = BaseInfosBean.fromJson(jsonObject.toString(), getVideoBean.class);
                videoBeans = baseInfosBean.getInfo();
                // An empty or missing list leaves vid unchanged, so the play button keeps showing
                // the toast.
                if (videoBeans != null && videoBeans.size() > 0)
                    vid = videoBeans.get(0).getVideo();
            }

            @Override
            protected void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
                // Runs on success and on failure, so the loading dialog is dismissed either way.
                dialog.dismiss();
            }
        }.postjsonRequest();
    }
    /**
     * Static class holding the activity through a WeakReference, so queued messages and delayed
     * runnables do not keep a destroyed activity alive.
     */
    static class MyHandler extends Handler {
        private final WeakReference<Activity> mActivity;    //受限于GC
        public MyHandler(Activity activity) {
            mActivity=new WeakReference<Activity>(activity);
        }
        @Override
        public void handleMessage(final Message msg) {
            final Activity activity=mActivity.get();
            // If the activity has been collected, the message is dropped.
            if(activity==null) return;
            // With what 1, msg.obj must be an ImageView; tapping it then finishes the activity.
            if(msg.what==1) {
                ImageView imageView= (ImageView) msg.obj;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.finish();
                    }
                });
                msg.what=0;
            }else {
                // Every other what value shows a dialog that cannot be cancelled, so the user must
                // press the button to close it.
                AlertDialog.Builder b = new AlertDialog.Builder(activity);
                b.setTitle("提示");
                b.setMessage(msg.getData().getString("msg"));
                b.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                b.setCancelable(false);
                b.show();
            }
        }
    }
    Runnable mRunnable;

    /**
     * Reports the elapsed learning time, in timer ticks, to the server and logs the "info" field
     * of the reply.
     */
    private void addLearn(int learntime) {
        String url= "http://api.learning.example/index.php/app/Fiftynotes/Addlearn?uid="+ SPUtils.getUid(context)+"&learntime="+learntime;
        // While destroying, the loading dialog is not shown, because the window is going away.
        if (!destroying)
            dialog.show();
        new BasePostjsonRequest(context, TAG, url) {
            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int status) {
                try {
                    Log.v("url", "info:" + jsonObject.getString("info"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
                dialog.dismiss();
            }
        }.postjsonRequest();
    }

    /**
     * Timer ticks since initView, incremented by mRunnable and sent by onDestroy.
     */
    private int times = 0;

    /**
     * Set in onDestroy so no dialog is shown on a window that is going away.
     */
    private boolean destroying = false;

    @Override
    protected void onDestroy() {
        // Stops the timer before reading times, so the reported value is final. destroying is set
        // before addLearn so that no dialog is shown.
        handler.removeCallbacks(mRunnable);
        destroying = true;
        addLearn(times);
        // Releases the player before the base class finishes destruction.
        if (videoView != null)
            videoView.destroy();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_syllables;
    }
}
