/*
 * Sets up the agreements page. initView sets its title through UIHelper and gives the bound
 * RecyclerView rv a vertical LinearLayoutManager.
 */
package com.garnonex.facetoface.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.utils.UIHelper;

public class MyAgreementActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_agreement;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        UIHelper.setTitle(this, "我的协议");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Vertical is also LinearLayoutManager's default orientation; setting it here just states
        // it outright.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
    }
}
