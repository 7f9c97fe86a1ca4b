/*
 * Lists the signed-in user's downloaded course videos from two download stores and lets the user
 * switch between course categories on two tabs. getVideoData reads Polyv download records from
 * PolyvDBservice and shows them grouped by course name in rv_download. initbjy reads the
 * DownloadManager tasks and sorts them by videoName into 主修课, 特训营, 应用课, 拓展课 and 公开课 groups. Both
 * loaders drop any entry whose end_time has passed before it is shown, deleting it through its own
 * store. onClick changes which RecyclerView is visible and rebinds the matching adapter;
 * lessonMap, the two PlayBackClassBean lists, openindex and ll_no_data are shared and are
 * rewritten by whichever loader or adapter method ran last.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.download.util.PolyvDownloaderUtils;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.LessonListBean;
import com.garnonex.facetoface.bean.MyCourseBean;
import com.garnonex.facetoface.bean.MypublessonBean;
import com.garnonex.facetoface.bean.PlayBackClassBean;
import com.garnonex.facetoface.polyvsdk.PolyvDBservice;
import com.garnonex.facetoface.polyvsdk.PolyvDownloadInfo;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.CustomDownloadService;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * One onClick handles the two tab headers, the category rows inside both dropdowns and rl_r_gkk,
 * because initView registers the activity itself as their listener.
 */
public class MyDownloadActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MyDownloadActivity";
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rl_r_gkk)
    RelativeLayout rl_r_gkk;
    @BindView(R.id.rl_major_courses)
    RelativeLayout rl_major_courses;
    @BindView(R.id.rl_open_courses)
    RelativeLayout rl_open_courses;
    @BindView(R.id.rl_texun_courses)
    RelativeLayout rl_texun_courses;
    @BindView(R.id.rl_app_courses)
    RelativeLayout rl_app_courses;
    @BindView(R.id.rl_expand_courses)
    RelativeLayout rl_expand_courses;
    @BindView(R.id.rv_download)
    RecyclerView rv_download;
    @BindView(R.id.rv_gkk_download)
    RecyclerView rv_gkk_download;
    @BindView(R.id.rv_app_download)
    RecyclerView rv_app_download;
    @BindView(R.id.rv_tuoz_download)
    RecyclerView rv_tuoz_download;
    @BindView(R.id.rv_playbackdownload)
    RecyclerView rv_playbackdownload;
    /**
     * view__left_27a and view__r_27a work as selected-tab markers: onClick reads their visibility
     * to decide whether a tap on a tab header switches tabs or opens and closes that tab's
     * dropdown, so exactly one of them should be visible.
     */
    @BindView(R.id.view__left_27a)
    View view__left_27a;
    @BindView(R.id.view__r_27a)
    View view__r_27a;
    @BindView(R.id.ll_course_th_right)
    LinearLayout ll_course_th_right;
    @BindView(R.id.ll_course_th_left)
    LinearLayout ll_course_th_left;
    /**
     * tv_select_class_type and tv_select_open_type show the category currently chosen under the
     * left and right tab; onClick rewrites them whenever a category row is picked.
     */
    @BindView(R.id.tv_select_class_type)
    TextView tv_select_class_type;
    @BindView(R.id.tv_select_open_type)
    TextView tv_select_open_type;
    /**
     * ll_my_course_isshow and ll_my_open_isshow are the dropdown panels under the left and right
     * tab; opening one always closes the other, and iv_course_packup / iv_open_packup swap between
     * icon_show and icon_packup to match.
     */
    @BindView(R.id.ll_my_course_isshow)
    LinearLayout ll_my_course_isshow;
    @BindView(R.id.ll_my_open_isshow)
    LinearLayout ll_my_open_isshow;
    @BindView(R.id.tv_major_courses)
    TextView tv_major_courses;
    @BindView(R.id.iv_major_courses)
    ImageView iv_major_courses;
    @BindView(R.id.iv_course_packup)
    ImageView iv_course_packup;
    @BindView(R.id.tv_open_courses)
    TextView tv_open_courses;
    @BindView(R.id.iv_open_courses)
    ImageView iv_open_courses;
    @BindView(R.id.iv_open_packup)
    ImageView iv_open_packup;
    @BindView(R.id.tv_texun_courses)
    TextView tv_texun_courses;
    @BindView(R.id.iv_texun_courses)
    ImageView iv_texun_courses;
    @BindView(R.id.tv_app_courses)
    TextView tv_app_courses;
    @BindView(R.id.iv_app_courses)
    ImageView iv_app_courses;
    @BindView(R.id.tv_expand_courses)
    TextView tv_expand_courses;
    @BindView(R.id.iv_expand_courses)
    ImageView iv_expand_courses;
    /**
     * ll_no_data is a single empty-state view shared by every list; each adapter method sets it
     * only from its own list, so whichever of them ran last decides whether it is showing.
     */
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    /**
     * cnames collects the course name of every unexpired Polyv record for the current user, one
     * entry per record, so a name can repeat. cnamess is rebuilt from it through Utils.method and
     * is the list that rv_download actually shows.
     */
    private ArrayList<String> cnames = new ArrayList<>();
    private ArrayList<String> cnamess = new ArrayList<>();
    /**
     * Holds the task list most recently fetched by onClick before it is passed to gkkAdaple,
     * appAdaple or tuozAdaple.
     */
    private List<DownloadTask> downloadTasks;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_download;
    }

    @Override
    protected void initData() {
        // uid must be read before getVideoData runs, because each Polyv record is matched against
        // it; while uid is still 0 no record would match and the list would come out empty.
        uid = SPUtils.getUid(context);
        // getVideoData runs inside this log call, so removing the line would also skip loading the
        // Polyv records and binding rv_download. The number logged is the count of stored records
        // before pruning, including other users' records.
        Log.v("hhh", "videoDataSize:" + getVideoData());
        // playBackClassBeans is only filled by initbjy, so this check and the one below depend on
        // initbjy having run first; otherwise both lists are empty and the empty state is shown.
        Log.v("hhh", "playBackClassBeans:" + playBackClassBeans.size());
        Log.v("hhh", "playBacktexun:" + playBacktexun.size());
        // The empty state appears only when both the Polyv course names and the 主修课 classes are
        // empty. For example, 0 names and 2 classes keep both lists visible, even though
        // rv_download then has no rows.
        if (cnamess.size() == 0&&playBackClassBeans.size()==0) {
            rv_download.setVisibility(View.GONE);
            rv_playbackdownload.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        } else {
            rv_download.setVisibility(View.VISIBLE);
            rv_playbackdownload.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
        }
    }

    /**
     * The user id read from SPUtils; records are matched by comparing it as text (uid + "")
     * against each record's uid string.
     */
    int uid;

    private int getVideoData() {
        // Reads every stored Polyv record, keeps those for the current user whose end_time has not
        // passed, deletes the expired ones, and binds the surviving course names to rv_download
        // through majorAdaple.
        PolyvDBservice polyvDBservice = new PolyvDBservice(this);
        cnames.clear();
        // cnamess is replaced with a fresh list, not cleared, so when no record survives
        // majorAdaple gets an empty list rather than the names from an earlier call.
        cnamess = new ArrayList<>();
        LinkedList<PolyvDownloadInfo> downLoadFiles = polyvDBservice.getDownloadFiles();
        // With no stored records the loop is skipped, and majorAdaple still binds the empty list
        // from above.
        if (downLoadFiles.size() != 0) {
            for (PolyvDownloadInfo downloadInfo : downLoadFiles) {
                // Records belonging to any other uid are skipped entirely, neither shown nor
                // deleted.
                if (downloadInfo.getUid().equals(uid + "")) {
                    // color starts at 1, so a record with an empty end_time counts as not expired
                    // and is always kept.
                    int color = 1;
                    String end_time = downloadInfo.getEnd_time();
                    if (!TextUtils.isEmpty(end_time)) {
                        int nowTime = com.garnonex.facetoface.utils.CompareDate.getNowTime();
                        try {
                            int exptime = Integer.parseInt(end_time);
                            // The difference is in the units that getNowTime returns. Example:
                            // end_time "5000" with nowTime 4000 gives 1000 and the record is kept;
                            // with nowTime 5000 it gives 0 and the record is still kept, since
                            // only a negative value counts as expired.
                            color = exptime - nowTime;
                        } catch (Exception e) {
                            // This fallback handles an end_time that is not an integer, such as a
                            // date string. dataToTime converts it, and the long result is compared
                            // as it is, so that a date after 2038 does not wrap round to expired.
                            color = Long.compare(com.garnonex.facetoface.utils.CompareDate.dataToTime(end_time), nowTime);
                        }
                    }
                    // For an expired record, the database row, the Polyv downloader state for its
                    // vid and bitrate, and the downloaded video for that vid are each removed, so
                    // nothing for it is left behind.
                    if (color < 0) {
                        polyvDBservice.deleteDownloadFile(downloadInfo);
                        PolyvDownloaderManager.clearPolyvDownload(downloadInfo.getVid(), downloadInfo.getBitrate());
                        PolyvDownloaderUtils.deleteVideo(downloadInfo.getVid());
                    } else {
                        String cname = downloadInfo.getCname();

                        // Records with an empty course name are kept on disk but add no row to the
                        // list.
                        if (!TextUtils.isEmpty(cname)) {
                            cnames.add(cname);
                        }
                        // cnamess is recomputed from the whole cnames list each time a record is
                        // kept, so its value after the loop, built from every kept name, is the
                        // one that gets displayed.
                        cnamess = Utils.method(cnames);
                    }
                }
            }
        }
        // The adapter is bound on every call, so with no rows rv_download is left empty.
        majorAdaple(polyvDBservice, cnamess);
        // The count covers every record fetched at the start, including other users' records and
        // any just deleted, so it does not match the number of rows shown.
        return downLoadFiles.size();
    }


    @Override
    protected void initView() {
        // Sets the page title, wires the back arrow and all tab and category clicks, gives every
        // RecyclerView a vertical LinearLayoutManager, and loads the DownloadManager tasks.
        tv_common_title.setText("我的下载");
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // All of these views are routed to this activity's onClick, which tells them apart by view
        // id.
        ll_course_th_right.setOnClickListener(this);
        ll_course_th_left.setOnClickListener(this);
        rl_r_gkk.setOnClickListener(this);
        rl_major_courses.setOnClickListener(this);
        rl_open_courses.setOnClickListener(this);
        rl_texun_courses.setOnClickListener(this);
        rl_app_courses.setOnClickListener(this);
        rl_expand_courses.setOnClickListener(this);
        // Each RecyclerView needs its layout manager in place before it can lay out the adapters
        // that initbjy and later onClick attach.
        rv_download.setLayoutManager(new LinearLayoutManager(context));
        rv_playbackdownload.setLayoutManager(new LinearLayoutManager(context));
        rv_gkk_download.setLayoutManager(new LinearLayoutManager(context));
        rv_app_download.setLayoutManager(new LinearLayoutManager(context));
        rv_tuoz_download.setLayoutManager(new LinearLayoutManager(context));
        // initbjy runs last because it binds rv_playbackdownload and changes visibilities of views
        // that are only ready once the lines above have run; it also sets manager, which onClick
        // relies on.
        initbjy();
    }

    /**
     * The shared DownloadManager from CustomDownloadService. It is assigned in initbjy and then
     * used by onClick and by every long-click delete, so those paths assume initbjy has already
     * run.
     */
    private DownloadManager manager;
    /**
     * Preference order handed to the DownloadManager: 720P first, then SHD, HD and SD, with 1080P
     * last.
     */
    private List<VideoDefinition> definitionList = new ArrayList<>(Arrays.asList(
            VideoDefinition._720P,
            VideoDefinition.SHD,
            VideoDefinition.HD,
            VideoDefinition.SD,
            VideoDefinition._1080P
    ));
    /**
     * Holds whichever lesson list initbjy created most recently for a new classid; rows read their
     * counts from lessonMap, not from this field.
     */
    List<LessonListBean> lessonListBeans;
    /**
     * Maps classid to the lessons downloaded for that class. Classes from both 主修课 and 特训营 share
     * this one map, and playBackAdaple reads the size of each entry as its row's download count.
     */
    private Map<String, List<LessonListBean>> lessonMap = new HashMap<>();
    /**
     * One entry per distinct 主修课 classid, holding the first task's bean for that class;
     * playBackAdaple lists these in rv_playbackdownload.
     */
    List<PlayBackClassBean> playBackClassBeans = new ArrayList<>();
    /**
     * Same as playBackClassBeans but for 特训营 tasks; shown when the right tab is on 特训营.
     */
    List<PlayBackClassBean> playBacktexun = new ArrayList<>();
    private void initbjy() {
        // The three collections are emptied first because the long-click delete handlers call
        // initbjy again; without this, every reload would add duplicate classes and inflate the
        // lesson counts.
        lessonMap.clear();
        playBackClassBeans.clear();
        playBacktexun.clear();
        manager = CustomDownloadService.getDownloadManager(getApplicationContext());
        // Downloads are stored in a wmt_playback_downloaded folder at the root of external
        // storage.
        manager
                .setTargetFolder(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/wmt_playback_downloaded/");
        manager.setPreferredDefinitionList(definitionList);
        // The saved task information must be loaded before getAllTasks, otherwise the task list
        // would not reflect what is on disk.
        manager.loadDownloadInfo(true);
        List<DownloadTask> allTasks = manager.getAllTasks();
        Log.v("aaa", "当前下载任务队列" + allTasks.size());
        if (allTasks.size() > 0) {
            // Each task is routed by the category string in videoName. Expired tasks are deleted
            // and removed from allTasks, and the loop index is stepped back so the task that
            // shifts into slot i is not skipped.
            for (int i=0;i< allTasks.size();i++){
                // 公开课 tasks get no expiry check and no grouping in this method.
                if (allTasks.get(i).getVideoDownloadInfo().videoName.equals("公开课")){
                    // 公开课 tasks are listed by gkkAdaple
                }else if (allTasks.get(i).getVideoDownloadInfo().videoName.equals("主修课")){
                    Gson gson = new Gson();
                    // extraInfo has to be non-null here, because the log call dereferences it
                    // before the JSON is parsed into a PlayBackClassBean.
                    Log.v("aaa", "查到主修课:" + allTasks.get(i).getVideoDownloadInfo().extraInfo.toString());
                    PlayBackClassBean playBackClassBean = gson.fromJson(allTasks.get(i).getVideoDownloadInfo().extraInfo, PlayBackClassBean.class);
                    String end_time = playBackClassBean.getEnd_time();
                    // Starts at 1 so a task with no end_time is treated as unexpired; the same
                    // parse-then-compare rule as in getVideoData decides expiry.
                    int i1 =1;
                    if (!TextUtils.isEmpty(end_time)) {
                         int   nowTime = com.garnonex.facetoface.utils.CompareDate.getNowTime();
                        try {
                            int exptime = Integer.parseInt(end_time);
                            i1 = exptime - nowTime;
                        } catch (Exception e) {
                            i1 = Long.compare(com.garnonex.facetoface.utils.CompareDate.dataToTime(end_time), nowTime);
                        }
                    }
                    // An expired task is deleted from the DownloadManager and dropped from
                    // allTasks, so it never reaches lessonMap or the class list.
                    if (i1 < 0) {
                        manager.deleteTask(allTasks.get(i));
                        // Decrementing i after the removal makes the next iteration look at the
                        // same slot again. For example, removing index 2 of 5 moves the old index
                        // 3 into slot 2, and that task is checked next.
                        allTasks.remove(i--);
                    }else{
                        // Tasks for a class that is already in lessonMap only add their lesson to
                        // its list. Three tasks sharing classid "A" therefore give one row with a
                        // count of 3.
                        if (lessonMap.containsKey(playBackClassBean.getClassid())) {
                            List<LessonListBean> lessonListBeans = lessonMap.get(playBackClassBean.getClassid());
                            lessonListBeans.add(playBackClassBean.getLessonList());
                            lessonMap.put(playBackClassBean.getClassid(), lessonListBeans);
                        } else {
                            lessonListBeans = new ArrayList<>();
                            lessonListBeans.add(playBackClassBean.getLessonList());
                            // Only the first task seen for a classid adds a bean to the list, so
                            // that task's class title is the one shown on the row.
                            playBackClassBeans.add(playBackClassBean);
                            lessonMap.put(playBackClassBean.getClassid(), lessonListBeans);
                        }
                    }
                }else if (allTasks.get(i).getVideoDownloadInfo().videoName.equals("特训营")){
                    Gson gson = new Gson();
                    Log.v("aaa", "查到特训营:" + allTasks.get(i).getVideoDownloadInfo().extraInfo.toString());
                    PlayBackClassBean playBackClassBean = gson.fromJson(allTasks.get(i).getVideoDownloadInfo().extraInfo, PlayBackClassBean.class);
                    String end_time = playBackClassBean.getEnd_time();
                    int i2 =1;
                    if (!TextUtils.isEmpty(end_time)) {
                        int   nowTime = com.garnonex.facetoface.utils.CompareDate.getNowTime();
                        try {
                            int exptime = Integer.parseInt(end_time);
                            i2 = exptime - nowTime;
                        } catch (Exception e) {
                            i2 = Long.compare(com.garnonex.facetoface.utils.CompareDate.dataToTime(end_time), nowTime);
                        }
                    }
                    if (i2 < 0) {
                        manager.deleteTask(allTasks.get(i));
                        allTasks.remove(i--);
                    }else{
                        if (lessonMap.containsKey(playBackClassBean.getClassid())) {
                            List<LessonListBean> lessonListBeans = lessonMap.get(playBackClassBean.getClassid());
                            lessonListBeans.add(playBackClassBean.getLessonList());
                            lessonMap.put(playBackClassBean.getClassid(), lessonListBeans);
                        } else {
                            lessonListBeans = new ArrayList<>();
                            lessonListBeans.add(playBackClassBean.getLessonList());
                            playBacktexun.add(playBackClassBean);
                            lessonMap.put(playBackClassBean.getClassid(), lessonListBeans);
                        }
                    }
                }else if (allTasks.get(i).getVideoDownloadInfo().videoName.equals("应用课")){
                    Gson gson = new Gson();
                    Log.v("aaa", "查到应用课:" + allTasks.get(i).getVideoDownloadInfo().extraInfo.toString());
                    MyCourseBean myappcourseBean = gson.fromJson(allTasks.get(i).getVideoDownloadInfo().extraInfo, MyCourseBean.class);
                    String end_time = myappcourseBean.getEnd_time();

                    int i3 =1;
                    if (!TextUtils.isEmpty(end_time)) {
                        int   nowTime = com.garnonex.facetoface.utils.CompareDate.getNowTime();
                        try {
                            int exptime = Integer.parseInt(end_time);
                            i3 = exptime - nowTime;
                        } catch (Exception e) {
                            i3 = Long.compare(com.garnonex.facetoface.utils.CompareDate.dataToTime(end_time), nowTime);
                        }
                    }
                    if (i3 < 0) {
                        manager.deleteTask(allTasks.get(i));
                        allTasks.remove(i--);
                    }
                }else if(allTasks.get(i).getVideoDownloadInfo().videoName.equals("拓展课")){
                    Gson gson = new Gson();
                    Log.v("aaa", "查到应用课:" + allTasks.get(i).getVideoDownloadInfo().extraInfo.toString());
                    MyCourseBean myappcourseBean = gson.fromJson(allTasks.get(i).getVideoDownloadInfo().extraInfo, MyCourseBean.class);
                    String end_time = myappcourseBean.getEnd_time();

                    int rv =1;
                    if (!TextUtils.isEmpty(end_time)) {
                        int   nowTime = com.garnonex.facetoface.utils.CompareDate.getNowTime();
                        try {
                            int exptime = Integer.parseInt(end_time);
                            rv = exptime - nowTime;
                        } catch (Exception e) {
                            rv = Long.compare(com.garnonex.facetoface.utils.CompareDate.dataToTime(end_time), nowTime);
                        }
                    }
                    if (rv < 0) {
                        manager.deleteTask(allTasks.get(i));
                        allTasks.remove(i--);
                    }
                }
            }
        } else {
            // With no tasks at all, the 公开课 list is hidden.
            rv_gkk_download.setVisibility(View.GONE);

        }

        // Runs on every call, so rv_playbackdownload and ll_no_data are always reset from the 主修课
        // list even when another category is on screen; the long-click handlers hide
        // rv_playbackdownload again for that reason.
        playBackAdaple(playBackClassBeans);

    }

    private void majorAdaple(PolyvDBservice polyvDBservice, ArrayList<String> cnamess) {

        // Binds one row per course name in cnamess. Each row's count comes from a fresh
        // PolyvDBservice query for that name, not from the records read in getVideoData.
        BaseRecyclerAdapter<String> majorAdapter = new BaseRecyclerAdapter<String>(context, cnamess) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, String item) {
                TextView course_name_tv = holder.getTextView(R.id.tv_study_class_name);
                TextView course_type_tv = holder.getTextView(R.id.tv_item_bottom_end_time);
                ImageView iv_type_bg = holder.getImageView(R.id.iv_type_bg);
                iv_type_bg.setVisibility(View.GONE);

                course_name_tv.setText(item);
                // The count is re-queried on every bind, so it reflects records as they are when
                // the row is drawn.
                course_type_tv.setText("已下载" + polyvDBservice.getDownLoadFilesWithCname(item).size());
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.mydown_wan_item;
            }
        };
        rv_download.setAdapter(majorAdapter);
        majorAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(context, DownloadCentreActivity.class);
                // The click reads from the cnamess list passed in, which is the same list the
                // adapter draws, so positions line up with the rows.
                intent.putExtra("cname", cnamess.get(position));
                context.startActivity(intent);
            }
        });

    }

    private void playBackAdaple(List<PlayBackClassBean> playBackClass) {
        // Shows the list and hides the empty state only when there is at least one class,
        // overriding whatever an earlier adapter method set on ll_no_data.
        if (playBackClass.size() > 0) {
            ll_no_data.setVisibility(View.GONE);
            rv_playbackdownload.setVisibility(View.VISIBLE);
        } else {
            rv_playbackdownload.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        }
        BaseRecyclerAdapter<PlayBackClassBean> playBackClassBeanBaseRecyclerAdapter = new BaseRecyclerAdapter<PlayBackClassBean>(context, playBackClass) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, PlayBackClassBean item) {
                TextView course_name_tv = holder.getTextView(R.id.tv_study_class_name);
                TextView course_type_tv = holder.getTextView(R.id.tv_item_bottom_end_time);
                ImageView iv_type_bg = holder.getImageView(R.id.iv_type_bg);
                iv_type_bg.setVisibility(View.GONE);

                course_name_tv.setText(item.getClass_title());
                // The count is the number of lessons grouped under this class's classid in
                // lessonMap; a class with lessons from three tasks shows "已下载3".
                course_type_tv.setText("已下载" + lessonMap.get(item.getClassid()).size());


            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.mydown_wan_item;
            }
        };
        rv_playbackdownload.setAdapter(playBackClassBeanBaseRecyclerAdapter);
        playBackClassBeanBaseRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Opens PlayBackDowListActivity for the tapped class, passing its title and
                // classid.
                Intent intent = new Intent();
                intent.putExtra("title", playBackClass.get(position).getClass_title());
                intent.putExtra("classid", playBackClass.get(position).getClassid());
                intent.setClass(context, PlayBackDowListActivity.class);
                startActivity(intent);
            }
        });
    }

    // 拓展课
    private void tuozAdaple(List<DownloadTask> downloadTasks) {
         // Builds the 拓展课 list by picking the tasks whose videoName is 拓展课 out of the given list,
         // then binds rv_tuoz_download with per-row progress, play, detail and long-press delete
         // actions.
         List<DownloadTask> tuozlist = new ArrayList<>();
         tuozlist.clear();
        for (int i=0;i<downloadTasks.size();i++) {
            if (downloadTasks.get(i).getVideoDownloadInfo().videoName.equals("拓展课")) {
                tuozlist.add(downloadTasks.get(i));
            }
        }
        // Sets the empty state from this list alone, replacing whatever the previous adapter
        // method left on ll_no_data.
        if (tuozlist.size()>0){
            ll_no_data.setVisibility(View.GONE);
            rv_tuoz_download.setVisibility(View.VISIBLE);
        }else {
            ll_no_data.setVisibility(View.VISIBLE);
            rv_tuoz_download.setVisibility(View.GONE);
        }
        BaseRecyclerAdapter<DownloadTask> downloadTaskBaseRecyclerAdapter = new BaseRecyclerAdapter<DownloadTask>(context, tuozlist) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, DownloadTask item) {
                Gson gson = new Gson();
                // Each row rebuilds its MyCourseBean from the task's extraInfo JSON for the title
                // and teacher picture.
                MyCourseBean myCourseBean = gson.fromJson(item.getVideoDownloadInfo().extraInfo, MyCourseBean.class);
                ImageView iv_lesson_teacher_pic = holder.getImageView(R.id.iv_lesson_teacher_picture);
                TextView tv_lesson_title = holder.getTextView(R.id.tv_lesson_title);
                TextView tv_totalLength = holder.getTextView(R.id.tv_totalLength);
                TextView tv_live_status = holder.getTextView(R.id.tv_live_status);
                Log.v("aaa", "--->" + item.getVideoDownloadInfo().targetName);
                tv_lesson_title.setText(myCourseBean.getClass_title());
                // totalLength is formatted once at bind time and reused by onFinish below, so a
                // finished row shows the size known when it was bound.
                String totalLength = Formatter.formatFileSize(context, item.getTotalLength());
                tv_totalLength.setText(totalLength);
                // The task is stored as the view's tag so the progress callback can tell whether
                // this recycled row still shows the same task.
                tv_totalLength.setTag(item);
                Utils.loadRoundLocalImage(context,myCourseBean.getTeacher_picture(), R.mipmap.icon_tec_pic,R.mipmap.icon_tec_pic, iv_lesson_teacher_pic);
                tv_live_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The play button opens the task's downloaded video and signal data in the
                        // local playback room.
                        PBRoomUI.enterLocalPBRoom(context, item.getVideoDownloadInfo(), item.getSignalDownloadInfo(), null);
                    }
                });
                // A New or paused task is started whenever its row is bound, so scrolling a row
                // into view resumes its download. An Error task shows a toast each time it is
                // bound.
                switch (item.getTaskStatus()) {
                    case Error:
                        ToastUtils.showShort("出错");
                        Log.v("aaabjy", "TaskStatus:" + "--->" + "出错");
                        break;
                    case New:
                        Log.v("aaabjy", "TaskStatus:" + "--->" + "下载");
                        item.start();
                        break;

                    case Pause:
                        Log.v("aaabjy", "TaskStatus:" + "--->" + "暂停");
                        item.start();
                        break;
                    case Finish:
                        Log.v("aaabjy", "TaskStatus:" + "--->" + "完成");
                        break;
                    case Downloading:
                        Log.v("aaabjy", "TaskStatus:" + "--->" + "下载中");
                        break;
                }
                item.setDownloadListener(new DownloadListener() {
                    @Override
                    public void onProgress(DownloadTask task) {
                        // When the row has since been rebound to another task, the tag no longer
                        // matches and the update is dropped, so the row never shows another task's
                        // numbers.
                        if (tv_totalLength.getTag() != item) {
                            return;
                        }
                        String downloadedLength = Formatter.formatFileSize(context, item.getDownloadedLength());
                        String totalLength = Formatter.formatFileSize(context, item.getTotalLength());
                        // Progress is shown as downloaded size over total size, both formatted by
                        // Formatter.formatFileSize.
                        tv_totalLength.setText(downloadedLength + "/" + totalLength);
                        Log.v("DownloadListener", "onProgress");
                    }

                    @Override
                    public void onError(DownloadTask task, HttpException e) {

                        Log.v("DownloadListener", "onError");
                    }

                    @Override
                    public void onPaused(DownloadTask task) {

                        Log.v("DownloadListener", "onPaused");
                    }

                    @Override
                    public void onStarted(DownloadTask task) {

                        Log.v("DownloadListener", "onStarted");
                    }

                    @Override
                    public void onFinish(DownloadTask task) {

                        // On finish the row goes back to showing just the total size, without the
                        // downloaded/total pair.
                        tv_totalLength.setText(totalLength);
                        Log.v("DownloadListener", "onFinish");
                    }

                    @Override
                    public void onDeleted(DownloadTask task) {

                        Log.v("DownloadListener", "onDeleted");
                    }
                });
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.dow_gkk_item_layout;
            }
        };
        rv_tuoz_download.setAdapter(downloadTaskBaseRecyclerAdapter);
        downloadTaskBaseRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {

                // The status switch only logs (plus a toast on Error); the click always goes on to
                // open the detail screen whatever the status.
                switch (tuozlist.get(position).getTaskStatus()) {
                    case Error:
                        ToastUtils.showShort("出错");
                        Log.v("aaabjy", "TaskStatus:" + "--->" + "出错");
                        break;
                    case New:
                        Log.v("aaabjy", "TaskStatus:" + "--->" + "下载");
                        break;

                    case Pause:
                        Log.v("aaabjy", "TaskStatus:" + "--->" + "暂停");
                        break;
                    case Finish:
                        Log.v("aaabjy", "TaskStatus:" + "--->" + "完成");
                        break;
                    case Downloading:
                        Log.v("aaabjy", "TaskStatus:" + "--->" + "下载中");
                        break;
                }
                Intent intent = new Intent();
                // The room id is passed as a string, and dowDetActivity is opened for it.
                intent.putExtra("roomid", String.valueOf(tuozlist.get(position).getVideoDownloadInfo().roomId));
                intent.setClass(context, dowDetActivity.class);
                startActivity(intent);
            }
        });
        downloadTaskBaseRecyclerAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View itemView, int position) {
                // A long press deletes the task and then reloads every DownloadManager-based list.
                manager.deleteTask(tuozlist.get(position));
                // initbjy rebuilds the grouped classes and prunes expired tasks, but it also calls
                // playBackAdaple, which can make rv_playbackdownload visible.
                initbjy();
                // Hidden again because the 拓展课 list is the one on screen.
                rv_playbackdownload.setVisibility(View.GONE);
                // This list is rebuilt from the manager's current tasks, and running it last lets
                // it set ll_no_data from the 拓展课 list.
                tuozAdaple(manager.getAllTasks());
            }
        });
    }

    // 应用课adaple
    private void appAdaple(List<DownloadTask> downloadTasks) {
         // Same as tuozAdaple, but keeps only tasks whose videoName is 应用课 and binds them to
         // rv_app_download.
         List<DownloadTask> applist = new ArrayList<>();
         applist.clear();
        for (int i=0;i<downloadTasks.size();i++) {
            if (downloadTasks.get(i).getVideoDownloadInfo().videoName.equals("应用课")) {
                applist.add(downloadTasks.get(i));
            }
        }
        // Sets the empty state from the 应用课 list alone.
        if (applist.size()>0){
            ll_no_data.setVisibility(View.GONE);
            rv_app_download.setVisibility(View.VISIBLE);
        }else {
            ll_no_data.setVisibility(View.VISIBLE);
            rv_app_download.setVisibility(View.GONE);
        }
        BaseRecyclerAdapter<DownloadTask> downloadTaskBaseRecyclerAdapter = new BaseRecyclerAdapter<DownloadTask>(context, applist) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, DownloadTask item) {
                Gson gson = new Gson();
                MyCourseBean myCourseBean = gson.fromJson(item.getVideoDownloadInfo().extraInfo, MyCourseBean.class);
                ImageView iv_lesson_teacher_pic = holder.getImageView(R.id.iv_lesson_teacher_picture);
                TextView tv_lesson_title = holder.getTextView(R.id.tv_lesson_title);
                TextView tv_totalLength = holder.getTextView(R.id.tv_totalLength);
                TextView tv_live_status = holder.getTextView(R.id.tv_live_status);
                Log.v("aaa", "--->" + item.getVideoDownloadInfo().targetName);
                tv_lesson_title.setText(myCourseBean.getClass_title());
                String totalLength = Formatter.formatFileSize(context, item.getTotalLength());
                tv_totalLength.setText(totalLength);
                tv_totalLength.setTag(item);
                Utils.loadRoundLocalImage(context,myCourseBean.getTeacher_picture(), R.mipmap.icon_tec_pic,R.mipmap.icon_tec_pic, iv_lesson_teacher_pic);
                tv_live_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PBRoomUI.enterLocalPBRoom(context, item.getVideoDownloadInfo(), item.getSignalDownloadInfo(), null);
                    }
                });
                // As in the 拓展课 list, binding a New or paused row starts its download.
                switch (item.getTaskStatus()) {
                    case Error:
                        ToastUtils.showShort("出错");
                        Log.v("aaabjy", "TaskStatus:" + "--->" + "出错");
                        break;
                    case New:
                        Log.v("aaabjy", "TaskStatus:" + "--->" + "下载");
                        item.start();
                        break;

                    case Pause:
                        Log.v("aaabjy", "TaskStatus:" + "--->" + "暂停");
                        item.start();
                        break;
                    case Finish:
                        Log.v("aaabjy", "TaskStatus:" + "--->" + "完成");
                        break;
                    case Downloading:
                        Log.v("aaabjy", "TaskStatus:" + "--->" + "下载中");
                        break;
                }
                item.setDownloadListener(new DownloadListener() {
                    @Override
                    public void onProgress(DownloadTask task) {
                        // The tag check drops progress meant for a task this recycled row no
                        // longer shows.
                        if (tv_totalLength.getTag() != item) {
                            return;
                        }
                        String downloadedLength = Formatter.formatFileSize(context, item.getDownloadedLength());
                        String totalLength = Formatter.formatFileSize(context, item.getTotalLength());
                        tv_totalLength.setText(downloadedLength + "/" + totalLength);
                        Log.v("DownloadListener", "onProgress");
                    }

                    @Override
                    public void onError(DownloadTask task, HttpException e) {

                        Log.v("DownloadListener", "onError");
                    }

                    @Override
                    public void onPaused(DownloadTask task) {

                        Log.v("DownloadListener", "onPaused");
                    }

                    @Override
                    public void onStarted(DownloadTask task) {

                        Log.v("DownloadListener", "onStarted");
                    }

                    @Override
                    public void onFinish(DownloadTask task) {

                        tv_totalLength.setText(totalLength);
                        Log.v("DownloadListener", "onFinish");
                    }

                    @Override
                    public void onDeleted(DownloadTask task) {

                        Log.v("DownloadListener", "onDeleted");
                    }
                });
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.dow_gkk_item_layout;
            }
        };
        rv_app_download.setAdapter(downloadTaskBaseRecyclerAdapter);
        downloadTaskBaseRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {

                switch (applist.get(position).getTaskStatus()) {
                    case Error:
                        ToastUtils.showShort("出错");
                        Log.v("aaabjy", "TaskStatus:" + "--->" + "出错");
                        break;
                    case New:
                        Log.v("aaabjy", "TaskStatus:" + "--->" + "下载");
                        break;

                    case Pause:
                        Log.v("aaabjy", "TaskStatus:" + "--->" + "暂停");
                        break;
                    case Finish:
                        Log.v("aaabjy", "TaskStatus:" + "--->" + "完成");
                        break;
                    case Downloading:
                        Log.v("aaabjy", "TaskStatus:" + "--->" + "下载中");
                        break;
                }
                Intent intent = new Intent();
                intent.putExtra("roomid", String.valueOf(applist.get(position).getVideoDownloadInfo().roomId));
                intent.setClass(context, dowDetActivity.class);
                startActivity(intent);
            }
        });
        downloadTaskBaseRecyclerAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View itemView, int position) {
                // Deletes the task, rebuilds the grouped data, hides the playback list that
                // initbjy may have shown, and rebinds this 应用课 list last so it decides ll_no_data.
                manager.deleteTask(applist.get(position));
                initbjy();
                rv_playbackdownload.setVisibility(View.GONE);
                appAdaple(manager.getAllTasks());
            }
        });
    }

    // 公开课adaple
    private void gkkAdaple(List<DownloadTask> downloadTasks) {

        // Keeps only tasks whose videoName is 公开课 and binds them to rv_gkk_download. These rows
        // parse extraInfo as MypublessonBean, whose playbacktag picks how the video is played.
        List<DownloadTask> gkklist = new ArrayList<>();
          gkklist.clear();
        for (int i=0;i<downloadTasks.size();i++) {
            if (downloadTasks.get(i).getVideoDownloadInfo().videoName.equals("公开课")) {
                gkklist.add(downloadTasks.get(i));
            }
        }
        // Sets the empty state from the 公开课 list alone.
        if (gkklist.size()>0){
            ll_no_data.setVisibility(View.GONE);
            rv_gkk_download.setVisibility(View.VISIBLE);
        }else {
            ll_no_data.setVisibility(View.VISIBLE);
            rv_gkk_download.setVisibility(View.GONE);
        }
        BaseRecyclerAdapter<DownloadTask> downloadTaskBaseRecyclerAdapter = new BaseRecyclerAdapter<DownloadTask>(context, gkklist) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, DownloadTask item) {
                Gson gson = new Gson();
                MypublessonBean mypublessonBean = gson.fromJson(item.getVideoDownloadInfo().extraInfo, MypublessonBean.class);
                ImageView iv_lesson_teacher_pic = holder.getImageView(R.id.iv_lesson_teacher_picture);
                TextView tv_lesson_title = holder.getTextView(R.id.tv_lesson_title);
                TextView tv_totalLength = holder.getTextView(R.id.tv_totalLength);
                TextView tv_live_status = holder.getTextView(R.id.tv_live_status);
                Log.v("aaa", "--->" + item.getVideoDownloadInfo().url);
                tv_lesson_title.setText(mypublessonBean.getClass_title());
                String totalLength = Formatter.formatFileSize(context, item.getTotalLength());
                tv_totalLength.setText(totalLength);
                tv_totalLength.setTag(item);
                Utils.loadRoundLocalImage(context,mypublessonBean.getTeacher_picture(), R.mipmap.icon_tec_pic,R.mipmap.icon_tec_pic, iv_lesson_teacher_pic);
                tv_live_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a playbacktag of 4 the download is opened offline in
                        // VideoPlayActivity with a default VideoPlayerConfig; any other value
                        // opens the local playback room, as the other lists do.
                        if (mypublessonBean.getPlaybacktag() == 4) {
                            Intent intent = new Intent(context, VideoPlayActivity.class);
                            intent.putExtra("videoDownloadModel", item.getVideoDownloadInfo());
                            intent.putExtra("isOffline", true);
                            intent.putExtra("videoplayerConfig", new VideoPlayerConfig());
                            startActivity(intent);
                        } else {
                            PBRoomUI.enterLocalPBRoom(context, item.getVideoDownloadInfo(), item.getSignalDownloadInfo(), null);
                        }
                    }
                });
                // As in the other lists, binding a New or paused row starts its download.
                switch (item.getTaskStatus()) {
                    case Error:
                        ToastUtils.showShort("出错");
                        Log.v("aaabjy", "TaskStatus:" + "--->" + "出错");
                        break;
                    case New:
                        Log.v("aaabjy", "TaskStatus:" + "--->" + "下载");
                        item.start();
                        break;

                    case Pause:
                        Log.v("aaabjy", "TaskStatus:" + "--->" + "暂停");
                        item.start();
                        break;
                    case Finish:
                        Log.v("aaabjy", "TaskStatus:" + "--->" + "完成");
                        break;
                    case Downloading:
                        Log.v("aaabjy", "TaskStatus:" + "--->" + "下载中");
                        break;
                }
                item.setDownloadListener(new DownloadListener() {
                    @Override
                    public void onProgress(DownloadTask task) {
                        // The tag check drops progress meant for a task this recycled row no
                        // longer shows.
                        if (tv_totalLength.getTag() != item) {
                            return;
                        }
                        String downloadedLength = Formatter.formatFileSize(context, item.getDownloadedLength());
                        String totalLength = Formatter.formatFileSize(context, item.getTotalLength());
                        tv_totalLength.setText(downloadedLength + "/" + totalLength);
                        Log.v("DownloadListener", "onProgress");
                    }

                    @Override
                    public void onError(DownloadTask task, HttpException e) {

                        Log.v("DownloadListener", "onError");
                    }

                    @Override
                    public void onPaused(DownloadTask task) {

                        Log.v("DownloadListener", "onPaused");
                    }

                    @Override
                    public void onStarted(DownloadTask task) {

                        Log.v("DownloadListener", "onStarted");
                    }

                    @Override
                    public void onFinish(DownloadTask task) {

                        tv_totalLength.setText(totalLength);
                        Log.v("DownloadListener", "onFinish");
                    }

                    @Override
                    public void onDeleted(DownloadTask task) {

                        Log.v("DownloadListener", "onDeleted");
                    }
                });
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.dow_gkk_item_layout;
            }
        };
        rv_gkk_download.setAdapter(downloadTaskBaseRecyclerAdapter);
        downloadTaskBaseRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {

                switch (gkklist.get(position).getTaskStatus()) {
                    case Error:
                        ToastUtils.showShort("出错");
                        Log.v("aaabjy", "TaskStatus:" + "--->" + "出错");
                        break;
                    case New:
                        Log.v("aaabjy", "TaskStatus:" + "--->" + "下载");
                        break;

                    case Pause:
                        Log.v("aaabjy", "TaskStatus:" + "--->" + "暂停");
                        break;
                    case Finish:
                        Log.v("aaabjy", "TaskStatus:" + "--->" + "完成");
                        break;
                    case Downloading:
                        Log.v("aaabjy", "TaskStatus:" + "--->" + "下载中");
                        break;
                }
                Gson gson = new Gson();
                // The bean is parsed again at click time so its playbacktag can be passed to
                // dowDetActivity along with the room id.
                MypublessonBean mypublessonBean = gson.fromJson(downloadTaskBaseRecyclerAdapter.getData().get(position).getVideoDownloadInfo().extraInfo, MypublessonBean.class);
                Intent intent = new Intent();
                intent.putExtra("roomid", String.valueOf(gkklist.get(position).getVideoDownloadInfo().roomId));
                intent.putExtra("playbacktag", mypublessonBean.getPlaybacktag());
                intent.setClass(context, dowDetActivity.class);
                startActivity(intent);
            }
        });
        downloadTaskBaseRecyclerAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View itemView, int position) {
                // Deletes the task, rebuilds the grouped data, hides the playback list that
                // initbjy may have shown, and rebinds this 公开课 list last so it decides ll_no_data.
                manager.deleteTask(gkklist.get(position));
                initbjy();
                rv_playbackdownload.setVisibility(View.GONE);
                gkkAdaple(manager.getAllTasks());
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Tab headers either switch tabs or toggle their dropdown; category rows set the label,
        // highlight the chosen row and swap the visible RecyclerView; the 公开课 entries reload tasks
        // from disk first.
        switch (v.getId()) {
            case R.id.ll_course_th_left:
                // Opening the left tab first closes the right tab's dropdown.
                ll_my_open_isshow.setVisibility(View.GONE);
                iv_open_packup.setBackground(getResources().getDrawable(R.mipmap.icon_packup));
                // A hidden left marker means the right tab is active, so this tap switches to the
                // left tab. Once it is active, further taps only open and close its dropdown.
                if (view__left_27a.getVisibility() == View.GONE) {
                    view__left_27a.setVisibility(View.VISIBLE);
                    view__r_27a.setVisibility(View.GONE);
                    tv_select_class_type.setText("主修课");
                    rv_download.setVisibility(View.VISIBLE);
                    rv_playbackdownload.setVisibility(View.VISIBLE);
                    rv_gkk_download.setVisibility(View.GONE);
                    rv_app_download.setVisibility(View.GONE);
                    rv_tuoz_download.setVisibility(View.GONE);
                    // The 主修课 classes are rebound because 特训营 may have been bound into the same
                    // rv_playbackdownload while the right tab was active.
                    playBackAdaple(playBackClassBeans);
                } else {
                    if (ll_my_course_isshow.getVisibility() == View.VISIBLE) {
                        ll_my_course_isshow.setVisibility(View.GONE);
                        iv_course_packup.setBackground(getResources().getDrawable(R.mipmap.icon_packup));
                    } else {
                        ll_my_course_isshow.setVisibility(View.VISIBLE);
                        iv_course_packup.setBackground(getResources().getDrawable(R.mipmap.icon_show));
                    }
                }
                break;
            case R.id.ll_course_th_right:
                // Opening the right tab first closes the left tab's dropdown.
                ll_my_course_isshow.setVisibility(View.GONE);
                iv_course_packup.setBackground(getResources().getDrawable(R.mipmap.icon_packup));
                // openindex remembers which right-tab category was chosen last: 1 for 公开课,
                // anything else for 特训营.
                if (openindex == 1) {
                    if (view__r_27a.getVisibility() == View.GONE) {
                        view__r_27a.setVisibility(View.VISIBLE);
                        view__left_27a.setVisibility(View.GONE);
                        tv_select_open_type.setText("公开课");
                        // The 公开课 list is shown without reloading, so it shows whatever gkkAdaple
                        // last bound to it.
                        rv_gkk_download.setVisibility(View.VISIBLE);
                        rv_playbackdownload.setVisibility(View.GONE);
                        rv_app_download.setVisibility(View.GONE);
                        rv_tuoz_download.setVisibility(View.GONE);
                    } else {
                        if (ll_my_open_isshow.getVisibility() == View.VISIBLE) {
                            ll_my_open_isshow.setVisibility(View.GONE);
                            iv_open_packup.setBackground(getResources().getDrawable(R.mipmap.icon_packup));
                        } else {
                            ll_my_open_isshow.setVisibility(View.VISIBLE);
                            iv_open_packup.setBackground(getResources().getDrawable(R.mipmap.icon_show));
                        }
                    }
                } else {
                    if (view__r_27a.getVisibility() == View.GONE) {
                        view__r_27a.setVisibility(View.VISIBLE);
                        view__left_27a.setVisibility(View.GONE);
                        tv_select_open_type.setText("特训营");
                        rv_gkk_download.setVisibility(View.GONE);
                        rv_playbackdownload.setVisibility(View.VISIBLE);
                        rv_app_download.setVisibility(View.GONE);
                        rv_tuoz_download.setVisibility(View.GONE);
                        // 特训营 classes are bound into the same rv_playbackdownload that 主修课 uses.
                        playBackAdaple(playBacktexun);
                    } else {
                        if (ll_my_open_isshow.getVisibility() == View.VISIBLE) {
                            ll_my_open_isshow.setVisibility(View.GONE);
                            iv_open_packup.setBackground(getResources().getDrawable(R.mipmap.icon_packup));
                        } else {
                            ll_my_open_isshow.setVisibility(View.VISIBLE);
                            iv_open_packup.setBackground(getResources().getDrawable(R.mipmap.icon_show));
                        }
                    }
                }
                break;
            case R.id.rl_major_courses:
                // Picking 主修课 only changes labels, highlights and visibility; rv_download and
                // rv_playbackdownload keep whatever adapters they last had.
                tv_select_class_type.setText("主修课");

                tv_major_courses.setTextColor(getResources().getColor(R.color.text_27A));
                iv_major_courses.setVisibility(View.VISIBLE);

                tv_app_courses.setTextColor(getResources().getColor(R.color.text_333));
                iv_app_courses.setVisibility(View.GONE);
                tv_expand_courses.setTextColor(getResources().getColor(R.color.text_333));
                iv_expand_courses.setVisibility(View.GONE);
                ll_my_course_isshow.setVisibility(View.GONE);
                iv_course_packup.setBackground(getResources().getDrawable(R.mipmap.icon_packup));
                rv_download.setVisibility(View.VISIBLE);
                rv_playbackdownload.setVisibility(View.VISIBLE);
                rv_tuoz_download.setVisibility(View.GONE);
                rv_app_download.setVisibility(View.GONE);
                rv_gkk_download.setVisibility(View.GONE);

                break;
            case R.id.rl_open_courses:
                // Sets openindex so that later taps on the right tab header return to 公开课.
                openindex = 1;
                tv_select_open_type.setText("公开课");
                tv_open_courses.setTextColor(getResources().getColor(R.color.text_27A));
                iv_open_courses.setVisibility(View.VISIBLE);
                tv_texun_courses.setTextColor(getResources().getColor(R.color.text_333));
                iv_texun_courses.setVisibility(View.GONE);
                view__r_27a.setVisibility(View.VISIBLE);
                view__left_27a.setVisibility(View.GONE);
                rv_download.setVisibility(View.GONE);
                rv_playbackdownload.setVisibility(View.GONE);
                rv_tuoz_download.setVisibility(View.GONE);
                rv_app_download.setVisibility(View.GONE);
                rv_gkk_download.setVisibility(View.VISIBLE);

                // Tasks are reloaded from disk before filtering, so 公开课 downloads added since
                // initbjy appear.
                manager.loadDownloadInfo(true);
                downloadTasks = manager.getAllTasks();
                gkkAdaple(downloadTasks);
                ll_my_open_isshow.setVisibility(View.GONE);
                iv_open_packup.setBackground(getResources().getDrawable(R.mipmap.icon_packup));
                break;
            case R.id.rl_texun_courses:
                // Sets openindex so that later taps on the right tab header return to 特训营.
                openindex = 2;
                tv_select_open_type.setText("特训营");
                tv_open_courses.setTextColor(getResources().getColor(R.color.text_333));
                iv_open_courses.setVisibility(View.GONE);
                tv_texun_courses.setTextColor(getResources().getColor(R.color.text_27A));
                iv_texun_courses.setVisibility(View.VISIBLE);
                rv_download.setVisibility(View.GONE);
                rv_playbackdownload.setVisibility(View.VISIBLE);
                rv_gkk_download.setVisibility(View.GONE);
                // Rebinds rv_playbackdownload with the 特训营 classes gathered by initbjy.
                playBackAdaple(playBacktexun);
                ll_my_open_isshow.setVisibility(View.GONE);
                iv_open_packup.setBackground(getResources().getDrawable(R.mipmap.icon_packup));
                break;
            case R.id.rl_app_courses:
                tv_select_class_type.setText("应用课");

                tv_major_courses.setTextColor(getResources().getColor(R.color.text_333));
                iv_major_courses.setVisibility(View.GONE);
                tv_app_courses.setTextColor(getResources().getColor(R.color.text_27A));
                iv_app_courses.setVisibility(View.VISIBLE);
                tv_expand_courses.setTextColor(getResources().getColor(R.color.text_333));
                iv_expand_courses.setVisibility(View.GONE);
                ll_my_course_isshow.setVisibility(View.GONE);
                iv_course_packup.setBackground(getResources().getDrawable(R.mipmap.icon_packup));
                rv_download.setVisibility(View.GONE);
                rv_playbackdownload.setVisibility(View.GONE);
                rv_tuoz_download.setVisibility(View.GONE);
                rv_app_download.setVisibility(View.VISIBLE);
                rv_gkk_download.setVisibility(View.GONE);
                // Uses the manager's current tasks without reloading from disk, so the list
                // reflects the state after initbjy's pruning and any later deletes.
                downloadTasks = manager.getAllTasks();
                appAdaple(downloadTasks);

                break;
            case R.id.rl_expand_courses:
                tv_select_class_type.setText("拓展课");
                tv_major_courses.setTextColor(getResources().getColor(R.color.text_333));
                iv_major_courses.setVisibility(View.GONE);

                tv_app_courses.setTextColor(getResources().getColor(R.color.text_333));
                iv_app_courses.setVisibility(View.GONE);
                tv_expand_courses.setTextColor(getResources().getColor(R.color.text_27A));
                iv_expand_courses.setVisibility(View.VISIBLE);
                ll_my_course_isshow.setVisibility(View.GONE);
                iv_course_packup.setBackground(getResources().getDrawable(R.mipmap.icon_packup));
                    downloadTasks = manager.getAllTasks();
                    // tuozAdaple runs before the visibility lines below, so rv_tuoz_download ends
                    // up visible even when the list is empty, while ll_no_data keeps the value
                    // tuozAdaple set.
                    tuozAdaple(downloadTasks);
                rv_download.setVisibility(View.GONE);
                rv_playbackdownload.setVisibility(View.GONE);
                rv_tuoz_download.setVisibility(View.VISIBLE);
                rv_app_download.setVisibility(View.GONE);
                rv_gkk_download.setVisibility(View.GONE);

                break;
            case R.id.rl_r_gkk:
                // Switches to the 公开课 list and reloads it from disk, like rl_open_courses, but
                // leaves openindex, the label and the dropdown unchanged.
                view__r_27a.setVisibility(View.VISIBLE);
                view__left_27a.setVisibility(View.GONE);
                rv_download.setVisibility(View.GONE);
                rv_playbackdownload.setVisibility(View.GONE);
                rv_tuoz_download.setVisibility(View.GONE);
                rv_app_download.setVisibility(View.GONE);
                rv_gkk_download.setVisibility(View.VISIBLE);
                manager.loadDownloadInfo(true);
                downloadTasks = manager.getAllTasks();
                gkkAdaple(downloadTasks);
                break;

        }
    }
    /**
     * Starts at 1, so until a category is picked the right tab header opens 公开课.
     */
    private int openindex=1;
    @Override
    protected void onRestart() {
        // On returning to this activity only the Polyv list is re-read and rebound; the
        // DownloadManager lists are refreshed only by onClick and the long-press deletes.
        super.onRestart();
        getVideoData();
    }
}
