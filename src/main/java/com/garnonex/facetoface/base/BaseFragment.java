/*
 * Base fragment that stores the Context from onAttach and calls initBefore from onCreate. It
 * inflates getLayoutId without attaching to the container. Once the view exists it binds
 * ButterKnife, creates the progress dialog, and runs initView(view) then initData. onDestroyView
 * undoes the binding and closes the dialog, so each new view goes through the full setup again.
 */
package com.garnonex.facetoface.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garnonex.facetoface.widget.MyProgressDialog;

public abstract class BaseFragment extends Fragment {
    protected final String TAG = this.getClass().getSimpleName();// class name

    public Context context;

    protected abstract int getLayoutId();// unify the layout id

    private Unbinder unBinder;
    public MyProgressDialog dialog;

    protected void initBefore() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBefore();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored for use in onViewCreated, which always runs after onAttach.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept so onDestroyView can release bindings that belong to this view instance.
        unBinder = ButterKnife.bind(this, view);
        dialog = new MyProgressDialog(context);
        initView(view);
        initData();
    }

    protected abstract void initView(View view);

    protected abstract void initData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinder.EMPTY is skipped because it has nothing to release. Clearing the reference
        // keeps a second onDestroyView from unbinding twice.
        if (unBinder != null && unBinder != Unbinder.EMPTY) {
            unBinder.unbind();
            unBinder = null;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
