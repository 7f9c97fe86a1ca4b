// Stand-in for the BaijiaYun SDK's TaskStatus: the states of a DownloadTask that the app switches on.
package com.baijiayun.download.constant;

public enum TaskStatus {
    New, Downloading, Pause, Error, Finish
}
