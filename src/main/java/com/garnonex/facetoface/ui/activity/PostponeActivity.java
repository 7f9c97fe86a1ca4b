/*
 * Shows an order's details for postponing a course, filled entirely from Intent extras, plus a
 * logo loaded through Glide. initData calls setData only when NetWorkUtils reports a connection;
 * otherwise it shows a toast. A type extra of 1 adds the title, a price breakdown and used/total
 * counts. MyHandler receives payment result maps, holding the activity weakly. On status "9000" it
 * records a status change and moves to PayHintActivity, and other statuses each get their own
 * toast.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenantao.autolayout.AutoLinearLayout;
import com.chenantao.autolayout.AutoRelativeLayout;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.alipay.PayResult;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.utils.NetWorkUtils;
import com.garnonex.facetoface.utils.PriceFormatUtils;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.ref.WeakReference;
import java.util.Map;

public class PostponeActivity extends BaseActivity {

    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_setup_time)
    TextView tv_setup_time;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_shiji_price)
    TextView tvShijiPrice;
    @BindView(R.id.tv_youhui_price)
    TextView tvYouhuiPrice;
    @BindView(R.id.all_detail)
    AutoLinearLayout allDetail;
    @BindView(R.id.tv_order_outtime)
    TextView tvOrderOuttime;
    @BindView(R.id.all_order_number)
    AutoRelativeLayout allOrderNumber;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.tv_course_major)
    TextView tv_course_major;
    @BindView(R.id.tv_course_app)
    TextView tv_course_app;
    @BindView(R.id.tv_course_expand)
    TextView tv_course_expand;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    private int orderIdAgain;
    private int setId;
    private int course_class_again;
    private int courseIdAgain;
    private int cmIdAgain;
    private int postpone_time;
    private float postpone_price;
    private int maxPostPone;
    private IWXAPI msgApi;

    private ImageView iv_study_class_logo;
    private TextView tv_study_class_name;
    private TextView tv_order_price;
    private TextView tv_item_bottom_end_time;
    private TextView tv_postpone_pay_price;
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created when the activity is constructed, bound to this instance through a weak reference.
     */
    private MyHandler mHandler = new MyHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_postpone;
    }

    @Override
    protected void initView() {
        // These views are looked up by hand rather than bound, and setData writes to them, so they
        // must be assigned before setData runs.
        iv_study_class_logo = (ImageView) findViewById(R.id.iv_study_class_logo);
        tv_study_class_name = (TextView) findViewById(R.id.tv_study_class_name);
        tv_order_price = (TextView) findViewById(R.id.tv_order_price);
        tv_item_bottom_end_time = (TextView) findViewById(R.id.tv_item_bottom_end_time);
    }

    @Override
    protected void initData() {
        if (NetWorkUtils.isConnected(this)) {
            setData();
        } else {
            UIHelper.ToastMessage(this, "网络暂未连接");
        }
    }

    private void setData() {
        Intent intent = getIntent();
        String postponeLogo = intent.getStringExtra("postponeLogo");
        String postponeEndTime = intent.getStringExtra("postponeEndTime");
        String postponeTitle = intent.getStringExtra("postponeTitle");
        String postponeName = intent.getStringExtra("postponeName");
        // Each int extra falls back to 0 when absent, and postpone_price falls back to 0f.
        orderIdAgain = intent.getIntExtra("orderIdAgain", 0);
        setId = intent.getIntExtra("setId", 0);
        course_class_again = intent.getIntExtra("course_class_again", 0);
        courseIdAgain = intent.getIntExtra("courseIdAgain", 0);
        cmIdAgain = intent.getIntExtra("cmIdAgain", 0);
        postpone_time = intent.getIntExtra("postpone_time", 0);
        postpone_price = intent.getFloatExtra("postpone_price", 0);
        maxPostPone = intent.getIntExtra("maxPostPone", 0);
        int teaching_type = intent.getIntExtra("teaching_type", 0);
        String order_number = intent.getStringExtra("order_number");
        String order_time = intent.getStringExtra("order_time");
        String setupTime = intent.getStringExtra("setup_time");
        Log.v("aaa","setup_time2:"+setupTime);
        String yi_corenum = intent.getStringExtra("yi_corenum");
        String yi_applynum = intent.getStringExtra("yi_applynum");
        String yi_extendnum = intent.getStringExtra("yi_extendnum");

        String corenum = intent.getStringExtra("corenum");
        String applynum = intent.getStringExtra("applynum");
        String extendnum = intent.getStringExtra("extendnum");

        tv_order_price.setVisibility(View.VISIBLE);
        tv_order_price.setTextColor(getResources().getColor(R.color.text_666));
        tvOrderNumber.setText("订单号：" + order_number);
        Log.v("aaa","setup_time3:"+setupTime);
        tv_pay_time.setText(order_time);
        tv_setup_time.setText(setupTime);
        // Only a flag of 1 makes the timeout label visible; other values leave it as the layout
        // sets it.
        int flag = intent.getIntExtra("flag", 0);
        if (flag == 1) {
            tvOrderOuttime.setVisibility(View.VISIBLE);

        }
        int type = intent.getIntExtra("type", 0);
        // Only type 1 sets the title and shows the detail block; any other type shows neither.
        if (type == 1) {
            UIHelper.setTitle(this, "订单详情");
            allDetail.setVisibility(View.VISIBLE);
            String expected_money = intent.getStringExtra("expected_money");
            String price = intent.getStringExtra("price");
            String favorable_money = intent.getStringExtra("favorable_money");
            // The three amounts are formatted by PriceFormatUtils. The discount gets a "-¥" prefix
            // and the other two get "¥".
            tvPrice.setText("¥" + PriceFormatUtils.forMatPrice(expected_money));
            tvShijiPrice.setText("¥" + PriceFormatUtils.forMatPrice(price));
            tvYouhuiPrice.setText("-¥" + PriceFormatUtils.forMatPrice(favorable_money));
            //已用课时/总课时
            if (corenum.equals("不限课时")){
                tv_course_major.setText(corenum);
            }else {
                tv_course_major.setText(yi_corenum + "/" + corenum);
            }
            tv_course_app.setText(yi_applynum + "/" + applynum + "次");
            tv_course_expand.setText(yi_extendnum + "/" + extendnum + "次");

        }

        // The name is preferred over the title; if both are null the text is left unchanged.
        if (postponeName != null) {
            tv_study_class_name.setText(postponeName);
        } else if (postponeTitle != null) {
            tv_study_class_name.setText(postponeTitle);
        }
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.list_loading);
        // If the logo fails to load, Glide shows list_loading instead.
        Glide.with(context).load(postponeLogo).apply(options).into(iv_study_class_logo);
        tv_item_bottom_end_time.setVisibility(View.GONE);

    }


    /**
     * Static, with only a weak reference to the activity, so pending messages don't keep the
     * activity alive. Messages that arrive after it is collected are ignored.
     */
    static class MyHandler extends Handler {
        private final WeakReference<PostponeActivity> mActivity;

        public MyHandler(PostponeActivity activity) {
            mActivity = new WeakReference<PostponeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final PostponeActivity activity = mActivity.get();
            if (activity != null) {
                // msg.obj is cast unchecked, so whoever sends the message must put a Map<String,
                // String> there.
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // 支付宝返回此次支付结果及加签
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    UIHelper.ToastMessage(activity, "支付成功");
                    SPUtils.setStatusChange(activity, true);

                    Intent intent = new Intent();
                    // CLEAR_TOP removes any activities above an existing PayHintActivity in the
                    // task before it is brought forward; this activity then finishes itself.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setClass(activity, PayHintActivity.class);
                    activity.startActivity(intent);
                    activity.finish();

                } else if (TextUtils.equals(resultStatus, "8000")) {
                    UIHelper.ToastMessage(activity, "支付结果确认中...");
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    UIHelper.ToastMessage(activity, "支付取消");
                } else if (TextUtils.equals(resultStatus, "6002")) {
                    UIHelper.ToastMessage(activity, "网络异常");
                } else if (TextUtils.equals(resultStatus, "5000")) {
                    UIHelper.ToastMessage(activity, "重复请求");
                } else {
                    UIHelper.ToastMessage(activity, "支付失败！");
                }
            }
        }
    }
}
