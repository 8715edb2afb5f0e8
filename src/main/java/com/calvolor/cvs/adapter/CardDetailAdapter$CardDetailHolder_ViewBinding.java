/*
 * Connects the card number, expiry, status, both button text views, the two background layouts and
 * the divider of a CardDetailAdapter row holder to views found by id in the row. unbind sets all
 * of them back to null, and a second unbind throws.
 */
package com.calvolor.cvs.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;

public class CardDetailAdapter$CardDetailHolder_ViewBinding implements Unbinder {
  private CardDetailAdapter.CardDetailHolder target;

  @UiThread
  public CardDetailAdapter$CardDetailHolder_ViewBinding(CardDetailAdapter.CardDetailHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view has the wrong type, so the card
    // row layout must contain all eight views.
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNum'", TextView.class);
    target.cardExpiryTime = Utils.findRequiredViewAsType(source, R.id.card_expiry_time, "field 'cardExpiryTime'", TextView.class);
    target.cardStatue = Utils.findRequiredViewAsType(source, R.id.card_statue, "field 'cardStatue'", TextView.class);
    target.charge = Utils.findRequiredViewAsType(source, R.id.charge, "field 'charge'", TextView.class);
    target.friend = Utils.findRequiredViewAsType(source, R.id.friend, "field 'friend'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayput, "field 'topLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    // bottomDivider is a plain View, so only its presence is checked, not its class.
    target.bottomDivider = Utils.findRequiredView(source, R.id.bottomDivider, "field 'bottomDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CardDetailAdapter.CardDetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail on the null check above.
    this.target = null;

    target.cardNum = null;
    target.cardExpiryTime = null;
    target.cardStatue = null;
    target.charge = null;
    target.friend = null;
    target.topLayout = null;
    target.bottomLayout = null;
    target.bottomDivider = null;
  }
}
