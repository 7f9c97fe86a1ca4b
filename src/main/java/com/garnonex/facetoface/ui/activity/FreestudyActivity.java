/*
 * Shows the free-study page: a banner plus a list of free courses loaded in one request, with
 * entry points to the full course lists and to course details. initView wires the buttons and list
 * layouts; initData calls FreestudyInfo, whose response fills freestudyBean, loads the banner and
 * attaches the adapter built in courseAdaple. The view fields are set by
 * FreestudyActivity_ViewBinding. Browsing time is started in onResume and reported in onDestroy.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.BaseInfoBean;
import com.garnonex.facetoface.bean.FreestudyBean;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.OnclickUtils;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import java.util.List;

import org.json.JSONObject;

public class FreestudyActivity extends BaseActivity {
    /**
     * Filled by FreestudyActivity_ViewBinding; each is null again after unbind.
     */
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.iv_banner_img)
    ImageView iv_banner_img;
    @BindView(R.id.rv_free_list)
    RecyclerView rv_free_list;
    @BindView(R.id.rv_pay_list)
    RecyclerView rv_pay_list;
    @BindView(R.id.rb_free_type)
    RadioButton tv_free_type;
    @BindView(R.id.rb_pay_type)
    RadioButton tv_pay_type;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_freestudy;
    }
    /**
     * Assigned nowhere in this class; each item's course type is kept on its model instead.
     */
    private String coursetype=null;
    @Override
    protected void initView() {
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_common_title.setText("免费学");
        rv_free_list.setLayoutManager(new LinearLayoutManager(this));
        rv_pay_list.setLayoutManager(new LinearLayoutManager(this));
        //添加分割线
        DividerItemDecoration itemDecoration=new DividerItemDecoration(FreestudyActivity.this, DividerItemDecoration.VERTICAL);
        Drawable drawable= ContextCompat.getDrawable(this, R.drawable.custom_divider);
        itemDecoration.setDrawable(drawable);
        rv_free_list.addItemDecoration(itemDecoration);
        rv_pay_list.addItemDecoration(itemDecoration);
        // Both radio buttons open CourseListActivity; the "title" extra is the only difference.
        // OnclickUtils.isFastClick must return true for the screen to open.
        tv_free_type.setOnClickListener(v -> {
            if (OnclickUtils.isFastClick()) {
                Intent intent = new Intent();
                intent.putExtra("title","免费课程");
                intent.setClass(context, CourseListActivity.class);
                startActivity(intent);
            }

        });
        tv_pay_type.setOnClickListener(v -> {
            if (OnclickUtils.isFastClick()) {

                Intent intent = new Intent();
                intent.putExtra("title","限时特惠");
                intent.setClass(context, CourseListActivity.class);
                startActivity(intent);
            }
        });
        iv_banner_img.setOnClickListener(v -> {
            // Does nothing until FreestudyInfo has filled freestudyBean, so taps made before the
            // response arrives are ignored.
            if (freestudyBean != null && OnclickUtils.isFastClick()) {
                Utils.setIntent(context,freestudyBean.getAds().getBanner_url(),"","",freestudyBean.getAds().getType(),freestudyBean.getAds().getSetid(),0,"");
            }
        });
    }

    @Override
    protected void initData() {
        FreestudyInfo();
    }
    /**
     * Null until the request in FreestudyInfo succeeds; the banner click handler reads it.
     */
    private FreestudyBean freestudyBean;
    /**
     * type decides how each row looks: "免费课程" shows the free tag and any other value shows prices.
     * It also picks the course type written onto each model.
     */
    private void courseAdaple(RecyclerView rv, String type, List<FreestudyBean.FreeListBean> freeListBean) {
        BaseRecyclerAdapter adapter=new BaseRecyclerAdapter<FreestudyBean.FreeListBean>(context,freeListBean) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, FreestudyBean.FreeListBean model) {
                RelativeLayout rl_play = (RelativeLayout) holder.getView(R.id.iv_home_play);
                TextView tv_brief = holder.getTextView(R.id.tv_brief);
                TextView tv_free_stud = holder.getTextView(R.id.tv_free_stud);
                LinearLayout ll_pay = (LinearLayout) holder.getView(R.id.ll_pay);
                TextView tv_yuanjia = holder.getTextView(R.id.tv_yuanjia);
                ImageView iv_picture = holder.getImageView(R.id.iv_picture);
                TextView tv_set_title = holder.getTextView(R.id.tv_set_title);
                TextView tv_actual_price = holder.getTextView(R.id.tv_actual_price);
                // Items with an empty video string hide the play overlay; any other value shows
                // it.
                if (model.getVideo().equals("")){
                    rl_play.setVisibility(View.GONE);
                }else {
                    rl_play.setVisibility(View.VISIBLE);
                }
                Utils.loadRoundLocalImage(FreestudyActivity.this.context,model.getPicture(),iv_picture,8);
                tv_set_title.setText(model.getSet_title());
                tv_brief.setText(model.getBrief());
                if (type.equals("免费课程")){
                    tv_free_stud.setVisibility(View.VISIBLE);//标签
                    ll_pay.setVisibility(View.GONE);//标签

                    // Course type is written onto the model while it is bound. The click handler
                    // below reads it back from the adapter data, which works because a row is
                    // bound before it can be tapped.
                    model.setCoursetype("1");//课程类型
                }else {
                    model.setCoursetype("2");//限时

                    tv_free_stud.setVisibility(View.GONE);
                    ll_pay.setVisibility(View.VISIBLE);
                    tv_yuanjia.getPaint().setAntiAlias(true);
                    // Sets both strike-through and anti-alias on the original-price text.
                    tv_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    String actual_price = Utils.upprice(model.getCourse_price());
                    // The original price is hidden when it equals the actual price or formats to
                    // "0". For example, prices that both format to 99 show only "¥99"; otherwise
                    // the struck "原价¥" price appears beside it.
                    if (actual_price.equals(Utils.upprice(model.getActual_price()))|actual_price.equals("0")) {
                        tv_yuanjia.setVisibility(View.GONE);
                    }else {
                        tv_yuanjia.setText("原价¥" + Utils.upprice(model.getCourse_price()));
                    }
                    tv_actual_price.setText("¥" + Utils.upprice(model.getActual_price()));
                }

            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.free_course_item;
            }
        };
        rv.setAdapter(adapter);
        //设置列表点击事件
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (OnclickUtils.isFastClick()) {
                    Intent intent = new Intent();
                    // The set id comes from the list passed in and the course type comes from
                    // adapter data; both are read at the same position.
                    intent.putExtra("setid", freeListBean.get(position).getSetid());
                    intent.putExtra("flage", "课程详情");
                    intent.putExtra("eventid","10021");
                    intent.putExtra("coursetype",((FreestudyBean.FreeListBean) adapter.getData().get(position)).getCoursetype());

                    intent.setClass(FreestudyActivity.this.context, CourseDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
    }
    private void FreestudyInfo() {
        // The user id from SPUtils is sent as the uid query parameter.
        String url = "http://api.service.example/index.php/app/Freestudy/Index215" + "?uid=" + SPUtils.getUid(context);
        new BasePostjsonRequest(context, TAG, url) {
            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int what) {
                // The whole response is parsed again as a FreestudyBean envelope; its info part
                // becomes the page model.
                BaseInfoBean baseInfoBean = BaseInfoBean.fromJson(jsonObject.toString(), FreestudyBean.class);
                freestudyBean= (FreestudyBean) baseInfoBean.getInfo();
                // The banner loads only when the model and its banner image both exist; otherwise
                // the banner view is hidden.
                if(freestudyBean != null && freestudyBean.getAds().getBanner_img()!=null) {
                    Glide.with(FreestudyActivity.this.context).load(freestudyBean.getAds().getBanner_img()).into(iv_banner_img);
                }else {
                    iv_banner_img.setVisibility(View.GONE);
                }
                if (freestudyBean != null) {
                    // Only the free list is attached here, and only when it has items, so an empty
                    // list leaves rv_free_list without an adapter.
                    if (freestudyBean.getFree_list().size()>0) {
                        courseAdaple(rv_free_list, "免费课程", freestudyBean.getFree_list());
                    }
                }
            }
        }.postjsonRequest();
    }
    @Override
    protected void onResume() {
        super.onResume();
        Utils.seventime(context);//记录浏览的时间起始
    }

    @Override
    protected void onDestroy() {
        // The time difference from Utils.dateDiff is reported as a browse event before the
        // activity is torn down.
        long diff=Utils.dateDiff(context);
        Utils.postBrowseEvent(context,"10031","限时特惠","详情",diff);
        super.onDestroy();
    }


}
