/*
 * Robolectric tests for what a user meets from launch onward: the splash screen's timed hand-off,
 * the open-screen ad, the welcome screen's links, the main shell's tabs and double-back exit, the
 * one-time coach marks, the floating promo icon and the two-step learning-goal survey. The main
 * looper is advanced in virtual time with idleFor, so delays posted by the screens run without
 * real waiting. State passes between test and app through shared preferences. Flags are written
 * before an activity is built, and stored values are read back afterwards. Started screens are
 * checked as queued intents, never actually launched.
 */
package com.garnonex.facetoface;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.garnonex.facetoface.ui.activity.Collection1Activity;
import com.garnonex.facetoface.ui.activity.Collection2Activity;
import com.garnonex.facetoface.ui.activity.CourseDetailActivity;
import com.garnonex.facetoface.ui.activity.GuideActivity;
import com.garnonex.facetoface.ui.activity.LoginActivity;
import com.garnonex.facetoface.ui.activity.MainActivity;
import com.garnonex.facetoface.ui.activity.StartActivity;
import com.garnonex.facetoface.ui.activity.WebViewActivity;
import com.garnonex.facetoface.ui.fragment.CourseSelectionFragment;
import com.garnonex.facetoface.ui.fragment.LearningCenterFragment;
import com.garnonex.facetoface.ui.fragment.MeFragment;
import com.garnonex.facetoface.utils.SPUtils;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The launches after the first, the ad, the welcome screen, the main shell and the survey. */
public class OnboardingTest extends AppTestBase {

    /**
     * The application context the tests write preferences into before building an activity, and
     * read them back from afterwards.
     */
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs every main-looper task due within the given span of virtual time, so a 2900 ms call
     * followed by a 200 ms call crosses a 3000 ms delay only on the second call.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // once the privacy summary was accepted, the splash opens the main screen after 3 s
    @Test
    public void returningLaunchOpensMainAfterThreeSeconds() {
        // With the privacy flag already stored, the splash shows no privacy dialog, which the next
        // assertion checks.
        SPUtils.putData(app(), "isagree", 1);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // At 2900 ms nothing may be queued yet; peek leaves the queue as it is, so the later get
        // still finds the intent.
        idleFor(2900);
        assertNull(shadowOf(start).peekNextStartedActivity());
        // 2900 + 200 = 3100 ms of virtual time, past the 3 s hand-off.
        idleFor(200);
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    // leaving the splash with back before the 3 s are up does not bring the main screen up later
    @Test
    public void splashLeftWithBackOpensNoMainLater() {
        SPUtils.putData(app(), "isagree", 1);
        // The controller is kept so the lifecycle can be driven to destroy after the back press,
        // as the system would do.
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        idleFor(1000);
        start.get().onBackPressed();
        start.pause().stop().destroy();
        // 1000 ms before back plus 3000 ms after makes 4000 ms, well past the point where the
        // hand-off would have fired.
        idleFor(3000);
        assertNull(shadowOf(start.get()).peekNextStartedActivity());
    }

    // a logged-in user who has seen the guide gets the open-screen ad: a skip countdown, and a tap opens
    // the main screen with the ad's target on top
    @Test
    public void openScreenAdCountsDownAndOpensItsTarget() {
        loginAsFirstUser();
        // The flag is written straight into the "navigationConfig" preferences file, which stands
        // for a user who has already seen the guide.
        app().getSharedPreferences("navigationConfig", Context.MODE_PRIVATE).edit().putBoolean("navigationFlag", true).commit();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The privacy flag is not set here, so the dialog appears and is accepted to let the start
        // sequence go on.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        idleFor(2000);
        ((ViewPager) start.findViewById(R.id.vp_start)).setCurrentItem(4);
        // The start button is tapped on page index 4 of the pager, after the pager has been moved
        // there by hand.
        start.findViewById(R.id.tv_start_come).performClick();
        TextView skip = start.findViewById(R.id.tv_time);
        // The skip label appears some time after the tap, and the pager is hidden by then.
        idleUntil(() -> skip.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, start.findViewById(R.id.vp_start).getVisibility());
        idleFor(1000);
        // One second into the countdown, the label still carries the "跳过" prefix.
        assertTrue(skip.getText().toString().startsWith("跳过"));
        start.findViewById(R.id.iv_start).performClick();
        // getNextStartedActivity takes the most recent intent first, so the course detail with set
        // id "101" was started after the main screen and sits on top of it.
        Intent target = shadowOf(start).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("101", target.getStringExtra("setid"));
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    // the welcome screen's three ways on: browse without login, read the agreement, log in (one-click
    // login is not available here, so the app's own login screen)
    @Test
    public void welcomeScreenLeadsToHomeAgreementAndLogin() {
        GuideActivity welcome = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Each click's intent is taken off the queue before the next click, so every assertion
        // sees only its own intent.
        welcome.findViewById(R.id.tv_xeyi).performClick();
        Intent agreement = shadowOf(welcome).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertTrue(agreement.getStringExtra("path").endsWith("/app/about/Xieyi.html"));
        welcome.findViewById(R.id.tv_guide_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        welcome.findViewById(R.id.tv_come_main).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    // the four tabs, and back twice to leave
    @Test
    public void mainShellSwitchesTabsAndExitsOnDoubleBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The idleFor(10) after each tab click lets the fragment transaction, which runs on the
        // main looper, finish before the shown fragment is checked.
        main.findViewById(R.id.rb_xuanke).performClick();
        idleFor(10);
        assertTrue(shownFragment(main) instanceof CourseSelectionFragment);
        main.findViewById(R.id.rb_study).performClick();
        idleFor(10);
        assertTrue(shownFragment(main) instanceof LearningCenterFragment);
        main.findViewById(R.id.rb_me).performClick();
        idleFor(10);
        assertTrue(shownFragment(main) instanceof MeFragment);
        // Both presses come with no virtual time between them. The first only shows the toast, and
        // the second finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /**
     * Returns the first visible fragment of the support manager, or null when none is visible, so
     * instanceof turns false and the assertion fails.
     */
    private static androidx.fragment.app.Fragment shownFragment(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    // the three coach marks of the first use, then never again
    @Test
    public void coachMarksShowOnceInThreeSteps() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] steps = {R.id.rl_main_1, R.id.rl_main_2, R.id.rl_main_3};
        // Each step is checked only after the previous one was tapped away, so the loop asserts
        // the order of the marks as well as their count.
        for (int step : steps) {
            assertEquals(View.VISIBLE, main.findViewById(step).getVisibility());
            main.findViewById(step).performClick();
            assertEquals(View.GONE, main.findViewById(step).getVisibility());
        }
        // The default is true, so only a stored false passes; a missing key would fail.
        assertEquals(Boolean.FALSE, SPUtils.getData(main, "isfirst", true));
        // A second build of the main screen reads the stored flag, and the first mark stays
        // hidden.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.rl_main_1).getVisibility());
    }

    // the floating promo icon opens its web page, counted as browse event 10034
    @Test
    public void floatingPromoOpensItsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View icon = main.findViewById(R.id.iv_main);
        // The icon's click listener is attached only some time after setup, so a click made
        // earlier would start nothing.
        idleUntil(icon::hasOnClickListeners);
        icon.performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // startsWith leaves room for query parameters appended to the page address.
        assertTrue(page.getStringExtra("path").startsWith("http://www.learnapp.example/special/supermoon.html"));
        assertEquals("10034", page.getStringExtra("browseId"));
    }

    // the learning-goal survey: who you are, then the goal, sent to the backend
    @Test
    public void surveySendsBothChoices() {
        loginAsFirstUser();
        Collection1Activity first = Robolectric.buildActivity(Collection1Activity.class).setup().get();
        RecyclerView who = first.findViewById(R.id.rv_ls_list);
        idleUntil(() -> who.getAdapter() != null);
        // Row index 1 is the second option, and the tap alone stores its label under "whos".
        listRow(who, 1).findViewById(R.id.tv_levels).performClick();
        assertEquals("学过五十音", SPUtils.getData(first, "whos", ""));
        Collection2Activity second = startNext(first);
        RecyclerView goal = second.findViewById(R.id.rv_exam_list);
        // The goal screen offers five choices. Tapping the third sends both answers, and the
        // screen finishes.
        assertEquals(5, goal.getAdapter().getItemCount());
        listRow(goal, 2).findViewById(R.id.tv_levels).performClick();
        idleUntil(second::isFinishing);
        // The defaults are "x", so these pass only when both keys are stored as empty strings
        // after sending; a key that was removed would fail.
        assertEquals("", SPUtils.getData(second, "whos", "x"));
        assertEquals("", SPUtils.getData(second, "objs", "x"));
    }
}
