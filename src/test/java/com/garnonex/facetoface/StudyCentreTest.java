/*
 * Covers the study side of the app: the timetable on the main screen's study tab, the my-courses
 * list with its filters, cancel and expiry handling, and a single course's study page. Each test
 * logs in with a fixed account, a first user or a new user, or stays logged out. It then clicks
 * through screens and checks visible texts, toasts and the intents of started activities. Rows are
 * looked up by their text, and list reloads are detected by waiting for the RecyclerView's adapter
 * object to change.
 */
package com.garnonex.facetoface;

import static com.garnonex.facetoface.CourseDetailTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.baijiayun.videoplayer.ui.activity.VideoPlayActivity;
import com.garnonex.facetoface.ui.activity.AllPlaybackdowActivity;
import com.garnonex.facetoface.ui.activity.ChooseCourseActivity;
import com.garnonex.facetoface.ui.activity.LoginActivity;
import com.garnonex.facetoface.ui.activity.MainActivity;
import com.garnonex.facetoface.ui.activity.MeGradeActivity;
import com.garnonex.facetoface.ui.activity.MyCourseActivity;
import com.garnonex.facetoface.ui.activity.MyCoursestudyActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The study centre's timetable, my courses, a course's study page. */
public class StudyCentreTest extends AppTestBase {

    /** The main screen on its study tab (学习). */
    static MainActivity studyTab() {
        // A fresh MainActivity is built on every call, so each caller gets its own screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        forgetStarted();
        // The tab switch comes last, so callers receive the main screen with the study tab already
        // selected.
        click(main, R.id.rb_study);
        return main;
    }

    @Test
    public void timetableJoinsReplayAndLinks() {
        // This account has courses, so the timetable has rows to find.
        login("13800000007", "777777");
        MainActivity main = studyTab();
        // The row is located by its lesson title, and its texts must include both the teacher and
        // the replay label.
        View replay = rowWith(main.findViewById(R.id.learning_rv), "第1课 电话用语");
        assertTrue(visibleTexts(replay).containsAll(Arrays.asList("佐藤老师", "录播回顾")));
        replay.findViewById(R.id.tv_initroom).performClick(); // the finished class's replay room
        // The replay button of a finished class starts the player activity and passes the class's
        // room id as the "roomId" extra.
        Intent room = started();
        assertEquals(VideoPlayActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("18010541", room.getStringExtra("roomId"));

        click(main, R.id.learning_tv_me_grade);
        assertEquals(MeGradeActivity.class.getName(), nextStarted());
        click(main, R.id.tv_See_more);
        assertEquals(MyCourseActivity.class.getName(), nextStarted());
        guardedClick(main.findViewById(R.id.tv_course_select));
        assertEquals(ChooseCourseActivity.class.getName(), nextStarted());
    }

    @Test
    public void timetableAsksForLoginAndShowsNoLessons() { // logged out, then a user without courses
        MainActivity main = studyTab();
        // Logged out, opening the study tab starts the login screen, and the no-data layout is
        // visible while the content layout is gone.
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_nodata).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_show).getVisibility());

        loginAsNewUser();
        MainActivity again = studyTab();
        RecyclerView rows = again.findViewById(R.id.learning_rv);
        // Waiting for an adapter first means the zero count reflects a loaded empty list, not a
        // list that is not yet bound.
        idleUntil(() -> rows.getAdapter() != null);
        assertEquals(0, count(rows));
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_no_data).getVisibility());
    }

    @Test
    public void myCoursesByTypeTeacherAndCancel() {
        login("13800000007", "777777");
        MyCourseActivity mine = myCourses();
        RecyclerView list = mine.findViewById(R.id.rv_my_course_list);
        // At least two courses must be present before filtering, so the drop to one row later
        // shows that the teacher filter took effect.
        idleUntil(() -> count(list) >= 2);
        click(mine, R.id.rl_r_gd); // filter by teacher
        // The first list picks the teacher category and the second list picks one teacher.
        clickRow(mine.findViewById(R.id.rv_gd_item), "◀教师");
        clickRow(mine.findViewById(R.id.rv_item_list), "林老师");
        idleUntil(() -> count(list) == 1);
        assertTrue(visibleTexts(listRow(list, 0)).contains("N5 周末班（2030年1月）"));

        // The current adapter object is kept so the wait below can detect when the tab switch
        // installs a new adapter. This works because the list is reloaded by replacing its
        // adapter.
        RecyclerView.Adapter<?> filtered = list.getAdapter();
        click(mine, R.id.ll_course_th_left); // major courses: the booked class not yet started can be cancelled
        idleUntil(() -> list.getAdapter() != filtered);
        // Only the booked class that has not started shows the delete label, so that row is the
        // one to cancel.
        View booked = rowWith(list, "删除");
        assertTrue(visibleTexts(booked).contains("N5 周末班（2030年1月）"));
        booked.findViewById(R.id.tv_delete).performClick();
        // After the cancel, the wait ends once the first row no longer shows the cancelled course.
        // Exactly one row then remains, the grammar course.
        idleUntil(() -> !visibleTexts(listRow(list, 0)).contains("N5 周末班（2030年1月）"));
        assertEquals(1, count(list));
        assertTrue(visibleTexts(listRow(list, 0)).contains("语法精讲"));
    }

    @Test
    public void expiredCourseStaysShutAndReplayPopupPlays() { // an expired course, the replay popup
        login("13800000007", "777777");
        MyCourseActivity mine = myCourses();
        RecyclerView list = mine.findViewById(R.id.rv_my_course_list);
        // Started intents are cleared before the click, so the null check afterwards proves the
        // expired row launched nothing and only showed the renewal toast.
        forgetStarted();
        assertTrue(visibleTexts(rowWith(list, "语法精讲")).contains("已过期（2024-04-01），不可学习"));
        clickRow(list, "语法精讲");
        assertEquals("课程已过期，请续期后学习", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // The same adapter-identity wait is used twice: once for the major list and once for the
        // expand list that follows it.
        RecyclerView.Adapter<?> all = list.getAdapter();
        click(mine, R.id.ll_course_th_left); // the major list first, then the expand one
        idleUntil(() -> list.getAdapter() != all);
        RecyclerView.Adapter<?> major = list.getAdapter();
        click(mine, R.id.rl_expand_courses);
        idleUntil(() -> list.getAdapter() != major);
        clickRow(list, "录播回顾");
        // The replay popup is read as the application's latest popup window, and its play button
        // is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.iv_profile_video_play).performClick();
        assertEquals("看回放", ShadowToast.getTextOfLatestToast());
        assertEquals("18010541", started().getStringExtra("roomId"));
    }

    @Test
    public void studyPageShowsClassCatalogReplayQrAndDownloads() {
        loginAsFirstUser();
        MyCourseActivity mine = myCourses();
        RecyclerView courses = mine.findViewById(R.id.rv_my_course_list);
        forgetStarted();
        clickRow(courses, "N5 晚间班（进行中）");
        MyCoursestudyActivity study = startNext(mine);
        // Course details arrive asynchronously, so the test waits for the status text before
        // checking the title, date range and teacher.
        idleUntil(() -> visibleTexts(study).contains("进行中"));
        assertTrue(visibleTexts(study).containsAll(Arrays.asList("N5 晚间班（进行中）", "2024-01-08至2030-04-01", "主讲老师：王老师")));

        click(study, R.id.rl_cou_cat_rag);
        RecyclerView lessons = study.findViewById(R.id.rv_my_course_cat_list);
        // The catalogue has four lessons, and each row's label shows its state: two replays, one
        // live class to enter, one waiting to go live.
        idleUntil(() -> count(lessons) == 4);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            labels.add(((TextView) listRow(lessons, i).findViewById(R.id.tv_join_classroom)).getText().toString());
        }
        assertEquals(Arrays.asList("录播回顾", "录播回顾", "进入教室", "等待直播"), labels);
        listRow(lessons, 0).performClick(); // the first lesson's replay
        assertEquals("18010503", started().getStringExtra("roomId"));

        // A long click on the adviser image saves it, and success is signalled only by the toast
        // the test waits for.
        study.findViewById(R.id.iv_classadviser_img).performLongClick(); // the adviser's QR code, kept
        idleUntil(() -> "保存成功".equals(toast()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(study, R.id.tv_dow); // downloads of the live replays
        Intent downloads = started();
        assertEquals(AllPlaybackdowActivity.class.getName(), downloads.getComponent().getClassName());
        // The downloads page gets a serializable list with one entry under "data", plus the class
        // id as a string.
        assertEquals(1, ((List<?>) downloads.getSerializableExtra("data")).size());
        assertEquals("302", downloads.getStringExtra("classid"));
    }

    @Test
    public void expiredCourseIsRefusedByTheServer() { // status 0 closes the page
        login("13800000007", "777777");
        // The study page is built directly with the extras of an expired course, without going
        // through the list.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyCoursestudyActivity.class).putExtra("course_type", "1")
                .putExtra("classid", "304").putExtra("courseid", "203").putExtra("orderid", "1102").putExtra("endtime", "2024-04-01");
        MyCoursestudyActivity study = Robolectric.buildActivity(MyCoursestudyActivity.class, i).setup().get();
        // The page closes itself after the server's answer, so the test waits for isFinishing and
        // then reads the toast.
        idleUntil(study::isFinishing);
        assertEquals("课程已过期，请续期后学习", toast());
    }
}
