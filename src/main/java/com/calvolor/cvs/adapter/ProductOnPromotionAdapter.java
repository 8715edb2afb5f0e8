/*
 * Shows promotion images in a RecyclerView, one image per row, each sized and loaded according to
 * a type code fixed at construction. onBindViewHolder reads the HomePosition at the row and
 * resizes the item's ImageView. It then loads the image with Glide tied to the fragment and sets a
 * click that passes that HomePosition to the home click listener. With type 15 the image width is
 * a third of (screen width minus 10dp) and the raw URL is loaded. Other types keep the layout's
 * width, add 5dp vertical margins and pass the URL through ImageLoadUtils.initUrl first.
 */
package com.calvolor.cvs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvolor.cvs.R;
import com.calvolor.cvs.base.BaseFragment;
import com.calvolor.cvs.bean.HomeBean;
import com.calvolor.cvs.config.glideutils.ImageLoadUtils;
import com.calvolor.cvs.util.DensityUtil;

import java.util.List;

class ProductOnPromotionAdapter extends RecyclerView.Adapter {
    private List<HomeBean.HomePosition> mPositions;
    private Context mContext;
    private BaseFragment mFragment;
    private HomeAdapter.OnHomeItemClickListener mOnHomeItemClickListener;
    private int mType;

    public ProductOnPromotionAdapter(Context context, List<HomeBean.HomePosition> positions, BaseFragment baseFragment, HomeAdapter.OnHomeItemClickListener onHomeItemClickListener, int type) {
        mContext = context;
        this.mPositions = positions;
        this.mFragment=baseFragment;
        this.mOnHomeItemClickListener = onHomeItemClickListener;
        this.mType = type;

    }

    /**
     * Replaces the list without notifying the RecyclerView, so the caller must trigger a refresh
     * for the new items to show.
     */
    public void setPositions(List<HomeBean.HomePosition> positions) {
        this.mPositions = positions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewItemHolder(LayoutInflater.from(mContext).inflate(R.layout.product_on_promotion_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HomeBean.HomePosition homePosition = mPositions.get(position);
        ViewItemHolder itemViewHodler = (ViewItemHolder) holder;
        //根据type判断规则显示学
        if (mType == 15) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemViewHodler.iv_image.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            // Example: a 1080px screen at density 3 gives 10dp = 30px, so width = (1080 - 30) / 3
            // = 350px. The next line makes height (int)(350 * 1.11 + 0.5) = 389px, where the +0.5
            // rounds to the nearest pixel.
            layoutParams.width = (DensityUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 10)) / 3;
            layoutParams.height = (int) (layoutParams.width * 1.11f + 0.5f);
            itemViewHodler.iv_image.setLayoutParams(layoutParams);
            itemViewHodler.iv_image.setScaleType(ImageView.ScaleType.FIT_XY);
            // 加载图片
            Glide.with(mFragment).load(homePosition.getImg()).override(layoutParams.width, layoutParams.height)
                    .placeholder(R.drawable.bg_loading_left_scorll)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(itemViewHodler.iv_image);
        } else {
            //图片展示规则
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemViewHodler.iv_image.getLayoutParams();
            layoutParams.setMargins(0, DensityUtil.dp2px(mContext, 5), 0, DensityUtil.dp2px(mContext, 5));
            // Width is left as the item layout set it, and height is derived from it with the same
            // 1.11 ratio and rounding as the type-15 branch.
            layoutParams.height = (int) (layoutParams.width * 1.11f + 0.5f);
            itemViewHodler.iv_image.setLayoutParams(layoutParams);
            itemViewHodler.iv_image.setScaleType(ImageView.ScaleType.FIT_XY);
            // 加载图片
            Glide.with(mFragment).load(ImageLoadUtils.initUrl(itemViewHodler.iv_image, homePosition.getImg())).override(layoutParams.width, layoutParams.height)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.bg_loading_left_scorll).into(itemViewHodler.iv_image);
        }
        itemViewHodler.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is checked at click time, so a null listener makes the tap do
                // nothing.
                if (mOnHomeItemClickListener != null) {
                    mOnHomeItemClickListener.onItemIsActivityClick(homePosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null before the RecyclerView asks for a count.
        return mPositions.size();
    }

    private class ViewItemHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;

        public ViewItemHolder(View itemView) {
            super(itemView);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
        }
    }
}
