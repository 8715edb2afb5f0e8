// Generated code from Butter Knife. Do not modify!
package com.calvolor.cvs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calvolor.cvs.R;
import com.calvolor.cvs.widget.custom.ItemTextView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds SettingActivity's views and routes five clickable views to its methods. Four of those
 * clicks reach onClick, so onClick must tell them apart by view id.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value means the bindings are cleared.
     */
    private SettingActivity target;

    /**
     * Each of these view fields keeps one clickable view so unbind can detach its listener.
     */
    private View view2131297224;

    private View view2131297544;

    private View view2131297541;

    private View view2131297538;

    private View view2131297542;

    /**
     * Binds against the whole decor view, so it must run after setContentView.
     */
    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, quoting this description, if the id is missing, so the layout
        // and the activity's fields must stay in step.
        view = Utils.findRequiredView(source, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack' and method 'onClick'");
        target.mNavigationBarIvBack = Utils.castView(view, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack'", ImageView.class);
        view2131297224 = view;
        // DebouncingOnClickListener drops extra taps that arrive in quick succession, so a double
        // tap makes one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views are bound for display only and get no listeners.
        target.title = Utils.findRequiredViewAsType(source, R.id.navigation_bar_tv_title, "field 'title'", TextView.class);
        target.mNavigationBarRightTitle = Utils.findRequiredViewAsType(source, R.id.navigation_bar_right_title, "field 'mNavigationBarRightTitle'", TextView.class);
        target.version = Utils.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'version'", TextView.class);
        // The logout button, the about row and the cache row all send their clicks to the same
        // onClick.
        view = Utils.findRequiredView(source, R.id.bt_logout_button, "field 'mBtLogoutButton' and method 'onClick'");
        target.mBtLogoutButton = Utils.castView(view, R.id.bt_logout_button, "field 'mBtLogoutButton'", Button.class);
        view2131297544 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.itv_about, "field 'mItvAbout' and method 'onClick'");
        target.mItvAbout = Utils.castView(view, R.id.itv_about, "field 'mItvAbout'", ItemTextView.class);
        view2131297541 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIvDeleteCache = Utils.findRequiredViewAsType(source, R.id.iv_delete_cache, "field 'mIvDeleteCache'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_cache, "field 'mRlCache' and method 'onClick'");
        target.mRlCache = Utils.castView(view, R.id.rl_cache, "field 'mRlCache'", RelativeLayout.class);
        view2131297538 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
        // The update view has no field, but it is still kept so unbind can clear its listener; its
        // clicks go to update, not onClick.
        view = Utils.findRequiredView(source, R.id.tv_update_version, "method 'update'");
        view2131297542 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.update(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind uses a local copy of target because the field is nulled before the views are
        // cleared.
        SettingActivity target = this.target;
        // A second call fails instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationBarIvBack = null;
        target.title = null;
        target.mNavigationBarRightTitle = null;
        target.version = null;
        target.mBtLogoutButton = null;
        target.mItvAbout = null;
        target.mIvDeleteCache = null;
        target.mRlCache = null;
        target.mTvCache = null;

        // Removing each listener drops the listener's reference to the activity.
        view2131297224.setOnClickListener(null);
        view2131297224 = null;
        view2131297544.setOnClickListener(null);
        view2131297544 = null;
        view2131297541.setOnClickListener(null);
        view2131297541 = null;
        view2131297538.setOnClickListener(null);
        view2131297538 = null;
        view2131297542.setOnClickListener(null);
        view2131297542 = null;
    }
}
