// Stand-in for the Polyv VOD SDK's Video (what is known of a vid): loadVideo asks the stand-in
// backend for the vid's media at bitrates 1 to 3 (URL: see PolyvSDKClient) on a worker thread and
// hands the result to onloaded on the main Looper, null when none of them is there.
package com.easefun.polyvsdk;

import android.os.Handler;
import android.os.Looper;

import stubsupport.HttpFetch;

import java.io.IOException;

public class Video {
    private final long[] sizes = {-1, -1, -1, -1};

    public interface OnVideoLoaded {
        void onloaded(Video video);
    }

    public static void loadVideo(String vid, OnVideoLoaded callback) {
        new Thread(() -> {
            Video video = new Video();
            boolean any = false;
            for (int bitrate = 1; bitrate < video.sizes.length; bitrate++) {
                try {
                    video.sizes[bitrate] = HttpFetch.length(PolyvSDKClient.mediaUrl(vid, bitrate));
                    any = true;
                } catch (IOException e) {
                    // not served at this bitrate
                }
            }
            Video found = any ? video : null;
            new Handler(Looper.getMainLooper()).post(() -> callback.onloaded(found));
        }, "polyv-video-info").start();
    }

    /** Bytes of the media at that bitrate (1 to 3), -1 when there is none. */
    public long getFileSizeMatchVideoType(int bitrate) {
        return sizes[bitrate];
    }
}
