/*
 * Connects ElectronicRechargeCardActivity's annotated fields to the views of its layout and routes
 * clicks on five views to its onViewClicked. The constructor looks each view up by id under a root
 * view, throwing if a required one is missing, and keeps a reference to every view that gets a
 * listener. unbind clears the activity's fields and those listeners and may run only once. The
 * listeners debounce, so taps in quick succession are not all delivered.
 */
package com.calvolor.cvs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gigamole.library.ShadowLayout;
import com.calvolor.cvs.R;

/**
 * @description: 电子充值卡界面ButterKnife 绑定解绑类
 */
public class ElectronicRechargeCardActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets this to null, which marks the binding as
     * cleared.
     */
    private ElectronicRechargeCardActivity target;

    /**
     * Views that received click listeners, kept so unbind can remove those listeners.
     */
    private View view2131297165;
    private View view2131296410;
    private View view2131296384;
    private View view2131296889;
    private View view2131296398;

    @UiThread
    public ElectronicRechargeCardActivity_ViewBinding(ElectronicRechargeCardActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set, as onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ElectronicRechargeCardActivity_ViewBinding(final ElectronicRechargeCardActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not of the requested class; the
        // quoted text names the field in that error.
        target.titleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_tv_title, "field 'titleBarTvTitle'", TextView.class);
        target.cardImg = Utils.findRequiredViewAsType(source, R.id.card_img, "field 'cardImg'", ImageView.class);
        target.cardShadow = Utils.findRequiredViewAsType(source, R.id.card_shadow, "field 'cardShadow'", ShadowLayout.class);
        target.cardName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'cardName'", TextView.class);
        target.cardInstruction = Utils.findRequiredViewAsType(source, R.id.card_instruction, "field 'cardInstruction'", TextView.class);
        target.cardAmount = Utils.findRequiredViewAsType(source, R.id.card_amount, "field 'cardAmount'", TextView.class);
        target.cardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNum'", TextView.class);
        target.cardInvoiceContent = Utils.findRequiredViewAsType(source, R.id.card_invoice_content, "field 'cardInvoiceContent'", TextView.class);
        target.cardInvoicesRaised = Utils.findRequiredViewAsType(source, R.id.card_invoices_raised, "field 'cardInvoicesRaised'", TextView.class);
        target.cardIdentificationCode = Utils.findRequiredViewAsType(source, R.id.card_identification_code, "field 'cardIdentificationCode'", TextView.class);
        target.totalAccount = Utils.findRequiredViewAsType(source, R.id.total_account, "field 'totalAccount'", TextView.class);
        // divider is declared as a plain View, so no class check is made.
        target.divider = Utils.findRequiredView(source, R.id.card_divider1, "field 'divider'");
        target.cardInvoice = Utils.findRequiredViewAsType(source, R.id.card_invoice, "field 'cardInvoice'", TextView.class);
        // The pay view both fills a field and gets a listener, so it is cast to TextView and also
        // stored for unbinding.
        view = Utils.findRequiredView(source, R.id.pay, "field 'cardPay' and method 'onViewClicked'");
        target.cardPay = Utils.castView(view, R.id.pay, "field 'cardPay'", TextView.class);
        view2131296889 = view;
        // Each debounced click is passed to onViewClicked, which picks the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.card_add, "field 'cardAdd' and method 'onViewClicked'");
        target.cardAdd = Utils.castView(view, R.id.card_add, "field 'cardAdd'", TextView.class);
        view2131296384 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The back, subtract and invoice-layout views get listeners but have no fields in the
        // activity.
        view = Utils.findRequiredView(source, R.id.title_bar_iv_back, "method 'onViewClicked'");
        view2131297165 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.card_sub, "method 'onViewClicked'");
        view2131296410 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.card_invoice_layout, "method 'onViewClicked'");
        view2131296398 = view;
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
        ElectronicRechargeCardActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references once unbound.
        target.titleBarTvTitle = null;
        target.cardImg = null;
        target.cardShadow = null;
        target.cardName = null;
        target.cardInstruction = null;
        target.cardAmount = null;
        target.cardNum = null;
        target.cardInvoiceContent = null;
        target.cardInvoicesRaised = null;
        target.cardIdentificationCode = null;
        target.totalAccount = null;
        target.divider = null;
        target.cardInvoice = null;
        target.cardPay = null;
        target.cardAdd = null;

        // Removing the listeners stops these views from calling onViewClicked on an unbound
        // activity.
        view2131296889.setOnClickListener(null);
        view2131296889 = null;
        view2131296384.setOnClickListener(null);
        view2131296384 = null;
        view2131297165.setOnClickListener(null);
        view2131297165 = null;
        view2131296410.setOnClickListener(null);
        view2131296410 = null;
        view2131296398.setOnClickListener(null);
        view2131296398 = null;
    }
}
