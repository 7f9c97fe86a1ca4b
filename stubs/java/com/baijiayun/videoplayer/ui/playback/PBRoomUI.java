// Stand-in for the BaijiaYun player's PBRoomUI (replay room entry points). The player is a renderer,
// so each entry point starts the stand-in VideoPlayActivity with what it was asked to play as
// extras; that screen shows them as text.
package com.baijiayun.videoplayer.ui.playback;

import android.content.Context;
import android.content.Intent;

import com.baijiayun.download.DownloadModel;
import com.baijiayun.videoplayer.ui.activity.VideoPlayActivity;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;

public class PBRoomUI {

    // The app passes null; nothing in the stand-in fails to enter.
    public interface OnEnterPBRoomFailedListener {
    }

    public static void enterPBRoom(Context context, String roomId, String token, String sessionId,
                                   VideoPlayerConfig config, OnEnterPBRoomFailedListener listener) {
        start(context, new Intent(context, VideoPlayActivity.class).putExtra("roomId", roomId)
                .putExtra("token", token).putExtra("sessionId", sessionId).putExtra("videoplayerConfig", config));
    }

    public static void startPlayVideo(Context context, long videoId, String token, VideoPlayerConfig config) {
        start(context, new Intent(context, VideoPlayActivity.class).putExtra("videoId", videoId)
                .putExtra("token", token).putExtra("videoplayerConfig", config));
    }

    public static void enterLocalPBRoom(Context context, DownloadModel video, DownloadModel signal,
                                        VideoPlayerConfig config) {
        start(context, new Intent(context, VideoPlayActivity.class).putExtra("videoDownloadModel", video)
                .putExtra("signalDownloadModel", signal).putExtra("isOffline", true)
                .putExtra("videoplayerConfig", config));
    }

    // The entry points take any Context, as the app hands them, so the Intent may start a task.
    private static void start(Context context, Intent intent) {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
