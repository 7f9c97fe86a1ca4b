/*
 * Shows the current user's orders in a vertical list, fetched once from the server when the
 * fragment's data is initialised. initData posts a request whose success callback parses the JSON
 * into PayBean items, switches between the list and an empty-state message, and builds a fresh
 * adapter. Each row shows the order number, title, picture and validity text. Unpaid rows expose a
 * pay button that opens PaymentOrderActivity with the order number and price. Tapping a paid row
 * opens PostponeActivity with the order's counts, prices and dates.
 */
package com.garnonex.facetoface.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenantao.autolayout.AutoRelativeLayout;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseFragment;
import com.garnonex.facetoface.bean.BaseInfosBean;
import com.garnonex.facetoface.bean.PayBean;
import com.garnonex.facetoface.ui.activity.PaymentOrderActivity;
import com.garnonex.facetoface.ui.activity.PostponeActivity;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.CompareDate;
import com.garnonex.facetoface.utils.CountDownMSTimerUtils;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import java.util.List;

import org.json.JSONObject;

public class OrderAllFragment extends BaseFragment {
	@BindView(R.id.rv_order_all)
	RecyclerView rv_order_all;
	@BindView(R.id.tv_normal_data)
	TextView tv_normal_data;
	@BindView(R.id.layout_normal_data)
	AutoRelativeLayout layout_normal_data;
	/**
	 * Holds the last fetched order list; it is replaced on each successful response and handed to
	 * the adapter.
	 */
	private List<PayBean> orderallBeanList;

	@Override
	protected int getLayoutId() {
		return R.layout.order_all_fragment;
	}

	@Override
	protected void initView(View v) {
		// The layout manager is set up front, because initUnPayData attaches an adapter only after
		// the response arrives.
		rv_order_all.setLayoutManager(new LinearLayoutManager(context));
	}

	@Override
	protected void initData() {
		initUnPayData();
	}

	private void initUnPayData() {
		// The progress dialog from BaseFragment is shown here and passed to the request object
		// below.
		dialog.show();
		String token = SPUtils.getToken(context);
		String um = "" + SPUtils.getUid(context);
		// The user id and token from SPUtils go into the query string along with type=0. The id is
		// turned into a String by concatenating it with an empty string.
		String url = "http://api.app.example/index.php/app/mine/orders212?uid=" + um + "&token=" + token + "&type=0";
		new BasePostjsonRequest(context, TAG, url, dialog) {
			@Override
			protected void onSuccess(JSONObject response, Gson gson, int tag) {
				BaseInfosBean<PayBean> uninfoBean;
				uninfoBean = BaseInfosBean.fromJson(response.toString(), PayBean.class);
				List<PayBean> infos = uninfoBean.getInfo();
				orderallBeanList = infos;
				// On an empty list the RecyclerView is hidden and the no-orders text is shown. The
				// other branch hides the empty-state layout but does not set the list back to
				// visible.
				if (orderallBeanList.size() == 0) {
					rv_order_all.setVisibility(View.GONE);
					layout_normal_data.setVisibility(View.VISIBLE);
					tv_normal_data.setText("您还没有订单哦");
				} else {
					// Starts a CountDownMSTimerUtils that runs 10000 ms in 1000 ms steps, with
					// null as its first argument; the timer object is not kept afterwards.
					CountDownMSTimerUtils downTimer = new CountDownMSTimerUtils(null, 10000, 1000);
					downTimer.start();
					layout_normal_data.setVisibility(View.GONE);
				}
				// The adapter is built in both branches, so an empty response still replaces any
				// earlier adapter.
				orderAllAdaple(orderallBeanList);
			}
		}.postjsonRequest();
	}

	private void orderAllAdaple(List<PayBean> orderallBeanList) {
		BaseRecyclerAdapter<PayBean> adapter = new BaseRecyclerAdapter<PayBean>(context, orderallBeanList) {
			@Override
			public int getItemLayoutId(int viewType) {
				return R.layout.order_pay_item;
			}

			@Override
			public void bindData(RecyclerViewHolder holder, int position, final PayBean item) {
				TextView tv_ordersn = holder.getTextView(R.id.tv_ordersn);
				TextView tv_study_class_name = holder.getTextView(R.id.tv_study_class_name);
				TextView tv_start_time = holder.getTextView(R.id.tv_item_bottom_end_time);
				ImageView iv_study_class_logo = holder.getImageView(R.id.iv_study_class_logo);
				TextView textView = holder.getTextView(R.id.btn_unpay);
				textView.setBackgroundResource(R.drawable.btn_unpay_bg);
				textView.setText("去支付");
				tv_ordersn.setText("订单编号：" + item.getNumber());
				tv_study_class_name.setText(item.getSet_title());
				RequestOptions options = new RequestOptions()
						.error(R.mipmap.list_loading);
				Glide.with(OrderAllFragment.this.context).load(item.getPicture()).apply(options).into(iv_study_class_logo);
				String end_time = item.getEnd_time();
				// A non-null pay_time marks a paid order: the pay button is hidden and the end
				// time shown. Otherwise the button is shown along with the validity text.
				if (item.getPay_time() != null) {
					textView.setVisibility(View.GONE);
					tv_start_time.setText("有效期：" + end_time);
				} else {
					textView.setVisibility(View.VISIBLE);
					tv_start_time.setText("有效期：" + item.getValidity());
				}
				// The listener is attached on every bind even when the button is hidden, so in
				// practice it fires only for unpaid rows.
				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent();
						intent.putExtra("number", item.getNumber());
						intent.putExtra("price", item.getActual_price());
						intent.setClass(OrderAllFragment.this.context, PaymentOrderActivity.class);
						OrderAllFragment.this.startActivity(intent);
					}
				});
			}
		};
		rv_order_all.setAdapter(adapter);
		adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				String end_time = adapter.getData().get(position).getEnd_time();
				// day1 stays -1 when end_time is empty, which later fails the toEndDay > 0 check
				// in lookOder. compareDate is still called with the empty value.
				long day1 = -1;
				if (!TextUtils.isEmpty(end_time)) {
					day1 = CompareDate.dataToTime(end_time);
				}
				int flag = CompareDate.compareDate(end_time);
				// Only paid orders react to a row tap; unpaid ones are handled through the pay
				// button.
				if (adapter.getData().get(position).getPay_time() != null) {
					// day1 is narrowed from long to int before it is passed as toEndDay.
					lookOder(adapter.getData().get(position), flag, (int) day1);
				}
			}

		});
	}

	private void lookOder(PayBean payBean, int flag, int toEndDay) {
		Intent intent1 = new Intent(context, PostponeActivity.class);
		intent1.putExtra("postponeLogo", payBean.getPicture());
		intent1.putExtra("postponeEndTime", payBean.getEnd_time());
		intent1.putExtra("orderIdAgain", payBean.getOrder_id());
		intent1.putExtra("yi_corenum", payBean.getYi_corenum());
		intent1.putExtra("yi_applynum", payBean.getYi_applynum());
		intent1.putExtra("yi_extendnum", payBean.getYi_extendnum());
		intent1.putExtra("corenum", payBean.getCorenum());
		intent1.putExtra("applynum", payBean.getApplynum());
		intent1.putExtra("extendnum", payBean.getExtendnum());
		intent1.putExtra("price", payBean.getActual_price());
		// Both price and expected_money carry the order's actual price.
		intent1.putExtra("expected_money", payBean.getActual_price());
		intent1.putExtra("postponeTitle", payBean.getSet_title());
		intent1.putExtra("order_number", payBean.getNumber());
		Log.v("aaa", "setup_time1:" + payBean.getSetup_time());
		intent1.putExtra("order_time", payBean.getPay_time());
		intent1.putExtra("setup_time", payBean.getSetup_time());

		// The flag extra is added only when compareDate returned a negative value and toEndDay is
		// positive. For example, flag -1 with toEndDay 5 puts flag=1, while flag -1 with toEndDay
		// -1 leaves the extra absent.
		if (flag < 0 && toEndDay > 0) {
			intent1.putExtra("flag", 1);
		}
		// type is always 1 when PostponeActivity is opened from this screen.
		intent1.putExtra("type", 1);
		startActivity(intent1);
	}
}
