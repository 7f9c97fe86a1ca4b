package com.garnonex.facetoface.aliyun;

import java.util.HashMap;
import java.util.Map;

/**
 * The running Aliyun downloads of the process, one helper per video id, so that any screen can
 * pause or resume a download that another screen started.
 */
public final class AliDownloadSessions {
    private static final Map<String, AliDownloadHelper> sessions = new HashMap<>();

    public static synchronized AliDownloadHelper get(String vid) {
        return sessions.get(vid);
    }

    public static synchronized void put(String vid, AliDownloadHelper helper) {
        sessions.put(vid, helper);
    }

    public static synchronized void remove(String vid) {
        sessions.remove(vid);
    }
}
