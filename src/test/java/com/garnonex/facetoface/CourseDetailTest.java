/*
 * Robolectric tests that drive the course detail screens as a user would: they open a page from
 * the home tab's lists, tap its controls and check the texts shown, the intents started and,
 * through api, the backend's stored state. The application's queue of started intents is shared by
 * every step. forgetStarted empties it before a tap, and nextStarted or started then reads what
 * that tap started. Most tests try an action while logged out, expect the login screen, then log
 * in and repeat the same tap on the same page. fromHome builds a fresh main screen on each call,
 * so calling it a second time reloads a page from the server.
 */
package com.garnonex.facetoface;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import androidx.recyclerview.widget.RecyclerView;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.garnonex.facetoface.ui.activity.ConfirmOrderActivity;
import com.garnonex.facetoface.ui.activity.CourseDetailActivity;
import com.garnonex.facetoface.ui.activity.LoginActivity;
import com.garnonex.facetoface.ui.activity.MainActivity;
import com.garnonex.facetoface.ui.activity.MyCourseActivity;
import com.garnonex.facetoface.ui.activity.MyCoursestudyActivity;
import com.garnonex.facetoface.ui.activity.NewCourseDetailActivity;
import com.garnonex.facetoface.ui.webkf.webkfActivity;
import com.garnonex.facetoface.utils.SPUtils;
import com.sxl.video.player.PolyvPlayerMediaController;
import java.time.Duration;
import java.util.Arrays;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** A course's detail page, its videos, favourite, share, service and learning an owned course. */
public class CourseDetailTest extends AppTestBase {

    /** The backend's answer to an app path (through the JVM's proxy), for state the screens do not show. */
    static JSONObject api(String path) {
        // The path is appended to a fixed base URL and the body is parsed as one JSON object. A
        // body that is not JSON fails the test with an AssertionError that wraps the parse error,
        // so callers need not declare JSONException.
        try {
            return new JSONObject(post("http://api.app.example/index.php/" + path));
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent started next, once one is (a network answer may start it). */
    static Intent started() {
        // peekNextStartedActivity only looks and does not consume, so the wait can poll until an
        // answer arrives later; getNextStartedActivity then removes the intent, and the next call
        // sees the one after it.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The class name (or action) of the intent started next, null when none is. */
    static String nextStarted() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Takes the head of the queue at once without waiting, so it is only used where the tap
        // starts its screen synchronously. An explicit intent gives its class name and an implicit
        // one, such as the dialler, gives its action.
        return i == null ? null : i.getComponent() != null ? i.getComponent().getClassName() : i.getAction();
    }

    /** A course's detail page, opened from a row of the home tab's hot (or free) courses. */
    static CourseDetailActivity fromHome(boolean freeTab, String title) {
        // A new main screen on each call, so a second fromHome rebuilds the detail page from what
        // the server holds at that point.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (freeTab) {
            main.findViewById(R.id.ll_freecous).performClick();
        }
        // Drops anything queued so far, so that startNext below takes the row's detail page and
        // not an earlier start.
        forgetStarted();
        RecyclerView courses = main.findViewById(R.id.rv_home_course);
        idleUntil(() -> count(courses) > 0);
        // Only the hot list is refreshed, at most three times, until the title shows. If it is
        // still missing after that, rowWith fails below; the free tab is never refreshed.
        for (int i = 0; !freeTab && !HomeBrowsingTest.rows(courses).contains(title) && i < 3; i++) {
            click(main, R.id.ll_to_update); // 换一换: the next hot courses
            idleUntilAnswered();
        }
        guardedClick(rowWith(courses, title));
        CourseDetailActivity detail = startNext(main);
        // Waits for the title to load and for the page not to be closing, since an unknown course
        // closes the page (see the status 0 case).
        idleUntil(() -> visibleTexts(detail).contains(title) && !detail.isFinishing());
        return detail;
    }

    @Test
    public void detailShowsPriceValidityDescriptionAndCatalog() {
        CourseDetailActivity detail = fromHome(false, "N5 零基础直播班");
        assertEquals(LoginActivity.class.getName(), nextStarted()); // logged out: the login opens, the page stays
        assertTrue(visibleTexts(detail).containsAll(Arrays.asList("零基础到N5", "有效期：1", "限时优惠", "选择等级", "立即报名")));
        // uid=0 because nobody is logged in; setid=101 is the set of the course that was opened.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("app/course/Getsetdes?uid=0&setid=101"));

        click(detail, R.id.rl_catalog); // upcoming classes of the main course, all levels, then L2 only
        RecyclerView classes = detail.findViewById(R.id.rv_course_infos);
        idleUntil(() -> count(classes) == 2);
        // Picking the L2 level narrows the two classes to one.
        clickRow(detail.findViewById(R.id.rv_introduction), "L2");
        idleUntil(() -> count(classes) == 1);
        assertTrue(visibleTexts(listRow(classes, 0)).containsAll(Arrays.asList("N5 晚间班（进行中）", "上课时间：每周一三 20:00-21:30", "王老师")));
        click(detail, R.id.rl_introduction_expand); // the expand tab has no class list
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_no_data).getVisibility());
    }

    @Test
    public void unknownCourseToastsAndCloses() { // status 0
        // Started directly with an extra setid the backend does not know; flage is the screen's
        // mode extra.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("setid", "999").putExtra("flage", "课程详情");
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, i).setup().get();
        // The answer arrives asynchronously, so the wait is on isFinishing and the toast is read
        // only after it.
        idleUntil(detail::isFinishing);
        assertEquals("课程不存在", toast());
    }

    @Test
    public void introVideoPlaysOnceLoggedIn() {
        CourseDetailActivity detail = fromHome(false, "N5 零基础直播班");
        PolyvVideoView video = detail.findViewById(R.id.polyv_video_view);
        forgetStarted();
        // Logged out, tapping play opens the login screen and leaves the video stopped.
        click(detail, R.id.iv_course_play);
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertFalse(video.isInPlaybackState());

        loginAsFirstUser();
        click(detail, R.id.iv_course_play);
        idleUntil(video::isInPlaybackState);
        // Advances the main looper's clock by 2 s; a position of at least 2000 ms shows that
        // playback follows that clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(video.getCurrentPosition() >= 2000);
        // The play icon is hidden once the intro plays.
        assertEquals(View.GONE, detail.findViewById(R.id.iv_course_play).getVisibility());
    }

    @Test
    public void freeAuditionLessonPlaysFromCatalog() {
        CourseDetailActivity detail = fromHome(true, "五十音图入门视频套餐");
        click(detail, R.id.rl_catalog);
        RecyclerView chapters = detail.findViewById(R.id.rv_course_less);
        idleUntil(() -> count(chapters) == 1);
        RecyclerView lessons = listRow(chapters, 0).findViewById(R.id.rv_less);
        // The second lesson row, index 1, is the one marked for audition.
        View audition = listRow(lessons, 1).findViewById(R.id.tv_audition);
        assertTrue(visibleTexts(listRow(lessons, 1)).containsAll(Arrays.asList("さ行・た行", "试听")));
        forgetStarted();
        guardedClick(audition); // logged out: the login opens instead
        assertEquals(LoginActivity.class.getName(), nextStarted());

        loginAsFirstUser();
        guardedClick(audition);
        PolyvVideoView video = detail.findViewById(R.id.polyv_video_view);
        idleUntil(video::isInPlaybackState);
        ((PolyvPlayerMediaController) detail.findViewById(R.id.polyv_player_media_controller)).getIvLand().performClick();
        assertTrue(visibleTexts(detail.findViewById(R.id.polyv_player_media_controller)).contains("さ行・た行"));
    }

    @Test
    public void favouriteAndUnfavourite() {
        CourseDetailActivity detail = fromHome(false, "N5 零基础直播班");
        CheckBox box = detail.findViewById(R.id.cb_course_collection);
        forgetStarted();
        click(detail, R.id.cb_course_collection); // logged out: the login opens, nothing is kept
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertFalse(box.isChecked());

        // A fresh account, so the box begins unchecked for this user.
        loginAsNewUser();
        click(detail, R.id.cb_course_collection);
        idleUntil(() -> "收藏成功".equals(toast()));
        // The favourite also sets the status-change flag kept in SPUtils.
        assertTrue(SPUtils.getStatusChange(detail));
        // A second page, loaded again from the server, is checked: the favourite was stored and
        // not only toggled on screen.
        assertTrue(((CheckBox) fromHome(false, "N5 零基础直播班").findViewById(R.id.cb_course_collection)).isChecked());
        click(detail, R.id.cb_course_collection);
        idleUntil(() -> "已取消收藏".equals(toast()));
        assertFalse(((CheckBox) fromHome(false, "N5 零基础直播班").findViewById(R.id.cb_course_collection)).isChecked());
    }

    @Test
    public void shareCourseEarnsPoints() {
        loginAsNewUser();
        int uid = uid();
        // The credit balance before sharing; the share should add exactly 10.
        int before = api("app/credits/Mycredits?uid=" + uid).optJSONObject("info").optInt("my_credits");
        CourseDetailActivity detail = fromHome(false, "N5 零基础直播班");
        click(detail, R.id.iv_course_share);
        // The share button opens a popup window, and its share_wechat button finishes the share.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_wechat).performClick();
        idleUntil(() -> "分享成功".equals(toast()));
        // Polled, because the credit may be awarded after the success toast shows.
        idleUntil(() -> api("app/credits/Mycredits?uid=" + uid).optJSONObject("info").optInt("my_credits") == before + 10);
    }

    @Test
    public void servicePhoneAndOnlineChat() {
        CourseDetailActivity detail = fromHome(false, "N5 零基础直播班");
        forgetStarted();
        click(detail, R.id.rb_course_customer_service);
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("400-800-1234", shadowOf(call).getMessage().toString());
        // The positive button dials the number the dialog showed.
        call.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main looper, so the dial intent is queued before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:400-800-1234"), dial.getData());
        // The consult button opens the in-app chat screen directly.
        click(detail, R.id.rb_course_consult);
        assertEquals(webkfActivity.class.getName(), nextStarted());
    }

    @Test
    public void ownedCourseStartsLearning() {
        loginAsFirstUser();
        CourseDetailActivity kana = fromHome(true, "五十音图入门视频套餐");
        assertTrue(visibleTexts(kana).contains("开始学习"));
        forgetStarted();
        click(kana, R.id.bt_course_promptly_sign); // a video package: its study page, from my free courses
        // started() waits, because the study page is only started once a network answer arrives.
        Intent study = started();
        assertEquals(MyCoursestudyActivity.class.getName(), study.getComponent().getClassName());
        // The extras the study page needs, in this order: course_type, classid, courseid, orderid,
        // endtime and isaudio.
        assertEquals(Arrays.asList("1", "305", "204", "1002", "2099-12-31", "0"), Arrays.asList(study.getStringExtra("course_type"),
                study.getStringExtra("classid"), study.getStringExtra("courseid"), study.getStringExtra("orderid"),
                study.getStringExtra("endtime"), study.getStringExtra("isaudio")));

        CourseDetailActivity live = fromHome(false, "N5 零基础直播班"); // another kind: my courses
        click(live, R.id.bt_course_promptly_sign);
        assertEquals(MyCourseActivity.class.getName(), nextStarted());
    }

    @Test
    public void boughtLessonPlaysAndReportsStudyProgress() {
        loginAsNewUser();
        int uid = uid();
        CourseDetailActivity kana = fromHome(true, "五十音图入门视频套餐");
        // For a free course the first tap enrols; the button then reads 开始学习.
        click(kana, R.id.bt_course_promptly_sign); // free: enrols
        idleUntil(() -> visibleTexts(kana).contains("开始学习"));
        forgetStarted();
        click(kana, R.id.bt_course_promptly_sign);
        // The study page is started after the answer, so the wait peeks without consuming and
        // startNext then takes it.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        MyCoursestudyActivity study = startNext(kana);
        idleUntil(() -> visibleTexts(study).contains("五十音图"));
        click(study, R.id.rl_cou_cat_rag);
        RecyclerView chapters = study.findViewById(R.id.rv_my_course_cat_list);
        idleUntil(() -> count(chapters) == 1);
        RecyclerView lessons = listRow(chapters, 0).findViewById(R.id.rv_video_item);
        assertTrue(visibleTexts(listRow(lessons, 1)).containsAll(Arrays.asList("さ行・た行", "进度：0%")));
        // Tapping a lesson opens CourseDetailActivity again, this time as the lesson's player.
        listRow(lessons, 1).performClick();

        CourseDetailActivity player = startNext(study);
        PolyvVideoView video = player.findViewById(R.id.polyv_video_view);
        idleUntil(video::isInPlaybackState);
        assertEquals(View.GONE, player.findViewById(R.id.nestedScrollView).getVisibility()); // the full player, landscape
        // Idles the looper for the video's whole duration so that playback reaches its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(video.getDuration()));
        assertTrue(video.isCompletedState());
        // The study catalog query for this user and class 305, whose lesson entries carry
        // study_status.
        String catalog = "app/choose/Getlessonlist212?uid=" + uid + "&classid=305&settype=6&only_playback=0";
        idleUntil(() -> api(catalog).toString().contains("\"study_status\":\"100\"")); // the end report reached the server
        // Reopening the catalog reloads it, so the row shows the progress the server now holds.
        click(study, R.id.rl_cou_cat_rag);
        idleUntil(() -> visibleTexts(listRow((RecyclerView) listRow(chapters, 0).findViewById(R.id.rv_video_item), 1)).contains("进度：100%"));
    }

    @Test
    public void otherDetailPageBuysLearnsAndPlaysIntro() { // orphan: started with the setid it reads
        // Built directly with setid 102, a paid recorded course that the first user does not own.
        NewCourseDetailActivity page = Robolectric.buildActivity(NewCourseDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), NewCourseDetailActivity.class).putExtra("setid", "102")).setup().get();
        idleUntil(() -> visibleTexts(page).contains("立即购买"));
        assertTrue(visibleTexts(page).containsAll(Arrays.asList("日语语法精讲（录播）", "有效期：1年", "¥299.00")));
        click(page, R.id.iv_course_play); // the intro plays without login
        PolyvVideoView video = page.findViewById(R.id.polyv_video_view);
        idleUntil(video::isInPlaybackState);
        forgetStarted();
        // Logged out, the buy button opens the login screen.
        click(page, R.id.bt_course_promptly_sign);
        assertEquals(LoginActivity.class.getName(), nextStarted());

        loginAsFirstUser();
        click(page, R.id.bt_course_promptly_sign);
        // Logged in, buying goes to order confirmation and passes the same setid on.
        Intent order = shadowOf(page).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("102", order.getStringExtra("setid"));
        // Set 101 is owned by the first user, so the button reads 去学习.
        NewCourseDetailActivity owned = Robolectric.buildActivity(NewCourseDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), NewCourseDetailActivity.class).putExtra("setid", "101")).setup().get();
        idleUntil(() -> visibleTexts(owned).contains("去学习"));
        click(owned, R.id.bt_course_promptly_sign);
        Intent learn = shadowOf(owned).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), learn.getComponent().getClassName());
        // Learning goes to the main screen with pageType 3 in place of a study page.
        assertEquals(3, learn.getIntExtra("pageType", 0));
    }
}
