/*
 * Connects LoginActivity's annotated fields and click handlers to views in its layout. The
 * constructor looks up each id in the source view and assigns the required views to the target's
 * fields. It attaches listeners that call the matching activity method and keeps each clickable
 * view in a private field. unbind reverses this once: it nulls the target's fields and detaches
 * every listener, and a second call throws.
 */
package com.calvolor.cvs.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove its listener; they are
   * assigned only in the constructor.
   */
  private View view2131296355;

  private View view2131296689;

  private View view2131297258;

  private View view2131297363;

  private View view2131296546;

  private View view2131296545;

  private View view2131296680;

  private View view2131296613;

  /**
   * Binds against the window's decor view, so the layout must already be set for the lookups to
   * find their ids.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception that includes the description string when an id is
    // missing, so a layout without any of these ids fails at bind time.
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'passwordInput'", EditText.class);
    // One lookup serves both the field and the click handler; the view is cast to Button for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.bt_login_button, "field 'btLoginButton' and method 'loginClick'");
    target.btLoginButton = Utils.castView(view, R.id.bt_login_button, "field 'btLoginButton'", Button.class);
    view2131296355 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click's
    // frame has passed, so a fast double tap calls loginClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_x, "field 'x' and method 'clear'");
    target.x = Utils.castView(view, R.id.iv_x, "field 'x'", ImageView.class);
    view2131296689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    target.phoneNumberInput = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'phoneNumberInput'", EditText.class);
    // Both text links route to the same click method, which distinguishes them by view id.
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'click'");
    view2131297258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'click'");
    view2131297363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_login_wechat, "method 'wechatLogin'");
    view2131296546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_login_quick, "method 'quickLogin'");
    view2131296545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tool_back, "method 'back'");
    view2131296680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye, "method 'switchEye'");
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchEye(p0);
      }
    });
  }

  /**
   * Clearing target first makes a second call hit the null check and throw instead of touching
   * fields that have already been cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordInput = null;
    target.btLoginButton = null;
    target.x = null;
    target.phoneNumberInput = null;

    // Removing each listener drops the view's reference to the anonymous class, which holds the
    // activity.
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296689.setOnClickListener(null);
    view2131296689 = null;
    view2131297258.setOnClickListener(null);
    view2131297258 = null;
    view2131297363.setOnClickListener(null);
    view2131297363 = null;
    view2131296546.setOnClickListener(null);
    view2131296546 = null;
    view2131296545.setOnClickListener(null);
    view2131296545 = null;
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
  }
}
