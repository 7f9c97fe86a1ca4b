package com.garnonex.facetoface;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Jobs 3.13–3.19: choosing and joining a class, my public lessons, my camp, my replays, watching a replay and
 * entering a live classroom. User 5 of the seed data owns sets 101 and 105 (booked in class 312 only).
 */
public class ClassBookingTest extends AppTestBase {

    /** The main screen on the given bottom tab, as a tap on it shows it. */
    static MainActivity mainTab(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tab).performClick();
        idleUntil(() -> true);
        return main;
    }

    /** Lays a view out as on a phone screen. */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The row of a list that shows the given text, once the list shows it. */
    static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        try {
            idleUntil(() -> {
                for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                    list.scrollToPosition(i);
                    layout(list);
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                    if (holder != null && textsOf(found[0] = holder.itemView).contains(text)) {
                        return true;
                    }
                }
                return false;
            });
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + textsOf(list));
        }
        return found[0];
    }

    /** The text of the last toast, also of one shown with a custom view. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        return toast == null || text != null && !text.isEmpty() || toast.getView() == null ? text : String.join("", textsOf(toast.getView()));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static ChooseCourseActivity chooseCourse() {
        MainActivity main = mainTab(R.id.rb_study);
        main.findViewById(R.id.tv_course_select).performClick();
        return startNext(main);
    }

    static MyCourseActivity myCourses() {
        MainActivity main = mainTab(R.id.rb_study);
        main.findViewById(R.id.tv_See_more).performClick();
        return startNext(main);
    }

    /** My courses → the camp tab of the public-class header → the camp row → its lessons. */
    static MyseriesDetActivity mySeries() {
        MyCourseActivity courses = myCourses();
        courses.findViewById(R.id.rl_r_gkk).performClick();
        row(courses.findViewById(R.id.rv_my_course_list), "日语考级备考规划");
        courses.findViewById(R.id.rl_r_gkk).performClick();
        courses.findViewById(R.id.rl_texun_courses).performClick();
        row(courses.findViewById(R.id.rv_my_course_list), "暑期特训营：N2 冲刺").performClick();
        MyseriesDetActivity series = startNext(courses);
        idleUntil(() -> text(series, R.id.tv_class_title).length() > 0);
        return series;
    }

    @Test
    public void chooseCourseListsClassesWithPlacesLeft() { // 3.13
        login("13800000005", "555555");
        ChooseCourseActivity choose = chooseCourse();
        RecyclerView list = choose.findViewById(R.id.rv_choose_course_list);
        assertTrue(textsOf(row(list, "东京校区 N3 周末班")).contains("名额还剩1个"));
        assertTrue(textsOf(row(list, "N5 周末班（2030年1月）")).contains("林老师"));
        assertEquals("建议学习 五十音 相关课程", text(choose, R.id.tv_course_suggest));

        row(choose.findViewById(R.id.rv_flag), "已经开课").performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(textsOf(row(list, "N5 晚间班（进行中）")).contains("进度：2/24"));

        row(list, "N5 晚间班（进行中）").performClick();
        Intent catalog = shadowOf(choose).getNextStartedActivity();
        assertEquals(MyCourseCatalogActivity.class.getName(), catalog.getComponent().getClassName());
        assertEquals("302", catalog.getStringExtra("classid"));
        assertEquals("1006", catalog.getStringExtra("orderid"));

        choose.findViewById(R.id.rl_class_app).performClick();
        assertEquals(View.VISIBLE, choose.findViewById(R.id.ll_nodata).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void userWithoutCoursesGetsEmptyBookingAndReplayLists() { // 3.13, 3.17
        login("13800000003", "111111");
        ChooseCourseActivity choose = chooseCourse();
        idleUntil(() -> choose.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);

        MainActivity main = mainTab(R.id.rb_me);
        main.findViewById(R.id.rel_videoback_me).performClick();
        VideoBackActivity replays = startNext(main);
        idleUntil(() -> replays.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void joinClassFromItsCatalog() { // 3.14
        login("13800000005", "555555");
        ChooseCourseActivity choose = chooseCourse();
        row(choose.findViewById(R.id.rv_choose_course_list), "N5 周末班（2030年1月）").performClick();
        MyCourseCatalogActivity catalog = startNext(choose);
        idleUntil(() -> text(catalog, R.id.tv_progress_status).equals("未开始"));
        assertEquals("主讲老师：林老师", text(catalog, R.id.tv_teachername));
        catalog.findViewById(R.id.rl_cou_cat_rag).performClick();
        assertTrue(textsOf(row(catalog.findViewById(R.id.rv_my_course_cat_list), "第2课 自我介绍"))
                .contains("2030-01-12 19:00-21:00"));

        catalog.findViewById(R.id.tv_join_study).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(textsOf(popup).contains("每周六 19:00-21:00"));
        popup.findViewById(R.id.tv_commit).performClick();
        idleUntil(() -> "加入成功".equals(toast()));
        MyCourseActivity courses = startNext(catalog);
        row(courses.findViewById(R.id.rv_my_course_list), "N5 周末班（2030年1月）");
    }

    @Test
    public void joiningIsClosedForACourseAlreadyBooked() { // 3.14
        loginAsFirstUser();
        ChooseCourseActivity choose = chooseCourse();
        row(choose.findViewById(R.id.rv_choose_course_list), "N5 周末班（2030年1月）").performClick();
        MyCourseCatalogActivity catalog = startNext(choose);
        idleUntil(() -> text(catalog, R.id.tv_join_study).equals("您已预约该课程的班级"));
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        catalog.findViewById(R.id.tv_join_study).performClick();
        assertSame(before, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void myPublicLessonShowsEachLessonState() { // 3.15
        login("13800000005", "555555");
        MyCourseActivity courses = myCourses();
        row(courses.findViewById(R.id.rv_my_course_list), "N5 会话拓展班（进行中）").performClick();
        MypublessonDetActivity lessons = startNext(courses);
        RecyclerView list = lessons.findViewById(R.id.rv_my_course_cat_list);
        assertTrue(textsOf(row(list, "第1课 问路")).contains("录播回顾"));
        assertTrue(textsOf(row(list, "第2课 购物")).contains("进入教室"));
        assertTrue(textsOf(row(list, "第3课 在餐厅")).contains("等待直播"));
        assertEquals("N5 会话拓展班（进行中）", text(lessons, R.id.tv_class_title));
    }

    @Test
    public void myCampListsLessonsAndDownloadsItsReplays() { // 3.16
        loginAsFirstUser();
        MyseriesDetActivity series = mySeries();
        assertEquals("暑期特训营：N2 冲刺", text(series, R.id.tv_class_title));
        RecyclerView list = series.findViewById(R.id.rv_my_course_cat_list);
        assertTrue(textsOf(row(list, "第2讲 N2 语法")).contains("录播回顾"));
        assertTrue(textsOf(row(list, "第3讲 N2 阅读")).contains("等待直播"));

        series.findViewById(R.id.tv_dow).performClick();
        Intent download = shadowOf(series).getNextStartedActivity();
        assertEquals(AllPlaybackdowActivity.class.getName(), download.getComponent().getClassName());
        assertEquals(1, ((List<?>) download.getSerializableExtra("data")).size());
        assertEquals("308", download.getStringExtra("classid"));
        assertEquals("暑期特训营：N2 冲刺", download.getStringExtra("classtitle"));
    }

    @Test
    public void myReplaysShowWatchedProgressAndOpenTheReplayCatalog() { // 3.17
        login("13800000005", "555555");
        MainActivity main = mainTab(R.id.rb_me);
        main.findViewById(R.id.rel_videoback_me).performClick();
        VideoBackActivity replays = startNext(main);
        View row = row(replays.findViewById(R.id.rv_back_video_list), "N5 会话拓展班（进行中）");
        assertEquals("0/3", ReflectionHelpers.getField(row.findViewById(R.id.tasks_view), "text"));
        row.performClick();
        Intent study = shadowOf(replays).getNextStartedActivity();
        assertEquals(MyCoursestudyActivity.class.getName(), study.getComponent().getClassName());
        assertEquals("312", study.getStringExtra("classid"));
        assertEquals("202", study.getStringExtra("courseid"));
    }

    @Test
    public void replayOpensTheRoomOrTheVideoOnlyForEndedLessons() { // 3.18
        loginAsFirstUser();
        MyseriesDetActivity series = mySeries();
        RecyclerView list = series.findViewById(R.id.rv_my_course_cat_list);
        row(list, "第1讲 N2 词汇").performClick();
        idleUntil(() -> shadowOf(series).peekNextStartedActivity() != null);
        VideoPlayActivity room = startNext(series);
        assertEquals("18010509", room.getIntent().getStringExtra("roomId"));
        assertEquals(40, room.getIntent().getStringExtra("token").length());
        assertEquals("user 小林, id 1", room.getIntent().getSerializableExtra("videoplayerConfig").toString());

        row(list, "第2讲 N2 语法").performClick();
        idleUntil(() -> shadowOf(series).peekNextStartedActivity() != null);
        assertEquals(28010510L, startNext(series).getIntent().getLongExtra("videoId", 0));

        row(list, "第3讲 N2 阅读").performClick();
        idleUntil(() -> true);
        assertNull(shadowOf(series).getNextStartedActivity());
    }

    @Test
    public void liveLessonEntersTheClassroomWithItsAuthSign() { // 3.19
        loginAsFirstUser();
        MainActivity main = mainTab(R.id.rb_study);
        View lesson = row(main.findViewById(R.id.learning_rv), "请使用手机号登录企业微信学习");
        lesson.findViewById(R.id.tv_initroom).performClick();
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        VideoPlayActivity room = startNext(main);
        assertEquals("18010505", room.getIntent().getStringExtra("roomId"));
        assertEquals(40, room.getIntent().getStringExtra("token").length());
        assertEquals("user 小林, id 1", room.getIntent().getSerializableExtra("videoplayerConfig").toString());
    }
}
