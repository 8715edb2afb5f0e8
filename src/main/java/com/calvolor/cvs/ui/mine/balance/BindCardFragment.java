/*
 * Redeems a card: the user types the card secret and taps bind, which opens CardPwdDialog for that
 * card. When the password entry completes, the presenter's bindCard is called with the card and
 * password under tag 1. On success the dialog is dismissed, a short toast is shown and a hosting
 * BalanceActivity is asked to reload the balance. On error the message is shown inside the dialog,
 * which stays open for another try. The other button opens MainActivity with the extra WHERE set
 * to 1.
 */
package com.calvolor.cvs.ui.mine.balance;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvolor.cvs.R;
import com.calvolor.cvs.base.BaseFragment;
import com.calvolor.cvs.contract.BalanceContract;
import com.calvolor.cvs.presenter.BalancePresenter;
import com.calvolor.cvs.ui.activity.MainActivity;
import com.calvolor.cvs.util.ToastUtil;
import com.calvolor.cvs.widget.CardPwdDialog;
import com.calvolor.cvs.widget.InputPwdView;

public class BindCardFragment extends BaseFragment implements BalanceContract.View {
    @BindView(R.id.card_secret_ed)
    EditText cardSecretEd;
    @BindView(R.id.bind_tv)
    TextView bindTv;
    @BindView(R.id.buy_card_tv)
    TextView buyCardTv;
    /**
     * Tag sent with bindCard so that handlerView reacts only to that response.
     */
    private final int REQUEST_BINDCARD_TAG = 1;
    private BalancePresenter presenter;
    /**
     * Created once in initView and reused for every bind attempt.
     */
    private CardPwdDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bindcard_layout;
    }

    @Override
    public void initView() {
        presenter = new BalancePresenter(this);
        dialog = new CardPwdDialog(getContext());
    }

    @Override
    public void afterInject() {

    }

    @Override
    public void handlerView(int tag, Object object) {
        if (tag == REQUEST_BINDCARD_TAG) {
            if (dialog != null) {
                dialog.toDissmiss();
            }
            ToastUtil.show(getContext(), "充值成功", Toast.LENGTH_SHORT);

            Activity activity = getActivity();
            // The balance reload runs only when the fragment is hosted by BalanceActivity.
            if (activity instanceof BalanceActivity) {
                ((BalanceActivity) activity).getUserBalance();
            }
        }
    }

    @Override
    public void handlerError(int tag, String m) {
        if (dialog != null) {
            // The dialog stays open, so the user can re-enter the password for the same card.
            dialog.setErrorText(m);
        }
    }

    @OnClick({R.id.bind_tv, R.id.buy_card_tv})
    public void onViewClicked(View view) {
        Intent homeActivity;
        switch (view.getId()) {
            case R.id.bind_tv:
                // Read at click time and final so that the listener below captures this exact
                // value.
                final String card = cardSecretEd.getText().toString();
                if (TextUtils.isEmpty(card)) {
                    ToastUtil.show(view.getContext(), "请输入卡密", Toast.LENGTH_SHORT);
                    break;
                }
                dialog.toShow();
                dialog.setCardNo(card);
                // The listener is replaced on each click, so the password always goes out with the
                // card typed most recently.
                dialog.setListener(new InputPwdView.OnInputPwdCompleteListener() {
                    @Override
                    public void OnInputPwdComplete(String pwd) {
                        // Clears the previous attempt's error before sending the new request.
                        dialog.setErrorText("");
                        presenter.bindCard(REQUEST_BINDCARD_TAG, card, pwd);
                    }
                });
                break;
            case R.id.buy_card_tv:
                homeActivity = new Intent(getContext(), MainActivity.class);
                homeActivity.putExtra("WHERE", 1);
                startActivity(homeActivity);
                break;
        }
    }
}
