/*
 * Binds each OutOfShopBean of the held list to a row with the shop's name, its address and a
 * distance formatted in metres or kilometres. A tap on a row passes that shop's bean to the
 * optional click listener. The list is kept by reference, and a null list shows no rows.
 * onSwipeListener is used only as the parameter type of a setter that stores nothing.
 */
package com.calvolor.cvs.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvolor.cvs.R;
import com.calvolor.cvs.bean.AddressBean;
import com.calvolor.cvs.bean.OutOfShopBean;

import java.util.List;

/**
 * 门店列表 for the out-of-range screen: name, address and distance of each shop. A tap picks the
 * shop.
 */
public class OutOfShopAdapter extends RecyclerView.Adapter<OutOfShopAdapter.ShopHolder> {

    private List<OutOfShopBean> shopList;
    private OnClickListener mOnClickListener;

    public OutOfShopAdapter(List<OutOfShopBean> shopList) {
        this.shopList = shopList;
    }

    /**
     * Shops offer no edit or delete, so the listener is never called.
     */
    public void setOnDelListener(onSwipeListener listener) {
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    @Override
    public ShopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_out_of_shop_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ShopHolder holder, int position) {
        final OutOfShopBean bean = shopList.get(position);
        holder.tv_shop_name.setText(bean.getShopName());
        holder.tv_shop_address.setText(bean.getAddress());
        // Metres below 1000, else kilometres with one truncated decimal: 2345 gives "2.3km".
        float distance = bean.getDistance();
        // The distance is read as metres, and the cast truncates it: 999.6 shows "999m".
        if (distance >= 1000) {
            // The cast applies to the remainder before the division by 100, so only the hundreds
            // digit is kept: 1050 gives "1.0km" and 12999 gives "12.9km".
            holder.tv_shop_distance.setText((int) (distance / 1000) + "." + (int) (distance % 1000) / 100 + "km");
        } else {
            holder.tv_shop_distance.setText((int) distance + "m");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    // Passes the bean kept at bind time, not a position.
                    mOnClickListener.onClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list from the constructor shows no rows.
        return shopList == null ? 0 : shopList.size();
    }

    public interface onSwipeListener {
        void onDel(int pos, String addressID);

        void onUpdate(int pos, AddressBean addressBean);
    }

    public interface OnClickListener {
        void onClick(OutOfShopBean bean);
    }

    static class ShopHolder extends RecyclerView.ViewHolder {
        TextView tv_shop_name;
        TextView tv_shop_address;
        TextView tv_shop_distance;

        ShopHolder(View itemView) {
            super(itemView);
            tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
            tv_shop_address = (TextView) itemView.findViewById(R.id.tv_shop_address);
            tv_shop_distance = (TextView) itemView.findViewById(R.id.tv_shop_distance);
        }
    }
}
