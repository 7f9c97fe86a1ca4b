// Stand-in for the woblog android-downloader DownloadService: only its static manager is used (the
// app never starts the service), so the manager is made when the class loads.
package cn.woblog.android.downloader;

import cn.woblog.android.downloader.core.DownloadManager;

public class DownloadService {
    public static DownloadManager downloadManager = new DownloadManager();
}
