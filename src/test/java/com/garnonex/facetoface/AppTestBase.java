package com.garnonex.facetoface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;
import com.android.volley.RequestQueue;
import com.garnonex.facetoface.ui.activity.LoginActivity;
import com.garnonex.facetoface.ui.activity.MainActivity;
import com.garnonex.facetoface.ui.activity.MyCourseActivity;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.OnclickUtils;
import com.garnonex.facetoface.utils.volley.VolleyManager;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubbackend.StubBackend;

/** Runs the app under Robolectric against the stand-in backend, which the JVM uses as its HTTP(S) proxy. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubBackend backend;
    private static long nextMobile = System.currentTimeMillis() % 10000000L;

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            backend = StubBackend.start(0);
        }
        StubBackend.useAsProxy(backend.port());
        // Each test has a new Application, as a new process would; the utility library tracks the activities of one.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        // and no click of an earlier test counts against the click guard
        Field lastClick = OnclickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
    }

    /**
     * Ends the test's requests: each test has its own Volley queue, as a new process would, and what it left
     * unanswered is cancelled and its threads stopped before the next test starts. An answer that arrives in the
     * meantime is dropped at delivery (cancelled), and Robolectric clears the main looper after the test.
     */
    @After
    public void stopRequests() throws Exception {
        Field instance = VolleyManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) == null) {
            return;
        }
        Field queueField = VolleyManager.class.getDeclaredField("queue");
        queueField.setAccessible(true);
        RequestQueue queue = (RequestQueue) queueField.get(instance.get(null));
        instance.set(null, null);
        queue.cancelAll(request -> true);
        queue.stop();
        Field cache = RequestQueue.class.getDeclaredField("mCacheDispatcher");
        Field network = RequestQueue.class.getDeclaredField("mDispatchers");
        cache.setAccessible(true);
        network.setAccessible(true);
        List<Thread> dispatchers = new ArrayList<>(Arrays.asList((Thread[]) network.get(queue)));
        dispatchers.add((Thread) cache.get(queue));
        for (Thread dispatcher : dispatchers) {
            if (dispatcher != null) {
                dispatcher.join(10000);
            }
        }
    }

    /** Runs the main looper until the condition holds, letting network threads deliver. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper until every request put to the app's Volley queue is answered and delivered. */
    public static void idleUntilAnswered() {
        try {
            Field queue = VolleyManager.class.getDeclaredField("queue");
            Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
            queue.setAccessible(true);
            current.setAccessible(true);
            Set<?> requests = (Set<?>) current.get(queue.get(VolleyManager.newInstance()));
            idleUntil(() -> {
                synchronized (requests) {
                    return requests.isEmpty();
                }
            });
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Sends a request to the stand-in backend as any client would (the JVM's proxy is the backend); returns the body. */
    public static String post(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("POST");
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through LoginActivity's password login, as a user does; returns the login screen once answered. */
    public static LoginActivity login(String mobile, String password) {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        passwordLogin(screen, mobile, password);
        return screen;
    }

    /** Password login on a login screen that is already open (tab 密码登录). */
    public static void passwordLogin(LoginActivity screen, String name, String password) {
        screen.findViewById(R.id.tv_login_common).performClick();
        ((EditText) screen.findViewById(R.id.et_register_mobile)).setText(name);
        ((EditText) screen.findViewById(R.id.et_login_pass)).setText(password);
        screen.findViewById(R.id.iv_ck).performClick();
        screen.findViewById(R.id.bt_login).performClick();
        idleUntil(() -> !screen.dialog.isShowing());
    }

    /** Logs in as the stand-in backend's first user (uid 1), who owns courses, orders and coupons. */
    public static void loginAsFirstUser() {
        login("13800000001", "123456");
        if (!Utils.getIsLogin()) {
            throw new AssertionError("login failed");
        }
    }

    /** A phone number that no user of the stand-in backend has yet (it keeps its users across tests). */
    public static String freshMobile() {
        return String.format("1390%07d", nextMobile++ % 10000000L);
    }

    /** Registers a user of its own at the backend (level 1, nothing bought) and logs in as them; returns the phone number. */
    public static String loginAsNewUser() {
        String mobile = freshMobile();
        post("http://api.test.example/index.php/app/user/register?mobile=" + mobile + "&password=pw1234");
        login(mobile, "pw1234");
        forgetStarted();
        if (!Utils.getIsLogin()) {
            throw new AssertionError("login failed");
        }
        return mobile;
    }

    /** The uid of the user logged in. */
    public static int uid() {
        return SPUtils.getUid(RuntimeEnvironment.getApplication());
    }

    /** The main screen after a tap on one of its views (a tab, a home filter), loaded, with what was started put aside. */
    public static MainActivity mainTab(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tab).performClick();
        idleUntilAnswered();
        forgetStarted();
        return main;
    }

    /** The main screen on its Me tab (我的). */
    public static MainActivity meTab() {
        return mainTab(R.id.rb_me);
    }

    /** The main screen on its home tab, with its courses and teachers listed. */
    public static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView courses = main.findViewById(R.id.rv_home_course);
        RecyclerView teachers = main.findViewById(R.id.rv_techer_info);
        idleUntil(() -> count(courses) > 0 && count(teachers) > 0);
        return main;
    }

    /** My courses, as the study tab's 查看更多 opens them. */
    public static MyCourseActivity myCourses() {
        return open(mainTab(R.id.rb_study), R.id.tv_See_more);
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a view of a screen and starts what it started, once the screen's requests are answered. */
    public static <T extends Activity> T open(Activity screen, int id) {
        click(screen, id);
        T next = startNext(screen);
        idleUntilAnswered();
        return next;
    }

    /** Starts an activity with the given extras, as an intent from elsewhere in the app would. */
    public static <T extends Activity> T open(Class<T> cls, Intent extras) {
        return Robolectric.buildActivity(cls, extras.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** Taps a view and runs what the tap posted to the main looper. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** A click on a view whose handler drops a click within 500 ms of the last one (OnclickUtils.isFastClick). */
    public static void guardedClick(View view) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /** Puts aside the activities started so far (all screens share one list of them). */
    public static void forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // only what follows is of interest
        }
    }

    /** The intent that the activity started last, asserted to be for the given screen. */
    public static Intent assertStarted(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Lays a view out as on a phone screen. */
    public static <V extends View> V layout(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row view at a position of a list, once the list has it, scrolled into view and laid out as on a phone screen. */
    public static View listRow(RecyclerView list, int position) {
        if (count(list) <= position) { // no idling else: a caller going through the rows sees the list as it is
            idleUntil(() -> count(list) > position);
        }
        list.scrollToPosition(position);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of a list that shows the given text, once the list shows it. */
    public static View rowWith(RecyclerView list, String text) {
        View[] found = new View[1];
        try {
            idleUntil(() -> {
                for (int i = 0; i < count(list); i++) {
                    if (visibleTexts(found[0] = listRow(list, i)).contains(text)) {
                        return true;
                    }
                }
                return false;
            });
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + visibleTexts(list));
        }
        return found[0];
    }

    public static void clickRow(RecyclerView list, String text) {
        rowWith(list, text).performClick();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast, also of one shown with its own view (the util library's). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        return t == null || t.getView() == null || text != null && !text.isEmpty() ? text : String.join("", visibleTexts(t.getView()));
    }

    /** The texts of the shown TextViews (buttons included) of a screen, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
