package com.garnonex.facetoface.utils;

import android.content.Context;

import com.baijiayun.download.DownloadManager;

/**
 * The playback download manager shared by the download screens; they set its folder and
 * definitions themselves.
 */
public class CustomDownloadService {

    public static DownloadManager getDownloadManager(Context context) {
        return DownloadManager.getInstance(context);
    }
}
