/*
 * Connects IdeaActivity's annotated fields and click handlers to the views in its layout. The
 * constructor looks up each view by id, stores it in the activity field, and routes clicks on the
 * back button and the save button to the activity's onClick. unbind reverses all of this and may
 * be called only once.
 */
package com.calvolor.cvs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class IdeaActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private IdeaActivity target;

  /**
   * Kept only so unbind can remove their click listeners; btSaveView has no activity field.
   */
  private View navigationBarIvBackView;
  private View btSaveView;

  @UiThread
  public IdeaActivity_ViewBinding(IdeaActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's content view can be
    // found from here.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdeaActivity_ViewBinding(final IdeaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the id is missing, and the message names the field and
    // method that need it.
    view = Utils.findRequiredView(source, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack' and method 'onClick'");
    target.mNavigationBarIvBack = Utils.castView(view, R.id.navigation_bar_iv_back, "field 'mNavigationBarIvBack'", ImageView.class);
    navigationBarIvBackView = view;
    // DebouncingOnClickListener drops clicks that come too soon after an earlier one, so a fast
    // double tap on save sends feedback only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNavigationBarTvTitle = Utils.findRequiredViewAsType(source, R.id.navigation_bar_tv_title, "field 'mNavigationBarTvTitle'", TextView.class);
    target.mNavigationBarRightTitle = Utils.findRequiredViewAsType(source, R.id.navigation_bar_right_title, "field 'mNavigationBarRightTitle'", TextView.class);
    target.mRbCool = Utils.findRequiredViewAsType(source, R.id.rb_cool, "field 'mRbCool'", RadioButton.class);
    target.mRbNotCool = Utils.findRequiredViewAsType(source, R.id.rb_not_cool, "field 'mRbNotCool'", RadioButton.class);
    target.mRgSelectedCool = Utils.findRequiredViewAsType(source, R.id.rg_selected_cool, "field 'mRgSelectedCool'", RadioGroup.class);
    target.mTfFlowlayout = Utils.findRequiredViewAsType(source, R.id.tf_flowlayout, "field 'mTfFlowlayout'", TagFlowLayout.class);
    target.mEtFeed = Utils.findRequiredViewAsType(source, R.id.et_feed, "field 'mEtFeed'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'onClick'");
    btSaveView = view;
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
    IdeaActivity target = this.target;
    // A second call throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBarIvBack = null;
    target.mNavigationBarTvTitle = null;
    target.mNavigationBarRightTitle = null;
    target.mRbCool = null;
    target.mRbNotCool = null;
    target.mRgSelectedCool = null;
    target.mTfFlowlayout = null;
    target.mEtFeed = null;

    // Listeners are removed as well, because otherwise the views would still hold references that
    // reach the activity after it is unbound.
    navigationBarIvBackView.setOnClickListener(null);
    navigationBarIvBackView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;
  }
}
