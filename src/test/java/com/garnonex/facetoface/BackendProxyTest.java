package com.garnonex.facetoface;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.garnonex.facetoface.ui.activity.InterestInfoActivity;
import com.garnonex.facetoface.ui.activity.StudyActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Screens whose own requests reach the stand-in backend through the JVM's proxy settings: one over http,
 * one over https (CONNECT, then TLS with the build's certificate).
 */
public class BackendProxyTest extends AppTestBase {

    private static boolean filled(RecyclerView list) {
        return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
    }

    /** StudyActivity asks http://.../index/order/study_index for uid 1's courses: its booked class and the free kana set. */
    @Test
    public void studyScreenShowsTheUsersCoursesOverHttp() {
        loginAsFirstUser();
        StudyActivity screen = Robolectric.buildActivity(StudyActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_study);
        idleUntil(() -> filled(list));

        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(visibleTexts(listRow(list, 0)).toString(), visibleTexts(listRow(list, 0)).contains("N5 晚间班（进行中）"));
        assertTrue(visibleTexts(listRow(list, 1)).toString(), visibleTexts(listRow(list, 1)).contains("五十音图"));
    }

    /** InterestInfoActivity asks https://.../app/course/Interestinfo225 for set 108: its title, its introduction, the other set of its category. */
    @Test
    public void interestDetailShowsTheSetOverHttps() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterestInfoActivity.class).putExtra("setid", "108");
        InterestInfoActivity screen = Robolectric.buildActivity(InterestInfoActivity.class, intent).setup().get();
        RecyclerView related = screen.findViewById(R.id.rv_interest_course);
        idleUntil(() -> filled(related));

        assertEquals("声优配音入门", ((TextView) screen.findViewById(R.id.tv_det_title)).getText().toString());
        assertEquals("声优配音入门：课程介绍。", ((TextView) screen.findViewById(R.id.tv_introduction)).getText().toString().trim());
        assertEquals(1, related.getAdapter().getItemCount());
    }
}
