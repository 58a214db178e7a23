/*
 * Connects CircleVerificationFragment's radio group and required-details layout to the layout's
 * views. Taps on the yes and no buttons reach YesClick and NoClick through debounced listeners.
 * Each lookup throws if its id is missing; unbind clears the fields and listeners and throws if
 * called twice.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class CircleVerificationFragment_ViewBinding implements Unbinder {
  private CircleVerificationFragment target;

  /**
   * This and noView are kept only so unbind can detach the click listeners.
   */
  private View yesView;

  private View noView;

  public CircleVerificationFragment_ViewBinding(final CircleVerificationFragment target,
      View source) {
    this.target = target;

    View view;
    target.mCircleVerificationRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_circle_verification, "field 'mCircleVerificationRadioGroup'", RadioGroup.class);
    target.mValidationRequiredLayout = Utils.findRequiredViewAsType(source, R.id.ll_validation_required, "field 'mValidationRequiredLayout'", LinearLayout.class);
    // The yes and no buttons have no field; only their click methods are bound.
    view = Utils.findRequiredView(source, R.id.btn_yes, "method 'YesClick'");
    yesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.YesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no, "method 'NoClick'");
    noView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.NoClick();
      }
    });
  }

  @Override
  public void unbind() {
    CircleVerificationFragment target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircleVerificationRadioGroup = null;
    target.mValidationRequiredLayout = null;

    yesView.setOnClickListener(null);
    yesView = null;
    noView.setOnClickListener(null);
    noView = null;
  }
}
