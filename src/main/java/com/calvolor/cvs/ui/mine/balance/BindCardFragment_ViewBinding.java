// Generated code from Butter Knife. Do not modify!
package com.calvolor.cvs.ui.mine.balance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calvolor.cvs.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the card-secret input and the bind and buy-card views of target's layout into its fields,
 * and sends clicks on both views to target.onViewClicked; unbind undoes all of it.
 */
public class BindCardFragment_ViewBinding implements Unbinder {
    private BindCardFragment target;

    /**
     * Both click views are kept here so unbind can still reach them after target's fields are set
     * to null.
     */
    private View view2131297709;

    private View view2131297710;

    @UiThread
    public BindCardFragment_ViewBinding(final BindCardFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id or it is not an EditText; the quoted text
        // names the field in that error.
        target.cardSecretEd = Utils.findRequiredViewAsType(source, R.id.card_secret_ed, "field 'cardSecretEd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bind_tv, "field 'bindTv' and method 'onViewClicked'");
        target.bindTv = Utils.castView(view, R.id.bind_tv, "field 'bindTv'", TextView.class);
        view2131297709 = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // let through, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.buy_card_tv, "field 'buyCardTv' and method 'onViewClicked'");
        target.buyCardTv = Utils.castView(view, R.id.buy_card_tv, "field 'buyCardTv'", TextView.class);
        view2131297710 = view;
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
        BindCardFragment target = this.target;
        // A second unbind fails here instead of clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardSecretEd = null;
        target.bindTv = null;
        target.buyCardTv = null;

        // The listeners are taken off because each one holds target, which keeps the fragment
        // reachable from its views.
        view2131297709.setOnClickListener(null);
        view2131297709 = null;
        view2131297710.setOnClickListener(null);
        view2131297710 = null;
    }
}
