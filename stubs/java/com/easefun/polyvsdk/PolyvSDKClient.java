// Stand-in for the Polyv VOD SDK's PolyvSDKClient: keeps the SDK settings the app sets (the download
// dir) and says where a vid's media is, for the stand-in PolyvDownloader, Video and PolyvVideoView:
//   source:     http://media.example/polyv/<vid>/<bitrate>.mp4 on the stand-in backend (bitrate 0 = automatic)
//   local file: <download dir>/<vid up to and with its last '_'><bitrate>, the name DownloadListAdapter checks
package com.easefun.polyvsdk;

import java.io.File;

public class PolyvSDKClient {
    private static final PolyvSDKClient instance = new PolyvSDKClient();
    private File downloadDir;

    public static PolyvSDKClient getInstance() {
        return instance;
    }

    public void setDownloadDir(File downloadDir) {
        this.downloadDir = downloadDir;
    }

    public File getDownloadDir() {
        return downloadDir;
    }

    public static String mediaUrl(String vid, int bitrate) {
        return "http://media.example/polyv/" + vid + "/" + bitrate + ".mp4";
    }

    /** Null while no download dir is set. */
    public File localFile(String vid, int bitrate) {
        return downloadDir == null ? null : new File(downloadDir, vid.substring(0, vid.lastIndexOf('_') + 1) + bitrate);
    }
}
