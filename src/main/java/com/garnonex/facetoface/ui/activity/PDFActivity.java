/*
 * Shows a handout as a horizontally swipeable series of page images. initData reads a bracketed,
 * comma-separated list of image URLs from the launching intent and quotes each entry so the text
 * becomes a JSON array. It wraps that array in an object and parses it with Gson into a
 * PdfImageBean. The resulting list feeds PdfPageAdapter, which creates one ImageView per page on
 * demand and has VolleyManager load the picture into it.
 */
package com.garnonex.facetoface.ui.activity;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseActivity;
import com.garnonex.facetoface.bean.PdfImageBean;
import com.garnonex.facetoface.utils.UIHelper;
import com.garnonex.facetoface.utils.volley.VolleyManager;

import java.util.List;

public class PDFActivity extends BaseActivity {

    @BindView(R.id.pdf_Banner)
     ViewPager pdfBanner;

    String pdfUrl;
    @Override
    protected void initView() {
        // The dialog opened here is closed only by the two-second timer in initData, not by the
        // pages finishing their loading.
        dialog.show();
        UIHelper.setTitle(this,"讲义");

    }

    @Override
    protected void initData() {

        // The intent must carry a "pdfUrl" extra; if it is missing, the replace calls below throw
        // on null.
        pdfUrl = getIntent().getStringExtra("pdfUrl");

        Gson gson = new Gson();


        // Turns an unquoted list such as [a.png,b.png] into the JSON array ["a.png","b.png"]: the
        // bracket replacements add the outer quotes and each comma becomes a quote-comma-quote
        // separator.
        pdfUrl = pdfUrl.replace("[","[\"");
        pdfUrl = pdfUrl.replace("]","\"]");
        pdfUrl = pdfUrl.replaceAll(",","\",\"");

        // Wrapping the array under an "images" key gives Gson an object to map onto PdfImageBean,
        // whose list is then read through getImages().
        pdfUrl = "{\"images\":"+pdfUrl+"}";
        PdfImageBean pdfPageBean = gson.fromJson(pdfUrl, PdfImageBean.class);
        List<String> images = pdfPageBean.getImages();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 2000);

        // With an empty list no adapter is set and the pager stays blank.
        if(images.size() != 0){
            // The limit applies on each side of the current page, so up to three neighbours in
            // either direction keep their images loaded.
            pdfBanner.setOffscreenPageLimit(3);//设置preLoad数量
            PdfPageAdapter adpter = new PdfPageAdapter(images);
            pdfBanner.setAdapter(adpter);
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf;
    }

    class PdfPageAdapter extends PagerAdapter {
        private List<String> infos;

        public PdfPageAdapter(List<String> datas) {
            infos = datas;
        }

        @Override
        public int getCount() {
            return infos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages beyond the offscreen limit are removed here and rebuilt by instantiateItem,
            // with a fresh image request, when the user swipes back.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView simpleDraweeView = new ImageView(context);
            VolleyManager.newInstance().ImageLoaderRequest(simpleDraweeView, infos.get(position), 0, 0);
            // FIT_XY stretches the loaded image over the whole page, ignoring its aspect ratio.
            simpleDraweeView.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(simpleDraweeView);
            return simpleDraweeView;
        }

    }
}
