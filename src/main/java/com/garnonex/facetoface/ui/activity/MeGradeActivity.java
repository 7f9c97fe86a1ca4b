/*
 * Runs the user's grade page. initView wires the back, upgrade-test, promotion and
 * grade-explanation buttons and gives the progress list a horizontal layout. initData then asks
 * the server for the user's level by uid. A successful reply fills the level, study-tip and
 * course-suggestion texts and picks the badge image for a user level of 1 to 10. It also stores
 * that number in level and builds a ten-step L1–L10 progress strip marked up to the current level.
 * The upgrade-test button passes level on, so before the reply arrives it passes 0.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.BaseInfoBean;
import com.garnonex.facetoface.bean.MyLevelBean;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.OnclickUtils;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MeGradeActivity extends BaseActivity {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rv_grade_progress)
    RecyclerView rv_grade_progress;
    @BindView(R.id.tv_upgrade_test)
    TextView tv_upgrade_test;
    @BindView(R.id.tv_promotion)
    TextView tv_promotion;
    @BindView(R.id.tv_grade_explain)
    TextView tv_grade_explain;
    @BindView(R.id.tv_riyu_level)
    TextView tv_riyu_level;
    @BindView(R.id.tv_studytips)
    TextView tv_studytips;
    @BindView(R.id.tv_course_suggest)
    TextView tv_course_suggest;
    @BindView(R.id.iv_level_ind)
    ImageView iv_level_ind;

    /**
     * Set only inside the success callback, to a value from 1 to 10. It stays 0 until then, and it
     * keeps its old value when the server returns anything outside 1–10. It is the value handed to
     * GradetestActivity.
     */
    private int level;
    @Override
    protected void initView() {
        tv_common_title.setVisibility(View.GONE);
        //返回
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //升级测试
        tv_upgrade_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GradetestActivity opens only when OnclickUtils.isFastClick returns true.
                if (OnclickUtils.isFastClick()) {
                    // Sends the level from the last successful fetch, or 0 if none has finished
                    // yet.
                    IntentUtils.startActivity(context, GradetestActivity.class, level);
                }
            }
        });
        //申请晋级
        tv_promotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnclickUtils.isFastClick()) {
                    // Promotion makes no request; the button only shows a fixed short toast.
                    ToastUtils.showShort("请联系班主任进行调级");
                }
            }
        });
        //等级说明
        tv_grade_explain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other two buttons, this one has no isFastClick guard, so every tap
                // starts the activity.
                IntentUtils.startActivity(context, GradeExplainActivity.class);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(MeGradeActivity.this);
        // Horizontal orientation lays the ten grade items out in one row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_grade_progress.setLayoutManager(manager);
    }
    @Override
    protected void initData() {
        getLevel();


    }
    private void getLevel() {
        // The uid saved by SPUtils goes into the query string; the request takes no body
        // parameters here.
        String url = "http://api.example/index.php/app/dotest/Mylevel?uid="+ SPUtils.getUid(context);
        // The same dialog object is passed into BasePostjsonRequest below.
        dialog.show();
        BasePostjsonRequest basePostjsonRequest = new BasePostjsonRequest(context, TAG, url, dialog) {
            @Override
            protected void onSuccess(JSONObject response, Gson gson, int id) {
                // The whole response text is parsed into a BaseInfoBean wrapper whose getInfo
                // gives the MyLevelBean payload used for every field below.
                BaseInfoBean<MyLevelBean> bean = BaseInfoBean.fromJson(response.toString(), MyLevelBean.class);
                MyLevelBean levelBean = bean.getInfo();
                tv_riyu_level.setText(levelBean.getLevel());
                tv_studytips.setText(levelBean.getStudy_tips());
                tv_course_suggest.setText(levelBean.getCourse_suggest());
                // Each branch maps one user level to its badge and to level. For example,
                // userlevel 4 sets icon_mygrades_l4level and level = 4. A value outside 1–10
                // matches no branch, so the badge and level stay as they were.
                if(levelBean.getUserlevel()==1){
                    iv_level_ind.setBackground(getResources().getDrawable(R.mipmap.icon_mygrades_l1level));
                    level=1;
                }else if(levelBean.getUserlevel()==2){
                    iv_level_ind.setBackground(getResources().getDrawable(R.mipmap.icon_mygrades_l2level));
                    level=2;
                }else if(levelBean.getUserlevel()==3){
                    iv_level_ind.setBackground(getResources().getDrawable(R.mipmap.icon_mygrades_l3level));
                    level=3;
                }else if(levelBean.getUserlevel()==4){
                    iv_level_ind.setBackground(getResources().getDrawable(R.mipmap.icon_mygrades_l4level));
                    level=4;
                }else if(levelBean.getUserlevel()==5){
                    iv_level_ind.setBackground(getResources().getDrawable(R.mipmap.icon_mygrades_l5level));
                    level=5;
                }else if(levelBean.getUserlevel()==6){
                    iv_level_ind.setBackground(getResources().getDrawable(R.mipmap.icon_mygrades_l6level));
                    level=6;
                }else if(levelBean.getUserlevel()==7){
                    iv_level_ind.setBackground(getResources().getDrawable(R.mipmap.icon_mygrades_l7level));
                    level=7;
                }else if(levelBean.getUserlevel()==8){
                    iv_level_ind.setBackground(getResources().getDrawable(R.mipmap.icon_mygrades_l8level));
                    level=8;
                }else if(levelBean.getUserlevel()==9){
                    iv_level_ind.setBackground(getResources().getDrawable(R.mipmap.icon_mygrades_l9level));
                    level=9;
                }else if(levelBean.getUserlevel()==10){
                    iv_level_ind.setBackground(getResources().getDrawable(R.mipmap.icon_mygrades_l10level));
                    level=10;
                }

                // The strip is rebuilt from the same bean on each successful fetch, so it always
                // matches the badge set just above.
                setGradeProgressAdaple(levelBean);
            }
            @Override
            protected void onFinish(boolean success) {
                // Only delegates to the base class; nothing extra happens when the request ends.
                super.onFinish(success);
            }
        };
        // The request goes out only once postjsonRequest is called; building the object alone
        // sends nothing.
        basePostjsonRequest.postjsonRequest();
    }

    /**
     * Builds a fixed list L1 to L10, where list position p stands for grade p + 1.
     */
    private void setGradeProgressAdaple(MyLevelBean levelBean) {
        List<String> gradeList = new ArrayList<>();
        gradeList.add("L1");
        gradeList.add("L2");
        gradeList.add("L3");
        gradeList.add("L4");
        gradeList.add("L5");
        gradeList.add("L6");
        gradeList.add("L7");
        gradeList.add("L8");
        gradeList.add("L9");
        gradeList.add("L10");
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<String>(context, gradeList) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.gradle_progress_item;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, String model) {
                TextView textView = holder.getTextView(R.id.tv_grade_l);
                TextView textView_lin = holder.getTextView(R.id.tv_lin);
                TextView textView_progress_ff = holder.getTextView(R.id.tv_progress_ff);
                TextView textView_progress_ff_null = holder.getTextView(R.id.tv_progress_ff_null);
                // bindData only adds colour or changes visibility for past and current grades and
                // never resets them. A reused holder would carry that styling into a later row, so
                // recycling is turned off.
                holder.setIsRecyclable(false);

                textView.setText(model);
                // Grades below the user's are drawn with a coloured line and a filled marker. The
                // user's own grade gets the coloured line and shows the empty marker instead of
                // the filled one. For example, with userlevel 3, L1 and L2 take the first branch
                // and L3 the second, while L4–L10 keep the layout defaults.
                if (position+1 < levelBean.getUserlevel()) {
                    textView_lin.setBackgroundColor(getResources().getColor(R.color.text_27A));
                    textView_progress_ff.setBackground(getResources().getDrawable(R.drawable.tv_progress_ff_shi));
                } else if ((position+1) == (levelBean.getUserlevel())) {
                    textView_lin.setBackgroundColor(getResources().getColor(R.color.text_27A));
                    textView_progress_ff_null.setVisibility(View.VISIBLE);
                    textView_progress_ff.setVisibility(View.GONE);
                }
            }
        };
        rv_grade_progress.setAdapter(adapter);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_grade;
    }
}
