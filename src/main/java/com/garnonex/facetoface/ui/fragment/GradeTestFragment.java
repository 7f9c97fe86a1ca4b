/*
 * Shows one exam question from the "testData" argument as a numbered list of answer options.
 * Tapping an option makes it the only selected one, stores its index in the question's answer and,
 * when hosted by AnswerTestActivity, records the question id with the chosen item id in that
 * activity's answerList. hashMap keeps each option's selected flag by item id. It is filled in
 * initData before the adapter is attached, so every row lookup finds a value.
 */
package com.garnonex.facetoface.ui.fragment;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseFragment;
import com.garnonex.facetoface.bean.PaperBean;
import com.garnonex.facetoface.ui.activity.AnswerTestActivity;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.RecyclerViewHolder;

import java.util.HashMap;
import java.util.List;

public class GradeTestFragment extends BaseFragment {

    @BindView(R.id.tv_question_names)
    TextView tv_question_names;
    @BindView(R.id.question_stem)
    TextView question_stem;
    @BindView(R.id.rv_test_item)
    RecyclerView rv_test_item;
    private PaperBean.ExamBean testData;
    /**
     * Item id to selected flag. It is read in bindData and rewritten on each tap; with duplicate
     * item ids, the later option's flag wins.
     */
    private HashMap<String, Boolean> hashMap;

    @Override
    protected int getLayoutId() {
        return R.layout.grade_test_fragment;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        rv_test_item.setLayoutManager(new LinearLayoutManager(context));
        // Arguments must hold a Serializable under "testData"; if they are absent, this line
        // throws.
        testData = (PaperBean.ExamBean) getArguments().getSerializable("testData");
        // Turns each literal backslash-n pair in the text into a real line break.
        tv_question_names.setText(testData.getQuestion_names().replace("\\n","\n"));
        question_stem.setText(testData.getQuestion_stem());
        hashMap = new HashMap<>();
        for (int i = 0; i < testData.getDetitem().size(); i++) {
            if (testData.getDetitem().get(i).isSelect()) {
                hashMap.put(testData.getDetitem().get(i).getItem_id(), true);
            } else {
                hashMap.put(testData.getDetitem().get(i).getItem_id(), false);
            }
        }
        setOptionAdaple(testData.getDetitem());
    }

    /**
     * Binds each option row and handles taps. The list is shared with testData, so flag changes
     * made here also update the question object.
     */
    private void setOptionAdaple(final List<PaperBean.ExamBean.DetitemBean> optionsBean) {
        BaseRecyclerAdapter baseRecyclerAdapter = new BaseRecyclerAdapter<PaperBean.ExamBean.DetitemBean>(context, optionsBean) {

            @Override
            public void bindData(RecyclerViewHolder holder, int position, PaperBean.ExamBean.DetitemBean item) {
                TextView textView = holder.getTextView(R.id.tv_option_qid);
                TextView textViewOption = holder.getTextView(R.id.tv_option);
                // Numbers are 1-based, so position 0 shows "1".
                textView.setText("" + (position + 1));
                textViewOption.setText(Html.fromHtml(item.getTitle()));

                // A row is blue only when it is both the clicked option and true in hashMap; every
                // other case falls to the grey style.
                if (optionsBean.get(position).isClick()) {
                    // Unboxing the map value would throw if an item id were missing, but initData
                    // puts every id.
                    if (hashMap.get(optionsBean.get(position).getItem_id())) {
                        textView.setBackground(getResources().getDrawable(R.drawable.test_num_bg_lan));
                        textView.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        textView.setBackground(getResources().getDrawable(R.drawable.test_num_bg_hui));
                        textView.setTextColor(getResources().getColor(R.color.text_333));
                    }
                } else {
                    textView.setBackground(getResources().getDrawable(R.drawable.test_num_bg_hui));
                    textView.setTextColor(getResources().getColor(R.color.text_333));
                }
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.rv_option_item;
            }


        };
        rv_test_item.setAdapter(baseRecyclerAdapter);
        baseRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clears every option in both the map and the beans, so at most one option stays
                // selected after the tap.
                for (int i = 0; i < optionsBean.size(); i++) {
                    hashMap.put(optionsBean.get(i).getItem_id(), false);
                    optionsBean.get(i).setSelect(false);
                }
                hashMap.put(optionsBean.get(position).getItem_id(), true);
                if (!optionsBean.get(position).isSelect()) {
                    /**如果之前的选项是未选择 则添加选择结果*/
                    testData.answer = String.valueOf(position);
                    optionsBean.get(position).setSelect(true);
                    for (int i = 0; i < optionsBean.size(); i++) {
                        optionsBean.get(i).setClick(false);
                    }
                    optionsBean.get(position).setClick(true);
                    // Redraws all rows, so the previously highlighted option turns grey.
                    baseRecyclerAdapter.notifyDataSetChanged();
                    /**加入到集合*/
                    FragmentActivity fragmentActivity = getActivity();
                    if (fragmentActivity instanceof AnswerTestActivity){
                        ((AnswerTestActivity) fragmentActivity).answerList.put(testData.getQuestion_id(),optionsBean.get(position).getItem_id());
                    }
                }
            }
        });
    }

}
