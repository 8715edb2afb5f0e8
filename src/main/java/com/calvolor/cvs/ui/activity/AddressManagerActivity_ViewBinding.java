// Generated code from Butter Knife. Do not modify!
package com.calvolor.cvs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calvolor.cvs.R;
import com.calvolor.cvs.widget.RichPtrFrameLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the address list screen's four views and its two click targets. unbind undoes every
 * assignment and listener, and it can run only once.
 */
public class AddressManagerActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which nulls it, so a second unbind throws.
     */
    private AddressManagerActivity target;

    /**
     * Kept so that unbind can remove the listener set on this view.
     */
    private View view2131297224;

    private View view2131297240;

    @UiThread
    public AddressManagerActivity_ViewBinding(AddressManagerActivity target) {
        // Searches from the window's decor view, so the layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressManagerActivity_ViewBinding(final AddressManagerActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing view, or one of another type, throws with the quoted
        // field name in the message.
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", LinearLayout.class);
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.root_PtrFrameLayout, "field 'ptrFrameLayout'", RichPtrFrameLayout.class);
        target.mNavigationBarTvTitle = Utils.findRequiredViewAsType(source, R.id.navigation_bar_tv_title, "field 'mNavigationBarTvTitle'", TextView.class);
        target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrl_list, "field 'mLRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.navigation_bar_iv_back, "method 'onClick'");
        view2131297224 = view;
        // The debouncing listener drops a click that comes before the last one has been handled.
        // Both targets call the same onClick, which must tell them apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_address, "method 'onClick'");
        view2131297240 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressManagerActivity target = this.target;
        // A second call fails loudly instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With these fields nulled, the activity no longer holds its views once it has been
        // unbound.
        target.mEmptyView = null;
        target.ptrFrameLayout = null;
        target.mNavigationBarTvTitle = null;
        target.mLRecyclerView = null;

        // Each listener is detached before its view reference is dropped, because the anonymous
        // listener holds the target.
        view2131297224.setOnClickListener(null);
        view2131297224 = null;
        view2131297240.setOnClickListener(null);
        view2131297240 = null;
    }
}
