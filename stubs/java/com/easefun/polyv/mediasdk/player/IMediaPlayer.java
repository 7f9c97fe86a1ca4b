// Stand-in for the Polyv media SDK's IMediaPlayer (ijk player interface): the calls the app makes on
// the player its listeners get, and the listener types that the app and IjkMediaPlayer use.
package com.easefun.polyv.mediasdk.player;

public interface IMediaPlayer {
    void start();

    boolean isPlaying();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mediaPlayer);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mediaPlayer, int percent);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mediaPlayer);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mediaPlayer, int what, int extra);
    }
}
