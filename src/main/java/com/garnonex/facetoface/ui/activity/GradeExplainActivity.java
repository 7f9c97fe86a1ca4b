/*
 * Shows a screen with an introduction and a vertical list of levels, loaded from the server for
 * the stored user id. GradeExplainActivity_ViewBinding fills the view fields, and initView then
 * wires the back button and gives the list its layout manager. initData starts getLevelinfo. Its
 * success callback renders the introduction and passes the level list to setLevelinfoAdaple, which
 * installs an adapter that picks an icon from each level's id.
 */
package com.garnonex.facetoface.ui.activity;

import android.text.Html;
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
import com.garnonex.facetoface.bean.LevelinfoBean;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import java.util.List;

import org.json.JSONObject;

public class GradeExplainActivity extends BaseActivity {
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    /**
     * Receives the server's introduction, which is treated as HTML rather than plain text.
     */
    @BindView(R.id.tv_introduction)
    TextView tv_introduction;
    @BindView(R.id.rv_levelinfo_list)
    RecyclerView rv_levelinfo_list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grade_explain;
    }

    /**
     * Uses the bound view fields, so binding must already have run when this is called.
     */
    @Override
    protected void initView() {
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_common_title.setText("等级说明");
        // Set before any adapter is attached, because a RecyclerView without a layout manager lays
        // out no rows.
        rv_levelinfo_list.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initData() {
        getLevelinfo();
    }

    private void getLevelinfo() {
        // The user id read from SPUtils goes in the query string, so each user gets their own
        // level data.
        String postUrl = "http://api.sample-school.example/index.php/app/dotest/Levelinfo?uid=" + SPUtils.getUid(context);
        BasePostjsonRequest basePostjsonRequest = new BasePostjsonRequest(context,TAG,postUrl,dialog) {
            @Override
            protected void onSuccess(JSONObject response, Gson gson, int requestCode) {
                // The response is an envelope whose info part is parsed as LevelinfoBean; getInfo
                // unwraps it for the two fields used below.
                BaseInfoBean<LevelinfoBean> baseInfoBean = BaseInfoBean.fromJson(response.toString(), LevelinfoBean.class);
                LevelinfoBean bean = baseInfoBean.getInfo();
                // Html.fromHtml turns markup in the introduction into styled text instead of
                // showing the raw tags.
                tv_introduction.setText(Html.fromHtml(bean.getIntroduction()));
                setLevelinfoAdaple(bean.getLevel_list());
            }

            // Only calls the base class, so completion handling is whatever BasePostjsonRequest
            // does.
            @Override
            protected void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
            }
        };
        basePostjsonRequest.postjsonRequest();
    }

    /**
     * Each call builds a new adapter over the given list and replaces the one on the RecyclerView.
     */
    private void setLevelinfoAdaple(List<LevelinfoBean.LevelListBean> level_list) {
        BaseRecyclerAdapter baseRecyclerAdapter = new BaseRecyclerAdapter<LevelinfoBean.LevelListBean>(context, level_list) {
                @Override
                public void bindData(RecyclerViewHolder holder, int position, LevelinfoBean.LevelListBean levelListBean) {
                    TextView textView = holder.getTextView(R.id.tv_level_describe);
                    ImageView imageView = holder.getImageView(R.id.iv_level);
                    // Ids 1 to 10 each choose the matching l1level to l10level drawable. Any other
                    // id leaves the background as it was, so a reused row can show the icon of an
                    // earlier item.
                    if (levelListBean.getId() == 1) {
                        imageView.setBackground(getResources().getDrawable(R.mipmap.l1level));
                    }else if (levelListBean.getId() == 2) {
                        imageView.setBackground(getResources().getDrawable(R.mipmap.l2level));
                    }else if (levelListBean.getId() == 3) {
                        imageView.setBackground(getResources().getDrawable(R.mipmap.l3level));
                    }else if (levelListBean.getId() == 4) {
                        imageView.setBackground(getResources().getDrawable(R.mipmap.l4level));
                    }else if (levelListBean.getId() == 5) {
                        imageView.setBackground(getResources().getDrawable(R.mipmap.l5level));
                    }else if (levelListBean.getId() == 6) {
                        imageView.setBackground(getResources().getDrawable(R.mipmap.l6level));
                    }else if (levelListBean.getId() == 7) {
                        imageView.setBackground(getResources().getDrawable(R.mipmap.l7level));
                    }else if (levelListBean.getId() == 8) {
                        imageView.setBackground(getResources().getDrawable(R.mipmap.l8level));
                    }else if (levelListBean.getId() == 9) {
                        imageView.setBackground(getResources().getDrawable(R.mipmap.l9level));
                    }else if (levelListBean.getId() == 10) {
                        imageView.setBackground(getResources().getDrawable(R.mipmap.l10level));
                    }
                    // The description is set whatever the id, including ids that got no icon.
                    textView.setText(levelListBean.getLevel_describe());
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.level_info_layout;
                }
            };
        rv_levelinfo_list.setAdapter(baseRecyclerAdapter);
    }

}
