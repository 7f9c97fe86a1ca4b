/*
 * Shows the result of a Japanese level test that was handed over by intent. initData reads an
 * AddBean from the "data" extra, highlights the single level row whose label equals the bean's
 * current level, and fills in the level and remark text. initView wires up the title bar and two
 * actions. Back, by arrow or hardware key, opens MainActivity with pageType and nopop set to 1.
 * Repeat restarts LevelTestActivity for the "paper_id" extra. Share posts an event and opens a
 * share dialog with the bean's share URL. The share handler depends on resultinfo having been
 * loaded by initData before it is tapped.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.AddBean;
import com.garnonex.facetoface.utils.CommTelShare;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.Utils;

public class LevelResultActivity extends BaseActivity {

    @BindView(R.id.iv_common_back) ImageView iv_common_back;
    @BindView(R.id.tv_common_title) TextView tv_common_title;
    @BindView(R.id.tv_current_remark) TextView tv_current_remark;
    @BindView(R.id.v_current_level_0) View v_current_level_0;
    @BindView(R.id.tv_0) TextView tv_0;
    @BindView(R.id.v_current_level_n5) View v_current_level_n5;
    @BindView(R.id.tv_n5) TextView tv_n5;
    @BindView(R.id.v_current_level_n4) View v_current_level_n4;
    @BindView(R.id.tv_n4) TextView tv_n4;
    @BindView(R.id.v_current_level_n3) View v_current_level_n3;
    @BindView(R.id.tv_n3) TextView tv_n3;
    @BindView(R.id.v_current_level_n2) View v_current_level_n2;
    @BindView(R.id.tv_n2) TextView tv_n2;
    @BindView(R.id.v_current_level_n1) View v_current_level_n1;
    @BindView(R.id.tv_n1) TextView tv_n1;
    @BindView(R.id.tv_level) TextView tv_level;
    @BindView(R.id.tv_repeat) TextView tv_repeat;
    @BindView(R.id.tv_share) TextView tv_share;

    /**
     * Set only in initData from the "data" extra. The level checks and the share handler both
     * dereference it, so it must not be null when they run.
     */
    private AddBean resultinfo;
    @Override
    protected void initView() {
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the arrow and the back key send pageType 1 and nopop 1. Finishing
                // afterwards keeps this result screen off the back stack.
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("pageType",1);
                intent.putExtra("nopop",1);
                startActivity(intent);
                finish();
            }
        });
        tv_common_title.setText("测试结果");
        // Read once and captured as final so the repeat listener can use it later.
        final String paper_id = getIntent().getStringExtra("paper_id");
        tv_repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // parseInt throws NumberFormatException if "paper_id" is missing or not numeric. A
                // null extra fails this way too. Finishing here replaces the result screen with a
                // fresh test run for the same paper.
                IntentUtils.startActivity(context, LevelTestActivity.class,Integer.parseInt(paper_id));
                LevelResultActivity.this.finish();
            }
        });
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before the share dialog opens, so it is recorded even if the
                // user cancels the dialog.
                Utils.postEvent(context, "10023");
                // The share link comes from resultinfo, so a bean without a share URL gives the
                // dialog nothing to link.
                CommTelShare.showShare(LevelResultActivity.this, "您的好友邀请你免费学日语啦!", null, "", R.id.ll_resultmain, resultinfo.getShare_url(), null);
            }
        });
    }

    @Override
    protected void initData() {
        // getSerializableExtra returns null when "data" is absent. In that case the toString call
        // on the next line throws NullPointerException.
        resultinfo = (AddBean) getIntent().getSerializableExtra("data");
        Log.v("url","---"+resultinfo.toString());
        // Matching uses exact string equality against six fixed labels. Each range label lights
        // the row named after its upper bound: "0-N5级水平" highlights the n5 row, and "N5-N4级水平"
        // highlights the n4 row. A value matching none of the labels leaves every row plain.
        if(resultinfo.getCurrent_level().equals("入门水平")){
            v_current_level_0.setBackgroundResource(R.drawable.level_bg_27a);
            tv_0.setTextColor(getResources().getColor(R.color.text_27A));
        }else if(resultinfo.getCurrent_level().equals("0-N5级水平")){
            v_current_level_n5.setBackgroundResource(R.drawable.level_bg_27a);
            tv_n5.setTextColor(getResources().getColor(R.color.text_27A));
        }else if(resultinfo.getCurrent_level().equals("N5-N4级水平")){
            v_current_level_n4.setBackgroundResource(R.drawable.level_bg_27a);
            tv_n4.setTextColor(getResources().getColor(R.color.text_27A));
        }else if(resultinfo.getCurrent_level().equals("N4-N3级水平")){
            v_current_level_n3.setBackgroundResource(R.drawable.level_bg_27a);
            tv_n3.setTextColor(getResources().getColor(R.color.text_27A));
        }else if(resultinfo.getCurrent_level().equals("N3-N2级水平")){
            v_current_level_n2.setBackgroundResource(R.drawable.level_bg_27a);
            tv_n2.setTextColor(getResources().getColor(R.color.text_27A));
        }else if(resultinfo.getCurrent_level().equals("N2-N1级水平")){
            v_current_level_n1.setBackgroundResource(R.drawable.level_bg_27a);
            tv_n1.setTextColor(getResources().getColor(R.color.text_27A));
        }
        // These two texts are set whether or not a row matched, so an unknown level still shows as
        // text.
        tv_level.setText(resultinfo.getCurrent_level());
        tv_current_remark.setText(resultinfo.getCurrent_remark());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_level_result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key takes this path. It follows the same route as the back
        // arrow: MainActivity with pageType 1 and nopop 1, then finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("pageType",1);
            intent.putExtra("nopop",1);
            startActivity(intent);
            finish();
        }
        // Every key, the back key included, is still passed on to the superclass handler, and its
        // result is returned.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
