/*
 * Shows the member's growth value passed in by the caller, along with a list of growth records
 * fetched for the logged-in phone number. onCreate puts the "growth" extra into the header and
 * creates MemberPresenter with this activity as its view. It then requests the records and sets up
 * the list. Records arrive through getMemberGrowthSuccess, which switches between the list and an
 * empty-state layout. onRefresh clears the list and repeats the request. Of the
 * MemberContract.View callbacks, only the growth ones do anything.
 */
package com.calvolor.cvs.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.calvolor.cvs.R;
import com.calvolor.cvs.adapter.GrowthValueAdapter;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.bean.GrowthScoreValue;
import com.calvolor.cvs.bean.GrowthValue;
import com.calvolor.cvs.bean.MemberBalanceBean;
import com.calvolor.cvs.bean.MemberDetailInfoBean;
import com.calvolor.cvs.bean.ScoreValue;
import com.calvolor.cvs.bean.SignOkBean;
import com.calvolor.cvs.contract.MemberContract;
import com.calvolor.cvs.presenter.MemberPresenter;
import com.calvolor.cvs.util.SharedPreferencesUtil;
import com.calvolor.cvs.widget.MySelfRefreshHeader;

import java.util.List;

public class GrowthValueActivity extends BaseActivity implements OnRefreshListener, MemberContract.View {

    @BindView(R.id.growth)
    TextView growth;
    @BindView(R.id.growth_value)
    TextView growthValue;
    @BindView(R.id.title_bar_iv_back)
    ImageView titleBarIvBack;
    @BindView(R.id.growth_value_recyclerView)
    LRecyclerView growthValueRecyclerView;

    GrowthValueAdapter growthValueAdapter;
    /**
     * Wraps growthValueAdapter for LRecyclerView; change notifications for the list go through
     * this wrapper.
     */
    LRecyclerViewAdapter lRecyclerViewAdapter;

    String value = "";

    @BindView(R.id.tv_empty)
    TextView emptyTv;

    MemberPresenter memberPresenter;
    @BindView(R.id.grow_empty_ll)
    LinearLayout emptyLl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growth_value);
        ButterKnife.bind(this);

        // getStringExtra returns null when the extra is absent, which replaces the "" default.
        value = getIntent().getStringExtra("growth");
        growthValue.setText(value);

        memberPresenter = new MemberPresenter(this);

        System.out.println(SharedPreferencesUtil.getLoginPhone(this));
        // Requests the growth records keyed by the stored login phone. The result comes back
        // through getMemberGrowthSuccess.
        memberPresenter.getMemberGrowth(SharedPreferencesUtil.getLoginPhone(this));

        growthValueAdapter = new GrowthValueAdapter(this);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(growthValueAdapter);
        // Pull refresh is off, so the header and the onRefresh listener below are configured, but
        // a pull gesture does not start a refresh.
        growthValueRecyclerView.setPullRefreshEnabled(false);
        growthValueRecyclerView.setRefreshHeader(new MySelfRefreshHeader(this));
        growthValueRecyclerView.setOnRefreshListener(this);
        growthValueRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        growthValueRecyclerView.setAdapter(lRecyclerViewAdapter);

        // Message shown inside emptyLl whenever the growth list comes back null or empty.
        emptyTv.setText("暂无成长值");
    }

    @OnClick(R.id.title_bar_iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getMemberValueSuccess(GrowthScoreValue growthScoreValue) {
        System.out.println(growthScoreValue.getGrowth());
    }

    @Override
    public void getMemberGrowthSuccess(List<GrowthValue> growthValues) {

        // A null list and an empty list both show the empty layout, and both leave the adapter's
        // current rows untouched.
        if(growthValues == null || growthValues.size() == 0){
            emptyLl.setVisibility(View.VISIBLE);
        }else{
            emptyLl.setVisibility(View.GONE);
            growthValueAdapter.setData(growthValues);
            // Passes the row count so LRecyclerView can end its refresh state.
            growthValueRecyclerView.refreshComplete(growthValues.size());
        }

    }

    /**
     * Left empty. This screen shows only growth data, but MemberContract.View requires the point,
     * balance, detail and sign-in callbacks.
     */
    @Override
    public void getMemberPointSuccess(List<ScoreValue> scoreValues) {

    }

    @Override
    public void getMemberBalanceSuccess(MemberBalanceBean memberBalanceBean) {

    }

    @Override
    public void getMemberDetailInfo(MemberDetailInfoBean memberDetailInfoBean) {

    }

    @Override
    public void signIn(SignOkBean bean) {

    }

    @Override
    public void onRefresh() {
        growthValueAdapter.clearData();
        // Clears and notifies before re-requesting, so the old rows disappear while the new
        // request runs.
        lRecyclerViewAdapter.notifyDataSetChanged();
        memberPresenter.getMemberGrowth(SharedPreferencesUtil.getLoginPhone(this));
    }
}
