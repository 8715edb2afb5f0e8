/*
 * Lays out recharge face values as equal-width price tiles and tracks which one is selected. Each
 * tile shows ¥ plus the face value. Sold-out beans get a grey style and show a toast when tapped.
 * Tapping an available tile moves the selection, redraws every tile and reports the product id
 * through OnSelectPriceListener.
 */
package com.calvolor.cvs.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvolor.cvs.R;
import com.calvolor.cvs.bean.RechargeBean;
import com.calvolor.cvs.util.DensityUtil;
import com.calvolor.cvs.util.ToastUtil;

import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.MyViewHolder> {

    private int width;
    private final LayoutInflater mLayoutInflater;
    private List<RechargeBean> list;
    /**
     * Starts at 0, so the first tile shows as selected before any tap, unless it is sold out, in
     * which case the grey style wins.
     */
    private int mSelectedPos = 0;

    public RechargeAdapter(Context context, List<RechargeBean> list) {
        mLayoutInflater = LayoutInflater.from(context);
        float side = context.getResources().getDimension(R.dimen.dp15);
        // Example: a 1080px screen with dp15 = 45px gives (1080 - 180) / 3 = 300px per tile. The
        // float difference is cast to int before the integer division.
        width = (int) (DensityUtil.getScreenWidth(context) - side*4) / 3;
        this.list = list;
    }

    public interface OnSelectPriceListener {
        void onSelectPrice(String productId);
    }

    private OnSelectPriceListener listener;

    public void setOnSelectPriceListener(OnSelectPriceListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mLayoutInflater.inflate(R.layout.item_recharge_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final RechargeBean bean = list.get(position);
        //确保点击选中区域全部可点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!bean.isRechargeable()) {
                    ToastUtil.show(view.getContext(), "已售罄", Toast.LENGTH_SHORT);
                    return;
                }
                // Uses the position captured at bind time. notifyDataSetChanged rebinds all tiles
                // so the old selection loses its highlight.
                mSelectedPos = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onSelectPrice(bean.productId);
                }
            }
        });
        // Sold-out is checked before selection, so a tile that is selected but sold out still
        // draws grey.
        if (!bean.isRechargeable()) {
            holder.rechargeTv.setBackgroundResource(R.drawable.recharge_unable_bg);
            holder.rechargeTv.setTextColor(Color.parseColor("#cccccc"));//灰色
        } else {
            if (position == mSelectedPos) {
                holder.rechargeTv.setBackgroundResource(R.drawable.recharge_select_bg);
                holder.rechargeTv.setTextColor(Color.parseColor("#ffffff"));
            } else {
                holder.rechargeTv.setBackgroundResource(R.drawable.recharge_unselect_bg);
                holder.rechargeTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.mainColor));
            }
        }
        holder.rechargeTv.setText("¥".concat(bean.faceValue));
    }

    /**
     * Does not refresh, so call notifyDataSetChanged afterwards for the highlight to move.
     */
    public void setmSelectedPos(int mSelectedPos) {
        this.mSelectedPos = mSelectedPos;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_recharge_tv)
        TextView rechargeTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ViewGroup.LayoutParams layoutParams = rechargeTv.getLayoutParams();
            // Applies the width computed in the constructor once per created holder, not on every
            // bind.
            layoutParams.width = width;
            rechargeTv.setLayoutParams(layoutParams);
        }
    }


}
