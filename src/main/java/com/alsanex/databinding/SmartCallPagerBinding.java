/*
 * Abstract data-binding base for a layout with a card, an image, title and subtitle texts and a
 * ViewPager, held as public fields, plus a bindable SmartCallViewModel that a concrete subclass
 * receives through setViewModel.
 */
package com.alsanex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.alsanex.smartcall.SmartCallViewModel;

public abstract class SmartCallPagerBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ViewPager pager;

  /**
   * Protected so the subclass's binding code can read it; setViewModel is abstract, so storing the
   * model and scheduling the rebind are left to that subclass.
   */
  @Bindable
  protected SmartCallViewModel viewModel;

  protected SmartCallPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView imageView, TextView titleText, TextView subtitleText,
      ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.pager = pager;
  }

  public abstract void setViewModel(@Nullable SmartCallViewModel viewModel);
}
