/*
 * Shows the results of a product search as a two-column grid with paging, for the keyword passed
 * in the intent extra "nameKey". Every request goes through SearchGoodsPresenter with the current
 * page number, a page size of 10, HeaderValues.SHOP_ID and nameKey. Results come back in
 * getGoodsList or noGoodsList. Pull-to-refresh and the keyboard search action both go through
 * onRefresh, which restarts at page 1, and scrolling to the end goes through onLoadMore. The
 * grid's plus and minus buttons call ShopCartPresenter and change the counts shown.
 * MainPresenter.showCartNum comes back through showCartNum, which updates the cart badge.
 * currentPageNum, size and nameKey are shared by all these paths.
 */
package com.calvolor.cvs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chanven.lib.cptr.PtrDefaultHandler2;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.calvolor.cvs.R;
import com.calvolor.cvs.adapter.SearchResultAdapter;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.bean.BottomBarBean;
import com.calvolor.cvs.bean.ProductSearchResultBean;
import com.calvolor.cvs.bean.ShopAddressBean;
import com.calvolor.cvs.bean.ShopCartListBean;
import com.calvolor.cvs.bean.ShopCartNumBean;
import com.calvolor.cvs.bean.SplashBean;
import com.calvolor.cvs.content.Values;
import com.calvolor.cvs.contract.MainContract;
import com.calvolor.cvs.contract.SearchGoodsContract;
import com.calvolor.cvs.contract.ShopCartContract;
import com.calvolor.cvs.event.RefreshShopCartNumEvent;
import com.calvolor.cvs.presenter.MainPresenter;
import com.calvolor.cvs.presenter.SearchGoodsPresenter;
import com.calvolor.cvs.presenter.ShopCartPresenter;
import com.calvolor.cvs.util.AnimationUtil;
import com.calvolor.cvs.util.BadgeViewUtil;
import com.calvolor.cvs.util.ErrorViewManager;
import com.calvolor.cvs.util.HeadAnimationUtils;
import com.calvolor.cvs.util.SharedPreferencesUtil;
import com.calvolor.cvs.widget.EmptyView;
import com.calvolor.cvs.widget.LRecyclerView;
import com.calvolor.cvs.widget.RichPtrFrameLayout;
import com.calvolor.cvs.widget.decoration.SearchResultItemDecoration;
import com.calvolor.netlibrary.content.HeaderValues;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchResultActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener
        , MainContract.View, ShopCartContract.View, SearchGoodsContract.View {

    @BindView(R.id.iv_x)
    ImageView x;
    @BindView(R.id.gv_search_result)
    LRecyclerView searchResult;
    @BindView(R.id.iv_search_add_shop_cart)
    ImageView addShopCart;
    @BindView(R.id.et_search_input)
    EditText searchInput;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    SearchResultItemDecoration gridItemDecoration;
    SearchResultAdapter searchResultAdapter;
    LRecyclerViewAdapter lRecyclerViewAdapter;


    private ShopCartPresenter shopCartPresenter;


    /**
     * Starts empty and is replaced by the intent extra, by the text when the keyboard's search key
     * is pressed, or by the text when retrying from the error view.
     */
    private String nameKey = "";

    ErrorViewManager errorViewManager;
    private MainPresenter mainPresenter;
    private SearchGoodsPresenter searchGoodsPresenter;

    /**
     * One-based page number. It is reset to 1 by onRefresh and raised by onLoadMore.
     */
    private int currentPageNum = 1;
    private int pageCount = 10;
    /**
     * Number of items in the last non-empty page received. onLoadMore compares it with pageCount
     * to decide whether another page can exist.
     */
    private int size = 0;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.root_PtrFrameLayout)
    RichPtrFrameLayout ptrFrameLayout;

    @Override
    protected void onResume() {
        super.onResume();
        // Updates the cart badge on each return to this screen, because the cart may have changed
        // elsewhere.
        if (mainPresenter != null) {
            mainPresenter.showCartNum();
            if (!TextUtils.isEmpty(nameKey)) {
            }

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        mainPresenter = new MainPresenter(this);
        mainPresenter.showCartNum();
        shopCartPresenter = new ShopCartPresenter(this, this);
        searchGoodsPresenter = new SearchGoodsPresenter(this);


        // This order matters. getNameKey uses errorViewManager, so initErrorView must come first.
        // doSearch needs nameKey, so getNameKey must come before it.
        initErrorView();
        initView();
        setPulltoRefresh();
        getNameKey();
        doSearch();

    }

    private void setPulltoRefresh() {
        ptrFrameLayout.initOHHeader();
        // A pull to 80% of the header height is enough to start a refresh.
        ptrFrameLayout.setRatioOfHeaderHeightToRefresh(0.80f);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {


            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                onRefresh();
            }
        });
    }

    private void initErrorView() {
        errorViewManager = new ErrorViewManager.Builder(this)
                .isBelowTitleBar(true)
                .setRetryText("重试")
                .setEmptyViewRes(R.drawable.icon_empty_search_err)
                .setDescription("暂无搜索结果")
                .setOnEmptyListener(new EmptyView.OnEmptyClickListener() {
                    @Override
                    public void onClick(EmptyView emptyView) {
                        // Reruns the last request with whatever page number and keyword are
                        // current. Unlike the retry listener below, it does not reread the input
                        // box.
                        doSearch();
                    }
                })
                .setOnRetryListener(new EmptyView.OnRetryClickListener() {
                    @Override
                    public void onClick(EmptyView emptyView) {
                        // Takes the trimmed text in the input box as the new keyword before
                        // searching again.
                        nameKey = searchInput.getText().toString().trim();
                        doSearch();
                    }
                })
                .create();
    }

    private void initView() {
        gridItemDecoration = new SearchResultItemDecoration(10);
        searchResult.addItemDecoration(gridItemDecoration);
        // Two columns, with the spacing added by SearchResultItemDecoration(10).
        searchResult.setLayoutManager(new GridLayoutManager(this, 2));
        searchResultAdapter = new SearchResultAdapter(this);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(searchResultAdapter);
        // The load-more listener and adapter are set on the LRecyclerView, which wraps
        // searchResultAdapter in lRecyclerViewAdapter.
        searchResult.setOnLoadMoreListener(this);
        searchResult.setAdapter(lRecyclerViewAdapter);

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean b = false;
                // 点击软键盘上的搜索键时 actionId 的值是 3
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    nameKey = v.getText().toString().trim();
                    // Only non-empty keywords are saved to history, but the search below still
                    // runs with an empty keyword.
                    if (!TextUtils.isEmpty(nameKey)) {
                        SharedPreferencesUtil.saveSearchHistory(getContext(), nameKey);
                    }

                    //隐藏软键盘
                    InputMethodManager inputMethodManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                    //关键，对没有更多的设置，否则刷新
                    searchResult.setNoMore(false);

                    onRefresh();


                    // Returning true consumes the search action, so the editor does not handle it
                    // again.
                    b = true;
                }
                return b;
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String newText = s.toString().trim();
                int phoneNum = newText.length();
                // INVISIBLE rather than GONE keeps the clear icon's space, so the layout does not
                // shift as text comes and goes.
                x.setVisibility(phoneNum > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });


        searchResultAdapter.setOnViewClickListener(new SearchResultAdapter.OnViewClickListener() {
            @Override
            public void onItemClick(int position, ProductSearchResultBean data) {
                Intent intent = new Intent(getContext(),
                        GoodsDetailActivity.class);
                intent.putExtra("productId", String.valueOf(data.getProductId()));
                startActivity(intent);
            }

            @Override
            public void onAddClick(int position, ProductSearchResultBean data, ImageButton iv_productAdd, ImageButton iv_productDel, TextView textView, int stock, ImageView iv_productImg) {
                // The add request is sent before addToShopCart checks the stock limit, so it goes
                // out even when the shown count does not change.
                shopCartPresenter.addProduct(String.valueOf(data.getProductId()), iv_productImg);
                addToShopCart(position, iv_productAdd, iv_productDel, textView, stock);
            }

            @Override
            public void onDelClick(int position, ProductSearchResultBean data, ImageButton iv_productAdd, ImageButton iv_productDel, TextView textView) {
                // The remove request is always sent. The shown count drops only when it is above
                // 0. The TextView must hold an integer, or parseInt throws.
                shopCartPresenter.subProduct(String.valueOf(data.getProductId()));
                int num = Integer.parseInt(textView.getText().toString().trim());
                if (num != 0) {
                    --num;
                    textView.setText(String.valueOf(num));
                    searchResultAdapter.setItemData(position, num, iv_productAdd, iv_productDel, textView);
                }
            }
        });
    }

    /**
     * Counts up only until the shown count equals stock. With stock 3, a count of 2 becomes 3, and
     * a further press leaves 3. Going from 0 swaps the add icon and shows the count and the minus
     * button.
     */
    private void addToShopCart(int position, ImageButton iv_productAdd, ImageButton iv_productDel, TextView textView, int stock) {
        int num = Integer.parseInt(textView.getText().toString().trim());
        if (num != stock) {
            if (num == 0) {
                iv_productAdd.setImageResource(R.drawable.icon_shop_cart_add);
            }
            ++num;
            textView.setText(String.valueOf(num));
            textView.setVisibility(View.VISIBLE);
            iv_productDel.setVisibility(View.VISIBLE);
            searchResultAdapter.setItemData(position, num, iv_productAdd, iv_productDel, textView);
        }

    }

    /**
     * Uses the current page and keyword as they are, without resetting the page.
     */
    private void doSearch() {
        searchGoodsPresenter.searchProduct(currentPageNum, pageCount, HeaderValues.SHOP_ID, nameKey);
    }

    private void getNameKey() {
        try {
            errorViewManager.showLoadingView();
            Intent intent = getIntent();
            // With no extras, getExtras returns null and this line throws. The error view then
            // shows, and nameKey keeps its empty default for the search onCreate still runs.
            nameKey = intent.getExtras().getString("nameKey");
        } catch (Exception e) {
            errorViewManager.showPageErrorView("未知异常");
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_search_add_shop_cart, R.id.iv_x, R.id.tv_tool_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_add_shop_cart:
                Intent intent = new Intent(getContext(), ShopCarActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_tool_cancel:
                finish();
                break;
            case R.id.iv_x:
                // Clearing the text also makes the text watcher hide this icon.
                searchInput.setText("");
                break;
        }
    }

    // ================================================  下拉刷新

    @Override
    public void onLoadMore() {
        // The page number goes up even when no request follows. With a last page of 7 items, 7 <
        // 10 and no-more is set. With 10 items, page 2 is requested.
        currentPageNum++;
        if (size < pageCount) {
            // 注意这里用的是上一次回调的 size
            searchResult.setNoMore(true);
        } else {
            searchGoodsPresenter.searchProduct(currentPageNum, pageCount, HeaderValues.SHOP_ID, nameKey);
        }
    }


    @Override
    public void onRefresh() {
        // The page and the no-more state reset here. size keeps its last value until the response
        // arrives.
        currentPageNum = 1;
        searchResult.setNoMore(false);
        searchGoodsPresenter.searchProduct(currentPageNum, pageCount, HeaderValues.SHOP_ID, nameKey);
    }


    //===============
    @Override
    public void showBottomBarInfo(List<BottomBarBean> bottomBarBeen) {

    }

    @Override
    public void showIndexAction(SplashBean bean) {

    }


    @Override
    public void showCartNum(ShopCartNumBean shopCartNumBean) {
        // The total is stored in the shared Values field, drawn as a badge on the cart icon, and
        // announced with RefreshShopCartNumEvent for other subscribers.
        Values.SHOP_CART_NUM = shopCartNumBean.totalNum;
        BadgeViewUtil.initBadgeView(this, addShopCart, 0, 0, shopCartNumBean.totalNum);
        EventBus.getDefault().post(new RefreshShopCartNumEvent());
    }

    @Override
    public void showCartList(ShopCartListBean shopCartListBean) {
    }

    //=======
    @Override
    public void refreshShopCart(View view) {
        // A given view must be an ImageView. It is animated from its place inside rl to the cart
        // icon, and the cart count is then requested again.
        if (view != null) {
            AnimationUtil.addCart(this, (ImageView) view, rl, addShopCart);
        }
        mainPresenter.showCartNum();
    }

    @Override
    public void refreshComplete(long currentTime) {
        HeadAnimationUtils.startAnimaton(ptrFrameLayout, currentTime);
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

    //==============
    @Override
    public void getGoodsList(List<ProductSearchResultBean> productSearchResultBeen) {
        // A first-page response replaces the results, so old items are cleared before the branches
        // below run.
        if (currentPageNum == 1) {
            searchResult.refreshComplete(1);
            searchResultAdapter.clearData();
            lRecyclerViewAdapter.notifyDataSetChanged();
        }
        try {
            //当前有搜索结果 第二次在搜索【无】
            if (searchResultAdapter.getItemCount() > 0 && productSearchResultBeen.size() == 0) {
                searchInput.getText().clear();
                searchResult.setNoMore(true);
            } else if (!productSearchResultBeen.isEmpty() && 0 != productSearchResultBeen.size()) {
                //需要在这里清理开始的
                searchInput.getText().clear();
                ll_empty.setVisibility(View.GONE);
                errorViewManager.hideView();

                size = productSearchResultBeen.size();
                searchResultAdapter.setData(productSearchResultBeen);
                // Passing pageCount finishes the loading state, as the first-page path passes 1.
                searchResult.refreshComplete(pageCount);

            } else {
                errorViewManager.hideView();
                ll_empty.setVisibility(View.VISIBLE);
                searchInput.getText().clear();
                searchResult.setNoMore(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void noGoodsList() {
        // Same outcome as the last branch of getGoodsList: the empty layout shows, the input is
        // cleared and no more pages are loaded.
        errorViewManager.hideView();
        ll_empty.setVisibility(View.VISIBLE);
        searchInput.getText().clear();
        searchResult.setNoMore(true);
    }
}
