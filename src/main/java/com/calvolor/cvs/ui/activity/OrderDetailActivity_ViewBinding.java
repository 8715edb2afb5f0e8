// Generated code from Butter Knife. Do not modify!
package com.calvolor.cvs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calvolor.cvs.R;
import com.calvolor.cvs.widget.custom.MySegmentView;
import com.calvolor.cvs.widget.custom.MyViewPager;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the order detail screen's back icon, segment view and view pager to the activity, and
 * sends back-icon clicks to onViewClicked.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
    private OrderDetailActivity target;

    private View view2131297165;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // The decor view is the lookup root, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "field 'titleBarIvBack' and method 'onViewClicked'");
        target.titleBarIvBack = Utils.castView(view, R.id.title_bar_iv_back, "field 'titleBarIvBack'", ImageView.class);
        view2131297165 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the other bindings, this handler takes no view, so it cannot tell which
                // view fired. Only the back icon is bound to it.
                target.onViewClicked();
            }
        });
        // Both typed lookups throw if the view is missing or is not the declared MySegmentView or
        // MyViewPager.
        target.segmentView = Utils.findRequiredViewAsType(source, R.id.segmentView, "field 'segmentView'", MySegmentView.class);
        target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", MyViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarIvBack = null;
        target.segmentView = null;
        target.vpMain = null;

        // Detaching the listener frees the anonymous class that captured the activity.
        view2131297165.setOnClickListener(null);
        view2131297165 = null;
    }
}
