/*
 * Renders scanned cart products as rounded-card rows and passes quantity changes to a listener the
 * caller supplies. onBindViewHolder hands each row to initFinish, which picks the card background
 * by position and loads the first product image. It shows either the plain price, or an activity
 * price with the original struck through and a coloured tag from the first promotion, and it
 * attaches add and remove clicks. Promotion summaries arrive separately through setPromotionText
 * and are kept per product id in promotionTexts. Each new summary redraws the whole list.
 */
package com.calvolor.cvs.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvolor.cvs.R;
import com.calvolor.cvs.bean.CouponBean;
import com.calvolor.cvs.bean.ShopCartListBean;
import com.calvolor.cvs.config.glideutils.ImageLoadUtils;
import com.calvolor.cvs.util.DensityUtil;
import com.calvolor.cvs.util.TextAssert;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanShopCartAdapter extends RecyclerView.Adapter {

    private final Context mContext;
    private OnViewClickListener mListener;
    private List<ShopCartListBean.CartProductList> data;
    private LayoutInflater mLayoutInflater;
    /**
     * Holds the holder bound most recently, since initFinish overwrites it on every bind.
     */
    ViewHolderFinish viewHolder;
    private int type;
    /**
     * Template for the discount tags' rounded background, created once in the constructor with a
     * 2dp corner radius; each tag gets its own mutated copy.
     */
    private GradientDrawable drawable;
    /**
     * What each product's promotions come to at its quantity (getProductPromotionInfo), by product
     * id, shown under its row.
     */
    private final Map<String, String> promotionTexts = new HashMap<String, String>();

    //创建ViewHolder，并关联布局文件
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderFinish(mLayoutInflater.inflate(R.layout.adapter_scan_shopcart, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        initFinish(holder, position);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initFinish(RecyclerView.ViewHolder holder, int position) {
        viewHolder = (ViewHolderFinish) holder;
        viewHolder.itemView.setTag(position);
        //背景
        if (position == 0) {
            viewHolder.rlRoot.setBackgroundResource(R.drawable.common_white_bg_top_5);
            viewHolder.vSpace.setVisibility(View.VISIBLE);
        } else if (position == data.size() - 1) {
            viewHolder.vSpace.setVisibility(View.GONE);
            viewHolder.rlRoot.setBackgroundResource(R.drawable.common_white_bg_bottom_5);
        } else {
            viewHolder.vSpace.setVisibility(View.GONE);
            viewHolder.rlRoot.setBackgroundColor(Color.parseColor("#ffffff"));

        }
        final ShopCartListBean.CartProductList cartListBean = data.get(position);
        final String productId = cartListBean.productId;
        viewHolder.tvGoodsName.setText(cartListBean.productName);
        boolean isGift = cartListBean.isGift;
        // Gift lines cannot have their quantity changed, so both buttons are disabled.
        viewHolder.ivGoodsDel.setEnabled(!isGift);
        viewHolder.ivGoodsAdd.setEnabled(!isGift);
        //是否有活动 决定价格
        if (TextUtils.isEmpty(cartListBean.activityPrice)) {
            viewHolder.tvPrice.setText("¥\t" + TextAssert.assertText(cartListBean.price));
            viewHolder.tvOldPrice.setVisibility(View.GONE);
            viewHolder.tvDiscount.setVisibility(View.GONE);
        } else {
            //是否有促销信息
            List<ShopCartListBean.CartProductList.PromotionList> promotionLists = cartListBean.promotionList;
            if (promotionLists != null && promotionLists.size() > 0) {
                // The copy is mutated so that setting this row's colour changes neither the shared
                // template nor other rows' tags.
                GradientDrawable tagDrawable = (GradientDrawable) drawable.getConstantState().newDrawable().mutate();
                // Color.parseColor throws IllegalArgumentException if the promotion colour string
                // cannot be parsed.
                tagDrawable.setColor(Color.parseColor(promotionLists.get(0).color));
                viewHolder.tvDiscount.setText(promotionLists.get(0).promotionTag);
                viewHolder.tvDiscount.setBackground(tagDrawable);
                viewHolder.tvDiscount.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvDiscount.setVisibility(View.GONE);
            }
            viewHolder.tvPrice.setText("¥".concat(TextAssert.assertText(cartListBean.activityPrice)));
            viewHolder.tvOldPrice.setText("¥".concat(TextAssert.assertText(cartListBean.price)));
            viewHolder.tvOldPrice.setVisibility(View.VISIBLE);
        }
        final List<String> imgs = cartListBean.proImg;
        if (imgs != null && imgs.size() > 0) {
            ImageLoadUtils.loadImage(mContext, imgs.get(0), viewHolder.ivGoodsImage, R.drawable.bg_sku_loading_1000_1000);
        } else {
            viewHolder.ivGoodsImage.setImageResource(R.drawable.bg_sku_loading_1000_1000);
        }
        // cartNumber must be a decimal integer string, or parseInt throws NumberFormatException.
        // The parsed count is captured for the click handlers below.
        final int num = Integer.parseInt(cartListBean.cartNumber);
        viewHolder.tvGoodsNum.setText(cartListBean.cartNumber);
        // Rows whose product has no stored text get null here, which the TextView shows as empty.
        viewHolder.tvPromotion.setText(promotionTexts.get(productId));
        viewHolder.ivGoodsDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the quantity seen at bind time. mListener must be set before any tap,
                // because it is used without a null check.
                mListener.addOrDelClick(false, productId, num + "");
            }
        });
        viewHolder.ivGoodsAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.addOrDelClick(true, productId, num + "");
            }
        });
    }

    public ScanShopCartAdapter(Context context, List<ShopCartListBean.CartProductList> datas) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.data = datas;
        drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtil.dp2px(mContext, 2));
    }

    public void setData(List<CouponBean.DatasBean> datas) {
        if (!datas.isEmpty()) {

        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holder for one cart row. Binding happens in the constructor, so every view field is set
     * before the first bind, and the old-price text is struck through once here rather than on
     * every bind.
     */
    public class ViewHolderFinish extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_goodsImage)
        ImageView ivGoodsImage;
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.tv_goodsName)
        TextView tvGoodsName;
        @BindView(R.id.tv_give)
        TextView tvGive;
        @BindView(R.id.tv_give_goods_name)
        TextView tvGiveGoodsName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;
        @BindView(R.id.iv_goodsDel)
        ImageButton ivGoodsDel;
        @BindView(R.id.tv_goodsNum)
        TextView tvGoodsNum;
        @BindView(R.id.iv_goodsAdd)
        ImageButton ivGoodsAdd;
        @BindView(R.id.tv_promotion)
        TextView tvPromotion;
        @BindView(R.id.view_space)
        View vSpace;
        @BindView(R.id.rl_root)
        RelativeLayout rlRoot;

        public ViewHolderFinish(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // OR-ing in the strike-through flag keeps the paint's existing flags intact.
            tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * Stores or replaces the text for that product id and rebinds every row, because the adapter
     * does not track which position holds the product.
     */
    public void setPromotionText(String productId, String text) {
        promotionTexts.put(productId, text);
        notifyDataSetChanged();
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.mListener = listener;
    }

    public void setItemColor(int type) {
        this.type = type;
    }

    /**
     * isAdd is true for the plus button and false for minus. productNum is the current count as a
     * string, for example "3" for a quantity of 3.
     */
    public interface OnViewClickListener {
        void addOrDelClick(boolean isAdd, String productId, String productNum);
    }
}
