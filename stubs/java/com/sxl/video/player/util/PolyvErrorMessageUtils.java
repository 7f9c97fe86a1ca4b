// Stand-in for the player overlay widgets' PolyvErrorMessageUtils: the text shown for a play error code or a
// downloader error type.
package com.sxl.video.player.util;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.video.PolyvPlayErrorReason;

public class PolyvErrorMessageUtils {

    public static String getPlayErrorMessage(int playErrorReason) {
        return playErrorReason == PolyvPlayErrorReason.NOT_LOCAL_VIDEO ? "本地没有该视频，请先下载" : "视频播放失败";
    }

    public static String getDownloaderErrorMessage(PolyvDownloaderErrorReason.ErrorType type) {
        switch (type) {
            case VID_IS_NULL: return "视频id为空";
            case CAN_NOT_MKDIR: return "不能创建文件夹";
            case DIR_SPACE_LACK: return "存储空间不足";
            case DOWNLOAD_DIR_IS_NUll: return "下载文件夹未设置";
            case VIDEO_LOAD_FAILURE: return "视频加载失败";
            default: return "下载失败";
        }
    }
}
