/*
 * Turns a list of HomeBean floors into RecyclerView rows and adds one footer row after the last
 * floor. getItemViewType picks a row kind from each floor's floorType and, for type 3, its
 * floorLayout. onCreateViewHolder inflates a layout for that kind, and onBindViewHolder casts the
 * holder back and fills it from mHomeBeanList by position. Taps on banner pages, floor images and
 * floor titles go to OnHomeItemClickListener. Taps inside a goods grid go to OnClickGoodsListener,
 * which is handed to a HomeHotViewAdapter on each bind. Nested icon and promotion adapters are
 * given the click listener that is set when they are first built, so set listeners before the rows
 * bind.
 */
package com.calvolor.cvs.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolor.cvs.R;
import com.calvolor.cvs.base.BaseFragment;
import com.calvolor.cvs.bean.HomeBean;
import com.calvolor.cvs.config.glideutils.ImageLoadUtils;
import com.calvolor.cvs.glide.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Home page list adapter (the floors of MainAdapter). Each HomeBean is one floor, and one footer
 * row is appended after the last floor.
 */
public class HomeAdapter extends RecyclerView.Adapter {

    private final Context mContext;
    /**
     * Holds one entry per floor and is read by every holder by adapter position; the row count is
     * its size plus one for the footer.
     */
    private List<HomeBean> mHomeBeanList;
    private LayoutInflater mLayoutInflater;
    private OnHomeItemClickListener mOnHomeItemClickListener;
    /**
     * Not used here directly; it is passed to each goods grid's new HomeHotViewAdapter on every
     * bind, so a later change reaches grids as they rebind.
     */
    private HomeHotViewAdapter.OnClickGoodsListener mOnClickGoodsListener;
    /**
     * Passed to image loading and to the child adapters, which load images against the fragment
     * instead of the bare context.
     */
    private BaseFragment mFragment;
    //banner, also the category icon floor (type 2)
    private static final int banner = 1;
    //分类图标
    private static final int classies_icon = 2;
    //快吃好货, three images
    private static final int qulick_eat = 4;
    //特惠商品, a strip of images a third of the screen wide
    private static final int product_on_promotion = 5;
    //hot view, four images
    private static final int hot_goods = 6;
    //goods grid with cart steppers
    private static final int goods_grid = 7;
    //a floor of a type this list does not know: shown as nothing
    private static final int unknown = 8;
    //foot
    private static final int foot_view = 9;
    /**
     * floorLayout of a type-3 floor shown as the promotion strip; ProductOnPromotionAdapter sizes
     * its images for this same value.
     */
    private static final int PROMOTION_LAYOUT = 15;

    /**
     * Replaces the list without notifying; the caller must call notifyDataSetChanged afterwards,
     * or the item count and the bound rows will not match the new list.
     */
    public void setHomeBeanList(List<HomeBean> homeBeanList) {
        this.mHomeBeanList = homeBeanList;
    }

    public HomeAdapter(Context context, List<HomeBean> homeBeanList, BaseFragment fragment) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mHomeBeanList = homeBeanList;
        mFragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each kind gets its own layout. Type 8 (unknown) is not listed and falls to the default
        // branch, which wraps an empty View so that floor shows nothing.
        switch (viewType) {
            case banner:
                return new ViewHolderBanner(mLayoutInflater.inflate(R.layout.home_banner, parent, false));
            case classies_icon:
                // The one-list row of the promotion strip, laid out as a grid here.
                return new ViewClassiesIconHolder(mLayoutInflater.inflate(R.layout.product_on_promotion, parent, false));
            case qulick_eat:
                return new ViewQulickEatHolder(mLayoutInflater.inflate(R.layout.qulick_eat, parent, false));
            case product_on_promotion:
                return new ViewProductOnPromotionHolder(mLayoutInflater.inflate(R.layout.product_on_promotion, parent, false));
            case hot_goods:
                return new ViewHotGoodsHolder(mLayoutInflater.inflate(R.layout.hot_goods, parent, false));
            case goods_grid:
                return new ViewHolder(mLayoutInflater.inflate(R.layout.home_item, parent, false));
            case foot_view:
                return new ViewFootHolder(mLayoutInflater.inflate(R.layout.foot_view, parent, false));
            default:
                return new ViewFootHolder(new View(mContext));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position, so the cast always matches the holder made for
        // that type. The footer and unknown floors have nothing to bind.
        switch (getItemViewType(position)) {
            case banner:
                ((ViewHolderBanner) holder).initBanner(position);
                break;
            case classies_icon:
                ((ViewClassiesIconHolder) holder).initClassiesIcon(position);
                break;
            case qulick_eat:
                ((ViewQulickEatHolder) holder).initImages(position);
                break;
            case product_on_promotion:
                ((ViewProductOnPromotionHolder) holder).initProductOnPromotion(position);
                break;
            case hot_goods:
                ((ViewHotGoodsHolder) holder).initImages(position);
                break;
            case goods_grid:
                ((ViewHolder) holder).initHotView(position);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes before the list lookup, so index size is never read. With 3
        // floors the count is 4, positions 0–2 are floors, and position 3 is the footer.
        if (position == getItemCount() - 1) {
            return foot_view;
        }
        HomeBean homeBean = mHomeBeanList.get(position);
        // Types 1 and 2 both become banners, and type 4 becomes the goods grid. For type 3,
        // floorLayout 3 gives three images, 6 gives four images, and 15 gives the promotion strip.
        // Any other layout, for example 1, falls through to the icon grid.
        switch (homeBean.getFloorType()) {
            case 1://首页宣传位
            case 2://分类Icon模块, a banner that does not turn by itself
                return banner;
            case 3://限时特价
                int floorLayout = homeBean.getFloorLayout();
                if (floorLayout == 3) {
                    return qulick_eat;
                } else if (floorLayout == 6) {
                    return hot_goods;
                } else if (floorLayout == PROMOTION_LAYOUT) {
                    return product_on_promotion;
                }
                return classies_icon;
            case 4:
                return goods_grid;
            default:
                return unknown;
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so no footer is shown without floors.
        return mHomeBeanList != null && mHomeBeanList.size() > 0 ? mHomeBeanList.size() + 1 : 0;
    }

    public void setOnHomeItemClickListener(OnHomeItemClickListener onHomeItemClickListener) {
        mOnHomeItemClickListener = onHomeItemClickListener;
    }

    public void setOnClickGoodsListener(HomeHotViewAdapter.OnClickGoodsListener onClickGoodsListener) {
        mOnClickGoodsListener = onClickGoodsListener;
    }

    /**
     * Receives the HomePosition behind a tapped banner page or floor image, or the appLink of a
     * tapped floor title.
     */
    public interface OnHomeItemClickListener {
        void onItemIsActivityClick(HomeBean.HomePosition homePosition);

        void onItemIsActivityClick(String appLink);
    }

    /**
     * Without a listener, a tap on a banner page or image does nothing.
     */
    private void onPositionClick(HomeBean.HomePosition homePosition) {
        if (mOnHomeItemClickListener != null) {
            mOnHomeItemClickListener.onItemIsActivityClick(homePosition);
        }
    }

    /**
     * 首页banner
     */
    public class ViewHolderBanner extends RecyclerView.ViewHolder {
        public Banner banner;

        public ViewHolderBanner(View itemView) {
            super(itemView);
            // The image loader is set once when the holder is created, so rebinding only swaps the
            // data.
            banner = (Banner) itemView.findViewById(R.id.home_banner);
            banner.setImageLoader(new GlideImageLoader());
        }

        /**
         * Positions without an image are left out, and a tapped page is looked up in the same
         * filtered list, so the click reports the position whose image is shown.
         */
        public void initBanner(int index) {
            HomeBean homeBean = mHomeBeanList.get(index);
            ArrayList<String> list = new ArrayList<>();
            final List<HomeBean.HomePosition> shown = new ArrayList<>();
            List<HomeBean.HomePosition> homePositionList = homeBean.getPositions();
            if (homePositionList != null) {
                for (HomeBean.HomePosition homePosition : homePositionList) {
                    if (!TextUtils.isEmpty(homePosition.getImg())) {
                        list.add(homePosition.getImg());
                        shown.add(homePosition);
                    }
                }
            }
            //分类Icon模块禁止自动播放
            banner.isAutoPlay(homeBean.getFloorType() != 2);
            // A new listener is set on each bind, and each one captures that bind's own filtered
            // list. A recycled banner therefore never reports positions from a floor it showed
            // before.
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    onPositionClick(shown.get(position));
                }
            });
            // update runs after autoplay and the listener are set, so the new pages start with
            // both in place.
            banner.update(list);
        }
    }

    /**
     * 分类图标: a grid of icons with their titles.
     */
    private class ViewClassiesIconHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_icons;
        HomeClassiesAdapter adapter;

        public ViewClassiesIconHolder(View itemView) {
            super(itemView);
            rv_icons = (RecyclerView) itemView.findViewById(R.id.rrv_flash_sale);
            // Icons sit five to a row.
            rv_icons.setLayoutManager(new GridLayoutManager(mContext, 5));
        }

        public void initClassiesIcon(int position) {
            List<HomeBean.HomePosition> positions = mHomeBeanList.get(position).getPositions();
            // The child adapter is built only on a holder's first bind. When the holder is reused
            // for another floor, only the positions are replaced, and the adapter keeps the click
            // listener it was built with.
            if (adapter == null) {
                adapter = new HomeClassiesAdapter(mContext, positions, mFragment, mOnHomeItemClickListener);
                rv_icons.setAdapter(adapter);
            } else {
                adapter.setHomePositionList(positions);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A floor title and up to three (快吃好货) or four (hot goods) images. Extra positions are
     * ignored; slots without a position are emptied.
     */
    private class ViewImagesHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView[] images;

        public ViewImagesHolder(View itemView, int... imageIds) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            // There is one slot per id passed in: three for 快吃好货 and four for hot goods.
            images = new ImageView[imageIds.length];
            for (int i = 0; i < imageIds.length; i++) {
                images[i] = (ImageView) itemView.findViewById(imageIds[i]);
            }
        }

        public void initImages(int position) {
            final HomeBean homeBean = mHomeBeanList.get(position);
            List<HomeBean.HomePosition> positions = homeBean.getPositions();
            tv_name.setText(homeBean.getFloorName());
            // The title opens the floor's own link, when it has one.
            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnHomeItemClickListener != null && !TextUtils.isEmpty(homeBean.getAppLink())) {
                        mOnHomeItemClickListener.onItemIsActivityClick(homeBean.getAppLink());
                    }
                }
            });
            // With 2 positions and 4 slots, slots 0 and 1 load images and get click handlers.
            // Slots 2 and 3 are cleared and lose their handlers, so a recycled holder shows no
            // stale image and fires no stale click.
            for (int i = 0; i < images.length; i++) {
                if (positions != null && i < positions.size()) {
                    final HomeBean.HomePosition pos = positions.get(i);
                    ImageLoadUtils.loadImage(mFragment, pos.getImg(), images[i]);
                    images[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onPositionClick(pos);
                        }
                    });
                } else {
                    images[i].setImageDrawable(null);
                    images[i].setOnClickListener(null);
                }
            }
        }
    }

    /**
     * 快吃好货
     */
    private class ViewQulickEatHolder extends ViewImagesHolder {
        public ViewQulickEatHolder(View itemView) {
            super(itemView, R.id.iv_image_01, R.id.iv_image_02, R.id.iv_image_03);
        }
    }

    /**
     * hot goods
     */
    private class ViewHotGoodsHolder extends ViewImagesHolder {
        public ViewHotGoodsHolder(View itemView) {
            super(itemView, R.id.iv_image_01, R.id.iv_image_02, R.id.iv_image_03, R.id.iv_image_04);
        }
    }

    /**
     * 特惠商品
     */
    private class ViewProductOnPromotionHolder extends RecyclerView.ViewHolder {
        RecyclerView rrv_flash_sale;
        ProductOnPromotionAdapter adapter;

        public ViewProductOnPromotionHolder(View itemView) {
            super(itemView);
            // HomeFragment slides the row tagged 15 in from the right the first time it shows.
            itemView.setTag(PROMOTION_LAYOUT);
            rrv_flash_sale = (RecyclerView) itemView.findViewById(R.id.rrv_flash_sale);
            // The strip scrolls sideways, one row of images.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rrv_flash_sale.setLayoutManager(mLayoutManager);
        }

        public void initProductOnPromotion(int position) {
            List<HomeBean.HomePosition> positions = mHomeBeanList.get(position).getPositions();
            // Built once per holder and then refilled, as with the icon grid. The layout value 15
            // is passed so the child sizes its images for this strip.
            if (adapter == null) {
                adapter = new ProductOnPromotionAdapter(mContext, positions, mFragment, mOnHomeItemClickListener, PROMOTION_LAYOUT);
                rrv_flash_sale.setAdapter(adapter);
            } else {
                adapter.setPositions(positions);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * foot view, also the empty row of an unknown floor
     */
    private class ViewFootHolder extends RecyclerView.ViewHolder {
        public ViewFootHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Goods grid with cart steppers.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        public GridView gv_classies_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            gv_classies_icon = (GridView) itemView.findViewById(R.id.gv_classies_icon);
        }

        /**
         * A new grid adapter on every bind, so a reloaded list (new cart counts) is what shows.
         */
        public void initHotView(int position) {
            HomeHotViewAdapter hotViewAdapter = new HomeHotViewAdapter(mContext, mHomeBeanList.get(position).getPositions(), mFragment);
            hotViewAdapter.setOnClickGoodsListener(mOnClickGoodsListener);
            gv_classies_icon.setAdapter(hotViewAdapter);
        }
    }
}
