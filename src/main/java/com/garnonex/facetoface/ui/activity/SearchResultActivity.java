/*
 * Lists courses returned by one of two paged endpoints and opens a course's detail screen on tap.
 * initData chooses the URL from the starting intent. Flag 1 builds a Usecard request from
 * card_type, cardid and the stored uid and token. Any other flag builds a Searchsets request by
 * tag id when it is non-zero, or else by the URL-encoded title. The fields page, url and
 * courseInfos are shared: onRefresh and onLoadMore rewrite page and url, then getCourseData posts
 * the request, and its onSuccess either shows the empty-state layout or appends parsed
 * HomeCourseInfo items to courseInfos. The response handler uses the recycler view, adapter and
 * empty layout that initView creates, so initView must have run first.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chenantao.autolayout.AutoRelativeLayout;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.BaseInfosBean;
import com.garnonex.facetoface.bean.HomeCourseInfo;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.NetWorkUtils;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;
import com.garnonex.facetoface.utils.volley.VolleyManager;
import com.garnonex.facetoface.widget.DividerItemDecoration;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchResultActivity extends BaseActivity implements SuperRecyclerView.LoadingListener {

    public static final String TAG = SearchResultActivity.class.getSimpleName();

    /**
     * Current page, starting at 1; a page 1 response replaces the list and later pages append to
     * it.
     */
    private int page = 1;
    /**
     * Zero means no tag was passed, which makes URL building fall back to the title query.
     */
    private int tagid;

    private SuperRecyclerView recyclerView;
    private BaseRecyclerAdapter adapter;
    /**
     * This list object is handed to commAdapter once and later filled in place by getCourseData.
     */
    private List<HomeCourseInfo> courseInfos = new ArrayList<>();
    private ImageView iv_common_back;
    private TextView tv_common_right;
    private TextView tv_common_title;
    private String title;
    private AutoRelativeLayout layout_normal_data;
    private String url;
    /**
     * Assigned by SearchResultActivity_ViewBinding rather than findViewById; it must be bound
     * before initData sets its visibility.
     */
    @BindView(R.id.tv_youhui)
    TextView allYouhui;
    private String card_type;
    private String cardid;
    /**
     * Set from the "flag" extra; the value 1 selects the Usecard URLs in initData, onRefresh and
     * onLoadMore.
     */
    private int flags;


    @Override
    protected void initView() {

        tv_common_right = (TextView) findViewById(R.id.tv_common_right);
        tv_common_title = (TextView) findViewById(R.id.tv_common_title);
        iv_common_back = (ImageView) findViewById(R.id.iv_common_back);
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = (SuperRecyclerView) findViewById(R.id.recycleview_search);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, 8, R.color.gray));
        recyclerView.setRefreshEnabled(true);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(2);
        recyclerView.setArrowImageView(R.drawable.ssdk_oks_ptr_ptr);
        recyclerView.setLoadingListener(this);
        layout_normal_data = (AutoRelativeLayout) findViewById(R.id.layout_normal_data);
        TextView tv_normal_data = (TextView) findViewById(R.id.tv_normal_data);
        tv_normal_data.setText("没有符合条件的结果");
        // The adapter is built once over the still-empty courseInfos; later responses fill that
        // list instead of replacing the adapter.
        commAdapter(courseInfos);
    }

    @Override
    protected void initData() {
        iv_common_back.setVisibility(View.VISIBLE);
        tv_common_title.setText("搜索结果");
        tv_common_title.setTextColor(Color.parseColor("#000000"));
        tv_common_right.setVisibility(View.GONE);
        Intent intent = getIntent();
        flags = intent.getIntExtra("flag", 0);
        // The first Usecard request carries no page parameter, while onLoadMore adds one, starting
        // at page=2.
        if (flags == 1) {
            // 优惠劵优惠使用
            allYouhui.setVisibility(View.VISIBLE);
            card_type = intent.getStringExtra("card_type");
            cardid = intent.getStringExtra("cardid");
            url = "http://api.app-host.example/index.php/app/mine/Usecard?cardid=" + cardid + "&type=" +card_type +"&uid=" + SPUtils.getUid(context) + "&token=" + SPUtils.getToken(context);
        }else{
            allYouhui.setVisibility(View.GONE);
            title = intent.getStringExtra("title");
            tagid = intent.getIntExtra("tagid", 0);
            // A non-zero tag id takes precedence over the title when both extras are present.
            if (tagid != 0) {
                url = "http://api.app-host.example/index.php/app/course/Searchsets?uid=" + SPUtils.getUid(context) + "&tag=" + tagid + "&page=" + page;
            } else if (title != null) {
                // Uri.encode percent-escapes the keyword, for example spaces or Chinese
                // characters, so it fits in the query string.
                url = "http://api.app-host.example/index.php/app/course/Searchsets?uid=" + SPUtils.getUid(context) + "&keywords=" + Uri.encode(title) + "&page=" + page;
            }

        }
        getCourseData();
    }

    private void getCourseData() {
        dialog.show();
        BasePostjsonRequest basePostjsonRequest = new BasePostjsonRequest(context, TAG, url, dialog) {
            @Override
            protected void onSuccess(JSONObject object, Gson gson, int status) {
                // Status 1 is handled as no data. On page 1 the empty-state layout replaces the
                // list. On later pages the refresh and load-more indicators stop and load-more is
                // disabled until onRefresh or a new first page turns it back on.
                if (status == 1) {
                    if (page == 1) {
                        layout_normal_data.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        recyclerView.completeRefresh();
                        recyclerView.completeLoadMore();
                        recyclerView.setLoadMoreEnabled(false);
                    }
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    layout_normal_data.setVisibility(View.GONE);
                    recyclerView.completeRefresh();
                    recyclerView.completeLoadMore();
                    // Any other status shows the list and parses the response's info array into
                    // HomeCourseInfo items through BaseInfosBean.
                    BaseInfosBean<HomeCourseInfo> infosBean = BaseInfosBean.fromJson(object.toString(), HomeCourseInfo.class);
                    List<HomeCourseInfo> list = infosBean.getInfo();
                    // A first-page response replaces earlier results. For example, after a refresh
                    // from page 3 the old items are cleared and load-more is switched back on
                    // before the new items are appended.
                    if (page == 1 && !courseInfos.isEmpty()) {
                        courseInfos.clear();
                        recyclerView.setLoadMoreEnabled(true);
                    }
                    courseInfos.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        basePostjsonRequest.postjsonRequest();
    }

    private void commAdapter(final List<HomeCourseInfo> courseInfo) {
        adapter = new BaseRecyclerAdapter<HomeCourseInfo>(context, courseInfo) {
            @Override
            public int getItemLayoutId(int viewtype) {
                return R.layout.couser_item_layout;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, HomeCourseInfo item) {
                Log.i(TAG, "bindData: item-->" +item.toString());
                ImageView ivXuankeClassLogo = holder.getImageView(R.id.iv_xuanke_class_logo);
                TextView tvXuankeClassName = holder.getTextView(R.id.tv_xuanke_class_name);
                TextView tvZhengshuName = holder.getTextView(R.id.tv_actual_price);
                tvZhengshuName.setVisibility(View.VISIBLE);
                TextView tvTarget = holder.getTextView(R.id.tv_target);
                TextView tvLable = holder.getTextView(R.id.tv_lable);
                tvTarget.setText(item.getTarget_description());
                tvLable.setText(item.getLable());
                // The picture goes through VolleyManager's image loader, with list_loading passed
                // in both drawable slots.
                VolleyManager.newInstance().ImageLoaderRequest(ivXuankeClassLogo, item.getPicture(), R.mipmap.list_loading, R.mipmap.list_loading);
                tvXuankeClassName.setText(item.getSet_title());
                tvZhengshuName.setText(item.getPrice_title());
                Log.i(TAG, "bindData: Set_title-->" + item.getSet_title());
                Log.i(TAG, "bindData: Picture-->" + item.getPicture());
                Log.i(TAG, "bindData: list_loading-->" + R.mipmap.list_loading);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position is shifted down by one before indexing courseInfo, so
                // position 1 opens the first course.
                int pos = position - 1;
                // Connectivity is checked on each click; when offline only a toast appears.
                if (NetWorkUtils.isConnected(context)) {
                    Intent intent = new Intent();
                    // The course's setid and a fixed label under the key "flage" are passed to
                    // CourseDetailActivity.
                    intent.putExtra("setid", courseInfo.get(pos).getSetid());
                    intent.putExtra("flage", "课程详情");
                    intent.setClass(context, CourseDetailActivity.class);
                    startActivity(intent);
                } else {
                    UIHelper.ToastMessage(context, "网络未连接");
                }
            }
        });


    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void onRefresh() {
        // Paging resets only when load-more has moved past page 1, which also re-enables load-more
        // that a status-1 page may have turned off.
        if (page > 1) {
            page = 1;
            recyclerView.setLoadMoreEnabled(true);
        }
        // The coupon URL is rebuilt without a page parameter, the same as in initData.
        if (flags == 1) {
            url = "http://api.app-host.example/index.php/app/mine/Usecard?cardid=" + cardid + "&type=" +card_type +"&uid=" + SPUtils.getUid(context) + "&token=" + SPUtils.getToken(context);
        } else if (tagid != 0) {
            url = "http://api.app-host.example/index.php/app/course/Searchsets?uid=" + SPUtils.getUid(context) + "&tag=" + tagid + "&page=" + page;
        } else if (title != null) {
            url = "http://api.app-host.example/index.php/app/course/Searchsets?uid=" + SPUtils.getUid(context) + "&keywords=" + Uri.encode(title) + "&page=" + page;
        }
        getCourseData();
    }

    @Override
    public void onLoadMore() {
        // page is incremented only inside a matching branch, so from page 1 the next request asks
        // for page=2; if no branch matches, the previous url is posted again and page is
        // unchanged.
        if (flags == 1) {
            page++;
            url = "http://api.app-host.example/index.php/app/mine/Usecard?cardid=" + cardid + "&type=" +card_type +"&uid=" + SPUtils.getUid(context) + "&token=" + SPUtils.getToken(context) + "&page=" +page;
        } else if (tagid != 0) {
            page++;
            url = "http://api.app-host.example/index.php/app/course/Searchsets?uid=" + SPUtils.getUid(context) + "&tag=" + tagid + "&page=" + page;
        } else if (title != null) {
            page++;
            url = "http://api.app-host.example/index.php/app/course/Searchsets?uid=" + SPUtils.getUid(context) + "&keywords=" + Uri.encode(title) + "&page=" + page;
        }
        getCourseData();
    }
}
