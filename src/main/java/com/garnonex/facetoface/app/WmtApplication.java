package com.garnonex.facetoface.app;

import android.app.Application;
import android.content.Context;

import java.io.File;

/**
 * The application. It keeps its own Context for code that has none at hand. The third-party SDKs
 * are initialised by StartActivity once the user has agreed to the privacy policy, not here.
 */
public class WmtApplication extends Application {
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Local file of a downloaded player video: the vid up to its last '_', then the bitrate, in the
     * download folder that DownloadListAdapter uses.
     */
    public static String getTorlevoVideoPath(String vid, int bitrate) {
        File dir = mContext.getExternalFilesDir("torlevo_downloads");
        if (dir == null) {
            dir = new File(mContext.getFilesDir(), "torlevo_downloads");
        }
        return new File(dir, vid.substring(0, vid.lastIndexOf("_") + 1) + bitrate).getAbsolutePath();
    }
}
