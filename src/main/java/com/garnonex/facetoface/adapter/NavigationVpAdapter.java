package com.garnonex.facetoface.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.garnonex.facetoface.ui.activity.StartActivity;

import java.util.ArrayList;

/**
 * The guide pages of the first start, one full-screen image each. A tap on the last page does what
 * the enter button does: it sends StartActivity.WHAT_FIRST_CLICK to the handler. The enter button
 * itself is shown and hidden by StartActivity's page listener.
 */
public class NavigationVpAdapter extends PagerAdapter {
    private final Activity activity;
    private final ArrayList<Integer> images;
    private final Handler handler;

    public NavigationVpAdapter(Activity activity, ArrayList<Integer> images, Handler handler, TextView tvCome) {
        this.activity = activity;
        this.images = images;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(images.get(position));
        if (position == images.size() - 1) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(StartActivity.WHAT_FIRST_CLICK);
                }
            });
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
