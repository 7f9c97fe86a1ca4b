/*
 * Fragment that postpones getData until its view exists and its user-visible hint is true.
 * onViewCreated sets isInit, and both it and setUserVisibleHint call isCanLoadData. lazyLoad
 * fetches only while isLoad is false, then marks isLoad. If the fragment later becomes hidden
 * after loading, stopLoad is called instead. onDestroyView resets both flags, so a recreated view
 * loads its data again.
 */
package com.garnonex.facetoface.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class LazyLoadFragment extends Fragment {
    protected boolean isInit = false;
    protected boolean isLoad = false;
    protected final String TAG = this.getClass().getSimpleName();
    public Context context;
    private View view;
    private Unbinder unBinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the inflated view so getContentView and findViewById can reach it later.
        view = inflater.inflate(setContentView(), container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unBinder = ButterKnife.bind(this, view);

        isInit = true;
        // Runs before initView. A fragment that is already visible therefore calls getData before
        // its initView, so getData must not depend on views that initView prepares.
        isCanLoadData();
        initView(view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();

    }

    /**
     * Trace: the hint turns true before the view exists, so the method returns because isInit is
     * false. onViewCreated then calls lazyLoad, which calls getData and sets isLoad. When the hint
     * turns false, stopLoad runs. When it turns true again, lazyLoad skips getData because isLoad
     * is already true.
     */
    private void isCanLoadData() {
        if (!isInit) {
            return;
        }

        if (getUserVisibleHint()) {
            lazyLoad();
            // Set after lazyLoad, whose check still sees false on the first visible pass; setting
            // it first would suppress the only fetch.
            isLoad = true;
        } else {
            if (isLoad) {
                stopLoad();
            }
        }
    }

    protected void stopLoad() {
    }


    protected abstract void getData();


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags stops a hint change from loading into a destroyed view, and lets
        // the next view fetch afresh.
        isInit = false;
        isLoad = false;
        if (unBinder != null && unBinder != Unbinder.EMPTY) {
            unBinder.unbind();
            unBinder = null;
        }
    }

    protected abstract int setContentView();

    protected abstract void initView(View view);

    protected void showToast(String msg) {
        // Null or empty messages are ignored.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected View getContentView() {
        return view;
    }

    protected <T extends View> T findViewById(int id) {
        // Uses the view saved in onCreateView, so calling this earlier throws a
        // NullPointerException.
        return getContentView().findViewById(id);
    }

    protected void lazyLoad() {
        if (!isLoad) {
            getData();
        }
    }
}
