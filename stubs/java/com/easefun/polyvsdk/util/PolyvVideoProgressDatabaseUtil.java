// Stand-in for the Polyv VOD SDK's PolyvVideoProgressDatabaseUtil: the playback position saved per
// vid by the stand-in PolyvVideoView (when it is released mid-video), kept for the life of the
// process.
package com.easefun.polyvsdk.util;

import java.util.HashMap;
import java.util.Map;

public class PolyvVideoProgressDatabaseUtil {
    private static final Map<String, Integer> progress = new HashMap<>();

    public static synchronized int getVideoProgress(String vid) {
        Integer position = progress.get(vid);
        return position == null ? 0 : position;
    }

    public static synchronized void saveVideoProgress(String vid, int position) {
        progress.put(vid, position);
    }
}
