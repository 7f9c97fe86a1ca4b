/*
 * Shows the user's points balance and one points-redeemable goods entry, and lets the user
 * exchange points for one of that entry's options. initData calls getMycredits, whose success
 * callback stores the parsed MycreditsBean in mycredits and credits and fills the balance,
 * description, validity and banner views. Click handlers that read that data return early while
 * mycredits is still null. The exchange button opens a popup listing the first goods entry's
 * enabled options. Tapping a row records its id in stlectindex, and the confirm button calls
 * Creditsapply for the matching option, which on success shows a success popup and reloads the
 * balance.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.garnonex.facetoface.bean.MycreditsBean;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PointsGoodsActivity extends BaseActivity {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.iv_points_pic)
    ImageView iv_points_pic;
    @BindView(R.id.ll_open_record)
    LinearLayout ll_open_record;
    @BindView(R.id.ll_points_detailed)
    LinearLayout ll_points_detailed;
    @BindView(R.id.iv_task_pic)
    ImageView iv_task_pic;
    @BindView(R.id.iv_zhuanti_pic)
    ImageView iv_zhuanti_pic;
    @BindView(R.id.tv_my_credits)
    TextView tv_my_creditsl;
    @BindView(R.id.iv_goods_abs)
    ImageView iv_goods_abs;
    @BindView(R.id.tv_describe)
    TextView tv_describe;
    @BindView(R.id.tv_validity_title)
    TextView tv_validity_title;
    @BindView(R.id.tv_exchange)
    TextView tv_exchange;
    /**
     * Null until the first getMycredits response arrives, which is why the handlers that read it
     * return early first.
     */
    private MycreditsBean mycredits;
    /**
     * Id of the option last tapped in the exchange popup; the confirm handler matches it against
     * each option's id and resets it to null afterwards.
     */
    private String stlectindex;
    /**
     * Balance copied from the latest response, compared against an option's credit cost before an
     * exchange request is sent.
     */
    private int credits;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_points_goods;
    }

    @Override
    protected void initView() {
        tv_common_title.setText("积分商城");
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_points_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(context, PointsMallActivity.class);
            }
        });

        ll_open_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(context, RecordActivity.class);
            }
        });

        ll_points_detailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mycredits == null) return;
                Intent intent = new Intent();
                // The balance is turned into a string by concatenating an empty string, so
                // PointDetActivity receives it as a String extra.
                intent.putExtra("credits", mycredits.getMy_credits() + "");
                intent.setClass(context, PointDetActivity.class);
                startActivity(intent);
            }
        });
        iv_goods_abs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mycredits == null) return;
                // Opens the banner's target through Utils.setIntent with the banner url, type and
                // setid; the remaining arguments are fixed empty strings or zero.
                Utils.setIntent(context, mycredits.getAbs().getBanner_url(), "", "", mycredits.getAbs().getType(), mycredits.getAbs().getSetid(), 0, "");
            }
        });

        iv_task_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(context, MyTaskActivity.class);
            }
        });
        iv_zhuanti_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mycredits == null) return;
                // Same helper as the banner, with the supermoon value as the target and a fixed
                // type of 1.
                Utils.setIntent(context, mycredits.getSupermoon(), "", "", 1, 0, 0, "");

            }
        });
        tv_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mycredits == null) return;
                // Only the first entry of credits_goods is offered for exchange; its enabled
                // options become the popup's list.
                showYouhuiPop(mycredits.getCredits_goods().get(0).getEnabled());
            }
        });
    }

    @Override
    protected void initData() {
        getMycredits();
    }

    private void getMycredits() {
        // The stored uid from SPUtils is appended as a query parameter; nothing else identifies
        // the user in this request.
        String url = "http://api.shop.example/index.php/app/credits/Mycredits?uid=" + SPUtils.getUid(context);
        BasePostjsonRequest basePostjsonRequest = new BasePostjsonRequest(context, TAG, url) {
            @Override
            protected void onSuccess(JSONObject response, Gson gson, int id) {
                // Parsed with MycreditsBean as the info type, which is why getInfo is cast back to
                // MycreditsBean below.
                BaseInfoBean baseInfoBean = BaseInfoBean.fromJson(response.toString(), MycreditsBean.class);
                mycredits = (MycreditsBean) baseInfoBean.getInfo();
                tv_my_creditsl.setText(((MycreditsBean) baseInfoBean.getInfo()).getMy_credits() + "积分");
                // Kept as a plain int so the confirm handler can compare it to option costs
                // without going through mycredits.
                credits = ((MycreditsBean) baseInfoBean.getInfo()).getMy_credits();
                // Description and validity come from the first goods entry, the same entry the
                // exchange button hands to the popup.
                tv_describe.setText(mycredits.getCredits_goods().get(0).getDescribe());
                tv_validity_title.setText(mycredits.getCredits_goods().get(0).getValidity_title());
                // The banner image is loaded with Glide only when abs is present; otherwise the
                // view keeps its layout content.
                if (mycredits.getAbs() != null) {
                    Glide.with(context).load(mycredits.getAbs().getBanner_img()).into(iv_goods_abs);
                }

            }

            @Override
            protected void returnStatusZeroS(String message) {
                super.returnStatusZeroS(message);
            }

            @Override
            protected void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
                // The shared dialog is dismissed whether or not the request succeeded.
                dialog.dismiss();
            }
        };
        // The request starts only here; the callbacks above run once it completes.
        basePostjsonRequest.postjsonRequest();
    }


    /**
     * Sends the exchange request with the cost, goods id and option id as query parameters. For
     * example, cost 500, goods 12 and option "a" append &credits=500&goods=12&goods_opt=a. The
     * credits parameter is final because the success callback passes it to showsuccPop.
     */
    private void Creditsapply(final String credits, String id, String credits_id) {
        dialog.show();
        String url = "http://api.shop.example/index.php/app/credits/Creditsapply?uid=" + SPUtils.getUid(context)
                + "&credits=" + credits
                + "&goods=" + id
                + "&goods_opt=" + credits_id;
        BasePostjsonRequest basePostjsonRequest = new BasePostjsonRequest(context, TAG, url) {
            @Override
            protected void onSuccess(JSONObject response, Gson gson, int id) {
                try {
                    // Success is signalled by the info field holding the string "true". Any other
                    // value leaves the screen unchanged, and a missing field ends in the catch
                    // block.
                    if (response.getString("info").equals("true")) {
                        showsuccPop(credits);
                        // Reloading refreshes both the shown balance and the credits field used
                        // for the next exchange check.
                        getMycredits();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            protected void returnStatusZeroS(String message) {
                super.returnStatusZeroS(message);
                // For status-zero responses, the server's message is shown as a toast after the
                // base handling.
                ToastUtils.showShort(message);
            }

            @Override
            protected void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
                dialog.dismiss();
            }
        };
        basePostjsonRequest.postjsonRequest();
    }

    /**
     * Shows a full-screen success popup anchored at the bottom of ll_points_main and dims the
     * activity window while it is open. The mono argument is the applied cost, shown after a
     * currency sign.
     */
    private void showsuccPop(String mono) {
        LinearLayout include = findViewById(R.id.ll_points_main);
        View view = View.inflate(PointsGoodsActivity.this, R.layout.pop_succ, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        //得到一个透明的背景显示pop的全屏效果
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置动画 如没有替换成0 就不会有动画效果，也可以自己定义动画
        popupWindow.setAnimationStyle(R.style.popAnim);
        popupWindow.showAtLocation(include, Gravity.BOTTOM, 0, 0);
        //pop消失时恢复背景不透明
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.setWindowAlpha(1.0f, PointsGoodsActivity.this);

            }
        });
        // The window is dimmed to 0.4 alpha after showing the popup; the dismiss listener above
        // restores 1.0.
        Utils.setWindowAlpha(0.4f, PointsGoodsActivity.this);
        ImageView guan = (ImageView) view.findViewById(R.id.iv_guan);
        TextView tv_credits = (TextView) view.findViewById(R.id.tv_credits);
        TextView tv_go_use = (TextView) view.findViewById(R.id.tv_go_use);
        Log.v("Url", "mcredits" + mono);
        tv_credits.setText("¥" + mono);
        tv_go_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The go-use button opens MainActivity with extras pageType 2, recommend "1" and a
                // paixuTitle string.
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("pageType", 2);
                intent.putExtra("recommend", "1");
                intent.putExtra("paixuTitle", "优选");
                startActivity(intent);
            }
        });
        guan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Alpha is reset here directly, and the dismiss listener sets the same value
                // again.
                Utils.setWindowAlpha(1.0f, PointsGoodsActivity.this);
            }
        });
    }

    /**
     * Builds the option-picker popup for cardData with the same window setup and dimming as
     * showsuccPop. A map from option id to a selected flag drives each row's check icon.
     */
    private void showYouhuiPop(final List<MycreditsBean.CreditsGoodsBean.EnabledBean> cardData) {
        LinearLayout include = findViewById(R.id.ll_points_main);
        View view = View.inflate(PointsGoodsActivity.this, R.layout.pop_daijin, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        //得到一个透明的背景显示pop的全屏效果
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置动画 如没有替换成0 就不会有动画效果，也可以自己定义动画
        popupWindow.setAnimationStyle(R.style.popAnim);
        popupWindow.showAtLocation(include, Gravity.BOTTOM, 0, 0);
        //pop消失时恢复背景不透明
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.setWindowAlpha(1.0f, PointsGoodsActivity.this);

            }
        });
        Utils.setWindowAlpha(0.4f, PointsGoodsActivity.this);
        Button tv_cancel = (Button) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option's id is compared with the selected id. If nothing was tapped,
                // stlectindex is null, no request is sent and the popup still closes. For example,
                // with a balance of 800, an option costing 500 calls Creditsapply("500", goodsId,
                // optionId), while an option costing 800 shows the shortfall toast, because the
                // check is strictly greater than.
                for (int i = 0; i < cardData.size(); i++) {
                    if (stlectindex != null) {
                        if (stlectindex.equals(cardData.get(i).getId())) {
                            if (credits > cardData.get(i).getCredits()) {
                                Creditsapply(cardData.get(i).getCredits() + "",
                                        mycredits.getCredits_goods().get(0).getId() + "",
                                        cardData.get(i).getId());
                            } else {
                                ToastUtils.showShort("积分不足，无法兑换哦～");
                            }
                        }
                    }
                }
                // Cleared on every confirm so the next popup starts with no selection.
                stlectindex = null;
                popupWindow.dismiss();
                Utils.setWindowAlpha(1.0f, PointsGoodsActivity.this);
            }
        });
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PointsGoodsActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        // Every option starts unselected, keyed by its id.
        final Map<String, Boolean> map = new HashMap<>();
        for (int j = 0; j < cardData.size(); j++) {
            map.put(cardData.get(j).getId(), false);
        }

        //加载自定义适配器
        final BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<MycreditsBean.CreditsGoodsBean.EnabledBean>(this, cardData) {
            @Override
            public int getItemLayoutId(int viewType) {
                return (R.layout.pop_daijin_item);
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, MycreditsBean.CreditsGoodsBean.EnabledBean item) {
                ImageView iv_cb = holder.getImageView(R.id.iv_cb);
                holder.getTextView(R.id.tv_title).setText(item.getTitle());
                // The icon follows the map rather than the row's previous state, so recycled rows
                // show the correct mark after notifyDataSetChanged.
                if (map.get(item.getId())) {
                    iv_cb.setBackgroundResource(R.drawable.ico_choose_yes);
                } else {
                    iv_cb.setBackgroundResource(R.drawable.icon_choose_no);
                }
            }
        };
        rv.setAdapter(adapter);


        //设置item点击事件
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                ImageView iv_cb = (ImageView) itemView.findViewById(R.id.iv_cb);
                // Marks the tapped row at once; the map update and notifyDataSetChanged below
                // redraw every row so that only this one stays checked.
                iv_cb.setBackgroundResource(R.drawable.ico_choose_yes);
                // Every id is set false first and the tapped one true after, which gives single
                // selection.
                for (int iy = 0; iy < adapter.getData().size(); iy++) {
                    map.put(((MycreditsBean.CreditsGoodsBean.EnabledBean) adapter.getData().get(iy)).getId(), false);
                }
                map.put(((MycreditsBean.CreditsGoodsBean.EnabledBean) adapter.getData().get(position)).getId(), true);
                adapter.notifyDataSetChanged();
                stlectindex = ((MycreditsBean.CreditsGoodsBean.EnabledBean) adapter.getData().get(position)).getId();
            }
        });
    }
}
