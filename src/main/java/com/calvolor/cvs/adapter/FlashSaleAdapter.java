/*
 * Inflates eight flash-sale rows from one item layout, each with an image, a name and two prices,
 * the second struck through. Binding sets nothing, so every row shows the layout's own content.
 */
package com.calvolor.cvs.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolor.cvs.R;

/**
 * 抢购adapter
 */
class FlashSaleAdapter extends RecyclerView.Adapter{
    /**
     * Used for inflating in place of the parent's context.
     */
    private Context mContex;

    public FlashSaleAdapter( Context context) {
        this.mContex = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewItemHolder(LayoutInflater.from(mContex).inflate(R.layout.flash_sale_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is a constant and does not come from any data.
        return 8;
    }

    private class ViewItemHolder extends RecyclerView.ViewHolder {
        public ImageView iv_flash_goods_pic;
        public TextView tv_name;
        public TextView tv_real_price;
        public TextView tv_price;


        public ViewItemHolder(View itemView) {
            super(itemView);
            iv_flash_goods_pic = (ImageView) itemView.findViewById(R.id.iv_flash_goods_pic);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_real_price = (TextView) itemView.findViewById(R.id.tv_real_price);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            //画中间线
            tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        }



    }
}
