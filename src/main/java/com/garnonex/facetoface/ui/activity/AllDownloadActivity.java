/*
 * Lists a course's chapters and lessons, lets the user pick lessons, and starts, pauses or resumes
 * their video downloads through either the Polyv SDK or an Aliyun helper. Each download's state
 * and byte counts are kept in the PolyvDBservice database as 0 default, 1 loading, 2 paused and 3
 * complete. initView shows free storage, and initData reads the chapter list and class details
 * from the Intent and fills the selection map. The nested adapters then draw each lesson with its
 * selection mark and, when a stored download matches, its progress ring. A ring tap or the batch
 * button leads to downloadList, which checks permission, tries the Aliyun route for Aliyun lessons
 * and otherwise loads the Polyv video, picks a bitrate and lets handleDownloadStatus step the
 * stored state. Polyv progress reaches the rings through handler messages, Aliyun callbacks update
 * the rings found in cirmap, and mobile-data downloads depend on the "netstat" preference that the
 * confirmation dialogs set.
 */
package com.garnonex.facetoface.ui.activity;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.aliyun.AliDownloadHelper;
import com.garnonex.facetoface.aliyun.AliDownloadSessions;
import com.garnonex.facetoface.app.WmtApplication;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.LessonvideoListBean;
import com.garnonex.facetoface.polyvsdk.PolyvDBservice;
import com.garnonex.facetoface.polyvsdk.PolyvDownloadInfo;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.NetWorkUtils;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.widget.CircleProgressBar;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the select-all and download-all buttons; row and ring taps are
 * handled by listeners set inside the nested adapters.
 */
public class AllDownloadActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.rv_class_a)
    RecyclerView rv_class_a;
    /**
     * Chapters read from the Intent in initData; each chapter's lesson list is what the inner
     * lists and the select-all loops walk.
     */
    private List<LessonvideoListBean> lessonvideoListBeans;
    @BindView(R.id.tv_select_all)
    TextView tv_select_all;
    @BindView(R.id.tv_dow_all)
    TextView tv_dow_all;
    @BindView(R.id.pb_show)
    ProgressBar pb_show;
    @BindView(R.id.tv_surplus)
    TextView tv_surplus;
    /**
     * True while the next tap on the select-all button should select everything; onClick flips it
     * after each tap and swaps the button text to match.
     */
    private Boolean isselectAll = true;
    /**
     * Selection flag per lesson id, filled with false for every lesson in initData. bindData
     * unboxes map.get directly, so every bound lesson id needs an entry, and lessons that share an
     * id across chapters share one flag.
     */
    private Map<String, Boolean> map;
    /**
     * Database access for download records, meaning state, downloaded bytes and total per video.
     * It stays null until initData runs, and downloadList checks for that before starting.
     */
    private PolyvDBservice service;
    /**
     * Static and shared by every download started from this screen. It carries the uid, class id,
     * class name and end time set in initData. Callers overwrite vid and name before each
     * downloadList, and setupDownloadInfo fills size and bitrate later. Setup and handleDownloadStatus
     * run together under the class lock, so they use the values of the same download.
     */
    private static PolyvDownloadInfo polyvDownloadInfo;
    /**
     * Progress ring of each selected lesson, keyed by lesson id. It is filled and cleared in
     * bindData and on row taps, and read by the Aliyun callbacks to find the ring to update, so an
     * unselected lesson gets no ring updates from them.
     */
    private Map<String, CircleProgressBar> cirmap;
    /**
     * Lesson bean of each selected lesson, keyed by lesson id; its values are the set the
     * download-all button passes to dowAll.
     */
    private Map<String, LessonvideoListBean.LessonListBean> datamap;
    /**
     * Holds the inner adapter created most recently by classbAdaple; the download paths call
     * notifyDataSetChanged on it to redraw rings.
     */
    private BaseRecyclerAdapter<LessonvideoListBean.LessonListBean> classbadapter;
    /**
     * Sent in arg2 rather than what, so the handler can tell it apart from the download state
     * codes 0 to 3 carried in what.
     */
    private static final int NO_WRITE_PERMISSION = 12;
    /**
     * Download states as stored by PolyvDBservice and used as message what codes: 0 not started, 1
     * downloading, 2 paused, 3 complete.
     */
    private static final int DOWNLOAD_STATE_DEFAULT = 0;
    private static final int DOWNLOAD_STATE_LOADING = 1;
    private static final int DOWNLOAD_STATE_PAUSE = 2;
    private static final int DOWNLOAD_STATE_COMPLETE = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_download;
    }

    @Override
    protected void initView() {
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllDownloadActivity.this.finish();
            }
        });
        tv_common_title.setText("下载");
        rv_class_a.setLayoutManager(new LinearLayoutManager(context));
        tv_select_all.setOnClickListener(this);
        tv_dow_all.setOnClickListener(this);
        // Free space is shown only when external storage is mounted; otherwise the bar and label
        // keep their layout defaults.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize(); //磁盘的block大小
            long totalBlocks = stat.getBlockCount();//磁盘总的block数量
            long availableBlocks = stat.getAvailableBlocks();//目前可用的block数量

            // Sizes in bytes are block size times block count. For example, 4096-byte blocks with
            // 2,621,440 free blocks give 10,737,418,240 bytes, which shows as 10.00 after dividing
            // by 1024 three times.
            long totalSze = blockSize * totalBlocks;
            long availableSze = blockSize * availableBlocks;
            DecimalFormat df = new DecimalFormat("##0.00");
            float numB = (float) availableSze / 1024 / 1024 / 1024;
            String fileSize = df.format(numB);
            Log.d(TAG, "可用的block数目：:" + availableBlocks + ",剩余空间:" + fileSize + "GB");

            tv_surplus.setText("剩余" + fileSize + "GB");
            // The bar's max and progress are both given in KB (bytes divided by 1024), so its
            // filled share is free space over total space, not used space.
            pb_show.setMax((int) (totalSze / 1024));
            pb_show.setProgress((int) (availableSze / 1024));
        }
    }

    @Override
    protected void initData() {
        // The Intent must carry the chapter list under "data"; a missing list fails at the loop
        // below when its size is read.
        Intent intent = getIntent();
        lessonvideoListBeans = (List<LessonvideoListBean>) intent.getSerializableExtra("data");
        String classid = intent.getStringExtra("classid");
        String classtitle = intent.getStringExtra("classtitle");
        String classtime = intent.getStringExtra("endtime");
        intent.getStringExtra("teachername");
        intent.getStringExtra("settype");
        service = new PolyvDBservice(context);
        // Integer.parseInt throws NumberFormatException when the classid extra is missing or not a
        // decimal number, so this screen needs a numeric class id.
        polyvDownloadInfo = new PolyvDownloadInfo("" + SPUtils.getUid(context), Integer.parseInt(classid), classtitle, "", classtime);

        map = new HashMap<String, Boolean>();
        cirmap = new HashMap<String, CircleProgressBar>();
        datamap = new HashMap<String, LessonvideoListBean.LessonListBean>();
        // Copies each chapter title into its lessons, where the download titles later join it with
        // the lesson title, and marks every lesson unselected.
        for (int i = 0; i < lessonvideoListBeans.size(); i++) {
            for (int j = 0; j < lessonvideoListBeans.get(i).getLesson_list().size(); j++) {
                lessonvideoListBeans.get(i).getLesson_list().get(j).setChapter_title(lessonvideoListBeans.get(i).getChapter_title());
                map.put(lessonvideoListBeans.get(i).getLesson_list().get(j).getLessonid(), false);
            }
        }
        classaAdaple(lessonvideoListBeans);
    }

    /**
     * Builds the outer chapter list. Calling it again replaces the adapter, which rebinds every
     * chapter and so rebuilds every inner list from the current selection map.
     */
    private void classaAdaple(List<LessonvideoListBean> lessonvideoListBeans) {
        Log.v(TAG, " classaAdaple bindData");
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<LessonvideoListBean>(context, lessonvideoListBeans) {
            @Override
            public int getItemLayoutId(int pos) {
                return R.layout.classa_item_layout;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int pos, LessonvideoListBean classingBean) {
                holder.getTextView(R.id.tv_class_a_title).setText(classingBean.getChapter_title());
                RecyclerView rv_class_b = (RecyclerView) holder.getView(R.id.rv_class_b);
                rv_class_b.setLayoutManager(new LinearLayoutManager(context));
                rv_class_b.setFocusableInTouchMode(false);
                rv_class_b.requestFocus();
                classbAdaple(rv_class_b, classingBean.getLesson_list(), classingBean.getChapter_title());
            }
        };
        rv_class_a.setAdapter(adapter);
    }

    /**
     * Builds one chapter's lesson list. Each row shows its selection mark and, when a stored
     * download record has the same key, a progress ring whose look follows the stored state.
     */
    private void classbAdaple(RecyclerView rv_class_b, List<LessonvideoListBean.LessonListBean> lesson_list, final String chapter_title) {
        classbadapter = new BaseRecyclerAdapter<LessonvideoListBean.LessonListBean>(context, lesson_list) {
            @Override
            public int getItemLayoutId(int pos) {
                return R.layout.classb_item_layout;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int pos, final LessonvideoListBean.LessonListBean item) {
                Log.v(TAG, "bindData");
                final TextView textView = holder.getTextView(R.id.tv_class_b_title);
                final LinearLayout groupView = (LinearLayout) holder.getView(R.id.ll_dow_group);
                final ImageView iv_dow_select = holder.getImageView(R.id.iv_dow_select);
                CircleProgressBar circleProgressBar = (CircleProgressBar) holder.getView(R.id.circleProgressBar);

                textView.setText(item.getLesson_title());
                // Binding syncs cirmap and datamap with the selection flag, so a rebind after
                // select-all registers every visible ring and lesson.
                if (map.get(item.getLessonid())) {
                    Log.v(TAG, "bindData getlessonid");
                    iv_dow_select.setBackground(getResources().getDrawable(R.mipmap.icon_heselected));
                    cirmap.put(item.getLessonid(), circleProgressBar);
                    datamap.put(item.getLessonid(), item);
                } else {
                    iv_dow_select.setBackground(getResources().getDrawable(R.drawable.dow_select_no));
                    cirmap.remove(item.getLessonid());
                    datamap.remove(item.getLessonid());
                }

                // Tapping a row flips its flag and updates both maps together;
                // notifyDataSetChanged then rebinds the list, which redraws the mark from map.
                groupView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (map.get(item.getLessonid())) {
                            iv_dow_select.setBackground(getResources().getDrawable(R.drawable.dow_select_no));
                            map.put(item.getLessonid(), false);
                            cirmap.remove(item.getLessonid());
                            datamap.remove(item.getLessonid());
                        } else {
                            iv_dow_select.setBackground(getResources().getDrawable(R.mipmap.icon_heselected));
                            map.put(item.getLessonid(), true);
                            cirmap.put(item.getLessonid(), circleProgressBar);
                            datamap.put(item.getLessonid(), item);
                        }
                        Log.v("aaaa", "id--->" + item.getLessonid() + "  map--->" + String.valueOf(map.get(item.getLessonid())));
                        notifyDataSetChanged();
                    }
                });
                // Download title made of the chapter and lesson titles joined by a middle dot; it
                // is passed as the file name and stored as the video name.
                String knobTitle = item.getChapter_title() + "·" + item.getLesson_title();
                final String videoId = aliDownloadKey(item);
                // Matches aliDownloadKey. Here a lesson counts as Aliyun only if media_new
                // is also non-empty.
                boolean aliSource = item.isAliSource() && !TextUtils.isEmpty(item.getMedia_new());
                // Reads every download record on each bind and looks for one whose vid equals this
                // lesson's key. The ring's state display, Polyv listener and click handling are
                // set up only when such a record exists.
                LinkedList<PolyvDownloadInfo> downloads = service.getDownloadFiles();//查询数据库所有下载信息
                if (downloads.size() != 0) {
                    for (int i = 0; i < downloads.size(); i++) {
                        if (downloads.get(i).getVid().equals(videoId)) {
                            final PolyvDownloadInfo info = downloads.get(i);
                            circleProgressBar.setTag(info.getVname());
                            int state = service.selectDownloadState(info);//判断当前下载状态
                            long videoTotal = service.getTotal(info);//查询总大小
                            long percent = service.getPercent(info);//当前已下载大小
                            int progress;
                            // Percent of bytes done, with a zero total giving 0 instead of a
                            // division by zero. For example, 30,000,000 of 120,000,000 bytes gives
                            // 25.
                            if (videoTotal != 0) {
                                progress = (int) (percent * 100 / videoTotal);
                            } else {
                                progress = 0;
                            }
                            boolean isDownloading = false;
                            PolyvDownloader downloader = null;
                            // Polyv lessons look up the SDK downloader for the stored vid and
                            // bitrate to learn whether it is running now. Aliyun lessons leave it
                            // null and are checked against AliDownloadSessions instead.
                            if (!aliSource) {
                                downloader = PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate(), 0);
                                isDownloading = downloader.isDownloading();
                            }

                            Log.v(TAG, "state:" + state);
                            // State 0 only calls Start on the ring; states 1 to 3 also show the
                            // ring and hide the selection mark.
                            if (state == DOWNLOAD_STATE_DEFAULT) {
                                circleProgressBar.Start();
                            } else if (state == DOWNLOAD_STATE_LOADING) {
                                circleProgressBar.setVisibility(View.VISIBLE);
                                iv_dow_select.setVisibility(View.GONE);
                                if (aliSource) {
                                    AliDownloadHelper helper = AliDownloadSessions.get(info.getVid());
                                    if (helper != null && info.getVid().equals(helper.currentVideoId())) {
                                        circleProgressBar.DownloadingCir();
                                        circleProgressBar.setProgress(progress);
                                    } else {
                                        circleProgressBar.pause();
                                        circleProgressBar.setProgress(progress);
                                        service.updatePercent(info, percent, videoTotal, DOWNLOAD_STATE_PAUSE);
                                    }
                                } else {
                                    if (isDownloading) {
                                        //更新下载状态
                                        circleProgressBar.DownloadingCir();
                                        circleProgressBar.setProgress(progress);
                                    } else {
                                        //更新下载状态
                                        circleProgressBar.pause();
                                        circleProgressBar.setProgress(progress);
                                        service.updatePercent(info, percent, videoTotal, DOWNLOAD_STATE_PAUSE);
                                    }
                                }
                            } else if (state == DOWNLOAD_STATE_PAUSE) {
                                circleProgressBar.setVisibility(View.VISIBLE);
                                iv_dow_select.setVisibility(View.GONE);
                                circleProgressBar.pause();
                                circleProgressBar.setProgress(progress);
                            } else if (state == DOWNLOAD_STATE_COMPLETE) {
                                circleProgressBar.setVisibility(View.VISIBLE);
                                iv_dow_select.setVisibility(View.GONE);
                                circleProgressBar.bofang();
                            }
                            if (!aliSource) {
                                // The listener reports on this lesson's ring through the handler
                                // and writes progress and the final state to the database.
                                downloader.setPolyvDownloadProressListener(new IPolyvDownloaderProgressListener() {

                                    // Last total reported by onDownload, reused by the success and
                                    // failure writes; it stays 0 if no progress call came first.
                                    private long total;

                                    @Override
                                    public void onDownloadSuccess() {
                                        //将下载完成回调到进度条中
                                        Message msg2 = handler.obtainMessage();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("name", info.getVname());
                                        msg2.setData(bundle);
                                        msg2.obj = circleProgressBar;
                                        msg2.what = DOWNLOAD_STATE_COMPLETE;
                                        // Stores state 3 with downloaded bytes equal to the total
                                        // before posting the message, so the rebind that the
                                        // handler triggers finds the record complete.
                                        service.updatePercent(info, total, total, DOWNLOAD_STATE_COMPLETE);
                                        handler.sendMessage(msg2);
                                    }

                                    @Override
                                    public void onDownloadFail(PolyvDownloaderErrorReason errorReason) {
                                        // This message carries no obj, and the handler acts only
                                        // on messages with a ring in obj; the paused state still
                                        // reaches the database here.
                                        Message msg2 = handler.obtainMessage();
                                        msg2.what = DOWNLOAD_STATE_PAUSE;
                                        service.updatePercent(info, service.getPercent(info), total, DOWNLOAD_STATE_PAUSE);
                                        handler.sendMessage(msg2);
                                    }

                                    @Override
                                    public void onDownload(long current, long total) {
                                        this.total = total;
                                        //将下载进度回调到进度条中
                                        Message msg2 = handler.obtainMessage();
                                        msg2.obj = circleProgressBar;
                                        Bundle bundle = new Bundle();
                                        bundle.putLong("count", current);
                                        bundle.putLong("total", total);
                                        bundle.putString("name", info.getVname());
                                        msg2.setData(bundle);
                                        msg2.what = DOWNLOAD_STATE_LOADING;
                                        // Writes progress only when it exceeds the stored value,
                                        // so stored progress never moves backwards; the ring
                                        // message is sent either way.
                                        if (service.getPercent(info) < current) {
                                            service.updatePercent(info, current, total, DOWNLOAD_STATE_LOADING);
                                        }
                                        handler.sendMessage(msg2);
                                    }
                                });
                            }
                            // Read once when the row is bound. The dialog below saves a new value,
                            // but this captured value only changes on the next bind.
                            final Boolean netstat = (Boolean) SPUtils.getData(context, "UserInfo", "netstat", false);

                            circleProgressBar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Points the shared info at this lesson before starting, the
                                    // same way dowAll does.
                                    polyvDownloadInfo.setVname(knobTitle);
                                    polyvDownloadInfo.setVid(videoId);
                                    // With mobile downloads allowed the tap starts at once;
                                    // otherwise only a connection that is both up and on Wi-Fi
                                    // skips the dialog.
                                    if (netstat) {
                                        downloadList(videoId, knobTitle, item);
                                    } else {
                                        if (NetWorkUtils.isConnected(context) && NetWorkUtils.isWifiConnected(context)) {
                                            downloadList(videoId, knobTitle, item);
                                        } else {
                                            new AlertDialog.Builder(context)
                                                    .setMessage("当前是移动网络,要继续下载吗?")
                                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialogInterface, int i) {
                                                            // Confirming saves permission for mobile downloads,
                                                            // so later checks that read the preference start
                                                            // without asking; cancelling saves false and starts
                                                            // nothing.
                                                            SPUtils.putData(context, "UserInfo", "netstat", true);
                                                            downloadList(videoId, knobTitle, item);
                                                        }
                                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    SPUtils.putData(context, "UserInfo", "netstat", false);
                                                }
                                            }).show();
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }
        };
        rv_class_b.setAdapter(classbadapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select_all:
                // Select-all rebuilds the whole selection map. It sets every flag true and fills
                // datamap, or sets every flag false and clears datamap, then rebinds the lists so
                // cirmap follows.
                map.clear();
                if (isselectAll) {
                    for (int i = 0; i < lessonvideoListBeans.size(); i++) {
                        for (int j = 0; j < lessonvideoListBeans.get(i).getLesson_list().size(); j++) {
                            datamap.put(lessonvideoListBeans.get(i).getLesson_list().get(j).getLessonid(), lessonvideoListBeans.get(i).getLesson_list().get(j));
                            map.put(lessonvideoListBeans.get(i).getLesson_list().get(j).getLessonid(), true);
                        }
                    }
                    // The rebind after the flags change is what puts the rings into cirmap, since
                    // only bindData reaches the row views.
                    classaAdaple(lessonvideoListBeans);
                    isselectAll = false;
                    tv_select_all.setText("取消");
                } else {
                    for (int i = 0; i < lessonvideoListBeans.size(); i++) {
                        for (int j = 0; j < lessonvideoListBeans.get(i).getLesson_list().size(); j++) {
                            map.put(lessonvideoListBeans.get(i).getLesson_list().get(j).getLessonid(), false);
                        }
                    }
                    datamap.clear();
                    isselectAll = true;
                    classaAdaple(lessonvideoListBeans);
                    tv_select_all.setText("全选");
                }
                break;
            // Batch download uses the same network rule as a single ring tap. In each accepted
            // path the selected lessons go to dowAll on a new thread, then the download list
            // screen opens and this one finishes without waiting for the thread.
            case R.id.tv_dow_all:
                Boolean netstat = (Boolean) SPUtils.getData(context, "UserInfo", "netstat", false);
                Log.v(TAG, "选中的数据:" + datamap.size());
                Log.v(TAG, "批量下载 netstat:" + netstat);

                if (netstat) {
                    // An empty selection only shows a hint; nothing starts and the screen stays
                    // open.
                    if (datamap.size() > 0) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The thread iterates datamap's live values view, so the lessons
                                // downloaded are the selection as it stands when the loop runs.
                                Collection<LessonvideoListBean.LessonListBean> data = datamap.values();
                                for (LessonvideoListBean.LessonListBean item : data) {
                                    dowAll(item);
                                }
                            }
                        }).start();
                        IntentUtils.startActivity(context, AddDowActivity.class);
                        finish();
                    } else {
                        UIHelper.ToastMessage(context, "请选择要下载的视频");
                    }
                } else {
                    if (NetWorkUtils.isConnected(context) && NetWorkUtils.isWifiConnected(context)) {
                        if (datamap.size() > 0) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Collection<LessonvideoListBean.LessonListBean> data = datamap.values();
                                    for (LessonvideoListBean.LessonListBean item : data) {
                                        dowAll(item);
                                    }
                                }
                            }).start();
                            IntentUtils.startActivity(context, AddDowActivity.class);
                            finish();
                        } else {
                            UIHelper.ToastMessage(context, "请选择要下载的视频");
                        }
                        Log.v(TAG, "视频下载 wifi:");
                    } else {
                        Log.v(TAG, "视频下载 流量:");

                        new AlertDialog.Builder(context)
                                .setMessage("当前是移动网络,要继续下载吗?")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Confirming on mobile data also stores the preference, so
                                        // later batch or single downloads skip this dialog.
                                        SPUtils.putData(context, "UserInfo", "netstat", true);
                                        if (datamap.size() > 0) {
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Collection<LessonvideoListBean.LessonListBean> data = datamap.values();
                                                    for (LessonvideoListBean.LessonListBean item : data) {
                                                        dowAll(item);
                                                    }
                                                }
                                            }).start();
                                            IntentUtils.startActivity(context, AddDowActivity.class);
                                            finish();
                                        } else {
                                            UIHelper.ToastMessage(context, "请选择要下载的视频");
                                        }
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SPUtils.putData(context, "UserInfo", "netstat", false);
                            }
                        }).show();
                    }
                }
                break;
        }
    }

    //下载全部视频
    private void dowAll(LessonvideoListBean.LessonListBean lessonListBean) {
        // Builds the same title and key that a ring tap builds for this lesson.
        String knobTitle = lessonListBean.getChapter_title() + "·" + lessonListBean.getLesson_title();
        String videoId = aliDownloadKey(lessonListBean);
        // Writes vid and name under the same class lock that the Polyv setup takes, so a batch
        // thread does not change them in the middle of another download's setup and state switch.
        synchronized (AllDownloadActivity.class) {
            polyvDownloadInfo.setVname(knobTitle);
            polyvDownloadInfo.setVid(videoId);
        }
        // The lesson is passed so downloadList can choose the Aliyun route for it.
        downloadList(videoId, knobTitle, lessonListBean);
    }

    /**
     * 启动下载流程
     *
     * @param vid 视频ID
     * @param fileName 文件名
     */
    private void downloadList(String vid, String fileName, LessonvideoListBean.LessonListBean lesson) {
        // Rejects an empty key or title before any work; a Polyv lesson with no media_id reaches
        // here with a null key.
        if (TextUtils.isEmpty(vid) || TextUtils.isEmpty(fileName)) {
            Log.e(TAG, "下载失败: 视频ID或标题为空");
            Log.e(TAG, "vid: " + vid + ", title: " + fileName);
            UIHelper.ToastMessage(context, "下载参数错误，请重试");
            return;
        }

        if (service == null) {
            Log.e(TAG, "下载失败: 服务未初始化");
            UIHelper.ToastMessage(context, "系统错误，请稍后重试");
            return;
        }

        // Without storage permission the handler shows a toast and nothing starts; no permission
        // request is made here.
        if (!hasPermission()) {
            Log.w(TAG, "下载取消: 缺少存储权限");
            return;
        }

        // Aliyun lessons first try startAliDownload, which returns true once the Aliyun work is
        // posted to the main thread, and that ends this call. A false result or a thrown error
        // falls through to the Polyv route.
        if (lesson != null && lesson.isAliSource()) {
            boolean started = false;
            try {
                started = startAliDownload(lesson, fileName);
            } catch (Throwable ex) {
                Log.e(TAG, "阿里云下载启动失败，退回保利威", ex);
            }
            if (started) {
                return;
            }
        }

        // On the Polyv fallback, an Aliyun lesson uses its media_id instead of the media_new key
        // when it has one.
        if (lesson != null && lesson.isAliSource() && !TextUtils.isEmpty(lesson.getMedia_id())) {
            vid = lesson.getMedia_id();
        }

        Log.d(TAG, "开始下载视频: " + fileName + ", VID: " + vid);
        final String realVid = vid;

        // The rest of the start happens in this callback, once the SDK has loaded the video's
        // details, including its file size per bitrate.
        Video.loadVideo(realVid, new Video.OnVideoLoaded() {
            @Override
            public void onloaded(Video video) {
                try {
                    if (video == null) {
                        Log.e(TAG, "下载失败: 加载的视频对象为空, VID: " + realVid);
                        UIHelper.ToastMessage(context, "视频加载失败，请重试");
                        return;
                    }

                    // 获取并匹配可用的清晰度
                    int userSharpness = (int) SPUtils.getData(context, "UserInfo", "sharpness", 2);
                    Log.d(TAG, "用户选择的清晰度: " + userSharpness);

                    long fileSize = matchAvailableBitrate(video, userSharpness);
                    if (fileSize == -1) {
                        Log.e(TAG, "下载失败: 找不到可用的视频清晰度, VID: " + realVid);
                        UIHelper.ToastMessage(context, "视频格式不支持下载");
                        return;
                    }
                    // Repeats the fallback choice of matchAvailableBitrate: the preferred bitrate
                    // (2 when the preference is unset) if it has a file, else 1 if it has one,
                    // else 3. For example, with preference 2, no file at 2 and 50,000,000 bytes at
                    // 1, the size is 50,000,000 and the bitrate 1.
                    if (video.getFileSizeMatchVideoType(userSharpness) == -1) {
                        userSharpness = video.getFileSizeMatchVideoType(1) != -1 ? 1 : 3;
                    }
                    Log.d(TAG, "下载信息设置完成 - VID: ");
                    // Setup, downloader lookup and the state switch run as one step under the
                    // class lock, since all three read or write the shared static info.
                    synchronized (AllDownloadActivity.class) {
                        // 设置下载信息
                        setupDownloadInfo(realVid, fileName, fileSize, userSharpness);

                        // 获取下载器
                        PolyvDownloader downloader = getDownloader(realVid, userSharpness);
                        if (downloader == null) {
                            Log.e(TAG, "下载失败: 获取下载器实例失败, VID: " + realVid);
                            UIHelper.ToastMessage(context, "下载器初始化失败");
                            return;
                        }

                        // 根据当前状态处理下载
                        handleDownloadStatus(downloader);
                    }

                    // 更新UI
                    if (classbadapter != null) {
                        // Redraws the inner list so the rings reflect the new stored state.
                        classbadapter.notifyDataSetChanged();
                    }

                } catch (IllegalArgumentException e) {
                    // Errors thrown in the callback end in these handlers with a log entry and a
                    // toast, each exception type with its own message.
                    String errorMsg = "下载错误: 非法参数异常";
                    Log.e(TAG, errorMsg, e);
                    Log.e(TAG, "可能为空的参数 - vid: " + realVid + ", title: " + fileName);
                    UIHelper.ToastMessage(context, "下载参数错误，请重试");
                } catch (NullPointerException e) {
                    String errorMsg = "下载错误: 空指针异常";
                    Log.e(TAG, errorMsg, e);
                    UIHelper.ToastMessage(context, "系统错误，请稍后重试");
                } catch (Exception e) {
                    String errorMsg = "下载错误: 未知异常";
                    Log.e(TAG, errorMsg, e);
                    UIHelper.ToastMessage(context, "下载失败: " + e.getMessage());
                }
            }
        });

    }

    /**
     * 匹配可用的视频清晰度
     */
    private long matchAvailableBitrate(Video video, int userSharpness) {

        // 尝试用户选择的清晰度
        long fileSize = video.getFileSizeMatchVideoType(userSharpness);

        // When the preferred bitrate has no file, tries 1 and then 3, and the result is -1 only
        // when all three give -1. The change to userSharpness stays local, so the caller repeats
        // the same choice to learn which bitrate won.
        if (fileSize == -1) {
            Log.w(TAG, "首选清晰度不可用，尝试备用清晰度");
            // 尝试清晰度1
            userSharpness = 1;
            fileSize = video.getFileSizeMatchVideoType(userSharpness);

            if (fileSize == -1) {
                Log.w(TAG, "备用清晰度1不可用，尝试备用清晰度2");
                // 尝试清晰度3
                userSharpness = 3;
                fileSize = video.getFileSizeMatchVideoType(userSharpness);
            }
        }

        Log.d(TAG, "使用的清晰度: " + userSharpness + ", 文件大小: " + fileSize + " 字节");
        return fileSize;
    }

    /**
     * 获取视频文件路径
     */
    private String getVideoFilePath(String vid, int bitrate) {
        return WmtApplication.getPolyvVideoPath(vid, bitrate);
    }

    /**
     * 配置下载信息
     */
    private void setupDownloadInfo(String vid, String title, long fileSize, int bitrate) {
        // Overwrites vid and name again with the loaded video's values, then stores the size and
        // bitrate that handleDownloadStatus validates and records; the caller holds the class
        // lock.
        polyvDownloadInfo.setVid(vid);
        polyvDownloadInfo.setVname(title);
        Log.v(TAG,"Vname:"+title);
        polyvDownloadInfo.setFilesize(fileSize);
        polyvDownloadInfo.setBitrate(bitrate);
        Log.d(TAG, "下载信息设置完成 - VID: " + vid + ", 标题: " + title +
                ", 大小: " + fileSize + ", 清晰度: " + bitrate);
    }

    /**
     * Builds a separate info for an Aliyun download by copying the class fields from the shared
     * info, so the Aliyun path never writes the shared one. The bitrate is the stored preference,
     * not one checked against the video, and if the shared info is null only the user id is
     * filled.
     */
    private PolyvDownloadInfo buildAliInfo(String title, String vid) {
        PolyvDownloadInfo downloadInfo = new PolyvDownloadInfo();
        if (polyvDownloadInfo != null) {
            downloadInfo.setUid(polyvDownloadInfo.getUid());
            downloadInfo.setCid(polyvDownloadInfo.getCid());
            downloadInfo.setCname(polyvDownloadInfo.getCname());
            downloadInfo.setC_image_url(polyvDownloadInfo.getC_image_url());
            downloadInfo.setEnd_time(polyvDownloadInfo.getEnd_time());
        } else {
            downloadInfo.setUid(SPUtils.getUid(context) + "");
        }
        downloadInfo.setVname(title);
        downloadInfo.setVid(vid);
        downloadInfo.setBitrate((int) SPUtils.getData(context, "UserInfo", "sharpness", 2));
        return downloadInfo;
    }

    /**
     * Checks only what can be checked at once: a non-blank media_new and a lesson id that parses
     * as an int. Either failure returns false so downloadList falls back to Polyv. On success the
     * real work is posted to the main looper, and true is returned without waiting for its
     * outcome.
     */
    private boolean startAliDownload(final LessonvideoListBean.LessonListBean lesson,
                                     final String title) {
        final String aliVid = lesson.getMedia_new() == null
                ? "" : lesson.getMedia_new().trim();

        if (TextUtils.isEmpty(aliVid)) {
            return false;
        }

        final int lessonId;
        try {
            // A null lesson id becomes an empty string, which parseInt rejects like any
            // non-number; for example, " 42 " is trimmed and gives 42.
            lessonId = Integer.parseInt(
                    lesson.getLessonid() != null ? lesson.getLessonid().trim() : "");
        } catch (NumberFormatException e) {
            Log.e(TAG, "lessonid 不可用，无法换取阿里云 playAuth，退回保利威: " + lesson.getLessonid());
            return false;
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handleAliDownload(lesson, title, aliVid, lessonId);
            }
        });
        return true;
    }

    /**
     * Runs on the main thread. A completed record only shows a toast. A live session for the same
     * vid turns the tap into a toggle, pausing a record stored as downloading and resuming
     * anything else. Otherwise a new helper is registered under the vid before the download
     * starts, so later taps and rebinds find it.
     */
    private void handleAliDownload(final LessonvideoListBean.LessonListBean lesson,
                                   final String title,
                                   final String vid,
                                   final int lessonId) {
        PolyvDownloadInfo downloadInfo = buildAliInfo(title, vid);
        int state = service.selectDownloadState(downloadInfo);
        if (state == DOWNLOAD_STATE_COMPLETE) {
            UIHelper.ToastMessage(context, "视频已下载完成");
            return;
        }

        AliDownloadHelper helper = AliDownloadSessions.get(vid);
        if (helper != null && vid.equals(helper.currentVideoId())) {
            if (state == DOWNLOAD_STATE_LOADING) {
                helper.pause();
                UIHelper.ToastMessage(context, "暂停");
            } else {
                helper.resume();
                UIHelper.ToastMessage(context, "继续下载");
            }
            if (classbadapter != null) {
                classbadapter.notifyDataSetChanged();
            }
            return;
        }

        final PolyvDownloadInfo info = downloadInfo;
        helper = new AliDownloadHelper(context);
        AliDownloadSessions.put(vid, helper);
        helper.download(vid, lessonId, info, new AliDownloadHelper.Callback() {
            @Override
            public void onProgress(String currentVid, int percent) {
                // Rings are looked up by lesson id when the callback fires, so a ring rebound
                // since the start is the one updated, and a deselected lesson gets no update.
                CircleProgressBar progressBar = cirmap.get(lesson.getLessonid());
                if (progressBar != null) {
                    progressBar.DownloadingCir();
                    progressBar.setProgress(percent);
                }
            }

            @Override
            public void onSuccess(String currentVid, String url) {
                // Removing the session first means rows bound after this no longer see a live
                // Aliyun transfer for the vid.
                AliDownloadSessions.remove(currentVid);
                CircleProgressBar progressBar = cirmap.get(lesson.getLessonid());
                if (progressBar != null) {
                    progressBar.bofang();
                }
                UIHelper.ToastMessage(context, "(" + info.getVname() + ") 下载成功");
                if (classbadapter != null) {
                    classbadapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String currentVid, String err) {
                // The session is dropped on failure too, so the next tap on this lesson starts a
                // new helper.
                AliDownloadSessions.remove(currentVid);
                Log.e(TAG, "阿里云下载失败: " + err + " vid=" + currentVid);
                CircleProgressBar progressBar = cirmap.get(lesson.getLessonid());
                if (progressBar != null) {
                    progressBar.pause();
                }
                UIHelper.ToastMessage(context, "下载失败：" + err);
                if (classbadapter != null) {
                    classbadapter.notifyDataSetChanged();
                }
            }
        });
        if (classbadapter != null) {
            classbadapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取下载器实例
     */
    private PolyvDownloader getDownloader(String vid, int bitrate) {
        // Wraps the SDK lookup so that a thrown exception becomes null, which downloadList treats
        // the same as a null downloader.
        try {
            // 获取下载器实例
            PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(vid, bitrate, 0);
            if (downloader == null) {
                Log.e(TAG, "下载器为空 - VID: " + vid + ", 清晰度: " + bitrate);
            }
            return downloader;
        } catch (Exception e) {
            Log.e(TAG, "获取下载器失败", e);
            return null;
        }
    }

    /**
     * 处理下载状态变更
     */
    private void handleDownloadStatus(PolyvDownloader downloader) {
        // 获取当前下载状态
        int state = service.selectDownloadState(polyvDownloadInfo);
        Log.d(TAG, "当前下载状态: " + state);

        // Each tap moves the stored state one step: 0 adds and starts, 1 stops and stores paused,
        // 2 restarts and stores downloading, and 3 only rewrites complete and shows a toast. The
        // record is found from the shared info, so the caller must have set it for this video
        // under the lock.
        switch (state) {
            case DOWNLOAD_STATE_DEFAULT: // 0
                try {
                    // Validation runs before any database write, so a bad size or bitrate leaves
                    // no record. A record that is already added is left untouched, even while it
                    // is stored as 0.
                    validateDownloadInfoBeforeDbOperation();

                    // 如果视频未在下载列表中，则添加到下载队列
                    if (!service.isAdd(polyvDownloadInfo)) {
                        // Adds the record, starts the SDK downloader and stores state 1 using the
                        // percent and total held in the shared info; the Polyv listener later
                        // writes the real byte counts.
                        Log.d(TAG, "添加到下载列表 - VID: " + polyvDownloadInfo.getVid());

                        // 添加到下载队列
                        service.addDownloadFile(polyvDownloadInfo);

                        // 开始下载
                        downloader.start(context);

                        // 更新下载状态
                        service.updatePercent(polyvDownloadInfo,
                                polyvDownloadInfo.getPercent(),
                                polyvDownloadInfo.getTotal(),
                                DOWNLOAD_STATE_LOADING);

                        Log.d(TAG, "已开始下载 - VID: " + polyvDownloadInfo.getVid());
                    }
                } catch (IllegalArgumentException e) {
                    Log.e(TAG, "下载信息验证失败: " + e.getMessage());
                    UIHelper.ToastMessage(context, "下载信息错误，请重试");
                    return;
                }
                break;

            case DOWNLOAD_STATE_LOADING: // 1
                Log.d(TAG, "暂停下载 - VID: " + polyvDownloadInfo.getVid());
                // 暂停下载
                downloader.stop();
                // Pausing keeps the stored byte counts and changes only the state.
                service.updatePercent(polyvDownloadInfo,
                        service.getPercent(polyvDownloadInfo),
                        service.getTotal(polyvDownloadInfo),
                        DOWNLOAD_STATE_PAUSE);
                break;

            case DOWNLOAD_STATE_PAUSE: // 2
                Log.d(TAG, "恢复下载 - VID: " + polyvDownloadInfo.getVid());
                // 恢复下载
                downloader.start(context);
                service.updatePercent(polyvDownloadInfo,
                        service.getPercent(polyvDownloadInfo),
                        service.getTotal(polyvDownloadInfo),
                        DOWNLOAD_STATE_LOADING);
                break;

            case DOWNLOAD_STATE_COMPLETE: // 3
                Log.d(TAG, "视频已完成下载 - VID: " + polyvDownloadInfo.getVid());
                // 更新状态信息
                service.updatePercent(polyvDownloadInfo,
                        service.getPercent(polyvDownloadInfo),
                        service.getTotal(polyvDownloadInfo),
                        DOWNLOAD_STATE_COMPLETE);
                UIHelper.ToastMessage(context, "视频已下载完成");
                break;

            default:
                Log.w(TAG, "未知下载状态: " + state + ", VID: " + polyvDownloadInfo.getVid());
                break;
        }
    }

    /**
     * 在数据库操作前验证下载信息
     */
    private void validateDownloadInfoBeforeDbOperation() throws IllegalArgumentException {
        // Each check throws IllegalArgumentException, which the state-0 branch catches and shows
        // as a toast. A size or bitrate of 0 or less fails, so a -1 size never reaches the
        // database.
        if (TextUtils.isEmpty(polyvDownloadInfo.getVid())) {
            throw new IllegalArgumentException("下载信息中VID为空");
        }
        if (TextUtils.isEmpty(polyvDownloadInfo.getVname())) {
            throw new IllegalArgumentException("下载信息中标题为空");
        }
        if (polyvDownloadInfo.getFilesize() <= 0) {
            throw new IllegalArgumentException("下载信息中文件大小无效");
        }
        if (polyvDownloadInfo.getBitrate() <= 0) {
            throw new IllegalArgumentException("下载信息中清晰度无效");
        }
    }


    /**
     * The download key is media_new for Aliyun lessons that have one and media_id otherwise. A
     * null lesson gives null.
     */
    private String aliDownloadKey(LessonvideoListBean.LessonListBean lesson) {
        if (lesson != null && lesson.isAliSource() && !TextUtils.isEmpty(lesson.getMedia_new())) {
            return lesson.getMedia_new();
        }
        return lesson == null ? null : lesson.getMedia_id();
    }

    /**
     * Checks only the write-storage permission. A denial is reported through the handler with arg2
     * set, and the method returns false without asking the user.
     */
    private boolean hasPermission() {
        if (ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "没有权限，无法开始下载");
            Message title = handler.obtainMessage();
            title.arg2 = NO_WRITE_PERMISSION;
            handler.sendMessage(title);
            return false;
        }
        return true;
    }

    /**
     * Created during activity construction, so it handles messages on the main thread, and
     * download callbacks post here to touch views. Messages are sorted by arg2 first, then by
     * what, and only those carrying a ring in obj update anything.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (msg.arg2 == NO_WRITE_PERMISSION) {
                Log.v(TAG, "权限被拒绝，无法开始下载");
                UIHelper.ToastMessage(context, "权限被拒绝，无法开始下载");
            } else {
                if (msg.obj != null) {
                    CircleProgressBar circleProgressBar = (CircleProgressBar) msg.obj;

                    switch (msg.what) {
                        case DOWNLOAD_STATE_DEFAULT:
                            Log.v(TAG, "未下载");
                            break;
                        case DOWNLOAD_STATE_LOADING:
                            //更新进度条
                            circleProgressBar.DownloadingCir();
                            // Percent from the byte counts in the bundle; for example, 5,242,880
                            // of 20,971,520 gives 25. The count is multiplied by 100 before
                            // dividing, so integer division does not round small fractions down to
                            // 0.
                            int value1 = (int) (msg.getData().getLong("count") * 100 / msg.getData().getLong("total"));
                            circleProgressBar.setProgress(value1);
                            Log.v(TAG, "下载中..." + value1);
                            break;
                        case DOWNLOAD_STATE_PAUSE:
                            Log.v(TAG, "暂停");
                            circleProgressBar.pause();
                            // The rebind lets each row read the new state from the database.
                            classbadapter.notifyDataSetChanged();
                            break;
                        case DOWNLOAD_STATE_COMPLETE:
                            Log.v(TAG, "下载完成");
                            String name = msg.getData().getString("name");
                            UIHelper.ToastMessage(context, "(" + name + ") " + "下载成功");
                            Log.v(TAG, "下载完成" + name);
                            circleProgressBar.bofang();
                            classbadapter.notifyDataSetChanged();
                            break;
                    }

                }
            }
            // Returning false lets the Handler's own handleMessage run as well, and a plain
            // Handler's does nothing.
            return false;
        }
    });
}
