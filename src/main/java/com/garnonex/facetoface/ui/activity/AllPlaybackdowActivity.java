/*
 * Shows the playback lessons of one class as a selectable list, lets the user pick some or all of
 * them, and queues a playback download for each pick. The lesson list and class details arrive in
 * the launching Intent. initData keeps only lessons whose playback tag is "1" and sets up the
 * shared download manager before the adapter is built, because row binding asks the manager for
 * its existing tasks. Selection lives in two maps, map and dowLesson, which row clicks, select-all
 * and rebinding keep in step. On download, each chosen lesson first fetches a playback signature
 * over the network; a task is then created and started.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baijiayun.constant.VideoDefinition;
import com.baijiayun.download.DownloadManager;
import com.baijiayun.download.DownloadTask;
import com.baijiayun.download.OnNetChangeListener;
import com.baijiayun.download.constant.DownloadType;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.LessonListBean;
import com.garnonex.facetoface.bean.PlayBackClassBean;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.CustomDownloadService;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;
import com.garnonex.facetoface.widget.CircleProgressBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AllPlaybackdowActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;//返回
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;//标题
    @BindView(R.id.tv_surplus)
    TextView tv_surplus;//剩余大小
    @BindView(R.id.pb_show)
    ProgressBar pb_show;//进度条
    @BindView(R.id.rv_class_a)
    RecyclerView rv_class_a;//直播回放
    @BindView(R.id.tv_select_all)
    TextView tv_select_all;//全选
    @BindView(R.id.tv_dow_all)
    TextView tv_dow_all;//下载

    private DownloadType downloadType = DownloadType.Playback;
    /**
     * 支持的清晰度
     */
    private List<VideoDefinition> definitionList = new ArrayList<>(
            Arrays.asList(VideoDefinition._720P,
                    VideoDefinition.SHD,
                    VideoDefinition.HD,
                    VideoDefinition.SD,
                    VideoDefinition._1080P)
    );
    /**
     * Each call to newPlaybackDownloadTask overwrites this, so it holds only the subscription from
     * the most recent lesson.
     */
    private Disposable playbackDisposable;//回放下载
    private DownloadManager manager;
    private Disposable videoDownloadDisposable;
    /**
     * Read from the launching Intent and written into every task's extra info JSON.
     */
    private String classid, classtitle, teachername, settype;
    /**
     * After a download request, holds the last task whose roomId matched the lesson.
     */
    private DownloadTask task = null;
    private List<LessonListBean> lessonListBeans;
    /**
     * True means the next press of the select-all button selects every lesson; false means it
     * clears them.
     */
    private Boolean isselectAll = true;
    /**
     * Selection state keyed by lesson id; initData puts false for each lesson that survives the
     * playback-tag filter, and the row binding expects an entry for every listed lesson.
     */
    private Map<String, Boolean> map;
    /**
     * When "2", the download file name becomes "特训营" and rows show getTitle instead of
     * getLesson_title.
     */
    private String flag;
    /**
     * Passed as the file name of every download task created here.
     */
    private String filename="主修课";
    /**
     * The selected lessons keyed by lesson id; the download button reads only this map.
     */
    private Map<String, LessonListBean> dowLesson;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_playbackdow;
    }

    @Override
    protected void initView() {
        iv_common_back.setOnClickListener(view -> finish());
        tv_common_title.setText("下载");
        rv_class_a.setLayoutManager(new LinearLayoutManager(context));
        tv_select_all.setOnClickListener(this);
        tv_dow_all.setOnClickListener(this);
        String sFree;
        // Label and bar are set only when external storage is mounted; otherwise they keep their
        // layout defaults.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File path = Environment.getExternalStorageDirectory();
            StatFs state = new StatFs(path.getPath());
            long blockSize = state.getBlockSize();
            long blockCount = state.getBlockCount();
            long availableBlocks = state.getAvailableBlocks();
            // Free bytes become GB by dividing by 1024 three times, e.g. 1,000,000 free blocks of
            // 4096 bytes is 4,096,000,000 bytes, shown as "剩余3.81GB".
            float free = (availableBlocks * blockSize);
            free = free / 1024 / 1024 / 1024;
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            sFree = decimalFormat.format(free);
            tv_surplus.setText("剩余" + sFree + "GB");
            // Bar units are KB; with 2,000,000 total blocks and 1,000,000 free at 4096 bytes, max
            // is 8,000,000 and progress 4,000,000, so the filled part shows free space, not used
            // space.
            pb_show.setMax((int) (blockCount * blockSize / 1024));
            pb_show.setProgress((int) ((availableBlocks * blockSize) / 1024));
        }

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        lessonListBeans = (List<LessonListBean>) intent.getSerializableExtra("data");
        classid = intent.getStringExtra("classid");
        classtitle = intent.getStringExtra("classtitle");
        teachername = intent.getStringExtra("teachername");
        settype = intent.getStringExtra("settype");
        flag = intent.getStringExtra("flag");

        // flag must be present in the Intent, since equals is called on it directly.
        if (flag.equals("2")) {
            filename = "特训营";
        }
        // The manager must exist before the adapter binds rows, because bindData calls
        // manager.getAllTasks.
        initbjy();
        map = new HashMap<>();
        dowLesson = new HashMap<>();
        if (lessonListBeans != null) {
            // Removing an element shifts the rest left, so a-- makes the next pass re-check the
            // same index; with tags "1","0","1" the third lesson moves to index 1 and is still
            // checked.
            for (int a = 0; a < lessonListBeans.size(); a++) {
                if (lessonListBeans.get(a).getPlaybacktag().equals("1")) {
                    map.put(lessonListBeans.get(a).getLessonid(), false);
                } else {
                    lessonListBeans.remove(a);
                    a--;
                }
            }
        } else {
            ToastUtils.showShort("当前暂无可下载视频");
            finish();
        }

        dowPlayBackAdaple(lessonListBeans);

    }

    private void dowPlayBackAdaple(List<LessonListBean> data) {
        BaseRecyclerAdapter baseRecyclerAdapter = new BaseRecyclerAdapter<LessonListBean>(context, data) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.classb_item_layout;

            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, LessonListBean item) {
                TextView tv_class_b_title = holder.getTextView(R.id.tv_class_b_title);
                LinearLayout ll_dow_group = (LinearLayout) holder.getView(R.id.ll_dow_group);
                ImageView iv_dow_select = holder.getImageView(R.id.iv_dow_select);
                CircleProgressBar circleProgressBar = (CircleProgressBar) holder.getView(R.id.circleProgressBar);
                if (flag.equals("2")) {
                    tv_class_b_title.setText(item.getTitle());
                } else {
                    tv_class_b_title.setText(item.getLesson_title());
                }
                iv_dow_select.setVisibility(View.VISIBLE);
                List<DownloadTask> list = manager.getAllTasks();
                Log.v("aaa", "下载任务数量:" + list.size());
                for (int a = 0; a < list.size(); a++) {
                    Log.v("aaa", "下载任务roomid:" + list.get(a).getVideoDownloadInfo().roomId);
                    Log.v("aaa", "此条目roomid:" + item.getOnline_interface());
                    if (item.getOnline_interface().equals(String.valueOf(list.get(a).getVideoDownloadInfo().roomId))) {
                        iv_dow_select.setVisibility(View.GONE);
                    }
                }
                //按选中状态显示打钩
                if (map.get(item.getLessonid())) {
                    iv_dow_select.setBackground(getResources().getDrawable(R.mipmap.icon_heselected));
                    // Binding also syncs dowLesson with map, so after every row is bound dowLesson
                    // holds exactly the bound lessons marked true.
                    dowLesson.put(item.getLessonid(), item);
                } else {
                    iv_dow_select.setBackground(getResources().getDrawable(R.drawable.dow_select_no));
                    dowLesson.remove(item.getLessonid());
                }

                ll_dow_group.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (map.get(item.getLessonid())) {
                            iv_dow_select.setBackground(getResources().getDrawable(R.drawable.dow_select_no));
                            map.put(item.getLessonid(), false);
                            dowLesson.remove(item.getLessonid());
                        } else {
                            iv_dow_select.setBackground(getResources().getDrawable(R.mipmap.icon_heselected));
                            map.put(item.getLessonid(), true);
                            dowLesson.put(item.getLessonid(), item);
                        }
                        Log.v("aaaa", "id--->" + item.getLessonid() + "  map--->" + map.get(item.getLessonid()));
                        // Rebinding every row reruns the sync above for all lessons.
                        notifyDataSetChanged();
                    }
                });

            }
        };
        rv_class_a.setAdapter(baseRecyclerAdapter);

    }

    private void initbjy() {
        // Settings apply to the shared manager returned here: files go to wmt_playback_downloaded
        // on external storage, and the definitions are passed in the list's order.
        manager = CustomDownloadService.getDownloadManager(getApplicationContext());
        //设置下载保存目录
        manager.setTargetFolder(Environment.getExternalStorageDirectory().getAbsolutePath() + "/wmt_playback_downloaded/");
        //设置视频清晰度
        manager.setPreferredDefinitionList(definitionList);
        // Loading saved download info before rows are bound lets getAllTasks report downloads from
        // earlier sessions.
        manager.loadDownloadInfo();//加载本地下载数据

        //注册网络变化的监听器，网络变化后会回调接口OnNetChangeListener
        manager.registerNetReceiver(new OnNetChangeListener() {
            @Override
            public void onWifi() {
            }

            @Override
            public void onMobile() {
                Toast.makeText(context, "当前使用手机流量", Toast.LENGTH_LONG).show();

            }

            @Override
            public void onDisConnect() {
                Toast.makeText(context, "网络断开，请检查网络", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNoAvailable() {
                Toast.makeText(context, "当前无可用网络", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_select_all://全选
                // The map is cleared and refilled for every lesson, and dowLesson is refilled to
                // match. The adapter is then recreated.
                map.clear();
                dowLesson.clear();
                // After this branch every lesson is true in map and present in dowLesson; the
                // button then offers "取消".
                if (isselectAll) {
                    for (int a = 0; a < lessonListBeans.size(); a++) {
                        map.put(lessonListBeans.get(a).getLessonid(), true);
                        dowLesson.put(lessonListBeans.get(a).getLessonid(), lessonListBeans.get(a));
                    }
                    dowPlayBackAdaple(lessonListBeans);
                    isselectAll = false;
                    tv_select_all.setText("取消");
                } else {
                    // dowLesson was cleared above and is not refilled here, so nothing stays
                    // selected.
                    for (int b = 0; b < lessonListBeans.size(); b++) {
                        map.put(lessonListBeans.get(b).getLessonid(), false);
                    }
                    isselectAll = true;
                    dowPlayBackAdaple(lessonListBeans);
                    tv_select_all.setText("全选");
                }
                break;
            case R.id.tv_dow_all://下载
                List<DownloadTask> list = manager.getAllTasks();
                if (dowLesson.size() > 0) {
                    // One signature request is sent per selected lesson, each independent of the
                    // others.
                    Iterator myiterator = dowLesson.values().iterator();
                    while (myiterator.hasNext()) {
                        LessonListBean value = (LessonListBean) myiterator.next();
                        //下载全部
                        getlivesign(context, filename, value.getOnline_interface(), value);
                    }
                    // The next screen opens and this activity finishes right after the requests
                    // are sent, without waiting for their replies.
                    IntentUtils.startActivity(context, AddDowActivity.class);
                    finish();
                } else {
                    UIHelper.ToastMessage(context, "请选择下载任务");
                }

                break;


        }
    }


    //获取回放签名后新建下载任务
    private void getlivesign(Context context, String filename, String roomid, LessonListBean lessonList) {
        // The lesson's online_interface is sent as room_id; the reply's "info" field is the
        // playback signature.
        String url = "https://api.learning.example/index.php/app/bjy/getlivesign?room_id=" + roomid;
        new BasePostjsonRequest(context, "url", url) {
            @Override
            protected void onSuccess(JSONObject data, Gson gson, int result) {
                try {
                    // roomid must be numeric for Long.parseLong; vid and bitrate are passed as -1
                    // and no adapter is given.
                    newPlaybackDownloadTask(filename, Long.parseLong(roomid), "" + data.getString("info"), -1, -1, null, lessonList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply without an "info" string lands here, so no task is created for that
                    // lesson.
                    ToastUtils.showShort("获取回放签名失败");
                }
            }

            @Override
            protected void returnStatusZeroS(String s) {
                super.returnStatusZeroS(s);
            }
        }.postjsonRequest();

    }

    /**
     * 新建直播回放下载任务
     *
     * @param fileName     文件名称
     * @param roomId       id
     * @param info         回放签名
     * @param vid          传 -1
     * @param bitrate      传 -1
     * @param adapter      未使用
     * @param lessonListBeans 课节信息
     */
    private void newPlaybackDownloadTask(String fileName, long roomId, String info, long vid, int bitrate, BaseRecyclerAdapter adapter, LessonListBean lessonListBeans) {
        // The class details plus this single lesson are serialized to JSON and stored as the
        // task's extra info, so each task carries its own class and lesson data.
        PlayBackClassBean playBackClassBean = new PlayBackClassBean();
        playBackClassBean.setClassid(classid);
        playBackClassBean.setClass_title(classtitle);
        playBackClassBean.setTeachername(teachername);
        playBackClassBean.setSettype(settype);
        playBackClassBean.setLessonList(lessonListBeans);
        Gson gson = new Gson();
        String extraInfo = gson.toJson(playBackClassBean);
        Log.v("aaa", "extraInfo---->" + extraInfo.toString());
        // The returned observable is subscribed on the main thread with no callbacks; the task
        // lookup below does not wait for it.
        playbackDisposable = manager.newPlaybackDownloadTask(fileName, roomId, vid, info, extraInfo, bitrate)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();

        List<DownloadTask> list = manager.getAllTasks();
        Log.v("aaa", "当前下载队列数量：" + list.size());
        // Every task whose roomId text equals the lesson's online_interface is started, and task
        // keeps the last one found.
        for (int a = 0; a < list.size(); a++) {
            if (String.valueOf(list.get(a).getVideoDownloadInfo().roomId).equals(lessonListBeans.getOnline_interface())) {
                Log.v("aaabjy", "roomid1" + list.get(a).getVideoDownloadInfo().roomId);
                Log.v("aaabjy", "roomid2" + lessonListBeans.getOnline_interface());
                task = list.get(a);
                task.start();
                Log.v("aaa", "开始下载");

            }

        }


    }

}
