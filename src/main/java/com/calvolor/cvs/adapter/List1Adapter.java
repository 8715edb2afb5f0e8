package com.calvolor.cvs.adapter;

import android.graphics.Color;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvolor.cvs.R;
import com.calvolor.cvs.bean.ClassifyBean;
import com.calvolor.cvs.util.TextAssert;

import java.util.List;

/**
 * 一级分类: the top-level categories, the selected one drawn light on white. When none is
 * selected yet the first is, so the second-level grid built next has children to show.
 */
public class List1Adapter extends BaseAdapter {

    private List<ClassifyBean> classifyBeen;

    /**
     * lp is the goods list's layout params; Grid2Adapter, built right after, sets its scrolling
     * behaviour, so it is not touched here.
     */
    public List1Adapter(List<ClassifyBean> classifyBeen, CoordinatorLayout.LayoutParams lp) {
        this.classifyBeen = classifyBeen;
        for (ClassifyBean classifyBean : classifyBeen) {
            if (classifyBean.isSelected) {
                return;
            }
        }
        if (classifyBeen.size() > 0) {
            classifyBeen.get(0).isSelected = true;
        }
    }

    public List<ClassifyBean> getClassifyBeen() {
        return classifyBeen;
    }

    @Override
    public int getCount() {
        return classifyBeen == null ? 0 : classifyBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return classifyBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_list1_item, parent, false);
        }
        ClassifyBean classifyBean = classifyBeen.get(position);
        TextView textView = (TextView) convertView.findViewById(R.id.tv_list1);
        textView.setText(TextAssert.assertText(classifyBean.typeName));
        textView.setTextColor(classifyBean.isSelected ? parent.getResources().getColor(R.color.mainColor) : Color.parseColor("#333333"));
        textView.setBackgroundColor(classifyBean.isSelected ? Color.WHITE : Color.parseColor("#F5F5F5"));
        return convertView;
    }
}
