/*
 * Lists nearby shops, showing a name, address, city and distance for each, and turns a tap on a
 * row into a shop switch. Binding stores each row's bean as a view tag keyed by the layout id and
 * makes the adapter the row's click listener. onClick reads the bean back, writes the shop's id,
 * vendor id, name and address into shared static fields, and posts EventBus events, ending with a
 * FinishActEvent. Data arrives through setList or upDataList, and the city name and refresh flag
 * through their setters.
 */
package com.calvolor.cvs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calvolor.cvs.R;
import com.calvolor.cvs.bean.ShopCartNearShopBean;
import com.calvolor.cvs.content.Values;
import com.calvolor.cvs.event.FinishActEvent;
import com.calvolor.cvs.event.InitShopPointEvent;
import com.calvolor.cvs.event.RefreshShopEvent;
import com.calvolor.cvs.ui.fragment.ShopCartFragment;
import com.calvolor.netlibrary.content.HeaderValues;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NearShopAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private LayoutInflater inflater;
    private List<ShopCartNearShopBean> list;
    private String cityName;
    /**
     * When true, a tap skips posting InitShopPointEvent and leaves Values.SHOP_CART_REFRESH as it
     * was.
     */
    private boolean fotbidRefreshShopCardAddr;
    public void setFotbidRefreshShopCardAddr(boolean fotbidRefreshShopCardAddr) {
        this.fotbidRefreshShopCardAddr = fotbidRefreshShopCardAddr;
    }

    public NearShopAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new NearShopViewHolder(inflater.inflate(R.layout.adapter_nearshop_layout, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NearShopViewHolder nearShopViewHolder = (NearShopViewHolder) holder;
        ShopCartNearShopBean bean = null;

        // If anything here throws, the error is logged as JSON and the remaining steps for that
        // row are skipped.
        try {
            bean = list.get(position);
            nearShopViewHolder.shopName.setText(bean.getShopName());
            nearShopViewHolder.shopAddr.setText(bean.getAddress());
            // The tag key is the layout id, the same key onClick reads, so both must change
            // together.
            nearShopViewHolder.itemView.setTag(R.layout.adapter_nearshop_layout, bean);
            nearShopViewHolder.itemView.setOnClickListener(this);

            // With no city name set, the city view is not written on bind.
            if (!TextUtils.isEmpty(cityName)) {
                nearShopViewHolder.city.setText(cityName);
            }

            // Distance is shown as meters below 1000, else as whole kilometers plus one truncated
            // tenth. 2345 gives 2 and 345/100 = 3, so "2.3km"; 1999 gives "1.9km". Below 1000 the
            // value is truncated, so 999.9 shows "999m".
            float distance = bean.getDistance();
            if (distance >= 1000)
            {

                int kDistance = (int) (bean.getDistance()/1000);
                int mDistance = (int) (bean.getDistance()%1000)/100;
                nearShopViewHolder.shopDistance.setText(kDistance+"."+mDistance+"km");

            } else {
                nearShopViewHolder.shopDistance.setText((int)bean.getDistance()+"m");

            }

        } catch (Exception e) {
            Log.e("Adapter", JSON.toJSONString(e));
        }
    }

    @Override
    public int getItemCount() {

        return null == list ? 0 : list.size();
    }

    @Override
    public void onClick(View v) {
        try {
            // This is the bean onBindViewHolder stored under the layout-id key.
            ShopCartNearShopBean shopCartNearShopBean = (ShopCartNearShopBean) v.getTag(R.layout.adapter_nearshop_layout);

            /*
            Store当前选中的门店ID
             */
            HeaderValues.SHOP_ID = shopCartNearShopBean.getShopSn();
            EventBus.getDefault().post(shopCartNearShopBean);
            HeaderValues.VENDORID = String.valueOf(shopCartNearShopBean.getVendorId());
            /*
             通知定位获取地址更改门店地址
             */
            EventBus.getDefault().post(new RefreshShopEvent("shop",
                    shopCartNearShopBean.getLongitude(),
                    shopCartNearShopBean.getLatitude(),
                    shopCartNearShopBean.getShopName()));
            ShopCartFragment.isInit = false;

            // SHOP_POINT and SHOP_NAME both receive the shop name.
            Values.SHOP_POINT = shopCartNearShopBean.getShopName();
            Values.SHOP_NAME = shopCartNearShopBean.getShopName();
            Values.SHOP_ADDR = shopCartNearShopBean.getAddress();
            if (!fotbidRefreshShopCardAddr) {
                EventBus.getDefault().post(new InitShopPointEvent());
                Values.SHOP_CART_REFRESH = false;
            }

            // Posted last, after every shared field has been updated, so subscribers reacting to
            // it see the newly chosen shop.
            EventBus.getDefault().post(new FinishActEvent());

        } catch (Exception e) {
            // A failure at any step stops the remaining updates and events, while those already
            // done stay done.
            Log.e("Adapter", JSON.toJSONString(e));
        }
    }

    public class NearShopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shop_name)
        TextView shopName;

        @BindView(R.id.shop_distance)
        TextView shopDistance;

        @BindView(R.id.shop_addr)
        TextView shopAddr;

        @BindView(R.id.shop_city)
        TextView city;

        public NearShopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Stores the given list reference without notifying; the caller must trigger a redraw.
     */
    public void setList(List<ShopCartNearShopBean> list) {
        this.list = list;
    }

    /**
     * Appends into the list given to setList, so the caller's list grows too, then redraws all
     * rows. If setList was never called, the exception is caught silently and nothing changes.
     */
    public void upDataList(List<ShopCartNearShopBean> list) {
        try {
            this.list.addAll(list);
            notifyDataSetChanged();
        } catch(Exception e) {

        }
    }

    /**
     * Takes effect on each row's next bind; no notify is issued here.
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
