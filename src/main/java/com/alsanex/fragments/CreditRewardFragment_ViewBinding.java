/*
 * Connects CreditRewardFragment to its inflated layout. The constructor looks up each bound view
 * by id, casts it to the field's type and stores it in the fragment, and it wires the buy card and
 * close icon to the fragment's onClick through debounced listeners. unbind reverses this by
 * nulling the fields and detaching the two listeners, and it may run only once per instance. The
 * fragment creates this object through ButterKnife.bind and calls unbind from onDestroyView.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.alsanex.R;

public class CreditRewardFragment_ViewBinding implements Unbinder {
  private CreditRewardFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's own field has already been
   * nulled.
   */
  private View viewBuyCreditCard;

  private View viewClose;

  public CreditRewardFragment_ViewBinding(final CreditRewardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted text names the field in that error.
    target.txtCreditBalance = Utils.findRequiredViewAsType(source, R.id.txt_credit_balance, "field 'txtCreditBalance'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.creditRewardTabLayout = Utils.findRequiredViewAsType(source, R.id.creditRewardTabLayout, "field 'creditRewardTabLayout'", TabLayout.class);
    target.creditRewardViewPager = Utils.findRequiredViewAsType(source, R.id.creditRewardViewPager, "field 'creditRewardViewPager'", ViewPager.class);
    // Found first as a plain View so that one reference serves the cast field, the saved view and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.buy_credit_card_view, "field 'buyCreditCardView' and method 'onClick'");
    target.buyCreditCardView = Utils.castView(view, R.id.buy_credit_card_view, "field 'buyCreditCardView'", CardView.class);
    viewBuyCreditCard = view;
    // A debouncing listener ignores a further click delivered before the main thread has finished
    // with the current one, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.buyLayout = Utils.findRequiredViewAsType(source, R.id.buy_layout, "field 'buyLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbarVoucher = Utils.findRequiredViewAsType(source, R.id.toolbarVoucher, "field 'toolbarVoucher'", Toolbar.class);
    target.collapsingToolbarVoucher = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarVoucher, "field 'collapsingToolbarVoucher'", CollapsingToolbarLayout.class);
    target.appbarVoucher = Utils.findRequiredViewAsType(source, R.id.appbarVoucher, "field 'appbarVoucher'", AppBarLayout.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    CreditRewardFragment target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of touching views
    // that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCreditBalance = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.creditRewardTabLayout = null;
    target.creditRewardViewPager = null;
    target.buyCreditCardView = null;
    target.buyLayout = null;
    target.ivClose = null;
    target.toolbarVoucher = null;
    target.collapsingToolbarVoucher = null;
    target.appbarVoucher = null;
    target.mainContent = null;

    // Detaching the listeners drops their references to the fragment, which would otherwise stay
    // reachable from the views.
    viewBuyCreditCard.setOnClickListener(null);
    viewBuyCreditCard = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
