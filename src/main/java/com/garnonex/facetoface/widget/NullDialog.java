package com.garnonex.facetoface.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garnonex.facetoface.R;

/**
 * Notice dialog with a title, a message and one button. The setters return the dialog so that a
 * caller can chain them before show().
 */
public class NullDialog extends Dialog {
    private String title;
    private String message;
    private String positive;
    private OnClickBottomListener onClickBottomListener;

    public NullDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_null);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        Button positiveBn = (Button) findViewById(R.id.dialog_positive);
        positiveBn.setText(positive);
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBottomListener.onPositiveClick();
            }
        });
    }

    public NullDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public NullDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public NullDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    /**
     * This dialog has one button only, so there is nothing to hide; kept for the call form that it
     * shares with the other dialogs.
     */
    public NullDialog setSingle(boolean single) {
        return this;
    }

    public NullDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();
    }
}
