package com.calvolor.cvs.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvolor.cvs.R;

import java.util.List;

/**
 * The category anchors of an activity page, side by side. The selected one is drawn in the page's
 * anchor colour and underlined. One instance may feed two strips, so a selection shows in both.
 */
public class LifePreferenceScrollAdapter extends RecyclerView.Adapter<LifePreferenceScrollAdapter.AnchorHolder> {

    private static final int NORMAL_COLOR = Color.parseColor("#333333");
    private LayoutInflater mLayoutInflater;
    private List<String> names;
    private int selectedColor;
    private int selectedPos = 0;
    private OnViewClickListener mListener;

    /**
     * color is hex with or without '#'. Empty, null or the text "null" falls back to the main
     * colour.
     */
    public LifePreferenceScrollAdapter(Context context, List<String> names, String color) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.names = names;
        if (TextUtils.isEmpty(color) || "null".equals(color)) {
            selectedColor = context.getResources().getColor(R.color.mainColor);
        } else {
            selectedColor = Color.parseColor(color.startsWith("#") ? color : "#" + color);
        }
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Marks the anchor at position as selected; the caller notifies.
     */
    public void updateSelect(int position) {
        selectedPos = position;
    }

    @Override
    public AnchorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnchorHolder(mLayoutInflater.inflate(R.layout.adapter_life_preference_scroll_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AnchorHolder holder, final int position) {
        final String name = names.get(position);
        boolean selected = position == selectedPos;
        holder.tv_anchor_name.setText(name);
        holder.tv_anchor_name.setTextColor(selected ? selectedColor : NORMAL_COLOR);
        holder.v_anchor_line.setBackgroundColor(selectedColor);
        holder.v_anchor_line.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPos = position;
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onItemClick(position, name);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return names == null ? 0 : names.size();
    }

    public interface OnViewClickListener {
        void onItemClick(int position, String data);
    }

    static class AnchorHolder extends RecyclerView.ViewHolder {
        TextView tv_anchor_name;
        View v_anchor_line;

        AnchorHolder(View itemView) {
            super(itemView);
            tv_anchor_name = (TextView) itemView.findViewById(R.id.tv_anchor_name);
            v_anchor_line = itemView.findViewById(R.id.v_anchor_line);
        }
    }
}
