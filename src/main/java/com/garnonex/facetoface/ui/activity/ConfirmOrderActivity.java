/*
 * Shows the confirm-order screen for one course set. initData reads the "setid" extra and calls
 * Confirmset, whose response fills confirmsetBean, coursePrice and contract and draws the title,
 * picture and prices. Tapping either card row opens showYouhuiPop, whose item clicks store the
 * chosen card ids in card and card2 and recompute the shown total through setprice, which keeps
 * its result in the shared price field. The buy button sends setid, both card ids and the entered
 * name and phone to commitCourseorder, which opens PaymentOrderActivity with the result and closes
 * this screen.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.BaseInfoBean;
import com.garnonex.facetoface.bean.ConfirmsetBean;
import com.garnonex.facetoface.bean.CouponUseBean;
import com.garnonex.facetoface.bean.CourseorderBean;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.OnclickUtils;
import com.garnonex.facetoface.utils.PriceFormatUtils;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

public class ConfirmOrderActivity extends BaseActivity {
    //返回
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    //toolbar标题
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    // 课程图片
    @BindView(R.id.iv_confirm_picture)
    ImageView iv_confirm_picture;
    //课程标题
    @BindView(R.id.tv_confirm_title)
    TextView tv_confirm_title;
    //实际支付
    @BindView(R.id.tv_confirm_actual_price)
    TextView tv_confirm_actual_price;
    //底部价格
    @BindView(R.id.tv_buttom_price)
    TextView tv_buttom_price;
    //购买
    @BindView(R.id.tv_courseorder)
    TextView tv_courseorder;
    //学生名字
    @BindView(R.id.ed_student_name)
    EditText ed_student_name;
    //学生电话
    @BindView(R.id.ed_phone)
    EditText ed_phone;

    //优惠券
    @BindView(R.id.all_card)
    RelativeLayout all_card;
    //代金券
    @BindView(R.id.all_cash_card)
    RelativeLayout all_cash_card;
    //优惠券优惠
    @BindView(R.id.tv_5)
    TextView tv5;
    //代金券抵扣
    @BindView(R.id.tv_cash_5)
    TextView tv_cash_5;
    //打开协议页面
    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;
    //协议勾选
    @BindView(R.id.tv_true_xieyi)
    TextView iv_true_xieyi;
    //提示是否同意协议
    @BindView(R.id.tv_tosmss)
    TextView tv_tosmss;

    //是否展示协议
    @BindView(R.id.ll_is_show)
    LinearLayout ll_is_show;

    /**
     * Radio button last picked in the coupon list (isSelect) and in the cash voucher list
     * (isSelect2); null means nothing is picked in that list, and only a non-null button lets
     * bindData use the matching position.
     */
    private RadioButton isSelect, isSelect2;
    /**
     * Adapter positions of those picks; they start at 0 and are set to -1 when a pick of the other
     * kind clears them, so they count only while the paired button field is non-null.
     */
    private int isSelectPos, isSelectPos2;
    //协议是否勾选  默认false 不勾选
    private Boolean ischeck = false;
    /**
     * Stays null until Confirmset succeeds, and every click handler that needs it returns early
     * while it is null.
     */
    private ConfirmsetBean confirmsetBean;
    /**
     * Course price text from the server, the base that setprice parses as a double for every
     * calculation.
     */
    private String coursePrice;
    /**
     * Coupon type and face value from the last coupon pick, and face value of the last voucher
     * pick; they are kept so a later pick of the other kind can be combined with them when the set
     * allows both.
     */
    private String type = null, face_value = null,cash_value=null;
    /**
     * Last total computed by setprice; it is returned unchanged when setprice gets neither a
     * coupon type nor a voucher value.
     */
    double price;
    /**
     * Card ids sent as cardid and cardid2; an empty string means none is chosen and is sent as an
     * empty query value.
     */
    private String card="";
    private String card2="";
    /**
     * Agreement id from Confirmset; the value "0" hides the agreement row and counts as already
     * accepted.
     */
    private String contract;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initView() {
        tv_common_title.setText("确认订单");
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //打开服务法律协议
        tv_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appends the contract id received in Confirmset to the agreement URL.
                Utils.setIntent(context, "http://api.example/index.php/app/course/Getcontract?contract=" + ConfirmOrderActivity.this.contract, "");
            }
        });
        //勾选协议
        iv_true_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles acceptance and swaps the checkbox drawable; ticking it also hides the
                // warning that the buy button shows when tapped without acceptance.
                if (ischeck) {
                    ischeck = false;
                    iv_true_xieyi.setBackground(ConfirmOrderActivity.this.getResources().getDrawable(R.mipmap.icon_checkthedefault));
                } else {
                    ischeck = true;
                    iv_true_xieyi.setBackground(ConfirmOrderActivity.this.getResources().getDrawable(R.mipmap.icon_checkthe1));
                    tv_tosmss.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The set id comes from the launching intent; a missing extra reaches encodeParam as null.
        String setid = getIntent().getStringExtra("setid");
        Confirmset(setid);
        tv_courseorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order is only attempted when OnclickUtils.isFastClick() returns true; taps
                // it rejects do nothing.
                if (OnclickUtils.isFastClick()) {
                    String student_name=ed_student_name.getText().toString();
                    String phone=ed_phone.getText().toString();
                    // Until Confirmset has succeeded there is no set id to submit, so the tap is
                    // ignored.
                    if (confirmsetBean == null) return;
                    // ischeck is true after the user ticks the agreement or when the server sent
                    // contract "0"; otherwise the warning text appears and nothing is sent.
                    if (ischeck) {
                        commitCourseorder(confirmsetBean.getSetid(),student_name,phone,card,card2);
                    } else {
                        tv_tosmss.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


        all_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.v("url", "优惠券");
                if (confirmsetBean == null) return;
                // An empty coupon list gives a toast instead of an empty popup; cardtype 1 makes
                // showYouhuiPop use the coupon selection fields.
                if (confirmsetBean.getCard_list().size() < 1) {
                    ToastUtils.showLong("无可用优惠券");
                    return;
                }
                showYouhuiPop(1, confirmsetBean.getCard_list());
            }
        });
        all_cash_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.v("url", "代金券");
                if (confirmsetBean == null) return;

                // Same check for cash vouchers, which use cardtype 2 and the isSelect2 fields.
                if (confirmsetBean.getCard_list2().size() < 1) {
                    ToastUtils.showLong("无可用代金券");
                    return;
                }
                showYouhuiPop(2, confirmsetBean.getCard_list2());
            }
        });


    }

    /**
     * 确认订单请求
     *
     * @param setid
     */
    private void Confirmset(String setid) {
        // uid and token come from SPUtils and are appended as they are, while setid goes through
        // encodeParam.
        String url = "http://api.example/index.php/app/courseorder/Confirmset?uid=" + SPUtils.getUid(context) + "&token=" + SPUtils.getToken(context) + "&setid=" + encodeParam(setid);
        dialog.show();
        new BasePostjsonRequest(context, TAG, url, dialog) {
            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int status_Code) {
                BaseInfoBean<ConfirmsetBean> infoBean = BaseInfoBean.fromJson(jsonObject.toString(), ConfirmsetBean.class);
                // The bean stored here is what every later click handler reads, and coursePrice
                // becomes the base for all discount math in setprice.
                confirmsetBean = infoBean.getInfo();
                coursePrice = confirmsetBean.getActual_price();
                Glide.with(ConfirmOrderActivity.this.context).load(confirmsetBean.getPicture()).into(iv_confirm_picture);
                tv_confirm_title.setText(confirmsetBean.getSet_title());
                tv_confirm_actual_price.setText("¥" + confirmsetBean.getActual_price());
                tv_buttom_price.setText("¥" + confirmsetBean.getActual_price());
                contract = confirmsetBean.getContract();
                // A contract of "0" hides the agreement row and presets ischeck, so the buy button
                // submits without a tick.
                if (contract.equals("0")) {
                    ll_is_show.setVisibility(View.GONE);
                    ischeck = true;
                }
            }

            @Override
            protected void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
            }

            @Override
            protected void returnStatusZeroS(String msg) {
                // When the request reports this case through returnStatusZeroS, the server message
                // is toasted and the screen closes.
                super.returnStatusZeroS(msg);
                ToastUtils.showShort(msg);
                ConfirmOrderActivity.this.finish();
            }
        }.postjsonRequest();

    }

    /**
     * 点击优惠券/代金券的弹出面板
     */
    private void showYouhuiPop(int cardtype, List<CouponUseBean> cardData) {
        // The popup anchors to the activity's root layout and is built anew on each tap, so only
        // the selection fields outlive it.
        LinearLayout activityRootView = findViewById(R.id.activity_order_affirm);
        View contentView = View.inflate(ConfirmOrderActivity.this, R.layout.pop_youhui, null);
        final PopupWindow popWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //点击外部不关闭
        popWindow.setOutsideTouchable(false);
        // Outside touches do not close it, so the cancel button or an item pick is how it is
        // normally closed.
        popWindow.setFocusable(true);
        // 实例化一个ColorDrawable颜色
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        popWindow.setBackgroundDrawable(dw);
        //当软键盘覆盖在popupwindow层级之上的处理
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // These sizes replace the WRAP_CONTENT height given to the constructor, so the popup fills
        // the window.
        popWindow.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        popWindow.setHeight((FrameLayout.LayoutParams.MATCH_PARENT));
        popWindow.setAnimationStyle(R.style.popAnim);
        popWindow.showAtLocation(activityRootView, Gravity.BOTTOM, 0, 0);
        //添加pop窗口关闭事件
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                Utils.setWindowAlpha(1f,ConfirmOrderActivity.this);
            }
        });
        // The window is dimmed to 40% while the popup shows; the dismiss listener above restores
        // full opacity however it closes.
        Utils.setWindowAlpha(0.4f,ConfirmOrderActivity.this);
        Button tv_cancel = contentView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                Utils.setWindowAlpha(1f,ConfirmOrderActivity.this);
            }
        });

        RecyclerView recyclerView = contentView.findViewById(R.id.rv);
        LinearLayoutManager manager = new LinearLayoutManager(ConfirmOrderActivity.this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        BaseRecyclerAdapter<CouponUseBean> adapter = new BaseRecyclerAdapter<CouponUseBean>(this, cardData) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, CouponUseBean item) {
                RadioButton button = ((RadioButton) holder.getView(R.id.cb));
                // Rows are recycled, so each bind first clears the button and checks it again only
                // when this position is the stored pick for the list's cardtype.
                button.setChecked(false);
                if (cardtype==1) {
                    if (isSelect != null && position == isSelectPos) {
                        button.setChecked(true);
                    }
                }else {
                    if (isSelect2 != null && position == isSelectPos2) {
                        button.setChecked(true);
                    }
                }
                holder.getTextView(R.id.tv_title).setText(item.getTitle());
                holder.getTextView(R.id.tv_endtime).setText("有效期至"+item.getEnd_time());
            }

            @Override
            public int getItemLayoutId(int i) {
                return R.layout.pop_youhui_item;
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, final int pos) {
                RadioButton cb = itemView.findViewById(R.id.cb);
                // The tapped button is checked at once and remembered with its position, so the
                // next popup for this kind shows the same pick.
                cb.setChecked(true);
                if (cardtype==1){
                    isSelect = cb;
                    isSelectPos = pos;
                }else {
                    isSelect2 = cb;
                    isSelectPos2 = pos;
                }

                // For settype "6" a pick of one kind clears the other kind's card id, label and
                // selection, so only one of them is ever sent.
                if (confirmsetBean.getSettype().equals("6")) {
                    //优惠券与代金券只能选其一
                    if (cardtype==1){
                        type = cardData.get(pos).getType();
                        face_value = cardData.get(pos).getFace_value();
                        // Passing null as the voucher value makes setprice apply only this coupon
                        // to coursePrice.
                        String price = setprice(cardData.get(pos).getType(), cardData.get(pos).getFace_value(),null);
                        tv5.setVisibility(View.VISIBLE);
                        String s = PriceFormatUtils.forMatPrice(price);
                        tv_buttom_price.setText("¥" + s);
                        card=cardData.get(pos).getCardid();
                        card2="";
                        tv_cash_5.setVisibility(View.GONE);
                        // Clearing isSelect2 and setting the position to -1 leaves the voucher
                        // list unchecked the next time it is shown.
                        isSelect2 = null;
                        isSelectPos2 = -1;
                    }else {
                        type = null;
                        face_value=null;
                        cash_value = cardData.get(pos).getFace_value();
                        // With type and face_value now null, setprice starts from the full
                        // coursePrice and subtracts only this voucher.
                        String price = setprice(null,null,cardData.get(pos).getFace_value());
                        tv_cash_5.setText("-¥" + cardData.get(pos).getFace_value());
                        String s = PriceFormatUtils.forMatPrice(price);
                        tv_buttom_price.setText("¥" + s);
                        card2=cardData.get(pos).getCardid();
                        tv_cash_5.setVisibility(View.VISIBLE);
                        card="";
                        tv5.setVisibility(View.GONE);
                        isSelect = null;
                        isSelectPos = -1;
                    }
                } else {
                    //选择优惠券
                    if (cardtype==1){
                        type = cardData.get(pos).getType();
                        face_value = cardData.get(pos).getFace_value();
                        // Here the coupon is combined with any voucher already picked through
                        // cash_value, e.g. coursePrice 200, a coupon of 50 off and a voucher of 20
                        // give 130.
                        String price = setprice(cardData.get(pos).getType(), cardData.get(pos).getFace_value(),cash_value);
                        tv5.setVisibility(View.VISIBLE);
                        String s = PriceFormatUtils.forMatPrice(price);
                        tv_buttom_price.setText("¥" + s);
                        card=cardData.get(pos).getCardid();
                    }else {//选择代金券
                        cash_value = cardData.get(pos).getFace_value();
                        // A voucher pick reapplies the last coupon from type and face_value before
                        // subtracting its own value.
                        String price = setprice(type,face_value,cardData.get(pos).getFace_value());
                        tv_cash_5.setText("-¥" + cardData.get(pos).getFace_value());
                        String s = PriceFormatUtils.forMatPrice(price);
                        tv_buttom_price.setText("¥" + s);
                        card2=cardData.get(pos).getCardid();
                        tv_cash_5.setVisibility(View.VISIBLE);
                    }

                }
                // The popup closes after every pick, which runs the dismiss listener and restores
                // the window alpha.
                popWindow.dismiss();
            }
        });
    }





    /**
     * 根据已选定优惠调整价格
     *
     * @param type
     * @param face_value
     * @param s
     */
    private String setprice(String type, String face_value, String s) {
        // Applies the coupon first, then the voucher s, raising the result to 0.01 after each
        // step, and keeps it in the price field before returning it as text.
        if (type != null) {
            // Type "5" treats face_value as a multiplier: "0.85" shows "85折" and turns 200 into
            // about 170, with float rounding digits, which callers pass to
            // PriceFormatUtils.forMatPrice; a value without a dot gives indexOf -1, so the label
            // shows the whole string.
            if (type.equals("5")) {
                //打折
                String faceValues = face_value.substring(face_value.indexOf(".") + 1, face_value.length());
                float zhekou = Float.parseFloat(face_value);
                tv5.setText(faceValues + "折");
                price = Double.parseDouble(coursePrice) * zhekou;
            } else {
                // Any other type is a fixed amount: coursePrice 40 minus a face value of 50 gives
                // -10, which the check below raises to 0.01.
                tv5.setText("-¥" + face_value);
                price = Double.parseDouble(coursePrice) - Double.parseDouble(face_value);
            }
            if (price < 0.01) {
                price = 0.01;
            }
        }else if (s != null) {
            price = Double.parseDouble(coursePrice);
        }
            // The voucher is subtracted from whatever the coupon step left, e.g. 170 minus 30
            // gives 140, again never below 0.01.
            if (s != null) {
                price = price - Double.parseDouble(s);
                if (price < 0.01) {
                    price = 0.01;
                }
                return price + "";
            } else {
                return price + "";
            }
    }

    /**
     * 用户确定信息 提交订单
     *
     * @param setId
     */
    private void commitCourseorder(String setId,String student_name,String phone,String cardid,String cardid2) {
        // The set id, card ids, name and phone go through encodeParam, so empty card ids become
        // empty cardid or cardid2 values; app_type is always 4.
        String url = "http://api.example/index.php/app/Courseorder/add213?" + "uid=" + SPUtils.getUid(context)
                + "&token=" + SPUtils.getToken(context) + "&setid=" + encodeParam(setId)+
        "&cardid="+encodeParam(cardid)+"&cardid2="+encodeParam(cardid2)+"&app_type="+4+"&student_name="+encodeParam(student_name)+"&phone="+encodeParam(phone);
        dialog.show();
        new BasePostjsonRequest(context, TAG, url, dialog) {
            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int status_Code) {
                BaseInfoBean<CourseorderBean> infoBean = BaseInfoBean.fromJson(jsonObject.toString(), CourseorderBean.class);
                CourseorderBean paydata=infoBean.getInfo();
                Intent intent=new Intent();
                // The parsed order bean is handed to PaymentOrderActivity under "paydata", and
                // this screen is finished so that back does not return to it.
                intent.putExtra("paydata",paydata);
                intent.setClass(context, PaymentOrderActivity.class);
                startActivity(intent);
                ConfirmOrderActivity.this.finish();
            }

            @Override
            protected void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
            }
        }.postjsonRequest();
    }

    /**
     * Null becomes the text "null" through String.valueOf; other values are UTF-8 form-encoded, so
     * a space becomes "+".
     */
    private static String encodeParam(String value) {
        if (value == null) {
            return String.valueOf(value);
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
