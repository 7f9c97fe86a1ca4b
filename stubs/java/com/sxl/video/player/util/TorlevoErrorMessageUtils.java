// Stand-in for the player overlay widgets' TorlevoErrorMessageUtils: the text shown for a play error code or a
// downloader error type.
package com.sxl.video.player.util;

import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.video.PolyvPlayErrorReason;

public class TorlevoErrorMessageUtils {

    public static String getPlayErrorMessage(int playErrorReason) {
        switch (playErrorReason) {
            case PolyvPlayErrorReason.NOT_LOCAL_VIDEO: return "本地没有该视频，请先下载";
            case PolyvPlayErrorReason.LOAD_VIDEO_ERROR: return "视频加载失败";
            default: return "视频播放失败";
        }
    }

    public static String getDownloaderErrorMessage(PolyvDownloaderErrorReason.ErrorType type) {
        switch (type) {
            case VID_IS_NULL: return "视频id为空";
            case MULTIMEDIA_EMPTY: return "mp4下载地址为空";
            case MULTIMEDIA_LIST_EMPTY: return "ts下载列表为空";
            case DOWNLOAD_TS_ERROR: return "ts下载出错";
            case M3U8_NOT_DATA: return "m3u8没有数据";
            case QUESTION_NOT_DATA: return "问答没有数据";
            case HLS_SPEED_TYPE_IS_NULL: return "未设置视频播放速度";
            case HLS_15X_ERROR: return "不支持1.5倍速下载";
            case HLS_15X_URL_ERROR: return "1.5倍速下载地址错误";
            case CAN_NOT_MKDIR: return "不能创建文件夹";
            case NOT_CREATE_DIR: return "不能创建目录";
            case NOT_PERMISSION: return "没有权限访问视频";
            case DIR_SPACE_LACK: return "存储空间不足";
            case DOWNLOAD_DIR_IS_NUll: return "下载文件夹未设置";
            case GET_VIDEO_INFO_ERROR: return "获取视频信息错误";
            case VIDEO_LOAD_FAILURE: return "视频加载失败";
            case VIDEO_NULL: return "视频为空";
            case VIDEO_STATUS_ERROR: return "视频状态错误";
            case RUNTIME_EXCEPTION: return "运行时异常";
            default: return "下载失败";
        }
    }
}
