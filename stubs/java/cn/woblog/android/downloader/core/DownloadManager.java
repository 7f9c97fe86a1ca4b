// Stand-in for the woblog android-downloader DownloadManager: a small working downloader.
// download() fetches the info's url over HTTP(S) into its path on a worker thread (stubsupport
// HttpFetch, so the JVM proxy settings route it) and reports onStart, onDownloading(progress,
// size) per chunk, then onDownloadSuccess or onDownloadFailed, posted on the main Looper as the
// library does for UI callers. remove() stops a download (the partial file stays) and reports
// onRemoved. Records live in memory for the life of the process.
package cn.woblog.android.downloader.core;

import android.os.Handler;
import android.os.Looper;

import cn.woblog.android.downloader.callback.DownloadListener;
import cn.woblog.android.downloader.db.DownloadDBController;
import cn.woblog.android.downloader.domain.DownloadInfo;
import cn.woblog.android.downloader.exception.DownloadException;
import stubsupport.HttpFetch;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class DownloadManager {
    private final Map<Integer, DownloadInfo> infos = new ConcurrentHashMap<>();
    private final Map<Integer, AtomicBoolean> running = new ConcurrentHashMap<>();
    private final DownloadDBController dbController = new DownloadDBController(infos);

    private interface Call {
        void on(DownloadListener listener);
    }

    public DownloadDBController getDownloadDBController() {
        return dbController;
    }

    public DownloadInfo getDownloadById(int id) {
        return infos.get(id);
    }

    public void download(final DownloadInfo info) {
        final AtomicBoolean cancelled = new AtomicBoolean();
        infos.put(info.getId(), info);
        running.put(info.getId(), cancelled);
        new Thread(() -> {
            post(info, cancelled, DownloadListener::onStart);
            try {
                long done = HttpFetch.fetch(info.getUrl(), new File(info.getPath()), false, cancelled, (progress, size) -> {
                    info.setProgress(progress);
                    info.setSize(size);
                    post(info, cancelled, l -> l.onDownloading(progress, size));
                });
                if (done >= 0) {
                    info.setSize(done);
                    post(info, cancelled, DownloadListener::onDownloadSuccess);
                }
            } catch (IOException e) {
                post(info, cancelled, l -> l.onDownloadFailed(new DownloadException(e)));
            }
        }, "woblog-download").start();
    }

    public void remove(DownloadInfo info) {
        AtomicBoolean cancelled = running.remove(info.getId());
        if (cancelled != null) {
            cancelled.set(true);
        }
        infos.remove(info.getId());
        post(info, new AtomicBoolean(), DownloadListener::onRemoved);
    }

    // Calls reach the listener set at the time they run; those of a removed download are dropped.
    private static void post(DownloadInfo info, AtomicBoolean cancelled, Call call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            DownloadListener listener = info.getDownloadListener();
            if (listener != null && !cancelled.get()) {
                call.on(listener);
            }
        });
    }
}
