/*
 * Loads pages of orders for the tab's status and keeps them in orders, which the adapter reads by
 * position. loadPage records the page and sets loading; getOrderList or orderFail then uses
 * currentPage to replace or append, and refreshComplete ends the load. The scroll listener asks
 * for the next page while pages remain. A refresh that comes in while a later page is loading
 * waits in refreshPending. Row buttons go by btnCode to the presenter, and successful cancel and
 * confirm answers post bus events.
 */
package com.calvolor.cvs.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvolor.cvs.R;
import com.calvolor.cvs.adapter.OrderRichRecyclerViewAdapter;
import com.calvolor.cvs.base.BaseFragment;
import com.calvolor.cvs.bean.OrderBean;
import com.calvolor.cvs.bean.OrderBtnBean;
import com.calvolor.cvs.contract.OrderContract;
import com.calvolor.cvs.event.CancelOrderForAllEvent;
import com.calvolor.cvs.event.CancelOrderForUnPaidEvent;
import com.calvolor.cvs.event.ConfirmOrderForAllEvent;
import com.calvolor.cvs.event.ConfirmOrderForFinishEvent;
import com.calvolor.cvs.event.ConfirmOrderForWaitEvent;
import com.calvolor.cvs.event.RefreshShopCartNumEvent;
import com.calvolor.cvs.presenter.OrderPresenter;
import com.calvolor.cvs.ui.activity.OrderCommentActivity;
import com.calvolor.cvs.ui.activity.OrderDetailActivity;
import com.calvolor.cvs.ui.activity.OrderDetailNoStatusActivity;
import com.calvolor.cvs.ui.activity.PayActivity;
import com.calvolor.cvs.ui.activity.ShopCarActivity;
import com.calvolor.cvs.ui.scavenging.ScanOrderDetailActivity;
import com.calvolor.cvs.util.DensityUtil;
import com.calvolor.cvs.util.ErrorViewManager;
import com.calvolor.cvs.widget.EmptyView;
import com.calvolor.netlibrary.bus.EventBusHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of AllOrdersActivity: the orders of one search status (order/list), ten a page, with
 * pull-to-refresh and loading at the bottom. Each row offers the buttons the server lists for it;
 * a tap on the row opens the detail screen its orderType names. After cancel or confirm the
 * events go out that make the tabs concerned reload; each subclass listens for its own.
 */
public abstract class OrdersListFragment extends BaseFragment implements OrderContract.View {

    /**
     * orderSearchStatus of each tab, the same as its page index.
     */
    public static final int STATUS_ALL = 0;
    public static final int STATUS_UNPAID = 1;
    public static final int STATUS_WAIT = 2;
    public static final int STATUS_RETURN = 3;
    public static final int STATUS_FINISH = 4;

    /**
     * btnCode of an order button: what a tap on it does.
     */
    public static final int BTN_PAY = 1;
    public static final int BTN_CANCEL = 2;
    public static final int BTN_CONFIRM = 3;
    public static final int BTN_ONE_MORE = 4;
    public static final int BTN_DELETE = 5;
    public static final int BTN_COMMENT = 6;
    public static final int BTN_CONTACT = 7;
    public static final int BTN_PICK_UP = 8;

    /**
     * Sent with each request; totalPage is taken from the server, not worked out from this.
     */
    private static final int PAGE_SIZE = 10;

    private OrderPresenter presenter;
    private ErrorViewManager errorViewManager;
    private SwipeRefreshLayout refreshLayout;
    private OrderListAdapter adapter;
    /**
     * The adapter reads this list directly, so every change to it is followed by
     * notifyDataSetChanged.
     */
    private final List<OrderBean.ListBean.DatasBean> orders = new ArrayList<OrderBean.ListBean.DatasBean>();
    /**
     * The page last requested, set before the answer comes; the answer callbacks read it to decide
     * whether to replace or append.
     */
    private int currentPage = 1;
    /**
     * Starts at 1 so no scroll load happens until the first answer brings the real count.
     */
    private int totalPage = 1;
    /**
     * True from loadPage until refreshComplete clears it; it blocks scroll loads and makes refresh
     * wait.
     */
    private boolean loading;
    /**
     * Set when a refresh came in during a later-page load; refreshComplete then asks for page 1.
     */
    private boolean refreshPending;

    /**
     * The orderSearchStatus this tab lists.
     */
    protected abstract int getOrderStatus();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_orders_list;
    }

    @Override
    public void afterInject() {
        // initView passes this presenter to the error views and sends the first request with it,
        // so it has to exist by then.
        presenter = new OrderPresenter(this);
    }

    @Override
    public void initView() {
        // Retry from the empty or error view and pulling the list both go through refresh.
        errorViewManager = new ErrorViewManager.Builder(this)
                .setDescription("暂无订单")
                .setRetryText("重试")
                .setEmptyViewRes(R.drawable.icon_empty_order_err)
                .setToolBarVisible(false)
                .setOnRetryListener(new EmptyView.OnRetryClickListener() {
                    @Override
                    public void onClick(EmptyView emptyView) {
                        refresh();
                    }
                })
                .create();
        // The presenter gets the same manager the callbacks below use.
        presenter.setErrorViewManager(errorViewManager);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_orders);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_orders);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OrderListAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // At the bottom with pages left: the next page.
                if (dy > 0 && !view.canScrollVertically(1) && !loading && currentPage < totalPage) {
                    // Example: totalPage 3 and currentPage 2 ask for page 3. At page 3 the
                    // condition fails, and no more pages are loaded.
                    loadPage(currentPage + 1);
                }
            }
        });
        // Only the first load shows the full loading view; later ones rely on the swipe indicator
        // or nothing.
        errorViewManager.showLoadingView();
        refresh();
    }

    /**
     * Reloads from the first page.
     */
    public void refresh() {
        // A refresh now would set currentPage to 1, and the later page's answer would then replace
        // the list as if it were page 1. It waits for refreshComplete instead.
        if (loading && currentPage > 1) {
            refreshPending = true;
            return;
        }
        loadPage(1);
    }

    private void loadPage(int page) {
        // Both are set before the request, so the answer is read against the page that was asked
        // for.
        loading = true;
        currentPage = page;
        presenter.getOrderList(getOrderStatus(), page, PAGE_SIZE);
    }

    @Override
    public void getOrderList(OrderBean orderBean) {
        // Page 1 replaces the rows and later pages append. Example: with 10 rows shown, a page-2
        // answer of 4 gives 14.
        if (currentPage == 1) {
            orders.clear();
        }
        // A null answer or list leaves totalPage as it was; on page 1 the list still ends up
        // empty.
        OrderBean.ListBean list = orderBean == null ? null : orderBean.getList();
        if (list != null) {
            totalPage = list.getTotalPage();
            if (list.getDatas() != null) {
                orders.addAll(list.getDatas());
            }
        }
        adapter.notifyDataSetChanged();
        // The empty view depends on the merged list, so a later empty page never hides rows
        // already shown.
        if (orders.isEmpty()) {
            errorViewManager.showEmptyView();
        } else {
            errorViewManager.hideView();
        }
    }

    @Override
    public void orderNetFail() {
        // The list, the pages and loading are left as they are; retry goes through refresh.
        errorViewManager.showNetErrorView("网络异常，请稍后重试");
    }

    /**
     * A business error or an empty answer: a first page shows the empty view, a later page only
     * stops loading more.
     */
    @Override
    public void orderFail() {
        if (currentPage == 1) {
            orders.clear();
            adapter.notifyDataSetChanged();
            errorViewManager.showEmptyView();
        } else {
            // Example: page 3 fails, so totalPage becomes 2 and the scroll check (3 < 2) stops
            // further loads until a refresh.
            totalPage = currentPage - 1;
        }
    }

    @Override
    public void refreshComplete(long i) {
        // loading stays true until page 1 is in, so no scroll load starts in between.
        if (refreshPending) {
            // The later page's answer is handed over right after this call; page 1 is asked once it is in.
            refreshPending = false;
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    loadPage(1);
                }
            });
            return;
        }
        // Ends the load and stops the pull indicator, whichever way the load was started.
        loading = false;
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void cancelOrder(String str) {
        showToast("订单已取消");
        // Goes through the static helper so that the detail screen posts the same events.
        postOrderCancelled();
    }

    @Override
    public void confirmOrder(String str) {
        showToast("已确认收货");
        postOrderConfirmed();
    }

    /**
     * A cancelled order leaves the unpaid tab for the expired one; the tabs concerned reload. The
     * detail screen posts this and postOrderConfirmed too.
     */
    public static void postOrderCancelled() {
        // Of the tabs here, ReturnOrdersFragment reloads on the first event and
        // UnPaidOrdersFragment on the second.
        EventBusHelper.post(new CancelOrderForAllEvent());
        EventBusHelper.post(new CancelOrderForUnPaidEvent());
    }

    /**
     * A confirmed order leaves the waiting tab for the finished one; the tabs concerned reload.
     */
    public static void postOrderConfirmed() {
        // Of the tabs here, WaitOrdersFragment reloads on ConfirmOrderForWaitEvent.
        EventBusHelper.post(new ConfirmOrderForAllEvent());
        EventBusHelper.post(new ConfirmOrderForWaitEvent());
        EventBusHelper.post(new ConfirmOrderForFinishEvent());
    }

    /**
     * The order's goods are back in the cart, which opens next.
     */
    @Override
    public void oneMore(Object object) {
        // The cart count event goes out before the cart screen opens.
        EventBusHelper.post(new RefreshShopCartNumEvent());
        startActivity(new Intent(getContext(), ShopCarActivity.class));
    }

    private void onOrderButton(OrderBtnBean button, OrderBean.ListBean.DatasBean bean) {
        // A btnCode not listed here falls through, and the tap does nothing.
        switch (button.getBtnCode()) {
            case BTN_CANCEL:
                presenter.cancelOrder(bean.getOrderSn());
                break;
            case BTN_PAY:
                // The presenter gets the screen class to open along with the order number.
                presenter.goPaid(getContext(), PayActivity.class, bean.getOrderSn());
                break;
            case BTN_CONFIRM:
                presenter.confirmOrder(bean.getOrderSn());
                break;
            case BTN_ONE_MORE:
                presenter.oneMore(bean.getOrderSn());
                break;
            case BTN_PICK_UP:
                // The third argument is passed as null from the list.
                presenter.pickUp(getActivity(), bean.getOrderSn(), null);
                break;
            case BTN_CONTACT:
                presenter.contact(getActivity(), bean);
                break;
            case BTN_COMMENT:
                presenter.commentOrder(getContext(), OrderCommentActivity.class, bean);
                break;
            case BTN_DELETE:
                // The list has no delete request; the detail screen without status pages, which
                // has, takes it (the status pages offer no buttons).
                presenter.goOrderDetail(getContext(), OrderDetailNoStatusActivity.class, OrderDetailActivity.class,
                        ScanOrderDetailActivity.class, 0, bean);
                break;
        }
    }

    private void openDetail(OrderBean.ListBean.DatasBean bean) {
        // The presenter gets all three screen classes and the order's own type to choose between
        // them; delete passes 0 instead.
        presenter.goOrderDetail(getContext(), OrderDetailNoStatusActivity.class, OrderDetailActivity.class,
                ScanOrderDetailActivity.class, bean.getOrderType(), bean);
    }

    /**
     * One text button an entry, in the server's order, coloured by btnColor when it has one.
     */
    public static void showButtons(LinearLayout layout, List<OrderBtnBean> buttons, final OnOrderButtonListener listener) {
        // Rows are recycled, so the old buttons are removed first; otherwise they would pile up on
        // each bind.
        layout.removeAllViews();
        // A null list leaves the row with no buttons.
        if (buttons == null) {
            return;
        }
        // Horizontal padding and the left margin use this value, and vertical padding uses half of
        // it. Example: 30 px gives 15 px top and bottom.
        int padding = DensityUtil.dp2px(layout.getContext(), 10);
        for (final OrderBtnBean button : buttons) {
            TextView view = new TextView(layout.getContext());
            view.setText(button.getBtnName());
            view.setGravity(Gravity.CENTER);
            view.setPadding(padding, padding / 2, padding, padding / 2);
            // A non-empty btnColor must be a string Color.parseColor accepts, such as #RRGGBB;
            // otherwise it throws while the row binds.
            view.setTextColor(TextUtils.isEmpty(button.getBtnColor()) ? Color.parseColor("#222222") : Color.parseColor(button.getBtnColor()));
            view.setBackgroundResource(R.drawable.screen_btn_frame);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The left margin also applies before the first button.
            lp.leftMargin = padding;
            layout.addView(view, lp);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click sends the button from its own iteration, so one listener serves
                    // the whole row.
                    listener.onOrderButton(button);
                }
            });
        }
    }

    /**
     * Lets the static showButtons work without knowing about any order; the caller adds the order.
     */
    public interface OnOrderButtonListener {
        void onOrderButton(OrderBtnBean button);
    }

    private class OrderListAdapter extends RecyclerView.Adapter<OrderHolder> {

        @Override
        public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OrderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false));
        }

        @Override
        public void onBindViewHolder(OrderHolder holder, int position) {
            // Captured as final so both click handlers act on this row's order. They are set again
            // on every bind, so a recycled holder never acts on an older order.
            final OrderBean.ListBean.DatasBean bean = orders.get(position);
            holder.shop.setText(bean.getShopName());
            holder.status.setText(bean.getOrderStatusName());
            holder.orderSn.setText("订单编号：" + bean.getOrderSn());
            // A null goods list counts as 0. Example: three goods give "共3件 合计：¥" followed by the
            // total.
            int count = bean.getOpList() == null ? 0 : bean.getOpList().size();
            holder.amount.setText("共" + count + "件 合计：¥" + bean.getOrderTotalAmount());
            // Each holder keeps one goods adapter, and every bind hands it the new list.
            holder.goodsAdapter.setData(bean.getOpList());
            showButtons(holder.buttons, bean.getBtnList(), new OnOrderButtonListener() {
                @Override
                public void onOrderButton(OrderBtnBean button) {
                    OrdersListFragment.this.onOrderButton(button, bean);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail(bean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }
    }

    /**
     * Looks the views up once per inflated row so binds only set values.
     */
    private class OrderHolder extends RecyclerView.ViewHolder {
        TextView shop;
        TextView status;
        TextView orderSn;
        TextView amount;
        LinearLayout buttons;
        OrderRichRecyclerViewAdapter goodsAdapter;

        OrderHolder(View itemView) {
            super(itemView);
            shop = (TextView) itemView.findViewById(R.id.tv_order_shop);
            status = (TextView) itemView.findViewById(R.id.tv_order_status);
            orderSn = (TextView) itemView.findViewById(R.id.tv_order_sn);
            amount = (TextView) itemView.findViewById(R.id.tv_order_amount);
            buttons = (LinearLayout) itemView.findViewById(R.id.ll_order_buttons);
            RecyclerView goods = (RecyclerView) itemView.findViewById(R.id.rv_order_goods);
            // The goods strip in each row scrolls sideways on its own.
            goods.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            goodsAdapter = new OrderRichRecyclerViewAdapter(itemView.getContext());
            goods.setAdapter(goodsAdapter);
        }
    }
}
