/*
 * Keeps video download records in a SQLite table through SQLiteOpenHelper, looking rows up by
 * their vid and bitrate pair. addDownloadFile inserts a row whose progress columns take their
 * defaults, then updatePercent overwrites percent, total and state for the matching pair. Every
 * per-record read or write matches through WHERE with arguments built by key. List queries rebuild
 * PolyvDownloadInfo objects in insertion order, and single-value reads return 0 when no row
 * matches.
 */
package com.garnonex.facetoface.polyvsdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedList;

/**
 * The video download records, one row per vid and bitrate. state is 0 not started, 1 loading,
 * 2 paused and 3 complete; a vid and bitrate with no row reads as 0 with nothing downloaded.
 */
public class PolyvDBservice extends SQLiteOpenHelper {
    private static final String TABLE = "downloadlist";
    /**
     * Matches on vid then bitrate, the same order in which key builds its arguments.
     */
    private static final String WHERE = "vid=? and bitrate=?";

    public PolyvDBservice(Context context) {
        // Schema version 1; onUpgrade does nothing, so raising this number would leave the old
        // table as it is.
        super(context, "torlevo_download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // percent, total and state default to 0, so a fresh row reads as not started with nothing
        // downloaded.
        db.execSQL("create table " + TABLE + " (vid text, vname text, bitrate integer, filesize integer,"
                + " percent integer default 0, total integer default 0, state integer default 0, uid text,"
                + " cid integer, cname text, c_image_url text, end_time text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * bitrate is bound as a string, for example 2 becomes "2", and the integer affinity of the
     * bitrate column converts it back for the comparison.
     */
    private static String[] key(PolyvDownloadInfo info) {
        return new String[]{info.getVid(), String.valueOf(info.getBitrate())};
    }

    public void addDownloadFile(PolyvDownloadInfo info) {
        // Only the identity and course columns are set here, so percent, total and state take
        // their defaults of 0.
        ContentValues values = new ContentValues();
        values.put("vid", info.getVid());
        values.put("vname", info.getVname());
        values.put("bitrate", info.getBitrate());
        values.put("filesize", info.getFilesize());
        values.put("uid", info.getUid());
        values.put("cid", info.getCid());
        values.put("cname", info.getCname());
        values.put("c_image_url", info.getC_image_url());
        values.put("end_time", info.getEnd_time());
        // The table has no unique key, so adding the same pair twice makes two rows; isAdd can
        // check for an existing row first.
        getWritableDatabase().insert(TABLE, null, values);
    }

    public void deleteDownloadFile(PolyvDownloadInfo info) {
        // Deletes every row that matches the pair, so any duplicates go together.
        getWritableDatabase().delete(TABLE, WHERE, key(info));
    }

    public boolean isAdd(PolyvDownloadInfo info) {
        Cursor cursor = getReadableDatabase().query(TABLE, null, WHERE, key(info), null, null, null);
        // True when at least one row matches, and the cursor is closed before the method returns.
        boolean added = cursor.getCount() > 0;
        cursor.close();
        return added;
    }

    public LinkedList<PolyvDownloadInfo> getDownloadFiles() {
        return query(null, null);
    }

    public LinkedList<PolyvDownloadInfo> getDownLoadFilesWithCname(String cname) {
        // Keeps only rows whose cname equals the argument exactly.
        return query("cname=?", new String[]{cname});
    }

    private LinkedList<PolyvDownloadInfo> query(String selection, String[] args) {
        LinkedList<PolyvDownloadInfo> list = new LinkedList<>();
        // Ordering by rowid lists rows in the order they were inserted, because each new rowid
        // exceeds every existing one.
        Cursor c = getReadableDatabase().query(TABLE, null, selection, args, null, null, "rowid");
        while (c.moveToNext()) {
            // The constructor sets the course fields, setters fill the rest, and percent and total
            // are written directly since they have no setters.
            PolyvDownloadInfo info = new PolyvDownloadInfo(c.getString(c.getColumnIndexOrThrow("uid")),
                    c.getInt(c.getColumnIndexOrThrow("cid")), c.getString(c.getColumnIndexOrThrow("cname")),
                    c.getString(c.getColumnIndexOrThrow("c_image_url")), c.getString(c.getColumnIndexOrThrow("end_time")));
            info.setVid(c.getString(c.getColumnIndexOrThrow("vid")));
            info.setVname(c.getString(c.getColumnIndexOrThrow("vname")));
            info.setBitrate(c.getInt(c.getColumnIndexOrThrow("bitrate")));
            info.setFilesize(c.getLong(c.getColumnIndexOrThrow("filesize")));
            // state is not loaded into the object; selectDownloadState reads it separately.
            info.percent = c.getLong(c.getColumnIndexOrThrow("percent"));
            info.total = c.getLong(c.getColumnIndexOrThrow("total"));
            list.add(info);
        }
        c.close();
        return list;
    }

    /**
     * Updates every row that matches the pair, and a pair with no row stays unrecorded because
     * update inserts nothing.
     */
    public void updatePercent(PolyvDownloadInfo info, long percent, long total, int state) {
        ContentValues values = new ContentValues();
        values.put("percent", percent);
        values.put("total", total);
        values.put("state", state);
        getWritableDatabase().update(TABLE, values, WHERE, key(info));
    }

    /**
     * For example, after updatePercent(info, 300, 1000, 1) this returns 300, getTotal returns 1000
     * and selectDownloadState returns 1.
     */
    public long getPercent(PolyvDownloadInfo info) {
        return getLong(info, "percent");
    }

    public long getTotal(PolyvDownloadInfo info) {
        return getLong(info, "total");
    }

    public int selectDownloadState(PolyvDownloadInfo info) {
        // The cast narrows the long read by getLong; with no row the result is 0, which means not
        // started.
        return (int) getLong(info, "state");
    }

    private long getLong(PolyvDownloadInfo info, String column) {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{column}, WHERE, key(info), null, null, null);
        // moveToFirst is false when no row matches, which gives 0; with duplicate rows an
        // unspecified one of them is read.
        long value = cursor.moveToFirst() ? cursor.getLong(0) : 0;
        cursor.close();
        return value;
    }
}
