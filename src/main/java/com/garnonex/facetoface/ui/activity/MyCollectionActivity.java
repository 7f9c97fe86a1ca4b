/*
 * Shows the signed-in user's favorited courses. initData checks connectivity and login, then
 * setData posts a request built from the stored uid and token. The success callback either shows
 * the empty-state layout or fills rv_collection through setCollectionAdaplist, and tapping an item
 * opens CourseDetailActivity with that course's setid. rv_collection is bound by
 * MyCollectionActivity_ViewBinding, while lv_collection, layout_normal_data and tv_normal_data are
 * looked up by hand in initView. A shared status-change flag is cleared at the start of initData
 * and read in onResume, where a true value makes the screen reload its list.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chenantao.autolayout.AutoRelativeLayout;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.BaseInfosBean;
import com.garnonex.facetoface.bean.HomeCourseInfo;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.CommonAdapter;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.NetWorkUtils;
import com.garnonex.facetoface.utils.PriceFormatUtils;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.ViewHolder;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;
import com.garnonex.facetoface.utils.volley.VolleyManager;

import java.util.List;

import org.json.JSONObject;

public class MyCollectionActivity extends BaseActivity {

    /**
     * Assigned in initView. initData, the success callback and commAdapter all use it, so initView
     * must run before any of them or they throw NullPointerException.
     */
    private ListView lv_collection;
    /**
     * Empty-state container, shown in place of the list when offline, when logged out, or when the
     * server reports nothing to show.
     */
    private AutoRelativeLayout layout_normal_data;
    private TextView tv_normal_data;
    /**
     * Also passed as the request tag to BasePostjsonRequest in setData.
     */
    public static final String TAG = "MyCollectionActivity";
    /**
     * Assigned by MyCollectionActivity_ViewBinding rather than by initView.
     */
    @BindView(R.id.rv_collection) RecyclerView rv_collection;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initData() {
        UIHelper.setTitle(this, "我的收藏");
        // Clears the reload flag before loading, so onResume reloads again only if something sets
        // the flag to true after this point.
        SPUtils.setStatusChange(context, false);
        if (NetWorkUtils.isConnected(this)) {
            boolean login = Utils.getIsLogin();
            if (login) {
                setData();
            } else {
                // Nothing is requested for a logged-out user; data is loaded only through a later
                // initData call, such as the one onResume makes when the shared flag is true.
                lv_collection.setVisibility(View.GONE);
                layout_normal_data.setVisibility(View.VISIBLE);
                IntentUtils.startActivity(this, LoginActivity.class);
            }

        } else {
            lv_collection.setVisibility(View.GONE);
            layout_normal_data.setVisibility(View.VISIBLE);
            UIHelper.ToastMessage(this, "网络暂未连接");
        }

    }

    private void setData() {
        // The same dialog is handed to BasePostjsonRequest below.
        dialog.show();
        String token = SPUtils.getToken(context);
        // The uid and token are read from SPUtils and appended to the URL as query parameters.
        String requestUrl = "http://api.lessons.example/index.php/app/mine/myfavorite?uid=" + SPUtils.getUid(context) + "&token=" + token;
        BasePostjsonRequest basePostjsonRequest = new
                BasePostjsonRequest(context, TAG, requestUrl, dialog) {
                    @Override
                    protected void onSuccess(JSONObject json, Gson gson, int request_id) {

                        // request_id 1 means there is nothing to show
                        if (request_id == 1) {
                            lv_collection.setVisibility(View.GONE);
                            layout_normal_data.setVisibility(View.VISIBLE);
                            // Both list widgets are hidden, so only the empty-state layout stays
                            // visible.
                            rv_collection.setVisibility(View.GONE);
                        } else {
                            layout_normal_data.setVisibility(View.GONE);
                            rv_collection.setVisibility(View.VISIBLE);
                            // Parses the response again from its string form into a BaseInfosBean
                            // and takes its info list. The click handler also indexes this list by
                            // position.
                            List<HomeCourseInfo> courseBeans = BaseInfosBean.fromJson(json.toString(), HomeCourseInfo.class).getInfo();
                            // A new LinearLayoutManager is set on every successful load; the
                            // RecyclerView shows no items until it has one.
                            rv_collection.setLayoutManager(new LinearLayoutManager(context));
                            setCollectionAdaplist(rv_collection,courseBeans);
                        }


                    }
                };
        // Sends the request. onSuccess runs later, so setData returns before the list is filled.
        basePostjsonRequest.postjsonRequest();
    }

    /**
     * Builds a BaseRecyclerAdapter over courseBeans and installs it on the given RecyclerView.
     * Item clicks then look up the same list, so a clicked position maps straight to its course.
     */
    private void setCollectionAdaplist(RecyclerView rv_collection, final List<HomeCourseInfo> courseBeans) {
        BaseRecyclerAdapter collectionAdapter = new BaseRecyclerAdapter<HomeCourseInfo>(context,courseBeans) {

            @Override
            public void bindData(RecyclerViewHolder holder, int position, HomeCourseInfo model) {
                // Views are looked up by id on each bind, from the layout returned by
                // getItemLayoutId.
                ImageView courseLogo = holder.getImageView(R.id.iv_xuanke_class_logo);
                TextView courseName = holder.getTextView(R.id.tv_xuanke_class_name);
                TextView coursePrice = holder.getTextView(R.id.tv_actual_price);
                TextView courseTarget = holder.getTextView(R.id.tv_target);
                TextView courseLable = holder.getTextView(R.id.tv_lable);
                courseTarget.setText(model.getTarget_description());
                courseLable.setText(model.getLable());
                // Loads model.getPicture() into the logo through VolleyManager, with list_loading
                // given for both image resource arguments.
                VolleyManager.newInstance().ImageLoaderRequest(courseLogo,model.getPicture(),R.mipmap.list_loading,R.mipmap.list_loading);
                courseName.setText(model.getSet_title());
                // The price is a yen sign followed by getActual_price() as returned, with no
                // formatting; for example, 99 becomes ¥99.
                coursePrice.setText("¥"+model.getActual_price());
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.couser_item_layout;
            }
        };

        // The adapter is set and the click listener attached on every successful load.
        rv_collection.setAdapter(collectionAdapter);
        collectionAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(View v, int position) {
                // Connectivity is checked again at click time, because it may have changed since
                // the list loaded.
                if (NetWorkUtils.isConnected(context)) {
                    Intent intent = new Intent();
                    // position indexes courseBeans directly. This matches the adapter rows because
                    // the adapter was built from this same list.
                    intent.putExtra("setid",courseBeans.get(position).getSetid());
                    intent.putExtra("flage", "课程详情");
                    intent.setClass(context, CourseDetailActivity.class);
                    startActivity(intent);
                } else {
                    UIHelper.ToastMessage(context, "网络未连接");
                }
            }
        });
    }

    /**
     * Binds a list of courses to lv_collection using CommonAdapter and the xuanke_list_item
     * layout. It fills the title, learner count, price title, teacher, lesson count and picture.
     */
    private void commAdapter(List<HomeCourseInfo> list) {
        CommonAdapter<HomeCourseInfo> commonAdapter = new CommonAdapter<HomeCourseInfo>(this, list, R.layout.xuanke_list_item) {
            @Override
            public void convert(ViewHolder holder, HomeCourseInfo courseBean) {

                holder.setText(R.id.tv_xuanke_class_name, courseBean.getTitle());
                holder.setText(R.id.tv_people_study, "已有" + courseBean.getSale_num() + "人学");
                PriceFormatUtils.forMatPrice(courseBean.getPrice());
                TextView tv_course_price = (TextView) holder.getView(R.id.tv_course_price);
                TextView tv_price = (TextView) holder.getView(R.id.tv_price);
                // tv_price is hidden; the price column shows getPrice_title() instead.
                tv_price.setVisibility(View.GONE);
                tv_course_price.setText(courseBean.getPrice_title());
                holder.setText(R.id.tv_type, "主讲教师: " + courseBean.getTeachername());
                holder.setText(R.id.tv_xuanke_class_total_lesson, courseBean.getTotal_lesson() + "课时");
                holder.setImageByUrl((ImageView) holder.getView(R.id.iv_xuanke_class_logo), courseBean.getPicture(), R.mipmap.list_loading, R.mipmap.list_loading);
                // The learner-count text is built again so that part of it can be coloured, and it
                // replaces the plain text set above.
                SpannableString spannableString = new SpannableString("已有" + courseBean.getSale_num() + "人学");
                // For example, with getSale_num() 25 the text is 已有25人学. The span then covers
                // indices 2 to 4, so only "25" is coloured #f53127.
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#f53127"));
                // highlight the number after the two-character prefix
                spannableString.setSpan(foregroundColorSpan, 2, ("" + courseBean.getSale_num()).length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView tv_people_study = (TextView) holder.getView(R.id.tv_people_study);
                tv_people_study.setText(spannableString);
            }
        };
        lv_collection.setAdapter(commonAdapter);
    }

    @Override
    protected void initView() {
        // Manual lookups alongside the ButterKnife-bound rv_collection; initData depends on these
        // being set first.
        lv_collection = (ListView) findViewById(R.id.lv_collection);
        layout_normal_data = (AutoRelativeLayout) findViewById(R.id.layout_normal_data);
        tv_normal_data = (TextView) findViewById(R.id.tv_normal_data);
        // The empty-state message is set once here rather than on each load.
        tv_normal_data.setText("您还没有收藏哦");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared here and again inside initData, so one true value causes exactly one
        // reload.
        boolean statusChange = SPUtils.getStatusChange(context);
        if (statusChange) {
            SPUtils.setStatusChange(context, false);
            initData();
        }
    }
}
