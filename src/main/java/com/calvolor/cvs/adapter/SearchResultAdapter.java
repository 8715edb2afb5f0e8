/*
 * Keeps its own list of ProductSearchResultBean, which setData appends to and clearData empties,
 * and binds each bean to a grid cell with picture, name, prices and a stepper drawn by showCount.
 * Taps go to one optional OnViewClickListener. A cell reports its position and bean, the add and
 * minus buttons also hand over that cell's stepper views, and add also passes the stock and the
 * picture. setItemData stores a new count in the bean and redraws only the views it is given,
 * without a notify, and a later bind reads that stored count.
 */
package com.calvolor.cvs.adapter;

import android.content.Context;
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
import com.calvolor.cvs.bean.ProductSearchResultBean;
import com.calvolor.cvs.config.glideutils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果: a grid cell per product with picture, name, prices and a cart stepper that starts at
 * the product's cart count. The page changes the count shown and reports it back through
 * setItemData, so a recycled cell shows the new count.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ProductHolder> {

    private Context mContext;
    /**
     * Owned by the adapter and starts empty; the caller's lists are copied in and never kept.
     */
    private List<ProductSearchResultBean> mList = new ArrayList<>();
    private OnViewClickListener mListener;

    public SearchResultAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Appends the products; call clearData first for a new search.
     */
    public void setData(List<ProductSearchResultBean> list) {
        // list must not be null, because ArrayList.addAll throws on null. Earlier results stay, so
        // 20 products followed by 20 more show 40 cells.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * Keeps the new cart count of the product at position and shows the stepper for it.
     */
    public void setItemData(int position, int num, ImageButton iv_productAdd, ImageButton iv_productDel, TextView textView) {
        // position must be valid in the current list; the stored count is what onBindViewHolder
        // shows when this cell is bound again.
        mList.get(position).setCartNumber(num);
        // Draws on the views passed in, so nothing is notified and no other cell redraws.
        showCount(num, iv_productAdd, iv_productDel, textView);
    }

    /**
     * At 0 only the add-to-cart button shows; above it the minus, the count and the plus do. The
     * count text is always set, since the page reads it back.
     */
    private void showCount(int num, ImageButton iv_productAdd, ImageButton iv_productDel, TextView textView) {
        textView.setText(String.valueOf(num));
        textView.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        iv_productDel.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        // The add button never hides; only its picture changes between the first-add icon at 0 and
        // the plus above 0.
        iv_productAdd.setImageResource(num > 0 ? R.drawable.icon_shop_cart_add : R.drawable.adapter_cart_add_first);
    }

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_search_result_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ProductHolder holder, final int position) {
        final ProductSearchResultBean bean = mList.get(position);
        if (bean.getProImg() != null && bean.getProImg().size() > 0) {
            ImageLoadUtils.loadImage(mContext, bean.getProImg().get(0), holder.iv_productImg);
        } else {
            // Clears a picture a recycled cell may still show from an earlier product.
            holder.iv_productImg.setImageDrawable(null);
        }
        holder.tv_product_name.setText(bean.getProductName());
        if (TextUtils.isEmpty(bean.getActivityPrice())) {
            holder.tv_product_price.setText("¥" + bean.getPrice());
            // Visibility is set in both branches because cells are recycled; with an activity
            // price, that price takes the main view and price goes to the struck-through view.
            holder.tv_product_original.setVisibility(View.GONE);
        } else {
            holder.tv_product_price.setText("¥" + bean.getActivityPrice());
            holder.tv_product_original.setVisibility(View.VISIBLE);
            holder.tv_product_original.setText("¥" + bean.getPrice());
        }
        // Drawn from the bean's stored count, so a count reported through setItemData survives
        // recycling.
        showCount(bean.getCartNumber(), holder.iv_productAdd, holder.iv_productDel, holder.tv_productNum);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(position, bean);
                }
            }
        });
        holder.iv_productAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Hands over this holder's own views so the listener can redraw this cell
                    // through setItemData; position is the one captured at bind.
                    mListener.onAddClick(position, bean, holder.iv_productAdd, holder.iv_productDel, holder.tv_productNum, bean.getStock(), holder.iv_productImg);
                }
            }
        });
        holder.iv_productDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The minus passes no stock or picture; only add carries those.
                    mListener.onDelClick(position, bean, holder.iv_productAdd, holder.iv_productDel, holder.tv_productNum);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnViewClickListener {
        void onItemClick(int position, ProductSearchResultBean data);

        void onAddClick(int position, ProductSearchResultBean data, ImageButton iv_productAdd, ImageButton iv_productDel, TextView textView, int stock, ImageView iv_productImg);

        void onDelClick(int position, ProductSearchResultBean data, ImageButton iv_productAdd, ImageButton iv_productDel, TextView textView);
    }

    static class ProductHolder extends RecyclerView.ViewHolder {
        ImageView iv_productImg;
        TextView tv_product_name;
        TextView tv_product_price;
        TextView tv_product_original;
        ImageButton iv_productAdd;
        ImageButton iv_productDel;
        TextView tv_productNum;

        ProductHolder(View itemView) {
            super(itemView);
            iv_productImg = (ImageView) itemView.findViewById(R.id.iv_productImg);
            tv_product_name = (TextView) itemView.findViewById(R.id.tv_product_name);
            tv_product_price = (TextView) itemView.findViewById(R.id.tv_product_price);
            tv_product_original = (TextView) itemView.findViewById(R.id.tv_product_original);
            // The strike-through is set once per holder and kept for every product bound to it.
            tv_product_original.getPaint().setFlags(tv_product_original.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            iv_productAdd = (ImageButton) itemView.findViewById(R.id.iv_productAdd);
            iv_productDel = (ImageButton) itemView.findViewById(R.id.iv_productDel);
            tv_productNum = (TextView) itemView.findViewById(R.id.tv_productNum);
        }
    }
}
