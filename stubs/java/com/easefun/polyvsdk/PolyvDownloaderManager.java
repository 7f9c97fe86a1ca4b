// Stand-in for the Polyv VOD SDK's PolyvDownloaderManager: one PolyvDownloader per vid and bitrate
// (fileType: the app asks only for the video, 0), kept for the life of the process.
package com.easefun.polyvsdk;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PolyvDownloaderManager {
    private static final Map<String, PolyvDownloader> downloaders = new LinkedHashMap<>();

    public static synchronized PolyvDownloader getPolyvDownloader(String vid, int bitrate, int fileType) {
        PolyvDownloader downloader = downloaders.get(vid + "_" + bitrate);
        if (downloader == null) {
            downloader = new PolyvDownloader(vid, bitrate);
            downloaders.put(vid + "_" + bitrate, downloader);
        }
        return downloader;
    }

    public static synchronized void clearPolyvDownload(String vid, int bitrate) {
        PolyvDownloader downloader = downloaders.remove(vid + "_" + bitrate);
        if (downloader != null) {
            downloader.stop();
        }
    }

    /** Starts every downloader but those of the keys given ("vid_bitrate", or it followed by "_..."). */
    public static synchronized void startUnfinished(List<String> finishedKeys) {
        for (Map.Entry<String, PolyvDownloader> entry : downloaders.entrySet()) {
            boolean finished = false;
            for (String key : finishedKeys) {
                finished |= key.equals(entry.getKey()) || key.startsWith(entry.getKey() + "_");
            }
            if (!finished) {
                entry.getValue().start();
            }
        }
    }

    public static synchronized void stopAll() {
        for (PolyvDownloader downloader : downloaders.values()) {
            downloader.stop();
        }
    }
}
