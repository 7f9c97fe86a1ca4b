/*
 * Entry screen for a level test. It takes a level from the launching intent's flags and, when the
 * bottom text is tapped, opens AnswerTestActivity with that level and then closes itself. The back
 * icon just closes the screen, and initData loads nothing.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.utils.IntentUtils;

public class GradetestActivity extends BaseActivity {
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.grade_tv_bottom)
    TextView grade_tv_bottom;


    @Override
    protected void initView() {
        Intent intent=getIntent();
        // The level travels as the intent's flags value, not as an extra, so a caller must put it
        // there for it to arrive.
        int level=intent.getFlags();
        tv_common_title.setText("等级测试");
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        grade_tv_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(context,AnswerTestActivity.class,level);
                // Finishing here means leaving AnswerTestActivity skips this screen instead of
                // returning to it.
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gradetest;
    }

    @Override
    protected void initData() {

    }
}
