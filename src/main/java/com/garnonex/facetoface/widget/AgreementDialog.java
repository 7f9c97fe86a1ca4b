package com.garnonex.facetoface.widget;

import android.content.Context;

import com.garnonex.facetoface.R;

/**
 * Privacy agreement dialog of the first start: the confirm dialog with a scrolling message and the
 * buttons 同意 (positive) and 不同意 (negative). It cannot be cancelled, so one of the two must be
 * chosen.
 */
public class AgreementDialog extends mCommonDialog {

    public AgreementDialog(Context context) {
        super(context, R.layout.dialog_agreement);
        setCancelable(false);
    }
}
