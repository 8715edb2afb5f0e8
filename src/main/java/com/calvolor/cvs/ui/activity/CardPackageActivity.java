/*
 * Lists the user's stored-value cards. onCreate binds the views, builds the adapter and the
 * pull-to-refresh handler, then creates StoredValueCardPresenter and asks it for the list. The
 * presenter answers through showCardList, onLoadFailed and refreshComplete.
 * setCardRecyclerViewVisiable switches between the list and the empty layout, and the list is
 * shown only when it has at least one card.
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
import com.calvolor.cvs.adapter.CardPackageAdapter;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.bean.CardOrderListBean;
import com.calvolor.cvs.contract.StoredValueCardContract;
import com.calvolor.cvs.presenter.StoredValueCardPresenter;
import com.calvolor.cvs.util.HeadAnimationUtils;
import com.calvolor.cvs.widget.RichPtrFrameLayout;

import java.util.List;

/**储值卡
 * CVS项目:
 * <p>包 名:com.calvolor.cvs.ui.activity
 * <p>文件名:CardPackageActivity</p>
 * <p>完整类名:com.calvolor.cvs.ui.activity.CardPackageActivity</>
 */

/**
 * 会员卡包
 */
public class CardPackageActivity extends BaseActivity implements OnRefreshListener, StoredValueCardContract.View {
    @BindView(R.id.card_recyclerView)
    RecyclerView cardRecyclerView;
    @BindView(R.id.root_PtrFrameLayout)
    RichPtrFrameLayout ptrFrameLayout;
    @BindView(R.id.title_bar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    private StoredValueCardPresenter presenter ;
    private CardPackageAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_package_layout);
        ButterKnife.bind(this);
        initView();
        setPulltoRefresh();
        // Created after the refresh handler is installed; the handler reads the presenter only
        // when a pull happens, and by then it exists.
        presenter = new StoredValueCardPresenter(this);
        presenter.getCardList();
        // Hidden again by showCardList or onLoadFailed.
        showLoadingView();
    }

    public void initView() {
        setStatusBar(R.color.white);
        titleBarTvTitle.setText(R.string.my_card);
        emptyLayout.setVisibility(View.GONE);
        adapter = new CardPackageAdapter(this);
        cardRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cardRecyclerView.setAdapter(adapter);
    }

    private void setPulltoRefresh() {
        ptrFrameLayout.initOHHeader();
        //设置头部的高度和内容距离头部的高度百分比
        ptrFrameLayout.setRatioOfHeaderHeightToRefresh(0.8f);
        //设置下来的监听回调
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pulling reloads the card list without the loading view.
                presenter.getCardList();
            }
        });
    }

    @OnClick(2131297165)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        presenter.getCardList();
    }

    @Override
    public void showCardList(List<CardOrderListBean> list) {
        // A null list and an empty list both show the empty layout; the adapter keeps its old rows
        // in that case, but they are hidden.
        if(list != null && list.size()>0){
            adapter.setList(list);
            setCardRecyclerViewVisiable(true);
        }else{
            setCardRecyclerViewVisiable(false);
        }
        hideLoadingView();
    }

    @Override
    public void onLoadFailed() {
        hideLoadingView();
        // A failure shows the empty layout even if an earlier load had filled the list.
        setCardRecyclerViewVisiable(false);
    }

    @Override
    public void refreshComplete(long currentTime) {
        //停止刷新之后动画处理
        HeadAnimationUtils.startAnimaton(ptrFrameLayout,currentTime);
    }

    /**
     * Exactly one of the two views is visible: true shows the list and hides the empty layout, and
     * false does the reverse.
     */
    public void setCardRecyclerViewVisiable(boolean visiable){
        cardRecyclerView.setVisibility(visiable?View.VISIBLE:View.GONE);
        emptyLayout.setVisibility(!visiable?View.VISIBLE:View.GONE);
    }
}
