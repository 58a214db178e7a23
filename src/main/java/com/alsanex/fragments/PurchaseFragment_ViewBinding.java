/*
 * Binds the views of a PurchaseFragment to its fields: the constructor looks up each required view
 * by id in the given source view and assigns it to the matching field, and unbind later sets those
 * fields back to null. The constructor must run first, and unbind works only once, since a second
 * call finds the stored target already null and throws.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.branch.referral.R;

public class PurchaseFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private PurchaseFragment target;

  public PurchaseFragment_ViewBinding(PurchaseFragment target, View source) {
    this.target = target;

    // The toolbar id comes from the io.branch.referral R class, while the other ids here come from
    // com.alsanex.R.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.txtAmountToBuy = Utils.findRequiredViewAsType(source, com.alsanex.R.id.txt_amountbuy, "field 'txtAmountToBuy'", TextView.class);
    target.tv_amount_title = Utils.findRequiredViewAsType(source, com.alsanex.R.id.tv_amount_title, "field 'tv_amount_title'", TextView.class);
    target.txt_credit_balance = Utils.findRequiredViewAsType(source, com.alsanex.R.id.txt_credit_balance, "field 'txt_credit_balance'", TextView.class);
    target.flAmountNeedToBuy = Utils.findRequiredViewAsType(source, com.alsanex.R.id.fl_amount_need_to_buy, "field 'flAmountNeedToBuy'", FrameLayout.class);
    target.rvGems = Utils.findRequiredViewAsType(source, com.alsanex.R.id.rv_gems, "field 'rvGems'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PurchaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so that any later unbind call fails at the check above.
    this.target = null;

    // Dropping these references keeps the fragment from holding views that are no longer shown.
    target.mToolbar = null;
    target.txtAmountToBuy = null;
    target.tv_amount_title = null;
    target.txt_credit_balance = null;
    target.flAmountNeedToBuy = null;
    target.rvGems = null;
  }
}
