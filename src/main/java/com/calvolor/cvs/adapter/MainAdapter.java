/*
 * Drives a home-page RecyclerView built from a list of HomeBean floors, with one footer row
 * appended after them. getItemViewType turns each floor's floor type and floor layout into a
 * view-type constant. onCreateViewHolder inflates the matching layout into one of the inner
 * holders. onBindViewHolder dispatches on the same constant to an init method that fills that
 * holder from the floor at the same position. The holders are inner classes, so they read the
 * outer list, fragment and listeners directly. Taps on banner pages and image slots go to
 * OnHomeItemClickListener, while grid floors hand the goods listener to a HomeHotViewAdapter.
 */
package com.calvolor.cvs.adapter;

import android.content.Context;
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
import com.calvolor.cvs.bean.HomeBean;
import com.calvolor.cvs.config.glideutils.ImageLoadUtils;
import com.calvolor.cvs.glide.GlideImageLoader;
import com.calvolor.cvs.ui.fragment.MainFragment;
import com.calvolor.cvs.widget.RichRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class MainAdapter extends RecyclerView.Adapter {

    private final Context mContext;
    /**
     * Floors in display order. Positions 0 to size-1 index this list, and the one position after
     * them is the footer.
     */
    private List<HomeBean> mHomeBeanList;
    private LayoutInflater mLayoutInflater;
    /**
     * Read only when a tap happens, not when a row is bound, so it can be set or replaced after
     * rows are already shown.
     */
    private OnHomeItemClickListener mOnHomeItemClickListener;
    /**
     * Holds only the hot-view adapter created by the most recent grid bind, since every call to
     * initHotView replaces it.
     */
    private HomeHotViewAdapter mHomeHotViewAdapter;
    private HomeHotViewAdapter.OnClickGoodsListener mOnClickGoodsListener;
    /**
     * Passed to ImageLoadUtils and to each HomeHotViewAdapter as the owner of image loads.
     */
    private MainFragment mfragment;
    //banner
    private static final int banner = 1;
    //贺福五国主题
    private static final int classies_icon = 2;
    //超值限时送
    private static final int flash_sale = 3;
    //快吃好货
    private static final int qulick_eat = 4;
    //特惠商品
    private static final int product_on_promotion = 5;
    //hot view
    private static final int hot_goods = 6;
    //goods grid
    private static final int goods_grid = 7;
    //divider
    private static final int divider = 8;
    //foot
    private static final int foot_view = 9;
    //变量标识列表项的类型
    private int currentType = -1;

    /**
     * Swaps the list reference without notifying. The caller must call a notify method afterwards
     * for rows to reflect the new floors.
     */
    public void setHomeBeanList(List<HomeBean> mHomeBeanList) {
        this.mHomeBeanList = mHomeBeanList;
    }

    public MainAdapter(Context context, List<HomeBean> homeBeanList, MainFragment fragment) {
        // The inflater is taken from the given context once and reused for every row created.
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mHomeBeanList = homeBeanList;
        mfragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type not matched in this chain, goods_grid included, inflates home_item into the
        // generic ViewHolder. onBindViewHolder's default branch binds that holder through
        // initHotView, so the two fallbacks must stay paired or the cast in initHotView fails.
        return viewType == banner ? new ViewHolderBanner(mLayoutInflater.inflate(R.layout.home_banner, parent, false)) :
                //贺福五国主题
                viewType == classies_icon ? new ViewClassiesIconHolder(mLayoutInflater.inflate(R.layout.classies_icon, parent, false)) :
                        //超值限时送
                        viewType == flash_sale ? new ViewFlashSaleHolder(mLayoutInflater.inflate(R.layout.flash_sale, parent, false)) :
                                //快吃好货
                                viewType == qulick_eat ? new ViewQulickEatHolder(mLayoutInflater.inflate(R.layout.qulick_eat, parent, false)) :
                                        //特惠商品
                                        viewType == product_on_promotion ? new ViewProductOnPromotionHolder(mLayoutInflater.inflate(R.layout.product_on_promotion, parent, false)) :
                                                //hot goods
                                                viewType == hot_goods ? new ViewHotGoodsHolder(mLayoutInflater.inflate(R.layout.hot_goods, parent, false)) :
                                                        //foot view
                                                        viewType == foot_view ? new ViewFootHolder(mLayoutInflater.inflate(R.layout.foot_view, parent, false)) :
                                                                new ViewHolder(mLayoutInflater.inflate(R.layout.home_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Re-derives the type from the position instead of reading it from the holder. Each init
        // method casts the holder to the class created for that type, so this must match the type
        // the holder was created with.
        switch (getItemViewType(position)) {
            case banner:
                initBanner(holder, position);
                break;
            case classies_icon:
                initClassiesIcon(holder, position);
                break;
            case flash_sale:
                initFlashSale(holder, position);
                break;
            case qulick_eat:
                initQulickEat(holder, position);
                break;
            case product_on_promotion:
                initProductOnPromotion(holder, position);
                break;
            case hot_goods:
                initHotGoods(holder, position);
                break;
            case foot_view:
                initFootView(holder, position);
                break;
            default:
                initHotView(holder, position);
                break;
        }
    }

    private void initFootView(RecyclerView.ViewHolder holder, int position) {
        ViewFootHolder holder1 = (ViewFootHolder) holder;
    }

    private void initHotGoods(RecyclerView.ViewHolder holder, int position) {
        ViewHotGoodsHolder viewHolder = (ViewHotGoodsHolder) holder;
        viewHolder.initHotGoods(position);
    }

    private void initProductOnPromotion(RecyclerView.ViewHolder holder, int position) {
        ViewProductOnPromotionHolder holder1 = (ViewProductOnPromotionHolder) holder;
    }

    private void initQulickEat(RecyclerView.ViewHolder holder, int position) {
        ViewQulickEatHolder viewHolder = (ViewQulickEatHolder) holder;
        viewHolder.initQulickEat(position);
    }

    private void initFlashSale(RecyclerView.ViewHolder holder, int position) {///超值限时送
        ViewFlashSaleHolder holder1 = (ViewFlashSaleHolder) holder;
    }

    private void initClassiesIcon(RecyclerView.ViewHolder holder, int position) {///贺福五国主题
        ViewClassiesIconHolder holder1 = (ViewClassiesIconHolder) holder;
    }

    private void initBanner(RecyclerView.ViewHolder holder, int position) {
        ViewHolderBanner viewHolder = (ViewHolderBanner) holder;
        viewHolder.initBanner(position);
    }

    private void initHotView(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.initHotView(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer and is checked before the list is read. With 3 floors
        // getItemCount is 4: positions 0 to 2 map to floors, and position 3 returns foot_view
        // without touching the list.
        if (position == getItemCount() - 1) {
            //foot view
            currentType = foot_view;
        } else {
            // Floor types 1 and 2 share the banner row. initBanner tells them apart by floor type
            // to decide auto-play.
            switch (mHomeBeanList.get(position).getFloorType()) {
                case 1://首页宣传位
                    currentType = banner;
                    break;
                case 2://分类Icon模块
                    currentType = banner;
                    break;
                case 3://限时特价
                    //是否有楼层标示
                    int floorLayout = mHomeBeanList.get(position).getFloorLayout();
                    // Floor type 3 picks its row by floor layout: 3 gives the three-image row, 6
                    // gives the four-image row, and any other value gives the classies_icon row.
                    if (floorLayout == 3) {
                        currentType = qulick_eat;
                    } else if (floorLayout == 6) {
                        //hot goods
                        currentType = hot_goods;
                    } else {
                        currentType = classies_icon;
                    }
                    break;
                case 4:
                    currentType = goods_grid;
                    break;
                // An unknown floor type falls back to the grid row, as in onCreateViewHolder.
                default:
                    currentType = goods_grid;
                    break;
            }
        }
        // currentType is a shared field overwritten on every call, so between calls it only
        // reflects the last position asked about.
        return currentType;
    }

    @Override
    public int getItemCount() {
        // Adds one for the footer only when there is at least one floor. A null or empty list
        // yields zero rows, not even the footer.
        return mHomeBeanList != null && mHomeBeanList.size() > 0 ? mHomeBeanList.size() + 1 : 0;
    }

    public void setOnHomeItemClickListener(OnHomeItemClickListener onBannerClickListener) {
        mOnHomeItemClickListener = onBannerClickListener;
    }

    public void setOnClickGoodsListener(HomeHotViewAdapter.OnClickGoodsListener onClickGoodsListener) {
        mOnClickGoodsListener = onClickGoodsListener;
    }

    /**
     * Receives the HomePosition whose image was tapped, whether in a banner page or in an image
     * slot of the three- or four-image rows.
     */
    public interface OnHomeItemClickListener {
        void onItemIsActivityClick(HomeBean.HomePosition homePosition);
    }

    /**
     * 首页banner
     */
    public class ViewHolderBanner extends RecyclerView.ViewHolder {
        public Banner banner;

        public ViewHolderBanner(View itemView) {
            super(itemView);
            // Applies AutoLayout's size adaptation to the item view before its child is looked up.
            AutoUtils.autoSize(itemView);
            banner = (Banner) itemView.findViewById(R.id.home_banner);

        }

        /**
         * Rebuilds the banner from the floor at index on every bind. It sets the Glide-based image
         * loader, collects image URLs, sets auto-play and the click listener, and hands the URLs
         * to update last.
         */
        public void initBanner(int index) {
            banner.setImageLoader(new GlideImageLoader());
            ArrayList<String> list = new ArrayList<>();
            // Kept parallel to list, so the n-th URL and the n-th entry come from the same
            // position. With positions [A without image, B, C], list holds B's and C's images and
            // a tap on page 1 reports C.
            final List<HomeBean.HomePosition> shownPositions = new ArrayList<>();
            final List<HomeBean.HomePosition> homePositionList = mHomeBeanList.get(index).getPositions();
            // A null or empty positions list leaves both lists empty, and the banner is updated
            // with no images.
            if (homePositionList != null && homePositionList.size() > 0) {
                for (HomeBean.HomePosition homePosition : homePositionList) {
                    if (!TextUtils.isEmpty(homePosition.getImg())) {
                        list.add(homePosition.getImg());
                        shownPositions.add(homePosition);
                    }
                }
            }
            //分类Icon模块禁止自动播放
            banner.isAutoPlay(mHomeBeanList.get(index).getFloorType() != 2);
            // The click position is used as an index into the positions that have an image,
            // matching the filtered URL list.
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    if (mOnHomeItemClickListener != null) {
                        mOnHomeItemClickListener.onItemIsActivityClick(shownPositions.get(position));
                    }
                }
            });
            // The banner gets one page per collected URL, in the order of the floor's positions.
            banner.update(list);
        }
    }

    /**
     * 贺福五国主题
     */
    public class ViewClassiesIconHolder extends RecyclerView.ViewHolder {
        public GridView gv_classies_icon;

        public ViewClassiesIconHolder(View itemView) {
            super(itemView);
            gv_classies_icon = (GridView) itemView.findViewById(R.id.gv_classies_icon);
        }
    }

    /**
     * 超值限时送
     */
    public class ViewFlashSaleHolder extends RecyclerView.ViewHolder {
        public TextView tv_hours, tv_min, tv_second;
        public RichRecyclerView rrv_flash_sale;

        /**
         * The horizontal layout manager and a FlashSaleAdapter are created once, in the
         * constructor, not on bind. A recycled holder therefore keeps the same inner adapter.
         */
        public ViewFlashSaleHolder(View itemView) {
            super(itemView);
            tv_hours = (TextView) itemView.findViewById(R.id.tv_hours);
            tv_min = (TextView) itemView.findViewById(R.id.tv_min);
            tv_second = (TextView) itemView.findViewById(R.id.tv_second);
            rrv_flash_sale = (RichRecyclerView) itemView.findViewById(R.id.rrv_flash_sale);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rrv_flash_sale.setLayoutManager(mLayoutManager);
            FlashSaleAdapter adapter = new FlashSaleAdapter(mContext);
            rrv_flash_sale.setAdapter(adapter);
        }
    }

    /**
     * 快吃好货
     */
    private class ViewQulickEatHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView iv_image_01, iv_image_02, iv_image_03;

        public ViewQulickEatHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_image_01 = (ImageView) itemView.findViewById(R.id.iv_image_01);
            iv_image_02 = (ImageView) itemView.findViewById(R.id.iv_image_02);
            iv_image_03 = (ImageView) itemView.findViewById(R.id.iv_image_03);
        }

        /**
         * Fills at most three image slots from the floor's positions, in order, and ignores extra
         * positions. With fewer than three, the remaining slots are left empty with no listener.
         */
        public void initQulickEat(int position) {
            // Each click listener below captures its own pos, so a tap reports the entry that was
            // bound to that slot.
            final List<HomeBean.HomePosition> positions = mHomeBeanList.get(position).getPositions();
            tv_name.setText(mHomeBeanList.get(position).getFloorName());
            // All three slots are cleared first because holders are recycled. Without this, a
            // floor with fewer images would keep images and tap targets from the floor last shown
            // in this holder.
            for (ImageView slot : new ImageView[]{iv_image_01, iv_image_02, iv_image_03}) {
                slot.setImageDrawable(null);
                slot.setOnClickListener(null);
            }
            for (int i = 0; i < positions.size(); i++) {
                final HomeBean.HomePosition pos = positions.get(i);
                if (i == 0) {
                    ImageLoadUtils.loadImage(mfragment, pos.getImg(), iv_image_01);
                    iv_image_01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnHomeItemClickListener != null) {
                                mOnHomeItemClickListener.onItemIsActivityClick(pos);
                            }
                        }
                    });
                } else if (i == 1) {
                    ImageLoadUtils.loadImage(mfragment, pos.getImg(), iv_image_02);
                    iv_image_02.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnHomeItemClickListener != null) {
                                mOnHomeItemClickListener.onItemIsActivityClick(pos);
                            }
                        }
                    });
                } else if (i == 2) {
                    ImageLoadUtils.loadImage(mfragment, pos.getImg(), iv_image_03);
                    iv_image_03.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnHomeItemClickListener != null) {
                                mOnHomeItemClickListener.onItemIsActivityClick(pos);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 特惠商品
     */
    private class ViewProductOnPromotionHolder extends RecyclerView.ViewHolder {
        public RichRecyclerView rrv_flash_sale;

        public ViewProductOnPromotionHolder(View itemView) {
            super(itemView);
            rrv_flash_sale = (RichRecyclerView) itemView.findViewById(R.id.rrv_flash_sale);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rrv_flash_sale.setLayoutManager(mLayoutManager);
        }
    }

    /**
     * hot goods
     */
    private class ViewHotGoodsHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView iv_image_01, iv_image_02, iv_image_03, iv_image_04;

        public ViewHotGoodsHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_image_01 = (ImageView) itemView.findViewById(R.id.iv_image_01);
            iv_image_02 = (ImageView) itemView.findViewById(R.id.iv_image_02);
            iv_image_03 = (ImageView) itemView.findViewById(R.id.iv_image_03);
            iv_image_04 = (ImageView) itemView.findViewById(R.id.iv_image_04);
        }

        /**
         * Same scheme as initQulickEat with four slots. Entries 0 to 3 fill iv_image_01 to
         * iv_image_04 in order, later entries are ignored, and unused slots stay cleared with no
         * listener.
         */
        public void initHotGoods(int position) {
            final List<HomeBean.HomePosition> positions = mHomeBeanList.get(position).getPositions();
            tv_name.setText(mHomeBeanList.get(position).getFloorName());
            // The reset is needed for the same recycling reason as in the three-image row.
            for (ImageView slot : new ImageView[]{iv_image_01, iv_image_02, iv_image_03, iv_image_04}) {
                slot.setImageDrawable(null);
                slot.setOnClickListener(null);
            }
            for (int i = 0; i < positions.size(); i++) {
                final HomeBean.HomePosition pos = positions.get(i);
                if (i == 0) {
                    ImageLoadUtils.loadImage(mfragment, pos.getImg(), iv_image_01);
                    iv_image_01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnHomeItemClickListener != null) {
                                mOnHomeItemClickListener.onItemIsActivityClick(pos);
                            }
                        }
                    });
                } else if (i == 1) {
                    ImageLoadUtils.loadImage(mfragment, pos.getImg(), iv_image_02);
                    iv_image_02.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnHomeItemClickListener != null) {
                                mOnHomeItemClickListener.onItemIsActivityClick(pos);
                            }
                        }
                    });
                } else if (i == 2) {
                    ImageLoadUtils.loadImage(mfragment, pos.getImg(), iv_image_03);
                    iv_image_03.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnHomeItemClickListener != null) {
                                mOnHomeItemClickListener.onItemIsActivityClick(pos);
                            }
                        }
                    });
                } else if (i == 3) {
                    ImageLoadUtils.loadImage(mfragment, pos.getImg(), iv_image_04);
                    iv_image_04.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnHomeItemClickListener != null) {
                                mOnHomeItemClickListener.onItemIsActivityClick(pos);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * foot view
     */
    private class ViewFootHolder extends RecyclerView.ViewHolder {
        /**
         * The footer binds no data; what it shows comes from the foot_view layout alone.
         */
        public ViewFootHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Generic row used for goods_grid and for any unmatched view type. It shows a floor's
     * positions in a grid through HomeHotViewAdapter.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        public GridView gv_classies_icon;
        /**
         * Positions of the floor most recently bound to this holder.
         */
        private List<HomeBean.HomePosition> mPositions;

        public ViewHolder(View itemView) {
            super(itemView);
            gv_classies_icon = (GridView) itemView.findViewById(R.id.gv_classies_icon);
        }

        /**
         * mHomeHotViewAdapter is one field of the outer adapter, not of this holder. Each bind
         * builds a new one from this floor's positions and sets it on this holder's grid.
         */
        public void initHotView(int position) {
            mPositions = mHomeBeanList.get(position).getPositions();
            mHomeHotViewAdapter = new HomeHotViewAdapter(mContext, mPositions, mfragment);
            // The goods click listener is copied in when the hot-view adapter is created.
            // setOnClickGoodsListener must be called before the grid floors are bound.
            mHomeHotViewAdapter.setOnClickGoodsListener(mOnClickGoodsListener);
            // Setting a new adapter makes the grid rebuild its cells from this floor's positions.
            gv_classies_icon.setAdapter(mHomeHotViewAdapter);
        }
    }
}
