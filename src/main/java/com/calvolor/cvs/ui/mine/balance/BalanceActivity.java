/*
 * Shows the user's balance under two switchable tabs, with a BindCardFragment at tab 0 and a
 * RechargeFragment at tab 1, and links to the balance detail screen and a tips dialog. The balance
 * is requested from a BalancePresenter built with this activity as its view. handlerView takes the
 * BalanceBean it receives, shows its amount and keeps its tips. Receiving a new intent resets the
 * screen to the first tab, fetches the balance again and flags that a RefreshUserInfoEvent should
 * be posted when the user leaves with back.
 */
package com.calvolor.cvs.ui.mine.balance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvolor.cvs.R;
import com.calvolor.cvs.base.BaseActivity;
import com.calvolor.cvs.bean.BalanceBean;
import com.calvolor.cvs.contract.BalanceContract;
import com.calvolor.cvs.event.RefreshUserInfoEvent;
import com.calvolor.cvs.presenter.BalancePresenter;
import com.calvolor.cvs.util.DialogManager;
import com.calvolor.cvs.util.FragmentUtil;
import com.calvolor.netlibrary.bus.EventBusHelper;

import java.util.ArrayList;
import java.util.List;

public class BalanceActivity extends BaseActivity implements BalanceContract.View {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.balance_value_tv)
    TextView balanceValueTv;
    @BindView(R.id.bind_card_rbtn)
    RadioButton bindCardRbtn;
    @BindView(R.id.recharge_card_rbtn)
    RadioButton rechargeCardRbtn;

    @BindView(R.id.balance_card_tab_view)
    View cardTabView;
    @BindView(R.id.balance_recharge_tab_view)
    View rechargeTabView;
    @BindView(R.id.balance_detail_tv)
    TextView balanceDetailTv;
    @BindView(R.id.balance_tips_tv)
    TextView balanceTipsTv;
    /**
     * Tips from the last balance response; null until one arrives, and while it is null or empty
     * the tips click does nothing.
     */
    private String tips;
    private FragmentManager manager;
    /**
     * The list order is the tab position: 0 is bind card and 1 is recharge.
     */
    private List<Fragment> fragmentList;
    private BalancePresenter presenter;
    /**
     * Set only in onNewIntent; it makes onBackPressed post RefreshUserInfoEvent.
     */
    private boolean isrefreshBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        // Must follow setContentView, since binding looks the annotated views up in the layout
        // that was just set.
        ButterKnife.bind(this);
        manager = getSupportFragmentManager();
        fragmentList = new ArrayList<>();
        // Added in tab order so that showFragment(0) and showFragment(1) pick the matching
        // fragment.
        fragmentList.add(new BindCardFragment());
        fragmentList.add(new RechargeFragment());
        presenter = new BalancePresenter(this);
        // Placeholder amount, shown until handlerView replaces it with the response value after
        // the same currency sign.
        balanceValueTv.setText("¥".concat("0.00"));
        setStatusBar(R.color.member_center);
        // Requests the balance before the first tab is shown.
        getUserBalance();
        showFragment(0);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reaching this method means leaving with back will post a user info refresh event.
        isrefreshBalance = true;
        showFragment(0);
        // Resets the radio selection to match the tab chosen by showFragment(0), which does not
        // touch the radio buttons itself.
        bindCardRbtn.setChecked(true);
        getUserBalance();
    }

    /**
     * Casts data to BalanceBean without checking tag; the only request made here uses tag 0.
     */
    @Override
    public void handlerView(int tag, Object data) {
        BalanceBean bean = (BalanceBean) data;
        balanceValueTv.setText("¥".concat(bean.balance));
        tips = bean.tips;
    }

    @Override
    public void handlerError(int tag, String message) {

    }

    public void getUserBalance() {
        presenter.getUserBalance(0);
    }


    @OnClick({R.id.back_iv, R.id.bind_card_rbtn, R.id.recharge_card_rbtn, R.id.balance_detail_tv, R.id.balance_tips_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:  //返回
                onBackPressed();
                break;
            case R.id.bind_card_rbtn:   //绑卡
                showFragment(0);
                break;
            case R.id.recharge_card_rbtn:   //充值
                showFragment(1);
                break;

            case R.id.balance_detail_tv:  //余额明细
                Intent intent = new Intent(view.getContext(), BalanceDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.balance_tips_tv:  //显示提示
                // No dialog opens until a balance response has supplied non-empty tips.
                if (!TextUtils.isEmpty(tips)) {
                    new DialogManager.Builder(this)
                            .setTitleText(tips)
                            .build().show();
                }
                break;
        }
    }

    /**
     * Moves the tab indicator view to the chosen tab and asks FragmentUtil to show fragmentList
     * entry position in balance_container_fl. INVISIBLE keeps the hidden indicator's layout space,
     * so the tab row does not shift. A position other than 0 or 1 leaves the indicators unchanged.
     */
    private void showFragment(int position) {
        switch (position) {
            case 0:
                cardTabView.setVisibility(View.VISIBLE);
                rechargeTabView.setVisibility(View.INVISIBLE);
                break;
            case 1:
                cardTabView.setVisibility(View.INVISIBLE);
                rechargeTabView.setVisibility(View.VISIBLE);
                break;
        }
        FragmentUtil.showFragment(manager, position, fragmentList, R.id.balance_container_fl);
    }

    /**
     * Posts before super.onBackPressed finishes the activity, and only if onNewIntent ran.
     */
    @Override
    public void onBackPressed() {
        if (isrefreshBalance)
            EventBusHelper.post(new RefreshUserInfoEvent());
        super.onBackPressed();
    }
}
