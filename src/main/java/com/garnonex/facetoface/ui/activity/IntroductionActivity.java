/*
 * Shows one course category: the launching intent's "typeid" and "settype" drive a detail request
 * that fills the title, two images and a bottom list of course sets. The same set list also feeds
 * a slide-up popup. Two top tabs switch between an upcoming-courses panel and a details panel.
 * Three course-type tabs and a strip of level chips set the shared fields course_type and level,
 * and each change calls Getrecent, which rebuilds the upcoming-course list. sets_ids is only
 * filled once the detail reply arrives, so Getrecent requests built earlier go out without it.
 * Each resume calls Utils.seventime, and destroy posts a browse event with Utils.dateDiff.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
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

import com.bumptech.glide.Glide;
import com.chenantao.autolayout.AutoRelativeLayout;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.BaseInfoBean;
import com.garnonex.facetoface.bean.BaseInfosBean;
import com.garnonex.facetoface.bean.ClassifydetailBean;
import com.garnonex.facetoface.bean.GetrecentBean;
import com.garnonex.facetoface.ui.webkf.webkfActivity;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * One onClick serves every view registered with this in initView and branches on the view id; the
 * back arrow has its own listener that just finishes the activity.
 */
public class IntroductionActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_introduction_future)
    RelativeLayout rl_introduction_future;
    @BindView(R.id.rl_introduction_details)
    RelativeLayout rl_introduction_details;
    /**
     * Underline indicators for the two top tabs: view_future_rag goes with the upcoming-courses
     * tab, view_future_left with the details tab, and onClick shows exactly one of them.
     */
    @BindView(R.id.view_future_rag)
    View view_future_rag;
    @BindView(R.id.view_future_left)
    View view_future_left;
    /**
     * ll_introduction_r_group is visible while the upcoming-courses tab is active and
     * ll_introduction_l_group while the details tab is active; onClick always flips them as a
     * pair.
     */
    @BindView(R.id.ll_introduction_r_group)
    LinearLayout ll_introduction_r_group;
    @BindView(R.id.ll_introduction_l_group)
    LinearLayout ll_introduction_l_group;
    @BindView(R.id.rl_introduction_major)
    RelativeLayout rl_introduction_major;
    @BindView(R.id.rl_introduction_expand)
    RelativeLayout rl_introduction_expand;
    @BindView(R.id.rl_introduction_app)
    RelativeLayout rl_introduction_app;
    /**
     * Indicators under the three course-type tabs; each click in onClick leaves only its own
     * indicator visible.
     */
    @BindView(R.id.view_introduction_major_ind)
    View view_introduction_major_ind;
    @BindView(R.id.view_introduction_expand_ind)
    View view_introduction_expand_ind;
    @BindView(R.id.view_introduction_app_ind)
    View view_introduction_app_ind;
    @BindView(R.id.tv_future_course)
    TextView tv_future_course;
    @BindView(R.id.tv_future_det)
    TextView tv_future_det;
    @BindView(R.id.iv_introdu_img1)
    ImageView iv_introdu_img1;
    @BindView(R.id.rv_introduction)
    RecyclerView rv_introduction;
    @BindView(R.id.rv_course_info)
    RecyclerView rv_course_info;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.tv_nodata_info)
    TextView tv_nodata_info;
    @BindView(R.id.rv_bottom_info)
    RecyclerView rv_bottom_info;
    @BindView(R.id.introductionmain)
    AutoRelativeLayout introductionmain;
    @BindView(R.id.iv_indrodu_img2)
    ImageView iv_indrodu_img2;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_consulting_service)
    TextView tv_consulting_service;
    @BindView(R.id.tv_show_pop)
    TextView tv_show_pop;
    /**
     * Changed only by the three course-type tabs in onClick. Getrecent returns early without a
     * request for "2" and "3", so only "1" ever reaches the server.
     */
    private String course_type = "1";//课程类型：1体系课，2拓展课，3APP精选课
    /**
     * A level chip click stores its position as text, so the L3 chip at position 3 gives "3". The
     * "All" chip at position 0 restores "22".
     */
    private String level = "22";//分级：1-10  全部:22
    /**
     * Null until the detail reply is parsed; the popup button checks it, so the popup cannot open
     * before the data exists.
     */
    private ClassifydetailBean courseInfo;
    /**
     * sets_ids comes from the detail reply and settype from the intent extra. Both are appended to
     * the Getrecent URL, and settype also picks the row layout rules in setCourseInfoAdaple.
     */
    private String sets_ids, settype;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_introduction;
    }

    @Override
    protected void initView() {
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_introduction_future.setOnClickListener(this);
        rl_introduction_details.setOnClickListener(this);
        tv_consulting_service.setOnClickListener(this);
        tv_show_pop.setOnClickListener(this);
        rl_introduction_major.setOnClickListener(this);
        rl_introduction_expand.setOnClickListener(this);
        rl_introduction_app.setOnClickListener(this);
        // The level chips scroll sideways; the course list and the bottom set list below use
        // vertical managers.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_introduction.setLayoutManager(manager);
        rv_course_info.setLayoutManager(new LinearLayoutManager(context));
        rv_bottom_info.setLayoutManager(new LinearLayoutManager(context));
        setGradeListAdaple();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String typeid = intent.getStringExtra("typeid");
        settype = intent.getStringExtra("settype");
        getClassifydetail(settype, typeid);
    }

    //获取课程体系名称
    private void getClassifydetail(String settype, String typeid) {
        // Query values are appended as they are: the stored uid plus the settype and typeid read
        // from the intent.
        String url = "http://api.course.example/index.php/app/course/Classifydetail225?uid=" + SPUtils.getUid(context) + "&settype=" + settype + "&typeid=" + typeid;
        // The same dialog is handed to BasePostjsonRequest, so the request object can manage it
        // for the rest of the call.
        dialog.show();
        // The login helper is only triggered here; the request below is sent either way.
        if (!Utils.getIsLogin()) {
            Utils.Login(context);
        }
        new BasePostjsonRequest(context, TAG, url, dialog) {
            @Override
            protected void onSuccess(JSONObject response, Gson gson, int id) {
                // The generic wrapper is parsed with ClassifydetailBean as its info type, so the
                // cast on the next line matches what fromJson was asked to build.
                BaseInfoBean baseInfoBean = BaseInfoBean.fromJson(response.toString(), ClassifydetailBean.class);
                courseInfo = (ClassifydetailBean) baseInfoBean.getInfo();
                tv_common_title.setText(courseInfo.getClassify_detail().getType_title());
                Glide.with(IntroductionActivity.this.context).load(courseInfo.getClassify_detail().getInfo_img1()).into(iv_introdu_img1);
                Glide.with(IntroductionActivity.this.context).load(courseInfo.getClassify_detail().getInfo_img2()).into(iv_indrodu_img2);
                // Kept in a field because each later Getrecent call, from a tab or a chip, passes
                // it back to the server.
                sets_ids = courseInfo.getClassify_detail().getSets_ids();
                Log.v(IntroductionActivity.this.TAG, "getClassifydetail ");
                // The bottom list binds the reply's sets_list; the popup later reads the same list
                // through courseInfo.
                SetsLKistAdaple(courseInfo.getSets_list());
            }

            @Override
            protected void onFinish(boolean isFromCache) {
                super.onFinish(isFromCache);

            }
        }.postjsonRequest();
    }

    //获取课程最新科目信息
    private void Getrecent(String course_type, String level, String sets_ids, String settype) {
        // Extension and app courses skip the network. The list is hidden and the no-data panel
        // shows the prompt "Please contact your study manager to open the course". The list only
        // becomes visible again after a non-empty reply for type "1".
        if (course_type.equals("3") || course_type.equals("2")) {
            rv_course_info.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
            tv_nodata_info.setText("请联系学管师开通课程哦");
            return;
        }
        // Every filter goes in the query string: the stored uid, the course type, the level ("22"
        // for all), the set ids from the detail reply and the intent's settype.
        String url = "http://api.course.example/index.php/app/course/Getrecent?uid=" + SPUtils.getUid(context) + "&course_type=" + course_type + "&level=" + level + "&sets_ids="
                + sets_ids + "&settype=" + settype;
        dialog.show();
        new BasePostjsonRequest(context, TAG, url, dialog) {
            @Override
            protected void onSuccess(JSONObject response, Gson gson, int id) {
                List<GetrecentBean> baseInfosBeans = BaseInfosBean.fromJson(response.toString(), GetrecentBean.class).getInfo();
                // On an empty reply only the no-data panel is shown and the list keeps its old
                // visibility. The empty list is still bound below, so rows from an earlier reply
                // disappear.
                if (baseInfosBeans.size() < 1) {
                    ll_no_data.setVisibility(View.VISIBLE);
                } else {
                    ll_no_data.setVisibility(View.GONE);
                    rv_course_info.setVisibility(View.VISIBLE);
                }
                setCourseInfoAdaple(baseInfosBeans);
            }

            @Override
            protected void returnStatusZeroS(String info) {
                super.returnStatusZeroS(info);
                ll_no_data.setVisibility(View.VISIBLE);
                setCourseInfoAdaple(null);
            }

            @Override
            protected void onFinish(boolean isFromCache) {
                super.onFinish(isFromCache);

            }
        }.postjsonRequest();
    }

    //底部课程体系
    private void SetsLKistAdaple(List<ClassifydetailBean.SetsListBean> setsListBeans) {
        // Rows show price, counts, a rounded cover image and a play icon. The click handler reads
        // from the same setsListBeans list, so positions match the rows.
        BaseRecyclerAdapter<ClassifydetailBean.SetsListBean> adapter = new BaseRecyclerAdapter<ClassifydetailBean.SetsListBean>(context, setsListBeans) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.setslkist_item;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, ClassifydetailBean.SetsListBean item) {
                ImageView iv_video = holder.getImageView(R.id.iv_home_play);
                ImageView iv_picture = holder.getImageView(R.id.iv_setslk_picture);
                TextView tv_actual_price = holder.getTextView(R.id.tv_setslk_actual_price);
                TextView tv_applynum = holder.getTextView(R.id.tv_applynum);
                TextView tv_extendnum = holder.getTextView(R.id.tv_extendnum);
                TextView tv_corenum = holder.getTextView(R.id.tv_corenum);
                // Whole prices lose their fraction through doubleTrans1: 199.0 shows as "¥199" and
                // 199.5 as "¥199.5".
                tv_actual_price.setText("¥" + doubleTrans1(item.getActual_price()));
                // Appending "" makes a String, so setText shows the value as text; a bare int
                // would be taken as a string resource id.
                tv_corenum.setText(item.getCorenum() + "");
                tv_applynum.setText(item.getApplynum() + "");
                tv_extendnum.setText(item.getExtendnum() + "");
                // Corner radius 8 is passed to the rounded-image helper.
                Utils.loadRoundLocalImage(IntroductionActivity.this.context, item.getPicture(), iv_picture, 8);
                // The play icon appears only when the item has a non-empty video value; both
                // branches set visibility because row views are recycled.
                if (item.getVideo() == null || item.getVideo().equals("")) {
                    iv_video.setVisibility(View.GONE);
                } else {
                    iv_video.setVisibility(View.VISIBLE);
                }
            }
        };

        rv_bottom_info.setAdapter(adapter);
        // Opens CourseDetailActivity with the set's setid, the label "Course details" under
        // "flage" and eventid "10018".
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.v(TAG, "onItemClick ");
                Intent intent = new Intent();
                intent.putExtra("setid", setsListBeans.get(position).getSetid());
                intent.putExtra("flage", "课程详情");
                intent.putExtra("eventid", "10018");
                intent.setClass(context, CourseDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 判断是否是整数，是整数时去掉小数部分
     */
    public static String doubleTrans1(double value) {
        // A remainder of zero means no fractional part, so the long form drops ".0": 12.0 gives
        // "12", 12.5 gives "12.5". NaN and infinities give a NaN remainder and fall through to
        // String.valueOf. Values beyond the long range would clamp in the cast.
        if (value % 1.0 == 0.0) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);//否则返回String
    }

    private void setGradeListAdaple() {
        // Index 0 is "All" and index n is "Ln", so a chip's position equals its level number. The
        // click handler relies on this.
        List<String> list = new ArrayList<>();
        list.add("全部");

        list.add("L1");
        list.add("L2");
        list.add("L3");
        list.add("L4");
        list.add("L5");
        list.add("L6");
        list.add("L7");
        list.add("L8");
        list.add("L9");
        list.add("L10");
        // Selection flags parallel to the labels, one per chip; only index 0 starts selected,
        // matching the initial level "22".
        List<Boolean> typelist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                typelist.add(true);
                continue;
            }
            typelist.add(false);
        }
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<String>(context, list) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.gradle_introduction_list;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, String item) {
                TextView textView = holder.getTextView(R.id.tv_introduction_grade);
                textView.setText(item);
                if (position == 0) {
                    textView.setTextColor(IntroductionActivity.this.getResources().getColor(R.color.white));
                    textView.setBackground(IntroductionActivity.this.getResources().getDrawable(R.drawable.tv_radius10_27a));
                }
                //判断选中是否为当前item
                if (typelist.get(position)) {
                    textView.setBackground(IntroductionActivity.this.getResources().getDrawable(R.drawable.tv_radius10_27a));
                    textView.setTextColor(IntroductionActivity.this.getResources().getColor(R.color.white));
                } else {
                    textView.setBackground(IntroductionActivity.this.getResources().getDrawable(R.drawable.tv_radius11_e6));
                    textView.setTextColor(IntroductionActivity.this.getResources().getColor(R.color.text_666));
                }
            }
        };

        rv_introduction.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Single selection: every flag is cleared before the clicked one is set.
                for (int i = 0; i < typelist.size(); i++) {
                    typelist.set(i, false);
                }
                typelist.set(position, true);
                // Position 0 maps back to "22" (all levels); any other position becomes its own
                // number, e.g. position 7 gives "7" for L7.
                if (position == 0) {
                    level = "22";
                } else {
                    level = position + "";
                }
                // Uses the current course_type. While the app tab is active the chips stay
                // visible, but Getrecent returns early and only shows the no-data prompt.
                Getrecent(course_type, level, sets_ids, settype);
                // Rebinding after the flags change repaints the chips with the new selection.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void setCourseInfoAdaple(List<GetrecentBean> courseInfo) {
        // A new adapter is built on each reply and replaces the previous one on rv_course_info.
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<GetrecentBean>(context, courseInfo) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.course_info_item;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, GetrecentBean item) {
                ImageView iv_teacher_picture = holder.getImageView(R.id.iv_teacher_picture);//老师头像
                TextView tv_class_title = holder.getTextView(R.id.tv_class_title);//课程名称
                TextView tv_teaching_type = holder.getTextView(R.id.tv_teaching_type);//教学模式
                TextView tv_class_start = holder.getTextView(R.id.tv_class_start);//上课时间
                TextView tv_teacher_name = holder.getTextView(R.id.tv_teacher_name);//老师姓名
                LinearLayout ll_video_gon = (LinearLayout) holder.getView(R.id.ll_video_gon);
                TextView tv_class_type = holder.getTextView(R.id.tv_class_type);//上课日期
                ImageView iv_class_time = holder.getImageView(R.id.iv_class_time);//上课时间
                // The same teacher icon serves as placeholder and error image when the picture
                // can't be loaded.
                Utils.loadRoundLocalImage(IntroductionActivity.this.context, item.getTeacher_picture(), R.mipmap.icon_tec_pic, R.mipmap.icon_tec_pic, iv_teacher_picture);
                iv_teacher_picture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A teacher page opens only when the row has a non-empty teacherid, which
                        // is passed as "tid".
                        if (item.getTeacherid() != null && !item.getTeacherid().equals("")) {
                            Intent intent = new Intent();
                            intent.putExtra("tid", item.getTeacherid());
                            intent.setClass(IntroductionActivity.this.context, TecherInfoActivity.class);
                            IntroductionActivity.this.startActivity(intent);
                        }
                    }
                });
                Log.v("url", "getSettype:" + item.getSettype());
                // The label comes from the item's own settype: 1 or 2 is live, 3 is video, 4 or 5
                // is face-to-face. Any other value sets nothing, so a recycled view keeps the text
                // it had.
                if (item.getSettype().equals("1") || item.getSettype().equals("2")) {
                    tv_teaching_type.setText("直播课");//教学课种类
                } else if (item.getSettype().equals("3")) {
                    tv_teaching_type.setText("视频课");
                } else if (item.getSettype().equals("4") || item.getSettype().equals("5")) {
                    tv_teaching_type.setText("面授课");
                }
                // For any course type except the system course, the label is forced to live
                // whatever the item's settype said.
                if (!course_type.equals("1")) {//重新判断是否是体系课
                    tv_teaching_type.setText("直播课");//教学课种类
                }
                // From here the layout depends on the activity's settype from the intent, not the
                // item's. In these branches tv_class_type carries the class_start date line and
                // tv_class_start carries the class_type time line, matching the inline notes.
                if (settype.equals("2")) {//判断模式
                    if (course_type.equals("1")) {
                        tv_class_title.setText("");
                        tv_class_title.setVisibility(View.GONE);
                    } else {
                        tv_class_title.setText(item.getClass_title());
                        tv_class_title.setVisibility(View.VISIBLE);
                    }

                    // For settype "2" the date row container ll_video_gon is shown only when
                    // class_start exists, and the time line with its icon only when class_type
                    // exists.
                    if (item.getClass_start() != null) {
                        tv_class_type.setText("上课日期：" + item.getClass_start());//上课日期
                        ll_video_gon.setVisibility(View.VISIBLE);
                    } else {
                        ll_video_gon.setVisibility(View.GONE);
                    }
                    if (item.getClass_type() != null) {
                        tv_class_start.setText("上课时间：" + item.getClass_type());//上课时间
                        iv_class_time.setVisibility(View.VISIBLE);
                        tv_class_start.setVisibility(View.VISIBLE);
                    } else {
                        iv_class_time.setVisibility(View.GONE);
                        tv_class_start.setVisibility(View.GONE);
                    }
                } else {
                    // settype "1" always uses the class title and always writes the date line; the
                    // time line and its icon appear only for a non-empty class_type.
                    if (settype.equals("1")) {
                        tv_class_title.setText(item.getClass_title());
                        if (item.getClass_type() != null && !item.getClass_type().equals("")) {
                            tv_class_start.setVisibility(View.VISIBLE);
                            iv_class_time.setVisibility(View.VISIBLE);
                            tv_class_start.setText("上课时间：" + item.getClass_type());//上课时间
                        } else {
                            tv_class_start.setVisibility(View.GONE);
                            iv_class_time.setVisibility(View.GONE);
                        }
                        tv_class_type.setText("上课日期：" + item.getClass_start());//上课日期
                    } else if (settype.equals("3")) {
                        tv_class_title.setText(item.getCourse_title());
                        if (item.getClass_type() != null) {
                            tv_class_start.setVisibility(View.VISIBLE);
                            iv_class_time.setVisibility(View.VISIBLE);
                            tv_class_start.setText("上课时间：" + item.getClass_type());//上课时间
                        } else {
                            tv_class_start.setVisibility(View.GONE);
                            iv_class_time.setVisibility(View.GONE);
                        }
                        if (item.getClass_start() != null) {
                            tv_class_type.setText("上课日期：" + item.getClass_start());//上课日期
                            ll_video_gon.setVisibility(View.VISIBLE);
                        } else {
                            ll_video_gon.setVisibility(View.GONE);
                        }
                    } else if (settype.equals("4")) {
                        tv_class_title.setText(item.getClass_title());
                        if (item.getClass_type() != null) {
                            tv_class_start.setVisibility(View.VISIBLE);
                            iv_class_time.setVisibility(View.VISIBLE);
                            tv_class_start.setText("上课时间：" + item.getClass_type());//上课时间
                        } else {
                            tv_class_start.setVisibility(View.GONE);
                            iv_class_time.setVisibility(View.GONE);
                        }
                        tv_class_type.setText("上课日期：" + item.getClass_start());//上课日期
                    } else {
                        // Any other settype follows the "2" rule for the title: hidden for system
                        // courses, shown otherwise. The date line is written unconditionally here.
                        if (course_type.equals("1")) {
                            tv_class_title.setText("");
                            tv_class_title.setVisibility(View.GONE);
                        } else {
                            tv_class_title.setText(item.getClass_title());
                            tv_class_title.setVisibility(View.VISIBLE);
                        }

                        if (item.getClass_type() != null) {
                            tv_class_start.setVisibility(View.VISIBLE);
                            iv_class_time.setVisibility(View.VISIBLE);
                            tv_class_start.setText("上课时间：" + item.getClass_type());//上课时间
                        } else {
                            tv_class_start.setVisibility(View.GONE);
                            iv_class_time.setVisibility(View.GONE);
                        }
                        tv_class_type.setText("上课日期：" + item.getClass_start());//上课日期
                    }
                }

                tv_teacher_name.setText(item.getTeachername());//老师姓名


            }
        };

        rv_course_info.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Upcoming-courses tab: highlights itself, greys the details tab, swaps the panels and
            // reloads with the current type and level.
            case R.id.rl_introduction_future:
                tv_future_course.setTextColor(getResources().getColor(R.color.text_27A));
                view_future_rag.setVisibility(View.VISIBLE);
                tv_future_det.setTextColor(getResources().getColor(R.color.text_9d));
                view_future_left.setVisibility(View.GONE);
                ll_introduction_r_group.setVisibility(View.VISIBLE);
                ll_introduction_l_group.setVisibility(View.GONE);
                Getrecent(course_type, level, sets_ids, settype);
                break;
            // Details tab only swaps highlight and panels; it sends no request, because its
            // content comes from the detail reply.
            case R.id.rl_introduction_details:
                tv_future_det.setTextColor(getResources().getColor(R.color.text_27A));
                view_future_left.setVisibility(View.VISIBLE);
                tv_future_course.setTextColor(getResources().getColor(R.color.text_9d));
                view_future_rag.setVisibility(View.GONE);
                ll_introduction_l_group.setVisibility(View.VISIBLE);
                ll_introduction_r_group.setVisibility(View.GONE);
                break;
            // System-course tab: type "1", shows the level chips and requests with whatever level
            // is currently chosen.
            case R.id.rl_introduction_major:
                view_introduction_major_ind.setVisibility(View.VISIBLE);
                view_introduction_expand_ind.setVisibility(View.GONE);
                view_introduction_app_ind.setVisibility(View.GONE);
                course_type = "1";
                rv_introduction.setVisibility(View.VISIBLE);
                Getrecent(course_type, level, sets_ids, settype);
                break;
            // Extension tab hides the level chips and passes "22" instead of the stored level; the
            // stored level is kept for returning to another tab.
            case R.id.rl_introduction_expand:
                view_introduction_major_ind.setVisibility(View.GONE);
                view_introduction_expand_ind.setVisibility(View.VISIBLE);
                view_introduction_app_ind.setVisibility(View.GONE);
                course_type = "2";
                rv_introduction.setVisibility(View.GONE);
                Getrecent(course_type, "22", sets_ids, settype);
                break;
            // App tab shows the chips again and sets type "3", so Getrecent replaces the list with
            // the no-data prompt.
            case R.id.rl_introduction_app:
                rv_introduction.setVisibility(View.VISIBLE);
                view_introduction_major_ind.setVisibility(View.GONE);
                view_introduction_expand_ind.setVisibility(View.GONE);
                view_introduction_app_ind.setVisibility(View.VISIBLE);
                course_type = "3";
                Getrecent(course_type, level, sets_ids, settype);
                break;
            case R.id.tv_consulting_service://咨询客服
                IntentUtils.startActivity(context, webkfActivity.class);
                break;
            case R.id.tv_show_pop:
                // Opens only after the detail reply. The window is dimmed after the popup is
                // shown, so the onDismiss brighten that may run inside showWagepop can't undo it.
                if (courseInfo != null) {
                    showWagepop(courseInfo.getSets_list());
                    lightoff();
                }
                break;
            default:
                break;
        }
    }

    /**
     * popupView, popupWindow and animation are built together on the first showWagepop call and
     * reused afterward.
     */
    private View popupView;
    private PopupWindow popupWindow;

    private TranslateAnimation animation;

    /**
     * 展示课程列表弹窗
     */
    private void showWagepop(List<ClassifydetailBean.SetsListBean> setsListBeans) {
        // The list is bound only at this first build, so later calls reuse the rows from the first
        // set list passed.
        if (popupWindow == null) {
            popupView = View.inflate(this, R.layout.annual_pass_pop_layout, null);//加载布局
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RecyclerView rv_pop = popupView.findViewById(R.id.rv_pop);
            rv_pop.setLayoutManager(new LinearLayoutManager(context));
            PopdataAdaple(rv_pop, setsListBeans);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            //设置window的背景,否则获取不了焦点
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            //设置焦点（获取焦点才能响应里面的点击事件）
            popupWindow.setFocusable(true);
            //设置window外部是否可点击
            popupWindow.setOutsideTouchable(false);
            // Slides the popup content from one parent height below its place up to its final
            // place, over 200 ms with an accelerating curve.
            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                    0.0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT,
                    0.0f);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);
        }
        // A popup already showing is dismissed first, which also fires the onDismiss brighten, and
        // then shown again. The caller's lightoff then dims the window once more.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            lighton();
        }
        //设置popupWindow的显示位置
        popupWindow.showAtLocation(introductionmain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);
    }

    /**
     * 设置背景颜色变暗
     */
    private void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Alpha 0.3 dims the whole activity window behind the popup. lighton sets it back to 1.0
        // and runs from the popup's onDismiss listener whenever the popup closes.
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    /**
     * 设置背景颜色变亮
     */
    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }

    /**
     * Popup rows show only the set title. A tap opens the course detail page with setid and the
     * "Course details" label but no eventid, then dismisses the popup, which restores full
     * brightness.
     */
    private void PopdataAdaple(RecyclerView rv_pop, List<ClassifydetailBean.SetsListBean> setsListBeans) {
        BaseRecyclerAdapter<ClassifydetailBean.SetsListBean> adapter = new BaseRecyclerAdapter<ClassifydetailBean.SetsListBean>(context, setsListBeans) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.pop_data_item;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, ClassifydetailBean.SetsListBean item) {
                TextView tv_title = holder.getTextView(R.id.tv_pop_title);
                tv_title.setText(item.getSet_title());
            }
        };
        rv_pop.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("setid", setsListBeans.get(position).getSetid());
                intent.putExtra("flage", "课程详情");
                intent.setClass(context, CourseDetailActivity.class);
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the value read by Utils.dateDiff at destroy
        // is taken against the latest resume.
        Utils.seventime(context);
    }

    @Override
    protected void onDestroy() {
        // Before the base teardown, the elapsed value from Utils.dateDiff is posted as browse
        // event "10028" with the labels "Course center" and "Details".
        long dateDiff = Utils.dateDiff(context);
        Utils.postBrowseEvent(context, "10028", "课程中心", "详情", dateDiff);
        super.onDestroy();

    }
}
