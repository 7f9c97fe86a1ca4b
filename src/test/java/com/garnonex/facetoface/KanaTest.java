/*
 * Drives the kana course screens under Robolectric, starting from the main screen's chart entry
 * and following the intent each click starts. A @Before hook replaces the platform media player
 * with shadows that record every player created and name each source by its asset offset. Sound
 * checks can then compare the newest player with an asset's start offset. Screens are reached
 * either through startNext or through next, which keeps the ActivityController so a test can
 * pause, resume or destroy the screen later. Most tests sign in before opening the chart, and a
 * few skip it to exercise the logged-out paths.
 */
package com.garnonex.facetoface;

import static com.garnonex.facetoface.LevelTestTest.background;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.garnonex.facetoface.bean.IndexIdBean;
import com.garnonex.facetoface.ui.activity.FiftyTestActivity;
import com.garnonex.facetoface.ui.activity.FiftynotesActivity;
import com.garnonex.facetoface.ui.activity.JapaneseStudyActivity;
import com.garnonex.facetoface.ui.activity.LoginActivity;
import com.garnonex.facetoface.ui.activity.MainActivity;
import com.garnonex.facetoface.ui.activity.SpecialSyllablesActivity;
import com.garnonex.facetoface.ui.fragment.RankingFragment;
import com.easefun.polyvsdk.video.PolyvVideoView;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The kana course: chart, row study, special syllables, practice test, ranking. */
public class KanaTest extends AppTestBase {
    /**
     * Filled by the create listener in creation order, so the last element is always the newest
     * player. JUnit 4 makes a new test instance per test method, so each test starts with an empty
     * list.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    /** The platform's MediaPlayer plays any asset for a second; a source is named by its offset in the package. */
    @Before
    public void sound() {
        // Names every file-descriptor data source "@" plus its offset. assertPlaying can then
        // rebuild the same name from an asset's offset without holding the descriptor the app
        // used.
        DataSource.setFileDescriptorTransform((fd, offset) -> "@" + offset);
        // Every source reports a 1000 ms duration and no preparation delay, so preparing finishes
        // at once and playback can start without advancing the clock.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Registered per test; the lambda captures this instance's list.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    private void assertPlaying(String asset) throws IOException {
        ShadowMediaPlayer last = players.get(players.size() - 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, last.getState());
        long offset = RuntimeEnvironment.getApplication().getAssets().openFd(asset).getStartOffset();
        assertEquals(DataSource.toDataSource("@" + offset), last.getDataSource());
    }

    /**
     * Counts the frames of the AnimationDrawable an ImageView shows. The tests compare this with
     * the file count of the matching animation folder, one frame per file. The casts fail if the
     * view holds any other kind of drawable.
     */
    private static int frames(View image) {
        return ((AnimationDrawable) ((ImageView) image).getDrawable()).getNumberOfFrames();
    }

    /**
     * Number of entries directly inside an asset folder.
     */
    private static int assetCount(String folder) throws IOException {
        return RuntimeEnvironment.getApplication().getAssets().list(folder).length;
    }

    private static FiftynotesActivity chart() {
        MainActivity main = home();
        main.findViewById(R.id.rl_fifty_notes).performClick();
        FiftynotesActivity chart = startNext(main);
        // Waits for the chart's loading dialog to close, so its four lists are filled before any
        // row is read.
        idleUntil(() -> !chart.dialog.isShowing());
        return chart;
    }

    /**
     * Consumes the next started intent and builds the activity class it names from that same
     * intent; setup runs create, start and resume. Unlike startNext, it returns the controller for
     * later lifecycle calls. When nothing was started the intent is null, and the call fails with
     * a NullPointerException.
     */
    private static <T extends Activity> ActivityController<T> next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup();
        } catch (ClassNotFoundException e) {
            // An unknown class name fails the test, so callers need not declare the checked
            // exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void chartListsTheFourKindsAndOpensStudyTestAndSpecial() {
        loginAsFirstUser();
        FiftynotesActivity chart = chart();
        RecyclerView seion = chart.findViewById(R.id.rv_fift), voiced = chart.findViewById(R.id.rv_sound_fift),
                youon = chart.findViewById(R.id.rv_obstinate_fift), special = chart.findViewById(R.id.rv_special_fift);
        // Row 1 of the basic list, with its two button labels last among the visible texts.
        assertEquals(List.of("か", "か", "き", "く", "け", "こ", "学习", "测试"), visibleTexts(listRow(seion, 1)));
        assertEquals(10, seion.getAdapter().getItemCount());
        assertEquals(5, voiced.getAdapter().getItemCount());
        assertEquals(List.of("き", "きゃ", "きゅ", "きょ", "学习", "测试"), visibleTexts(listRow(youon, 0)));
        assertEquals(List.of("长音", "学习", "测试"), visibleTexts(listRow(special, 2)));

        // getNextStartedActivity removes the intent it returns, so each click below is checked
        // against only the intent that click started.
        listRow(seion, 1).findViewById(R.id.tv_study).performClick();
        Intent study = shadowOf(chart).getNextStartedActivity();
        assertEquals(JapaneseStudyActivity.class.getName(), study.getComponent().getClassName());
        assertEquals(1, study.getIntExtra("pos", -1));
        assertEquals(1, study.getIntExtra("fag", 0));
        // The row's ids travel as a serializable bean, and index 1 of its qing_data list is
        // expected to hold 22.
        assertEquals(Integer.valueOf(22), ((IndexIdBean) study.getSerializableExtra("idinfo")).getQing_data().get(1));
        // Each list sends its own fag: this voiced-row test opens paper 31 with fag 2, while the
        // special list's first test below opens paper 47 with fag 4.
        listRow(voiced, 0).findViewById(R.id.tv_test).performClick();
        Intent test = shadowOf(chart).getNextStartedActivity();
        assertEquals(FiftyTestActivity.class.getName(), test.getComponent().getClassName());
        assertEquals(31, test.getIntExtra("paper_id", 0));
        assertEquals(2, test.getIntExtra("fag", 0));
        assertEquals(1, test.getIntExtra("flag", 0));
        listRow(special, 2).findViewById(R.id.tv_study).performClick();
        // Studying a special row passes the row's name in the type extra rather than an id bean.
        assertEquals("长音", shadowOf(chart).getNextStartedActivity().getStringExtra("type"));
        listRow(special, 0).findViewById(R.id.tv_test).performClick();
        Intent ts = shadowOf(chart).getNextStartedActivity();
        assertEquals(47, ts.getIntExtra("paper_id", 0));
        assertEquals(4, ts.getIntExtra("fag", 0));
    }

    @Test
    public void chartNeedsLoginForStudyAndNetworkForTests() {
        // No login has happened yet, so the study button leads to the login screen.
        FiftynotesActivity chart = chart();
        listRow(chart.findViewById(R.id.rv_fift), 0).findViewById(R.id.tv_study).performClick();
        // peek leaves the intent in place for the get on the next line.
        idleUntil(() -> shadowOf(chart).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(chart).getNextStartedActivity().getComponent().getClassName());

        loginAsFirstUser();
        ConnectivityManager net = (ConnectivityManager) chart.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the test button show a toast and start nothing.
        shadowOf(net).setActiveNetworkInfo(null);
        listRow(chart.findViewById(R.id.rv_fift), 0).findViewById(R.id.tv_test).performClick();
        assertEquals("网络暂未连接", toast());
        assertNull(shadowOf(chart).getNextStartedActivity());
    }

    @Test
    public void studyingARowShowsAndSoundsItsKanaPlaysItsVideoAndMovesOn() throws IOException {
        loginAsFirstUser();
        FiftynotesActivity chart = chart();
        // Row 8 of the basic list is the ら row.
        listRow(chart.findViewById(R.id.rv_fift), 8).findViewById(R.id.tv_study).performClick();
        JapaneseStudyActivity study = startNext(chart);
        idleUntil(() -> !study.dialog.isShowing());
        assertEquals("ら行", text(study, R.id.tv_common_title));
        assertEquals(List.of("ら", "ラ", "ra", "さくら", "[sa ku ra]", "樱花"), List.of(text(study, R.id.tv1),
                text(study, R.id.tv2), text(study, R.id.tv3), text(study, R.id.tvl1), text(study, R.id.tvl2), text(study, R.id.tvl3)));
        // The hiragana animation shows first; the rb_pian button swaps in the frames of the
        // katakana folder.
        assertEquals(assetCount("H_animation_ra"), frames(study.findViewById(R.id.iv_show)));
        study.findViewById(R.id.rb_pian).performClick();
        assertEquals(assetCount("K_animation_ra"), frames(study.findViewById(R.id.iv_show)));
        // iv1 sounds the kana and iv2 the example word, each through a newly created player.
        study.findViewById(R.id.iv1).performClick();
        assertPlaying("ra.mp3");
        study.findViewById(R.id.iv2).performClick();
        assertPlaying("sakura.mp3");

        // Picking the second kana of the row redraws the card with り.
        listRow(study.findViewById(R.id.rv_top_datalist), 1).performClick();
        assertEquals("り", text(study, R.id.tv1));
        study.findViewById(R.id.iv_play).performClick();
        PolyvVideoView video = study.findViewById(R.id.videoview);
        idleUntil(video::isInPlaybackState);
        // While the video is playing, tapping the kana's sound creates no player, so the count
        // stays the same.
        int played = players.size();
        study.findViewById(R.id.iv1).performClick();
        assertEquals("no sound over the video", played, players.size());

        // btn_study moves on to the next row, わ行, and shows the play button again.
        study.findViewById(R.id.btn_study).performClick();
        assertEquals("わ行", text(study, R.id.tv_common_title));
        assertEquals(View.VISIBLE, study.findViewById(R.id.iv_play).getVisibility());
        idleUntil(() -> !study.dialog.isShowing());
        // The fifth kana has no video, since this row has only three.
        listRow(study.findViewById(R.id.rv_top_datalist), 4).performClick(); // 5 kana, 3 videos
        study.findViewById(R.id.iv_play).performClick();
        assertEquals("暂无视频", toast());
        // On the last row btn_study only shows a toast.
        study.findViewById(R.id.btn_study).performClick();
        assertEquals("当前是最后一行", toast());
        // btn_go starts this row's test as paper 30 with flag 0, whereas the chart's test button
        // sends flag 1.
        study.findViewById(R.id.btn_go).performClick();
        Intent test = shadowOf(study).getNextStartedActivity();
        assertEquals(30, test.getIntExtra("paper_id", 0));
        assertEquals(0, test.getIntExtra("flag", -1));
    }

    @Test
    public void specialSyllablesShowTheirWordsAndSoundThem() throws IOException {
        loginAsFirstUser();
        FiftynotesActivity chart = chart();
        // Row 0 of the special list opens the 拨音 screen.
        listRow(chart.findViewById(R.id.rv_special_fift), 0).findViewById(R.id.tv_study).performClick();
        SpecialSyllablesActivity hatsuon = startNext(chart);
        idleUntil(() -> !hatsuon.dialog.isShowing());
        assertEquals("拨音", text(hatsuon, R.id.tv_common_title));
        assertEquals(View.VISIBLE, hatsuon.findViewById(R.id.all_boyin).getVisibility());
        assertEquals(assetCount("H_animation_n"), frames(hatsuon.findViewById(R.id.iv_show)));
        hatsuon.findViewById(R.id.bo9).performClick();
        assertPlaying("shinkansen.mp3");
        hatsuon.findViewById(R.id.iv_play).performClick();
        PolyvVideoView video = hatsuon.findViewById(R.id.videoview);
        idleUntil(video::isInPlaybackState);

        // The chart opens a second special screen while the first one still exists. Row 2 hides
        // the top area and shows the long-vowel words instead.
        listRow(chart.findViewById(R.id.rv_special_fift), 2).findViewById(R.id.tv_study).performClick();
        SpecialSyllablesActivity chouon = startNext(chart);
        assertEquals(View.GONE, chouon.findViewById(R.id.ll_top).getVisibility());
        assertEquals(View.VISIBLE, chouon.findViewById(R.id.all_changyin).getVisibility());
        chouon.findViewById(R.id.chang1).performClick();
        assertPlaying("okaasan.mp3");
        chouon.findViewById(R.id.chang8).performClick();
        assertPlaying("ko—hi—.mp3");
    }

    @Test
    public void kanaTestScoresEachAnswerAndShowsTheResultDialog() {
        loginAsFirstUser();
        FiftynotesActivity chart = chart();
        listRow(chart.findViewById(R.id.rv_fift), 0).findViewById(R.id.tv_test).performClick();
        // The controller is kept for the pause and resume at the end of the test.
        ActivityController<FiftyTestActivity> screen = next(chart);
        FiftyTestActivity test = screen.get();
        RecyclerView items = test.findViewById(R.id.rv_detitem);
        // Called only to reach the first answer row before the headers are read.
        listRow(items, 0);
        assertEquals("あ行", text(test, R.id.tv_common_title));
        assertEquals("/5", text(test, R.id.tv_paper_size));
        test.findViewById(R.id.tv_next).performClick();
        assertEquals("请选择答案", toast());
        // The first pick locks the question: item 0 is marked wrong, item 2 is marked as the right
        // answer, and item 1 keeps its plain number.
        listRow(items, 0).performClick();
        listRow(items, 1).performClick(); // a second pick does not count
        assertEquals(R.mipmap.icon_error, background(listRow(items, 0).findViewById(R.id.tv_test_pos)));
        assertEquals(R.mipmap.icon_correct, background(listRow(items, 2).findViewById(R.id.tv_test_pos)));
        assertEquals("2", text(listRow(items, 1), R.id.tv_test_pos));
        // Questions 2 to 5 all take item 2. With question 1 wrong, the score is 4 of 5, which is
        // the 80% checked below.
        for (int q = 1; q < 5; q++) {
            test.findViewById(R.id.tv_next).performClick();
            listRow(test.findViewById(R.id.rv_detitem), 2).performClick();
        }
        // On the last question the next button turns into the submit button.
        assertEquals("交卷", text(test, R.id.tv_next));
        test.findViewById(R.id.tv_next).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof com.garnonex.facetoface.widget.TestResultDialog);
        android.app.Dialog result = ShadowDialog.getLatestDialog();
        assertEquals(List.of("本次练习结果", "80%", "掌握得很好，继续下一行吧", "再练一遍", "继续学习"),
                visibleTexts(result.getWindow().getDecorView()));
        // The negative button retakes the paper: the index returns to 1, the label returns to
        // next, and an answer is required again.
        result.findViewById(R.id.dialog_negtive).performClick();
        idleUntil(() -> !test.dialog.isShowing());
        assertEquals("1", text(test, R.id.tv_index));
        assertEquals("下一题", text(test, R.id.tv_next));
        test.findViewById(R.id.tv_next).performClick();
        assertEquals("请选择答案", toast());
        // Back on the screen without a network, it closes itself.
        shadowOf((ConnectivityManager) test.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Resuming runs the network check again, and with no network the screen finishes itself.
        screen.pause().resume();
        assertTrue(test.isFinishing());
    }

    @Test
    public void kanaTestWithoutItsPaperIgnoresNext() {
        // Built directly while logged out, with a paper id for which no questions load. Next
        // therefore leaves the index empty.
        FiftyTestActivity test = Robolectric.buildActivity(FiftyTestActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FiftyTestActivity.class).putExtra("fag", 4).putExtra("type", "拨音").putExtra("paper_id", 999)).setup().get();
        idleUntil(() -> !test.dialog.isShowing());
        test.findViewById(R.id.tv_next).performClick();
        assertEquals("", text(test, R.id.tv_index));
    }

    @Test
    public void rankingShowsTheTopLearnersAndMyRankOnceIHaveStudied() {
        // A new user has no rank, so the ranking shows the no-rank text.
        loginAsNewUser();
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // commitNow attaches the ranking fragment at once to a bare host activity.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RankingFragment()).commitNow();
        idleUntil(() -> text(host.get(), R.id.tv_ranking_no).length() > 0);
        assertEquals("我的排名：暂无排名", text(host.get(), R.id.tv_ranking_no));

        FiftynotesActivity chart = chart();
        listRow(chart.findViewById(R.id.rv_fift), 0).findViewById(R.id.tv_study).performClick();
        ActivityController<JapaneseStudyActivity> study = next(chart);
        // Advances the main looper's clock by 90 s while the study screen is open. Destroying the
        // screen then reports the time, and the test waits for that report in the "url" log tag
        // under the "infoJ:" prefix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        study.pause().stop().destroy();
        idleUntil(() -> ShadowLog.getLogsForTag("url").stream().anyMatch(l -> l.msg.startsWith("infoJ:")));

        // Resuming the host reloads the ranking, which now includes this user.
        host.pause().resume();
        idleUntil(() -> text(host.get(), R.id.tv_ranking_no).equals("我的排名："));
        assertEquals(List.of("美咲", "小林", "阿健"), List.of(text(host.get(), R.id.tv_rank_name1),
                text(host.get(), R.id.tv_rank_name2), text(host.get(), R.id.tv_rank_name3)));
        int rank = Integer.parseInt(text(host.get(), R.id.tv_ranking));
        // The top three are shown in their own fields, so the list starts at rank 4: rank r sits
        // at row r - 4, for example rank 7 at row 3.
        View mine = listRow(host.get().findViewById(R.id.rv_pank_list), rank - 4);
        assertEquals(String.valueOf(rank), text(mine, R.id.tv_rank_num));
        // 90 s shows as 1 minute, so partial minutes are dropped.
        assertEquals("1分钟", text(mine, R.id.tv_rank_list_time)); // 90 s on the study screen
        host.get().findViewById(R.id.iv_back).performClick();
        assertTrue(host.get().isFinishing());
    }
}
