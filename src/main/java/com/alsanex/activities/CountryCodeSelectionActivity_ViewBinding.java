/*
 * Binds CountryCodeSelectionActivity's submit card and search field to its fields. Both lookups
 * are required and throw if the layout lacks them. No listeners are set here, so unbind only
 * clears the two fields, and it throws on a second call.
 */
package com.alsanex.activities;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class CountryCodeSelectionActivity_ViewBinding implements Unbinder {
  private CountryCodeSelectionActivity target;

  @UiThread
  public CountryCodeSelectionActivity_ViewBinding(CountryCodeSelectionActivity target,
      View source) {
    this.target = target;

    target.cardSubmit = Utils.findRequiredViewAsType(source, R.id.card_submit, "field 'cardSubmit'", CardView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryCodeSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardSubmit = null;
    target.edtSearch = null;
  }
}
