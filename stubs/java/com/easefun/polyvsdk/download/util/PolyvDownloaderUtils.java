// Stand-in for the video SDK's download utilities: deletes a downloaded video through PolyvDownloader.
package com.easefun.polyvsdk.download.util;

import com.easefun.polyvsdk.PolyvDownloader;

public class PolyvDownloaderUtils {
    public static void deleteVideo(String vid) {
        PolyvDownloader.deleteVideo(vid);
    }
}
