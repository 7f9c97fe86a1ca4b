/*
 * Lets the user pick a level from L1 to L10 in a bottom popup wheel, enter a reason, and submit
 * both to the feedback endpoint with type=8 as one "level+reason" string. The chosen level lives
 * in grade, and the last wheel index in wagrindex. The wheel listener writes the index, and only
 * the confirm button turns it into grade. The popup is built on first use and reused, and the
 * window is dimmed while it is open and restored on any dismissal. On a successful submit the
 * screen closes.
 */
package com.garnonex.facetoface.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.blankj.utilcode.util.ToastUtils;
import com.chenantao.autolayout.AutoLinearLayout;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.volley.BasePostjsonRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WageScaleActivity extends BaseActivity {

    @BindView(R.id.iv_common_back)
    ImageView iv_common_back;
    @BindView(R.id.tv_common_title)
    TextView tv_common_title;
    /**
     * Root layout, used as the anchor when the popup is shown at the bottom.
     */
    @BindView(R.id.at_wage_main)
    AutoLinearLayout at_wage_main;
    @BindView(R.id.rl_show_pickerview)
    RelativeLayout rl_show_pickerview;
    @BindView(R.id.tv_Submit)
    TextView tv_Submit;
    @BindView(R.id.ed_text)
    EditText ed_text;
    private PopupWindow popupWindow;
    private View popupView;
    private TranslateAnimation animation;
    /**
     * Defaults to "L1", so submitting without opening the picker sends L1. The cancel button also
     * resets it to "L1".
     */
    private String grade = "L1";
    /**
     * Last index the wheel reported. It starts at 0, which maps to "L1", and is only read when the
     * confirm button is pressed.
     */
    private int wagrindex;
    private String content;
    private String reason;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wage_scale;
    }

    @Override
    protected void initView() {
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_common_title.setText("申请调级");
        rl_show_pickerview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is shown first and the window is then dimmed. The popup's dismiss
                // listener undoes the dimming.
                showWagepop();
                lightoff();
            }
        });
        tv_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason is read at submit time, so it may be empty.
                reason = ed_text.getText().toString();
                Log.v("asasdsad","content="+ grade + reason);
                if (grade != null) {
                    // For example, grade "L3" and reason "late" give content "L3+late".
                    content =  grade + "+" + reason;
                } else {
                    ToastUtils.showLong("请选择等级");
                }
                SubmitsCale(content);
                Log.v("asasdsad","content====" +  content);

            }
        });
    }

    @Override
    protected void initData() {

    }

    private void showWagepop() {
        // The popup is built only once. Later calls reuse it, so the wheel keeps its last position
        // and wagrindex keeps its last value.
        if (popupWindow == null) {
            popupView = View.inflate(this, R.layout.wage_scale_pop_layout, null);
            popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            final WheelView wheelView = popupView.findViewById(R.id.wheelview);
            TextView wage_pop_determine = popupView.findViewById(R.id.wage_pop_determine);
            TextView wage_pop_cancel = popupView.findViewById(R.id.wage_pop_cancel);
            wheelView.setCyclic(false);
            // The list position maps to a level name: index i holds "L" followed by i+1, so index
            // 4 is "L5".
            final List mOptionsItems = new ArrayList<>();
            mOptionsItems.add("L1");
            mOptionsItems.add("L2");
            mOptionsItems.add("L3");
            mOptionsItems.add("L4");
            mOptionsItems.add("L5");
            mOptionsItems.add("L6");
            mOptionsItems.add("L7");
            mOptionsItems.add("L8");
            mOptionsItems.add("L9");
            mOptionsItems.add("L10");
            wheelView.setAdapter(new ArrayWheelAdapter(mOptionsItems));
            wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    Log.v("ssss","index;" + index);
                    // Scrolling only records the index. grade changes only when the user confirms.
                    wagrindex = index;
                }
            });
            // Every way of closing the popup (confirm, cancel or back) goes through here, so the
            // window's full brightness is always restored.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });

            wage_pop_determine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Converts the last scrolled index to its label, for example index 9 gives
                    // "L10".
                    grade = (String) mOptionsItems.get(wagrindex);
                    popupWindow.dismiss();
                }
            });
            wage_pop_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel discards any earlier choice and falls back to "L1".
                    grade = "L1";
                    popupWindow.dismiss();
                }
            });
            // The background drawable together with setFocusable(true) lets the popup receive key
            // events, so back closes it. Touches outside the popup do not close it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            // Slides the popup up from one parent height below its place (y goes from 1.0 to 0.0)
            // over 200 ms, speeding up as it moves.
            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);
        }
        // If the popup is already open, it is closed (which restores brightness) and then shown
        // again at the bottom.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            lighton();
        }
        popupWindow.showAtLocation(at_wage_main, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);
    }

    /**
     * An alpha of 0.3 on the window attributes dims the whole activity behind the popup. lighton
     * sets it back to 1.
     */
    private void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }



    private void SubmitsCale(String content) {
        // the free text goes into the query string, so it has to be encoded
        String encodedContent;
        try {
            // Example: "L3+late" is encoded as "L3%2Blate", so the "+" between level and reason is
            // not read as a space. A null content becomes the text "null".
            encodedContent = URLEncoder.encode(String.valueOf(content), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required on every Java platform, so this fallback only keeps the
            // raw text for the compiler's sake.
            encodedContent = content;
        }
        // contacts is the mobile number stored under UserInfo, or empty if none is stored.
        String url = "http://api.app.example/index.php/app/vipusers/Feedback?uid=" + SPUtils.getUid(context) + "&content=" + encodedContent
                + "&type=8&contacts="+SPUtils.getData(context, "UserInfo", "mobile", "");
        // The progress dialog is shown before the request starts and is handed to the request
        // object.
        dialog.show();
        new BasePostjsonRequest(context,TAG, url,dialog){
            @Override
            protected void onSuccess(JSONObject response, Gson gson, int resultCode) {
               // Only a successful reply shows the toast and closes the screen. Otherwise the user
               // stays on the form.
               ToastUtils.showShort("提交成功");
               finish();

            }
            @Override
            protected void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
            }
        }.postjsonRequest();

    }
}
