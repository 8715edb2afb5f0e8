/*
 * Connects MultiFunActivity's bound fields and six click handlers to the views of its layout, and
 * undoes that connection. The two-argument constructor looks up each id, casts it where the field
 * needs a specific type, and attaches a debounced listener that calls the matching activity
 * method. Each clickable view is also kept in a field of this class, so unbind can remove every
 * listener after clearing the activity's fields. unbind can run only once.
 */
package com.calvolor.cvs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;

public class MultiFunActivity_ViewBinding implements Unbinder {
  private MultiFunActivity target;

  /**
   * Six fields, one for each clickable view, kept only so that unbind can detach their listeners.
   */
  private View view7f090453;

  private View view7f090063;

  private View view7f0901b1;

  private View view7f09045d;

  private View view7f0901a8;

  private View view7f090165;

  @UiThread
  public MultiFunActivity_ViewBinding(MultiFunActivity target) {
    // The decor view is the search root, so binding must follow setContentView, as in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiFunActivity_ViewBinding(final MultiFunActivity target, View source) {
    this.target = target;

    View view;
    // Missing ids or wrong view types fail here with an exception; tvRegister is bound both as a
    // field and as the onViewClicked trigger.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view7f090453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolName = Utils.findRequiredViewAsType(source, R.id.tv_tool_name, "field 'toolName'", TextView.class);
    target.phoneNumberInput = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'phoneNumberInput'", EditText.class);
    target.verifyCodeInput = Utils.findRequiredViewAsType(source, R.id.et_code_verify, "field 'verifyCodeInput'", EditText.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'passwordInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_login_button, "field 'submitButton' and method 'submitData'");
    target.submitButton = Utils.castView(view, R.id.bt_login_button, "field 'submitButton'", Button.class);
    view7f090063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through to submitData, which ignores it and reads the input
        // fields.
        target.submitData(p0);
      }
    });
    // These two are bound as plain View, so no cast is needed; only their visibility is changed.
    target.multiBottom = Utils.findRequiredView(source, R.id.ll_multi_bottom, "field 'multiBottom'");
    target.passwordLayout = Utils.findRequiredView(source, R.id.rl_password_input, "field 'passwordLayout'");
    view = Utils.findRequiredView(source, R.id.iv_x, "field 'x' and method 'clear'");
    target.x = Utils.castView(view, R.id.iv_x, "field 'x'", ImageView.class);
    view7f0901b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'codeView' and method 'getCode'");
    target.codeView = Utils.castView(view, R.id.tv_send_code, "field 'codeView'", TextView.class);
    view7f09045d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode(p0);
      }
    });
    target.editFriend = Utils.findRequiredViewAsType(source, R.id.et_friend, "field 'editFriend'", EditText.class);
    // The back and eye icons have no activity field. They are held only here, for their listeners.
    view = Utils.findRequiredView(source, R.id.iv_tool_back, "method 'back'");
    view7f0901a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye, "method 'switchEye'");
    view7f090165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // switchEye casts the view it receives to ImageView, so iv_eye must be an ImageView in the
        // layout.
        target.switchEye(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiFunActivity target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.tvRegister = null;
    target.toolName = null;
    target.phoneNumberInput = null;
    target.verifyCodeInput = null;
    target.passwordInput = null;
    target.submitButton = null;
    target.multiBottom = null;
    target.passwordLayout = null;
    target.x = null;
    target.codeView = null;
    target.editFriend = null;

    // Each listener is removed before its reference is dropped, so no view keeps calling back into
    // the activity.
    view7f090453.setOnClickListener(null);
    view7f090453 = null;
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f0901b1.setOnClickListener(null);
    view7f0901b1 = null;
    view7f09045d.setOnClickListener(null);
    view7f09045d = null;
    view7f0901a8.setOnClickListener(null);
    view7f0901a8 = null;
    view7f090165.setOnClickListener(null);
    view7f090165 = null;
  }
}
