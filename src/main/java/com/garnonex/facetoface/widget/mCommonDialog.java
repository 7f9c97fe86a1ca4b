/*
 * The setters only store values in fields. onCreate, which runs on the first show(), inflates the
 * layout and copies those values into the views, so later setter calls do not change what is
 * visible. Both button clicks go to the one OnClickBottomListener, and the dialog never dismisses
 * itself, so the listener must.
 */
package com.garnonex.facetoface.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garnonex.facetoface.R;

/**
 * Confirm dialog with a title, a message and two buttons. The setters return the dialog so that a
 * caller can chain them before show(); setSingle(true) leaves only the positive button.
 */
public class mCommonDialog extends Dialog {
    private String title;
    private String message;
    private String positive;
    /**
     * Null keeps the layout's own button text, whereas title and message are set as given even
     * when null.
     */
    private String negtive;
    private boolean isSingle;
    private OnClickBottomListener onClickBottomListener;
    /**
     * This is fixed at construction, and onCreate inflates it in place of dialog_common.
     */
    private final int layoutId;

    public mCommonDialog(Context context) {
        this(context, R.layout.dialog_common);
    }

    /**
     * For the dialogs built on this one: their layout has the same ids, and buttons that keep the
     * layout's words unless setPositive/setNegtive give others.
     */
    protected mCommonDialog(Context context, int layoutId) {
        super(context, R.style.DialogTheme);
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        // Only outside touches are blocked here. The back key still cancels unless a subclass
        // turns that off, as AgreementDialog does.
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        Button positiveBn = (Button) findViewById(R.id.dialog_positive);
        Button negtiveBn = (Button) findViewById(R.id.dialog_negtive);
        if (positive != null) {
            positiveBn.setText(positive);
        }
        if (negtive != null) {
            negtiveBn.setText(negtive);
        }
        // Visibility is decided once, at creation, so setSingle must come before the first show().
        negtiveBn.setVisibility(isSingle ? View.GONE : View.VISIBLE);
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBottomListener.onPositiveClick();
            }
        });
        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBottomListener.onNegtiveClick();
            }
        });
    }

    public mCommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public mCommonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public mCommonDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public mCommonDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public mCommonDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public mCommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    /**
     * The caller implements this: positive gets the confirming button and negtive the other one,
     * which setSingle(true) hides.
     */
    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
