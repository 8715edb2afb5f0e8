/*
 * Lists gift cards in a RecyclerView and runs the dialogs for recharging a card to the user's own
 * account, giving it to a friend and copying its number and secret. Card data arrives through
 * setCardList. Each row's buttons carry the card code, the secret and, on the charge button, the
 * row position as view tags. The adapter is the click listener for both row buttons and dialog
 * buttons, and onClick tells them apart by view id. Confirming a recharge passes code, secret and
 * position to the ChargeCurAccountListener. initBindDialog(pos) marks a row as recharged and
 * builds a success dialog.
 */
package com.calvolor.cvs.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvolor.cvs.R;
import com.calvolor.cvs.bean.CardOrderListBean;
import com.calvolor.cvs.util.DensityUtil;
import com.calvolor.cvs.util.DialogUtils;
import com.calvolor.cvs.util.TimeUtil;
import com.calvolor.cvs.widget.CustomDialog;

import java.util.List;

public class CardDetailAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private List<CardOrderListBean.CardListBean> cardList;
    private ChargeCurAccountListener curAccountListener;
    /**
     * Each field holds the most recently built dialog of its kind so the cancel and close clicks
     * in onClick can dismiss it; building a new one replaces the reference.
     */
    private CustomDialog rechargeDialog;
    private CustomDialog bindSucessDialog;
    private CustomDialog shareDialog;
    /**
     * Title view of the latest success dialog; set by initBindDialog and then overwritten with the
     * copy-success text by cotyToSystemPasteBoard.
     */
    private TextView bindTitle;

    public CardDetailAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root view gets no layout params from the list;
        // onBindViewHolder sets a MATCH_PARENT width for that reason.
        return new CardDetailHolder(inflater.inflate(R.layout.adapter_card_detail_layout, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardDetailHolder viewholder = ((CardDetailHolder) holder);
        holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Listeners and visibilities are reset on every bind because holders are reused. An
        // expired row clears the listeners and a recharged row hides the buttons, so without this
        // reset those states would carry over to the next card bound into the same holder.
        viewholder.charge.setOnClickListener(this);
        viewholder.friend.setOnClickListener(this);
        viewholder.charge.setVisibility(View.VISIBLE);
        viewholder.friend.setVisibility(View.VISIBLE);
        viewholder.bottomDivider.setVisibility(View.VISIBLE);
        CardOrderListBean.CardListBean bean = cardList.get(position);
        viewholder.cardNum.setText("卡号:" + bean.getCardViewCode());
        // Tags keyed by resource ids carry the card data to onClick: text_999_color holds the
        // code, bg_3ba5ff_color holds the secret, and text_ff4c4c_color holds the row position,
        // set on charge only.
        viewholder.friend.setTag(R.color.text_999_color, bean.getCardCode());
        viewholder.friend.setTag(R.color.bg_3ba5ff_color, bean.getCardSecret());
        viewholder.charge.setTag(R.color.text_999_color, bean.getCardCode());
        viewholder.charge.setTag(R.color.bg_3ba5ff_color, bean.getCardSecret());
        viewholder.charge.setTag(R.color.text_ff4c4c_color, position);
        int cardStatue = bean.getCardStatus();
        viewholder.cardExpiryTime.setText(bean.getTips());
        // Grey is the default status colour; only the unrecharged state overrides it with red.
        viewholder.cardStatue.setTextColor(context.getResources().getColor(R.color.text_999_color));
        // Status 1 means unrecharged and 2 means recharged; any other value is shown as expired.
        if (cardStatue == 1) {
            //未充值
            viewholder.cardStatue.setText("未充值");
            viewholder.cardStatue.setTextColor(context.getResources().getColor(R.color.text_ff4c4c_color));
            viewholder.topLayout.setBackgroundResource(R.drawable.pick_up_rl_shape_white);
            viewholder.bottomLayout.setBackgroundResource(R.drawable.bg_red_corner);
        } else if (cardStatue == 2) {
            //已充值
            viewholder.cardStatue.setText("已充值");
            viewholder.charge.setVisibility(View.INVISIBLE);
            viewholder.friend.setVisibility(View.INVISIBLE);
            viewholder.bottomDivider.setVisibility(View.INVISIBLE);

            // For recharged cards the tips text is replaced by the bind time.
            viewholder.cardExpiryTime.setText(bean.getBindTime());
            viewholder.topLayout.setBackgroundResource(R.drawable.bg_card_detail_light_grey_corner);
            viewholder.bottomLayout.setBackgroundResource(R.drawable.bg_gray_corner);
        } else {
            //已过期
            viewholder.cardStatue.setText("已过期");
            // Expired cards keep their buttons visible but with no click listener.
            viewholder.charge.setOnClickListener(null);
            viewholder.friend.setOnClickListener(null);
            viewholder.topLayout.setBackgroundResource(R.drawable.bg_card_detail_light_grey_corner);
            viewholder.bottomLayout.setBackgroundResource(R.drawable.bg_gray_corner);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setCardList has been given a non-null list.
        return cardList == null ? 0 : cardList.size();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recharge_cancle:
                //充值弹框取消
                if (rechargeDialog != null) {
                    rechargeDialog.dismiss();
                }
                break;
            case R.id.recharge_sure:
                //充值弹框确认
                if (rechargeDialog != null) {
                    rechargeDialog.dismiss();
                }
                // Reads back what the charge case stored on this confirm button: code under
                // recharge_sure, secret under text_ff4c4c_color, position under recharge_cancle.
                String cardCode = (String) view.getTag(R.id.recharge_sure);
                String cardSecret = (String) view.getTag(R.color.text_ff4c4c_color);
                int position = (int) view.getTag(R.id.recharge_cancle);
                if (curAccountListener != null) {
                    curAccountListener.chaegeAccount(cardCode, cardSecret, position);
                }
                break;
            case R.id.charge:
                //充值按钮
                String code = (String) view.getTag(R.color.text_999_color);
                String pwd = (String) view.getTag(R.color.bg_3ba5ff_color);
                int pos = (int) view.getTag(R.color.text_ff4c4c_color);
                // Builds a new recharge dialog four fifths of the screen wide and copies the row's
                // code, secret and position onto its confirm button, so the confirm click has the
                // data without the adapter keeping per-card state.
                rechargeDialog = DialogUtils.createCommonDialog(R.layout.dialog_recharge_self_layout, context, DensityUtil.getScreenWidth(context) * 4 / 5, 0);
                rechargeDialog.findViewById(R.id.recharge_cancle).setOnClickListener(this);
                rechargeDialog.findViewById(R.id.recharge_sure).setOnClickListener(this);
                //将data放进去
                rechargeDialog.findViewById(R.id.recharge_sure).setTag(R.id.recharge_sure, code);
                rechargeDialog.findViewById(R.id.recharge_sure).setTag(R.color.text_ff4c4c_color, pwd);
                rechargeDialog.findViewById(R.id.recharge_sure).setTag(R.id.recharge_cancle, pos);
                break;
            case R.id.friend:
                //赠送好友
                String cardCode1 = (String) view.getTag(R.color.text_999_color);
                String cardSecret1 = (String) view.getTag(R.color.bg_3ba5ff_color);
                showShareDialog(cardCode1, cardSecret1);
                break;
            // The close listener is only set in showShareDialog, so shareDialog has been assigned
            // by the time this case runs.
            case R.id.share_close:
                //赠送好友dialog取消按钮
                shareDialog.dismiss();
                break;
            // The copy button carries the share dialog's number and secret TextViews as tags, set
            // in showShareDialog.
            case R.id.copy:
                //复制到剪切板
                TextView num = (TextView) view.getTag(R.id.copy);
                TextView passward = (TextView) view.getTag(R.id.card_num);
                cotyToSystemPasteBoard(num, passward);
                break;
            // The cancel listener is only set in initBindDialog, which assigns bindSucessDialog
            // first.
            case R.id.bind_cancle:
                //绑卡成功弹窗
                bindSucessDialog.dismiss();
                break;
        }
    }

    /**
     * Builds the success dialog and, when pos is a valid row index, marks that card as recharged.
     * It sets status 2, replaces the shown code with the full card code, sets the bind time to now
     * and redraws only that row.
     */
    public void initBindDialog(int pos) {
        bindSucessDialog = DialogUtils.createCommonDialog(R.layout.dialog_recharge_sucess_layout, context, DensityUtil.getScreenWidth(context) * 4 / 5, 0);
        bindSucessDialog.findViewById(R.id.bind_cancle).setOnClickListener(this);
        bindTitle = (TextView) bindSucessDialog.findViewById(R.id.bind_title);
        try {
            // Example: with 3 cards, pos 3 fails this check, so only the dialog is built.
            // cotyToSystemPasteBoard passes cardList.size() and so always takes this path. Any
            // exception thrown here is dropped.
            if (pos < cardList.size()) {
                CardOrderListBean.CardListBean bean = cardList.get(pos);
                bean.setCardStatus(2);
                bean.setCardViewCode(bean.getCardCode());
                bean.setBindTime(TimeUtil.getCurDate());
                notifyItemChanged(pos);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 复制到剪切板
     */
    public void cotyToSystemPasteBoard(TextView num, TextView passward) {
        try {
            // Example: a number of 1234 and a secret of abcd give two clipboard lines, "卡号:1234"
            // and "密码:abcd".
            String copyText = "卡号:" + num.getText() + "\n密码:" + passward.getText();
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(copyText);
            // After copying, the share dialog is closed and the success dialog is reused with its
            // title changed to the copy-success text; any exception along the way is dropped
            // silently.
            shareDialog.dismiss();
            initBindDialog(cardList.size());
            bindTitle.setText(R.string.copy_sucess);
        } catch (Exception e) {
        }
    }

    /**
     * 赠送给好友
     */
    public void showShareDialog(String code, String pwd) {
        // Full-screen dialog. The copy button gets the number and secret text views as tags so
        // that onClick can read their text when copying.
        shareDialog = DialogUtils.createCommonDialog(R.layout.dialog_give_to_friend_layout, context, DensityUtil.getScreenWidth(context), DensityUtil.getScreenHeight(context));
        shareDialog.findViewById(R.id.share_close).setOnClickListener(this);
        TextView cardNum = (TextView) shareDialog.findViewById(R.id.card_num);
        TextView cardPassward = (TextView) shareDialog.findViewById(R.id.card_passward);
        TextView copy = (TextView) shareDialog.findViewById(R.id.copy);
        copy.setTag(R.id.copy, cardNum);
        copy.setTag(R.id.card_num, cardPassward);
        copy.setOnClickListener(this);
        cardNum.setText(code);
        cardPassward.setText(pwd);
    }

    /**
     * 设置卡列表数据
     */
    public void setCardList(List<CardOrderListBean.CardListBean> cardList) {
        // The list is kept by reference, so the status changes made in initBindDialog land in the
        // caller's bean objects too.
        this.cardList = cardList;
        notifyDataSetChanged();
    }

    /**
     * 充值按钮回调
     */
    public interface ChargeCurAccountListener {
        /**
         * Receives the card code, secret and row position when the user confirms the recharge
         * dialog.
         */
        public void chaegeAccount(String cardCode, String cardSecret, int pos);
    }

    public void setCurAccountListener(ChargeCurAccountListener curAccountListener) {
        this.curAccountListener = curAccountListener;
    }

    class CardDetailHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_num)
        TextView cardNum;
        @BindView(R.id.card_expiry_time)
        TextView cardExpiryTime;
        @BindView(R.id.card_statue)
        TextView cardStatue;
        @BindView(R.id.charge)
        TextView charge;
        @BindView(R.id.friend)
        TextView friend;
        @BindView(R.id.topLayput)
        LinearLayout topLayout;
        @BindView(R.id.bottomLayout)
        LinearLayout bottomLayout;
        @BindView(R.id.bottomDivider)
        View bottomDivider;

        /**
         * ButterKnife fills the annotated fields from itemView here, before any bind call uses
         * them.
         */
        public CardDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
