/*
 * Lists the downloaded and in-progress playback lessons of one class, taken from the shared
 * download manager, and lets the user play, pause, resume or delete them. initView reads the title
 * and class id from the intent and shows free external storage. initData then calls initbjy, which
 * filters the manager's tasks by that class id and passes them to dowTaskAdaple to build the list
 * adapter. Each row is first drawn from the task status at bind time, then updated by a per-task
 * download listener. Edit mode, select-all and delete share the lesson-id maps map and
 * downloadTaskMap, and a delete reloads everything through initbjy.
 */
package com.garnonex.facetoface.ui.activity;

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
import com.baijiayun.videoplayer.ui.playback.PBRoomUI;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.PlayBackClassBean;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.CustomDownloadService;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.widget.CircleProgressBar;
import com.garnonex.facetoface.widget.mCommonDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayBackDowListActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.rv_play_back)
    RecyclerView rv_play_back;
    @BindView(R.id.ll_bott_group)
    LinearLayout ll_bott_group;
    @BindView(R.id.tv_select_all)
    TextView tv_select_all;
    @BindView(R.id.tv_det_all)
    TextView tv_det_all;

    /**
     * isEdit switches rows between the progress view and the selection icon; isSelectAll records
     * which way the select-all button last went. Both start false in the constructor.
     */
    private Boolean isEdit, isSelectAll;
    /**
     * Preferred definitions handed to the download manager in this order, from 720P first to 1080P
     * last.
     */
    private List<VideoDefinition> definitionList;
    /**
     * Tasks of this class shown in the list. Index i matches lessidlist index i because initbjy
     * appends to both in the same step, and select-all relies on that pairing.
     */
    private List<DownloadTask> downTasksplay;
    /**
     * Lesson id to selected flag for edit mode. bindData unboxes map.get directly, so every listed
     * lesson must have an entry, which initbjy adds as false.
     */
    private Map<String, Boolean> map;
    private String mClassid;
    private BaseRecyclerAdapter<DownloadTask> taskadapter;
    /**
     * Lesson ids in list order, used by select-all to rebuild map.
     */
    private List<String> lessidlist;

    /**
     * Keyed by lesson id, so selecting one lesson again keeps a single entry; its size is the
     * count shown in the delete dialog.
     */
    private Map<String, DownloadTask> downloadTaskMap;//需要删除的任务
    /**
     * Set in initbjy and used again when deleting tasks.
     */
    private DownloadManager manager;

    public PlayBackDowListActivity() {
        isEdit = false;
        isSelectAll = false;
        definitionList = new ArrayList<>(Arrays.asList(
                VideoDefinition._720P,
                VideoDefinition.SHD,
                VideoDefinition.HD,
                VideoDefinition.SD,
                VideoDefinition._1080P));
        downTasksplay = new ArrayList<>();
        map = new HashMap<>();
        lessidlist = new ArrayList<>();
        downloadTaskMap = new HashMap<>();
    }

    @Override
    protected void initView() {
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_common_right.setVisibility(View.VISIBLE);
        // The right header button toggles edit mode; onClick switches its label between 编辑 and 取消.
        tv_common_right.setText("编辑");
        tv_common_right.setOnClickListener(this);
        tv_select_all.setOnClickListener(this);
        tv_det_all.setOnClickListener(this);
        String title = getIntent().getStringExtra("title");
        // initbjy compares mClassid with the classid parsed from each task to decide which
        // downloads belong on this screen.
        mClassid = getIntent().getStringExtra("classid");
        tv_common_title.setText(title);
        //获取手机空间
        String state = Environment.getExternalStorageState();
        // Storage figures are filled in only when external storage is mounted; otherwise
        // tv_surplus and pb_show keep their layout defaults.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long BLOCK_SIZE = sf.getBlockSize();//每个数据块大小(bytes)
            long BLOCK_COUNT = sf.getBlockCount();//有多少个数据块
            long AVAILABLE_BLOCKS = sf.getAvailableBlocks();//可用数据块数
            DecimalFormat df = new DecimalFormat("##0.00");
            // Free space in GB with two decimals. For example, a block size of 4096 and 2,621,440
            // available blocks give 10,737,418,240 bytes; dividing by 1024 three times gives
            // 剩余10.00GB.
            String format = df.format((float) BLOCK_SIZE * (float) AVAILABLE_BLOCKS / 1024 / 1024 / 1024);
            tv_surplus.setText("剩余" + format + "GB");
            // The bar works in KiB: its max is total capacity and its progress is free space, so
            // the filled part shows what is still available.
            pb_show.setMax((int) (BLOCK_SIZE * BLOCK_COUNT / 1024));
            pb_show.setProgress((int) (BLOCK_SIZE * AVAILABLE_BLOCKS / 1024));
        }
        rv_play_back.setLayoutManager(new LinearLayoutManager(context));

    }


    @Override
    protected void initData() {
        initbjy();

    }

    /**
     * 百家云方法
     */
    private void initbjy() {
        // The folder and the preferred definitions are set on the manager before saved download
        // info is loaded and the tasks are read.
        manager = CustomDownloadService.getDownloadManager(getApplicationContext());//获取DownloadManager
        manager.setTargetFolder(Environment.getExternalStorageDirectory().getAbsolutePath() + "/wmt_playback_downloaded/");//设置本地储存文件的地址
        manager.setPreferredDefinitionList(definitionList);//设置清晰度
        manager.loadDownloadInfo(true);
        List<DownloadTask> downloadfilelist = manager.getAllTasks();//获取所有下载任务（完成+未完成）
        Log.v("aaa", "当前下载任务队列" + downloadfilelist.size());
        String json = "";
        // With no tasks at all, an empty adapter is built and the list is simply hidden.
        if (downloadfilelist.size() > 0) {
            for (int i = 0; i < downloadfilelist.size(); i++) {
                // Only tasks whose videoName is 主修课 or 特训营 are considered; their extraInfo holds
                // the JSON of a PlayBackClassBean.
                if (downloadfilelist.get(i).getVideoDownloadInfo().videoName.equals("主修课") || downloadfilelist.get(i).getVideoDownloadInfo().videoName.equals("特训营")) {
                    json = downloadfilelist.get(i).getVideoDownloadInfo().extraInfo;//当前下载课程参数extraInfo
                    PlayBackClassBean palyBack = new Gson().fromJson(json, PlayBackClassBean.class);
                    // A task joins the list only when its class id equals the one from the intent.
                    // Its lesson id is then added to map as unselected and appended to lessidlist,
                    // so all three collections stay aligned by index.
                    if (palyBack.getClassid().equals(mClassid)) {
                        downTasksplay.add(manager.getAllTasks().get(i));
                        map.put(palyBack.getLessonList().getLessonid(), false);
                        lessidlist.add(palyBack.getLessonList().getLessonid());//全选使用
                    }
                }
            }
            dowTaskAdaple(downTasksplay);
        } else {
            dowTaskAdaple(downTasksplay);
        }
    }

    /**
     * 下载
     *
     * @param owntasklist
     */
    private void dowTaskAdaple(List<DownloadTask> owntasklist) {
        // A new adapter is built on every call, including the reload after a delete; an empty list
        // hides the RecyclerView.
        if (owntasklist.size() == 0) {
            rv_play_back.setVisibility(View.GONE);
        } else {
            rv_play_back.setVisibility(View.VISIBLE);
        }
        taskadapter = new BaseRecyclerAdapter<DownloadTask>(context, owntasklist) {

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.rv_dow_task;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, DownloadTask item) {
                // Each bind parses the task's extraInfo again to get the lesson title and lesson
                // id.
                PlayBackClassBean playBackBean = new Gson().fromJson(item.getVideoDownloadInfo().extraInfo, PlayBackClassBean.class);
                TextView tv_palyback_title = holder.getTextView(R.id.tv_palyback_title);//录播课时
                TextView tv_to_len = holder.getTextView(R.id.tv_to_len);//总大下载长度
                ImageView iv_isselect = holder.getImageView(R.id.iv_isselect);
                CircleProgressBar circleProgressBar = (CircleProgressBar) holder.getView(R.id.circleProgressBar);//自定义进度条
                // The tag records which task this recycled row currently shows. The download
                // listeners below compare against it and return early once the row has been
                // rebound to another task.
                circleProgressBar.setTag(item);
                String formatShortFileSize = Formatter.formatFileSize(PlayBackDowListActivity.this.context, item.getTotalLength());
                Log.v("aaabjy", "" + item.getVideoDownloadInfo().extraInfo);
                // Falls back to the lesson's title when lesson_title is null.
                if (playBackBean.getLessonList().getLesson_title() != null) {
                    tv_palyback_title.setText(playBackBean.getLessonList().getLesson_title());
                } else {
                    tv_palyback_title.setText(playBackBean.getLessonList().getTitle());
                }
                // In edit mode the circular progress bar is swapped for the selection icon.
                if (isEdit) {
                    circleProgressBar.setVisibility(View.GONE);
                    iv_isselect.setVisibility(View.VISIBLE);
                } else {
                    circleProgressBar.setVisibility(View.VISIBLE);
                    iv_isselect.setVisibility(View.GONE);
                }
                //编辑时 选中效果
                if (map.get(playBackBean.getLessonList().getLessonid())) {
                    iv_isselect.setBackground(getResources().getDrawable(R.mipmap.icon_heselected));
                    // Binding rebuilds downloadTaskMap from map. Select-all updates both maps
                    // itself.
                    downloadTaskMap.put(playBackBean.getLessonList().getLessonid(), item);
                } else {
                    iv_isselect.setBackground(getResources().getDrawable(R.drawable.dow_select_no));
                    downloadTaskMap.remove(playBackBean.getLessonList().getLessonid());
                }
                // Tapping the icon flips the lesson's flag in map and adds or removes the task in
                // downloadTaskMap. It redraws the icon directly, without a rebind.
                iv_isselect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (map.get(playBackBean.getLessonList().getLessonid())) {
                            iv_isselect.setBackground(getResources().getDrawable(R.drawable.dow_select_no));
                            map.put(playBackBean.getLessonList().getLessonid(), false);
                            downloadTaskMap.remove(playBackBean.getLessonList().getLessonid());
                        } else {
                            iv_isselect.setBackground(getResources().getDrawable(R.mipmap.icon_heselected));
                            map.put(playBackBean.getLessonList().getLessonid(), true);
                            downloadTaskMap.put(playBackBean.getLessonList().getLessonid(), item);
                        }
                    }
                });
                // The row's first state follows the task status. New starts the download at once,
                // Pause makes a tap resume, Downloading makes a tap pause, Finish shows the total
                // size, and Error only shows a toast.
                switch (item.getTaskStatus()) {
                    case Error:
                        ToastUtils.showShort("出错");
                        Log.v("aaabjy", "TaskStatus:--->出错");
                        break;
                    case New:
                        //下载初始状态时
                        Log.v("aaabjy", "TaskStatus:--->下载");
                        // Because binding starts New tasks, a new download begins as soon as its
                        // row is bound.
                        item.start();//更新状态-开始下载
                        circleProgressBar.DownloadingCir();//更新UI---下载中
                        break;
                    case Pause:
                        Log.v("aaabjy", "TaskStatus:--->暂停");
                        circleProgressBar.pause();
                        circleProgressBar.setOnClickListener(v -> {
                            item.start();
                            circleProgressBar.DownloadingCir();
                        });
                        break;
                    case Finish:
                        Log.v("aaabjy", "TaskStatus:--->完成");
                        //下载完成
                        circleProgressBar.bofang();
                        tv_to_len.setText(formatShortFileSize);
                        break;
                    case Downloading:
                        Log.v("aaabjy", "TaskStatus:--->下载中");
                        circleProgressBar.DownloadingCir();
                        circleProgressBar.setOnClickListener(v -> {
                            item.pause();
                            circleProgressBar.pause();
                        });
                        break;
                    default:
                        break;
                }
                // A listener is set on the task each time its row is bound; its callbacks update
                // only the views captured from this bind.
                item.setDownloadListener(new DownloadListener() {
                    @Override
                    public void onStarted(DownloadTask task) {
                        //第一次开始下载
                        Log.v("DownloadListener", "onStarted");
                    }

                    @Override
                    public void onProgress(DownloadTask task) {
                        if (circleProgressBar.getTag() != item) {
                            return;
                        }
                        String formatShortFileSize1 = Formatter.formatFileSize(PlayBackDowListActivity.this.context, item.getDownloadedLength());
                        String formatShortFileSize2 = Formatter.formatFileSize(PlayBackDowListActivity.this.context, item.getTotalLength());
                        tv_to_len.setText(formatShortFileSize1 + "/" + formatShortFileSize2);//已下载/总大小
                        Log.v("DownloadListener", "onProgress");
                        // Percent done by integer division, multiplying before dividing so small
                        // fractions do not become 0. Example: 150 MB of 600 MB is
                        // 157286400*100/629145600 = 25.
                        long l = item.getDownloadedLength() * 100 / item.getTotalLength();
                        int schedule = (int) l;
                        circleProgressBar.setProgress(schedule);
                        // The click handler is set again on every progress update, so a tap on a
                        // downloading row pauses it.
                        circleProgressBar.setOnClickListener(v -> {
                            item.pause();
                            circleProgressBar.pause();
                        });

                    }

                    @Override
                    public void onError(DownloadTask task, HttpException e) {
                        //下载出错
                        Log.v("DownloadListener", "onError");
                    }

                    @Override
                    public void onFinish(DownloadTask task) {
                        //下载完成
                        if (circleProgressBar.getTag() != item) {
                            return;
                        }
                        circleProgressBar.bofang();
                        // formatShortFileSize was taken from getTotalLength at bind time, so a
                        // finished row shows only the total size.
                        tv_to_len.setText(formatShortFileSize);//下载完成 全部下载数据
                        Log.v("DownloadListener", "onFinish");
                    }

                    @Override
                    public void onDeleted(DownloadTask task) {
                        //删除下载
                        Log.v("DownloadListener", "onDeleted");
                    }

                    @Override
                    public void onPaused(DownloadTask task) {
                        //暂停下载
                        Log.v("DownloadListener", "onPaused");
                        if (circleProgressBar.getTag() != item) {
                            return;
                        }
                        circleProgressBar.pause();
                        // After a pause, a tap on the bar resumes the download and redraws the bar
                        // as downloading.
                        circleProgressBar.setOnClickListener(v -> {
                            item.start();
                            circleProgressBar.DownloadingCir();
                        });
                    }
                });
            }
        };
        rv_play_back.setAdapter(taskadapter);
        // Outside edit mode a row tap plays the lesson locally, passing the task's video and
        // signal download info. In edit mode the tap does nothing here, because selection goes
        // through the icon.
        taskadapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (!isEdit) {
                    // 在本地播放时，直接调用enterLocalPBRoom即可，将VideoDownloadInfo和SignalDownloadInfo传入
                    PBRoomUI.enterLocalPBRoom(context, owntasklist.get(position).getVideoDownloadInfo(), owntasklist.get(position).getSignalDownloadInfo(), null);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Deleting needs at least one selected task; the dialog title shows how many.
            case R.id.tv_det_all:        //删除选中任务
                if (downloadTaskMap.size() > 0) {
                    final mCommonDialog commonDialog = new mCommonDialog(context);
                    commonDialog.setMessage("此操作同时会删除已下载本地文件").setNegtive("取消").setPositive("删除").setTitle("确定删除" + downloadTaskMap.size() + "个任务").setSingle(false).setOnClickBottomListener(new mCommonDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            for (DownloadTask downloadTask : downloadTaskMap.values()) {
                                manager.deleteTask(downloadTask);
                            }
                            // All selection and list state is cleared and edit mode is left before
                            // initbjy reloads the remaining tasks into a fresh adapter. initbjy
                            // only appends, so without the clears downTasksplay and lessidlist
                            // would hold duplicates.
                            downloadTaskMap.clear();
                            isEdit = false;
                            tv_common_right.setText("编辑");
                            ll_bott_group.setVisibility(View.GONE);
                            downTasksplay.clear();
                            map.clear();
                            lessidlist.clear();
                            initbjy();
                            commonDialog.dismiss();
                        }

                        @Override
                        public void onNegtiveClick() {
                            commonDialog.dismiss();
                        }
                    }).show();
                } else {
                    UIHelper.ToastMessage(context, "请选择要删除的文件");
                }
                break;
            case R.id.tv_select_all:       //点击全选部分
                // map is rebuilt from lessidlist, so every listed lesson gets a flag in either
                // direction.
                map.clear();
                if (isSelectAll) {
                    tv_select_all.setText("全选");
                    isSelectAll = false;
                    downloadTaskMap.clear();
                    for (int i = 0; i < lessidlist.size(); i++) {
                        map.put(lessidlist.get(i), false);
                    }
                } else {
                    tv_select_all.setText("取消");
                    isSelectAll = true;
                    // Selecting all pairs lessidlist.get(i) with downTasksplay.get(i), which
                    // relies on initbjy filling both together. For example, two listed lessons
                    // give two entries in each map.
                    for (int i = 0; i < lessidlist.size(); i++) {
                        map.put(lessidlist.get(i), true);
                        downloadTaskMap.put(lessidlist.get(i), downTasksplay.get(i));
                    }
                }
                // The rebind redraws every selection icon from map.
                taskadapter.notifyDataSetChanged();
                break;
            case R.id.tv_common_right:        //切换编辑状态
                // Leaving edit mode keeps the current selections in map and downloadTaskMap; only
                // the views change.
                if (isEdit) {
                    isEdit = false;
                    tv_common_right.setText("编辑");
                    taskadapter.notifyDataSetChanged();
                    ll_bott_group.setVisibility(View.GONE);
                } else {
                    isEdit = true;
                    tv_common_right.setText("取消");
                    taskadapter.notifyDataSetChanged();
                    ll_bott_group.setVisibility(View.VISIBLE);

                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_back_dow_list;
    }
}
