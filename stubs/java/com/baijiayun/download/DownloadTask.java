// Stand-in for the BaijiaYun SDK's DownloadTask: start() downloads the video model's url into
// <targetFolder>/<targetName> on a worker thread (stubsupport HttpFetch; a start() after pause()
// continues the file with a Range request) and reports onStarted, onProgress per chunk, then
// onFinish or onError; pause() reports onPaused, a delete onDeleted; all on the main Looper. No
// signal file is fetched: the signal model carries the replay's ids and name only.
package com.baijiayun.download;

import android.os.Handler;
import android.os.Looper;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiayun.download.constant.TaskStatus;
import stubsupport.HttpFetch;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public class DownloadTask {
    private final DownloadManager manager;
    private final DownloadModel video;
    private final DownloadModel signal = new DownloadModel();
    private TaskStatus status;
    private volatile long downloaded;
    private AtomicBoolean stopped = new AtomicBoolean();
    private DownloadListener listener;

    private interface Call {
        void on(DownloadListener listener);
    }

    // A task read back from the list is Finish when its file is whole, Pause when part of it is there.
    DownloadTask(DownloadManager manager, DownloadModel video) {
        this.manager = manager;
        this.video = video;
        signal.roomId = video.roomId;
        signal.sessionId = video.sessionId;
        signal.videoId = video.videoId;
        signal.videoName = video.videoName;
        downloaded = file().length();
        status = video.totalLength > 0 && downloaded == video.totalLength ? TaskStatus.Finish
                : downloaded > 0 ? TaskStatus.Pause : TaskStatus.New;
    }

    private File file() {
        return new File(video.targetFolder, video.targetName);
    }

    public DownloadModel getVideoDownloadInfo() {
        return video;
    }

    public DownloadModel getSignalDownloadInfo() {
        return signal;
    }

    public TaskStatus getTaskStatus() {
        return status;
    }

    public long getDownloadedLength() {
        return downloaded;
    }

    public long getTotalLength() {
        return video.totalLength;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (status == TaskStatus.Downloading || status == TaskStatus.Finish) {
            return;
        }
        status = TaskStatus.Downloading;
        final AtomicBoolean stop = stopped = new AtomicBoolean();
        post(stop, null, l -> l.onStarted(this));
        new Thread(() -> {
            try {
                long done = HttpFetch.fetch(video.url, file(), true, stop, (have, total) -> {
                    downloaded = have;
                    video.totalLength = total;
                    post(stop, null, l -> l.onProgress(this));
                });
                if (done >= 0) {
                    downloaded = done;
                    video.totalLength = done;
                    post(stop, TaskStatus.Finish, l -> l.onFinish(this));
                }
            } catch (IOException e) {
                post(stop, TaskStatus.Error, l -> l.onError(this, new HttpException(e)));
            }
        }, "bjy-download").start();
    }

    public void pause() {
        if (status != TaskStatus.Downloading) {
            return;
        }
        stopped.set(true);
        status = TaskStatus.Pause;
        manager.save();
        post(new AtomicBoolean(), null, l -> l.onPaused(this));
    }

    void delete() {
        stopped.set(true);
        file().delete();
        post(new AtomicBoolean(), null, l -> l.onDeleted(this));
    }

    // Runs on the main Looper unless the run it belongs to was stopped; a new status is saved.
    private void post(AtomicBoolean stop, TaskStatus next, Call call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (stop.get()) {
                return;
            }
            if (next != null) {
                status = next;
                manager.save();
            }
            if (listener != null) {
                call.on(listener);
            }
        });
    }
}
