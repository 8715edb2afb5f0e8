package com.calvolor.cvs.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calvolor.cvs.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史: one tag per past keyword.
 */
public class SearchHistoryAdapter extends TagAdapter<String> {

    /**
     * historyList is null before anything has been searched; that shows no tags.
     */
    public SearchHistoryAdapter(List<String> historyList) {
        super(historyList == null ? new ArrayList<String>() : historyList);
    }

    @Override
    public View getView(FlowLayout parent, int position, String keyword) {
        TextView tag = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_history_item, parent, false);
        tag.setText(keyword);
        return tag;
    }
}
