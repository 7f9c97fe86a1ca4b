/*
 * Shows the user's point total from the credits extra and offers two ways onward. One button opens
 * MyTaskActivity. The other opens MainActivity with the extras pageType 2, recommend "1" and the
 * title 优选.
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

public class PointDetActivity extends BaseActivity {
    @BindView(R.id.tv_get_point)
    TextView tv_get_point;
    @BindView(R.id.tv_select_goods)
    TextView tv_select_goods;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_point)
    TextView tv_point;

    @Override
    protected void initView() {
        tv_common_title.setText("积分明细");
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Opens MyTaskActivity through IntentUtils with this activity's context.
        tv_get_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.startActivity(context, MyTaskActivity.class);
            }
        });
        //优选商品
        tv_select_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras are put on a plain Intent and the target class is set afterwards;
                // MainActivity receives all three.
                Intent intent = new Intent();
                intent.putExtra("pageType",2);
                intent.putExtra("recommend", "1");
                intent.putExtra("paixuTitle", "优选");
                intent.setClass(context, MainActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // credits is read as a string and shown with the 积分 suffix; if the extra is missing, the
        // concatenation shows the text null.
        String credits = getIntent().getStringExtra("credits");
        tv_point.setText(credits+"积分");
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_point_det;
    }

}
