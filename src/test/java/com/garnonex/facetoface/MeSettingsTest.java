/*
 * Exercises the Me tab and the screens it reaches (settings, version check, web pages, messages,
 * favourites, feedback, help, service chat, sharing) by tapping views. Each test then checks which
 * activity was started, and with what extras, using the shadow's started-intent queue, together
 * with texts, preferences and the test backend's store. The version tests change the released
 * version in the backend and restore the previous one in finally. They also clear FileProvider's
 * static root cache and set the package manager's install permission, since both last beyond a
 * single test. Update downloads are followed from the offer dialog to the installer intent and the
 * file it names.
 */
package com.garnonex.facetoface;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.garnonex.facetoface.ui.activity.CourseDetailActivity;
import com.garnonex.facetoface.ui.activity.FeedbackActivity;
import com.garnonex.facetoface.ui.activity.HelpcentresActivity;
import com.garnonex.facetoface.ui.activity.LoginActivity;
import com.garnonex.facetoface.ui.activity.MainActivity;
import com.garnonex.facetoface.ui.activity.MyAgreementActivity;
import com.garnonex.facetoface.ui.activity.MyCollectionActivity;
import com.garnonex.facetoface.ui.activity.MyMessagesActivity;
import com.garnonex.facetoface.ui.activity.NewMessagesActivity;
import com.garnonex.facetoface.ui.activity.SettingActivity;
import com.garnonex.facetoface.ui.activity.WageScaleActivity;
import com.garnonex.facetoface.ui.activity.WebViewActivity;
import com.garnonex.facetoface.ui.webkf.webkfActivity;
import com.garnonex.facetoface.utils.CommTelShare;
import com.garnonex.facetoface.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The me tab, settings, version check, pages, messages, favourites, feedback, help, service, sharing. */
public class MeSettingsTest extends AppTestBase {

    // ---- helpers ----

    /** Taps a view and returns what it started. */
    static Intent tap(Activity screen, int id) {
        // Returns null when the tap started nothing, which several tests use to assert that a tap
        // stayed on the screen.
        click(screen, id);
        return shadowOf(screen).getNextStartedActivity();
    }

    static String loadedUrl(WebViewActivity page) {
        // Null when the page's web view has loaded nothing yet.
        return shadowOf((WebView) page.findViewById(R.id.base_webview)).getLastLoadedUrl();
    }

    @Test
    public void meTabShowsTheUserAndOpensTheBanner() {
        loginAsFirstUser();
        MainActivity main = meTab();
        assertEquals("小林", text(main, R.id.tv_gologin_me));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_persona).getVisibility());

        WebViewActivity banner = open(main, R.id.iv_index);
        // The first user's uid appears as 1 in the banner address.
        assertEquals("https://www.jp-course.example/special/shiting2021m.html?uid=1", loadedUrl(banner));

        main.findViewById(R.id.rel_study_me).performClick();
        // The study row switches MainActivity's tab instead of starting an activity, so the looper
        // must run before the radio button is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_study)).isChecked());
        assertNull(tap(main, R.id.ll_live_test));
    }

    @Test
    public void meTabLoggedOutSendsEveryPersonalEntryToLogin() {
        MainActivity main = meTab();
        assertEquals("请登录", text(main, R.id.tv_gologin_me));
        assertEquals(View.GONE, main.findViewById(R.id.ll_persona).getVisibility());
        for (int id : new int[]{R.id.iv_message_me, R.id.rel_download_me, R.id.rel_videoback_me, R.id.rel_coupon_me,
                R.id.rel_collection_me, R.id.rel_my_feedback, R.id.ll_mymandate, R.id.ll_integralintegral,
                R.id.ll_mianfeishiting, R.id.ll_questionnairesurvey, R.id.ll_user_info, R.id.circleimageview}) {
            // Every entry is tapped in turn, and each must start LoginActivity; a tap that starts
            // nothing fails with a NullPointerException here.
            assertEquals(LoginActivity.class.getName(), tap(main, id).getComponent().getClassName());
        }
    }

    // ---- 8.2, 8.3, 8.4 ----

    @Test
    public void settingsClearTheCacheAndKeepTheDownloadChoices() throws Exception {
        loginAsFirstUser();
        MainActivity main = meTab();
        // The 4096-byte file is written before settings opens, because the cache size label is
        // computed then and must start above 0KB.
        File junk = new File(main.getCacheDir(), "t16-junk.bin");
        Files.write(junk.toPath(), new byte[4096]);
        SettingActivity settings = open(main, R.id.iv_setting_me);
        assertNotEquals("0KB", text(settings, R.id.tv_catch_kb));
        settings.findViewById(R.id.rel_clear_cach).performClick();
        assertEquals("0KB", text(settings, R.id.tv_catch_kb));
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        assertFalse(junk.exists());

        settings.findViewById(R.id.switch_netstat).performClick();
        assertEquals(true, SPUtils.getData(settings, "UserInfo", "netstat", false));

        assertEquals("高清", text(settings, R.id.tv_video));
        settings.findViewById(R.id.rel_download_setting).performClick();
        PopupWindow sharpness = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Picks the third row (index 2), which the screen stores as sharpness 3 and labels 超清;
        // choosing it also closes the popup.
        click(listRow(sharpness.getContentView().findViewById(R.id.rv), 2));
        assertEquals("超清", text(settings, R.id.tv_video));
        assertEquals(3, SPUtils.getData(settings, "UserInfo", "sharpness", 0));
        assertFalse(sharpness.isShowing());
    }

    @Test
    public void settingsLoggedOutLockTheDownloadSwitch() {
        SettingActivity settings = open(meTab(), R.id.iv_setting_me);
        assertFalse(settings.findViewById(R.id.switch_netstat).isClickable());
        assertEquals(View.GONE, settings.findViewById(R.id.bt_login_exit_setting).getVisibility());
    }

    @Test
    public void versionCheckFindsTheAppUpToDate() {
        SettingActivity settings = open(meTab(), R.id.iv_setting_me);
        assertEquals("v2.5.9", text(settings, R.id.tv_version));
        assertEquals(View.GONE, settings.findViewById(R.id.iv_red).getVisibility());
        settings.findViewById(R.id.rel_version_updata_setting).performClick();
        assertEquals("已经是最新版本(v2.5.9)", ShadowToast.getTextOfLatestToast());
    }

    /** Downloads the offered version through the last update dialog; returns the installer's intent. */
    static Intent acceptUpdate(Activity screen) {
        // The latest dialog must be the offer for 2.6.0; its positive button starts the download.
        AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("发现新版本 v2.6.0", shadowOf(offer).getTitle().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] started = new Intent[1];
        // Polls until the download leads to a started activity; the one-element array lets the
        // lambda hand the intent out.
        idleUntil(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The file the installer was handed (FileProvider root "apk" is the app's external Download folder). */
    static File installed(Intent install) {
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Rebuilds the file from the external Downloads folder and the content URI's last segment,
        // so the length check reads the real downloaded file.
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                install.getData().getLastPathSegment());
    }

    /** FileProvider keeps its roots in a static cache, which would point into an earlier test's folders. */
    static void forgetFileProviderRoots() throws ReflectiveOperationException {
        // Reflection on FileProvider's private static "sCache"; clearing it makes the provider
        // rebuild its roots from this test's application.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void newerVersionFromSettingsIsDownloadedAndInstalled() throws Exception {
        // releaseVersion returns the version it replaces, which the finally block puts back.
        String old = backend.store().releaseVersion(2, "2.6.0");
        forgetFileProviderRoots();
        try {
            // With installs allowed, accepting the offer goes straight to the installer instead of
            // the permission screen.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
            SettingActivity settings = open(meTab(), R.id.iv_setting_me);
            // The red dot shows only while the backend offers a version newer than the app's
            // 2.5.9.
            assertEquals(View.VISIBLE, settings.findViewById(R.id.iv_red).getVisibility());
            settings.findViewById(R.id.rel_version_updata_setting).performClick();
            idleUntilAnswered();
            // The installer's file must be complete: 4096 bytes, the size served for the update.
            assertEquals(4096, installed(acceptUpdate(settings)).length());
        } finally {
            backend.store().releaseVersion(2, old);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false); // outlives the test
        }
    }

    @Test
    public void updateOnStartInstallsTheDownloadOnceInstallsAreAllowed() throws Exception { // MainActivity 10012
        String old = backend.store().releaseVersion(2, "2.6.0");
        forgetFileProviderRoots();
        try {
            // Installs start forbidden, so accepting the offer first opens the unknown-sources
            // settings screen.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
            ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).setup();
            idleUntilAnswered();
            Intent allow = acceptUpdate(start.get());
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, allow.getAction());
            // The permission is granted before the result arrives, so handling the result goes on
            // to start the installer.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
            shadowOf(start.get()).receiveResult(allow, Activity.RESULT_OK, null); // the request code it was started with: 10012
            assertEquals(4096, installed(shadowOf(start.get()).getNextStartedActivity()).length());
        } finally {
            backend.store().releaseVersion(2, old);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
        }
    }

    @Test
    public void updateOnStartOffersOnlyANewerVersion() { // the app is 2.5.9
        String old = backend.store().releaseVersion(2, "2.0.1");
        try {
            for (String version : new String[]{"2.0.1", "2.5.9", "2.10.0"}) {
                backend.store().releaseVersion(2, version);
                // Each round clears isUpdate before a fresh MainActivity start, so every round
                // begins from the same stored state.
                SPUtils.putData(RuntimeEnvironment.getApplication(), "UserInfo", "isUpdate", false);
                Robolectric.buildActivity(MainActivity.class).setup();
                idleUntilAnswered();
                AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
                // Only 2.10.0 may produce an offer, which shows versions are compared part by
                // part: 10 > 5 makes 2.10.0 newer than 2.5.9, though it sorts lower as a string.
                // The version is the failure message.
                assertEquals(version, version.equals("2.10.0") ? "发现新版本 v2.10.0" : null,
                        offer == null ? null : shadowOf(offer).getTitle().toString());
            }
        } finally {
            backend.store().releaseVersion(2, old);
        }
    }

    /** Taps a row and asserts that it opened the web page of the given title and address. */
    static void assertPage(Activity screen, int row, String title, String path) {
        Intent page = tap(screen, row);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // WebViewActivity receives its title and address as the "title" and "path" extras.
        assertEquals(title, page.getStringExtra("title"));
        assertEquals(path, page.getStringExtra("path"));
    }

    @Test
    public void settingsAndMeOpenTheirPagesAndTheStoreRating() {
        MainActivity main = meTab();
        // The Me tab and Settings open different hosts for the same agreement and about pages, so
        // each is pinned separately.
        assertPage(main, R.id.rel_agreement_me, "协议", "https://api.jp-course.example/index.php/app/about/Xieyi.html");
        assertPage(main, R.id.rel_about_us_setting, "关于我们", "https://www.jp-course.example/special/appry_about.html");
        assertEquals("market://details?id=com.garnonex.facetoface", tap(main, R.id.rel_grade_setting).getDataString());
        SettingActivity settings = open(main, R.id.iv_setting_me);
        assertPage(settings, R.id.rel_about_user_serv_setting, "协议", "https://api.studyapp.example/index.php/app/about/Xieyi.html");
        assertPage(settings, R.id.rel_ys, "隐私政策", "https://www.studyapp.example/index.php/app/ys.html");
        assertPage(settings, R.id.rel_about_us_setting, "关于我们", "https://www.studyapp.example/special/appry_about.html");
        assertPage(settings, R.id.rel_beian, "ICP/IP备案管理系统", "https://www.studyapp.example/app/beian");
        assertPage(settings, R.id.rel_quistion_setting, "常见问题", "http://api6.courses.example/question.html");
        assertEquals("market://details?id=com.garnonex.facetoface", tap(settings, R.id.rel_grade_setting).getDataString());

        ConnectivityManager network = (ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, these taps start nothing and show the no-network toast instead.
        shadowOf(network).setActiveNetworkInfo(null);
        assertNull(tap(settings, R.id.rel_ys));
        assertNull(tap(main, R.id.rel_grade_setting));
        assertEquals("网络暂未连接", ShadowToast.getTextOfLatestToast());
    }

    // ---- 8.5, 8.6 ----

    static int rows(RecyclerView list) {
        // A hidden list or one without an adapter counts as zero rows, so empty states read as 0.
        return list.getVisibility() != View.VISIBLE || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void messagesFilterMarkAllReadAndOpenOne() {
        loginAsNewUser();
        NewMessagesActivity inbox = open(meTab(), R.id.iv_message_me);
        RecyclerView list = inbox.findViewById(R.id.rv_msg);
        // Starting from one message: the unread filter still shows it, marking all read empties
        // that filter and shows the empty layout, and the read filter then lists it.
        assertEquals(1, rows(list)); // the message to all users
        inbox.findViewById(R.id.rl_wei_msg).performClick();
        idleUntilAnswered();
        assertEquals(1, rows(list));
        inbox.findViewById(R.id.tv_clean).performClick();
        idleUntilAnswered();
        assertEquals(0, rows(list));
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.layout_normal_data).getVisibility());
        inbox.findViewById(R.id.rl_yi_msg).performClick();
        idleUntilAnswered();
        assertEquals(1, rows(list));

        click(listRow(list, 0));
        Intent detail = shadowOf(inbox).getNextStartedActivity();
        assertEquals("消息详情", detail.getStringExtra("title"));
        // The detail address carries the user's uid, the message id 601 and clicksource=1.
        assertEquals("http://api.lessons.example/index.php/app/mine/Msgdet?uid=" + uid() + "&id=601&clicksource=1",
                detail.getStringExtra("path"));
    }

    @Test
    public void oldMessageListNeedsLoginThenListsAndOpens() { // orphan
        MyMessagesActivity locked = Robolectric.buildActivity(MyMessagesActivity.class).setup().get();
        // While logged out, the screen sends to login and still shows its empty state.
        assertEquals(LoginActivity.class.getName(), shadowOf(locked).getNextStartedActivity().getComponent().getClassName());
        assertEquals("您还没有消息哦", text(locked, R.id.tv_normal_data));
        assertEquals(View.VISIBLE, locked.findViewById(R.id.layout_normal_data).getVisibility());

        loginAsNewUser();
        MyMessagesActivity screen = Robolectric.buildActivity(MyMessagesActivity.class).setup().get();
        idleUntilAnswered();
        ListView list = screen.findViewById(R.id.lv_message);
        assertEquals(1, list.getAdapter().getCount());
        // performItemClick needs a row view, so one is built from the adapter for position 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(shadowOf(screen).getNextStartedActivity().getStringExtra("path").endsWith("&id=601&clicksource=1"));
    }

    @Test
    public void favouritesListTheCollectedCourseAndRefreshAfterAChange() {
        loginAsNewUser();
        MainActivity main = meTab();
        main.findViewById(R.id.rel_collection_me).performClick();
        // Built from the intent the Me tab started, so the screen receives the same extras a real
        // start would.
        ActivityController<MyCollectionActivity> shown = Robolectric.buildActivity(MyCollectionActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        MyCollectionActivity screen = shown.get();
        idleUntilAnswered();
        assertEquals("您还没有收藏哦", text(screen, R.id.tv_normal_data));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_normal_data).getVisibility());

        // The course is collected while the list is paused; the refresh on resume is what makes
        // the new row appear.
        shown.pause();
        CommTelShare.setCollection(main, 102); // as a course page's 收藏 does
        idleUntilAnswered();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        shown.resume();
        idleUntilAnswered();
        RecyclerView list = screen.findViewById(R.id.rv_collection);
        assertEquals(1, rows(list));
        click(listRow(list, 0));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // setid is read without assuming its extra type and compared as text.
        assertEquals("102", String.valueOf(detail.getExtras().get("setid")));
        assertEquals("课程详情", detail.getStringExtra("flage"));
    }

    // ---- 8.8, 8.9 ----

    @Test
    public void feedbackIsSentWithContentAndContact() {
        loginAsNewUser();
        MainActivity main = meTab();
        FeedbackActivity screen = open(main, R.id.rel_my_feedback);
        ((EditText) screen.findViewById(R.id.ed_frrdback)).setText("视频卡顿 & 声音小");
        // Content without a contact is refused, and the success panel stays hidden.
        screen.findViewById(R.id.bt_commit).performClick();
        assertEquals("请输入反馈的内容与联系方式", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_fell_show).getVisibility());

        ((EditText) screen.findViewById(R.id.ed_frrdback_2)).setText("qq=12345");
        screen.findViewById(R.id.bt_commit).performClick();
        idleUntilAnswered();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_fell_show).getVisibility());
        assertEquals("提交成功，感谢您的反馈", text(screen, R.id.tv_msg));
        JsonObject sent = JsonParser.parseString(backend.store().lastFeedback(uid())).getAsJsonObject();
        assertEquals("视频卡顿 & 声音小", sent.get("content").getAsString());
        // The feedback form sends type 5; the level-adjustment form below sends type 8 through the
        // same store entry.
        assertEquals("5", sent.get("type").getAsString());
        assertEquals("qq=12345", sent.get("contacts").getAsString());
        idleUntil(screen::isFinishing);

        SettingActivity settings = open(main, R.id.iv_setting_me); // SuggestionActivity's former caller
        assertEquals(FeedbackActivity.class.getName(), tap(settings, R.id.rel_feedback_setting).getComponent().getClassName());
    }

    @Test
    public void feedbackContentStopsAt1000Characters() {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText content = screen.findViewById(R.id.ed_frrdback);
        content.setText("字".repeat(1000));
        // The cursor is put at the end so the append acts like typing one more character; the
        // field and counter stay at 1000.
        content.setSelection(1000);
        content.getText().append("多"); // the 1001st character, typed at the end
        assertEquals("字".repeat(1000), content.getText().toString());
        assertEquals("1000/1000字", text(screen, R.id.tv_feed_len));
    }

    @Test
    public void levelAdjustmentIsAppliedForWithGradeReasonAndMobile() { // orphan
        String mobile = loginAsNewUser();
        WageScaleActivity screen = Robolectric.buildActivity(WageScaleActivity.class).setup().get();
        screen.findViewById(R.id.rl_show_pickerview).performClick();
        View wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView grades = wheel.findViewById(R.id.wheelview);
        // Position 2 on the grade wheel becomes "L3", which the confirm button sets and the submit
        // joins to the reason with "+".
        grades.performItemClick(null, 2, 2);
        wheel.findViewById(R.id.wage_pop_determine).performClick();
        ((EditText) screen.findViewById(R.id.ed_text)).setText("已过N3");
        screen.findViewById(R.id.tv_Submit).performClick();
        idleUntilAnswered();
        assertTrue(screen.isFinishing());
        JsonObject sent = JsonParser.parseString(backend.store().lastFeedback(uid())).getAsJsonObject();
        assertEquals("L3+已过N3", sent.get("content").getAsString());
        assertEquals("8", sent.get("type").getAsString());
        // The contact is the mobile returned by loginAsNewUser, with no contact field typed.
        assertEquals(mobile, sent.get("contacts").getAsString());
    }

    @Test
    public void helpCentreListsTopicsAndOpensOneWithTheUid() {
        loginAsNewUser();
        HelpcentresActivity help = open(meTab(), R.id.rel_my_helpcentres);
        RecyclerView topics = help.findViewById(R.id.rv_help_list);
        assertEquals(2, rows(topics));
        click(listRow(topics, 0));
        // Tapping the first topic expands its child list inside that row's view holder; the second
        // child opens the page checked below.
        RecyclerView children = topics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_child_list);
        assertEquals(2, rows(children));
        click(listRow(children, 1));
        WebViewActivity page = startNext(help);
        assertEquals("账号问题", text(page, R.id.tv_common_title));
        assertEquals("http://www.learnapp.example/help/2.html?uid=" + uid(), loadedUrl(page));
    }

    @Test
    public void serviceChatOpensFromMeAndSettings() {
        MainActivity main = meTab();
        webkfActivity chat = open(main, R.id.rel_about_user_lianxi_setting);
        assertEquals("在线客服", text(chat, R.id.tv_common_title));
        assertEquals("https://www.lessonhub.example/special/webkf.html", shadowOf((WebView) chat.findViewById(R.id.wv_kf)).getLastLoadedUrl());
        SettingActivity settings = open(main, R.id.iv_setting_me);
        assertEquals(webkfActivity.class.getName(), tap(settings, R.id.rel_about_user_lianxi_setting).getComponent().getClassName());
    }

    @Test
    public void sharingTheAppCountsForTheShareTask() {
        loginAsNewUser();
        MainActivity main = meTab();
        main.findViewById(R.id.ll_invitation).performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        // Tapping the share icon finishes through posted callbacks, so the main looper runs before
        // waiting for the backend's answer.
        sheet.getContentView().findViewById(R.id.share_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        idleUntilAnswered();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
        // post returns the raw task list body, which is also the failure message; current 1 shows
        // this share was counted once.
        String tasks = post("http://api.test.example/index.php/app/credits/mytask?uid=" + uid());
        assertTrue(tasks, tasks.contains("\"title\":\"分享课程给好友\",\"credits\":\"+10\",\"current\":1"));
    }

    @Test
    public void trialAndQuestionnairePagesCarryTheUid() {
        loginAsNewUser();
        MainActivity main = meTab();
        WebViewActivity trial = open(main, R.id.ll_mianfeishiting);
        assertEquals("免费试听", text(trial, R.id.tv_common_title));
        assertEquals("https://www.jp-course.example/special/shiting2021m.html?uid=" + uid(), loadedUrl(trial));
        WebViewActivity survey = open(main, R.id.ll_questionnairesurvey);
        assertEquals("未来体验官", text(survey, R.id.tv_common_title));
        // Only the prefix is checked, because more parameters follow the uid.
        assertTrue(loadedUrl(survey).startsWith("http://api.jp-course.example/index.php/app/app/wj?uid=" + uid()));
    }

    @Test
    public void myAgreementsShowsAnEmptyList() { // orphan
        MyAgreementActivity screen = Robolectric.buildActivity(MyAgreementActivity.class).setup().get();
        assertEquals("我的协议", text(screen, R.id.tv_common_title));
        // The agreements screen stays empty: zero rows.
        assertEquals(0, rows(screen.findViewById(R.id.rv)));
    }
}
