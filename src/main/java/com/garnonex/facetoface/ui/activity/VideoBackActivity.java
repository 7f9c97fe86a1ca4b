/*
 * Fetches the current user's playback courses from the server and shows them as a list, or shows
 * an empty-state layout when there are none or the server reports a zero status. The views set up
 * in initView are then filled from the request callback: each row shows a watched/total progress
 * ring, the class type, the title and the teacher name. Tapping a row opens MyCoursestudyActivity
 * with that course's ids. The view fields are filled and cleared by VideoBackActivity_ViewBinding,
 * and they must not be touched after unbind.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.BaseInfosBean;
import com.garnonex.facetoface.bean.PlayBackBean;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;
import com.garnonex.facetoface.widget.CompletedView;
import com.garnonex.facetoface.widget.SlideRecyclerView;

import java.util.List;

import org.json.JSONObject;

public class VideoBackActivity extends BaseActivity {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.rv_back_video_list)
    SlideRecyclerView rv_back_video_list;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_back;
    }

    @Override
    protected void initView() {
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Sets the screen title shown in the shared header bar.
        tv_common_title.setText("我的回放");
        rv_back_video_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The vertical divider uses the inset drawable, so rows are separated by a line rather
        // than packed together.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_inset));
        rv_back_video_list.addItemDecoration(dividerItemDecoration);
    }

    @Override
    protected void initData() {
        // Stores 1 under the "playback" key in shared preferences each time this screen loads its
        // data.
        SPUtils.putData(context, "playback",1);
        Myplayback();
    }

    private void Myplayback() {
        // page=1 with size=1000 asks for the whole list in one page, so there is no paging later.
        // The user id comes from stored preferences.
        String url = "http://api.app.example/index.php/app/mine/Myplayback?uid=" + SPUtils.getUid(context) + "&page=1&size=1000";
        new BasePostjsonRequest(context, TAG, url) {
            @Override
            protected void onSuccess(JSONObject response, Gson gson, int resultCode) {
                // Parses the whole response, with PlayBackBean as the element type of the info
                // list.
                BaseInfosBean baseInfosBean = BaseInfosBean.fromJson(response.toString(), PlayBackBean.class);
                List<PlayBackBean> myCourseBeans = baseInfosBean.getInfo();
                // A null list and an empty list take the same path: the list view is hidden and
                // the no-data layout is shown instead.
                if (baseInfosBean.getInfo() != null && baseInfosBean.getInfo().size() > 0) {
                    myVideoBackAdaple(myCourseBeans);
                } else {
                    rv_back_video_list.setVisibility(View.GONE);
                    ll_no_data.setVisibility(View.VISIBLE);
                }

            }

            @Override
            protected void returnStatusZeroS(String message) {
                // The parent handler runs first, and then the same empty state as for an empty
                // list is shown.
                super.returnStatusZeroS(message);
                rv_back_video_list.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            }
        }.postjsonRequest();
    }

    private void myVideoBackAdaple(List<PlayBackBean> myCourseBeans) {
        // The adapter holds the same list that the click listener below indexes, so a row's
        // position maps straight to its bean.
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<PlayBackBean>(context, myCourseBeans) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, PlayBackBean item) {
                CompletedView tasks_view = (CompletedView)holder.getView(R.id.tasks_view);
                // The max is set before the progress so the ring scales against the right total.
                // For seen 3 of total 10, it draws 3/10 and the label reads "3/10".
                tasks_view.setMax(item.getTotal_num());
                tasks_view.setProgress(item.getSeen_sum());
                tasks_view.setText(item.getSeen_sum()+"/"+item.getTotal_num());
                TextView tv_course_title = holder.getTextView(R.id.tv_course_title);  //标题
                TextView tv_teachername = holder.getTextView(R.id.tv_teachername);    //老师姓名
                TextView tv_delete = holder.getTextView(R.id.tv_delete);  //删除按钮
                ImageView iv_type_bg = holder.getImageView(R.id.iv_type_bg);  //视频背景
                TextView tv_start_time = holder.getTextView(R.id.tv_start_time);  //直播时间
                LinearLayout ll_mianshou = (LinearLayout) holder.getView(R.id.ll_mianshou);
                TextView student_name = holder.getTextView(R.id.tv_classzone);  //教室名字
                TextView tv_room_name = holder.getTextView(R.id.tv_roomname);   //房间号
                TextView tv_level = holder.getTextView(R.id.tv_level);    //课程等级
                ImageView iv_goods_status = (ImageView) holder.getImageView(R.id.iv_goods_status); //直播状态
                // The delete button, the background image and the ll_mianshou block are hidden on
                // every row, and the time label shows the class type instead.
                tv_delete.setVisibility(View.GONE);
                iv_type_bg.setBackground(getResources().getDrawable(R.mipmap.icon_liveclassclass));
                iv_type_bg.setVisibility(View.GONE);
                tv_start_time.setText(item.getClass_type());  //课程类型
                tv_start_time.setVisibility(View.VISIBLE);

                ll_mianshou.setVisibility(View.GONE);
                tasks_view.setVisibility(View.VISIBLE);
                tv_course_title.setText(item.getClass_title());
                // Rows are recycled, so an empty or null teacher name is written as "" to clear
                // any name left over from an earlier row.
                if (item.getTeachername() != null && !item.getTeachername().equals("")) {
                    tv_teachername.setText(item.getTeachername());
                } else {
                    tv_teachername.setText("");
                }

            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.learning_item_layout;
            }
        };
        // The adapter is attached before the click listener is registered, and both come from the
        // same success callback.
        rv_back_video_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.v("url", "classid---" + myCourseBeans.get(position).getClassid());

                // The four extras (course_type, classid, courseid and orderid) are read from the
                // tapped row's bean and passed to the course study screen.
                Intent intent = new Intent();
                intent.putExtra("course_type", myCourseBeans.get(position).getCourse_type());
                intent.putExtra("classid", myCourseBeans.get(position).getClassid());
                intent.putExtra("courseid", myCourseBeans.get(position).getCourseid());
                intent.putExtra("orderid", myCourseBeans.get(position).getOrderid());
                intent.setClass(context, MyCoursestudyActivity.class);
                startActivity(intent);
            }
        });

    }
}
