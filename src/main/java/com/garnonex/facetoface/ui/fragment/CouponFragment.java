/*
 * Shows a list of coupons passed in through fragment arguments, with an empty-state message when
 * the list is empty. The argument "type" selects the message and how each row is styled: 1 for
 * unused coupons, which get a use button opening MainActivity, 2 for used ones and any other value
 * for expired ones. initView sets up the list layout before initData reads the arguments and
 * attaches the adapter.
 */
package com.garnonex.facetoface.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chenantao.autolayout.AutoRelativeLayout;
import com.garnonex.facetoface.R;
import com.garnonex.facetoface.base.BaseFragment;
import com.garnonex.facetoface.bean.CouponUseBean;
import com.garnonex.facetoface.ui.activity.MainActivity;
import com.garnonex.facetoface.utils.BaseRecyclerAdapter;
import com.garnonex.facetoface.utils.RecyclerViewHolder;

import java.util.List;

public class CouponFragment extends BaseFragment {
    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;
    @BindView(R.id.tv_normal_data)
    TextView tvNormalData;
    @BindView(R.id.layout_normal_data)
    AutoRelativeLayout layoutNormalData;
     List<CouponUseBean> data;
    /**
     * Coupon state taken from the arguments, read again inside the adapter to style each row.
     */
    int type;
    boolean isDown = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvCoupon.setLayoutManager(layoutManager);
        layoutNormalData.setBackgroundColor(getResources().getColor(R.color.gray));

    }

    @Override
    protected void initData() {

        // Both arguments must be present: a missing bundle or a null list fails here or at the
        // size check below.
        data = (List<CouponUseBean>) getArguments().getSerializable("data");
        type = getArguments().getInt("type");

        // The messages read: no unused coupons, no used coupons, and no expired coupons.
        if(type==1){
            tvNormalData.setText("您还没有未使用的优惠券");
        }else if(type==2){
            tvNormalData.setText("您还没有已使用的优惠券");
        }else {
            tvNormalData.setText("您还没有已过期的优惠券");
        }

        // Exactly one of the empty-state layout and the list is visible.
        if (data.size()==0) {
            layoutNormalData.setVisibility(View.VISIBLE);
            rvCoupon.setVisibility(View.GONE);
        } else {
            layoutNormalData.setVisibility(View.GONE);
            rvCoupon.setVisibility(View.VISIBLE);

        }
        BaseRecyclerAdapter baseRecyclerAdapter = new BaseRecyclerAdapter<CouponUseBean>(context, data) {


            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.layout_coupon_item;
            }

            @Override
            public void bindData(RecyclerViewHolder holde, int position, final CouponUseBean item) {//item is data[position]

                TextView tv = holde.getTextView(R.id.tv);
                holde.getView(R.id.all_hint);
                View bg = holde.getView(R.id.all_bg);
                TextView title = holde.getTextView(R.id.tv_title);
                TextView dateTv = holde.getTextView(R.id.tv_endtime);
                TextView useTv = holde.getTextView(R.id.btn_use);
                TextView priceTv = holde.getTextView(R.id.tv_price);



                // Shows the validity period as start and end joined by a dash.
                dateTv.setText(item.getStart_time()+"-"+item.getEnd_time());
             priceTv.setText(""+item.getFace_value());
                useTv.setSelected(true);
                String  coupon_type=item.getType();
                // Reset on every bind because discount rows hide it and row views are reused for
                // other positions.
                tv.setVisibility(View.VISIBLE);

                // Coupon type codes: 5 is a discount coupon, 3 a cash voucher, 4 a spend-threshold
                // reduction and 6 a deduction coupon; the code is compared with equals, so it must
                // not be null.
                if(coupon_type.equals("5")){
                    title.setText("折扣券");
                    tv.setVisibility(View.INVISIBLE);

                    // The rate is the text after the first dot plus the discount suffix, so a face
                    // value of "0.85" shows 85; with no dot, indexOf gives -1 and the whole text
                    // is kept.
                    int dotIndex=item.getFace_value().indexOf(".");
                    priceTv.setText(item.getFace_value().substring(dotIndex+1,item.getFace_value().length())+"折");

                }else if(coupon_type.equals("3")){
                    title.setText("代金券");
                } else if (coupon_type.equals("4")) {
                    title.setText("满减券");

                }else if(coupon_type.equals("6")){
                    title.setText("抵扣券");
                }
                // Only unused coupons show the use button; its background and the row background
                // depend on the coupon type, and types other than 3, 4 and 5 set neither here.
                if(CouponFragment.this.type==1){

                useTv.setVisibility(View.VISIBLE);
                if (coupon_type.equals("4")) {
                    bg.setBackgroundResource(R.mipmap.zhi_jian);
                    useTv.setBackgroundResource(R.drawable.bg_zhe_use);

                } else if (coupon_type.equals("5")) {
                    bg.setBackgroundResource(R.mipmap.man_jian);
                    useTv.setBackgroundResource(R.drawable.bg_zhe_use_man);

                } else if (coupon_type.equals("3")) {
                    bg.setBackgroundResource(R.mipmap.icon_zhe_bg);
                    useTv.setBackgroundResource(R.drawable.bg_zhe_use_zhe);
                }


                        // Tapping use opens MainActivity with pageType 2.
                        useTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(CouponFragment.this.context, MainActivity.class);
                                intent.putExtra("pageType",2);
                                startActivity(intent);
                            }
                        });
                    }

                    else if(CouponFragment.this.type==2){
                    // Used and expired coupons both hide the button and differ only in row
                    // background.
                    useTv .setVisibility(View.GONE);
                    bg.setBackgroundResource(R.mipmap.yishiyong);
                    }else{
                    useTv .setVisibility(View.GONE);
                    bg.setBackgroundResource(R.mipmap.yigouqi);
                    }

                }
        };
      rvCoupon.setAdapter(baseRecyclerAdapter);
    }
}
