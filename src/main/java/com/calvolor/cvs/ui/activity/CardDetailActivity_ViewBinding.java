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
 * Binds the card detail screen's list, refresh layout, title and empty view, plus one click
 * target. unbind clears all of them and may be called only once.
 */
public class CardDetailActivity_ViewBinding implements Unbinder {
    private CardDetailActivity target;

    /**
     * The one clickable view, kept so unbind can detach its listener.
     */
    private View view2131297165;

    @UiThread
    public CardDetailActivity_ViewBinding(CardDetailActivity target) {
        // The decor view is searched, so this works only once the activity's layout is in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardDetailActivity_ViewBinding(final CardDetailActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup: if the view is absent or of another type, it throws and names the
        // field.
        target.cardRecyclerView = Utils.findRequiredViewAsType(source, R.id.card_recyclerView, "field 'cardRecyclerView'", RecyclerView.class);
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.root_PtrFrameLayout, "field 'ptrFrameLayout'", RichPtrFrameLayout.class);
        target.titleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_tv_title, "field 'titleBarTvTitle'", TextView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "method 'onViewClicked'");
        view2131297165 = view;
        // onViewClicked takes no argument, which works because the back button is the only bound
        // click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CardDetailActivity target = this.target;
        // A second unbind throws, since target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the activity stops holding its views.
        target.cardRecyclerView = null;
        target.ptrFrameLayout = null;
        target.titleBarTvTitle = null;
        target.emptyLayout = null;

        // The listener refers to target, so it is detached before the view is dropped.
        view2131297165.setOnClickListener(null);
        view2131297165 = null;
    }
}
