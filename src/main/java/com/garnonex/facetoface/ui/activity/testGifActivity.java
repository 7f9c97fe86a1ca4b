/*
 * Loads one fixed remote image into iv_gif with Glide when the view is set up, and reads no data.
 */
package com.garnonex.facetoface.ui.activity;

import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;

public class testGifActivity extends BaseActivity {

    @BindView(R.id.iv_gif)
    ImageView iv_gif;

    @Override
    protected void initView() {
        // Glide fetches and decodes the image off the main thread and then sets it on iv_gif.
        Glide.with(context).load("https://media.example/storage/topic/20201130/63baf601b82f436f2a69984c59995e2f.png").into(iv_gif);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_gif;
    }

}
