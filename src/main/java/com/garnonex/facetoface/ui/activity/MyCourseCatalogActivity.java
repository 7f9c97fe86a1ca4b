/*
 * Shows one purchased class's details and lesson catalog, and lets the user join that class.
 * initData reads orderid, courseid, classid and course_type from the launching Intent and requests
 * the class info. The success callback stores classinfoBean, and the catalog tab and the join
 * button do nothing until it is set. The catalog tab fetches the lesson list and binds a fresh
 * RecyclerView adapter. The join button opens a bottom popup over a dimmed window, and its confirm
 * button posts the join request, which on success opens MyCourseActivity and closes this screen.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chenantao.autolayout.AutoRelativeLayout;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.BaseInfoBean;
import com.garnonex.facetoface.bean.BaseInfosBean;
import com.garnonex.facetoface.bean.ClassinfoBean;
import com.garnonex.facetoface.bean.LessonListBean;
import com.garnonex.facetoface.ui.webkf.webkfActivity;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import java.util.List;

import org.json.JSONObject;

/**
 * Implementing View.OnClickListener lets the single onClick below route the two tab headers, the
 * consulting link and the join button, all registered in initView.
 */
public class MyCourseCatalogActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_m_cou_cat)
    ImageView iv_m_cou_cat;
    @BindView(R.id.rl_cou_cat_left)
    RelativeLayout rl_cou_cat_left;
    @BindView(R.id.rl_cou_cat_rag)
    RelativeLayout rl_cou_cat_rag;
    @BindView(R.id.view_left)
    View view_left;
    @BindView(R.id.view_rag)
    View view_rag;
    @BindView(R.id.ll_group_introduce)
    LinearLayout ll_group_introduce;
    /**
     * Visible only while the catalog tab is selected; ll_group_introduce is its counterpart for
     * the introduction tab.
     */
    @BindView(R.id.rv_my_course_cat_list)
    RecyclerView rv_my_course_cat_list;
    @BindView(R.id.ll_consulting_service)
    LinearLayout ll_consulting_service;
    @BindView(R.id.tv_join_study)
    TextView tv_join_study;
    @BindView(R.id.iv_class_type)
    ImageView iv_class_type;
    @BindView(R.id.tv_class_type)
    TextView tv_class_type;
    @BindView(R.id.tv_class_title)
    TextView tv_class_title;
    @BindView(R.id.tv_class_start)
    TextView tv_class_start;
    @BindView(R.id.tv_class_num)
    TextView tv_class_num;
    @BindView(R.id.tv_teachername)
    TextView tv_teachername;
    @BindView(R.id.iv_teacher_picture)
    ImageView iv_teacher_picture;
    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @BindView(R.id.tv_teacher_introduction)
    TextView tv_teacher_introduction;
    @BindView(R.id.tv_introduction)
    TextView tv_introduction;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    /**
     * ll_video_class and ll_live_class are toggled against each other by the class settype in
     * getClassinfo.
     */
    @BindView(R.id.ll_video_class)
    LinearLayout ll_video_class;
    @BindView(R.id.ll_live_class)
    LinearLayout ll_live_class;
    @BindView(R.id.ll_select_index)
    LinearLayout ll_select_index;
    @BindView(R.id.ll_is_ms)
    LinearLayout ll_is_ms;
    @BindView(R.id.tv_progress_status)
    TextView tv_progress_status;
    @BindView(R.id.tv_sk_xiaoqu)
    TextView tv_sk_xiaoqu;
    /**
     * Root layout used as the anchor when showing the join popup at the bottom of the screen.
     */
    @BindView(R.id.auto_rl_course_main)
    AutoRelativeLayout auto_rl_course_main;
    /**
     * These four Intent extras are read once in initData and reused unchanged by the popup's
     * confirm button when it calls addClass.
     */
    private String orderid;
    private String courseid;
    private String classid;
    private String course_type;
    /**
     * Null until getClassinfo succeeds; onClick checks it before showing the popup or loading
     * lessons.
     */
    private ClassinfoBean classinfoBean;
    /**
     * popupWindow, popupView and animation are built together on the first showClassinfopop call
     * and reused afterwards.
     */
    private PopupWindow popupWindow;
    private View popupView;
    private TranslateAnimation animation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_course_catalog;
    }


    @Override
    protected void initView() {
        iv_m_cou_cat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCourseCatalogActivity.this.finish();
            }
        });//返回
        rl_cou_cat_left.setOnClickListener(this);//课程简介
        rl_cou_cat_rag.setOnClickListener(this);//课程目录
        ll_consulting_service.setOnClickListener(this);
        tv_join_study.setOnClickListener(this);
        // The RecyclerView needs a layout manager before the adapter from RvCatalogAdaple can lay
        // out rows.
        rv_my_course_cat_list.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        orderid = intent.getStringExtra("orderid");
        courseid = intent.getStringExtra("courseid");
        classid = intent.getStringExtra("classid");
        course_type = intent.getStringExtra("course_type");
        // The only network call made on start; every later action depends on the bean this fills
        // in.
        getClassinfo(orderid, courseid, classid, course_type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_join_study:
                // A tap before the class info has loaded is ignored rather than opening an empty
                // popup.
                if (classinfoBean == null) {
                    break;
                }
                // The popup is shown first and the window is dimmed after it; the popup's dismiss
                // listener calls lighton to undo the dimming.
                showClassinfopop(classinfoBean);
                lightoff();
                break;
            case R.id.ll_consulting_service://在线客服
                IntentUtils.startActivity(context, webkfActivity.class);
                break;
            case R.id.rl_cou_cat_left://课程简介
                // Introduction tab: moves the underline to the left header and swaps the catalog
                // list for the introduction block.
                view_rag.setVisibility(View.GONE);
                view_left.setVisibility(View.VISIBLE);
                ll_group_introduce.setVisibility(View.VISIBLE);
                rv_my_course_cat_list.setVisibility(View.GONE);
                break;
            case R.id.rl_cou_cat_rag://课程目录
                view_rag.setVisibility(View.VISIBLE);
                view_left.setVisibility(View.GONE);
                ll_group_introduce.setVisibility(View.GONE);
                rv_my_course_cat_list.setVisibility(View.VISIBLE);
                // The lesson list is requested again on every tap of this tab, and each response
                // replaces the adapter.
                if (classinfoBean != null) {
                    Getlessonlist(classinfoBean.getClassid(), classinfoBean.getSettype());
                }
                break;
        }
    }

    //班级详情
    private void getClassinfo(String orderid, String courseid, String classid, String course_type) {
        // The query is built by string concatenation with the uid stored in SPUtils, and the
        // endpoint is sent through BasePostjsonRequest.
        String url = "http://api.courses.example/index.php/app/choose/Classinfo?" +
                "uid=" + SPUtils.getUid(context)
                + "&orderid=" + orderid
                + "&courseid=" + courseid
                + "&classid=" + classid
                + "&course_type=" + course_type;
        new BasePostjsonRequest(context, TAG, url, dialog) {
            @Override
            protected void onSuccess(JSONObject response, Gson gson, int userid) {
                // Parses the response envelope and keeps only its info object as classinfoBean for
                // later clicks.
                BaseInfoBean<ClassinfoBean> classInfoBean = BaseInfoBean.fromJson(response.toString(), ClassinfoBean.class);
                classinfoBean = classInfoBean.getInfo();
                // settype selects the layout: "1" live, "3" recorded, "4" face-to-face, and any
                // other value one-to-one. For example, "4" shows the live panel with dates and
                // also swaps ll_select_index for ll_is_ms.
                if (classinfoBean.getSettype().equals("1")) {
                    iv_class_type.setBackground(getResources().getDrawable(R.mipmap.icon_liveclassclass));//直播
                    ll_live_class.setVisibility(View.VISIBLE);
                    ll_video_class.setVisibility(View.GONE);
                    tv_class_start.setText(classinfoBean.getClass_start() + "至" + classinfoBean.getClass_end());
                    tv_class_type.setText(classinfoBean.getClass_type());
                    // progress_status "1" shows not started and "2" in progress. Any other value,
                    // including an unexpected one, shows ended.
                    if (classinfoBean.getProgress_status().equals("1")) {
                        tv_progress_status.setText("未开始");
                    } else if (classinfoBean.getProgress_status().equals("2")) {
                        tv_progress_status.setText("进行中");
                    } else {
                        tv_progress_status.setText("已结束");
                    }

                } else if (classinfoBean.getSettype().equals("3")) {
                    iv_class_type.setBackground(getResources().getDrawable(R.mipmap.icon_videoclass));//录播
                    ll_live_class.setVisibility(View.GONE);
                    ll_video_class.setVisibility(View.VISIBLE);
                    tv_class_num.setText("共次课");
                } else if (classinfoBean.getSettype().equals("4")) {
                    // Only the face-to-face branch touches ll_select_index and ll_is_ms; the other
                    // branches leave them at their layout defaults.
                    ll_select_index.setVisibility(View.GONE);
                    ll_is_ms.setVisibility(View.VISIBLE);
                    iv_class_type.setBackground(getResources().getDrawable(R.mipmap.icon_face_to_face));//面授
                    ll_live_class.setVisibility(View.VISIBLE);
                    ll_video_class.setVisibility(View.GONE);
                    tv_class_start.setText(classinfoBean.getClass_start() + "至" + classinfoBean.getClass_end());
                    tv_class_type.setText(classinfoBean.getClass_type());
                    if (classinfoBean.getProgress_status().equals("1")) {
                        tv_progress_status.setText("未开始");
                    } else if (classinfoBean.getProgress_status().equals("2")) {
                        tv_progress_status.setText("进行中");
                    } else {
                        tv_progress_status.setText("已结束");
                    }
                } else {
                    // The one-to-one branch only sets the icon, so the live and video panels keep
                    // whatever visibility the layout gives them.
                    iv_class_type.setBackground(getResources().getDrawable(R.mipmap.icon_1to1));//1对1
                }
                tv_class_title.setText(classinfoBean.getClass_title());

                // A null or empty teacher name falls back to the to-be-determined label, and both
                // teacher labels always get the same text.
                if (classinfoBean.getTeachername() != null && !classinfoBean.getTeachername().equals("")) {
                    tv_teachername.setText("主讲老师：" + classinfoBean.getTeachername());
                    tv_teacher_name.setText("主讲老师：" + classinfoBean.getTeachername());
                } else {
                    tv_teachername.setText("主讲老师：" + "待确定");
                    tv_teacher_name.setText("主讲老师：" + "待确定");
                }
                if (classinfoBean.getTeacher_introduction() != null) {
                    // Html.fromHtml returns a Spanned, and concatenating it with a String keeps
                    // only its plain text, so the tags are dropped along with their styling.
                    tv_teacher_introduction.setText("老师介绍：" + Html.fromHtml(classinfoBean.getTeacher_introduction()));
                }
                tv_introduction.setText(classinfoBean.getIntroduction());
                // The same placeholder drawable is passed for both fallback image arguments.
                Utils.loadRoundLocalImage(MyCourseCatalogActivity.this.context, classinfoBean.getTeacher_picture(), R.mipmap.icon_tec_pic, R.mipmap.icon_tec_pic, iv_teacher_picture);
                // is_join "0" turns the join button into a disabled-looking label: its listener is
                // removed, it is greyed out and it shows the server's message. Any other value
                // leaves it clickable.
                if (classinfoBean.getIs_join().equals("0")) {
                    tv_join_study.setOnClickListener(null);
                    tv_join_study.setBackground(getResources().getDrawable(R.drawable.tv_join_study_bg_f5));
                    tv_join_study.setTextColor(getResources().getColor(R.color.text_999));
                    tv_join_study.setText(classinfoBean.getIs_join_msg());
                }

            }

            @Override
            protected void onFinish(boolean success) {
                super.onFinish(success);
                // onFinish runs for both success and failure, so the shared dialog is dismissed
                // either way.
                MyCourseCatalogActivity.this.dialog.dismiss();
            }
        }.postjsonRequest();
    }

    //获取课程列表
    private void Getlessonlist(String classid, String settype) {
        // only_playback is always sent as 0 from this screen.
        String url = "http://api.courses.example/index.php/app/choose/Getlessonlist212?" +
                "uid=" + SPUtils.getUid(context)
                + "&classid=" + classid
                + "&settype=" + settype
                + "&only_playback=" + 0;
        new BasePostjsonRequest(context, TAG, url, dialog) {
            @Override
            protected void onSuccess(JSONObject response, Gson gson, int userid) {
                BaseInfosBean<LessonListBean> lessonListBeen = BaseInfosBean.fromJson(response.toString(), LessonListBean.class);
                List<LessonListBean> lessonListBean = lessonListBeen.getInfo();
                // An empty list shows the no-data view, but the adapter is still replaced, so rows
                // from an earlier load disappear.
                if (lessonListBean.size() < 1) {
                    ll_no_data.setVisibility(View.VISIBLE);
                } else {
                    ll_no_data.setVisibility(View.GONE);
                }
                RvCatalogAdaple(lessonListBean, classinfoBean.getSettype());
            }

            @Override
            protected void onFinish(boolean success) {
                super.onFinish(success);
                MyCourseCatalogActivity.this.dialog.dismiss();
            }
        }.postjsonRequest();
    }

    //加入班级
    private void addClass(String orderid, String courseid, String classid, String course_type, String settype) {
        // Same identifiers as the class info request, plus the settype of the loaded class.
        String url = "http://api.courses.example/index.php/app/choose/Addclass?" +
                "uid=" + SPUtils.getUid(context)
                + "&orderid=" + orderid
                + "&courseid=" + courseid
                + "&classid=" + classid
                + "&course_type=" + course_type
                + "&settype=" + settype;
        new BasePostjsonRequest(context, TAG, url, dialog) {
            @Override
            protected void onSuccess(JSONObject response, Gson gson, int userid) {
                // On success the popup is dismissed, which restores brightness through its dismiss
                // listener. The app then moves to MyCourseActivity and finishes this screen so
                // back does not return here.
                ToastUtils.showShort("加入成功");
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                IntentUtils.startActivity(MyCourseCatalogActivity.this.context, MyCourseActivity.class);
                MyCourseCatalogActivity.this.finish();
            }

            @Override
            protected void returnStatusZeroS(String msg) {
                // A zero-status reply shows the server's message as a long toast after the base
                // handling runs.
                super.returnStatusZeroS(msg);
                ToastUtils.showLong(msg);
            }

            @Override
            protected void onFinish(boolean success) {
                super.onFinish(success);
                MyCourseCatalogActivity.this.dialog.dismiss();
            }
        }.postjsonRequest();
    }


    //课程目录
    private void RvCatalogAdaple(List<LessonListBean> lessonListBeen, String settype) {
        // BaseRecyclerAdapter calls bindData for each row with that row's LessonListBean; settype
        // is captured from the argument for every row.
        BaseRecyclerAdapter<LessonListBean> catalogAdaple = new BaseRecyclerAdapter<LessonListBean>(context, lessonListBeen) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, LessonListBean lessonListBean) {
                TextView tv_lesson_title = holder.getTextView(R.id.tv_lesson_title);
                TextView tv_teachername = holder.getTextView(R.id.tv_teachername);
                TextView tv_join_classroom = holder.getTextView(R.id.tv_join_classroom);
                TextView tv_class_data = holder.getTextView(R.id.tv_class_data);
                // The join-classroom button in the shared row layout is always hidden in this
                // catalog.
                tv_join_classroom.setVisibility(View.GONE);
                if (lessonListBean.getTeachername() != null) {
                    tv_teachername.setText("主讲老师：" + lessonListBean.getTeachername());
                } else {
                    tv_teachername.setText("主讲老师：待确定");
                }
                tv_lesson_title.setText(lessonListBean.getLesson_title());
                // Only live classes (settype "1") show a schedule line, formed as class date, a
                // space, then online start and end joined by "-", e.g. date + " 19:00-21:00".
                if (settype.equals("1")) {
                    tv_class_data.setVisibility(View.VISIBLE);
                    tv_class_data.setText(lessonListBean.getClass_date() + " " + lessonListBean.getOnline_start() + "-" + lessonListBean.getOnline_end());
                } else {
                    tv_class_data.setVisibility(View.GONE);
                }
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.rv_catalog_item;
            }
        };
        rv_my_course_cat_list.setAdapter(catalogAdaple);
    }

    private void showClassinfopop(ClassinfoBean classinfoBean) {
        // Built once, so the labels and the confirm listener below reflect the classinfoBean
        // passed on the first call.
        if (null == popupWindow) {
            popupView = View.inflate(this, R.layout.class_info_pop, null);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            // A non-null background together with setFocusable(true) lets the popup receive key
            // input such as back while it is shown. setOutsideTouchable(false) keeps touches
            // outside it from dismissing it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);

            // Slides the content from one full parent height below its final spot up to rest,
            // accelerating over 200 ms.
            animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);

            TextView tv_commit = (TextView) popupView.findViewById(R.id.tv_commit);
            TextView tv_class_time = (TextView) popupView.findViewById(R.id.tv_class_info_time);
            TextView tv_class_time_info = (TextView) popupView.findViewById(R.id.tv_class_info_time_info);
            TextView tv_top_class_info = (TextView) popupView.findViewById(R.id.tv_class_info_top);
            TextView tv_top_class_info_type = (TextView) popupView.findViewById(R.id.tv_class_info_top_info);
            // Live and face-to-face classes show the date range and class type; every other type
            // gets the total-count and recorded labels.
            if (classinfoBean.getSettype().equals("1") || classinfoBean.getSettype().equals("4")) {
                tv_class_time.setText("开课日期：");
                tv_class_time_info.setText(classinfoBean.getClass_start() + "至" + classinfoBean.getClass_end());
                tv_top_class_info.setText("上课时间:");
                tv_top_class_info_type.setText(classinfoBean.getClass_type());
            } else {
                tv_class_time.setText("课程总数：");
                tv_class_time_info.setText("次");
                tv_top_class_info.setText("上课方式:");
                tv_top_class_info_type.setText("录播");
            }
            tv_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The identifiers come from the activity's Intent fields, while settype comes
                    // from the loaded class info.
                    addClass(orderid, courseid, classid, course_type, classinfoBean.getSettype());
                }
            });
        }

        // If the popup is already up, it is dismissed and brightness restored before it is shown
        // again. onClick then dims the window once more.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            lighton();
        }
        // Anchored at the bottom centre of the root layout; starting the animation on popupView
        // replays the slide-in each time it opens.
        popupWindow.showAtLocation(auto_rl_course_main, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);
    }

    /**
     * 使屏幕变暗
     */
    private void lightoff() {
        // Setting the window alpha to 0.3 dims the whole activity window behind the popup; lighton
        // sets it back to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    /**
     * 恢复屏幕亮度
     */
    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }
}
