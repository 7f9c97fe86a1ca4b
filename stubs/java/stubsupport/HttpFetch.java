// Stand-in support code, not a third-party API: the fetch loop shared by the stand-in downloaders
// (cn.woblog.android.downloader, com.baijiayun.download, com.easefun.polyvsdk). It uses
// HttpURLConnection, so the JVM proxy settings route the requests to the stand-in backend (every
// URL the stand-ins fetch is an http one). It runs on the caller's thread; the downloaders call it
// from a worker.
package stubsupport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HttpFetch {

    public interface Progress {
        void onProgress(long done, long total);
    }

    private HttpFetch() {
    }

    /**
     * Writes url into file and returns the bytes the file then holds, or -1 once cancelled turns
     * true (the partial file stays). With resume, a file already there is continued with a Range
     * request; a server that answers 200 instead of 206 sends it whole again. total in progress is
     * the Content-Length plus what was kept.
     */
    public static long fetch(String url, File file, boolean resume, AtomicBoolean cancelled, Progress progress)
            throws IOException {
        long have = resume && file.exists() ? file.length() : 0;
        HttpURLConnection c = open(url, have);
        try {
            if (c.getResponseCode() != 206) {
                have = 0;
            }
            long total = have + c.getContentLength();
            file.getParentFile().mkdirs();
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file, have > 0)) {
                byte[] buf = new byte[64 * 1024];
                for (int n; (n = in.read(buf)) != -1; ) {
                    if (cancelled.get()) {
                        return -1;
                    }
                    out.write(buf, 0, n);
                    have += n;
                    progress.onProgress(have, total);
                }
            }
            return have;
        } finally {
            c.disconnect();
        }
    }

    /** Size of what url answers: its Content-Length. */
    public static long length(String url) throws IOException {
        HttpURLConnection c = open(url, 0);
        long length = c.getContentLength();
        c.disconnect();
        return length;
    }

    private static HttpURLConnection open(String url, long from) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (from > 0) {
            c.setRequestProperty("Range", "bytes=" + from + "-");
        }
        int code = c.getResponseCode();
        if (code / 100 != 2) {
            c.disconnect();
            throw new IOException("HTTP " + code + " for " + url);
        }
        return c;
    }
}
