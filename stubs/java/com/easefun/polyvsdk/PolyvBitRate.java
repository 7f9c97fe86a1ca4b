// Stand-in for the Polyv VOD SDK's PolyvBitRate: the automatic bitrate (0), the one the app names.
package com.easefun.polyvsdk;

public enum PolyvBitRate {
    ziDong(0);

    private final int num;

    PolyvBitRate(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
