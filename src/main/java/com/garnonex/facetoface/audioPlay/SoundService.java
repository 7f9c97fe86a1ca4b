package com.garnonex.facetoface.audioPlay;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Plays the audio lessons through Player. Extra "MSG" 1 plays "audioUrl", 2 toggles pause and
 * resume. Stopping the service unloads the track.
 */
public class SoundService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Player player = Player.getAudioPlayer();
        int msg = intent == null ? 0 : intent.getIntExtra("MSG", 0);
        if (msg == 1) {
            player.playUrl(this, intent.getStringExtra("audioUrl"));
        } else if (msg == 2 && player.getPlayer() != null) {
            if (player.getPlayer().isPlaying()) {
                player.pause();
            } else {
                player.play();
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Player.getAudioPlayer().stop();
        super.onDestroy();
    }
}
