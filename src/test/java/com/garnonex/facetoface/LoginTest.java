/*
 * Drives the login flows through Robolectric against a test backend, reading issued SMS codes from
 * its store and checking the results in Utils.getIsLogin() and in the "UserInfo" and "loginTag"
 * preference files. Each test assumes it starts logged out, which several first assertions rely
 * on. Most flows begin at the Me tab's order row, whose gate opens LoginActivity. The small static
 * helpers type into fields, read back the two preference files, and request a code. Requesting a
 * code waits for both the backend's answer and the closing of the screen's dialog before the test
 * types again.
 */
package com.garnonex.facetoface;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.ui.activity.GuideActivity;
import com.garnonex.facetoface.ui.activity.LoginActivity;
import com.garnonex.facetoface.ui.activity.MainActivity;
import com.garnonex.facetoface.ui.activity.MyOrderActivity;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.Utils;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The login gate, one-click login, login by SMS code, by password, and by a social account. */
public class LoginTest extends AppTestBase {

    /**
     * The cast assumes the id names an EditText; any other view type throws ClassCastException.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String userInfo(String key) {
        // The "" default makes a missing key fail any comparison with a real mobile, and the cast
        // requires the stored value to be a String.
        return (String) SPUtils.getData(RuntimeEnvironment.getApplication(), "UserInfo", key, "");
    }

    static Object loginTag(String key, Object defValue) {
        // Returns the raw Object so callers can pass Integer or String defaults; assertEquals(2,
        // ...) boxes to Integer, so a stored Long would not match.
        return SPUtils.getData(RuntimeEnvironment.getApplication(), "loginTag", key, defValue);
    }

    /** The login screen as the gate opens it: Me tab, logged out, tap "我的订单". */
    static LoginActivity loginScreen() {
        // Opening the order row lands on LoginActivity only while logged out, so callers must not
        // log in first.
        return open(meTab(), R.id.rel_order_me);
    }

    /** Taps a screen's "获取验证码" and waits for the answer; returns the code the backend sent to the number. */
    static String requestCode(BaseActivity screen, int button, String mobile) {
        screen.findViewById(button).performClick();
        // Both conditions are needed: the code may be stored before the screen has handled the
        // reply, and typing while the dialog is still up would race with that handling.
        idleUntil(() -> backend.store().smsCode(mobile) != null && !screen.dialog.isShowing());
        return backend.store().smsCode(mobile);
    }

    @Test
    public void gatedActionOpensLoginUntilLoggedIn() {
        MainActivity main = meTab();
        main.findViewById(R.id.rel_order_me).performClick();
        // Started intents queue in order, so the null on the next call proves the tap started only
        // the login screen and never the orders.
        Intent gate = shadowOf(main).getNextStartedActivity();
        // one-click login answers "not available": the gate falls back to the login screen, the orders stay shut
        assertEquals(LoginActivity.class.getName(), gate.getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());

        loginAsFirstUser();
        main.findViewById(R.id.rel_order_me).performClick();
        assertEquals(MyOrderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void welcomeLoginFallsBackToLoginScreenThenOpensHome() {
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class).setup(); // as StartActivity starts it
        guide.get().findViewById(R.id.tv_guide_login).performClick();
        // Pausing the guide during login and resuming it afterwards shows that moving on to
        // MainActivity and finishing happen on resume, not while the login runs.
        LoginActivity login = startNext(guide.get());
        assertEquals(View.GONE, guide.get().findViewById(R.id.progressbar).getVisibility());

        guide.pause();
        passwordLogin(login, "13800000001", "123456");
        assertTrue(login.isFinishing());
        guide.resume();
        assertEquals(MainActivity.class.getName(), shadowOf(guide.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.get().isFinishing());
    }

    @Test
    public void smsCodeLogin() {
        LoginActivity screen = loginScreen();
        String mobile = freshMobile();
        type(screen, R.id.et_register_mobile, mobile);
        String code = requestCode(screen, R.id.tv_login_security_code, mobile);
        assertTrue(text(screen, R.id.tv_login_security_code).endsWith("秒后可重新发送"));
        type(screen, R.id.et_login_auth_code, code);
        // Ticks the agreement box; without it the login is refused, as the next test shows.
        screen.findViewById(R.id.iv_ck).performClick();
        screen.findViewById(R.id.bt_login).performClick();
        idleUntil(screen::isFinishing);

        assertTrue(Utils.getIsLogin());
        assertEquals(mobile, userInfo("mobile"));
        // logintag keeps the account as typed, and loginFlag tells the method apart: 2 after SMS
        // login here, 1 after password login below.
        assertEquals(mobile, loginTag("logintag", ""));
        assertEquals(2, loginTag("loginFlag", 0));
    }

    @Test
    public void smsLoginNeedsAgreementAndTheCodeSentToThisNumber() {
        LoginActivity screen = loginScreen();
        String mobile = freshMobile();
        type(screen, R.id.et_register_mobile, mobile);
        // A code typed before any was requested; the agreement is checked first, then whether a
        // code was requested.
        type(screen, R.id.et_login_auth_code, "123456");
        screen.findViewById(R.id.bt_login).performClick();
        assertEquals("请阅读隐私政策和用户服务协议并勾选", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.iv_ck).performClick();
        screen.findViewById(R.id.bt_login).performClick();
        assertEquals("请点击获取验证码", ShadowToast.getTextOfLatestToast());

        String code = requestCode(screen, R.id.tv_login_security_code, mobile);
        // Picks a value that always differs from the sent code: if the code is 000000 it types
        // 000001, otherwise 000000.
        type(screen, R.id.et_login_auth_code, code.equals("000000") ? "000001" : "000000");
        screen.findViewById(R.id.bt_login).performClick();
        assertEquals("验证码有误", ShadowToast.getTextOfLatestToast());
        // another number drops the code sent to the first one
        type(screen, R.id.et_register_mobile, freshMobile());
        type(screen, R.id.et_login_auth_code, code);
        screen.findViewById(R.id.bt_login).performClick();
        assertEquals("请点击获取验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(Utils.getIsLogin());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void passwordLoginRefusesWrongPasswordAndTakesUserName() {
        LoginActivity screen = loginScreen();
        passwordLogin(screen, "13800000002", "000000");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(Utils.getIsLogin());
        type(screen, R.id.et_login_pass, "");
        screen.findViewById(R.id.bt_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        // A user name instead of a mobile: the stored mobile is the account's 13800000002, while
        // logintag keeps "misaki" as typed.
        type(screen, R.id.et_register_mobile, "misaki");
        type(screen, R.id.et_login_pass, "654321");
        screen.findViewById(R.id.bt_login).performClick();
        idleUntil(screen::isFinishing);
        assertTrue(Utils.getIsLogin());
        assertEquals("13800000002", userInfo("mobile"));
        assertEquals("美咲", userInfo("nickname"));
        assertEquals(1, SPUtils.getData(RuntimeEnvironment.getApplication(), "UserInfo", "sex", 0));
        assertEquals("misaki", loginTag("logintag", ""));
        assertEquals(1, loginTag("loginFlag", 0));
    }

    @Test
    public void socialLoginGoesNoFurtherThanTheShareStandIn() {
        LoginActivity screen = loginScreen();
        // the screen hides the WeChat / QQ / Weibo row; a tap on its WeChat icon asks the share stand-in for the user
        assertEquals(View.GONE, screen.findViewById(R.id.ll_login_three).getVisibility());
        // performClick ignores visibility, so the hidden row's icon still runs its handler.
        screen.findViewById(R.id.login_wechat).performClick();
        // Runs the posted authorisation callback so the platform's state can be checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShareSDK.getPlatform(Wechat.NAME).isAuthValid());
        // loginThree builds its message but posts it nowhere: no LoginOther request, no login
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(Utils.getIsLogin());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }
}
