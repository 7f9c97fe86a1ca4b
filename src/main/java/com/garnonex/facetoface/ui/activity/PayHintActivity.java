/*
 * Shows the result screen after a payment or an extension. The text and visible views depend on
 * the "orderkind" value that the paying screen stored in shared preferences. The order number
 * stored under "ordersign" is sent to the server's payment-result endpoint, and the returned msg
 * appears as a toast. setData writes to the views that initView looks up, so those lookups have to
 * happen first.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.ui.webkf.webkfActivity;
import com.garnonex.facetoface.utils.CommTelShare;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.NetWorkUtils;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PayHintActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "PayHintActivity" ;
    private TextView tv_screen_two;
    private Button bt_screen_call_phone;
    private Button bt_screen_im_udesk;
    private ImageView iv_screen_exit;
    private TextView tv_screen_title;
    private TextView tv_succees_creen_one;
    private TextView tv_succees_creen_two;


    @Override
    protected void initData() {
        // Without a connection no request is made, and the title and texts stay as the layout
        // defines them.
        if(NetWorkUtils.isConnected(this)){
            setData();
        }else{
            UIHelper.ToastMessage(this, "网络暂未连接");
        }
    }

    private void setData() {
        dialog.show();
        // "applyorder", written by PaymentOrderActivity.goPay, selects the purchase text and shows
        // the phone button and two extra lines. "orderPostpone" selects the extension text and
        // hides them. Any other value, including the empty default, leaves the layout untouched.
        String orderkind = (String) SPUtils.getData(this, "orderkind", "kind", "");
        if(orderkind.equals("applyorder")){
            tv_screen_title.setText("支付成功！");
            tv_screen_two.setText("");

            bt_screen_call_phone.setVisibility(View.VISIBLE);
            tv_succees_creen_one.setVisibility(View.VISIBLE);
            tv_succees_creen_two.setVisibility(View.VISIBLE);
        }else if(orderkind.equals("orderPostpone")){
            tv_screen_title.setText("延期成功！");
            tv_screen_two.setText("学习中心的到期时间已更新～");

            bt_screen_call_phone.setVisibility(View.GONE);
            tv_succees_creen_one.setVisibility(View.GONE);
            tv_succees_creen_two.setVisibility(View.GONE);
        }
        // An empty default still sends the request, with an empty out_trade_no.
        String orderSn = (String) SPUtils.getData(this, "ordersign", "ordersn", "");
        String url = "https://api6.school.example/index.php/index/order/weipayResult?out_trade_no="+orderSn;
        BasePostjsonRequest basePostjsonRequest = new BasePostjsonRequest(context, TAG, url, dialog) {
            @Override
            protected void onSuccess(JSONObject response, Gson gson, int ToastOrientation) {
                try {
                    String msg = response.getString("msg");
                    UIHelper.ToastMessage(PayHintActivity.this, msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        basePostjsonRequest.postjsonRequest();

    }

    @Override
    protected void initView() {
        // These views are used by setData and onClick, so they must be found before either runs.
        iv_screen_exit = findViewById(R.id.iv_screen_exit);
        bt_screen_im_udesk = findViewById(R.id.bt_screen_im_udesk);
        bt_screen_call_phone = findViewById(R.id.bt_screen_call_phone);
        tv_screen_title = findViewById(R.id.tv_screen_title);
        tv_screen_two = findViewById(R.id.tv_screen_two);
        tv_succees_creen_one = findViewById(R.id.tv_succees_creen_one);
        tv_succees_creen_two = findViewById(R.id.tv_succees_creen_two);

        iv_screen_exit.setOnClickListener(this);
        bt_screen_im_udesk.setOnClickListener(this);
        bt_screen_call_phone.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_hint;
    }

    @Override
    public void onClick(View v) {
        // Exit closes this screen. Support opens webkfActivity only when online. The phone button
        // hands off to CommTelShare.
        switch (v.getId()) {
            case R.id.iv_screen_exit:
                finish();
                break;
            case R.id.bt_screen_im_udesk:
                if (NetWorkUtils.isConnected(this)) {
                    IntentUtils.startActivity(context, webkfActivity.class);
                } else {
                    UIHelper.ToastMessage(this, "网络暂未连接");
                }
                break;
            case R.id.bt_screen_call_phone:
                CommTelShare.setTel(this);
                break;
            default:
                break;
        }
    }

}
