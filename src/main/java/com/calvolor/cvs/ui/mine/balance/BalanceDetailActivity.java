/*
 * Balance history screen with two tabs, each holding a BalanceDetailFragment built with argument 0
 * or 1, switched by radio buttons. A click on a radio button calls showFragment with that tab's
 * index, which moves the tab indicator and shows the fragment at the same list index.
 */
package com.calvolor.cvs.ui.mine.balance;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolor.cvs.R;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.util.FragmentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额明细
 */

public class BalanceDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar_iv_back)
    ImageView titleBarIvBack;
    @BindView(R.id.title_bar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.consume_rbtn)
    RadioButton consumeRbtn;
    @BindView(R.id.recharge_rbtn)
    RadioButton rechargeRbtn;
    @BindView(R.id.consume_tab_view)
    View consumeTabView;
    @BindView(R.id.recharge_tab_view)
    View rechargeTabView;
    private FragmentManager manager;
    /**
     * The index in this list equals the tab position passed to showFragment.
     */
    private List<Fragment> fragmentList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_detail);
        // Binds after setContentView so that the annotated views exist.
        ButterKnife.bind(this);
        titleBarTvTitle.setText("余额明细");
        fragmentList = new ArrayList<>();
        manager = getSupportFragmentManager();
        // The argument matches the list index: position 0 holds newInstance(0) and position 1
        // holds newInstance(1).
        fragmentList.add(BalanceDetailFragment.newInstance(0));
        fragmentList.add(BalanceDetailFragment.newInstance(1));
        showFragment(0);

    }

    @OnClick({R.id.title_bar_iv_back, R.id.consume_rbtn, R.id.recharge_rbtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_iv_back:    //返回按钮
                onBackPressed();
                break;
            case R.id.consume_rbtn: //消费记录
                showFragment(0);
                break;
            case R.id.recharge_rbtn://充值记录
                showFragment(1);
                break;
        }
    }

    /**
     * Toggles the indicators with INVISIBLE so the hidden one keeps its space. Positions other
     * than 0 or 1 leave the indicators unchanged but are still passed to FragmentUtil.
     */
    private void showFragment(int postion) {
        switch (postion) {
            case 0: //显示消费记录
                consumeTabView.setVisibility(View.VISIBLE);
                rechargeTabView.setVisibility(View.INVISIBLE);
                break;
            case 1: //显示充值记录
                consumeTabView.setVisibility(View.INVISIBLE);
                rechargeTabView.setVisibility(View.VISIBLE);
                break;
        }
        FragmentUtil.showFragment(manager, postion, fragmentList, R.id.balance_detail_container_fl);
    }
}
