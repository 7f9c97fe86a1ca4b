/*
 * Shows the user's coupons in three tabs backed by a ViewPager. initView sets the screen title and
 * the three tab titles. When the device is online and the user is logged in, initData requests the
 * coupon data. The success callback wraps each of the three returned lists in a CouponFragment
 * with type 1, 2 or 3, then attaches the pager to the tab layout. Tab titles and fragments are
 * matched by index, so their order must stay aligned.
 */
package com.garnonex.facetoface.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.adapter.MyPagerStateAdapter;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.BaseInfoBean;
import com.garnonex.facetoface.bean.CouponInfoBean;
import com.garnonex.facetoface.bean.CouponUseBean;
import com.garnonex.facetoface.ui.fragment.CouponFragment;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.NetWorkUtils;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyCouponActivity extends BaseActivity {

    @BindView(R.id.iv_common_back)
    ImageView ivCommonBack;
    @BindView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @BindView(R.id.tablayout_coupon)
    SlidingTabLayout tablayoutCoupon;
    @BindView(R.id.vp_coupon)
    ViewPager vpCoupon;
    /**
     * Filled only in the success callback, in the same order as titles.
     */
    private List<Fragment> fragmentLists = new ArrayList<>();
    /**
     * Tab titles added in initView; titles index i labels fragmentLists index i.
     */
    private List<String> titles = new ArrayList<>();
    private MyPagerStateAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void initView() {
        UIHelper.setTitle(this,"我的优惠券");
        tvCommonTitle.setTextColor(Color.BLACK);
        // This order is the tab order: titles 0, 1 and 2 line up with getWei, getYi and getGuo in
        // onSuccess.
        titles.add("未使用");
        titles.add("已使用");
        titles.add("已过期");

    }

    @Override
    protected void initData() {
        if (NetWorkUtils.isConnected(this)) {
            boolean login = Utils.getIsLogin();
            if (!login){
                // When logged out, no request is made and no adapter is set, so the pager stays
                // empty.
                IntentUtils.startActivity(this, LoginActivity.class);
            }else {
                initFragment();
            }
        }else {
            UIHelper.ToastMessage(this, "网络暂未连接");
        }
    }

    private void initFragment() {
        dialog.show();
        String token = SPUtils.getToken(context);
        String requestUrl = "http://api.lessons.example/index.php/app/mine/Mycard?uid=" + SPUtils.getUid(context) + "&token=" + token;
        BasePostjsonRequest basePostjsonRequest = new
                BasePostjsonRequest(context, "优惠券", requestUrl, dialog) {
                    @Override
                    protected void onSuccess(JSONObject json, Gson gson, int request_id) {

                        // Parses the response string into a BaseInfoBean whose info holds the
                        // three coupon lists.
                        BaseInfoBean<CouponInfoBean> couponInfoBeanBaseInfoBean = BaseInfoBean.fromJson(json.toString(), CouponInfoBean.class);

                        // Type codes 1, 2 and 3 follow the tab order and reach CouponFragment
                        // through its arguments.
                        Fragment unuseFragment = getFragment(couponInfoBeanBaseInfoBean.getInfo().getWei(), 1);
                        Fragment useFragment = getFragment(couponInfoBeanBaseInfoBean.getInfo().getYi(), 2);
                        Fragment overuseFragment = getFragment(couponInfoBeanBaseInfoBean.getInfo().getGuo(), 3);

                        fragmentLists.add(unuseFragment);
                        fragmentLists.add(useFragment);
                        fragmentLists.add(overuseFragment);
                        // The adapter is created only after the fragments exist, so the pager
                        // stays empty until the request succeeds.
                        tabViewPager();
                    }
                };
        basePostjsonRequest.postjsonRequest();
    }

    /**
     * The list is passed as a Serializable argument, so data must be a List implementation that is
     * also Serializable, or the cast throws ClassCastException.
     */
    private Fragment getFragment(List<CouponUseBean> data, int type) {
        CouponFragment couponFragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("data", (Serializable) data);
        couponFragment.setArguments(bundle);
        return couponFragment;
    }

    private void tabViewPager() {
        pagerAdapter = new MyPagerStateAdapter(getSupportFragmentManager(), fragmentLists, titles);
        vpCoupon.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every tab's fragment alive instead of recreating it
        // on swipe.
        vpCoupon.setOffscreenPageLimit(3);
        // Called after setAdapter, so the tab layout can read its tabs from the pager's adapter.
        tablayoutCoupon.setViewPager(vpCoupon);

    }

}
