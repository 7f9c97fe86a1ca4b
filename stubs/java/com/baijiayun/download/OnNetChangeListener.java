// Stand-in for the BaijiaYun SDK's OnNetChangeListener: the network changes DownloadManager reports.
package com.baijiayun.download;

public interface OnNetChangeListener {
    void onMobile();

    void onWifi();

    void onDisConnect();

    void onNoAvailable();
}
