/*
 * Shows a list of cities as one-line rows and passes the tapped city to an OnItemClickListener.
 * Each bind stores the row's NearShopCityBean as a tag on the item view and makes the adapter that
 * view's click listener. onClick reads the bean back and forwards it, doing nothing when no
 * listener is set.
 */
package com.calvolor.cvs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvolor.cvs.R;
import com.calvolor.cvs.bean.NearShopCityBean;

import java.util.List;

public class CityPopAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private LayoutInflater inflater;
    private List<NearShopCityBean> list;
    private OnItemClickListener listener;

    /**
     * The list is kept by reference, and no method here changes it.
     */
    public CityPopAdapter(Context context, List<NearShopCityBean> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NearShopViewHolder(inflater.inflate(R.layout.adapter_nearshop_city_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NearShopViewHolder nearShopViewHolder = (NearShopViewHolder) holder;
        NearShopCityBean cityBean = list.get(position);
        try {
            // Only the text before the first "-" is shown, so "A-B" displays "A", and a name
            // without "-" shows whole. If the split throws, the full name is used.
            nearShopViewHolder.cityName.setText(cityBean.getName().split("-")[0]);
        } catch (Exception e) {
            nearShopViewHolder.cityName.setText(cityBean.getName());
        }
        // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT, so each row spans the list's
        // width.
        nearShopViewHolder.itemView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        // The layout id serves as the tag key. onClick reads the bean back with the same key.
        nearShopViewHolder.itemView.setTag(R.layout.adapter_nearshop_city_item, cityBean);
        nearShopViewHolder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onClick(View v) {
        // Any failure while reading the tag or running the listener is swallowed, so a tap never
        // crashes the list.
        try {
            NearShopCityBean cityBean = (NearShopCityBean) v.getTag(R.layout.adapter_nearshop_city_item);
            if (listener != null) {
                listener.onClick(cityBean);
            }
        } catch (Exception e) {
        }
    }


    public class NearShopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.city_item)
        TextView cityName;

        public NearShopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A null listener is allowed; taps are then ignored.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(NearShopCityBean cityBean);
    }
}
