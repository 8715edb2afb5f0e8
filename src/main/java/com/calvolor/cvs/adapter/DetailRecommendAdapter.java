/*
 * Binds a list of recommended products to rows that show an image, a name and a price. When a
 * product has an activity price, the original price also appears struck through. The list given to
 * the constructor is read on every bind, and a null list shows no rows. Clicks report the product
 * id to the listener set with setOnItemClickListener, but only on rows bound after that listener
 * was set.
 */
package com.calvolor.cvs.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolor.cvs.R;
import com.calvolor.cvs.bean.DetailRecommendBean;
import com.calvolor.cvs.config.glideutils.ImageLoadUtils;
import com.calvolor.cvs.util.TextAssert;

import java.util.List;

/**
 * 详情推荐Adapter
 */

public class DetailRecommendAdapter extends RecyclerView.Adapter<DetailRecommendAdapter.ViewHolder> {
    
    private List<DetailRecommendBean> detailRecommendBean;
    /**
     * Taken from the parent in onCreateViewHolder and used for image loading in onBindViewHolder,
     * so it is set before any bind runs.
     */
    private Context context;
    private OnItemClickListener onItemClickListener;
    
    public DetailRecommendAdapter(List<DetailRecommendBean> detailRecommendBean) {
        this.detailRecommendBean = detailRecommendBean;
    }
    
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        final View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_detail_recommend, parent, false);
        return new ViewHolder(inflate);
    }
    
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        
        final DetailRecommendBean detailRecommendBean = this.detailRecommendBean.get(position);
        holder.name.setText(TextAssert.assertText(detailRecommendBean.productName));
        // With activity price "79" and price "99", the price view shows "¥79" and the
        // struck-through view shows "¥99". Without an activity price, the struck-through view is
        // INVISIBLE, which keeps its space, so the rows line up.
        if (!TextUtils.isEmpty(detailRecommendBean.activityPrice)) {
            holder.price.setText("¥".concat(TextAssert.assertText(detailRecommendBean.activityPrice)));
            holder.deprecated.setVisibility(View.VISIBLE);
            holder.deprecated.setText("¥".concat(detailRecommendBean.price));//原价
        } else {
            holder.price.setText("¥".concat(TextAssert.assertText(detailRecommendBean.price)));
            holder.deprecated.setVisibility(View.INVISIBLE);//原价
        }
        //图片
        if (detailRecommendBean.proImg != null && detailRecommendBean.proImg.size() > 0) {
            ImageLoadUtils.loadImage(context, detailRecommendBean.proImg.get(0), holder.image,
                    R.drawable.bg_sku_loading_375_390);
        } else {
            holder.image.setImageResource(R.drawable.bg_sku_loading_375_390);
        }
    
        // The listener is checked at bind time, so rows bound before setOnItemClickListener get no
        // click handler until they are rebound.
        if(onItemClickListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler captures this row's bean, and each bind replaces the previous
                    // handler, so a reused row reports its current product.
                    onItemClickListener.onItemClick(detailRecommendBean.productId);
                }
            });
        }
    }
    
    @Override
    public int getItemCount() {
        return detailRecommendBean == null ? 0 : detailRecommendBean.size();
    }
    
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    
    public static class ViewHolder extends RecyclerView.ViewHolder {
        
        ImageView image;
        TextView name;
        TextView price;
        TextView deprecated;
        /**
         * Holds the same view as the base class's itemView field.
         */
        View itemView;
        
        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            image = (ImageView) itemView.findViewById(R.id.iv_detail_recommend);
            name = (TextView) itemView.findViewById(R.id.tv_detail_recommend_name);
            price = (TextView) itemView.findViewById(R.id.tv_detail_recommend_price);
            deprecated = (TextView) itemView.findViewById(R.id.tv_detail_recommend_dep);
            // ORing adds the strike-through line while keeping the paint's other flags; it is done
            // once per holder because the flag stays on the paint across binds.
            deprecated.getPaint().setFlags(deprecated.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//画中间线，原价
        }
        
    }
    
    public interface OnItemClickListener {
        void onItemClick(String productId);
    }
}
