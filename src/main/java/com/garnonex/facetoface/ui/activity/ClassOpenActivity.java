/*
 * Loads the classes for the order from the server and lists their names; the list gets its adapter
 * only once the answer arrives. A tap passes the uid, order id, set id and the whole loaded list
 * to the next screen. It then closes this one, so going back does not return here.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.BaseInfosBean;
import com.garnonex.facetoface.bean.SelectTeacherInfoBean;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.UrlUtils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Reached after the contract is signed: lists the classes the order may open
 * (Study/selection_class); tapping one goes on to SelectTeacherActivity with the same extras and
 * the list, where the class is chosen.
 */
public class ClassOpenActivity extends BaseActivity {
    /**
     * ButterKnife fills these fields from the annotated ids, which is why they are package-visible
     * rather than private.
     */
    @BindView(R.id.tv_classname)
    TextView tvClassname;
    @BindView(R.id.tv_postpone)
    TextView tvPostpone;
    @BindView(R.id.iv_vip_one)
    ImageView ivVipOne;
    @BindView(R.id.rv_class_open)
    RecyclerView rvClassOpen;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_open;
    }

    @Override
    protected void initView() {
        UIHelper.setTitle(this, "开班");
        // The layout manager is set up front; the adapter is added later, in the request callback.
        rvClassOpen.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initData() {
        tvClassname.setText(getIntent().getStringExtra("name"));
        // The uid is appended straight after the constant, and the order and set ids follow as
        // further parameters. All three come from the starting intent.
        String url = UrlUtils.STUDYSELECTTEACHER + getIntent().getStringExtra("uid") + "&orderid=" + getIntent().getStringExtra("orderId")
                + "&setid=" + getIntent().getStringExtra("setId");
        dialog.show();
        new BasePostjsonRequest(context, TAG, url, dialog) {
            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int status) {
                // The result is copied into an ArrayList so the whole list can go into the next
                // intent as a Serializable extra. Its items must then be serializable as well.
                final ArrayList<SelectTeacherInfoBean> data = new ArrayList<>(BaseInfosBean.fromJson(jsonObject.toString(), SelectTeacherInfoBean.class).getInfo());
                BaseRecyclerAdapter<SelectTeacherInfoBean> adapter = new BaseRecyclerAdapter<SelectTeacherInfoBean>(context, data) {
                    @Override
                    public int getItemLayoutId(int viewType) {
                        return R.layout.layout_select_teachter_item;
                    }

                    @Override
                    public void bindData(RecyclerViewHolder holder, int position, SelectTeacherInfoBean item) {
                        // Each row shows only the item's name.
                        holder.setText(R.id.tv_item, item.getName());
                    }
                };
                rvClassOpen.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(context, SelectTeacherActivity.class);
                        intent.putExtra("uid", getIntent().getStringExtra("uid"));
                        intent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                        intent.putExtra("setId", getIntent().getStringExtra("setId"));
                        // The next screen gets the full list, not the tapped position, so the
                        // actual choice is made there.
                        intent.putExtra("data", data);
                        startActivity(intent);
                        finish();
                    }
                });
            }

            @Override
            protected void returnStatusZeroS(String msg) {
                super.returnStatusZeroS(msg);
                // On a failure status the list stays without an adapter and the server's message
                // is shown.
                UIHelper.ToastMessage(context, msg);
            }
        }.postjsonRequest();
    }
}
