/*
 * Drives the audio player, the mini player bar and the class player end to end under Robolectric.
 * Most tests log in and walk the app's screens by clicking views, then check view texts, started
 * intents, toasts and the progress stored per user and lesson in backend.store(). Player state is
 * shared through the static Player.getAudioPlayer(). Playback runs in SoundService, which the test
 * must create and feed by hand with runServices after every click that starts or stops it. The
 * before method gives every media source a one-minute track and resets the two DAO singletons, and
 * the after method destroys any service still running.
 */
package com.garnonex.facetoface;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.garnonex.facetoface.audioPlay.Player;
import com.garnonex.facetoface.audioPlay.SoundService;
import com.garnonex.facetoface.audioPlay.db.CacheFileInfoDao;
import com.garnonex.facetoface.audioPlay.db.MusicPlayInfoListDao;
import com.garnonex.facetoface.bean.HomeCourseInfo;
import com.garnonex.facetoface.ui.activity.AudioActivity;
import com.garnonex.facetoface.ui.activity.AudioListActivity;
import com.garnonex.facetoface.ui.activity.AudioPlayActivity;
import com.garnonex.facetoface.ui.activity.ClassPlayActivity;
import com.garnonex.facetoface.ui.activity.DownloadCentreActivity;
import com.garnonex.facetoface.ui.activity.LoginActivity;
import com.garnonex.facetoface.ui.activity.MainActivity;
import com.garnonex.facetoface.ui.activity.OrderAffirmActivity;
import com.garnonex.facetoface.ui.activity.PDFActivity;
import com.garnonex.facetoface.ui.activity.StudyActivity;
import com.google.gson.Gson;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The audio course page, the audio player, the mini player bar of the main screen and the older
 * class player. Audio plays through the platform MediaPlayer, which Robolectric stands in for: every source is
 * a one-minute track here. User 2 of the seed data owns the audio course (set 104), user 1 the video set 103.
 */
public class AudioPlayTest extends AppTestBase {
    /**
     * Robolectric's application for the running test; its shadow supplies the queued service and
     * activity starts, the permission grants and the latest popup window.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controller for the single SoundService instance. It is null until runServices sees a first
     * start, and set back to null when runServices sees a stop.
     */
    private ServiceController<SoundService> sound;

    @Before
    public void audio() {
        // MediaInfo(60000, 0) gives every source a 60000 ms duration, which the players format as
        // 01:00, and a preparation delay of 0 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Granted up front so the app's checks for reading and writing external storage succeed.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The app's table singletons would keep the helper of an earlier test's application.
        ReflectionHelpers.setStaticField(MusicPlayInfoListDao.class, "instance", null);
        ReflectionHelpers.setStaticField(CacheFileInfoDao.class, "instance", null);
    }

    @After
    public void stopAudio() {
        // sound is null when no step started the service, or when runServices already destroyed it
        // after a stop.
        if (sound != null) {
            sound.destroy();
        }
    }

    /** Runs the service starts and stops that the app asked for, as the system would. */
    private void runServices() {
        // Drains the queue of started-service intents. The first intent creates the service, and
        // each intent, the first included, is then delivered through startCommand, so later
        // commands such as pause reach the running instance rather than a new one.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (sound == null) {
                sound = Robolectric.buildService(SoundService.class, i).create();
            }
            sound.withIntent(i).startCommand(0, 1);
        }
        // Only one queued stop is consumed per call. The controller is dropped so that the next
        // start builds a fresh service.
        if (shadowOf(app).getNextStoppedService() != null && sound != null) {
            sound.destroy();
            sound = null;
        }
        // Runs whatever the service posted to the main looper, so the player state is settled
        // before the caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean playing() {
        // The null check is needed because stopping the service leaves getPlayer() null, as the
        // mini-bar test asserts.
        return Player.getAudioPlayer().getPlayer() != null && Player.getAudioPlayer().getPlayer().isPlaying();
    }

    /** 我的学习 → the course's row → its class player, once its lessons are listed. */
    private static ClassPlayActivity classPlayer(String course) {
        // setup() takes the study page through create, start and resume, so its list is bound
        // before the row is searched.
        StudyActivity study = Robolectric.buildActivity(StudyActivity.class).setup().get();
        rowWith(study.findViewById(R.id.rv_study), course).performClick();
        return startNext(study);
    }

    /** User 2's audio course in the class player → a lesson of it in the audio player, playing. */
    private AudioPlayActivity playAudioLesson(int index) {
        login("13800000002", "654321");
        ClassPlayActivity classPlay = classPlayer("听力每日练");
        ListView lessons = classPlay.findViewById(R.id.lv_audio_catalog);
        // The audio course has exactly two lessons, so index 0 is 在车站 and index 1 is 在便利店, as the
        // later title checks confirm.
        idleUntil(() -> lessons.getAdapter() != null && lessons.getCount() == 2);
        shadowOf(lessons).performItemClick(index);
        AudioPlayActivity player = startNext(classPlay);
        // The audio player only asks for SoundService to start. runServices delivers that start,
        // and the wait ends once MediaPlayer reports that it is playing.
        runServices();
        idleUntil(AudioPlayTest::playing);
        return player;
    }

    /** The course page's 目录 tab, once the page has the course detail it hands to the tab. */
    private static RecyclerView catalog(AudioActivity page) {
        // videoCaFragment is private to AudioActivity, so it is read by reflection. Its arguments
        // gain detailInfo only after the course detail has loaded, and only then is page 1 of the
        // pager shown.
        Fragment catalog = ReflectionHelpers.getField(page, "videoCaFragment");
        idleUntil(() -> catalog.getArguments().containsKey("detailInfo"));
        ((ViewPager) page.findViewById(R.id.vp_detail)).setCurrentItem(1);
        // Laying out the decor view gives the catalog RecyclerView its rows, so rowWith can find
        // them.
        layout(page.getWindow().getDecorView());
        return page.findViewById(R.id.rv);
    }

    @Test
    public void audioCoursePageListsLessonsAndOpensTheFreeOne() {
        login("13800000002", "654321");
        // Gson reads this lenient JSON, with its single quotes and unquoted keys, into the course
        // object that AudioActivity takes from the data extra.
        HomeCourseInfo course = new Gson().fromJson("{setid: '104', title: '日语听力每日练（音频）', price: '99.00', "
                + "course_price: '159.00', validity: '365', total_lesson: 2, picture: 'http://media.example/img/set104.png'}",
                HomeCourseInfo.class);
        AudioActivity page = Robolectric.buildActivity(AudioActivity.class,
                new Intent(app, AudioActivity.class).putExtra("data", course)).setup().get();
        // The button reads 去学习 only once the page knows the user owns the course. The validity
        // line below joins validity 365 and total_lesson 2 into 365天/2学时.
        idleUntil(() -> text(page, R.id.bt_course_promptly_sign).equals("去学习"));
        assertEquals("有效期: 365天/2学时", text(page, R.id.tv_item_bottom_end_time));

        RecyclerView lessons = catalog(page);
        View free = rowWith(lessons, "在车站");
        // Only the free lesson shows its play button. Clicking the paid row 在便利店 starts nothing,
        // which the null check confirms.
        assertEquals(View.VISIBLE, free.findViewById(R.id.btn_audio_play).getVisibility());
        rowWith(lessons, "在便利店").performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
        free.performClick();
        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals(AudioPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://media.example/audio/lesson526.mp3", play.getStringExtra("audioUrl"));
        assertEquals("日语听力每日练（音频）", play.getStringExtra("classname"));
        assertEquals(1, play.getIntExtra("flags", 0));

        // Once the course is owned, the sign button sends the user to the main screen with
        // pageType 3 rather than to an order.
        page.findViewById(R.id.bt_course_promptly_sign).performClick();
        Intent main = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(3, main.getIntExtra("pageType", 0));
    }

    @Test
    public void audioCourseIsBoughtFromItsPage() {
        // A new user owns nothing, so the same button reads 立即报名 and leads to order confirmation.
        loginAsNewUser();
        HomeCourseInfo course = new Gson().fromJson("{setid: '104', title: '日语听力每日练（音频）', price: '99.00', validity: '365'}",
                HomeCourseInfo.class);
        AudioActivity page = open(AudioActivity.class, new Intent().putExtra("data", course));
        idleUntilAnswered();
        assertEquals("立即报名", text(page, R.id.bt_course_promptly_sign));
        page.findViewById(R.id.bt_course_promptly_sign).performClick();
        // The start follows an asynchronous step, so the test idles until an activity start is
        // queued.
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertStarted(page, OrderAffirmActivity.class);
    }

    @Test
    public void audioPlayerPausesShowsHandoutDownloadsSkipsAndReportsProgress() {
        AudioPlayActivity player = playAudioLesson(0);
        assertEquals("在车站", text(player, R.id.tv_voice_title));
        // One second of looper time lets the player's posted updates run and show the track
        // length, 60000 ms as 01:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("01:00", text(player, R.id.tv_voice_finsh));

        // The play button toggles, so with the track playing it pauses. The pause needs
        // runServices before playing() turns false.
        player.findViewById(R.id.iv_voice_play).performClick();
        runServices();
        assertFalse(playing());

        player.findViewById(R.id.all_ppt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent handout = shadowOf(player).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), handout.getComponent().getClassName());
        // The handout extra is a list written out as a bracketed string, here with a single entry.
        assertEquals("[http://media.example/doc/lesson526-1.png]", handout.getStringExtra("pdfUrl"));

        player.findViewById(R.id.all_download).performClick();
        idleUntil(() -> text(player, R.id.tv_audio_download).equals("已下载"));

        player.findViewById(R.id.all_share).performClick();
        // The share popup is read from the application shadow's latest popup window, not from the
        // activity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_wechat).performClick();
        idleUntil(() -> "分享成功".equals(toast()));

        SeekBar bar = player.findViewById(R.id.seek_bar_voice);
        // The drag is replayed through the bar's own listener: start tracking, a user change to
        // 97, then stop tracking.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        drag.onProgressChanged(bar, 97, true);
        drag.onStopTrackingTouch(bar);
        // After a drag to 97, the stored progress for user 2 on lesson 526 is 100.
        idleUntil(() -> backend.store().progress(2, 526) == 100);

        // Next switches the title to 在便利店 and sets lessonId to 527 before runServices is called,
        // so a drag made now would already report the new lesson.
        player.findViewById(R.id.iv_voice_right).performClick();
        assertEquals("在便利店", text(player, R.id.tv_voice_title));
        assertEquals("its drag reports lesson 527", 527, (int) ReflectionHelpers.getField(player, "lessonId"));
        runServices();
        idleUntil(AudioPlayTest::playing);
        // On the last of the two lessons, next only shows a toast.
        player.findViewById(R.id.iv_voice_right).performClick();
        assertEquals("当前已经是最后一课", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle();
        player.findViewById(R.id.tv_common_right).performClick();
        Intent list = shadowOf(player).getNextStartedActivity();
        assertEquals(AudioListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("audio_list", list.getStringExtra("type"));
    }

    @Test
    public void miniBarPausesReopensAndStopsWithAStudyReport() {
        playAudioLesson(1);
        // Lesson 527 plays for twelve of its sixty seconds before the main screen opens. 12 of 60
        // s is the 20 percent that is stored once the bar stops it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        // A new MainActivity reads the shared static player, so its mini bar shows the lesson
        // still playing from the audio player.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View bar = main.findViewById(R.id.arl_audioplay);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("在便利店", text(main, R.id.tv_audio_title));
        assertEquals("01:00", text(main, R.id.tv_audio_time));

        main.findViewById(R.id.iv_audio_play).performClick();
        runServices();
        assertFalse(playing());
        // Tapping the bar resumes playback without a runServices step and reopens the audio player
        // on the same lesson.
        bar.performClick();
        assertTrue(playing());
        Intent reopen = shadowOf(main).getNextStartedActivity();
        assertEquals(AudioPlayActivity.class.getName(), reopen.getComponent().getClassName());
        assertEquals("http://media.example/audio/lesson527.mp3", reopen.getStringExtra("audioUrl"));

        // Stop goes through the service. After runServices the player is released, the bar hides
        // and the progress is reported.
        main.findViewById(R.id.iv_audio_stop).performClick();
        runServices();
        assertNull(Player.getAudioPlayer().getPlayer());
        assertEquals(View.GONE, bar.getVisibility());
        idleUntil(() -> backend.store().progress(2, 527) == 20);
    }

    @Test
    public void classPlayerPlaysChaptersAndOffersItsMenu() {
        loginAsFirstUser();
        // 五十音图 is the video course. Its class player lists chapters in an expandable list, and the
        // wait expects three visible rows.
        ClassPlayActivity classPlay = classPlayer("五十音图");
        ExpandableListView chapters = classPlay.findViewById(R.id.el_class_twolist);
        idleUntil(() -> chapters.getExpandableListAdapter() != null && chapters.getCount() == 3);
        // Flat position 2 is the さ行・た行 lesson. Switching lessons asks for confirmation, which the
        // positive button gives.
        chapters.performItemClick(null, 2, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("さ行・た行", text(classPlay, R.id.tv_class_classTitle));
        PolyvVideoView video = classPlay.findViewById(R.id.polyv_video_view);
        // The video view reaches its playback state asynchronously. Ten more seconds then let
        // progress 100 be stored for lesson 525.
        idleUntil(video::isInPlaybackState);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        idleUntil(() -> backend.store().progress(1, 525) == 100);
        // Layout gives the list its children, so child 1, the あ行・か行 lesson, can be found by index.
        // Its progress circle starts that lesson's download.
        layout(chapters);
        chapters.getChildAt(1).findViewById(R.id.circleProgressBar).performClick();
        idleUntil(() -> "(あ行・か行) 下载成功".equals(ShadowToast.getTextOfLatestToast()));

        classPlay.findViewById(R.id.iv_class_menu).performClick();
        View menu = shadowOf(app).getLatestPopupWindow().getContentView();
        GridView items = menu.findViewById(R.id.grid_pop);
        // Menu item 2 is refused for this course with a toast. The menu is then opened again and
        // its grid looked up anew from the latest popup before item 1 opens the download centre,
        // named after the course.
        shadowOf(items).performItemClick(2);
        assertEquals("此课程不能延期！", ShadowToast.getTextOfLatestToast());
        classPlay.findViewById(R.id.iv_class_menu).performClick();
        items = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.grid_pop);
        shadowOf(items).performItemClick(1);
        Intent downloads = shadowOf(classPlay).getNextStartedActivity();
        assertEquals(DownloadCentreActivity.class.getName(), downloads.getComponent().getClassName());
        assertEquals("五十音图", downloads.getStringExtra("cname"));
    }

    @Test
    public void switchingLessonsReportsTheLeftLessonUnderItsOwnId() {
        loginAsFirstUser();
        ClassPlayActivity classPlay = classPlayer("五十音图");
        ExpandableListView chapters = classPlay.findViewById(R.id.el_class_twolist);
        idleUntil(() -> chapters.getExpandableListAdapter() != null && chapters.getCount() == 3);
        chapters.performItemClick(null, 2, 1); // さ行・た行
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PolyvVideoView video = classPlay.findViewById(R.id.polyv_video_view);
        idleUntil(video::isInPlaybackState);
        // Four seconds into さ行・た行, switching to あ行・か行 must store 50 under lesson 525, the one that
        // was left, while lesson 524 keeps its 40.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        chapters.performItemClick(null, 1, 1); // あ行・か行, leaving さ行・た行 halfway
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> backend.store().progress(1, 525) == 50);
        assertEquals(40, backend.store().progress(1, 524));
    }

    @Test
    public void audioCatalogAsksToLogInFirst() {
        // No login here, so clicking a catalog row sends the visitor to the login page instead of
        // playing.
        HomeCourseInfo course = new Gson().fromJson("{setid: '104', title: '日语听力每日练（音频）', validity: '365'}", HomeCourseInfo.class);
        AudioActivity page = Robolectric.buildActivity(AudioActivity.class,
                new Intent(app, AudioActivity.class).putExtra("data", course)).setup().get();
        rowWith(catalog(page), "在车站").performClick();
        assertStarted(page, LoginActivity.class);
    }
}
