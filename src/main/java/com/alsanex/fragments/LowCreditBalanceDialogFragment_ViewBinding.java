/*
 * Connects the low-credit dialog's annotated fields to views in its inflated layout, and routes
 * clicks on the close button and both pack views to onViewClicked. The constructor looks up each
 * view by id, and each required lookup throws, naming the field, if the view is absent or has
 * another type. unbind nulls the fields, detaches the three click listeners and may run only once
 * per binding.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class LowCreditBalanceDialogFragment_ViewBinding implements Unbinder {
  private LowCreditBalanceDialogFragment target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View viewIbClose;

  private View viewCardBuy10Credits;

  private View viewRlBuy100Credits;

  @UiThread
  public LowCreditBalanceDialogFragment_ViewBinding(final LowCreditBalanceDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ibClose, "field 'ibClose' and method 'onViewClicked'");
    target.ibClose = Utils.castView(view, R.id.ibClose, "field 'ibClose'", ImageButton.class);
    viewIbClose = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views are looked up and cast in a single call.
    target.txtCreditBalance = Utils.findRequiredViewAsType(source, R.id.txt_credit_balance, "field 'txtCreditBalance'", TextView.class);
    target.txtCreditPriceSmall = Utils.findRequiredViewAsType(source, R.id.txt_credit_price_small, "field 'txtCreditPriceSmall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_buy_10_credits, "field 'cardBuy10Credits' and method 'onViewClicked'");
    target.cardBuy10Credits = Utils.castView(view, R.id.card_buy_10_credits, "field 'cardBuy10Credits'", CardView.class);
    viewCardBuy10Credits = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtBuy = Utils.findRequiredViewAsType(source, R.id.txt_buy, "field 'txtBuy'", TextView.class);
    target.txtCreditPriceLarge = Utils.findRequiredViewAsType(source, R.id.txt_credit_price_large, "field 'txtCreditPriceLarge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_buy_100_credits, "field 'rlBuy100Credits' and method 'onViewClicked'");
    target.rlBuy100Credits = Utils.castView(view, R.id.rl_buy_100_credits, "field 'rlBuy100Credits'", RelativeLayout.class);
    viewRlBuy100Credits = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtReportPrice = Utils.findRequiredViewAsType(source, R.id.txt_report_price, "field 'txtReportPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LowCreditBalanceDialogFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibClose = null;
    target.txtCreditBalance = null;
    target.txtCreditPriceSmall = null;
    target.cardBuy10Credits = null;
    target.txtBuy = null;
    target.txtCreditPriceLarge = null;
    target.rlBuy100Credits = null;
    target.txtReportPrice = null;

    // Removing the listeners stops the views from holding a path back to the fragment.
    viewIbClose.setOnClickListener(null);
    viewIbClose = null;
    viewCardBuy10Credits.setOnClickListener(null);
    viewCardBuy10Credits = null;
    viewRlBuy100Credits.setOnClickListener(null);
    viewRlBuy100Credits = null;
  }
}
