package com.garnonex.facetoface;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import com.garnonex.facetoface.ui.activity.LoginActivity;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.OnclickUtils;
import com.garnonex.facetoface.utils.volley.VolleyManager;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubbackend.StubBackend;

/** Runs the app under Robolectric against the stand-in backend, which the JVM uses as its HTTP(S) proxy. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubBackend backend;

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            backend = StubBackend.start(0);
        }
        StubBackend.useAsProxy(backend.port());
        // Each test has a new Application, as a new process would; the utility library tracks the activities of one.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        // and its own Volley queue: requests of an earlier test are not answered into this one
        Field instance = VolleyManager.class.getDeclaredField("instance");
        Field queue = VolleyManager.class.getDeclaredField("queue");
        instance.setAccessible(true);
        queue.setAccessible(true);
        if (instance.get(null) != null) {
            ((com.android.volley.RequestQueue) queue.get(instance.get(null))).stop();
            instance.set(null, null);
        }
        // and no click of an earlier test counts against the click guard
        Field lastClick = OnclickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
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

    /** Logs in through LoginActivity's password login, as a user does; returns the login screen once answered. */
    public static LoginActivity login(String mobile, String password) {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        screen.findViewById(R.id.tv_login_common).performClick();
        ((EditText) screen.findViewById(R.id.et_register_mobile)).setText(mobile);
        ((EditText) screen.findViewById(R.id.et_login_pass)).setText(password);
        screen.findViewById(R.id.iv_ck).performClick();
        screen.findViewById(R.id.bt_login).performClick();
        idleUntil(() -> !screen.dialog.isShowing());
        return screen;
    }

    /** Logs in as the stand-in backend's first user (uid 1), who owns courses, orders and coupons. */
    public static void loginAsFirstUser() {
        login("13800000001", "123456");
        if (!Utils.getIsLogin()) {
            throw new AssertionError("login failed");
        }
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

    /** The row view at a position of a list, laid out as on a phone screen. */
    public static View listRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(position);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the shown TextViews (buttons included) of a screen, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    public static List<String> textsOf(View root) {
        return visibleTexts(root);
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
