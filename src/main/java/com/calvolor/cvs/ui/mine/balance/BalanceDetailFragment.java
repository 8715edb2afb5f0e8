/*
 * Shows a paged list of balance detail records for the flag passed to newInstance, fetched through
 * BalancePresenter, which answers with handlerView or handlerError. Pull-to-refresh sets page back
 * to 1 and reloads, while load-more asks for whatever page is current. page advances only after a
 * non-empty result, so an empty or failed load is retried with the same page number. Both
 * callbacks end the list's loading state and run the header animation with the time the request
 * started. Load-more stays enabled only while the last page came back full.
 */
package com.calvolor.cvs.ui.mine.balance;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chanven.lib.cptr.PtrDefaultHandler2;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.calvolor.cvs.R;
import com.calvolor.cvs.adapter.BalanceDetailAdapter;
import com.calvolor.cvs.base.BaseFragment;
import com.calvolor.cvs.bean.BalanceDetailBean;
import com.calvolor.cvs.contract.BalanceContract;
import com.calvolor.cvs.presenter.BalancePresenter;
import com.calvolor.cvs.util.HeadAnimationUtils;
import com.calvolor.cvs.widget.LRecyclerView;
import com.calvolor.cvs.widget.MySelfLoadingFooter;
import com.calvolor.cvs.widget.RichPtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BalanceDetailFragment extends BaseFragment implements BalanceContract.View {

    @BindView(R.id.root_PtrFrameLayout)
    RichPtrFrameLayout ptrFrameLayout;
    @BindView(R.id.balance_detail_rv)
    LRecyclerView balanceDetailRv;
    /**
     * Shared with BalanceDetailAdapter and changed in place, so every change must be followed by a
     * notify on the wrapping adapter.
     */
    private List<BalanceDetailBean> dataList;
    private LRecyclerViewAdapter adapter;
    /**
     * page is the 1-based number of the next page to request and showCount is the page size; both
     * are sent as strings.
     */
    private int page = 1, showCount = 20;
    /**
     * Read from the arguments and passed both to the adapter and to each presenter request.
     */
    private int flag;
    private BalancePresenter presenter;
    /**
     * Start time of the latest request, handed to HeadAnimationUtils when the response or error
     * arrives.
     */
    private long currentTime;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_balance_detail_layout;
    }

    @Override
    public void initView() {
        // getArguments() is only filled when the fragment comes from newInstance; otherwise this
        // line throws.
        flag = getArguments().getInt("flag");
        dataList = new ArrayList<>();
        balanceDetailRv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LRecyclerViewAdapter(new BalanceDetailAdapter(getContext(), dataList, flag));
        MySelfLoadingFooter footer = new MySelfLoadingFooter(getContext());
        balanceDetailRv.setLoadMoreFooter(footer);
        balanceDetailRv.setAdapter(adapter);
        balanceDetailRv.setLoadMoreEnabled(true);
        presenter = new BalancePresenter(this);
        // The first load runs with page 1, before the refresh and load-more handlers are attached.
        loadDetail();
        ptrFrameLayout.initOHHeader();
        ptrFrameLayout.setRatioOfHeaderHeightToRefresh(0.8f);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 makes handlerView clear the old rows before adding the new ones.
                page = 1;
                loadDetail();
            }
        });
        balanceDetailRv.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page needs no change here because handlerView already moved it past the last
                // page loaded.
                loadDetail();
            }
        });
    }

    @Override
    public void afterInject() {

    }

    private void loadDetail() {
        currentTime = System.currentTimeMillis();
        presenter.getBalanceDetail(flag, "" + page, "" + showCount);
    }

    public static BalanceDetailFragment newInstance(int flag) {
        Bundle args = new Bundle();
        args.putInt("flag", flag);
        BalanceDetailFragment fragment = new BalanceDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handlerView(int tag, Object object) {
        // The tag is ignored and the object is assumed to be a non-null list of records.
        List<BalanceDetailBean> list = (List<BalanceDetailBean>) object;
        if (list.size() > 0) {
            // A page-1 result replaces the rows, for example after a refresh; later pages are
            // appended.
            if (page == 1) {
                dataList.clear();
            }
            dataList.addAll(list);
            adapter.notifyDataSetChanged();
            // For example, after a first page of 20 rows, page becomes 2 and the next load-more
            // asks for page 2.
            page++;
        }
        balanceDetailRv.refreshComplete(showCount);
        // With showCount 20, a page of 20 rows keeps load-more on, and a page of 7 rows turns it
        // off as the last page.
        balanceDetailRv.setLoadMoreEnabled(list.size() == showCount);
        HeadAnimationUtils.startAnimaton(ptrFrameLayout, currentTime);
    }

    @Override
    public void handlerError(int tag, String m) {
        // On failure, page and the rows stay as they were, so the next refresh or load-more
        // repeats the same request.
        balanceDetailRv.refreshComplete(showCount);
        HeadAnimationUtils.startAnimaton(ptrFrameLayout, currentTime);
    }
}
