package com.garnonex.facetoface.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garnonex.facetoface.R;

/**
 * Result dialog of a practice paper: a title, the accuracy, a remark and two buttons. The setters
 * return the dialog so that a caller can chain them before show(); setSingle(true) leaves only the
 * positive button.
 */
public class TestResultDialog extends Dialog {
    private String title;
    private String currentacc;
    private String currentremark;
    private String positive;
    private String negtive;
    private boolean isSingle;
    private OnClickBottomListener onClickBottomListener;

    public TestResultDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_test_result);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_current_acc)).setText(currentacc);
        ((TextView) findViewById(R.id.dialog_current_remark)).setText(currentremark);
        Button positiveBn = (Button) findViewById(R.id.dialog_positive);
        Button negtiveBn = (Button) findViewById(R.id.dialog_negtive);
        positiveBn.setText(positive);
        negtiveBn.setText(negtive);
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

    public TestResultDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public TestResultDialog setcurrentacc(String currentacc) {
        this.currentacc = currentacc;
        return this;
    }

    public TestResultDialog setcurrentremark(String currentremark) {
        this.currentremark = currentremark;
        return this;
    }

    public TestResultDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public TestResultDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public TestResultDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public TestResultDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
