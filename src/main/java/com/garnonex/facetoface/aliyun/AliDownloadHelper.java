/*
 * Runs one download per helper. download stores the record and requests the play URL; a successful
 * answer starts a worker thread running transfer, unless pause came first. pause and delete stop
 * the worker through a volatile flag it checks between reads, and resume starts a new worker when
 * a URL is known and none is alive. The worker reaches the database and the callback only through
 * report and fail, which post to the main looper. vid, info, callback and url are plain fields set
 * by download and read by the worker and the posted runnables.
 */
package com.garnonex.facetoface.aliyun;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.garnonex.facetoface.polyvsdk.PolyvDBservice;
import com.garnonex.facetoface.polyvsdk.PolyvDownloadInfo;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UrlUtils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import org.json.JSONObject;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one Aliyun video: asks the server for its play URL (app/video/Playauth with the lesson
 * id), then fetches it over HTTP into saveDir/vid/, first as vid.part (resumed with a Range request
 * after a pause) and, once complete, as vid.mp4. The download record in PolyvDBservice follows
 * along (state 1 loading, 2 paused, 3 complete); Callback is called on the main looper.
 */
public class AliDownloadHelper {
    /**
     * The states written to the record with each updatePercent call.
     */
    private static final int STATE_LOADING = 1;
    private static final int STATE_PAUSE = 2;
    private static final int STATE_COMPLETE = 3;

    public interface Callback {
        void onProgress(String vid, int percent);

        void onSuccess(String vid, String savePath);

        void onFail(String vid, String reason);
    }

    private final Context context;
    private final PolyvDBservice service;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String vid;
    private PolyvDownloadInfo info;
    private Callback callback;
    private String url;
    private volatile boolean paused;
    private Thread thread;

    public AliDownloadHelper(Context context) {
        this.context = context;
        this.service = new PolyvDBservice(context);
    }

    /**
     * Prefers the app's external files directory and falls back to internal storage when
     * getExternalFilesDir returns null, as it does when external storage is unavailable. mkdirs
     * runs on every call.
     */
    public String getSaveDir() {
        File dir = context.getExternalFilesDir("ali_downloads");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "ali_downloads");
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * The finished file of vid in saveDir, or null while there is none.
     */
    public static String resolveLocalFile(String saveDir, String vid) {
        File file = new File(new File(saveDir, vid), vid + ".mp4");
        return file.exists() ? file.getAbsolutePath() : null;
    }

    /**
     * The video this helper downloads, null before download and after delete.
     */
    public String currentVideoId() {
        return vid;
    }

    /**
     * Adds the record only when it is absent and marks it loading, keeping its stored percent and
     * total. When the play URL arrives it is stored, and the transfer starts unless paused is
     * already set; resume later reuses the stored url.
     */
    public void download(String vid, int lessonId, PolyvDownloadInfo info, Callback callback) {
        this.vid = vid;
        this.info = info;
        this.callback = callback;
        if (!service.isAdd(info)) {
            service.addDownloadFile(info);
        }
        service.updatePercent(info, service.getPercent(info), service.getTotal(info), STATE_LOADING);
        requestPlayUrl(context, vid, lessonId, new Callback() {
            @Override
            public void onProgress(String vid, int percent) {
            }

            @Override
            public void onSuccess(String vid, String playUrl) {
                url = playUrl;
                if (!paused) {
                    start();
                }
            }

            @Override
            public void onFail(String vid, String reason) {
                fail(reason);
            }
        });
    }

    public void pause() {
        paused = true;
        service.updatePercent(info, service.getPercent(info), service.getTotal(info), STATE_PAUSE);
    }

    public void resume() {
        paused = false;
        service.updatePercent(info, service.getPercent(info), service.getTotal(info), STATE_LOADING);
        synchronized (this) {
            // This check runs under the same lock as the worker's pause check. A worker that
            // exited its read loop but has not yet seen this resume continues by itself, so no
            // second thread starts. The worker clears thread inside that block, so a worker that
            // has already given up gets replaced here.
            if (url != null && (thread == null || !thread.isAlive())) {
                start();
            }
        }
    }

    /**
     * Stops the download and removes its files and its record.
     */
    public void delete(String vid) {
        // Setting paused makes a running worker stop at its next buffer. Only files directly
        // inside the video directory are deleted, then the directory itself.
        paused = true;
        File dir = new File(getSaveDir(), vid);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        dir.delete();
        service.deleteDownloadFile(info);
        this.vid = null;
    }

    private void start() {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                transfer();
            }
        });
        thread.start();
    }

    private void transfer() {
        File dir = new File(getSaveDir(), vid);
        dir.mkdirs();
        File part = new File(dir, vid + ".part");
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            // The part file's length is the resume point: with 4000 bytes on disk, the request
            // asks for bytes=4000-.
            long done = part.length();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestProperty("Range", "bytes=" + done + "-");
            // Any answer other than 206 is treated as the whole file from its start. Progress
            // restarts at 0, and the part file is overwritten rather than appended to.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                done = 0;
            }
            String length = connection.getHeaderField("Content-Length");
            // A 206 Content-Length counts only the remaining bytes, so done is added: 4000 done
            // plus 6000 remaining gives a total of 10000. Without the header, total is -1 and no
            // progress is reported.
            long total = length == null ? -1 : done + Long.parseLong(length.trim());
            in = connection.getInputStream();
            out = new FileOutputStream(part, done > 0);
            byte[] buffer = new byte[8192];
            int n = 0;
            int percent = -1;
            // paused is checked before each read, so when the loop ends on a pause, n still holds
            // the last chunk size. n is -1 only at the end of the stream.
            while (!paused && (n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // Posts only when the whole-number percent changes: with a total of 10000, that is
                // at most once per 100 bytes, not once per buffer.
                if (total > 0 && percent != (int) (done * 100 / total)) {
                    percent = (int) (done * 100 / total);
                    report(done, total, STATE_LOADING, null);
                }
            }
            out.close();
            in.close();
            connection.disconnect();
            // The loop stopped because of a pause. If resume cleared paused before this check, the
            // same thread carries on with a new Range request from the part file's length.
            if (n != -1) {
                synchronized (this) {
                    if (paused) {
                        thread = null;
                        if (total > 0) {
                            report(done, total, STATE_PAUSE, null);
                        }
                        return;
                    }
                }
                transfer();
                return;
            }
            // With no length header, the bytes received become the total for the completion
            // report.
            if (total < 0) {
                total = done;
            }
            File file = new File(dir, vid + ".mp4");
            // The .mp4 name appears only after the whole body has arrived, and it is the name
            // resolveLocalFile looks for.
            part.renameTo(file);
            report(total, total, STATE_COMPLETE, file.getAbsolutePath());
        } catch (IOException e) {
            fail(e.toString());
        } finally {
            closeQuietly(out);
            closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Stores the progress of the transfer and tells the callback, on the main looper so that all
     * database writes happen on one thread.
     */
    private void report(final long done, final long total, final int state, final String savePath) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                service.updatePercent(info, done, total, state);
                // Loading is reported only when total > 0, so the percent division never divides
                // by zero. A pause only updates the record and does not call the callback.
                if (state == STATE_LOADING) {
                    callback.onProgress(vid, (int) (done * 100 / total));
                } else if (state == STATE_COMPLETE) {
                    callback.onSuccess(vid, savePath);
                }
            }
        });
    }

    private void fail(final String reason) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Keeps the stored percent and total and marks the record paused, so resume can
                // continue from there.
                service.updatePercent(info, service.getPercent(info), service.getTotal(info), STATE_PAUSE);
                callback.onFail(vid, reason);
            }
        });
    }

    /**
     * Asks the server for the play URL of an Aliyun video: answer info {"PlayURL": url}. The
     * result goes to callback.onSuccess(vid, url) or, when there is none, callback.onFail.
     */
    static void requestPlayUrl(Context context, final String vid, int lessonId, final Callback callback) {
        // The query carries the user id and token from SPUtils, plus the video and lesson ids.
        String url = UrlUtils.PLAYAUTH + SPUtils.getUid(context) + "&token=" + SPUtils.getToken(context)
                + "&vid=" + vid + "&lessonid=" + lessonId;
        new BasePostjsonRequest(context, "playauth", url) {
            // Shared by onSuccess and onFinish. It stays empty unless the answer's info object
            // holds a non-empty PlayURL, and onFinish reports failure when the request failed or
            // the value is still empty.
            String playUrl = "";

            @Override
            protected void onSuccess(JSONObject response, Gson gson, int flag) {
                JSONObject info = response.optJSONObject("info");
                playUrl = info == null ? "" : info.optString("PlayURL");
                if (!playUrl.isEmpty()) {
                    callback.onSuccess(vid, playUrl);
                }
            }

            @Override
            protected void onFinish(boolean isSuccess) {
                if (!isSuccess || playUrl.isEmpty()) {
                    callback.onFail(vid, "获取播放地址失败");
                }
            }
        }.postjsonRequest();
    }
}
