// Generated code from Butter Knife. Do not modify!
package com.calvolor.cvs.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calvolor.cvs.R;
import com.calvolor.cvs.widget.RichPtrFrameLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds HomeFragment's views from the source view it is given. All six clickable views, including
 * the search bar that has no field, call onViewClicked, so that method must tell them apart by
 * view id.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * The six clickable views, kept only so unbind can remove their listeners.
     */
    private View view2131297726;

    private View view2131297725;

    private View view2131297727;

    private View view2131297723;

    private View view2131297724;

    private View view2131297728;

    /**
     * Every id must exist under source; findRequiredView throws, naming the field and method, when
     * one is missing.
     */
    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // The id iv_serach_icon and the field mIvSerachIcon are spelled as the layout and the
        // fragment spell them, and all three must match.
        view = Utils.findRequiredView(source, R.id.iv_serach_icon, "field 'mIvSerachIcon' and method 'onViewClicked'");
        target.mIvSerachIcon = Utils.castView(view, R.id.iv_serach_icon, "field 'mIvSerachIcon'", ImageView.class);
        view2131297726 = view;
        // Quick repeated taps are debounced, so onViewClicked runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType also fails when the view found is not of the given class.
        target.mPfP2r = Utils.findRequiredViewAsType(source, R.id.pf_p2r, "field 'mPfP2r'", RichPtrFrameLayout.class);
        // The RecyclerView comes from the id msv_scrollview, so the layout element must really be
        // a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.msv_scrollview, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_title_text_middle, "field 'mTvTitleTextMiddle' and method 'onViewClicked'");
        target.mTvTitleTextMiddle = Utils.castView(view, R.id.tv_title_text_middle, "field 'mTvTitleTextMiddle'", TextView.class);
        view2131297725 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRlTitleBar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_serach_text, "field 'mIvSearchText' and method 'onViewClicked'");
        target.mIvSearchText = Utils.castView(view, R.id.iv_serach_text, "field 'mIvSearchText'", TextView.class);
        view2131297727 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'mIvUserIcon' and method 'onViewClicked'");
        target.mIvUserIcon = Utils.castView(view, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
        view2131297723 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_user_text, "field 'mIvUserText' and method 'onViewClicked'");
        target.mIvUserText = Utils.castView(view, R.id.iv_user_text, "field 'mIvUserText'", TextView.class);
        view2131297724 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The search bar is bound for its click only; the fragment has no field for it.
        view = Utils.findRequiredView(source, R.id.tv_serach_bar, "method 'onViewClicked'");
        view2131297728 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind uses a local copy of target because the field is nulled before the eight view
        // fields are cleared.
        HomeFragment target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvSerachIcon = null;
        target.mPfP2r = null;
        target.mRecyclerView = null;
        target.mTvTitleTextMiddle = null;
        target.mRlTitleBar = null;
        target.mIvSearchText = null;
        target.mIvUserIcon = null;
        target.mIvUserText = null;

        // Detaching all six listeners leaves no listener holding the fragment.
        view2131297726.setOnClickListener(null);
        view2131297726 = null;
        view2131297725.setOnClickListener(null);
        view2131297725 = null;
        view2131297727.setOnClickListener(null);
        view2131297727 = null;
        view2131297723.setOnClickListener(null);
        view2131297723 = null;
        view2131297724.setOnClickListener(null);
        view2131297724 = null;
        view2131297728.setOnClickListener(null);
        view2131297728 = null;
    }
}
