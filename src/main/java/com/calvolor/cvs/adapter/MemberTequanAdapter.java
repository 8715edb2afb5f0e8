/*
 * Binds each MemberPrivilege of the held list to a row that shows its image, loaded through
 * ImageLoadUtils, and its description. A tap on a row hands that privilege bean, not its position,
 * to a single optional listener. The list is held by reference, so the caller refills it and then
 * notifies for the rows to change.
 */
package com.calvolor.cvs.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvolor.cvs.R;
import com.calvolor.cvs.bean.MemberDetailInfoBean;
import com.calvolor.cvs.config.glideutils.ImageLoadUtils;

import java.util.List;

/**
 * 会员特权: an icon and its name per privilege. The caller's list is kept and refilled in place.
 */
public class MemberTequanAdapter extends RecyclerView.Adapter<MemberTequanAdapter.TequanHolder> {

    /**
     * Must not be null, because getItemCount reads its size without a check.
     */
    private List<MemberDetailInfoBean.MemberPrivilege> list;
    private OnItemClickListener listener;

    public MemberTequanAdapter(List<MemberDetailInfoBean.MemberPrivilege> list) {
        this.list = list;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public TequanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TequanHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_member_tequan_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TequanHolder holder, int position) {
        final MemberDetailInfoBean.MemberPrivilege bean = list.get(position);
        ImageLoadUtils.loadImage(holder.itemView.getContext(), bean.image, holder.iv_tequan_img);
        holder.tv_tequan_desc.setText(bean.description);
        // The handler keeps the bean bound here, so the listener gets the privilege the row showed
        // when it was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be unset, and taps then do nothing.
                if (listener != null) {
                    listener.OnItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void OnItemClick(MemberDetailInfoBean.MemberPrivilege bean);
    }

    static class TequanHolder extends RecyclerView.ViewHolder {
        ImageView iv_tequan_img;
        TextView tv_tequan_desc;

        TequanHolder(View itemView) {
            super(itemView);
            iv_tequan_img = (ImageView) itemView.findViewById(R.id.iv_tequan_img);
            tv_tequan_desc = (TextView) itemView.findViewById(R.id.tv_tequan_desc);
        }
    }
}
