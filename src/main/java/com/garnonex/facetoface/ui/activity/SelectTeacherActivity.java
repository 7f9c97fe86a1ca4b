/*
 * Lets the user pick one class from a list passed in the starting intent and confirms the choice
 * through the open_class endpoint. initData reads uid, orderId, setId and the serialized
 * SelectTeacherInfoBean list, which is shown in a two-column grid. Tapping an item stores its id
 * in selectID and moves the selected state from the previously tapped view to the new one. The
 * confirm button refuses to continue while selectID is empty; otherwise it sends the request, and
 * on success it sets SPUtils' status-change flag and closes. The consult area opens webkfActivity
 * when online.
 */
package com.garnonex.facetoface.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chenantao.autolayout.AutoLinearLayout;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.SelectTeacherInfoBean;
import com.garnonex.facetoface.ui.webkf.webkfActivity;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.NetWorkUtils;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;
import com.garnonex.facetoface.widget.GridSpacingItemDecoration;

import java.util.List;

import org.json.JSONObject;

public class SelectTeacherActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.all_zixun)
    AutoLinearLayout allZixun;
    @BindView(R.id.btn_sure)
    Button btnSure;

    /**
     * Empty until an item is tapped; the confirm button checks it with TextUtils.isEmpty.
     */
    private String selectID = "";
    private String uid;
    private String orderId;
    private String setId;
    /**
     * The item view currently marked selected, or null before the first tap; it is used to clear
     * the old highlight.
     */
    private View selectView;

    @Override
    protected void initView() {
        UIHelper.setTitle(this, "选班");
        btnSure.setOnClickListener(this);
        allZixun.setOnClickListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        rvItem.setLayoutManager(gridLayoutManager);
        // The decoration gets the same span count as the layout manager, 2, together with a
        // spacing of 30.
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(2, 30, true);
        rvItem.addItemDecoration(gridSpacingItemDecoration);
    }

    @Override
    protected void initData() {
        uid = getIntent().getStringExtra("uid");
        orderId = getIntent().getStringExtra("orderId");
        setId = getIntent().getStringExtra("setId");
        // The extra is cast to a typed list and captured as final, so the click listener indexes
        // the same entries the adapter displays.
        final List<SelectTeacherInfoBean> data = (List<SelectTeacherInfoBean>) getIntent().getSerializableExtra("data");
        BaseRecyclerAdapter<SelectTeacherInfoBean> adapter = new BaseRecyclerAdapter<SelectTeacherInfoBean>(context, data) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, SelectTeacherInfoBean item) {
                holder.setText(R.id.tv_item, item.getName());
            }

            @Override
            public int getItemLayoutId(int viewtype) {
                return R.layout.layout_select_teachter_item;
            }
        };
        rvItem.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the already-selected view does nothing, so a selection can be changed
                // but not cleared.
                if (selectView != view) {
                    // The numeric id becomes a string, for example 12 becomes "12", ready for the
                    // classid query parameter.
                    selectID = data.get(position).getId()+ "";
                    TextView itemView = (TextView) view.findViewById(R.id.tv_item);
                    itemView.setSelected(true);
                    // The confirm button takes the selected state at the first pick and keeps it
                    // from then on.
                    btnSure.setSelected(true);
                    // Before the first pick there is no earlier view, so only the new item is
                    // highlighted.
                    if (selectView != null) {
                        TextView itemView1 = (TextView) selectView.findViewById(R.id.tv_item);
                        itemView1.setSelected(false);
                    }
                    selectView = view;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_zixun:
                if (NetWorkUtils.isConnected(SelectTeacherActivity.this)) {
                    IntentUtils.startActivity(context, webkfActivity.class);
                } else {
                    UIHelper.ToastMessage(SelectTeacherActivity.this, "网络暂未连接");
                }
                break;
            case R.id.btn_sure:
                if (TextUtils.isEmpty(selectID)) {
                    UIHelper.ToastMessageCenter(context, "你还没有选择班级！", Toast.LENGTH_SHORT);
                } else {
                    //请求网络，选班
                    teacherSure();

                }
                break;
        }

    }

    private void teacherSure() {
        dialog.show();
        // The query carries uid, orderid and setid from the intent, plus the chosen class id as
        // classid.
        String url = "http://api6.study-host.example/index.php/index/Study/open_class?uid="+uid+"&orderid="+orderId+"&setid="+setId+"&classid="+selectID;
        BasePostjsonRequest basePostjsonRequest = new BasePostjsonRequest(context, "aaa", url, dialog) {
            @Override
            protected void onSuccess(JSONObject object, Gson gson, int status) {
                //刷新我的课程的选班状态
                SPUtils.setStatusChange(context, true);
                // onSuccess does not check status; every success callback sets the flag and closes
                // the screen.
                finish();
            }
        };
        basePostjsonRequest.postjsonRequest();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_teacher;
    }
}
