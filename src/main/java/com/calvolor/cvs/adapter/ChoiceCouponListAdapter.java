/*
 * Lists coupons a user can choose from and reports the tapped row to a listener. Rows come from
 * setData, which appends, and clearData, which empties the list. Each bind formats the amount text
 * by coupon type, then styles the row by the type set through setItemColor. The coupon whose id
 * equals couponCode gets the selected background. Each holder's click listener reads the row
 * position stored in the item view's tag during binding and passes that row's bean to the
 * OnViewClickListener.
 */
package com.calvolor.cvs.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class ChoiceCouponListAdapter extends RecyclerView.Adapter {
    private final Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The list starts empty and is only ever appended to or cleared, never replaced, so it is
     * never null.
     */
    private List<CouponBean.DatasBean> data = new ArrayList<>();
    private OnViewClickListener mListener;
    /**
     * The styling mode set by setItemColor: 0 is the choosable style, 1 and 2 the greyed style. It
     * defaults to 0.
     */
    private int type;
    /**
     * Holds whichever holder was bound last. It is shared across rows and only used inside
     * initFinish.
     */
    ViewHolderFinish viewHolder;
    /**
     * The coupon id to highlight; an empty or null value highlights none.
     */
    private String couponCode;


    public ChoiceCouponListAdapter(Context context, String couponCode) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        this.couponCode = couponCode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderFinish(mLayoutInflater.inflate(R.layout.adapter_choice_coupon_list, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initFinish(holder, position);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initFinish(RecyclerView.ViewHolder holder, int position) {
        viewHolder = (ViewHolderFinish) holder;
        // The click listener reads this tag to find the row, so it must be set on every bind.
        viewHolder.itemView.setTag(position);
        CouponBean.DatasBean bean = data.get(position);

        // A coupon type outside "0" to "3" changes none of the amount views, so a recycled holder
        // keeps the previous row's text and visibility.
        switch (bean.getCouponType()) {
            case "0":

                // Amounts are cut at the first '.', so "50.00" gives "满50减". An amount with no '.'
                // is shown whole.
                viewHolder.tv_limitAmount.setText("满" + CouponListAdapter.wholePart(bean.getLimitAmount()) + "减");
                viewHolder.tv_offsetAmount.setVisibility(View.VISIBLE);
                viewHolder.tv_offsetAmount.setText(CouponListAdapter.wholePart(bean.getOffsetAmount()) + "");
                viewHolder.tv_unit.setVisibility(View.VISIBLE);
                break;
            case "1":

                viewHolder.tv_limitAmount.setText("抵现");
                viewHolder.tv_offsetAmount.setVisibility(View.VISIBLE);
                viewHolder.tv_offsetAmount.setText(CouponListAdapter.wholePart(bean.getOffsetAmount()) + "");
                viewHolder.tv_unit.setVisibility(View.VISIBLE);
                break;
            case "2":
                viewHolder.tv_limitAmount.setText("免运费");
                viewHolder.tv_offsetAmount.setVisibility(View.GONE);
                viewHolder.tv_unit.setVisibility(View.GONE);
                break;
            // Type "3" is a discount. A rate of 85 is not a multiple of 10, so it is divided by
            // 10.0 and shows as "8.5折"; multiples of 10 take the whole-number branch.
            case "3":
                viewHolder.tv_limitAmount.setText("");
                viewHolder.tv_unit.setVisibility(View.GONE);
                viewHolder.tv_offsetAmount.setVisibility(View.VISIBLE);
                String s;
                if (bean.getDiscountRate() % 10 == 0) {
                    s = bean.getDiscountRate() / 10 + "折";
                } else {
                    s = bean.getDiscountRate() / 10.0 + "折";
                }
                viewHolder.tv_offsetAmount.setText(s);
                break;
        }
        // In mode 0 only the coupon whose id equals couponCode gets bg_coupton_select. The other
        // two mode-0 paths apply identical styling.
        if (type == 0) {
            if (!TextUtils.isEmpty(couponCode)) {
                if (couponCode.equals(bean.getCouponId())) {
                    viewHolder.rl_coupon.setBackground(mContext.getResources().getDrawable(R.drawable.bg_coupton_select));
                    viewHolder.tv_couponName.setTextColor(mContext.getResources().getColor(R.color.text_222_color));
                    viewHolder.tv_unit.setTextColor(mContext.getResources().getColor(R.color.mainColor));
                    viewHolder.tv_offsetAmount.setTextColor(mContext.getResources().getColor(R.color.mainColor));
                    viewHolder.tv_limitAmount.setTextColor(mContext.getResources().getColor(R.color.text_222_color));
                } else {
                    viewHolder.rl_coupon.setBackground(mContext.getResources().getDrawable(R.drawable.bg_can_use_coupon));
                    viewHolder.tv_couponName.setTextColor(mContext.getResources().getColor(R.color.text_222_color));
                    viewHolder.tv_unit.setTextColor(mContext.getResources().getColor(R.color.mainColor));
                    viewHolder.tv_offsetAmount.setTextColor(mContext.getResources().getColor(R.color.mainColor));
                    viewHolder.tv_limitAmount.setTextColor(mContext.getResources().getColor(R.color.text_222_color));
                }
            } else {
                viewHolder.rl_coupon.setBackground(mContext.getResources().getDrawable(R.drawable.bg_can_use_coupon));
                viewHolder.tv_couponName.setTextColor(mContext.getResources().getColor(R.color.text_222_color));
                viewHolder.tv_unit.setTextColor(mContext.getResources().getColor(R.color.mainColor));
                viewHolder.tv_offsetAmount.setTextColor(mContext.getResources().getColor(R.color.mainColor));
                viewHolder.tv_limitAmount.setTextColor(mContext.getResources().getColor(R.color.text_222_color));
            }
        } else if (type == 1) {
            viewHolder.rl_coupon.setBackground(mContext.getResources().getDrawable(R.drawable.bg_can_not_use_coupon));
            viewHolder.tv_couponName.setTextColor(mContext.getResources().getColor(R.color.text_999_color));
            viewHolder.tv_unit.setTextColor(mContext.getResources().getColor(R.color.text_999_color));
            viewHolder.tv_offsetAmount.setTextColor(mContext.getResources().getColor(R.color.text_999_color));
            viewHolder.tv_limitAmount.setTextColor(mContext.getResources().getColor(R.color.text_999_color));
        } else if (type == 2) {
            viewHolder.rl_coupon.setBackground(mContext.getResources().getDrawable(R.drawable.bg_can_not_use_coupon));
            viewHolder.tv_couponName.setTextColor(mContext.getResources().getColor(R.color.text_999_color));
            viewHolder.tv_unit.setTextColor(mContext.getResources().getColor(R.color.text_999_color));
            viewHolder.tv_offsetAmount.setTextColor(mContext.getResources().getColor(R.color.text_999_color));
            viewHolder.tv_limitAmount.setTextColor(mContext.getResources().getColor(R.color.text_999_color));
        }
        // Vendor range type 2 shows the country icon. Both branches set visibility, so recycled
        // rows never keep a stale icon.
        if (bean.getVendorRangeType() == 2) {
            viewHolder.iv_country_icon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_country_icon.setVisibility(View.GONE);
        }
        viewHolder.tv_couponName.setText(bean.getCouponName());
        viewHolder.tv_couponDescribe.setText(bean.getCouponDescribe());
        viewHolder.tv_vaildDate.setText(bean.getVaildDate());
    }


    /**
     * New coupons are appended after the existing ones, so callers reloading from scratch call
     * clearData first. An empty list only refreshes the view; the list argument must not be null.
     */
    public void setData(List<CouponBean.DatasBean> list) {
        if (!list.isEmpty()) {
            data.addAll(list);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Receives the tapped row's position and its bean.
     */
    public interface OnViewClickListener {
        void onItemClick(int position, CouponBean.DatasBean bean);
    }

    /**
     * The listener must be set before any row is tapped, because the click handler calls it
     * without a null check.
     */
    public void setOnViewClickListener(OnViewClickListener listener) {
        mListener = listener;
    }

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

        public ViewHolderFinish(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The click listener is attached once per holder, not per bind. It relies on the
            // position tag to find the current row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    mListener.onItemClick(position, data.get(position));
                }
            });

        }
    }

    /**
     * Only rows bound after this call take the new style. The method does not refresh the list
     * itself.
     */
    public void setItemColor(int type) {
        this.type = type;
    }

}
