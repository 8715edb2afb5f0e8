// Generated code from Butter Knife. Do not modify!
package com.calvolor.cvs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calvolor.cvs.R;
import com.calvolor.cvs.widget.LimitTagFlowLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the search screen's input, the iv_x image view and the hot-tag flow layout to the
 * activity. It routes three clicks to onViewClicked: iv_x, the cancel label and the clear-history
 * button.
 */
public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    private View view2131297447;

    private View view2131297449;

    private View view2131297531;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // The decor view is the lookup root, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        target.searchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'searchInput'", EditText.class);
        // The iv_x view is both a field and a click target, so unbind both nulls its field and
        // detaches its listener.
        view = Utils.findRequiredView(source, R.id.iv_x, "field 'x' and method 'onViewClicked'");
        target.x = Utils.castView(view, R.id.iv_x, "field 'x'", ImageView.class);
        view2131297447 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The view under ll_search_hot must be a LimitTagFlowLayout, or the typed lookup throws.
        target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_hot, "field 'tagFlowLayout'", LimitTagFlowLayout.class);
        // Cancel and clear-history are bound for clicks only. The activity has no fields for them,
        // so only the view fields here hold them.
        view = Utils.findRequiredView(source, R.id.tv_tool_cancel, "method 'onViewClicked'");
        view2131297449 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_clear_search_history, "method 'onViewClicked'");
        view2131297531 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners share onViewClicked and pass the clicked view, which is how
                // the handler tells them apart.
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchInput = null;
        target.x = null;
        target.tagFlowLayout = null;

        // Detaching the listeners releases the anonymous classes that capture the activity.
        view2131297447.setOnClickListener(null);
        view2131297447 = null;
        view2131297449.setOnClickListener(null);
        view2131297449 = null;
        view2131297531.setOnClickListener(null);
        view2131297531 = null;
    }
}
