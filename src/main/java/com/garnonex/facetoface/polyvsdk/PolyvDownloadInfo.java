package com.garnonex.facetoface.polyvsdk;

/**
 * One video download record, as stored by PolyvDBservice. A record is identified by vid and
 * bitrate; percent is the downloaded amount and total the full amount, both filled in from the
 * database when records are read back.
 */
public class PolyvDownloadInfo {
    private String vid;
    private String vname;
    private int bitrate;
    private long filesize;
    long percent;
    long total;
    private String uid;
    private int cid;
    private String cname;
    private String c_image_url;
    private String end_time;

    public PolyvDownloadInfo() {
    }

    public PolyvDownloadInfo(String uid, int cid, String cname, String c_image_url, String end_time) {
        this.uid = uid;
        this.cid = cid;
        this.cname = cname;
        this.c_image_url = c_image_url;
        this.end_time = end_time;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVname() {
        return vname;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public long getFilesize() {
        return filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public long getPercent() {
        return percent;
    }

    public long getTotal() {
        return total;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getC_image_url() {
        return c_image_url;
    }

    public void setC_image_url(String c_image_url) {
        this.c_image_url = c_image_url;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    /**
     * No download path records a speed, so this stays null.
     */
    public String getSpeed() {
        return null;
    }
}
