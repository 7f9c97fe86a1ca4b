/*
 * Shows teachers in a two-column grid and opens a teacher's detail screen on tap. initView sets
 * the title, makes the back icon finish the screen and installs the grid layout manager; initData
 * posts the list request. A successful response is parsed into TeacherListBean entries; a
 * non-empty list gets a new adapter that shows each picture and nickname, and an empty or missing
 * list only shows a toast. A tap passes the clicked teacher's id to TecherInfoActivity as the
 * "tid" extra.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.BaseInfosBean;
import com.garnonex.facetoface.bean.TeacherListBean;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.Utils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import java.util.List;

import org.json.JSONObject;

public class TecherListActivity extends BaseActivity {
    /**
     * These three fields are filled by TecherListActivity_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.rv_techer_info)
    RecyclerView rv_techer_info;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_techer_list;
    }

    @Override
    protected void initView() {
        tv_common_title.setText("教师列表");
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Span count 2 places items in rows of two, e.g. five teachers fill three rows and the
        // last row holds one.
        rv_techer_info.setLayoutManager(new GridLayoutManager(context, 2));
    }

    @Override
    protected void initData() {
        getTecherlist();
    }

    private void getTecherlist() {
        // Handlers are overridden in an anonymous subclass, and the postjsonRequest call at the
        // end actually sends the request.
        new BasePostjsonRequest(context, "url", "http://api.example/index.php/app/teacher/lists") {
            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int id) {
                BaseInfosBean baseInfosBean = BaseInfosBean.fromJson(jsonObject.toString(), TeacherListBean.class);
                // A null or empty info list never creates an adapter, so the grid stays blank and
                // only the toast appears.
                if (baseInfosBean.getInfo() != null && baseInfosBean.getInfo().size() > 0) {
                    TecherAdaple(baseInfosBean.getInfo());
                } else {
                    ToastUtils.showShort("暂无数据");
                }
            }

            // Both overrides only call super, so status-zero replies and request completion keep
            // the base request's handling.
            @Override
            protected void returnStatusZeroS(String s) {
                super.returnStatusZeroS(s);
            }

            @Override
            protected void onFinish(boolean finish) {
                super.onFinish(finish);
            }
        }.postjsonRequest();
    }

    /**
     * Each call builds a new adapter around the given list and replaces any adapter already set on
     * the grid.
     */
    private void TecherAdaple(List<TeacherListBean> data) {
        BaseRecyclerAdapter<TeacherListBean> adapter = new BaseRecyclerAdapter<TeacherListBean>(context, data) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.techer_list_item;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, TeacherListBean item) {
                ImageView iv_techer_pic = holder.getImageView(R.id.iv_techer_pic);
                TextView tv_techer_name = holder.getTextView(R.id.tv_techer_name);
                // The same default teacher icon is passed for both fallback image arguments, so a
                // missing or failing picture shows one image.
                Utils.loadRoundLocalImage(TecherListActivity.this.context, item.getPicture(), R.mipmap.icon_tec_pic, R.mipmap.icon_tec_pic, iv_techer_pic);
                tv_techer_name.setText(item.getNikename());
            }
        };
        rv_techer_info.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Reports event "10014" through Utils.postEvent before the detail screen is
                // started.
                Utils.postEvent(context, "10014");
                Intent intent = new Intent();
                // The clicked position indexes the adapter's own data list, and that entry's id is
                // sent as the "tid" extra the detail screen reads.
                intent.putExtra("tid", adapter.getData().get(postion).getId());
                intent.setClass(context, TecherInfoActivity.class);
                startActivity(intent);
            }
        });
    }
}
