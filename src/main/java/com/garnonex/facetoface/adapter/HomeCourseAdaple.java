/*
 * Lists home-page courses. Each row shows a cover image, title, price title, and a learner count
 * taken from the sale field. A play badge appears only when the course's video field is non-empty.
 * Tapping a row opens CourseDetailActivity with the course's setid and a title flag, but only when
 * OnclickUtils.isFastClick returns true.
 */
package com.garnonex.facetoface.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.bean.HomeCourseBean;
import com.garnonex.facetoface.ui.activity.CourseDetailActivity;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.OnclickUtils;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.Utils;

import java.util.List;

public class HomeCourseAdaple extends BaseRecyclerAdapter<HomeCourseBean> {
    private Context context;

    /**
     * Callers must pass HomeCourseBean elements; the raw List type does not check this, and a
     * wrong element fails only when bindData receives it.
     */
    public HomeCourseAdaple(Context context, List data) {
        super(context, data);
        this.context = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.home_course_item;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, HomeCourseBean item) {
        RelativeLayout ivPlay = (RelativeLayout) holder.getView(R.id.iv_home_play);
        ImageView ivCoursePicture = holder.getImageView(R.id.iv_course_picture);
        TextView mSetTitle = holder.getTextView(R.id.tv_set_title);
        TextView mPriceTitle = holder.getTextView(R.id.tv_actual_price);
        TextView tvNum = holder.getTextView(R.id.tv_home_num);
        // For example, a sale of 120 shows as 120 followed by the learner suffix.
        int payNum = item.getSale();
        tvNum.setText(payNum + "人在学");

        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(context).load(item.getPicture()).into(ivCoursePicture);
        mSetTitle.setText(item.getSet_title());
        // getVideo must not return null here, since equals is called on it; an empty string hides
        // the badge.
        if (item.getVideo().equals("")) {
            ivPlay.setVisibility(View.GONE);
        } else {
            ivPlay.setVisibility(View.VISIBLE);
        }
        Utils.upprice(item.getActual_price());
        mPriceTitle.setText(item.getPrice_title());

        // The listener is set again on each bind, and the last one set is used. It reads the bean
        // from getData() by the clicked position, not from this bind's item, so it sees the data
        // as it is at click time.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (OnclickUtils.isFastClick()) {
                    Intent ins = new Intent();
                    ins.putExtra("setid", getData().get(position).getSetid());
                    ins.putExtra("flage", "课程详情");
                    ins.setClass(context, CourseDetailActivity.class);
                    ActivityUtils.startActivity(ins);
                }
            }
        });

    }
}
