/*
 * Binds MyAgreementActivity's rv field to the RecyclerView with id rv, found from the window's
 * decor view or a given root, and clears it on unbind.
 */
package com.garnonex.facetoface.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnonex.facetoface.R;

public class MyAgreementActivity_ViewBinding implements Unbinder {
    private MyAgreementActivity target;

    public MyAgreementActivity_ViewBinding(MyAgreementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyAgreementActivity_ViewBinding(MyAgreementActivity target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyAgreementActivity target = this.target;
        // target is nulled right after this check, so a repeated unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
    }
}
