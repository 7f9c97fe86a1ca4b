/*
 * Shows the user's message list split into three tabs and a one-tap clear action. ifread holds the
 * selected tab's filter; initData loads it first, the tab rows change it and reload, and the clear
 * action posts a request and then reloads the same filter. Each successful load parses the reply
 * into a MessageBean, switches between the empty-state layout and the list, and replaces the
 * RecyclerView adapter. Tapping a list item opens that message's detail page through
 * Utils.intentCommon.
 */
package com.garnonex.facetoface.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chenantao.autolayout.AutoRelativeLayout;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.MessageBean;
import com.garnonex.facetoface.bean.Messageinfo;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import java.util.List;

import org.json.JSONObject;

public class NewMessagesActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rv_msg)
    RecyclerView rv_msg;
    @BindView(R.id.layout_normal_data)
    AutoRelativeLayout layout_normal_data;

    /**
     * Each tab is a row, a label and an underline view; onClick colours the selected label and
     * shows only its underline.
     */
    @BindView(R.id.rl_all_msg)
    RelativeLayout rl_all_msg;
    @BindView(R.id.tv_msg_all)
    TextView tv_msg_all;
    @BindView(R.id.v_msg_all)
    View v_msg_all;
    @BindView(R.id.rl_yi_msg)
    RelativeLayout rl_yi_msg;
    @BindView(R.id.tv_msg_yi)
    TextView tv_msg_yi;
    @BindView(R.id.v_msg_yi)
    View v_msg_yi;
    @BindView(R.id.rl_wei_msg)
    RelativeLayout rl_wei_msg;
    @BindView(R.id.tv_msg_wei)
    TextView tv_msg_wei;
    @BindView(R.id.v_msg_wei)
    View v_msg_wei;
    @BindView(R.id.tv_clean)
    TextView tv_clean;
    /**
     * Filter sent as the ifread query parameter and shared by every reload: "2" for the all tab
     * (the default on first load), "1" for the yi tab and "0" for the wei tab.
     */
    private String ifread="2";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_messages;
    }

    @Override
    protected void initView() {
        // The back arrow just finishes the activity; no result is passed back.
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_common_title.setText("我的消息");
        rv_msg.setLayoutManager(new LinearLayoutManager(this));
        // The clear label is made visible here; its taps go to onClick, which calls cleanMsg.
        tv_clean.setVisibility(View.VISIBLE);
        rl_all_msg.setOnClickListener(this);
        rl_yi_msg.setOnClickListener(this);
        rl_wei_msg.setOnClickListener(this);
        tv_clean.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // First load uses the default filter, so the all tab's list is shown on opening.
        getMessageData(ifread);
    }

    /**
     * Last parsed response; overwritten on every successful load.
     */
    private MessageBean messageBean;

    /**
     * Shows the dialog, then posts to the list endpoint with the user's uid and the given filter;
     * the result is handled only in onSuccess, so the screen updates asynchronously.
     */
    private  void getMessageData(String ifreadflag) {
        dialog.show();
        String token = (String) SPUtils.getData(this, "UserInfo", "token", "");
        // The uid comes from the UserInfo preferences with 0 as the fallback; for uid 15 on the yi
        // tab the query ends in uid=15&ifread=1.
        String URL = "http://api.lessons.example/index.php/app/mine/Mymsglist?uid=" + SPUtils.getData(this, "UserInfo", "uid", 0)
                + "&ifread="+ifreadflag;
        new BasePostjsonRequest(context, TAG, URL,dialog) {
            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int flag) {
                Log.v("url","flag:"+flag);
                // The whole JSON reply is mapped onto MessageBean with Gson; getInfo() supplies
                // the list rows.
                messageBean = gson.fromJson(jsonObject.toString(), MessageBean.class);
                // A non-empty info list shows the RecyclerView and hides the empty layout; a null
                // or empty list does the opposite.
                if (messageBean.getInfo() != null && !messageBean.getInfo().equals("") && messageBean.getInfo().size()>0) {
                    layout_normal_data.setVisibility(View.GONE);
                    rv_msg.setVisibility(View.VISIBLE);
                } else {
                    layout_normal_data.setVisibility(View.VISIBLE);
                    rv_msg.setVisibility(View.GONE);
                }
                if (messageBean != null) {
                    // A new adapter is built on every load, so switching tabs replaces the list
                    // rather than appending to it.
                    MsgAdaple(messageBean.getInfo());
                }
            }
            @Override
            protected void returnStatusZero() {
                super.returnStatusZero();
            }
        } .postjsonRequest();
    }

    /**
     * Posts the one-key request for the stored uid; no loading dialog is passed here.
     */
    private void cleanMsg() {
        String URL = "http://api.lessons.example/index.php/app/mine/one_key?uid=" + SPUtils.getData(this, "UserInfo", "uid", 0);
        new BasePostjsonRequest(context, "url", URL) {
            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int flag) {
                // After the server accepts, the list is reloaded with the current ifread, so the
                // tab that was showing stays selected.
                getMessageData(ifread);
            }
        }.postjsonRequest();
    }

    /**
     * Builds an adapter over the given rows, each inflated from msg_item, and installs it on
     * rv_msg together with the item click handler.
     */
    private void MsgAdaple(List<Messageinfo> resultsBean) {
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<Messageinfo>(context, resultsBean) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.msg_item;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, Messageinfo item) {
                TextView tv_msg_title = holder.getTextView(R.id.tv_msg_title);
                TextView tv_msg_time = holder.getTextView(R.id.tv_msg_time);
                ImageView iv_msg_picture = holder.getImageView(R.id.iv_msg_picture);
                tv_msg_title.setText(item.getTitle());
                tv_msg_time.setText(item.getTime());
                // Glide loads the picture URL into the row's image view, bound to the activity
                // context.
                Glide.with(NewMessagesActivity.this.context).load(item.getPicture()).into(iv_msg_picture);
            }
        };
        rv_msg.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The message id is read from the adapter's data at tap time; for uid 15 and
                // message id 42 the URL carries uid=15&id=42&clicksource=1, and the detail page
                // opens with its own title.
                String URL = "http://api.lessons.example/index.php/app/mine/Msgdet?uid=" +
                        SPUtils.getData(context, "UserInfo", "uid", 0) + "&id=" + ((Messageinfo) adapter.getData().get(position)).getId()
                        + "&clicksource=" + 1;
                Utils.intentCommon(context, URL, "消息详情", null);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each tab case sets ifread, colours its own label text_333 and shows its underline, greys
        // the other two labels with text_999 and hides their underlines, then reloads; the clear
        // case only calls cleanMsg.
        switch (v.getId()) {
            case R.id.rl_all_msg:
                // Tapping the all tab after the wei tab sets the filter back from "0" to "2"
                // before reloading.
                ifread="2";
                tv_msg_all.setTextColor(getResources().getColor(R.color.text_333));
                v_msg_all.setVisibility(View.VISIBLE);
                tv_msg_yi.setTextColor(getResources().getColor(R.color.text_999));
                v_msg_yi.setVisibility(View.GONE);
                tv_msg_wei.setTextColor(getResources().getColor(R.color.text_999));
                v_msg_wei.setVisibility(View.GONE);
                getMessageData(ifread);
                break;
            case R.id.rl_yi_msg:
                ifread="1";
                tv_msg_all.setTextColor(getResources().getColor(R.color.text_999));
                v_msg_all.setVisibility(View.GONE);
                tv_msg_yi.setTextColor(getResources().getColor(R.color.text_333));
                v_msg_yi.setVisibility(View.VISIBLE);
                tv_msg_wei.setTextColor(getResources().getColor(R.color.text_999));
                v_msg_wei.setVisibility(View.GONE);
                getMessageData(ifread);
                break;
            case R.id.rl_wei_msg:
                ifread="0";
                tv_msg_all.setTextColor(getResources().getColor(R.color.text_999));
                v_msg_all.setVisibility(View.GONE);
                tv_msg_yi.setTextColor(getResources().getColor(R.color.text_999));
                v_msg_yi.setVisibility(View.GONE);
                tv_msg_wei.setTextColor(getResources().getColor(R.color.text_333));
                v_msg_wei.setVisibility(View.VISIBLE);
                getMessageData(ifread);
                break;
            case R.id.tv_clean:
                cleanMsg();
                break;
        }
    }
}
