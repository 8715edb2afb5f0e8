/*
 * Binds each GoodsListBean of the held list to a recycled row: picture, name, size text, paid and
 * struck-through prices and, for every productType other than "2", the cart stepper. Taps are not
 * handled here but passed to three optional listeners. The row reports its position, add reports
 * the productId with the tapped button, and sub reports the productId. update swaps the held list
 * and loadMore appends to it, and neither notifies, so the caller must call a notify method after
 * either.
 */
package com.calvolor.cvs.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolor.cvs.R;
import com.calvolor.cvs.bean.GoodsListBean;
import com.calvolor.cvs.config.glideutils.ImageLoadUtils;

import java.util.List;

/**
 * 三级商品列表: picture, name, size, prices and a cart stepper per product. Electronic cards
 * (productType "2") are bought on their own screen and get no stepper.
 * The caller's list is kept by reference and later pages are appended to it, so a position always
 * indexes the list the caller holds.
 */
public class List3Adapter extends RecyclerView.Adapter<List3Adapter.GoodsHolder> {

    /**
     * Held by reference, not copied; it may be null, and getItemCount then reports no rows.
     */
    private List<GoodsListBean> goodsList;
    /**
     * Each listener may stay null; every click handler checks before calling.
     */
    private OnAddClickListener mOnAddClickListener;
    private OnSubClickListener mOnSubClickListener;
    private OnItemClickListener mOnItemClickListener;

    public List3Adapter(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Shows a new first page; the caller notifies.
     */
    public void update(List<GoodsListBean> goodsList) {
        // Replaces the reference, so later loadMore calls append to this new list and not to the
        // earlier one.
        this.goodsList = goodsList;
    }

    /**
     * Appends a later page; the caller notifies.
     */
    public void loadMore(List<GoodsListBean> more) {
        if (more != null) {
            // Adds to the held list object itself, so the list the caller passed in grows too and
            // both share the same positions.
            goodsList.addAll(more);
        }
    }

    public void setOnAddClickListener(OnAddClickListener listener) {
        this.mOnAddClickListener = listener;
    }

    public void setOnSubClickListener(OnSubClickListener listener) {
        this.mOnSubClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_list3_item, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, final int position) {
        // The bean read here is kept by the click handlers below, so they refer to the product as
        // it was when this row was bound.
        final GoodsListBean bean = goodsList.get(position);
        if (bean.proImg != null && bean.proImg.size() > 0) {
            ImageLoadUtils.loadImage(holder.itemView.getContext(), bean.proImg.get(0), holder.iv_goods_img);
        } else {
            // Clears the picture a recycled row may still show from an earlier product when this
            // one has none.
            holder.iv_goods_img.setImageDrawable(null);
        }
        holder.tv_goods_name.setText(bean.productName);
        holder.tv_goods_spec.setText(bean.proSizeDescribe);
        // With an activity price that is what is paid, and the usual price is struck through.
        if (TextUtils.isEmpty(bean.activityPrice)) {
            holder.tv_goods_price.setText("¥" + bean.price);
            // Visibility is set in both branches because a recycled row may carry the other state;
            // an empty activityPrice shows only ¥ followed by price.
            holder.tv_goods_original.setVisibility(View.GONE);
        } else {
            holder.tv_goods_price.setText("¥" + bean.activityPrice);
            holder.tv_goods_original.setVisibility(View.VISIBLE);
            holder.tv_goods_original.setText("¥" + bean.price);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Reports the position captured at bind time.
                    mOnItemClickListener.onItemClickListener(position);
                }
            }
        });
        // Electronic cards hide the stepper and return early, so the add and sub listeners are not
        // rebound for them.
        if ("2".equals(bean.productType)) {
            holder.ll_goods_stepper.setVisibility(View.GONE);
            return;
        }
        // Shown again explicitly, since this holder may last have been bound to an electronic
        // card.
        holder.ll_goods_stepper.setVisibility(View.VISIBLE);
        // The count and minus show only while some are in the cart.
        boolean inCart = !TextUtils.isEmpty(bean.cartNumber) && !"0".equals(bean.cartNumber);
        // A cartNumber of "3" shows both views; null, "" or "0" hides them.
        holder.tv_goods_num.setVisibility(inCart ? View.VISIBLE : View.GONE);
        holder.ib_goods_sub.setVisibility(inCart ? View.VISIBLE : View.GONE);
        holder.tv_goods_num.setText(bean.cartNumber);
        holder.ib_goods_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAddClickListener != null) {
                    // Passes the productId rather than the position, so the listener identifies
                    // the product wherever it sits in the list.
                    mOnAddClickListener.add(bean.productId, v);
                }
            }
        });
        holder.ib_goods_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSubClickListener != null) {
                    mOnSubClickListener.sub(bean.productId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The null check lets a null list from the constructor or update show no rows.
        return goodsList == null ? 0 : goodsList.size();
    }

    /**
     * view is the tapped add button, where the fly-to-cart animation starts.
     */
    public interface OnAddClickListener {
        void add(String goodsId, View view);
    }

    public interface OnSubClickListener {
        void sub(String goodsId);
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        ImageView iv_goods_img;
        TextView tv_goods_name;
        TextView tv_goods_spec;
        TextView tv_goods_price;
        TextView tv_goods_original;
        View ll_goods_stepper;
        ImageButton ib_goods_sub;
        TextView tv_goods_num;
        ImageButton ib_goods_add;

        GoodsHolder(View itemView) {
            super(itemView);
            iv_goods_img = (ImageView) itemView.findViewById(R.id.iv_goods_img);
            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tv_goods_spec = (TextView) itemView.findViewById(R.id.tv_goods_spec);
            tv_goods_price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            tv_goods_original = (TextView) itemView.findViewById(R.id.tv_goods_original);
            // The strike-through is set once per holder, and every row bound to it keeps it; the
            // view is only visible when there is an activity price.
            tv_goods_original.getPaint().setFlags(tv_goods_original.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            ll_goods_stepper = itemView.findViewById(R.id.ll_goods_stepper);
            ib_goods_sub = (ImageButton) itemView.findViewById(R.id.ib_goods_sub);
            tv_goods_num = (TextView) itemView.findViewById(R.id.tv_goods_num);
            ib_goods_add = (ImageButton) itemView.findViewById(R.id.ib_goods_add);
        }
    }
}
