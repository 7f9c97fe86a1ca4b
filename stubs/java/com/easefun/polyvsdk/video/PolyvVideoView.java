// Stand-in for the Polyv VOD SDK's PolyvVideoView (laid out from XML). The player is a renderer: this
// plain view decodes nothing. It keeps a play state, a position and a duration, and reports to the
// listeners that the app sets, on the main Looper through a Handler (so Robolectric's looper runs it):
// - setVid(vid, bitrate, mustFromLocal) takes the vid's downloaded file when there is one (see
//   PolyvSDKClient; bitrate 0 takes any bitrate), else, unless mustFromLocal, its media on the
//   stand-in backend, and plays it once prepared. setVid(vid) (older API) does the same with bitrate
//   0 and waits for start().
// - The duration is 0 until prepared, then the length of the source (the file's size, or what the
//   backend answers) at a nominal 8 kbit/s, a byte a millisecond, so that the backend's small media
//   files last seconds.
// - Prepared: onPrepared of both APIs, then (new API) start(), from the position saved for the vid
//   when setAutoContinue(true). start() lets the position advance with the clock; reaching the
//   duration fires completion (both APIs); release() saves a position reached mid-video.
// - Errors: onVideoPlayError(NOT_LOCAL_VIDEO) when mustFromLocal finds no file; onError when the
//   source can't be read (both APIs).
// - Volume is the media stream's, brightness the window's, both 0-100. With setNeedGestureDetector
//   (true) a tap fires the click listener, a horizontal drag the swipe listeners, a vertical drag on
//   the left or right half the left or right up/down listeners, as callback(start, end).
// - The media controller (the app drives it itself), advertisements, teaser, questions, subtitles,
//   preload, marquee, status codes and layout modes are accepted and not shown.
package com.easefun.polyvsdk.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.easefun.polyv.mediasdk.player.IMediaPlayer;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.easefun.polyvsdk.ijk.OnPreparedListener;
import com.easefun.polyvsdk.marquee.PolyvMarqueeItem;
import com.easefun.polyvsdk.marquee.PolyvMarqueeView;
import com.easefun.polyvsdk.util.PolyvVideoProgressDatabaseUtil;
import stubsupport.HttpFetch;

import java.io.File;
import java.io.IOException;

public class PolyvVideoView extends PolyvVideoViewListenerEvent {
    private static final int IDLE = 0, PREPARING = 1, PREPARED = 2, PLAYING = 3, PAUSED = 4, COMPLETED = 5, ERROR = 6;
    // No drag, a horizontal one, a vertical one on the left half, one on the right half.
    private static final int NONE = 0, HORIZONTAL = 1, LEFT = 2, RIGHT = 3;

    private int state = IDLE;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    // The player that the older API's listeners get.
    private final IMediaPlayer player = new IMediaPlayer() {
        @Override
        public void start() {
            PolyvVideoView.this.start();
        }

        @Override
        public boolean isPlaying() {
            return state == PLAYING;
        }
    };
    private final GestureDetector gestures = new GestureDetector(getContext(), new Gestures());
    // Counts setVid and release calls, so that a source read for an older one is dropped.
    private int generation;
    private String vid;
    private boolean local;
    private int duration;
    private int position;
    private long playingSince;
    private boolean autoContinue;
    private boolean needGesture;
    private int drag = NONE;
    private boolean dragForward;
    private View bufferingIndicator;
    private OnPreparedListener ijkPreparedListener;
    private IMediaPlayer.OnErrorListener ijkErrorListener;
    private IjkVideoView.OnPlayPauseListener playPauseListener;

    public PolyvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVid(String vid) {
        load(vid, 0, false, false);
    }

    public void setVid(String vid, int bitrate, boolean mustFromLocal) {
        load(vid, bitrate, mustFromLocal, true);
    }

    private void load(String vid, int bitrate, boolean mustFromLocal, boolean autoPlay) {
        release();
        this.vid = vid;
        state = PREPARING;
        show(bufferingIndicator, true);
        final int run = generation;
        File file = null;
        for (int b = bitrate == 0 ? 3 : bitrate; file == null && b >= bitrate; b--) {
            File candidate = PolyvSDKClient.getInstance().localFile(vid, b);
            file = candidate != null && candidate.isFile() ? candidate : null;
        }
        if (file == null && mustFromLocal) {
            handler.post(() -> {
                if (run == generation) {
                    fail(PolyvPlayErrorReason.NOT_LOCAL_VIDEO);
                }
            });
            return;
        }
        final File source = file;
        new Thread(() -> {
            long bytes = -1;
            try {
                bytes = source != null ? source.length() : HttpFetch.length(PolyvSDKClient.mediaUrl(vid, bitrate));
            } catch (IOException e) {
                Log.w("PolyvVideoView", "source of " + vid + " not read", e);
            }
            long length = bytes;
            handler.post(() -> {
                if (run == generation) {
                    prepared(length, source != null, autoPlay);
                }
            });
        }, "polyv-video-source").start();
    }

    private void prepared(long bytes, boolean fromFile, boolean autoPlay) {
        if (bytes < 0) {
            fail(0);
            return;
        }
        show(bufferingIndicator, false);
        local = fromFile;
        duration = (int) Math.min(Integer.MAX_VALUE, bytes);
        int saved = PolyvVideoProgressDatabaseUtil.getVideoProgress(vid);
        position = autoContinue && saved < duration ? saved : 0;
        state = PREPARED;
        if (preparedListener != null) {
            preparedListener.onPrepared();
        }
        if (ijkPreparedListener != null) {
            ijkPreparedListener.onPrepared(player);
        }
        if (autoPlay) {
            start();
        }
    }

    // reason 0: the source could not be read.
    private void fail(int reason) {
        show(bufferingIndicator, false);
        state = ERROR;
        if (reason != 0 && videoPlayErrorListener != null) {
            videoPlayErrorListener.onVideoPlayError(reason);
        }
        if (reason == 0 && errorListener != null) {
            errorListener.onError();
        }
        if (ijkErrorListener != null) {
            ijkErrorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, reason);
        }
    }

    public void start() {
        if (state != PREPARED && state != PAUSED && state != COMPLETED) {
            return;
        }
        if (position >= duration) {
            position = 0;
        }
        state = PLAYING;
        playingSince = SystemClock.uptimeMillis();
        handler.postDelayed(completion, duration - position);
        if (playPauseListener != null) {
            playPauseListener.onPlay();
        }
    }

    public void pause() {
        if (state != PLAYING) {
            return;
        }
        position = getCurrentPosition();
        handler.removeCallbacks(completion);
        state = PAUSED;
        if (playPauseListener != null) {
            playPauseListener.onPause();
        }
    }

    public void seekTo(int msec) {
        if (!isInPlaybackState()) {
            return;
        }
        position = Math.max(0, Math.min(msec, duration));
        if (state == PLAYING) {
            playingSince = SystemClock.uptimeMillis();
            handler.removeCallbacks(completion);
            handler.postDelayed(completion, duration - position);
        }
    }

    private void complete() {
        position = duration;
        state = COMPLETED;
        if (completionListener != null) {
            completionListener.onCompletion();
        }
        if (playPauseListener != null) {
            playPauseListener.onCompletion();
        }
    }

    public void release() {
        if (state == PLAYING || state == PAUSED) {
            PolyvVideoProgressDatabaseUtil.saveVideoProgress(vid, getCurrentPosition());
        }
        handler.removeCallbacks(completion);
        generation++;
        state = IDLE;
        position = 0;
        duration = 0;
        show(bufferingIndicator, false);
    }

    public void destroy() {
        release();
    }

    /** Pauses; true if it was playing. */
    public boolean onActivityStop() {
        boolean playing = state == PLAYING;
        pause();
        return playing;
    }

    public void onActivityResume() {
        if (state == PAUSED) {
            start();
        }
    }

    public int getCurrentPosition() {
        return state == PLAYING ? (int) Math.min(duration, position + SystemClock.uptimeMillis() - playingSince) : position;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isInPlaybackState() {
        return state >= PREPARED && state <= COMPLETED;
    }

    public boolean isCompletedState() {
        return state == COMPLETED;
    }

    public boolean isExceptionCompleted() {
        return state == ERROR;
    }

    public boolean isLocalPlay() {
        return local;
    }

    public int getVolume() {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        return Math.round(audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 100f
                / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    }

    public void setVolume(int volume) {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC,
                Math.round(volume * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100f), 0);
    }

    /** The window's brightness, or the system's while the window sets none. */
    public int getBrightness(Activity activity) {
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        if (brightness < 0) {
            return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) * 100 / 255;
        }
        return Math.round(brightness * 100);
    }

    public void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.screenBrightness = brightness / 100f;
        activity.getWindow().setAttributes(attributes);
    }

    public void setMediaController(PolyvBaseMediaController controller) {
    }

    public void setPlayerBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setMediaBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setAutoContinue(boolean autoContinue) {
        this.autoContinue = autoContinue;
    }

    public void setNeedGestureDetector(boolean needGesture) {
        this.needGesture = needGesture;
    }

    /** Ends a drag half done, without its end callback. */
    public void clearGestureInfo() {
        drag = NONE;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        ijkPreparedListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        ijkErrorListener = listener;
    }

    public void setOnPlayPauseListener(IjkVideoView.OnPlayPauseListener listener) {
        playPauseListener = listener;
    }

    public void setOnVideoStatusListener(IjkVideoView.OnVideoStatusListener listener) {
    }

    public void setMarqueeView(PolyvMarqueeView marqueeView, PolyvMarqueeItem item) {
    }

    public void setOpenMarquee(boolean open) {
    }

    public void setOpenAd(boolean open) {
    }

    public void setOpenTeaser(boolean open) {
    }

    public void setOpenQuestion(boolean open) {
    }

    public void setOpenSRT(boolean open) {
    }

    public void setOpenPreload(boolean open, int seconds) {
    }

    public void setVideoLayout(int layout) {
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!needGesture) {
            return super.onTouchEvent(event);
        }
        gestures.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && drag != NONE) {
            fireDrag(false, true);
            drag = NONE;
        }
        return true;
    }

    private void fireDrag(boolean start, boolean end) {
        if (drag == HORIZONTAL && dragForward && gestureSwipeRightListener != null) {
            gestureSwipeRightListener.callback(start, end);
        }
        if (drag == HORIZONTAL && !dragForward && gestureSwipeLeftListener != null) {
            gestureSwipeLeftListener.callback(start, end);
        }
        if (drag == LEFT && dragForward && gestureLeftUpListener != null) {
            gestureLeftUpListener.callback(start, end);
        }
        if (drag == LEFT && !dragForward && gestureLeftDownListener != null) {
            gestureLeftDownListener.callback(start, end);
        }
        if (drag == RIGHT && dragForward && gestureRightUpListener != null) {
            gestureRightUpListener.callback(start, end);
        }
        if (drag == RIGHT && !dragForward && gestureRightDownListener != null) {
            gestureRightDownListener.callback(start, end);
        }
    }

    private class Gestures extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (gestureClickListener != null) {
                gestureClickListener.callback(true, true);
            }
            return true;
        }

        // Forward is rightwards for a horizontal drag, upwards for a vertical one.
        @Override
        public boolean onScroll(MotionEvent down, MotionEvent now, float dx, float dy) {
            boolean start = drag == NONE;
            if (start) {
                drag = Math.abs(dx) > Math.abs(dy) ? HORIZONTAL : now.getX() < getWidth() / 2f ? LEFT : RIGHT;
            }
            dragForward = drag == HORIZONTAL ? dx < 0 : dy > 0;
            fireDrag(start, false);
            return true;
        }
    }
}
