/*
 * Shows a help screen: a back arrow that closes the activity, a fixed title, and a vertical list
 * of help sections fetched by one JSON POST request when data is initialised. The response is
 * parsed into HelpBean sections. Each section row holds its own nested RecyclerView that lists the
 * section's child entries. Tapping a child passes its url and the parent section's title to
 * Utils.setIntent. A null or empty list only shows a short toast and leaves the list without an
 * adapter.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.BaseInfosBean;
import com.garnonex.facetoface.bean.HelpBean;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import java.util.List;

import org.json.JSONObject;

public class HelpcentresActivity extends BaseActivity {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rv_help_list)
    RecyclerView rv_help_list;

    @Override
    protected void initView() {
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_common_title.setText("帮助中心");
        // Only the layout manager is set here; the adapter is attached later in helpTypelist once
        // a non-empty response arrives, so the list stays blank until then.
        rv_help_list.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initData() {
        getHelp();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_helpcentres;
    }

    private void getHelp(){
        // The second argument is the request tag; results arrive in the overridden callbacks
        // below, and the request is sent by the trailing postjsonRequest call.
        new BasePostjsonRequest(context, "url", "http://api.example/index.php/app/help/index"){
            @Override
            protected void onSuccess(JSONObject data, Gson gson, int mWhat) {
                BaseInfosBean<HelpBean> baseInfosBean = BaseInfosBean.fromJson(data.toString(), HelpBean.class);
                // A null list and a zero-size list both take the toast branch, so helpTypelist is
                // only ever called with at least one section.
                if(baseInfosBean.getInfo() != null && baseInfosBean.getInfo().size() > 0){
                    helpTypelist(baseInfosBean.getInfo());
                }else {
                    ToastUtils.showShort("暂无数据");
                }
            }

            // Both overrides only delegate to the base request, keeping its default handling of a
            // zero status and of completion.
            @Override
            protected void returnStatusZeroS(String returnMes) {
                super.returnStatusZeroS(returnMes);
            }

            @Override
            protected void onFinish(boolean success) {
                super.onFinish(success);
            }
        }.postjsonRequest();
    }

    private void helpTypelist(List<HelpBean> infoBeans){
        BaseRecyclerAdapter<HelpBean> helpAdapter = new BaseRecyclerAdapter<HelpBean>(context, infoBeans) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, HelpBean item) {
                TextView tv_help_title = holder.getTextView(R.id.tv_help_title);
                RecyclerView rv_child_list = (RecyclerView) holder.getView(R.id.rv_child_list);
                tv_help_title.setText(item.getTitle());
                // This runs on every bind, so a recycled row gets a fresh layout manager and a
                // fresh child adapter for the section it now shows.
                rv_child_list.setLayoutManager(new LinearLayoutManager(context));
                helpChildlist(rv_child_list, item.getChild(), item.getTitle());
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.help_item;
            }
        };
        rv_help_list.setAdapter(helpAdapter);
    }

    private void helpChildlist(RecyclerView rv_child_list, List<HelpBean.ChildBean> childBeans, String title){
        BaseRecyclerAdapter<HelpBean.ChildBean> childAdapter = new BaseRecyclerAdapter<HelpBean.ChildBean>(context, childBeans) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, HelpBean.ChildBean item) {
                TextView tv_child_title = holder.getTextView(R.id.tv_child_title);
                View v_child = holder.getView(R.id.v_child);
                tv_child_title.setText(item.getTitle());
                // Only the last child's divider is hidden; with three children size()-1 is 2, so
                // only position 2 loses it.
                if(position == childBeans.size()-1){
                    v_child.setVisibility(View.GONE);
                }
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.child_item_layout;
            }
        };
        rv_child_list.setAdapter(childAdapter);
        childAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The url is read from the child adapter's own data at the clicked position, while
                // title is the enclosing section's title captured when this adapter was built.
                Utils.setIntent(context, childAdapter.getData().get(position).getUrl(), title);
            }
        });
    }
}
