/*
 * Feeds a list-style shopping cart with a shop title row, one row per cart product (sellable
 * goods, gift or unavailable item), a freight tip row and a balance row with select-all and a
 * settle or delete button. initBean pads the bean's product list with null placeholders so that
 * list positions map directly to rows. getItemViewType then chooses each row's layout from its
 * position and the product's status. Clicks are forwarded to listener interfaces the host sets; in
 * edit mode, selection is kept locally in isDeleteCheck and the rows are redrawn. An optional
 * external bottom bar, set through setBalanceView, is refreshed with the same balance logic on
 * every getView.
 */
package com.calvolor.cvs.adapter;

import android.content.Context;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvolor.cvs.R;
import com.calvolor.cvs.bean.ShopCartListBean;
import com.calvolor.cvs.config.glideutils.ImageLoadUtils;
import com.calvolor.cvs.content.Values;
import com.calvolor.cvs.util.TextAssert;
import com.calvolor.cvs.widget.custom.SwipeMenuView;

/**
 * Also acts as the click listener for every swipe-menu delete button; onClick reads the two tags
 * that getView attaches to those buttons.
 */
public class ShopCartNewAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Row type values returned by getItemViewType and switched on in getView. The placeholder rows
     * use the title, tip and balance types, and product rows use the gift, goods or unable types.
     */
    private static final int ITEM_TITLE = 0;
    private static final int ITEM_BALANCE = 1;

    private static final int ITEM_GOODS = 10;
    private static final int ITEM_GIFT = 9;
    private static final int ITEM_UNABLE = 11;

    private static final int ITEM_TIP = 20;

    /**
     * Its cartProductList is padded in place by initBean; a null bean or an empty list gives zero
     * rows.
     */
    private ShopCartListBean shopCartListBean = null;
    /**
     * When true, checkboxes mark rows for deletion through isDeleteCheck and the balance button
     * deletes instead of settling.
     */
    private boolean isEditing = false;
    /**
     * Optional bar outside the list that mirrors the balance row; it stays null until
     * setBalanceView is called.
     */
    private View balance_bottom;

    public ShopCartNewAdapter(ShopCartListBean shopCartListBean) {
        initBean(shopCartListBean);
    }

    /**
     * Stores the bean and, when it has at least one product, inserts a null at index 0 and two
     * nulls at the end of the bean's own list, so the caller's list object changes too. Example:
     * products A, B, C become [null, A, B, C, null, null], six rows: title at 0, products at 1 to
     * 3, tip at 4 and balance at 5. A null or empty list is left unpadded and yields no rows.
     */
    private void initBean(ShopCartListBean shopCartListBean) {
        this.shopCartListBean = shopCartListBean;
        if (this.shopCartListBean != null && this.shopCartListBean.cartProductList != null
                && this.shopCartListBean.cartProductList.size() != 0) {
            // 标题占位在首位，提示和结算栏占位在末尾
            this.shopCartListBean.cartProductList.add(0, null);
            this.shopCartListBean.cartProductList.add(null);
            this.shopCartListBean.cartProductList.add(null);

        }
    }

    /**
     * Replaces the bean, padding its list as initBean does, and asks the list to redraw.
     */
    public void update(ShopCartListBean shopCartListBean) {
        initBean(shopCartListBean);
        notifyDataSetChanged();
    }

    public boolean isEditing() {
        return isEditing;
    }

    /**
     * Switching mode only redraws; delete marks keep their values, and initEditing is what clears
     * them.
     */
    public void setEditing(boolean editing) {
        isEditing = editing;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count includes the three placeholders, so a cart of three products reports 6.
        return (shopCartListBean == null || shopCartListBean.cartProductList == null || shopCartListBean.cartProductList.size() == 0) ? 0 : shopCartListBean.cartProductList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null at the title, tip and balance positions, since those entries are the
        // padding nulls.
        return shopCartListBean.cartProductList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds or reuses the row for position. Each case reuses convertView only when its tag under
     * that case's id key holds the matching holder class. Otherwise it inflates a fresh row and
     * stores a new holder under that key, so a recycled row of another type is replaced rather
     * than rebound.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Computed first because, for unavailable products, getItemViewType also writes the
        // unableText read further down.
        int type = getItemViewType(position);
        Context context = parent.getContext();

        // Null at the three placeholder positions; only the product cases dereference it.
        final ShopCartListBean.CartProductList cartProductList = shopCartListBean.cartProductList.get(position);
        // The external bar is refreshed each time any row is drawn, so it follows the latest
        // totals, mode and selection after every redraw.
        if (balance_bottom != null) {
            updateBalanceBottom();
        }
        switch (type) {
            case ITEM_TITLE:
                ViewHolderTitle viewHolderTitle;
                if (convertView != null && convertView.getTag(R.id.tv_shop_cart_item_title_name) instanceof ViewHolderTitle) {
                    viewHolderTitle = (ViewHolderTitle) convertView.getTag(R.id.tv_shop_cart_item_title_name);
                } else {
                    convertView = LayoutInflater.from(context).inflate(R.layout.shop_cart_item_title, parent, false);
                    viewHolderTitle = new ViewHolderTitle(convertView);
                    convertView.setTag(R.id.tv_shop_cart_item_title_name, viewHolderTitle);
                }
                // The title row shows Values.SHOP_NAME rather than any field of the bean.
                viewHolderTitle.title.setText(TextAssert.assertText(Values.SHOP_NAME));
                break;
            case ITEM_BALANCE:
                final ViewHolderBalance viewHolderBalance;
                if (convertView != null && convertView.getTag(R.id.rl_shop_cart_balance) instanceof ViewHolderBalance) {
                    viewHolderBalance = (ViewHolderBalance) convertView.getTag(R.id.rl_shop_cart_balance);
                } else {
                    convertView = LayoutInflater.from(context).inflate(R.layout.shop_cart_item_balance, parent, false);
                    viewHolderBalance = new ViewHolderBalance(convertView);
                    convertView.setTag(R.id.rl_shop_cart_balance, viewHolderBalance);
                }
                // Balance row: initBalance sets the amounts or delete mode, isEnable decides
                // whether the button is enabled, and isCheck sets the select-all box.
                // updateBalanceBottom repeats these same steps for the external bar.
                initBalance(viewHolderBalance.tvShopCartRealTotal, viewHolderBalance.tvShopCartTotal, viewHolderBalance.tvShopCartDiscount, viewHolderBalance.tvShopCartRealTotalText, viewHolderBalance.btSettlement);
                boolean enable = isEnable();
                viewHolderBalance.btSettlement.setEnabled(enable);
                // A new listener is set on every bind and calls initBalanceClickListener, which
                // reads the adapter's mode and marks at click time.
                viewHolderBalance.btSettlement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initBalanceClickListener();
                    }
                });
                boolean isCheck = isCheck();

                viewHolderBalance.rbShopCartItem.setChecked(isCheck);//checkbox
                viewHolderBalance.llShopCartItemCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The box's displayed state decides the action: shown checked means clear
                        // all, unchecked means select all (see initItemCheckListener).
                        boolean checked = viewHolderBalance.rbShopCartItem.isChecked();
                        initItemCheckListener(checked);
                    }
                });
                break;
            case ITEM_TIP:
                ViewHolderTip viewHolderTip;
                if (convertView != null && convertView.getTag(R.id.tv_shop_cart_tip) instanceof ViewHolderTip) {
                    viewHolderTip = (ViewHolderTip) convertView.getTag(R.id.tv_shop_cart_tip);
                } else {
                    convertView = LayoutInflater.from(context).inflate(R.layout.shop_cart_item_tip, parent, false);
                    viewHolderTip = new ViewHolderTip(convertView);
                    convertView.setTag(R.id.tv_shop_cart_tip, viewHolderTip);
                }
                // The tip row shows the bean's freightDescription.
                viewHolderTip.tvShopCartTip.setText(TextAssert.assertText(shopCartListBean.freightDescription));
                break;
            case ITEM_GIFT:
                ViewHolderGift viewHolderGift;
                if (convertView != null && convertView.getTag(R.id.rl_shop_cart_gift) instanceof ViewHolderGift) {
                    viewHolderGift = (ViewHolderGift) convertView.getTag(R.id.rl_shop_cart_gift);
                } else {
                    convertView = LayoutInflater.from(context).inflate(R.layout.shop_cart_item_goods_gift, parent, false);
                    viewHolderGift = new ViewHolderGift(convertView);
                    convertView.setTag(R.id.rl_shop_cart_gift, viewHolderGift);
                }

                // Gift rows show quantity, name, price and selection state, but getView sets no
                // add, subtract or check listeners on them, so these cannot be changed from this
                // row.
                viewHolderGift.tvShopCartItemNumber.setText(TextAssert.assertText(cartProductList.cartNumber));

                viewHolderGift.tvList3Des.setText(TextAssert.assertText(cartProductList.productName));

                // Price rule shared by all product rows: with no activityPrice, only the regular
                // price shows and the crossed-out field is hidden. Otherwise the activity price is
                // the main price, and the regular price appears in the field the holder set to
                // strike-through. Example: price 20 and activityPrice 15 show ¥15 with ¥20 crossed
                // out.
                if (TextUtils.isEmpty(cartProductList.activityPrice)) {//普通商品
                    viewHolderGift.tvList3Deprecated.setVisibility(View.GONE);

                    viewHolderGift.tvList3Price.setText("¥".concat(TextAssert.assertText(cartProductList.price)));
                } else {//促销商品
                    viewHolderGift.tvList3Price.setText("¥".concat(TextAssert.assertText(cartProductList.activityPrice)));

                    viewHolderGift.tvList3Deprecated.setText("¥".concat(TextAssert.assertText(cartProductList.price)));
                    viewHolderGift.tvList3Deprecated.setVisibility(View.VISIBLE);
                }

                viewHolderGift.rbShopCartItem.setChecked(cartProductList.isCheck);

                //网络获取图片
                if (cartProductList.proImg != null && cartProductList.proImg.size() > 0) {
                    ImageLoadUtils.loadImage(context, cartProductList.proImg.get(0), viewHolderGift.ivList3);
                } else {
                    // Clearing the drawable keeps a recycled row from showing the previous
                    // product's picture when this product has no images.
                    viewHolderGift.ivList3.setImageDrawable(null);
                }

                // The image and info area both report the padded position, so the first product
                // arrives as 1, not 0.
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
            case ITEM_GOODS:
                ViewHolderGoods goods;
                if (convertView != null && convertView.getTag(R.id.rl_shop_cart_goods) instanceof ViewHolderGoods) {
                    goods = (ViewHolderGoods) convertView.getTag(R.id.rl_shop_cart_goods);
                } else {
                    convertView = LayoutInflater.from(context).inflate(R.layout.shop_cart_item_goods, parent, false);
                    goods = new ViewHolderGoods(convertView);
                    convertView.setTag(R.id.rl_shop_cart_goods, goods);
                }
                goods.tvShopCartItemNumber.setText(TextAssert.assertText(cartProductList.cartNumber));

                goods.tvList3Des.setText(TextAssert.assertText(cartProductList.productName));

                if (TextUtils.isEmpty(cartProductList.activityPrice)) {//普通商品
                    goods.tvList3Deprecated.setVisibility(View.GONE);

                    goods.tvList3Price.setText("¥".concat(TextAssert.assertText(cartProductList.price)));
                } else {//促销商品
                    goods.tvList3Price.setText("¥".concat(TextAssert.assertText(cartProductList.activityPrice)));

                    goods.tvList3Deprecated.setText("¥".concat(TextAssert.assertText(cartProductList.price)));
                    goods.tvList3Deprecated.setVisibility(View.VISIBLE);
                }

                //checkbox
                goods.rbShopCartItem.setChecked(cartProductList.isCheck);

                // Add passes the product id and the row's image view; subtract passes the id and
                // the current cartNumber string. No quantity check is made here before calling
                // either listener.
                goods.ibListCartAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onAddClickListener != null) {
                            onAddClickListener.add(cartProductList.productId, goods.ivList3);
                        }
                    }
                });
                goods.ibListCartSub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onSubClickListener != null) {
                            onSubClickListener.sub(cartProductList.productId, cartProductList.cartNumber);
                        }
                    }
                });

                // The swipe-menu delete button goes to this adapter's onClick. onClick reads the
                // product id under the rl_shop_cart_goods key and the swipe view under the
                // tv_shop_cart_tip key, so these keys must match what onClick reads.
                goods.btnDelete.setOnClickListener(this);
                goods.btnDelete.setTag(R.id.rl_shop_cart_goods, cartProductList.productId);
                goods.btnDelete.setTag(R.id.tv_shop_cart_tip, goods.swipeMenuView);

                // Outside edit mode the click asks the listener to flip this item's selection:
                // chooseType is 1 when the item is unchecked and 0 when it is checked. In edit
                // mode the delete mark is toggled locally and the list redrawn. Both branches run
                // only when onCheckClickListener is set.
                goods.llShopCarItemCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCheckClickListener != null) {
                            if (!isEditing) {
                                String chooseType = "1";
                                if (cartProductList.isCheck) {
                                    chooseType = "0";
                                }
                                onCheckClickListener.check(chooseType, cartProductList.productId);
                            } else {
                                cartProductList.isDeleteCheck = !cartProductList.isDeleteCheck;
                                notifyDataSetChanged();
                            }
                        }
                    }
                });

                goods.ivList3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClickListener(position);
                        }
                    }
                });
                goods.rlGoodInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClickListener(position);
                        }
                    }
                });

                // In edit mode the checkbox shows the delete mark, overriding the isCheck value
                // set just above, so this must stay after that call.
                if (isEditing) {
                    goods.rbShopCartItem.setChecked(cartProductList.isDeleteCheck);
                }

                //网络获取图片
                if (cartProductList.proImg != null && cartProductList.proImg.size() > 0) {
                    ImageLoadUtils.loadImage(context, cartProductList.proImg.get(0), goods.ivList3);
                } else {
                    goods.ivList3.setImageDrawable(null);
                }
                break;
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

                if (TextUtils.isEmpty(cartProductList.activityPrice)) {//普通商品
                    viewHolderUnable.tvList3Deprecated.setVisibility(View.GONE);

                    viewHolderUnable.tvList3Price.setText("¥".concat(TextAssert.assertText(cartProductList.price)));
                } else {//促销商品
                    viewHolderUnable.tvList3Price.setText("¥".concat(TextAssert.assertText(cartProductList.activityPrice)));

                    viewHolderUnable.tvList3Deprecated.setText("¥".concat(TextAssert.assertText(cartProductList.price)));
                    viewHolderUnable.tvList3Deprecated.setVisibility(View.VISIBLE);
                }

                // Non-gift unavailable items show their check area only while editing, using
                // INVISIBLE so the layout keeps its space, and always show the control area.
                // Unavailable gifts hide both.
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

                // The control area deletes only this product, passing a single id to onDelete.
                viewHolderUnable.llShopCartControl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onBalanceClickListener != null) {
                            onBalanceClickListener.onDelete(cartProductList.productId);
                        }
                    }
                });

                // getItemViewType set unableText for statuses 2 and 3; any other status leaves
                // whatever value the product already had.
                viewHolderUnable.tvList3Unable.setText(TextAssert.assertText(cartProductList.unableText));//已下架/已抢完

                // Unlike the goods row, this toggle needs no listener; it can be clicked only
                // while the area is visible, which for non-gifts is edit mode.
                viewHolderUnable.llShopCarItemCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cartProductList.isDeleteCheck = !cartProductList.isDeleteCheck;
                        notifyDataSetChanged();
                    }
                });

                //网络获取图片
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

                // Uses the same tag keys as the goods rows, so onClick serves both kinds of delete
                // button.
                viewHolderUnable.btnDelete.setTag(R.id.tv_shop_cart_tip, viewHolderUnable.swipeMenuView);
                viewHolderUnable.btnDelete.setOnClickListener(this);
                viewHolderUnable.btnDelete.setTag(R.id.rl_shop_cart_goods, cartProductList.productId);
                break;
            default:
                break;
        }

        return convertView;
    }

    /**
     * In edit mode, collects the ids of every non-gift product marked for deletion, including
     * unavailable ones, and passes them to onDelete. Outside edit mode, settles the whole cart by
     * cartId. Does nothing when onBalanceClickListener is unset.
     */
    private void initBalanceClickListener() {
        if (onBalanceClickListener != null) {
            if (isEditing) {
                String productIds = "";
                for (ShopCartListBean.CartProductList productList : shopCartListBean.cartProductList) {
                    if (productList == null || productList.isGift) {
                        continue;
                    }
                    if (productList.isDeleteCheck) {
                        productIds = productIds + productList.productId + ",";
                    }
                }

                // Drops the trailing comma: ids 7 and 9 build "7,9," and become "7,9". With no
                // marks the result is an empty string, which is still passed to onDelete.
                productIds = TextUtils.isEmpty(productIds) ? "" : productIds.substring(0, productIds.length() - 1);
                onBalanceClickListener.onDelete(productIds);
            } else {
                onBalanceClickListener.onBalance(shopCartListBean.cartId);
            }
        }
    }

    /**
     * Select-all handler; checked is the select-all box's state before the click. In edit mode
     * every non-gift product gets isDeleteCheck set to the opposite of checked, and the list
     * redraws. Outside edit mode, one request covering every sellable (status 1) non-gift product
     * goes to the listener, with chooseType 0 to clear when the box was checked and 1 to select
     * otherwise.
     */
    private void initItemCheckListener(boolean checked) {
        if (onCheckClickListener != null) {
            if (isEditing) {
                for (ShopCartListBean.CartProductList productList : shopCartListBean.cartProductList) {
                    if (productList == null || productList.isGift) {
                        continue;
                    }

                    productList.isDeleteCheck = !checked;
                }
                notifyDataSetChanged();
            } else {
                String chooseType = "1";
                if (checked) {
                    chooseType = "0";
                }
                String productIds = "";
                for (ShopCartListBean.CartProductList productList : shopCartListBean.cartProductList) {
                    if (productList == null || !"1".equals(productList.status)) {
                        continue;
                    }
                    if (productList.isGift) {
                        continue;
                    }
                    productIds = productIds + productList.productId + ",";
                }

                productIds = TextUtils.isEmpty(productIds) ? "" : productIds.substring(0, productIds.length() - 1);
                onCheckClickListener.check(chooseType, productIds);
            }
        }
    }

    /**
     * Edit mode hides all amount views and gives the button its delete label. Otherwise it shows
     * the payable, total and discount amounts from the bean with a ¥ prefix and the checkout
     * label. Used for both the in-list balance row and the external bar.
     */
    private void initBalance(TextView tvShopCartRealTotal, TextView tvShopCartTotal, TextView tvShopCartDiscount, TextView tvShopCartRealTotalText, Button btSettlement) {
        if (isEditing) {
            tvShopCartRealTotal.setVisibility(View.GONE);
            tvShopCartTotal.setVisibility(View.GONE);
            tvShopCartDiscount.setVisibility(View.GONE);
            tvShopCartRealTotalText.setVisibility(View.GONE);
            btSettlement.setText("删除");
        } else {
            tvShopCartRealTotal.setVisibility(View.VISIBLE);
            tvShopCartTotal.setVisibility(View.VISIBLE);
            tvShopCartDiscount.setVisibility(View.VISIBLE);
            tvShopCartRealTotalText.setVisibility(View.VISIBLE);
            btSettlement.setText("去结算");

            tvShopCartRealTotal.setText("¥".concat(TextAssert.assertText(shopCartListBean.amountPayable)));//实付
            tvShopCartTotal.setText("总额：" + "¥".concat(TextAssert.assertText(shopCartListBean.totalAmount)));//总额
            tvShopCartDiscount.setText("立减：" + "¥".concat(TextAssert.assertText(shopCartListBean.discountAmount)));//立减
        }
    }

    /**
     * In edit mode the button is enabled when at least one non-gift product is marked for
     * deletion. Otherwise it is enabled when at least one sellable non-gift product is selected.
     * Both branches skip gifts, so a gift never enables it.
     */
    private boolean isEnable() {
        boolean enable = false;
        if (isEditing) {
            for (ShopCartListBean.CartProductList productList : shopCartListBean.cartProductList) {
                if (productList == null || productList.isGift) {
                    continue;
                }
                if (productList.isDeleteCheck) {
                    enable = true;
                    break;
                }
            }
        } else {
            for (ShopCartListBean.CartProductList productList : shopCartListBean.cartProductList) {
                if (productList != null && !productList.isGift && "1".equals(productList.status) && productList.isCheck) {
                    enable = true;
                    break;
                }
            }
        }
        return enable;
    }

    /**
     * Decides whether the select-all box shows checked. It needs the padded list, because
     * realCount subtracts the three placeholders from the list size.
     */
    private boolean isCheck() {
        boolean isCheck = true;

        int realCount = shopCartListBean.cartProductList.size() - 3;//商品总数

        int checkCount = 0;//已选商品数
        int unableCount = 0;//不可选商品数
        int giftCount = 0;//赠品数

        if (isEditing) {
            for (ShopCartListBean.CartProductList productList : shopCartListBean.cartProductList) {
                if (productList == null) {//第一个或者这两个是null 别判断
                    continue;
                }
                if (productList.isDeleteCheck) {
                    checkCount++;
                }
                //赠品
                if (productList.isGift) {
                    giftCount++;
                }
            }
            // Edit mode: the box is checked only when the number of marked products equals the
            // non-gift count. Example: 5 products with 1 gift and 4 marked gives 5 - 1 == 4, so it
            // is checked.
            if (realCount - giftCount != checkCount) {//和赠品对比
                isCheck = false;
            }
        } else {
            for (ShopCartListBean.CartProductList productList : shopCartListBean.cartProductList) {
                if (productList == null) {//第一个或者这两个是null 别判断
                    continue;
                }
                //不可售的商品
                if (!"1".equals(productList.status) && !productList.isGift) {
                    unableCount++;
                }
                //可售的商品
                if ("1".equals(productList.status) && !productList.isGift) {
                    if (productList.isCheck) {
                        checkCount++;
                    }
                }
                //赠品
                if (productList.isGift) {
                    giftCount++;
                }
            }
            // Outside edit mode, gifts are excluded and unavailable items count as covered, while
            // a cart of only unavailable items shows unchecked. Example: 5 products with 1 gift, 1
            // unavailable and 3 sellable, 2 of them selected: realCount is 4, and 1 unavailable
            // plus 2 selected gives 3, not 4, so the box is unchecked. With all 3 selected it
            // shows checked.
            realCount = realCount - giftCount;
            if (unableCount == realCount) {//都是不可售
                isCheck = false;
            } else {
                if (realCount != checkCount + unableCount) {//可售的没有全选
                    isCheck = false;
                }
            }
        }
        return isCheck;
    }

    //底部结算栏
    public void updateBalanceBottom() {
        // Applies the balance-row logic to the external bar, found by the same view ids.
        // setBalanceView must have supplied a non-null bar, and the list must be padded for
        // isCheck. Views are looked up again and listeners replaced on each call.
        final Button btSettlementBottom = ((Button) balance_bottom.findViewById(R.id.bt_settlement));
        final CheckBox rbShopCartItemBottom = ((CheckBox) balance_bottom.findViewById(R.id.rb_shop_cart_item));
        LinearLayout llShopCartItemCheckBottom = ((LinearLayout) balance_bottom.findViewById(R.id.ll_shop_cart_item_check));
        TextView tvShopCartRealTotalBottom = ((TextView) balance_bottom.findViewById(R.id.tv_shop_cart_real_total));
        TextView tvShopCartRealTotalTextBottom = ((TextView) balance_bottom.findViewById(R.id.tv_shop_cart_real_total_text));
        TextView tvShopCartTotalBottom = ((TextView) balance_bottom.findViewById(R.id.tv_shop_cart_total));
        TextView tvShopCartDiscountBottom = ((TextView) balance_bottom.findViewById(R.id.tv_shop_cart_discount));

        initBalance(tvShopCartRealTotalBottom, tvShopCartTotalBottom, tvShopCartDiscountBottom, tvShopCartRealTotalTextBottom, btSettlementBottom);
        boolean enable = isEnable();
        btSettlementBottom.setEnabled(enable);
        btSettlementBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initBalanceClickListener();
            }
        });

        boolean isCheck = isCheck();

        rbShopCartItemBottom.setChecked(isCheck);

        llShopCartItemCheckBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = rbShopCartItemBottom.isChecked();
                initItemCheckListener(checked);
            }
        });
    }

    /**
     * Position 0 is the title, the last position is the balance row and the one before it the tip;
     * every other position is typed by product status. Example with 6 rows: 4 is the tip and 5 the
     * balance. A product whose status is null or empty is reported as ITEM_TITLE and drawn as a
     * title row.
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        type = ITEM_TITLE;
        if (position == 0) {
            return type;
        } else if (position == getCount() - 2) {
            return ITEM_TIP;
        } else if (position == getCount() - 1) {
            return ITEM_BALANCE;
        } else {
            ShopCartListBean.CartProductList cartProductList = shopCartListBean.cartProductList.get(position);
            if (cartProductList == null || TextUtils.isEmpty(cartProductList.status)) {
                return type;
            }
            // Status 1 means sellable, and 2 or 3 mean unavailable with a label written into
            // unableText as a side effect. Any other value also means unavailable, but no label is
            // set.
            char status = 0;
            switch (cartProductList.status) {
                //正常售卖
                case "1":
                    status = 0;
                    break;
                //已下架
                case "2":
                    status = 1;
                    break;
                //抢光了
                case "3":
                    status = 2;
                    break;
                default:
                    status = 3;
                    break;
            }
            // Sellable products become gift or goods rows according to isGift; unavailable ones
            // become unable rows whether or not they are gifts.
            switch (status) {
                case 0:
                    if (cartProductList.isGift) {
                        type = ITEM_GIFT;
                    } else {
                        type = ITEM_GOODS;
                    }
                    break;
                case 1:
                    type = ITEM_UNABLE;
                    cartProductList.unableText = "已下架";
                    break;
                case 2:
                    type = ITEM_UNABLE;
                    cartProductList.unableText = "抢光了";
                    break;
                default:
                    type = ITEM_UNABLE;
                    break;
            }
        }
        return type;
    }

    /**
     * Clears every delete mark, refreshes the external bar when one is set, and redraws. When the
     * list is null or empty, it does nothing at all, not even a redraw.
     */
    public void initEditing() {
        if (shopCartListBean != null && shopCartListBean.cartProductList != null && shopCartListBean.cartProductList.size() > 0) {
            for (ShopCartListBean.CartProductList cartProductList : shopCartListBean.cartProductList) {
                if (cartProductList == null) {
                    continue;
                }
                cartProductList.isDeleteCheck = false;
            }
            if (balance_bottom != null) {
                updateBalanceBottom();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Once set, getView refreshes this bar on every call, and initEditing refreshes it too.
     */
    public void setBalanceView(RelativeLayout balance_bottom) {
        this.balance_bottom = balance_bottom;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnBalanceClickListener onBalanceClickListener;

    public void setOnBalanceClickListener(OnBalanceClickListener onBalanceClickListener) {
        this.onBalanceClickListener = onBalanceClickListener;
    }

    private OnCheckClickListener onCheckClickListener;

    public void setOnCheckClickListener(OnCheckClickListener onCheckClickListener) {
        this.onCheckClickListener = onCheckClickListener;
    }

    /**
     * onBalance receives the bean's cartId. onDelete receives either one product id or several
     * joined with commas, and the string may be empty.
     */
    public interface OnBalanceClickListener {
        void onBalance(String cartId);

        void onDelete(String productIds);
    }

    /**
     * chooseType is 1 to select and 0 to clear, as derived in getView and initItemCheckListener.
     * productIds is one id or a comma-joined list.
     */
    public interface OnCheckClickListener {
        void check(String chooseType, String productIds);
    }

    private OnAddClickListener onAddClickListener;

    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    private OnSubClickListener onSubClickListener;

    public void setOnSubClickListener(OnSubClickListener onSubClickListener) {
        this.onSubClickListener = onSubClickListener;
    }

    /**
     * Handles swipe-menu delete buttons: reads the swipe view and product id from the tags set in
     * getView and passes them to the swipe listener. Any exception, such as a failed cast when a
     * view without these tags is routed here, is caught and dropped.
     */
    @Override
    public void onClick(View view) {
        try {
            SwipeMenuView swipeMenuView = (SwipeMenuView) view.getTag(R.id.tv_shop_cart_tip);
            String productId = (String) view.getTag(R.id.rl_shop_cart_goods);
            if (mOnSwipeListener != null) {
                mOnSwipeListener.onDel(swipeMenuView, productId);
            }
        } catch (Exception e) {

        }
    }

    public void setOnDelListener(OnSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    public interface OnSwipeListener {
        void onDel(SwipeMenuView swipeMenuView, String productId);
    }

    private OnSwipeListener mOnSwipeListener;

    public interface OnSubClickListener {
        /**
         * cartNumber is the row's current quantity as a string, passed on unchanged.
         */
        void sub(String productId, String cartNumber);
    }

    public interface OnAddClickListener {
        /**
         * view is the image view of the goods row whose add button was pressed.
         */
        void add(String productId, View view);
    }

    public interface OnItemClickListener {
        /**
         * position counts the title placeholder, so the first product is 1, and getItem(position)
         * returns that product.
         */
        void onItemClickListener(int position);
    }

    static class ViewHolderTitle {
        @BindView(R.id.tv_shop_cart_item_title_name)
        TextView title;

        private ViewHolderTitle(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Views of the in-list balance row. rl_shop_cart_balance is both a bound view and the tag key
     * that getView stores this holder under.
     */
    static class ViewHolderBalance {
        @BindView(R.id.v_divider_bottom)
        View vDividerBottom;
        @BindView(R.id.rb_shop_cart_item)
        CheckBox rbShopCartItem;
        @BindView(R.id.ll_shop_cart_item_check)
        LinearLayout llShopCartItemCheck;
        @BindView(R.id.tv_shop_cart_real_total)
        TextView tvShopCartRealTotal;
        @BindView(R.id.tv_shop_cart_real_total_text)
        TextView tvShopCartRealTotalText;
        @BindView(R.id.tv_shop_cart_total)
        TextView tvShopCartTotal;
        @BindView(R.id.tv_shop_cart_discount)
        TextView tvShopCartDiscount;
        @BindView(R.id.ll_shop_car_price_layout)
        LinearLayout llShopCarPriceLayout;
        @BindView(R.id.bt_settlement)
        Button btSettlement;
        @BindView(R.id.rl_shop_cart_balance)
        RelativeLayout rlShopCarBottom;

        ViewHolderBalance(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of a sellable goods row, including the swipe container and delete button that onClick
     * relies on.
     */
    static class ViewHolderGoods {
        @BindView(R.id.v_divider)
        View vDivider;
        @BindView(R.id.rb_shop_car_item)
        CheckBox rbShopCartItem;
        @BindView(R.id.ll_shop_car_item_check)
        LinearLayout llShopCarItemCheck;
        @BindView(R.id.iv_list3)
        ImageView ivList3;
        @BindView(R.id.rl_list_image)
        RelativeLayout rlListImage;
        @BindView(R.id.tv_list3_price)
        TextView tvList3Price;
        @BindView(R.id.tv_list3_deprecated)
        TextView tvList3Deprecated;
        @BindView(R.id.ib_list_cart_sub)
        ImageButton ibListCartSub;
        @BindView(R.id.tv_shop_cart_item_number)
        TextView tvShopCartItemNumber;
        @BindView(R.id.ib_list_cart_add)
        ImageButton ibListCartAdd;
        @BindView(R.id.ll_shop_cart_control)
        LinearLayout llShopCartControl;
        @BindView(R.id.tv_list3_des)
        TextView tvList3Des;
        @BindView(R.id.rl_good_info)
        RelativeLayout rlGoodInfo;
        @BindView(R.id.good_smv_layout)
        SwipeMenuView swipeMenuView;
        @BindView(R.id.good_btnDelete)
        Button btnDelete;

        ViewHolderGoods(View view) {
            ButterKnife.bind(this, view);
            // The strike-through flag is added to the paint's existing flags.
            tvList3Deprecated.getPaint().setFlags(tvList3Deprecated.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        }
    }

    /**
     * Views of a gift row; it has add, subtract and check views, but getView leaves them without
     * listeners.
     */
    static class ViewHolderGift {
        @BindView(R.id.v_divider)
        View vDivider;
        @BindView(R.id.rb_shop_cart_item)
        CheckBox rbShopCartItem;
        @BindView(R.id.ll_shop_cart_item_check)
        LinearLayout llShopCartItemCheck;
        @BindView(R.id.iv_list3)
        ImageView ivList3;
        @BindView(R.id.rl_list_image)
        RelativeLayout rlListImage;
        @BindView(R.id.tv_list3_price)
        TextView tvList3Price;
        @BindView(R.id.tv_list3_deprecated)
        TextView tvList3Deprecated;
        @BindView(R.id.ib_list_cart_sub)
        ImageButton ibListCartSub;
        @BindView(R.id.tv_shop_cart_item_number)
        TextView tvShopCartItemNumber;
        @BindView(R.id.ib_list_cart_add)
        ImageButton ibListCartAdd;
        @BindView(R.id.ll_shop_cart_control)
        LinearLayout llShopCartControl;
        @BindView(R.id.tv_list3_des)
        TextView tvList3Des;
        @BindView(R.id.rl_good_info)
        RelativeLayout rlGoodInfo;

        ViewHolderGift(View view) {
            ButterKnife.bind(this, view);
            // This runs once per inflated row, so every reuse of the row keeps the crossed-out
            // original price.
            tvList3Deprecated.getPaint().setFlags(tvList3Deprecated.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        }
    }

    /**
     * Views of an unavailable row, including the tvList3Unable label and the row's own swipe-menu
     * views.
     */
    static class ViewHolderUnable {
        @BindView(R.id.v_divider)
        View vDivider;
        @BindView(R.id.rb_shop_car_item)
        CheckBox rbShopCarItem;
        @BindView(R.id.ll_shop_car_item_check)
        LinearLayout llShopCarItemCheck;
        @BindView(R.id.iv_list3)
        ImageView ivList3;
        @BindView(R.id.tv_list3_unable)
        TextView tvList3Unable;
        @BindView(R.id.rl_list_image)
        RelativeLayout rlListImage;
        @BindView(R.id.tv_list3_price)
        TextView tvList3Price;
        @BindView(R.id.tv_list3_deprecated)
        TextView tvList3Deprecated;
        @BindView(R.id.ll_shop_cart_control)
        LinearLayout llShopCartControl;
        @BindView(R.id.tv_list3_des)
        TextView tvList3Des;
        @BindView(R.id.rl_good_info)
        RelativeLayout rlGoodInfo;
        @BindView(R.id.unable_smv_layout)
        SwipeMenuView swipeMenuView;
        @BindView(R.id.unable_btnDelete)
        Button btnDelete;

        ViewHolderUnable(View view) {
            ButterKnife.bind(this, view);
            tvList3Deprecated.getPaint().setFlags(tvList3Deprecated.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        }
    }

    static class ViewHolderTip {
        @BindView(R.id.tv_shop_cart_tip)
        TextView tvShopCartTip;

        ViewHolderTip(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
