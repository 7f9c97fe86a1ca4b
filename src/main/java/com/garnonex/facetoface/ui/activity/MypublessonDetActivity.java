/*
 * Shows the lesson list of one class for the current user. The class id from the launching Intent
 * and the stored user id go into a JSON request. The reply fills the title, the lecturer line and
 * a RecyclerView of lessons. initView wires the back button, hides tv_dow and gives the list a
 * vertical layout manager, and initData starts the request. Each row's right-hand label and its
 * click action are chosen from the lesson's integer live status and playback tag. Clicks are
 * handed on to Utils.getlivesign or Utils.getAuthsign.
 */
package com.garnonex.facetoface.ui.activity;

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
import com.garnonex.facetoface.bean.MypublessonDetBean;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import java.util.List;

import org.json.JSONObject;

public class MypublessonDetActivity extends BaseActivity {


    /**
     * These views are filled in by MypublessonDetActivity_ViewBinding, and each id must exist in
     * activity_mypublesson_det or binding throws.
     */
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


    @Override
    protected void initView() {
        iv_m_cou_cat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // tv_dow is bound but hidden here, and it gets no click listener on this screen.
        tv_dow.setVisibility(View.GONE);
        rv_my_course_cat_list.setLayoutManager(new LinearLayoutManager(context));

    }

    @Override
    protected void initData() {

        // The id is read as a String extra; if the Intent has no "classid", string concatenation
        // puts the text null into the query.
        getMyseriesdet(getIntent().getStringExtra("classid"));
    }


    private void getMyseriesdet(String classid) {
        // The same dialog is passed to the request and dismissed in onFinish, so it stays up for
        // the whole call.
        dialog.show();
        String url = "http://api.course-app.example/index.php/app/mine/Mypublesson_det?uid=" + SPUtils.getUid(context) + "&classid="+classid;
        new BasePostjsonRequest(context, TAG, url, dialog) {
            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int responseCode) {
                // The reply is parsed again from its text into a BaseInfoBean wrapping
                // MypublessonDetBean; the Gson argument goes unused.
                BaseInfoBean<MypublessonDetBean> bean = BaseInfoBean.fromJson(jsonObject.toString(),MypublessonDetBean.class);
                MypublessonDetBean myseriesDetBean =bean.getInfo();
                tv_class_title.setText(myseriesDetBean.getClass_title());
                tv_teachername.setText("主讲老师 "+myseriesDetBean.getTeacher_name());
                // A new adapter is built on every successful reply and replaces whatever the list
                // held before.
                MyseriesAdaple(myseriesDetBean.getLesson_list());

            }

            @Override
            protected void onFinish(boolean hasGetData) {
                super.onFinish(hasGetData);
                dialog.dismiss();
            }
        }.postjsonRequest();

    }

    /**
     * Builds the row adapter over the given list and attaches a click listener that indexes that
     * same list by adapter position, so the rows and the list must stay in step.
     */
    private void MyseriesAdaple(final List<MypublessonDetBean.LessonListBean> lessonListBeans) {
        BaseRecyclerAdapter<MypublessonDetBean.LessonListBean> liveadaple = new BaseRecyclerAdapter<MypublessonDetBean.LessonListBean>(context, lessonListBeans) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, MypublessonDetBean.LessonListBean lessonListBean) {

                TextView lesson_title = holder.getTextView(R.id.tv_lesson_title);
                TextView tv_teachername = holder.getTextView(R.id.tv_teachername);
                TextView Rightstatus = holder.getTextView(R.id.tv_join_classroom);
                TextView data = holder.getTextView(R.id.tv_class_data);
                Log.v("MypublessonDetActivity", "MyseriesAdaple  bindData"+lessonListBean);
                // A missing teacher name shows the 待确定 placeholder instead of the text null.
                if (lessonListBean.getTeacher_name() != null) {
                    tv_teachername.setText("主讲老师：" + lessonListBean.getTeacher_name());
                } else {
                    tv_teachername.setText("主讲老师：" + "待确定");
                }
                lesson_title.setText(lessonListBean.getTitle());
                // The date view is made visible on every bind, so the date shows whatever the
                // layout's starting visibility is.
                data.setVisibility(View.VISIBLE);
                data.setText(lessonListBean.getOnline_date());
                // Live status 1 and 2 are checked before the playback tag, so status 2 with tag 4
                // still reads 进入教室. Only when the status is neither does tag 1 or 4 give 录播回顾, and
                // everything else falls through to 已结束.
                if (lessonListBean.getLive_status()==1) {
                    Rightstatus.setText("等待直播");
                } else if ((lessonListBean.getLive_status()==2)) {
                    Rightstatus.setText("进入教室");
                    Log.v(TAG, " 进入教室 0  2");

                } else if (lessonListBean.getPlaybacktag()==1|| lessonListBean.getPlaybacktag()==4) {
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

                // Playback needs status 3 and tag 1 or 4. A row with status 3 and tag 2 is
                // labelled 已结束, and its click does nothing.
                if ((lessonListBeans.get(position).getLive_status()==3) && ((lessonListBeans.get(position).getPlaybacktag()==1) || (lessonListBeans.get(position).getPlaybacktag()==4)) ) {


                    // Tag 1 sends the online interface and tag 4 sends the playback video id, each
                    // with the tag as a string; for example, tag 4 passes getPlaybackvideoid() and
                    // "4".
                    if (lessonListBeans.get(position).getPlaybacktag()==1) {


                        Utils.getlivesign(context, lessonListBeans.get(position).getOnline_interface(), String.valueOf(lessonListBeans.get(position).getPlaybacktag()));

                    } else if (lessonListBeans.get(position).getPlaybacktag()==4) {

                        Utils.getlivesign(context, lessonListBeans.get(position).getPlaybackvideoid(), String.valueOf(lessonListBeans.get(position).getPlaybacktag()));
                    }

                    Log.v("MypublessonDetActivity", " onItemClick   liveadaple.setOnItemClickListener");

                } else if (lessonListBeans.get(position).getLive_status()==2) {
                    String nickname = (String) SPUtils.getData(context, "UserInfo", "nickname", "");
                    int uid = SPUtils.getUid(context);
                    Utils.getAuthsign(context, lessonListBeans.get(position).getOnline_interface(), nickname, uid + "", lessonListBeans.get(position).getBjyclasstype(), lessonListBeans.get(position).getStudentnum() );
                }

            }


        });

    }

    /**
     * This layout must contain every id bound above, tv_dow included.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mypublesson_det;
    }
}
