/*
 * Measures download throughput: download code feeds byte counts into add, and while started a
 * Timer fires every callbackInterval milliseconds and posts to the main thread, where the listener
 * gets the bytes added since its previous report. The counters are shared by the adding thread and
 * the main thread and guarded by lock; start and stop are synchronized and both reset them.
 */
package com.easefun.polyvsdk.download;

import android.os.Handler;
import android.os.Looper;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderSpeedListener;

import java.util.Timer;
import java.util.TimerTask;

public class PolyvDownloaderSpeed {
    private final Object lock = new Object();
    private int totalBytes = 0;
    private int lastReportedBytes = 0;
    private Timer timer = null;
    private CallbackTask callbackTask = null;
    private IPolyvDownloaderSpeedListener speedListener = null;
    private int callbackInterval = 1000;
    private Handler handler = new Handler(Looper.getMainLooper());

    public void setSpeedListener(IPolyvDownloaderSpeedListener speedListener) {
        this.speedListener = speedListener;
    }

    /**
     * Only start reads this, so a new interval takes effect at the next start.
     */
    public void setSpeedCallbackInterval(int callbackInterval) {
        this.callbackInterval = callbackInterval;
    }

    public int getSpeedCallbackInterval() {
        return callbackInterval;
    }

    public synchronized void start() {
        // Cancels any earlier timer and zeroes the counters, so a restart never reports bytes
        // counted before it.
        stop();

        callbackTask = new CallbackTask();
        timer = new Timer();
        // A delay of 0 makes the first report come at once, usually with 0 bytes.
        timer.schedule(callbackTask, 0, callbackInterval);
    }

    public synchronized void stop() {
        if (callbackTask != null) {
            callbackTask.cancel();
            callbackTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        synchronized (lock) {
            totalBytes = 0;
            lastReportedBytes = 0;
        }
    }

    public void add(int bytes) {
        synchronized (lock) {
            totalBytes += bytes;
        }
    }

    // Bytes added since the previous call.
    private int calculateSpeed() {
        synchronized (lock) {
            // Example: a total of 5000 and a last report of 3000 give 2000 and move the last
            // report to 5000; a negative difference, as when the int total wraps, reports 0.
            int duration = totalBytes - lastReportedBytes;
            if (duration < 0) {
                duration = 0;
            }
            lastReportedBytes = totalBytes;
            return duration;
        }
    }

    private class CallbackTask extends TimerTask {
        @Override
        public void run() {
            if (speedListener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (speedListener != null) {
                            speedListener.onSpeed(calculateSpeed());
                        }
                    }
                });
            }
        }
    }
}
