/*
 * Links CreditInfoAdapter.CreditInfoViewHolder's title, subtitle, icon and value fields to views
 * in the credit info item layout, and nulls them on unbind. Each view is found by id and checked
 * against the expected type, and the lookup fails if the view is missing.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class CreditInfoAdapter$CreditInfoViewHolder_ViewBinding implements Unbinder {
  private CreditInfoAdapter.CreditInfoViewHolder target;

  public CreditInfoAdapter$CreditInfoViewHolder_ViewBinding(CreditInfoAdapter.CreditInfoViewHolder target, View source) {
    this.target = target;

    // Field names and ids differ: the transaction text sits in tv_title, the date in tv_subtitle
    // and the credit amount in txt_value.
    target.transactionTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'transactionTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'dateTextView'", TextView.class);
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'iconImageView'", ImageView.class);
    target.creditTextView = Utils.findRequiredViewAsType(source, R.id.txt_value, "field 'creditTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CreditInfoAdapter.CreditInfoViewHolder target = this.target;
    // Only one unbind is allowed per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transactionTextView = null;
    target.dateTextView = null;
    target.iconImageView = null;
    target.creditTextView = null;
  }
}
