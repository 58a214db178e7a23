/*
 * Binds CreditFragment's RecyclerView and ProgressBar by id, throwing an exception that names the
 * field if either is missing or of another type; unbind nulls both fields, and a second unbind
 * throws IllegalStateException.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class CreditFragment_ViewBinding implements Unbinder {
  private CreditFragment target;

  public CreditFragment_ViewBinding(CreditFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvCredit, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CreditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
  }
}
