/*
 * Shows the logged-in user's message list, or a placeholder panel saying there are no messages
 * yet. initView binds the views and sets the placeholder text. initData runs setData only when the
 * network is connected. setData sets the title, sends users whose stored loginstatus is false to
 * LoginActivity, and otherwise calls getMessageData. That request fills lv_message through a
 * CommonAdapter and opens a detail page when a row is tapped. Every branch that changes the layout
 * sets layout_normal_data and lv_message as a pair, one VISIBLE and the other GONE.
 */
package com.garnonex.facetoface.ui.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.chenantao.autolayout.AutoRelativeLayout;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.MessageBean;
import com.garnonex.facetoface.bean.Messageinfo;
import com.garnonex.facetoface.utils.CommonAdapter;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.NetWorkUtils;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.ViewHolder;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 我的消息界面
 */

public class MyMessagesActivity extends BaseActivity {
    /**
     * 日志标签
     */
    public static final String TAG = "MyMessagesActivity";
    private ImageView iv_common_back;
    private TextView tv_common_title;
    private TextView tv_common_right;
    private TextView tv_normal_data;
    private AutoRelativeLayout layout_normal_data;
    private LinearLayout all_message_detail;
    private TextView tv_title;
    private TextView tv_time;
    private ImageView iv;
    private ListView lv_message;

    @Override
    protected void initView() {
        iv_common_back = (ImageView) findViewById(R.id.iv_common_back);
        tv_common_title = (TextView) findViewById(R.id.tv_common_title);
        tv_common_right = (TextView) findViewById(R.id.tv_common_right);

        all_message_detail = (LinearLayout) findViewById(R.id.all_message_detail);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_time = (TextView) findViewById(R.id.tv_time);
        iv = (ImageView) findViewById(R.id.iv);

        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        lv_message = (ListView) findViewById(R.id.lv_message);
        // A zero divider height removes the gap between rows, so spacing comes only from the
        // item_message layout.
        lv_message.setDividerHeight(0);


        layout_normal_data = (AutoRelativeLayout) findViewById(R.id.layout_normal_data);
        tv_normal_data = (TextView) findViewById(R.id.tv_normal_data);
        // The placeholder text is set only once, here. Each empty-state branch below only switches
        // visibility, so this is the message those branches reveal.
        tv_normal_data.setText("您还没有消息哦");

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

        setTitle();

        if (NetWorkUtils.isConnected(this)) {
            // Login status is read from the UserInfo preferences with false as the default, so a
            // missing entry counts as logged out.
            boolean isLogin = (boolean) SPUtils.getData(this, "UserInfo", "loginstatus", false);
            if (!isLogin) {
                layout_normal_data.setVisibility(View.VISIBLE);
                lv_message.setVisibility(View.GONE);
                dialog.dismiss();
                // LoginActivity is started without finishing this activity. Nothing in this class
                // reloads the list when the user comes back here.
                IntentUtils.startActivity(this, LoginActivity.class);
            } else {
                getMessageData();
            }
        } else {
            layout_normal_data.setVisibility(View.VISIBLE);
            lv_message.setVisibility(View.GONE);
            UIHelper.ToastMessage(this, "网络暂未连接");
        }
    }

    private void setTitle() {
        tv_common_title.setText("我的消息");
        tv_common_title.setTextColor(Color.BLACK);

        tv_common_right.setVisibility(View.GONE);
    }

    /**
     * Requests the message list with the stored uid and token as query parameters. If no value is
     * stored, they default to 0 and an empty string.
     */
    private void getMessageData() {
        //显示加载动画
        dialog.show();
        //获取token数据
        final String token = (String) SPUtils.getData(this, "UserInfo", "token", "");
        // uid is final so the anonymous callbacks can capture it; it is reused later to build the
        // detail URL.
        final int uid = (int) SPUtils.getData(this, "UserInfo", "uid", 0);
        String url = "http://api.learnapp.example/index.php/app/mine/Mymsglist?uid=" + uid + "&token=" + token;
        // The request helper receives context, TAG, url and the loading dialog; the request is
        // sent only by the postjsonRequest call at the end of this chain.
        new BasePostjsonRequest(context, TAG, url, dialog) {

            @Override
            protected void returnStatusZero() {
                // The superclass handling runs first, then the placeholder replaces the list.
                super.returnStatusZero();
                layout_normal_data.setVisibility(View.VISIBLE);
                lv_message.setVisibility(View.GONE);
            }

            @Override
            protected void onSuccess(final JSONObject object, Gson gson, int totalCount) {
                // A third argument of exactly 1 is treated as empty and shows the placeholder. Any
                // other value parses the body and shows the list.
                if (totalCount == 1) {
                    layout_normal_data.setVisibility(View.VISIBLE);
                    lv_message.setVisibility(View.GONE);
                } else {
                    lv_message.setVisibility(View.VISIBLE);
                    layout_normal_data.setVisibility(View.GONE);

                    // The whole response object is turned back into a string and parsed by Gson
                    // into MessageBean. Its info list is the adapter's data and is also used to
                    // look up tapped rows.
                    MessageBean gsonBean = gson.fromJson(object.toString(), MessageBean.class);
                    final ArrayList<Messageinfo> info = gsonBean.getInfo();
                    CommonAdapter mCommonAdapter = new CommonAdapter<Messageinfo>(context, info, R.layout.item_message) {
                        @Override
                        public void convert(ViewHolder holder, Messageinfo messageinfo) {
                            holder.setText(R.id.tv_title, messageinfo.getTitle());
                            holder.setText(R.id.tv_time, messageinfo.getTime());
                            String picture = messageinfo.getPicture();
                            ImageView imageView = (ImageView) holder.getView(R.id.iv);
                            // TextUtils.isEmpty is true for both null and an empty string, so rows
                            // without a picture hide the image. The VISIBLE branch resets a
                            // recycled row that was hidden before.
                            if (TextUtils.isEmpty(picture)) {
                                imageView.setVisibility(View.GONE);
                            } else {
                                imageView.setVisibility(View.VISIBLE);
                                holder.setImageByUrl(imageView, messageinfo.getPicture(), 0, 0);
                            }
                        }
                    };
                    lv_message.setAdapter(mCommonAdapter);

                    lv_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // Position i indexes straight into info, the same list the adapter
                            // holds, because no header views are added to lv_message here.
                            int id = info.get(i).getId();
                            String url = "http://api.learnapp.example/index.php/app/mine/Msgdet?uid=" + uid + "&id=" + id + "&clicksource=1";
                            // Opens the message detail page titled 消息详情 through
                            // Utils.intentCommon. The URL carries uid, the message id and
                            // clicksource=1.
                            Utils.intentCommon(context, url, "消息详情", null);
                        }
                    });
                }

            }


        }.postjsonRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Utils.seventime is called on every resume. It pairs with the Utils.dateDiff call in
        // onDestroy.
        Utils.seventime(context);
    }

    @Override
    protected void onDestroy() {
        // The value from Utils.dateDiff is sent as page_time with event code 10027. This happens
        // before super.onDestroy, while context is still usable.
        long page_time = Utils.dateDiff(context);
        Utils.postBrowseEvent(context, "10027", "个人中心-我的信息", "详情", page_time);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_messages;
    }


}
