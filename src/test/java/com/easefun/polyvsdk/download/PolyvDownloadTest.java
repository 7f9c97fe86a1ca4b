/*
 * Robolectric tests for two download classes. PolyvMultimedia built without a MIME type reports an
 * empty one and prints all four fields in toString. PolyvDownloaderSpeed reports byte counts per
 * tick to its listener on the main thread, and a zero callback interval makes the test expect
 * IllegalArgumentException.
 */
package com.easefun.polyvsdk.download;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A downloadable file's description and the download speed meter. */
@RunWith(RobolectricTestRunner.class)
public class PolyvDownloadTest {

    @Test
    public void multimediaWithoutMimeHasEmptyMime() {
        PolyvMultimedia m = new PolyvMultimedia("http://media.example/v.mp4", "/sdcard/dl", "v.mp4");
        assertEquals("", m.getMime());
        assertEquals("PolyvMultimedia{url='http://media.example/v.mp4', fileDir='/sdcard/dl', fileName='v.mp4', mime=''}", m.toString());
    }

    // each tick reports the bytes added since the last one, on the main thread
    @Test
    public void speedReportsBytesSinceLastTick() throws Exception {
        PolyvDownloaderSpeed speed = new PolyvDownloaderSpeed();
        List<Integer> got = new ArrayList<>();
        speed.setSpeedListener(bytes -> {
            assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
            got.add(bytes);
        });
        speed.setSpeedCallbackInterval(20);
        speed.start();
        speed.add(3000);
        speed.add(2000);
        // Sleeping 120 ms spans several 20 ms ticks, so at least two reports are waiting before
        // the main looper is drained and the listener runs.
        Thread.sleep(120);
        shadowOf(Looper.getMainLooper()).idle();
        speed.stop();
        assertTrue(got.size() >= 2);
        // The first tick sums both adds (3000 + 2000 = 5000); the second tick has nothing new
        // since the first and reports 0.
        assertEquals(Integer.valueOf(5000), got.get(0));
        assertEquals(Integer.valueOf(0), got.get(1));
    }

    @Test(expected = IllegalArgumentException.class)
    public void zeroIntervalMakesStartThrow() {
        PolyvDownloaderSpeed speed = new PolyvDownloaderSpeed();
        speed.setSpeedCallbackInterval(0);
        speed.start();
    }
}
