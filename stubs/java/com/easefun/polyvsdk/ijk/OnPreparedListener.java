// Stand-in for the Polyv VOD SDK's ijk OnPreparedListener (older video-view API): the callback the
// app implements; the player it gets answers isPlaying for the view.
package com.easefun.polyvsdk.ijk;

import com.easefun.polyv.mediasdk.player.IMediaPlayer;

public interface OnPreparedListener {
    void onPrepared(IMediaPlayer mediaPlayer);
}
