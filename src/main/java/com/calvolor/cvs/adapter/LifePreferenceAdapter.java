/*
 * Shows product categories as rows. Each row has an optional top image, a background colour built
 * from the shared colour string, and a nested two-column grid of that category's products. A
 * LifePreferenceGridAdapter drives each grid, and its product taps and add-button taps go straight
 * to this adapter's OnViewClickListener. One grid spacing decoration is shared by all rows.
 */
package com.calvolor.cvs.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvolor.cvs.R;
import com.calvolor.cvs.bean.ActiveBean;
import com.calvolor.cvs.config.glideutils.ImageLoadUtils;
import com.calvolor.cvs.widget.decoration.GridItemDecoration;

import java.util.ArrayList;

public class LifePreferenceAdapter extends RecyclerView.Adapter {

    private static final int bottom = 1;//底部
    private static final int item = 2;
    private LayoutInflater mLayoutInflater;
    private final Context mContext;
    /**
     * The caller's list is kept, and getItemCount and initItem read it directly.
     */
    private ArrayList<ActiveBean.CategoryListBean> activeBean;
    private OnViewClickListener mListener;
    /**
     * A hex colour with or without a leading '#'; the same string is also passed to each grid
     * adapter.
     */
    private String color;
    /**
     * Created once with a spacing of 10 and reused for every row's grid.
     */
    GridItemDecoration gridItemDecoration;

    public LifePreferenceAdapter(Context context, ArrayList<ActiveBean.CategoryListBean> activeBean, String color) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.activeBean = activeBean;
        this.color = color;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one row type exists, so the viewType is ignored.
        return new ViewHolderItem(mLayoutInflater.inflate(R.layout.item_life_preference, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initItem(holder, position);
    }


    @Override
    public int getItemCount() {
        return activeBean.size();
    }


    private void initFootView(RecyclerView.ViewHolder holder, int position) {
        ViewFootHolder holder1 = (ViewFootHolder) holder;
    }

    /**
     * A colour that Color.parseColor rejects gives a white background. Any other exception here
     * is caught and printed, and the rest of that row's binding is then skipped.
     */
    private void initItem(RecyclerView.ViewHolder holder, int position) {
        try {
            ViewHolderItem viewHolder = (ViewHolderItem) holder;
            // Only the string "0" hides the image; any other value, including null, shows it.
            if ("0".equals(activeBean.get(position).getIsShowImg())) {
                viewHolder.iv_item_top.setVisibility(View.GONE);
            } else {
                viewHolder.iv_item_top.setVisibility(View.VISIBLE);
                // 图片展示
                ImageLoadUtils.loadImage(mContext, activeBean.get(position).getCategoryImg(), viewHolder.iv_item_top, R.drawable.bg_loading_goods_banner);
            }
            // Null and the literal text "null" both give white; "ff8800" is parsed as "#ff8800".
            if (color != null && !"null".equals(color)) {
                GradientDrawable gd = new GradientDrawable();
                int fillColor;
                try {
                    if (color.startsWith("#")) {
                        fillColor = Color.parseColor(color);
                    } else {
                        fillColor = Color.parseColor("#" + color);
                    }
                } catch (IllegalArgumentException e) {
                    fillColor = mContext.getResources().getColor(R.color.white);
                }
                gd.setColor(fillColor);
                viewHolder.ll_item_life.setBackgroundDrawable(gd);
            } else {
                viewHolder.ll_item_life.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
            // A new two-column layout manager is set on every bind, and horizontal scrolling is
            // turned off.
            viewHolder.item_recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2) {
                @Override
                public boolean canScrollHorizontally() {
                    /**禁止横向滚动*/
                    return false;
                }
            });

            // Removing before adding stops a recycled row's grid from getting the shared
            // decoration twice; the first bind creates it instead.
            if (gridItemDecoration != null) {
                viewHolder.item_recyclerView.removeItemDecoration(gridItemDecoration);
            } else {
                gridItemDecoration = new GridItemDecoration(10);

            }
            viewHolder.item_recyclerView.addItemDecoration(gridItemDecoration);

            // Each bind builds a new grid adapter over this category's product list.
            final LifePreferenceGridAdapter lifePreferenceGridAdapter = new LifePreferenceGridAdapter(mContext, activeBean.get(position).getProductList(), color);
            viewHolder.item_recyclerView.setAdapter(lifePreferenceGridAdapter);
            lifePreferenceGridAdapter.setOnViewClickListener(new LifePreferenceGridAdapter.OnViewClickListener() {
                @Override
                public void onItemClick(int position, ActiveBean.CategoryListBean.ProductListBean activeBean) {
                    // The listener is not null-checked, so setOnViewClickListener must be called
                    // before any product is tapped; position is the product's index inside the
                    // grid, not the category row.
                    mListener.onItemClick(position, activeBean);
                }

                @Override
                public void onIvAddClick(int position, ActiveBean.CategoryListBean.ProductListBean activeBean, ImageView iv_add_shop_cart, RelativeLayout ll_search_result_control, ImageView iv_productAdd, ImageView iv_productDel, TextView tv_productNum, ImageView iv_good_imag) {
                    mListener.onIvAddClick(position, activeBean, iv_add_shop_cart, ll_search_result_control, iv_productAdd, iv_productDel, tv_productNum, iv_good_imag);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private class ViewFootHolder extends RecyclerView.ViewHolder {

        public ViewFootHolder(View view) {
            super(view);
        }

    }

    //设置回调监听
    public void setOnViewClickListener(OnViewClickListener listener) {
        this.mListener = listener;
    }

    //自定义接口
    public interface OnViewClickListener {
        void onItemClick(int position, ActiveBean.CategoryListBean.ProductListBean activeBean);

        void onIvAddClick(int position, ActiveBean.CategoryListBean.ProductListBean activeBean, ImageView iv_add_shop_cart, RelativeLayout ll_search_result_control, ImageView iv_productAdd, ImageView iv_productDel, TextView tv_productNum, ImageView iv_good_imag);
    }

    public class ViewHolderItem extends RecyclerView.ViewHolder {

        public LinearLayout ll_item_life;
        public ImageView iv_item_top;
        public RecyclerView item_recyclerView;

        /**
         * The three views are looked up once when the holder is created and reused on every bind.
         */
        public ViewHolderItem(View itemView) {
            super(itemView);
            ll_item_life = (LinearLayout) itemView.findViewById(R.id.ll_item_life);
            item_recyclerView = (RecyclerView) itemView.findViewById(R.id.item_recyclerView);
            iv_item_top = (ImageView) itemView.findViewById(R.id.iv_item_top);
        }
    }

}
