/*
 * Shows the signed-in user's unpaid orders in a list, each row with a button that opens the
 * payment screen for that order. Views are bound in initView, and initData starts the first load;
 * onResume reloads only when a stored status-change flag is set. Each successful response rebuilds
 * the adapter and, when orders exist, shows a banner that hides itself after a countdown or when
 * its close icon is tapped. onDestroy cancels pending requests under TAG and the current
 * countdown.
 */
package com.garnonex.facetoface.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenantao.autolayout.AutoRelativeLayout;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseFragment;
import com.garnonex.facetoface.bean.BaseInfosBean;
import com.garnonex.facetoface.bean.PayBean;
import com.garnonex.facetoface.ui.activity.PaymentOrderActivity;
import com.garnonex.facetoface.utils.CommonAdapter;
import com.garnonex.facetoface.utils.CountDownMSTimerUtils;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.ViewHolder;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;
import com.garnonex.facetoface.utils.volley.VolleyManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UnPayFragment extends BaseFragment {
    public static final String TAG = "UnPayFragment";
    private ListView lv_unpay;
    /**
     * Replaced wholesale by each successful response rather than appended to.
     */
    List<PayBean> unpayBeanList;
    private AutoRelativeLayout layout_normal_data, all_order;
    private TextView tv_normal_data;
    private ImageView iv_cancel;
    /**
     * Holds the latest banner countdown so a reload or onDestroy can cancel it.
     */
    private CountDownMSTimerUtils unpayTimer;


    /**
     * 获取未支付的订单
     */
    private void initUnPayData() {
        dialog.show();
        String token = SPUtils.getToken(context);
        // The uid and token come from shared preferences on every call, so a reload picks up
        // current credentials.
        String url = "https://api.lessons.example/index.php/app/mine/orders212?uid=" + SPUtils.getUid(context) + "&token=" + token + "&type=" + 2;
        BasePostjsonRequest request = new BasePostjsonRequest(context, TAG, url, dialog) {
            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int code) {
                // Made visible first so a list hidden by an earlier empty result comes back when
                // orders now exist.
                lv_unpay.setVisibility(View.VISIBLE);
                BaseInfosBean<PayBean> infosBean = (BaseInfosBean<PayBean>) BaseInfosBean.fromJson(jsonObject.toString(), PayBean.class);
                unpayBeanList = infosBean.getInfo();
                // An empty result hides both the list and the banner and shows the empty-state
                // layout with its message instead.
                if (unpayBeanList.size() == 0) {
                    lv_unpay.setVisibility(View.GONE);
                    all_order.setVisibility(View.GONE);
                    layout_normal_data.setVisibility(View.VISIBLE);
                    tv_normal_data.setText("您还没有订单哦");
                } else {
                    all_order.setVisibility(View.VISIBLE);
                    // Cancelling the previous countdown keeps an older timer from hiding the
                    // banner early after a reload.
                    if (unpayTimer != null) {
                        unpayTimer.cancel();
                    }
                    // Runs 10000 ms in 1000 ms ticks, so the banner stays up about ten seconds.
                    final CountDownMSTimerUtils timerUtils = new CountDownMSTimerUtils(null, 10000, 1000);
                    unpayTimer = timerUtils;
                    timerUtils.start();
                    timerUtils.setTimeIsFinsh(new CountDownMSTimerUtils.TimeIsFinsh() {
                        @Override
                        public void timeIsFinshListener() {
                            all_order.setVisibility(View.GONE);
                        }
                    });
                    layout_normal_data.setVisibility(View.GONE);
                    // Set again on every non-empty load, so the icon always acts on the newest
                    // countdown captured here.
                    iv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            all_order.setVisibility(View.GONE);
                            // The finish callback is cleared before onFinish is called, so
                            // onFinish cannot run the banner-hiding callback a second time.
                            timerUtils.setTimeIsFinsh(null);
                            timerUtils.onFinish();
                        }
                    });
                }
                // Set even for an empty list, so rows from an earlier load are cleared.
                lv_unpay.setAdapter(new CommonAdapter<PayBean>(context, unpayBeanList, R.layout.order_pay_item) {
                    @Override
                    public void convert(ViewHolder holder, final PayBean item) {
                        holder.setText(R.id.tv_ordersn, "订单编号：" + item.getNumber());
                        holder.setText(R.id.tv_study_class_name, item.getSet_title());
                        holder.setText(R.id.tv_item_bottom_end_time, "有效期：" + item.getValidity());
                        // If the picture fails to load, the placeholder image is shown.
                        RequestOptions options = new RequestOptions().error(R.mipmap.list_loading);
                        Glide.with(context).load(item.getPicture()).apply(options)
                                .into((ImageView) holder.getView(R.id.iv_study_class_logo));
                        TextView btn_unpay = (TextView) holder.getView(R.id.btn_unpay);
                        // Background and label are set on every bind, so recycled rows never keep
                        // another state.
                        btn_unpay.setBackgroundResource(R.drawable.btn_unpay_bg);
                        btn_unpay.setText("去支付");
                        btn_unpay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                // The payment screen receives the order number and the actual
                                // price as extras.
                                intent.putExtra("number", item.getNumber());
                                intent.putExtra("price", item.getActual_price());
                                intent.setClass(context, PaymentOrderActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                });
            }
        };
        request.postjsonRequest();
    }

    @Override
    protected void initView(View rootView) {
        lv_unpay = rootView.findViewById(R.id.lv_unpay);
        layout_normal_data = rootView.findViewById(R.id.layout_normal_data);
        tv_normal_data = rootView.findViewById(R.id.tv_normal_data);
        all_order = rootView.findViewById(R.id.all_order);
        iv_cancel = rootView.findViewById(R.id.iv_cancel);
    }

    @Override
    protected void initData() {
        // Starts with an empty list so the field is non-null before the first response arrives.
        unpayBeanList = new ArrayList<>();
        initUnPayData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (SPUtils.getStatusChange(context)) {
            // The flag is reset before reloading, so one status change triggers just one refresh.
            SPUtils.setStatusChange(context, false);
            initUnPayData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with TAG, so no response callback runs after the fragment is
        // destroyed.
        VolleyManager.newInstance().cancel(TAG);
        if (unpayTimer != null) {
            unpayTimer.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unpay;
    }
}
