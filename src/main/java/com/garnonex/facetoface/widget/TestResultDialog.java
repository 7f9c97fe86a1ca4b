package com.garnonex.facetoface.widget;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.garnonex.facetoface.R;

/**
 * Result dialog of a practice paper: the confirm dialog whose message is the accuracy, with a
 * remark below it.
 */
public class TestResultDialog extends mCommonDialog {
    private String currentremark;

    public TestResultDialog(Context context) {
        super(context, R.layout.dialog_test_result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.dialog_current_remark)).setText(currentremark);
    }

    public TestResultDialog setcurrentacc(String currentacc) {
        setMessage(currentacc);
        return this;
    }

    public TestResultDialog setcurrentremark(String currentremark) {
        this.currentremark = currentremark;
        return this;
    }
}
