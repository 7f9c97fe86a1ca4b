package com.garnonex.facetoface.audioPlay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.easefun.polyv.mediasdk.player.IMediaPlayer;
import com.easefun.polyv.mediasdk.player.IjkMediaPlayer;
import com.garnonex.facetoface.audioPlay.db.CacheFileInfoDao;
import com.garnonex.facetoface.audioPlay.utils.AESUtils;
import com.garnonex.facetoface.audioPlay.utils.Constants;
import com.garnonex.facetoface.audioPlay.utils.ProxyFileUtils;
import com.garnonex.facetoface.utils.CommTelShare;

import java.io.File;
import java.net.URI;

/**
 * The one audio player of the app, driven by SoundService. A track is known by its play name (the
 * file name of its URL); a finished download of it is played from the download folder, otherwise
 * the URL is streamed. The player and the play name are set and cleared together.
 */
public class Player implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener {
    private static final Player audioPlayer = new Player();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IjkMediaPlayer player;
    private String playName;
    private int buffer;
    private OnLoadingUpdateListener onLoadingUpdateListener;
    private OnPlatStateListener onPlatStateListener;

    /**
     * Progress ticks once a second while a track is loaded.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            loadingUpdate();
            handler.postDelayed(this, 1000);
        }
    };

    public interface OnLoadingUpdateListener {
        void onLoadingUpdateListener();
    }

    /**
     * play: the track is playing; isError: it failed; newTrack: it has just been prepared.
     */
    public interface OnPlatStateListener {
        void onPlatStateListener(boolean play, boolean isError, boolean newTrack);
    }

    public static Player getAudioPlayer() {
        return audioPlayer;
    }

    public IjkMediaPlayer getPlayer() {
        return player;
    }

    public String getPlayName() {
        return playName;
    }

    /** Buffered percent of the track. */
    public int getBuffer() {
        return buffer;
    }

    /** True while a track is loaded, playing or paused. */
    public boolean getIsPlay() {
        return player != null;
    }

    public void setOnLoadingUpdateListener(OnLoadingUpdateListener onLoadingUpdateListener) {
        this.onLoadingUpdateListener = onLoadingUpdateListener;
    }

    public void setOnPlatStateListener(OnPlatStateListener onPlatStateListener) {
        this.onPlatStateListener = onPlatStateListener;
    }

    /**
     * Loads and starts a track. The study time of the track being left is reported first, while
     * the old player still holds its position.
     */
    void playUrl(Context context, String url) {
        playName = ProxyFileUtils.getValidFileName(URI.create(url));
        CommTelShare.setLastAudioInfo(context, this);
        release();
        String source = url;
        buffer = 0;
        File cached = new File(Constants.DOWNLOAD_PATH + playName);
        if (CacheFileInfoDao.getInstance().getFileSize(playName) != 0 && cached.exists()) {
            File plain = new File(context.getCacheDir(), "audio_play");
            if (AESUtils.crypt(cached, plain)) {
                source = plain.getPath();
                buffer = 100;
            }
        }
        player = new IjkMediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        try {
            player.setDataSource(source);
            player.prepareAsync();
        } catch (Exception e) {
            onError(player, 1, 0);
        }
    }

    /** Resumes the loaded track. */
    public void play() {
        if (player != null) {
            player.start();
            state(true, false, false);
        }
    }

    void pause() {
        if (player != null) {
            player.pause();
            state(false, false, false);
        }
    }

    public void seekTo(int ms) {
        if (player != null) {
            player.seekTo(ms);
        }
    }

    /** Unloads the track; the player and the play name become null. */
    void stop() {
        release();
        playName = null;
    }

    private void release() {
        handler.removeCallbacks(tick);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        mp.start();
        state(true, false, true);
        handler.post(tick);
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        buffer = percent;
        loadingUpdate();
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        state(false, false, false);
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        state(false, true, false);
        return true;
    }

    private void loadingUpdate() {
        if (onLoadingUpdateListener != null) {
            onLoadingUpdateListener.onLoadingUpdateListener();
        }
    }

    private void state(boolean play, boolean isError, boolean newTrack) {
        if (onPlatStateListener != null) {
            onPlatStateListener.onPlatStateListener(play, isError, newTrack);
        }
    }
}
