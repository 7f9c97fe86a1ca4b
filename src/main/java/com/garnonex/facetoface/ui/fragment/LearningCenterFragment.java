/*
 * Shows the signed-in user's study schedule as a pull-to-refresh list, and switches to a login
 * prompt when nobody is signed in. initView wires the grade, course, course-selection and login
 * buttons and the refresh gesture, and initData asks for login if needed. onResume then picks the
 * visible panel and, when the user is signed in, calls LearningCenterinfo. That request parses the
 * response and hands the live_info list to learningAdaple, which builds a fresh adapter whose rows
 * set the title, time, teacher and badge icon, plus a status button that starts live or replay
 * playback. The refresh spinner and the shared dialog are both cleared in the request's onFinish.
 */
package com.garnonex.facetoface.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseFragment;
import com.garnonex.facetoface.bean.BaseInfoBean;
import com.garnonex.facetoface.bean.LearningCenterinfoBean;
import com.garnonex.facetoface.ui.activity.ChooseCourseActivity;
import com.garnonex.facetoface.ui.activity.MeGradeActivity;
import com.garnonex.facetoface.ui.activity.MyCourseActivity;
import com.garnonex.facetoface.ui.activity.TecherInfoActivity;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.NetWorkUtils;
import com.garnonex.facetoface.utils.OnclickUtils;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;
import com.garnonex.facetoface.widget.VerticalSwipeRefreshLayout;

import java.util.List;

import org.json.JSONObject;

//学习中心界面
public class LearningCenterFragment extends BaseFragment {

    private PopupWindow popupWindow;
    @BindView(R.id.learning_main)
    LinearLayout learning_main;
    // 学习中心
    @BindView(R.id.learning_rv)
    RecyclerView learning_rv;

    //我的成绩
    @BindView(R.id.learning_tv_me_grade)
    TextView learning_tv_me_grade;

    //我的课程
    @BindView(R.id.tv_See_more)
    TextView tv_See_more;

    //选课中心
    @BindView(R.id.tv_course_select)
    TextView tv_course_select;

    //未登录界面
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;

    //没课程的时候
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    //显示界面
    @BindView(R.id.ll_show)
    LinearLayout ll_show;

    //登录按钮
    @BindView(R.id.tv_qloging)
    TextView tv_qloging;


    /**
     * Custom refresh layout whose spinner is started by the user's gesture and stopped either in
     * the offline branch of onRefresh or in the request's onFinish.
     */
    @BindView(R.id.swipe)
    VerticalSwipeRefreshLayout swipe;

    private String roomid;

    @Override
    protected void initView(View view) {
        // A RecyclerView shows nothing without a layout manager, so a vertical LinearLayoutManager
        // is set here to lay out the rows that learningAdaple supplies later.
        learning_rv.setLayoutManager(new LinearLayoutManager(context));

        //点击我的成绩,进入成绩界面
        learning_tv_me_grade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View iv) {
                IntentUtils.startActivity(context, MeGradeActivity.class);
            }
        });

        /**
         * 我的课程
         */
        tv_See_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(context, MyCourseActivity.class);
            }
        });

        /**
         *弹出选课
         */
        tv_course_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the course-selection screen only when OnclickUtils.isFastClick() returns
                // true; taps for which it returns false are dropped.
                if (OnclickUtils.isFastClick()) {
                    IntentUtils.startActivity(context, ChooseCourseActivity.class);
                }
            }
        });

        /**
         * 登录按钮
         */
        tv_qloging.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is handed to Utils.Login and no views change here, because onResume
                // re-checks Utils.getIsLogin() and swaps the panels.
                Utils.Login(context);

            }
        });

        swipe.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no connection no request is sent, so onFinish never runs; the spinner is
                // stopped in this branch instead, or it would keep spinning.
                if (NetWorkUtils.isConnected(context)) {
                    LearningCenterinfo();
                } else {
                    UIHelper.ToastMessage(context, "网络未连接");
                    swipe.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Prompts for login during data setup when the user is signed out; loading itself waits
        // for onResume, which runs on every return to the fragment.
        if (!Utils.getIsLogin()) {
            Utils.Login(context);
        }
    }

    /**
     * 学习中心列表
     */
    private void learningAdaple(final List<LearningCenterinfoBean.LiveInfoBean> mlist) {
        // A new adapter is built on every load and replaces the previous one in learning_rv, so no
        // list state carries over between refreshes.
        BaseRecyclerAdapter<LearningCenterinfoBean.LiveInfoBean> adapter =
                new BaseRecyclerAdapter<LearningCenterinfoBean.LiveInfoBean>(context, mlist) {
                    @Override
                    public void bindData(RecyclerViewHolder holder, int position, final LearningCenterinfoBean.LiveInfoBean item) {
                        TextView tv_initroom = holder.getTextView(R.id.tv_initroom);
                        TextView tv_teachername = holder.getTextView(R.id.tv_teachername);
                        ImageView iv_techer = holder.getImageView(R.id.iv_techer);
                        TextView tv_online_start = holder.getTextView(R.id.tv_online_start);
                        TextView tv_lesson_title = holder.getTextView(R.id.tv_lesson_title);
                        TextView tv_is_classtype4 = holder.getTextView(R.id.tv_is_classtype4);

                        // Class types "2" and "4" show class_title and any other type shows
                        // lesson_title; only type "4" makes the tv_is_classtype4 marker visible.
                        // Visibility is set in every branch because recycled row views keep the
                        // previous row's state.
                        if (item.getClasstype().equals("2")) {
                            tv_lesson_title.setText(item.getClass_title());
                            tv_is_classtype4.setVisibility(View.GONE);
                        } else if (item.getClasstype().equals("4")) {
                            tv_lesson_title.setText(item.getClass_title());
                            tv_is_classtype4.setVisibility(View.VISIBLE);
                        } else {
                            tv_is_classtype4.setVisibility(View.GONE);
                            tv_lesson_title.setText(item.getLesson_title());
                        }
                        // Joins date and times as "<online_start> <time_start>-<time_end>"; for
                        // example online_start "D", time_start "09:00" and time_end "10:30" give
                        // "D 09:00-10:30".
                        tv_online_start.setText(item.getOnline_start() + " " + item.getTime_start() + "" + "-" + item.getTime_end());
                        // A null or empty teacher name falls back to a placeholder label saying
                        // the teacher is still to be decided.
                        if (item.getTeachername() == null || item.getTeachername().equals("")) {
                            tv_teachername.setText("老师待确定");
                        } else {
                            tv_teachername.setText(item.getTeachername());
                        }

                        Drawable dr_majorin = context.getResources().getDrawable(R.mipmap.icon_majorin);
                        // setCompoundDrawables draws a drawable only inside its bounds, so each
                        // icon is given bounds equal to its minimum size before it can be used.
                        dr_majorin.setBounds(0, 0, dr_majorin.getMinimumWidth(), dr_majorin.getMinimumHeight());
                        Drawable dr_app_lication = context.getResources().getDrawable(R.mipmap.app_lication);
                        dr_app_lication.setBounds(0, 0, dr_app_lication.getMinimumWidth(), dr_app_lication.getMinimumHeight());
                        Drawable dr_expand = context.getResources().getDrawable(R.mipmap.expand);
                        dr_expand.setBounds(0, 0, dr_expand.getMinimumWidth(), dr_expand.getMinimumHeight());

                        // The course label picks the title's left icon: "主修", "拓展" and "应用" each
                        // map to their own icon, and any other label clears the icon so a recycled
                        // row does not keep an old one.
                        if (item.getCourse_typelable().equals("主修")) {
                            tv_lesson_title.setCompoundDrawables(dr_majorin, null, null, null);
                        } else if (item.getCourse_typelable().equals("拓展")) {
                            tv_lesson_title.setCompoundDrawables(dr_expand, null, null, null);
                        } else if (item.getCourse_typelable().equals("应用")) {
                            tv_lesson_title.setCompoundDrawables(dr_app_lication, null, null, null);
                        } else {
                            tv_lesson_title.setCompoundDrawables(null, null, null, null);
                        }
                        // Loads the teacher picture as a round image, with icon_tec_pic passed as
                        // both the placeholder and the error image.
                        Utils.loadRoundLocalImage(context,item.getTeacher_picture(), R.mipmap.icon_tec_pic, R.mipmap.icon_tec_pic, iv_techer);
                        iv_techer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the teacher page only when a teacher id exists, passing it
                                // under the extra key "tid".
                                if (item.getTeacherid() != null && !item.getTeacherid().equals("")) {
                                    Intent tec_it = new Intent();
                                    tec_it.putExtra("tid", item.getTeacherid());
                                    tec_it.setClass(context, TecherInfoActivity.class);
                                    startActivity(tec_it);
                                }
                            }
                        });
                        // The label is chosen by live_status first and by playbacktag only after
                        // that. Status "1" shows a waiting text, and status "2" shows an
                        // instruction text with a transparent background and its own text colour.
                        // Otherwise playbacktag "1" shows a replay label and anything else an
                        // ended label. Only the status "2" branch changes background and colour.
                        if (item.getLive_status().equals("1")) {
                            tv_initroom.setText("等待直播");
                        } else if (item.getLive_status().equals("2")) {
                            tv_initroom.setText("请使用手机号登录企业微信学习");
                            tv_initroom.setBackgroundDrawable(new ColorDrawable(0));
                            tv_initroom.setTextColor(Color.parseColor("#27a9e7"));
                        } else if (item.getPlaybacktag().equals("1")) {
                            tv_initroom.setText("录播回顾");
                        } else {
                            tv_initroom.setText("已结束");
                        }
                        tv_initroom.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // playbacktag 为 1 时按直播间回放, 为 4 时按回放视频id播放
                                if (item.getLive_status().equals("3") && item.getPlaybacktag().equals("1") ||
                                        item.getPlaybacktag().equals("4")) {
                                    // Tag "1" passes the online_interface value and tag "4" passes
                                    // playbackvideoid to Utils.getlivesign, together with the tag
                                    // itself.
                                    if (item.getPlaybacktag().equals("1")) {
                                        Utils.getlivesign(context, item.getOnline_interface(), item.getPlaybacktag());
                                    } else if (item.getPlaybacktag().equals("4")) {
                                        Utils.getlivesign(context, item.getPlaybackvideoid(), item.getPlaybacktag());
                                    }
                                } else if(item.getLive_status().equals("2")) {
                                    String name = (String) SPUtils.getData(context, "UserInfo", "nickname", "");
                                    int userid = SPUtils.getUid(context);
                                    Utils.getAuthsign(context, item.getOnline_interface(), name, userid + "", item.getBjyclasstype(), item.getStudentnum());
                                }
                            }
                        });
                    }

                    @Override
                    public int getItemLayoutId(int viewType) {
                        return R.layout.new_learning_item_layout;
                    }
                };
        learning_rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

        });
    }


    /**
     * 学习中心课表
     */
    private void LearningCenterinfo() {
        // The stored uid is appended as the uid query parameter of the study-centre request.
        String mHTTP_postUrl = "http://api.learning-platform.example/index.php/app/mine/Studycentre?uid=" + SPUtils.getUid(context);
        new BasePostjsonRequest(context, TAG, mHTTP_postUrl, dialog) {
            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int index) {
                // The response JSON is parsed into the BaseInfoBean wrapper, and its info payload
                // is cast to LearningCenterinfoBean, whose live_info holds the rows.
                LearningCenterinfoBean learningCenterinfoBean = (LearningCenterinfoBean) BaseInfoBean.
                        fromJson(jsonObject.toString(), LearningCenterinfoBean.class).getInfo();
                // An empty list still goes through learningAdaple, so the previous rows are
                // replaced by nothing, and the no-course panel is shown; a non-empty list hides
                // that panel before binding.
                if (learningCenterinfoBean.getLive_info().size() < 1) {
                    learningAdaple(learningCenterinfoBean.getLive_info());
                    ll_no_data.setVisibility(View.VISIBLE);
                } else {
                    try {
                        ll_no_data.setVisibility(View.GONE);
                    } catch (NullPointerException e) {

                    }
                    learningAdaple(learningCenterinfoBean.getLive_info());
                }
            }

            @Override
            protected void onFinish(boolean tag) {
                super.onFinish(tag);
                // Clears the shared dialog and the swipe spinner whenever the request base calls
                // onFinish, not only in onSuccess.
                dialog.dismiss();
                swipe.setRefreshing(false);
            }
        }.postjsonRequest();
    }

    /**
     * 根据登录状态切换界面
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from login or another screen reloads the list;
        // signed-out users see only the login panel, with the grade button hidden.
        if (Utils.getIsLogin()) {
            LearningCenterinfo();
            ll_nodata.setVisibility(View.GONE);
            ll_show.setVisibility(View.VISIBLE);
            learning_tv_me_grade.setVisibility(View.VISIBLE);
        } else {
            ll_nodata.setVisibility(View.VISIBLE);
            ll_show.setVisibility(View.GONE);
            learning_tv_me_grade.setVisibility(View.GONE);
        }
    }


    @Override
    protected int getLayoutId() {
        // This layout must supply every id bound by the @BindView fields, because the binding
        // throws on any required view it cannot find.
        return R.layout.learning_center_fragment;
    }

}
