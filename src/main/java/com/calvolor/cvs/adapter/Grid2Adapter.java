/*
 * Feeds a grid of child categories for whichever top-level ClassifyBean is marked selected. The
 * constructor and updateAdapter both find the first selected parent and take its children. If
 * there are children, they mark the first one selected and give the CoordinatorLayout params an
 * AppBarLayout scrolling behavior; otherwise they clear the behavior. getCount finds the selected
 * parent again on every call, while getItem and getView read the children saved by the last
 * constructor or updateAdapter call. Each cell is a Grid2ItemSelector whose background follows its
 * child's isSelected flag.
 */
package com.calvolor.cvs.adapter;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvolor.cvs.R;
import com.calvolor.cvs.bean.ClassifyBean;
import com.calvolor.cvs.util.TextAssert;
import com.calvolor.cvs.widget.Grid2ItemSelector;

import java.util.List;

public class Grid2Adapter extends BaseAdapter {
    /**
     * Children of the first selected parent found by the constructor or updateAdapter; null when
     * no parent is selected.
     */
    private List<ClassifyBean.Children> childrens;

    private List<ClassifyBean> classifyBeen;

    public Grid2Adapter(List<ClassifyBean> classifyBeen,CoordinatorLayout.LayoutParams lp) {
        this.classifyBeen = classifyBeen;
        for (int i = 0; i < classifyBeen.size(); i++) {
            boolean selected = classifyBeen.get(i).isSelected;
            if (selected){
                childrens = classifyBeen.get(i).childrens;
                break;
            }
        }
        // With no selected parent or no children, the behavior is cleared. Otherwise the first
        // child is preselected and a ScrollingViewBehavior is attached.
        if (childrens == null || childrens.size() <= 0) {
            lp.setBehavior(null);
        } else {
            childrens.get(0).isSelected = true;
            lp.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        }
    }
    public void updateAdapter(List<ClassifyBean> classifyBeen,CoordinatorLayout.LayoutParams lp){
        this.classifyBeen = classifyBeen;
        // Reset first, so a list with no selected parent leaves childrens null instead of keeping
        // the old parent's children.
        childrens = null;
        for (int i = 0; i < classifyBeen.size(); i++) {
            boolean selected = classifyBeen.get(i).isSelected;
            if (selected){
                childrens = classifyBeen.get(i).childrens;
                break;
            }
        }
        if (childrens == null || childrens.size() <= 0) {
            lp.setBehavior(null);
        } else {
            // Every child's flag is cleared before the first is selected, so exactly one child is
            // selected here. The constructor only sets the first and leaves the others as given.
            for (ClassifyBean.Children children : childrens) {
                children.isSelected  = false;
            }

            childrens.get(0).isSelected = true;
            lp.setBehavior(new AppBarLayout.ScrollingViewBehavior());

        }
    }

    @Override
    public int getCount() {
        List<ClassifyBean.Children> list = null;
        // The first match wins, as in the constructor: if parents 0 and 2 are both selected,
        // parent 0's children are counted. The count follows the current flags, not the saved
        // childrens.
        for (int i = 0; i < classifyBeen.size(); i++) {
            boolean selected = classifyBeen.get(i).isSelected;
            if (selected){
                list = classifyBeen.get(i).childrens;
                break;
            }
        }

        int size = 0;
        if (list != null) {
            size = list.size();
        }
        return size;
    }

    @Override
    public Object getItem(int i) {
        return childrens.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ClassifyBean.Children children = childrens.get(position);
        ViewHolder viewHolder;
        // A new Grid2ItemSelector is made only when there is no view to reuse. The holder is
        // stored as its tag, so reused views skip the id lookup.
        if (convertView == null) {
            convertView = new Grid2ItemSelector(parent.getContext());
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ((Grid2ItemSelector) convertView).setSelectedBG(children.isSelected);
        viewHolder.textView.setText(TextAssert.assertText(children.typeName));
        return convertView;
    }

    private static class ViewHolder {

        TextView textView;

        private ViewHolder(View itemView) {
            textView = (TextView) itemView.findViewById(R.id.tv_grid2);
        }
    }
}
