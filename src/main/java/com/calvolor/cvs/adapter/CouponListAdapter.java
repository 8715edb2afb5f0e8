/*
 * Shows a list of coupons in a RecyclerView, one row per coupon, with every row using the same
 * holder type. Binding fills a row from the coupon at that position. The amount views' text and
 * visibility depend on the coupon type, the colors and background depend on the style set with
 * setItemColor, and a country icon appears only for vendor range type 2. setData appends rather
 * than replaces, so a fresh list needs clearData first. A row click reads the position stored in
 * the item view's tag and passes it, with its coupon, to the listener set through
 * setOnViewClickListener.
 */
package com.calvolor.cvs.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvolor.cvs.R;
import com.calvolor.cvs.bean.CouponBean;

import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter extends RecyclerView.Adapter {

    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    /**
     * Backing list, grown only by setData and emptied only by clearData; getItemCount and the
     * click handler both index into it.
     */
    private List<CouponBean.DatasBean> data=new ArrayList<>();
    private OnViewClickListener mListener;
    /**
     * Style chosen by setItemColor, default 0. A value of 0 gives the usable background and
     * colors, while 1 and 2 both give the grey look; any other value changes neither background
     * nor colors.
     */
    private int type;

    public CouponListAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    /**
     * Every position gets the same holder type, so viewType is not consulted; passing false lets
     * the row take layout params from the parent while RecyclerView attaches it itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderFinish(mLayoutInflater.inflate(
                R.layout.adapter_coupon_list, parent, false));
    }

    //当前viewHolder
    ViewHolderFinish viewHolder;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       initFinish(holder,position);
    }

    /**
     * View.setBackground, used below, needs API 16 (Jelly Bean), which the annotation declares.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initFinish(RecyclerView.ViewHolder holder, int position) {
        // The tag carries the position that the click listener in ViewHolderFinish reads back; it
        // is rewritten on each bind because a recycled holder gets a new position.
        viewHolder= (ViewHolderFinish) holder;
        viewHolder.itemView.setTag(position);

        CouponBean.DatasBean bean = data.get(position);
        // The coupon type is compared as a string, and a value other than "0" to "3" changes none
        // of the amount views.
        switch (bean.getCouponType()){
//        优惠卷类型, 0：满减, 1：代金券，2：运费券，3：折扣券
            case "0":
                // Only the part of an amount before its decimal point is shown, e.g. "20.00" gives
                // "满20减"; an amount with no decimal point is shown whole.
                viewHolder.tv_limitAmount.setText("满"+wholePart(bean.getLimitAmount())+"减");
                // Visibility is set in every case because a recycled holder may come from a type
                // "2" row, where these views were hidden.
                viewHolder.tv_offsetAmount.setVisibility(View.VISIBLE);
                viewHolder.tv_offsetAmount.setText(wholePart(bean.getOffsetAmount()));
                viewHolder.tv_unit.setVisibility(View.VISIBLE);
                break;
            case "1":
                viewHolder.tv_limitAmount.setText("抵现");
                viewHolder.tv_offsetAmount.setVisibility(View.VISIBLE);
                viewHolder.tv_offsetAmount.setText(wholePart(bean.getOffsetAmount()));
                viewHolder.tv_unit.setVisibility(View.VISIBLE);
                break;
            case "2":
                viewHolder.tv_limitAmount.setText("免运费");
                viewHolder.tv_offsetAmount.setVisibility(View.GONE);
                viewHolder.tv_unit.setVisibility(View.GONE);
                break;
            case "3":
                viewHolder.tv_limitAmount.setText("");
                viewHolder.tv_unit.setVisibility(View.GONE);
                viewHolder.tv_offsetAmount.setVisibility(View.VISIBLE);
                String zhe;
                // With an integer rate, 80 divides evenly and shows "8折". A rate of 85 takes the
                // other branch, where 85/10d = 8.5 shows as "8.5折".
                if (bean.getDiscountRate()%10==0) {
                    zhe=(bean.getDiscountRate()/10)+"折";
                }else{
                    double discount=(double)bean.getDiscountRate()/10d;
                    zhe=discount+"折";
                }
                viewHolder.tv_offsetAmount.setText(zhe);
                break;
        }

        // Background and colors are reapplied on every bind, so a recycled row takes the current
        // style.
        if (type==0){
            viewHolder.rl_coupon.setBackground(mContext.getResources().getDrawable(R.drawable.bg_can_use_coupon));
            viewHolder.tv_couponName.setTextColor(mContext.getResources().getColor(R.color.text_222_color));
            viewHolder.tv_unit.setTextColor(mContext.getResources().getColor(R.color.mainColor));
            viewHolder.tv_offsetAmount.setTextColor(mContext.getResources().getColor(R.color.mainColor));
            viewHolder.tv_limitAmount.setTextColor(mContext.getResources().getColor(R.color.text_222_color));
        }else if (type==1){
            viewHolder.rl_coupon.setBackground(mContext.getResources().getDrawable(R.drawable.bg_can_not_use_coupon));
            viewHolder.tv_couponName.setTextColor(mContext.getResources().getColor(R.color.text_999_color));
            viewHolder.tv_unit.setTextColor(mContext.getResources().getColor(R.color.text_999_color));
            viewHolder.tv_offsetAmount.setTextColor(mContext.getResources().getColor(R.color.text_999_color));
            viewHolder.tv_limitAmount.setTextColor(mContext.getResources().getColor(R.color.text_999_color));
        }else if (type==2){
            viewHolder.rl_coupon.setBackground(mContext.getResources().getDrawable(R.drawable.bg_can_not_use_coupon));
            viewHolder.tv_couponName.setTextColor(mContext.getResources().getColor(R.color.text_999_color));
            viewHolder.tv_unit.setTextColor(mContext.getResources().getColor(R.color.text_999_color));
            viewHolder.tv_offsetAmount.setTextColor(mContext.getResources().getColor(R.color.text_999_color));
            viewHolder.tv_limitAmount.setTextColor(mContext.getResources().getColor(R.color.text_999_color));
        }

//        VendorRangeType 为2时显示国家图标
        if (bean.getVendorRangeType()==2){
            viewHolder.iv_country_icon.setVisibility(View.VISIBLE);
        }else{
            viewHolder.iv_country_icon.setVisibility(View.GONE);
        }

        // These texts are set whatever the coupon type, so a reused row never keeps the previous
        // coupon's name, description or date.
        viewHolder.tv_couponName.setText(bean.getCouponName());
        viewHolder.tv_couponDescribe.setText(bean.getCouponDescribe());
        viewHolder.tv_vaildDate.setText(bean.getVaildDate());
    }


    /**
     * Adds the rows after the existing ones. An empty list adds nothing but still triggers a full
     * refresh.
     */
    public void setData(List<CouponBean.DatasBean> list){
        if (!list.isEmpty()){
           data.addAll(list);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * After this, getItemCount returns 0 until setData adds rows again.
     */
    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * The class is not static, so its click handler can reach the adapter's data and mListener.
     */
    public class ViewHolderFinish extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_coupon)
        LinearLayout rl_coupon;
        @BindView(R.id.tv_limitAmount)
        TextView tv_limitAmount;
        @BindView(R.id.tv_unit)
        TextView tv_unit;
        @BindView(R.id.tv_offsetAmount)
        TextView tv_offsetAmount;
        @BindView(R.id.tv_couponName)
        TextView tv_couponName;
        @BindView(R.id.tv_couponDescribe)
        TextView tv_couponDescribe;
        @BindView(R.id.tv_vaildDate)
        TextView tv_vaildDate;
        @BindView(R.id.iv_country_icon)
        ImageView iv_country_icon;

        public ViewHolderFinish(View view) {
            super(view);
            // Fills the @BindView fields through CouponListAdapter$ViewHolderFinish_ViewBinding;
            // the fields hold views only after this call.
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so one set after the rows exist still
                    // receives the click with the tagged position and its coupon.
                    int position = (int) view.getTag();
                    mListener.onItemClick(position,data.get(position));
                }
            });
        }
    }

    //条目点击回调接口
    public interface OnViewClickListener {
        void onItemClick(int position, CouponBean.DatasBean data);
    }
    public void setOnViewClickListener(OnViewClickListener listener) {
        mListener = listener;
    }

    /**
     * This affects only rows bound afterwards; rows already on screen keep their look until they
     * are rebound, for example by setData.
     */
    public void setItemColor(int type) {
        this.type=type;
    }

    /** The part of an amount before its decimal point, or the whole amount if it has none. */
    static String wholePart(String amount) {
        // Cuts at the first dot: "12.50" gives "12", "12" stays "12", and ".5" gives an empty
        // string.
        int dot = amount.indexOf(".");
        return dot < 0 ? amount : amount.substring(0, dot);
    }
}
