/*
 * Binds one category's products to grid cells showing the picture, the name, the activity price
 * and the struck-through original price. All taps go to a single OnViewClickListener. A cell tap
 * sends the product. An add tap sends the product plus the cell's cart button, stepper and picture
 * views, so the page can run the add step on those views. Every position handed out is the one
 * fixed at bind time.
 */
package com.calvolor.cvs.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvolor.cvs.R;
import com.calvolor.cvs.bean.ActiveBean;
import com.calvolor.cvs.config.glideutils.ImageLoadUtils;

import java.util.List;

/**
 * The products of one activity category, one cell each: picture, name, prices and an add-to-cart
 * button. The cell sits on the category row, which already carries the page colour.
 */
public class LifePreferenceGridAdapter extends RecyclerView.Adapter<LifePreferenceGridAdapter.ProductHolder> {

    /**
     * Used both to inflate cells and to load images.
     */
    private Context mContext;
    /**
     * Held by reference; null counts as no products.
     */
    private List<ActiveBean.CategoryListBean.ProductListBean> productList;
    /**
     * Optional; while no listener is set, taps do nothing.
     */
    private OnViewClickListener mListener;

    public LifePreferenceGridAdapter(Context context, List<ActiveBean.CategoryListBean.ProductListBean> productList, String color) {
        this.mContext = context;
        this.productList = productList;
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the grid sizes the cell and attaches
        // it.
        return new ProductHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_life_preference_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ProductHolder holder, final int position) {
        // Final so the listeners below capture this cell's product.
        final ActiveBean.CategoryListBean.ProductListBean bean = productList.get(position);
        ImageLoadUtils.loadImage(mContext, bean.getProImg(), holder.iv_good_imag);
        holder.tv_product_name.setText(bean.getProductName());
        // Both prices get a "¥" prefix. For example, activity price 9.9 and price 12 show "¥9.9"
        // over a struck-through "¥12".
        holder.tv_product_price.setText("¥" + bean.getActivityPrice());
        holder.tv_product_original.setText("¥" + bean.getPrice());
        // New listeners are set on each bind, so a recycled holder forwards its current product.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // position is the value captured at bind time, not re-read when the tap
                    // happens.
                    mListener.onItemClick(position, bean);
                }
            }
        });
        // The stepper views travel with the add click for the page to use; the cell shows only
        // the add button.
        holder.iv_add_shop_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Passes the holder's own views, so the listener works on the cell that was
                    // tapped.
                    mListener.onIvAddClick(position, bean, holder.iv_add_shop_cart, holder.ll_search_result_control,
                            holder.iv_productAdd, holder.iv_productDel, holder.tv_productNum, holder.iv_good_imag);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return productList == null ? 0 : productList.size();
    }

    public interface OnViewClickListener {
        void onItemClick(int position, ActiveBean.CategoryListBean.ProductListBean activeBean);

        /**
         * The view arguments arrive in this order: add button, stepper layout, plus, minus, count
         * and picture.
         */
        void onIvAddClick(int position, ActiveBean.CategoryListBean.ProductListBean activeBean, ImageView iv_add_shop_cart, RelativeLayout ll_search_result_control, ImageView iv_productAdd, ImageView iv_productDel, TextView tv_productNum, ImageView iv_good_imag);
    }

    /**
     * Finds each view once per inflated cell.
     */
    static class ProductHolder extends RecyclerView.ViewHolder {
        ImageView iv_good_imag;
        TextView tv_product_name;
        TextView tv_product_price;
        TextView tv_product_original;
        ImageView iv_add_shop_cart;
        RelativeLayout ll_search_result_control;
        ImageView iv_productAdd;
        ImageView iv_productDel;
        TextView tv_productNum;

        ProductHolder(View itemView) {
            super(itemView);
            iv_good_imag = (ImageView) itemView.findViewById(R.id.iv_good_imag);
            tv_product_name = (TextView) itemView.findViewById(R.id.tv_product_name);
            tv_product_price = (TextView) itemView.findViewById(R.id.tv_product_price);
            tv_product_original = (TextView) itemView.findViewById(R.id.tv_product_original);
            // ORs the strike-through flag into the paint's existing flags, keeping any flags
            // already set. This is done once per holder because the paint stays with the view
            // across binds.
            tv_product_original.getPaint().setFlags(tv_product_original.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            iv_add_shop_cart = (ImageView) itemView.findViewById(R.id.iv_add_shop_cart);
            ll_search_result_control = (RelativeLayout) itemView.findViewById(R.id.ll_search_result_control);
            iv_productAdd = (ImageView) itemView.findViewById(R.id.iv_productAdd);
            iv_productDel = (ImageView) itemView.findViewById(R.id.iv_productDel);
            tv_productNum = (TextView) itemView.findViewById(R.id.tv_productNum);
        }
    }
}
