/*
 * Connects SetAvailabilityFragment's annotated fields to views in its inflated layout and routes
 * clicks to onViewClicked. The constructor looks up each required view by id and assigns it to the
 * fragment. It also keeps the three clickable views, so unbind can later detach their listeners
 * and clear every field. A binding can be unbound only once; a second call throws.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class SetAvailabilityFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks this binding as cleared.
   */
  private SetAvailabilityFragment target;

  /**
   * The clickable views are kept here because unbind removes their listeners after the fragment
   * fields are nulled.
   */
  private View llTimeFromView;

  private View llTimeToView;

  private View cardNextView;

  public SetAvailabilityFragment_ViewBinding(final SetAvailabilityFragment target, View source) {
    this.target = target;

    target.tvFromTime = Utils.findRequiredViewAsType(source, R.id.tv_from_time, "field 'tvFromTime'", TextView.class);
    View view;
    // The description string names the field and method that need this view when the lookup
    // reports a missing id.
    view = Utils.findRequiredView(source, R.id.ll_time_from, "field 'llTimeFrom' and method 'onViewClicked'");
    target.llTimeFrom = Utils.castView(view, R.id.ll_time_from, "field 'llTimeFrom'", LinearLayout.class);
    llTimeFromView = view;
    // Each DebouncingOnClickListener forwards the click to the fragment's shared handler, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvToTime = Utils.findRequiredViewAsType(source, R.id.tv_to_time, "field 'tvToTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time_to, "field 'llTimeTo' and method 'onViewClicked'");
    target.llTimeTo = Utils.castView(view, R.id.ll_time_to, "field 'llTimeTo'", LinearLayout.class);
    llTimeToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtNext = Utils.findRequiredViewAsType(source, R.id.txt_next, "field 'txtNext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_next, "field 'cardNext' and method 'onViewClicked'");
    target.cardNext = Utils.castView(view, R.id.card_next, "field 'cardNext'", CardView.class);
    cardNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SetAvailabilityFragment target = this.target;
    // A second unbind call is rejected rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFromTime = null;
    target.llTimeFrom = null;
    target.tvToTime = null;
    target.llTimeTo = null;
    target.txtNext = null;
    target.cardNext = null;

    llTimeFromView.setOnClickListener(null);
    llTimeFromView = null;
    llTimeToView.setOnClickListener(null);
    llTimeToView = null;
    cardNextView.setOnClickListener(null);
    cardNextView = null;
  }
}
