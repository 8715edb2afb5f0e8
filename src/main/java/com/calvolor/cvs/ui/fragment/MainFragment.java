/*
 * Home fragment that creates a HomePresenter in afterInject and sets up pull-to-refresh in
 * initView. Pulling down keeps the refresh indicator up for two seconds. After that a timer ends
 * it on the main thread, so the handler's only job is to schedule that end.
 */
package com.calvolor.cvs.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.calvolor.cvs.R;
import com.calvolor.cvs.base.BaseFragment;
import com.calvolor.cvs.bean.GrowthScoreValue;
import com.calvolor.cvs.bean.HomeBean;
import com.calvolor.cvs.bean.MemberBalanceBean;
import com.calvolor.cvs.bean.NearShopBean;
import com.calvolor.cvs.bean.OutOfShopBean;
import com.calvolor.cvs.contract.HomeContract;
import com.calvolor.cvs.presenter.HomePresenter;
import com.calvolor.cvs.util.ErrorViewManager;
import com.calvolor.cvs.widget.RichPtrFrameLayout;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainFragment extends BaseFragment implements HomeContract.View {


    @BindView(R.id.msv_scrollview)
    RecyclerView mMsvScrollview;
    @BindView(R.id.pf_p2r)
    RichPtrFrameLayout mPfP2r;
    @BindView(R.id.tv_title_text_middle)
    TextView mTvTitleTextMiddle;
    @BindView(R.id.tv_serach_bar)
    TextView mTvSerachBar;
    @BindView(R.id.iv_serach_icon)
    ImageView mIvSerachIcon;
    @BindView(R.id.rl_title_bar)
    RelativeLayout mRlTitleBar;
    /**
     * Gets this fragment as its HomeContract view, so any results it delivers land in the
     * callbacks below.
     */
    private HomePresenter mHomePresenter;

    private ErrorViewManager errorViewManager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initView() {
        //下拉刷新
        mPfP2r.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Flowable.timer emits once on a background scheduler, and observeOn moves that
                // emission to the main thread because refreshComplete changes views. For example,
                // releasing at t=0 ends the indicator at about t=2s.
                Flowable.timer(2, TimeUnit.SECONDS) //两秒后回调
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(@NonNull Long aLong) throws Exception {
                                // Ends the layout's refresh so the indicator stops.
                                mPfP2r.refreshComplete();
                            }
                        });
            }
        });
    }

    @Override
    public void afterInject() {
        // The presenter is built here, apart from initView, where the views are configured.
        mHomePresenter = new HomePresenter(this);
    }

    /**
     * 获取首页数据
     * @param homeBeans
     */
    @Override
    public void showHomeInfo(List<HomeBean> homeBeans) {

    }

    @Override
    public void showAddressInfo(NearShopBean locationBean) {

    }

    @Override
    public void addShopCarSuccess(View v) {

    }


    @Override
    public void refreshComplete(long currentTime) {

    }

    @Override
    public void getMemberCodeSuccess(Object object) {

    }

    @Override
    public void getMemberValueSuccess(GrowthScoreValue object) {

    }

    @Override
    public void getMemberBalanceSuccess(MemberBalanceBean object) {

    }

    @Override
    public void showOutOfNearShop(List<OutOfShopBean> object) {

    }

    /**
     * Creates the fragment with no arguments bundle; all setup happens in the lifecycle hooks.
     */
    public static MainFragment newInstance() {
        return new MainFragment();
    }


}
