/*
 * Shows an audio course page. The HomeCourseInfo passed as the "data" extra fills the header, and
 * a detail fragment and a catalog fragment go into a tabbed ViewPager. A detail request then
 * fetches the server's view of the course, including purchase and favourite state when the user is
 * logged in. The purchase flag in buy is the shared state that decides whether the sign button
 * starts an order or opens MainActivity. The other clicks handle online consult, phone consult,
 * favourite and share.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.adapter.MyPagerStateAdapter;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.BaseInfoBean;
import com.garnonex.facetoface.bean.Details;
import com.garnonex.facetoface.bean.HomeCourseInfo;
import com.garnonex.facetoface.ui.fragment.DetailFragment;
import com.garnonex.facetoface.ui.fragment.VideoCatalogFragment;
import com.garnonex.facetoface.ui.webkf.webkfActivity;
import com.garnonex.facetoface.utils.CommTelShare;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.NetWorkUtils;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;
import com.garnonex.facetoface.utils.volley.VolleyManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *
 *音频
 */

public class AudioActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Passed to each request as its tag.
     */
    public static final String TAG = "AudioActivity";
    private MyPagerStateAdapter pagerAdapter;
    private RadioButton rb_course_consult;
    private RadioButton rb_course_customer_service;
    private CheckBox cb_course_collection;
    private Button bt_course_promptly_sign;
    HomeCourseInfo data;
    private DetailFragment detailFragment;
    private VideoCatalogFragment videoCaFragment;
    private ImageView iv_audio_logo;
    private TextView tv_study_class_name;
    private TextView tv_item_bottom_end_time;
    private String setid;
    private String titile;
    private String introduction;
    private String logo;
    private String actualPrice;
    private String course_price;
    private int total_lesson;
    private String validity;
    private ViewPager vp_detail;
    private SlidingTabLayout tablayout_detail;
    private List<Fragment> fragmentLists = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private TextView tv_common_right;
    private TextView tv_order_price;
    /**
     * Stays 0 until the detail response says otherwise; a nonzero value means purchased and
     * switches the sign button from ordering to opening the study page.
     */
    int buy=0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio;
    }

    @Override
    protected void initView() {
        tv_common_right=findViewById(R.id.tv_common_right);
        tv_common_right.setVisibility(View.VISIBLE);
        tv_common_right.setOnClickListener(this);
        iv_audio_logo = (ImageView) findViewById(R.id.iv_study_class_logo);
        tv_study_class_name = (TextView) findViewById(R.id.tv_study_class_name);
        tv_item_bottom_end_time = (TextView) findViewById(R.id.tv_item_bottom_end_time);
        tv_order_price=findViewById(R.id.tv_order_price);
        tv_order_price.setVisibility(View.VISIBLE);
        rb_course_consult = (RadioButton) findViewById(R.id.rb_course_consult);
        rb_course_consult.setOnClickListener(this);
        rb_course_customer_service = (RadioButton) findViewById(R.id.rb_course_customer_service);
        rb_course_customer_service.setOnClickListener(this);
        cb_course_collection = (CheckBox) findViewById(R.id.cb_course_collection);
        cb_course_collection.setOnClickListener(this);
        bt_course_promptly_sign = findViewById(R.id.bt_course_promptly_sign);
        bt_course_promptly_sign.setOnClickListener(this);
        tablayout_detail = (SlidingTabLayout) findViewById(R.id.tablayout_detail);
        vp_detail = (ViewPager) findViewById(R.id.vp_detail);

    }
    @Override
    protected void initData() {
        UIHelper.setTitle(this,"");
        tv_common_right.setBackgroundResource(R.mipmap.audio_share);
        // setWidth and setHeight take pixels, so the share icon's size changes with screen
        // density.
        tv_common_right.setWidth(39);
        tv_common_right.setHeight(39);
        // Tab titles are added in the same order as the fragments in setDetailData: detail first,
        // then catalog.
        titles.add("详 情");
        titles.add("目 录");
        // When offline, setData never runs, so the header, tabs and fragments are not built at
        // all.
        if (NetWorkUtils.isConnected(this)) {
            dialog.show();
            setData();
        } else {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            UIHelper.ToastMessage(this, "网络暂未连接");
        }

    }
    private void setData() {
        // The "data" extra must be a HomeCourseInfo; without it, the getSetid call on the next
        // line throws a NullPointerException.
        data = (HomeCourseInfo) getIntent().getSerializableExtra("data");
        setid=data.getSetid();
        titile=data.getTitle();
        introduction=data.getIntroduction();
        logo=data.getPicture();
        actualPrice=data.getPrice();
        course_price=data.getCourse_price();
        total_lesson=data.getTotal_lesson();
        validity=data.getValidity();

        tv_study_class_name.setText(titile);
        tv_item_bottom_end_time.setText("有效期: "+validity+"天/"+total_lesson+"学时");
        tv_order_price.setText("¥"+actualPrice);
        // The fragments are created before the request is sent, because onSuccess writes into
        // videoCaFragment's arguments.
        setDetailData();
        VolleyManager.newInstance().ImageLoaderRequest(iv_audio_logo, logo,
                R.mipmap.list_loading, R.mipmap.list_loading);

        String url=null;
        // The uid and token are added only when logged in; anonymous requests send just setid, so
        // the buy and favourite fields reflect no user.
        if(Utils.getIsLogin()){
            url="http://api6.course.example/index.php/index/courseset/detail?setid="+setid+"&uid="+SPUtils.getUid(context)+"&token="+SPUtils.getToken(context);
        }else {
            url="http://api6.course.example/index.php/index/courseset/detail?setid="+setid;
        }
        new BasePostjsonRequest(context,TAG,url,dialog) {
            @Override
            protected void onSuccess(JSONObject response, Gson gson, int resultCode) {
                BaseInfoBean<Details> BaseInfo= BaseInfoBean.fromJson(response.toString(),Details.class);
                Details infoBean = BaseInfo.getInfo();
                // Both fragments were given the same Bundle, so the "detailInfo" entry added here
                // also lands in detailFragment's arguments.
                videoCaFragment.getArguments().putSerializable("detailInfo", infoBean);
                // validity is replaced by the server value, and that is the value later passed to
                // setOrder.
                validity=infoBean.getValidity();
                int favorite=infoBean.getFavorite();
                 buy = infoBean.getBuy();
                if(buy!=0){
                    bt_course_promptly_sign.setText("去学习");
                }
                // Only 1 and 0 change the checkbox; any other favourite value leaves it as it was.
                if(favorite==1){
                    cb_course_collection.setChecked(true);
                }else if(favorite==0){
                    cb_course_collection.setChecked(false);
                }
            }
        }.postjsonRequest();
    }
    private void setDetailData() {
        detailFragment = new DetailFragment();
        videoCaFragment=  new VideoCatalogFragment();
        // One Bundle carries the course data and title for both fragments.
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        bundle.putString("title",titile);
        detailFragment.setArguments(bundle);
        videoCaFragment.setArguments(bundle);
        fragmentLists.add(detailFragment);
        fragmentLists.add(videoCaFragment);
        pagerAdapter=new MyPagerStateAdapter(getSupportFragmentManager(),fragmentLists,titles);
        vp_detail.setAdapter(pagerAdapter);
        tablayout_detail.setViewPager(vp_detail);
        // The progress dialog is dismissed as soon as the tabs exist, before the detail request
        // finishes.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_course_consult://售前咨询
                if (NetWorkUtils.isConnected(this)) {
                    IntentUtils.startActivity(context, webkfActivity.class);
                } else {
                    UIHelper.ToastMessage(this, "网络暂未连接");
                }
                break;
            case R.id.rb_course_customer_service://电话咨询
                CommTelShare.setTel(this);
                break;
            case R.id.cb_course_collection://收藏
                // Favouriting needs a setid and a connection; Integer.parseInt throws if setid is
                // not numeric.
                if (setid != null && NetWorkUtils.isConnected(this)) {
                    if (Utils.getIsLogin()) {
                        CommTelShare.setCollection(this, Integer.parseInt(setid));
                    } else {
                        // The click has already toggled the checkbox, so it is unchecked again
                        // before the login screen opens.
                        cb_course_collection.setChecked(false);
                        IntentUtils.startActivity(this,LoginActivity.class);
                    }
                } else {
                    // Without setid or a connection, the toggle is undone and a "network not
                    // connected" toast is shown, even when only setid is missing.
                    cb_course_collection.setChecked(false);
                    UIHelper.ToastMessage(this, "网络暂未连接");
                }
                break;
            case R.id.bt_course_promptly_sign: //发送订单
                if (setid != null && NetWorkUtils.isConnected(this)) {
                    if (Utils.getIsLogin()) {
                        // With buy 0, an order is created with the course price and validity.
                        // Otherwise MainActivity opens with pageType 3.
                        if(buy==0){
                            CommTelShare.setOrder(this, Integer.parseInt(setid),titile,logo,actualPrice,validity);
                        }else{
                            Intent intent=new Intent(this,MainActivity.class);
                            intent.putExtra("pageType",3);
                            startActivity(intent);
                        }

                    } else {
                        //跳到登录页面
                        IntentUtils.startActivity(this,LoginActivity.class);
                    }
                } else {
                    UIHelper.ToastMessage(this, "网络暂未连接");
                }
                break;
            case R.id.tv_common_right://分享
                // Shares the course title and logo, anchored on the activity_audio root view.
                CommTelShare.showShare(this,titile,null,logo,R.id.activity_audio,"",null);
                break;
        }
    }
}
