/*
 * Fragment that only supplies R.layout.fragment_detail as its layout and leaves its view and data
 * setup hooks empty.
 */
package com.garnonex.facetoface.ui.fragment;

import android.view.View;

import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseFragment;

public class OpenclassDetailFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail;
    }

    @Override
    protected void initView(View v) {

    }

    @Override
    protected void initData() {

    }
}
