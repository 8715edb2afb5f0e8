/*
 * Binds each GoodsBean of the held list to a read-only row: a picture loaded through
 * ImageLoadUtils, the name, a single price and the count. No listeners are set, so rows do nothing
 * on a tap. The list is kept as given, not copied.
 */
package com.calvolor.cvs.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolor.cvs.R;
import com.calvolor.cvs.bean.SettleInfoBean;
import com.calvolor.cvs.config.glideutils.ImageLoadUtils;

import java.util.ArrayList;

/**
 * The goods being settled, one row each: picture, name, price and count. Read-only. A null list
 * shows nothing.
 */
public class SettleGoodsListAdapter extends RecyclerView.Adapter<SettleGoodsListAdapter.GoodsHolder> {

    private ArrayList<SettleInfoBean.GoodsBean> opList;

    public SettleGoodsListAdapter(ArrayList<SettleInfoBean.GoodsBean> opList) {
        this.opList = opList;
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_settle_goods_item, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        SettleInfoBean.GoodsBean bean = opList.get(position);
        ImageLoadUtils.loadImage(holder.itemView.getContext(), bean.getProImg(), holder.iv_goods_img);
        holder.tv_goods_name.setText(bean.getProductName());
        // The activity price, when there is one, is what is paid.
        holder.tv_goods_price.setText("¥" + (TextUtils.isEmpty(bean.getActivityPrice()) ? bean.getPrice() : bean.getActivityPrice()));
        // A count of 2 shows "x2"; with price "5" and activity price "4.5" the row reads ¥4.5 and
        // x2.
        holder.tv_goods_num.setText("x" + bean.getNum());
    }

    @Override
    public int getItemCount() {
        // This null check is what makes a null list show no rows; onBindViewHolder is then never
        // called.
        return opList == null ? 0 : opList.size();
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        ImageView iv_goods_img;
        TextView tv_goods_name;
        TextView tv_goods_price;
        TextView tv_goods_num;

        GoodsHolder(View itemView) {
            super(itemView);
            iv_goods_img = (ImageView) itemView.findViewById(R.id.iv_goods_img);
            tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tv_goods_price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            tv_goods_num = (TextView) itemView.findViewById(R.id.tv_goods_num);
        }
    }
}
