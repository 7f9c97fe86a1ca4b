package com.garnonex.facetoface.app;

import android.app.Application;
import android.content.Context;

import com.easefun.polyvsdk.PolyvSDKClient;

import java.io.File;

/**
 * The application. It keeps its own Context for code that has none at hand. The third-party SDKs
 * are initialised by StartActivity once the user has agreed to the privacy policy; here the video
 * SDK is only told its download folder, which the download screens start their downloads into.
 */
public class WmtApplication extends Application {
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        PolyvSDKClient.getInstance().setDownloadDir(getPolyvDownloadDir());
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Local file of a downloaded player video: the vid up to its last '_', then the bitrate, in the
     * download folder that DownloadListAdapter uses.
     */
    public static String getPolyvVideoPath(String vid, int bitrate) {
        return new File(getPolyvDownloadDir(), vid.substring(0, vid.lastIndexOf("_") + 1) + bitrate).getAbsolutePath();
    }

    /**
     * The download folder that DownloadListAdapter uses too.
     */
    static File getPolyvDownloadDir() {
        File dir = mContext.getExternalFilesDir("torlevo_downloads");
        return dir != null ? dir : new File(mContext.getFilesDir(), "torlevo_downloads");
    }
}
