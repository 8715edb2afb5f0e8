/*
 * Fills an AdapterView from a list of LocationSearchBean, writing each bean's name and address
 * into two text views of the row. convertView is reused when given, and the row id equals its
 * position.
 */
package com.calvolor.cvs.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvolor.cvs.R;
import com.calvolor.cvs.bean.LocationSearchBean;

import java.util.List;

/**
 * Places around the map's centre: name over address. A null list shows nothing.
 */
public class LocationSearchAdapter extends BaseAdapter {

    private List<LocationSearchBean> list;

    public LocationSearchAdapter(List<LocationSearchBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads list directly; with a null list getCount is 0, so no valid position exists.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is passed in; both text views are rewritten on every
        // call, so a reused row keeps no stale text.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_location_search_item, parent, false);
        }
        LocationSearchBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_search_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.tv_search_address)).setText(bean.getAddress());
        return convertView;
    }
}
