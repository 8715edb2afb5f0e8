/*
 * Shows the member's points: the header shows the score passed in by the launching Intent, and a
 * list shows point records fetched through MemberPresenter for the phone number saved at login.
 * onCreate binds the views and wraps a ScoreValueAdapter in an LRecyclerViewAdapter. It then asks
 * the presenter for the records, which come back through getMemberPointSuccess. That callback
 * either shows the empty layout or fills the adapter. The other MemberContract.View callbacks do
 * nothing on this screen.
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
import com.calvolor.cvs.adapter.ScoreValueAdapter;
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

public class MemberShipPointActivity extends BaseActivity implements OnRefreshListener, MemberContract.View {

    @BindView(R.id.growth)
    TextView growth;
    @BindView(R.id.growth_value)
    TextView growthValue;
    @BindView(R.id.title_bar_iv_back)
    ImageView titleBarIvBack;
    @BindView(R.id.growth_value_recyclerView)
    LRecyclerView growthValueRecyclerView;
    @BindView(R.id.grow_empty_ll)
    LinearLayout emptyLl;
    @BindView(R.id.tv_empty)
    TextView emptyTv;

    ScoreValueAdapter scoreValueAdapter;
    LRecyclerViewAdapter lRecyclerViewAdapter;

    MemberPresenter memberPresenter;
    /**
     * Holds the "score" extra shown in the header; it is read once in onCreate and not reloaded on
     * refresh.
     */
    String score = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_growth_value);
        ButterKnife.bind(this);
        setStatusBar(R.color.member_center);

        growth.setText("积分");

        score = getIntent().getStringExtra("score");
        growthValue.setText(score);
        scoreValueAdapter = new ScoreValueAdapter(this);
        // The library adapter wraps the ScoreValueAdapter. Both are kept because onRefresh clears
        // the inner one but notifies the wrapper, which is the adapter the list actually observes.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(scoreValueAdapter);
        // Pull refresh is switched off even though a refresh header and the onRefresh listener are
        // attached below.
        growthValueRecyclerView.setPullRefreshEnabled(false);
        growthValueRecyclerView.setRefreshHeader(new MySelfRefreshHeader(this));
        growthValueRecyclerView.setOnRefreshListener(this);
        growthValueRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        growthValueRecyclerView.setAdapter(lRecyclerViewAdapter);

        memberPresenter = new MemberPresenter(this);
        // The request is keyed by the login phone kept in preferences; the result arrives in
        // getMemberPointSuccess.
        memberPresenter.getMemberPoint(SharedPreferencesUtil.getLoginPhone(this));
        // This text is only seen when getMemberPointSuccess makes emptyLl visible.
        emptyTv.setText("暂无积分");

    }

    @OnClick(R.id.title_bar_iv_back)
    public void onViewClicked() {
        this.finish();
    }

    @Override
    public void getMemberValueSuccess(GrowthScoreValue data) {

    }

    @Override
    public void getMemberGrowthSuccess(List<GrowthValue> data) {

    }

    @Override
    public void getMemberPointSuccess(List<ScoreValue> data) {
        // A null list and an empty list are both treated as having no records, so the adapter is
        // left untouched.
        if (data == null || data.size() == 0) {
            emptyLl.setVisibility(View.VISIBLE);
        } else {
            emptyLl.setVisibility(View.GONE);
            scoreValueAdapter.setData(data);
            // The record count is passed so the list can end any refresh in progress; for example,
            // 12 records gives refreshComplete(12).
            growthValueRecyclerView.refreshComplete(data.size());
        }

    }

    @Override
    public void getMemberBalanceSuccess(MemberBalanceBean data) {
    }

    @Override
    public void getMemberDetailInfo(MemberDetailInfoBean data) {
    }

    @Override
    public void signIn(SignOkBean data) {

    }

    @Override
    public void onRefresh() {
        // Old rows are cleared and the wrapper is notified before the new request, so stale
        // records are not shown while reloading.
        scoreValueAdapter.clearData();
        lRecyclerViewAdapter.notifyDataSetChanged();
        memberPresenter.getMemberPoint(SharedPreferencesUtil.getLoginPhone(this));
    }
}
