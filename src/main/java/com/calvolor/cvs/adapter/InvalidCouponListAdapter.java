/*
 * Shows a list of coupons in one row layout. Each row's amount text depends on the coupon type,
 * its colours depend on the mode set by setItemColor, and its badge depends on the coupon status.
 * setData appends to the adapter's own list, clearData empties it, and a row tap reports its
 * position and bean through OnViewClickListener. The bind step stores the position in the row's
 * tag, and the holder's click handler reads it back from there.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvolor.cvs.R;
import com.calvolor.cvs.bean.CouponBean;

import java.util.ArrayList;
import java.util.List;

public class InvalidCouponListAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;
    private final Context mContext;
    /**
     * Holds the most recently bound holder and is overwritten on every bind.
     */
    ViewHolderFinish viewHolder;


    /**
     * The adapter's own list; setData adds to it and clearData empties it.
     */
    private List<CouponBean.DatasBean> data = new ArrayList<>();
    private OnViewClickListener mListener;
    /**
     * Colour mode: 0 (the default) uses the usable look, and 1 or 2 use grey. Any other value sets
     * no colours, so a recycled row keeps its previous ones.
     */
    private int type;


    public InvalidCouponListAdapter(Context context) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and holder type, whatever the viewType.
        return new ViewHolderFinish(mLayoutInflater.inflate(R.layout.adapter_coupon_invalid_list, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        initFinish(holder, position);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initFinish(RecyclerView.ViewHolder holder, int position) {
        viewHolder = (ViewHolderFinish) holder;
        // The click handler in ViewHolderFinish reads this tag to find the row's index.
        viewHolder.itemView.setTag(position);
        CouponBean.DatasBean bean = data.get(position);
        // A coupon type other than "0" to "3" sets none of these views, so a recycled row keeps
        // whatever it showed before.
        switch (bean.getCouponType()) {
            // Amounts are cut at their first '.'. A limit of "20.00" shows as 20 and an offset of
            // "5.50" as 5; an amount without a '.' is shown whole.
            case "0":
                //满减
                viewHolder.tv_limitAmount.setText("满" + CouponListAdapter.wholePart(bean.getLimitAmount()) + "减");
                viewHolder.tv_offsetAmount.setVisibility(View.VISIBLE);
                viewHolder.tv_offsetAmount.setText(CouponListAdapter.wholePart(bean.getOffsetAmount()) + "");
                viewHolder.tv_unit.setVisibility(View.VISIBLE);
                break;
            case "1":
                //抵现
                viewHolder.tv_limitAmount.setText("抵现");
                viewHolder.tv_offsetAmount.setVisibility(View.VISIBLE);
                viewHolder.tv_offsetAmount.setText(CouponListAdapter.wholePart(bean.getOffsetAmount()) + "");
                viewHolder.tv_unit.setVisibility(View.VISIBLE);
                break;
            case "2":
                //免运费
                viewHolder.tv_limitAmount.setText("免运费");
                viewHolder.tv_offsetAmount.setVisibility(View.GONE);
                viewHolder.tv_unit.setVisibility(View.GONE);
                break;
            case "3":
                //折扣
                viewHolder.tv_limitAmount.setText("");
                viewHolder.tv_unit.setVisibility(View.GONE);
                viewHolder.tv_offsetAmount.setVisibility(View.VISIBLE);
                String discount;
                // A whole-number rate is shown without decimals: 80 gives "8折", while 85 gives 85
                // / 10.0 = 8.5, shown as "8.5折".
                if (bean.getDiscountRate() % 10 == 0) {
                    discount = bean.getDiscountRate() / 10 + "折";
                } else {
                    discount = bean.getDiscountRate() / 10.0 + "折";
                }
                viewHolder.tv_offsetAmount.setText(discount);
                break;
        }

        // Only background and text colours change here; the texts were set above.
        if (type == 0) {
            viewHolder.rl_coupon.setBackground(mContext.getResources().getDrawable(R.drawable.bg_can_use_coupon));

            viewHolder.tv_couponName.setTextColor(mContext.getResources().getColor(R.color.text_222_color));
            viewHolder.tv_unit.setTextColor(mContext.getResources().getColor(R.color.mainColor));
            viewHolder.tv_offsetAmount.setTextColor(mContext.getResources().getColor(R.color.mainColor));
            viewHolder.tv_limitAmount.setTextColor(mContext.getResources().getColor(R.color.text_222_color));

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
        // Status "1" shows the expired badge and "2" the used badge; other statuses leave the
        // badge as it was.
        if (bean.getStatus().equals("1")) {
            viewHolder.iv_isType.setBackground(mContext.getResources().getDrawable(R.drawable.expired_icon));
        } else if (bean.getStatus().equals("2")) {
            viewHolder.iv_isType.setBackground(mContext.getResources().getDrawable(R.drawable.used_icon));
        }
        viewHolder.tv_couponName.setText(bean.getCouponName());
        viewHolder.tv_couponDescribe.setText(bean.getCouponDescribe());
        viewHolder.tv_vaildDate.setText(bean.getVaildDate());
    }

    /**
     * Appends rather than replaces, so a refresh needs clearData first; an empty list adds nothing
     * but still redraws.
     */
    public void setData(List<CouponBean.DatasBean> touristBeen) {
        if (!touristBeen.isEmpty()) {
            data.addAll(touristBeen);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    //设置回调监听
    public void setOnViewClickListener(OnViewClickListener listener) {
        this.mListener = listener;
    }

    //自定义接口
    public interface OnViewClickListener {
        void onItemClick(int position, CouponBean.DatasBean touristBeen);
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Does not redraw by itself; only rows bound after the call use the new mode.
     */
    public void setItemColor(int type) {
        this.type = type;
    }

    public class ViewHolderFinish extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_coupon)
        RelativeLayout rl_coupon;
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
        @BindView(R.id.iv_isType)
        ImageView iv_isType;

        public ViewHolderFinish(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position comes from the tag set in initFinish. The listener is called
                    // without a null check, so setOnViewClickListener must run before any row can
                    // be tapped.
                    int position = (int) v.getTag();
                    mListener.onItemClick(position, data.get(position));
                }
            });
        }

    }
}
