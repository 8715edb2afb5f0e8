package com.calvolor.cvs.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvolor.cvs.R;
import com.calvolor.cvs.bean.AddressBean;
import com.calvolor.cvs.bean.ShopAddressBean;
import com.calvolor.cvs.bean.ShopCartListBean;
import com.calvolor.cvs.config.glideutils.ImageLoadUtils;
import com.calvolor.cvs.content.Values;
import com.calvolor.cvs.event.RefreshShopEvent;
import com.calvolor.cvs.ui.activity.AddressManagerActivity;
import com.calvolor.cvs.ui.activity.LoginActivity;
import com.calvolor.cvs.ui.activity.NearShopActivity;
import com.calvolor.cvs.ui.fragment.ShopCartFragment;
import com.calvolor.cvs.util.SharedPreferencesUtil;
import com.calvolor.cvs.util.TextAssert;
import com.calvolor.cvs.util.ToastUtil;
import com.calvolor.cvs.widget.custom.SwipeMenuView;
import com.calvolor.netlibrary.content.HeaderValues;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One adapter instance is the click listener for the two switch pills, the address row and every
 * row's swipe delete button; onClick tells them apart by view id, and delete buttons by the tags
 * set in getView.
 */
public class ShopCartAdapter extends BaseAdapter implements View.OnClickListener {


    /**
     * View type codes returned by getItemViewType and switched on in getView; recycled views are
     * not trusted by type alone, since each branch checks its own holder tag before reusing
     * convertView.
     */
    private static final int ITEM_TITLE = 0;
    private static final int ITEM_BALANCE = 1;
    private static final int ITEM_ADDR = 2;
    private static final int ITEM_GIFT = 9;
    private static final int ITEM_GOODS = 10;
    private static final int ITEM_UNABLE = 11;
    private static final int ITEM_TIP = 20;
    /**
     * Holds the caller's bean itself, so the null padding added by initBean goes into the caller's
     * list in place.
     */
    private ShopCartListBean shopCartListBean;
    /**
     * Switches product rows and the bottom bar between settle mode, driven by each row's isCheck
     * from the server, and delete mode, driven by the local isDeleteCheck flags.
     */
    private boolean isEditing = false;
    private OnItemClickListener onItemClickListener;
    private OnBalanceClickListener onBalanceClickListener;
    private OnCheckClickListener onCheckClickListener;
    private OnAddClickListener onAddClickListener;
    private OnSubClickListener onSubClickListener;
    /**
     * The settle button inside balance_bottom, cached by updateBalanceBottom so switch and address
     * code can update its selected state without a lookup.
     */
    private Button bottomBtn;
    private OnSwitchBtnSelectListener listener;
    /**
     * "0" for delivery, "1" for pickup; null until initSwitchBtn or a pill tap sets it, and
     * isBtnAvaiable treats any other value, null included, as not settleable.
     */
    private String deliveryType;
    /**
     * True when delivery (the "give" pill) may be chosen; set only through setSwitchClickAble.
     */
    private boolean leftClickAble;
    /**
     * True when pickup (the "self" pill) may be chosen; set only through setSwitchClickAble.
     */
    private boolean rightClickAble;
    private Context context;

    public void setListener(OnSwitchBtnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * True when the delivery address lies beyond the range reported in giveBean; with delivery
     * chosen it keeps the settle button off.
     */
    private boolean exceedDistance;

    /**
     * Last entries of type "1" and "0" found in shopAddressBean's delivery list; they keep earlier
     * values when a later list lacks that type.
     */
    private ShopAddressBean.DeliveryTypeVOListBean selfBean;
    private ShopAddressBean.DeliveryTypeVOListBean giveBean;
    private ShopAddressBean shopAddressBean;

    /**
     * initAddress runs before the flag is set, and the flag makes the address-row bind of the
     * redraw reapply the new options (the answer may come after the list).
     */
    public void setShopAddressBean(ShopAddressBean shopAddressBean) {
        this.shopAddressBean = shopAddressBean;
        // initAddress only fills Values.ADDRESSBEAN when it is still null, so the server's address
        // serves as a fallback and does not replace one the user already picked.
        initAddress();
        isSetAddr = true;
        notifyDataSetChanged();
    }

    /**
     * isSetAddr starts true so the first bind of the address row runs initSwitchBtn once
     * shopAddressBean arrives.
     */
    public ShopCartAdapter(ShopCartListBean shopCartListBean, Context context) {
        isSetAddr = true;

        initBean(shopCartListBean);

        // Kept for onClick, which gets no parent view and needs resources, toasts and activity
        // starts; getView uses the parent's context instead.
        this.context = context;

    }

    /**
     * Adds two nulls at the front and two at the end of a non-empty list. Example: 3 products give
     * size 7, with position 0 address, 1 title, 2 to 4 products, 5 tip and 6 balance. A null or
     * empty list is left alone, so getCount returns 0 and no header rows show. Each call pads the
     * list it is given again, so a bean should reach this method only once.
     */
    private void initBean(ShopCartListBean shopCartListBean) {
        this.shopCartListBean = shopCartListBean;
        if (shopCartListBean != null && shopCartListBean.cartProductList != null && shopCartListBean.cartProductList.size() != 0) {
            // Two inserts at index 0 give the two leading placeholders, which getItemViewType maps
            // to the address and title rows.
            shopCartListBean.cartProductList.add(0, null);
            shopCartListBean.cartProductList.add(0, null);
            shopCartListBean.cartProductList.add(null);
            shopCartListBean.cartProductList.add(null);
        }
    }

    /**
     * Swaps in a freshly loaded bean and redraws; the padding rule of initBean applies to it.
     */
    public void update(ShopCartListBean shopCartListBean) {
        initBean(shopCartListBean);
        notifyDataSetChanged();
    }

    public boolean isEditing() {
        return isEditing;
    }

    /**
     * The redraw rebinds every row and, through getView, the external bar, so texts and check
     * states switch mode together.
     */
    public void setEditing(boolean editing) {
        isEditing = editing;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns the padded size, so any non-empty cart reports at least 5 rows: one product plus
        // the four placeholders.
        if (shopCartListBean != null && shopCartListBean.cartProductList != null && shopCartListBean.cartProductList.size() != 0) {
            return shopCartListBean.cartProductList.size() ;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the four placeholder positions; only positions 2 to getCount() - 3 hold
        // products.
        return shopCartListBean.cartProductList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each bind first refreshes the external bar, then picks the row layout from getItemViewType
     * and fills it from the product at this position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        int itemViewType = getItemViewType(position);
        final Context context = parent.getContext();
        // Null for placeholder rows; only the gift, goods and unable branches read it.
        final ShopCartListBean.CartProductList cartProductList = shopCartListBean.cartProductList.get(position);
        // Runs on every row bind, so totals and the select-all box follow changes without a
        // separate call, but only once setBalanceView has given a bar.
        if (balance_bottom != null) {
            updateBalanceBottom();
        }
        switch (itemViewType) {
            case ITEM_TITLE:
                ViewHolderTitle viewHolderTitle;
                // Each holder is stored under a different tag key, so a recycled view of another
                // row type fails the instanceof check and a new view is inflated.
                if (convertView != null && convertView.getTag(R.id.tv_shop_cart_item_title_name) instanceof ViewHolderTitle) {
                    viewHolderTitle = (ViewHolderTitle) convertView.getTag(R.id.tv_shop_cart_item_title_name);
                } else {
                    convertView = LayoutInflater.from(context).inflate(R.layout.shop_cart_item_title, parent, false);
                    viewHolderTitle = new ViewHolderTitle(convertView);
                    convertView.setTag(R.id.tv_shop_cart_item_title_name, viewHolderTitle);
                }

                viewHolderTitle.title.setText(TextAssert.assertText(Values.SHOP_NAME));
                if (shopCartListBean != null) {
                    // The freight text shows only when a bean is present; otherwise the recycled
                    // view keeps its old tip.
                    viewHolderTitle.tip.setText(shopCartListBean.freightDescription);
                }

                break;
            // The in-list balance row is bound like the external bar but hidden below; its button
            // selection uses isEnable alone, without the delivery check of isBottomBtnSelected.
            case ITEM_BALANCE:
                ViewHolderBalance viewHolderBalance;
                if (convertView != null && convertView.getTag(R.id.rl_shop_cart_balance) instanceof ViewHolderBalance) {
                    viewHolderBalance = (ViewHolderBalance) convertView.getTag(R.id.rl_shop_cart_balance);
                } else {
                    convertView = LayoutInflater.from(context).inflate(R.layout.shop_cart_item_balance, parent, false);
                    viewHolderBalance = new ViewHolderBalance(convertView);
                    convertView.setTag(R.id.rl_shop_cart_balance, viewHolderBalance);
                }
                initBalance(viewHolderBalance.tvShopCartRealTotal, viewHolderBalance.tvShopCartTotal, viewHolderBalance.tvShopCartDiscount, viewHolderBalance.tvShopCartRealTotalText, viewHolderBalance.btSettlement);
                final boolean enable = isEnable();
                viewHolderBalance.btSettlement.setSelected(enable);
                viewHolderBalance.btSettlement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initBalanceClickListener();
                    }
                });

                boolean isCheck = isCheck();
                viewHolderBalance.rbShopCartItem.setChecked(isCheck);
                // Final copy so the click handler can read the checkbox of this exact holder.
                final ViewHolderBalance  balance = viewHolderBalance;
                viewHolderBalance.llShopCartItemCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The box shows isCheck from the last bind, and initItemCheckListener acts
                        // on the opposite of this value, so a tap turns select-all off when all
                        // are selected and on otherwise.
                        boolean checked = balance.rbShopCartItem.isChecked();
                        initItemCheckListener(checked);
                    }
                });
                // Hidden after binding, so the row keeps its list slot while the external bar is
                // what the user sees.
                convertView.setVisibility(View.GONE);
                break;
            case ITEM_ADDR:

                // The holder goes into the addrHolder field because onClick only receives the
                // tapped view and needs the pills and address views to restyle them; the field
                // points at the address row bound last.
                if (convertView != null && convertView.getTag(R.id.beyond_text)instanceof AddrHolder) {
                    addrHolder = (AddrHolder) convertView.getTag(R.id.beyond_text);
                } else {
                    convertView = LayoutInflater.from(context).inflate(R.layout.adapter_shopcart_addr, parent, false);

                    addrHolder = new AddrHolder(convertView);
                    convertView.setTag(R.id.beyond_text,addrHolder);
                }

                // The adapter handles these three clicks itself in onClick.
                addrHolder.self.setOnClickListener(this);
                addrHolder.give.setOnClickListener(this);
                addrHolder.addLayout.setOnClickListener(this);
                // initSwitchBtn runs first so deliveryType is settled before initShopCartAddress
                // chooses between the delivery address and the store address.
                initSwitchBtn(addrHolder);


                initShopCartAddress(addrHolder);
                break;
            // Gift rows show name, count, price, image and check state, but get no add, subtract,
            // check or delete handlers.
            case ITEM_GIFT:
                ViewHolderGift viewHolderGift;
                if (convertView != null && convertView.getTag(R.id.rl_shop_cart_gift) instanceof ViewHolderGift) {
                    viewHolderGift = (ViewHolderGift) convertView.getTag(R.id.rl_shop_cart_gift);
                } else {
                    convertView = LayoutInflater.from(context).inflate(R.layout.shop_cart_item_goods_gift, parent, false);
                    viewHolderGift = new ViewHolderGift(convertView);
                    convertView.setTag(R.id.rl_shop_cart_gift, viewHolderGift);
                }

                viewHolderGift.tvShopCartItemNumber.setText(TextAssert.assertText(cartProductList.cartNumber));
                viewHolderGift.tvList3Des.setText(TextAssert.assertText(cartProductList.productName));
                // With no activityPrice, the plain price shows and the struck-through field is
                // hidden; otherwise the activity price is the price and the plain price is struck
                // through. Example: price "12.00", activityPrice "9.90" shows "¥9.90" with
                // "¥12.00" crossed out.
                if (TextUtils.isEmpty(cartProductList.activityPrice)) {
                    viewHolderGift.tvList3Deprecated.setVisibility(View.GONE);
                    viewHolderGift.tvList3Price.setText("¥".concat(TextAssert.assertText(cartProductList.price)));
                } else {
                    viewHolderGift.tvList3Price.setText("¥".concat(TextAssert.assertText(cartProductList.activityPrice)));
                    viewHolderGift.tvList3Deprecated.setText("¥".concat(TextAssert.assertText(cartProductList.price)));
                    viewHolderGift.tvList3Deprecated.setVisibility(View.VISIBLE);
                }

                viewHolderGift.rbShopCartItem.setChecked(cartProductList.isCheck);

                if (cartProductList.proImg != null && cartProductList.proImg.size() > 0) {
                    // Only the first image of proImg is shown; a row without images has its
                    // drawable cleared so a recycled view shows no stale picture.
                    ImageLoadUtils.loadImage(context, cartProductList.proImg.get(0), viewHolderGift.ivList3);
                } else {
                    viewHolderGift.ivList3.setImageDrawable(null);
                }
                // Image and info area both report the padded position, so the host can read the
                // product with getItem(position).
                viewHolderGift.ivList3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClickListener(position);
                        }
                    }
                });
                viewHolderGift.rlGoodInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClickListener(position);
                        }
                    }
                });

                break;
            // Available, non-gift products: the only rows with quantity buttons and a server-side
            // check toggle.
            case ITEM_GOODS:
                ViewHolderGoods viewHolderGoods;
                if (convertView != null && convertView.getTag(R.id.rl_shop_cart_goods) instanceof ViewHolderGoods) {
                    viewHolderGoods = (ViewHolderGoods) convertView.getTag(R.id.rl_shop_cart_goods);
                } else {
                    convertView = LayoutInflater.from(context).inflate(R.layout.shop_cart_item_goods, parent, false);
                    viewHolderGoods = new ViewHolderGoods(convertView);
                    convertView.setTag(R.id.rl_shop_cart_goods, viewHolderGoods);
                }

                viewHolderGoods.tvShopCartItemNumber.setText(TextAssert.assertText(cartProductList.cartNumber));
                viewHolderGoods.tvList3Des.setText(TextAssert.assertText(cartProductList.productName));
                if (TextUtils.isEmpty(cartProductList.activityPrice)) {
                    viewHolderGoods.tvList3Deprecated.setVisibility(View.GONE);
                    viewHolderGoods.tvList3Price.setText("¥".concat(TextAssert.assertText(cartProductList.price)));
                } else {
                    viewHolderGoods.tvList3Price.setText("¥".concat(TextAssert.assertText(cartProductList.activityPrice)));
                    viewHolderGoods.tvList3Deprecated.setText("¥".concat(TextAssert.assertText(cartProductList.price)));
                    viewHolderGoods.tvList3Deprecated.setVisibility(View.VISIBLE);
                }

                viewHolderGoods.rbShopCartItem.setChecked(cartProductList.isCheck);

                viewHolderGoods.ibListCartAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onAddClickListener != null) {
                            // Passes the product id together with the row's image view.
                            onAddClickListener.add(cartProductList.productId, viewHolderGoods.ivList3);
                        }
                    }
                });
                viewHolderGoods.ibListCartSub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onSubClickListener != null) {

                            // Passes the current cartNumber string along with the id.
                            onSubClickListener.sub(cartProductList.productId, cartProductList.cartNumber);

                        }
                    }
                });
                // The delete button carries the product id and its swipe menu as view tags, read
                // back in the last branch of onClick; the layout ids serve only as tag keys.
                viewHolderGoods.btnDelete.setOnClickListener(this);
                viewHolderGoods.btnDelete.setTag(R.id.rl_shop_cart_goods,cartProductList.productId);
                viewHolderGoods.btnDelete.setTag(R.id.tv_shop_cart_tip,viewHolderGoods.swipeMenuView);
                // Outside edit mode a tap asks the host to flip the server check state, sending
                // "0" when the row is checked and "1" when it is not; in edit mode it flips the
                // local isDeleteCheck and redraws. Both paths need onCheckClickListener to be set.
                viewHolderGoods.llShopCarItemCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCheckClickListener != null) {
                            if (!isEditing) {
                                String chooseType = cartProductList.isCheck ? "0" : "1";
                                onCheckClickListener.check(chooseType, cartProductList.productId);
                            } else {
                                cartProductList.isDeleteCheck = !(cartProductList.isDeleteCheck);
                                notifyDataSetChanged();
                            }
                        }
                    }
                });
                viewHolderGoods.ivList3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClickListener(position);
                        }
                    }
                });
                viewHolderGoods.rlGoodInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClickListener(position);
                        }
                    }
                });
                // In edit mode the checkbox shows the delete selection, overriding the isCheck
                // value set above.
                if (isEditing) {
                    viewHolderGoods.rbShopCartItem.setChecked(cartProductList.isDeleteCheck);
                }



                if (cartProductList.proImg != null && cartProductList.proImg.size() > 0) {
                    ImageLoadUtils.loadImage(context, cartProductList.proImg.get(0), viewHolderGoods.ivList3);
                } else {
                    viewHolderGoods.ivList3.setImageDrawable(null);
                }

                // getCount() - 3 is the last product row, just before the tip and balance
                // placeholders. Example: 3 products give count 7, so position 4 gets the bottom
                // background and divider; other rows are reset to white because views are
                // recycled.
                if (position == getCount() - 3) {
                    viewHolderGoods.shopCartGoods.setBackgroundResource(R.drawable.shop_cart_bottom_bg);
                    viewHolderGoods.divider.setVisibility(View.VISIBLE);
                } else {
                    viewHolderGoods.divider.setVisibility(View.GONE);
                    viewHolderGoods.shopCartGoods.setBackgroundColor(Color.WHITE);
                }
                break;

            // Rows whose status is not "1", or that have an empty status code; they show a reason
            // label instead of quantity controls.
            case ITEM_UNABLE:
                ViewHolderUnable viewHolderUnable;
                if (convertView != null && convertView.getTag(R.id.rl_shop_cart_goods_unable) instanceof ViewHolderUnable) {
                    viewHolderUnable = (ViewHolderUnable) convertView.getTag(R.id.rl_shop_cart_goods_unable);
                } else {
                    convertView = LayoutInflater.from(context).inflate(R.layout.shop_cart_item_goods_unable, parent, false);
                    viewHolderUnable = new ViewHolderUnable(convertView);
                    convertView.setTag(R.id.rl_shop_cart_goods_unable, viewHolderUnable);
                }


                viewHolderUnable.tvList3Des.setText(TextAssert.assertText(cartProductList.productName));
                if (TextUtils.isEmpty(cartProductList.activityPrice)) {
                    viewHolderUnable.tvList3Deprecated.setVisibility(View.GONE);
                    viewHolderUnable.tvList3Price.setText("¥".concat(TextAssert.assertText(cartProductList.price)));
                } else {
                    viewHolderUnable.tvList3Price.setText("¥".concat(TextAssert.assertText(cartProductList.activityPrice)));
                    viewHolderUnable.tvList3Deprecated.setText("¥".concat(TextAssert.assertText(cartProductList.price)));
                    viewHolderUnable.tvList3Deprecated.setVisibility(View.VISIBLE);
                }

                // Non-gift rows show their checkbox only in edit mode, and INVISIBLE keeps its
                // space so rows line up; gift rows hide both the checkbox and the control area.
                if (!cartProductList.isGift) {
                    viewHolderUnable.llShopCarItemCheck.setVisibility(isEditing ? View.VISIBLE : View.INVISIBLE);
                    viewHolderUnable.llShopCartControl.setVisibility(View.VISIBLE);
                } else {
                    viewHolderUnable.llShopCarItemCheck.setVisibility(View.INVISIBLE);
                    viewHolderUnable.llShopCartControl.setVisibility(View.INVISIBLE);

                }
                if (isEditing) {
                    viewHolderUnable.rbShopCarItem.setChecked(cartProductList.isDeleteCheck);
                }
                // This control area deletes just this product, sending its single id to onDelete.
                viewHolderUnable.llShopCartControl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onBalanceClickListener != null) {

                            onBalanceClickListener.onDelete(cartProductList.productId);

                        }
                    }
                });


                // unableText is filled by getItemViewType for status "2" or "3"; getView calls it
                // before the switch, so the label is ready here; other statuses show whatever text
                // the bean held.
                viewHolderUnable.tvList3Unable.setText(TextAssert.assertText(cartProductList.unableText));

                // Flips the delete flag directly, without a listener check or a mode check, and
                // redraws.
                viewHolderUnable.llShopCarItemCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cartProductList.isDeleteCheck = !(cartProductList.isDeleteCheck);
                        notifyDataSetChanged();
                    }
                });
                if (cartProductList.proImg != null && cartProductList.proImg.size() > 0) {
                    ImageLoadUtils.loadImage(context, cartProductList.proImg.get(0), viewHolderUnable.ivList3);
                } else {
                    viewHolderUnable.ivList3.setImageDrawable(null);
                }
                viewHolderUnable.ivList3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClickListener(position);
                        }
                    }
                });
                viewHolderUnable.rlGoodInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClickListener(position);
                        }
                    }
                });
                viewHolderUnable.btnDelete.setTag(R.id.tv_shop_cart_tip,viewHolderUnable.swipeMenuView);
                viewHolderUnable.btnDelete.setOnClickListener(this);
                viewHolderUnable.btnDelete.setTag(R.id.rl_shop_cart_goods,cartProductList.productId);
                // Same last-product rule as the goods rows, but only the divider changes here.
                if (position == getCount() - 3) {
                    viewHolderUnable.divider.setVisibility(View.VISIBLE);
                } else {
                    viewHolderUnable.divider.setVisibility(View.GONE);
                }
                break;
            // Bound with the freight text and then hidden, like the balance row.
            case ITEM_TIP:
                ViewHolderTip viewHolderTip;
                if (convertView != null && convertView.getTag(R.id.tv_shop_cart_tip) instanceof ViewHolderTip) {
                    viewHolderTip = (ViewHolderTip) convertView.getTag(R.id.tv_shop_cart_tip);
                } else {
                    convertView = LayoutInflater.from(context).inflate(R.layout.shop_cart_item_tip, parent, false);
                    viewHolderTip = new ViewHolderTip(convertView);
                    convertView.setTag(R.id.tv_shop_cart_tip, viewHolderTip);
                }
                viewHolderTip.tvShopCartTip.setText(TextAssert.assertText(shopCartListBean.freightDescription));
                convertView.setVisibility(View.GONE);
                break;
        }


        return convertView;

    }

    /**
     * In edit mode, builds a comma-separated list of non-gift rows with isDeleteCheck, available
     * or not, and sends it to onDelete; with nothing selected it sends "". Outside edit mode, it
     * sends the cart id to onBalance. Example: selected ids "a" and "b" build "a,b," and are
     * trimmed to "a,b".
     */
    private void initBalanceClickListener() {
        if (onBalanceClickListener != null) {
            if (isEditing) {

                String productIds = "";
                for (ShopCartListBean.CartProductList productList : shopCartListBean.cartProductList) {

                    if (productList != null && !productList.isGift) {
                        if (productList.isDeleteCheck) {
                            productIds += productList.productId + ",";
                        }
                    }
                }
                String newProductIds = "";
                if (!TextUtils.isEmpty(productIds)) {
                    // Drops the trailing comma left by the loop.
                    newProductIds = productIds.substring(0, productIds.length() - 1);
                }
                onBalanceClickListener.onDelete(newProductIds);

            } else {
                if (TextUtils.equals("1",deliveryType)){

                }
                onBalanceClickListener.onBalance(shopCartListBean.cartId);

            }
        }
    }

    /**
     * checked is the select-all box's state before the tap. In edit mode all non-gift rows get
     * isDeleteCheck = !checked and the list is redrawn. Otherwise, chooseType is "0" (uncheck) if
     * it was checked and "1" (check) if not, and only available non-gift ids are sent. Example: p1
     * and p2 with status "1" and p3 with status "2" send "p1,p2".
     */
    private void initItemCheckListener(boolean checked) {
        if (onCheckClickListener != null) {

            if (isEditing) {
                for (ShopCartListBean.CartProductList productList : shopCartListBean.cartProductList) {

                    if (productList != null && !productList.isGift) {
                        productList.isDeleteCheck = !checked;
                    }
                }
                notifyDataSetChanged();

            } else {
                String chooseType = checked ? "0" : "1";

                String productIds = "";
                for (ShopCartListBean.CartProductList productList : shopCartListBean.cartProductList) {
                    if (productList != null && "1".equals(productList.status) && !productList.isGift) {
                        productIds += productList.productId + ",";
                    }
                }

                String newProductIds = "";
                if (!TextUtils.isEmpty(productIds)) {
                    newProductIds = productIds.substring(0, productIds.length() - 1);
                }
                onCheckClickListener.check(chooseType, newProductIds);
            }
        }
    }

    /**
     * The bar that sits outside the list; getView and initEditing touch it only when it is
     * non-null.
     */
    private View balance_bottom;

    public void setBalanceView(RelativeLayout balance_bottom) {
        this.balance_bottom = balance_bottom;
    }

    /**
     * Edit mode hides all amounts and labels the button as delete; settle mode shows the payable
     * amount, total and discount from the bean, each prefixed with "¥", and labels the button for
     * checkout.
     */
    private void initBalance(TextView realTotal, TextView total, TextView discount, TextView realTotalText, Button balance) {
        if (isEditing) {
            realTotal.setVisibility(View.GONE);
            total.setVisibility(View.GONE);
            discount.setVisibility(View.GONE);
            realTotalText.setVisibility(View.GONE);
            balance.setText("删除");
        } else {
            realTotal.setVisibility(View.VISIBLE);
            total.setVisibility(View.VISIBLE);
            discount.setVisibility(View.VISIBLE);
            realTotalText.setVisibility(View.VISIBLE);
            balance.setText("去结算");
            realTotal.setText("¥".concat(TextAssert.assertText(shopCartListBean.amountPayable)));
            total.setText("总额：" + "¥".concat(TextAssert.assertText(shopCartListBean.totalAmount)));
            discount.setText("立减：" + "¥".concat(TextAssert.assertText(shopCartListBean.discountAmount)));
        }
    }

    /**
     * Edit mode: true as soon as any non-gift row has isDeleteCheck. Settle mode: true when any
     * available non-gift row has isCheck. An empty or all-gift list gives false.
     */
    private boolean isEnable() {
        boolean enable = false;
        if (isEditing) {
            for (ShopCartListBean.CartProductList productList : shopCartListBean.cartProductList) {

                if (productList != null && !productList.isGift) {
                    if (productList.isDeleteCheck) {
                        return true;
                    }
                }
            }
        } else {
            for (ShopCartListBean.CartProductList productList : shopCartListBean.cartProductList) {
                if (productList != null && !productList.isGift) {
                    if ("1".equals(productList.status)) {
                        if (productList.isCheck) {
                            enable = true;
                            break;
                        }
                    }
                }
            }
        }
        return enable;
    }
    /**
     * The bottom button is on when rows are chosen (see isEnable); outside edit mode the settle
     * button also needs a usable delivery type, but deleting does not.
     */
    private boolean isBottomBtnSelected() {
        return isEditing ? isEnable() : isEnable() && isBtnAvaiable();
    }

    /**
     * Delivery ("0") needs delivery enabled and the address in range; pickup ("1") needs pickup
     * enabled; any other value, null included, gives false. Example: type "0", leftClickAble true,
     * exceedDistance true gives false.
     */
    private boolean isBtnAvaiable(){
        boolean result;
        if (TextUtils.equals("0",deliveryType)){
            result = leftClickAble && !exceedDistance;
        }else if (TextUtils.equals("1",deliveryType)){
            result = rightClickAble;
        }else {
             result =false;
        }

        return result;
    }
    /**
     * Decides the select-all box. realCount removes the four placeholders from the size, so it
     * assumes a padded list.
     */
    private boolean isCheck() {
        boolean result = true;


        int realCount = shopCartListBean.cartProductList.size() - 4;

        int count = 0;
        // Edit mode: checked when the count of rows with isDeleteCheck equals the non-gift count.
        // Example: 5 products with 1 gift and 4 rows selected give 4 == 4, so true.
        if (isEditing) {
            int giftCount = 0;
            for (ShopCartListBean.CartProductList productList : shopCartListBean.cartProductList) {

                if (productList != null && productList.isDeleteCheck) {
                    count++;
                }
                if (productList != null && productList.isGift) {
                    giftCount++;
                }
            }
            if (realCount - giftCount == count) {
                result = true;
            } else {
                result = false;
            }
        } else {
            // Settle mode: any non-gift row not in status "1", a null status included, counts as
            // unavailable. The box is off when every non-gift row is unavailable (0 non-gift rows
            // give 0 == 0, so also off), and on only when all available non-gift rows are checked.
            // Example: 4 non-gift, 1 unavailable and 3 checked give 4 == 3 + 1, so true.
            int unableCount = 0;
            int giftCount = 0;

            for (ShopCartListBean.CartProductList productList : shopCartListBean.cartProductList) {
                if (productList != null && !"1".equals(productList.status) && !productList.isGift) {
                    unableCount++;
                }
                if (productList != null && "1".equals(productList.status) && !productList.isGift) {
                    if (productList.isCheck) {
                        count++;
                    }
                }
                if (productList != null && productList.isGift) {
                    giftCount++;
                }
            }
            realCount = realCount - giftCount;
            if (unableCount == realCount) {
                result = false;
            } else if (realCount == count + unableCount) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Looks up the bar's views by id on each call, so balance_bottom must be set; both callers
     * check for null first. It also caches the settle button in bottomBtn for the switch and
     * address code.
     */
    public void updateBalanceBottom() {
        final Button btSettlement = (Button) balance_bottom.findViewById(R.id.bt_settlement);
        bottomBtn = btSettlement;
        final CheckBox rbShopCartItem = (CheckBox) balance_bottom.findViewById(R.id.rb_shop_cart_item);
        LinearLayout llShopCartItemCheck = (LinearLayout) balance_bottom.findViewById(R.id.ll_shop_cart_item_check);
        TextView tvShopCartRealTotal = (TextView) balance_bottom.findViewById(R.id.tv_shop_cart_real_total);
        TextView tvShopCartRealTotalText = (TextView) balance_bottom.findViewById(R.id.tv_shop_cart_real_total_text);
        TextView tvShopCartTotal = (TextView) balance_bottom.findViewById(R.id.tv_shop_cart_total);
        TextView tvShopCartDiscount = (TextView) balance_bottom.findViewById(R.id.tv_shop_cart_discount);
        initBalance(tvShopCartRealTotal, tvShopCartTotal, tvShopCartDiscount, tvShopCartRealTotalText, btSettlement);
        // Unlike the hidden in-list row, the visible button also requires a usable delivery choice
        // outside edit mode.
        btSettlement.setSelected(isBottomBtnSelected());

        // Listeners are set again on each call; the click reads the checkbox state at tap time.
        btSettlement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initBalanceClickListener();
            }
        });

        final boolean isCheck = isCheck();

        rbShopCartItem.setChecked(isCheck);
        llShopCartItemCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the box as it is at tap time, which isCheck set on the last refresh.
                boolean checked = rbShopCartItem.isChecked();
                initItemCheckListener(checked);
            }
        });
    }


    /**
     * Positions 0, 1, count - 2 and count - 1 are fixed placeholder rows; middle rows are typed by
     * status and gift flag. Example: count 7 gives 5 as the tip and 6 as the balance. A middle row
     * with a null or empty status keeps the starting ITEM_TITLE value and is drawn as a title row.
     */
    @Override
    public int getItemViewType(int position) {


        int itemViewType = ITEM_TITLE;
        if (position == 0) {
            itemViewType = ITEM_ADDR;
        } else if (position == 1) {
            itemViewType = ITEM_TITLE;
        } else if (position == getCount() - 2) {
            itemViewType = ITEM_TIP;
        } else if (position == getCount() - 1) {
            itemViewType = ITEM_BALANCE;
        } else {
            ShopCartListBean.CartProductList cartProductList = shopCartListBean.cartProductList.get(position);
            if (cartProductList != null && !TextUtils.isEmpty(cartProductList.status)) {
                // Besides returning the type, this writes unableText on the product, which the
                // unable branch of getView displays; "2" and "3" get their own labels, and other
                // codes keep the bean's text.
                switch (cartProductList.status) {
                    case "1":
                        if (!cartProductList.isGift) {
                            itemViewType = ITEM_GOODS;
                        } else {
                            itemViewType = ITEM_GIFT;
                        }

                        break;
                    case "2":
                        itemViewType = ITEM_UNABLE;
                        cartProductList.unableText = "已下架";
                        break;
                    case "3":
                        itemViewType = ITEM_UNABLE;
                        cartProductList.unableText = "抢光了";
                        break;
                    default:
                        itemViewType = ITEM_UNABLE;
                        break;
                }
            }

        }
        return itemViewType;
    }

    /**
     * Clears every row's delete flag, gifts included, then refreshes the bar and the list; does
     * nothing on a null or empty list.
     */
    public void initEditing() {
        if (shopCartListBean != null && shopCartListBean.cartProductList != null && shopCartListBean.cartProductList.size() > 0) {
            for (ShopCartListBean.CartProductList cartProductList : shopCartListBean.cartProductList) {

                if (cartProductList != null) {
                    cartProductList.isDeleteCheck = false;
                }
            }
            if (balance_bottom != null) {
                updateBalanceBottom();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Receives the padded list position, not an index into the original product list.
     */
    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * onBalance receives the cart id; onDelete receives a comma-joined id list from the bottom
     * button, which may be empty, or a single id from an unavailable row's control.
     */
    public interface OnBalanceClickListener {
        void onBalance(String  cartId);

        void onDelete(String productIds);
    }

    /**
     * Receives the product id and the image view of the row that was tapped.
     */
    public interface OnAddClickListener {
        void add(String productId, View view);
    }

    /**
     * The count is the row's current cartNumber string, before any change.
     */
    public interface OnSubClickListener {
        void sub(String productId, String count);
    }

    /**
     * chooseType "1" asks to check and "0" to uncheck; productId may be a comma-joined list when
     * it comes from select-all.
     */
    public interface OnCheckClickListener {
        void check(String chooseType, String productId);
    }

    /**
     * Told which delivery option the switch now shows: deliveryType "0" delivery or "1" pickup,
     * and whether the address lies beyond the delivery range.
     */
    public interface OnSwitchBtnSelectListener {
        void onSwitchBtnSelect(String deliveryType, boolean exceedDistance);
    }

    public void setOnBalanceClickListener(OnBalanceClickListener onBalanceClickListener) {
        this.onBalanceClickListener = onBalanceClickListener;
    }

    public void setOnCheckClickListener(OnCheckClickListener onCheckClickListener) {
        this.onCheckClickListener = onCheckClickListener;
    }

    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;

    }

    public void setOnSubClickListener(OnSubClickListener onSubClickListener) {
        this.onSubClickListener = onSubClickListener;
    }

    /**
     * ButterKnife.bind fills the annotated fields from the inflated row, so each id has to exist
     * in the layout the holder is created for.
     */
    static class ViewHolderTitle {
        @BindView(R.id.tv_shop_cart_item_title_name)
        TextView title;
        @BindView(R.id.tip)
        TextView tip;

        private ViewHolderTitle(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderTip {
        @BindView(R.id.tv_shop_cart_tip)
        TextView tvShopCartTip;

        ViewHolderTip(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderGift {
        @BindView(R.id.tv_shop_cart_item_number)
        TextView tvShopCartItemNumber;
        @BindView(R.id.tv_list3_des)
        TextView tvList3Des;
        @BindView(R.id.tv_list3_deprecated)
        TextView tvList3Deprecated;
        @BindView(R.id.rl_good_info)
        RelativeLayout rlGoodInfo;
        @BindView(R.id.ib_list_cart_add)
        ImageButton ibListCartAdd;
        @BindView(R.id.ib_list_cart_sub)
        ImageButton ibListCartSub;
        @BindView(R.id.ll_shop_cart_control)
        LinearLayout llShopCartControl;
        @BindView(R.id.rb_shop_cart_item)
        CheckBox rbShopCartItem;
        @BindView(R.id.ll_shop_cart_item_check)
        LinearLayout llShopCartItemCheck;
        @BindView(R.id.tv_list3_price)
        TextView tvList3Price;
        @BindView(R.id.rl_list_image)
        RelativeLayout rlListImage;
        @BindView(R.id.iv_list3)
        ImageView ivList3;

        ViewHolderGift(View view) {
            ButterKnife.bind(this, view);
            // The strike-through flag is added once when the holder is made, and OR keeps the
            // paint's other flags; recycled rows keep it.
            tvList3Deprecated.getPaint().setFlags(tvList3Deprecated.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    static class ViewHolderGoods {
        @BindView(R.id.tv_shop_cart_item_number)
        TextView tvShopCartItemNumber;
        @BindView(R.id.tv_list3_des)
        TextView tvList3Des;
        @BindView(R.id.tv_list3_deprecated)
        TextView tvList3Deprecated;
        @BindView(R.id.rl_good_info)
        RelativeLayout rlGoodInfo;
        @BindView(R.id.ib_list_cart_add)
        ImageButton ibListCartAdd;
        @BindView(R.id.ib_list_cart_sub)
        ImageButton ibListCartSub;
        @BindView(R.id.ll_shop_cart_control)
        LinearLayout llShopCartControl;
        /**
         * This layout uses different ids for the checkbox and check area than the gift and balance
         * layouts do.
         */
        @BindView(R.id.rb_shop_car_item)
        CheckBox rbShopCartItem;
        @BindView(R.id.ll_shop_car_item_check)
        LinearLayout llShopCarItemCheck;
        @BindView(R.id.tv_list3_price)
        TextView tvList3Price;
        @BindView(R.id.rl_list_image)
        RelativeLayout rlListImage;
        @BindView(R.id.iv_list3)
        ImageView ivList3;
        @BindView(R.id.rl_shop_cart_goods)
        RelativeLayout shopCartGoods;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.cardView)
        View cardView;
        @BindView(R.id.good_btnDelete)
        Button btnDelete;
        @BindView(R.id.good_smv_layout)
        SwipeMenuView swipeMenuView;

        ViewHolderGoods(View view) {
            ButterKnife.bind(this, view);
            tvList3Deprecated.getPaint().setFlags(tvList3Deprecated.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    static class ViewHolderUnable {
        @BindView(R.id.tv_list3_des)
        TextView tvList3Des;
        @BindView(R.id.tv_list3_deprecated)
        TextView tvList3Deprecated;
        @BindView(R.id.rl_good_info)
        RelativeLayout rlGoodInfo;
        @BindView(R.id.ll_shop_cart_control)
        LinearLayout llShopCartControl;
        @BindView(R.id.rb_shop_car_item)
        CheckBox rbShopCarItem;
        @BindView(R.id.ll_shop_car_item_check)
        LinearLayout llShopCarItemCheck;
        @BindView(R.id.tv_list3_price)
        TextView tvList3Price;
        @BindView(R.id.rl_list_image)
        RelativeLayout rlListImage;
        @BindView(R.id.iv_list3)
        ImageView ivList3;
        @BindView(R.id.v_divider)
        View vDivider;
        @BindView(R.id.tv_list3_unable)
        TextView tvList3Unable;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.unable_btnDelete)
        Button btnDelete;
        @BindView(R.id.unable_smv_layout)
        SwipeMenuView swipeMenuView;

        /**
         * ButterKnife fills the fields before the price paint is changed, so the strike-through
         * setup here depends on that order.
         */
        ViewHolderUnable(View view) {
            ButterKnife.bind(this, view);
            tvList3Deprecated.getPaint().setFlags(tvList3Deprecated.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * Holder for the hidden in-list balance row; the bar views used for display are found by id in
     * updateBalanceBottom.
     */
    static class ViewHolderBalance {

        @BindView(R.id.tv_shop_cart_real_total_text)
        TextView tvShopCartRealTotalText;
        @BindView(R.id.tv_shop_cart_real_total)
        TextView tvShopCartRealTotal;
        @BindView(R.id.tv_shop_cart_total)
        TextView tvShopCartTotal;
        @BindView(R.id.tv_shop_cart_discount)
        TextView tvShopCartDiscount;
        @BindView(R.id.ll_shop_car_price_layout)
        LinearLayout llShopCarPriceLayout;
        @BindView(R.id.rb_shop_cart_item)
        CheckBox rbShopCartItem;
        @BindView(R.id.ll_shop_cart_item_check)
        LinearLayout llShopCartItemCheck;
        @BindView(R.id.bt_settlement)
        Button btSettlement;
        @BindView(R.id.rl_shop_cart_balance)
        RelativeLayout rlShopCarBottom;
        @BindView(R.id.v_divider_bottom)
        View vDividerBottom;

        ViewHolderBalance(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Pickup pill: acts only when pickup is enabled. It sets isSetAddr false so later binds of the
     * address row do not let initSwitchBtn switch back to delivery, selects type "1" and tells the
     * listener.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.self) {
            if (rightClickAble) {
                isSetAddr = false;
                deliveryType = "1";
                // Pickup needs no range check, so the out-of-range text is hidden; the delivery
                // pill text stays in the active color only if delivery can still be chosen.
                addrHolder.beyondText.setVisibility(View.GONE);
                addrHolder.self.setTextColor(context.getResources().getColor(R.color.white));
                addrHolder.self.setBackgroundResource(R.drawable.shop_switch_red);
                addrHolder.give.setBackground(null);
                if (leftClickAble) {

                    addrHolder.give.setTextColor(context.getResources().getColor(R.color.text_f60505));
                } else {

                    addrHolder.give.setTextColor(context.getResources().getColor(R.color.grey_99));
                }
                if (listener != null) {
                    listener.onSwitchBtnSelect(deliveryType, exceedDistance);
                }

            } else {
                ToastUtil.show(context, "当前门店暂不支持自提服务", Toast.LENGTH_SHORT);
            }
            // The address block is redrawn whether or not the switch was accepted.
            initShopCartAddress(addrHolder);

            refreshAllData(true);
        } else if (view.getId() == R.id.give) {

            // Delivery pill: acts only when delivery is enabled, and sets isSetAddr true so the
            // next bind of the address row recomputes the switch from shopAddressBean.
            if (leftClickAble) {
                isSetAddr = true;
                deliveryType = "0";
                addrHolder.give.setTextColor(context.getResources().getColor(R.color.white));
                // In range the pill is red; out of range it turns gray, the out-of-range text
                // shows, and a toast follows once the listener has been told.
                if (!exceedDistance) {

                    addrHolder.beyondText.setVisibility(View.GONE);
                    addrHolder.give.setBackgroundResource(R.drawable.shop_switch_red);
                } else {

                    addrHolder.beyondText.setVisibility(View.VISIBLE);
                    addrHolder.give.setBackgroundResource(R.drawable.shop_switch_gray);


                }
                addrHolder.self.setBackground(null);
                if (rightClickAble) {
                    addrHolder.self.setTextColor(context.getResources().getColor(R.color.text_f60505));
                } else {
                    addrHolder.self.setTextColor(context.getResources().getColor(R.color.grey_99));
                }
                if (listener != null) {
                    listener.onSwitchBtnSelect(deliveryType, exceedDistance);
                }
                if (exceedDistance) {
                    //超出配送范围无法提供配送服务
                    ToastUtil.show(context, "收件地址超出配送范围，无法提供配送服务", Toast.LENGTH_SHORT);
                }
                initShopCartAddress(addrHolder);
            } else {
                ToastUtil.show(context, "当前门店暂不支持配送服务", Toast.LENGTH_SHORT);

            }

            //已有收货地址时才刷新
            if (Values.ADDRESSBEAN != null) {

                // refreshAllData also needs Values.SHOP_CART_REFRESH to be set before it moves the
                // location and posts a refresh.
                refreshAllData(false);
            }

        } else if (view.getId() == R.id.rl_shop_address) {
            // Tapping the address row when logged in opens the address list (with extra "WHERE"
            // set to 3) for delivery, or the nearby-store screen for pickup or no type yet; when
            // logged out it shows a toast and opens login.
            if (SharedPreferencesUtil.isLogin(context)){
                if (TextUtils.equals("0", deliveryType)) {
                    Intent intent = new Intent(context, AddressManagerActivity.class);
                    intent.putExtra("WHERE", 3);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, NearShopActivity.class);
                    context.startActivity(intent);
                }
            }else {
                ToastUtil.show(context,"尚未登录",Toast.LENGTH_SHORT);
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }

        } else {

           // Delete buttons carry the swipe menu and product id as tags set in getView; a cast
           // failure is caught and the tap is ignored.
           try {
               SwipeMenuView swipeMenuView = (SwipeMenuView) view.getTag(R.id.tv_shop_cart_tip);
               String productId = (String) view.getTag(R.id.rl_shop_cart_goods);
               if (mOnSwipeListener!=null){
                   mOnSwipeListener.onDel(swipeMenuView,productId);
               }
           }catch (Exception e){

           }


        }
    }

    /**
     * Receives the row's swipe menu along with the product id of the row whose delete button was
     * tapped.
     */
    public interface OnSwipeListener{
        void onDel(SwipeMenuView view, String productId);
    }

    private OnSwipeListener mOnSwipeListener;

    public void setOnDelListener(OnSwipeListener mOnDelListener){
        this.mOnSwipeListener = mOnDelListener;
    }
    /**
     * The holder of the address row bound last; onClick restyles through it, so it is set only
     * once that row has been bound.
     */
    private AddrHolder addrHolder;
    /**
     * True lets initSwitchBtn recompute the switch on each bind of the address row; false, after
     * the user picks pickup, keeps that choice until delivery is tapped or setShopAddressBean is
     * called again.
     */
    private boolean isSetAddr;

    /**
     * Runs only with an address answer and isSetAddr true. It picks the type "0" and "1" entries,
     * chooses one of four layouts from their check flags, stores availability and range through
     * setSwitchClickAble, and reports the result to the listener. Both entries must have been
     * found at some point, since their check flags are read without a null test.
     */
    public void initSwitchBtn(final AddrHolder addrHolder) {
        if (shopAddressBean!=null&&isSetAddr){

            List<ShopAddressBean.DeliveryTypeVOListBean> listBeans = shopAddressBean.getDeliveryTypeVOList();


            for (ShopAddressBean.DeliveryTypeVOListBean bean : listBeans) {
                if (TextUtils.equals("0", bean.getDeliveryType())) {

                    giveBean= bean;
                } else if (TextUtils.equals("1",bean.getDeliveryType())){
                    selfBean=bean;
                }
            }

            // Both options usable: delivery is preselected, and the gray pill with the
            // out-of-range text replaces the red one when giveBean's exceedDistance is anything
            // but "0".
            if (TextUtils.equals(selfBean.getCheck(),"1")&&TextUtils.equals(giveBean.getCheck(),"1")){
                //配送和自提均可用
                    if (TextUtils.equals(giveBean.getExceedDistance(),"0")){
                        addrHolder.give.setBackgroundResource(R.drawable.shop_switch_red);
                        addrHolder.give.setTextColor(context.getResources().getColor(R.color.white));
                        addrHolder.shopSelectBg.setSelected(true);
                        addrHolder.beyondText.setVisibility(View.GONE);
                        setSwitchClickAble(true,true,false);

                    }else {
                        setSwitchClickAble(true,true,true);
                        addrHolder.shopSelectBg.setSelected(false);
                        addrHolder.give.setBackgroundResource(R.drawable.shop_switch_gray);
                        addrHolder.give.setTextColor(context.getResources().getColor(R.color.white));
                        addrHolder.beyondText.setVisibility(View.VISIBLE);

                    }
                    addrHolder.self.setTextColor(context.getResources().getColor(R.color.text_f60505));
                    addrHolder.self.setBackground(null);

                // An empty name on the bound row means no address has been shown yet, so the
                // server's address is copied into Values.ADDRESSBEAN if none exists.
                if (TextUtils.isEmpty(addrHolder.receiverName.getText())){
                    initAddress();
                }

                deliveryType = "0";

            } else if (!TextUtils.equals("1",selfBean.getCheck())&&TextUtils.equals("1",giveBean.getCheck())){
                //仅配送可点击
                addrHolder.shopSelectBg.setSelected(false);
                // Only delivery usable: pickup is greyed, delivery is forced, and out of range the
                // bottom button is updated right away, since isBtnAvaiable then gives false
                // outside edit mode.
                addrHolder.self.setTextColor(context.getResources().getColor(R.color.grey_99));
                addrHolder.self.setBackground(null);
                deliveryType = "0";
                if (TextUtils.equals(giveBean.getExceedDistance(),"0")){
                    setSwitchClickAble(true,false,false);
                    addrHolder.beyondText.setVisibility(View.GONE);
                    addrHolder.give.setBackgroundResource(R.drawable.shop_switch_red);
                    addrHolder.give.setTextColor(context.getResources().getColor(R.color.white));
                }else {
                    setSwitchClickAble(true,false,true);
                    addrHolder.beyondText.setVisibility(View.VISIBLE);
                    addrHolder.give.setBackgroundResource(R.drawable.shop_switch_gray);
                    if (bottomBtn!=null){
                        bottomBtn.setSelected(isBottomBtnSelected());
                    }


                }
            } else if (TextUtils.equals("1",selfBean.getCheck())&&!TextUtils.equals("1",giveBean.getCheck())){
                // Only pickup usable: pickup is forced and highlighted, and delivery is greyed.
                deliveryType ="1";

                addrHolder.give.setTextColor(context.getResources().getColor(R.color.grey_99));
                addrHolder.self.setBackgroundResource(R.drawable.shop_switch_red);
                addrHolder.self.setTextColor(context.getResources().getColor(R.color.white));
                addrHolder.give.setBackground(null);
                setSwitchClickAble(false,true,false);


            }else if (!TextUtils.equals("1",selfBean.getCheck())&&!TextUtils.equals("1",giveBean.getCheck())){
                // Neither option is usable: deliveryType keeps its previous value and the settle
                // button is deselected; in edit mode the delete button follows the checked rows.
                addrHolder.self.setTextColor(context.getResources().getColor(R.color.grey_99));
                addrHolder.give.setBackgroundResource(R.drawable.shop_switch_gray);

                setSwitchClickAble(false,false,false);
                if (bottomBtn!=null) {
                    bottomBtn.setSelected(isBottomBtnSelected());
                }
            }


            // Sent once per call with the chosen type; when neither option is usable it carries
            // the previous value, which may be null.
            if (listener!=null) {
                listener.onSwitchBtnSelect(deliveryType,exceedDistance);
            }
        }

    }

    /**
     * Address row views; addLayout is the tap area handled by the rl_shop_address branch of
     * onClick.
     */
    static class AddrHolder {
        @BindView(R.id.shop_select_bg)
        LinearLayout shopSelectBg;
        @BindView(R.id.self)
        TextView self;
        @BindView(R.id.give)
        TextView give;
        @BindView(R.id.beyond_text)
        TextView beyondText;
        @BindView(R.id.ll_shop_address_info)
        View addressInfoLayout;
        @BindView(R.id.tv_shop_cart_address_input)
        View addressInfoInput;
        @BindView(R.id.tv_shop_cart_name)
        TextView receiverName;
        @BindView(R.id.tv_shop_cart_phone)
        TextView receiverPhone;
        @BindView(R.id.tv_shop_cart_address)
        TextView receiverAddress;
        @BindView(R.id.rl_shop_address)
        View addLayout;

        AddrHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * && binds before ||, so the filled block shows for delivery with a global address or for
     * pickup, and the input prompt shows otherwise, including when no type is set. Delivery fills
     * name, phone and area joined with address; pickup shows the store name and address and clears
     * the phone. Both filled cases then refresh bottomBtn.
     */
    private void initShopCartAddress(final AddrHolder addrHolder) {

        if (TextUtils.equals("0", deliveryType) && Values.ADDRESSBEAN != null || TextUtils.equals("1", deliveryType)) {

            addrHolder.addressInfoLayout.setVisibility(View.VISIBLE);
            addrHolder.addressInfoInput.setVisibility(View.GONE);

            if (TextUtils.equals("0", deliveryType)) {

                addrHolder.receiverName.setText(TextAssert.assertText(Values.ADDRESSBEAN.getName()));
                addrHolder.receiverPhone.setText(TextAssert.assertText(Values.ADDRESSBEAN.getMobile()));


                String addr = TextAssert.enptyText(Values.ADDRESSBEAN.getSignArea()) + TextAssert.enptyText(Values.ADDRESSBEAN.getAddress());
                addrHolder.receiverAddress.setText(addr);

                bottomBtn.setSelected(isBottomBtnSelected());


            } else if (TextUtils.equals("1", deliveryType)) {
                addrHolder.receiverName.setText(Values.SHOP_NAME);
                addrHolder.receiverAddress.setText(Values.SHOP_ADDR);
                addrHolder.receiverPhone.setText("");

                bottomBtn.setSelected(isBottomBtnSelected());
            }
        } else {
            addrHolder.addressInfoLayout.setVisibility(View.GONE);
            addrHolder.addressInfoInput.setVisibility(View.VISIBLE);

        }
    }
    /**
     * Only stores the three flags; callers restyle the pills and refresh bottomBtn themselves.
     */
    public void setSwitchClickAble(boolean leftClickAble, boolean rightClickAble, boolean exceedDistance) {
        this.leftClickAble = leftClickAble;
        this.rightClickAble = rightClickAble;
        this.exceedDistance = exceedDistance;

    }

    /**
     * Acts only for a delivery switch (isShop false) with a global address, while
     * Values.SHOP_CART_REFRESH is set. It moves the global location to the chosen
     * address, posts RefreshShopEvent and clears ShopCartFragment.isInit.
     */
    public void refreshAllData(boolean isShop) {

        // Example: switching to delivery with a saved address and the refresh flag set sets
        // Values.longitude and latitude to that address and posts its area with the event.
        if (!isShop&&Values.ADDRESSBEAN != null&& Values.SHOP_CART_REFRESH){
            //切换当前定位点为选中配送点
            Values.longitude = Values.ADDRESSBEAN.getLongitude();
            Values.latitude = Values.ADDRESSBEAN.getLatitude();
            HeaderValues.VENDORID = "10";
            EventBus.getDefault().post(new RefreshShopEvent(Values.ADDRESSBEAN.getLongitude(), Values.ADDRESSBEAN.getLatitude(), Values.ADDRESSBEAN.getSignArea()));
            ShopCartFragment.isInit = false;
            Values.SHOP_POINT = Values.ADDRESSBEAN.getSignArea();
        }
    }
    /**
     * Only when no global address exists does it build one from the server's address, mapping
     * phone to mobile and the numeric id through String.valueOf; with no server address the global
     * stays null.
     */
    public void initAddress() {



        try {

            if (Values.ADDRESSBEAN == null) {
                AddressBean addressBean = new AddressBean();
                ShopAddressBean.AppAddressVOBean bean = shopAddressBean.getAppAddressVO();
                if (bean!=null){
                    addressBean.setSignArea(bean.getSignArea());
                    addressBean.setName(bean.getName());
                    addressBean.setAddress(bean.getAddress());
                    addressBean.setMobile(bean.getPhone());
                    addressBean.setLatitude(bean.getLatitude());
                    addressBean.setLongitude(bean.getLongitude());
                    addressBean.setId(String.valueOf(bean.getAddressId()));
                    // Assigned only after every field is copied, so an exception caught midway
                    // leaves the global null rather than half filled.
                    Values.ADDRESSBEAN = addressBean;
                }

            }
        }catch (Exception e){

        }



    }



}
