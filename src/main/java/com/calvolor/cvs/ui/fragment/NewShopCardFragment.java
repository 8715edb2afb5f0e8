/*
 * Shopping-cart screen whose initView sets up an error and empty view manager, shows its loading
 * view straight away, and configures pull-to-refresh with an animated header. Pulling down starts
 * the header animation, and the indicator stops it when the refresh UI completes. Tapping the
 * empty view opens MainActivity with a WHERE extra, and the bottom balance bar starts hidden.
 */
package com.calvolor.cvs.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chanven.lib.cptr.PtrDefaultHandler2;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.indicator.PtrIndicator;
import com.calvolor.cvs.R;
import com.calvolor.cvs.base.BaseFragment;
import com.calvolor.cvs.bean.OrderSuccessBean;
import com.calvolor.cvs.bean.SettleInfoBean;
import com.calvolor.cvs.bean.ShopAddressBean;
import com.calvolor.cvs.bean.ShopCartListBean;
import com.calvolor.cvs.contract.GoSettleContract;
import com.calvolor.cvs.contract.ShopCartContract;
import com.calvolor.cvs.ui.activity.MainActivity;
import com.calvolor.cvs.util.ErrorViewManager;
import com.calvolor.cvs.widget.EmptyView;
import com.calvolor.cvs.widget.RichPtrFrameLayout;

public class NewShopCardFragment extends BaseFragment implements ShopCartContract.View,GoSettleContract.View {

    @BindView(R.id.lv_shop_cart_goods)
    RecyclerView goodsList;

    @BindView(R.id.rl_wrapper)
    RelativeLayout wrapper;
    @BindView(R.id.rl_tool)
    RelativeLayout mRlTitleBar;
    @BindView(R.id.iv_tool_edit)
    View editView;
    @BindView(R.id.pf_p2r)
    RichPtrFrameLayout richPtrFrameLayout;
    @BindView(R.id.rl_shop_cart_balance)
    RelativeLayout balance_bottom;
    @BindView(R.id.ll_shop_address_info)
    View addressInfoLayout;
    @BindView(R.id.tv_shop_cart_name)
    TextView receiverName;
    @BindView(R.id.tv_shop_cart_phone)
    TextView receiverPhone;
    @BindView(R.id.tv_shop_cart_address)
    TextView receiverAddress;
    @BindView(R.id.tv_shop_cart_address_input)
    View addressInfoInput;
    /**
     * Created in initView; it controls the loading and empty views shown over the cart list.
     */
    private ErrorViewManager errorViewManager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_shop_cart;
    }

    @Override
    public void initView() {
        // The builder sets the empty-cart image, text and retry label, places the views below the
        // title bar and attaches both click listeners before create() builds the manager.
        errorViewManager = new ErrorViewManager.Builder(this).setEmptyViewRes(R.drawable
                .icon_empty_shop_cart).setDescription("购物车还空着，赶紧添加商品吧").setRetryText("去逛逛")
                .isBelowTitleBar(true).setOnRetryListener(new EmptyView.OnRetryClickListener() {
            @Override
            public void onClick(EmptyView emptyView) {

            }
        }).setOnEmptyListener(new EmptyView.OnEmptyClickListener() {
            @Override
            public void onClick(EmptyView emptyView) {
                // Starts MainActivity with the extra WHERE set to 1.
                Intent comeHome = new Intent();
                comeHome.putExtra("WHERE", 1);
                comeHome.setClass(NewShopCardFragment.this.getActivity(), MainActivity.class);
                startActivity(comeHome);
            }
        }).create();
        // The loading view is shown as soon as the views are configured, before any cart data
        // arrives.
        errorViewManager.showLoadingView();
        richPtrFrameLayout.initOHHeader();
        richPtrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Only the header animation starts here; the matching stop is in the indicator's
                // onUIRefreshComplete below.
                richPtrFrameLayout.startHeaderAnimation();
            }
        });
        richPtrFrameLayout.setPtrIndicator(new PtrIndicator() {

            @Override
            public void onUIRefreshComplete() {
                // super runs first so the base indicator finishes its own completion handling
                // before the animation stops.
                super.onUIRefreshComplete();
                richPtrFrameLayout.stopHeaderAnimation();
            }
        });
        //设置下拉刷新控件的灵敏度
        richPtrFrameLayout.setRatioOfHeaderHeightToRefresh(0.8f);
        // The balance bar is hidden as the screen opens.
        balance_bottom.setVisibility(View.GONE);
    }

    @Override
    public void showCartList(ShopCartListBean shopCartListBean) {

    }

    @Override
    public void refreshShopCart(View v) {

    }

    @Override
    public void refreshComplete(long currentTime) {

    }

    @Override
    public void shopAddrInfo(ShopAddressBean addressBean) {

    }

    @Override
    public void paySuccess() {

    }

    @Override
    public void payFalied() {

    }

    @Override
    public void showSettleInfo(SettleInfoBean settleInfoBean) {

    }

    @Override
    public void goPayActivity(OrderSuccessBean orderSuccessBean) {

    }

    @Override
    public void afterInject() {

    }
}
