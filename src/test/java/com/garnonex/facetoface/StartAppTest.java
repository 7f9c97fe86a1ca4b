/*
 * Walks the app from the activity the manifest marks as launcher through its first-run screens to
 * the main screen, asserting at each step and printing every reached screen's visible texts
 * through show. The steps must run in this order. The privacy dialog is accepted first, then the
 * guide pager is moved to its last page before its enter button is clicked, then the welcome
 * screen's button opens the main activity. Looper idling between steps lets posted and delayed
 * work run before the next view lookup.
 */
package com.garnonex.facetoface;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.garnonex.facetoface.ui.activity.GuideActivity;
import com.garnonex.facetoface.ui.activity.MainActivity;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start as its users go through it (README: the start command): the launcher activity from the
 * manifest, the privacy dialog, the guide pages, the welcome screen, then the main screen's home tab filled
 * from the stand-in backend. Prints the visible texts of each screen it reaches.
 */
public class StartAppTest extends AppTestBase {

    /**
     * Prints a header line, then the dialog's decor-view texts only when a dialog is passed (null
     * skips that line), then the activity's texts.
     */
    private static void show(String name, Activity activity, Dialog dialog) {
        System.out.println("== " + name);
        if (dialog != null) {
            System.out.println("   dialog: " + visibleTexts(dialog.getWindow().getDecorView()));
        }
        System.out.println("   " + visibleTexts(activity));
    }

    @Test
    public void startGoesThroughToTheHomeTab() throws Exception {
        // The launch intent comes from the package manager, so the test starts whichever activity
        // the manifest declares as launcher rather than a fixed class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the launcher component is not an Activity, and
        // setup drives create, start and resume before get returns the instance.
        Activity start = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The newest dialog shown during setup is taken as the privacy dialog. If none was shown,
        // the click below throws a NullPointerException.
        Dialog privacy = ShadowDialog.getLatestDialog();
        show(start.getClass().getSimpleName(), start, privacy);
        privacy.findViewById(R.id.dialog_positive).performClick();

        // Two seconds of main-looper time let delayed work queued by accepting the dialog run
        // before the pager is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewPager pages = start.findViewById(R.id.vp_start);
        // Five guide pages, so index 4 passed to setCurrentItem below is the last one.
        assertEquals(5, pages.getAdapter().getCount());
        pages.setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        show(start.getClass().getSimpleName() + " (last guide page)", start, null);
        start.findViewById(R.id.tv_start_come).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        GuideActivity welcome = startNext(start);
        show("GuideActivity", welcome, null);
        welcome.findViewById(R.id.tv_come_main).performClick();

        MainActivity main = startNext(welcome);
        // The home course list fills asynchronously, so the test waits for at least one row before
        // printing and checking it.
        idleUntil(() -> count(main.findViewById(R.id.rv_home_course)) > 0);
        show("MainActivity (home tab)", main, null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rv_home_course).getVisibility());
    }
}
