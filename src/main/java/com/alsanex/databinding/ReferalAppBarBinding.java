/*
 * Abstract data-binding base for a layout with an app bar, a toolbar, a text view and three cards,
 * held as public fields, plus a bindable ReferalViewModel slot. Subclasses such as
 * ReferalCreditsBinding supply the views through the constructor and implement setViewModel to
 * store the model and schedule a rebind.
 */
package com.alsanex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.alsanex.referal.ReferalViewModel;

public abstract class ReferalAppBarBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CardView cardCredits;

  @NonNull
  public final CardView cardWeekly;

  @NonNull
  public final CardView cardTalkingPoints;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtThisWeekText;

  /**
   * The subclass's setViewModel writes this field, and the subclass reads it when binding values
   * and when handling clicks.
   */
  @Bindable
  protected ReferalViewModel viewModel;

  protected ReferalAppBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CardView cardCredits, CardView cardWeekly, CardView cardTalkingPoints,
      Toolbar toolbar, TextView txtThisWeekText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.cardCredits = cardCredits;
    this.cardWeekly = cardWeekly;
    this.cardTalkingPoints = cardTalkingPoints;
    this.toolbar = toolbar;
    this.txtThisWeekText = txtThisWeekText;
  }

  public abstract void setViewModel(@Nullable ReferalViewModel viewModel);
}
