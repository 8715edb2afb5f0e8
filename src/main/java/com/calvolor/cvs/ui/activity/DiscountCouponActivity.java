/*
 * Runs the coupon screen, which has two tabs: usable coupons (scene 1) and not-yet-usable coupons
 * (scene 2). On creation it binds the views, creates the presenter and, in initView, builds the
 * list and the error view, then asks for both lists at once. The presenter's getUpCoupon and
 * getDownCoupon callbacks store each response, and setTextView chooses which tab to show once the
 * scene 2 list is present. After that, refresh and load-more both request through getUpCoupon,
 * passing the current scene. currentPageNum, totalPage and scene are shared by those calls.
 * Binding a code, from the input field or the dialog, ends in bindCoupon and then a refresh.
 */
package com.calvolor.cvs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.view.CommonHeader;
import com.calvolor.cvs.R;
import com.calvolor.cvs.adapter.CouponListAdapter;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.bean.CouponBean;
import com.calvolor.cvs.bean.CouponBindBean;
import com.calvolor.cvs.contract.CouponContract;
import com.calvolor.cvs.presenter.CouponPresenter;
import com.calvolor.cvs.util.ErrorViewManager;
import com.calvolor.cvs.util.ToastUtil;
import com.calvolor.cvs.widget.AddCouponDialog;
import com.calvolor.cvs.widget.EmptyView;
import com.calvolor.cvs.widget.LRecyclerView;
import com.calvolor.cvs.widget.MySelfLoadingFooter;

import java.util.List;

/**
 * 优惠卷
 */
public class DiscountCouponActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, CouponContract.View {

    @BindView(R.id.title_bar_iv_back)
    ImageView titleBarIvBack;
    @BindView(R.id.title_bar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.title_bar_right_title)
    TextView titleBarRightTitle;
    @BindView(R.id.btn_bind)
    Button btn_bind;
    @BindView(R.id.et_couponCode)
    EditText etCouponCode;
    @BindView(R.id.rb_can_used)    //可以使用
            TextView rbCanUsed;
    @BindView(R.id.rb_can_not_used)   //不可以使用
            TextView rbCanNotUsed;
    @BindView(R.id.rb_unused)
    RadioButton rbUnused;
    @BindView(R.id.lv_coupon_list)
    LRecyclerView lvCouponList;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.tv_useExplain)
    TextView tv_useExplain;
    @BindView(R.id.tv_loseCoupon)
    TextView tv_loseCoupon;
    CouponPresenter couponPresenter;
    CouponListAdapter couponListAdapter;
    LRecyclerViewAdapter lRecyclerViewAdapter;
    ErrorViewManager errorViewManager;
    /**
     * One-based page to request next. onLoadMore raises it, and onRefresh sets it back to 1.
     */
    private int currentPageNum = 1;
    /**
     * Page size sent with every request.
     */
    private int pageCount = 1000;
    /**
     * Page count from the latest response. It bounds load-more, and while it is still 0, the first
     * load-more marks the list as finished.
     */
    private int totalPage = 0;
    /**
     * Every assignment in this class sets it to 0. It is passed to the requests and to
     * setItemColor.
     */
    private int type = 0;
    /**
     * 1 means the usable tab and 2 the not-yet-usable tab, as the click cases show. Refresh and
     * load-more send it.
     */
    private int scene = 1;
    /*弹窗*/
    private AddCouponDialog addCouponDialog;
    /**
     * Latest scene 1 response. Null means none has arrived since initView, and getUpCoupon and
     * setTextView rely on that.
     */
    private CouponBean couponBeanUp;
    /**
     * Latest scene 2 response. It is null until the first one arrives.
     */
    private CouponBean couponBeanDown;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_coupon);
        // Must run before initView, which uses the bound fields.
        ButterKnife.bind(this);
        setStatusBar(R.color.white);
        // Created before initView, because initView hands it the error view and sends the first
        // requests.
        couponPresenter = new CouponPresenter(this);
        initView();
    }

    private void setPulltoRefresh() {
    }

    private void initView() {
        addCouponDialog=new AddCouponDialog(this);
        titleBarRightTitle.setVisibility(View.VISIBLE);
        titleBarRightTitle.setText("添加");
        couponListAdapter = new CouponListAdapter(this);
        titleBarTvTitle.setText("优惠券");
        lRecyclerViewAdapter = new LRecyclerViewAdapter(couponListAdapter);
        // Puts a gap of the dp_10 size between rows.
        DividerDecoration divider = new DividerDecoration.Builder(this).setHeight(R.dimen.dp_10).setPadding(R.dimen.dp_10).setColorResource(R.color.bg_window_color).build();
        CommonHeader commonHeader = new CommonHeader(this, R.layout.coupon_header);
        // The header goes into the wrapping adapter, so it sits above the coupon rows.
        lRecyclerViewAdapter.addHeaderView(commonHeader);
        lvCouponList.setLoadMoreFooter(new MySelfLoadingFooter(this));
        lvCouponList.addItemDecoration(divider);
        lvCouponList.setLayoutManager(new LinearLayoutManager(this));
        lvCouponList.setAdapter(lRecyclerViewAdapter);
        lvCouponList.setOnLoadMoreListener(this);
        // With pull-to-refresh off, onRefresh runs only from the empty and retry taps, the tab
        // clicks and a successful bind.
        lvCouponList.setPullRefreshEnabled(false);
        lvCouponList.setOnRefreshListener(this);
        couponListAdapter.setOnViewClickListener(new CouponListAdapter.OnViewClickListener() {
            @Override
            public void onItemClick(int position, CouponBean.DatasBean data) {
            }
        });
        // Tapping the empty view or the retry action both reload through onRefresh.
        errorViewManager = new ErrorViewManager.Builder(this)
                .isBelowTitleBar(true)
                .setRetryText("重试")
                .setEmptyViewRes(R.drawable.icon_empty_search_err)
                .setDescription("暂无优惠券")
                .setOnEmptyListener(new EmptyView.OnEmptyClickListener() {
                    @Override
                    public void onClick(EmptyView view) {
                        onRefresh();
                    }
                })
                .setOnRetryListener(new EmptyView.OnRetryClickListener() {
                    @Override
                    public void onClick(EmptyView view) {
                        onRefresh();
                    }
                })
                .create();
        // Shown before the first requests. The callbacks hide it again.
        errorViewManager.showLoadingView();
        couponPresenter.setErrorViewManager(errorViewManager);
        // Cleared so the first callbacks can tell that nothing has arrived yet.
        couponBeanUp=null;
        couponBeanDown=null;
        // The first requests pass scenes 1 and 2 as literals, so both tabs load whatever the scene
        // field holds.
        couponPresenter.getUpCoupon("001", type, 1, "1000001", currentPageNum, pageCount);
        couponPresenter.getDownCoupon("001", type, 2, "1000001", currentPageNum, pageCount);

    }




    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // The page number goes up before the check. With totalPage 1, the first load-more makes it
        // 2, which is more than 1, so no request is sent and the list is marked as finished. It
        // stays past totalPage until onRefresh sets it back to 1 and clears the no-more state.
        currentPageNum++;
        if (currentPageNum <= totalPage) {
            couponPresenter.getUpCoupon("001", type, scene, "1000001", currentPageNum, pageCount);
        } else {
            lvCouponList.setNoMore(true);
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Clears the rows and tells the wrapping adapter at once, so old coupons are gone before
        // the new page arrives.
        errorViewManager.showLoadingView();
        couponListAdapter.clearData();
        lRecyclerViewAdapter.notifyDataSetChanged();
        // Resets paging and the no-more state so load-more works again after a list has been
        // exhausted.
        currentPageNum = 1;
        lvCouponList.setNoMore(false);
        couponPresenter.getUpCoupon("001", type, scene, "1000001", currentPageNum, pageCount);
    }

    @Override
    public void refreshComplete(long currentTime) {

    }


    /**
     * Handles taps for the seven bound views. Each case is chosen by the view id.
     */
    @OnClick({R.id.title_bar_iv_back, R.id.btn_bind, R.id.tv_useExplain, R.id.title_bar_right_title,R.id.tv_loseCoupon, R.id.rb_can_used, R.id.rb_can_not_used})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bind://绑定
                // A code that is blank after trimming only shows a toast and sends no request.
                if (TextUtils.isEmpty(etCouponCode.getText().toString().trim())){
                    Toast.makeText(DiscountCouponActivity.this, "优惠券号不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Hides the keyboard before the loading view covers the screen.
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etCouponCode.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                errorViewManager.showLoadingView();
                couponPresenter.bindCoupon(etCouponCode.getText().toString().trim());
                break;
            // Highlights the not-yet-usable tab, switches scene to 2 and reloads page 1 for it.
            case R.id.rb_can_not_used://暂不可以使用
                rbCanUsed.setTextColor(getResources().getColor(R.color.grey_99));
                rbCanNotUsed.setTextColor(getResources().getColor(R.color.colorAccent));
                type = 0;
                scene=2;
                couponListAdapter.setItemColor(type);
                onRefresh();
                break;
            // Same as the case above, but for scene 1.
            case R.id.rb_can_used://可以使用
                rbCanUsed.setTextColor(getResources().getColor(R.color.colorAccent));
                rbCanNotUsed.setTextColor(getResources().getColor(R.color.grey_99));
                type = 0;
                scene = 1;
                couponListAdapter.setItemColor(type);
                onRefresh();
                break;
            /*
            返回
             */
            case R.id.title_bar_iv_back:
                // Hides the keyboard so it does not stay open after the screen closes.
                InputMethodManager imm1 = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(etCouponCode.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
                break;
            case R.id.title_bar_right_title:
                // The listener is set again each time the dialog opens. It closes over this
                // activity's presenter and error view.
                addCouponDialog.setOnClickListener(new AddCouponDialog.onClickListener() {
                    @Override
                    public void onCancel() {

                        addCouponDialog.dismiss();
                    }

                    @Override
                    public void onSure(String bindCoupomId, EditText editText) {
                        // An empty id only shows a toast, and the dialog stays open.
                        if (TextUtils.isEmpty(bindCoupomId)) {
                            ToastUtil.show(DiscountCouponActivity.this, "代金券号不能为空", Toast.LENGTH_LONG);
                        } else {
                            // Hides the keyboard and clears the field before dismissing, so the
                            // dialog opens empty next time.
                            InputMethodManager imm1 = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm1.hideSoftInputFromWindow(editText.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                            editText.getText().clear();
                            addCouponDialog.dismiss();
                            errorViewManager.showLoadingView();
                            // Sends the id exactly as the dialog passed it.
                            couponPresenter.bindCoupon(bindCoupomId);
                        }
                    }
                });
                addCouponDialog.show();
                break;
            case R.id.tv_loseCoupon://失效红包
                startActivity(new Intent(this, InvalidCouponActivity.class));
                break;
            case R.id.tv_useExplain://使用说明
                Intent intent = new Intent(this, BrowserActivity.class);
                // Passes the extra 1 under the key type to BrowserActivity.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;

            default:

                break;
        }
    }

    /**
     * Chooses the initial tab once the scene 2 list has arrived, and again if the scene 1 list
     * arrives after it. If the usable list has items, it
     * is shown. If it is empty, the not-yet-usable list is shown when that has items, and the
     * empty layout when it doesn't. If couponBeanUp is still null or has no data list, the adapter
     * is only cleared.
     */
    private void setTextView() {
        // Cleared first, so a branch that sets no data leaves the list empty.
        couponListAdapter.clearData();
        if(couponBeanUp!=null&&couponBeanUp.getDatas() != null && couponBeanUp.getDatas().size() > 0){
            ll_empty.setVisibility(View.GONE);
            lvCouponList.setVisibility(View.VISIBLE);
            couponListAdapter.setData(couponBeanUp.getDatas());
            rbCanUsed.setTextColor(getResources().getColor(R.color.colorAccent));
            rbCanNotUsed.setTextColor(getResources().getColor(R.color.grey_99));
        }else if(couponBeanUp!=null&&couponBeanUp.getDatas() != null && couponBeanUp.getDatas().size() <= 0) {
            // Reads couponBeanDown directly, since this runs after a scene 2 response has been
            // stored.
            if (couponBeanDown.getDatas().size()<=0){
                ll_empty.setVisibility(View.VISIBLE);
                lvCouponList.setVisibility(View.GONE);
                rbCanUsed.setTextColor(getResources().getColor(R.color.colorAccent));
                rbCanNotUsed.setTextColor(getResources().getColor(R.color.grey_99));
            }else{
                rbCanUsed.setTextColor(getResources().getColor(R.color.grey_99));
                rbCanNotUsed.setTextColor(getResources().getColor(R.color.colorAccent));
                // Switches to scene 2 and takes its page count, so later refreshes and load-more
                // target the tab now showing.
                scene = 2;
                totalPage = couponBeanDown.getTotalPage();
                ll_empty.setVisibility(View.GONE);
                lvCouponList.setVisibility(View.VISIBLE);
                couponListAdapter.setData(couponBeanDown.getDatas());
            }

        }
    }

    @Override
    public void getUpCoupon(CouponBean bean) {
        // Checked before the field is overwritten. After the first response it stays false, so
        // later refresh responses do not re-run setTextView.
        boolean firstUp = couponBeanUp == null;
        this.couponBeanUp = bean;
        errorViewManager.hideView();
        // This response sets totalPage for the list it was fetched for, which load-more then uses.
        this.totalPage = bean.getTotalPage();
        // An empty response shows the empty layout and does not touch the adapter's rows.
        if (bean.getDatas().size() <= 0) {   //可使用
            ll_empty.setVisibility(View.VISIBLE);
            lvCouponList.setVisibility(View.GONE);
        } else {
            ll_empty.setVisibility(View.GONE);
            lvCouponList.setVisibility(View.VISIBLE);
            couponListAdapter.setData(bean.getDatas());
        }
        // If the scene 2 list arrived first, setTextView ran with no scene 1 data, so the tab
        // choice is made again here.
        if (firstUp && couponBeanDown != null) {
            setTextView();
        }
    }

    @Override
    public void getDownCoupon(CouponBean result) {
        this.couponBeanDown = result;
        errorViewManager.hideView();
        // This sets totalPage only when the not-yet-usable list is the one showing.
        if (scene == 2) {
            this.totalPage = result.getTotalPage();
        }
        // Runs on every scene 2 response, so each one re-chooses the visible tab.
        setTextView();

    }

    @Override
    public void getInvalidCoupon(List<CouponBean.DatasBean> datasBeans) {

    }

    /**
     * 绑定优惠券
     */
    @Override
    public void bindCoupon(CouponBindBean bean) {
        // Both outcomes show the server's message. Only a successful bind reloads the current tab
        // from page 1.
        errorViewManager.hideView();
        if (!bean.isBindStatus()) {
            Toast.makeText(DiscountCouponActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
        } else if (bean.isBindStatus()) {
            Toast.makeText(DiscountCouponActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            // Resets type and the item colour before the refresh.
            type = 0;
            couponListAdapter.setItemColor(type);
            onRefresh();
        }
    }

    @Override
    public void orderFail() {
        // Drops the loading or error view and shows the empty layout instead of the list.
        errorViewManager.hideView();
        ll_empty.setVisibility(View.VISIBLE);
        lvCouponList.setVisibility(View.GONE);
    }
}
