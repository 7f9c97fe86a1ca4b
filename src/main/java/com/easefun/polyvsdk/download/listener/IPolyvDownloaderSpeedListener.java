package com.easefun.polyvsdk.download.listener;

/**
 * Receives the bytes downloaded in each interval of {@link com.easefun.polyvsdk.download.PolyvDownloaderSpeed}.
 */
public interface IPolyvDownloaderSpeedListener {
    void onSpeed(int bytes);
}
