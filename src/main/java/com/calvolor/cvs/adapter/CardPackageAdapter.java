/*
 * Shows a list of card orders in a RecyclerView and turns taps on a row's pay or detail button
 * into screen launches. The caller supplies the orders through setList. Each bind fills a
 * CardPackageHolder, picks which button is visible from the order status, and stores two tags on
 * each button: an action name and the order number. The adapter is itself the click listener for
 * every button, and onClick reads those tags back to choose between PayActivity and
 * CardDetailActivity.
 */
package com.calvolor.cvs.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvolor.cvs.R;
import com.calvolor.cvs.bean.CardOrderListBean;
import com.calvolor.cvs.config.glideutils.ImageLoadUtils;
import com.calvolor.cvs.ui.activity.CardDetailActivity;
import com.calvolor.cvs.ui.activity.PayActivity;

import java.util.List;

/**
 * The adapter keeps no per-row state of its own. All it needs at click time travels in the view
 * tags set during binding.
 */
public class CardPackageAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private List<CardOrderListBean> list;
    /**
     * The two action names are stored as tags and compared in onClick; they only need to differ
     * from each other.
     */
    private final String PAY_TAG = "order_pay";
    private final String ORDER_DETAIL = "order_detail";

    public CardPackageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardPackageHolder(inflater.inflate(R.layout.adapter_card_package_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardPackageHolder viewholder = (CardPackageHolder) holder;
        // Bind only runs for positions below getItemCount, which is 0 while the list is null, so
        // list is non-null here.
        CardOrderListBean bean = list.get(position);
        viewholder.cardIdNum.setText("订单号:" + bean.getOrderSn());
        // The tab characters sit between the two label characters, likely to line this label up
        // with the one above it.
        viewholder.cardNum.setText("数" + "\t\t" + "量:" + bean.getCardTotal());
        viewholder.cardBindNum.setText("已绑定:" + bean.getUseTotal() + "张");
        viewholder.cardName.setText(bean.getProductName());
        viewholder.cardMoney.setText("¥" + bean.getFaceValue());
        ImageLoadUtils.loadImage(context, bean.getProductImg(), viewholder.cardImg, R.drawable.bg_sku_loading_375_390);
        // Status 1 shows the pay button and divider and hides the detail link; any other status
        // does the reverse. The divider becomes INVISIBLE rather than GONE, so it keeps its space
        // in the layout.
        if (bean.getOrderStatus() == 1) {
            viewholder.cardDetail.setVisibility(View.GONE);
            viewholder.cardDivider1.setVisibility(View.VISIBLE);
            viewholder.cardPay.setVisibility(View.VISIBLE);
        } else {
            viewholder.cardDetail.setVisibility(View.VISIBLE);
            viewholder.cardDivider1.setVisibility(View.INVISIBLE);
            viewholder.cardPay.setVisibility(View.GONE);
        }
        // Listeners and tags are reset on every bind. A recycled holder therefore always carries
        // the current row's order and action.
        viewholder.cardPay.setOnClickListener(this);
        viewholder.cardDetail.setOnClickListener(this);
        // The layout id is used purely as a unique tag key for the action name. R.id.card_id_num
        // is reused the same way for the order number.
        viewholder.cardDetail.setTag(R.layout.adapter_card_package_item_layout, ORDER_DETAIL);
        viewholder.cardPay.setTag(R.layout.adapter_card_package_item_layout, PAY_TAG);
        // The order number is stored as a Long; onClick unboxes it and turns it back into a string
        // for the intent.
        viewholder.cardPay.setTag(R.id.card_id_num, Long.valueOf(bean.getOrderSn()));
        viewholder.cardDetail.setTag(R.id.card_id_num, Long.valueOf(bean.getOrderSn()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty list, so the adapter can be attached before setList is
        // called.
        return list == null ? 0 : list.size();
    }


    /**
     * The given list is kept by reference, and every row is redrawn. Later changes to that list
     * show only after another notify.
     */
    public void setList(List<CardOrderListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class CardPackageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_id_num)
        TextView cardIdNum;
        @BindView(R.id.card_num)
        TextView cardNum;
        @BindView(R.id.card_detail)
        TextView cardDetail;
        @BindView(R.id.card_img)
        ImageView cardImg;
        @BindView(R.id.card_name)
        TextView cardName;
        @BindView(R.id.card_money)
        TextView cardMoney;
        @BindView(R.id.card_divider1)
        View cardDivider1;
        @BindView(R.id.card_pay)
        TextView cardPay;
        @BindView(R.id.card_bind)
        TextView cardBindNum;

        public CardPackageHolder(View itemView) {
            super(itemView);
            // The binding library fills the annotated fields from itemView using the ids listed
            // above.
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public void onClick(View view) {
        // Both tags are always set on the pay and detail buttons in onBindViewHolder. Those are
        // the only views this listener is attached to, so neither cast sees a missing tag.
        String tag = (String) view.getTag(R.layout.adapter_card_package_item_layout);
        long orderSn = (long) view.getTag(R.id.card_id_num);
        if (TextUtils.equals(PAY_TAG, tag)) {
            Intent intent = new Intent(context, PayActivity.class);
            // The pay screen gets fixed origin flags plus isFromCardList. Only the order number
            // varies from row to row.
            intent.putExtra("orderFrom", 2);
            intent.putExtra("fromFlag", 2);
            intent.putExtra("isFromCardList", true);
            intent.putExtra("orderSn", String.valueOf(orderSn));
            context.startActivity(intent);
        } else if (TextUtils.equals(tag, ORDER_DETAIL)) {
            Intent intent = new Intent(context, CardDetailActivity.class);
            intent.putExtra("orderSn", String.valueOf(orderSn));
            context.startActivity(intent);
        }
    }
}
