package com.calvolor.cvs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolor.cvs.R;
import com.calvolor.cvs.bean.SettleInfoBean;
import com.calvolor.cvs.config.glideutils.ImageLoadUtils;

import java.util.ArrayList;

/**
 * The goods being settled as a strip of pictures with their counts. Tapping any of them hands the
 * whole list on, to show it in full.
 */
public class GoSettleGoodsAdapter extends RecyclerView.Adapter<GoSettleGoodsAdapter.GoodsHolder> {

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
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_goods_strip_item, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        SettleInfoBean.GoodsBean bean = opList.get(position);
        ImageLoadUtils.loadImage(mContext, bean.getProImg(), holder.iv_goods_img);
        holder.tv_goods_num.setText("x" + bean.getNum());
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

    static class GoodsHolder extends RecyclerView.ViewHolder {
        ImageView iv_goods_img;
        TextView tv_goods_num;

        GoodsHolder(View itemView) {
            super(itemView);
            iv_goods_img = (ImageView) itemView.findViewById(R.id.iv_goods_img);
            tv_goods_num = (TextView) itemView.findViewById(R.id.tv_goods_num);
        }
    }
}
