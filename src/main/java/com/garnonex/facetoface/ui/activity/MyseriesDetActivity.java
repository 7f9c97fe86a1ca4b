/*
 * Shows the lessons of one series for the current user. The int setid from the Intent and the
 * stored uid go into a JSON request, and the reply fills the title, the lecturer line and a
 * RecyclerView of lessons; the reply is also kept in myseries. Live status and playback tag are
 * Strings compared with equals. A zero-status reply shows its message and closes the screen.
 * tv_dow opens AllPlaybackdowActivity with the filtered lessons, but only after myseries has been
 * set by a successful reply.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.BaseInfoBean;
import com.garnonex.facetoface.bean.LessonListBean;
import com.garnonex.facetoface.bean.MyseriesDetBean;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyseriesDetActivity extends BaseActivity {


    @BindView(R.id.iv_m_cou_cat)
    ImageView iv_m_cou_cat;
    @BindView(R.id.tv_class_title)
    TextView tv_class_title;
    @BindView(R.id.tv_teachername)
    TextView tv_teachername;
    @BindView(R.id.rv_my_course_cat_list)
    RecyclerView rv_my_course_cat_list;
    @BindView(R.id.tv_dow)
    TextView tv_dow;

    /**
     * A reused buffer of lessons handed to AllPlaybackdowActivity, cleared and refilled on every
     * tap of tv_dow.
     */
    private List<LessonListBean> mPlaybackinfo = new ArrayList<>();

    private BaseRecyclerAdapter<LessonListBean> liveadaple;
    /**
     * The last parsed reply; it stays null until onSuccess runs, which the tv_dow listener checks.
     */
    private MyseriesDetBean myseries;

    @Override
    protected void initView() {
        iv_m_cou_cat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_dow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come before the reply arrives are ignored.
                if (myseries == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(context, AllPlaybackdowActivity.class);
                // Clearing first stops repeated taps from adding the same lessons again.
                mPlaybackinfo.clear();
                for (int i = 0; i < myseries.getLesson_list().size(); i++) {
                    // Only lessons with tag "1" and status "3" are passed on, so tag "4" rows,
                    // which the list labels as 录播回顾, are left out. For example, statuses 3, 3, 2
                    // with tags 1, 4, 1 yield just the first lesson.
                    if (myseries.getLesson_list().get(i).getPlaybacktag().equals("1") && (myseries.getLesson_list().get(i).getLive_status().equals("3"))) {
                        mPlaybackinfo.add(myseries.getLesson_list().get(i));
                    }
                }

                // The list goes in as a Serializable extra; ArrayList implements Serializable, so
                // the whole list travels in the Intent.
                intent.putExtra("data", (Serializable) mPlaybackinfo);
                intent.putExtra("classid", myseries.getClassid());
                intent.putExtra("classtitle", myseries.getSet_title());
                intent.putExtra("endtime", "");
                intent.putExtra("teachername", myseries.getTeacher_name());
                intent.putExtra("settype", "1");
                intent.putExtra("flag", "2");

                startActivity(intent);

            }
        });
        rv_my_course_cat_list.setLayoutManager(new LinearLayoutManager(context));

    }

    @Override
    protected void initData() {

        // A missing setid extra falls back to 0, and 0 is still sent in the request.
        getMyseriesdet(getIntent().getIntExtra("setid", 0));
    }


    private void getMyseriesdet(int setid) {
        dialog.show();
        String url = "http://api.course-app.example/index.php/app/mine/Myseries_det?uid=" + SPUtils.getUid(context) + "&setid=" + setid;
        new BasePostjsonRequest(context, TAG, url, dialog) {
            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int responseCode) {
                // Kept in the field so that tv_dow can later filter the same lesson list.
                BaseInfoBean<MyseriesDetBean> bean = BaseInfoBean.fromJson(jsonObject.toString(), MyseriesDetBean.class);
                myseries = bean.getInfo();
                tv_class_title.setText(myseries.getSet_title());
                tv_teachername.setText("主讲老师" + myseries.getTeacher_name());
                MyseriesAdaple(myseries.getLesson_list());

            }

            @Override
            protected void returnStatusZeroS(String returnZeroMessage) {
                super.returnStatusZeroS(returnZeroMessage);
                UIHelper.ToastMessage(context, returnZeroMessage);
                finish();
            }

            @Override
            protected void onFinish(boolean hasGetData) {
                super.onFinish(hasGetData);
                // Dismisses the dialog shown in getMyseriesdet once the request ends.
                dialog.dismiss();
            }
        }.postjsonRequest();

    }

    /**
     * Stores the adapter in liveadaple. The click listener indexes the list passed in, which is
     * the lesson list held by myseries.
     */
    private void MyseriesAdaple(final List<LessonListBean> lessonListBeans) {
        liveadaple = new BaseRecyclerAdapter<LessonListBean>(context, lessonListBeans) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, LessonListBean lessonListBean) {

                TextView lesson_title = holder.getTextView(R.id.tv_lesson_title);
                TextView tv_teachername = holder.getTextView(R.id.tv_teachername);
                TextView Rightstatus = holder.getTextView(R.id.tv_join_classroom);
                TextView data = holder.getTextView(R.id.tv_class_data);
                if (lessonListBean.getTeacher_name() != null) {
                    tv_teachername.setText("主讲老师：" + lessonListBean.getTeacher_name());
                } else {
                    tv_teachername.setText("主讲老师：" + "待确定");
                }
                lesson_title.setText(lessonListBean.getTitle());
                data.setVisibility(View.VISIBLE);
                data.setText(lessonListBean.getOnline_date());
                // Status "1" and "2" are checked before the tag. Otherwise tag "1" or "4" shows
                // 录播回顾 and anything else shows 已结束; for example, status "3" with tag "4" gives
                // 录播回顾.
                if (lessonListBean.getLive_status().equals("1")) {
                    Rightstatus.setText("等待直播");
                } else if ((lessonListBean.getLive_status().equals("2"))) {
                    Rightstatus.setText("进入教室");

                } else if (lessonListBean.getPlaybacktag().equals("1") || lessonListBean.getPlaybacktag().equals("4")) {
                    Rightstatus.setText("录播回顾");
                } else {
                    Rightstatus.setText("已结束");

                }


            }


            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.rv_catalog_item;
            }
        };
        //设置Adapter
        rv_my_course_cat_list.setAdapter(liveadaple);

// 设置点击事件
        liveadaple.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Playback requires status "3" with tag "1" or "4". Tag "1" passes the online
                // interface and tag "4" the playback video id, each with the tag text.
                if (lessonListBeans.get(position).getLive_status().equals("3")
                        && (lessonListBeans.get(position).getPlaybacktag().equals("1") || lessonListBeans.get(position).getPlaybacktag().equals("4"))) {


                    if (lessonListBeans.get(position).getPlaybacktag().equals("1")) {


                        Utils.getlivesign(context, lessonListBeans.get(position).getOnline_interface(), String.valueOf(lessonListBeans.get(position).getPlaybacktag()));

                    } else if (lessonListBeans.get(position).getPlaybacktag().equals("4")) {

                        Utils.getlivesign(context, lessonListBeans.get(position).getPlaybackvideoid(), String.valueOf(lessonListBeans.get(position).getPlaybacktag()));
                    }

                    Log.v("url", "enterPBRoom--");

                } else if (lessonListBeans.get(position).getLive_status().equals("2")) {
                    String nickname = (String) SPUtils.getData(context, "UserInfo", "nickname", "");
                    int uid = SPUtils.getUid(context);
                    Utils.getAuthsign(context, lessonListBeans.get(position).getOnline_interface(), nickname, uid + "", lessonListBeans.get(position).getBjyclasstype(), lessonListBeans.get(position).getStudentnum() );
                }

            }


        });

    }

    /**
     * activity_myseries must hold every bound id, tv_dow included.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_myseries;
    }
}
