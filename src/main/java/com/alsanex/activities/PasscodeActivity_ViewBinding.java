/*
 * Binds PasscodeActivity's passcode field, done label and continue card to views in the source
 * hierarchy, and sends continue-card clicks to onViewClicked through a debouncing listener. The
 * constructor fills the activity's fields. unbind nulls them and detaches the listener, and it can
 * run only once per binding.
 */
package com.alsanex.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class PasscodeActivity_ViewBinding implements Unbinder {
  private PasscodeActivity target;

  /**
   * Kept apart from the activity's field so that unbind can still reach the view and remove its
   * listener.
   */
  private View cardContinueView;

  public PasscodeActivity_ViewBinding(final PasscodeActivity target, View source) {
    this.target = target;

    View view;
    target.edtPasscode = Utils.findRequiredViewAsType(source, R.id.edt_passcode, "field 'edtPasscode'", EditText.class);
    target.txtDone = Utils.findRequiredViewAsType(source, R.id.txt_done, "field 'txtDone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_continue, "field 'cardContinue' and method 'onViewClicked'");
    target.cardContinue = Utils.castView(view, R.id.card_continue, "field 'cardContinue'", CardView.class);
    cardContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PasscodeActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPasscode = null;
    target.txtDone = null;
    target.cardContinue = null;

    cardContinueView.setOnClickListener(null);
    cardContinueView = null;
  }
}
