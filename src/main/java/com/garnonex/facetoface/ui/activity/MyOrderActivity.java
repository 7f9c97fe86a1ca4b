/*
 * Shows three order tabs (all, unpaid, paid) in a ViewPager driven by a SlidingTabLayout, and
 * hides both when the user is not logged in. initView fills titles and initFragment fills
 * fragmentLists in the same order. Both lists go to MyPagerStateAdapter together, so title i
 * labels fragment i. onResume makes the tabs visible again whenever Utils.getIsLogin reports true,
 * which restores them after the user comes back from LoginActivity.
 */
package com.garnonex.facetoface.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.adapter.MyPagerStateAdapter;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.ui.fragment.OrderAllFragment;
import com.garnonex.facetoface.ui.fragment.PayFragment;
import com.garnonex.facetoface.ui.fragment.UnPayFragment;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.NetWorkUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单界面，这里使用顶层的TabLayout来实现Fragment的切换
 */

public class MyOrderActivity extends BaseActivity{
    /**
     * 日志标签
     */
    public static final String TAG = "MyOrderActivity";
    private ViewPager vp_order;
    private MyPagerStateAdapter pagerAdapter;
    private List<Fragment> fragmentLists = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private SlidingTabLayout tablyout_order;
    private TextView tv_common_title;


    /**
     * Needs fragmentLists and titles already filled. The adapter must be set on the pager before
     * setViewPager, which builds the tabs from the pager.
     */
    private void tabViewPager() {
        pagerAdapter = new MyPagerStateAdapter(getSupportFragmentManager(), fragmentLists, titles);
        vp_order.setAdapter(pagerAdapter);
        tablyout_order.setViewPager(vp_order);
    }


    @Override
    protected void initData() {
        initFragment();
        tabViewPager();

        //设置标题
        UIHelper.setTitle(this, "我的订单");
        tv_common_title.setTextColor(Color.BLACK);

        // When offline, only a toast is shown and the tabs stay visible; login is checked only
        // when connected.
        if (NetWorkUtils.isConnected(this)){
            boolean isLogin = Utils.getIsLogin();
            if (!isLogin){
                tablyout_order.setVisibility(View.GONE);
                vp_order.setVisibility(View.GONE);
                IntentUtils.startActivity(this,LoginActivity.class);
            }
        }else{
            UIHelper.ToastMessage(this,"网络暂未连接");
        }

    }

    @Override
    protected void initView() {
        tv_common_title = (TextView) findViewById(R.id.tv_common_title);
        tablyout_order = (SlidingTabLayout) findViewById(R.id.tablayout_order);
        vp_order = (ViewPager) findViewById(R.id.vp_order);

        //设置滑动TAB的选项
        titles.add("全部");
        titles.add("未支付");
        titles.add("已支付");
    }

    private void initFragment() {
        // The order here must match titles in initView. Each call appends, so calling initFragment
        // twice would duplicate the tabs.
        fragmentLists.add(new OrderAllFragment());
        fragmentLists.add(new UnPayFragment());
        fragmentLists.add(new PayFragment());
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (Utils.getIsLogin()) {
            tablyout_order.setVisibility(View.VISIBLE);
            vp_order.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

}
