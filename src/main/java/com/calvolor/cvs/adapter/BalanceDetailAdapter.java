/*
 * Shows balance or recharge records in a RecyclerView, one row per BalanceDetailBean. The flag
 * given at construction picks the mode for every row. With 0, each row shows a signed, coloured
 * trade amount and the trade time. With any other value, each row shows a positive recharge amount
 * and the bind time.
 */
package com.calvolor.cvs.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvolor.cvs.R;
import com.calvolor.cvs.bean.BalanceDetailBean;
import com.calvolor.cvs.util.TimeUtil;

import java.util.List;

/**
 * <pre>
 *     desc   :充值明细、余额明细
 * </pre>
 */
public class BalanceDetailAdapter extends RecyclerView.Adapter<BalanceDetailAdapter.MyViewHolder> {
    private Context mContext;
    private final LayoutInflater mLayoutInflater;
    private List<BalanceDetailBean> dataList;
    /**
     * 0 selects the balance display; every other value selects the recharge display.
     */
    private int flag;

    public BalanceDetailAdapter(Context context, List<BalanceDetailBean> dataList, int flag) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.flag = flag;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mLayoutInflater.inflate(R.layout.item_balance_detail_layout, parent, false));

    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        BalanceDetailBean bean = dataList.get(position);
        int type = bean.tradeType;

        holder.balanceDetailNameTv.setText(bean.desc);
        // Example: with flag 0, a bean with tradeType 1 and tradeAmount 12.5 shows "-¥12.5" in
        // red, while tradeType 2 with the same amount shows "+¥12.5" in green.
        if (flag == 0) {
            if (type == 1) {
                //余额消费-- 类型为1
                holder.balanceDetailPeiceTv.setText("-¥" + bean.tradeAmount);
                holder.balanceDetailPeiceTv.setTextColor(Color.parseColor("#FF0D0D"));
            } else {
                //余额充值--除了支付以外的类型
                holder.balanceDetailPeiceTv.setText("+¥" + bean.tradeAmount);
                holder.balanceDetailPeiceTv.setTextColor(Color.parseColor("#1AC63F"));
            }
            holder.balanceDetailDateTv.setText(TimeUtil.stampToDate(bean.tradeTime));

        } else {
            // In recharge mode tradeType is ignored, and every amount is shown as a positive green
            // value.
            holder.balanceDetailPeiceTv.setText("+¥" + bean.rechargeAmount);
            holder.balanceDetailPeiceTv.setTextColor(Color.parseColor("#1AC63F"));
            holder.balanceDetailDateTv.setText(TimeUtil.stampToDate(bean.bindTime));
        }

    }

    @Override
    public int getItemCount() {
        // dataList is used as given and is never replaced, so it must be non-null from
        // construction on.
        return dataList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.balance_detail_name_tv)
        TextView balanceDetailNameTv;
        @BindView(R.id.balance_detail_peice_tv)
        TextView balanceDetailPeiceTv;
        @BindView(R.id.balance_detail_date_tv)
        TextView balanceDetailDateTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
