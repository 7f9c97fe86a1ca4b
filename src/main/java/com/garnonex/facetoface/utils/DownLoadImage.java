package com.garnonex.facetoface.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Saves a file from the web (a cover image, the update package).
 */
public final class DownLoadImage {

    /**
     * Saves url as dirPath/fileName on a background thread.
     */
    public static void loadImage(final String url, final String dirPath, final String fileName) {
        new Thread(() -> {
            try {
                save(url, new File(dirPath, fileName));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Saves url as file, on the calling thread.
     */
    static void save(String url, File file) throws IOException {
        file.getParentFile().mkdirs();
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }
}
