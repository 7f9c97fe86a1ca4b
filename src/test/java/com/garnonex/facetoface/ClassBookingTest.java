/*
 * Exercises the booking, public-lesson, camp and replay screens by clicking through real
 * activities and checking row texts, popups and the extras of started intents. Two static helpers
 * reach the entry screens: chooseCourse opens the choose-course page, and mySeries walks my
 * courses through the public-class header and the camp tab to a camp's lesson page. Each test logs
 * in as a user whose bookings decide what the screens show, then follows the buttons that lead to
 * catalogs, classrooms, replay videos and download pages.
 */
package com.garnonex.facetoface;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;
import com.baijiayun.videoplayer.ui.activity.VideoPlayActivity;
import com.garnonex.facetoface.ui.activity.AllPlaybackdowActivity;
import com.garnonex.facetoface.ui.activity.ChooseCourseActivity;
import com.garnonex.facetoface.ui.activity.MainActivity;
import com.garnonex.facetoface.ui.activity.MyCourseActivity;
import com.garnonex.facetoface.ui.activity.MyCourseCatalogActivity;
import com.garnonex.facetoface.ui.activity.MyCoursestudyActivity;
import com.garnonex.facetoface.ui.activity.MypublessonDetActivity;
import com.garnonex.facetoface.ui.activity.MyseriesDetActivity;
import com.garnonex.facetoface.ui.activity.VideoBackActivity;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Choosing and joining a class, my public lessons, my camp, my replays, watching a replay and
 * entering a live classroom. User 5 of the seed data owns sets 101 and 105 (booked in class 312 only).
 */
public class ClassBookingTest extends AppTestBase {

    /**
     * Opens the choose-course screen through the tv_course_select entry on the main screen's study
     * tab.
     */
    static ChooseCourseActivity chooseCourse() {
        return open(mainTab(R.id.rb_study), R.id.tv_course_select);
    }

    /** My courses → the camp tab of the public-class header → the camp row → its lessons. */
    static MyseriesDetActivity mySeries() {
        // The public-class header rl_r_gkk is clicked twice around a lookup of the 日语考级备考规划 row,
        // whose result is not kept. The camp tab is pressed only after that.
        MyCourseActivity courses = myCourses();
        courses.findViewById(R.id.rl_r_gkk).performClick();
        rowWith(courses.findViewById(R.id.rv_my_course_list), "日语考级备考规划");
        courses.findViewById(R.id.rl_r_gkk).performClick();
        courses.findViewById(R.id.rl_texun_courses).performClick();
        rowWith(courses.findViewById(R.id.rv_my_course_list), "暑期特训营：N2 冲刺").performClick();
        MyseriesDetActivity series = startNext(courses);
        // The title stays empty until the camp's lessons load, so a non-empty title marks the page
        // as ready.
        idleUntil(() -> text(series, R.id.tv_class_title).length() > 0);
        return series;
    }

    @Test
    public void chooseCourseListsClassesWithPlacesLeft() {
        login("13800000005", "555555");
        ChooseCourseActivity choose = chooseCourse();
        RecyclerView list = choose.findViewById(R.id.rv_choose_course_list);
        // Rows are found by title and checked through all of their visible texts: one row shows
        // the places left, another its teacher.
        assertTrue(visibleTexts(rowWith(list, "东京校区 N3 周末班")).contains("名额还剩1个"));
        assertTrue(visibleTexts(rowWith(list, "N5 周末班（2030年1月）")).contains("林老师"));
        assertEquals("建议学习 五十音 相关课程", text(choose, R.id.tv_course_suggest));

        // The 已经开课 filter narrows the list to the single class in progress, whose row shows
        // progress 2/24.
        rowWith(choose.findViewById(R.id.rv_flag), "已经开课").performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(visibleTexts(rowWith(list, "N5 晚间班（进行中）")).contains("进度：2/24"));

        rowWith(list, "N5 晚间班（进行中）").performClick();
        Intent catalog = shadowOf(choose).getNextStartedActivity();
        assertEquals(MyCourseCatalogActivity.class.getName(), catalog.getComponent().getClassName());
        // The catalog receives the class id and order id as strings.
        assertEquals("302", catalog.getStringExtra("classid"));
        assertEquals("1006", catalog.getStringExtra("orderid"));

        // rl_class_app switches to a list this user has nothing in, so the empty view shows and
        // the list hides.
        choose.findViewById(R.id.rl_class_app).performClick();
        assertEquals(View.VISIBLE, choose.findViewById(R.id.ll_nodata).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void userWithoutCoursesGetsEmptyBookingAndReplayLists() {
        // User 3 has no courses, so both the booking list and the replay list end on their empty
        // views.
        login("13800000003", "111111");
        ChooseCourseActivity choose = chooseCourse();
        idleUntil(() -> choose.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);

        MainActivity main = mainTab(R.id.rb_me);
        main.findViewById(R.id.rel_videoback_me).performClick();
        VideoBackActivity replays = startNext(main);
        idleUntil(() -> replays.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void joinClassFromItsCatalog() {
        login("13800000005", "555555");
        ChooseCourseActivity choose = chooseCourse();
        rowWith(choose.findViewById(R.id.rv_choose_course_list), "N5 周末班（2030年1月）").performClick();
        MyCourseCatalogActivity catalog = startNext(choose);
        // 未开始 marks a class that has not begun. rl_cou_cat_rag switches the catalog to its lesson
        // list, where each lesson row shows its time.
        idleUntil(() -> text(catalog, R.id.tv_progress_status).equals("未开始"));
        assertEquals("主讲老师：林老师", text(catalog, R.id.tv_teachername));
        catalog.findViewById(R.id.rl_cou_cat_rag).performClick();
        assertTrue(visibleTexts(rowWith(catalog.findViewById(R.id.rv_my_course_cat_list), "第2课 自我介绍"))
                .contains("2030-01-12 19:00-21:00"));

        assertEquals("加入学习", text(catalog, R.id.tv_join_study));
        // Joining opens a popup that repeats the weekly schedule. tv_commit confirms, a toast
        // follows, and my courses opens with the class listed.
        catalog.findViewById(R.id.tv_join_study).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(visibleTexts(popup).contains("每周六 19:00-21:00"));
        popup.findViewById(R.id.tv_commit).performClick();
        idleUntil(() -> "加入成功".equals(toast()));
        MyCourseActivity courses = startNext(catalog);
        rowWith(courses.findViewById(R.id.rv_my_course_list), "N5 周末班（2030年1月）");
    }

    @Test
    public void joiningIsClosedForACourseAlreadyBooked() {
        // The first user has already booked a class of this course, so the join button shows that
        // notice instead.
        loginAsFirstUser();
        ChooseCourseActivity choose = chooseCourse();
        rowWith(choose.findViewById(R.id.rv_choose_course_list), "N5 周末班（2030年1月）").performClick();
        MyCourseCatalogActivity catalog = startNext(choose);
        idleUntil(() -> text(catalog, R.id.tv_join_study).equals("您已预约该课程的班级"));
        // The latest popup is captured first. Getting the same object afterwards means the click
        // opened no new popup, even when that object is null.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        catalog.findViewById(R.id.tv_join_study).performClick();
        assertSame(before, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void myPublicLessonShowsEachLessonState() {
        login("13800000005", "555555");
        MyCourseActivity courses = myCourses();
        // This class has lessons in three states, and each row shows the label for its own state:
        // replay, enter room, or waiting for the live lesson.
        rowWith(courses.findViewById(R.id.rv_my_course_list), "N5 会话拓展班（进行中）").performClick();
        MypublessonDetActivity lessons = startNext(courses);
        RecyclerView list = lessons.findViewById(R.id.rv_my_course_cat_list);
        assertTrue(visibleTexts(rowWith(list, "第1课 问路")).contains("录播回顾"));
        assertTrue(visibleTexts(rowWith(list, "第2课 购物")).contains("进入教室"));
        assertTrue(visibleTexts(rowWith(list, "第3课 在餐厅")).contains("等待直播"));
        assertEquals("N5 会话拓展班（进行中）", text(lessons, R.id.tv_class_title));
    }

    @Test
    public void myCampListsLessonsAndDownloadsItsReplays() {
        loginAsFirstUser();
        MyseriesDetActivity series = mySeries();
        assertEquals("暑期特训营：N2 冲刺", text(series, R.id.tv_class_title));
        RecyclerView list = series.findViewById(R.id.rv_my_course_cat_list);
        assertTrue(visibleTexts(rowWith(list, "第2讲 N2 语法")).contains("录播回顾"));
        assertTrue(visibleTexts(rowWith(list, "第3讲 N2 阅读")).contains("等待直播"));

        // tv_dow opens the replay download page with a serializable list of one entry, the class
        // id and the camp title.
        series.findViewById(R.id.tv_dow).performClick();
        Intent download = shadowOf(series).getNextStartedActivity();
        assertEquals(AllPlaybackdowActivity.class.getName(), download.getComponent().getClassName());
        assertEquals(1, ((List<?>) download.getSerializableExtra("data")).size());
        assertEquals("308", download.getStringExtra("classid"));
        assertEquals("暑期特训营：N2 冲刺", download.getStringExtra("classtitle"));
    }

    @Test
    public void myReplaysShowWatchedProgressAndOpenTheReplayCatalog() {
        login("13800000005", "555555");
        MainActivity main = mainTab(R.id.rb_me);
        main.findViewById(R.id.rel_videoback_me).performClick();
        VideoBackActivity replays = startNext(main);
        View row = rowWith(replays.findViewById(R.id.rv_back_video_list), "N5 会话拓展班（进行中）");
        // tasks_view keeps its label in a private field named text, which is read by reflection.
        // 0/3 is zero of three lessons watched.
        assertEquals("0/3", ReflectionHelpers.getField(row.findViewById(R.id.tasks_view), "text"));
        row.performClick();
        Intent study = shadowOf(replays).getNextStartedActivity();
        assertEquals(MyCoursestudyActivity.class.getName(), study.getComponent().getClassName());
        // The row opens the study page with class 312 and course 202, both passed as strings.
        assertEquals("312", study.getStringExtra("classid"));
        assertEquals("202", study.getStringExtra("courseid"));
    }

    @Test
    public void replayOpensTheRoomOrTheVideoOnlyForEndedLessons() {
        loginAsFirstUser();
        MyseriesDetActivity series = mySeries();
        RecyclerView list = series.findViewById(R.id.rv_my_course_cat_list);
        // A lesson that has a room opens the classroom with its room id, a token whose only
        // checked property is its 40-character length, and a player config whose text names the
        // user and id.
        rowWith(list, "第1讲 N2 词汇").performClick();
        idleUntil(() -> shadowOf(series).peekNextStartedActivity() != null);
        VideoPlayActivity room = startNext(series);
        assertEquals("18010509", room.getIntent().getStringExtra("roomId"));
        assertEquals(40, room.getIntent().getStringExtra("token").length());
        assertEquals("user 小林, id 1", room.getIntent().getSerializableExtra("videoplayerConfig").toString());

        // An ended lesson opens its recorded video instead, passed as a long videoId.
        rowWith(list, "第2讲 N2 语法").performClick();
        idleUntil(() -> shadowOf(series).peekNextStartedActivity() != null);
        assertEquals(28010510L, startNext(series).getIntent().getLongExtra("videoId", 0));

        // A lesson still waiting for its live time opens nothing.
        rowWith(list, "第3讲 N2 阅读").performClick();
        idleUntil(() -> true);
        assertNull(shadowOf(series).getNextStartedActivity());
    }

    @Test
    public void liveLessonEntersTheClassroomWithItsAuthSign() {
        loginAsFirstUser();
        MainActivity main = mainTab(R.id.rb_study);
        // The study tab's current lesson row has its own enter-room button, tv_initroom. It starts
        // the same classroom activity with this lesson's room id.
        View lesson = rowWith(main.findViewById(R.id.learning_rv), "请使用手机号登录企业微信学习");
        lesson.findViewById(R.id.tv_initroom).performClick();
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        VideoPlayActivity room = startNext(main);
        assertEquals("18010505", room.getIntent().getStringExtra("roomId"));
        assertEquals(40, room.getIntent().getStringExtra("token").length());
        assertEquals("user 小林, id 1", room.getIntent().getSerializableExtra("videoplayerConfig").toString());
    }
}
