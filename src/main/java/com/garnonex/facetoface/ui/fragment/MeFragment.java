/*
 * Builds the "me" tab shown inside MainActivity: a profile header, a set of shortcut entries and
 * an optional advert banner. initView wires every entry to the single onClick dispatcher. That
 * dispatcher opens a screen, a web page, a share sheet or the store listing, and sends logged-out
 * users to Utils.Login for most account entries. On each onResume with a network connected,
 * setData fills the header from saved login state, then getMeIndex fetches the page data, stores
 * it in meIndex and sets up the banner. The banner tap reads meIndex, so that tap does nothing
 * until a fetch has succeeded.
 */
package com.garnonex.facetoface.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseFragment;
import com.garnonex.facetoface.bean.BaseInfoBean;
import com.garnonex.facetoface.bean.EventCourseTab;
import com.garnonex.facetoface.bean.MeIndexBean;
import com.garnonex.facetoface.ui.activity.FeedbackActivity;
import com.garnonex.facetoface.ui.activity.HelpcentresActivity;
import com.garnonex.facetoface.ui.activity.MainActivity;
import com.garnonex.facetoface.ui.activity.MyCollectionActivity;
import com.garnonex.facetoface.ui.activity.MyCouponActivity;
import com.garnonex.facetoface.ui.activity.MyDownloadActivity;
import com.garnonex.facetoface.ui.activity.MyOrderActivity;
import com.garnonex.facetoface.ui.activity.MyTaskActivity;
import com.garnonex.facetoface.ui.activity.PersionalDataActivity;
import com.garnonex.facetoface.ui.activity.PointsGoodsActivity;
import com.garnonex.facetoface.ui.activity.SettingActivity;
import com.garnonex.facetoface.ui.activity.VideoBackActivity;
import com.garnonex.facetoface.ui.activity.WebViewActivity;
import com.garnonex.facetoface.ui.webkf.webkfActivity;
import com.garnonex.facetoface.utils.CommTelShare;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.NetWorkUtils;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Acts as its own click listener, so every entry is routed through one switch on the view id; the
 * layout from getLayoutId must contain every id looked up here.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Found by hand in initView rather than bound, so MeFragment_ViewBinding.unbind does not clear
     * it; it shows the stored photo when logged in and a fixed mipmap otherwise.
     */
    private ImageView circleimageview;

    /**
     * Also found by hand; it shows the nickname, a fallback label or a login prompt, and a tap on
     * it goes to the profile or to login, the same as ll_user_info.
     */
    private TextView tv_gologin_me;

    @BindView(R.id.iv_setting_me)
    ImageView iv_setting_me;

    @BindView(R.id.iv_message_me)
    ImageView iv_message_me;

    @BindView(R.id.rel_study_me)
    LinearLayout rel_study_me;

    @BindView(R.id.rel_download_me)
    LinearLayout rel_download_me;

    @BindView(R.id.rel_videoback_me)
    LinearLayout rel_videoback_me;

    @BindView(R.id.rel_order_me)
    LinearLayout rel_order_me;

    @BindView(R.id.rel_coupon_me)
    LinearLayout rel_coupon_me;

    @BindView(R.id.rel_agreement_me)
    LinearLayout rel_agreement_me;

    @BindView(R.id.rel_collection_me)
    RelativeLayout rel_collection_me;

    @BindView(R.id.rel_about_us_setting)
    LinearLayout rel_about_us_setting;

    @BindView(R.id.rel_my_feedback)
    LinearLayout rel_my_feedback;

    @BindView(R.id.rel_about_user_lianxi_setting)
    LinearLayout rel_about_user_lianxi_setting;

    @BindView(R.id.rel_grade_setting)
    LinearLayout rel_grade_setting;

    @BindView(R.id.ll_sharing)
    LinearLayout ll_sharing;

    @BindView(R.id.ll_mymandate)
    LinearLayout ll_mymandate;

    @BindView(R.id.ll_invitation)
    LinearLayout ll_invitation;

    @BindView(R.id.ll_integralintegral)
    LinearLayout ll_integralintegral;

    @BindView(R.id.iv_index)
    ImageView iv_index;

    @BindView(R.id.rel_my_helpcentres)
    LinearLayout rel_my_helpcentres;

    @BindView(R.id.ll_questionnairesurvey)
    LinearLayout ll_questionnairesurvey;//问卷-未来体验官

    @BindView(R.id.ll_mianfeishiting)
    LinearLayout ll_mianfeishiting;//免费试听

    @BindView(R.id.ll_user_info)
    LinearLayout ll_user_info;

    /**
     * Has no click listener; setData only toggles it, visible when logged in and gone otherwise.
     */
    @BindView(R.id.ll_persona)
    LinearLayout ll_persona;

    @BindView(R.id.ll_live_test)
    LinearLayout ll_live_test;

    /**
     * Cast from getActivity, so this fragment may only be hosted by MainActivity; it is the
     * Context for several IntentUtils calls and for the share sheet.
     */
    private MainActivity mContext;

    public static final String TAG = "MeFragment";
    @Override
    protected int getLayoutId() {
        return R.layout.me_fragment;
    }

    @Override
    protected void initView(View mRootView) {
        // A host that is not MainActivity throws ClassCastException here, before any click can
        // arrive.
        mContext = (MainActivity) getActivity();
        circleimageview = mRootView.findViewById(R.id.circleimageview);
        circleimageview.setOnClickListener(this);
        tv_gologin_me = (TextView) mRootView.findViewById(R.id.tv_gologin_me);
        tv_gologin_me.setOnClickListener(this);
        //学习
        rel_study_me.setOnClickListener(this);
        //我的下载
        rel_download_me.setOnClickListener(this);
        rel_videoback_me.setOnClickListener(this);
        //我的消息
        iv_message_me.setOnClickListener(this);
        //我的订单
        rel_order_me.setOnClickListener(this);
        //我的收藏
        rel_collection_me.setOnClickListener(this);
        //我的设置
        iv_setting_me.setOnClickListener(this);
        //我的优惠卷
        rel_coupon_me.setOnClickListener(this);
        //协议
        rel_agreement_me.setOnClickListener(this);
        //关于我们
        rel_about_us_setting.setOnClickListener(this);
        //用户咨询
        rel_about_user_lianxi_setting.setOnClickListener(this);
        rel_grade_setting.setOnClickListener(this);
        // The banner listener is set even though the banner may be hidden; a tap before any fetch
        // succeeds is ignored because meIndex is still null.
        iv_index.setOnClickListener(this);
        /*
        邀请好友
         */
        ll_sharing.setOnClickListener(this);
        rel_my_feedback.setOnClickListener(this);
        //我的任务
        ll_mymandate.setOnClickListener(this);
        //我的积分
        ll_integralintegral.setOnClickListener(this);
        rel_my_helpcentres.setOnClickListener(this);
        ll_invitation.setOnClickListener(this);
        //问卷-未来体验官
        ll_questionnairesurvey.setOnClickListener(this);
        //免费试听
        ll_mianfeishiting.setOnClickListener(this);
        ll_user_info.setOnClickListener(this);
        ll_live_test.setOnClickListener(this);
    }

    /**
     * Left empty because loading happens in onResume, so the header and banner are fetched again
     * each time the fragment resumes.
     */
    @Override
    protected void initData() {

    }

    /**
     * 获取用户的头像
     */
    private void getUserPhoto() {
        Utils.getUserPhoto(context,circleimageview);
    }

    /**
     * 获取用户名
     */
    private void getData() {
        // Reads the nickname saved in the UserInfo preferences with an empty default;
        // TextUtils.isEmpty treats a missing value and an empty one alike, so either shows the
        // fallback label.
        String nickname = (String) SPUtils.getData(mContext, "UserInfo", "nickname", "");
        if (!TextUtils.isEmpty(nickname)) {
            tv_gologin_me.setText(nickname);
        } else {
            tv_gologin_me.setText("未设置昵称");
        }
    }

    /**
     * 获取用户信息
     */
    private void setData(){
        // Both branches set the label, the avatar and ll_persona, so logging out between resumes
        // leaves no stale nickname or photo on screen.
        if (Utils.getIsLogin()) {
            getData();
            //登陆了设置头像
            getUserPhoto();
            ll_persona.setVisibility(View.VISIBLE);
        } else {
            tv_gologin_me.setText("请登录");
            //没有登陆的设置一个静态的头像
            circleimageview.setImageResource(R.mipmap.toux_me);
            ll_persona.setVisibility(View.GONE);
        }
        // Called in both branches, so page data and the banner are fetched for guests too; setData
        // is the only caller of getMeIndex.
        getMeIndex();
    }


    @Override
    public void onClick(View v) {
        // Only the agreement case fills this; the other cases start their screens through helper
        // calls.
        Intent intent = null;
        // An id with no matching case falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.iv_setting_me:
                IntentUtils.startActivity(mContext, SettingActivity.class);
                break;
            case R.id.iv_message_me://消息
                // The event is posted before the login check, so it is also sent for logged-out
                // taps.
                Utils.postEvent(context,"10002");
                if (Utils.getIsLogin()) {
                    Utils.intentCommon(context,"消息", null, null);
                } else {
                    Utils.Login(context);
                }
                break;
            case R.id.rel_study_me:
                // Instead of starting an activity, posts a tab-switch event with index 3 on the
                // default EventBus; a subscriber registered elsewhere has to act on it.
                EventBus.getDefault().post(new EventCourseTab(3));
                break;
            case R.id.rel_download_me:       //下载
                if (Utils.getIsLogin())
                    IntentUtils.startActivity(mContext, MyDownloadActivity.class);
                else {
                    Utils.Login(context);
                }
                break;
            case R.id.rel_videoback_me:
                if (Utils.getIsLogin())
                    IntentUtils.startActivity(mContext, VideoBackActivity.class);
                else {
                    Utils.Login(context);
                }
                break;
            case R.id.rel_order_me:        //订单
                if (Utils.getIsLogin()) {
                    IntentUtils.startActivity(mContext, MyOrderActivity.class);
                } else {
                    Utils.Login(context);
                }
                break;
            case R.id.rel_coupon_me:         //优惠券
                if (Utils.getIsLogin()) {
                    IntentUtils.startActivity(mContext, MyCouponActivity.class);
                } else {
                    Utils.Login(context);
                }
                break;
            case R.id.rel_agreement_me:       //协议
                // The agreement page opens without any login or network check; its title and
                // address travel as the extras "title" and "path".
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "协议");
                intent.putExtra("path", "https://api.jp-course.example/index.php/app/about/Xieyi.html");
                startActivity(intent);
                break;
            case R.id.rel_collection_me:      //收藏
                if (Utils.getIsLogin()) {
                    IntentUtils.startActivity(mContext, MyCollectionActivity.class);
                } else {
                    Utils.Login(context);
                }
                break;
            case R.id.rel_about_us_setting:  //关于我们
                // Unlike the agreement entry, this page opens only when a network is connected;
                // otherwise a toast is shown.
                if (NetWorkUtils.isConnected(context)) {
                    Utils.intentCommon(context,"https://www.jp-course.example/special/appry_about.html", "关于我们", null);
                } else {
                    UIHelper.ToastMessage(context, "网络暂未连接");
                }
                break;
            case R.id.rel_grade_setting: //评分
                if (NetWorkUtils.isConnected(context)) {
                    String str = "market://details?id=" + getActivity().getPackageName();
                    Intent localIntent = new Intent(Intent.ACTION_VIEW);
                    localIntent.setData(Uri.parse(str));
                    try {
                        // A device with no app registered for market links throws
                        // ActivityNotFoundException; catching it logs the error instead of
                        // crashing, and the user sees no message.
                        startActivity(localIntent);
                    } catch (ActivityNotFoundException e) {
                        Log.e(TAG, "no activity to open store page", e);
                    }
                } else {
                    UIHelper.ToastMessage(context, "网络暂未连接");
                }
                break;
            case R.id.rel_about_user_lianxi_setting: //用户咨询
                IntentUtils.startActivity(context, webkfActivity.class);
                break;
            case R.id.rel_my_feedback: //意见反馈
                if (Utils.getIsLogin()) {
                    IntentUtils.startActivity(context, FeedbackActivity.class);
                } else {
                    Utils.Login(context);
                }
                break;
            case R.id.iv_index: //小广告
                if (NetWorkUtils.isConnected(context)) {
                    // meIndex stays null until the first successful getMeIndex response, so a tap
                    // before then does nothing.
                    if (meIndex != null) {
                        Utils.setIntent(context, meIndex.getAds_info().getBanner_url(),"");
                    }
                } else {
                    UIHelper.ToastMessage(context, "网络暂未连接");
                }
                break;
            // Both invite entries fall through to the same share sheet, which needs no login.
            case R.id.ll_sharing://邀请分享
            case R.id.ll_invitation:
                CommTelShare.showShare(mContext,"您的好友邀请你免费学日语啦!", null, "",R.id.me,"https://www.jp-course.example/special/app_share.html",null);
                break;
            case R.id.ll_mymandate: //我的任务
                if (Utils.getIsLogin()) {
                    IntentUtils.startActivity(context, MyTaskActivity.class);
                } else {
                    Utils.Login(context);
                }
                break;
            case R.id.ll_integralintegral: //我的积分
                if (Utils.getIsLogin()) {
                    IntentUtils.startActivity(context, PointsGoodsActivity.class);
                } else {
                    Utils.Login(context);
                }
                break;
            case R.id.rel_my_helpcentres: //我的帮助中心
                IntentUtils.startActivity(context, HelpcentresActivity.class);
                break;

            case R.id.ll_mianfeishiting://免费试听
                if(Utils.getIsLogin()){
                    Log.v(TAG,"打开免费试听 ---");
                    Utils.setIntent(context, "https://www.jp-course.example/special/shiting2021m.html", "免费试听");
                } else {
                    Utils.Login(context);
                }
                Log.v("url","---http://api.jp-course.example/index.php/app/app/wj?uid=" + SPUtils.getUid(context));
                break;

            // The header row and the name label share the same profile-or-login choice as the
            // avatar case below.
            case R.id.ll_user_info:
            case R.id.tv_gologin_me:
                if (Utils.getIsLogin()){
                    //跳到个人信息
                    IntentUtils.startActivity(mContext, PersionalDataActivity.class);
                }else {
                    Utils.Login(context);
                }
                break;

            case R.id.circleimageview://点击头像跳到个人信息
                if (Utils.getIsLogin()){
                    //跳到个人信息
                    IntentUtils.startActivity(mContext, PersionalDataActivity.class);
                }else {
                    Utils.Login(context);
                }
                break;

            case R.id.ll_questionnairesurvey://问卷-未来体验官
                if(Utils.getIsLogin()){
                    // Appends the uid from SPUtils to the questionnaire address, which ties the
                    // opened page to the logged-in user.
                    Utils.setIntent(context, "http://api.jp-course.example/index.php/app/app/wj?uid=" + SPUtils.getUid(context), "未来体验官");
                }else {
                    Utils.Login(context);
                }
                Log.v("url","---http://api.jp-course.example/index.php/app/app/wj?uid=" + SPUtils.getUid(context));
                break;

        }
    }
    //刷新me
    private void getMeIndex() {
        // Shown before the request is sent and dismissed in onFinish.
        dialog.show();
        // An anonymous request subclass whose callbacks handle the result; the postjsonRequest
        // call at the end sends it.
        new BasePostjsonRequest(context, TAG, "http://api.jp-course.example/index.php/app/Mine/index215") {

            @Override
            protected void onSuccess(JSONObject response, Gson gson, int id) {
                // Parses the whole response as a BaseInfoBean wrapping MeIndexBean and keeps the
                // info part for later banner taps.
                BaseInfoBean<MeIndexBean> fromJson = BaseInfoBean.fromJson(response.toString(), MeIndexBean.class);
                meIndex = fromJson.getInfo();
                // ads_info is checked before banner_img so a missing ads block does not
                // dereference null; with no image the banner is set to GONE and takes no space.
                if (meIndex.getAds_info() != null && meIndex.getAds_info().getBanner_img() != null) {
                    iv_index.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(meIndex.getAds_info().getBanner_img())
                            .into(iv_index);
                } else {
                    iv_index.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onFinish(boolean isSuccese) {
                super.onFinish(isSuccese);
                // Dismisses the dialog whatever isSuccese says, so a failed request does not leave
                // it on screen.
                dialog.dismiss();
            }
        }.postjsonRequest();
    }

    /**
     * Written only in getMeIndex's onSuccess and read only by the banner click.
     */
    private MeIndexBean meIndex;

    @Override
    public void onResume() {
        super.onResume();
        // Without a connection nothing is refreshed; the header keeps whatever it showed before
        // and only a toast appears.
        if (NetWorkUtils.isConnected(getActivity())) {
            setData();
        } else {
            UIHelper.ToastMessage(getActivity(), "请连接网络");
        }
    }
}
