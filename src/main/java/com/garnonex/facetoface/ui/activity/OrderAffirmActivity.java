/*
 * Lets a signed-in user pay for a course order that an earlier screen has already created. The
 * user picks Alipay, WeChat Pay or a third channel with instalment plans, and can apply one
 * coupon. initData reads the order, price and course details from the launching intent, filters
 * the coupons, wires up the payment selectors and, for prices above 10, fetches the instalment
 * plans. The pay button, or the leave prompt, runs goPay and then setPay, which posts the order,
 * payment code, coupon and plan to the server and passes the returned "info" to the matching SDK
 * according to the shared flag. Alipay runs on a worker thread and reports back through mHandler,
 * while WeChat closes the screen as soon as its request is sent.
 */
package com.garnonex.facetoface.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.chenantao.autolayout.AutoRelativeLayout;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.alipay.PayResult;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.AmountBean;
import com.garnonex.facetoface.bean.BaseInfosBean;
import com.garnonex.facetoface.bean.CouponUseBean;
import com.garnonex.facetoface.bean.OrderAffirmInfoBean;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.NetWorkUtils;
import com.garnonex.facetoface.utils.PriceFormatUtils;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;
import com.garnonex.facetoface.utils.volley.VolleyManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * context and dialog come from BaseActivity; dialog is shown before each request here and handed
 * to BasePostjsonRequest along with it.
 */
public class OrderAffirmActivity extends BaseActivity {
    public static final String TAG = "OrderAffirmActivity";
    private TextView tv_study_class_name, tv_order_price, tv_item_bottom_end_time;
    private TextView tv_order_pay_price, tv_common_title;
    private RadioButton cb_order_choose_ailpay, cb_order_choose_chat, cb_order_choose_jd;
    private ImageView iv_study_class_logo;
    /**
     * Holds the raw price string from the intent until initData overwrites it with the formatted
     * value. getAmount is called before that overwrite, so the plan request sends the raw value.
     */
    String coursePrice;
    private String ordersn;
    private Button bt_order_sign;
    int uid;
    String token;
    /**
     * Set as the what of Alipay result messages; mHandler handles every message the same way and
     * does not read it.
     */
    private static final int SDK_PAY_FLAG = 1;
    private IWXAPI msgApi;
    private RecyclerView rv_order_amount, rv_amount;
    /**
     * Instalment plans returned by getamount. The list stays null until that response arrives, and
     * both the price grid and the bottom plan dialog read it.
     */
    private List<AmountBean> amountBeans;
    private Dialog amountDialog;
    private TextView order_tv_amount;
    @BindView(R.id.all_youhui)
    AutoRelativeLayout allYouhui;
    /**
     * The chained initializer sets both fields to false: isYouhui starts as null, then isDikou's
     * initializer assigns false to isYouhui and takes that value. isYouhui becomes true once a
     * coupon is picked.
     */
    private Boolean isYouhui, isDikou = isYouhui = false;
    /**
     * Chooses which SDK handles the server reply in setPay: 1 is Alipay, 2 is WeChat and any other
     * value is the third channel. It starts at 1 to match the Alipay button checked in initData.
     * Every selector updates it together with the radio buttons, because setPay takes the payment
     * code from the radios but dispatches on flag.
     */
    private int flag = 1;
    /**
     * Plan number of the chosen instalment option, appended as plan to the pay request; it stays
     * empty unless a row in the plan dialog is tapped.
     */
    private String mPlan = "";

    /**
     * Shows how many coupons qualify and is hidden once a coupon is chosen.
     */
    @BindView(R.id.tv_isuse)
    TextView tvIsUse;

    /**
     * Shows the chosen coupon's effect, either a discount label or a minus amount.
     */
    @BindView(R.id.tv_5)
    TextView tv5;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_affirm;
    }

    @Override
    protected void initView() {
        // The title reads order confirmation. The back arrow goes through the leave prompt instead
        // of closing the screen directly, the same as the hardware back key.
        UIHelper.setTitle(this, "订单确认");
        findViewById(R.id.iv_common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitTishiPop();
            }
        });
        //标题颜色改为黑色
        tv_common_title = (TextView) findViewById(R.id.tv_common_title);
        tv_common_title.setTextColor(Color.BLACK);
        tv_study_class_name = (TextView) findViewById(R.id.tv_study_class_name);
        tv_order_price = (TextView) findViewById(R.id.tv_order_price);
        tv_item_bottom_end_time = (TextView) findViewById(R.id.tv_item_bottom_end_time);
        tv_order_pay_price = (TextView) findViewById(R.id.tv_order_pay_price);
        iv_study_class_logo = (ImageView) findViewById(R.id.iv_study_class_logo);
        cb_order_choose_ailpay = (RadioButton) findViewById(R.id.cb_order_choose_ailpay);
        cb_order_choose_chat = (RadioButton) findViewById(R.id.cb_order_choose_chat);
        cb_order_choose_jd = (RadioButton) findViewById(R.id.cb_order_choose_jd);
        bt_order_sign = (Button) findViewById(R.id.bt_order_sign);
        rv_order_amount = (RecyclerView) findViewById(R.id.rv_order_amount);

        order_tv_amount = (TextView) findViewById(R.id.order_tv_amount);

        rv_order_amount.setLayoutManager(new GridLayoutManager(context, 2));
        // tv3 is injected through the BindView annotation declared below, not looked up with
        // findViewById like the other views.
        tv3.setText("使用优惠券");
    }

    @BindView(R.id.tv_3)
    TextView tv3;

    @Override
    protected void initData() {
        // Token and uid come from shared preferences and go into the query string of every request
        // on this screen.
        token = SPUtils.getToken(context);
        uid = SPUtils.getUid(context);
        Intent intent = getIntent();
        // The intent must carry the order bean under "data" and a numeric "coursePrice"; both are
        // dereferenced or parsed without checks.
        OrderAffirmInfoBean data = (OrderAffirmInfoBean) intent.getSerializableExtra("data");
        coursePrice = intent.getStringExtra("coursePrice");
        String courseTitle = intent.getStringExtra("courseTitle");
        String courseLogo = intent.getStringExtra("courseLogo");
        String couseVaildity = intent.getStringExtra("courseValidity");
        ordersn = data.getOrdersn();
        // Keeps the unformatted price as a number for the greater-than-10 checks that gate the
        // third payment channel.
        coursePriced = Double.parseDouble(coursePrice);

        // Plans are requested only above 10, the same limit the third-channel selectors enforce,
        // so they are fetched only when that channel can be chosen.
        if (Double.parseDouble(coursePrice) > 10) {//大于10块钱可以走
            getAmount();
        }

        tv_order_price.setVisibility(View.VISIBLE);
        // From here on, coursePrice holds the formatted string used for display, coupon filtering
        // and discount maths.
        coursePrice = PriceFormatUtils.forMatPrice(coursePrice);
        tv_order_price.setText("¥" + coursePrice);
        tv_order_pay_price.setText("¥" + coursePrice);
        int color = getResources().getColor(R.color.text_f53);
        tv_order_price.setTextColor(color);
        //判断优惠券的逻辑
        List<CouponUseBean> card = data.getCard();
        // Keeps only coupons whose face value is below the course price. With a price of 100.00, a
        // coupon of 20 qualifies and one of 150 does not; a rate such as 0.85 passes for any price
        // above it.
        List<CouponUseBean> cardDatas = new ArrayList<>();

        if (card.size() > 0) {
            for (CouponUseBean bean : card) {
                float face_value = Float.parseFloat(bean.getFace_value());
                if (face_value < Float.parseFloat(coursePrice)) {
                    cardDatas.add(bean);
                }
            }
            if (cardDatas.size() > 0) {
                tvIsUse.setText(cardDatas.size() + "张可用");
                // The coupon row becomes clickable only when at least one coupon qualifies;
                // otherwise it shows zero and ignores taps.
                allYouhui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showYouhuiPop(cardDatas);
                    }
                });
            } else {
                tvIsUse.setText("0张可用");
            }
        } else {
            tvIsUse.setText("0张可用");
        }

        tv_study_class_name.setText(courseTitle);

        // Validity is shown in days; with no value the line is hidden.
        if (TextUtils.isEmpty(couseVaildity)) {
            tv_item_bottom_end_time.setVisibility(View.GONE);
        } else {
            tv_item_bottom_end_time.setText("有效期：" + couseVaildity + "天");
        }

        VolleyManager.newInstance().ImageLoaderRequest(iv_study_class_logo,
                courseLogo, R.mipmap.list_loading, R.mipmap.list_loading);
        // Alipay is the default choice, matching flag's initial value of 1.
        cb_order_choose_ailpay.setChecked(true);
        // Tapping a row and tapping its radio button do the same job. Both clear the other two
        // buttons by hand and set flag, so the radios and flag stay in step.
        findViewById(R.id.rl_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_order_choose_ailpay.setChecked(true);
                cb_order_choose_chat.setChecked(false);
                cb_order_choose_jd.setChecked(false);
                flag = 1;
                rv_order_amount.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.rl_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_order_choose_chat.setChecked(true);
                cb_order_choose_ailpay.setChecked(false);
                cb_order_choose_jd.setChecked(false);
                flag = 2;
                rv_order_amount.setVisibility(View.GONE);
            }
        });

        // The third channel is refused at a price of 10 or below; otherwise it is selected and the
        // plan dialog opens straight away.
        findViewById(R.id.rl_jd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (coursePriced > 10) {
                    cb_order_choose_chat.setChecked(false);
                    cb_order_choose_ailpay.setChecked(false);
                    cb_order_choose_jd.setChecked(true);
                    flag = 3;
                    rv_order_amount.setVisibility(View.GONE);
                    showBottomDialog();
                } else {
                    ToastUtils.showShort("请选择其他支付方式");
                }
            }
        });

        cb_order_choose_ailpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_order_choose_chat.setChecked(false);
                cb_order_choose_jd.setChecked(false);
                flag = 1;
                rv_order_amount.setVisibility(View.GONE);
            }
        });

        cb_order_choose_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_order_choose_ailpay.setChecked(false);
                cb_order_choose_jd.setChecked(false);
                flag = 2;
                rv_order_amount.setVisibility(View.GONE);
            }
        });

        cb_order_choose_jd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 10 or below the click has already checked this button, so it is unchecked
                // again before the toast is shown.
                if (coursePriced > 10) {
                    cb_order_choose_ailpay.setChecked(false);
                    cb_order_choose_chat.setChecked(false);
                    flag = 3;
                    rv_order_amount.setVisibility(View.GONE);

                } else {
                    cb_order_choose_jd.setChecked(false);
                    ToastUtils.showShort("请选择其他支付方式");
                }
            }
        });
        bt_order_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPay();
            }
        });
    }

    private void goPay() {
        // Records the order kind in preferences before any check, so it is written even when the
        // network or login check stops the payment.
        SPUtils.putData(this, "orderkind", "kind", "applyorder");
        // The checks run in order: network, then login, then a non-null price. The pay request is
        // sent only when all of them pass.
        if (NetWorkUtils.isConnected(this)) {
            if (Utils.getIsLogin()) {
                if (coursePrice != null) {
                    setPay();
                }
            } else {
                IntentUtils.startActivity(this, LoginActivity.class);
            }
        } else {
            UIHelper.ToastMessage(this, "网络暂未连接");
        }
    }

    private void showBottomDialog() {//分期付款选择
        // Creates a fresh dialog on each call; amountDialog always points to the latest one, which
        // the plan rows dismiss.
        amountDialog = new Dialog(this, R.style.DialogTheme);
        final View view = View.inflate(this, R.layout.bottom_anim_dialog_layout, null);
        amountDialog.setContentView(view);
        Window window = amountDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        amountDialog.show();
        rv_amount = (RecyclerView) amountDialog.findViewById(R.id.rv_amount);
        rv_amount.setLayoutManager(new LinearLayoutManager(context));
        // Fills the list from amountBeans, so it depends on getAmount's response having already
        // arrived.
        setData();
    }

    private void setData() {
        BaseRecyclerAdapter<AmountBean> adapter = new BaseRecyclerAdapter<AmountBean>(context, amountBeans) {
            @Override
            public void bindData(RecyclerViewHolder holder, final int position, final AmountBean item) {
                TextView amount_tv_price = holder.getTextView(R.id.amount_tv_price);
                TextView amountInfoTv = holder.getTextView(R.id.amount_tv_info);
                RelativeLayout rl_item = (RelativeLayout) holder.getView(R.id.rl_item_click);
                final RadioButton cb_amount_jd = (RadioButton) holder.getView(R.id.cb_amount_jd);
                // For example, a first payment of 35.00 over plan 3 is shown as "35.00元 x 3期".
                amount_tv_price.setText(item.getFirstPay() + "元" + " x " + item.getPlan() + "期");
                amountInfoTv.setText("手续费" + item.getPlanFee() + "元/期 费率" + item.getRate() + "%/期");
                // The radio is disabled, so only a row click changes the choice. Each bind sets
                // the radio to match mPlan, which keeps recycled rows correct.
                cb_amount_jd.setEnabled(false);
                if (mPlan != null) {
                    if (mPlan.equals(item.getPlan())) {//选中的checkbox
                        cb_amount_jd.setChecked(true);
                    } else {
                        cb_amount_jd.setChecked(false);
                    }
                }
                rl_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the plan for setPay and copies this row's label into the summary
                        // text on the main screen before closing the dialog.
                        mPlan = item.getPlan();
                        cb_amount_jd.setChecked(true);
                        order_tv_amount.setText(amount_tv_price.getText().toString());
                        amountDialog.dismiss();
                    }
                });
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.amount_item_layout;
            }
        };
        rv_amount.setAdapter(adapter);
    }


    /**
     * Builds a full-screen popup listing the qualifying coupons. A new popup and adapter are made
     * each time it opens, but isSelect and isSelectPos persist, so the last choice is ticked
     * again.
     */
    private void showYouhuiPop(final List<CouponUseBean> cardData) {//优惠券选择

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.activity_order_affirm);
        View inflate = View.inflate(OrderAffirmActivity.this, R.layout.pop_youhui, null);
        final PopupWindow popupWindow = new PopupWindow(
                inflate,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.popAnim);
        // The window is dimmed to 40 percent while the popup is open; the dismiss listener
        // restores it however the popup closes.
        popupWindow.showAtLocation(linearLayout, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.setWindowAlpha(1f, OrderAffirmActivity.this);

            }
        });
        Utils.setWindowAlpha(0.4f, OrderAffirmActivity.this);
        Button tvCancel = (Button) inflate.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Utils.setWindowAlpha(1f, OrderAffirmActivity.this);
            }
        });
        final RecyclerView rv = inflate.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));

        final BaseRecyclerAdapter<CouponUseBean> adapter = new BaseRecyclerAdapter<CouponUseBean>(this, cardData) {
            @Override
            public void bindData(RecyclerViewHolder holder, int i, CouponUseBean couponUseBean) {
                RadioButton cb = (RadioButton) holder.getView(R.id.cb);
                // Each bind first unchecks the radio, since holders are reused, then ticks only
                // the remembered position once a coupon has been chosen.
                cb.setChecked(false);
                if (isSelect != null) {
                    if (i == isSelectPos) {
                        cb.setChecked(true);
                    }
                }
                TextView tvTitle = holder.getTextView(R.id.tv_title);
                tvTitle.setText(couponUseBean.getTitle());
                TextView tvEndtime = holder.getTextView(R.id.tv_endtime);
                tvEndtime.setText("有效期至" + couponUseBean.getEnd_time());
            }

            @Override
            public int getItemLayoutId(int i) {
                return R.layout.pop_youhui_item;
            }
        };
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                tvIsUse.setVisibility(View.GONE);
                RadioButton cb = (RadioButton) v.findViewById(R.id.cb);
                cb.setChecked(true);
                isSelect = cb;
                isSelectPos = position;
                isYouhui = true;
                // Type "5" is a rate: the digits after the point become the label and the price is
                // multiplied. For example, "0.85" on 100.00 shows 85折 and gives 85.0. Other types
                // subtract, so a face value of 20 on 100.00 gives 80.0.
                if (cardData.get(position).getType().equals("5")) {
                    String face_value = cardData.get(position).getFace_value();
                    String s = face_value.substring(face_value.indexOf(".") + 1, face_value.length());
                    float faceValue = Float.parseFloat(cardData.get(position).getFace_value());
                    tv5.setText(s + "折");
                    price = Double.parseDouble(coursePrice) * faceValue;
                } else {
                    tv5.setText("-¥" + cardData.get(position).getFace_value());
                    price = Double.parseDouble(coursePrice) - Double.parseDouble(cardData.get(position).getFace_value());
                }
                tv5.setVisibility(View.VISIBLE);
                // These fields feed setPay, and a non-null cardType is what makes it add the
                // coupon parameters. Only the card number and type are sent, not the computed
                // price.
                zhekou_number = cardData.get(position).getCard_number();
                type = "" + cardData.get(position).getType();
                cardType = "" + cardData.get(position).getType();
                // The discounted price is only displayed here; price is not read anywhere else.
                tv_order_pay_price.setText("¥" + PriceFormatUtils.forMatPrice(price));
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Leave prompt: it reuses the tip layout but hides the plain tip section and shows the two
     * pay-choice buttons, with text warning that the order closes after 24 hours.
     */
    private void exitTishiPop() {//支付提示
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.activity_order_affirm);
        View inflate = View.inflate(OrderAffirmActivity.this, R.layout.pop_order_tishi, null);
        final PopupWindow popupWindow = new PopupWindow(
                inflate,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(linearLayout, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.setWindowAlpha(1f, OrderAffirmActivity.this);

            }
        });
        Utils.setWindowAlpha(0.4f, OrderAffirmActivity.this);
        TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) inflate.findViewById(R.id.tv_content);
        tvTitle.setText("支付尚未成功,确定离开?");
        tvContent.setText("订单24小时后将自动关闭,请尽快支付。");
        inflate.findViewById(R.id.all_tishi).setVisibility(View.GONE);
        View view = inflate.findViewById(R.id.all_pay);
        view.setVisibility(View.VISIBLE);
        TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel_pay);
        tvCancel.setText("确定离开");
        // Leaving dismisses the popup and finishes the activity; paying now dismisses it and
        // reruns goPay with the current choices.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                finish();
            }
        });
        TextView tvAffirm = (TextView) inflate.findViewById(R.id.tv_go_pay);
        tvAffirm.setText("现在支付");
        tvAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                goPay();
            }
        });
    }

    /**
     * Remembered coupon radio and its list position; isSelect is only tested for null, as a sign
     * that some coupon was chosen before.
     */
    RadioButton isSelect;
    int isSelectPos;
    String cardType;
    double price;
    /**
     * Card number and type of the chosen coupon. The number starts empty and type stays null until
     * a coupon is picked.
     */
    String zhekou_number = "", type;
    /**
     * Numeric copy of the original price, used only for the greater-than-10 checks.
     */
    private Double coursePriced;

    private void setPay() {
        // The checked radio decides the payment code sent to the server: 3 for Alipay, 4 for
        // WeChat, 10 for the third channel. It stays 0 if none is checked.
        int payment = 0;
        if (cb_order_choose_ailpay.isChecked()) {
            payment = 3;
        } else if (cb_order_choose_chat.isChecked()) {
            payment = 4;
        } else if (cb_order_choose_jd.isChecked()) {
            payment = 10;
        }
        dialog.show();
        String orderInfo;
        // Without a coupon, only the order, payment code, user, token and plan are sent; with one,
        // the card type, type and card number are added as well.
        if (cardType == null) {
            orderInfo = "http://api.example/index.php/index/order/chooesPay?ordersn=" + ordersn + "&payment=" + payment + "&uid=" + uid + "&token=" + token + "&plan=" + mPlan;
        } else {
            orderInfo = "http://api.example/index.php/index/order/chooesPay?ordersn=" + ordersn + "&payment=" + payment + "&uid=" + uid + "&token=" + token +
                    "&card_type=" + cardType + "&type=" + type + "&card_number=" + zhekou_number + "&plan=" + mPlan;
        }
        new BasePostjsonRequest(context, TAG, orderInfo, dialog) {
            @Override
            protected void onSuccess(final JSONObject jsonObj, Gson gson, int statusCode) {
                // If the reply has no "info" string, the exception is printed and null is passed
                // on to the SDK handler.
                String info = null;
                try {
                    info = jsonObj.getString("info");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Dispatch uses flag, not the payment code, so the two must agree for the reply to
                // reach the right SDK.
                if (flag == 1) {
                    setAlipay(info);
                } else if (flag == 2) {
                    setWeChatPay(info);
                } else {
                    setJdPay(jsonObj);
                }
            }

            // A failure status closes the dialog and asks the user to try another payment method.
            @Override
            protected void returnStatusZero() {
                super.returnStatusZero();
                dialog.dismiss();
                UIHelper.ToastMessage(context, "支付出现问题，请尝试其他方式支付！");
            }
        }.postjsonRequest();
    }

    private void setJdPay(Object o) {
    }

    private void getAmount() {
        dialog.show();
        // Sends the order number with the raw intent price, because initData calls this before
        // formatting coursePrice.
        String orderInfo = "http://api.example/index.php/index/jdorder/getamount?o_id=" + ordersn + "&total_fee=" + coursePrice + "&uid=" + uid + "&token=" + token;
        new BasePostjsonRequest(context, TAG, orderInfo, dialog) {
            @Override
            protected void onSuccess(final JSONObject jsonObj, Gson gson, int statusCode) {
                // Parses the reply's info list into AmountBean objects, stores them for the plan
                // dialog and fills the price grid.
                BaseInfosBean<AmountBean> baseInfosBean = BaseInfosBean.fromJson(jsonObj.toString(), AmountBean.class);
                amountBeans = baseInfosBean.getInfo();
                Log.v("aaa", "info:" + amountBeans.toString());
                setAmountAdaple(amountBeans);
            }

            @Override
            protected void returnStatusZero() {
                super.returnStatusZero();
                dialog.dismiss();
            }
        }.postjsonRequest();
    }

    /**
     * The grid shows each plan's total only; its rows have no click handling here.
     */
    private void setAmountAdaple(List<AmountBean> amountBeans) {
        BaseRecyclerAdapter<AmountBean> adapter = new BaseRecyclerAdapter<AmountBean>(context, amountBeans) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, AmountBean amountBean) {
                TextView amount_tv_price = holder.getTextView(R.id.amount_tv_price);
                amount_tv_price.setText(amountBean.getTotal());
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.amount_item_layout;
            }
        };
        rv_order_amount.setAdapter(adapter);
    }

    // 向微信后台发出请求
    private void setWeChatPay(String info) {
        // Creates and registers the WeChat API on each payment. If the WeChat app is missing, the
        // dialog closes and nothing is sent.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        if (!msgApi.isWXAppInstalled()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            UIHelper.ToastMessage(this, "您还没有安装微信...");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(info);
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = "YOUR_WECHAT_PARTNER_ID";
            request.prepayId = jsonObject.getString("prepayid");
            request.nonceStr = jsonObject.getString("nonceStr");
            // timeStamp arrives as a number and is turned into the string PayReq expects; the
            // package value is the fixed one WeChat app payment uses.
            request.timeStamp = String.valueOf(jsonObject.getInt("timeStamp"));
            request.packageValue = "Sign=WXPay";
            request.sign = jsonObject.getString("sign");
            msgApi.sendReq(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The screen closes once the request is handed to WeChat, even if parsing failed; it does
        // not wait for the payment result.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        finish();
    }

    /**
     * Created while the activity is constructed on the main thread, so Alipay results posted from
     * the worker thread are handled where UI updates and navigation are allowed.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Wraps the result map from payV2 and reads its status string.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);

            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // On the success status, the payment status is flagged as changed in preferences, a
            // success toast is shown and the result screen opens before this one finishes. Every
            // other status only shows a toast and leaves the screen open for another try.
            if (TextUtils.equals(resultStatus, "9000")) {
                SPUtils.setStatusChange(context, true);
                UIHelper.ToastMessage(OrderAffirmActivity.this, "支付成功");
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//防止点击重复
                intent.setClass(OrderAffirmActivity.this, PayHintActivity.class);
                startActivity(intent);
                finish();
            } else {
                if (TextUtils.equals(resultStatus, "8000")) {
                    UIHelper.ToastMessage(context, "支付结果确认中...");
                } else {
                    if (TextUtils.equals(resultStatus, "6001")) {
                        UIHelper.ToastMessage(context, "支付取消");
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        UIHelper.ToastMessage(context, "网络异常");
                    } else if (TextUtils.equals(resultStatus, "5000")) {
                        UIHelper.ToastMessage(context, "重复请求");
                    } else {
                        UIHelper.ToastMessage(context, "支付失败！");
                    }
                }
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // for a plain Handler like this one.
            return false;
        }
    });

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread; the true argument asks
     * the SDK to show its loading UI.
     */
    public void setAlipay(final String orderinfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderAffirmActivity.this);
                Map<String, String> result = alipay.payV2(orderinfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map is posted back to mHandler rather than handled here, because this
                // thread must not touch views.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
        // The progress dialog closes as soon as the thread starts; the result arrives later
        // through mHandler.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and always shows the leave prompt; other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitTishiPop();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
