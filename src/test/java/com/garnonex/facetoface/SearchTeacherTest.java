/*
 * Robolectric tests of search, opened from the course tab, and of teachers, opened from the home
 * tab, using helpers imported from HomeBrowsingTest and AppTestBase. search() and teacherList()
 * bring a screen to its loaded state: they open it, wait for its list adapter or row count, and
 * return it. The other helpers and tests build on that state. Tests then tap tags, rows or buttons
 * and check the queued intent's extras or what the screen shows.
 */
package com.garnonex.facetoface;

import static com.garnonex.facetoface.HomeBrowsingTest.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import androidx.recyclerview.widget.RecyclerView;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.garnonex.facetoface.ui.activity.CourseDetailActivity;
import com.garnonex.facetoface.ui.activity.MainActivity;
import com.garnonex.facetoface.ui.activity.SearchActivity;
import com.garnonex.facetoface.ui.activity.SearchResultActivity;
import com.garnonex.facetoface.ui.activity.TecherInfoActivity;
import com.garnonex.facetoface.ui.activity.TecherListActivity;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Search from the course tab, and teachers from the home tab. */
public class SearchTeacherTest extends AppTestBase {

    private static SearchActivity search() {
        MainActivity main = home();
        courseTab(main);
        main.findViewById(R.id.tv_common_title).performClick();
        SearchActivity search = startNext(main);
        // The grid is laid out after its adapter arrives so getChildAt returns real item views for
        // the tag clicks.
        GridView tags = search.findViewById(R.id.gv_search);
        idleUntil(() -> tags.getAdapter() != null);
        layout(tags);
        return search;
    }

    private static SearchResultActivity results(SearchActivity search, String keyword) {
        EditText box = search.findViewById(R.id.et_search);
        box.setText(keyword);
        // Sends the keyboard's search action, the same path the empty-box and trimmed-keyword
        // checks use.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity result = startNext(search);
        // Waits for the results' loading dialog to close before the list or empty layout is read.
        idleUntil(() -> !result.dialog.isShowing());
        return result;
    }

    @Test
    public void searchOffersHotTagsAndSearchesByTagOrKeyword() {
        SearchActivity search = search();
        GridView tags = search.findViewById(R.id.gv_search);
        assertEquals(Arrays.asList("日语入门", "考级冲刺", "口语会话", "兴趣日语"), visibleTexts(tags));
        // Position 2 is the third tag, and the result screen gets tag id 3.
        tags.performItemClick(tags.getChildAt(2), 2, 2);
        assertEquals(3, assertStarted(search, SearchResultActivity.class).getIntExtra("tagid", 0));

        EditText box = search.findViewById(R.id.et_search);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty box only toasts, with no result screen started.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        box.setText(" 口语 ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // " 口语 " is trimmed to "口语" before it is passed on as the result title.
        assertEquals("口语", assertStarted(search, SearchResultActivity.class).getStringExtra("title"));
    }

    @Test
    public void searchResultsListLoadMoreAndOpenACourse() {
        SearchActivity search = search();
        GridView tags = search.findViewById(R.id.gv_search);
        tags.performItemClick(tags.getChildAt(0), 0, 0);
        SearchResultActivity result = startNext(search);
        SuperRecyclerView list = result.findViewById(R.id.recycleview_search);
        // Four rows for tag 1: a header plus sets 101 to 103.
        idleUntil(() -> count(list) == 4); // the header and sets 101-103 of tag 1
        assertTrue(rows(list).containsAll(Arrays.asList("N5 零基础直播班", "零基础到N5", "限时优惠", "五十音图入门视频套餐")));

        // Coming to rest at the end asks for page 2. That page is empty, so the count stays at 4
        // and the list stays visible.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE); // rest at the end: page 2, which is empty
        idleUntil(() -> !result.dialog.isShowing());
        assertEquals(4, count(list));
        assertEquals(View.VISIBLE, list.getVisibility());

        clickRow(list, "日语语法精讲（录播）");
        Intent detail = assertStarted(result, CourseDetailActivity.class);
        assertEquals("102", detail.getStringExtra("setid"));
        // Besides the set id, the detail is told by the "flage" extra that it was opened as a
        // course detail.
        assertEquals("课程详情", detail.getStringExtra("flage"));
    }

    @Test
    public void searchWithoutMatchSaysSoAndAKeywordFindsTitles() { // no match, and a keyword
        SearchActivity search = search();
        SearchResultActivity none = results(search, "韩语");
        // With no match, the empty layout and its message replace the hidden list.
        assertEquals(View.VISIBLE, none.findViewById(R.id.layout_normal_data).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.recycleview_search).getVisibility());
        assertTrue(visibleTexts(none).contains("没有符合条件的结果"));

        SearchResultActivity found = results(search, "口语");
        assertTrue(rows(found.findViewById(R.id.recycleview_search)).containsAll(Arrays.asList("口语特训营", "跟着日剧学口语")));
    }

    private static TecherListActivity teacherList() {
        MainActivity main = home();
        main.findViewById(R.id.rb_home_techer_more).performClick();
        TecherListActivity list = startNext(main);
        // The list is returned only once all three teachers are loaded.
        idleUntil(() -> count(list.findViewById(R.id.rv_techer_info)) == 3);
        return list;
    }

    private static TecherInfoActivity teacher(String name) {
        TecherListActivity list = teacherList();
        clickRow(list.findViewById(R.id.rv_techer_info), name);
        TecherInfoActivity info = startNext(list);
        // Waits until the profile has loaded the tapped teacher's name.
        idleUntil(() -> text(info, R.id.tv_techer_name).equals(name));
        return info;
    }

    @Test
    public void teacherListFromHomeOpensAProfile() {
        TecherListActivity list = teacherList();
        assertEquals("教师列表", text(list, R.id.tv_common_title));
        assertEquals(Arrays.asList("林老师", "佐藤老师", "王老师"), rows(list.findViewById(R.id.rv_techer_info)));
        clickRow(list.findViewById(R.id.rv_techer_info), "佐藤老师");
        // Tapping "佐藤老师" passes teacher id "12".
        assertEquals("12", assertStarted(list, TecherInfoActivity.class).getStringExtra("tid"));
    }

    @Test
    public void teacherProfileShowsThreeEvaluationsThenAllAndPlaysTheVideo() {
        TecherInfoActivity info = teacher("林老师");
        assertEquals("N1 | 教龄8年", text(info, R.id.tv_teacher_tags));
        assertEquals("讲解细致，擅长零基础教学", text(info, R.id.tv_feature));
        assertEquals("日本语言学硕士，专注零基础到 N3 教学。", text(info, R.id.tv_send_world));
        assertEquals("坚持每天学一点，日语一定能学好！", text(info, R.id.tv_introduction).trim());
        assertEquals("学员评价（4）", text(info, R.id.tv_evaluate_total));
        assertEquals("75%", text(info, R.id.tv_evaluate_good));
        RecyclerView evaluations = info.findViewById(R.id.rv_evaluate);
        // The profile first shows three of the four evaluations, and "tv_look_evaluate" expands
        // the list to all four.
        assertEquals(3, count(evaluations));
        info.findViewById(R.id.tv_look_evaluate).performClick();
        assertEquals(4, count(evaluations));
        assertTrue(rows(evaluations).contains("进度有点快，需要多复习。"));
        // The intro video must reach a playing state on its own, with no tap.
        idleUntil(((PolyvVideoView) info.findViewById(R.id.polyv_video_view))::isInPlaybackState);

        info.findViewById(R.id.bt_course_promptly_sign).performClick();
        // The sign-up button opens the main screen with page type 2.
        assertEquals(2, assertStarted(info, MainActivity.class).getIntExtra("pageType", 0));
    }

    @Test
    public void teacherWithoutEvaluationsOrVideoHidesThem() { // nothing to show
        TecherInfoActivity info = teacher("王老师");
        // A teacher with no evaluations and no video has both sections hidden.
        assertEquals(View.GONE, info.findViewById(R.id.ll_group_pinjia).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.rl_video).getVisibility());
    }
}
