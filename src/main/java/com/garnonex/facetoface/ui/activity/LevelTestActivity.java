/*
 * Runs a level test one question at a time. initData loads a paper by id. selectdata shows the
 * question at `index`, and detitemAdaple builds its option list. The first tap on an option locks
 * that question and stores the chosen item id in answerList, keyed by question id. The next button
 * moves `index` forward only after the current question has its isclick flag set. On the last
 * question it turns answerList into JSON and submits it, or sends a user who is not logged in to
 * login. A successful submit opens LevelResultActivity with the returned result and closes this
 * screen. The back button and the back key both open a confirm-exit dialog.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Intent;
import android.net.Uri;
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
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.AddBean;
import com.garnonex.facetoface.bean.BaseInfoBean;
import com.garnonex.facetoface.bean.GetPaperbean;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;
import com.garnonex.facetoface.widget.mCommonDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 水平测试
 */
public class LevelTestActivity extends BaseActivity {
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
     * Zero-based position of the question on screen. Only the next button changes it, and only by
     * increasing it, so an earlier question is never shown again.
     */
    private int index = 0;
    /**
     * Paper from getPaper. It stays null until the response arrives, so taps on the next button do
     * nothing before then.
     */
    private GetPaperbean paperbeans;
    /**
     * Maps question id to chosen item id and is sent as a JSON object on submit. A later tap
     * cannot overwrite an answer, because detitemAdaple ignores every tap after the first on a
     * question.
     */
    public Map<String, String> answerList = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_level_test;
    }

    @Override
    protected void initView() {
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog();
            }
        });
        tv_common_title.setText("水平测试");
        rv_detitem.setLayoutManager(new LinearLayoutManager(context));
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paperbeans != null) {
                    // Last question: with 3 questions, index 2 equals size 3 - 1, so this branch
                    // submits instead of advancing. It only submits once that question has been
                    // answered.
                    if (index == paperbeans.getExam().size() - 1) {
                        if (paperbeans.getExam().get(index).getIsclick()) {
                            //提交答案
                            String json = GsonUtils.toJson(answerList);
                            // Login is checked only at submit time. If the user is not logged in,
                            // index stays on the last question, so a later press tries to submit
                            // again.
                            if (Utils.getIsLogin()) {
                                HandPapers(paperbeans.getPaper_id(), "200", json);
                            } else {
                                Utils.Login(context);
                            }

                        }else{
                            UIHelper.ToastMessage(context, "请选择答案");
                        }
                    } else {
                        // Moves forward only after the current question is answered. selectdata
                        // then rebuilds the text and the option list for the new index.
                        if (paperbeans.getExam().get(index).getIsclick()) {
                            index++;
                            Log.v("url", "index:" + index);
                            selectdata(paperbeans.getExam(), index);
                        }else{
                            UIHelper.ToastMessage(context, "请选择答案");
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The paper id comes from the launching intent's flags value, not from an extra.
        getPaper(getIntent().getFlags());
    }

    /**
     * 试题获取
     */
    private void getPaper(int paper_id) {
        // The loading dialog is shown before the request and dismissed in onFinish.
        dialog.show();
        String url = "http://api.learning.example/index.php/app/Leveltest/Getpaper?paper_id=" + paper_id;
        new BasePostjsonRequest(context, TAG, url) {
            @Override
            protected void onSuccess(JSONObject response, Gson gson, int user_id) {

                BaseInfoBean<GetPaperbean> infoBean = BaseInfoBean.fromJson(response.toString(), GetPaperbean.class);
                paperbeans = infoBean.getInfo();
                // A missing paper or an empty question list closes the screen before selectdata
                // could index into an empty list.
                if (paperbeans == null || paperbeans.getExam() == null || paperbeans.getExam().isEmpty()) {
                    ToastUtils.showShort("暂无试题数据");
                    finish();
                } else {
                    // index is still 0 here, so the first question is shown.
                    selectdata(paperbeans.getExam(), index);
                }

            }

            @Override
            protected void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
                dialog.dismiss();
            }

        }.postjsonRequest();
    }

    /**
     * 试题提交
     */
    private void HandPapers(String paper_id, String answertime, String option) {
        dialog.show();
        // The answer JSON is URL-encoded because it contains braces, quotes and colons. uid is
        // read through SPUtils.
        String url = "http://api.learning.example/index.php/app/Leveltest/Add?uid=" + SPUtils.getUid(context) + "&paper_id=" + paper_id + "&answertime=" + answertime + "&option=" + Uri.encode(option);
        new BasePostjsonRequest(context, TAG, url) {
            @Override
            protected void onSuccess(JSONObject response, Gson gson, int user_id) {

                BaseInfoBean<AddBean> infoBean = BaseInfoBean.fromJson(response.toString(), AddBean.class);
                AddBean addbean = infoBean.getInfo();
                Log.v("url", "addbean:" + addbean.toString());
                Intent intent = new Intent();
                // Passing the result bean through putExtra requires AddBean to be Serializable or
                // Parcelable. paper_id goes along with it.
                intent.putExtra("data", addbean);
                intent.putExtra("paper_id", paper_id);
                intent.setClass(context, LevelResultActivity.class);
                startActivity(intent);

                // Finishing after launching the result means back from the result screen does not
                // return to this submitted test.
                finish();
            }

            @Override
            protected void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
                dialog.dismiss();
            }

        }.postjsonRequest();
    }


    /**
     * 选择数据
     *
     * @param examBean
     * @param size
     */
    private void selectdata(List<GetPaperbean.ExamBean> examBean, int size) {
        // size is the zero-based question index, shown one-based: index 0 of a 10-question paper
        // shows "1" and "/10".
        tv_index.setText((size + 1) + "");
        tv_paper_size.setText("/" + examBean.size());
        tv_question_names.setText((size + 1) + "." + examBean.get(size).getQuestion_names());
        detitemAdaple(examBean, size);
        // On the last question the label changes to the result text. Since index only grows, it
        // never needs to change back.
        if ((size+1) == examBean.size()){
            tv_next.setText("查看结果");
        }
    }


    /**
     * 试题
     *
     * @param data
     * @param pos
     */
    private void detitemAdaple(List<GetPaperbean.ExamBean> data, int pos) {
        // Item id to whether that option was the tapped one. It is rebuilt each time a question is
        // shown, so every entry starts false, and duplicate item ids share one entry.
        final Map<String, Boolean> isfirmList = new HashMap<>();
        for (int i = 0; i < data.get(pos).getDetitem().size(); i++) {
            isfirmList.put(data.get(pos).getDetitem().get(i).getItem_id(), false);
        }
        BaseRecyclerAdapter<GetPaperbean.ExamBean.DetitemBean> mAdapter = new BaseRecyclerAdapter<GetPaperbean.ExamBean.DetitemBean>(context, data.get(pos).getDetitem()) {

            @Override
            public void bindData(RecyclerViewHolder holder, int position, GetPaperbean.ExamBean.DetitemBean item) {
                LinearLayout ll_item_bg = (LinearLayout) holder.getView(R.id.ll_item_bg);
                TextView tvPos = holder.getTextView(R.id.tv_test_pos);
                TextView tv_title = holder.getTextView(R.id.tv_title);
                tvPos.setText((position + 1) + "");
                tv_title.setText(item.getTitle());
                // Nothing is highlighted until the question is answered. After that, every correct
                // option gets the correct mark, and the tapped option gets the correct or the
                // error mark. A wrong pick therefore shows both its error and the right answer.
                if (data.get(pos).getIsclick()) {
                    if (item.getIsright().equals("1")) {
                        ll_item_bg.setBackgroundResource(R.drawable.answer_bg_2do);
                        tvPos.setBackgroundResource(R.mipmap.icon_correct);
                        tvPos.setText("");
                    }

                    // This unboxes a Boolean. Every item id of this question was put in the map by
                    // the loop above.
                    if (isfirmList.get(item.getItem_id())) {
                        if (item.getIsright().equals("1")) {
                            ll_item_bg.setBackgroundResource(R.drawable.answer_bg_2do);
                            tvPos.setBackgroundResource(R.mipmap.icon_correct);
                            tvPos.setText("");
                        } else {
                            ll_item_bg.setBackgroundResource(R.drawable.answer_bg_2f7);
                            tvPos.setBackgroundResource(R.mipmap.icon_error);
                            tvPos.setText("");
                        }
                    }
                }
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.detitem;
            }
        };
        rv_detitem.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the first tap counts: it sets isclick, marks the tapped item, records the
                // answer and redraws the rows. Every later tap on this question is ignored.
                if (!data.get(pos).getIsclick()) {
                    data.get(pos).setIsclick(true);
                    isfirmList.put(data.get(pos).getDetitem().get(position).getItem_id(), true);
                    Log.v("aaa", "Question_id:" + data.get(pos).getQuestion_id() + "  Item_id:" + data.get(pos).getDetitem().get(position).getItem_id());
                    answerList.put(data.get(pos).getQuestion_id(), data.get(pos).getDetitem().get(position).getItem_id());
                    // Rebinding every row lets the correct-answer highlight appear on options
                    // other than the tapped one.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * 提示对话框
     */
    private void backDialog() {
        // This local dialog shadows the dialog used for loading during requests.
        final mCommonDialog dialog = new mCommonDialog(context);
        dialog.setMessage("你确定要退出吗？").setNegtive("取消").setPositive("确定").setTitle("温馨提示").
                setSingle(false).setOnClickBottomListener(new mCommonDialog.OnClickBottomListener() {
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backDialog();
        }
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. onDestroy later passes Utils.dateDiff(context) as the dateDiff
        // argument of browse event 10033.
        Utils.seventime(context);
    }

    @Override
    protected void onDestroy() {
        long dateDiff = Utils.dateDiff(context);
        Utils.postBrowseEvent(context, "10033", "水平测试", "详情", dateDiff);
        super.onDestroy();
    }
}
