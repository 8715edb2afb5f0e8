/*
 * Shows an order's products as a strip of items, each a picture with a text under it. setData
 * copies the given products into the adapter's own list and notifies, and onBindViewHolder hands
 * each product's picture and label to GoodsHolder.show. label is the one hook: here it gives the
 * count, and a subclass may override it to change only the text.
 */
package com.calvolor.cvs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolor.cvs.R;
import com.calvolor.cvs.bean.OrderBean;
import com.calvolor.cvs.config.glideutils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The products of an order as a strip of pictures with their counts.
 */
public class OrderRichRecyclerViewAdapter extends RecyclerView.Adapter<OrderRichRecyclerViewAdapter.GoodsHolder> {

    private Context mContext;
    /**
     * Owned by the adapter and never null; setData copies into it, so later changes to the
     * caller's list are not seen.
     */
    private List<OrderBean.OpListBean> opList = new ArrayList<>();

    public OrderRichRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the products shown. A null list shows none.
     */
    public void setData(List<OrderBean.OpListBean> list) {
        opList.clear();
        if (list != null) {
            opList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(parent);
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        OrderBean.OpListBean bean = opList.get(position);
        // Picture and text are both set on every bind, so a recycled holder shows nothing left
        // over from an earlier product.
        holder.show(mContext, bean.getProImg(), label(bean));
    }

    /**
     * The text under a product's picture: its count.
     */
    protected String label(OrderBean.OpListBean bean) {
        // A count of 3 gives "x3".
        return "x" + bean.getNum();
    }

    @Override
    public int getItemCount() {
        return opList.size();
    }

    /**
     * A picture with its text under it; GoSettleGoodsAdapter's strip uses it too.
     */
    static class GoodsHolder extends RecyclerView.ViewHolder {
        ImageView iv_goods_img;
        TextView tv_goods_num;

        GoodsHolder(ViewGroup parent) {
            // Inflates its own layout from the parent, so callers pass only the parent ViewGroup.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_goods_strip_item, parent, false));
            iv_goods_img = (ImageView) itemView.findViewById(R.id.iv_goods_img);
            tv_goods_num = (TextView) itemView.findViewById(R.id.tv_goods_num);
        }

        void show(Context context, String img, String text) {
            ImageLoadUtils.loadImage(context, img, iv_goods_img);
            tv_goods_num.setText(text);
        }
    }
}
