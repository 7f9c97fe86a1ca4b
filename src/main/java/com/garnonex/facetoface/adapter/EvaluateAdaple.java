/*
 * Binds each teacher evaluation item to a row showing avatar, nickname, creation time and text.
 * The base adapter inflates evaluate_item for every row and calls bindData for each position. The
 * avatar goes through Utils.loadRoundLocalImage with icon_header passed for both fallback image
 * arguments.
 */
package com.garnonex.facetoface.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnonex.facetoface.R;
import com.garnonex.facetoface.bean.TecherInfoBean;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.RecyclerViewHolder;
import com.garnonex.facetoface.utils.Utils;

import java.util.List;

public class EvaluateAdaple extends BaseRecyclerAdapter<TecherInfoBean.EvaluateListBean> {
   /**
    * Kept so bindData can pass it to the image loader.
    */
   private Context context;
    public EvaluateAdaple(Context context, List<TecherInfoBean.EvaluateListBean> data) {
        super(context,data);
        this.context = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.evaluate_item;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, TecherInfoBean.EvaluateListBean item) {
        ImageView ivPicture = holder.getImageView(R.id.iv_picture);
        TextView tvNickname = holder.getTextView(R.id.tv_nickname);
        TextView tvCreateTime = holder.getTextView(R.id.tv_create_time);
        TextView tvCont = holder.getTextView(R.id.tv_cont);

        Utils.loadRoundLocalImage(context,item.getPicture(),R.mipmap.icon_header,R.mipmap.icon_header,ivPicture);
        tvNickname.setText(item.getNickname());
        tvCreateTime.setText(item.getCreate_time());
        tvCont.setText(item.getCont());
    }
}
