/*
 * Second step of the selection: shows the objs_data titles from the GoalslistBean passed as the
 * "data" extra in a three-column grid, then submits the choices to the gather endpoint. Tapping a
 * title saves it under "objs", reads back both "whos" and "objs" from preferences and calls
 * gather. The next button calls gather with the stored whos and an empty objs. On success both
 * preference keys are reset to empty and the screen finishes.
 */
package com.garnonex.facetoface.ui.activity;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.GoalslistBean;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import java.util.List;

import org.json.JSONObject;

public class Collection2Activity extends BaseActivity {

    @BindView(R.id.rv_exam_list)
    RecyclerView rv_exam_list;
    @BindView(R.id.tv_next2)
    TextView tv_next2;
    private GoalslistBean goalslist;

    @Override
    protected void initView() {
        rv_exam_list.setLayoutManager(new GridLayoutManager(context, 3));
        tv_next2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the value saved by Collection1Activity, falling back to an empty string
                // when none was stored.
                String whos = (String) SPUtils.getData(context, "whos", "");
                String objs = (String) SPUtils.getData(context, "objs", "");
                Log.v("ggg", "whos:" + whos);
                Log.v("ggg", "objs:" + objs);
                gather(whos, "");
            }
        });
    }

    @Override
    protected void initData() {
        // The extra may be absent, or its objs list may be null; in either case no adapter is set
        // and the grid stays empty.
        goalslist = (GoalslistBean) getIntent().getSerializableExtra("data");
        if (goalslist != null) {
            if (goalslist.getObjs_data() != null) {
                collectAdaple(goalslist.getObjs_data());
            }
        }
    }

    private void collectAdaple(List<GoalslistBean.ObjsDataBean> objs_data) {
        BaseRecyclerAdapter<GoalslistBean.ObjsDataBean> adapter = new BaseRecyclerAdapter<GoalslistBean.ObjsDataBean>(context, objs_data) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.collection_item;
            }

            @Override
            public void bindData(RecyclerViewHolder recyclerViewHolder, final int position, final GoalslistBean.ObjsDataBean objsDataBean) {
                final TextView tv_levels = recyclerViewHolder.getTextView(R.id.tv_levels);
                tv_levels.setText(objsDataBean.getTitle());
                tv_levels.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tv_levels.setTextColor(getResources().getColor(R.color.white));
                        tv_levels.setBackground(getResources().getDrawable(R.drawable.collection_item_bg2));
                        // Saved before the reads below, so the objs read back is this tap's title,
                        // while whos is whatever the first screen stored.
                        SPUtils.putData(Collection2Activity.this.context, "objs", objsDataBean.getTitle());
                        String whos = (String) SPUtils.getData(Collection2Activity.this.context, "whos", "");
                        String objs = (String) SPUtils.getData(Collection2Activity.this.context, "objs", "");
                        Log.v("ggg", "whos:" + whos);
                        Log.v("ggg", "objs:" + objs);
                        gather(whos, objs);
                    }
                });
            }
        };
        rv_exam_list.setAdapter(adapter);
    }

    private void gather(final String whos, String objs) {
        // whos and objs go through Uri.encode so spaces, ampersands and non-ASCII text stay inside
        // their own query parameters. For example, a title "A&B" becomes "A%26B".
        String url = "http://api.lessons.example/index.php/app/user/gather?uid=" + SPUtils.getUid(context) + "&whos=" + Uri.encode(whos) + "&objs=" + Uri.encode(objs);
        new BasePostjsonRequest(context, TAG, url) {
            @Override
            protected void onSuccess(JSONObject jsonObject, Gson gson, int timeId) {
                // Clearing both keys means the next run starts with empty choices.
                SPUtils.putData(Collection2Activity.this.context, "whos", "");
                SPUtils.putData(Collection2Activity.this.context, "objs", "");
                finish();
            }

            @Override
            protected void returnStatusZeroS(String errString) {
                super.returnStatusZeroS(errString);
            }

            @Override
            protected void onFinish(boolean isCanceled) {
                super.onFinish(isCanceled);
                Collection2Activity.this.dialog.dismiss();
            }
        }.postjsonRequest();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection2;
    }
}
