/*
 * Binds SettleGoodsListActivity's annotated fields to views in its layout and routes clicks on the
 * finish bar and the back icon to onViewClicked. Each click goes through a debouncing listener.
 * The view2131296680 and view2131296961 fields keep the two clickable views so that unbind can
 * detach their listeners after nulling every bound field.
 */
package com.calvolor.cvs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;

public class SettleGoodsListActivity_ViewBinding implements Unbinder {
    private SettleGoodsListActivity target;

    /**
     * These two fields hold the views that received click listeners, so unbind can remove the
     * listeners later.
     */
    private View view2131296680;
    private View view2131296961;

    @UiThread
    public SettleGoodsListActivity_ViewBinding(SettleGoodsListActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettleGoodsListActivity_ViewBinding(final SettleGoodsListActivity target, View source) {
        this.target = target;

        // Fails with an exception naming the field if the view is missing or is not a
        // RecyclerView.
        target.rvSettleGoods = Utils.findRequiredViewAsType(source, R.id.rv_settle_goods, "field 'rvSettleGoods'", RecyclerView.class);
        // A single lookup serves both the field and the click method; the description text names
        // both for the error message.
        View view = Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish' and method 'onViewClicked'");
        target.rl_finish = Utils.castView(view, R.id.rl_finish, "field 'rl_finish'", LinearLayout.class);
        view2131296961 = view;
        // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so one
        // tap cannot run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The local variable is reused for the second clickable view.
        view = Utils.findRequiredView(source, R.id.iv_tool_back, "field 'ivToolBack' and method 'onViewClicked'");
        target.ivToolBack = Utils.castView(view, R.id.iv_tool_back, "field 'ivToolBack'", ImageView.class);
        view2131296680 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvToolName = Utils.findRequiredViewAsType(source, R.id.tv_tool_name, "field 'tvToolName'", TextView.class);
        target.rlTool = Utils.findRequiredViewAsType(source, R.id.rl_tool, "field 'rlTool'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettleGoodsListActivity target = this.target;
        // The target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSettleGoods = null;
        target.rl_finish = null;
        target.ivToolBack = null;
        target.tvToolName = null;
        target.rlTool = null;

        // Removing the listeners drops the last references from these views to the activity.
        view2131296961.setOnClickListener(null);
        view2131296961 = null;
        view2131296680.setOnClickListener(null);
        view2131296680 = null;
    }
}
