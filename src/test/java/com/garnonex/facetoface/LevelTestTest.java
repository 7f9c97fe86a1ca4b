/*
 * Drives the placement test, my grade and the upgrade test under Robolectric, following each
 * click's started intent and reading views through helpers in the base class. The placement
 * helpers open the first test type and answer a fixed sequence, first one wrong answer and then
 * five right ones, so the results can be checked against a known score. The upgrade helpers sign
 * in a new user, open my grade from the study tab, and answer questions page by page in a
 * ViewPager. The background helper reports which drawable resource a view's background came from,
 * and the kana tests import it as well.
 */
package com.garnonex.facetoface;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.garnonex.facetoface.bean.AddBean;
import com.garnonex.facetoface.ui.activity.AnswerTestActivity;
import com.garnonex.facetoface.ui.activity.GradeExplainActivity;
import com.garnonex.facetoface.ui.activity.GradetestActivity;
import com.garnonex.facetoface.ui.activity.LevelResultActivity;
import com.garnonex.facetoface.ui.activity.LevelTestActivity;
import com.garnonex.facetoface.ui.activity.LevelTypeActivity;
import com.garnonex.facetoface.ui.activity.LoginActivity;
import com.garnonex.facetoface.ui.activity.MainActivity;
import com.garnonex.facetoface.ui.activity.MeGradeActivity;
import com.garnonex.facetoface.ui.activity.TestResultActivity;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Placement test and my grade with its upgrade test, from the main screen's tabs. */
public class LevelTestTest extends AppTestBase {

    /**
     * Reads, through the drawable's shadow, the resource id the background was created from. It is
     * package-private and static so KanaTest can import it.
     */
    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static LevelTestActivity placementTest() {
        MainActivity main = home();
        main.findViewById(R.id.rl_fifty_tese).performClick();
        LevelTypeActivity types = startNext(main);
        idleUntil(() -> !types.dialog.isShowing());
        types.findViewById(R.id.tv_test_0).performClick();
        LevelTestActivity test = startNext(types);
        // Returns only once the paper's first answer row exists.
        listRow(test.findViewById(R.id.rv_detitem), 0);
        return test;
    }

    /** Answers the placement paper 1 of the stand-in: a wrong first answer (item 2), then the five right ones. */
    private static void answerPlacement(LevelTestActivity test) {
        // Item 1 is a wrong answer to question 1, whose right answer is item 0.
        listRow(test.findViewById(R.id.rv_detitem), 1).performClick();
        answerRest(test);
    }

    /**
     * Moves to each of questions 2 to 6 and picks its right item. On question 6 the index reads 6
     * and the button shows the result label, and a last click submits.
     */
    private static void answerRest(LevelTestActivity test) {
        for (int pick : new int[]{0, 2, 2, 0, 0}) {
            test.findViewById(R.id.tv_next).performClick();
            listRow(test.findViewById(R.id.rv_detitem), pick).performClick();
        }
        assertEquals(List.of("6", "查看结果"), List.of(text(test, R.id.tv_index), text(test, R.id.tv_next)));
        test.findViewById(R.id.tv_next).performClick();
    }

    @Test
    public void homeOpensTheLevelTestTypesAndATypeItsPaper() {
        MainActivity main = home();
        main.findViewById(R.id.rl_fifty_tese).performClick();
        LevelTypeActivity types = startNext(main);
        idleUntil(() -> !types.dialog.isShowing());
        assertEquals("水平测试", text(types, R.id.tv_common_title));
        types.findViewById(R.id.tv_test_1).performClick();
        Intent paper = shadowOf(types).getNextStartedActivity();
        assertEquals(LevelTestActivity.class.getName(), paper.getComponent().getClassName());
        // The chosen type's number travels in the intent's flags field, 2 for the second type; the
        // retake from the result screen carries 1.
        assertEquals(2, paper.getFlags());
        // The stand-in has two papers: the third type gets no listener and opens nothing.
        types.findViewById(R.id.tv_test_2).performClick();
        assertNull(shadowOf(types).getNextStartedActivity());
        // The banner opens a web page whose address travels in the path extra.
        types.findViewById(R.id.iv_adsimg).performClick();
        assertEquals("http://www.learnapp.example/special/leveltest.html",
                shadowOf(types).getNextStartedActivity().getStringExtra("path"));
    }

    @Test
    public void placementTestShowsOneQuestionAtATimeMarksAnswersAndIsScored() {
        loginAsFirstUser();
        LevelTestActivity test = placementTest();
        RecyclerView items = test.findViewById(R.id.rv_detitem);
        assertEquals(List.of("1", "/6"), List.of(text(test, R.id.tv_index), text(test, R.id.tv_paper_size)));
        test.findViewById(R.id.tv_next).performClick();
        assertEquals("请选择答案", toast());
        // A wrong pick marks the right item 0 as correct and the picked item 1 as an error, while
        // item 2 keeps its number 3.
        listRow(items, 1).performClick();
        assertEquals(R.mipmap.icon_correct, background(listRow(items, 0).findViewById(R.id.tv_test_pos)));
        assertEquals(R.mipmap.icon_error, background(listRow(items, 1).findViewById(R.id.tv_test_pos)));
        assertEquals("3", text(listRow(items, 2), R.id.tv_test_pos));
        // A second pick after the first changes nothing.
        listRow(items, 0).performClick(); // an answer cannot be changed
        assertEquals(R.mipmap.icon_error, background(listRow(items, 1).findViewById(R.id.tv_test_pos)));
        answerRest(test);
        idleUntil(test::isFinishing);
        Intent result = shadowOf(test).getNextStartedActivity();
        assertEquals(LevelResultActivity.class.getName(), result.getComponent().getClassName());
        // paper_id is a string extra here, unlike the int in the kana tests. Five of six right is
        // 83.3, shown as 83%.
        assertEquals("1", result.getStringExtra("paper_id"));
        assertEquals("83%", ((AddBean) result.getSerializableExtra("data")).getCurrent_acc()); // 5 of 6 right
    }

    @Test
    public void placementSubmitNeedsLoginAndLeavingAsksFirst() {
        // Logged out, so submitting leads to the login screen instead of a result.
        LevelTestActivity test = placementTest();
        answerPlacement(test);
        idleUntil(() -> shadowOf(test).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
        // The paper stays open after the login screen starts.
        assertFalse(test.isFinishing());
        // Back asks for confirmation in a dialog, and its positive button closes the paper.
        test.findViewById(R.id.iv_common_back).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(exit.getWindow().getDecorView()).contains("你确定要退出吗？"));
        exit.findViewById(R.id.dialog_positive).performClick();
        assertTrue(test.isFinishing());
    }

    @Test
    public void placementResultHighlightsTheLevelAndIsRetakenSharedAndLeft() {
        loginAsFirstUser();
        LevelTestActivity test = placementTest();
        answerPlacement(test);
        idleUntil(test::isFinishing);
        LevelResultActivity result = startNext(test);
        // With 5 of 6 right the level is N3-N2, and only the N2 label takes the highlight colour.
        assertEquals("N3-N2级水平", text(result, R.id.tv_level));
        assertEquals("中级水平，建议备考 N2。", text(result, R.id.tv_current_remark));
        int highlight = RuntimeEnvironment.getApplication().getColor(R.color.text_27A);
        assertEquals(highlight, ((TextView) result.findViewById(R.id.tv_n2)).getCurrentTextColor());
        assertNotEquals(highlight, ((TextView) result.findViewById(R.id.tv_n3)).getCurrentTextColor());
        result.findViewById(R.id.tv_share).performClick();
        // Sharing shows a popup window rather than starting an activity.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        result.findViewById(R.id.tv_repeat).performClick();
        Intent retake = shadowOf(result).getNextStartedActivity();
        assertEquals(LevelTestActivity.class.getName(), retake.getComponent().getClassName());
        // The retake sends 1 in its flags and closes the result screen.
        assertEquals(1, retake.getFlags());
        assertTrue(result.isFinishing());
        result.findViewById(R.id.iv_common_back).performClick();
        Intent back = shadowOf(result).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Back goes to the main screen with pageType 1 and nopop 1.
        assertEquals(List.of(1, 1), List.of(back.getIntExtra("pageType", 0), back.getIntExtra("nopop", 0)));
    }

    @Test
    public void placementResultStaysOnAVolumeKey() {
        loginAsFirstUser();
        LevelTestActivity test = placementTest();
        answerPlacement(test);
        idleUntil(test::isFinishing);
        LevelResultActivity result = startNext(test);
        // A volume key must leave the result screen open and start nothing.
        result.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(result.isFinishing());
        assertNull(shadowOf(result).getNextStartedActivity());
    }

    private static MeGradeActivity myGrade() {
        MainActivity main = home();
        // Switches to the study tab and idles so its page is in place before the my-grade entry is
        // looked up.
        main.findViewById(R.id.rb_study).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.learning_tv_me_grade).performClick();
        MeGradeActivity grade = startNext(main);
        // Waits until the level text has loaded.
        idleUntil(() -> text(grade, R.id.tv_riyu_level).length() > 0);
        return grade;
    }

    @Test
    public void myGradeShowsLevelTipsAndProgressAndOffersTheUpgradeTest() {
        loginAsNewUser();
        MeGradeActivity grade = myGrade();
        // A new user starts at L1, with the tips and course suggestion for that level.
        assertEquals(List.of("L1", "每天坚持复习单词，多听多说。", "建议学习 五十音 相关课程"), List.of(text(grade, R.id.tv_riyu_level),
                text(grade, R.id.tv_studytips), text(grade, R.id.tv_course_suggest)));
        assertEquals(R.mipmap.icon_mygrades_l1level, background(grade.findViewById(R.id.iv_level_ind)));
        RecyclerView progress = grade.findViewById(R.id.rv_grade_progress);
        // Row 0 shows its empty-progress label, while row 1 hides its own.
        assertEquals(View.VISIBLE, listRow(progress, 0).findViewById(R.id.tv_progress_ff_null).getVisibility());
        assertEquals(View.GONE, listRow(progress, 1).findViewById(R.id.tv_progress_ff_null).getVisibility());
        guardedClick(grade.findViewById(R.id.tv_promotion));
        assertEquals("请联系班主任进行调级", toast());
        guardedClick(grade.findViewById(R.id.tv_upgrade_test));
        Intent upgrade = shadowOf(grade).getNextStartedActivity();
        assertEquals(GradetestActivity.class.getName(), upgrade.getComponent().getClassName());
        // The upgrade intro also carries 1 in its flags.
        assertEquals(1, upgrade.getFlags());
    }

    @Test
    public void gradeExplanationListsTheTenLevels() {
        loginAsFirstUser();
        MeGradeActivity grade = myGrade();
        grade.findViewById(R.id.tv_grade_explain).performClick();
        GradeExplainActivity explain = startNext(grade);
        RecyclerView levels = explain.findViewById(R.id.rv_levelinfo_list);
        // Reaches row 9, the tenth level, before the count and that row are checked.
        View l10 = listRow(levels, 9);
        assertEquals("等级说明", text(explain, R.id.tv_common_title));
        assertTrue(text(explain, R.id.tv_introduction).startsWith("学习等级共分 L1 至 L10。"));
        assertEquals(10, levels.getAdapter().getItemCount());
        assertEquals("L10：N1水平", text(l10, R.id.tv_level_describe));
        assertEquals(R.mipmap.l10level, background(l10.findViewById(R.id.iv_level)));
    }

    /** A new user's upgrade test, from my grade (level 1: paper 11 of the stand-in, right items 3, 3, 1). */
    private static AnswerTestActivity upgradeTest() {
        loginAsNewUser();
        MeGradeActivity grade = myGrade();
        guardedClick(grade.findViewById(R.id.tv_upgrade_test));
        GradetestActivity intro = startNext(grade);
        intro.findViewById(R.id.grade_tv_bottom).performClick();
        AnswerTestActivity test = startNext(intro);
        // The pager gets its adapter only once the paper has loaded.
        idleUntil(() -> ((ViewPager) test.findViewById(R.id.test_vp)).getAdapter() != null);
        return test;
    }

    /**
     * Shows the question's page, idles so its fragment view exists, then clicks the item in that
     * page's answer list. Both question and item are 0-based.
     */
    private static void pick(AnswerTestActivity test, int question, int item) {
        ViewPager pages = test.findViewById(R.id.test_vp);
        pages.setCurrentItem(question);
        shadowOf(Looper.getMainLooper()).idle();
        View page = ((FragmentStatePagerAdapter) pages.getAdapter()).getItem(question).getView();
        listRow(page.findViewById(R.id.rv_test_item), item).performClick();
    }

    /**
     * Returns whichever dialog was shown last. If the commit shows only a toast, this is an older
     * dialog or null.
     */
    private static Dialog submit(AnswerTestActivity test) {
        test.findViewById(R.id.tv_commit_paper).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void upgradeTestNeedsEveryAnswerAndShowsTheAnswerSheet() {
        AnswerTestActivity test = upgradeTest();
        // The countdown field shows the total, three questions.
        assertEquals("/3", text(test, R.id.tv_countdown));
        // With no answers, committing only shows a toast.
        test.findViewById(R.id.tv_commit_paper).performClick();
        assertEquals("请先答题", toast());
        pick(test, 0, 2);
        pick(test, 1, 2);
        // On the answer card, answered numbers turn white and unanswered ones do not.
        test.findViewById(R.id.iv_datika).performClick();
        assertEquals(View.VISIBLE, test.findViewById(R.id.ll_abswer_card).getVisibility());
        RecyclerView sheet = test.findViewById(R.id.rv_answer_list);
        int white = RuntimeEnvironment.getApplication().getColor(R.color.white);
        assertEquals(white, ((TextView) listRow(sheet, 1).findViewById(R.id.tv_sell_number)).getCurrentTextColor());
        assertNotEquals(white, ((TextView) listRow(sheet, 2).findViewById(R.id.tv_sell_number)).getCurrentTextColor());
        // With one question left, submitting shows the unfinished-paper dialog.
        assertTrue(visibleTexts(submit(test).getWindow().getDecorView()).contains("答完所有的题才能交卷哦"));
        // The right items are 2, 2 and 0 (0-based), so all three are right and the test passes.
        pick(test, 2, 0);
        Dialog confirm = submit(test);
        assertTrue(visibleTexts(confirm.getWindow().getDecorView()).contains("您已答完所有题目是否马上交卷"));
        confirm.findViewById(R.id.dialog_positive).performClick();
        idleUntil(test::isFinishing);
        TestResultActivity result = startNext(test);
        assertEquals("恭喜，您已升级，等级为L2", text(result, R.id.tv_resule_top));
        assertEquals("查看我的课程", text(result, R.id.grade_tv_bottom)); // a pass leads to my courses
        // After a pass the bottom button opens the main screen with pageType 3.
        result.findViewById(R.id.grade_tv_bottom).performClick();
        Intent courses = shadowOf(result).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), courses.getComponent().getClassName());
        assertEquals(3, courses.getIntExtra("pageType", 0));
        // Opening my grade again shows the raised level.
        assertEquals("L2", text(myGrade(), R.id.tv_riyu_level));
    }

    @Test
    public void failedUpgradeLeadsToARetest() { // a passed result: upgradeTestNeedsEveryAnswerAndShowsTheAnswerSheet
        AnswerTestActivity test = upgradeTest();
        pick(test, 0, 2);
        pick(test, 1, 0);
        // Only question 1 gets its right item.
        pick(test, 2, 1); // one of three right: failed
        submit(test).findViewById(R.id.dialog_positive).performClick();
        idleUntil(test::isFinishing);
        TestResultActivity failed = startNext(test);
        assertEquals("遗憾，测试不合格未能升级成功", text(failed, R.id.tv_resule_top));
        assertEquals("建议你重新学习L1等级课程，或重新测试测试通过后可进L2等级课程的选课和学习", text(failed, R.id.tv_result_info));
        assertEquals("重新测试", text(failed, R.id.grade_tv_bottom));
        failed.findViewById(R.id.grade_tv_bottom).performClick();
        AnswerTestActivity retest = startNext(failed);
        // The retest carries 1 in its flags, like the first upgrade start.
        assertEquals(1, retest.getIntent().getFlags());
        idleUntil(() -> ((ViewPager) retest.findViewById(R.id.test_vp)).getAdapter() != null);
    }
}
