// Stand-in for the Polyv VOD SDK's PolyvDownloader: downloads one vid at one bitrate for real. The
// media comes from the stand-in backend at http://media.example/polyv/<vid>/<bitrate>.mp4 and goes
// to <download dir>/<vid up to and with its last '_'><bitrate> (see PolyvSDKClient), the file that
// DownloadListAdapter looks for. start() fetches on a worker thread (a start() after stop()
// continues the file with a Range request) and reports onDownload(current, total) per chunk, then
// onDownloadSuccess or onDownloadFail, on the main Looper. stop() ends a download silently.
package com.easefun.polyvsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason.ErrorType;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import stubsupport.HttpFetch;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public class PolyvDownloader {
    private final String vid;
    private final int bitrate;
    private volatile IPolyvDownloaderProgressListener listener;
    // The running download's stop flag, null when none runs; changed on the main thread only.
    private AtomicBoolean run;

    private interface Call {
        void on(IPolyvDownloaderProgressListener listener);
    }

    PolyvDownloader(String vid, int bitrate) {
        this.vid = vid;
        this.bitrate = bitrate;
    }

    public void setPolyvDownloadProressListener(IPolyvDownloaderProgressListener listener) {
        this.listener = listener;
    }

    public boolean isDownloading() {
        return run != null;
    }

    public void start(Context context) {
        start();
    }

    public void start() {
        if (run != null) {
            return;
        }
        final AtomicBoolean stop = run = new AtomicBoolean();
        new Thread(() -> {
            File dir = PolyvSDKClient.getInstance().getDownloadDir();
            ErrorType error = null;
            if (TextUtils.isEmpty(vid)) {
                error = ErrorType.VID_IS_NULL;
            } else if (dir == null) {
                error = ErrorType.DOWNLOAD_DIR_IS_NUll;
            } else if (!dir.isDirectory() && !dir.mkdirs()) {
                error = ErrorType.CAN_NOT_MKDIR;
            } else {
                try {
                    if (HttpFetch.fetch(PolyvSDKClient.mediaUrl(vid, bitrate), PolyvSDKClient.getInstance().localFile(vid, bitrate),
                            true, stop, (done, total) -> post(stop, false, l -> l.onDownload(done, total))) < 0) {
                        return;
                    }
                } catch (IOException e) {
                    error = ErrorType.VIDEO_LOAD_FAILURE;
                }
            }
            PolyvDownloaderErrorReason reason = error == null ? null : new PolyvDownloaderErrorReason(error);
            post(stop, true, l -> {
                if (reason == null) {
                    l.onDownloadSuccess();
                } else {
                    l.onDownloadFail(reason);
                }
            });
        }, "polyv-download").start();
    }

    public void stop() {
        if (run != null) {
            run.set(true);
            run = null;
        }
    }

    /** Deletes the vid's downloaded files (every bitrate). */
    public static void deleteVideo(String vid) {
        for (int bitrate = 0; bitrate <= 3; bitrate++) {
            File file = PolyvSDKClient.getInstance().localFile(vid, bitrate);
            if (file != null) {
                file.delete();
            }
        }
    }

    // Dropped once the download was stopped; the last call of a run also ends it.
    private void post(AtomicBoolean stop, boolean last, Call call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (stop.get()) {
                return;
            }
            if (last && run == stop) {
                run = null;
            }
            if (listener != null) {
                call.on(listener);
            }
        });
    }
}
