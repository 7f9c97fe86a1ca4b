/*
 * Lists the courses the user is studying and opens one for playback. initData shows the dialog and
 * posts uid and token to the study endpoint. The answer's "info" array becomes a list of
 * StudyMsgBean, and an adapter is built for that list. A tapped row sends its bean to
 * ClassPlayActivity as the "data" extra.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.BaseInfosBean;
import com.garnonex.facetoface.bean.StudyMsgBean;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.CompareDate;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.UrlUtils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import java.util.List;

import org.json.JSONObject;

/**
 * "Go study" of a paid order: the user's studies (order/study_index); a row opens its class in
 * ClassPlayActivity.
 */
public class StudyActivity extends BaseActivity {
    /**
     * Gets its adapter only once the answer arrives; until then the list is empty.
     */
    private RecyclerView rv_study;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study;
    }

    @Override
    protected void initView() {
        UIHelper.setTitle(this, "我的学习");
        rv_study = findViewById(R.id.rv_study);
        rv_study.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected void initData() {
        // The dialog goes to BasePostjsonRequest along with the request.
        dialog.show();
        String url = UrlUtils.NEWSTUDY + "?uid=" + SPUtils.getUid(context) + "&token=" + SPUtils.getToken(context);
        new BasePostjsonRequest(context, TAG, url, dialog) {
            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int status) {
                // Final so the click listener below can index it; it is the same list the adapter
                // shows, so a row's position picks its own bean.
                final List<StudyMsgBean> data = BaseInfosBean.fromJson(jsonObject.toString(), StudyMsgBean.class).getInfo();
                BaseRecyclerAdapter<StudyMsgBean> adapter = new BaseRecyclerAdapter<StudyMsgBean>(context, data) {
                    @Override
                    public int getItemLayoutId(int viewType) {
                        // Rows reuse the mydown_wan_item layout.
                        return R.layout.mydown_wan_item;
                    }

                    @Override
                    public void bindData(RecyclerViewHolder holder, int position, StudyMsgBean item) {
                        Glide.with(context).load(item.getCourse_pic()).into(holder.getImageView(R.id.iv_study_class_logo));
                        holder.setText(R.id.tv_study_class_name, item.getClassname());
                        // CompareDate.formatterDate turns end_time into display text, shown after
                        // the validity label.
                        holder.setText(R.id.tv_item_bottom_end_time, "有效期至：" + CompareDate.formatterDate(item.getEnd_time()));
                    }
                };
                // Setting the listener after the adapter is enough, because the adapter reads its
                // listener only when a row is tapped.
                rv_study.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(context, ClassPlayActivity.class);
                        // Putting the bean in an extra needs StudyMsgBean to be Serializable or
                        // Parcelable; ClassPlayActivity reads it back under "data".
                        intent.putExtra("data", data.get(position));
                        startActivity(intent);
                    }
                });
            }

            @Override
            protected void returnStatusZeroS(String msg) {
                // After the superclass handling, the server's message is shown as a toast.
                super.returnStatusZeroS(msg);
                UIHelper.ToastMessage(context, msg);
            }
        }.postjsonRequest();
    }
}
