/*
 * Abstract data-binding base for a referral summary layout, holding two cards, a toolbar and eight
 * text views as public fields together with a bindable ReferalViewModel. ReferalSummaryBinding
 * passes views from its mapped binding array into the constructor, then fills several of these
 * text fields from the view model's observable fields.
 */
package com.alsanex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alsanex.referal.ReferalViewModel;

public abstract class ReferalBaseBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardWeekly;

  @NonNull
  public final CardView cardReferral;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView knowMoreText;

  @NonNull
  public final TextView succRefTempText;

  @NonNull
  public final TextView weeklyRankText;

  @NonNull
  public final TextView youMayEarnText;

  @NonNull
  public final TextView weekRangeText;

  @NonNull
  public final TextView referalTotalText;

  @NonNull
  public final TextView youMayEarnLabel;

  @NonNull
  public final TextView txtCallText;

  /**
   * Protected so the subclass can read it in executeBindings and onItemClick; no abstract setter
   * is declared here, so the subclass supplies one.
   */
  @Bindable
  protected ReferalViewModel viewModel;

  /**
   * Arguments are stored by position, so a subclass that passes views in a different order binds
   * the wrong widgets without any error.
   */
  protected ReferalBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardWeekly, CardView cardReferral, Toolbar toolbar, TextView knowMoreText,
      TextView succRefTempText, TextView weeklyRankText, TextView youMayEarnText,
      TextView weekRangeText, TextView referalTotalText, TextView youMayEarnLabel,
      TextView txtCallText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardWeekly = cardWeekly;
    this.cardReferral = cardReferral;
    this.toolbar = toolbar;
    this.knowMoreText = knowMoreText;
    this.succRefTempText = succRefTempText;
    this.weeklyRankText = weeklyRankText;
    this.youMayEarnText = youMayEarnText;
    this.weekRangeText = weekRangeText;
    this.referalTotalText = referalTotalText;
    this.youMayEarnLabel = youMayEarnLabel;
    this.txtCallText = txtCallText;
  }
}
