/*
 * Shows the shopping cart screen. initView asks ShopCartPresenter for the cart list and the store
 * info, and the presenter answers through showCartList and shopAddrInfo, which build or update the
 * ShopCartAdapter and pass it the store data. The adapter's add, subtract, check, delete and
 * settle callbacks go back to the presenters, with a confirmation dialog before each removal.
 * deliveryType and exceedDistance, set by the adapter's switch callback, decide whether settling
 * may go ahead, and GoSettlePresenter's reply opens the settle screen with the cartId and delivery
 * type saved when the request was sent. EventBus events, resuming, unhiding and pull-to-refresh
 * all trigger reloads.
 */
package com.calvolor.cvs.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calvolor.cvs.R;
import com.calvolor.cvs.adapter.ShopCartAdapter;
import com.calvolor.cvs.base.BaseFragment;
import com.calvolor.cvs.bean.OrderSuccessBean;
import com.calvolor.cvs.bean.SettleInfoBean;
import com.calvolor.cvs.bean.ShopAddressBean;
import com.calvolor.cvs.bean.ShopCartListBean;
import com.calvolor.cvs.content.Values;
import com.calvolor.cvs.contract.GoSettleContract;
import com.calvolor.cvs.contract.ShopCartContract;
import com.calvolor.cvs.event.InitShopPointEvent;
import com.calvolor.cvs.event.OnSelectAddressEvent;
import com.calvolor.cvs.event.RefreshShopCartNumEvent;
import com.calvolor.cvs.event.RefreshUserInfoEvent;
import com.calvolor.cvs.event.ShowAddCartAnimationEvent;
import com.calvolor.cvs.presenter.GoSettlePresenter;
import com.calvolor.cvs.presenter.ShopCartPresenter;
import com.calvolor.cvs.ui.activity.AddressManagerActivity;
import com.calvolor.cvs.ui.activity.GoSettleActivity;
import com.calvolor.cvs.ui.activity.GoodsDetailActivity;
import com.calvolor.cvs.ui.activity.LoginActivity;
import com.calvolor.cvs.ui.activity.MainActivity;
import com.calvolor.cvs.ui.activity.NearShopActivity;
import com.calvolor.cvs.util.DialogManager;
import com.calvolor.cvs.util.ErrorViewManager;
import com.calvolor.cvs.util.SharedPreferencesUtil;
import com.calvolor.cvs.util.ToastUtil;
import com.calvolor.cvs.widget.EmptyView;
import com.calvolor.cvs.widget.OHMenuDialog;
import com.calvolor.cvs.widget.custom.SwipeMenuView;
import com.calvolor.cvs.widget.shopRefresh.BaseRefreshListener;
import com.calvolor.cvs.widget.shopRefresh.PullToRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：购物车界面
 */

public class ShopCartFragment extends BaseFragment implements ShopCartContract.View,GoSettleContract.View,ShopCartAdapter.OnSwipeListener,
        BaseRefreshListener, ShopCartAdapter.OnSwitchBtnSelectListener {

    /**
     * Passed to the adapter through setBalanceView when the adapter is first created.
     */
    @BindView(R.id.rl_shop_cart_balance)
    RelativeLayout balance_bottom;

    @BindView(R.id.lv_shop_cart_goods)
    ListView goodsList;

    @BindView(R.id.rl_tool)
    RelativeLayout mRlTitleBar;

    /**
     * Its click handler toggles edit mode, and showCartList calls performClick on it to leave edit
     * mode before new data is applied.
     */
    @BindView(R.id.iv_tool_edit)
    View editView;

    /**
     * Mirrors the adapter's editing flag and is flipped only in onViewClicked, so the button label
     * and the adapter stay in step.
     */
    private boolean isEditing = false;
    /**
     * Null until the first showCartList. Later loads reuse it through update instead of creating a
     * new adapter.
     */
    private ShopCartAdapter shopCartAdapter;
    private ShopCartPresenter shopCartPresenter;
    private GoSettlePresenter goSettlePresenter;

    @BindView(R.id.pullScrollView)
    PullToRefreshLayout pullToRefreshLayout;
    private ErrorViewManager errorViewManager;
    /**
     * Follows onHiddenChanged so that onResume does not reload while the fragment is hidden.
     */
    private boolean isHidden = false;
    /**
     * Static, so it outlives this instance. The first onResume in the process only sets it,
     * because initView has already started a load. Every later resume of any instance reloads
     * unless that instance is hidden.
     */
    public static boolean isInit = false;

    @BindView(R.id.headImg)
    ImageView headImg;

    /**
     * Last store info from shopAddrInfo, kept so that an adapter created later still receives it.
     */
    private ShopAddressBean shopAddressBean;

    /**
     * Set by onSwitchBtnSelect. With "0" the address row opens the address manager and settling
     * needs Values.ADDRESSBEAN. Any other value makes the address row open the nearby-shop screen.
     * "1" settles without an address, and an empty value blocks settling.
     */
    private String deliveryType;
    /**
     * cartId and settleDeliveryType are saved when the settle request is sent. showSettleInfo then
     * uses that request's values even if deliveryType changes before the reply arrives.
     */
    private String cartId;
    private String settleDeliveryType;

    Unbinder unbinder;

    /**
     * Read only when deliveryType is "0". When true, settling is blocked with an out-of-range
     * toast.
     */
    private boolean exceedDistance;

    /**
     * Flips edit mode and relabels the button. When entering edit mode it also calls initEditing
     * on the adapter. Before any list has loaded there is no adapter, so only the label changes.
     */
    @OnClick({R.id.iv_tool_edit})
    public void onViewClicked(View view) {
        isEditing = !isEditing;
        ((TextView)view).setText(isEditing?"完成":"编辑");
        if(shopCartAdapter != null){
            shopCartAdapter.setEditing(isEditing);
            if(isEditing){
                shopCartAdapter.initEditing();
            }
        }
    }

    /**
     * A logged-out user gets a toast and the login screen instead of an address or shop picker.
     */
    @OnClick({R.id.rl_shop_address})
    public void onAddressEdit(View view){
        if(SharedPreferencesUtil.isLogin(getContext())){
            if(TextUtils.equals("0",deliveryType)) {
                Intent intent = new Intent(getActivity(), AddressManagerActivity.class);
                intent.putExtra("WHERE", 3);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), NearShopActivity.class);
                startActivity(intent);
            }
        } else {
            ToastUtil.show(getActivity(), "尚未登录", Toast.LENGTH_SHORT);
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }

    public static ShopCartFragment newInstance(){
        return new ShopCartFragment();
    }

    /**
     * Both presenters take this fragment as their view, so their results come back through the
     * callbacks below.
     */
    @Override
    public void afterInject() {

        shopCartPresenter = new ShopCartPresenter(getContext(),this);
        goSettlePresenter = new GoSettlePresenter(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_cart1;
    }

    @Override
    public void initView() {

        //错误视图初始化
        errorViewManager = new ErrorViewManager.Builder(this)
                .setEmptyViewRes(R.drawable.icon_empty_shop_cart)
                .setDescription("购物车还空着，赶紧添加商品吧")
                .setRetryText("去逛逛")
                .isBelowTitleBar(true)
                .setOnRetryListener(new EmptyView.OnRetryClickListener() {
                    @Override
                    public void onClick(EmptyView emptyView) {
                        // Retry reloads the list, and the presenter reports the outcome to the
                        // same errorViewManager.
                        shopCartPresenter.getCartList();
                    }
                })
                .setOnEmptyListener(new EmptyView.OnEmptyClickListener() {
                    @Override
                    public void onClick(EmptyView emptyView) {
                        //跳转到首页
                        Intent intent = new Intent();
                        intent.putExtra("WHERE",1);//首页
                        intent.setClass(getActivity(), MainActivity.class);
                        startActivity(intent);
                    }
                }).create();

        // Only pull-down refresh is used, and it ends up in refreshData.
        pullToRefreshLayout.setCanLoadMore(false);
        pullToRefreshLayout.setRefreshListener(this);
        errorViewManager.showLoadingView();
        //给下拉刷新头部的View设置image，用于更新shopcart图标位置
        pullToRefreshLayout.getmHeaderView().setImageView(headImg);
        //获取购物车列表
        shopCartPresenter.getCartList();
        //设置错误视图控制器
        shopCartPresenter.setErrorViewManager(errorViewManager);
        //获取门店信息
        shopCartPresenter.getShopAddrInfo(Values.ADDRESSBEAN!=null?Values.ADDRESSBEAN.getId():"",Values.longitude,Values.latitude);

        initTitleBarPosition();
    }

    /**
     * Makes the title bar taller by statusBarHeight and pads its top by the same amount, so its
     * content sits below the status bar. For example, a 48px app bar with a 24px status bar
     * becomes 72px tall with 24px of top padding. The cast assumes the bar's parent is a
     * LinearLayout.
     */
    private void initTitleBarPosition(){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlTitleBar.getLayoutParams();
        layoutParams.height = mActivity.getResources().getDimensionPixelSize(R.dimen.app_bar_height) +statusBarHeight;
        mRlTitleBar.setPadding(0,statusBarHeight,0,0);
        mRlTitleBar.setLayoutParams(layoutParams);
    }

    /*
    展示购物车商品列表
     */
    @Override
    public void showCartList(final ShopCartListBean shopCartListBean) {
        //隐藏错误视图
        errorViewManager.hideView();
        // The first list creates and wires the adapter. The add, subtract, check, item and settle
        // listeners further down are set again on every call, replacing the earlier ones so that
        // they read this call's bean.
        if(shopCartAdapter == null){
            shopCartAdapter = new ShopCartAdapter(shopCartListBean,getActivity());
            shopCartAdapter.setBalanceView(balance_bottom);
            shopCartAdapter.setOnDelListener(this);
            shopCartAdapter.setListener(this);
            shopCartAdapter.setShopAddressBean(shopAddressBean);
            goodsList.setAdapter(shopCartAdapter);
        } else {
            //刷新之前必须处于完成状态
            if(isEditing){
                // performClick runs through onViewClicked, so isEditing, the button label and the
                // adapter all leave edit mode together.
                editView.performClick();
            }
            shopCartAdapter.update(shopCartListBean);
        }

        // An empty cart shows the empty view and clears the shared Values.ADDRESSBEAN. Lookups
        // that read it then pass an empty id, and a delivery type "0" settle is refused until an
        // address is chosen again.
        if(shopCartAdapter != null && shopCartAdapter.getCount() == 0){
            //购物车空
            errorViewManager.showEmptyView();
            Values.ADDRESSBEAN = null;
        }

        /*
        商品点击加号
         */
        shopCartAdapter.setOnAddClickListener(new ShopCartAdapter.OnAddClickListener() {
            @Override
            public void add(final String goodsId,View view) {
                shopCartPresenter.addProduct(goodsId,view);
            }
        });

        /*
        点击商品减号
         */
        shopCartAdapter.setOnSubClickListener(new ShopCartAdapter.OnSubClickListener() {
            @Override
            public void sub(final String goodsId, String cartNumber) {
                // At quantity "1" a decrease removes the item, so the user must confirm first. Any
                // other quantity is decreased straight away.
                if("1".equals(cartNumber)){
                    new DialogManager.Builder(getActivity()).setTitleText("是否删除当前商品").setOnConfirmClickListener(new OHMenuDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(OHMenuDialog ohMenuDialog) {
                            shopCartPresenter.subProduct(goodsId);
                        }
                    }).build().show();
                } else {
                    shopCartPresenter.subProduct(goodsId);
                }
            }
        });

        /*
        选中商品
         */
        shopCartAdapter.setOnCheckClickListener(new ShopCartAdapter.OnCheckClickListener() {
            @Override
            public void check(String chooseType, String productIds) {
                shopCartPresenter.chooseProduct(chooseType,productIds);
            }
        });

        /*
        点击商品列表item，跳转到商品详情
         */
        shopCartAdapter.setOnItemClickListener(new ShopCartAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Returns without navigating when the bean, its list or the item is null, or when
                // the list is empty.
                if(shopCartListBean == null||shopCartListBean.cartProductList == null||shopCartListBean.cartProductList.size()<=0||shopCartListBean.cartProductList.get(position) == null){
                    return;
                }
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("productId",shopCartListBean.cartProductList.get(position).productId);
                startActivity(intent);
            }
        });

        /*
        点击结算
         */
        shopCartAdapter.setOnBalanceClickListener(new ShopCartAdapter.OnBalanceClickListener() {
            @Override
            public void onBalance(String cartId) {
                if(SharedPreferencesUtil.isLogin(getActivity())) {
                    // Settling proceeds for "0" within range or for "1". "0" out of range shows
                    // the distance toast, and an empty type shows the no-delivery toast. Any other
                    // non-empty value does nothing.
                    if((TextUtils.equals("0",deliveryType)&&!exceedDistance)||TextUtils.equals("1",deliveryType)) {
                        checkBalance(cartId);
                    } else if(TextUtils.equals("0",deliveryType)&&exceedDistance){
                        ToastUtil.show(getActivity(),"收件地址超出配送范围，无法提供配送服务",Toast.LENGTH_SHORT);
                    } else if(TextUtils.isEmpty(deliveryType)) {
                        ToastUtil.show(getActivity(),"当前门店暂不支持配送服务",Toast.LENGTH_SHORT);
                    }
                } else {
                    ToastUtil.show(getActivity(), "尚未登录", Toast.LENGTH_SHORT);
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }

            /*
            点击删除
             */
            @Override
            public void onDelete(final String productIds) {
                // The same confirmation as the swipe delete in onDel, but there is no swipe menu
                // to close here.
                new DialogManager.Builder(getActivity()).setTitleText("是否删除当前商品").setOnConfirmClickListener(new OHMenuDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(OHMenuDialog ohMenuDialog) {
                        shopCartPresenter.deleteProduct(productIds);
                    }
                }).build().show();
            }
        });

        /**
         * 底部按钮初始化
         */
        initBalanceBottom();

        goodsList.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Holds the last state reported by onScrollStateChanged, because onScroll does not
            // receive it.
            int scrollState;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if(scrollState == SCROLL_STATE_TOUCH_SCROLL){
                    int pos = goodsList.getLastVisiblePosition();
                    int count = shopCartAdapter.getCount();
                }
            }
        });
    }

    /**
     * 初始化底部结算按钮
     */
    private void initBalanceBottom() {
        // post runs after the current layout pass. getLastVisiblePosition stays at -1 until rows
        // are laid out, so the check is posted again until they are. An empty adapter stops the
        // loop at once.
        goodsList.post(new Runnable() {
            @Override
            public void run() {
                int count = shopCartAdapter.getCount();
                if(count != 0){
                    int visible = goodsList.getLastVisiblePosition();
                    //列表尚未布局完成时稍后重试
                    if(visible == -1){
                        initBalanceBottom();
                    } else {
                        goodsList.getChildAt(count - 1);
                    }
                }
            }
        });
    }

    /**
     * 结算
     * @param cartId 购物车Id
     */
    private void checkBalance(String cartId){
        // Delivery type "0" needs a selected address and "1" does not. With no address the id is
        // sent as an empty string, and the last argument is always "0".
        if((Values.ADDRESSBEAN != null&&TextUtils.equals("0",deliveryType))||TextUtils.equals("1",deliveryType)) {
            this.cartId = cartId;
            this.settleDeliveryType = deliveryType;
            goSettlePresenter.getSettleInfo(deliveryType,
                                            cartId,
                                            Values.ADDRESSBEAN==null?"":Values.ADDRESSBEAN.getId(),
                                            "0");
        } else {
            ToastUtil.show(getContext(),"请先填写购物车地址",Toast.LENGTH_SHORT);
        }
    }

    /**
     *
     * 刷新
     * @param onSelectAddressEvent 选择地址时刷新
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onRefreshData(OnSelectAddressEvent onSelectAddressEvent){
        // With ThreadMode.BACKGROUND, EventBus calls this off the main thread, so getCartList is
        // started from a background thread here.
        shopCartPresenter.getCartList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCartList(ShopCartListBean shopCartListBean){
        // Any ShopCartListBean posted on the bus triggers a fresh fetch. The posted bean itself is
        // not used.
        shopCartPresenter.getCartList();
    }

    /**
     * 加入购物车成功
     */
    @Override
    public void refreshShopCart(final View view) {
        /*
        移动图标回调
         */
        if (view != null) {
            // A null view skips only the animation event. The cart-count event and the list reload
            // always follow.
            EventBus.getDefault().post(new ShowAddCartAnimationEvent(view));
        }
        EventBus.getDefault().post(new RefreshShopCartNumEvent(true));
        shopCartPresenter.getCartList();
    }

    @Override
    public void refreshComplete(long refreshTime) {
        // Ends the pull-to-refresh animation started by refreshData.
        pullToRefreshLayout.finishRefresh();
    }

    /**
     * 获取门店信息成功
     */
    @Override
    public void shopAddrInfo(ShopAddressBean shopAddressBean) {
        // Saved even when no adapter exists yet, so that showCartList can pass it on when the
        // adapter is created.
        this.shopAddressBean = shopAddressBean;
        if(shopCartAdapter!=null){
            shopCartAdapter.setShopAddressBean(shopAddressBean);
        }
    }

    //支付成功
    @Override
    public void paySuccess() {

    }

    //支付失败
    @Override
    public void payFalied() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Later resumes reload only while visible. Unhiding is handled separately in
        // onHiddenChanged, so a hidden fragment reloads when it is shown rather than when it
        // resumes.
        if(!isInit){
            isInit = true;
        } else {
            if(!isHidden){
                refresh();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isHidden = hidden;
        if(!isHidden){
            refresh();
        }
    }

    /**
     * 重新刷新
     */
    private void refresh(){
        // Store info is fetched again, with an empty address id, only when an adapter exists and
        // is empty. With no adapter that lookup is skipped. The count event and the list reload
        // always run.
        showLoadingView();
        if(shopCartAdapter != null &&shopCartAdapter.getCount() == 0)
            shopCartPresenter.getShopAddrInfo("",Values.longitude,Values.latitude);
        EventBus.getDefault().post(new RefreshShopCartNumEvent(true));
        shopCartPresenter.getCartList();
    }

    @Override
    public void onDestroy() {
        // Releases both presenters created in afterInject, after the superclass teardown.
        super.onDestroy();
        shopCartPresenter.unSubscribe();
        goSettlePresenter.unSubscribe();
    }

    //获取结算信息成功后跳转到结算界面
    @Override
    public void showSettleInfo(SettleInfoBean settleInfoBean) {
        // cartId and settleDeliveryType come from checkBalance. addressId is filled only for
        // delivery type "0" with a selected address; otherwise it is an empty string.
        Intent intent = new Intent(getActivity(),GoSettleActivity.class);
        intent.putExtra("cartId",cartId);
        if(TextUtils.equals("0",settleDeliveryType) && Values.ADDRESSBEAN != null) {
            intent.putExtra("addressId",Values.ADDRESSBEAN.getId());
        } else {
            intent.putExtra("addressId","");
        }
        intent.putExtra("deliveryType",settleDeliveryType);
        intent.putExtra("SettleInfoBean",settleInfoBean);
        startActivity(intent);

    }

    @Override
    public void goPayActivity(OrderSuccessBean orderSuccessBean) {

    }

    /**
     * Both dialog buttons close the swipe menu, but only confirm deletes. A null swipeMenuView
     * skips the closing step.
     */
    @Override
    public void onDel(final SwipeMenuView swipeMenuView, final String productIds) {
        new DialogManager.Builder(getActivity())
                .setTitleText("是否删除当前商品")
                .setOnConfirmClickListener(new OHMenuDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(OHMenuDialog ohMenuDialog) {
                        shopCartPresenter.deleteProduct(productIds);
                        if(swipeMenuView != null) {
                            swipeMenuView.smoothClose();
                        }
                    }
                }).setOnCancelClickListener(new OHMenuDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick(OHMenuDialog ohMenuDialog) {
                if(swipeMenuView != null) {
                    swipeMenuView.smoothClose();
                }
            }
        }).build().show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass returns the root view, and binding it fills the @BindView fields and the
        // @OnClick handlers. The returned unbinder is released in onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding clears its target when it unbinds, so a second unbind would throw.
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBtn(InitShopPointEvent event){
        // Any exception thrown while starting the store lookup is caught and ignored.
        try {
            shopCartPresenter.getShopAddrInfo(Values.ADDRESSBEAN!=null?Values.ADDRESSBEAN.getId():"",Values.longitude,Values.latitude);
        } catch (Exception  e){
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBtn(RefreshUserInfoEvent event){
        // Resets the adapter with no bean after a user-info change; before the first list there is
        // no adapter yet.
        if(shopCartAdapter != null){
            shopCartAdapter.update(null);
        }
    }

    @Override
    public void refreshData() {
        // Pull-down refresh reloads the store info with the current address id, and then the cart
        // list.
        shopCartPresenter.getShopAddrInfo(Values.ADDRESSBEAN!=null?Values.ADDRESSBEAN.getId():"",Values.longitude,Values.latitude);
        shopCartPresenter.getCartList();
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void onSwitchBtnSelect(String selectedWord,boolean flag) {
        // Adapter callback that stores the chosen delivery type and the out-of-range flag used by
        // onAddressEdit and the settle checks.
        deliveryType = selectedWord;
        exceedDistance = flag;

    }
}
