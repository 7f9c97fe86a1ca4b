/*
 * Shows the logged-in user's credit history as a list. initView wires the back button, sets the
 * title and gives the RecyclerView a linear layout manager, and initData then fetches the log
 * once. On success a non-empty result is handed to a new adapter; an empty one hides the list and
 * shows the placeholder layout. A progress dialog covers the request, opened before it is sent and
 * closed in the request's onFinish callback.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.BaseInfoBean;
import com.garnonex.facetoface.bean.CreditslogBean;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import java.util.List;

import org.json.JSONObject;

public class RecordActivity extends BaseActivity {
    @BindView(R.id.rv_record_list)
    RecyclerView rv_record_list;
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    /**
     * Placeholder panel that is made visible, with the list hidden, only when the server returns
     * zero entries.
     */
    @BindView(R.id.ll_normal_panda)
    LinearLayout ll_normal_panda;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    protected void initView() {
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_common_title.setText("积分记录");
        // The layout manager is set here, before any data arrives, so the adapter attached later
        // can lay out rows at once.
        LinearLayoutManager manager=new LinearLayoutManager(context);
        rv_record_list.setLayoutManager(manager);
    }

    @Override
    protected void initData() {

        getCreditslog();
    }

    private void getCreditslog() {
        dialog.show();
        // A single request for page 1 with a limit of 1000 entries; no further pages are ever
        // requested, so at most that many rows can appear.
        String url = "http://api.learning.example/index.php/app/credits/Creditslog214" + "?uid=" + SPUtils.getUid(context) + "&page=1&limit=1000";
        BasePostjsonRequest postjsonRequest = new BasePostjsonRequest(context, TAG, url) {
            @Override
            protected void onSuccess(JSONObject response, Gson gson, int status) {
                BaseInfoBean<CreditslogBean> bean = BaseInfoBean.fromJson(response.toString(), CreditslogBean.class);
                // A list of size 0 takes the placeholder branch; any other size builds the
                // adapter.
                if (bean.getInfo().getData().size()>0){
                    recordAdaple(bean.getInfo().getData());
                }else {
                    rv_record_list.setVisibility(View.GONE);
                    ll_normal_panda.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void returnStatusZeroS(String msg) {
                // Only delegates to the base handler; nothing screen-specific happens on a zero
                // status.
                super.returnStatusZeroS(msg);
            }

            @Override
            protected void onFinish(boolean code) {
                super.onFinish(code);
                // Dismissing here rather than in onSuccess closes the dialog after the base
                // class's finish handling, independent of which result branch ran.
                dialog.dismiss();
            }
        };
        postjsonRequest.postjsonRequest();
    }

    /**
     * Builds a fresh adapter over the given list and attaches it, replacing any adapter set
     * before.
     */
    private void recordAdaple(List<CreditslogBean.DataBean> data) {
        BaseRecyclerAdapter<CreditslogBean.DataBean> adapter=new BaseRecyclerAdapter<CreditslogBean.DataBean>(context,data) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, CreditslogBean.DataBean item) {
                TextView tv_finish_time=holder.getTextView(R.id.tv_finish_time);
                TextView tv_credits = holder.getTextView(R.id.tv_credits);
                TextView tv_task_title = holder.getTextView(R.id.tv_task_title);
                tv_finish_time.setText(item.getFinish_time());
                tv_credits.setText(item.getCredits());
                tv_task_title.setText(item.getTask_title());
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.record_item;
            }
        };
        rv_record_list.setAdapter(adapter);
    }
}
