/*
 * Shows the level-test categories. initData fetches the category list, and each of five fixed
 * buttons gets a click listener only when the list has a non-null entry at its position; buttons
 * beyond the list stay without one. The banner ad is hidden unless a banner image is present;
 * otherwise it is loaded into iv_adsimg and made clickable. onClick maps each button to the entry
 * at the same index, parses its id as an int and opens LevelTestActivity with it. A banner click
 * passes the ad's url, type and setid to Utils.setIntent.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.BaseInfoBean;
import com.garnonex.facetoface.bean.ClassifyBean;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import org.json.JSONObject;

/**
 * 水平测试
 */
public class LevelTypeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_test_4)
    TextView tv_test_4;
    @BindView(R.id.tv_test_3)
    TextView tv_test_3;
    @BindView(R.id.tv_test_2)
    TextView tv_test_2;
    @BindView(R.id.tv_test_1)
    TextView tv_test_1;
    @BindView(R.id.tv_test_0)
    TextView tv_test_0;
    @BindView(R.id.iv_adsimg)
    ImageView iv_adsimg;
    /**
     * Whole response, kept so onClick can reach the entry behind the tapped button. It is set in
     * onSuccess, where the listeners are also attached, so it is non-null whenever a test button
     * or the banner reaches onClick.
     */
    private BaseInfoBean<ClassifyBean> baseInfoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_level_type;
    }

    @Override
    protected void initView() {
        tv_common_title.setText("水平测试");
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button here closes the screen at once, with no confirm dialog.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        getClassify();
    }

    private void getClassify() {
        // Dismissed in onFinish.
        dialog.show();
        /**
         * 水平测试分类
         */
        new BasePostjsonRequest(context, "url", "http://api.learning.example/index.php/app/leveltest/Classify") {
            @Override
            protected void onSuccess(JSONObject response, Gson gson, int user_id) {
                baseInfoBean = BaseInfoBean.fromJson(response.toString(), ClassifyBean.class);
                // An empty list only shows a toast and then falls through to the banner check, so
                // the banner can still appear with no categories.
                if (baseInfoBean.getInfo() == null || baseInfoBean.getInfo().getData() == null || baseInfoBean.getInfo().getData().size() <= 0) {
                    ToastUtils.showShort("暂无试题数据");
                } else {
                    // Only indexes 0 to 4 match a button, so entries past the fifth are ignored. A
                    // list of 3 wires tv_test_0, tv_test_1 and tv_test_2.
                    for (int i = 0; i < baseInfoBean.getInfo().getData().size(); i++) {
                        if (i == 0 && baseInfoBean.getInfo().getData().get(i) != null) {
                            tv_test_0.setOnClickListener(LevelTypeActivity.this);
                        } else if (i == 1 && baseInfoBean.getInfo().getData().get(i) != null) {
                            tv_test_1.setOnClickListener(LevelTypeActivity.this);
                        } else if (i == 2 && baseInfoBean.getInfo().getData().get(i) != null) {
                            tv_test_2.setOnClickListener(LevelTypeActivity.this);
                        } else if (i == 3 && baseInfoBean.getInfo().getData().get(i) != null) {
                            tv_test_3.setOnClickListener(LevelTypeActivity.this);
                        } else if (i == 4 && baseInfoBean.getInfo().getData().get(i) != null) {
                            tv_test_4.setOnClickListener(LevelTypeActivity.this);
                        }
                    }
                }
                // Without ads info or a banner image the banner is removed from the layout and
                // gets no listener.
                if (baseInfoBean.getInfo() == null || baseInfoBean.getInfo().getAds() == null || baseInfoBean.getInfo().getAds().getBanner_img() == null) {
                    iv_adsimg.setVisibility(View.GONE);
                }else{
                    iv_adsimg.setOnClickListener(LevelTypeActivity.this);
                    Utils.loadRoundLocalImage(context, baseInfoBean.getInfo().getAds().getBanner_img(), iv_adsimg, 16);
                }
            }

            @Override
            protected void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
                dialog.dismiss();
            }

        }.postjsonRequest();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_test_0:
                // The category id string must be a plain integer, because Integer.parseInt reads
                // it. LevelTestActivity reads its paper id from getIntent().getFlags().
                IntentUtils.startActivity(context, LevelTestActivity.class,
                        Integer.parseInt(baseInfoBean.getInfo().getData().get(0).getId()));
                break;
            case R.id.tv_test_1:
                IntentUtils.startActivity(context, LevelTestActivity.class,
                        Integer.parseInt(baseInfoBean.getInfo().getData().get(1).getId()));
                break;
            case R.id.tv_test_2:
                IntentUtils.startActivity(context, LevelTestActivity.class,
                        Integer.parseInt(baseInfoBean.getInfo().getData().get(2).getId()));
                break;
            case R.id.tv_test_3:
                IntentUtils.startActivity(context, LevelTestActivity.class,
                        Integer.parseInt(baseInfoBean.getInfo().getData().get(3).getId()));
                break;
            case R.id.tv_test_4:
                IntentUtils.startActivity(context, LevelTestActivity.class,
                        Integer.parseInt(baseInfoBean.getInfo().getData().get(4).getId()));
                break;
            // Reached only when a banner image was present, because only then was this listener
            // attached.
            case R.id.iv_adsimg:
                Utils.setIntent(context, baseInfoBean.getInfo().getAds().getBanner_url(), "",
                        "", baseInfoBean.getInfo().getAds().getType(), baseInfoBean.getInfo().getAds().getSetid(), 0, "");
                break;
            default:
                ToastUtils.showShort("请检查网络");
                break;
        }
    }
}
