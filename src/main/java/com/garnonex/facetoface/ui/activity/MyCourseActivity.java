/*
 * Shows the signed-in user's purchased courses, fetched from a course server over JSON requests,
 * in one shared list (rv_my_course_list) that is rebuilt whenever the user picks a filter tab.
 * onClick sets the selection fields (course_type, open_type, selecttype), restyles the tab headers
 * and calls one of the list fetches; each list fetch's success callback either shows the empty
 * view or installs a newly built adapter. Row and button clicks open study, detail or teacher
 * screens, or start live and playback sessions through Utils. Playback rows open a bottom popup
 * that looks up a matching download task in the download SDK's DownloadManager and can request a
 * sign, then create and start a task. The manager is set up in initView, and its network receiver
 * and Rx subscriptions are released in onDestroy.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.garnonex.facetoface.bean.BaseInfosBean;
import com.garnonex.facetoface.bean.MyCourseBean;
import com.garnonex.facetoface.bean.MypublessonBean;
import com.garnonex.facetoface.bean.MyseriesBean;
import com.garnonex.facetoface.bean.SelectTeacherBean;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.CompareDate;
import com.garnonex.facetoface.utils.CustomDownloadService;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;
import com.garnonex.facetoface.widget.CompletedView;
import com.garnonex.facetoface.widget.SlideRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的课程
 */
public class MyCourseActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_common_right)
    TextView tv_common_right;
    /**
     * Header of the course tab group. onClick uses it to switch to that group or to open and close
     * its dropdown, ll_my_course_isshow.
     */
    @BindView(R.id.ll_course_th_left)
    LinearLayout ll_course_th_left;
    @BindView(R.id.tv_select_class_type)
    TextView tv_select_class_type;
    @BindView(R.id.iv_course_packup)
    ImageView iv_course_packup;
    /**
     * The single list that every course view shares. Each fetch replaces its adapter, so only the
     * most recently loaded category is ever shown here.
     */
    @BindView(R.id.rv_my_course_list)
    SlideRecyclerView rv_my_course_list;
    /**
     * Empty-state view. The fetches show it in place of rv_my_course_list when the server returns
     * zero rows.
     */
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.ll_my_course_isshow)
    LinearLayout ll_my_course_isshow;
    @BindView(R.id.tv_major_courses)
    TextView tv_major_courses;
    @BindView(R.id.iv_major_courses)
    ImageView iv_major_courses;
    @BindView(R.id.rl_major_courses)
    RelativeLayout rl_major_courses;
    @BindView(R.id.rl_app_courses)
    RelativeLayout rl_app_courses;
    @BindView(R.id.tv_app_courses)
    TextView tv_app_courses;
    @BindView(R.id.iv_app_courses)
    ImageView iv_app_courses;
    @BindView(R.id.rl_expand_courses)
    RelativeLayout rl_expand_courses;
    @BindView(R.id.tv_expand_courses)
    TextView tv_expand_courses;
    @BindView(R.id.iv_expand_courses)
    ImageView iv_expand_courses;
    /**
     * Its visibility doubles as state: when visible, the course tab group is active. The
     * ll_course_th_left branch in onClick tests this to choose between switching groups and
     * toggling the dropdown.
     */
    @BindView(R.id.view__left_27a)
    View view__left_27a;
    @BindView(R.id.v_des1)
    View v_des1;
    @BindView(R.id.rl_r_gkk)
    RelativeLayout rl_r_gkk;
    @BindView(R.id.tv_open_title)
    TextView tv_open_title;
    @BindView(R.id.iv_open_packup)
    ImageView iv_open_packup;
    /**
     * Same role as view__left_27a for the open-lesson tab group. It is tested by the rl_r_gkk
     * branch and turned on directly by initData for the series entry path.
     */
    @BindView(R.id.view__r_27a)
    View view__r_27a;
    @BindView(R.id.ll_my_open_isshow)
    LinearLayout ll_my_open_isshow;
    @BindView(R.id.tv_open_courses)
    TextView tv_open_courses;
    @BindView(R.id.iv_open_courses)
    ImageView iv_open_courses;
    @BindView(R.id.rl_open_courses)
    RelativeLayout rl_open_courses;
    @BindView(R.id.tv_texun_courses)
    TextView tv_texun_courses;
    @BindView(R.id.iv_texun_courses)
    ImageView iv_texun_courses;
    @BindView(R.id.rl_texun_courses)
    RelativeLayout rl_texun_courses;
    @BindView(R.id.tv_free_courses)
    TextView tv_free_courses;
    @BindView(R.id.iv_free_courses)
    ImageView iv_free_courses;
    @BindView(R.id.rl_free_courses)
    RelativeLayout rl_free_courses;
    @BindView(R.id.rl_preferential_courses)
    RelativeLayout rl_preferential_courses;
    @BindView(R.id.tv_preferential_courses)
    TextView tv_preferential_courses;
    @BindView(R.id.iv_preferential_courses)
    ImageView iv_preferential_courses;
    @BindView(R.id.v_des2)
    View v_des2;
    @BindView(R.id.rl_all)
    RelativeLayout rl_all;
    /**
     * Marker for the "all" tab. rl_all turns it on, and switching to either other group turns it
     * off.
     */
    @BindView(R.id.view__all_27a)
    View view__all_27a;
    /**
     * Toggle for the filter menu rv_gd_item. Whether that menu is open is tracked in isopen, not
     * read back from the views.
     */
    @BindView(R.id.rl_r_gd)
    RelativeLayout rl_r_gd;
    /**
     * First level of the filter menu. It holds the category entries built by GdListAdapler.
     */
    @BindView(R.id.rv_gd_item)
    RecyclerView rv_gd_item;
    /**
     * Second level of the filter menu. It holds the teacher rows built by teacherAdapler after
     * getTeacher succeeds.
     */
    @BindView(R.id.rv_item_list)
    RecyclerView rv_item_list;
    @BindView(R.id.rl_gd_group)
    RelativeLayout rl_gd_group;
    /**
     * Filter-menu state: 1 after rl_r_gd opens the menu, 0 otherwise. Nearly every other click
     * resets it to 0 alongside hiding both menu lists, so the two stay in step.
     */
    private int isopen = 0;
    /**
     * Sent as the course_type query value. Inside getMyCourse, the parameter of the same name
     * picks the row layout: "1" uses myCourseAdaple, and any other value uses myexmAdaple.
     */
    private String course_type = "1";
    /**
     * Records which open-group sub-tab was chosen ("1" public, "2" series, "3" free, "4" sale). It
     * is written by onClick and initData.
     */
    private String open_type = "1";
    private BaseRecyclerAdapter<MypublessonBean> gkkadapter;
    private BaseRecyclerAdapter<MyseriesBean> myseriesadaple;
    /**
     * Names the list currently shown. detClass reads it to choose which endpoint to refresh from,
     * and GdListAdapler passes it as the interface parameter of the teacher lookup. The values set
     * here are myallcourse, mycourse216, mypublesson, myseries, mycourse_free and mycourse_sale.
     */
    private String selecttype = "myallcourse";

    /**
     * The download task matched to the room or video id of the open popup. setOnPopupViewClick
     * clears it and searches it again each time the popup opens; newPlaybackDownloadTask
     * overwrites it with the task it starts.
     */
    private DownloadTask gkktask = null;
    private DownloadType downloadType = DownloadType.Playback;
    /**
     * Room id or playback video id of the row whose popup is open. The download button and
     * newPlaybackDownloadTask compare task ids against it, so it must be set before either runs.
     */
    private String mOnline_interface = null;
    /**
     * JSON form of whichever bean the download was started from. It is attached to the new task as
     * extra info.
     */
    private String extraInfo = null;
    private DownloadManager manager;
    private Disposable playbackDisposable;
    private Disposable videoDownloadDisposable;

    private List<SelectTeacherBean> selectTeacherBean;
    /**
     * Used as the download task's name. Only the public, application and extension tab clicks
     * assign it, so it stays null until one of those has been tapped.
     */
    private String fileName = null;

    /**
     * Video definitions handed to the manager as its preferred list in initbjy. They are passed in
     * the order written here.
     */
    private List<VideoDefinition> definitionList = new ArrayList<>(Arrays.asList(
            VideoDefinition._720P, VideoDefinition.SHD, VideoDefinition.HD
            , VideoDefinition.SD, VideoDefinition._1080P));

    /**
     * Layout inflated for this screen; the ButterKnife ids above resolve against it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_course;
    }

    /**
     * Set to true when a row or popup action launches a live or playback session from the
     * public-lesson list. onResume then calls Utils.dateDiff once and clears it.
     */
    private Boolean isstart = false;

    /**
     * Date-based expiry test used before opening a course. An empty end time, a non-positive
     * parsed time or any exception from parsing counts as not expired. Otherwise the course is
     * expired once the current time passes the end time plus 86400. Example: with an end of 1000
     * and now at 87401, 1000 + 86400 = 87400 is less than 87401, so the result is true; at now =
     * 87400 it is still false.
     */
    private boolean isOrderByDateExpired(String orderEndTime) {
        if (TextUtils.isEmpty(orderEndTime)) {
            return false;
        }
        try {
            long endTime = CompareDate.dataToTime(orderEndTime);
            // 超过到期时间一天后才算过期
            return endTime > 0L && endTime + 86400L < CompareDate.getNowTime();
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Runs the one-time view wiring: back button, layout managers, one shared click listener
     * (this) for all tab and menu views, and finally download-manager setup.
     */
    @Override
    protected void initView() {
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyCourseActivity.this.finish();
            }
        });
        tv_common_title.setText("我的课程");
        // Each of the three lists needs its own layout manager before an adapter is attached, or
        // RecyclerView lays out no rows.
        rv_my_course_list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_gd_item.setLayoutManager(new LinearLayoutManager(context));
        rv_item_list.setLayoutManager(new LinearLayoutManager(context));
        // All of these views route to the single onClick switch below, which dispatches on view
        // id.
        rl_r_gkk.setOnClickListener(this);
        ll_course_th_left.setOnClickListener(this);
        rl_major_courses.setOnClickListener(this);
        rl_app_courses.setOnClickListener(this);
        rl_expand_courses.setOnClickListener(this);
        rl_open_courses.setOnClickListener(this);
        rl_texun_courses.setOnClickListener(this);
        rl_free_courses.setOnClickListener(this);
        rl_preferential_courses.setOnClickListener(this);
        rl_all.setOnClickListener(this);
        v_des1.setOnClickListener(this);
        v_des2.setOnClickListener(this);
        rl_r_gd.setOnClickListener(this);
        rl_gd_group.setOnClickListener(this);
        // Called last so the manager exists before any popup can call getAllTasks on it.
        initbjy();

    }

    /**
     * Chooses the first list to load. A "coursetype" extra equal to "特训营" opens the open group on
     * its series sub-tab; any other value, or no extra, loads the unfiltered all-course list.
     */
    @Override
    protected void initData() {
        // Stores 0 under the "playback" key each time the screen loads its data.
        SPUtils.putData(context, "playback", 0);
        String type = getIntent().getStringExtra("coursetype");
        // The null check comes first so a missing extra falls through to the all-course branch
        // rather than throwing.
        if (type != null && type.equals("特训营")) {
            // Mirrors the rl_texun_courses click (marker, titles, colors, fetch, collapsed
            // dropdown). The one difference is that selecttype is not changed here, so it keeps
            // its initial "myallcourse".
            view__r_27a.setVisibility(View.VISIBLE);
            view__left_27a.setVisibility(View.GONE);
            open_type = "2";
            tv_open_title.setText("特训营");
            tv_open_courses.setTextColor(getResources().getColor(R.color.text_333));
            iv_open_courses.setVisibility(View.GONE);
            tv_texun_courses.setTextColor(getResources().getColor(R.color.text_27A));
            iv_texun_courses.setVisibility(View.VISIBLE);
            getMyseries();
            ll_my_open_isshow.setVisibility(View.GONE);
            iv_open_packup.setBackground(getResources().getDrawable(R.mipmap.icon_packup));
        } else {
            getAllCourse("", "");
        }

    }

    /**
     * Configures the download manager obtained from CustomDownloadService. Steps in order: set the
     * save folder under external storage, set the preferred definitions, load the saved download
     * records, then watch network changes. Loading the records lets getAllTasks in the popup find
     * downloads started in earlier sessions.
     */
    private void initbjy() {
        manager = CustomDownloadService.getDownloadManager(getApplicationContext());
        //设置保存目录
        manager.setTargetFolder(Environment.getExternalStorageDirectory().getAbsolutePath()+ "/wmt_playback_downloaded/");
        //设置首选清晰度
        manager.setPreferredDefinitionList(definitionList);
        //加载历史下载信息
        manager.loadDownloadInfo();
        //开始监听网络变化
        manager.registerNetReceiver(new OnNetChangeListener() {
            // No message on Wi-Fi. The other three callbacks warn about mobile data, disconnection
            // or no network with a long toast.
            @Override public void onWifi() {}
            @Override public void onMobile() {
                Toast.makeText(MyCourseActivity.this.context,"当前使用手机流量",Toast.LENGTH_LONG).show();
            }

            @Override public void onDisConnect() {
                Toast.makeText(MyCourseActivity.this.context,"网络断开，请检查网络",Toast.LENGTH_LONG).show();
            }

            @Override public void onNoAvailable() {
                Toast.makeText(MyCourseActivity.this.context,"当前无可用网络",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Loads the series list: page 1 with size 100, and no further pages are requested. An empty
     * result shows the empty view; otherwise mytexunAdaple rebuilds the list. onFinish receives
     * the outcome flag and dismisses the dialog either way.
     */
    private void getMyseries() {
        String url = "http://api.course-app.example/index.php/app/mine/Myseries" + "?uid=" + SPUtils.getUid(context) + "&page=1&size=100";
        new BasePostjsonRequest(context, TAG, url, dialog) {
            @Override
            protected void onSuccess(JSONObject result, Gson gson, int status) {
                // The response JSON is parsed generically into a BaseInfosBean whose info list
                // holds MyseriesBean items.
                BaseInfosBean baseinfo = BaseInfosBean.fromJson(result.toString(), MyseriesBean.class);
                List<MyseriesBean> list = baseinfo.getInfo();
                // Zero rows swaps the list for the empty view. The two visibilities are always set
                // as a pair so exactly one of them shows.
                if (list.size() < 1) {
                    ll_no_data.setVisibility(View.VISIBLE);
                    rv_my_course_list.setVisibility(View.GONE);
                } else {
                    rv_my_course_list.setVisibility(View.VISIBLE);
                    ll_no_data.setVisibility(View.GONE);
                    mytexunAdaple(list);
                }
            }

            @Override
            protected void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
                dialog.dismiss();
            }
        }.postjsonRequest();
    }

    /**
     * Loads the public-lesson list (page 1, size 100). The response is parsed into MypublessonBean
     * rows and handed to myPublessonAdaple, with the same empty-view handling as getMyseries.
     */
    private void getMyPublesson() {
        String url = "http://api.course-app.example/index.php/app/mine/Mypublesson" + "?uid=" + SPUtils.getUid(context) + "&page=1&size=100";
        new BasePostjsonRequest(context, TAG, url, dialog) {
            @Override
            protected void onSuccess(JSONObject result, Gson gson, int status) {
                BaseInfosBean baseinfo = BaseInfosBean.fromJson(result.toString(), MypublessonBean.class);
                List<MypublessonBean> list = baseinfo.getInfo();
                if (list.size() < 1) {
                    ll_no_data.setVisibility(View.VISIBLE);
                    rv_my_course_list.setVisibility(View.GONE);
                } else {
                    rv_my_course_list.setVisibility(View.VISIBLE);
                    ll_no_data.setVisibility(View.GONE);
                    myPublessonAdaple(list);
                }
            }

            @Override
            protected void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
                dialog.dismiss();
            }
        }.postjsonRequest();
    }

    /**
     * Loads the all-course list. Empty type and items_value strings ask for no filter. The teacher
     * menu passes "teacher" and a teacher id, for example ("teacher", "42"), to narrow the list.
     * Page size is 1000, and the dialog is shown before the request and dismissed in onFinish.
     */
    private void getAllCourse(String type, String items_value) {
        String url = "http://api.course-app.example/index.php/app/mine/Myallcourse" + "?uid=" + SPUtils.getUid(context) + "&items=" + type + "&items_value=" + items_value + "&page=1&size=1000";
        dialog.show();
        new BasePostjsonRequest(context, TAG, url, dialog) {
                           @Override
                           protected void onSuccess(JSONObject result, Gson gson, int status) {
                               BaseInfosBean baseinfo = BaseInfosBean.fromJson(result.toString(), MyCourseBean.class);
                               List<MyCourseBean> list = baseinfo.getInfo();
                               // Logs the row count before choosing between the empty view and
                               // AllCourseAdaple.
                               Log.v("url", "-------" + list.size());
                               if (list.size() < 1) {
                                   ll_no_data.setVisibility(View.VISIBLE);
                                   rv_my_course_list.setVisibility(View.GONE);
                               } else {
                                   rv_my_course_list.setVisibility(View.VISIBLE);
                                   ll_no_data.setVisibility(View.GONE);
                                   AllCourseAdaple(list);
                               }
                           }

                           @Override
                           protected void onFinish(boolean isSuccess) {
                               super.onFinish(isSuccess);
                               dialog.dismiss();
                           }
                       }.postjsonRequest();
    }

    /**
     * Loads one course category. type picks the endpoint: "2" free, "3" sale, and anything else,
     * including null and "1", the default course endpoint. The course_type parameter is sent in
     * the query and also chooses the row binder. Example: the free tab calls ("1", "2"), which
     * hits the free endpoint and renders with myCourseAdaple; the application tab calls ("3",
     * null), which hits the default endpoint and renders with myexmAdaple.
     */
    private void getMyCourse(String course_type, String type) {
        Log.v(TAG, "lgetMyCourse：：course_type： " + course_type);
        Log.v(TAG, "lgetMyCourse：：type： " + type);

        String url;
        // Null is a valid type here and selects the default endpoint; the null checks keep equals
        // from throwing on it.
        if (type != null && type.equals("2")) {
            url = "http://api.course-app.example/index.php/app/mine/Mycourse_free" + "?uid=" + SPUtils.getUid(context) + "&course_type=" + course_type + "&page=1&size=100";
        } else if (type != null && type.equals("3")) {
            url = "http://api.course-app.example/index.php/app/mine/Mycourse_sale" + "?uid=" + SPUtils.getUid(context) + "&course_type=" + course_type + "&page=1&size=100";
        } else {
            url = "http://api.course-app.example/index.php/app/mine/Mycourse216" + "?uid=" + SPUtils.getUid(context) + "&course_type=" + course_type + "&page=1&size=100";
        }

        Log.v(TAG, "lgetMyCourse：：basePostjsonRequest ：url： " + url);

        // onFinish logs the outcome and dismisses the dialog for both success and failure.
        new BasePostjsonRequest(context, TAG, url, dialog) {
                           @Override
                           protected void onSuccess(JSONObject result, Gson gson, int status) {
                               BaseInfosBean baseinfo = BaseInfosBean.fromJson(result.toString(), MyCourseBean.class);
                               List<MyCourseBean> list = baseinfo.getInfo();
                               if (list.size() < 1) {
                                   ll_no_data.setVisibility(View.VISIBLE);
                                   rv_my_course_list.setVisibility(View.GONE);
                               } else {
                                   rv_my_course_list.setVisibility(View.VISIBLE);
                                   ll_no_data.setVisibility(View.GONE);
                                   // This reads the method parameter, which shadows the
                                   // course_type field. A refresh from detClass therefore uses the
                                   // cancelled row's own course type, not the currently selected
                                   // tab.
                                   if (!course_type.equals("1")) {
                                       myexmAdaple(list);
                                   } else {
                                       myCourseAdaple(list);
                                   }

                               }

                           }

                           @Override
                           protected void onFinish(boolean isSuccess) {
                               Log.v(TAG, "lgetMyCourse：：onFinish ：： " + isSuccess);
                               super.onFinish(isSuccess);
                               dialog.dismiss();
                           }
                       }.postjsonRequest();
    }

    /**
     * Sends a cancel request for one enrolment, identified by order, course, class, course type
     * and set type. On success it reloads the current category; on a status-zero response it shows
     * the server message and closes the swiped row menu.
     */
    private void detClass(String orderId, String courseId, String classId, String courseType, String settype) {
        String url = "http://api.course-app.example/index.php/app/choose/Cancelclass" + "?uid=" + SPUtils.getUid(context) + "&orderid=" + orderId + "&courseid=" + courseId + "&classid=" + classId + "&course_type=" + courseType + "&settype=" + settype;
        new BasePostjsonRequest(context, TAG, url, dialog) {
                           @Override
                           protected void onSuccess(JSONObject result, Gson gson, int status) {
                               // Maps selecttype back to getMyCourse's type argument:
                               // "mycourse_free" gives "2", "mycourse_sale" gives "3", and
                               // anything else gives null, the default endpoint. Example: after
                               // cancelling from the free tab, selecttype is "mycourse_free", so
                               // the free endpoint is queried again with the row's course type.
                               getMyCourse(courseType, "mycourse_free".equals(selecttype) ? "2" : "mycourse_sale".equals(selecttype) ? "3" : null);
                           }

                           @Override
                           protected void onFinish(boolean isSuccess) {
                               super.onFinish(isSuccess);
                               dialog.dismiss();
                           }

                           @Override
                           protected void returnStatusZeroS(String msg) {
                               super.returnStatusZeroS(msg);
                               ToastUtils.showLong(msg);
                               // Collapses the slide-out delete menu of SlideRecyclerView so the
                               // row returns to its resting position after the failure message.
                               rv_my_course_list.closeMenu();
                           }
                       }.postjsonRequest();
    }

    /**
     * Fetches the teacher options for the filter menu, sending course type, item kind and the
     * interface name taken from selecttype. A non-empty result is kept in selectTeacherBean and
     * shown in rv_item_list; an empty or missing list only shows a toast. This request is tagged
     * "url" rather than TAG.
     */
    private void getTeacher(String courseType, String type, String inter) {
        String url = "http://api.course-app.example/index.php/app/mine/select_items" + "?uid=" + SPUtils.getUid(context) + "&course_type=" + courseType + "&items=" + type + "&interface=" + inter;
        dialog.show();
        new BasePostjsonRequest(context, "url", url, dialog) {
            @Override
            protected void onSuccess(JSONObject result, Gson gson, int status) {
                BaseInfosBean baseinfo = BaseInfosBean.fromJson(result.toString(), SelectTeacherBean.class);
                // Both null and empty info lists take the toast branch, so the second-level menu
                // stays hidden.
                if (baseinfo.getInfo() != null && baseinfo.getInfo().size() > 0) {
                    selectTeacherBean = baseinfo.getInfo();
                    rv_item_list.setVisibility(View.VISIBLE);
                    teacherAdapler(selectTeacherBean);
                } else {
                    UIHelper.ToastMessage(context, "暂无教师信息");
                }

            }

            @Override
            protected void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
                dialog.dismiss();
            }

            @Override
            protected void returnStatusZeroS(String msg) {
                super.returnStatusZeroS(msg);
                UIHelper.ToastMessage(context, msg);
            }
        }.postjsonRequest();
    }

    /**
     * Builds the first-level filter menu, which holds one entry, "教师". Tapping it requests
     * teachers with course type "0" and item kind "teacher" for the current selecttype. The menu
     * is rebuilt each time rl_r_gd opens it.
     */
    private void GdListAdapler() {
        List<String> list = new ArrayList<>();
        list.add("教师");
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<String>(context, list) {
            @Override
            public void bindData(RecyclerViewHolder holder, final int position, final String item) {
                TextView tv_list_iem_title = holder.getTextView(R.id.tv_list_iem_title);
                Log.v(TAG, "GdListAdapler :: item::" + item);
                // The row label is the entry text prefixed with an arrow character, for example
                // "◀教师".
                tv_list_iem_title.setText("◀" + item);
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.gd_list_item;
            }

        };
        rv_gd_item.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                getTeacher("0", "teacher", selecttype);
            }
        });
    }

    /**
     * Shows the teacher choices. Tapping one reloads the all-course list filtered by that
     * teacher's id, hides both menu levels and resets isopen. The filter always goes through
     * getAllCourse, whichever tab was active.
     */
    private void teacherAdapler(List<SelectTeacherBean> list) {
        BaseRecyclerAdapter<SelectTeacherBean> adapter = new BaseRecyclerAdapter<SelectTeacherBean>(context, list) {
            @Override
            public void bindData(RecyclerViewHolder holder, final int position, final SelectTeacherBean item) {
                TextView tv_teacher_title = holder.getTextView(R.id.tv_teacher_title);
                tv_teacher_title.setText(item.getTitle());
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.teacher_item;
            }

        };
        rv_item_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Concatenating with "" turns the id into the string the query needs, whatever
                // type getId returns.
                getAllCourse("teacher", adapter.getData().get(position).getId() + "");
                rv_item_list.setVisibility(View.GONE);
                rv_gd_item.setVisibility(View.GONE);
                isopen = 0;
            }
        });
    }

    /**
     * Renders the all-course list with all_course_layout. Each row shows a validity line, a type
     * icon and a cancelled or expired badge. Taps are blocked for cancelled or expired courses,
     * and other taps are routed to a detail or study screen by set type and course type.
     */
    private void AllCourseAdaple(List<MyCourseBean> list) {
        BaseRecyclerAdapter<MyCourseBean> adapter = new BaseRecyclerAdapter<MyCourseBean>(context, list) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, MyCourseBean item) {
                CompletedView completedView = (CompletedView) holder.getView(R.id.tasks_view);
                TextView tv_teachername = holder.getTextView(R.id.tv_teachername);
                TextView tv_delete = holder.getTextView(R.id.tv_delete);

                ImageView iv_type_bg = holder.getImageView(R.id.iv_type_bg);
                TextView tv_start_time = holder.getTextView(R.id.tv_start_time);
                LinearLayout ll_mianshou = (LinearLayout) holder.getView(R.id.ll_mianshou);
                TextView tv_classzone = holder.getTextView(R.id.tv_classzone);
                TextView tv_roomname = holder.getTextView(R.id.tv_roomname);
                ImageView ib_goods_status = holder.getImageView(R.id.iv_goods_status);
                TextView tv_validity = holder.getTextView(R.id.tv_validity);

                // Three validity cases: no end time hides the line; goods_status "0" shows an
                // expired notice in red; any other status shows the end date in grey.
                final String orderEndTime = item.getOrder_end_time();
                if (TextUtils.isEmpty(orderEndTime)) {
                    tv_validity.setVisibility(View.GONE);
                } else if ("0".equals(item.getGoods_status())) {
                    tv_validity.setVisibility(View.VISIBLE);
                    tv_validity.setText("已过期（" + orderEndTime + "），不可学习");
                    tv_validity.setTextColor(Color.parseColor("#F73018"));
                } else {
                    tv_validity.setVisibility(View.VISIBLE);
                    tv_validity.setText("有效期至：" + orderEndTime);
                    tv_validity.setTextColor(Color.parseColor("#999999"));
                }

                TextView tv_course_title = holder.getTextView(R.id.tv_course_title);
                // The delete button is hidden for every row in this list, so cancelling is only
                // possible from the category lists.
                tv_delete.setVisibility(View.GONE);

                tv_course_title.setText(item.getClass_title());
                if (item.getClass_type() != null) {
                    // A trailing space is appended after the class type label.
                    tv_start_time.setText(item.getClass_type() + " ");
                }

                if (item.getTeachername() != null && !item.getTeachername().equals("")) {
                    tv_teachername.setText(item.getTeachername());
                } else {
                    tv_teachername.setText("");
                }
                // Icon choice: settype "1" to "8" are tested first, with settype "3" split by
                // is_audio. Only when settype matches none of them does course_type "2" or "3"
                // decide. If nothing matches, no background is set during this bind.
                if (item.getSettype() != null && item.getSettype().equals("1")) {
                    iv_type_bg.setBackground(getResources().getDrawable(R.mipmap.icon_liveclassclass));
                } else if (item.getSettype() != null && item.getSettype().equals("2")) {
                    iv_type_bg.setBackground(getResources().getDrawable(R.mipmap.icon_1to1));
                } else if (item.getSettype() != null && item.getSettype().equals("3")) {
                    if (item.getIs_audio() != null && item.getIs_audio().equals("1")) {
                        Log.v("url", ":Is_audio" + item.getIs_audio());
                        iv_type_bg.setBackground(getResources().getDrawable(R.mipmap.study_liveclassclass6));
                    } else {
                        iv_type_bg.setBackground(getResources().getDrawable(R.mipmap.icon_videoclass));
                    }
                } else if (item.getSettype() != null && item.getSettype().equals("4")) {
                    iv_type_bg.setBackground(getResources().getDrawable(R.mipmap.icon_face_to_face));
                } else if (item.getSettype() != null && item.getSettype().equals("5")) {
                    iv_type_bg.setBackground(getResources().getDrawable(R.mipmap.study_1v1));
                } else if (item.getSettype() != null && item.getSettype().equals("6")) {
                    iv_type_bg.setBackground(getResources().getDrawable(R.mipmap.icon_course_gonkai));
                } else if (item.getSettype() != null && item.getSettype().equals("7")) {
                    iv_type_bg.setBackground(getResources().getDrawable(R.mipmap.icon_course_shitin));
                } else if (item.getSettype() != null && item.getSettype().equals("8")) {
                    iv_type_bg.setBackground(getResources().getDrawable(R.mipmap.icon_course_texun));
                } else if (item.getCourse_type() != null && item.getCourse_type().equals("2")) {
                    iv_type_bg.setBackground(getResources().getDrawable(R.mipmap.icon_course_tuozhan));
                } else if (item.getCourse_type() != null && item.getCourse_type().equals("3")) {
                    iv_type_bg.setBackground(getResources().getDrawable(R.mipmap.icon_course_app));
                }

                // Cancelled (class_status "3") is tested before expired (goods_status "0"), so a
                // row that is both shows the cancelled badge. Either case hides progress, location
                // and delete.
                if (item.getClass_status() != null && item.getClass_status().equals("3")) {
                    ib_goods_status.setVisibility(View.VISIBLE);
                    ib_goods_status.setBackground(getResources().getDrawable(R.mipmap.icon_yi_quxiao));
                    completedView.setVisibility(View.GONE);
                    ll_mianshou.setVisibility(View.GONE);
                    tv_delete.setVisibility(View.GONE);
                }else if (item.getGoods_status() != null && item.getGoods_status().equals("0")) {
                    ib_goods_status.setVisibility(View.VISIBLE);
                    ib_goods_status.setBackground(getResources().getDrawable(R.mipmap.icon_yi_guoqi));
                    completedView.setVisibility(View.GONE);
                    ll_mianshou.setVisibility(View.GONE);
                    tv_delete.setVisibility(View.GONE);
                }  else {
                    ib_goods_status.setVisibility(View.GONE);
                }


            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.all_course_layout;
            }
        };
        rv_my_course_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Logs the fields that drive the gating below, for tracing why a tap was refused.
                Log.v("url", "我的课程条目 pos=" + position 
                        + " goods_status=" + list.get(position).getGoods_status() 
                        + " order_end_time=" + list.get(position).getOrder_end_time() 
                        + " end_time=" + list.get(position).getEnd_time() 
                        + " start_time=" + list.get(position).getStart_time() 
                        + " class_status=" + list.get(position).getClass_status() 
                        + " enabled=" + list.get(position).getEnabled() 
                        + " settype=" + list.get(position).getSettype() 
                        + " classid=" + list.get(position).getClassid() 
                        + " courseid=" + list.get(position).getCourseid() 
                );

                // Gate before navigation. A course counts as expired when goods_status is "0" or
                // isOrderByDateExpired reports the date passed, so the date check can refuse a row
                // the server still marks valid. When both conditions hold, the cancelled message
                // wins.
                final String goodsStatus = list.get(position).getGoods_status();
                final boolean isCancelled = "3".equals(list.get(position).getClass_status());
                final boolean isExpired = "0".equals(goodsStatus) || isOrderByDateExpired(list.get(position).getOrder_end_time());
                if (isCancelled || isExpired) {
                    Toast.makeText(context, isCancelled ? "该课程已取消" : "课程已过期，请续期后学习", Toast.LENGTH_LONG).show();
                    return;
                }
                // Routing, tested in this order: settype "8" opens the series detail by setid;
                // settype "7" or "6", then course_type "2" or "3", open the lesson detail by
                // classid; everything else opens the study screen. Example: settype "3" with
                // course_type "1" reaches the last branch.
                if ("8".equals(adapter.getData().get(position).getSettype())) {
                    Intent intent = new Intent();
                    intent.putExtra("setid", adapter.getData().get(position).getSetid());
                    intent.setClass(context, MyseriesDetActivity.class);
                    startActivity(intent);
                } else if ("7".equals(adapter.getData().get(position).getSettype())) {
                    Intent intent = new Intent();
                    intent.putExtra("classid", adapter.getData().get(position).getClassid());
                    intent.setClass(context, MypublessonDetActivity.class);
                    startActivity(intent);
                } else if ("6".equals(adapter.getData().get(position).getSettype())) {
                    Intent intent = new Intent();
                    intent.putExtra("classid", adapter.getData().get(position).getClassid());
                    intent.setClass(context, MypublessonDetActivity.class);
                    startActivity(intent);
                } else if ("2".equals(adapter.getData().get(position).getCourse_type())) {
                    Intent intent = new Intent();
                    intent.putExtra("classid", adapter.getData().get(position).getClassid());
                    intent.setClass(context, MypublessonDetActivity.class);
                    startActivity(intent);
                } else if ("3".equals(adapter.getData().get(position).getCourse_type())) {
                    Intent intent = new Intent();
                    intent.putExtra("classid", adapter.getData().get(position).getClassid());
                    intent.setClass(context, MypublessonDetActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("course_type", list.get(position).getCourse_type());
                    intent.putExtra("classid", list.get(position).getClassid());
                    intent.putExtra("courseid", list.get(position).getCourseid());
                    intent.putExtra("orderid", list.get(position).getOrderid());
                    intent.putExtra("endtime", list.get(position).getOrder_end_time());
                    // isaudio is added only when present, so the study screen sees the extra as
                    // absent rather than null.
                    if (adapter.getData().get(position).getIs_audio() != null) {
                        intent.putExtra("isaudio", adapter.getData().get(position).getIs_audio());
                    }
                    intent.setClass(context, MyCoursestudyActivity.class);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Renders a category list with learning_item_layout. It draws a progress ring, type-specific
     * fields, a delete or locked button and status overlays. The bind body runs inside a try
     * block; the delete listener is attached after it either way.
     */
    private void myCourseAdaple(List<MyCourseBean> list) {
        BaseRecyclerAdapter<MyCourseBean> adapter = new BaseRecyclerAdapter<MyCourseBean>(context, list) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, MyCourseBean item) {
                CompletedView completedView = (CompletedView) holder.getView(R.id.tasks_view);
                // Progress ring: the maximum is the total count and the progress is the seen
                // count. Example: 3 seen of 10 draws 30% of the ring with the label "3/10".
                completedView.setMax(item.getTotal_num());
                completedView.setProgress(item.getSeen_sum());
                completedView.setText(item.getSeen_sum() + "/" + item.getTotal_num());
                TextView tv_course_title = holder.getTextView(R.id.tv_course_title);
                TextView tv_teachername = holder.getTextView(R.id.tv_teachername);
                TextView tv_delete = holder.getTextView(R.id.tv_delete);
                ImageView iv_type_bg = holder.getImageView(R.id.iv_type_bg);
                TextView tv_start_time = holder.getTextView(R.id.tv_start_time);
                LinearLayout ll_mianshou = (LinearLayout) holder.getView(R.id.ll_mianshou);
                TextView tv_classzone = holder.getTextView(R.id.tv_classzone);
                TextView tv_roomname = holder.getTextView(R.id.tv_roomname);
                TextView tv_level = holder.getTextView(R.id.tv_level);
                ImageView ib_goods_status = holder.getImageView(R.id.iv_goods_status);
                TextView tv_validity = holder.getTextView(R.id.tv_validity);

                final String orderEndTime = item.getOrder_end_time();
                if (TextUtils.isEmpty(orderEndTime)) {
                    tv_validity.setVisibility(View.GONE);
                } else if ("0".equals(item.getGoods_status())) {
                    tv_validity.setVisibility(View.VISIBLE);
                    tv_validity.setText("已过期（" + orderEndTime + "），不可学习");
                    tv_validity.setTextColor(Color.parseColor("#F73018"));
                } else {
                    tv_validity.setVisibility(View.VISIBLE);
                    tv_validity.setText("有效期至：" + orderEndTime);
                    tv_validity.setTextColor(Color.parseColor("#999999"));
                }

                // Any exception thrown while binding a row is logged, and the remaining steps of
                // the try body are skipped for that row only; other rows bind normally.
                try {
                    if (item.getSettype() != null && item.getSettype().equals("1")) {
                        iv_type_bg.setBackground(getResources().getDrawable(R.mipmap.icon_liveclassclass));
                        tv_start_time.setText(item.getClass_type());
                        tv_start_time.setVisibility(View.VISIBLE);
                        ll_mianshou.setVisibility(View.GONE);
                        completedView.setVisibility(View.VISIBLE);
                        tv_course_title.setText(item.getClass_title());

                    } else if (item.getSettype() != null && (item.getSettype().equals("3") || item.getSettype().equals("6"))) {
                        iv_type_bg.setBackground(getResources().getDrawable(R.mipmap.icon_videoclass));
                        tv_start_time.setVisibility(View.GONE);
                        ll_mianshou.setVisibility(View.GONE);
                        completedView.setVisibility(View.VISIBLE);
                        tv_course_title.setText(item.getCourse_title());

                    } else if (item.getSettype() != null && item.getSettype().equals("4")) {
                        completedView.setVisibility(View.GONE);
                        iv_type_bg.setBackground(getResources().getDrawable(R.mipmap.icon_face_to_face));
                        tv_start_time.setText(item.getClass_type());
                        tv_start_time.setVisibility(View.VISIBLE);
                        tv_course_title.setText(item.getClass_title());
                        // Face-to-face rows show the location block only when classzone is
                        // non-empty, and hide the room name when it is empty.
                        if (item.getClasszone() != null && !item.getClasszone().equals("")) {
                            ll_mianshou.setVisibility(View.VISIBLE);
                            tv_classzone.setText(item.getClasszone());
                        } else {
                            ll_mianshou.setVisibility(View.GONE);
                        }
                        if (item.getRoomname() != null && !item.getRoomname().equals("")) {
                            tv_roomname.setText(item.getRoomname());
                        } else {
                            tv_roomname.setVisibility(View.GONE);
                        }

                    } else if (item.getSettype() != null && item.getSettype().equals("5")) {
                        completedView.setVisibility(View.GONE);
                        iv_type_bg.setBackground(getResources().getDrawable(R.mipmap.study_1v1));
                        tv_start_time.setText(item.getClass_type());
                        tv_start_time.setVisibility(View.VISIBLE);
                        tv_classzone.setText(item.getClasszone());
                        tv_course_title.setText(item.getClass_title());
                        if (!item.getClasszone().equals("")) {
                            ll_mianshou.setVisibility(View.VISIBLE);
                            tv_classzone.setText(item.getClasszone());
                        }
                        if (!item.getRoomname().equals("")) {
                            tv_roomname.setText(item.getRoomname());
                        } else {
                            tv_roomname.setVisibility(View.GONE);
                        }

                    } else if (item.getSettype() != null && item.getSettype().equals("2")) {
                        ll_mianshou.setVisibility(View.GONE);
                        completedView.setVisibility(View.VISIBLE);
                        iv_type_bg.setBackground(getResources().getDrawable(R.mipmap.icon_1to1));
                        tv_start_time.setVisibility(View.GONE);
                        tv_course_title.setText(item.getClass_title());
                        if (item.getClass_type() != null) {
                            tv_start_time.setVisibility(View.VISIBLE);
                            tv_start_time.setText(item.getClass_type());
                        }

                        if (item.getRoomname() != null) {
                            tv_roomname.setText(item.getRoomname());
                        }
                        if (item.getClasszone() != null) {
                            tv_classzone.setText(item.getClasszone());
                        }

                    }
                    // Applied after the settype chain, so an audio course replaces whatever type
                    // icon was set above.
                    if (item.getIs_audio() != null && item.getIs_audio().equals("1")) {
                        iv_type_bg.setBackground(getResources().getDrawable(R.mipmap.study_liveclassclass6));
                    }

                    //课程级别
                    tv_level.setText(item.getLevel());

                    if (item.getTeachername() != null && !item.getTeachername().equals("")) {
                        tv_teachername.setText(item.getTeachername());
                    } else {
                        tv_teachername.setText("");
                    }
                    // is_remove "0" shows a grey "不可取消" label. Any other value shows a red "删除",
                    // but the click handler below acts only on "1".
                    if (item.getIs_remove() != null && item.getIs_remove().equals("0")) {
                        tv_delete.setText("不可取消");
                        tv_delete.setBackground(getResources().getDrawable(R.drawable.det_bg_f5f5));
                        tv_delete.setTextColor(getResources().getColor(R.color.text_999));
                    } else {
                        tv_delete.setText("删除");
                        tv_delete.setBackground(getResources().getDrawable(R.drawable.det_bg_f73018));
                    }

                    // Overlay checks run in sequence and each can overwrite the badge: cancelled,
                    // then not enabled, then expired. Example: a row that is both cancelled and
                    // expired ends up with the expired badge, because that check runs last.
                    if (item.getClass_status() != null && item.getClass_status().equals("3")) {
                        ib_goods_status.setVisibility(View.VISIBLE);
                        ib_goods_status.setBackground(getResources().getDrawable(R.mipmap.icon_yi_quxiao));
                        completedView.setVisibility(View.GONE);
                        ll_mianshou.setVisibility(View.GONE);
                        tv_delete.setVisibility(View.GONE);
                    } else {
                        ib_goods_status.setVisibility(View.GONE);
                    }
                    if (item.getEnabled().equals("0")) {
                        ib_goods_status.setVisibility(View.VISIBLE);
                        ib_goods_status.setBackground(getResources().getDrawable(R.mipmap.icon_nostudy));
                        completedView.setVisibility(View.GONE);
                        ll_mianshou.setVisibility(View.GONE);
                        tv_delete.setVisibility(View.GONE);
                    }
                    if (item.getGoods_status() != null && item.getGoods_status().equals("0")) {
                        ib_goods_status.setVisibility(View.VISIBLE);
                        ib_goods_status.setBackground(getResources().getDrawable(R.mipmap.icon_yi_guoqi));
                        completedView.setVisibility(View.GONE);
                        ll_mianshou.setVisibility(View.GONE);
                        tv_delete.setVisibility(View.GONE);
                    }


                } catch (Exception e) {
                    Log.v("url", "数据发生错误" + e.toString());
                }
                // Cancels only when is_remove is exactly "1"; any other value makes the tap do
                // nothing.
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getIs_remove().equals("1")) {
                            detClass(item.getOrderid(), item.getCourseid(), item.getClassid(), item.getCourse_type(), item.getSettype());
                        }
                    }
                });

            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.learning_item_layout;
            }
        };
        rv_my_course_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Logs the same gating fields as the all-course list.
                Log.v("url", "我的课程条目 pos=" + position 
                        + " goods_status=" + list.get(position).getGoods_status() 
                        + " order_end_time=" + list.get(position).getOrder_end_time() 
                        + " end_time=" + list.get(position).getEnd_time() 
                        + " start_time=" + list.get(position).getStart_time() 
                        + " class_status=" + list.get(position).getClass_status() 
                        + " enabled=" + list.get(position).getEnabled() 
                        + " settype=" + list.get(position).getSettype() 
                        + " classid=" + list.get(position).getClassid() 
                        + " courseid=" + list.get(position).getCourseid() 
                );

                // Uses the same cancelled and expired gate as AllCourseAdaple, plus one more
                // check. An enabled value of "0" shows the server's enabled_msg instead of opening
                // the study screen.
                final String goodsStatus = list.get(position).getGoods_status();
                final boolean isCancelled = "3".equals(list.get(position).getClass_status());
                final boolean isExpired = "0".equals(goodsStatus) || isOrderByDateExpired(list.get(position).getOrder_end_time());
                if (!isCancelled && !isExpired){
                    if (adapter.getData().get(position).getEnabled().equals("0")) {
                        ToastUtils.showShort(adapter.getData().get(position).getEnabled_msg());
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("course_type", list.get(position).getCourse_type());
                        intent.putExtra("classid", list.get(position).getClassid());
                        intent.putExtra("courseid", list.get(position).getCourseid());
                        intent.putExtra("orderid", list.get(position).getOrderid());
                        intent.putExtra("endtime", list.get(position).getOrder_end_time());
                        if (adapter.getData().get(position).getIs_audio() != null) {
                            intent.putExtra("isaudio", adapter.getData().get(position).getIs_audio());
                        }
                        intent.setClass(context, MyCoursestudyActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.showShort(isCancelled ? "该课程已取消" : "课程已过期，请续期后学习");
                }
            }
        });
    }


    /**
     * Renders the series list with my_series_item. The adapter is kept in myseriesadaple so the
     * row click reads the set id from its data. Tapping the avatar opens the teacher page when
     * teacher_id is non-empty; tapping the row opens the series detail.
     */
    private void mytexunAdaple(List<MyseriesBean> list) {
        myseriesadaple = new BaseRecyclerAdapter<MyseriesBean>(context, list) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, MyseriesBean item) {
                TextView tv_techer_name = holder.getTextView(R.id.tv_techer_name);
                TextView tv_lesson_title = holder.getTextView(R.id.tv_lesson_title);
                TextView tv_lesson_time = holder.getTextView(R.id.tv_lesson_time);
                ImageView iv_lesson_teacher_picture = holder.getImageView(R.id.iv_lesson_teacher_picture);
                tv_techer_name.setText("授课老师：" + item.getTeacher_name());
                tv_lesson_title.setText(item.getSet_title());
                tv_lesson_time.setText("上课时间：" + item.getClass_date());
                // Loads the teacher picture as a round image, with the default header icon used as
                // both placeholder and error image.
                Utils.loadRoundLocalImage(context, item.getTeacher_picture(), R.mipmap.icon_header, R.mipmap.icon_header, iv_lesson_teacher_picture);
                iv_lesson_teacher_picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getTeacher_id() != null && !item.getTeacher_id().equals("")) {
                            Intent intent = new Intent();
                            intent.putExtra("tid", item.getTeacher_id());
                            intent.setClass(context, TecherInfoActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.my_series_item;
            }
        };
        rv_my_course_list.setAdapter(myseriesadaple);
        myseriesadaple.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("setid", myseriesadaple.getData().get(position).getSet_id());
                intent.setClass(context, MyseriesDetActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Renders the public-lesson list with course_item_layout. live_status and playbacktag are ints
     * here. The status label doubles as a button that enters a live room or starts playback, and
     * tapping a playback row opens the download popup.
     */
    private void myPublessonAdaple(List<MypublessonBean> list) {
        gkkadapter = new BaseRecyclerAdapter<MypublessonBean>(context, list) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, MypublessonBean item) {
                TextView tv_delete = holder.getTextView(R.id.tv_delete);
                TextView tv_lesson_title = holder.getTextView(R.id.tv_lesson_title);
                TextView tv_lesson_time = holder.getTextView(R.id.tv_lesson_time);
                ImageView iv_lesson_teacher_picture = holder.getImageView(R.id.iv_lesson_teacher_picture);
                TextView tv_live_status = holder.getTextView(R.id.tv_live_status);
                TextView tv_type_st = holder.getTextView(R.id.tv_type_st);
                // Shows the tv_type_st tag only for classtype "4".
                if (item.getClasstype().equals("4")) {
                    tv_type_st.setVisibility(View.VISIBLE);
                } else {
                    tv_type_st.setVisibility(View.GONE);
                }
                tv_delete.setVisibility(View.GONE);
                tv_lesson_title.setText(item.getClass_title());
                tv_lesson_time.setText("时间 " + item.getSchool_date() + " " + item.getSchool_time());
                Utils.loadRoundLocalImage(context, item.getTeacher_picture(), R.mipmap.icon_header, R.mipmap.icon_header, iv_lesson_teacher_picture);
                iv_lesson_teacher_picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getTeacherid() != null && !item.getTeacherid().equals("")) {
                            Intent intent = new Intent();
                            intent.putExtra("tid", item.getTeacherid());
                            intent.setClass(context, TecherInfoActivity.class);
                            startActivity(intent);
                        }
                    }
                });
                // Label rules: status 1 "未开始", status 2 "进入教室"; otherwise playbacktag 1 or 4 gives
                // "录播回顾", else "已结束". Example: status 3 with tag 4 shows "录播回顾"; status 3 with tag
                // 2 shows "已结束".
                if (item.getLive_status() == 1) {
                    tv_live_status.setText("未开始");
                } else if (item.getLive_status() == 2) {
                    tv_live_status.setText("进入教室");
                    Log.v(TAG,"   进入教室 1  2");
                } else if (item.getPlaybacktag() == 1 || item.getPlaybacktag() == 4) {
                    tv_live_status.setText("录播回顾");
                }else {
                    tv_live_status.setText("已结束");
                }

                // Playback starts only for status 3 with tag 1 (by online_interface) or tag 4 (by
                // playbackvideoid); status 2 enters the live room with the stored nickname and
                // uid. Both paths set isstart so onResume runs Utils.dateDiff on return.
                tv_live_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getLive_status() == 3 && ((item.getPlaybacktag() == 1) || (item.getPlaybacktag() == 4))) {
                            isstart = true;
                            if (item.getPlaybacktag() == 1) {
                                Utils.getlivesign(context, item.getOnline_interface(), "" + item.getPlaybacktag());
                            } else if (item.getPlaybacktag() == 4) {
                                Utils.getlivesign(context, item.getPlaybackvideoid(), "" + item.getPlaybacktag());
                            }
                        } else if (item.getLive_status() == 2) {
                            isstart = true;
                            String nike_Name = (String) SPUtils.getData(context, "UserInfo", "nickname", "");
                            int uid = SPUtils.getUid(context);
                            Utils.getAuthsign(context, item.getOnline_interface(), nike_Name, uid + "", item.getBjyclasstype(), item.getStudentnum());
                        }
                    }
                });

            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.course_item_layout;
            }
        };
        rv_my_course_list.setAdapter(gkkadapter);
        gkkadapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only playback rows (tag 1 or 4) open the popup, passing this bean and leaving
                // the MyCourseBean argument null.
                if (list.get(position).getPlaybacktag() == 1 || list.get(position).getPlaybacktag() == 4) {//点击出现弹框
                    showPopupwindow(list.get(position), null);
                }
            }
        });
    }


    /**
     * Renders categories other than "1" with course_item_layout, where the status fields are
     * strings. The label comes from class_status and live_status, then is overridden for disabled
     * and expired rows. Its buttons launch live or playback sessions or cancel the enrolment.
     */
    private void myexmAdaple(List<MyCourseBean> list) {
        BaseRecyclerAdapter<MyCourseBean> adapter = new BaseRecyclerAdapter<MyCourseBean>(context, list) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, MyCourseBean item) {
                TextView tv_lesson_title = holder.getTextView(R.id.tv_lesson_title);
                TextView tv_lesson_time = holder.getTextView(R.id.tv_lesson_time);
                ImageView iv_lesson_teacher_picture = holder.getImageView(R.id.iv_lesson_teacher_picture);
                TextView tv_live_status = holder.getTextView(R.id.tv_live_status);
                TextView tv_delete = holder.getTextView(R.id.tv_delete);
                tv_lesson_title.setText(item.getClass_title());
                tv_lesson_time.setText(item.getTeachername() + "丨" + item.getOnline_start() + " " + item.getTime_start() + "-" + item.getTime_end());
                // Uses the toux_me image as both placeholder and error image for the teacher
                // picture.
                Utils.loadRoundLocalImage(context, item.getTeacher_picture(), R.mipmap.toux_me, R.mipmap.toux_me, iv_lesson_teacher_picture);
                iv_lesson_teacher_picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getTeacherid() != null && !item.getTeacherid().equals("")) {
                            Intent intent = new Intent();
                            intent.putExtra("tid", item.getTeacherid());
                            intent.setClass(context, TecherInfoActivity.class);
                            startActivity(intent);
                        }
                    }
                });
                // class_status "1", "2" and "4" share the same live_status mapping; "3" shows
                // "已取消". Under status 3, only playbacktag "1" gives "录播回顾".
                if (item.getClass_status().equals("1")) {
                    if (item.getLive_status().equals("1")) {
                        tv_live_status.setText("未开始");
                    } else if (item.getLive_status().equals("2")) {
                        tv_live_status.setText("进入教室");
                        Log.v(TAG,"   进入教室 1  2");
                    } else if (item.getLive_status().equals("3")) {
                        if (item.getPlaybacktag().equals("1")) {
                            tv_live_status.setText("录播回顾");
                        } else {
                            tv_live_status.setText("已结束");
                        }
                    }
                } else if (item.getClass_status().equals("3")) {
                    tv_live_status.setText("已取消");
                }else if (item.getClass_status().equals("2")) {
                    if (item.getLive_status().equals("1")) {
                        tv_live_status.setText("未开始");
                    } else if (item.getLive_status().equals("2")) {
                        tv_live_status.setText("进入教室");
                        Log.v(TAG,"   进入教室 2  2");
                    } else if (item.getLive_status().equals("3")) {
                        if (item.getPlaybacktag().equals("1")) {
                            tv_live_status.setText("录播回顾");
                        } else {
                            tv_live_status.setText("已结束");
                        }
                    }

                } else if (item.getClass_status().equals("4")) {
                    if (item.getLive_status().equals("1")) {
                        tv_live_status.setText("未开始");
                    } else if (item.getLive_status().equals("2")) {
                        tv_live_status.setText("进入教室");
                        Log.v(TAG,"   进入教室 4  2");
                    } else if (item.getLive_status().equals("3")) {
                        if (item.getPlaybacktag().equals("1")) {
                            tv_live_status.setText("录播回顾");
                        } else {
                            tv_live_status.setText("已结束");
                        }
                    }

                }

                // Same delete styling as myCourseAdaple; only is_remove "1" makes the button act.
                if (item.getIs_remove() != null && item.getIs_remove().equals("0")) {
                    tv_delete.setText("不可取消");
                    tv_delete.setBackground(getResources().getDrawable(R.drawable.det_bg_f5f5));
                    tv_delete.setTextColor(getResources().getColor(R.color.text_999));
                } else {
                    tv_delete.setText("删除");
                    tv_delete.setBackground(getResources().getDrawable(R.drawable.det_bg_f73018));
                }
                // Overrides to the label run after the status mapping: disabled sets "无法学习", and
                // the expired check below runs last, so "已过期" wins when both apply.
                if (item.getEnabled().equals("0")) {
                    tv_live_status.setText("无法学习");
                }

                if (item.getClass_status() != null && item.getClass_status().equals("3")) {
                    tv_delete.setVisibility(View.GONE);
                }

                if (item.getGoods_status() != null && item.getGoods_status().equals("0")) {
                    tv_delete.setVisibility(View.GONE);
                    tv_live_status.setText("已过期");
                }

                // Expired or cancelled rows return silently, and disabled rows show enabled_msg.
                // Otherwise status 3 with tag "1" or "4" starts playback and status 2 enters the
                // live room. isstart is not set on this path.
                tv_live_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getGoods_status() != null && item.getGoods_status().equals("0")) {
                            return;
                        } 
                        if (item.getClass_status() != null && item.getClass_status().equals("3")) {
                            return;
                        } 
                        if (item.getEnabled().equals("0")) {
                            ToastUtils.showShort(item.getEnabled_msg());
                        } else {
                            if (item.getLive_status().equals("3")) {
                                if ((item.getPlaybacktag().equals("1") || item.getPlaybacktag().equals("4"))) {
                                    if (item.getPlaybacktag().equals("1")) {
                                        // The tag is already a string here, so it is passed as is.
                                        Utils.getlivesign(context, item.getOnline_interface(), item.getPlaybacktag());
                                    } else if (item.getPlaybacktag().equals("4")) {
                                        Utils.getlivesign(context, item.getPlaybackvideoid(), item.getPlaybacktag());
                                    }
                                }
                            } else if (item.getLive_status().equals("2")) {
                                String nike_Name = (String) SPUtils.getData(context, "UserInfo", "nickname", "");
                                int uid = SPUtils.getUid(context);
                                Utils.getAuthsign(context, item.getOnline_interface(), nike_Name, uid + "", item.getBjyclasstype(), item.getStudentnum());
                            }
                        }
                    }
                });

                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getIs_remove().equals("1")) {
                            detClass(item.getOrderid(), item.getCourseid(), item.getClassid(), item.getCourse_type(), item.getSettype());
                        }
                    }
                });
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.course_item_layout;
            }
        };
        rv_my_course_list.setAdapter(adapter);
        // A disabled row shows its enabled_msg. Otherwise the popup opens only for playbacktag
        // "1", passing this bean as the second argument and null as the first.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (adapter.getData().get(position).getEnabled().equals("0")) {
                    ToastUtils.showShort(adapter.getData().get(position).getEnabled_msg());
                } else {
                    if (list.get(position).getPlaybacktag().equals("1")) {//点击出现弹框
                        showPopupwindow(null, list.get(position));
                    }
                }
            }
        });

    }


    /**
     * Central click dispatcher for every tab, dropdown item and dismiss area registered in
     * initView. Most branches finish by hiding both filter menus and resetting isopen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Three-state header. If the group is inactive, it activates it, selects the major tab
            // and loads it; if the dropdown is open, it closes it; otherwise it opens it.
            // selecttype is left unchanged here, unlike the rl_major_courses branch.
            case R.id.ll_course_th_left://我的课程
                if (view__left_27a.getVisibility() == View.GONE) {
                    view__all_27a.setVisibility(View.GONE);
                    ll_my_open_isshow.setVisibility(View.GONE);
                    iv_open_packup.setBackground(getResources().getDrawable(R.mipmap.icon_packup));

                    view__left_27a.setVisibility(View.VISIBLE);
                    view__r_27a.setVisibility(View.GONE);
                    course_type = "1";
                    tv_select_class_type.setText("主修课");
                    // Type "1" selects the default course endpoint, and course type "1" renders
                    // with myCourseAdaple.
                    getMyCourse(course_type, "1");
                    tv_major_courses.setTextColor(getResources().getColor(R.color.text_27A));
                    iv_major_courses.setVisibility(View.VISIBLE);
                    tv_app_courses.setTextColor(getResources().getColor(R.color.text_333));
                    iv_app_courses.setVisibility(View.GONE);
                    tv_expand_courses.setTextColor(getResources().getColor(R.color.text_333));
                    iv_expand_courses.setVisibility(View.GONE);
                } else if (ll_my_course_isshow.getVisibility() == View.VISIBLE) {
                    ll_my_course_isshow.setVisibility(View.GONE);
                    iv_course_packup.setBackground(getResources().getDrawable(R.mipmap.icon_packup));
                } else {
                    ll_my_course_isshow.setVisibility(View.VISIBLE);

                    iv_course_packup.setBackground(getResources().getDrawable(R.mipmap.icon_show));
                }
                rv_item_list.setVisibility(View.GONE);
                rv_gd_item.setVisibility(View.GONE);
                isopen = 0;
                break;

            // Same three-state pattern for the open group: the first tap selects the public-lesson
            // sub-tab and loads it; later taps toggle ll_my_open_isshow.
            case R.id.rl_r_gkk://公开课
                if (view__r_27a.getVisibility() == View.GONE) {
                    view__all_27a.setVisibility(View.GONE);
                    ll_my_course_isshow.setVisibility(View.GONE);
                    iv_course_packup.setBackground(getResources().getDrawable(R.mipmap.icon_packup));
                    view__r_27a.setVisibility(View.VISIBLE);
                    view__left_27a.setVisibility(View.GONE);
                    open_type = "1";
                    tv_open_title.setText("公开课");
                    tv_open_courses.setTextColor(getResources().getColor(R.color.text_27A));
                    iv_open_courses.setVisibility(View.VISIBLE);
                    tv_texun_courses.setTextColor(getResources().getColor(R.color.text_333));
                    iv_texun_courses.setVisibility(View.GONE);
                    getMyPublesson();
                    fileName = "公开课";
                    rv_item_list.setVisibility(View.GONE);
                    rv_gd_item.setVisibility(View.GONE);
                    isopen = 0;
                } else if (ll_my_open_isshow.getVisibility() == View.VISIBLE) {
                    ll_my_open_isshow.setVisibility(View.GONE);
                    iv_open_packup.setBackground(getResources().getDrawable(R.mipmap.icon_packup));
                } else {
                    ll_my_open_isshow.setVisibility(View.VISIBLE);
                    iv_open_packup.setBackground(getResources().getDrawable(R.mipmap.icon_show));
                }
                rv_item_list.setVisibility(View.GONE);
                rv_gd_item.setVisibility(View.GONE);
                isopen = 0;
                break;

            // Major tab: course type "1" through the default endpoint, rendered by myCourseAdaple.
            // It also collapses the dropdown.
            case R.id.rl_major_courses: //主修课
                selecttype = "mycourse216";
                course_type = "1";
                tv_select_class_type.setText("主修课");
                getMyCourse(course_type, "1");

                tv_major_courses.setTextColor(getResources().getColor(R.color.text_27A));
                iv_major_courses.setVisibility(View.VISIBLE);
                tv_app_courses.setTextColor(getResources().getColor(R.color.text_333));
                iv_app_courses.setVisibility(View.GONE);
                tv_expand_courses.setTextColor(getResources().getColor(R.color.text_333));
                iv_expand_courses.setVisibility(View.GONE);
                ll_my_course_isshow.setVisibility(View.GONE);
                iv_course_packup.setBackground(getResources().getDrawable(R.mipmap.icon_packup));
                rv_item_list.setVisibility(View.GONE);
                rv_gd_item.setVisibility(View.GONE);
                isopen = 0;
                break;
            // Application tab: course type "3" with a null type, so the default endpoint is used
            // and the rows render with myexmAdaple.
            case R.id.rl_app_courses:
                selecttype = "mycourse216";
                course_type = "3";
                tv_select_class_type.setText("应用课");
                getMyCourse(course_type, null);

                tv_major_courses.setTextColor(getResources().getColor(R.color.text_333));
                iv_major_courses.setVisibility(View.GONE);
                tv_app_courses.setTextColor(getResources().getColor(R.color.text_27A));
                iv_app_courses.setVisibility(View.VISIBLE);

                tv_expand_courses.setTextColor(getResources().getColor(R.color.text_333));
                iv_expand_courses.setVisibility(View.GONE);
                ll_my_course_isshow.setVisibility(View.GONE);
                iv_course_packup.setBackground(getResources().getDrawable(R.mipmap.icon_packup));
                fileName = "应用课";
                rv_item_list.setVisibility(View.GONE);
                rv_gd_item.setVisibility(View.GONE);
                isopen = 0;
                break;
            // Extension tab: course type "2" through the default endpoint, rendered by
            // myexmAdaple.
            case R.id.rl_expand_courses:
                selecttype = "mycourse216";
                course_type = "2";
                tv_select_class_type.setText("拓展课");
                getMyCourse(course_type, null);

                tv_major_courses.setTextColor(getResources().getColor(R.color.text_333));
                iv_major_courses.setVisibility(View.GONE);
                tv_app_courses.setTextColor(getResources().getColor(R.color.text_333));
                iv_app_courses.setVisibility(View.GONE);
                tv_expand_courses.setTextColor(getResources().getColor(R.color.text_27A));
                iv_expand_courses.setVisibility(View.VISIBLE);
                ll_my_course_isshow.setVisibility(View.GONE);
                iv_course_packup.setBackground(getResources().getDrawable(R.mipmap.icon_packup));
                fileName = "拓展课";
                rv_item_list.setVisibility(View.GONE);
                rv_gd_item.setVisibility(View.GONE);
                isopen = 0;
                break;

            // Public-lesson sub-tab: only this one of the four open-group options is highlighted,
            // and the list is loaded from getMyPublesson.
            case R.id.rl_open_courses:
                selecttype = "mypublesson";
                open_type = "1";
                tv_open_title.setText("公开课");
                tv_open_courses.setTextColor(getResources().getColor(R.color.text_27A));
                tv_free_courses.setTextColor(getResources().getColor(R.color.text_333));
                tv_preferential_courses.setTextColor(getResources().getColor(R.color.text_333));
                tv_texun_courses.setTextColor(getResources().getColor(R.color.text_333));
                iv_open_courses.setVisibility(View.VISIBLE);
                iv_preferential_courses.setVisibility(View.GONE);
                iv_free_courses.setVisibility(View.GONE);
                iv_texun_courses.setVisibility(View.GONE);
                getMyPublesson();
                ll_my_open_isshow.setVisibility(View.GONE);
                iv_open_packup.setBackground(getResources().getDrawable(R.mipmap.icon_packup));
                fileName = "公开课";
                rv_item_list.setVisibility(View.GONE);
                rv_gd_item.setVisibility(View.GONE);
                isopen = 0;
                break;
            // Series sub-tab: highlights series and loads through getMyseries. fileName is left as
            // it was.
            case R.id.rl_texun_courses:
                selecttype = "myseries";

                open_type = "2";
                tv_open_title.setText("特训营");
                tv_open_courses.setTextColor(getResources().getColor(R.color.text_333));
                tv_preferential_courses.setTextColor(getResources().getColor(R.color.text_333));
                tv_free_courses.setTextColor(getResources().getColor(R.color.text_333));
                tv_texun_courses.setTextColor(getResources().getColor(R.color.text_27A));
                iv_open_courses.setVisibility(View.GONE);
                iv_preferential_courses.setVisibility(View.GONE);
                iv_free_courses.setVisibility(View.GONE);
                iv_texun_courses.setVisibility(View.VISIBLE);
                getMyseries();

                ll_my_open_isshow.setVisibility(View.GONE);
                iv_open_packup.setBackground(getResources().getDrawable(R.mipmap.icon_packup));
                rv_item_list.setVisibility(View.GONE);
                rv_gd_item.setVisibility(View.GONE);
                isopen = 0;
                break;
            // Free sub-tab: getMyCourse("1", "2") queries the free endpoint and renders with
            // myCourseAdaple. The course_type field is not changed.
            case R.id.rl_free_courses:
                selecttype = "mycourse_free";
                open_type = "3";
                tv_open_title.setText("免费课");
                tv_open_courses.setTextColor(getResources().getColor(R.color.text_333));
                tv_texun_courses.setTextColor(getResources().getColor(R.color.text_333));
                tv_preferential_courses.setTextColor(getResources().getColor(R.color.text_333));
                tv_free_courses.setTextColor(getResources().getColor(R.color.text_27A));
                iv_open_courses.setVisibility(View.GONE);
                iv_texun_courses.setVisibility(View.GONE);
                iv_preferential_courses.setVisibility(View.GONE);
                iv_free_courses.setVisibility(View.VISIBLE);
                getMyCourse("1", "2");
                ll_my_open_isshow.setVisibility(View.GONE);
                iv_open_packup.setBackground(getResources().getDrawable(R.mipmap.icon_packup));
                rv_item_list.setVisibility(View.GONE);
                rv_gd_item.setVisibility(View.GONE);
                isopen = 0;
                break;

            // Sale sub-tab: getMyCourse("1", "3") queries the sale endpoint. The matching
            // selecttype lets detClass refresh the same endpoint.
            case R.id.rl_preferential_courses:
                selecttype = "mycourse_sale";
                open_type = "4";
                tv_open_title.setText("特惠课");
                tv_open_courses.setTextColor(getResources().getColor(R.color.text_333));
                tv_texun_courses.setTextColor(getResources().getColor(R.color.text_333));
                tv_free_courses.setTextColor(getResources().getColor(R.color.text_333));
                tv_preferential_courses.setTextColor(getResources().getColor(R.color.text_27A));
                iv_open_courses.setVisibility(View.GONE);
                iv_texun_courses.setVisibility(View.GONE);
                iv_free_courses.setVisibility(View.GONE);
                iv_preferential_courses.setVisibility(View.VISIBLE);
                getMyCourse("1", "3");
                ll_my_open_isshow.setVisibility(View.GONE);
                iv_open_packup.setBackground(getResources().getDrawable(R.mipmap.icon_packup));
                rv_item_list.setVisibility(View.GONE);
                rv_gd_item.setVisibility(View.GONE);
                isopen = 0;
                break;

            // All tab. The request is sent first, and the list is hidden in this same handler.
            // Volley delivers the response only after the handler returns, so the success callback
            // makes the list visible again, or shows the empty view.
            case R.id.rl_all:
                getAllCourse("", "");
                view__all_27a.setVisibility(View.VISIBLE);
                iv_course_packup.setBackground(getResources().getDrawable(R.mipmap.icon_packup));
                view__r_27a.setVisibility(View.GONE);
                iv_open_packup.setBackground(getResources().getDrawable(R.mipmap.icon_packup));
                view__left_27a.setVisibility(View.GONE);
                ll_my_course_isshow.setVisibility(View.GONE);
                ll_my_open_isshow.setVisibility(View.GONE);
                rv_my_course_list.setVisibility(View.GONE);
                rv_item_list.setVisibility(View.GONE);
                rv_gd_item.setVisibility(View.GONE);
                isopen = 0;
                selecttype = "myallcourse";
                break;
            // Toggles the filter menu on isopen. Opening shows and rebuilds the first level;
            // closing hides both levels.
            case R.id.rl_r_gd:
                if (isopen == 0) {
                    isopen = 1;
                    rv_gd_item.setVisibility(View.VISIBLE);
                    GdListAdapler();
                } else {
                    rv_item_list.setVisibility(View.GONE);
                    rv_gd_item.setVisibility(View.GONE);
                    isopen = 0;
                }

                break;
            // Tapping the menu's backdrop group closes both menu levels.
            case R.id.rl_gd_group:
                rv_item_list.setVisibility(View.GONE);
                rv_gd_item.setVisibility(View.GONE);
                isopen = 0;
                break;
            // Dismiss area for the course dropdown; v_des2 does the same for the open-group
            // dropdown.
            case R.id.v_des1:
                ll_my_course_isshow.setVisibility(View.GONE);
                iv_course_packup.setBackground(getResources().getDrawable(R.mipmap.icon_packup));
                rv_item_list.setVisibility(View.GONE);
                rv_gd_item.setVisibility(View.GONE);
                isopen = 0;
                break;
            case R.id.v_des2:
                ll_my_open_isshow.setVisibility(View.GONE);
                iv_open_packup.setBackground(getResources().getDrawable(R.mipmap.icon_packup));
                rv_item_list.setVisibility(View.GONE);
                rv_gd_item.setVisibility(View.GONE);
                isopen = 0;
                break;
            default:
                break;

        }
    }


    /**
     * Shows the bottom playback popup. Callers pass exactly one non-null bean: a MypublessonBean
     * from the public list or a MyCourseBean from myexmAdaple. A background drawable is set so
     * outside touches can dismiss the focusable popup. Its buttons are wired after it is shown.
     */
    public void showPopupwindow(MypublessonBean mypublessonBean, MyCourseBean mycoursebean) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.item_profile_video_share_popupwindow, null);
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        setOnPopupViewClick(popupView, popupWindow, mypublessonBean, mycoursebean);
    }

    /**
     * Resolves the popup's id into mOnline_interface, finds any existing download task for it,
     * reflects that task's status in the popup, and wires the download, close and watch buttons.
     * For a public bean, tag 1 uses online_interface and tag 4 uses playbackvideoid; a course bean
     * always uses online_interface.
     */
    private void setOnPopupViewClick(View view, PopupWindow popupWindow, MypublessonBean mypublessonBean, MyCourseBean mycoursebean) {
        if (mypublessonBean != null) {
            if (mypublessonBean.getPlaybacktag() == 1) {
                mOnline_interface = mypublessonBean.getOnline_interface();
            } else if (mypublessonBean.getPlaybacktag() == 4) {
                mOnline_interface = mypublessonBean.getPlaybackvideoid();
            }

        } else {
            mOnline_interface = mycoursebean.getOnline_interface();
        }

        RelativeLayout mShareMaskLayout = (RelativeLayout) view.findViewById(R.id.rl_profile_share_mask);
        ImageView iv_wenchen_share = (ImageView) view.findViewById(R.id.iv_profile_video_play);
        ImageView iv_kongjian_share = (ImageView) view.findViewById(R.id.iv_profile_video_dow);
        TextView tv_dow_type = (TextView) view.findViewById(R.id.tv_dow_type);

        List<DownloadTask> allTasks = manager.getAllTasks();
        // Cleared first so a task matched by an earlier popup is not reused when no task matches
        // this one.
        gkktask = null;
        for (int i = 0; i < allTasks.size(); i++) {
            if (mypublessonBean == null || mypublessonBean.getPlaybacktag() == 1) {
                // Room-id matching applies to course beans and tag-1 lessons; tag-4 lessons match
                // on video id. The numeric id is compared as text. Example: roomId 12345 becomes
                // "12345" and must equal mOnline_interface exactly. If several tasks match, the
                // last one in the list is kept.
                if (String.valueOf(allTasks.get(i).getVideoDownloadInfo().roomId).equals(mOnline_interface)) {
                    Log.v("aaabjy", "roomid1" + allTasks.get(i).getVideoDownloadInfo().roomId);
                    Log.v("aaabjy", "roomid2" + mOnline_interface);
                    gkktask = allTasks.get(i);
                }
            } else if (mypublessonBean.getPlaybacktag() == 4) {
                if (String.valueOf(allTasks.get(i).getVideoDownloadInfo().videoId).equals(mOnline_interface)) {
                    Log.v("aaabjy", "roomid1" + allTasks.get(i).getVideoDownloadInfo().videoId);
                    Log.v("aaabjy", "roomid2" + mOnline_interface);
                    gkktask = allTasks.get(i);
                }
            }
        }


        // Status handling: New starts the task and shows "下载中"; Downloading greys the label and
        // switches the icon; Finish shows "下载完成"; Error shows a toast; Pause only logs. Other
        // statuses change nothing.
        if (gkktask != null) {
            switch (gkktask.getTaskStatus()) {
                case Error:
                    ToastUtils.showShort("出错");
                    Log.v("aaabjy", "TaskStatus:--->出错");
                    break;
                case New:
                    Log.v("aaabjy", "TaskStatus:--->新任务");
                    tv_dow_type.setText("下载中");
                    gkktask.start();
                    break;
                case Pause:
                    Log.v("aaabjy", "TaskStatus:--->继续");
                    break;
                case Finish:
                    Log.v("aaabjy", "TaskStatus:--->完成");
                    tv_dow_type.setText("下载完成");
                    break;
                case Downloading:
                    Log.v("aaabjy", "TaskStatus:--->下载中");
                    tv_dow_type.setText("下载中");
                    tv_dow_type.setTextColor(getResources().getColor(R.color.text_DBD));
                    iv_kongjian_share.setBackground(getResources().getDrawable(R.mipmap.icon_inthedownload));
                    break;
            }
        }
        // The download button requests a sign for the current id, using fileName as the task name,
        // then closes the popup.
        iv_kongjian_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getlivesign(context, fileName, mOnline_interface, mypublessonBean, mycoursebean);
                popupWindow.dismiss();
            }
        });
        mShareMaskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // The watch button repeats the row-level launch rules for whichever bean is present, then
        // closes the popup. For the public bean the statuses are ints; for the course bean they
        // are strings.
        iv_wenchen_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.ToastMessage(context, "看回放");
                if (mypublessonBean != null) {
                    if ((mypublessonBean.getLive_status() == 3) && ((mypublessonBean.getPlaybacktag() == 1) || (mypublessonBean.getPlaybacktag() == 4))) {
                        if (mypublessonBean.getPlaybacktag() == 1) {
                            Utils.getlivesign(context, mypublessonBean.getOnline_interface(), "" + mypublessonBean.getPlaybacktag());
                        } else if (mypublessonBean.getPlaybacktag() == 4) {
                            Utils.getlivesign(context, mypublessonBean.getPlaybackvideoid(), "" + mypublessonBean.getPlaybacktag());
                        }
                    } else if (mypublessonBean.getLive_status() == 2) {
                        String nike_Name = (String) SPUtils.getData(context, "UserInfo", "nickname", "");
                        int uid = SPUtils.getUid(context);
                        Utils.getAuthsign(context, mypublessonBean.getOnline_interface(), nike_Name, uid + "", mypublessonBean.getBjyclasstype(), mypublessonBean.getStudentnum());
                    }
                } else {
                    if (mycoursebean.getLive_status().equals("3") && ((mycoursebean.getPlaybacktag().equals("1") || mycoursebean.getPlaybacktag().equals("4")))) {
                        if (mycoursebean.getPlaybacktag().equals("1")) {
                            Utils.getlivesign(context, mycoursebean.getOnline_interface(), mycoursebean.getPlaybacktag());
                        } else if (mycoursebean.getPlaybacktag().equals("4")) {
                            Utils.getlivesign(context, mycoursebean.getPlaybackvideoid(), mycoursebean.getPlaybacktag());
                        }
                    } else if (mycoursebean.getLive_status().equals("2")) {
                        String nike_Name = (String) SPUtils.getData(context, "UserInfo", "nickname", "");
                        int uid = SPUtils.getUid(context);
                        Utils.getAuthsign(context, mycoursebean.getOnline_interface(), nike_Name, uid + "", mycoursebean.getBjyclasstype(), mycoursebean.getStudentnum());
                    }
                }
                popupWindow.dismiss();
            }
        });
    }


    /**
     * Requests a sign for a download. Course beans and tag-1 lessons ask the live-sign endpoint by
     * room_id; tag-4 lessons ask the playback-sign endpoint by video_id. On success the id is
     * parsed as a long and passed to newPlaybackDownloadTask together with the "info" string. The
     * mOnline_interface parameter shadows the field of the same name.
     */
    private void getlivesign(Context context, String typename, String mOnline_interface, MypublessonBean mypublessonBean, MyCourseBean mycoursebean) {
        String url;
        if (mypublessonBean == null || mypublessonBean.getPlaybacktag() == 1) {
            url = "http://api.course-app.example/index.php/app/bjy/getlivesign?room_id=" + mOnline_interface;
        } else {
            url = "http://api.course-app.example/index.php/app/bjy/getbacksign?video_id=" + mOnline_interface;
        }

        // No loading dialog is passed to this request.
        BasePostjsonRequest basePostjsonRequest = new BasePostjsonRequest(context, "url", url) {
            @Override
            protected void onSuccess(JSONObject result, Gson gson, int status) {
                try {
                    // The same string serves as room id or video id, depending on which endpoint
                    // was chosen above.
                    long roomId = Long.parseLong(mOnline_interface);
                    String sign = result.getString("info");
                    // -1 is passed as the catalog id and the type; the tag-4 branch below uses
                    // neither.
                    newPlaybackDownloadTask(typename, roomId, sign + "", -1L, -1, mypublessonBean, mycoursebean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void returnStatusZeroS(String msg) {
                super.returnStatusZeroS(msg);
            }
        };
        basePostjsonRequest.postjsonRequest();
    }

    /**
     * 创建录播下载任务
     */
    private void newPlaybackDownloadTask(String name, long roomId, String s, long catalogId, int type, MypublessonBean mypublessonBean, MyCourseBean mycoursebean) {
        // Creates the SDK task: a playback task for course beans and tag-1 lessons, a video task
        // for tag-4 lessons, where the roomId argument carries the video id. It attaches the bean
        // as JSON, then starts every task matching mOnline_interface. The disposables are kept so
        // onDestroy can release them.
        if (mypublessonBean != null) {
            extraInfo = new Gson().toJson(mypublessonBean);
        } else {
            extraInfo = new Gson().toJson(mycoursebean);
        }
        if (mypublessonBean == null || mypublessonBean.getPlaybacktag() == 1) {
            playbackDisposable = manager.newPlaybackDownloadTask(name, roomId, catalogId, s, extraInfo, type)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();//必须订阅，否则无效
        }else if (mypublessonBean.getPlaybacktag() == 4) {
            videoDownloadDisposable = manager.newVideoDownloadTask(name, roomId, s, extraInfo)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
        // Re-reads the task list and starts every task whose room id (or video id, for tag 4)
        // equals mOnline_interface. gkktask ends up as the last one started.
        List<DownloadTask> allTasks = manager.getAllTasks();

        for (int i = 0; i < allTasks.size(); i++) {
            Log.v("aaa", "roomId:" + String.valueOf(allTasks.get(i).getVideoDownloadInfo().videoId));
            Log.v("aaa", "mOnline_interface:" + mOnline_interface);

            if (mypublessonBean == null || mypublessonBean.getPlaybacktag() == 1) {
                if (String.valueOf(allTasks.get(i).getVideoDownloadInfo().roomId).equals(mOnline_interface)) {
                    Log.v("aaabjy", "roomid1" + allTasks.get(i).getVideoDownloadInfo().roomId);
                    Log.v("aaabjy", "roomid2" + mOnline_interface);
                    gkktask = allTasks.get(i);
                    gkktask.start();
                    Log.v("aaa", "开始下载");
                }
            } else if (mypublessonBean.getPlaybacktag() == 4) {
                if (String.valueOf(allTasks.get(i).getVideoDownloadInfo().videoId).equals(mOnline_interface)) {
                    Log.v("aaabjy", "roomid1" + allTasks.get(i).getVideoDownloadInfo().videoId);
                    Log.v("aaabjy", "roomid2" + mOnline_interface);

                    gkktask = allTasks.get(i);
                    gkktask.start();
                    Log.v("aaa", "开始下载");
                }
            }

        }
    }

    /**
     * Stops the network receiver registered in initbjy and disposes both task subscriptions before
     * the base class tears the activity down. Null checks cover the case where no download was
     * ever requested.
     */
    @Override
    protected void onDestroy() {
        if (manager != null) {
            manager.unregisterNetReceiver();
        }
        if (playbackDisposable != null) {
            playbackDisposable.dispose();
        }
        if (videoDownloadDisposable != null) {
            videoDownloadDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * After returning from a live or playback session launched from the public-lesson list, calls
     * Utils.dateDiff once and clears the flag so later resumes skip it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isstart) {
            Utils.dateDiff(context);
            isstart = false;
        }
    }

}
