/*
 * Lets the user pay for an order with one of three methods and hands off to the chosen provider's
 * SDK. The order number and price come from a serialized CourseorderBean in the intent or, without
 * one, from plain "number" and "price" extras. Tapping pay stores the order for PayHintActivity,
 * checks network and login, then asks the server for payment data. flag, kept by the row and
 * button listeners, sends that data to Alipay, which runs on a worker thread and reports back
 * through mHandler, or to WeChat. Only an Alipay status of 9000 opens PayHintActivity from here.
 */
package com.garnonex.facetoface.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.alipay.PayResult;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.CourseorderBean;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.NetWorkUtils;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentOrderActivity extends BaseActivity {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;

    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @BindView(R.id.tv_buttom_pay)
    TextView tv_buttom_pay;

    @BindView(R.id.tv_number)
    TextView tv_number;

    @BindView(R.id.tv_actual_price)
    TextView tv_actual_price;

    /**
     * Kept mutually exclusive by hand: every row and button listener clears the other two.
     */
    private RadioButton cb_order_choose_ailpay, cb_order_choose_chat, cb_order_choose_jd;

    private Dialog amountDialog;
    private RecyclerView rv_amount;
    private IWXAPI msgApi;

    /**
     * Order number shown on screen, stored for PayHintActivity and sent with the pay request.
     */
    private String number;

    private Double coursePriced;
    /**
     * Chosen method: 1 Alipay, 2 WeChat, 3 the third row. It starts at 1 to match the Alipay
     * button checked in initView. It decides which SDK receives the server's answer, while the
     * payment code in the URL is read from the buttons.
     */
    private int flag = 1;

    @Override
    protected void initView() {
        cb_order_choose_ailpay = findViewById(R.id.cb_order_choose_ailpay);
        cb_order_choose_chat = findViewById(R.id.cb_order_choose_chat);
        cb_order_choose_jd = findViewById(R.id.cb_order_choose_jd);
        tv_common_title.setText("支付订单");

        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cb_order_choose_ailpay.setChecked(true);

        // Tapping a whole row selects its method. The rows and the buttons below repeat the same
        // exclusive selection, so both sets must be kept in step when a method is changed or
        // added.
        findViewById(R.id.rl_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cb_order_choose_ailpay.setChecked(true);
                cb_order_choose_chat.setChecked(false);
                cb_order_choose_jd.setChecked(false);

                flag = 1;
            }
        });
        findViewById(R.id.rl_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cb_order_choose_chat.setChecked(true);
                cb_order_choose_ailpay.setChecked(false);
                cb_order_choose_jd.setChecked(false);

                flag = 2;
            }
        });

        findViewById(R.id.rl_jd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cb_order_choose_chat.setChecked(false);
                cb_order_choose_ailpay.setChecked(false);
                cb_order_choose_jd.setChecked(true);

                flag = 3;
            }
        });
        // Clicking a radio button checks it by itself, so this listener only clears the other two.
        cb_order_choose_ailpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cb_order_choose_chat.setChecked(false);
                cb_order_choose_jd.setChecked(false);

                flag = 1;
            }
        });

        cb_order_choose_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cb_order_choose_ailpay.setChecked(false);
                cb_order_choose_jd.setChecked(false);

                flag = 2;
            }
        });

        // Unlike the other two button listeners, this one also checks its own button explicitly.
        cb_order_choose_jd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cb_order_choose_chat.setChecked(false);
                cb_order_choose_ailpay.setChecked(false);
                cb_order_choose_jd.setChecked(true);

                flag = 3;
            }
        });

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A CourseorderBean takes precedence. Without it the plain extras are used, and a missing
        // "price" extra shows as ¥null.
        CourseorderBean courseorderBean = (CourseorderBean) intent.getSerializableExtra("paydata");
        String numberck = intent.getStringExtra("number");
        if (courseorderBean == null) {
            number = intent.getStringExtra("number");
            tv_actual_price.setText("¥" + intent.getStringExtra("price"));
        } else {
            number = courseorderBean.getNumber();
            tv_actual_price.setText("¥" + courseorderBean.getActual_price());
        }
        tv_number.setText(number);

        tv_buttom_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPay();
            }
        });
    }


    private void goPay() {
        // Stored before the network and login checks, so PayHintActivity shows the purchase layout
        // and asks for this order's payment result afterwards.
        SPUtils.putData(this, "orderkind", "kind", "applyorder");
        SPUtils.putData(this, "ordersign", "ordersn", number);
        // When offline or logged out, the preference values written above still remain stored.
        if (NetWorkUtils.isConnected(this)) {
            if (Utils.getIsLogin()) {
                setPay();
            } else {
                // After logging in the user returns here and must tap pay again; nothing retries
                // the payment.
                IntentUtils.startActivity(this, LoginActivity.class);
            }

        } else {
            UIHelper.ToastMessage(this, "网络暂未连接");
        }

    }

    private void setPay() {
        // The third method sends 0, and so does a state where no button is checked.
        int payment = 0;
        // payment code sent to the server: 2 = Alipay, 1 = WeChat, 0 = other
        if (cb_order_choose_ailpay.isChecked())
            payment = 2;
        else if (cb_order_choose_chat.isChecked())
            payment = 1;
        dialog.show();
        String url = "https://api.payments.example/index.php/app/pay/Selpay?uid=" + SPUtils.getUid(context) + "&token=" + SPUtils.getToken(context) + "&number=" + number + "&payment=" + payment + "&plan=&app_type=4";
        BasePostjsonRequest basePostjsonRequest = new BasePostjsonRequest(context, TAG, url, dialog) {
            @Override
            protected void onSuccess(JSONObject response, Gson gson, int ToastOrientation) {
                // If info is absent, data stays null and is still passed on to the SDK branch.
                String data = null;
                try {
                    data = response.getString("info");
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // Routing follows flag, not the payment code sent in the URL; when flag is 3,
                // neither branch runs.
                if (flag == 1) {//alipay
                    setAlipay(data);
                } else if (flag == 2)//wechat
                    setWeChatPay(data);

            }

            @Override
            protected void returnStatusZero() {
                super.returnStatusZero();
                PaymentOrderActivity.this.dialog.dismiss();
                UIHelper.ToastMessage(PaymentOrderActivity.this.context, "支付出现问题，请尝试其他方式支付！");
            }
        };
        basePostjsonRequest.postjsonRequest();


    }

    private void setWeChatPay(String data) {
        // The app id is registered with this API object before the install check and before any
        // request is sent through it.
        msgApi = WXAPIFactory.createWXAPI(PaymentOrderActivity.this, null);
        msgApi.registerApp("WX_APP_ID_PLACEHOLDER");
        // Without WeChat installed, the dialog closes and the user stays here to pick another
        // method.
        if (!msgApi.isWXAppInstalled()) {
            if (dialog.isShowing()) dialog.dismiss();
            UIHelper.ToastMessage(this, "您还没有安装微信...");
        } else {

            try {
                // info must be a JSON object with prepayid, nonceStr, sign and an integer
                // timeStamp. A missing or mistyped field skips sendReq, yet the screen still
                // closes below.
                JSONObject data1 = new JSONObject(data);
                PayReq api = new PayReq();
                api.appId = "WX_APP_ID_PLACEHOLDER";
                api.partnerId = "WX_PARTNER_ID_PLACEHOLDER";
                api.prepayId = data1.getString("prepayid");
                api.nonceStr = data1.getString("nonceStr");
                api.timeStamp = String.valueOf(data1.getInt("timeStamp"));
                api.packageValue = "Sign=WXPay";
                api.sign = data1.getString("sign");
                msgApi.sendReq(api);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (dialog.isShowing()) dialog.dismiss();

            // The screen closes as soon as the request is handed to WeChat; the payment outcome is
            // not awaited here.
            finish();
        }

    }

    /**
     * mHandler never checks this value, since it is the only message type this screen posts.
     */
    private static final int SDK_PAY_FLAG = 1;

    public void setAlipay(final String orderinfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PaymentOrderActivity.this);
                Map<String, String> result = alipay.payV2(orderinfo, true);

                // The result map is posted to mHandler so that it is read on the main thread,
                // where toasts and starting activities are allowed.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // the Alipay SDK call blocks, so it runs off the main thread
        Thread payThread = new Thread(payRunnable);
        payThread.start();
        // The dialog closes right after the thread starts, before Alipay has answered.
        if (dialog.isShowing()) dialog.dismiss();
    }

    /**
     * Created along with the activity on the main thread, so handleMessage runs there.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {

            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();

            Log.v("url", "resultStatus::" + resultStatus);
            // Only 9000 counts as success: it marks the status change through SPUtils, opens
            // PayHintActivity and closes this screen. 8000, 6001, 6002 and 5000 each get their own
            // toast and keep the user here, and any other status is reported as a failure.
            if (TextUtils.equals(resultStatus, "9000")) {

                SPUtils.setStatusChange(context, true);
                UIHelper.ToastMessage(PaymentOrderActivity.this, "支付成功");

                Intent intent = new Intent();
                // CLEAR_TOP finishes the activities above an existing PayHintActivity in the task,
                // if one is there.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(PaymentOrderActivity.this, PayHintActivity.class);
                startActivity(intent);
                PaymentOrderActivity.this.finish();
            } else if (TextUtils.equals(resultStatus, "8000")) {
                UIHelper.ToastMessage(context, "支付结果确认中...");

            } else if (TextUtils.equals(resultStatus, "6001")) {
                UIHelper.ToastMessage(context, "支付取消");

            } else if (TextUtils.equals(resultStatus, "6002")) {
                UIHelper.ToastMessage(context, "网络异常");

            } else if (TextUtils.equals(resultStatus, "5000")) {
                UIHelper.ToastMessage(context, "重复请求");
            } else
            {

                UIHelper.ToastMessage(context, "支付失败！");
            }
            // Returning false lets the Handler's own handleMessage run afterwards, which does
            // nothing for this plain Handler.
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_order;
    }

    private void showBottomDialog() {
        amountDialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.bottom_anim_dialog_layout, null);
        amountDialog.setContentView(view);
        Window window = amountDialog.getWindow();

        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        amountDialog.show();

        rv_amount = amountDialog.findViewById(R.id.rv_amount);
        rv_amount.setLayoutManager(new LinearLayoutManager(context));
    }
}
