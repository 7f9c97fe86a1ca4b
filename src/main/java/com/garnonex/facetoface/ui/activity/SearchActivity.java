/*
 * Shows a search screen with a text box and a grid of hot tags fetched from the course hotTag
 * endpoint, and sends the user's choice on to SearchResultActivity. initData requests the tags
 * only when NetWorkUtils reports a connection. Gson parses the response into SearchTypeBean, and
 * its info list backs both the grid adapter and the grid's click handler. Tapping a tag passes an
 * int extra "tagid", and the keyboard search action passes the trimmed query as "title";
 * SearchResultActivity uses tagid when it is non-zero and falls back to title.
 */
package com.garnonex.facetoface.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.SearchBean;
import com.garnonex.facetoface.bean.SearchTypeBean;
import com.garnonex.facetoface.utils.CommonAdapter;
import com.garnonex.facetoface.utils.NetWorkUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.ViewHolder;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import java.util.ArrayList;

import org.json.JSONObject;

public class SearchActivity extends BaseActivity implements View.OnClickListener {


    public static final String TAG = SearchActivity.class.getSimpleName();
    private EditText et_search;
    private GridView gv_search;
    /**
     * Despite the iv_ prefix this is a TextView, and initView casts it as one.
     */
    private TextView iv_search_back;

    @Override
    protected void initData() {
        Log.d(TAG, "initData: 开始初始化数据");
        // Without a connection only a toast appears, and nothing in this class retries, so the tag
        // grid stays empty.
        if (NetWorkUtils.isConnected(this)) {
            Log.d(TAG, "initData: 网络已连接，开始设置数据");
            setData();
        } else {
            Log.d(TAG, "initData: 网络未连接");
            UIHelper.ToastMessage(SearchActivity.this, "网络暂未连接");
        }
    }

    private void setData() {
        Log.d(TAG, "setData: 开始设置数据，显示加载对话框");
        // The inherited dialog is shown before the request and is handed to BasePostjsonRequest
        // together with the URL and log tag.
        dialog.show();
        String url = "http://api.app-host.example/index.php/app/course/hotTag";
        Log.d(TAG, "setData: 请求的URL为 " + url);
        BasePostjsonRequest basePostjsonRequest = new BasePostjsonRequest(context, TAG, url, dialog) {
            @Override
            protected void onSuccess(JSONObject object, Gson gson, int status) {
                Log.d(TAG, "setData.onSuccess: 请求成功，响应数据为 " + object.toString());
                // The whole response is turned back into a string and parsed into SearchTypeBean.
                // Its info list is captured as final so the item click listener indexes the same
                // list the adapter shows; for example, tapping position 2 reads
                // typeBean.get(2).getTagid().
                final SearchTypeBean searchTypeBean = gson.fromJson(object.toString(), SearchTypeBean.class);
                final ArrayList<SearchBean> typeBean = searchTypeBean.getInfo();
                CommonAdapter<SearchBean> commonAdapter = new CommonAdapter<SearchBean>(SearchActivity.this, typeBean, R.layout.search_grid_item) {
                    @Override
                    public void convert(ViewHolder holder, SearchBean searchBean) {
                        holder.setText(R.id.tv_search_grid_item, searchBean.getTitle());
                    }
                };
                // Each successful response installs a new adapter and listener rather than adding
                // to the old ones.
                gv_search.setAdapter(commonAdapter);
                gv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        int tagid = typeBean.get(position).getTagid();
                        Log.d(TAG, "setData.onSuccess.onItemClick: 点击的标签ID为 " + tagid);
                        clickType(tagid);

                    }
                });
            }
        };
        // Nothing is sent until postjsonRequest is called; the onSuccess override runs later with
        // the parsed JSON and a Gson instance.
        basePostjsonRequest.postjsonRequest();

    }


    @Override
    protected int getLayoutId() {
        Log.d(TAG, "getLayoutId: 返回布局ID为 " + R.layout.activity_search);
        return R.layout.activity_search;
    }

    /**
     * Only the tag id is passed, so SearchResultActivity finds no title and builds its tag-based
     * Searchsets query.
     */
    private void clickType(int tagid) {
        Log.d(TAG, "clickType: 开始传递标签ID " + tagid + " 到选课结果界面");
        Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
        intent.putExtra("tagid", tagid);
        startActivity(intent);
    }

    @Override
    protected void initView() {
        Log.d(TAG, "initView: 开始初始化视图");
        iv_search_back = (TextView) findViewById(R.id.iv_search_back);
        et_search = (EditText) findViewById(R.id.et_search);
        gv_search = (GridView) findViewById(R.id.gv_search);

        iv_search_back.setOnClickListener(this);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; any other editor action skips both the
                // keyboard hiding and the submit.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.d(TAG, "initView.onEditorAction: 用户触发搜索操作，隐藏软键盘");
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    // The keyboard is hidden only when the input method manager exists and reports
                    // itself active.
                    if (imm != null && imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),
                                0);
                    }
                    submit();
                }
                // Returning false marks the action as not consumed, so the framework's default
                // editor handling still runs after a search.
                return false;
            }
        });
    }

    /**
     * 提交搜索进行搜索
     */
    private void submit() {
        // Whitespace-only input trims to empty and is rejected like no input; for example, "  "
        // shows the prompt toast.
        String content = et_search.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Log.d(TAG, "submit: 用户未输入搜索内容，显示提示信息");
            Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
        } else {
            Log.d(TAG, "submit: 用户输入的搜索内容为 " + content + "，传递到选课中心界面");
            Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
            // Only the title extra is set, so SearchResultActivity reads tagid as its default 0
            // and searches by keyword.
            intent.putExtra("title",content);
            startActivity(intent);
        }
    }


    @Override
    public void onClick(View v) {
        Log.d(TAG, "onClick: 视图点击事件触发，点击的视图ID为 " + v.getId());
        // Only the back view is registered with this listener in initView, so the default branch
        // only logs.
        switch (v.getId()) {
            case R.id.iv_search_back:
                Log.d(TAG, "onClick: 用户点击回退按钮，结束当前活动");
                finish();
                break;
            default:
                Log.d(TAG, "onClick: 未知视图点击事件");
                break;
        }
    }

}
