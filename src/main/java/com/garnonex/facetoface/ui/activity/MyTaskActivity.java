/*
 * Shows the user's daily, weekly and other credit tasks from one request, and lets each row jump
 * to the action that completes it. Views are injected into @BindView fields. initView wires the
 * back, rules and other-task buttons and gives both RecyclerViews linear layouts. initData calls
 * getMyTest, which stores the parsed MytaskBean in mytaskBean. The rules popup and the other-task
 * button do nothing while mytaskBean is null. taskAdaple builds one adapter per list, and its flag
 * decides which action each row position's button gets.
 */
package com.garnonex.facetoface.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.BaseInfoBean;
import com.garnonex.facetoface.bean.MytaskBean;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.CommTelShare;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import java.util.List;

import org.json.JSONObject;

public class MyTaskActivity extends BaseActivity {

    @BindView(R.id.ll_task_main)
    LinearLayout ll_task_main;
    @BindView(R.id.iv_common_back)
    ImageView iv_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.tv_common_right)
    TextView tv_common_right;
    @BindView(R.id.rv_day_list)
    RecyclerView rv_day_list;
    @BindView(R.id.rv_weekstask)
    RecyclerView rv_weekstask;

    @BindView(R.id.tv_task_credits)
    TextView tv_task_credits;
    @BindView(R.id.tv_task_current)
    TextView tv_task_current;
    @BindView(R.id.tv_task_target)
    TextView tv_task_target;
    @BindView(R.id.tv_task_succ)
    TextView tv_task_succ;

    /**
     * Stays null until a response succeeds; both click handlers check it before reading rules or
     * othertask.
     */
    private MytaskBean mytaskBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_task;
    }

    @Override
    protected void initView() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_common_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mytaskBean!=null){
                    showpop(mytaskBean.getRules());
                }
            }
        });

        tv_task_succ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mytaskBean!=null){
                    // Only status 0 opens PersionalDataActivity; any other status makes the button
                    // do nothing.
                    if(mytaskBean.getOthertask().getStatus()==0){
                        IntentUtils.startActivity(context,PersionalDataActivity.class);
                    }
                }
            }
        });

        tv_common_right.setVisibility(View.VISIBLE);
        tv_common_right.setText("规则");
        tv_common_right.setTextColor(getResources().getColor(R.color.text_27A));
        tv_common_title.setText("我的任务");
        rv_day_list.setLayoutManager(new LinearLayoutManager(context));
        rv_weekstask.setLayoutManager(new LinearLayoutManager(context));
     }

    @Override
    protected void initData() {
        getMyTest();
    }

    private void getMyTest() {
        // The uid from SPUtils.getUid is the only query parameter.
        String URL= "http://api.learnapp.example/index.php/app/credits/Mytask?uid="+ SPUtils.getUid(context);
        dialog.show();
        // The loading dialog shown above is dismissed in the onFinish override below, after the
        // superclass handling runs.
        new BasePostjsonRequest(context,TAG,URL){
            @Override
            protected void onSuccess(JSONObject object, Gson gson, int status) {
                BaseInfoBean<MytaskBean> infoBean = BaseInfoBean.fromJson(object.toString(),MytaskBean.class);
                mytaskBean= infoBean.getInfo();
                 // Each list is bound only when present, so a missing list leaves its RecyclerView
                 // without an adapter. Flag 1 marks the daily list and flag 2 the weekly list for
                 // the click switch in taskAdaple.
                 if(infoBean.getInfo().getDaytask()!=null){
                    taskAdaple(rv_day_list,infoBean.getInfo().getDaytask(),1);
                }
                if(infoBean.getInfo().getWeekstask()!=null){
                    taskAdaple(rv_weekstask,infoBean.getInfo().getWeekstask(),2);
                }
                 // The target gets a leading slash so it reads as current/target next to
                 // tv_task_current. For example, current 2 and target 3 show as "2" and "/3".
                 tv_task_target.setText("/"+mytaskBean.getOthertask().getTarget());

                 // Concatenating with an empty string converts the values to text before setText.
                 tv_task_credits.setText(""+mytaskBean.getOthertask().getCredits());
                 tv_task_current.setText(""+mytaskBean.getOthertask().getCurrent());
                 // Status 1 greys the button and shows 已完成. Any other status keeps the look set by
                 // the layout.
                 if(mytaskBean.getOthertask().getStatus()==1){
                     tv_task_succ.setTextColor(getResources().getColor(R.color.text_CCC));
                     tv_task_succ.setBackgroundResource(R.drawable.tv_stok_11ccc);
                     tv_task_succ.setText("已完成");
                 }
            }

            @Override
            protected void returnStatusZeroS(String msg) {
                super.returnStatusZeroS(msg);
            }

            @Override
            protected void onFinish(boolean success) {
                super.onFinish(success);
                dialog.dismiss();
            }
        }.postjsonRequest();
    }

    /**
     * Binds one task list into views using mytask_item rows. flag picks the click table: 1 for the
     * daily list, 2 for the weekly list. Any other value leaves the row button with no action.
     */
    private void taskAdaple(RecyclerView views, List<MytaskBean.WeekstaskBean> list, int flag) {
        views.setAdapter(new BaseRecyclerAdapter<MytaskBean.WeekstaskBean>(context, list) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.mytask_item;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, final int position, final MytaskBean.WeekstaskBean item) {
                TextView tv_task_title = holder.getTextView(R.id.tv_task_title);
                ProgressBar progressBar = (ProgressBar) holder.getView(R.id.progressbar);
                TextView tv_credits = holder.getTextView(R.id.tv_task_credits);
                TextView tv_task_target = holder.getTextView(R.id.tv_task_target);
                // Max is set before progress because ProgressBar clamps progress to the current
                // max. This way a recycled row is measured against its own target: target 5 and
                // current 7 show a full bar.
                progressBar.setMax(item.getTarget());
                progressBar.setProgress(item.getCurrent());
                tv_task_title.setText(item.getTitle());
                tv_credits.setText(item.getCredits());
                // Both branches set text, colour and background, so a recycled row never keeps
                // another task's style.
                if(item.getStatus()==1){
                    tv_task_target.setText("已完成");
                    tv_task_target.setTextColor(getResources().getColor(R.color.text_CCC));
                    tv_task_target.setBackgroundResource(R.drawable.tv_stok_11ccc);
                }else{
                    tv_task_target.setText("去完成");
                    tv_task_target.setTextColor(getResources().getColor(R.color.white));
                    tv_task_target.setBackgroundResource(R.drawable.tv_stok_11fb);
                }

                tv_task_target.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                              // Actions depend on the row position, not on any field of the item,
                              // so the server's list order decides what each button does. In the
                              // daily list, position 0 does nothing, 1 opens the share sheet, and
                              // 2 to 4 open MyCourseActivity, each only while status is 0.
                              if(flag==1){
                                  switch (position) {
                                      case 0:
                                          break;
                                      case 1:
                                          if(item.getStatus()==0){
                                              CommTelShare.showShare(MyTaskActivity.this,"您的好友邀请你免费学日语啦!",null,"",R.id.ll_task_main,"https://www.learnapp.example/special/app_share.html",null);
                                          }
                                          break;
                                      case 2:
                                      case 3:
                                      case 4:
                                          if(item.getStatus()==0){
                                              IntentUtils.startActivity(context, MyCourseActivity.class);
                                          }
                                          break;
                                      default:
                                  }
                              } else  if(flag==2){
                                  // In the weekly list, positions 0 and 1 show the toast
                                  // 今日已登录，请明天再来哦~ whatever their status. Positions 2 and 3 open
                                  // the share sheet, and any later position opens
                                  // MyCourseActivity, both only while status is 0.
                                  switch (position) {
                                      case 0:
                                      case 1:
                                          ToastUtils.showShort("今日已登录，请明天再来哦~");
                                          break;
                                      case 2:
                                      case 3:
                                           if(item.getStatus()==0){
                                               CommTelShare.showShare(MyTaskActivity.this,"您的好友邀请你免费学日语啦!",null,"",R.id.ll_task_main,"https://www.learnapp.example/special/app_share.html",null);
                                           }
                                          break;
                                      default:
                                          if(item.getStatus()==0){
                                              IntentUtils.startActivity(context,MyCourseActivity.class);
                                          }
                                  }
                              }
                    }
                });
            }
            });
    }

    /**
     * Shows the rules text in a popup anchored at the bottom of ll_task_main. The activity window
     * is dimmed to alpha 0.4 until the popup is dismissed.
     */
    private void showpop(String rules) {
       View viewPop =View.inflate(context,R.layout.task_pop,null);
       PopupWindow window=new PopupWindow(viewPop,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(false);
        window.setFocusable(true);
        // A ColorDrawable with color 0 is fully transparent, so only the task_pop layout is drawn
        // over the dimmed window.
        ColorDrawable drawable = new ColorDrawable(0);
        window.setBackgroundDrawable(drawable);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Setting the height to MATCH_PARENT here overrides the WRAP_CONTENT height passed to the
        // constructor, so the popup fills the screen.
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT); // 设置弹窗的宽
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹窗的高
        window.setAnimationStyle(R.style.popAnim);
        window.showAtLocation(ll_task_main, Gravity.BOTTOM, 0, 0);
        // The listener restores full alpha however the popup closes, not only through the close
        // icon.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {//当弹窗消失时
            @Override
            public void onDismiss() {
                Utils.setWindowAlpha(1f,MyTaskActivity.this);
            }
        });

        // Dimming is applied after the popup is shown; the dismiss listener above undoes it.
        Utils.setWindowAlpha(0.4f,this);

       ImageView imageView =(ImageView) viewPop.findViewById(R.id.iv_guan);
       TextView textView=(TextView) viewPop.findViewById(R.id.tv_content);
        textView.setText(rules);
       imageView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
                   window.dismiss();
                   Utils.setWindowAlpha(1f,MyTaskActivity.this);
           }
       });
    }
}
