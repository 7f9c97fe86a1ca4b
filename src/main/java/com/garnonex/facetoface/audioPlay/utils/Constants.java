package com.garnonex.facetoface.audioPlay.utils;

import android.os.Environment;

/**
 * Local folders of the app on external storage. Every path ends with "/", so a file name can be
 * appended directly.
 */
public final class Constants {
    public static final String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    /** Course logos and the user's avatar. */
    public static final String LOGO_PATH = SD_PATH + "Wmt/LOGO/";
    /** Downloaded audio lessons, one file per ProxyFileUtils.getValidFileName. */
    public static final String DOWNLOAD_PATH = SD_PATH + "Wmt/AUDIO/";
    /** Signed contract images, the folder AgreementActivity saves into. */
    public static final String CONTRACT_PATH = SD_PATH + "Wmt/CONTRACT/";
}
