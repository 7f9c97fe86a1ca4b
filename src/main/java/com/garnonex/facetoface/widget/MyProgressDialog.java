package com.garnonex.facetoface.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.garnonex.facetoface.R;

/**
 * Loading dialog: a spinner over a short text, "加载中..." unless setMsg gives another. Touching
 * outside does not close it; the back key does.
 */
public class MyProgressDialog extends Dialog {
    private TextView tvMsg;

    public MyProgressDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_progress);
        setCanceledOnTouchOutside(false);
        tvMsg = (TextView) findViewById(R.id.dialog_progress_msg);
    }

    public void setMsg(String msg) {
        tvMsg.setText(msg);
    }
}
