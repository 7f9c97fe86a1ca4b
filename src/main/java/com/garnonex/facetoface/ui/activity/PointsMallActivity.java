/*
 * Shows the user's credit balance with a list of usage rules, and lets them spend credits on an
 * option picked in a popup. initData calls getMycredits, whose success callback stores the parsed
 * MycreditsBean in mycredits and the balance in credits, then passes the first goods entry's rules
 * to mallAdaple. The exchange button opens showYouhuiPop with that same entry's enabled options,
 * and the popup's confirm button compares the chosen option's cost with credits before calling
 * Creditsapply. A "true" reply opens showsuccPop and reloads through getMycredits. The selected
 * option id moves from the popup list to the confirm button through stlectindex.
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

public class PointsMallActivity extends BaseActivity {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rv_rules)
    RecyclerView rv_rules;
    @BindView(R.id.tv_record)
    TextView tv_record;
    @BindView(R.id.tv_exchange)
    TextView tv_exchange;
    @BindView(R.id.tv_my_credits)
    TextView tv_my_credits;
    /**
     * Null until the first successful getMycredits reply, so the exchange button does nothing
     * before then; each later reload replaces it.
     */
    private MycreditsBean mycredits;
    /**
     * Balance copied from the latest reply; the popup's confirm handler compares option costs
     * against this value.
     */
    private int credits;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_points_mall;
    }

    @Override
    protected void initView() {
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_common_title.setText("积分商城");

        rv_rules.setLayoutManager(new LinearLayoutManager(context));

        tv_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(context, RecordActivity.class);
            }
        });
        tv_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data not loaded yet
                if (mycredits == null) {
                    return;
                }
                // Only the first goods entry's enabled options are offered, so credits_goods must
                // hold at least one entry.
                showYouhuiPop(mycredits.getCredits_goods().get(0).getEnabled());
            }
        });
    }
    /**
     * Id of the option selected in the exchange popup, or null when none is selected; the confirm
     * button clears it each time it is pressed.
     */
    private String stlectindex;
    @Override
    protected void initData() {
        getMycredits();
    }
    private void getMycredits(){
        // The user id from SPUtils goes into the query string, and the request is sent through
        // BasePostjsonRequest.
        final String url = "http://api.app.example/index.php/app/credits/Mycredits?uid=" + SPUtils.getUid(context);
        BasePostjsonRequest postjsonRequest = new BasePostjsonRequest(context, TAG, url) {
            @Override
            protected void onSuccess(JSONObject response, Gson mGson, int errorCode) {
                // The reply is parsed into a BaseInfoBean whose info part is typed as
                // MycreditsBean, so each later getInfo() cast relies on that.
                BaseInfoBean baseInfoBean = BaseInfoBean.fromJson(response.toString(), MycreditsBean.class);
                mycredits = (MycreditsBean) baseInfoBean.getInfo();
                // Concatenating with "" makes setText take a CharSequence; a bare int would be
                // treated as a string resource id.
                tv_my_credits.setText(""+((MycreditsBean)baseInfoBean.getInfo()).getMy_credits());
                credits = ((MycreditsBean)baseInfoBean.getInfo()).getMy_credits();
                // The rules list, like the exchange options, comes from goods entry 0.
                mallAdaple(((MycreditsBean)baseInfoBean.getInfo()).getCredits_goods().get(0).getRules());
            }
            @Override
            protected void returnStatusZeroS(String error) {
                super.returnStatusZeroS(error);

            }

            @Override
            protected void onFinish(boolean b) {
                super.onFinish(b);
                // onFinish dismisses the shared dialog after both success and error replies.
                dialog.dismiss();
            }
        };
        postjsonRequest.postjsonRequest();
    }
    /**
     * credits is the option's cost, goods the goods entry id and goods_opt the option id, all
     * appended to the URL. The dialog is shown before sending, and onFinish hides it.
     */
    private void Creditsapply(final String credits,String goods,String goods_opt){
        dialog.show();
        final String url = "http://api.app.example/index.php/app/credits/Creditsapply?uid=" + SPUtils.getUid(context)+"&credits="+credits+"&goods="+goods+"&goods_opt="+goods_opt;
        BasePostjsonRequest postjsonRequest = new BasePostjsonRequest(context, TAG, url) {
            @Override
            protected void onSuccess(JSONObject response, Gson mGson, int errorCode) {
                try {
                    // Only an "info" field equal to the string "true" counts as success; any other
                    // value does nothing. A missing field raises JSONException, which is caught
                    // and printed.
                    if (response.getString("info").equals("true")){
                        // The success popup shows first, then getMycredits refreshes the balance,
                        // the stored bean and the rules list.
                        showsuccPop(credits);
                        getMycredits();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void returnStatusZeroS(String error) {
                super.returnStatusZeroS(error);
                // When the server returns status zero, its error text is shown as a toast.
                ToastUtils.showShort(error);
            }

            @Override
            protected void onFinish(boolean b) {
                super.onFinish(b);
                dialog.dismiss();
            }
        };
        postjsonRequest.postjsonRequest();
    }
    /**
     * Builds a new adapter on every call and installs it on rv_rules, replacing the previous list.
     */
    private void mallAdaple(List<MycreditsBean.CreditsGoodsBean.RulesBean> rulesList) {

        BaseRecyclerAdapter<MycreditsBean.CreditsGoodsBean.RulesBean> recyclerAdapter = new BaseRecyclerAdapter<MycreditsBean.CreditsGoodsBean.RulesBean>(context, rulesList) {
            @Override
            public void bindData(RecyclerViewHolder viewHolder, int position, MycreditsBean.CreditsGoodsBean.RulesBean item) {
                TextView tv_index = (TextView) viewHolder.getTextView(R.id.tv_index);
                TextView tv_rules_title = (TextView) viewHolder.getTextView(R.id.tv_rules_title);
                TextView tv_describe = (TextView) viewHolder.getTextView(R.id.tv_describe);
                TextView tv_go_use = (TextView) viewHolder.getTextView(R.id.tv_go_use);
                // Only rows 0 and 1 get an index number and badge here; rows from position 2 on
                // get nothing set for tv_index.
                if (position==0){
                    tv_index.setText("1");
                    tv_index.setBackgroundResource(R.mipmap.integralmall_1);
                }else if (position==1){
                    tv_index.setText("2");
                    tv_index.setBackgroundResource(R.mipmap.integralmall_2);
                }
                tv_rules_title.setText(item.getTitle());
                tv_describe.setText(item.getDescribe());
                tv_go_use.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // Row 0 opens CourseListActivity with a title extra. Every other row opens
                        // MainActivity with the same pageType, recommend and sort-title extras
                        // that the success popup's button uses.
                        if (position==0){
                            intent.putExtra("title","限时特惠");
                            intent.setClass(context, CourseListActivity.class);
                            startActivity(intent);
                        }else {
                            intent.putExtra("pageType", 2);
                            intent.putExtra("recommend","1");
                            intent.putExtra("paixuTitle", "优选");
                            intent.setClass(context, MainActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            }

            @Override
            public int getItemLayoutId(int index) {
                return R.layout.mall_item;
            }
        };
        rv_rules.setAdapter(recyclerAdapter);

    }
    /**
     * mcredits is the cost string passed to Creditsapply, shown with a "¥" prefix. The popup is
     * anchored at the bottom of ll_points_main.
     */
    private void showsuccPop(String mcredits) {
        LinearLayout mainView = (LinearLayout) findViewById(R.id.ll_points_main);
        View view = View.inflate(this, R.layout.pop_succ, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches don't dismiss it, but focusable lets it take input and key events.
        // ColorDrawable(0) gives it a fully transparent background.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Width and height are reset to MATCH_PARENT, overriding the WRAP_CONTENT height passed to
        // the constructor, so the popup covers the whole screen.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.popAnim);
        popupWindow.showAtLocation(mainView, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                Utils.setWindowAlpha(1.0F, PointsMallActivity.this);
            }
        });
        // The window is dimmed to 0.4 alpha after showing, and the dismiss listener restores 1.0.
        // Both ways of closing therefore end with the window at full alpha.
        Utils.setWindowAlpha(0.4F, PointsMallActivity.this);


        ImageView iv_guan = (ImageView) view.findViewById(R.id.iv_guan);
        TextView tv_credits = (TextView) view.findViewById(R.id.tv_credits);
        TextView tv_go_use = (TextView) view.findViewById(R.id.tv_go_use);
        Log.v("Url","mcredits"+mcredits);
        tv_credits.setText("¥"+mcredits);
        tv_go_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("pageType", 2);
                intent.putExtra("recommend","1");
                intent.putExtra("paixuTitle", "优选");
                startActivity(intent);
            }
        });
        iv_guan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                Utils.setWindowAlpha(1.0F, PointsMallActivity.this);
            }
        });
    }
     /**
      * Uses the same full-screen, dimmed popup setup as showsuccPop, listing cardData with a check
      * icon per row. A map from option id to selected flag drives which row shows as checked.
      */
     private void showYouhuiPop(final List<MycreditsBean.CreditsGoodsBean.EnabledBean> cardData) {
         LinearLayout mainView = (LinearLayout) findViewById(R.id.ll_points_main);
         View view = View.inflate(this, R.layout.pop_daijin, null);
         final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         popupWindow.setOutsideTouchable(false);
         popupWindow.setFocusable(true);
         popupWindow.setBackgroundDrawable(new ColorDrawable(0));
         popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
         popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
         popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
         popupWindow.setAnimationStyle(R.style.popAnim);
         popupWindow.showAtLocation(mainView, Gravity.BOTTOM, 0, 0);
         popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
             public void onDismiss() {
                 Utils.setWindowAlpha(1.0F, PointsMallActivity.this);
             }
         });
         Utils.setWindowAlpha(0.4F, PointsMallActivity.this);
         // This button confirms the exchange. It loops over every option, and the one whose id
         // equals stlectindex is checked against the balance. Example: with a balance of 100, a
         // cost of 100 shows the "not enough credits" toast, while a cost of 99 sends
         // Creditsapply. With nothing selected, no option matches and the popup simply closes.
         final Button btn_cancel = (Button) view.findViewById(R.id.tv_cancel);
         btn_cancel.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // exchange credits for the selected item, if there are enough
                 for (int j = 0; j < cardData.size(); j++) {
                     if (stlectindex!=null&&stlectindex.equals(cardData.get(j).getId())) {
                         Log.v("url","credits:"+credits);
                        Log.v("url","cardData:"+cardData.get(j).getCredits());
                         if(credits>cardData.get(j).getCredits()){
                            //请求接口
                             Creditsapply(""+cardData.get(j).getCredits(),""+mycredits.getCredits_goods().get(0).getId(),cardData.get(j).getId());

                         }else {
                             ToastUtils.showShort("积分不足，无法兑换哦～");
                         }
                     }
                 }
                 // Selection is cleared and the popup closed whether or not a request was sent.
                 stlectindex=null;
                 popupWindow.dismiss();
                 Utils.setWindowAlpha(1.0F, PointsMallActivity.this);
             }
         });


         final RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
         LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
         linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
         rv.setLayoutManager(linearLayoutManager);
    //                rv 适配器
         final Map<String, Boolean> map = new HashMap<>();
         for (int i = 0; i < cardData.size(); i++) {
             map.put(cardData.get(i).getId(), false);
         }
         final BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<MycreditsBean.CreditsGoodsBean.EnabledBean>(PointsMallActivity.this, cardData) {
             @Override
             public int getItemLayoutId(int index) {
                 return R.layout.pop_daijin_item;
             }

             @Override
             public void bindData(RecyclerViewHolder viewHolder, int position, MycreditsBean.CreditsGoodsBean.EnabledBean item) {
                 ImageView iv_cb = (ImageView) viewHolder.getImageView(R.id.iv_cb);
                 TextView tv_title =(TextView) viewHolder.getTextView(R.id.tv_title);
                 tv_title.setText(item.getTitle());


                 // The map value is unboxed, so every bound item's id must have been put in the
                 // map above.
                 if (map.get(item.getId())) {
                     iv_cb.setBackgroundResource(R.drawable.ico_choose_yes);
                 } else {
                     iv_cb.setBackgroundResource(R.drawable.icon_choose_no);
                 }
             }
         };
         rv.setAdapter(adapter);
         adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
             @Override
             public void onItemClick(View view, int position) {
                 ImageView cb = (ImageView) view.findViewById(R.id.iv_cb);
                 // The clicked row's icon is set at once, then notifyDataSetChanged rebinds every
                 // row from the map.
                 cb.setBackgroundResource(R.drawable.ico_choose_yes);

                 // All flags are cleared first and only the clicked id is set true, so at most one
                 // row is checked.
                 for (int i = 0; i < adapter.getData().size(); i++) {
                     //先全部设置为未选择
                     map.put(((MycreditsBean.CreditsGoodsBean.EnabledBean) adapter.getData().get(i)).getId(), false);
                 }
                 map.put(((MycreditsBean.CreditsGoodsBean.EnabledBean) adapter.getData().get(position)).getId(), true);
                 /*点击一个以后，所有的对其他的状态进行更改*/
                 adapter.notifyDataSetChanged();
                 // The selected id is stored for the confirm button to match against cardData.
                 stlectindex = ((MycreditsBean.CreditsGoodsBean.EnabledBean) adapter.getData().get(position)).getId();

             }

         });

     }
}
