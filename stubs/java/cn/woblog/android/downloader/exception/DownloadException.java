// Stand-in for the woblog android-downloader DownloadException: carries the cause of a failed fetch.
package cn.woblog.android.downloader.exception;

public class DownloadException extends Exception {
    public DownloadException(Throwable cause) {
        super(cause);
    }
}
