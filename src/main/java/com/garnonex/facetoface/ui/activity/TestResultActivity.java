/*
 * Shows the outcome of a level test carried in the intent: a DotestBean under the data key and a
 * level under the level key, with 1 as the default. The bean's tips text chooses between the
 * success layout, which names the new level, and the failure layout, which names the current and
 * next levels. The bottom button follows the same choice. After a pass it opens MainActivity with
 * pageType 3, and after a fail it reopens AnswerTestActivity with the level.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.DotestBean;
import com.garnonex.facetoface.utils.IntentUtils;

public class TestResultActivity extends BaseActivity {


    @BindView(R.id.iv_type_result)
    ImageView iv_type_result;
    @BindView(R.id.tv_resule_top)
    TextView tv_resule_top;
    @BindView(R.id.tv_result_info)
    TextView tv_result_info;
    @BindView(R.id.grade_tv_bottom)
    TextView grade_tv_bottom;
    @BindView(R.id.iv_result_clos)
    ImageView iv_result_clos;
    private int level;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_result;
    }

    @Override
    protected void initView() {
        iv_result_clos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {


        Intent intent = getIntent();
        // Declared final so the click listener below can read it; callers must supply this extra,
        // because the bean's tips are read from it right away.
        final DotestBean dotestBean = (DotestBean) intent.getSerializableExtra("data");
        // Used only to reopen the test after a failure.
        level = intent.getIntExtra("level", 1);


        // Exact string equality on the tips text; any other value, even one that differs only in
        // spacing, takes the failure branch.
        if (dotestBean.getTips().equals("升级成功")) {
            tv_resule_top.setText("恭喜，您已升级，等级为" + dotestBean.getNow_level());
            tv_result_info.setText("接下来将为您安排" + dotestBean.getNow_level() + "等级课程的选课和学习 ");
            iv_type_result.setBackground(getResources().getDrawable(R.mipmap.upgrade_success));
            grade_tv_bottom.setText("查看我的课程");
        } else {
            iv_type_result.setBackground(getResources().getDrawable(R.mipmap.upgrade_failed));
            tv_resule_top.setText("遗憾，测试不合格未能升级成功");

            tv_result_info.setText("建议你重新学习" + dotestBean.getNow_level() + "等级课程，或重新测试测试通过后可进" + dotestBean.getNext() + "等级课程的选课和学习");
            grade_tv_bottom.setText("重新测试");
        }

        grade_tv_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the same test so the button's action matches the layout chosen above.
                if (dotestBean.getTips().equals("升级成功")) {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("pageType", 3);
                    startActivity(intent);
                } else {
                    IntentUtils.startActivity(context, AnswerTestActivity.class, level);
                    // Finishing after starting the test takes this result screen off the back
                    // stack; the success path leaves it open.
                    finish();
                }
            }
        });
    }

}
