// Generated code from Butter Knife. Do not modify!
package com.calvolor.cvs.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calvolor.cvs.R;
import com.calvolor.cvs.widget.custom.RichLRecycleView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ClassifyFragment's views from the fragment's own root view. There is no decor-view
 * constructor, because the caller passes source.
 */
public class ClassifyFragment_ViewBinding implements Unbinder {
    private ClassifyFragment target;

    /**
     * The two clickable views, kept so unbind can remove their listeners.
     */
    private View view2131297712;

    private View view2131297713;

    /**
     * Every id below must exist under source; findRequiredView throws, naming the field, when one
     * is missing.
     */
    @UiThread
    public ClassifyFragment_ViewBinding(final ClassifyFragment target, View source) {
        this.target = target;

        View view;
        target.lrv_3 = Utils.findRequiredViewAsType(source, R.id.rv_list_3, "field 'lrv_3'", RichLRecycleView.class);
        // Bound as a plain View, so no type check is made.
        target.emptyView = Utils.findRequiredView(source, R.id.ll_list_empty, "field 'emptyView'");
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.ab_classify, "field 'appBarLayout'", AppBarLayout.class);
        target.lv_1 = Utils.findRequiredViewAsType(source, R.id.lv_list_1, "field 'lv_1'", ListView.class);
        target.gv_2 = Utils.findRequiredViewAsType(source, R.id.gv_list_2, "field 'gv_2'", GridView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_classify, "field 'toolbar'", Toolbar.class);
        // This view becomes the tool_location field and also sends its clicks to reLocation.
        view = Utils.findRequiredView(source, R.id.tv_title_text_left, "field 'tool_location' and method 'reLocation'");
        target.tool_location = Utils.castView(view, R.id.tv_title_text_left, "field 'tool_location'", TextView.class);
        view2131297712 = view;
        // DebouncingOnClickListener lets only the first of several quick taps through.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reLocation(p0);
            }
        });
        target.tool_title = Utils.findRequiredViewAsType(source, R.id.tv_tool_title, "field 'tool_title'", TextView.class);
        target.goodsLl = Utils.findRequiredViewAsType(source, R.id.goods_ll, "field 'goodsLl'", LinearLayout.class);
        target.mLlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mLlTitleBar'", LinearLayout.class);
        // The search box has no field; only its click is bound, to startSearch.
        view = Utils.findRequiredView(source, R.id.et_home_search, "method 'startSearch'");
        view2131297713 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startSearch(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassifyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lrv_3 = null;
        target.emptyView = null;
        target.appBarLayout = null;
        target.lv_1 = null;
        target.gv_2 = null;
        target.toolbar = null;
        target.tool_location = null;
        target.tool_title = null;
        target.goodsLl = null;
        target.mLlTitleBar = null;

        // Clearing the listeners drops their references to the fragment.
        view2131297712.setOnClickListener(null);
        view2131297712 = null;
        view2131297713.setOnClickListener(null);
        view2131297713 = null;
    }
}
