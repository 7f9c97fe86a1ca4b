/*
 * Keeps one MediaPlayer at a time with a prepared flag: play() replaces the player, release()
 * drops it, and the getters read it only once it is prepared. The surface callbacks attach and
 * detach the display on their own, because the surface may appear after the player exists or
 * vanish before it is released. onActivityStop and onActivityResume work as a pair through
 * resumeOnStart.
 */
package com.garnonex.facetoface.aliyun;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * Video view for the lessons hosted on Aliyun VOD: a SurfaceView showing a platform MediaPlayer.
 * play() loads a URL or a local file and starts it once prepared; completion and errors go to the
 * listeners that VideoDispatcher sets.
 */
public class AliVideoPlayerView extends FrameLayout implements SurfaceHolder.Callback {
    private final SurfaceView surfaceView;
    private MediaPlayer player;
    /**
     * Set only in onPrepared and cleared by release; it guards every call that needs a prepared
     * player.
     */
    private boolean prepared;
    /**
     * True only between an onActivityStop that paused a playing video and the next
     * onActivityResume.
     */
    private boolean resumeOnStart;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private MediaPlayer.OnErrorListener onErrorListener;

    public AliVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(this);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    public void play(String path) {
        // Frees any earlier player and resets prepared, so a second play() never leaves two
        // players alive.
        release();
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mp.start();
            }
        });
        // The listeners are copied onto the new player here, so they must be set before play();
        // setting them afterwards affects only the next play().
        player.setOnCompletionListener(onCompletionListener);
        player.setOnErrorListener(onErrorListener);
        // When the surface does not exist yet, surfaceCreated attaches the display later.
        if (surfaceView.getHolder().getSurface().isValid()) {
            player.setDisplay(surfaceView.getHolder());
        }
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            onErrorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    /** Milliseconds played, 0 until prepared. */
    public int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    /** Milliseconds, 0 until prepared. */
    public int getDuration() {
        // VideoDispatcher.report picks this view over the Polyv one only when this is above 0, so
        // the 0 before preparation routes reports to the Polyv view.
        return prepared ? player.getDuration() : 0;
    }

    /** Pauses when the screen stops and remembers whether it was playing. */
    public void onActivityStop() {
        // A video the user had paused, or one still preparing, leaves this false, so it stays
        // paused on resume.
        resumeOnStart = prepared && player.isPlaying();
        if (resumeOnStart) {
            player.pause();
        }
    }

    public void onActivityResume() {
        if (resumeOnStart && prepared) {
            player.start();
        }
        // Cleared so that a second resume without a stop in between does not restart playback.
        resumeOnStart = false;
    }

    public void release() {
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
