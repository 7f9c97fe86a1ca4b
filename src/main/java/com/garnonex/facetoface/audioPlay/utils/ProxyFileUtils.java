package com.garnonex.facetoface.audioPlay.utils;

import com.garnonex.facetoface.audioPlay.db.CacheFileInfoDao;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;

/**
 * Names and files of the audio lessons. A lesson is keyed everywhere (player, play list, cache and
 * download folder) by the file name made from its URL.
 */
public final class ProxyFileUtils {

    /**
     * The URL path with every character that is not a letter, digit, ".", "_" or "-" replaced by
     * "_". For example "http://host/audio/n5/01.mp3" gives "_audio_n5_01.mp3".
     */
    public static String getValidFileName(URI uri) {
        return uri.getPath().replaceAll("[^\\p{L}\\p{N}._-]", "_");
    }

    /**
     * The readable form of a stored name. A name made by getValidFileName holds no escapes and
     * comes back unchanged.
     */
    public static String decode(String fileName) {
        try {
            return URLDecoder.decode(fileName, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return fileName;
        }
    }

    /**
     * True while the lesson's file is in the download folder, complete or not.
     */
    public static boolean isDownload(String fileName) {
        return new File(Constants.DOWNLOAD_PATH + fileName).exists();
    }

    /**
     * Removes the downloaded file and its cache record.
     */
    public static void deleteFile(String fileName) {
        new File(Constants.DOWNLOAD_PATH + fileName).delete();
        CacheFileInfoDao.getInstance().delete(fileName);
    }

    /**
     * Seconds as "mm:ss", e.g. 185 gives "03:05".
     */
    public static String getTime(int seconds) {
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
