// Generated code from Butter Knife. Do not modify!
package com.calvolor.cvs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calvolor.cvs.R;
import com.calvolor.cvs.widget.SuperSwipeRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the nearby-shop screen's title bar, city label, search box, refresh layout, list and
 * images to the activity's fields. It routes five clicks to one onViewClicked, each passing the
 * view that was clicked.
 */
public class NearShopActivity_ViewBinding implements Unbinder {
    private NearShopActivity target;

    /**
     * These five view fields keep the click targets so unbind can detach their listeners. Three of
     * them (title_bar_iv_back, search_layout and srarch) have no matching field on the activity.
     */
    private View view2131297431;

    private View view2131297434;

    private View view2131297165;

    private View view2131297432;

    private View view2131297435;

    @UiThread
    public NearShopActivity_ViewBinding(NearShopActivity target) {
        // The decor view must already hold the content view, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NearShopActivity_ViewBinding(final NearShopActivity target, View source) {
        this.target = target;

        View view;
        // backImage is a field only and gets no listener here. The back click bound below is on
        // title_bar_iv_back instead.
        target.backImage = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImage'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title_bar_tv_title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.city, "field 'city' and method 'onViewClicked'");
        target.city = Utils.castView(view, R.id.city, "field 'city'", TextView.class);
        view2131297431 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The EditText gets a click listener as well, so a tap on it reaches onViewClicked like
        // the buttons do.
        view = Utils.findRequiredView(source, R.id.editext, "field 'editext' and method 'onViewClicked'");
        target.editext = Utils.castView(view, R.id.editext, "field 'editext'", EditText.class);
        view2131297434 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The view under root_PtrFrameLayout must be a SuperSwipeRefreshLayout; any other class
        // makes the typed lookup throw.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.root_PtrFrameLayout, "field 'refreshLayout'", SuperSwipeRefreshLayout.class);
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_num, "field 'imageView'", ImageView.class);
        target.titlLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titlLayout'", RelativeLayout.class);
        // From here on, the views are only click targets. The activity gets no field for them, and
        // the view fields here are their only references.
        view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "method 'onViewClicked'");
        view2131297165 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_layout, "method 'onViewClicked'");
        view2131297432 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.srarch, "method 'onViewClicked'");
        view2131297435 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked receives the clicked view, which is how it can tell these five
                // sources apart.
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NearShopActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backImage = null;
        target.title = null;
        target.city = null;
        target.editext = null;
        target.refreshLayout = null;
        target.recycle = null;
        target.imageView = null;
        target.titlLayout = null;

        // Removing each listener releases the anonymous class that captured the activity.
        view2131297431.setOnClickListener(null);
        view2131297431 = null;
        view2131297434.setOnClickListener(null);
        view2131297434 = null;
        view2131297165.setOnClickListener(null);
        view2131297165 = null;
        view2131297432.setOnClickListener(null);
        view2131297432 = null;
        view2131297435.setOnClickListener(null);
        view2131297435 = null;
    }
}
