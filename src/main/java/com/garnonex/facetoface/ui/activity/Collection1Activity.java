/*
 * Shows the first step of a two-screen selection. It fetches a list from the guide endpoint, shows
 * each entry's levels text in a three-column grid, and stores the tapped entry under the "whos"
 * preference key. Tapping an entry or the next button opens Collection2Activity with the fetched
 * GoalslistBean as the "data" extra and finishes this screen. goalslist is shared between the
 * request callback and both click paths.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.BaseInfoBean;
import com.garnonex.facetoface.bean.GoalslistBean;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import java.util.List;

import org.json.JSONObject;

public class Collection1Activity extends BaseActivity {

    @BindView(R.id.rv_ls_list)
    RecyclerView rv_ls_list;
    @BindView(R.id.tv_next1)
    TextView tv_next1;
    /**
     * Null until the request succeeds. If next is tapped before then, the intent carries null and
     * Collection2Activity shows no list.
     */
    private GoalslistBean goalslist;

    @Override
    protected void initView() {
        rv_ls_list.setLayoutManager(new GridLayoutManager(this, 3));
        tv_next1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("data", goalslist);
                intent.setClass(context, Collection2Activity.class);
                startActivity(intent);
                // Finishing here means pressing back on the second screen does not return to this
                // one.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        getcollection();
    }

    private void getcollection() {
        new BasePostjsonRequest(context, TAG, "http://api.lessons.example/index.php/app/Guide/index") {
            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int timeId) {
                // Parses the whole response into a BaseInfoBean whose info part is typed as
                // GoalslistBean, then binds its whos_data list to the grid.
                BaseInfoBean baseInfoBean = BaseInfoBean.fromJson(jsonObject.toString(), GoalslistBean.class);
                goalslist = (GoalslistBean) baseInfoBean.getInfo();
                collectAdaple(goalslist.getWhos_data());
            }

            @Override
            protected void returnStatusZeroS(String errString) {
                super.returnStatusZeroS(errString);
            }
        }.postjsonRequest();
    }

    private void collectAdaple(List<GoalslistBean.WhosDataBean> whos_data) {
        // Each cell uses the collection_item layout that Collection2Activity also uses, filled
        // here with getLevels.
        BaseRecyclerAdapter<GoalslistBean.WhosDataBean> adapter = new BaseRecyclerAdapter<GoalslistBean.WhosDataBean>(context, whos_data) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.collection_item;
            }

            @Override
            public void bindData(RecyclerViewHolder recyclerViewHolder, final int position, final GoalslistBean.WhosDataBean whosDataBean) {
                final TextView tv_levels = recyclerViewHolder.getTextView(R.id.tv_levels);
                tv_levels.setText(whosDataBean.getLevels());

                tv_levels.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Highlights the tapped cell before leaving. The levels string saved under
                        // "whos" is the value Collection2Activity later reads back and sends.
                        tv_levels.setTextColor(getResources().getColor(R.color.white));
                        tv_levels.setBackground(getResources().getDrawable(R.drawable.collection_item_bg2));
                        SPUtils.putData(Collection1Activity.this.context, "whos", whosDataBean.getLevels());

                        Intent intent = new Intent();
                        intent.putExtra("data", goalslist);
                        intent.setClass(mContext, Collection2Activity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        };
        rv_ls_list.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection1;
    }
}
