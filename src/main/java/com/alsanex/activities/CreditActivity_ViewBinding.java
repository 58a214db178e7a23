/*
 * Fills CreditActivity's view fields by looking each id up in the inflated layout and routes
 * clicks on the buy-credit card to the activity's onClick; unbind clears the same fields and
 * detaches that listener so the views no longer reference the activity.
 */
package com.alsanex.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.alsanex.R;

public class CreditActivity_ViewBinding implements Unbinder {
  private CreditActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View buyCreditCardView;

  public CreditActivity_ViewBinding(final CreditActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is missing from the layout
    // or the view has another type, so every id here must exist in the layout.
    target.txtCreditBalance = Utils.findRequiredViewAsType(source, R.id.txt_credit_balance, "field 'txtCreditBalance'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.toolbarVoucher = Utils.findRequiredViewAsType(source, R.id.toolbar_voucher, "field 'toolbarVoucher'", Toolbar.class);
    target.collapsingToolbarVoucher = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarVoucher, "field 'collapsingToolbarVoucher'", CollapsingToolbarLayout.class);
    target.appbarVoucher = Utils.findRequiredViewAsType(source, R.id.appbar_voucher, "field 'appbarVoucher'", AppBarLayout.class);
    target.creditRewardTabLayout = Utils.findRequiredViewAsType(source, R.id.creditRewardTabLayout, "field 'creditRewardTabLayout'", TabLayout.class);
    target.creditRewardViewPager = Utils.findRequiredViewAsType(source, R.id.creditRewardViewPager, "field 'creditRewardViewPager'", ViewPager.class);
    target.rlCredit = Utils.findRequiredViewAsType(source, R.id.rl_credit, "field 'rlCredit'", RelativeLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.buy_credit_card_view, "method 'onClick'");
    buyCreditCardView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap cannot open the purchase
    // fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CreditActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCreditBalance = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.toolbarVoucher = null;
    target.collapsingToolbarVoucher = null;
    target.appbarVoucher = null;
    target.creditRewardTabLayout = null;
    target.creditRewardViewPager = null;
    target.rlCredit = null;
    target.frameLayout = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    buyCreditCardView.setOnClickListener(null);
    buyCreditCardView = null;
  }
}
