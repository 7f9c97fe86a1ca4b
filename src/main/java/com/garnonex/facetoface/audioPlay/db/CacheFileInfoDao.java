/*
 * Stores one row per downloaded audio lesson in the cache_file table of audio_cache.db, through
 * one lazily created helper. insertOrUpdate writes whole rows, and upateFileSize later sets
 * file_size; Player treats a nonzero size plus an existing file as a finished download. The static
 * get and query helpers take the database and the table as arguments, so MusicPlayInfoListDao
 * reads its own table with them.
 */
package com.garnonex.facetoface.audioPlay.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garnonex.facetoface.app.WmtApplication;

import java.util.LinkedList;

/**
 * The downloaded audio lessons, keyed by file name. file_size stays 0 until the download has
 * finished.
 */
public class CacheFileInfoDao extends SQLiteOpenHelper {
    private static final String TABLE = "cache_file";
    private static CacheFileInfoDao instance;

    /**
     * Needs the Context that WmtApplication.onCreate sets, so it must not be built before the
     * application is created.
     */
    public CacheFileInfoDao() {
        super(WmtApplication.getContext(), "audio_cache.db", null, 1);
    }

    /**
     * Synchronized so that concurrent first calls still create only one helper.
     */
    public static synchronized CacheFileInfoDao getInstance() {
        if (instance == null) {
            instance = new CacheFileInfoDao();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // file_name is the primary key, so a name has at most one row; query reads only four of
        // the eight columns.
        db.execSQL("create table " + TABLE + " (file_name text primary key, file_size integer, audio_url text,"
                + " class_name text, lesson_title text, end_time text, learn_num integer, flag integer)");
    }

    /**
     * Not called while the database version stays 1.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertOrUpdate(String fileName, int fileSize, String audioUrl, String className, String lessonTitle,
                               String endTime, int learnNum, int flag) {
        ContentValues values = new ContentValues();
        values.put("file_name", fileName);
        values.put("file_size", fileSize);
        values.put("audio_url", audioUrl);
        values.put("class_name", className);
        values.put("lesson_title", lessonTitle);
        values.put("end_time", endTime);
        values.put("learn_num", learnNum);
        values.put("flag", flag);
        // CONFLICT_REPLACE deletes the old row with the same name and inserts a new one, so every
        // column is overwritten and the row gets a new rowid, which moves it to the end of the
        // order that query returns.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void upateFileSize(String fileName, int size) {
        ContentValues values = new ContentValues();
        values.put("file_size", size);
        // Changes nothing when no row has that name.
        getWritableDatabase().update(TABLE, values, "file_name=?", new String[]{fileName});
    }

    public void delete(String fileName) {
        getWritableDatabase().delete(TABLE, "file_name=?", new String[]{fileName});
    }

    public int getFileSize(String fileName) {
        String size = get(getReadableDatabase(), TABLE, "file_size", fileName);
        // A missing row and a NULL size both read as 0, the same as an unfinished download.
        return size == null ? 0 : Integer.parseInt(size);
    }

    public String getLessonTitle(String fileName) {
        return get(getReadableDatabase(), TABLE, "lesson_title", fileName);
    }

    public String getClassTitle(String fileName) {
        return get(getReadableDatabase(), TABLE, "class_name", fileName);
    }

    public String getAudioUrl(String fileName) {
        return get(getReadableDatabase(), TABLE, "audio_url", fileName);
    }

    /**
     * The value of one column of table for a file name, or null when there is no such row. The
     * play list (MusicPlayInfoListDao) reads its table with it too.
     */
    static String get(SQLiteDatabase db, String table, String column, String fileName) {
        Cursor cursor = db.query(table, new String[]{column}, "file_name=?", new String[]{fileName},
                null, null, null);
        // At most one row can match, since file_name is the primary key.
        String value = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return value;
    }

    public CacheFileInfo getDownloadInfo(String fileName) {
        LinkedList<CacheFileInfo> list = query(getReadableDatabase(), TABLE, "file_name=?", new String[]{fileName});
        return list.isEmpty() ? null : list.getFirst();
    }

    public LinkedList<CacheFileInfo> getDownloadFiles() {
        return query(getReadableDatabase(), TABLE, null, null);
    }

    public LinkedList<CacheFileInfo> getDownloadFilesWithClassTitle(String className) {
        return query(getReadableDatabase(), TABLE, "class_name=?", new String[]{className});
    }

    /**
     * The rows of table that match selection, in the order they were stored.
     */
    static LinkedList<CacheFileInfo> query(SQLiteDatabase db, String table, String selection, String[] args) {
        LinkedList<CacheFileInfo> list = new LinkedList<>();
        Cursor c = db.query(table, new String[]{"file_name", "audio_url", "lesson_title", "learn_num"},
                selection, args, null, null, "rowid");
        while (c.moveToNext()) {
            list.add(new CacheFileInfo(c.getString(0), c.getString(1), c.getString(2), c.getInt(3)));
        }
        c.close();
        return list;
    }
}
