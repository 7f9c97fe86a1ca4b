/*
 * Keeps the study play list in the play_list table of a separate database, audio_play_list.db,
 * with the same lazily created single helper as CacheFileInfoDao. Reads go through
 * CacheFileInfoDao.get and query, so rows come back as CacheFileInfo objects in rowid order.
 */
package com.garnonex.facetoface.audioPlay.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garnonex.facetoface.app.WmtApplication;

import java.util.LinkedList;

/**
 * The play list of the course being studied, keyed by file name, in the order the lessons were
 * stored. learn_num holds the lesson id (0 when the caller has none).
 */
public class MusicPlayInfoListDao extends SQLiteOpenHelper {
    private static final String TABLE = "play_list";
    private static MusicPlayInfoListDao instance;

    /**
     * Uses the Context set in WmtApplication.onCreate, so it must not be built before the
     * application is created.
     */
    public MusicPlayInfoListDao() {
        super(WmtApplication.getContext(), "audio_play_list.db", null, 1);
    }

    public static synchronized MusicPlayInfoListDao getInstance() {
        if (instance == null) {
            instance = new MusicPlayInfoListDao();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Unlike the cache table it has no file_size column; pdf_url is read only through
        // getPDFUrl.
        db.execSQL("create table " + TABLE + " (file_name text primary key, audio_url text, class_name text,"
                + " lesson_title text, pdf_url text, learn_num integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertOrUpdate(String fileName, String audioUrl, String className, String lessonTitle, String pdfUrl,
                               int learnNum) {
        ContentValues values = new ContentValues();
        values.put("file_name", fileName);
        values.put("audio_url", audioUrl);
        values.put("class_name", className);
        values.put("lesson_title", lessonTitle);
        values.put("pdf_url", pdfUrl);
        values.put("learn_num", learnNum);
        // Replacing a row gives it a new rowid, so adding a lesson that is already listed moves it
        // to the end of getDownloadFiles.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(String fileName) {
        // Removing a name that is not listed changes nothing.
        getWritableDatabase().delete(TABLE, "file_name=?", new String[]{fileName});
    }

    public String getAudioUrl(String fileName) {
        return CacheFileInfoDao.get(getReadableDatabase(), TABLE, "audio_url", fileName);
    }

    public String getLessonTitle(String fileName) {
        return CacheFileInfoDao.get(getReadableDatabase(), TABLE, "lesson_title", fileName);
    }

    public String getClassName(String fileName) {
        return CacheFileInfoDao.get(getReadableDatabase(), TABLE, "class_name", fileName);
    }

    public String getPDFUrl(String fileName) {
        return CacheFileInfoDao.get(getReadableDatabase(), TABLE, "pdf_url", fileName);
    }

    public int getLearnNum(String fileName) {
        String learnNum = CacheFileInfoDao.get(getReadableDatabase(), TABLE, "learn_num", fileName);
        // Returns 0 when the name is not in the list, the same value as a lesson stored without an
        // id.
        return learnNum == null ? 0 : Integer.parseInt(learnNum);
    }

    public LinkedList<CacheFileInfo> getDownloadFiles() {
        // Every play-list row, with learn_num holding the lesson id.
        return CacheFileInfoDao.query(getReadableDatabase(), TABLE, null, null);
    }
}
