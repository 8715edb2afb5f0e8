/*
 * Shows a shop's catalogue in three tiers: a top-level category list, a subcategory grid inside a
 * collapsing app bar, and a paged product list that can carry a banner header. classifyPresenter
 * returns categories to showClassifyInfo, which builds the first two tiers and asks for page one
 * of either the first category or a category named by an app link; product pages come back through
 * showGoodsList into initList3View. The fields lastTypeCode, productTypeCode, typeCode and
 * lCurrentPage hold the current selection, and every click, load-more and refresh reads them to
 * choose between card and goods requests. Cart add and remove go through shopCartPresenter, whose
 * refreshShopCart callback reloads the visible list; the list also reloads on resume, when the
 * fragment is shown again, and on shop bus events. A retry path checks location permission and
 * offers the settings screen or relocation.
 */
package com.calvolor.cvs.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.PermissionChecker;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.view.CommonHeader;
import com.calvolor.cvs.R;
import com.calvolor.cvs.adapter.Grid2Adapter;
import com.calvolor.cvs.adapter.List1Adapter;
import com.calvolor.cvs.adapter.List3Adapter;
import com.calvolor.cvs.base.BaseFragment;
import com.calvolor.cvs.bean.ClassifyBean;
import com.calvolor.cvs.bean.GoodsListBean;
import com.calvolor.cvs.bean.ShopAddressBean;
import com.calvolor.cvs.bean.ShopCartListBean;
import com.calvolor.cvs.config.glideutils.ImageLoadUtils;
import com.calvolor.cvs.content.Values;
import com.calvolor.cvs.contract.ClassifyContract;
import com.calvolor.cvs.contract.ShopCartContract;
import com.calvolor.cvs.event.InitShopPointEvent;
import com.calvolor.cvs.event.OnAppLinkEvent;
import com.calvolor.cvs.event.RefreshShopCartNumEvent;
import com.calvolor.cvs.event.RefreshShopEvent;
import com.calvolor.cvs.event.ShowAddCartAnimationEvent;
import com.calvolor.cvs.presenter.ClassifyPresenter;
import com.calvolor.cvs.presenter.ShopCartPresenter;
import com.calvolor.cvs.ui.activity.ElectronicRechargeCardActivity;
import com.calvolor.cvs.ui.activity.GoodsDetailActivity;
import com.calvolor.cvs.ui.activity.LocationActivity1;
import com.calvolor.cvs.ui.activity.SearchActivity;
import com.calvolor.cvs.util.DensityUtil;
import com.calvolor.cvs.util.DialogUtils;
import com.calvolor.cvs.util.ErrorViewManager;
import com.calvolor.cvs.util.SchemeUtil;
import com.calvolor.cvs.util.TextAssert;
import com.calvolor.cvs.widget.CustomDialog;
import com.calvolor.cvs.widget.EmptyView;
import com.calvolor.cvs.widget.MySelfLoadingFooter;
import com.calvolor.cvs.widget.custom.MyImageView;
import com.calvolor.cvs.widget.custom.RichLRecycleView;
import com.calvolor.netlibrary.bus.EventBusHelper;
import com.umeng.socialize.utils.ContextUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassifyFragment extends BaseFragment implements ClassifyContract.View ,ShopCartContract.View,View.OnClickListener{

    /**
     * 分类接口
     */
    private ClassifyPresenter classifyPresenter;

    /**
     * 购物车接口
     */
    private ShopCartPresenter shopCartPresenter;

    /**
     * Page size for every product request, kept as a string because the presenter calls take
     * strings; initList3View parses it to 10 to decide when no further pages exist.
     */
    private final String limit = "10";
    /**
     * Page number of the latest product request; every new category choice sets it back to 1, and
     * the load-more listener increments it before asking for the next page.
     */
    private int lCurrentPage = 1;
    private String lastCurrentPage = "1";
    /**
     * Type code whose products are listed now; refresh reloads it, and showClassifyInfo checks it
     * for null after an app link to see whether the link reached a subcategory.
     */
    private String lastTypeCode;
    /**
     * "2" sends requests to getCardList and any other value to getGoodsList; set on each top-level
     * choice, and in doAppLink copied straight from the category's productType.
     */
    private String productTypeCode;

    @BindView(R.id.rv_list_3)
    RichLRecycleView lrv_3;

    private List1Adapter list1Adapter;
    private Grid2Adapter grid2Adapter;

    private List3Adapter list3Adapter;

    private LRecyclerViewAdapter lRecyclerViewAdapter;

    @BindView(R.id.ll_list_empty)
    View emptyView;

    ErrorViewManager errorViewManager;
    CoordinatorLayout.LayoutParams layoutParams;

    private CustomDialog locationDialog;

    @BindView(R.id.ab_classify)
    AppBarLayout appBarLayout;
    @BindView(R.id.lv_list_1)
    ListView lv_1;
    @BindView(R.id.gv_list_2)
    GridView gv_2;
    @BindView(R.id.tb_classify)
    Toolbar toolbar;
    @BindView(R.id.tv_title_text_left)
    TextView tool_location;
    @BindView(R.id.tv_tool_title)
    TextView tool_title;
    @BindView(R.id.goods_ll)
    LinearLayout goodsLl;
    @BindView(R.id.rl_title_bar)
    LinearLayout mLlTitleBar;

    /**
     * Banner image inside the list header; once it is non-null a header already exists, so the
     * top-level click handler does not add a second one.
     */
    private MyImageView mMyImageView;
    private String bannerImagUrl;
    private String bannerImgAction;
    /**
     * Lets the intent from getAppLinkIntent be applied on the first category load only; later
     * loads fall back to the first category.
     */
    private boolean isFirstLink = true;
    /**
     * Top-level code of the current selection, passed to the card detail screen as proTypeCode.
     */
    private String typeCode;

    private enum CollapsingToolbarLayoutState {
        EXPANDED, COLLAPSED, INTERNEDIATE
    }

    /**
     * Null until the first offset callback; both offset listeners and the toolbar click handler
     * compare against it.
     */
    private CollapsingToolbarLayoutState state;
    private String titleText="全部分类";
    private int lastCount=0;
    /**
     * Static, so it stays set for the whole process and across fragment instances; onResume uses
     * it to skip the refresh on the first resume only.
     */
    public static boolean isInit=false;
    private boolean isHidden=false;
    @OnClick(R.id.et_home_search)
    void startSearch(View view) {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }


    /**
     * 门店名称重新定位
     */
    @OnClick(R.id.tv_title_text_left)
    void reLocation(View view) {
        Intent intent = new Intent(mActivity, LocationActivity1.class);
        startActivity(intent);
    }

    /**
     * 初始化
     */
    public static ClassifyFragment newInstance() {
        return new ClassifyFragment();
    }

    @Override
    public void afterInject() {
        // initView's retry paths and initShopPoint both call classifyPresenter, so it must be set
        // before initView runs.
        classifyPresenter = new ClassifyPresenter(this);
        shopCartPresenter = new ShopCartPresenter(getContext(), this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    public void initView() {
        // Taken before any adapter is built, because List1Adapter and Grid2Adapter both receive
        // these layout params.
        layoutParams = (CoordinatorLayout.LayoutParams) goodsLl.getLayoutParams();
        //初始化异常界面
        errorViewManager = new ErrorViewManager.Builder(this)
                .isBelowTitleBar(true)
                .setRetryText("重试")
                .setDescription("当前分类数据异常")
                .setEmptyViewRes(R.drawable.icon_empty_net_err)
                .setOnEmptyListener(new EmptyView.OnEmptyClickListener() {
                    @Override
                    public void onClick(EmptyView emptyView) {
                        // A tap on the empty view reloads the categories without any permission
                        // check.
                        classifyPresenter.getClassify();
                    }
                })
                .setOnRetryListener(new EmptyView.OnRetryClickListener() {
                    @Override
                    public void onClick(EmptyView emptyView) {
                        // Checks fine-location permission for this process; with it the categories
                        // just reload, and without it the user is sent toward settings or
                        // relocation.
                        boolean isHaveLocation = PermissionChecker.checkPermission(getContext(), "android.permission.ACCESS_FINE_LOCATION",
                                android.os.Process.myPid(), android.os.Process.myUid(), ContextUtil.getPackageName()) == PermissionChecker.PERMISSION_GRANTED;
                        if (isHaveLocation) {
                            classifyPresenter.getClassify();
                        } else {
                            emptyView.setControlView();
                            // DialogUtils builds the dialog once and later retries only show it
                            // again; its two buttons are wired to this fragment's onClick on every
                            // retry.
                            if (locationDialog == null) {
                                locationDialog = DialogUtils.createCommonDialog(R.layout.dialog_location_layout, getContext(), DensityUtil.getScreenWidth(getContext()) * 4 / 5, 0);
                            } else
                                locationDialog.show();
                            locationDialog.findViewById(R.id.setting).setOnClickListener(ClassifyFragment.this);
                            locationDialog.findViewById(R.id.addr).setOnClickListener(ClassifyFragment.this);
                        }

                    }
                })
                .create();
        //显示加载进度条
        errorViewManager.showLoadingView();
        // The presenter gets the error view manager before initShopPoint fires the first request,
        // so a failure of that request can be shown.
        this.classifyPresenter.setErrorViewManager(errorViewManager);

        //初始化时titleBar的位置
        this.initTitleBarPosition();
        //初始化门店定位
        this.initShopPoint();
        //初始化AppBarLayout
        this.initAppBarLayout();
        initRecycleView();
    }

    private void initRecycleView() {
        // Pull-to-refresh is off; the list grows only through load-more with the custom footer.
        lrv_3.setPullRefreshEnabled(false);
        lrv_3.setLoadMoreFooter(new MySelfLoadingFooter(mActivity));
    }

    /**
     * 根据statusBar动态设置titleBar的位置
     */
    private void initTitleBarPosition() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlTitleBar.getLayoutParams();
        // Height is the app bar dimension plus statusBarHeight, and the same amount becomes top
        // padding, so the bar's content keeps the app bar height below the status bar.
        layoutParams.height = mActivity.getResources().getDimensionPixelSize(R.dimen.app_bar_height) + statusBarHeight;
        mLlTitleBar.setPadding(0, statusBarHeight, 0, 0);
        mLlTitleBar.setLayoutParams(layoutParams);
    }

    /**
     * 初始化门店定位
     */
    private void initShopPoint() {
        // Shows the shop name from Values.SHOP_POINT and starts the category request; reached at
        // startup and from both shop bus events.
        tool_location.setText(Values.SHOP_POINT);
        //加载分类数据
        classifyPresenter.getClassify();

    }

    /**
     * 展示返回的分类信息
     *
     * @param classifyBeen
     */
    @Override
    public void showClassifyInfo(List<ClassifyBean> classifyBeen) {
        // The empty view left by an earlier product load is hidden first; a null or empty category
        // list shows the page error view instead.
        emptyView.setVisibility(View.GONE);
        if (classifyBeen == null || classifyBeen.size() == 0) {
            //无法加载，显示异常界面
            errorViewManager.showPageErrorView("门店数据异常");

        } else {
            // Both adapters are built before doAppLink runs, because doAppLink reads list1Adapter
            // and grid2Adapter to apply the link.
            initList1View(classifyBeen);
            initGrid2View(classifyBeen);
            if(getAppLinkIntent()!=null){
                String proTypeCode = getAppLinkIntent().getStringExtra("proTypeCode");
                if(isFirstLink){
                    // Cleared so that a null after doAppLink shows the link never reached a
                    // subcategory click, which is what sets it; in that case the first category's
                    // products load instead.
                    lastTypeCode = null;
                    doAppLink(proTypeCode);
                    isFirstLink = false;
                    if(lastTypeCode == null) {
                        typeCode = classifyBeen.get(0).typeCode;
                        preInitList3View(classifyBeen);
                    }
                }else{
                    preInitList3View(classifyBeen);
                }
            }else
                preInitList3View(classifyBeen);
            //请求成功隐藏错误界面
            errorViewManager.hideView();
        }
    }

    private void preInitList3View(List<ClassifyBean> classifyBeen) {
        // Asks for page 1 of the first top-level category, as cards when its productType is "2"
        // and as goods otherwise, and records its code as lastTypeCode.
        if(classifyBeen.size()>0&&classifyBeen.get(0)!=null){
            lCurrentPage = 1;
            if(classifyBeen.get(0).productType.equals("2")) {
                lastTypeCode = classifyBeen.get(0).typeCode;
                productTypeCode = "2";
                classifyPresenter.getCardList(lastTypeCode, "1", limit);
            }else{
                lastTypeCode = classifyBeen.get(0).typeCode;
                productTypeCode = "1";
                classifyPresenter.getGoodsList(lastTypeCode, "", "1", limit);
            }
        }
    }

    /**
     * 加载第一级listView
     *
     * @param classifyBeen
     */
    private void initList1View(List<ClassifyBean> classifyBeen) {
        // typeCode starts at the first category; the click listener reads classifyBeen through the
        // closure, so clicks change the flags in the list passed here.
        typeCode = classifyBeen.get(0).typeCode;
        list1Adapter = new List1Adapter(classifyBeen, layoutParams);
        lv_1.setAdapter(list1Adapter);
        lv_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选中一级分类，刷新二级gridView并加载对应商品数据
                for (ClassifyBean classifyBean : classifyBeen) {
                    classifyBean.isSelected = false;
                }
                // One top-level item keeps isSelected; the grid click handler finds its
                // subcategories by searching for this flag.
                classifyBeen.get(position).isSelected = true;
                list1Adapter.notifyDataSetChanged();
                if (grid2Adapter != null) {
                    // The grid is rebuilt from the whole list and the app bar height is worked out
                    // again for the new subcategory count.
                    grid2Adapter.updateAdapter(classifyBeen, layoutParams);

                    initAppbar();
                    grid2Adapter.notifyDataSetChanged();
                    // Banner data follows the clicked category; the header view is created at most
                    // once, here or in initList3View, and its image loads with the next page-1
                    // result.
                    bannerImagUrl = classifyBeen.get(position).bannerImgUrl;
                    bannerImgAction = classifyBeen.get(position).bannerImgAction;
                    //image不为空并且没有加载过headerView
                    if (!TextUtils.isEmpty(bannerImagUrl) && mMyImageView == null && lRecyclerViewAdapter != null) {
                        CommonHeader headerView = new CommonHeader(getActivity(), R.layout.classies_banner);
                        mMyImageView = (MyImageView) headerView.findViewById(R.id.miv_banner);
                        mMyImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SchemeUtil.parseLink(mActivity, bannerImgAction);
                            }
                        });
                        lRecyclerViewAdapter.addHeaderView(headerView);
                    }
                    if (lRecyclerViewAdapter != null)
                        lrv_3.smoothScrollToPosition(0);

                    System.out.println("====="+classifyBeen.get(position).productType);
                    typeCode =classifyBeen.get(position).typeCode;
                    // Cards ("2") load the first child's code, or the category's own code when it
                    // has no children; goods load the first child's code, and with no children no
                    // request is sent.
                    if(classifyBeen.get(position).productType.equals("2")){
                        List<ClassifyBean.Children> childrens = classifyBeen.get(position).childrens;
                        if(childrens!=null&&childrens.size()>0){
                            lastTypeCode = childrens.get(0).typeCode;
                            productTypeCode = "2";
                            showLoadingView();
                            lCurrentPage=1;
                            classifyPresenter.getCardList(childrens.get(0).typeCode,lCurrentPage+"", limit);
                        }else {
                            lastTypeCode = classifyBeen.get(position).typeCode;
                            productTypeCode = "2";
                            showLoadingView();
                            lCurrentPage=1;
                            classifyPresenter.getCardList(lastTypeCode, lCurrentPage+"", limit);
                        }
                    }else{
                        List<ClassifyBean.Children> childrens = classifyBeen.get(position).childrens;
                        if(childrens!=null&&childrens.size()>0){
                            lastTypeCode = childrens.get(0).typeCode;
                            productTypeCode = "1";
                            showLoadingView();
                            lCurrentPage=1;
                            classifyPresenter.getGoodsList(childrens.get(0).typeCode, "",lCurrentPage+"", limit);
                        }
                    }
                }
                // Runs even when grid2Adapter is null, turning load-more back on for the next
                // result.
                lastCount=0;
                lastCurrentPage = "1";
                lrv_3.setNoMore(false);
            }
        });
    }

    private void initAppbar() {
        ViewGroup.LayoutParams layoutParams = appBarLayout.getLayoutParams();
        int hang = 0;
        // Subcategories sit three to a row, rounded up: 7 items give 3 rows, 6 give 2, and 0 give
        // 0.
        int count = grid2Adapter.getCount();
        if (count > 0) {
            if (count % 3 == 0)
                hang = count / 3;
            else
                hang = count / 3 + 1;
        }

        // Height in dp is 25 per row plus 25, with 10 between rows when there are two or more: 3
        // rows give 20 + 100 = 120 dp, 1 row gives 50 dp, and no rows give 25 dp.
        if (hang > 1)
            layoutParams.height = DensityUtil.dp2px(getContext(), (hang - 1) * 10 + (hang + 1) * 25);
        else {
            layoutParams.height = DensityUtil.dp2px(getContext(), (hang + 1) * 25);
        }
        appBarLayout.setLayoutParams(layoutParams);
    }

    /**
     * 加载第二级grid
     *
     * @param classifyBeen
     */
    private void initGrid2View(List<ClassifyBean> classifyBeen) {
        // Rebuilt on every category load; doAppLink and the top-level click handler rely on
        // grid2Adapter being set here.
        grid2Adapter = new Grid2Adapter(classifyBeen, layoutParams);
        gv_2.setAdapter(grid2Adapter);
        initAppbar();
        gv_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选中二级分类，加载该分类的商品数据
                if (lRecyclerViewAdapter != null)
                    lrv_3.smoothScrollToPosition(0);

                // The subcategories come from whichever top-level item has isSelected set, so a
                // grid click changes nothing until some top-level item is selected.
                List<ClassifyBean.Children> childrens = null;
                for (int i = 0; i < classifyBeen.size(); i++) {
                    if (classifyBeen.get(i).isSelected) {
                        childrens = classifyBeen.get(i).childrens;
                        break;
                    }
                }

                //加载三级列表
                if (childrens != null) {
                    for (ClassifyBean.Children children : childrens) {
                        children.isSelected = false;
                    }
                    childrens.get(position).isSelected = true;
                    grid2Adapter.notifyDataSetChanged();
                    // productTypeCode is whatever the last top-level choice or app link left; only
                    // "2" asks for cards, and position indexes the selected item's children.
                    if(productTypeCode.equals("2")){
                        lastTypeCode = childrens.get(position).typeCode;
                        showLoadingView();
                        lCurrentPage=1;
                        classifyPresenter.getCardList(lastTypeCode,lCurrentPage+"", limit);
                    }else {
                        lastTypeCode = childrens.get(position).typeCode;
                        showLoadingView();
                        lCurrentPage=1;
                        classifyPresenter.getGoodsList(lastTypeCode, "",lCurrentPage+"", limit);
                    }
                }
                lastCount=0;
                lastCurrentPage = "1";
                lrv_3.setNoMore(false);
            }
        });

        // Puts titleText on the toolbar whenever the bar moves while the state is collapsed.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                    tool_title.setText(TextAssert.assertText(titleText));
                }
            }
        });

        // A tap on the collapsed toolbar expands the app bar again.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                    appBarLayout.setExpanded(true);
                }
            }
        });
    }

    @Override
    public void showGoodsList(String proTypeCode,String currentPageNum, List<GoodsListBean> goodsListBeen) {
        // Because && binds tighter than ||, the list is hidden when the result is null, or when it
        // is empty and lCurrentPage is 1; an empty later page still goes on to initList3View.
        if (goodsListBeen == null || goodsListBeen.size() == 0 && lCurrentPage == 1)
            setRecycleCanShow(false);
        else {
            setRecycleCanShow(true);
            initList3View(proTypeCode,currentPageNum, goodsListBeen);
        }
    }

    @Override
    public void loadDataFiled() {
        // A failed load hides the loading view and shows the empty view in place of the list.
        hideLoadingView();
        setRecycleCanShow(false);
    }

    @Override
    public void refreshComplete(long currentTime) {

    }

    @Override
    public void showCartList(ShopCartListBean shopCartListBean) {

    }

    @Override
    public void refreshShopCart(View view) {
        // When a clicked add button is passed in, it drives the add-to-cart animation through the
        // bus; the list and cart count then reload so quantities match.
        if (view != null)
            EventBusHelper.post(new ShowAddCartAnimationEvent(view));
        refresh();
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting: //设置
                // Opens the system app-details settings page for this package, started from the
                // context with the new-task flag.
                Intent mIntent = new Intent();
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                mIntent.setData(Uri.fromParts("package",
                        getContext().getPackageName(), null));
                getContext().startActivity(mIntent);
                break;
            case R.id.addr: //重新定位
                Intent intent = new Intent(mActivity, LocationActivity1.class);
                startActivity(intent);
                break;
            default:
                break;
        }
        // The location dialog is dismissed after either button and after any other view routed
        // here.
        if(locationDialog!=null)
            locationDialog.dismiss();
    }


    /**
     * 显示or隐藏recycleView，同时切换空数据界面
     *
     * @param canShow
     */
    public void setRecycleCanShow(boolean canShow) {
        // The list and the empty view always take opposite visibility.
        lrv_3.setVisibility(canShow ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(!canShow ? View.VISIBLE : View.GONE);
    }

    private void initList3View(String proTypeCode, String currentPageNum,  List<GoodsListBean> goodsListBeen) {
        int currentPageNumber = Integer.parseInt(currentPageNum);
        // Ends the current load-more state with the page size of 10 before the new items are
        // applied.
        lrv_3.refreshComplete(Integer.parseInt(limit));
        if (currentPageNumber==1) {
            // A page shorter than 10 items turns load-more off; exactly 10 leaves it on, so
            // another page can still be asked for.
            if (goodsListBeen != null)
                lrv_3.setNoMore(goodsListBeen.size()<Integer.parseInt(limit)?true:false);
            // The layout manager, adapter, cart listeners and wrapper are created on the first
            // page-1 result only; later page-1 results just replace the data.
            if (list3Adapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                lrv_3.setLayoutManager(layoutManager);
                list3Adapter = new List3Adapter(goodsListBeen);
                list3Adapter.setOnAddClickListener(new List3Adapter.OnAddClickListener() {
                    @Override
                    public void add(String goodsId, View view) {
                        shopCartPresenter.addProduct(goodsId,view);
                    }
                });
                list3Adapter.setOnSubClickListener(new List3Adapter.OnSubClickListener() {
                    @Override
                    public void sub(String goodsId) {
                        shopCartPresenter.subProduct(goodsId);
                    }
                });
                lRecyclerViewAdapter = new LRecyclerViewAdapter(list3Adapter);
                // A banner header is added here only when the list is first built and the current
                // category has a banner URL.
                if (!TextUtils.isEmpty(bannerImagUrl)) {
                    CommonHeader headerView = new CommonHeader(getActivity(), R.layout.classies_banner);
                    mMyImageView = (MyImageView) headerView.findViewById(R.id.miv_banner);
                    mMyImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SchemeUtil.parseLink(mActivity, bannerImgAction);
                        }
                    });
                    lRecyclerViewAdapter.addHeaderView(headerView);
                }
                lrv_3.setAdapter(lRecyclerViewAdapter);
                list3Adapter.notifyDataSetChanged();
                lRecyclerViewAdapter.notifyDataSetChanged();
            } else {
                // Later page-1 results, such as a new category or a refresh, swap the data in the
                // existing adapter.
                list3Adapter.update(goodsListBeen);
                list3Adapter.notifyDataSetChanged();
                lRecyclerViewAdapter.notifyDataSetChanged();
            }
            //加载头部banner
            if (!TextUtils.isEmpty(bannerImagUrl)) {
                ImageLoadUtils.loadImage(mActivity, bannerImagUrl, mMyImageView);
            }

            // Set again on each page-1 result, so positions index the list from that response;
            // cards open the card screen with the top-level typeCode, and others open goods
            // detail.
            list3Adapter.setOnItemClickListener(new List3Adapter.OnItemClickListener() {
                @Override
                public void onItemClickListener(int position) {
                    GoodsListBean goodsListBean = goodsListBeen.get(position);
                    if(goodsListBean.productType.equals("2")){
                        Intent cardDetail = new Intent(getActivity(),ElectronicRechargeCardActivity.class);
                        cardDetail.putExtra("proTypeCode", typeCode);
                        cardDetail.putExtra("productId", goodsListBean.productId);
                        startActivity(cardDetail);
                    }else{
                        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                        intent.putExtra("productId",goodsListBean.productId);
                        startActivity(intent);
                    }

                }
            });
        } else {
            if (goodsListBeen != null)
                lrv_3.setNoMore(goodsListBeen.size()<Integer.parseInt(limit)?true:false);
            // Later pages are appended through the inner adapter of the wrapper attached to lrv_3.
            LRecyclerViewAdapter xrv_3Adapter = (LRecyclerViewAdapter) lrv_3.getAdapter();
            List3Adapter adapter = (List3Adapter) xrv_3Adapter.getInnerAdapter();
            adapter.loadMore(goodsListBeen);
            list3Adapter.notifyDataSetChanged();
        }

        // Set again on every result, so it asks for the next page of the code from this response;
        // lCurrentPage goes up first, for example from 1 to 2 after the first page.
        lrv_3.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if(productTypeCode.equals("2")){
                    lCurrentPage=lCurrentPage+1;
                    classifyPresenter.getCardList(proTypeCode,lCurrentPage+"", limit);
                }else {
                    lCurrentPage=lCurrentPage+1;
                    classifyPresenter.getGoodsList(proTypeCode, "", lCurrentPage+"", limit);
                }
            }
        });

    }

    private void initAppBarLayout() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Offset 0 means fully expanded and an offset reaching the total scroll range
                // means fully collapsed; the toolbar is visible only while collapsed, and work
                // runs only when the state changes.
                if (verticalOffset == 0) {
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;
                        toolbar.setVisibility(View.GONE);
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        toolbar.setVisibility(View.VISIBLE);
                        state = CollapsingToolbarLayoutState.COLLAPSED;
                    }
                } else {
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                            toolbar.setVisibility(View.GONE);
                        }
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume in the process only sets the flag; later resumes refresh unless the
        // fragment is hidden.
        if(!isInit){
            isInit=true;
        }else {
            if(!isHidden)
                refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden=hidden;
        // Becoming visible again reloads the list and the cart count.
        if(!hidden)
            refresh();
    }

    private void refresh(){
        //重新刷新数据

        EventBus.getDefault().post(new RefreshShopCartNumEvent(true));
        if(list3Adapter!=null) {
            // Reloads from page 1 with the limit set to the number of items the adapter reports,
            // so everything loaded across pages returns in one request, for example 20 after two
            // full pages; before any list exists the categories reload instead.
            int i = list3Adapter.getItemCount();
            if (productTypeCode.equals("2"))
                classifyPresenter.getCardList(lastTypeCode, "1", String.valueOf(i));
            else
                classifyPresenter.getGoodsList(lastTypeCode, "", "1", String.valueOf(i));
        }else{
            classifyPresenter.getClassify();
        }
    }

    /**
     * 跳转到链接对应的分类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppLink(OnAppLinkEvent event){
       // Applies a link that arrives by bus at any time, unlike the one-time link handled in
       // showClassifyInfo.
       if(event.intent!=null){
           String proTypeCode = event.intent.getStringExtra("proTypeCode");
           doAppLink(proTypeCode);
       }
    }

    private void doAppLink(String proTypeCode) {
        // Codes of four or more characters are split, and the first three characters name the
        // top-level category, so "AAAB1" selects "AAA"; shorter or empty codes are ignored.
        if (!TextUtils.isEmpty(proTypeCode)&&proTypeCode.length()>3){
            String classify_1 = proTypeCode.substring(0,3);
            List<ClassifyBean.Children> childrens=null;
            int index = 0;
            if(list1Adapter!=null&&list1Adapter.getCount()>0){
                List<ClassifyBean> classifyBeen = list1Adapter.getClassifyBeen();
                // Marks the matching top-level item selected and clears the rest, taking its
                // children, productType and typeCode; with no match index stays 0 and childrens
                // stays null, so the method returns after the redraw.
                for(int i=0;i<classifyBeen.size();i++){
                    if(classify_1.equals(classifyBeen.get(i).typeCode)){
                        classifyBeen.get(i).isSelected=true;
                        childrens =  classifyBeen.get(i).childrens;
                        productTypeCode = classifyBeen.get(i).productType;
                        typeCode = classifyBeen.get(i).typeCode;
                        index = i;
                    }else
                        classifyBeen.get(i).isSelected=false;
                }
                list1Adapter.notifyDataSetChanged();
                lv_1.setSelection(index);
                //进行二级点击操作
                if(childrens==null||childrens.size()<=0)
                    return;
                for (int i=0;i<childrens.size();i++){
                    // The full code is checked against each child; on a match the grid updates and
                    // performItemClick runs the grid listener, which asks for that child's
                    // products and sets lastTypeCode, and with no match nothing is requested.
                    if(proTypeCode.equals(childrens.get(i).typeCode)){
                        gv_2.setSelection(i);
                        childrens.get(i).isSelected = true;
                        grid2Adapter.updateAdapter(classifyBeen,layoutParams);
                        gv_2.performItemClick(null, i, 0);
                        initAppbar();
                        return;
                    }
                }
            }
        }
    }
    /**
     * 重定位数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(RefreshShopEvent event){
        // A shop change reloads the shop name and the categories.
        initShopPoint();
    }

    /**
     * 门店数据刷新
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initShopPoint(InitShopPointEvent event){
        // Same reload as onRefreshData, for a different event type.
        initShopPoint();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both presenters are released when the fragment is destroyed.
        classifyPresenter.unSubscribe();
        shopCartPresenter.unSubscribe();
    }
}
