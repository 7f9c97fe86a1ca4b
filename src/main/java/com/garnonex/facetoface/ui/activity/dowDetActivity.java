/*
 * Shows the downloaded and downloading playback videos for one room, given by the "roomid" extra,
 * with the free external storage above the list. initData gets the shared download manager, keeps
 * the tasks whose roomId matches, and builds a RecyclerView adapter over them. Each bound row
 * shows a title parsed from the task's extra JSON and drives a circular progress view from the
 * task status and listener; a tap on the row opens local playback. Edit mode shows selection marks
 * and a bottom bar, and selection lives in map (keyed by roomId) and taskMap (chosen tasks keyed
 * by position), which the delete button reads.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Intent;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiayun.constant.VideoDefinition;
import com.baijiayun.download.DownloadListener;
import com.baijiayun.download.DownloadManager;
import com.baijiayun.download.DownloadTask;
import com.baijiayun.videoplayer.ui.activity.VideoPlayActivity;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.baijiayun.videoplayer.ui.playback.PBRoomUI;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.MyCourseBean;
import com.garnonex.facetoface.bean.MypublessonBean;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.CustomDownloadService;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.widget.CircleProgressBar;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class dowDetActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_common_right)
    TextView tv_common_right;
    @BindView(R.id.tv_surplus)
    TextView tv_surplus;
    @BindView(R.id.pb_show)
    ProgressBar pb_show;
    @BindView(R.id.tv_select_all)
    TextView tv_select_all;
    @BindView(R.id.tv_dow_all)
    TextView tv_dow_all;
    @BindView(R.id.ll_bott_group)
    LinearLayout ll_bott_group;
    @BindView(R.id.rv_dow_item)
    RecyclerView rv_dow_item;
    /**
     * Edit mode flag; bindData reads it to show or hide each row's selection mark, so it must
     * change before notifyDataSetChanged.
     */
    private Boolean isEdit = false;
    /**
     * Tracks only the select-all button's own toggle and label; the row marks follow map instead.
     */
    private Boolean isSelectAll = false;
    /**
     * Preference order handed to the download manager: 720P first, 1080P last.
     */
    private List<VideoDefinition> definitionList = new ArrayList<>(Arrays.asList(VideoDefinition._720P, VideoDefinition.SHD,
            VideoDefinition.HD, VideoDefinition.SD, VideoDefinition._1080P));
    /**
     * Set in initbjy and used again by the delete button to remove the chosen tasks.
     */
    private DownloadManager manager;

    @Override
    protected void initView() {
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dowDetActivity.this.finish();
            }
        });
        tv_common_title.setText("下载");
        tv_common_right.setVisibility(View.VISIBLE);
        tv_common_right.setText("编辑");
        tv_common_right.setOnClickListener(this);
        tv_select_all.setOnClickListener(this);
        tv_dow_all.setOnClickListener(this);
        // The storage text and bar are only filled in when external storage is mounted; otherwise
        // they are left untouched.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File globeStorageDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(globeStorageDir.getPath());
            long blockSize = sf.getBlockSize();
            long blockCount = sf.getBlockCount();
            long availCount = sf.getAvailableBlocks();
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");//单位转换
            // Free bytes are availCount × blockSize, divided by 1024 three times to get GB; e.g.
            // 1,310,720 free blocks of 4096 bytes are 5,368,709,120 bytes, shown as "剩余5.00GB".
            String s = decimalFormat.format((float) availCount * blockSize / 1024 / 1024 / 1024);
            tv_surplus.setText("剩余" + s + "GB");
            // Both bar values are in KB (bytes / 1024), and the filled part is the free space, not
            // the used space.
            pb_show.setMax((int) (blockCount * blockSize / 1024));
            pb_show.setProgress((int) (availCount * blockSize / 1024));
        }
        rv_dow_item.setLayoutManager(new LinearLayoutManager(context));
    }

    private String roomid;

    @Override
    protected void initData() {
        // Compared later with each task's roomId turned into a String.
        roomid = getIntent().getStringExtra("roomid");
        // Defaults to 0 when the extra is absent; only 4 picks the video player on a row tap.
        playbacktag = getIntent().getIntExtra("playbacktag", 0);
        initbjy();
    }

    /**
     * Sets the target folder and definition preference before loading saved tasks, then keeps only
     * this room's tasks.
     */
    private void initbjy() {
        manager = CustomDownloadService.getDownloadManager(this.getApplicationContext());
        manager.setTargetFolder(Environment.getExternalStorageDirectory().getAbsolutePath() + "/wmt_playback_downloaded/");
        // 设置偏好清晰度
        manager.setPreferredDefinitionList(definitionList);
        // 加载完任务列表和任务状态后再进行后续操作
        manager.loadDownloadInfo(true);
        List<DownloadTask> alltask = manager.getAllTasks();
        if (alltask.size() > 0) {
            for (int i = 0; i < alltask.size(); i++) {
                // Only tasks of the room from the intent are kept; if none match, the list stays
                // empty and no adapter is created.
                if (String.valueOf(alltask.get(i).getVideoDownloadInfo().roomId).equals(roomid)) {
                    tasks.add(alltask.get(i));
                    // Each match rebuilds and re-attaches the adapter over the same tasks list, so
                    // the adapter from the last call is the one kept.
                    taskAdaple(tasks);
                    // Every kept task has the same roomId, so map ends with a single key set to
                    // false: one shared selection flag read by all rows.
                    map.put(String.valueOf(alltask.get(i).getVideoDownloadInfo().roomId), false);
                }
            }
        }
    }

    /**
     * The adapter's rows, shared by reference with it and read again by row taps and onDestroy.
     */
    private List<DownloadTask> tasks = new ArrayList<>();
    /**
     * Stays null until a matching task is found; onClick checks it for null before refreshing.
     */
    private BaseRecyclerAdapter<DownloadTask> adapter;

    private int playbacktag;

    private void taskAdaple(List<DownloadTask> tasks) {
        adapter = new BaseRecyclerAdapter<DownloadTask>(this.context, tasks) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.task_item;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, DownloadTask item) {
                TextView tv_class_b_title = holder.getTextView(R.id.tv_class_b_title);
                CircleProgressBar circleProgressBar = (CircleProgressBar) holder.getView(R.id.circleProgressBar);
                ImageView iv_dow_select = holder.getImageView(R.id.iv_dow_select);
                if (isEdit) {
                    iv_dow_select.setVisibility(View.VISIBLE);
                } else {
                    iv_dow_select.setVisibility(View.GONE);
                }
                // With no tasks map is empty and this step is skipped; otherwise the shared flag
                // decides the mark and adds or removes this row's task in taskMap, keyed by
                // position.
                if (map.size() > 0) {
                    if (map.get(String.valueOf(item.getVideoDownloadInfo().roomId))) {
                        iv_dow_select.setBackground(getResources().getDrawable(R.mipmap.icon_heselected));
                        taskMap.put(String.valueOf(position), item);
                    } else {
                        iv_dow_select.setBackground(getResources().getDrawable(R.drawable.dow_select_no));
                        taskMap.remove(String.valueOf(position));
                    }
                }
                // A tap flips the shared roomId flag, so other rows change too after the next
                // refresh, while only this row's taskMap entry changes now.
                iv_dow_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (map.get(String.valueOf(item.getVideoDownloadInfo().roomId))) {
                            iv_dow_select.setBackground(getResources().getDrawable(R.drawable.dow_select_no));
                            map.put(String.valueOf(item.getVideoDownloadInfo().roomId), false);
                            taskMap.remove(String.valueOf(position));
                        } else {
                            iv_dow_select.setBackground(getResources().getDrawable(R.mipmap.icon_heselected));
                            map.put(String.valueOf(item.getVideoDownloadInfo().roomId), true);
                            taskMap.put(String.valueOf(position), item);
                        }
                    }
                });
                Gson gson = new Gson();
                // The extraInfo JSON has a different shape for public lessons ("公开课") than for
                // courses, so videoName picks the bean used to read the title.
                if (item.getVideoDownloadInfo().videoName.equals("公开课")) {
                    tv_class_b_title.setText(gson.fromJson(item.getVideoDownloadInfo().extraInfo, MypublessonBean.class).getClass_title());
                } else {
                    tv_class_b_title.setText(gson.fromJson(item.getVideoDownloadInfo().extraInfo, MyCourseBean.class).getClass_title());
                }
                // The status sets how the circle looks and what tapping it does: while downloading
                // a tap pauses, while paused a tap resumes, and a finished task shows the play
                // state.
                switch (item.getTaskStatus()) {
                    // Shows a toast each time a failed row is bound.
                    case Error: {
                        ToastUtils.showShort("出错");
                        Log.v("aaabjy", "TaskStatus:--->" + "出错");
                        break;
                    }

                    case Downloading: {
                        Log.v("aaabjy", "TaskStatus:--->" + "下载中");
                        circleProgressBar.DownloadingCir();
                        circleProgressBar.setOnClickListener((v1) -> {
                            item.pause();
                            circleProgressBar.pause();
                        });
                        break;
                    }

                    case Finish:
                        Log.v("aaabjy", "TaskStatus:--->" + "完成");
                        circleProgressBar.bofang();
                        break;
                    case New:
                        Log.v("aaabjy", "TaskStatus:--->" + "下载");
                        // A new task starts downloading as soon as its row is bound.
                        item.start();
                        circleProgressBar.DownloadingCir();
                        break;

                    case Pause: {
                        Log.v("aaabjy", "TaskStatus:--->" + "暂停");
                        circleProgressBar.pause();
                        circleProgressBar.setOnClickListener((v1) -> {
                            item.start();
                            circleProgressBar.DownloadingCir();
                        });
                        break;
                    }
                    default:
                        break;
                }
                // Setting a listener here replaces any earlier one on the task, so callbacks
                // update the circle of the row last bound to it.
                item.setDownloadListener(new DownloadListener() {
                    @Override
                    public void onDeleted(DownloadTask downloadTask) {
                        Log.v("DownloadListener", "onDeleted");
                    }

                    @Override
                    public void onStarted(DownloadTask downloadTask) {
                        Log.v("DownloadListener", "onStarted");
                    }

                    @Override
                    public void onError(DownloadTask downloadTask, HttpException e) {
                        Log.v("DownloadListener", "onError");
                    }

                    @Override
                    public void onFinish(DownloadTask downloadTask) {
                        circleProgressBar.bofang();
                        Log.v("DownloadListener", "onFinish");
                    }

                    @Override
                    public void onPaused(DownloadTask downloadTask) {
                        Log.v("DownloadListener", "onPaused");
                        circleProgressBar.pause();
                        circleProgressBar.setOnClickListener((v1) -> {
                            item.start();
                            circleProgressBar.DownloadingCir();
                        });
                    }

                    @Override
                    public void onProgress(DownloadTask downloadTask) {
                        long finishedSize = item.getDownloadedLength();
                        long totalSize = item.getTotalLength();
                        String finishedStr = Formatter.formatFileSize(dowDetActivity.this.context, finishedSize);//已下载的长度
                        String totalStr = Formatter.formatFileSize(dowDetActivity.this.context, totalSize);//总长度
                        Log.v("DownloadListener", "onProgress");
                        // 总长度未知时不计算百分比
                        int progress = totalSize > 0 ? (int) (item.getDownloadedLength() * 100 / item.getTotalLength()) : 0;
                        // Multiplying by 100 before dividing keeps whole percents: 31,457,280 of
                        // 125,829,120 bytes gives 3,145,728,000 / 125,829,120 = 25.
                        circleProgressBar.setProgress(progress);
                        // Each progress tick re-arms tap-to-pause, since a paused row had set
                        // tap-to-resume on the same circle.
                        circleProgressBar.setOnClickListener((v1) -> {
                            item.pause();
                            circleProgressBar.pause();
                        });
                    }
                });
            }
        };
        rv_dow_item.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                // Tag 4 opens the video player with the downloaded video model in offline mode;
                // any other value enters a local playback room, which also takes the signal
                // download info.
                if (playbacktag == 4) {
                    Intent intent = new Intent(dowDetActivity.this.context, VideoPlayActivity.class);
                    intent.putExtra("videoDownloadModel", adapter.getData().get(position).getVideoDownloadInfo());
                    intent.putExtra("isOffline", true);
                    intent.putExtra("videoplayerConfig", new VideoPlayerConfig());
                    startActivity(intent);
                } else {
                    PBRoomUI.enterLocalPBRoom(context, tasks.get(position).getVideoDownloadInfo(),tasks.get(position).getSignalDownloadInfo(), null);
                }
            }
        });
    }

    /**
     * Selection flags keyed by roomId; because every row shares one roomId, it holds at most one
     * entry that all rows read.
     */
    private Map<String, Boolean> map = new HashMap<>();

    /**
     * Tasks chosen for deletion, keyed by list position.
     */
    private Map<String, DownloadTask> taskMap = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dow_det;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_all://全选
                // Select-all sets only the shared roomId flag; the rebind then marks every row and
                // puts each of them into taskMap.
                if (isSelectAll) {
                    isSelectAll = false;
                    tv_select_all.setText("全选");
                    map.put(roomid, false);
                } else {
                    isSelectAll = true;
                    tv_select_all.setText("取消");
                    map.put(roomid, true);
                }
                if (adapter != null) adapter.notifyDataSetChanged();
                break;
            case R.id.tv_dow_all://删除
                // Deletes each chosen task through the manager and then closes the screen rather
                // than refreshing the list; with nothing chosen only a toast appears.
                if (taskMap.size() > 0) {
                    for (DownloadTask task : taskMap.values()) {
                        manager.deleteTask(task);
                    }
                    this.finish();
                } else UIHelper.ToastMessage(context, "请选择要删除的文件");
                break;
            case R.id.tv_common_right://编辑
                // Leaving edit mode hides the bar and clears the shared flag, so the rebind
                // empties taskMap; entering edit mode keeps the earlier choices.
                if (isEdit) {
                    isEdit = false;
                    tv_common_right.setText("编辑");
                    ll_bott_group.setVisibility(View.GONE);
                    map.put(roomid, false);
                } else {
                    isEdit = true;
                    tv_common_right.setText("取消");
                    ll_bott_group.setVisibility(View.VISIBLE);
                }
                if (adapter != null) adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Listeners are cleared first so a running download no longer calls into this screen's
        // views once it is gone.
        for (DownloadTask task : tasks) {
            task.setDownloadListener(null);
        }
        super.onDestroy();
    }

}
