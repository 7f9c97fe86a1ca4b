/*
 * Shows one list of courses, either free or paid, chosen by the "title" extra the screen is opened
 * with, and opens a course's detail screen when a row is tapped. initView sets up the back button,
 * the title and a vertical list with a custom divider. initData picks package type 1 or 2 from the
 * title and posts a request; its success callback parses the reply and builds the adapter. The
 * same title field is read again by each row's binding to choose the free or the paid layout.
 * onResume calls Utils.seventime, and onDestroy sends a browse event with the value of
 * Utils.dateDiff.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.BaseInfosBean;
import com.garnonex.facetoface.bean.CourseListBean;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.OnclickUtils;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import java.util.List;

import org.json.JSONObject;

public class CourseListActivity extends BaseActivity {

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;

    @BindView(R.id.rv_course_list)
    RecyclerView rv_course_list;

    private String title;
    /**
     * Holds the most recent parsed reply and is replaced on each successful request.
     */
    private BaseInfosBean<CourseListBean> baseInfosBean;
    /**
     * Course type sent to the detail screen as a string: "1" for the free-course title and "2"
     * otherwise, matching the package_type used for the request.
     */
    private String coursetype = null;

    @Override
    protected void initView() {
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both initData and every row's bindData read this field, so the title extra drives which
        // list is fetched and how each row is drawn.
        title = getIntent().getStringExtra("title");
        tv_common_title.setText(title);

        rv_course_list.setLayoutManager(new LinearLayoutManager(this));

        // Rows are separated with the custom_divider drawable instead of the platform's default
        // divider.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_divider));
        rv_course_list.addItemDecoration(dividerItemDecoration);
    }

    @Override
    protected void initData() {

        // Only the exact title 免费课程 selects package type 1; any other title requests type 2.
        if (title.equals("免费课程")) {
            CourseListInfo(1);
            coursetype = "1";
        } else {
            coursetype = "2";
            CourseListInfo(2);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_list;
    }

    /**
     * Puts the uid from SPUtils, the package_type, and a fixed page=1 and size=100 into the URL
     * query, so no page after the first is ever asked for.
     */
    private void CourseListInfo(int package_type) {
        String URL = "http://api.courses.example/index.php/app/freestudy/list?uid=" + SPUtils.getUid(context) + "&" +
                "package_type=" + package_type + "&" +
                "page=1&size=100";
        BasePostjsonRequest basePostjsonRequest = new BasePostjsonRequest(context, TAG, URL) {
            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int code) {
                // The reply's JSON text is parsed into a BaseInfosBean of CourseListBean items,
                // and its info list becomes the adapter data, so each successful reply builds a
                // fresh adapter.
                baseInfosBean = BaseInfosBean.fromJson(jsonObject.toString(), CourseListBean.class);
                List<CourseListBean> courseListBeans = baseInfosBean.getInfo();
                courseAdaple(courseListBeans);
            }
        };

        // The list stays empty until onSuccess runs; this class handles no other outcome of the
        // request.
        basePostjsonRequest.postjsonRequest();

    }

    private void courseAdaple(final List<CourseListBean> courseListBeans) {
        final BaseRecyclerAdapter<CourseListBean> courseListAdaple = new BaseRecyclerAdapter<CourseListBean>(context, courseListBeans) {

            @Override
            public void bindData(RecyclerViewHolder holder, int position, CourseListBean courseListBean) {
                RelativeLayout iv_home_play = (RelativeLayout) holder.getView(R.id.iv_home_play);
                TextView tv_brief = holder.getTextView(R.id.tv_brief);
                TextView tv_free_stud = holder.getTextView(R.id.tv_free_stud);
                LinearLayout ll_pay = (LinearLayout) holder.getView(R.id.ll_pay);
                TextView tv_yuanjia = holder.getTextView(R.id.tv_yuanjia);

                ImageView iv_home_picture = holder.getImageView(R.id.iv_picture);
                TextView tv_title = holder.getTextView(R.id.tv_set_title);
                TextView tv_price_title = holder.getTextView(R.id.tv_actual_price);

                // The play overlay appears only when the course's video value is non-empty. Both
                // branches set visibility, so a recycled row never keeps the previous row's state.
                String video = courseListBean.getVideo();
                if (video.equals("")) {
                    iv_home_play.setVisibility(View.GONE);
                } else {
                    iv_home_play.setVisibility(View.VISIBLE);
                }

                String picture = courseListBean.getPicture();
                Utils.loadRoundLocalImage(CourseListActivity.this.context, picture, iv_home_picture, 8);

                tv_title.setText(courseListBean.getSet_title());
                tv_brief.setText(courseListBean.getBrief());

                // Free rows show the price-title text and hide the pay block, and paid rows do the
                // reverse. Each branch sets every visibility it touches because rows are reused.
                if (title.equals("免费课程")) {
                    tv_free_stud.setText(courseListBean.getPrice_title());
                    tv_free_stud.setVisibility(View.VISIBLE);
                    ll_pay.setVisibility(View.GONE);
                } else {
                    tv_free_stud.setVisibility(View.GONE);
                    ll_pay.setVisibility(View.VISIBLE);
                    tv_yuanjia.getPaint().setAntiAlias(true);
                    // setFlags replaces the paint's flags with exactly strike-through plus
                    // anti-aliasing, so the original price is drawn crossed out.
                    tv_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    String yuanprice = Utils.upprice(courseListBean.getCourse_price());
                    String nprice = Utils.upprice(courseListBean.getActual_price());
                    tv_yuanjia.setVisibility(View.VISIBLE);
                    // The original price shows only when its formatted value differs from the
                    // actual price and is not "0". For example, "199" against "99" shows 原价¥199
                    // struck through beside ¥99, while "99" against "99" hides it.
                    if (!yuanprice.equals(nprice) && !yuanprice.equals("0")) {
                        tv_yuanjia.setText("原价¥" + Utils.upprice(courseListBean.getCourse_price()));
                    } else {
                        tv_yuanjia.setVisibility(View.GONE);
                    }
                    tv_price_title.setText("¥" + Utils.upprice(courseListBean.getActual_price()));
                }

            }

            @Override
            public int getItemLayoutId(int position) {
                return R.layout.free_course_item;
            }
        };

        rv_course_list.setAdapter(courseListAdaple);

        courseListAdaple.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The detail screen opens only when OnclickUtils.isFastClick() returns true, so
                // that check gates repeated taps.
                if (OnclickUtils.isFastClick()) {
                    Log.v(TAG, "onItemClick ppp " + position);
                    Intent intent = new Intent();
                    // The row is read from the same list handed to the adapter, so position maps
                    // directly to its course. coursetype tells the detail screen which kind of
                    // list it came from.
                    intent.putExtra("setid", courseListBeans.get(position).getSetid());
                    intent.putExtra("flage", "课程详情");
                    intent.putExtra("eventid", "10019");
                    intent.putExtra("coursetype", coursetype);
                    intent.setClass(context, CourseDetailActivity.class);
                    startActivity(intent);

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utils.seventime(context);
    }

    @Override
    protected void onDestroy() {
        // The duration s from Utils.dateDiff is posted with the browse event before
        // super.onDestroy() runs.
        long s = Utils.dateDiff(context);//计算展示时长
        Utils.postBrowseEvent(context, "10029", "限时特惠", "详情", s);
        super.onDestroy();
    }
}
