/*
 * Audio lesson player screen. It reads the lesson extras from the launching or a repeated intent
 * and starts playback by sending MSG codes to SoundService. Progress and play state come back
 * through listeners on the shared Player object, which update the seek bar, the time labels and
 * the play icon. The download label's text doubles as the download state that download() branches
 * on, and records are looked up by the hash code of the lesson's audio URL. Previous, next and
 * end-of-track looping move through an online or offline lesson list, and loopNextAudio rewrites
 * name, lessonId and audioUrl before playing the chosen entry.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.woblog.android.downloader.DownloadService;
import cn.woblog.android.downloader.callback.DownloadListener;
import cn.woblog.android.downloader.domain.DownloadInfo;
import cn.woblog.android.downloader.exception.DownloadException;

import com.chenantao.autolayout.AutoLinearLayout;
import com.chenantao.autolayout.AutoRelativeLayout;
import com.easefun.polyv.mediasdk.player.IMediaPlayer;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.audioPlay.Player;
import com.garnonex.facetoface.audioPlay.SoundService;
import com.garnonex.facetoface.audioPlay.db.CacheFileInfo;
import com.garnonex.facetoface.audioPlay.db.CacheFileInfoDao;
import com.garnonex.facetoface.audioPlay.db.MusicPlayInfoListDao;
import com.garnonex.facetoface.audioPlay.utils.AESUtils;
import com.garnonex.facetoface.audioPlay.utils.Constants;
import com.garnonex.facetoface.audioPlay.utils.ProxyFileUtils;
import com.garnonex.facetoface.utils.CommTelShare;
import com.garnonex.facetoface.utils.NetWorkUtils;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;
import com.garnonex.facetoface.utils.volley.VolleyManager;
import com.garnonex.facetoface.widget.MyProgressDialog;

import java.io.File;
import java.net.URI;
import java.util.LinkedList;

import org.json.JSONObject;

public class AudioPlayActivity extends AppCompatActivity {
    @BindView(R.id.iv_common_back) ImageView ivCommonBack;
    @BindView(R.id.tv_common_title) TextView tvCommonTitle;
    @BindView(R.id.tv_common_right) TextView tvCommonRight;

    @BindView(R.id.activity_voice_play)
    AutoRelativeLayout activityVoicePlay;
    @BindView(R.id.iv_voice_logo)
    ImageView ivVoiceLogo;
    @BindView(R.id.tv_voice_title)
    TextView tvVoiceTitle;
    @BindView(R.id.all_ppt)
    AutoLinearLayout allPPT;
    @BindView(R.id.iv_voice_ppt)
    ImageView ivVoicePPT;
    @BindView(R.id.all_download)
    AutoLinearLayout allDownload;
    @BindView(R.id.iv_voice_download)
    ImageView ivVoiceDownload;
    @BindView(R.id.all_share)
    AutoLinearLayout allShare;
    @BindView(R.id.iv_voice_share)
    ImageView ivVoiceShare;
    @BindView(R.id.iv_voice_left)
    ImageView ivVoiceLeft;
    @BindView(R.id.iv_voice_right)
    ImageView ivVoiceRight;
    @BindView(R.id.tv_voice_peoplestudy)
    TextView tvVoicePeoplestudy;
    /**
     * These five views are looked up by findViewById in initView rather than bound, so they are
     * set before initData runs.
     */
    TextView tvAudioDownload;
    TextView tvVoiceStart;
    TextView tvVoiceFinsh;
    SeekBar audioSeekBar;
    ImageView ivVoicePlay;
    /**
     * Same object as the activity, kept so the anonymous listeners below can pass it to toasts,
     * intents and SPUtils.
     */
    Context context = this;
    /**
     * Key for the current track: compared with Player's play name and used for DAO lookups, the
     * download path and the handout lookup.
     */
    String name;
    String audioUrl;
    String pdfUrl;
    String frontUrl;
    /*** 1:未报名 2:已报名 ***/
    int flags;
    String classname;
    String type;
    int courseId; //报名科目id
    int lessonId; //课程id
    /**
     * True while the user drags the seek bar, so the loading listener stops moving the thumb under
     * the finger.
     */
    boolean status_dragging;
    String lessonTitle;
    /**
     * Index of the current track in the last list scanned by setAudioFrontOrNext or audioLoop, and
     * -1 until one of them finds it.
     */
    int position = -1;
    String endTime; //科目结束时间
    private MyProgressDialog dialog;

    protected int getLayoutId() {
        return R.layout.activity_voice_play;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        dialog = new MyProgressDialog(this);
        dialog.setMsg("音频加载中...");
        initView();
        initData(getIntent());
    }

    /**
     * The right-hand title text becomes the "播放列表" button that playList handles.
     */
    protected void initView() {
        tvVoiceStart = findViewById(R.id.tv_voice_start);
        tvVoiceFinsh = findViewById(R.id.tv_voice_finsh);
        audioSeekBar = findViewById(R.id.seek_bar_voice);
        ivVoicePlay = findViewById(R.id.iv_voice_play);
        tvAudioDownload = findViewById(R.id.tv_audio_download);
        tvCommonTitle.setVisibility(View.GONE);
        tvCommonRight.setVisibility(View.VISIBLE);
        tvCommonRight.setText("播放列表");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData(intent);
    }

    /**
     * Missing extras fall back to flags 1 and ids 0. A courseId of 0 or a lessonId of 0 later
     * blocks the completion report in the seek bar listener.
     */
    protected void initData(Intent intent) {
        audioUrl = intent.getStringExtra("audioUrl");
        flags = intent.getIntExtra("flags", 1);
        classname = intent.getStringExtra("classname");
        type = intent.getStringExtra("type");
        courseId = intent.getIntExtra("courseId", 0);
        SPUtils.putData(context, "UserInfo", "courseId", courseId);
        lessonId = intent.getIntExtra("lessonId", 0);
        lessonTitle = intent.getStringExtra("lessonTitle");
        endTime = intent.getStringExtra("endTime");
        // The file name derived from the URL becomes the identity of the track for the rest of the
        // screen.
        name = ProxyFileUtils.getValidFileName(URI.create(audioUrl));
        if (!TextUtils.isEmpty(lessonTitle)) {
            tvVoiceTitle.setText(lessonTitle);
        }
        // A locally cached logo at LOGO_PATH + classname + ".jpg" is used first, and otherwise the
        // "logo" extra is loaded with the loading image as placeholder. Exceptions are only
        // printed, so a logo failure never stops setup.
        try {
            String path = Constants.LOGO_PATH + classname + ".jpg";
            File file = new File(path);
            Bitmap bm;
            if (file.exists()) {
                bm = BitmapFactory.decodeFile(path);
                if (bm != null)
                    ivVoiceLogo.setImageBitmap(bm);
            } else {
                VolleyManager.newInstance().ImageLoaderRequest(ivVoiceLogo,
                        intent.getStringExtra("logo"), R.mipmap.list_loading, R.mipmap.list_loading);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If Player already holds this track, it is resumed in place rather than restarted, which
        // keeps its current position. Otherwise the loading dialog is shown, the time and bar are
        // reset, and SoundService gets MSG 1 for the new URL.
        if (!TextUtils.isEmpty(Player.getAudioPlayer().getPlayName())
                && name.equals(Player.getAudioPlayer().getPlayName())) {
            if (!Player.getAudioPlayer().getPlayer().isPlaying()) {
                Player.getAudioPlayer().play();
            }
            ivVoicePlay.setImageResource(R.mipmap.audio_pasuse);
        } else {
            dialog.setMsg("音频加载中...");
            dialog.show();
            tvVoiceStart.setText("00:00");
            audioSeekBar.setProgress(0);
            playAudio(audioUrl, 1, flags);
        }
        // The listeners are installed on every initData call, including from onNewIntent, so they
        // always refer to this screen's views.
        if (audioSeekBar != null && Player.getAudioPlayer() != null) {
            audioSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);
            audioSeekBar.setSecondaryProgress(Player.getAudioPlayer().getBuffer());
            Player.getAudioPlayer().setOnLoadingUpdateListener(new Player.OnLoadingUpdateListener() {
                @Override
                public void onLoadingUpdateListener() {
                    // The update is moved to the UI thread because it touches views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (Player.getAudioPlayer().getPlayer() != null) {
                                audioSeekBar.setSecondaryProgress(Player.getAudioPlayer().getBuffer());
                                int currentPosition = (int) Player.getAudioPlayer().getPlayer().getCurrentPosition();
                                // getTime is given whole seconds, hence the division of the
                                // millisecond values by 1000.
                                if (tvVoiceStart != null) tvVoiceStart.setText(ProxyFileUtils.getTime(currentPosition / 1000));
                                int duration = (int) Player.getAudioPlayer().getPlayer().getDuration();
                                if (tvVoiceFinsh != null) tvVoiceFinsh.setText(ProxyFileUtils.getTime(duration / 1000));
                                if (!status_dragging) {
                                    if (currentPosition > 0 && duration > 0) {
                                        // The thumb is scaled to the bar's range. For example, a
                                        // max of 100, a position of 30000 ms and a duration of
                                        // 120000 ms give 100 * 30000 / 120000 = 25.
                                        long l = audioSeekBar.getMax() * currentPosition / duration;
                                        audioSeekBar.setProgress((int) l);
                                    } else {
                                        audioSeekBar.setProgress(0);
                                    }
                                }
                            }
                            // The first loading update also closes the "音频加载中..." dialog shown
                            // when playback was requested.
                            if (dialog != null && dialog.isShowing()) dialog.dismiss();
                        }
                    });
                }
            });
            Player.getAudioPlayer().setOnPlatStateListener(new Player.OnPlatStateListener() {
                @Override
                public void onPlatStateListener(boolean complet, boolean isError, boolean Bufferling) {
                    if (dialog != null && dialog.isShowing()) dialog.dismiss();
                    if (!complet && isError) {
                        UIHelper.ToastMessage(context, "播放出现错误,请退出重试哦~");
                        if (ivVoicePlay != null) ivVoicePlay.setImageResource(R.mipmap.audio_play_2);
                    } else {
                        if (complet) {
                            if (ivVoicePlay != null) ivVoicePlay.setImageResource(R.mipmap.audio_pasuse);
                        } else {
                            if (ivVoicePlay != null) ivVoicePlay.setImageResource(R.mipmap.audio_play_2);
                        }
                    }
                }
            });
        }
        // An existing downloader record for this lesson restores the percentage and reattaches the
        // listener. For example, progress 512 and size 2048 give (int)(0.25 * 100) = 25%.
        if (tvAudioDownload != null && Player.getAudioPlayer() != null && !TextUtils.isEmpty(name)) {
            DownloadInfo info = DownloadService.downloadManager
                    .getDownloadById(MusicPlayInfoListDao.getInstance().getAudioUrl(name).hashCode());
            if (info != null) {
                tvAudioDownload.setText((int) ((float) info.getProgress() / info.getSize() * 100) + "%");
                downloadClick(info, name);
            }
        }
        // Recomputing the label here overwrites the percentage written just above whenever name is
        // set.
        if (!TextUtils.isEmpty(name)) {
            setDataToDate();
        }
    }

    /**
     * Sets the label that download() reads back. It shows "已下载" only when the cached record's
     * learn number equals the current uid and the stored file size is non-zero, "暂停" when
     * ProxyFileUtils reports a partial download, and "下载" otherwise, including when no cache
     * record exists.
     */
    private void setDataToDate() {
        CacheFileInfo info = CacheFileInfoDao.getInstance().getDownloadInfo(name);
        if (info != null) {
            if (info.getLearn_num() == SPUtils.getUid(context) && CacheFileInfoDao.getInstance().getFileSize(name) != 0) {
                tvAudioDownload.setText("已下载");
            } else if (ProxyFileUtils.isDownload(name)) {
                tvAudioDownload.setText("暂停");
            } else {
                tvAudioDownload.setText("下载");
            }
        } else {
            tvAudioDownload.setText("下载");
        }
    }

    @OnClick(R.id.iv_common_back)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_common_right)
    void playList() {
        Intent intent = new Intent(context, AudioListActivity.class);
        intent.putExtra("flags", flags);
        if (type == null) {
            intent.putExtra("type", "audio_list");
        } else {
            intent.putExtra("type", type);
        }
        intent.putExtra("cname",classname);
        startActivity(intent);
    }

    @OnClick(R.id.iv_voice_play)
    void play() {
        if (Player.getAudioPlayer() != null && Player.getAudioPlayer().getPlayer() != null) {
            playAudio(audioUrl, 2, flags);
        } else {
            playAudio(audioUrl, 1, flags);
        }
    }

    @OnClick(R.id.all_download)
    void download() {
        // Downloading is only offered when flags is 2, and every other value gets the enrol-first
        // toast.
        if (flags == 2) {
            if (tvAudioDownload.getText().equals("已下载")) {
                UIHelper.ToastMessage(context,"已下载");
            } else if (tvAudioDownload.getText().equals("暂停")
                    || tvAudioDownload.getText().equals("下载")) {
                // In the "暂停" state the existing record and the partial file are dropped first, so
                // the download restarts from zero rather than resuming.
                if (tvAudioDownload.getText().equals("暂停")) {
                    DownloadInfo info = DownloadService.downloadManager
                            .getDownloadById(MusicPlayInfoListDao.getInstance().getAudioUrl(name).hashCode());
                    if (info != null){
                        DownloadService.downloadManager.remove(info);
                        ProxyFileUtils.deleteFile(name);
                    }
                    UIHelper.ToastMessage(this,"重新开始下载",1000);
                }else {
                    UIHelper.ToastMessage(this,"开始下载",1000);
                }
                tvAudioDownload.setText("0%");
                DownloadInfo info = DownloadService.downloadManager
                        .getDownloadById(MusicPlayInfoListDao.getInstance().getAudioUrl(name).hashCode());
                // A new record is saved to Constants.DOWNLOAD_PATH + name, and a cache row is
                // written with size 0. onDownloadSuccess later fills in the real size, which is
                // what makes setDataToDate show "已下载".
                if (info == null) {
                    info = new DownloadInfo.Builder()
                            .setUrl(MusicPlayInfoListDao.getInstance().getAudioUrl(name))
                            .setPath(Constants.DOWNLOAD_PATH + name)
                            .build();
                    DownloadService.downloadManager.download(info);
                    CacheFileInfoDao.getInstance().insertOrUpdate(name, 0,
                            MusicPlayInfoListDao.getInstance().getAudioUrl(name), classname,
                            MusicPlayInfoListDao.getInstance().getLessonTitle(name), endTime, SPUtils.getUid(context), 1);
                }
                // The listener is attached to whichever record was found or created.
                downloadClick(info, name);
            }
        } else {
            UIHelper.ToastMessage(context, "报名后在学习中心下载哦~");
        }

    }

    /**
     * Each callback checks the track name against Player's play name, because the user may have
     * moved to another lesson while the download runs. Only then are the label changes made, and
     * they are skipped when the label view is gone.
     */
    private void downloadClick(DownloadInfo info, final String name) {
        info.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloading(long finished, long total) {
                String fileName = Player.getAudioPlayer().getPlayName();
                if (!TextUtils.isEmpty(fileName) && fileName.equals(name)) {
                    if (tvAudioDownload != null)
                        tvAudioDownload.setText((int) ((float) finished / total * 100) + "%");
                }
            }

            @Override
            public void onDownloadSuccess() {
                String fileName = Player.getAudioPlayer().getPlayName();
                if (!TextUtils.isEmpty(fileName) && fileName.equals(name)) {
                    if (tvAudioDownload != null) tvAudioDownload.setText("已下载");
                }
                // The stored size lets setDataToDate recognise the file as complete. The
                // downloader's own record is deleted afterwards, so the completed state is read
                // from CacheFileInfoDao.
                CacheFileInfoDao.getInstance().upateFileSize(name, (int) info.getSize());
                AESUtils.setAesFile(name);
                DownloadService.downloadManager.getDownloadDBController().delete(info);
            }

            @Override
            public void onDownloadFailed(DownloadException e) {
                // On failure for the shown lesson, the record and partial file are removed and the
                // label becomes "暂停". The next tap therefore takes the restart branch of
                // download().
                String fileName = Player.getAudioPlayer().getPlayName();
                if (!TextUtils.isEmpty(fileName) && fileName.equals(name)) {
                    DownloadInfo info = DownloadService.downloadManager
                            .getDownloadById(MusicPlayInfoListDao.getInstance().getAudioUrl(name).hashCode());
                    if (info != null) {
                        DownloadService.downloadManager.getDownloadDBController().
                                delete(info);
                        DownloadService.downloadManager.remove(info);
                        ProxyFileUtils.deleteFile(name);
                    }
                    if (tvAudioDownload != null) tvAudioDownload.setText("暂停");
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onWaited() {

            }

            @Override
            public void onPaused() {

            }

            @Override
            public void onRemoved() {

            }
        });
    }

    /**
     * Every playback command in this screen goes to SoundService through the MSG, audioUrl and
     * flags extras. The only direct call on the player is the resume in initData.
     */
    private void playAudio(String url, int msg, int flags) {
        Intent intent = new Intent(context, SoundService.class);
        intent.putExtra("MSG", msg);
        intent.putExtra("audioUrl", url);
        intent.putExtra("flags", flags);
        startService(intent);
    }

    @OnClick(R.id.iv_voice_left)
    void frontMusic() {
        setAudioFrontOrNext(1);
    }

    @OnClick(R.id.iv_voice_right)
    void nextMusic() {
        setAudioFrontOrNext(2);
    }

    /**
     * An i of 1 moves to the previous lesson and 2 moves to the next. The list comes from
     * MusicPlayInfoListDao when online and from the downloaded files in CacheFileInfoDao when
     * offline. If no entry's decoded file name matches the playing track, nothing happens.
     */
    private void setAudioFrontOrNext(int i) {
        LinkedList<CacheFileInfo> list = null;
        if (NetWorkUtils.isConnected(context)) {
            MusicPlayInfoListDao dao = new MusicPlayInfoListDao();
            list = dao.getDownloadFiles();
        } else {
            CacheFileInfoDao dao1 = new CacheFileInfoDao();
            list = dao1.getDownloadFiles();
        }
        if (list.size() != 0) {
            for (int j = 0; j < list.size(); j++) {
                String currentPlayFileName = Player.getAudioPlayer().getPlayName();
                String listFileName = ProxyFileUtils.decode(list.get(j).getFileName());
                if (!TextUtils.isEmpty(currentPlayFileName) && !TextUtils.isEmpty(listFileName) && currentPlayFileName.equals(listFileName)) {
                    position = j;
                    // Boundaries stop with a toast instead of wrapping. For example, with 3
                    // entries and the current track at index 2, next shows "当前已经是最后一课", and
                    // previous plays index 1.
                    if (position == 0 && i == 1) {
                        UIHelper.ToastMessage(context, "当前已经是第一课");
                        if (dialog != null && dialog.isShowing()) dialog.dismiss();
                        return;
                    } else if (position == list.size() - 1 && i == 2) {
                        UIHelper.ToastMessage(context, "当前已经是最后一课");
                        if (dialog != null && dialog.isShowing()) dialog.dismiss();
                        return;
                    }
                    if (i == 1) {
                        position -= 1;
                    }
                    else {
                        position += 1;
                    }
                    loopNextAudio(position, list);
                    return;
                }
            }
        }
    }

    @OnClick(R.id.all_share)
    void share() {
        CommTelShare.showShare(this, name, "", "", R.id.activity_voice_play, "", null);
    }

    @OnClick(R.id.all_ppt)
    void ppt() {
        pdfUrl = MusicPlayInfoListDao.getInstance().getPDFUrl(name);
        // A null URL or the literal "[]" is treated as a lesson without a handout.
        if (pdfUrl != null && !pdfUrl.equals("[]")) {
            Intent intent = new Intent(context, PDFActivity.class);
            intent.putExtra("fileName", name);
            intent.putExtra("pdfUrl", pdfUrl);
            startActivity(intent);
        } else {
            UIHelper.ToastMessage(context, "本节课无讲义");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Always returns true, so every key press is consumed here. Back finishes the screen, the
        // volume keys adjust the music stream with the system volume UI, and other keys do
        // nothing.
        AudioManager am = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (am != null)
                    am.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (am != null)
                    am.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
        }
        return true;
    }

    /**
     * Reports the lesson as studied by sending uid, token, course, lesson and app version as query
     * parameters. The response is not used.
     */
    private void postFinshPlay() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("https://api.example/index.php/index/study/setpace")
                .append("?uid=")
                .append(SPUtils.getUid(context))
                .append("&token=")
                .append(SPUtils.getToken(context))
                .append("&course=")
                .append(courseId)
                .append("&course_lesson=")
                .append(lessonId)
                .append("&version=")
                .append(UIHelper.getVerson(context));
        BasePostjsonRequest request = new BasePostjsonRequest(context, "aaa", buffer.toString()) {
            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int i) {

            }
        };
        request.postjsonRequest();
    }

    /**
     * The playing track is located in the same online or offline list used by setAudioFrontOrNext.
     * A single lesson is not repeated and only gets the play icon. The last of several wraps to
     * index 0, and any other track advances by one. For example, with 3 entries, index 2 wraps to
     * 0 and index 1 goes to 2.
     */
    private void audioLoop() {
        String currentPlayFileName = Player.getAudioPlayer().getPlayName();
        /*** 获取音频文件列表 ***/
        LinkedList<CacheFileInfo> list = null;
        if (NetWorkUtils.isConnected(context)) {
            MusicPlayInfoListDao dao = new MusicPlayInfoListDao();
            list = dao.getDownloadFiles();
        } else {
            CacheFileInfoDao dao1 = new CacheFileInfoDao();
            list = dao1.getDownloadFiles();
        }
        if (list.size() != 0) {
            for (int j = 0; j < list.size(); j++) {
                String listFileName = ProxyFileUtils.decode(list.get(j).getFileName());
                if (currentPlayFileName.equals(listFileName)) {
                    position = j;
                    if (list.size() == 1 && position == 0) {
                        /*** 只有一节课时不循环播放 ***/
                        if (ivVoicePlay != null)
                            ivVoicePlay.setImageResource(R.mipmap.audio_play_2);
                    } else if (list.size() > 1 && list.size() == position + 1) {
                        position = 0;
                        loopNextAudio(0, list);
                    } else if (list.size() > 1 && list.size() != position) {
                        position += 1;
                        loopNextAudio(position, list);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Shows the loading dialog unless the screen is finishing and resets the time and bar. It then
     * switches name, lessonId, title and download label to the chosen entry before sending MSG 1
     * for its URL, and audioUrl is only replaced when the entry has one.
     */
    private void loopNextAudio(int position, LinkedList<CacheFileInfo> list) {
        if (dialog != null && !dialog.isShowing() && !isFinishing()) dialog.show();
        if (tvVoiceStart != null) {
            tvVoiceStart.setText("00:00");
        }
        if (audioSeekBar != null) {
            audioSeekBar.setProgress(0);
        }
        name = list.get(position).getFileName();
        // lessonId comes from getLearnNum for the new name, so the completion report refers to the
        // lesson actually playing.
        lessonId = MusicPlayInfoListDao.getInstance().getLearnNum(name);
        if (tvVoiceTitle != null)
            tvVoiceTitle.setText(list.get(position).getLessonTitle());
        setDataToDate();
        frontUrl = list.get(position).getAudioUrl();
        if (frontUrl != null) {
            audioUrl = frontUrl;
            playAudio(frontUrl, 1, flags);
        }
    }

    /**
     * Seeks once the drag ends. During the drag only the time label is previewed.
     */
    SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        int pro;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Changes made by the loading listener arrive with fromUser false and are ignored, so
            // only the user's drag sets the dragging flag.
            if (!fromUser) {
                return;
            }
            status_dragging = true;
            pro = progress;
            if (Player.getAudioPlayer() != null && Player.getAudioPlayer().getPlayer() != null) {
                // The completion listener that drives audioLoop is installed here, on each user
                // drag.
                Player.getAudioPlayer().getPlayer().setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(IMediaPlayer iMediaPlayer) {
                        audioLoop();
                    }
                });
                if (tvVoiceStart != null && progress > 0) {
                    // Converts bar progress back to milliseconds. For example, a duration of
                    // 200000 ms, progress 50 and max 100 give 100000 ms, shown as getTime(100).
                    int ms = (int) (Player.getAudioPlayer().getPlayer().getDuration() * progress / seekBar.getMax());
                    tvVoiceStart.setText(ProxyFileUtils.getTime(ms / 1000));
                }
            }
            // The studied report is sent only when online, with known course and lesson ids, for
            // an enrolled user (flags 2), and when the drag passes through exactly 97.
            if (NetWorkUtils.isConnected(context) && progress == 97 && courseId != 0 && lessonId != 0 && flags == 2) {
                postFinshPlay();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (!seekBar.isSelected()) {
                seekBar.setSelected(true);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (seekBar.isSelected()) {
                seekBar.setSelected(false);
            }
            if (!isFinishing() && Player.getAudioPlayer() != null && Player.getAudioPlayer().getPlayer() != null) {
                // Same progress-to-milliseconds conversion as the preview. The flag is cleared
                // only after seekTo, so loading updates take over the thumb from the new position.
                int ms = (int) (Player.getAudioPlayer().getPlayer().getDuration() * seekBar.getProgress() / seekBar.getMax());
                Player.getAudioPlayer().seekTo(ms);
            }
            status_dragging = false;
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared here, before the screen below resumes: MainActivity's mini bar sets its own
        // state listener in onResume, which runs before this screen's onDestroy.
        if (isFinishing() && Player.getAudioPlayer() != null)
            Player.getAudioPlayer().setOnPlatStateListener(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Player.getAudioPlayer() != null) {
            if (audioSeekBar != null)
                audioSeekBar.setOnSeekBarChangeListener(null);
            Player.getAudioPlayer().setOnLoadingUpdateListener(null);
        }
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

}
