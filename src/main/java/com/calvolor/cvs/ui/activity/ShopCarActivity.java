/*
 * Shows the shopping cart list and turns the user's actions on it into presenter requests.
 * ShopCartPresenter loads the list and the shop address info. Its callbacks build the
 * ShopCartAdapter once and then feed it updates. GoSettlePresenter answers the checkout check,
 * after which GoSettleActivity opens. The adapter reports the delivery type and out-of-range flag
 * through onSwitchBtnSelect, and onBalance uses them to decide whether checkout may start. The
 * list reloads on resume, on pull-to-refresh and on several EventBus events, so the activity stays
 * registered on the default bus from onCreate until onDestroy.
 */
package com.calvolor.cvs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calvolor.cvs.R;
import com.calvolor.cvs.adapter.ShopCartAdapter;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.bean.OrderSuccessBean;
import com.calvolor.cvs.bean.SettleInfoBean;
import com.calvolor.cvs.bean.ShopAddressBean;
import com.calvolor.cvs.bean.ShopCartListBean;
import com.calvolor.cvs.bean.ShopCartNearShopBean;
import com.calvolor.cvs.content.Values;
import com.calvolor.cvs.contract.GoSettleContract;
import com.calvolor.cvs.contract.ShopCartContract;
import com.calvolor.cvs.event.InitShopPointEvent;
import com.calvolor.cvs.event.OnSelectAddressEvent;
import com.calvolor.cvs.event.RefreshShopCartEvent;
import com.calvolor.cvs.event.RefreshShopCartNumEvent;
import com.calvolor.cvs.event.RefreshUserInfoEvent;
import com.calvolor.cvs.presenter.GoSettlePresenter;
import com.calvolor.cvs.presenter.ShopCartPresenter;
import com.calvolor.cvs.util.DialogManager;
import com.calvolor.cvs.util.ErrorViewManager;
import com.calvolor.cvs.util.SharedPreferencesUtil;
import com.calvolor.cvs.util.ToastUtil;
import com.calvolor.cvs.widget.EmptyView;
import com.calvolor.cvs.widget.OHMenuDialog;
import com.calvolor.cvs.widget.custom.SwipeMenuView;
import com.calvolor.cvs.widget.shopRefresh.BaseRefreshListener;
import com.calvolor.cvs.widget.shopRefresh.PullToRefreshLayout;
import com.calvolor.netlibrary.bus.EventBusHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车
 */

public class ShopCarActivity extends BaseActivity implements ShopCartContract.View, GoSettleContract.View, ShopCartAdapter.OnSwipeListener, BaseRefreshListener, ShopCartAdapter.OnSwitchBtnSelectListener {

    /**
     * Given to the adapter only when it is first built in showCartList.
     */
    @BindView(R.id.rl_shop_cart_balance)
    RelativeLayout balance_bottom;
    @BindView(R.id.lv_shop_cart_goods)
    ListView goodsList;
    @BindView(R.id.navigation_bar_right_title)
    TextView editView;
    @BindView(R.id.navigation_bar_tv_title)
    TextView title;
    /**
     * A resolved color value, not a view; onCreate applies it to the edit and title text.
     */
    @BindColor(R.color.white)
    int white;
    @BindView(R.id.navigation_bar)
    RelativeLayout navigationBar;
    @BindView(R.id.navigation_bar_iv_back)
    ImageView backImg;
    @BindView(R.id.pullScrollView)
    PullToRefreshLayout pullToRefreshLayout;
    /**
     * Passed to the pull-to-refresh header in onCreate.
     */
    @BindView(R.id.headImg)
    ImageView headImg;
    private ShopCartPresenter shopCartPresenter;

    private GoSettlePresenter goSettlePresenter;
    private ErrorViewManager errorViewManager;
    private ShopCartNearShopBean shopBean;
    /**
     * Latest shop address info from the presenter, kept so an adapter built after this answer
     * arrives still gets it when it is created.
     */
    private ShopAddressBean shopAddressBean;
    /**
     * Null until the first cart list arrives; every later list goes through update instead of a
     * new adapter.
     */
    private ShopCartAdapter shopCartAdapter;

    private Unbinder mBind;
    /**
     * Kept in step with the edit button label; only onViewClicked changes it, and showCartList
     * also triggers that to leave edit mode.
     */
    private boolean isEditing = false;

    @OnClick(R.id.navigation_bar_right_title)
    public void onViewClicked(View view) {
        // Flips edit mode and the label together; with no adapter yet, only the flag and the label
        // change. initEditing runs only when entering edit mode, never when leaving it.
        isEditing = !isEditing;
        ((TextView) view).setText(isEditing ? "完成" : "编辑");

        if (shopCartAdapter != null) {
            shopCartAdapter.setEditing(isEditing);
            if (isEditing) {
                shopCartAdapter.initEditing();
            }
        }
    }

    private String deliveryType;// 0:配送 1:自提　空则是超出范围
    private boolean exceedDistance;// 是否超出当前门店所能配送的范围
    /**
     * Cart id from the last checkout check, kept because showSettleInfo receives only the settle
     * info.
     */
    private String cartId;
    /**
     * Delivery type taken when the checkout request is sent, so a switch change while that request
     * is running does not alter the addressId passed on.
     */
    private String settleDeliveryType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car1);
        // Views must be bound before any of them are touched below; mBind is released in
        // onDestroy.
        mBind = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        editView.setText("编辑");
        title.setText("购物车");
        backImg.setImageResource(R.drawable.icon_white_back_arrow);
        editView.setTextColor(white);
        title.setTextColor(white);
        setStatusBar(R.color.bg_f14000);
        editView.setVisibility(View.VISIBLE);
        shopCartPresenter = new ShopCartPresenter(ShopCarActivity.this, this);
        goSettlePresenter = new GoSettlePresenter(this);
        // Empty state for the cart: retry reloads the list, and the empty action opens
        // MainActivity with WHERE set to 1.
        errorViewManager = new ErrorViewManager.Builder(this)
                .setEmptyViewRes(R.drawable.icon_empty_shop_cart)
                .setDescription("购物车还空着，赶紧添加商品吧")
                .setRetryText("去逛逛")
                .isBelowTitleBar(true)
                .setOnRetryListener(new EmptyView.OnRetryClickListener() {
                    @Override
                    public void onClick(EmptyView emptyView) {
                        shopCartPresenter.getCartList();
                    }
                })
                .setOnEmptyListener(new EmptyView.OnEmptyClickListener() {
                    @Override
                    public void onClick(EmptyView emptyView) {
                        Intent intent = new Intent();
                        intent.putExtra("WHERE", 1);
                        intent.setClass(ShopCarActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                }).create();
        pullToRefreshLayout.setRefreshListener(this);
        // This screen has no paging, so loadMore stays empty.
        pullToRefreshLayout.setCanLoadMore(false);
        pullToRefreshLayout.getmHeaderView().setImageView(headImg);
        shopCartPresenter.getCartList();
        // Both requests run side by side, and shopAddrInfo copes with either answer arriving
        // first. With no saved address, an empty id is sent along with the global coordinates.
        shopCartPresenter.getShopAddrInfo(Values.ADDRESSBEAN != null ? Values.ADDRESSBEAN.getId() : "", Values.longitude, Values.latitude);
        shopCartPresenter.setErrorViewManager(errorViewManager);
        navigationBar.setBackgroundColor(getResources().getColor(R.color.bg_f14000));
    }

    @Override
    protected void onDestroy() {
        // Releases view bindings, stops both presenters' subscriptions, then leaves the bus; the
        // isRegistered check keeps unregister from running for an object not on the bus.
        super.onDestroy();
        mBind.unbind();
        shopCartPresenter.unSubscribe();
        goSettlePresenter.unSubscribe();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showCartList(ShopCartListBean shopCartListBean) {
        // Captured for the item click listener. Since every call re-sets that listener, it always
        // reads the newest list.
        final ShopCartListBean bean = shopCartListBean;
        errorViewManager.hideView();
        if (shopCartAdapter == null) {
            shopCartAdapter = new ShopCartAdapter(shopCartListBean, this);
            shopCartAdapter.setBalanceView(balance_bottom);
            shopCartAdapter.setOnDelListener(this);
            shopCartAdapter.setListener(this);
            shopCartAdapter.setShopAddressBean(shopAddressBean);
            goodsList.setAdapter(shopCartAdapter);
        } else {
            // Leaves edit mode through the button's own click path, so the flag, label and adapter
            // all reset before the new data is applied.
            if (isEditing == true) {
                editView.performClick();
            }
            shopCartAdapter.update(shopCartListBean);
        }
        // An empty list shows the empty view; the hideView call above clears it again when a later
        // list has items.
        if (shopCartAdapter != null && shopCartAdapter.getCount() == 0) {
            errorViewManager.showEmptyView();
        }
        // All adapter listeners are set again on each call, replacing the ones bound to the
        // previous list.
        shopCartAdapter.setOnAddClickListener(new ShopCartAdapter.OnAddClickListener() {
            @Override
            public void add(String goodsId, View view) {
                shopCartPresenter.addProduct(goodsId, view);
            }
        });
        shopCartAdapter.setOnSubClickListener(new ShopCartAdapter.OnSubClickListener() {
            @Override
            public void sub(final String goodsId, String cartNumber) {
                // A quantity string of exactly "1" asks for confirmation before subProduct; any
                // other value, such as "3", calls subProduct at once.
                if ("1".equals(cartNumber)) {
                    new DialogManager.Builder(ShopCarActivity.this)
                            .setTitleText("是否删除当前商品")
                            .setOnConfirmClickListener(new OHMenuDialog.OnConfirmClickListener() {
                                @Override
                                public void onConfirmClick(OHMenuDialog dialog) {
                                    shopCartPresenter.subProduct(goodsId);
                                }
                            })
                            .build()
                            .show();
                } else {
                    shopCartPresenter.subProduct(goodsId);
                }
            }
        });
        shopCartAdapter.setOnCheckClickListener(new ShopCartAdapter.OnCheckClickListener() {
            @Override
            public void check(String chooseType, String productIds) {
                shopCartPresenter.chooseProduct(chooseType, productIds);
            }
        });
        shopCartAdapter.setOnItemClickListener(new ShopCartAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int postion) {
                // Checks only that the list is non-empty and that the entry is non-null; postion
                // is used as given.
                if (bean != null
                        && bean.cartProductList != null
                        && bean.cartProductList.size() > 0
                        && bean.cartProductList.get(postion) != null) {
                    Intent intent = new Intent(ShopCarActivity.this, GoodsDetailActivity.class);
                    intent.putExtra("productId", bean.cartProductList.get(postion).productId);
                    startActivity(intent);
                }
            }
        });
        ShopCartAdapter.OnBalanceClickListener onBalanceClickListener = new ShopCartAdapter.OnBalanceClickListener() {
            @Override
            public void onBalance(String cartId) {
                // Worked cases: type "0" within range, or type "1", goes to checkBalance. Type "0"
                // out of range, or a null or empty type, shows a toast. Any other non-empty value
                // does nothing. A user who is not logged in is sent to LoginActivity instead.
                if (SharedPreferencesUtil.isLogin(ShopCarActivity.this)) {
                    if ((TextUtils.equals("0", deliveryType) && !exceedDistance) || TextUtils.equals("1", deliveryType)) {//配送需要考虑到当前门店所能配送的距离
                        checkBalance(cartId);
                    } else if (TextUtils.equals("0", deliveryType) && exceedDistance) {
                        ToastUtil.show(ShopCarActivity.this, "当前位置位置不在配送范围内,请选择可配送地址", Toast.LENGTH_SHORT);
                    } else if (TextUtils.isEmpty(deliveryType)) {
                        ToastUtil.show(ShopCarActivity.this, "当前位置位置不支持配送或自提,请选择可配送地址", Toast.LENGTH_SHORT);
                    }
                } else {
                    ToastUtil.show(ShopCarActivity.this, "尚未登录", Toast.LENGTH_SHORT);
                    startActivity(new Intent(ShopCarActivity.this, LoginActivity.class));
                }
            }

            @Override
            public void onDelete(final String productIds) {
                // Deletion waits for confirmation; cancelling sends nothing.
                new DialogManager.Builder(ShopCarActivity.this)
                        .setTitleText("是否删除当前商品")
                        .setOnConfirmClickListener(new OHMenuDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(OHMenuDialog dialog) {
                                shopCartPresenter.deleteProduct(productIds);
                            }
                        })
                        .build()
                        .show();
            }
        };
        shopCartAdapter.setOnBalanceClickListener(onBalanceClickListener);
    }

    /**
     * 验证结算商品
     */
    private void checkBalance(String cartId) {
        // Delivery ("0") needs Values.ADDRESSBEAN; pickup ("1") goes ahead with an empty address
        // id when none is set. cartId and the type are stored only when the request is actually
        // sent, for use in showSettleInfo.
        if ((Values.ADDRESSBEAN != null && TextUtils.equals("0", deliveryType)) || TextUtils.equals("1", deliveryType)) {//配送需要有地址
            this.cartId = cartId;
            this.settleDeliveryType = deliveryType;
            goSettlePresenter.getSettleInfo(deliveryType, cartId, Values.ADDRESSBEAN == null ? "" : Values.ADDRESSBEAN.getId(), "0");

        } else {
            ToastUtil.show(getContext(), "请先填写购物车地址", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Delivered on a background thread, so getCartList starts from off the main thread here.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onRefreshData(OnSelectAddressEvent event) {
        shopCartPresenter.getCartList();
    }

    @Override
    public void refreshShopCart(View view) {
        // Updates the cart count first, then reloads the list, the same order refresh() uses.
        EventBus.getDefault().post(new RefreshShopCartNumEvent(true));
        shopCartPresenter.getCartList();
    }

    @Override
    public void refreshComplete(long time) {
        pullToRefreshLayout.finishRefresh();
    }

    @Override
    public void shopAddrInfo(ShopAddressBean shopAddressBean) {
        // Also forwarded to an adapter that already exists, so the order of the two startup
        // answers does not matter.
        this.shopAddressBean = shopAddressBean;
        if (shopCartAdapter != null) {
            shopCartAdapter.setShopAddressBean(shopAddressBean);
        }
    }

    @Override
    public void paySuccess() {
    }

    @Override
    public void payFalied() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on first start too, so the list is requested from both places then.
        refresh();
    }

    private void refresh() {
        showLoadingView();
        EventBus.getDefault().post(new RefreshShopCartNumEvent(true));
        shopCartPresenter.getCartList();
    }

    @Override
    public void showSettleInfo(SettleInfoBean settleInfoBean) {
        // Reads the cartId and settleDeliveryType stored by checkBalance when it sent the request.
        Intent intent = new Intent(this, GoSettleActivity.class);
        intent.putExtra("cartId", cartId);
        // Delivery sends the chosen address, pickup "". checkBalance requested settle info for "0"
        // only when Values.ADDRESSBEAN was non-null.
        intent.putExtra("addressId", TextUtils.equals("0", settleDeliveryType) ? Values.ADDRESSBEAN.getId() : "");
        intent.putExtra("SettleInfoBean", settleInfoBean);
        startActivity(intent);
    }

    @Override
    public void goPayActivity(OrderSuccessBean orderSuccessBean) {
    }

    @OnClick(R.id.navigation_bar_iv_back)
    public void goBack() {
        // Only the toolbar arrow runs this, so subscribers to RefreshShopCartEvent hear about it
        // before the screen finishes.
        EventBusHelper.post(new RefreshShopCartEvent());
        finish();
    }

    @Override
    public void onDel(final SwipeMenuView swipeMenuView, final String productId) {
        // Confirm and cancel both close the swipe menu, but only confirm sends the delete; a null
        // menu view is skipped.
        new DialogManager.Builder(this)
                .setTitleText("是否删除当前商品")
                .setOnConfirmClickListener(new OHMenuDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(OHMenuDialog dialog) {
                        shopCartPresenter.deleteProduct(productId);
                        if (swipeMenuView != null) {
                            swipeMenuView.smoothClose();
                        }
                    }
                })
                .setOnCancelClickListener(new OHMenuDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClick(OHMenuDialog dialog) {
                        if (swipeMenuView != null) {
                            swipeMenuView.smoothClose();
                        }
                    }
                })
                .build()
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBtn(InitShopPointEvent event) {
        // Any exception thrown while starting the request is caught and dropped here.
        try {
            shopCartPresenter.getShopAddrInfo(Values.ADDRESSBEAN != null ? Values.ADDRESSBEAN.getId() : "", Values.longitude, Values.latitude);
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBtn(RefreshUserInfoEvent event) {
        // Passes null to the adapter's update; before the first list arrives, nothing happens.
        if (shopCartAdapter != null) {
            shopCartAdapter.update(null);
        }
    }


    @Override
    public void refreshData() {
        // Pull-to-refresh reloads the address info as well as the list, whereas resume reloads
        // only the list.
        shopCartPresenter.getShopAddrInfo(Values.ADDRESSBEAN != null ? Values.ADDRESSBEAN.getId() : "", Values.longitude, Values.latitude);
        shopCartPresenter.getCartList();
    }

    @Override
    public void loadMore() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCartList(ShopCartListBean event) {
        // Any ShopCartListBean posted on the default bus triggers a fresh fetch; the posted data
        // itself is not used.
        shopCartPresenter.getCartList();
    }


    @Override
    public void onSwitchBtnSelect(String deliveryType, boolean exceedDistance) {
        // Cached for onBalance and checkBalance. Until the adapter first calls this, deliveryType
        // is null, which onBalance treats like an empty value.
        this.deliveryType = deliveryType;
        this.exceedDistance = exceedDistance;
    }
}
