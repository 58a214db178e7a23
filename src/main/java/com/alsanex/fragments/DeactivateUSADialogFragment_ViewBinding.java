/*
 * Binds the deactivate and cancel text views of DeactivateUSADialogFragment and sends clicks on
 * both to its onViewClicked through debounced listeners. unbind clears the fields and listeners,
 * and throws IllegalStateException if called a second time.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class DeactivateUSADialogFragment_ViewBinding implements Unbinder {
  private DeactivateUSADialogFragment target;

  /**
   * Held so unbind can detach the listener after the fragment's field has been nulled.
   */
  private View viewDeactivate;

  private View viewCancel;

  public DeactivateUSADialogFragment_ViewBinding(final DeactivateUSADialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the message names both the field and the method that
    // depend on it.
    view = Utils.findRequiredView(source, R.id.txt_deactivate, "field 'txtDeactivate' and method 'onViewClicked'");
    target.txtDeactivate = Utils.castView(view, R.id.txt_deactivate, "field 'txtDeactivate'", TextView.class);
    viewDeactivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'onViewClicked'");
    target.txtCancel = Utils.castView(view, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeactivateUSADialogFragment target = this.target;
    // target is nulled before the clearing below, so a repeated call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDeactivate = null;
    target.txtCancel = null;

    viewDeactivate.setOnClickListener(null);
    viewDeactivate = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
