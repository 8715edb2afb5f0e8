package com.calvolor.cvs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calvolor.cvs.bean.SettleInfoBean;

import java.util.ArrayList;

/**
 * The goods being settled as a strip of pictures with their counts. Tapping any of them hands the
 * whole list on, to show it in full.
 */
public class GoSettleGoodsAdapter extends RecyclerView.Adapter<OrderRichRecyclerViewAdapter.GoodsHolder> {

    private Context mContext;
    private ArrayList<SettleInfoBean.GoodsBean> opList;
    private OnItemClickListener mOnItemClickListener;

    public GoSettleGoodsAdapter(Context context, ArrayList<SettleInfoBean.GoodsBean> opList) {
        this.mContext = context;
        this.opList = opList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public OrderRichRecyclerViewAdapter.GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderRichRecyclerViewAdapter.GoodsHolder(parent);
    }

    @Override
    public void onBindViewHolder(OrderRichRecyclerViewAdapter.GoodsHolder holder, int position) {
        SettleInfoBean.GoodsBean bean = opList.get(position);
        holder.show(mContext, bean.getProImg(), "x" + bean.getNum());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(opList);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return opList == null ? 0 : opList.size();
    }

    /**
     * onClick gets the whole goods list. onComplete(time) is part of the settle screen's listener
     * but this strip has nothing timed to report, so it is not called.
     */
    public interface OnItemClickListener {
        void onClick(ArrayList<SettleInfoBean.GoodsBean> opList);

        void onComplete(int time);
    }
}
