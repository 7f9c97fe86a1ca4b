/*
 * Feedback form with a 1000-character content box and a contact box. A TextWatcher keeps a live
 * "n/1000" counter and trims input beyond the limit. Submitting needs both fields non-blank, then
 * sends them URL-encoded in a POST query. On success the server message appears in an overlay and
 * the screen closes about two seconds later.
 */
package com.garnonex.facetoface.ui.activity;

import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    @BindView(R.id.bt_commit)
    Button bt_commit;
    @BindView(R.id.ed_frrdback)
    EditText ed_frrdback;
    @BindView(R.id.ed_frrdback_2)
    EditText ed_frrdback_2;
    @BindView(R.id.tv_feed_len)
    TextView tv_feed_len;
    @BindView(R.id.ll_fell_show)
    LinearLayout ll_fell_show;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    /**
     * Enforces the 1000-character cap on ed_frrdback and updates tv_feed_len on every change.
     */
    TextWatcher mTextwatcher = new TextWatcher() {
        private CharSequence beforeText;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Holds the sequence passed in before the edit; its length is what the counter shows.
            beforeText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            /** 得到光标开始和结束位置 ,超过最大数后记录刚开始输入的位置 */
            editStart = ed_frrdback.getSelectionStart();
            editEnd = ed_frrdback.getSelectionEnd();
            tv_feed_len.setText(beforeText.length() + "/1000字");
            // Over the cap, the character just before the cursor is removed. For example, with the
            // cursor at 1001 after typing into 1000 characters, the range 1000–1001 is deleted and
            // the cursor returns to 1000. setText re-enters this watcher, and the trim only runs
            // again while the length stays above 1000.
            if (beforeText.length() > 1000) {
                int tempSelection = editStart - 1;
                s.delete(editStart - 1, editEnd);
                ed_frrdback.setText(s);
                ed_frrdback.setSelection(tempSelection);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tv_common_title.setText("意见反馈");
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackActivity.this.finish();
            }
        });

        ed_frrdback.getText().toString().trim();
        ed_frrdback.getWindowVisibility();
        ed_frrdback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ed_frrdback.setCursorVisible(true);
            }
        });
        ed_frrdback_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ed_frrdback_2.setCursorVisible(true);
            }
        });
        bt_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The blank check uses trimmed text, but the untrimmed text is what gets sent.
                if (ed_frrdback.getText().toString().trim().isEmpty() || ed_frrdback_2.getText().toString().trim().isEmpty()) {
                    UIHelper.ToastMessage(context, "请输入反馈的内容与联系方式");
                } else {
                    SubmitsCale(ed_frrdback.getText().toString(), ed_frrdback_2.getText().toString());
                }
            }
        });

        ed_frrdback.addTextChangedListener(mTextwatcher);
        // An empty listener still marks the overlay clickable, so taps on it are consumed instead
        // of reaching the form underneath.
        ll_fell_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void SubmitsCale(String content, String contacts) {
        // Both user fields go through encodeParam; uid comes from preferences and type is fixed at
        // 5.
        String url = "http://api.app.example/index.php/app/vipusers/Feedback" + "?uid=" + SPUtils.getUid(context)
                + "&content=" + encodeParam(content) + "&type=5&contacts=" + encodeParam(contacts);

        dialog.show();
        new BasePostjsonRequest(context, TAG, url, dialog) {

            @Override
            protected void onSuccess(JSONObject res, Gson gson, int returnCode) {
                try {
                    tv_msg.setText(res.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ll_fell_show.setVisibility(View.VISIBLE);
                // The finish is delayed on a background thread so the overlay message stays
                // visible for about two seconds.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SystemClock.sleep(2000);
                        FeedbackActivity.this.finish();
                    }
                }).start();
            }

            // Only delegates to the base class, which handles closing the dialog.
            @Override
            protected void onFinish(boolean ok) {
                super.onFinish(ok);
            }
        }.postjsonRequest();


    }

    // Encodes user input so it cannot alter the query string
    private static String encodeParam(String value) {
        // UTF-8 is always supported, so the raw-value fallback does not happen in practice.
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
