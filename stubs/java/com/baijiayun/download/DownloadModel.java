// Stand-in for the BaijiaYun SDK's DownloadModel: what one replay download is (ids, name, the app's
// extraInfo JSON, source url, local file). Serializable: the app puts it into an Intent, and the
// stand-in DownloadManager keeps its task list as these.
package com.baijiayun.download;

import java.io.File;
import java.io.Serializable;

public class DownloadModel implements Serializable {
    public long roomId;
    public long videoId;
    public String videoName;
    public String extraInfo;
    public String guid;
    public String url;
    public String targetName;
    long sessionId;
    String targetFolder;
    long totalLength;

    @Override
    public String toString() {
        return "room id " + roomId + ", session " + sessionId + ", video id " + videoId + ", name " + videoName
                + ", url " + url + ", local path " + (targetName == null ? "none" : new File(targetFolder, targetName));
    }
}
