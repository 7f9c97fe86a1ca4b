// Stand-in for the Polyv VOD SDK's PolyvDownloaderErrorReason: why a download failed. The codes
// are the stand-in's own (1 and up in the order below).
package com.easefun.polyvsdk;

public class PolyvDownloaderErrorReason {

    public enum ErrorType {
        VID_IS_NULL, DOWNLOAD_DIR_IS_NUll, CAN_NOT_MKDIR, NOT_CREATE_DIR, NOT_PERMISSION, DIR_SPACE_LACK,
        GET_VIDEO_INFO_ERROR, VIDEO_NULL, VIDEO_STATUS_ERROR, VIDEO_LOAD_FAILURE, MULTIMEDIA_EMPTY,
        MULTIMEDIA_LIST_EMPTY, M3U8_NOT_DATA, QUESTION_NOT_DATA, HLS_15X_ERROR, HLS_15X_URL_ERROR,
        HLS_SPEED_TYPE_IS_NULL, DOWNLOAD_TS_ERROR, RUNTIME_EXCEPTION;

        public int getCode() {
            return ordinal() + 1;
        }
    }

    private final ErrorType type;

    public PolyvDownloaderErrorReason(ErrorType type) {
        this.type = type;
    }

    public ErrorType getType() {
        return type;
    }
}
