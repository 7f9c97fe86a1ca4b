/*
 * Exercises WebViewActivity and the screens it leads to. It checks link routing in its
 * WebViewClient, the call-permission flow, uid and mobile parameters added to page URLs, and the
 * JavaScript bridge object registered as "control". bannerPage opens the page through the same
 * click a user makes on the Me tab. js invokes bridge methods by reflection as page script would,
 * and next pops the next started intent, so assertions read launches in order. Two more tests
 * cover a free audio lesson's handout pages and two test screens, one showing an image and one
 * driving a video player.
 */
package com.garnonex.facetoface;

import static com.garnonex.facetoface.MeSettingsTest.loadedUrl;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.garnonex.facetoface.bean.HomeCourseInfo;
import com.garnonex.facetoface.ui.activity.AudioActivity;
import com.garnonex.facetoface.ui.activity.AudioPlayActivity;
import com.garnonex.facetoface.ui.activity.CourseDetailActivity;
import com.garnonex.facetoface.ui.activity.LoginActivity;
import com.garnonex.facetoface.ui.activity.MainActivity;
import com.garnonex.facetoface.ui.activity.MyCouponActivity;
import com.garnonex.facetoface.ui.activity.PDFActivity;
import com.garnonex.facetoface.ui.activity.TestBaoliweisActivity;
import com.garnonex.facetoface.ui.activity.WebViewActivity;
import com.garnonex.facetoface.ui.activity.testGifActivity;
import com.google.gson.Gson;
import com.sxl.video.player.PolyvPlayerMediaController;
import java.lang.reflect.Method;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** In-app web pages, the page-to-app bridge window.control, lesson handouts, the test screens. */
public class WebPagesTest extends AppTestBase {

    /** The Me tab's banner page (Utils.setIntent, param 1), with its controller to pause and resume it. */
    static ActivityController<WebViewActivity> bannerPage() {
        MainActivity main = meTab();
        main.findViewById(R.id.iv_index).performClick();
        // The WebViewActivity is built from the intent the banner click started, so it receives
        // the same title, path and param extras the app sets. The controller is returned rather
        // than the activity so callers can pause, stop, restart and resume it.
        return Robolectric.buildActivity(WebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    static WebView web(WebViewActivity page) {
        return page.findViewById(R.id.base_webview);
    }

    /** Calls window.control.method(args) as a loaded page's script does, through the WebView's JavaScript interface. */
    static void js(WebViewActivity page, String method, Object... args) throws Exception {
        // Robolectric's shadow returns the object the activity registered under the name
        // "control", and its methods are found by name below.
        Object control = shadowOf(web(page)).getJavascriptInterface("control");
        // getMethods lists public methods, inherited ones included. Every method whose name
        // matches is invoked with the same arguments, and none matching means a silent no-op. An
        // argument mismatch makes invoke throw IllegalArgumentException.
        for (Method m : control.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                // Needed when the interface object's class is not public: its public methods are
                // then still not reachable through reflection without this.
                m.setAccessible(true);
                m.invoke(control, args);
            }
        }
        // Bridge calls may post work to the UI thread, so the main looper is drained before the
        // caller checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next(WebViewActivity page) {
        // Each call consumes one recorded start and returns null once none is left, so repeated
        // calls read launches in order.
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void webPageRoutesLinksDialsAndGoesBack() {
        WebViewActivity page = bannerPage().get();
        // Logged out, the banner page URL carries no uid parameter.
        assertEquals("https://www.jp-course.example/special/shiting2021m.html", loadedUrl(page)); // logged out: no uid
        WebViewClient links = shadowOf(web(page)).getWebViewClient();
        // An http link returns false so the WebView loads it itself. A link with another scheme
        // returns true and is handed off as an intent whose data is the same URL.
        assertFalse(links.shouldOverrideUrlLoading(web(page), "https://www.jp-course.example/special/app_share.html"));
        assertTrue(links.shouldOverrideUrlLoading(web(page), "weixin://dl/business"));
        assertEquals("weixin://dl/business", next(page).getDataString());

        // A tel link first requests CALL_PHONE. Robolectric does not deliver the result, so the
        // test grants the permission and calls onRequestPermissionsResult itself, after which an
        // ACTION_CALL intent follows.
        assertTrue(links.shouldOverrideUrlLoading(web(page), "tel:400-800-1234"));
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, asked.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = next(page);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());

        page.findViewById(R.id.iv_common_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void refusedCallPermissionPointsToTheAppSettings() {
        WebViewActivity page = bannerPage().get();
        shadowOf(web(page)).getWebViewClient().shouldOverrideUrlLoading(web(page), "tel:400-800-1234");
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // Every queued start is drained, so the read after the dialog sees only what its positive
        // button starts.
        while (next(page) != null) {
            // the permission request itself
        }
        // After a denial the page shows an alert asking for the phone permission. Its positive
        // button opens this app's details in system settings.
        AlertDialog never = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请允许电话权限,以免影响您的使用！", shadowOf(never).getTitle().toString());
        never.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next(page).getAction());
    }

    @Test
    public void pageWithParam2GetsUidAndMobileOnlyWhenLoggedIn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "活动").putExtra("path", "http://www.learnapp.example/special/supermoon.html?from=app").putExtra("param", 2);
        // Logged out, a param-2 page keeps its path unchanged.
        WebViewActivity anonymous = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("http://www.learnapp.example/special/supermoon.html?from=app", loadedUrl(anonymous));
        String mobile = loginAsNewUser();
        WebViewActivity user = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("活动", text(user, R.id.tv_common_title));
        // Logged in, uid and mobile are appended with "&" because the path already has a query.
        // For example, "?from=app" becomes "?from=app&uid=<uid>&mobile=<mobile>".
        assertEquals("http://www.learnapp.example/special/supermoon.html?from=app&uid=" + uid() + "&mobile=" + mobile, loadedUrl(user));
    }

    @Test
    public void bridgeOpensCourseCouponsAndStudyTab() throws Exception {
        WebViewActivity page = bannerPage().get();
        // lesson opens the course detail with the set id under "setid" and the title under
        // "flage".
        js(page, "lesson", "102");
        Intent course = next(page);
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("102", course.getStringExtra("setid"));
        assertEquals("课程详情", course.getStringExtra("flage"));
        // kqcard opens the coupon screen only when passed true; false starts nothing.
        js(page, "kqcard", true);
        assertEquals(MyCouponActivity.class.getName(), next(page).getComponent().getClassName());
        js(page, "kqcard", false);
        assertNull(next(page));
        // study opens the main screen with pageType 3 and finishes the web page.
        js(page, "study", true);
        Intent study = next(page);
        assertEquals(MainActivity.class.getName(), study.getComponent().getClassName());
        assertEquals(3, study.getIntExtra("pageType", 0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void bridgeAsksForLoginAndReloadsThePageWithTheUid() throws Exception {
        ActivityController<WebViewActivity> shown = bannerPage();
        WebViewActivity page = shown.get();
        js(page, "nologin");
        assertEquals(LoginActivity.class.getName(), next(page).getComponent().getClassName());
        // Pausing and stopping, then restarting and resuming, mirrors a trip to the login screen
        // and back. On return the page reloads with the new user's uid.
        shown.pause().stop();
        loginAsFirstUser();
        shown.restart().resume();
        assertEquals("https://www.jp-course.example/special/shiting2021m.html?uid=1", loadedUrl(page));
    }

    @Test
    public void aLaterReturnAfterTheLoginReloadKeepsThePageTheUserOpened() throws Exception {
        ActivityController<WebViewActivity> shown = bannerPage();
        WebViewActivity page = shown.get();
        js(page, "nologin");
        shown.pause().stop();
        loginAsFirstUser();
        shown.restart().resume();
        // The reload is reported to the client's history callback, as a showing WebView would do.
        shadowOf(web(page)).getWebViewClient().doUpdateVisitedHistory(web(page), loadedUrl(page), false); // the reload is shown
        web(page).loadUrl("https://www.jp-course.example/special/app_share.html"); // a link the user follows
        // A second pause and resume must not reload the uid URL again, so the link the user
        // followed stays loaded.
        shown.pause().resume();
        assertEquals("https://www.jp-course.example/special/app_share.html", loadedUrl(page));
    }

    @Test
    public void bridgeSharesAnImageAndReachesForWeChat() throws Exception {
        WebViewActivity page = bannerPage().get();
        // postMessage with an image URL opens a share sheet as a popup window. A share button
        // there shows a success toast and dismisses the sheet.
        js(page, "postMessage", "http://media.example/img/poster.png");
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.share_qq).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());

        // With no package of that messaging app installed, launchMiniProgram only shows the
        // install toast.
        js(page, "launchMiniProgram", "gh_course", "/pages/index");
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // The id is copied to the clipboard at once, while the app check and its toast come after
        // a delay, which the 700 ms idle covers.
        js(page, "copyWxAndOpen", "jp_course_helper");
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("jp_course_helper", clip.getPrimaryClip().getItemAt(0).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast()); // no WeChat on this device

        // Registering a package with this name is enough for openWeChat to start its launcher
        // component.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(page.getPackageManager()).installPackage(weChat);
        js(page, "openWeChat");
        assertEquals("com.tencent.mm.ui.LauncherUI", next(page).getComponent().getClassName());
    }

    // ---- 11.3, 11.4 ----

    @Test
    public void handoutOfAFreeAudioLessonShowsItsPages() {
        loginAsFirstUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Gson builds a course object holding only a set id and title, which the audio activity
        // reads from the "data" extra.
        HomeCourseInfo set = new Gson().fromJson("{\"setid\":\"104\",\"title\":\"日语听力每日练（音频）\"}", HomeCourseInfo.class);
        AudioActivity course = Robolectric.buildActivity(AudioActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AudioActivity.class).putExtra("data", set)).setup().get();
        idleUntilAnswered();
        ((ViewPager) course.findViewById(R.id.vp_detail)).setCurrentItem(1);
        // Moving to the pager's second page loads the catalogue, so the test idles and waits again
        // before reading rows.
        shadowOf(Looper.getMainLooper()).idle();
        idleUntilAnswered();
        RecyclerView catalog = course.findViewById(R.id.rv);
        // The first catalogue row opens the audio player, and its handout button opens the PDF
        // screen.
        click(listRow(catalog, 0));
        AudioPlayActivity player = startNext(course);
        player.findViewById(R.id.all_ppt).performClick();
        PDFActivity handout = startNext(player);
        assertEquals("讲义", text(handout, R.id.tv_common_title));
        ViewPager pages = handout.findViewById(R.id.pdf_Banner);
        // The handout pager has one page.
        assertEquals(1, pages.getAdapter().getCount());
        // After two seconds the activity's dialog field must be dismissed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(handout.dialog.isShowing());
    }

    @Test
    public void testScreensShowTheirImageAndPlayer() { // orphans
        testGifActivity gif = Robolectric.buildActivity(testGifActivity.class).setup().get();
        // The image screen is ready once its image view has a drawable.
        idleUntil(() -> ((android.widget.ImageView) gif.findViewById(R.id.iv_gif)).getDrawable() != null);

        // The player screen is started with a media key and play source 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestBaoliweisActivity.class)
                .putExtra("media_new", "ali_lesson521").putExtra("play_source", 2);
        TestBaoliweisActivity player = Robolectric.buildActivity(TestBaoliweisActivity.class, intent).setup().get();
        PolyvPlayerMediaController controls = player.findViewById(R.id.polyv_player_media_controller1);
        // With these extras the player controller's catalogue button is hidden.
        assertEquals(View.GONE, controls.getTvCatalog().getVisibility());
        player.play("vid_kana_a", false); // on the mobile network
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button of the mobile-network dialog is clicked, the test waits until
        // the video view reports it is in playback state. The finish button then closes the
        // screen.
        idleUntil(((com.easefun.polyvsdk.video.PolyvVideoView) player.findViewById(R.id.polyv_video_view))::isInPlaybackState);
        controls.getIvFinish().performClick();
        assertTrue(player.isFinishing());
    }
}
