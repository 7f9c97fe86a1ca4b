package com.garnonex.facetoface.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garnonex.facetoface.R;

/**
 * Privacy agreement dialog of the first start: a title, a scrolling message and the buttons
 * 同意 (positive) and 不同意 (negative). It cannot be cancelled, so one of the two must be chosen.
 * The setters return the dialog so that a caller can chain them before show(); setSingle(true)
 * leaves only the positive button.
 */
public class AgreementDialog extends Dialog {
    private String title;
    private String message;
    private boolean isSingle;
    private OnClickBottomListener onClickBottomListener;

    public AgreementDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        setCancelable(false);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        Button positiveBn = (Button) findViewById(R.id.dialog_positive);
        Button negtiveBn = (Button) findViewById(R.id.dialog_negtive);
        negtiveBn.setVisibility(isSingle ? View.GONE : View.VISIBLE);
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
    }

    public AgreementDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public AgreementDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public AgreementDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public AgreementDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
