/*
 * Shows a growth-value log as recycled rows of description, time and change amount. Whatever list
 * setData receives is copied into the adapter's own list, and every row is then refreshed at once.
 */
package com.calvolor.cvs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvolor.cvs.R;
import com.calvolor.cvs.bean.GrowthValue;

import java.util.ArrayList;
import java.util.List;

/**
 * 成长值明细: one row per change, with what happened, when, and by how much. ScoreValueAdapter
 * shows the points log the same way.
 */
public class GrowthValueAdapter extends RecyclerView.Adapter<GrowthValueAdapter.ValueHolder> {

    private LayoutInflater mLayoutInflater;
    /**
     * The adapter's own list is never null and never replaced, so getItemCount needs no null
     * check. Rows copied in by setData do not follow later changes to the caller's list.
     */
    private List<GrowthValue> mList = new ArrayList<>();

    public GrowthValueAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the rows with the given log.
     */
    public void setData(List<? extends GrowthValue> list) {
        // Clearing first means a given list replaces the rows rather than adding to them. The list
        // must not be null, or addAll throws after the rows have already been emptied.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the list; the caller notifies.
     */
    public void clearData() {
        mList.clear();
    }

    @Override
    public ValueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the inflater made once from the constructor's context; parent is used only for
        // layout params.
        return new ValueHolder(mLayoutInflater.inflate(R.layout.adapter_growth_value_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ValueHolder holder, int position) {
        GrowthValue value = mList.get(position);
        holder.tv_value_desc.setText(value.getDesc());
        holder.tv_value_time.setText(value.getTime());
        holder.tv_value_change.setText(value.getValue());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ValueHolder extends RecyclerView.ViewHolder {
        TextView tv_value_desc;
        TextView tv_value_time;
        TextView tv_value_change;

        ValueHolder(View itemView) {
            super(itemView);
            tv_value_desc = (TextView) itemView.findViewById(R.id.tv_value_desc);
            tv_value_time = (TextView) itemView.findViewById(R.id.tv_value_time);
            tv_value_change = (TextView) itemView.findViewById(R.id.tv_value_change);
        }
    }
}
