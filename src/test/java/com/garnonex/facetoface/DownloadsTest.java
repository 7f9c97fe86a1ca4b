/*
 * Robolectric tests of downloads: lesson videos stored through PolyvDBservice records and video
 * files, class replays run as tasks of the replay download manager, and cached audio lessons. Each
 * test drives the screens as a user would, then checks the records, task states and files on disk.
 * The Before step grants storage access and clears process-wide downloader and DAO state. Stall
 * sits between the app and StubBackend and holds the body of any .mp4 answer until it is closed.
 * Inside its try block a download stays in progress, so pausing and mid-transfer rows can be
 * checked; once it closes the held transfers run to the end. The records, state, tasks, video and
 * replayFile helpers read what the screens wrote, so assertions do not depend on the UI alone.
 */
package com.garnonex.facetoface;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.baijiayun.download.DownloadModel;
import com.baijiayun.download.DownloadTask;
import com.baijiayun.download.constant.TaskStatus;
import com.baijiayun.videoplayer.ui.activity.VideoPlayActivity;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.garnonex.facetoface.adapter.MyDownloadlistAdapter_audio;
import com.garnonex.facetoface.app.WmtApplication;
import com.garnonex.facetoface.audioPlay.db.CacheFileInfoDao;
import com.garnonex.facetoface.audioPlay.db.MusicPlayInfoListDao;
import com.garnonex.facetoface.audioPlay.utils.Constants;
import com.garnonex.facetoface.polyvsdk.PolyvDBservice;
import com.garnonex.facetoface.polyvsdk.PolyvDownloadInfo;
import com.garnonex.facetoface.ui.activity.*;
import com.garnonex.facetoface.utils.CustomDownloadService;
import com.garnonex.facetoface.widget.CircleProgressBar;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import stubbackend.StubBackend;

/**
 * The downloads hub, downloading an owned class's lesson videos and replays, their lists with pause,
 * resume, offline play and deletion, and the cached audio lessons. User 1 of the seed data owns the video set 103
 * (class 305, 五十音图) and the live set 101 (class 302, replay of lesson 503) and reserved open class 9003.
 */
public class DownloadsTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshDevice() {
        // Downloads write to external storage; the class player case later denies write access to
        // reach the refusal path.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Process-wide state of the SDKs and the app's table singletons would hold an earlier test's application.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(PolyvDownloaderManager.class, "downloaders")).clear();
        ReflectionHelpers.setStaticField(CacheFileInfoDao.class, "instance", null);
        ReflectionHelpers.setStaticField(MusicPlayInfoListDao.class, "instance", null);
    }

    // ---- helpers ----

    /** A proxy before the backend that passes everything but holds the bodies of media answers (their headers
     *  pass) until closed: a network that stalls once a download has begun. */
    static final class Stall implements AutoCloseable {
        /**
         * Port 0 lets the system pick a free port; the socket listens on loopback only, with a
         * backlog of 50.
         */
        private final ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        /**
         * One count, released once by close: every relay holding an .mp4 body waits here, so a
         * single countDown lets all of them continue.
         */
        private final CountDownLatch released = new CountDownLatch(1);

        Stall() throws IOException {
            // The accept loop runs until close makes accept throw. Each connection gets its own
            // relay thread, so a held download does not block API calls made meanwhile.
            daemon(() -> {
                try {
                    while (true) {
                        Socket client = server.accept();
                        daemon(() -> relay(client));
                    }
                } catch (IOException closed) {
                    // closed
                }
            });
            // From here StubBackend routes the app's traffic through this proxy; close points it
            // back at backend.port().
            StubBackend.useAsProxy(server.getLocalPort());
        }

        private void relay(Socket client) {
            // Both sockets close when the relay ends, whichever side stops first.
            try (Socket in = client; Socket up = new Socket(InetAddress.getLoopbackAddress(), backend.port())) {
                // Only the request head is read here; any request body is copied by the pipe
                // thread started just after, once the head has been sent upstream.
                String request = head(in.getInputStream());
                up.getOutputStream().write(request.getBytes(StandardCharsets.ISO_8859_1));
                daemon(() -> pipe(in, up));
                // Replacing keep-alive with close limits each connection to one exchange. The
                // relay parses only the first request head, so a reused connection's later
                // requests would be piped raw and never held.
                String answer = head(up.getInputStream()).replace("keep-alive", "close");
                // The response head is forwarded before any wait, so the client sees the download
                // begin and reports it as in progress while the body is held.
                in.getOutputStream().write(answer.getBytes(StandardCharsets.ISO_8859_1));
                // Only GET requests whose head contains .mp4 are held; everything else streams at
                // once.
                if (request.startsWith("GET") && request.contains(".mp4")) {
                    released.await();
                }
                // Copies the body until the backend ends it; pipe then half-closes the client
                // side.
                pipe(up, in);
            } catch (IOException | InterruptedException e) {
                // one side went away
            }
        }

        /**
         * Reads one byte at a time until the first blank line, so no body byte is consumed. End of
         * stream before that line throws, and the relay gives up quietly.
         */
        private static String head(InputStream in) throws IOException {
            StringBuilder s = new StringBuilder();
            while (s.indexOf("\r\n\r\n") < 0) {
                int b = in.read();
                if (b < 0) {
                    throw new IOException("closed");
                }
                // Each byte becomes one char, matching the ISO_8859_1 encoding used to write the
                // head back, so the bytes pass unchanged.
                s.append((char) b);
            }
            return s.toString();
        }

        private static void pipe(Socket from, Socket to) {
            try {
                InputStream in = from.getInputStream();
                OutputStream out = to.getOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                }
                // Half-closes the destination, so it sees end of stream while the other direction
                // can still carry data.
                to.shutdownOutput();
            } catch (IOException e) {
                // one side went away
            }
        }

        /**
         * Daemon threads, so relays still blocked after a test do not keep the JVM running.
         */
        private static void daemon(Runnable r) {
            Thread t = new Thread(r);
            t.setDaemon(true);
            t.start();
        }

        @Override
        public void close() throws IOException {
            // The proxy setting is restored first, so new requests go straight to the backend.
            // Held bodies are released next, and closing the server ends the accept loop last;
            // relays already open still finish.
            StubBackend.useAsProxy(backend.port());
            released.countDown();
            server.close();
        }
    }

    /** The row of a ListView that shows the given text, laid out as on a phone screen. */
    static View item(ListView list, String text) {
        // A ListView creates child views only for laid-out positions, so the list is laid out
        // before its children are searched; the first matching row is returned.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + visibleTexts(list));
    }

    static void confirmMobileData() {
        // Asserts that the newest alert dialog is the mobile-network question and agrees to it. A
        // page asks only once; a later download from the same page skips it.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前是移动网络,要继续下载吗?", shadowOf(d).getMessage().toString());
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The state the download ring of a row shows: 0 to download, 1 downloading, 2 paused, 3 downloaded (play). */
    static int ringOf(View row, int id) {
        // Reads CircleProgressBar's private state field through reflection, as no getter is used
        // here.
        return ReflectionHelpers.getField((CircleProgressBar) row.findViewById(id), "state");
    }

    /** T4 我的 → 我的下载. */
    static MyDownloadActivity hub() {
        return open(meTab(), R.id.rel_download_me);
    }

    /** Home → 五十音图入门视频套餐 (owned) → 开始学习 → 目录 → 下载. */
    static AllDownloadActivity kanaDownloadPage() {
        MainActivity main = mainTab(R.id.ll_freecous);
        rowWith(main.findViewById(R.id.rv_home_course), "五十音图入门视频套餐").performClick();
        CourseDetailActivity detail = startNext(main);
        idleUntil(() -> visibleTexts(detail).contains("开始学习"));
        forgetStarted(); // the detail page's own starts
        detail.findViewById(R.id.bt_course_promptly_sign).performClick();
        // The study page starts only after a network answer, so this waits for it to be queued.
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        MyCoursestudyActivity study = startNext(detail);
        idleUntil(() -> visibleTexts(study).contains("五十音图"));
        click(study.findViewById(R.id.rl_cou_cat_rag));
        // Looked up only for its check that the catalog lists the 清音 chapter before 下载 is opened;
        // the row is not used.
        rowWith(study.findViewById(R.id.rv_my_course_cat_list), "清音");
        return open(study, R.id.tv_dow);
    }

    /** T3 学习 → 查看更多 → N5 晚间班（进行中） → 目录 → 下载. */
    static AllPlaybackdowActivity replayDownloadPage() {
        MyCourseActivity courses = myCourses();
        rowWith(courses.findViewById(R.id.rv_my_course_list), "N5 晚间班（进行中）").performClick();
        MyCoursestudyActivity study = startNext(courses);
        idleUntil(() -> visibleTexts(study).contains("N5 晚间班（进行中）"));
        click(study.findViewById(R.id.rl_cou_cat_rag));
        rowWith(study.findViewById(R.id.rv_my_course_cat_list), "第1课 假名与发音");
        return open(study, R.id.tv_dow);
    }

    /** My courses → 公开课 → 日语考级备考规划: the replay popup. */
    static View openClassPopup() {
        MyCourseActivity courses = myCourses();
        click(courses.findViewById(R.id.rl_r_gkk));
        rowWith(courses.findViewById(R.id.rv_my_course_list), "日语考级备考规划").performClick();
        // The replay popup is the application's most recently shown popup window.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    List<PolyvDownloadInfo> records() {
        // Each helper opens and closes its own database service, so no connection stays open
        // between calls.
        try (PolyvDBservice db = new PolyvDBservice(app)) {
            return db.getDownloadFiles();
        }
    }

    /**
     * Looks up a record by vid and bitrate 2, the bitrate every record and file in these tests
     * uses. In the cases below it reads 1 while a transfer runs, 2 once paused and 3 when
     * complete.
     */
    int state(String vid) {
        PolyvDownloadInfo info = new PolyvDownloadInfo();
        info.setVid(vid);
        info.setBitrate(2);
        try (PolyvDBservice db = new PolyvDBservice(app)) {
            return db.selectDownloadState(info);
        }
    }

    static File video(String vid) {
        // The on-disk file for a vid at bitrate 2, the same path the video downloads write to.
        return new File(WmtApplication.getPolyvVideoPath(vid, 2));
    }

    List<DownloadTask> tasks() {
        return CustomDownloadService.getDownloadManager(app).getAllTasks();
    }

    static File replayFile(DownloadModel model) {
        // Replays are saved under this folder, the same target folder set on the replay manager in
        // the hub case.
        return new File(Environment.getExternalStorageDirectory(), "wmt_playback_downloaded/" + model.targetName);
    }

    @Test
    public void hubListsThisUsersDownloadsAndDropsExpiredOnes() throws Exception {
        loginAsFirstUser();
        // Nothing has been downloaded yet, so the hub shows its empty view.
        assertEquals(View.VISIBLE, hub().findViewById(R.id.ll_no_data).getVisibility()); // nothing downloaded yet

        // Downloads kept from earlier: one of this user's, one whose course has since expired, one of another user.
        String[][] rows = {{"1", "五十音图", "2099-12-31", "lesson524_v"}, {"1", "日语语法精讲", "2024-04-01", "lesson521_v"},
                {"2", "日语听力每日练", "", "lesson526_v"}};
        // Three records are seeded: user 1's current course, user 1's course that ended on
        // 2024-04-01, and a record of user 2.
        try (PolyvDBservice db = new PolyvDBservice(app)) {
            for (String[] r : rows) {
                PolyvDownloadInfo info = new PolyvDownloadInfo(r[0], 305, r[1], "", r[2]);
                info.setVid(r[3]);
                info.setVname(r[1] + "·第1课");
                info.setBitrate(2);
                db.addDownloadFile(info);
                // Each record gets an 8192-byte file, so deleting the expired one can be seen on
                // disk.
                Files.write(video(r[3]).toPath(), new byte[8192]);
            }
        }
        // Replays kept from earlier, in the SDK's list: an expired one first, then a current one.
        com.baijiayun.download.DownloadManager bjy = CustomDownloadService.getDownloadManager(app)
                .setTargetFolder(Environment.getExternalStorageDirectory() + "/wmt_playback_downloaded/");
        // Two replays are seeded as SDK tasks, with the extra info the hub reads: class 308 ended,
        // class 302 ends 2099-12-31. The room id is picked by class: 18010509 for 308, 18010503
        // for 302.
        for (String r : new String[]{"{classid:'308', class_title:'N2 冲刺特训营', end_time:'2024-07-10', lessonList:{lessonid:'509'}}",
                "{classid:'302', class_title:'N5 晚间班（进行中）', end_time:'2099-12-31', lessonList:{lessonid:'503'}}"}) {
            bjy.newPlaybackDownloadTask("主修课", r.contains("308") ? 18010509 : 18010503, -1, "sign", r, -1).subscribe(DownloadTask::start);
        }
        // Both tasks must have finished before the hub opens, so its clean-up sees complete
        // downloads.
        idleUntil(() -> tasks().stream().allMatch(t -> t.getTaskStatus() == TaskStatus.Finish));
        // Task 0 is the expired replay, added first; its file is remembered to check that it is
        // removed.
        File expiredReplay = replayFile(tasks().get(0).getVideoDownloadInfo());

        MyDownloadActivity hub = hub();
        RecyclerView courses = hub.findViewById(R.id.rv_download), classes = hub.findViewById(R.id.rv_playbackdownload);
        // Only the current course is listed. The expired record and its file are removed, and user
        // 2's record stays in the table but is not shown.
        assertEquals(1, count(courses));
        assertEquals(Arrays.asList("已下载1", "五十音图"), visibleTexts(listRow(courses, 0)));
        assertEquals(Arrays.asList("lesson524_v", "lesson526_v"), Arrays.asList(records().get(0).getVid(), records().get(1).getVid()));
        assertFalse(video("lesson521_v").exists());
        assertEquals(1, count(classes));
        assertEquals(Arrays.asList("已下载1", "N5 晚间班（进行中）"), visibleTexts(listRow(classes, 0)));
        // The expired replay's task was removed too, leaving one.
        assertEquals(1, tasks().size());
        assertFalse(expiredReplay.exists());

        listRow(courses, 0).performClick();
        // A course row opens the download centre named by cname.
        Intent centre = shadowOf(hub).getNextStartedActivity();
        assertEquals(DownloadCentreActivity.class.getName(), centre.getComponent().getClassName());
        assertEquals("五十音图", centre.getStringExtra("cname"));
        listRow(classes, 0).performClick();
        // A class row opens that class's replay list, given its title and classid.
        Intent replays = shadowOf(hub).getNextStartedActivity();
        assertEquals(PlayBackDowListActivity.class.getName(), replays.getComponent().getClassName());
        assertEquals(Arrays.asList("N5 晚间班（进行中）", "302"), Arrays.asList(replays.getStringExtra("title"), replays.getStringExtra("classid")));
    }

    @Test
    public void hubDropsACourseWhoseDownloadsWereDeleted() throws Exception {
        loginAsFirstUser();
        try (PolyvDBservice db = new PolyvDBservice(app)) {
            PolyvDownloadInfo info = new PolyvDownloadInfo("1", 305, "五十音图", "", "2099-12-31");
            info.setVid("lesson524_v");
            info.setVname("五十音图·第1课");
            info.setBitrate(2);
            db.addDownloadFile(info);
        }
        Files.write(video("lesson524_v").toPath(), new byte[8192]);
        MainActivity me = meTab();
        click(me, R.id.rel_download_me);
        // Built through a controller so the hub can be stopped and restarted the way going back to
        // it would.
        ActivityController<MyDownloadActivity> shown = Robolectric.buildActivity(MyDownloadActivity.class,
                shadowOf(me).getNextStartedActivity()).setup();
        RecyclerView courses = shown.get().findViewById(R.id.rv_download);
        listRow(courses, 0).performClick();
        DownloadCentreActivity centre = startNext(shown.get());
        // The hub goes to the background while the centre deletes.
        shown.pause().stop();
        click(centre.findViewById(R.id.tv_common_right)); // 编辑 → 全选 → 删除
        click(centre.findViewById(R.id.btn_checkAll));
        layout(centre.findViewById(R.id.lv_download_list));
        click(centre.findViewById(R.id.btn_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive));
        assertTrue(records().isEmpty());
        // Restart and resume make the hub reload, and its course list is now empty.
        shown.restart().resume(); // back in the hub
        assertEquals(0, count(courses));
    }

    @Test
    public void downloadCentrePausesResumesPlaysAndDeletes() throws Exception {
        loginAsFirstUser();
        AllDownloadActivity page = kanaDownloadPage();
        DownloadCentreActivity centre;
        ListView list;
        try (Stall stall = new Stall()) {
            // Inside the stall both transfers begin but cannot finish, so both reach state 1.
            click(page.findViewById(R.id.tv_select_all));
            click(page.findViewById(R.id.tv_dow_all));
            confirmMobileData();
            idleUntil(() -> state("lesson524_v") == 1 && state("lesson525_v") == 1);

            MyDownloadActivity hub = hub();
            rowWith(hub.findViewById(R.id.rv_download), "五十音图").performClick();
            centre = startNext(hub);
            list = centre.findViewById(R.id.lv_download_list);
            assertTrue(visibleTexts(layout(list)).containsAll(Arrays.asList("清音·あ行・か行", "清音·さ行・た行")));
            click(item(list, "清音·あ行・か行").findViewById(R.id.circularButton)); // stalled: pause one
            assertEquals("暂停", toast());
            // Pausing the first sets its state to 2.
            assertEquals(2, state("lesson524_v"));
        }
        idleUntil(() -> state("lesson525_v") == 3); // the network is back: the other one ends
        assertEquals("下载成功", toast());
        // The paused one stays at 2 after the network returns; it does not resume by itself.
        assertEquals(2, state("lesson524_v"));

        click(item(list, "清音·あ行・か行").findViewById(R.id.circularButton)); // resume
        assertTrue(ShadowToast.showedToast("下载中"));
        idleUntil(() -> state("lesson524_v") == 3);
        // 8192 bytes, the whole video, once resumed to the end.
        assertEquals(8192, video("lesson524_v").length());
        // Tapping a downloaded row plays it offline.
        click(item(list, "清音·あ行・か行"));
        Intent play = shadowOf(centre).getNextStartedActivity(); // offline play in the lesson player
        assertEquals(CourseDetailActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(Arrays.asList("lesson524_v", "清音·あ行・か行", "视频课"),
                Arrays.asList(play.getStringExtra("vid"), play.getStringExtra("landtitle"), play.getStringExtra("flage")));

        click(centre.findViewById(R.id.tv_common_right)); // 编辑 → 全选 → 删除
        click(centre.findViewById(R.id.btn_checkAll));
        layout(list);
        click(centre.findViewById(R.id.btn_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Both records are ticked, so the prompt counts 2.
        assertEquals("确定删除2个任务", ((TextView) confirm.findViewById(R.id.dialog_title)).getText().toString());
        click(confirm.findViewById(R.id.dialog_positive));
        assertTrue(records().isEmpty());
        // Deleting removes both the records and both video files.
        assertFalse(video("lesson524_v").exists() || video("lesson525_v").exists());
    }

    /** Two downloads of 五十音图 kept from earlier, the first complete, the second paused halfway; opens their centre. */
    DownloadCentreActivity centreWithTwoDownloads() throws IOException {
        try (PolyvDBservice db = new PolyvDBservice(app)) {
            for (String vid : new String[]{"lesson524_v", "lesson525_v"}) {
                PolyvDownloadInfo info = new PolyvDownloadInfo("1", 305, "五十音图", "", "2099-12-31");
                info.setVid(vid);
                info.setVname(vid.equals("lesson524_v") ? "清音·あ行・か行" : "清音·さ行・た行");
                info.setBitrate(2);
                info.setFilesize(8192);
                db.addDownloadFile(info);
                // The first record is 8192 of 8192 bytes with state 3, the second 4096 of 8192
                // with state 2. Both files are still written at full size.
                db.updatePercent(info, vid.equals("lesson524_v") ? 8192 : 4096, 8192, vid.equals("lesson524_v") ? 3 : 2);
                Files.write(video(vid).toPath(), new byte[8192]);
            }
        }
        MyDownloadActivity hub = hub();
        rowWith(hub.findViewById(R.id.rv_download), "五十音图").performClick();
        return startNext(hub);
    }

    @Test
    public void downloadCentreSelectsAllAgainAfterOneIsUnticked() throws Exception {
        loginAsFirstUser();
        DownloadCentreActivity centre = centreWithTwoDownloads();
        ListView list = centre.findViewById(R.id.lv_download_list);
        click(centre.findViewById(R.id.tv_common_right)); // 编辑 → 全选 → untick one → 全选 again
        click(centre.findViewById(R.id.btn_checkAll));
        // Unticking one row after select-all leaves the select-all button in its partial state.
        click(item(list, "清音·あ行・か行").findViewById(R.id.cb_download_check_true));
        // Select-all again ticks both rows once more, so the button offers 取消全选 and the delete
        // counts 2.
        click(centre.findViewById(R.id.btn_checkAll));
        assertEquals("取消全选", ((TextView) centre.findViewById(R.id.btn_checkAll)).getText().toString());
        layout(list);
        click(centre.findViewById(R.id.btn_delete));
        assertEquals("确定删除2个任务", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
    }

    @Test
    public void downloadCentreDeletesTheTickedPausedDownload() throws Exception {
        loginAsFirstUser();
        DownloadCentreActivity centre = centreWithTwoDownloads();
        ListView list = centre.findViewById(R.id.lv_download_list);
        click(centre.findViewById(R.id.tv_common_right)); // 编辑 → tick the paused one → 删除
        // Only the paused download is ticked.
        click(item(list, "清音·さ行・た行").findViewById(R.id.cb_download_check_true));
        layout(list);
        click(centre.findViewById(R.id.btn_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除1个任务", ((TextView) confirm.findViewById(R.id.dialog_title)).getText().toString());
        click(confirm.findViewById(R.id.dialog_positive));
        // Only the ticked paused record is removed; the complete one, lesson524_v, stays.
        assertEquals(1, records().size());
        assertEquals("lesson524_v", records().get(0).getVid());
    }

    @Test
    public void lessonVideosAreListedOnceWhenDownloadIsTappedAgain() { // 下载, back, 下载 again
        loginAsFirstUser();
        MainActivity main = mainTab(R.id.ll_freecous);
        rowWith(main.findViewById(R.id.rv_home_course), "五十音图入门视频套餐").performClick();
        CourseDetailActivity detail = startNext(main);
        idleUntil(() -> visibleTexts(detail).contains("开始学习"));
        forgetStarted();
        detail.findViewById(R.id.bt_course_promptly_sign).performClick();
        idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        MyCoursestudyActivity study = startNext(detail);
        click(study.findViewById(R.id.rl_cou_cat_rag));
        rowWith(study.findViewById(R.id.rv_my_course_cat_list), "清音");
        // Opening the download page a second time must pass the same number of lessons in its data
        // extra, not the list twice.
        int lessons = ((List<?>) open(study, R.id.tv_dow).getIntent().getSerializableExtra("data")).size();
        assertEquals(lessons, ((List<?>) open(study, R.id.tv_dow).getIntent().getSerializableExtra("data")).size());
    }

    @Test
    public void lessonVideosOfAnOwnedClassDownload() throws IOException {
        loginAsFirstUser();
        AllDownloadActivity page = kanaDownloadPage();
        assertTrue(visibleTexts(page).containsAll(Arrays.asList("清音", "あ行・か行", "さ行・た行")));
        // With nothing chosen, the mobile-data question is still asked first, then the page asks
        // for a choice.
        click(page.findViewById(R.id.tv_dow_all)); // nothing chosen
        confirmMobileData();
        assertEquals("请选择要下载的视频", toast());

        click(page.findViewById(R.id.tv_select_all));
        try (Stall stall = new Stall()) { // the rows take up the downloads' listeners as the transfers begin, not after
            click(page.findViewById(R.id.tv_dow_all)); // mobile data was agreed to: no question again
            // The page closes itself right after the downloads start.
            assertTrue(page.isFinishing());
            idleUntil(() -> state("lesson524_v") == 1 && state("lesson525_v") == 1);
            // Laying out the rows while the transfers are held binds them as downloads in
            // progress.
            layout(page.findViewById(R.id.rv_class_a));
        }
        idleUntil(() -> state("lesson524_v") == 3 && state("lesson525_v") == 3);
        // The success toast ends with the lesson's name in parentheses followed by 下载成功.
        assertTrue(toast().endsWith(") 下载成功"));
        for (PolyvDownloadInfo r : records()) { // stored for this user, until the course's end
            assertEquals(Arrays.asList("1", "五十音图", "2099-12-31", 8192L), Arrays.asList(r.getUid(), r.getCname(), r.getEnd_time(), r.getFilesize()));
            assertEquals(8192, video(r.getVid()).length());
        }
        // On closing, the page started the hub-like list of added downloads, which counts both
        // lessons.
        AddDowActivity added = startNext(page);
        assertEquals(Arrays.asList("已下载2", "五十音图"), visibleTexts(rowWith(added.findViewById(R.id.rv_download), "五十音图")));

        // The same page rebuilt from its intent shows the downloaded lesson's ring in state 3.
        AllDownloadActivity again = Robolectric.buildActivity(AllDownloadActivity.class, page.getIntent()).setup().get();
        View lesson = rowWith(listRow(again.findViewById(R.id.rv_class_a), 0).findViewById(R.id.rv_class_b), "あ行・か行");
        assertEquals(3, ringOf(lesson, R.id.circleProgressBar));
        // Tapping a completed ring does not download again; it reports the video as already
        // downloaded.
        click(lesson.findViewById(R.id.circleProgressBar));
        idleUntil(() -> "视频已下载完成".equals(toast()));
    }

    @Test
    public void replaysOfAnOwnedClassDownload() {
        loginAsFirstUser();
        AllPlaybackdowActivity page = replayDownloadPage();
        assertEquals(1, ((List<?>) page.getIntent().getSerializableExtra("data")).size()); // only lessons with a replay
        assertEquals("302", page.getIntent().getStringExtra("classid"));
        click(page.findViewById(R.id.tv_dow_all));
        // With nothing ticked, the page asks for a selection and starts nothing.
        assertEquals("请选择下载任务", toast());

        // Ticking the lesson's group selects its replay.
        click(rowWith(page.findViewById(R.id.rv_class_a), "第1课 假名与发音").findViewById(R.id.ll_dow_group));
        click(page.findViewById(R.id.tv_dow_all));
        assertTrue(page.isFinishing());
        idleUntil(() -> tasks().size() == 1 && tasks().get(0).getTaskStatus() == TaskStatus.Finish);
        DownloadModel replay = tasks().get(0).getVideoDownloadInfo();
        // The replay task is named 主修课, with room id 18010503 for lesson 503 of class 302.
        assertEquals(Arrays.asList("主修课", 18010503L), Arrays.asList(replay.videoName, replay.roomId));
        // The task's extra info carries the class id that the hub groups replays by.
        assertTrue(replay.extraInfo.contains("\"classid\":\"302\""));
        assertEquals(8192, replayFile(replay).length());
        AddDowActivity added = startNext(page);
        assertEquals(Arrays.asList("已下载1", "N5 晚间班（进行中）"), visibleTexts(rowWith(added.findViewById(R.id.rv_playbackdownload), "N5 晚间班（进行中）")));
    }

    @Test
    public void oneReplayDownloadsFromMyCourses() {
        loginAsFirstUser();
        View popup = openClassPopup();
        click(popup.findViewById(R.id.iv_profile_video_dow));
        idleUntil(() -> tasks().size() == 1 && tasks().get(0).getTaskStatus() == TaskStatus.Finish);
        DownloadModel replay = tasks().get(0).getVideoDownloadInfo();
        // An open-class replay is named 公开课, with room id 18019003.
        assertEquals(Arrays.asList("公开课", 18019003L), Arrays.asList(replay.videoName, replay.roomId));
        assertEquals(8192, replayFile(replay).length());
        // Reopening the popup shows the replay as finished.
        assertEquals("下载完成", ((TextView) openClassPopup().findViewById(R.id.tv_dow_type)).getText().toString());

        MyDownloadActivity hub = hub(); // listed under 公开课; a long press deletes it
        click(hub.findViewById(R.id.rl_r_gkk));
        View listed = rowWith(hub.findViewById(R.id.rv_gkk_download), "日语考级备考规划");
        // A long press on the listed replay deletes both its task and its file.
        listed.performLongClick();
        idleUntil(() -> tasks().isEmpty());
        assertFalse(replayFile(replay).exists());
    }

    @Test
    public void classReplaysPauseResumePlayAndDelete() throws Exception {
        loginAsFirstUser();
        AllPlaybackdowActivity page = replayDownloadPage();
        PlayBackDowListActivity list;
        View lesson;
        try (Stall stall = new Stall()) {
            click(rowWith(page.findViewById(R.id.rv_class_a), "第1课 假名与发音").findViewById(R.id.ll_dow_group));
            click(page.findViewById(R.id.tv_dow_all));
            // The stalled replay task stays in the Downloading state.
            idleUntil(() -> tasks().size() == 1 && tasks().get(0).getTaskStatus() == TaskStatus.Downloading);

            MyDownloadActivity hub = hub();
            rowWith(hub.findViewById(R.id.rv_playbackdownload), "N5 晚间班（进行中）").performClick();
            list = startNext(hub);
            assertEquals("N5 晚间班（进行中）", ((TextView) list.findViewById(R.id.tv_common_title)).getText().toString());
            lesson = rowWith(list.findViewById(R.id.rv_play_back), "第1课 假名与发音");
            // The row's ring shows 1 while the transfer is held.
            assertEquals(1, ringOf(lesson, R.id.circleProgressBar));
            click(lesson.findViewById(R.id.circleProgressBar)); // stalled: pause
            // Tapping the ring pauses the task; the ring shows 2.
            assertEquals(TaskStatus.Pause, tasks().get(0).getTaskStatus());
            assertEquals(2, ringOf(lesson, R.id.circleProgressBar));
        }
        // After the stall is closed, tapping again resumes the task and it finishes.
        click(lesson.findViewById(R.id.circleProgressBar)); // the network is back: resume
        idleUntil(() -> tasks().get(0).getTaskStatus() == TaskStatus.Finish);
        assertEquals(3, ringOf(lesson, R.id.circleProgressBar));
        DownloadModel replay = tasks().get(0).getVideoDownloadInfo();
        assertEquals(8192, replayFile(replay).length());

        click(lesson); // offline play
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // A downloaded replay plays offline in the replay player, which is given the task's model,
        // matched here by guid.
        assertTrue(play.getBooleanExtra("isOffline", false));
        assertEquals(replay.guid, ((DownloadModel) play.getSerializableExtra("videoDownloadModel")).guid);

        click(list.findViewById(R.id.tv_common_right)); // 编辑 → 全选 → 删除
        click(list.findViewById(R.id.tv_select_all));
        layout(list.findViewById(R.id.rv_play_back));
        click(list.findViewById(R.id.tv_det_all));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除1个任务", ((TextView) confirm.findViewById(R.id.dialog_title)).getText().toString());
        click(confirm.findViewById(R.id.dialog_positive));
        assertTrue(tasks().isEmpty());
        assertFalse(replayFile(replay).exists());
        // Once its only replay is deleted, the list view is hidden.
        assertEquals(View.GONE, list.findViewById(R.id.rv_play_back).getVisibility());
    }

    @Test
    public void replayDetailByRoomPlaysAndDeletes() {
        loginAsFirstUser();
        click(openClassPopup().findViewById(R.id.iv_profile_video_dow));
        idleUntil(() -> tasks().size() == 1 && tasks().get(0).getTaskStatus() == TaskStatus.Finish);
        DownloadModel replay = tasks().get(0).getVideoDownloadInfo();

        MyDownloadActivity hub = hub();
        click(hub.findViewById(R.id.rl_r_gkk));
        rowWith(hub.findViewById(R.id.rv_gkk_download), "日语考级备考规划").performClick();
        dowDetActivity detail = startNext(hub);
        // The detail page receives the room id as a string and playbacktag 1.
        assertEquals(Arrays.asList("18019003", 1), Arrays.asList(detail.getIntent().getStringExtra("roomid"),
                detail.getIntent().getIntExtra("playbacktag", 0)));
        View listed = rowWith(detail.findViewById(R.id.rv_dow_item), "日语考级备考规划");
        assertEquals(3, ringOf(listed, R.id.circleProgressBar));
        click(listed); // offline play in the replay room
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(replay.guid, ((DownloadModel) play.getSerializableExtra("videoDownloadModel")).guid);

        click(detail.findViewById(R.id.tv_common_right)); // 编辑 → 删除 with nothing chosen, then 全选 → 删除
        click(detail.findViewById(R.id.tv_dow_all));
        assertEquals("请选择要删除的文件", toast());
        click(detail.findViewById(R.id.tv_select_all));
        layout(detail.findViewById(R.id.rv_dow_item));
        click(detail.findViewById(R.id.tv_dow_all));
        // Deleting every item closes the detail page and removes the task and its file.
        assertTrue(detail.isFinishing());
        assertTrue(tasks().isEmpty());
        assertFalse(replayFile(replay).exists());
    }

    @Test
    public void lessonDownloadsInTheClassPlayer() throws Exception {
        loginAsFirstUser();
        // Built directly, with no intent extras.
        StudyActivity study = Robolectric.buildActivity(StudyActivity.class).setup().get(); // 我的学习, after paying
        rowWith(study.findViewById(R.id.rv_study), "五十音图").performClick();
        ClassPlayActivity player = startNext(study);
        ExpandableListView chapters = player.findViewById(R.id.el_class_twolist);
        // The adapter arrives with the answer; three positions means the chapter row plus its two
        // lesson rows, at positions 1 and 2.
        idleUntil(() -> chapters.getExpandableListAdapter() != null && chapters.getCount() == 3);
        try (Stall stall = new Stall()) {
            // The lesson at position 1 is downloaded while the network stalls, so the queued toast
            // appears before completion.
            click(layout(chapters).getChildAt(1).findViewById(R.id.circleProgressBar));
            confirmMobileData();
            idleUntil(() -> "(あ行・か行)已加入下载列表".equals(toast()));
            layout(chapters);
        }
        idleUntil(() -> "(あ行・か行) 下载成功".equals(toast()));
        PolyvDownloadInfo r = records().get(0);
        // The record stores the vid, the lesson's name, user 1, the course name and the finished
        // state 3.
        assertEquals(Arrays.asList("lesson524_v", "あ行・か行", "1", "五十音图", 3), Arrays.asList(r.getVid(), r.getVname(), r.getUid(),
                r.getCname(), state("lesson524_v")));
        assertEquals(8192, video("lesson524_v").length());

        // With write access withdrawn, downloading the second lesson is refused and no record is
        // added.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE); // storage refused
        click(layout(chapters).getChildAt(2).findViewById(R.id.circleProgressBar));
        idleUntil(() -> "权限被拒绝，无法开始下载".equals(toast()));
        assertEquals(1, records().size());
    }

    @Test
    public void cachedAudioListsByCourseAndDeletes() {
        // The second seeded user, who owns the listening course.
        login("13800000002", "654321");
        StudyActivity study = Robolectric.buildActivity(StudyActivity.class).setup().get();
        rowWith(study.findViewById(R.id.rv_study), "听力每日练").performClick();
        ClassPlayActivity classPlay = startNext(study);
        ListView lessons = classPlay.findViewById(R.id.lv_audio_catalog);
        idleUntil(() -> lessons.getAdapter() != null && lessons.getCount() == 2);
        // Tapping the first audio lesson opens its player.
        shadowOf(lessons).performItemClick(0);
        AudioPlayActivity player = startNext(classPlay);
        click(player.findViewById(R.id.all_download));
        String name = "_audio_lesson526.mp3";
        // Polled until the cache DAO records a size for the file.
        idleUntil(() -> CacheFileInfoDao.getInstance().getFileSize(name) > 0);
        File cached = new File(Constants.DOWNLOAD_PATH + name);
        assertTrue(cached.exists());

        // The courses of the cache, one row each (no screen in the code hosts this list).
        MyDownloadlistAdapter_audio courses = new MyDownloadlistAdapter_audio(player, new ArrayList<>(Collections.singletonList("听力每日练")));
        // getView is called with a bare FrameLayout as parent, since no screen hosts this adapter.
        View course = courses.getView(0, null, new FrameLayout(player));
        assertEquals(Arrays.asList("缓存1节课", "听力每日练"), visibleTexts(course));
        course.performClick();
        AudioListActivity list = startNext(player);
        Intent opened = list.getIntent();
        // The audio list opens with flags 2 and type audio_download.
        assertEquals(Arrays.asList(2, "audio_download"), Arrays.asList(opened.getIntExtra("flags", 0), opened.getStringExtra("type")));
        ListView rows = layout((ListView) list.findViewById(R.id.lv_audio_list));
        assertEquals("在车站", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_item_audio_list_title)).getText().toString());

        click(list.findViewById(R.id.tv_common_right)); // 编辑 → tick → 删除
        layout(rows);
        click(rows.getChildAt(0).findViewById(R.id.cb_item_audio_list_true));
        click(list.findViewById(R.id.bt_delete));
        // Deleting the ticked row empties the list, removes the cached file and clears its DAO
        // entry.
        assertEquals(0, rows.getAdapter().getCount());
        assertFalse(cached.exists());
        assertNull(CacheFileInfoDao.getInstance().getDownloadInfo(name));
    }
}
