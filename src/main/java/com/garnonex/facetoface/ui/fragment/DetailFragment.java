/*
 * Shows a course's description page in a WebView: the course's setid, taken from the "data"
 * argument, is appended to the description URL.
 */
package com.garnonex.facetoface.ui.fragment;

import android.view.View;
import android.webkit.WebView;

import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseFragment;
import com.garnonex.facetoface.bean.HomeCourseInfo;
import com.garnonex.facetoface.utils.UrlUtils;

/**
 * "Detail" page of AudioActivity: the course description page (Courseset/course_description) of
 * the course in argument "data".
 */
public class DetailFragment extends BaseFragment {
    private WebView wv_detail;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail_web;
    }

    @Override
    protected void initView(View v) {
        wv_detail = v.findViewById(R.id.wv_detail);
    }

    @Override
    protected void initData() {
        // Requires arguments holding a HomeCourseInfo under "data"; without them this line throws.
        HomeCourseInfo data = (HomeCourseInfo) getArguments().getSerializable("data");
        // The id is appended bare, so CLASSDETAIIL must end exactly where the setid belongs.
        wv_detail.loadUrl(UrlUtils.CLASSDETAIIL + data.getSetid());
    }
}
