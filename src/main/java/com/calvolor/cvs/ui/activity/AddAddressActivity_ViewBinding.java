/*
 * Binds the views of AddAddressActivity's layout to its fields and routes clicks on the back icon,
 * the area field, the save button and the delete button to the activity's onClick. The constructor
 * looks up each view by id, casts it to the field's type and stores the four clickable views so
 * unbind can remove their listeners later. unbind clears every field and listener and may run only
 * once.
 */
package com.calvolor.cvs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;
import com.calvolor.cvs.widget.custom.InputView;

public class AddAddressActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private AddAddressActivity target;

    /**
     * The four clickable views, kept only so unbind can remove their click listeners.
     */
    private View view2131296841;
    private View view2131296572;
    private View view2131296360;
    private View view2131296352;

    @UiThread
    public AddAddressActivity_ViewBinding(AddAddressActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set, as onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is not in the layout;
        // castView then checks the view's type.
        view = Utils.findRequiredView(source, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack' and method 'onClick'");
        target.mNavigationBarIvBack = Utils.castView(view, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack'", ImageView.class);
        view2131296841 = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks; each accepted click goes to
        // the activity's single onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handlers are looked up and cast in one step.
        target.mNavigationBarTvTitle = Utils.findRequiredViewAsType(source, R.id.navigation_bar_tv_title, "field 'mNavigationBarTvTitle'", TextView.class);
        target.mNavigationBarRightTitle = Utils.findRequiredViewAsType(source, R.id.navigation_bar_right_title, "field 'mNavigationBarRightTitle'", TextView.class);
        target.mItContactName = Utils.findRequiredViewAsType(source, R.id.it_contact_name, "field 'mItContactName'", InputView.class);
        // Bound as a plain View, so no cast is needed.
        target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
        target.mItContactTel = Utils.findRequiredViewAsType(source, R.id.it_contact_tel, "field 'mItContactTel'", InputView.class);
        view = Utils.findRequiredView(source, R.id.it_address, "field 'mItAddress' and method 'onClick'");
        target.mItAddress = Utils.castView(view, R.id.it_address, "field 'mItAddress'", InputView.class);
        view2131296572 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mItContactDetailAddress = Utils.findRequiredViewAsType(source, R.id.it_contact_detail_address, "field 'mItContactDetailAddress'", InputView.class);
        view = Utils.findRequiredView(source, R.id.bt_save, "field 'mBtSave' and method 'onClick'");
        target.mBtSave = Utils.castView(view, R.id.bt_save, "field 'mBtSave'", Button.class);
        view2131296360 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_delete, "field 'mBtDelete' and method 'onClick'");
        target.mBtDelete = Utils.castView(view, R.id.bt_delete, "field 'mBtDelete'", Button.class);
        view2131296352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'mRbMan'", RadioButton.class);
        target.mRbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'mRbWoman'", RadioButton.class);
        target.mRgSelectedSex = Utils.findRequiredViewAsType(source, R.id.rg_selected_sex, "field 'mRgSelectedSex'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAddressActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer refers to the views.
        target.mNavigationBarIvBack = null;
        target.mNavigationBarTvTitle = null;
        target.mNavigationBarRightTitle = null;
        target.mItContactName = null;
        target.mVLine = null;
        target.mItContactTel = null;
        target.mItAddress = null;
        target.mItContactDetailAddress = null;
        target.mBtSave = null;
        target.mBtDelete = null;
        target.mRbMan = null;
        target.mRbWoman = null;
        target.mRgSelectedSex = null;

        // Removes each listener so the views no longer refer to the activity through it.
        view2131296841.setOnClickListener(null);
        view2131296841 = null;
        view2131296572.setOnClickListener(null);
        view2131296572 = null;
        view2131296360.setOnClickListener(null);
        view2131296360 = null;
        view2131296352.setOnClickListener(null);
        view2131296352 = null;
    }
}
