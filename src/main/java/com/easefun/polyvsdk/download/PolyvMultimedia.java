/*
 * Describes one media download as its source URL, target folder, file name and MIME type, all set
 * once by a constructor and then only read.
 */
package com.easefun.polyvsdk.download;

public class PolyvMultimedia {
    private final String url;
    private final String fileDir;
    private final String fileName;
    private final String mime;

    public PolyvMultimedia(String url, String fileDir, String fileName) {
        // The three-argument form stores an empty MIME string.
        this(url, fileDir, fileName, "");
    }

    public PolyvMultimedia(String url, String fileDir, String fileName, String mime) {
        this.url = url;
        this.fileDir = fileDir;
        this.fileName = fileName;
        this.mime = mime;
    }

    @Override
    public String toString() {
        // Prints every field, with string values in single quotes.
        return "PolyvMultimedia{" +
                "url='" + url + '\'' +
                ", fileDir='" + fileDir + '\'' +
                ", fileName='" + fileName + '\'' +
                ", mime='" + mime + '\'' +
                '}';
    }

    public String getUrl() {
        return url;
    }

    public String getFileDir() {
        return fileDir;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMime() {
        return mime;
    }
}
