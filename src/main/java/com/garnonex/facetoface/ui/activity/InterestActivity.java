/*
 * Lists interest courses in a two-column grid, filtered by one of three category tabs. initView
 * wires the back arrow, the tab rows and an adapter that starts with no data. initData and every
 * tab click call HandPapers with a classify code. Each response replaces the adapter's contents
 * and the interestBeans list that item clicks read from. Tapping a course opens
 * InterestInfoActivity with that course's setid. onResume and onDestroy bracket the visit with
 * Utils.seventime and Utils.dateDiff, so the elapsed value can be posted as a browse event.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.BaseInfosBean;
import com.garnonex.facetoface.bean.InterestBean;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import java.util.List;

import org.json.JSONObject;

public class InterestActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.ll_comic)
    LinearLayout ll_comic;
    @BindView(R.id.tv_comic)
    TextView tv_comic;
    @BindView(R.id.v_comic)
    View v_comic;
    @BindView(R.id.ll_voice)
    LinearLayout ll_voice;
    @BindView(R.id.tv_voice)
    TextView tv_voice;
    @BindView(R.id.v_voice)
    View v_voice;
    @BindView(R.id.ll_japanese_opera)
    LinearLayout ll_japanese_opera;
    @BindView(R.id.tv_japanese_opera)
    TextView tv_voitv_japanese_operace;
    @BindView(R.id.v_japanese_opera)
    View v_japanese_opera;

    @BindView(R.id.rv_home_interest_course)
    RecyclerView rv_home_interest_course;

    /**
     * Created once in initView and refilled by each HandPapers response, so it must exist before
     * any response is handled.
     */
    private BaseRecyclerAdapter<InterestBean> interestAdaple;
    /**
     * Holds the list from the latest response; item clicks index into it, so it and the adapter's
     * data must describe the same rows in the same order.
     */
    private List<InterestBean> interestBeans;

    @Override
    protected void initView() {
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_common_title.setText("趣学日语");
        ll_voice.setOnClickListener(this);
        ll_comic.setOnClickListener(this);
        ll_japanese_opera.setOnClickListener(this);

        rv_home_interest_course.setLayoutManager(new GridLayoutManager(context, 2));
        // The adapter starts with null data and is filled later through addAll in HandPapers.
        interestAdaple = new BaseRecyclerAdapter<InterestBean>(context, null) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, InterestBean item) {
                ImageView iv_course_picture = holder.getImageView(R.id.iv_course_picture);
                TextView tv_interst_sale = holder.getTextView(R.id.tv_interst_sale);
                TextView tv_set_title = holder.getTextView(R.id.tv_set_title);
                TextView tv_set_brief = holder.getTextView(R.id.tv_set_brief);
                Glide.with(context).load(item.getPicture()).into(iv_course_picture);
                // getSale() is concatenated with a fixed suffix string, so a count of 120 is shown
                // as 120 followed by that text.
                tv_interst_sale.setText(item.getSale()+"人在学");
                tv_set_title.setText(item.getSet_title());
                tv_set_brief.setText(item.getBrief());
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.interest_item;
            }
        };
        rv_home_interest_course.setAdapter(interestAdaple);
        interestAdaple.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // The position is looked up in interestBeans rather than the adapter; the two
                // match because each response clears the adapter and then adds that same list.
                intent.putExtra("setid", interestBeans.get(position).getSetid());
                intent.setClass(context, InterestInfoActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {
        // The first load uses the same classify code as the ll_comic tab.
        HandPapers("11");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interest;
    }

    private void HandPapers(String classify){
        // The progress dialog is shown before the request is sent and is dismissed only in
        // onFinish.
        dialog.show();
        String rootUrl = "http://api.example/index.php/app/course/Interestlist?uid="+SPUtils.getUid(context);
        // The uid comes from SPUtils and classify is appended as a second query parameter, so
        // classify "10" makes the URL end with &classify=10.
        String courseUrl = rootUrl+"&classify="+classify;
        new BasePostjsonRequest(context, TAG, courseUrl){
            @Override
            protected void onSuccess(JSONObject data, Gson gson, int mWhat) {
                BaseInfosBean<InterestBean> InterestInfoBean = BaseInfosBean.fromJson(data.toString(), InterestBean.class);
                interestBeans = InterestInfoBean.getInfo();
                // Existing rows are cleared before adding, so switching tabs replaces the grid
                // instead of appending to it; on the first response the data is already empty and
                // nothing is cleared.
                if(interestAdaple.getData().size()>0){
                    interestAdaple.getData().clear();
                }
                interestAdaple.addAll(interestBeans);
            }

            @Override
            protected void onFinish(boolean success) {
                super.onFinish(success);
                // The dialog is dismissed after the base handling, in the completion callback that
                // receives the success flag rather than in onSuccess.
                dialog.dismiss();
            }
        }.postjsonRequest();
    }

    @Override
    public void onClick(View v) {
        // Each tab requests its own classify code (ll_voice 10, ll_comic 11, ll_japanese_opera
        // 12). It shows only its own indicator view and enlarges only its own label to 18sp, while
        // the other two labels go back to 14sp.
        switch (v.getId()){
            case R.id.ll_voice:
                HandPapers("10");
                v_comic.setVisibility(View.GONE);
                v_voice.setVisibility(View.VISIBLE);
                v_japanese_opera.setVisibility(View.GONE);
                tv_comic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv_voice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tv_voitv_japanese_operace.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                break;
            case R.id.ll_comic:
                HandPapers("11");
                v_comic.setVisibility(View.VISIBLE);
                v_voice.setVisibility(View.GONE);
                v_japanese_opera.setVisibility(View.GONE);
                tv_comic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tv_voice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv_voitv_japanese_operace.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                break;
            case R.id.ll_japanese_opera:
                HandPapers("12");
                v_comic.setVisibility(View.GONE);
                v_voice.setVisibility(View.GONE);
                v_japanese_opera.setVisibility(View.VISIBLE);
                tv_comic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv_voice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv_voitv_japanese_operace.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                break;
            default:
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the Utils.dateDiff call in onDestroy, whose result is posted as the
        // residence time.
        Utils.seventime(context);
    }

    @Override
    protected void onDestroy() {
        // The elapsed value from Utils.dateDiff is read and posted with a fixed event code and
        // labels before the superclass teardown runs.
        long residencesTime = Utils.dateDiff(context);
        Utils.postBrowseEvent(context, "10036", "趣学日语", "详情", residencesTime);
        super.onDestroy();
    }
}
