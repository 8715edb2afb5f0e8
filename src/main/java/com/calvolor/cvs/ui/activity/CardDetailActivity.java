/*
 * Shows the cards in one order, which is named by the "orderSn" intent extra, and lets the user
 * bind a card to their account. onCreate binds the views, builds the adapter, installs the
 * pull-to-refresh handler and then asks CardOrderDetailPresenter for the order. The presenter
 * answers through showOrderDetail, onLoadFailed, bindAccountSucess and refreshComplete. A bind
 * starts in the adapter, which calls chaegeAccount. That method keeps the row position so the
 * reply can find the same row again.
 */
package com.calvolor.cvs.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chanven.lib.cptr.PtrDefaultHandler2;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.calvolor.cvs.R;
import com.calvolor.cvs.adapter.CardDetailAdapter;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.bean.CardOrderListBean;
import com.calvolor.cvs.contract.CardOrderDetailContact;
import com.calvolor.cvs.presenter.CardOrderDetailPresenter;
import com.calvolor.cvs.util.HeadAnimationUtils;
import com.calvolor.cvs.widget.RichPtrFrameLayout;

/**储值卡
 * CVS项目:
 * <p>包 名:com.calvolor.cvs.ui.activity
 * <p>文件名:CardDetailActivity</p>
 * <p>完整类名:com.calvolor.cvs.ui.activity.CardDetailActivity</>
 */
public class CardDetailActivity extends BaseActivity implements OnRefreshListener ,CardOrderDetailContact.View ,CardDetailAdapter.ChargeCurAccountListener{
    @BindView(R.id.card_recyclerView)
    RecyclerView cardRecyclerView;
    @BindView(R.id.root_PtrFrameLayout)
    RichPtrFrameLayout ptrFrameLayout;
    @BindView(R.id.title_bar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    private CardOrderDetailPresenter  presenter ;
    private CardDetailAdapter adapter;
    private String orderSn ;
    /**
     * Row of the card whose bind request is running; chaegeAccount sets it and bindAccountSucess
     * reads it, so a second bind sent before the first reply overwrites it.
     */
    private int bindPosition;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_package_layout);
        ButterKnife.bind(this);
        initView();
        setPulltoRefresh();
        // Runs last because it creates the presenter that the refresh handler and onRefresh call,
        // and the first response needs the adapter from initView.
        getArgumentData();
    }

    public void initView() {
        setStatusBar(R.color.white);
        titleBarTvTitle.setText(R.string.VIPCard);
        emptyLayout.setVisibility(View.GONE);
        adapter = new CardDetailAdapter(this);
        // The adapter reports bind requests back through chaegeAccount on this activity.
        adapter.setCurAccountListener(this);
        cardRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cardRecyclerView.setAdapter(adapter);
    }

    public void getArgumentData() {
        orderSn = getIntent().getStringExtra("orderSn");
        presenter = new CardOrderDetailPresenter(this);
        // The loading view shown next is hidden again by showOrderDetail, onLoadFailed or
        // bindAccountSucess.
        presenter.getOrderDetail(orderSn);
        showLoadingView();
    }

    private void setPulltoRefresh() {
        ptrFrameLayout.initOHHeader();
        //设置头部的高度和内容距离头部的高度百分比
        ptrFrameLayout.setRatioOfHeaderHeightToRefresh(0.8f);
        //设置下来的监听回调
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pulling reloads the same order without showing the loading view.
                presenter.getOrderDetail(orderSn);
            }
        });
    }

    @Override
    public void onRefresh() {
        presenter.getOrderDetail(orderSn);
    }

    @OnClick(2131297165)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showOrderDetail(CardOrderListBean orderBean) {
        // Any exception while handing the card list to the adapter is dropped, and the loading
        // view is hidden in both cases.
        try{
            adapter.setCardList(orderBean.getCardList());
        }catch (Exception e){
        }
        hideLoadingView();
    }

    @Override
    public void onLoadFailed() {
        hideLoadingView();
    }

    @Override
    public void bindAccountSucess() {
        // Reopens the bind dialog for the row stored when the request was sent.
        adapter.initBindDialog(bindPosition);
        hideLoadingView();
    }

    @Override
    public void refreshComplete(long currentTime) {
        //停止刷新之后动画处理
        HeadAnimationUtils.startAnimaton(ptrFrameLayout,currentTime);
    }

    @Override
    public void chaegeAccount(String cardCode, String cardSecret, int position) {
        // Stored before the request so the success callback knows which row to update.
        bindPosition = position ;
        presenter.bindAccount(cardCode ,cardSecret);
        showLoadingView();
    }
}
