package com.garnonex.facetoface.audioPlay.db;

import android.content.ContentValues;
import android.database.Cursor;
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
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(String fileName) {
        getWritableDatabase().delete(TABLE, "file_name=?", new String[]{fileName});
    }

    public String getAudioUrl(String fileName) {
        return get("audio_url", fileName);
    }

    public String getLessonTitle(String fileName) {
        return get("lesson_title", fileName);
    }

    public String getClassName(String fileName) {
        return get("class_name", fileName);
    }

    public String getPDFUrl(String fileName) {
        return get("pdf_url", fileName);
    }

    public int getLearnNum(String fileName) {
        String learnNum = get("learn_num", fileName);
        return learnNum == null ? 0 : Integer.parseInt(learnNum);
    }

    /**
     * The value of one column for a file name, or null when there is no such row.
     */
    private String get(String column, String fileName) {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{column}, "file_name=?", new String[]{fileName},
                null, null, null);
        String value = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return value;
    }

    public LinkedList<CacheFileInfo> getDownloadFiles() {
        LinkedList<CacheFileInfo> list = new LinkedList<>();
        Cursor c = getReadableDatabase().query(TABLE, new String[]{"file_name", "audio_url", "lesson_title", "learn_num"},
                null, null, null, null, "rowid");
        while (c.moveToNext()) {
            list.add(new CacheFileInfo(c.getString(0), c.getString(1), c.getString(2), c.getInt(3)));
        }
        c.close();
        return list;
    }
}
