/*
 * Shows a learning-time leaderboard: the first three entries fill fixed top-three views, the rest
 * go into a RecyclerView, and the user's own rank appears in separate views. Views come from
 * ButterKnife-bound fields; initView wires the back button and the list's layout manager, and
 * initData does nothing. Every onResume calls learninfo, which posts a request with the uid,
 * parses a LearnlistBean and passes it to setData. setData fills the top-three and own-rank views,
 * then hands the full list to pankAdaple to build the rest.
 */
package com.garnonex.facetoface.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseFragment;
import com.garnonex.facetoface.bean.BaseInfoBean;
import com.garnonex.facetoface.bean.LearnlistBean;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RankingFragment extends BaseFragment {

    /**
     * Bound fields are not private so RankingFragment_ViewBinding can assign them, and they stay
     * null until that binding runs.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rv_pank_list)
    RecyclerView rv_pank_list;


    @BindView(R.id.tv_rank_lable1)
    TextView tv_rank_lable1;
    @BindView(R.id.iv_rank_pic1)
    ImageView iv_rank_pic1;
    @BindView(R.id.tv_rank_name1)
    TextView tv_rank_name1;
    @BindView(R.id.tv_rank_time1)
    TextView tv_rank_time1;


    @BindView(R.id.tv_rank_lable2)
    TextView tv_rank_lable2;
    @BindView(R.id.iv_rank_pic2)
    ImageView iv_rank_pic2;
    @BindView(R.id.tv_rank_name2)
    TextView tv_rank_name2;
    @BindView(R.id.tv_rank_time2)
    TextView tv_rank_time2;

    @BindView(R.id.tv_rank_lable3)
    TextView tv_rank_lable3;
    @BindView(R.id.iv_rank_pic3)
    ImageView iv_rank_pic3;
    @BindView(R.id.tv_rank_name3)
    TextView tv_rank_name3;
    @BindView(R.id.tv_rank_time3)
    TextView tv_rank_time3;

    /**
     * These three views show the user's own entry from my_data rather than from the ranked list.
     */
    @BindView(R.id.iv_me_pic)
    ImageView iv_me_pic;
    @BindView(R.id.tv_ranking)
    TextView tv_ranking;
    @BindView(R.id.tv_ranking_no)
    TextView tv_ranking_no;
    /**
     * Holds the most recent parsed response; each load overwrites it.
     */
    private LearnlistBean learnlist;

    @Override
    protected int getLayoutId() {
        return R.layout.ranking_fragment;
    }

    @Override
    protected void initView(View view) {
        // The back button finishes the host activity rather than popping just this fragment.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // The layout manager is set once here; the adapter is attached later, after each load, in
        // pankAdaple.
        rv_pank_list.setLayoutManager(new LinearLayoutManager(context));

    }

    /**
     * Left empty because loading happens in onResume, which also covers the first display.
     */
    @Override
    protected void initData() {

    }


    private void learninfo() {
        String url = "http://api.courses.example/index.php/app/Fiftynotes/Learnlist?uid=" + SPUtils.getUid(context);
        // The dialog is shown before every request and closed in onFinish below.
        dialog.show();
        new BasePostjsonRequest(context, "url", url) {

            @Override
            protected void onSuccess(JSONObject object, Gson gson, int status) {
                // The body is parsed into a single LearnlistBean holding both the ranked list and
                // the user's own data.
                BaseInfoBean info = BaseInfoBean.fromJson(object.toString(), LearnlistBean.class);
                learnlist = (LearnlistBean) info.getInfo();
                setData(learnlist);
            }

            @Override
            protected void onFinish(boolean success) {
                // Dismissing here rather than in onSuccess closes the dialog whether or not the
                // request succeeded.
                super.onFinish(success);
                RankingFragment.this.dialog.dismiss();
            }
        }.postjsonRequest();
    }

    private void setData(LearnlistBean learnlist) {
        // Each top slot is filled only when the list reaches that index; with two entries, the
        // third slot keeps whatever the layout or an earlier load put there.
        if (learnlist.getLearn_list().size() > 0) {
            tv_rank_lable1.setText(learnlist.getLearn_list().get(0).getLable());
            tv_rank_name1.setText(learnlist.getLearn_list().get(0).getNickname());
            tv_rank_time1.setText(learnlist.getLearn_list().get(0).getLearn_total_time());
            Utils.loadRoundLocalImage(context, learnlist.getLearn_list().get(0).getPicture(), R.mipmap.techer_xiaojian, R.mipmap.techer_xiaojian, iv_rank_pic1);
        }

        if (learnlist.getLearn_list().size() > 1) {
            tv_rank_lable2.setText(learnlist.getLearn_list().get(1).getLable());
            tv_rank_name2.setText(learnlist.getLearn_list().get(1).getNickname());
            tv_rank_time2.setText(learnlist.getLearn_list().get(1).getLearn_total_time());
            Utils.loadRoundLocalImage(context, learnlist.getLearn_list().get(1).getPicture(), R.mipmap.techer_xiaojian, R.mipmap.techer_xiaojian, iv_rank_pic2);
        }


        if (learnlist.getLearn_list().size() > 2) {
            tv_rank_lable3.setText(learnlist.getLearn_list().get(2).getLable());
            tv_rank_name3.setText(learnlist.getLearn_list().get(2).getNickname());
            tv_rank_time3.setText(learnlist.getLearn_list().get(2).getLearn_total_time());
            Utils.loadRoundLocalImage(context, learnlist.getLearn_list().get(2).getPicture(), R.mipmap.techer_xiaojian, R.mipmap.techer_xiaojian, iv_rank_pic3);
        }


        // A null ranking shows the no-ranking text and leaves iv_me_pic and tv_ranking unchanged.
        if (learnlist.getMy_data().getRanking() != null) {
            Utils.loadRoundLocalImage(context, learnlist.getMy_data().getPicture(), R.mipmap.techer_xiaojian, R.mipmap.techer_xiaojian, iv_me_pic);

            tv_ranking.setText(learnlist.getMy_data().getRanking());
            tv_ranking_no.setText("我的排名：");
        } else {
            tv_ranking_no.setText("我的排名：暂无排名");
        }
        // The full list is passed on; pankAdaple skips the first three entries itself.
        List<LearnlistBean.LearnListBean> learn_list = learnlist.getLearn_list();
        pankAdaple(learn_list);
    }

    private void pankAdaple(List<LearnlistBean.LearnListBean> learn_list) {
        // Copies entries from index 3 onward, since indexes 0 to 2 are already on the top-three
        // views; with three or fewer entries the copy is empty.
        List<LearnlistBean.LearnListBean> learn_list2 = new ArrayList<>();
        for (int i = 0; i < learn_list.size(); i++) {
            if (i == 0 || i == 1 || i == 2) {
                continue;
            }
            learn_list2.add(learn_list.get(i));
        }
        // A new adapter is created on every load and replaces the previous one.
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<LearnlistBean.LearnListBean>(context, learn_list2) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.rank_list_item;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, LearnlistBean.LearnListBean bean) {
                TextView tv_rank_num = holder.getTextView(R.id.tv_rank_num);
                ImageView iv_rank_list_pic = holder.getImageView(R.id.iv_rank_list_pic);
                TextView tv_rank_list_name = holder.getTextView(R.id.tv_rank_list_name);
                TextView tv_rank_list_time = holder.getTextView(R.id.tv_rank_list_time);
                // Adding 4 turns the zero-based position into a displayed rank: position 0
                // evaluates 0 + 4 = 4 first, then concatenates with "" to give "4".
                tv_rank_num.setText(position + 4 + "");
                tv_rank_list_name.setText(bean.getNickname());
                tv_rank_list_time.setText(bean.getLearn_total_time());
                Utils.loadRoundLocalImage(RankingFragment.this.context, bean.getPicture(), R.mipmap.techer_xiaojian, R.mipmap.techer_xiaojian, iv_rank_list_pic);

            }

        };
        rv_pank_list.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The leaderboard is reloaded on every resume, showing the dialog each time.
        learninfo();
    }
}
