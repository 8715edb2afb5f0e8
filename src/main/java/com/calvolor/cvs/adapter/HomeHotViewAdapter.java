/*
 * Shows a list or grid of home products, one row per HomePosition, reusing row views through a
 * HolderView kept in each view's tag. Each bind fills the picture, title, promotion price,
 * struck-through original price and a cart control for one position. Taps on the picture and on
 * the add and minus buttons go to an optional OnClickGoodsListener along with that row's
 * HomePosition. The cart control's look depends on the item's cart flag and count.
 */
package com.calvolor.cvs.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolor.cvs.R;
import com.calvolor.cvs.base.BaseFragment;
import com.calvolor.cvs.bean.HomeBean;
import com.calvolor.cvs.config.glideutils.ImageLoadUtils;

import java.util.List;

public class HomeHotViewAdapter extends BaseAdapter {
    /**
     * The caller's list is kept as is, and getCount and getView read it on every call.
     */
    private final List<HomeBean.HomePosition> positions;
    private Context mContext;
    /**
     * Passed to ImageLoadUtils.loadImage with each row's image URL.
     */
    private BaseFragment mfragment;
    /**
     * Null until setOnClickGoodsListener is called; every click handler checks it, so taps do
     * nothing until a listener is set.
     */
    private OnClickGoodsListener mOnClickGoodsListener;

    public HomeHotViewAdapter(Context mContext, List<HomeBean.HomePosition> positions,BaseFragment mFragment) {
        this.mContext = mContext;
        this.positions = positions;
        this.mfragment=mFragment;
    }

    /**
     * Callbacks for a row's picture tap and its add and minus buttons, each given the tapped row's
     * HomePosition; addShopCar also receives the tapped button view.
     */
    public interface OnClickGoodsListener {
        void onItemClick(HomeBean.HomePosition goods);

        void addShopCar(HomeBean.HomePosition  goods, View view);

        void subShopCar(HomeBean.HomePosition  goods);
    }

    @Override
    public int getCount() {
        return positions.size();
    }

    @Override
    public Object getItem(int position) {
        return positions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the index, so it changes whenever items shift in the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        HolderView holderView;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_hot_grid_home, null);
            holderView.iv_flash_goods_pic = (ImageView) convertView.findViewById(R.id.iv_flash_goods_pic);
            holderView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holderView.tv_real_price = (TextView) convertView.findViewById(R.id.tv_real_price);
            holderView.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            // The strike-through flag is set only when the view is first created; recycled views
            // keep it, so every row's original price is struck through.
            holderView.tv_price.setPaintFlags(holderView.tv_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holderView.tv_shop_cart_item_number = (TextView) convertView.findViewById(R.id.tv_shop_cart_item_number);
            holderView.ib_list_cart_sub = (ImageButton) convertView.findViewById(R.id.ib_list_cart_sub);
            holderView.ib_list_cart_add = (ImageButton) convertView.findViewById(R.id.ib_list_cart_add);
            holderView.ll_shop_cart_control = (LinearLayout) convertView.findViewById(R.id.ll_shop_cart_control);
            // Storing the holder lets recycled views skip the findViewById lookups.
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // Final so the click handlers below capture this row's item; new handlers are set on every
        // bind, replacing those a recycled view had for an earlier row.
        final HomeBean.HomePosition homePosition = positions.get(position);
        ImageLoadUtils.loadImage(mfragment,homePosition.getImg(),holderView.iv_flash_goods_pic);
        holderView.iv_flash_goods_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickGoodsListener != null) {
                    mOnClickGoodsListener.onItemClick(homePosition);
                }
            }
        });
        holderView.tv_name.setText(homePosition.getTitle());
        holderView.tv_real_price.setText(homePosition.getPromotionPrice());
        // A null or empty original price hides the view; otherwise "12.50" shows as "¥12.50".
        if (TextUtils.isEmpty(homePosition.getOriginalPrice())) {
            holderView.tv_price.setVisibility(View.GONE);
        } else {
            holderView.tv_price.setVisibility(View.VISIBLE);
            holderView.tv_price.setText("¥" + homePosition.getOriginalPrice());
        }
        holderView.ib_list_cart_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickGoodsListener != null) {
                    mOnClickGoodsListener.addShopCar(homePosition, view);
                }
            }
        });

        holderView.ib_list_cart_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickGoodsListener != null) {
                    mOnClickGoodsListener.subShopCar(homePosition);
                }
            }
        });
        // Visibility is set on every branch because a recycled view keeps its last state.
        // isAddCart false hides the whole control. With isAddCart true and cartNumber 0, only the
        // add button shows; with cartNumber 3, the count "3" and the minus button show as well.
        if (homePosition.isAddCart()) {
            holderView.ll_shop_cart_control.setVisibility(View.VISIBLE);

            if (homePosition.getCartNumber() > 0) {
                holderView.tv_shop_cart_item_number.setVisibility(View.VISIBLE);
                holderView.ib_list_cart_sub.setVisibility(View.VISIBLE);
                holderView.tv_shop_cart_item_number.setText(homePosition.getCartNumber() + "");
            } else {
                holderView.tv_shop_cart_item_number.setVisibility(View.GONE);
                holderView.ib_list_cart_sub.setVisibility(View.GONE);
            }
        } else {
            holderView.ll_shop_cart_control.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void setOnClickGoodsListener(OnClickGoodsListener onClickGoodsListener) {
        this.mOnClickGoodsListener = onClickGoodsListener;
    }

    private class HolderView {
        ImageView iv_flash_goods_pic;
        TextView tv_name;
        TextView tv_real_price;
        TextView tv_price;
        TextView tv_shop_cart_item_number;
        ImageButton ib_list_cart_sub;
        ImageButton ib_list_cart_add;
        LinearLayout ll_shop_cart_control;
    }
}
