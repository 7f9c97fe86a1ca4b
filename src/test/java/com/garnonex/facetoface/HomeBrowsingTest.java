/*
 * Robolectric tests click through the app's browsing screens and check the list texts and the
 * intents that each click starts. The screens are MainActivity's home and course tabs, the free
 * and limited-offer lists, interest courses, public classes and camps. A test either gets the home
 * through home() or builds a screen directly with Robolectric.buildActivity(...).setup(). It then
 * waits on a condition with idleUntil before reading rows, because the lists fill only after their
 * data arrives. Tests that need an account call loginAsNewUser or loginAsFirstUser first, while
 * the login-gate tests skip that and expect LoginActivity to start instead.
 */
package com.garnonex.facetoface;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.garnonex.facetoface.ui.activity.ConfirmOrderActivity;
import com.garnonex.facetoface.ui.activity.CourseDetailActivity;
import com.garnonex.facetoface.ui.activity.CourseListActivity;
import com.garnonex.facetoface.ui.activity.CourseSurfaceActivity;
import com.garnonex.facetoface.ui.activity.FiftynotesActivity;
import com.garnonex.facetoface.ui.activity.FreestudyActivity;
import com.garnonex.facetoface.ui.activity.InterestActivity;
import com.garnonex.facetoface.ui.activity.InterestInfoActivity;
import com.garnonex.facetoface.ui.activity.IntroductionActivity;
import com.garnonex.facetoface.ui.activity.LevelTypeActivity;
import com.garnonex.facetoface.ui.activity.LoginActivity;
import com.garnonex.facetoface.ui.activity.MainActivity;
import com.garnonex.facetoface.ui.activity.MyseriesDetActivity;
import com.garnonex.facetoface.ui.activity.OpenClassActivity;
import com.garnonex.facetoface.ui.activity.OpenClassDetleActivity;
import com.garnonex.facetoface.ui.activity.SpecialtrainingActivity;
import com.garnonex.facetoface.ui.activity.TecherInfoActivity;
import com.garnonex.facetoface.ui.activity.WebViewActivity;
import com.garnonex.facetoface.widget.mCommonDialog;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.baijiayun.videoplayer.ui.activity.VideoPlayActivity;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home tab, course categories, free and interest courses, public classes, camps, promoted links. */
public class HomeBrowsingTest extends AppTestBase {

    // ---- helpers, also used by SearchTeacherTest ----

    /** The texts of every row of the list, each scrolled into view and bound in turn. */
    static List<String> rows(RecyclerView rv) {
        // Texts are gathered in adapter order and flattened, so callers can check that a text is
        // present but not which row it came from; an empty list gives an empty result.
        List<String> texts = new ArrayList<>();
        // The bound is read from count(rv) again on each pass rather than being cached.
        for (int p = 0; p < count(rv); p++) {
            // Each row's texts are appended in their on-screen order, so an exact assertEquals on
            // the whole result (as in the timetable test) depends on both row order and the order
            // of texts within a row.
            texts.addAll(visibleTexts(listRow(rv, p)));
        }
        return texts;
    }

    /** Main's course tab (T2) with its first category list loaded. */
    static SuperRecyclerView courseTab(MainActivity main) {
        // The course tab's list is looked up by id only after this click, because before the
        // switch findViewById(R.id.rv) may find nothing.
        main.findViewById(R.id.rb_xuanke).performClick();
        // Both checks are needed: the null check covers the tab's view not existing yet, and more
        // than one row means at least one category came in besides the header row that the refresh
        // test counts.
        idleUntil(() -> main.findViewById(R.id.rv) != null && count(main.findViewById(R.id.rv)) > 1);
        // The list is fetched again after the wait instead of being kept from before the click,
        // when it could have been null.
        return main.findViewById(R.id.rv);
    }

    @Test
    public void homeShowsCoursesTeachersKanaCountsAndInterestCourses() {
        MainActivity main = home();
        RecyclerView courses = main.findViewById(R.id.rv_home_course);
        RecyclerView interest = main.findViewById(R.id.rv_home_interest_course);
        // The home course list is expected to hold exactly five rows before anything else is
        // clicked.
        assertEquals(5, count(courses));
        // Only row 0 is checked for a learner count such as "1280人在学", the form that the batch
        // test shows in its first row.
        assertTrue(visibleTexts(listRow(courses, 0)).stream().anyMatch(t -> t.matches("\\d+人在学"))); // which five: the next test
        // The teacher names may sit in different rows; containsAll ignores both order and row
        // boundaries.
        assertTrue(rows(main.findViewById(R.id.rv_techer_info)).containsAll(Arrays.asList("林老师", "佐藤老师", "王老师")));
        assertTrue(text(main, R.id.tv_notes_unm).matches("\\d+人在学"));
        assertTrue(text(main, R.id.tv_test_num).matches("\\d+人已测"));

        // The free-course entry refills the same rv_home_course list, which is why the next line
        // reads `courses` again instead of a new view.
        main.findViewById(R.id.ll_freecous).performClick();
        assertTrue(rows(courses).containsAll(Arrays.asList("五十音图入门视频套餐", "声优配音入门")));
        idleUntil(() -> count(interest) == 2); // the comic tab comes first
        assertTrue(rows(interest).containsAll(Arrays.asList("动漫日语入门", "动画歌曲学日语")));
        main.findViewById(R.id.ll_voice).performClick();
        // The voice tab is done loading once "770人在学" shows up, a count that the interest screen
        // test also finds among the voice courses.
        idleUntil(() -> rows(interest).contains("770人在学"));

        // The free course row opens its detail with setid 103, the same id that the free-study
        // list and the home's course ad pass.
        clickRow(courses, "五十音图入门视频套餐");
        Intent detail = assertStarted(main, CourseDetailActivity.class);
        assertEquals("103", detail.getStringExtra("setid"));
        assertEquals("课程详情", detail.getStringExtra("flage"));
        main.findViewById(R.id.rl_fifty_notes).performClick();
        assertStarted(main, FiftynotesActivity.class);
        main.findViewById(R.id.rl_fifty_tese).performClick();
        assertStarted(main, LevelTypeActivity.class);
        main.findViewById(R.id.iv_task).performClick(); // tasks need a login
        assertStarted(main, LoginActivity.class);
    }

    @Test
    public void changeBatchShowsTheNextHotCourses() { // 换一换
        // A new user is logged in here, which the plain home test does not do.
        loginAsNewUser();
        MainActivity main = home();
        RecyclerView courses = main.findViewById(R.id.rv_home_course);
        // The first batch is captured before the click so that it can be compared with the batch
        // that replaces it.
        List<String> first = rows(courses);
        // Row 0 holds exactly three texts in this order: a tag, a learner count and a title.
        assertEquals(Arrays.asList("限时特惠", "1280人在学", "日语语法精讲（录播）"), visibleTexts(listRow(courses, 0)));
        assertFalse(first.contains("东京校区 N3 面授班"));
        // After the batch change the list keeps its five rows, but it now contains the Tokyo class
        // that the first batch did not have.
        click(main, R.id.ll_to_update);
        idleUntilAnswered();
        assertEquals(5, count(courses));
        assertTrue(rows(courses).contains("东京校区 N3 面授班"));
    }

    @Test
    public void courseTabListsCategoriesByTeachingTypeAndRefreshes() {
        MainActivity main = home();
        SuperRecyclerView list = courseTab(main);
        assertTrue(rows(list).containsAll(Arrays.asList("N5直播班", "零基础到N5", "热门")));

        // Switching the teaching type to one-on-one reloads the same list; the wait ends once that
        // category's title appears.
        main.findViewById(R.id.ll_course_tv_1v1).performClick();
        idleUntil(() -> rows(list).contains("外教一对一"));
        // Starting a pull-to-refresh by hand; the test treats the latest dialog being hidden as
        // the sign that the reload has finished.
        list.setRefreshing(true);
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, count(list)); // the header and the one 1v1 category: refreshed page 1 replaces the list

        clickRow(list, "外教一对一");
        Intent intro = assertStarted(main, IntroductionActivity.class);
        // The one-on-one category passes "3" as both typeid and settype.
        assertEquals("3", intro.getStringExtra("typeid"));
        assertEquals("3", intro.getStringExtra("settype"));
    }

    @Test
    public void courseSystemShowsPackagesAndUpcomingClassesByLevel() {
        // The first user is logged in, so unlike the login-gate test below, opening the course
        // system starts no login screen.
        loginAsFirstUser();
        MainActivity main = home();
        clickRow(courseTab(main), "N5直播班");
        IntroductionActivity intro = startNext(main);
        RecyclerView packages = intro.findViewById(R.id.rv_bottom_info);
        // The bottom list of packages is expected to hold exactly one entry, priced ¥1999.
        idleUntil(() -> count(packages) == 1);
        assertEquals("N5直播班", text(intro, R.id.tv_common_title));
        assertTrue(rows(packages).contains("¥1999"));

        RecyclerView classes = intro.findViewById(R.id.rv_course_info);
        // The future-classes tab shows two classes with date, time and teacher; picking a level
        // below then narrows the same list.
        intro.findViewById(R.id.rl_introduction_future).performClick();
        idleUntil(() -> count(classes) == 2);
        assertTrue(rows(classes).containsAll(Arrays.asList("N5 周末班（2030年1月）", "上课日期：2030-01-05", "上课时间：每周六 19:00-21:00", "林老师")));
        // Level L2 leaves a single ongoing class, whose teacher picture opens the teacher page
        // with tid "13".
        clickRow(intro.findViewById(R.id.rv_introduction), "L2");
        idleUntil(() -> count(classes) == 1);
        assertTrue(rows(classes).contains("N5 晚间班（进行中）"));
        listRow(classes, 0).findViewById(R.id.iv_teacher_picture).performClick();
        assertEquals("13", assertStarted(intro, TecherInfoActivity.class).getStringExtra("tid"));
        // Level L5 has no classes: the count drops to 0 and the no-data view is shown.
        clickRow(intro.findViewById(R.id.rv_introduction), "L5");
        idleUntil(() -> count(classes) == 0);
        assertEquals(View.VISIBLE, intro.findViewById(R.id.ll_no_data).getVisibility());

        // Expanding replaces the class list with a prompt text and hides rv_course_info.
        intro.findViewById(R.id.rl_introduction_expand).performClick();
        assertEquals("请联系学管师开通课程哦", text(intro, R.id.tv_nodata_info));
        assertEquals(View.GONE, intro.findViewById(R.id.rv_course_info).getVisibility());

        // The package row passes setid 101 and eventid 10018 to the detail screen.
        clickRow(packages, "¥1999");
        Intent detail = assertStarted(intro, CourseDetailActivity.class);
        assertEquals("101", detail.getStringExtra("setid"));
        assertEquals("10018", detail.getStringExtra("eventid"));
    }

    @Test
    public void courseSystemAsksALoggedOutUserToLogInAndStillLoads() { // the login gate
        MainActivity main = home();
        clickRow(courseTab(main), "N5直播班");
        IntroductionActivity intro = startNext(main);
        // Without a login, opening the screen starts LoginActivity, but the screen still loads its
        // packages and title behind it.
        assertStarted(intro, LoginActivity.class);
        idleUntil(() -> count(intro.findViewById(R.id.rv_bottom_info)) == 1);
        assertEquals("N5直播班", text(intro, R.id.tv_common_title));
    }

    @Test
    public void freeStudyListsFreeCoursesAndOpensBannerAndLists() {
        FreestudyActivity free = Robolectric.buildActivity(FreestudyActivity.class).setup().get(); // orphan screen
        RecyclerView list = free.findViewById(R.id.rv_free_list);
        // One row is expected, yet two course titles are asserted, so that single row carries both
        // courses' texts.
        idleUntil(() -> count(list) == 1);
        assertTrue(rows(list).containsAll(Arrays.asList("五十音图入门视频套餐", "七天记住五十音")));
        clickRow(list, "五十音图入门视频套餐");
        Intent detail = assertStarted(free, CourseDetailActivity.class);
        assertEquals("103", detail.getStringExtra("setid"));
        // Free courses pass coursetype "1", while the limited-offer course below passes "2".
        assertEquals("1", detail.getStringExtra("coursetype"));
        assertEquals("10021", detail.getStringExtra("eventid"));

        // The banner leads to the same course, setid 103, as the first list row.
        guardedClick(free.findViewById(R.id.iv_banner_img));
        assertEquals("103", assertStarted(free, CourseDetailActivity.class).getStringExtra("setid"));
        // The free-type entry opens a CourseListActivity titled 免费课程, and the pay-type entry in
        // the next test opens the 限时特惠 list.
        guardedClick(free.findViewById(R.id.rb_free_type));
        assertEquals("免费课程", assertStarted(free, CourseListActivity.class).getStringExtra("title"));
    }

    @Test
    public void limitedOfferListShowsPricesAndOpensACourse() {
        FreestudyActivity free = Robolectric.buildActivity(FreestudyActivity.class).setup().get();
        guardedClick(free.findViewById(R.id.rb_pay_type));
        CourseListActivity offers = startNext(free);
        RecyclerView list = offers.findViewById(R.id.rv_course_list);
        // Two offer rows, each showing a title and a price.
        idleUntil(() -> count(list) == 2);
        assertEquals("限时特惠", text(offers, R.id.tv_common_title));
        assertTrue(rows(list).containsAll(Arrays.asList("日语语法精讲（录播）", "¥299", "日语听力每日练（音频）", "¥99")));
        // The row is found by its price text and clicked as a whole; the ¥99 audio course is setid
        // 104 with eventid 10019.
        guardedClick(rowWith(list, "¥99"));
        Intent detail = assertStarted(offers, CourseDetailActivity.class);
        assertEquals("104", detail.getStringExtra("setid"));
        assertEquals("2", detail.getStringExtra("coursetype"));
        assertEquals("10019", detail.getStringExtra("eventid"));
    }

    @Test
    public void interestCoursesFromHomeSwitchTabs() {
        MainActivity main = home();
        main.findViewById(R.id.rb_home_interest_more).performClick();
        InterestActivity interest = startNext(main);
        RecyclerView grid = interest.findViewById(R.id.rv_home_interest_course);
        // The wait reads InterestActivity's own dialog field and goes on only once that dialog is
        // hidden, before the grid is read.
        idleUntil(() -> !interest.dialog.isShowing());
        assertTrue(rows(grid).containsAll(Arrays.asList("动漫日语入门", "动画歌曲学日语")));
        // The opera tab shows one row and the voice tab two, all in the same grid.
        interest.findViewById(R.id.ll_japanese_opera).performClick();
        idleUntil(() -> count(grid) == 1);
        assertTrue(rows(grid).contains("日剧台词精读"));
        interest.findViewById(R.id.ll_voice).performClick();
        idleUntil(() -> count(grid) == 2);
        assertTrue(rows(grid).containsAll(Arrays.asList("声优配音入门", "跟着动画台词练发音", "770人在学", "跟着日剧学口语")));
        // The voice course opens InterestInfoActivity with setid 108.
        clickRow(grid, "声优配音入门");
        assertEquals("108", assertStarted(interest, InterestInfoActivity.class).getStringExtra("setid"));
    }

    @Test
    public void interestCourseShowsIntroAndPlaysItsVideoOnlyWhenLoggedIn() {
        MainActivity main = home();
        main.findViewById(R.id.ll_voice).performClick();
        RecyclerView homeInterest = main.findViewById(R.id.rv_home_interest_course);
        idleUntil(() -> count(homeInterest) == 2);
        clickRow(homeInterest, "声优配音入门");
        InterestInfoActivity info = startNext(main);
        RecyclerView related = info.findViewById(R.id.rv_interest_course);
        // The wait is for the adapter to be attached rather than for a count, and the related list
        // then has to hold exactly one course.
        idleUntil(() -> related.getAdapter() != null);
        assertEquals("声优配音入门", text(info, R.id.tv_det_title));
        assertEquals("声优配音入门：课程介绍。", text(info, R.id.tv_introduction).trim());
        assertEquals(1, count(related));

        // Playing while logged out starts LoginActivity; after loginAsFirstUser the same button
        // hides itself and the Polyv view starts playing.
        info.findViewById(R.id.iv_course_play).performClick();
        assertStarted(info, LoginActivity.class);
        loginAsFirstUser();
        info.findViewById(R.id.iv_course_play).performClick();
        assertEquals(View.GONE, info.findViewById(R.id.iv_course_play).getVisibility());
        PolyvVideoView video = info.findViewById(R.id.polyv_video_view);
        idleUntil(video::isInPlaybackState);

        // The related course opens a CourseDetailActivity with setid 109, not an interest page.
        listRow(related, 0).performClick();
        assertEquals("109", assertStarted(info, CourseDetailActivity.class).getStringExtra("setid"));
    }

    @Test
    public void publicClassesShowStatesReserveAndListCamps() {
        loginAsNewUser();
        OpenClassActivity open = Robolectric.buildActivity(OpenClassActivity.class).setup().get(); // orphan screen
        RecyclerView list = open.findViewById(R.id.rv_open_class);
        // Three public classes in different states: one can be reserved and one shows a replay.
        idleUntil(() -> count(list) == 3);
        assertTrue(rows(list).containsAll(Arrays.asList("N5 必背 50 词", "立即预约", "敬语其实不难", "日语考级备考规划", "观看录播")));
        // Reserving row 0 changes that row's state text to 等待直播 once the reply arrives.
        listRow(list, 0).findViewById(R.id.open_make).performClick();
        idleUntil(() -> rows(list).contains("等待直播"));

        clickRow(list, "敬语其实不难");
        // getFlags gives 9002 for this class and 9001 for the home's class ad, so each click puts
        // a different value in that intent field.
        assertEquals(9002, assertStarted(open, OpenClassDetleActivity.class).getFlags());

        // The camp tab shows two camps, one of them with 佐藤老师 in its row.
        open.findViewById(R.id.rl_texun).performClick();
        RecyclerView camps = open.findViewById(R.id.rv_texun);
        idleUntil(() -> count(camps) == 2);
        assertTrue(rows(camps).containsAll(Arrays.asList("暑期特训营：N2 冲刺", "佐藤老师", "口语特训营")));
        clickRow(camps, "口语特训营");
        // The speaking camp is setid 107, the same camp that later goes to the order screen.
        assertEquals("107", assertStarted(open, SpecialtrainingActivity.class).getStringExtra("setid"));
    }

    @Test
    public void campTabIsStillShownAfterComingBack() { // back from a camp, the camp tab and its list stay
        // The controller is kept so that the page's lifecycle can be driven after leaving it.
        ActivityController<OpenClassActivity> page = Robolectric.buildActivity(OpenClassActivity.class).setup();
        page.get().findViewById(R.id.rl_texun).performClick();
        RecyclerView camps = page.get().findViewById(R.id.rv_texun);
        idleUntil(() -> count(camps) == 2);
        clickRow(camps, "口语特训营");
        // Pausing, stopping, restarting, starting and resuming the page is what returning from the
        // camp screen looks like; the camp list must still be visible with two rows afterwards.
        page.pause().stop().restart().start().resume();
        idleUntilAnswered();
        assertEquals(View.VISIBLE, camps.getVisibility());
        assertEquals(2, count(camps));
    }

    @Test
    public void publicClassButtonsSendALoggedOutUserToLogIn() { // the login gate
        OpenClassActivity open = Robolectric.buildActivity(OpenClassActivity.class).setup().get();
        RecyclerView list = open.findViewById(R.id.rv_open_class);
        idleUntil(() -> count(list) == 3);
        // Reserving without a login starts LoginActivity.
        listRow(list, 0).findViewById(R.id.open_make).performClick();
        assertStarted(open, LoginActivity.class);
    }

    @Test
    public void publicClassDetailReservesThenEntersOrWatches() {
        loginAsNewUser();
        OpenClassActivity open = Robolectric.buildActivity(OpenClassActivity.class).setup().get();
        RecyclerView list = open.findViewById(R.id.rv_open_class);
        idleUntil(() -> count(list) == 3);
        clickRow(list, "敬语其实不难");
        OpenClassDetleActivity live = startNext(open);
        // The detail first offers 立即预约; the wait covers the detail's data loading.
        idleUntil(() -> text(live, R.id.bt_course_promptly_sign).equals("立即预约"));
        assertEquals("佐藤老师", text(live, R.id.tv_det_techer_name));
        guardedClick(live.findViewById(R.id.bt_course_promptly_sign));
        // After reserving, the button text becomes 进入教室 and a toast points to where the class can
        // be found.
        idleUntil(() -> text(live, R.id.bt_course_promptly_sign).equals("进入教室"));
        assertEquals("您已预约成功，请在学习中心-我的课程-公开课 里学习", ShadowToast.getTextOfLatestToast());
        // The share dialog is picked out by type from every dialog shown; if none is an
        // mCommonDialog, Optional.get throws and the test fails.
        Dialog share = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof mCommonDialog).findFirst().get();
        assertTrue(visibleTexts(share.getWindow().getDecorView()).contains("分享领积分"));
        guardedClick(live.findViewById(R.id.bt_course_promptly_sign));
        // The room is started only after a later reply, so the test waits for a started activity
        // before checking roomId 18019002.
        idleUntil(() -> shadowOf(live).peekNextStartedActivity() != null);
        assertEquals("18019002", assertStarted(live, VideoPlayActivity.class).getStringExtra("roomId"));

        // The class list on OpenClassActivity is still used after opening the live detail, this
        // time for the class with a replay.
        clickRow(list, "日语考级备考规划");
        OpenClassDetleActivity replay = startNext(open);
        idleUntil(() -> text(replay, R.id.bt_course_promptly_sign).equals("观看录播"));
        guardedClick(replay.findViewById(R.id.bt_course_promptly_sign));
        idleUntil(() -> shadowOf(replay).peekNextStartedActivity() != null);
        assertEquals("18019003", assertStarted(replay, VideoPlayActivity.class).getStringExtra("roomId"));
    }

    @Test
    public void freeCampIsReservedAndPaidCampGoesToTheOrder() {
        loginAsNewUser();
        OpenClassActivity open = Robolectric.buildActivity(OpenClassActivity.class).setup().get();
        open.findViewById(R.id.rl_texun).performClick();
        RecyclerView camps = open.findViewById(R.id.rv_texun);
        idleUntil(() -> count(camps) == 2);
        clickRow(camps, "暑期特训营：N2 冲刺");
        SpecialtrainingActivity camp = startNext(open);
        // The free camp starts with 立即预约 and lists its adviser and three lessons.
        idleUntil(() -> text(camp, R.id.bt_course_promptly_sign).equals("立即预约"));
        assertEquals("暑期特训营：N2 冲刺", text(camp, R.id.tv_det_class_title));
        assertEquals("陈班主任", text(camp, R.id.tv_class_adviser_name));
        assertEquals(3, count(camp.findViewById(R.id.rv_lesson_list)));
        camp.findViewById(R.id.bt_course_promptly_sign).performClick();
        // After reserving, the button reads 已预约 and the application has shown a popup window.
        idleUntil(() -> text(camp, R.id.bt_course_promptly_sign).equals("已预约"));
        assertNotNull(shadowOf(camp.getApplication()).getLatestPopupWindow()); // the adviser's WeChat

        clickRow(camps, "口语特训营");
        SpecialtrainingActivity paid = startNext(open);
        // The paid camp shows an actual price of ¥49.00, and its sign button opens
        // ConfirmOrderActivity instead of reserving.
        idleUntil(() -> text(paid, R.id.tv_actual_price).equals("¥49.00"));
        paid.findViewById(R.id.bt_course_promptly_sign).performClick();
        assertEquals("107", assertStarted(paid, ConfirmOrderActivity.class).getStringExtra("setid"));
    }

    @Test
    public void boughtCampShowsItsTimetableAndPlaysAReplay() {
        loginAsFirstUser(); // owns camp 106
        MainActivity main = home();
        // The first user owns this camp, so the button is expected to read 已预约 at once.
        main.findViewById(R.id.rl_video_group).performClick(); // the home's camp ad
        SpecialtrainingActivity camp = startNext(main);
        idleUntil(() -> text(camp, R.id.bt_course_promptly_sign).equals("已预约"));
        camp.findViewById(R.id.tv_look_lesson_list).performClick();
        CourseSurfaceActivity table = startNext(camp);
        RecyclerView lessons = table.findViewById(R.id.rv_course_surface);
        // Three lessons of four texts each (number, state, date, title) give these twelve entries
        // in exact order; only lesson 1 offers a replay.
        assertEquals(Arrays.asList("1.", "观看录播", "2024-07-01", "第1讲 N2 词汇", "2.", "已结束", "2024-07-02", "第2讲 N2 语法",
                "3.", "等待直播", "2030-07-03", "第3讲 N2 阅读"), rows(lessons));
        // The replay of lesson 1 starts VideoPlayActivity with room 18010509, again only after an
        // asynchronous step.
        listRow(lessons, 0).findViewById(R.id.ll_live_group).performClick();
        idleUntil(() -> shadowOf(table).peekNextStartedActivity() != null);
        assertEquals("18010509", assertStarted(table, VideoPlayActivity.class).getStringExtra("roomId"));

        camp.findViewById(R.id.bt_course_promptly_sign).performClick(); // 已预约: on to my series
        idleUntil(() -> shadowOf(camp).peekNextStartedActivity() != null);
        assertStarted(camp, MyseriesDetActivity.class);
    }

    @Test
    public void homeAdsAndPopupOpenTheirTargets() {
        MainActivity main = home();
        // The wait for a click listener shows that the ad views become clickable only after the
        // home's data has loaded.
        idleUntil(() -> main.findViewById(R.id.rl_cous_group).hasOnClickListeners());
        // The course ad opens setid 103 with flage 课程详情, the same extras as the free course row.
        main.findViewById(R.id.iv_abs_huoke).performClick();
        Intent course = assertStarted(main, CourseDetailActivity.class);
        assertEquals("103", course.getStringExtra("setid"));
        assertEquals("课程详情", course.getStringExtra("flage"));
        main.findViewById(R.id.rl_cous_group).performClick();
        assertEquals(9001, assertStarted(main, OpenClassDetleActivity.class).getFlags());
        main.findViewById(R.id.rl_video_group).performClick();
        assertEquals("106", assertStarted(main, SpecialtrainingActivity.class).getStringExtra("setid"));
        // The intro ad opens a WebViewActivity whose path and title come as intent extras.
        main.findViewById(R.id.rl_intr_group).performClick();
        Intent web = assertStarted(main, WebViewActivity.class);
        assertEquals("https://www.jp-course.example/special/appry_about.html", web.getStringExtra("path"));
        assertEquals("示例课堂", web.getStringExtra("title"));

        // the popup ad comes once the first-use guide is through
        main.findViewById(R.id.rl_main_1).performClick();
        // The guide steps are clicked in order 1, 2, 3 before the popup ad can appear.
        main.findViewById(R.id.rl_main_2).performClick();
        main.findViewById(R.id.rl_main_3).performClick();
        // popupAd returns null until the ad dialog is shown, so the wait polls it.
        idleUntil(() -> popupAd(main) != null);
        popupAd(main).performClick();
        assertEquals("http://www.learnapp.example/special/supermoon.html", assertStarted(main, WebViewActivity.class).getStringExtra("path"));
    }

    /** This home's popup ad: a shown dialog holding just the ad's picture (EventBus keeps earlier tests' homes too). */
    private static View popupAd(Activity main) {
        // Every dialog Robolectric has recorded is scanned, including ones left over from earlier
        // activities.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only a dialog that is still showing counts; its content view's first child is taken
            // as the ad.
            View ad = d.isShowing() ? ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0) : null;
            // Matching both the ImageView type and this exact activity as the context skips the ad
            // dialogs of other homes.
            if (ad instanceof ImageView && ad.getContext() == main) {
                return ad;
            }
        }
        // Returning null rather than throwing lets the caller's wait keep polling.
        return null;
    }
}
