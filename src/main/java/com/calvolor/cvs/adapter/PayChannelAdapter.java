/*
 * Binds each PayChannel of the held list to a row and keeps one chosen index, selectedPos, which
 * every row reads. The constructor sets it to the first channel whose isAvailable is true. A tap
 * on an available row moves it and redraws all rows, which clears the old radio mark and sets the
 * new one. Rows whose channel is unavailable are drawn at 0.4 alpha and ignore taps, and
 * getSelectedPos lets the caller read the choice back.
 */
package com.calvolor.cvs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calvolor.cvs.R;
import com.calvolor.cvs.bean.PayWayBean;
import com.calvolor.cvs.config.glideutils.ImageLoadUtils;

import java.util.List;

/**
 * 支付方式: one row per channel with its picture, title and texts, and a mark on the chosen one.
 * The first available channel starts chosen; unavailable ones are dimmed and cannot be chosen.
 */
public class PayChannelAdapter extends RecyclerView.Adapter<PayChannelAdapter.ChannelHolder> {

    private Context mContext;
    private List<PayWayBean.PayChannel> list;
    /**
     * Keeps its default 0 when the list is empty or no channel is available, so getSelectedPos
     * then returns 0.
     */
    private int selectedPos;

    /**
     * recyclerView is the list the rows go in; rows are redrawn through notify, so it is not kept.
     */
    public PayChannelAdapter(Context context, List<PayWayBean.PayChannel> list, RecyclerView recyclerView) {
        this.mContext = context;
        this.list = list;
        // The list must not be null here because the loop reads its size. Only the first available
        // index is taken: with channels unavailable, available, available the choice starts at 1.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isAvailable()) {
                selectedPos = i;
                break;
            }
        }
    }

    /**
     * Index of the chosen channel in the list the adapter was built with.
     */
    public int getSelectedPos() {
        return selectedPos;
    }

    @Override
    public ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChannelHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_pay_channel_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ChannelHolder holder, final int position) {
        final PayWayBean.PayChannel channel = list.get(position);
        ImageLoadUtils.loadImage(mContext, channel.getChannelPic(), holder.iv_channel_pic);
        holder.tv_channel_title.setText(channel.getChannelTitle());
        holder.tv_channel_describe.setText(channel.getChannelDescribe());
        holder.tv_activity_describe.setText(channel.getActivityDescribe());
        // The checked state is set on every bind, so a recycled row never keeps an old mark.
        holder.rb_channel_check.setChecked(position == selectedPos);
        // Alpha is set in both cases for the same reason, since a dimmed row may be recycled for
        // an available channel.
        holder.itemView.setAlpha(channel.isAvailable() ? 1f : 0.4f);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (channel.isAvailable()) {
                    // position is the one captured at bind; notifyDataSetChanged rebinds every
                    // row, so only the new row ends up checked.
                    selectedPos = position;
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ChannelHolder extends RecyclerView.ViewHolder {
        ImageView iv_channel_pic;
        TextView tv_channel_title;
        TextView tv_channel_describe;
        TextView tv_activity_describe;
        RadioButton rb_channel_check;

        ChannelHolder(View itemView) {
            super(itemView);
            iv_channel_pic = (ImageView) itemView.findViewById(R.id.iv_channel_pic);
            tv_channel_title = (TextView) itemView.findViewById(R.id.tv_channel_title);
            tv_channel_describe = (TextView) itemView.findViewById(R.id.tv_channel_describe);
            tv_activity_describe = (TextView) itemView.findViewById(R.id.tv_activity_describe);
            rb_channel_check = (RadioButton) itemView.findViewById(R.id.rb_channel_check);
        }
    }
}
