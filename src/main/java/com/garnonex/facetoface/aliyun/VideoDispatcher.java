package com.garnonex.facetoface.aliyun;

import android.app.Activity;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.garnonex.facetoface.utils.CommTelShare;
import com.garnonex.facetoface.utils.UIHelper;

/**
 * Chooses the player of a lesson. A lesson with a media_new id and play_source 0 or 1 is hosted on
 * Aliyun and plays in the AliVideoPlayerView (playMode 1 at the callers); every other lesson plays
 * in the PolyvVideoView (playMode 0).
 */
public final class VideoDispatcher {

    public static boolean playIfAli(Activity activity, AliVideoPlayerView aliView, PolyvVideoView videoView,
                                    String mediaNew, int playSource, int lessonId, int courseId, int uid,
                                    String token) {
        return playIfAli(activity, aliView, videoView, mediaNew, playSource, lessonId, courseId, uid, token, false);
    }

    /**
     * Plays an Aliyun lesson and returns true, or hides the Aliyun view and returns false. A
     * finished download of the video is played from the file; without one, mustFromLocal returns
     * false and otherwise the play URL is asked from the server. Completion reports the lesson as
     * studied to the end.
     */
    public static boolean playIfAli(final Activity activity, final AliVideoPlayerView aliView,
                                    final PolyvVideoView videoView, String mediaNew, int playSource,
                                    final int lessonId, final int courseId, final int uid, final String token,
                                    boolean mustFromLocal) {
        String vid = mediaNew == null ? "" : mediaNew.trim();
        String local = TextUtils.isEmpty(vid) ? null
                : AliDownloadHelper.resolveLocalFile(new AliDownloadHelper(activity).getSaveDir(), vid);
        if (TextUtils.isEmpty(vid) || (playSource != 0 && playSource != 1) || (mustFromLocal && local == null)) {
            aliView.release();
            aliView.setVisibility(View.GONE);
            return false;
        }
        videoView.release();
        aliView.setVisibility(View.VISIBLE);
        aliView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                report(aliView, videoView, true, uid, token, courseId, lessonId);
            }
        });
        aliView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                UIHelper.ToastMessage(activity, "视频播放失败");
                return true;
            }
        });
        if (local != null) {
            aliView.play(local);
            return true;
        }
        AliDownloadHelper.requestPlayUrl(activity, vid, lessonId, new AliDownloadHelper.Callback() {
            @Override
            public void onProgress(String vid, int percent) {
            }

            @Override
            public void onSuccess(String vid, String url) {
                if (!activity.isFinishing()) {
                    aliView.play(url);
                }
            }

            @Override
            public void onFail(String vid, String reason) {
                UIHelper.ToastMessage(activity, reason);
            }
        });
        return true;
    }

    /**
     * Reports the study progress of whichever player holds a prepared video: the Aliyun view when
     * it does, the Polyv view otherwise.
     */
    public static void report(AliVideoPlayerView aliView, PolyvVideoView videoView, boolean completed, int uid,
                              String token, int courseId, int lessonId) {
        if (aliView.getDuration() > 0) {
            CommTelShare.postStudyVideoTime(aliView.getCurrentPosition(), aliView.getDuration(), completed, uid, token,
                    courseId, lessonId);
        } else {
            CommTelShare.postStudyVideoTime(videoView, completed, uid, token, courseId, lessonId);
        }
    }

    public static void onActivityResume(AliVideoPlayerView aliView, PolyvVideoView videoView, int playMode) {
        if (playMode == 1) {
            aliView.onActivityResume();
        } else {
            videoView.onActivityResume();
        }
    }

    public static void onActivityStop(AliVideoPlayerView aliView, PolyvVideoView videoView, int playMode) {
        if (playMode == 1) {
            aliView.onActivityStop();
        } else {
            videoView.onActivityStop();
        }
    }

    public static void onDestroy(AliVideoPlayerView aliView, PolyvVideoView videoView, int playMode) {
        if (playMode == 1) {
            aliView.release();
        } else {
            videoView.destroy();
        }
    }
}
