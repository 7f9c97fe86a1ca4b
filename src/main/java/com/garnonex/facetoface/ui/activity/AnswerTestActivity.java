/*
 * Runs a level test: initData takes the level from the launching intent's flags and requests the
 * paper, and the paper's exam list becomes one GradeTestFragment per question in a ViewPager. The
 * public answerList map is the shared answer state: the submit handler compares its size with the
 * question count, then serializes it to JSON and posts it. A successful submit opens
 * TestResultActivity with the result and the level, then closes this screen. The answer-card
 * button toggles a five-column grid that marks answered questions, and the back button asks for
 * confirmation first.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.adapter.MyPagerStateAdapter;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.BaseInfoBean;
import com.garnonex.facetoface.bean.DotestBean;
import com.garnonex.facetoface.bean.PaperBean;
import com.garnonex.facetoface.ui.fragment.GradeTestFragment;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;
import com.garnonex.facetoface.widget.NullDialog;
import com.garnonex.facetoface.widget.mCommonDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 等级测试
 */

public class AnswerTestActivity extends BaseActivity {

    //试题页面
    ArrayList<Fragment> fragmentLists = new ArrayList<>();
    /**
     * Pager adapter over fragmentLists; it is created only after the paper arrives, so the
     * ViewPager has no adapter until then.
     */
    private MyPagerStateAdapter myVpPagerAdapter;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_common_right)
    TextView tv_common_right;
    //答题卡
    @BindView(R.id.iv_datika)
    ImageView iv_datika;
    //试题列表
    @BindView(R.id.test_vp)
    ViewPager test_vp;
    @BindView(R.id.ll_abswer_card)
    LinearLayout ll_abswer_card;
    @BindView(R.id.rv_answer_list)
    RecyclerView rv_answer_list;
    //题目数量
    @BindView(R.id.tv_countdown)
    TextView tv_countdown;
    //第几题
    @BindView(R.id.tv_index_frag)
    TextView tv_index_frag;
    //交卷
    @BindView(R.id.tv_commit_paper)
    TextView tv_commit_paper;
    private GradeTestFragment testFragment;
    /**
     * Read from the launching intent's flags in initData, sent as the level query parameter and
     * passed on to the result screen.
     */
    private int level;
    /**
     * Stays null until getOaper succeeds, so the answer-card toggle returns early until then.
     */
    private PaperBean levelBean;
    //答案集合
    public Map<String,String> answerList=new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_test;
    }

    @Override
    protected void initView() {
        tv_common_title.setText("等级测试");
        // The title-bar right icon is given a background but hidden; the answer card is opened
        // through iv_datika instead.
        tv_common_right.setBackground(getResources().getDrawable(R.mipmap.icon_sheet));
        tv_common_right.setVisibility(View.GONE);
        iv_datika.setVisibility(View.VISIBLE);
        // Five numbered cells per row in the answer card.
        rv_answer_list.setLayoutManager(new GridLayoutManager(context,5));
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes through a confirmation dialog, because leaving discards the test.
                backDialog();
            }
        });
        iv_datika.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(levelBean==null || levelBean.getExam()==null){
                    return;
                }
                // The adapter is rebuilt every time the card opens, so cell colours follow the
                // current answer values of the exam beans.
                if(ll_abswer_card.getVisibility()==View.GONE){
                    ll_abswer_card.setVisibility(View.VISIBLE);
                    setTestsellAdaple(levelBean.getExam());
                }else{
                    ll_abswer_card.setVisibility(View.GONE);
                }
            }
        });
        tv_commit_paper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three outcomes. No answers shows a toast, a full set opens the submit
                // confirmation, and a partial set opens the "not finished" dialog. For example, 12
                // answers out of 20 questions leads to NullDialog.
                if(answerList.size()==0){
                    ToastUtils.showLong("请先答题");
                }else if(answerList.size()==levelBean.getExam().size()){
                    testnoDialog();
                }else{
                    NullDialog();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The level travels as the intent's flags value, not as an extra, so the caller must set
        // it with setFlags.
        level=getIntent().getFlags();
        getOaper(level);

    }

    private void initTestFragment(PaperBean bean) {
        // Each question is handed to its fragment under "testData" through a Serializable cast, so
        // the exam item type must implement Serializable or the cast throws.
        for(int i=0;i<bean.getExam().size();i++){
            Bundle bundle=new Bundle();
            bundle.putSerializable("testData",(Serializable) bean.getExam().get(i));
            GradeTestFragment fragment=new GradeTestFragment();
            fragment.setArguments(bundle);
            fragmentLists.add(fragment);
        }
        //置入ViewPager
        myVpPagerAdapter = new MyPagerStateAdapter(getSupportFragmentManager(), fragmentLists);
        test_vp.setAdapter(myVpPagerAdapter);
        // Keeps two pages on each side of the current one alive, instead of the default one.
        test_vp.setOffscreenPageLimit(2);//设置最多缓存2个页面
        test_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Shows a 1-based index next to tv_countdown's "/N". Position 2 of 20 reads "3"
                // "/20".
                tv_index_frag.setText(position+1+"");

                // The submit button appears only on the last page. With 20 questions, that is
                // position 19.
                if(position==fragmentLists.size()-1){
                    tv_commit_paper.setVisibility(View.VISIBLE);
                }else{
                    tv_commit_paper.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setTestsellAdaple(List<PaperBean.ExamBean> list) {
        BaseRecyclerAdapter adapter=new BaseRecyclerAdapter<PaperBean.ExamBean>(context,list) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, PaperBean.ExamBean bean) {
                TextView tv_sell_number=holder.getTextView(R.id.tv_sell_number);
                tv_sell_number.setText(String.valueOf(position+1));
                //已答题设置为蓝色背景
                if(bean.answer!=null && !TextUtils.isEmpty(bean.answer)){
                    tv_sell_number.setBackground(getResources().getDrawable(R.drawable.test_num_bg_lan));
                    tv_sell_number.setTextColor(getResources().getColor(R.color.white));
                }else{
                    tv_sell_number.setBackground(getResources().getDrawable(R.drawable.text_stroke_bg));
                    tv_sell_number.setTextColor(getResources().getColor(R.color.text_bc));
                }
                tv_sell_number.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.test_sell_item;
            }
        };
        rv_answer_list.setAdapter(adapter);
    }
    private void backDialog() {
        final mCommonDialog dialog = new mCommonDialog(context);
        // The negative button ("退出") exits and the positive button keeps testing, so the labels
        // are the reverse of their usual roles.
        dialog.setMessage("退出后将不保留测试记录").setNegtive("退出").setPositive("继续测试").setTitle("确保要退出测试吗？")
                .setSingle(false).setOnClickBottomListener(new mCommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
                finish();
            }
        }).show();
    }
    private void testnoDialog() {
        final mCommonDialog dialog = new mCommonDialog(context);
        dialog.setMessage("交卷后将不能再次回看或更改？").setNegtive("再检查一下").setPositive("交卷").setTitle("您已答完所有题目是否马上交卷")
                .setSingle(false).setOnClickBottomListener(new mCommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                // Submission sends the answer map as JSON together with the paper id, and
                // answertime is always sent empty.
                String json= GsonUtils.toJson(answerList);
                DotestAdd(levelBean.getPaper_id(),"",json);
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }
    private void NullDialog() {
        final NullDialog dialog = new NullDialog(context);
        dialog.setMessage("答完所有的题才能交卷哦").setPositive("继续答题").setTitle("您还未做完题")
                .setSingle(false).setOnClickBottomListener(new NullDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();

            }
        }).show();
    }
    /**
     * 试卷接口
     */
    private void getOaper(int level) {
        // Needs the stored uid from SPUtils; the level is appended as a plain integer.
        String url= "http://api.exam.example/index.php/app/dotest/Getpaper?uid="+SPUtils.getUid(context)+"&level="+level;
        // The shared progress dialog is shown here and handed to the request object.
        dialog.show();
        new BasePostjsonRequest(context, TAG,url, dialog) {
            @Override
            protected void onSuccess(JSONObject response, Gson gson, int resultCode) {
                BaseInfoBean<PaperBean> baseInfo= BaseInfoBean.fromJson(response.toString(),PaperBean.class);
                levelBean=baseInfo.getInfo();
                // If the server returns no paper or no exam list, its message is shown and the
                // screen closes, so later code can rely on levelBean.getExam() being non-null.
                if(levelBean == null || levelBean.getExam() == null){
                    UIHelper.ToastMessage(context,baseInfo.getMsg());
                    finish();
                    return;
                }
                // Total question count, paired with tv_index_frag's current index.
                tv_countdown.setText("/"+levelBean.getExam().size());
                initTestFragment(levelBean);
            }

            @Override
            protected void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
            }
        }.postjsonRequest();
    }
    private void DotestAdd(String paper_id, String answertime, String option) {
        // Only option is URI-encoded, so the JSON braces, quotes and commas survive the query
        // string. paper_id and answertime are appended as they are.
        String url="http://api.exam.example/index.php/app/dotest/Add?uid="+SPUtils.getUid(context)+"&paper_id="+paper_id+"&answertime="+answertime
                +"&option="+Uri.encode(option);
        dialog.show();
        new BasePostjsonRequest(context, TAG,url, dialog) {
            @Override
            protected void onSuccess(JSONObject response, Gson gson, int resultCode) {
                BaseInfoBean<DotestBean> baseInfo= BaseInfoBean.fromJson(response.toString(),DotestBean.class);
                  DotestBean dotestBean=baseInfo.getInfo();
                  Intent intent=new Intent();
                  // The result bean goes out as the "data" extra, so DotestBean must be
                  // Serializable or Parcelable for putExtra to accept it.
                  intent.putExtra("data",dotestBean);
                  intent.putExtra("level",level);
                  intent.setClass(context,TestResultActivity.class);
                  startActivity(intent);
                  // Finishing means Back from the result screen does not return to a submitted
                  // paper.
                  finish();
            }

            @Override
            protected void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
            }
        }.postjsonRequest();
    }
}
