/*
 * Binds the nine view fields of a CardPackageHolder to the views found by id under one row view,
 * and clears them again. The constructor fills every field at once, and unbind is the only way
 * back. Unbind clears its own target reference first, so each binding can be released once; a
 * second call throws.
 */
package com.calvolor.cvs.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvolor.cvs.R;

public class CardPackageAdapter$CardPackageHolder_ViewBinding implements Unbinder {
  private CardPackageAdapter.CardPackageHolder target;

  @UiThread
  public CardPackageAdapter$CardPackageHolder_ViewBinding(CardPackageAdapter.CardPackageHolder target,
      View source) {
    this.target = target;

    // Each lookup passes a label naming the field, which the binding library puts into the error
    // it raises when the id is absent from the row or the view has the wrong type.
    target.cardIdNum = Utils.findRequiredViewAsType(source, R.id.card_id_num, "field 'cardIdNum'", TextView.class);
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNum'", TextView.class);
    target.cardDetail = Utils.findRequiredViewAsType(source, R.id.card_detail, "field 'cardDetail'", TextView.class);
    target.cardImg = Utils.findRequiredViewAsType(source, R.id.card_img, "field 'cardImg'", ImageView.class);
    target.cardName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'cardName'", TextView.class);
    target.cardMoney = Utils.findRequiredViewAsType(source, R.id.card_money, "field 'cardMoney'", TextView.class);
    // The divider is looked up as a plain View with no type check, because the adapter only
    // changes its visibility.
    target.cardDivider1 = Utils.findRequiredView(source, R.id.card_divider1, "field 'cardDivider1'");
    target.cardPay = Utils.findRequiredViewAsType(source, R.id.card_pay, "field 'cardPay'", TextView.class);
    // The field name and the id differ here: cardBindNum is filled from R.id.card_bind.
    target.cardBindNum = Utils.findRequiredViewAsType(source, R.id.card_bind, "field 'cardBindNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardPackageAdapter.CardPackageHolder target = this.target;
    // A null target means unbind already ran. The call fails loudly instead of silently nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardIdNum = null;
    target.cardNum = null;
    target.cardDetail = null;
    target.cardImg = null;
    target.cardName = null;
    target.cardMoney = null;
    target.cardDivider1 = null;
    target.cardPay = null;
    target.cardBindNum = null;
  }
}
