/*
 * Shows one row of a kana study grid handed over by the launching screen, with per-character
 * animation, audio clips and a per-row video. initData reads the row list, current row index and a
 * type code from the intent, then setData fills the top grid and detail texts and requests the
 * row's video IDs. Tapping a grid item or the "row done" button changes the selection and reloads
 * the details through setDetailData. The fields itemSelect, nextSelectPos, lists and vid carry the
 * current selection between listeners, and isPlayNow tracks whether the video view is playing, so
 * audio taps are ignored and video is released before switching. A one-second repeating runnable
 * counts seconds on screen, which onDestroy sends to the server as learn time.
 */
package com.garnonex.facetoface.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.easefun.polyv.mediasdk.player.IMediaPlayer;
import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.easefun.polyvsdk.ijk.OnPreparedListener;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.BaseInfosBean;
import com.garnonex.facetoface.bean.IndexIdBean;
import com.garnonex.facetoface.bean.getVideoBean;
import com.garnonex.facetoface.utils.AssestUtils;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;
import com.garnonex.facetoface.widget.DividerItemDecoration;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：50音详情
 */

public class JapaneseStudyActivity extends BaseActivity {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rv_top_datalist)
    RecyclerView rv_top_datalist;//顶部列表
    /**
     * Rows of items, each item a list of string fields: index 0 is the character used for
     * animation and sound file names, 1 to 3 are display texts, 4 is the hyphenated reading, and 5
     * and 6 are optional texts where the literal string "null" means absent.
     */
    private List<List<List<String>>> data;
    /**
     * The row currently shown, taken from data at pos; grid positions and nextSelectPos index into
     * it.
     */
    private List<List<String>> lists;
    @BindView(R.id.rb_pian)
    RadioButton rb_pian;
    @BindView(R.id.rb_ping)
    RadioButton rb_ping;
    @BindView(R.id.rg)
    RadioGroup rg;
    ImageView iv_shougif;
    String itemSelect;//生成动画字符
    @BindView(R.id.iv_show)
    ImageView iv_show;//动画
    @BindView(R.id.btn_study)
    Button btn_study;//一行学习完成
    @BindView(R.id.btn_go)
    Button btn_go;//跳转测试页
    /**
     * Index of the selected item within lists; setDetailData reads its fields from here.
     */
    int nextSelectPos = 0;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv_speak)
    TextView tv_speak;
    @BindView(R.id.all_list)
    LinearLayout all_list;
    @BindView(R.id.tvl1)
    TextView tvl1;
    @BindView(R.id.tvl2)
    TextView tvl2;//读音
    @BindView(R.id.tvl3)
    TextView tvl3;
    /**
     * Type code from the intent; values 1, 2 and 3 choose the paper id list and the video line
     * number, and 3 also uses a 3-column grid and one shared video for all items.
     */
    private int fag;
    private IndexIdBean idinfo;
    private int pos;
    /**
     * Grid position to highlight flag; after toplistAdaple or an item click exactly one position
     * of the row is true.
     */
    private HashMap<Integer, Boolean> map = new HashMap<>();
    private boolean ivplay = false;
    /**
     * True while the video view is playing; audio buttons ignore taps and row or item changes
     * release the video while it is set.
     */
    private boolean isPlayNow = false;
    @BindView(R.id.ll_gif_group)
    LinearLayout ll_gif_group;
    @BindView(R.id.iv_play)
    ImageView iv_play;//视频播放按钮
    @BindView(R.id.iv_bg)
    ImageView iv_bg;//背景图

    private boolean startNow = false;
    private IjkVideoView videoView = null;
    private String vid = null;
    private List<getVideoBean> videoBeans;//视频集合
    private MyHandler handler = new MyHandler(this);
    Runnable mRunnable;
    /**
     * Seconds counted by mRunnable while the screen is open, reported by addLearn in onDestroy.
     */
    private int times = 0;
    private int line;
    private String title;

    /**
     * Holds the activity only weakly, so a queued message cannot keep a finished activity alive;
     * messages arriving after it is collected are dropped.
     */
    static class MyHandler extends Handler {
        private final WeakReference<Activity> mActivity;

        public MyHandler(Activity activity) {

            mActivity = new WeakReference<>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            final Activity activity = mActivity.get();
            if (null != activity) {
                // The what == 1 path binds a finish action to the ImageView passed in msg.obj;
                // sendMessage never sets what, so its messages stay at 0 and take the dialog path.
                if (msg.what == 1) {
                    ImageView iv_common_back = (ImageView) msg.obj;
                    iv_common_back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.finish();
                        }
                    });
                    msg.what = 0;
                    return;
                }
                // Any other message shows a non-cancelable alert whose text is the "msg" string
                // that sendMessage puts in the bundle.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("提示");
                builder.setMessage(msg.getData().getString("msg"));
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setCancelable(false);
                builder.show();
            }
        }
    }

    @Override
    protected void initView() {
        //返回
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //计时任务
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // Reposting itself before counting keeps a one-second tick running until onDestroy
                // removes the callback, so times approximates seconds on screen.
                handler.postDelayed(mRunnable, 1000);
                times++;
            }
        };
        handler.postDelayed(mRunnable, 1000);
        //播放方式俩个rb的点击监听
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The rb_ping choice plays the "H_animation_" sequence and the other plays
                // "K_animation_" for the current itemSelect; the chosen button gets the red
                // highlight and the other is reset to white.
                if (checkedId == R.id.rb_ping) {
                    Utils.startAnimation(iv_show, "H_animation_" + itemSelect, context);
                    rb_ping.setTextColor(Color.WHITE);
                    rb_ping.setBackgroundColor(getResources().getColor(R.color.text_F73018));
                    rb_pian.setTextColor(getResources().getColor(R.color.text_333));
                    rb_pian.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    Utils.startAnimation(iv_show, "K_animation_" + itemSelect, context);
                    rb_pian.setTextColor(Color.WHITE);
                    rb_pian.setBackgroundColor(getResources().getColor(R.color.text_F73018));
                    rb_ping.setTextColor(getResources().getColor(R.color.text_333));
                    rb_ping.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }
        });
        //学习完成，跳转下一行
        btn_study.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releases the video before moving rows so it does not keep playing under the next
                // row, and shows the play button and background again.
                if (isPlayNow) {
                    isPlayNow = false;
                    videoView.release();
                    iv_play.setVisibility(View.VISIBLE);
                    iv_bg.setVisibility(View.VISIBLE);
                }
                // Advances only while a next row exists; with 10 rows and pos 9, 10 > 10 is false,
                // so the toast is shown and pos stays put.
                if (data != null && data.size() > pos + 1) {
                    // Reset before setData because setDetailData reads lists.get(nextSelectPos),
                    // and the new row may have fewer items.
                    nextSelectPos = 0;
                    pos++;
                    setData(pos);
                } else {
                    UIHelper.ToastMessage(context, "当前是最后一行");
                }
            }
        });
        //跳转测试页
        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FiftyTestActivity.class);
                intent.putExtra("data", (Serializable) data);
                intent.putExtra("pos", pos);
                intent.putExtra("fag", fag);
                intent.putExtra("flag", 0);
                // paper_id comes from the idinfo list that matches fag, at the current row index;
                // any other fag sends no paper_id.
                if (fag == 1) {
                    intent.putExtra("paper_id", (Serializable) idinfo.getQing_data().get(pos));
                } else if (fag == 2) {
                    intent.putExtra("paper_id", (Serializable) idinfo.getZhuo_data().get(pos));
                } else if (fag == 3) {
                    intent.putExtra("paper_id", (Serializable) idinfo.getAo_data().get(pos));
                }
                startActivity(intent);
            }
        });
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts iv2 back to the static icon so only the tapped button animates, then plays
                // the clip named after the current character.
                if (!isPlayNow) {
                    iv2.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_voice));
                    AnimationDrawable anim = AssestUtils.runFrame(context, "ico_audio_play");
                    iv1.setImageDrawable(anim);
                    anim.start();
                    Log.v("aaa", "onClick: " + itemSelect);
                    AssestUtils.playTestSound(context, itemSelect + ".mp3", iv1, AudioManager.STREAM_MUSIC);
                }
            }
        });
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a non-empty reading; hyphens are removed to form the file name, so "ka-ki"
                // plays "kaki.mp3".
                if (!isPlayNow && !TextUtils.isEmpty(ivSpeak)) {
                    iv1.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_voice));
                    AnimationDrawable anim = AssestUtils.runFrame(context, "ico_audio_play");
                    iv2.setImageDrawable(anim);
                    anim.start();
                    Log.v("aaa", "onClick: " + ivSpeak.replaceAll("-", ""));
                    AssestUtils.playTestSound(context, ivSpeak.replaceAll("-", "") + ".mp3", iv2, AudioManager.STREAM_MUSIC);
                }

            }
        });
    }

    @Override
    protected void initData() {
        // Runs first so videoView exists before setData and the click listeners use it.
        setPolyvInfo();
        pos = getIntent().getIntExtra("pos", 0);
        data = (List<List<List<String>>>) getIntent().getSerializableExtra("data");
        fag = getIntent().getIntExtra("fag", 0);
        idinfo = (IndexIdBean) getIntent().getSerializableExtra("idinfo");
        // Type 3 lays the row out in 3 columns; every other type uses 5.
        if (fag == 3) {
            rv_top_datalist.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
            rv_top_datalist.addItemDecoration(new DividerItemDecoration(context, 0, 1, R.color.div_EDEDED));
        } else {
            rv_top_datalist.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
            rv_top_datalist.addItemDecoration(new DividerItemDecoration(context, 0, 1, R.color.div_EDEDED));
        }
        setData(pos);
    }

    /**
     * The pos parameter shadows the field; callers pass the field itself. The title is field 1 of
     * the row's first item followed by 行.
     */
    private void setData(int pos) {
        title = data.get(pos).get(0).get(1);
        tv_common_title.setText(title+"行");
        lists = data.get(pos);
        // Selection starts on the first item, which matches the highlight set in toplistAdaple and
        // the first video picked in getVideo.
        itemSelect = lists.get(0).get(0);
        toplistAdaple(lists);
        Utils.startAnimation(iv_show, "H_animation_" + itemSelect, context);
        setDetailData();
        if (fag == 1) {
            line = pos + 1;
        } else if (fag == 2) {
            line = pos + 11;
        } else if (fag == 3) {
            line = 19;
        }
        // The request is asynchronous; vid changes only when a response with at least one video
        // arrives.
        getVideo(this.fag, line);
        // Replaces the play listener on each row load; without a vid it only shows the "no video"
        // toast.
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vid != null) {
                    iv_play.setVisibility(View.INVISIBLE);
                    iv_bg.setVisibility(View.INVISIBLE);
                    isPlayNow = true;
                    videoView.setVid(vid);
                } else {
                    UIHelper.ToastMessage(context, "暂无视频");
                }

            }
        });
    }

    String ivSpeak;

    /**
     * Field 4 becomes the reading only when the item has more than four fields; fields 5 and 6 are
     * shown only when they are not the string "null".
     */
    private void setDetailData() {
        if (lists.get(nextSelectPos).size() > 4) {
            ivSpeak = lists.get(nextSelectPos).get(4);
        }
        if (!lists.get(nextSelectPos).get(6).equals("null")) {
            tv_speak.setText(lists.get(nextSelectPos).get(6));
        }
        if (!lists.get(nextSelectPos).get(5).equals("null")) {
            all_list.setVisibility(View.VISIBLE);
            // Shows the reading in brackets with hyphens turned into spaces, so "ka-ki" becomes
            // "[ka ki]".
            tvl2.setText("[" + ivSpeak.replaceAll("-", " ") + "]");
            tvl1.setText(lists.get(nextSelectPos).get(3));
            tvl3.setText(lists.get(nextSelectPos).get(5));
        } else {
            all_list.setVisibility(View.GONE);
        }
        tv1.setText(lists.get(nextSelectPos).get(1));
        tv2.setText(lists.get(nextSelectPos).get(2));
        // The stripped value is stored back, so later animation and sound names use it too; for
        // example "a(b)" becomes "ab".
        itemSelect = itemSelect.replace("(", "").replace(")", "");
        tv3.setText(itemSelect);
        // For type 1, checking rb_ping can also fire the group listener, which starts the same H_
        // animation and sets the button colors; other types hide the animation group.
        if (fag == 1) {
            Utils.startAnimation(iv_show, "H_animation_" + itemSelect, context);
            rb_pian.setChecked(false);
            rb_ping.setChecked(true);
        } else {
            ll_gif_group.setVisibility(View.GONE);
        }
    }


    /**
     * Builds a new adapter for the given row each time, first resetting the highlight map so only
     * position 0 is marked.
     */
    private void toplistAdaple(final List<List<String>> list) {

        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                map.put(i, true);
            } else {
                map.put(i, false);
            }
        }
        final BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<List<String>>(context, list) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, List<String> item) {
                TextView tv_jp_tv1 = holder.getTextView(R.id.tv_jp_tv1);
                TextView tv_jp_tv2 = holder.getTextView(R.id.tv_jp_tv2);
                tv_jp_tv2.setText(item.get(0));
                tv_jp_tv1.setText(item.get(1));
                // Every position in the row has a map entry, so unboxing the stored flag does not
                // see a missing key.
                if (map.get(position)) {
                    tv_jp_tv2.setTextColor(getResources().getColor(R.color.text_F73018));
                    tv_jp_tv1.setTextColor(getResources().getColor(R.color.text_F73018));
                } else {
                    tv_jp_tv2.setTextColor(getResources().getColor(R.color.text_333));
                    tv_jp_tv1.setTextColor(getResources().getColor(R.color.text_333));
                }
            }

            @Override
            public int getItemLayoutId(int position) {
                return R.layout.item_jp_study_rv;
            }
        };
        rv_top_datalist.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int p) {
                // Same release as the row button, so a playing video stops before the selection
                // changes.
                if (isPlayNow) {
                    isPlayNow = false;
                    videoView.release();
                    iv_play.setVisibility(View.VISIBLE);
                    iv_bg.setVisibility(View.VISIBLE);
                }
                itemSelect = lists.get(p).get(0);
                nextSelectPos = p;
                // Clears every flag, then marks only p, and redraws the grid so exactly one item
                // is red.
                for (int i = 0; i < list.size(); i++) {
                    map.put(i, false);
                }
                map.put(p, true);
                adapter.notifyDataSetChanged();
                //fag 为 3 时只使用第一个视频
                if (fag == 3) {
                    if (videoBeans != null && videoBeans.size() > 0)
                        vid = videoBeans.get(0).getVideo();
                } else {
                    // Uses video p for item p; an item beyond the videos has none.
                    if (videoBeans != null && videoBeans.size() > 0)
                        vid = videoBeans.size() > p ? videoBeans.get(p).getVideo() : null;
                }
                // Runs after itemSelect and nextSelectPos are updated, so the details, animation
                // and later sounds follow the tapped item.
                setDetailData();
            }
        });
    }

    /**
     * 获取视频
     * uid  用户id   type 类型  line 对应的行
     */
    private void getVideo(int type, int line) {
        // The progress dialog stays up until onFinish, which runs whether the request succeeds or
        // fails.
        dialog.show();
        // Sends the stored user id, the type code and the line number as query parameters.
        String url = "http://api.study.example/index.php/app/Fiftynotes/Getvideo?uid=" + SPUtils.getUid(context) + "&type=" + type + "&line=" + line;
        new BasePostjsonRequest(context, TAG, url) {

            @Override
            protected void onSuccess(JSONObject response, Gson gson, int what) {
                // Parses the response into a list of video entries; vid defaults to the first one,
                // which matches the first item selected by setData.
                BaseInfosBean<getVideoBean> baseInfo = BaseInfosBean.fromJson(response.toString(), getVideoBean.class);
                videoBeans = baseInfo.getInfo();
                if (videoBeans != null && videoBeans.size() > 0) {
                    vid = videoBeans.get(0).getVideo();
                }
            }

            @Override
            protected void onFinish(boolean success) {
                super.onFinish(success);
                dialog.dismiss();
            }
        }.postjsonRequest();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_japanese_study;
    }

    /**
     * Configures the video view once: the buffering indicator, optional features, layout mode 0
     * and auto-continue, plus the callbacks that keep isPlayNow and the play overlay in step.
     */
    private void setPolyvInfo() {
        videoView = (IjkVideoView) findViewById(R.id.videoview);
        ProgressBar loadingProgress = (ProgressBar) findViewById(R.id.loadingprogress);
        videoView.setMediaBufferingIndicator(loadingProgress);

        // 设置是否开启片头广告
        videoView.setOpenTeaser(true);
        // 设置是否开启片尾广告
        videoView.setOpenAd(true);
        // 设置是否显示随机出现的问卷问题
        videoView.setOpenQuestion(true);
        // 设置是否开启字幕
        videoView.setOpenSRT(true);
        // 设置是否需要手势识别
        videoView.setNeedGestureDetector(true);

        // 设置显示比例
        videoView.setVideoLayout(0);
        // 设置自动续播
        videoView.setAutoContinue(true);

        // 设置播放回调
        videoView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mediaPlayer) {
                // 调整屏幕显示比例
                videoView.setVideoLayout(0);
                // startNow 为 false 时开始播放
                if (!startNow) {
                    // Starts playback as soon as the video is prepared unless startNow is true.
                    videoView.start();
                }
                // Takes isPlayNow from the player's actual state after prepare, rather than the
                // value set in the play button's click.
                isPlayNow = mediaPlayer.isPlaying();
                String msg = String.format("是否在线播放 %b", !videoView.isLocalPlay());
                Log.d(TAG, msg);
            }
        });
        videoView.setOnVideoStatusListener(new IjkVideoView.OnVideoStatusListener() {
            @Override
            public void onStatus(int error) {
                // Status codes below 60 are logged as errors and the rest as normal.
                if (error < 60) {
                    Log.v(TAG, String.format("状态错误 %d", error));
                } else {
                    Log.d(TAG, String.format("状态正常 %d", error));
                }
            }
        });
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                // Errors go through the handler to show the alert dialog; returning true reports
                // the error as handled.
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

            @Override
            public void onCompletion() {
                // When playback ends, the play button and background return, and audio taps work
                // again.
                iv_play.setVisibility(View.VISIBLE);
                iv_bg.setVisibility(View.VISIBLE);
                isPlayNow = false;
            }
        });
    }

    /**
     * Builds a message with what left at 0 and the text under "msg", which MyHandler shows as an
     * alert.
     */
    private void sendMessage(String message) {
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putString("msg", message);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Destroys the video view before the activity goes away.
        if (videoView != null) {
            // 释放 IjkVideoView 对象
            videoView.destroy();
        }
        // Stops the tick first so times no longer changes before it is reported.
        handler.removeCallbacks(mRunnable);
        Log.v("aaa", "timsss:" + times);
        addLearn(times);
        super.onDestroy();
    }

    /**
     * Reports the seconds counted for this screen along with the stored user id; the response's
     * "info" value is only logged.
     */
    private void addLearn(int t) {
        String url = "http://api.study.example/index.php/app/Fiftynotes/Addlearn?uid=" + SPUtils.getUid(context) + "&learntime=" + t;
        dialog.show();
        new BasePostjsonRequest(context, TAG, url) {

            @Override
            protected void onSuccess(JSONObject response, Gson gson, int what) {
                try {
                    Log.v("url", "infoJ:" + response.getString("info"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFinish(boolean success) {
                super.onFinish(success);
                dialog.dismiss();
            }
        }.postjsonRequest();
    }

}
