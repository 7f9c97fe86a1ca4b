// Stand-in for the BaijiaYun SDK's DownloadType: the one kind the app names.
package com.baijiayun.download.constant;

public enum DownloadType {
    Playback
}
