/*
 * Runs a one-answer-per-question practice paper with a running seconds counter. initData reads the
 * intent extras, sets the title and calls getPaper, whose response fills paperbeans and shows the
 * first question through selectdata and detitemAdaple. Tapping an option locks that question and
 * records question id to item id in answerList. The next button moves forward only once the
 * current question is answered; on the last question it sends answerList as JSON through
 * HandPapers, whose result opens ResultDialog. A Handler started in initView counts seconds in
 * times until onDestroy, which reports them when the flag extra is 1.
 */
package com.garnonex.facetoface.ui.activity;

import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.AddBean;
import com.garnonex.facetoface.bean.BaseInfoBean;
import com.garnonex.facetoface.bean.GetPaperbean;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.NetWorkUtils;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;
import com.garnonex.facetoface.widget.mCommonDialog;
import com.garnonex.facetoface.widget.TestResultDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FiftyTestActivity extends BaseActivity {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rv_detitem)
    RecyclerView rv_detitem;
    @BindView(R.id.tv_paper_size)
    TextView tv_paper_size;
    @BindView(R.id.tv_index)
    TextView tv_index;
    @BindView(R.id.tv_question_names)
    TextView tv_question_names;
    @BindView(R.id.tv_next)
    TextView tv_next;
    /**
     * Row of data used to build the title; it is not the question index, which is index.
     */
    private int pos;
    /**
     * When 4, the title comes from the type extra and data is never read.
     */
    private int fag;
    private String title;
    /**
     * Nested lists from the intent; only data[pos][0][1] is read, as the title text.
     */
    private List<List<List<String>>> data;
    private GetPaperbean paperbeans;
    private int paper_id;
    /**
     * Zero-based index of the question on screen; it moves forward only through the next button
     * and is reset to 0 on retry.
     */
    private int index = 0;
    /**
     * Question id mapped to the chosen item id; each question can only be answered once, so it
     * holds at most one entry per question.
     */
    public Map<String,String> answerList = new HashMap<>();
    Handler mHandler;//时间监听
    Runnable mRunnable;
    /**
     * Seconds counted by mRunnable since initView; sent to the server from onDestroy.
     */
    private int times =0;
    /**
     * Copied from the flag extra; only the value 1 makes onDestroy call addLearn.
     */
    private int mFlag = 0;

    @Override
    protected void initView() {
        mHandler  = new Handler();
        // The runnable reschedules itself one second ahead before incrementing, so times grows by
        // about one per second on the main thread until onDestroy removes the callback.
        mRunnable  = new Runnable() {
            @Override
            public void run() {
                //反复调用自身
                mHandler.postDelayed(mRunnable, 1000);
                times++;
            }
        };
        //开始
        mHandler.postDelayed(mRunnable, 1000);

        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backDialog();
            }
        });
        rv_detitem.setLayoutManager(new LinearLayoutManager(context));
        //下面一题
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button does nothing until getPaper has delivered a paper.
                if (paperbeans == null) return;
                // With 10 questions, index 9 is the last one, so this branch submits instead of
                // advancing.
                if (index == paperbeans.getExam().size() - 1) {
                    if (paperbeans.getExam().get(index).getIsclick()) {
                        String answers = GsonUtils.toJson(answerList);
                        if (Utils.getIsLogin()) {
                            // The paper id comes from the loaded bean, and the answer time is the
                            // fixed "200", not times.
                            HandPapers(paperbeans.getPaper_id(), "200", answers);//paper_id  时间  答案
                        } else {
                            Utils.Login(context);
                        }
                    } else {
                        UIHelper.ToastMessage(context, "请选择答案");
                    }
                } else {
                    if (paperbeans.getExam().get(index).getIsclick()) {
                        ++index;
                        selectdata(paperbeans.getExam(), index);
                    } else {
                        UIHelper.ToastMessage(context, "请选择答案");
                    }
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fifty_test;
    }

    @Override
    protected void initData() {
        pos = getIntent().getIntExtra("pos", 0);
        // Unchecked cast of the serialized extra; it is only read below when fag is not 4.
        data = (List<List<List<String>>>) getIntent().getSerializableExtra("data");
        fag = getIntent().getIntExtra("fag", 0);
        mFlag = getIntent().getIntExtra("flag",0);
        String type = getIntent().getStringExtra("type");
        paper_id = getIntent().getIntExtra("paper_id", 0);
        if (fag == 4) {
            tv_common_title.setText(type + "行");
        } else {
            title = data.get(pos).get(0).get(1);
            tv_common_title.setText(title + "行");
        }
        // Uses the paper_id extra, which defaults to 0 when absent.
        getPaper(paper_id);
    }

    /**
     * pos here is the question index and hides the field of the same name; for pos 2 of 10
     * questions the counter reads "3" and "/10".
     */
    private void selectdata(List<GetPaperbean.ExamBean> exam, int pos) {
        tv_index.setText((pos + 1) + "");
        tv_paper_size.setText("/" + exam.size());
        tv_question_names.setText((pos + 1) + "." + exam.get(pos).getQuestion_names());
        detitemAdaple(exam, pos);
        // This only sets the submit label; the retry path in ResultDialog puts the next label
        // back.
        if ((pos + 1) == exam.size()) {
            tv_next.setText("交卷");
        }
    }

    private void detitemAdaple(List<GetPaperbean.ExamBean> exam, int pos) {
        // Which option of this question was tapped, keyed by item id and all false at first. A new
        // map is built for each question, so a choice shows only on its own question's adapter.
        final Map<String, Boolean> detitemmap = new HashMap<>();
        for (int i = 0; i < exam.get(pos).getDetitem().size(); i++) {
            detitemmap.put(exam.get(pos).getDetitem().get(i).getItem_id(), false);
        }
        // Rows show plain numbers until the question is answered. After that the correct option
        // (isright "1") always gets the correct style, and the tapped option gets the correct or
        // the error style.
        final BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<GetPaperbean.ExamBean.DetitemBean>(context, exam.get(pos).getDetitem()) {
            @Override
            public void bindData(RecyclerViewHolder holder, final int position, GetPaperbean.ExamBean.DetitemBean info) {
                final LinearLayout ll_item_bg = (LinearLayout) holder.getView(R.id.ll_item_bg);
                final TextView tv_test_pos = holder.getTextView(R.id.tv_test_pos);
                TextView tv_title = holder.getTextView(R.id.tv_title);

                tv_test_pos.setText((position + 1) + "");
                tv_title.setText(info.getTitle());
                if (exam.get(pos).getIsclick()) {
                    if (info.getIsright().equals("1")) {
                        ll_item_bg.setBackgroundResource(R.drawable.answer_bg_2do);
                        tv_test_pos.setBackgroundResource(R.mipmap.icon_correct);
                        tv_test_pos.setText("");
                    }
                    // Unboxing is safe here because the map was filled from the same detitem list
                    // that the adapter binds.
                    if (detitemmap.get(info.getItem_id())) {
                        if (info.getIsright().equals("1")) {
                            ll_item_bg.setBackgroundResource(R.drawable.answer_bg_2do);
                            tv_test_pos.setBackgroundResource(R.mipmap.icon_correct);
                            tv_test_pos.setText("");
                        } else {
                            ll_item_bg.setBackgroundResource(R.drawable.answer_bg_2f7);
                            tv_test_pos.setBackgroundResource(R.mipmap.icon_error);
                            tv_test_pos.setText("");
                        }
                    }
                }
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.detitem;
            }
        };
        rv_detitem.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the first tap counts: it sets isclick, records the choice and stores the
                // answer. Later taps on the same question are ignored.
                if (!exam.get(pos).getIsclick()) {
                    exam.get(pos).setIsclick(true);
                    detitemmap.put(exam.get(pos).getDetitem().get(position).getItem_id(), true);
                    Log.v("aaa","Question_id:"+exam.get(pos).getQuestion_id()+"  Item_id:"+exam.get(pos).getDetitem().get(position).getItem_id());
                    answerList.put(exam.get(pos).getQuestion_id(),exam.get(pos).getDetitem().get(position).getItem_id());
                    // Redraws every row so that the correct option and the picked one are both
                    // shown.
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    private void getPaper(int paper_id) {
        dialog.show();
        String url = "http://api.example/index.php/app/Fiftynotes/Getpaper?paper_id=" + paper_id;
        new BasePostjsonRequest(context, TAG, url) {
            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int status) {
                // The info part of the response is parsed as GetPaperbean.
                BaseInfoBean baseInfoBean = BaseInfoBean.fromJson(jsonObject.toString(), GetPaperbean.class);
                paperbeans = (GetPaperbean) baseInfoBean.getInfo();
                // An empty paper shows a toast and closes the activity rather than rendering
                // question 0.
                if (paperbeans.getExam().isEmpty()) {
                    UIHelper.ToastMessage(context, "暂无试题数据");
                    finish();
                    return;
                }
                // index is 0 both on the first load and after a retry.
                selectdata(paperbeans.getExam(), index);
            }

            @Override
            protected void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
                dialog.dismiss();
            }
        }.postjsonRequest();
    }

    private void HandPapers(String paper_id, String answertime, String option) {
        dialog.show();
        // option is the JSON answer string, URL-encoded into the query.
        String url = "http://api.example/index.php/app/Fiftynotes/Add?uid=" + SPUtils.getUid(context) + "&paper_id=" + paper_id + "&answertime=" + answertime + "&option=" + Uri.encode(option);
        new BasePostjsonRequest(context, TAG, url) {
            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int status) {
                BaseInfoBean baseInfoBean = BaseInfoBean.fromJson(jsonObject.toString(), AddBean.class);
                AddBean addBean = (AddBean) baseInfoBean.getInfo();
                // The dialog shows the accuracy and remark strings taken from the submit response.
                ResultDialog(addBean.getCurrent_acc(), addBean.getCurrent_remark());
            }

            @Override
            protected void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
                dialog.dismiss();
            }
        }.postjsonRequest();
    }

    private void backDialog() {
        final mCommonDialog dialog = new mCommonDialog(context);
        // Confirming closes the activity; cancelling only dismisses the dialog.
        dialog.setMessage("你确定要退出吗？").setNegtive("取消").setPositive("确定").setTitle("温馨提示").setSingle(false).setOnClickBottomListener(new mCommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                finish();
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    //显示对话框
    private void ResultDialog(String current_acc, String current_remark) {
        final TestResultDialog dialog = new TestResultDialog(context);
        dialog.setcurrentacc(current_acc).setcurrentremark(current_remark).setNegtive("再练一遍").setPositive("继续学习").setTitle("本次练习结果").setSingle(false).setOnClickBottomListener(new TestResultDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                finish();
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                // Retry puts the next label back, rewinds to the first question and fetches the
                // paper again, so the isclick flags come from a fresh response.
                tv_next.setText("下一题");
                index = 0;
                getPaper(paper_id);
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key opens the same confirm dialog as the back icon.
            case KeyEvent.KEYCODE_BACK:
                backDialog();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the activity resumes without a network connection, it closes.
        boolean isConnected = NetWorkUtils.isConnected(context);
        if (!isConnected) {
            finish();
        }
    }

    /**
     * Sends the counted seconds as learntime together with the stored uid; the response info is
     * only logged.
     */
    private void addLearn(int times) {
        String url = "http://api.example/index.php/app/Fiftynotes/Addlearn?uid=" + SPUtils.getUid(context) + "&learntime=" + times;
        dialog.show();
        new BasePostjsonRequest(context, TAG, url) {
            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int status) {
                try {
                    Log.v("url","info:"+jsonObject.getString("info"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
                dialog.dismiss();
            }
        }.postjsonRequest();
    }

    @Override
    protected void onDestroy() {

        // Stopping the ticker first keeps times fixed at the value that addLearn sends.
        mHandler.removeCallbacks(mRunnable);//停止Timer
        if (mFlag == 1) {
            addLearn(times);
        }
        super.onDestroy();
    }
}
