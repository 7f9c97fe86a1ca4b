/*
 * Shows the signed-in user's orders in a list, or an empty-state message when there are none.
 * initData creates the list and calls initPayData. initPayData posts a request with the uid and
 * token from SPUtils, and its onSuccess either switches to the empty layout or binds the parsed
 * PayBean list through a CommonAdapter. Each row works out an expiry state from its end time, and
 * tapping a row hands that state and the order fields to PostponeActivity through lookOder.
 * onResume reloads only when a shared status-change flag is set, and onDestroy cancels requests
 * made under this fragment's tag.
 */
package com.garnonex.facetoface.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseFragment;
import com.garnonex.facetoface.bean.BaseInfosBean;
import com.garnonex.facetoface.bean.PayBean;
import com.garnonex.facetoface.ui.activity.PostponeActivity;
import com.garnonex.facetoface.ui.activity.StudyActivity;
import com.garnonex.facetoface.utils.CommonAdapter;
import com.garnonex.facetoface.utils.CompareDate;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.ViewHolder;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;
import com.garnonex.facetoface.utils.volley.VolleyManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PayFragment extends BaseFragment {
    //初始化控件
    private ListView lv_pay;
    /**
     * The empty-state panel and its message are the alternative to lv_pay; every branch in
     * onSuccess sets both visibilities so exactly one of them shows.
     */
    private RelativeLayout layout_normal_data;
    private TextView tv_normal_data;
    /**
     * Replaced by the parsed list on each successful load; the empty list from initData is only a
     * placeholder until then.
     */
    private List<PayBean> payBeanList;

    private void initPayData() {
        // The dialog is shown before the request starts and is passed into the request together
        // with TAG, the same tag onDestroy cancels by.
        dialog.show();

        String token = SPUtils.getToken(context);
        // The uid and token are read from SPUtils on every call, so a reload from onResume uses
        // whatever is stored at that moment.
        String url = "http://api.courses.example/index.php/app/mine/orders212?uid=" + SPUtils.getUid(context) + "&token=" + token + "&type=1";
        new BasePostjsonRequest(context, TAG, url, dialog) {

            @Override
            protected void onSuccess(JSONObject object, Gson gson, int status) {
                // Status 1 is treated as "no orders": the list is hidden and the empty message
                // shown, and any other status goes on to parse the body.
                if (status == 1) {
                    lv_pay.setVisibility(View.GONE);
                    layout_normal_data.setVisibility(View.VISIBLE);
                    tv_normal_data.setText("您还没有订单哦");
                } else {

                    lv_pay.setVisibility(View.VISIBLE);
                    layout_normal_data.setVisibility(View.GONE);
                    BaseInfosBean baseInfosBean = BaseInfosBean.fromJson(object.toString(), PayBean.class);
                    payBeanList = baseInfosBean.getInfo();
                    // A response that parses can still carry an empty info list, so the same empty
                    // state is applied here as for status 1.
                    if (payBeanList.size() == 0) {
                        lv_pay.setVisibility(View.GONE);
                        layout_normal_data.setVisibility(View.VISIBLE);
                        tv_normal_data.setText("您还没有订单哦");
                    } else {
                        //填充数据
                        CommonAdapter<PayBean> payBeanCommonAdapter = new CommonAdapter<PayBean>(PayFragment.this.context, payBeanList, R.layout.order_pay_item) {
                            // Runs for each row as it is bound; row views can be reused, so
                            // iv_disable and the pay button get their visibility set explicitly
                            // every time.
                            @Override
                            public void convert(final ViewHolder holder, final PayBean item) {
                                //初始界面
                                holder.getView(R.id.iv_disable).setVisibility(View.GONE);
                                //label
                                holder.setText(R.id.tv_study_class_name, item.getSet_title());
                                //编号
                                holder.setText(R.id.tv_ordersn, "订单编号：" + item.getNumber());
                                //课程图片
                                RequestOptions options = new RequestOptions().error(R.mipmap.list_loading);
                                // Glide loads the course picture asynchronously and shows
                                // list_loading if the load fails.
                                Glide.with(PayFragment.this.context).load(item.getPicture()).apply(options).into((ImageView) holder.getView(R.id.iv_study_class_logo));
                                Button btnPay = ((Button) holder.getView(R.id.btn_unpay));
                                //设置有效期
                                String end_time = item.getEnd_time();
                                TextView textView = (TextView) holder.getView(R.id.tv_item_bottom_end_time);

                                // The pay button is hidden for every row; the branches below only
                                // restyle it or attach a listener.
                                btnPay.setVisibility(View.GONE);

                                // day is -1 when end_time is empty, so CompareDate.dataToTime only
                                // sees non-empty text, and the validity line is written only when
                                // day is above 0.
                                long day = TextUtils.isEmpty(end_time) ? -1 : CompareDate.dataToTime(end_time);
                                if (day > 0) {
                                    textView.setText("有效期：" + end_time);
                                }
                                //设置各种属性
                                int remainingTime = CompareDate.compareDate(end_time);
                                // A row counts as expired only when both tests hold, e.g. an empty
                                // end_time gives day = -1, so the row is never disabled whatever
                                // compareDate returns; expired rows show iv_disable.
                                if (remainingTime < 0 && day > 0) {//天数小于0
                                    btnPay.setVisibility(View.GONE);
                                    holder.getView(R.id.iv_disable).setVisibility(View.VISIBLE);
                                } else {
                                    btnPay.setBackgroundResource(R.drawable.btn_pay_bg);
                                    btnPay.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            IntentUtils.startActivity(mContext, StudyActivity.class);
                                        }
                                    });
                                }
                                //查看订单
                                final int finalRemainingTime = remainingTime;
                                // Final copies let the click listener capture this row's values;
                                // the same pair feeds lookOder's expiry test.
                                final long finalDay = day;
                                // A tap anywhere on the row's arl view opens the order details.
                                holder.getView(R.id.arl).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        lookOder(item, finalRemainingTime, finalDay);
                                    }
                                });
                            }
                        };
                        // A new adapter is built on every load and replaces any earlier one.
                        lv_pay.setAdapter(payBeanCommonAdapter);
                    }
                }

            }
        }.postjsonRequest();
    }

    //查看订单
    private void lookOder(PayBean bean, int remainingTime, long day) {
        // The intent carries the order's picture, end time, id, the three yi_ counts and three
        // plain counts, price, title, number, pay time and setup time as separate extras.
        Intent intent = new Intent(context, PostponeActivity.class);
        intent.putExtra("postponeLogo", bean.getPicture());
        intent.putExtra("postponeEndTime", bean.getEnd_time());
        intent.putExtra("orderIdAgain", bean.getOrder_id());
        intent.putExtra("yi_corenum", bean.getYi_corenum());
        intent.putExtra("yi_applynum", bean.getYi_applynum());
        intent.putExtra("yi_extendnum", bean.getYi_extendnum());
        intent.putExtra("corenum", bean.getCorenum());
        intent.putExtra("applynum", bean.getApplynum());
        intent.putExtra("extendnum", bean.getExtendnum());

        intent.putExtra("price", bean.getActual_price());
        // price and expected_money both receive the actual price.
        intent.putExtra("expected_money", bean.getActual_price());
        intent.putExtra("postponeTitle", bean.getSet_title());
        intent.putExtra("order_number", bean.getNumber());
        Log.v("aaa", "setup_time1:" + bean.getSetup_time());
        intent.putExtra("order_time", bean.getPay_time());
        intent.putExtra("setup_time", bean.getSetup_time());
        // flag=1 is added only under the same expired test the row used; otherwise no flag extra
        // is present, and the receiver gets whatever default it asks for.
        if (remainingTime < 0 && day > 0) {
            intent.putExtra("flag", 1);
        }
        // type is 1 for every order opened from this list.
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay;
    }

    @Override
    protected void initView(View view) {
        lv_pay = ((ListView) view.findViewById(R.id.lv_pay));
        layout_normal_data = ((RelativeLayout) view.findViewById(R.id.layout_normal_data));
        tv_normal_data = ((TextView) view.findViewById(R.id.tv_normal_data));
    }

    @Override
    protected void initData() {
        //创建集合
        payBeanList = new ArrayList<>();
        // The first load happens here; later reloads come only through onResume.
        initPayData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is refetched only when the status-change flag is true, and the flag is cleared
        // before reloading, so later resumes do nothing until it is set to true again.
        boolean isChanged = SPUtils.getStatusChange(context);
        if (isChanged) {
            SPUtils.setStatusChange(context, false);
            initPayData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests registered under TAG, which is the tag initPayData passes.
        VolleyManager.newInstance().cancel(TAG);
    }
}
