// Stand-in support code, not a third-party API: the fetch loop shared by the stand-in downloaders
// (cn.woblog.android.downloader, com.baijiayun.download, com.easefun.polyvsdk). It uses
// URLConnection (HttpURLConnection for http/https), so the JVM proxy settings route the requests to
// the stand-in backend. It runs on the caller's thread; the downloaders call it from a worker.
package stubsupport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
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
     * the Content-Length plus what was kept, or the bytes so far when the length is unknown.
     */
    public static long fetch(String url, File file, boolean resume, AtomicBoolean cancelled, Progress progress)
            throws IOException {
        long have = resume && file.exists() ? file.length() : 0;
        URLConnection c = open(url, have);
        try {
            if (!(c instanceof HttpURLConnection) || ((HttpURLConnection) c).getResponseCode() != 206) {
                have = 0;
            }
            long length = c.getContentLength();
            long total = length < 0 ? -1 : have + length;
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file, have > 0)) {
                byte[] buf = new byte[64 * 1024];
                for (int n; (n = in.read(buf)) != -1; ) {
                    if (cancelled.get()) {
                        return -1;
                    }
                    out.write(buf, 0, n);
                    have += n;
                    progress.onProgress(have, Math.max(total, have));
                }
            }
            return have;
        } finally {
            close(c);
        }
    }

    /** Size of what url answers: its Content-Length, or the bytes read when it sends none. */
    public static long length(String url) throws IOException {
        URLConnection c = open(url, 0);
        try {
            long length = c.getContentLength();
            if (length >= 0) {
                return length;
            }
            long n = 0;
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[64 * 1024];
                for (int r; (r = in.read(buf)) != -1; ) {
                    n += r;
                }
            }
            return n;
        } finally {
            close(c);
        }
    }

    private static URLConnection open(String url, long from) throws IOException {
        URLConnection c = new URL(url).openConnection();
        if (c instanceof HttpURLConnection) {
            if (from > 0) {
                c.setRequestProperty("Range", "bytes=" + from + "-");
            }
            int code = ((HttpURLConnection) c).getResponseCode();
            if (code / 100 != 2) {
                close(c);
                throw new IOException("HTTP " + code + " for " + url);
            }
        }
        return c;
    }

    private static void close(URLConnection c) {
        if (c instanceof HttpURLConnection) {
            ((HttpURLConnection) c).disconnect();
        }
    }
}
