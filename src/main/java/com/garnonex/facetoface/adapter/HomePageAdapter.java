/*
 * Supplies banner images to a ViewPager that appears endless. The count is Integer.MAX_VALUE, and
 * each page index wraps onto the banner list as position modulo the list size. Each page is a new
 * ImageView stretched to fill its page. A click on it passes that banner's link, title, channel
 * sign, type, setid and param to Utils.setIntent.
 */
package com.garnonex.facetoface.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.garnonex.facetoface.R;
import com.garnonex.facetoface.bean.ViewPageInfo;
import com.garnonex.facetoface.utils.IntentUtils;
import com.garnonex.facetoface.utils.Utils;

import java.util.List;

public class HomePageAdapter extends PagerAdapter {

    private Context context;
    private List<ViewPageInfo> infos;

    public HomePageAdapter(Context context, List<ViewPageInfo> infos) {
        this.context = context;
        this.infos = infos;
    }

    @Override
    public int getCount() {
        //返回最大的值，就可以实现无限轮播
       return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its ImageView itself, so the object returned by instantiateItem is compared
        // by identity.
        return view==object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view so pages scrolled out of range do not build up in the container.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        // For example, with 3 banners page 7 shows banner 7 % 3 = 1. An empty list makes the
        // modulo throw ArithmeticException.
        Utils.setImage(context,imageView, infos.get(position % infos.size()).getPicture(), R.mipmap.list_loading,R.mipmap.list_loading);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is final and captured, so the click uses the same wrapped banner as the
                // image shown.
                Utils.setIntent(context,infos.get(position % infos.size()).getLink_url(),infos.get(position % infos.size()).getTitle(),infos.get(position % infos.size()).getChannel_sign(),infos.get(position % infos.size()).getType(),infos.get(position % infos.size()).getSetid(),infos.get(position % infos.size()).getParam(),"");
            }
        });
        container.addView(imageView);
        return imageView;
    }
    private void bannerIntent(ViewPageInfo payfindbanner){
        IntentUtils.intent(context);
    }
}
