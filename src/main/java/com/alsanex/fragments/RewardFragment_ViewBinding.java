/*
 * Binds RewardFragment's list, progress bar and empty-result text from its view in the
 * constructor. unbind sets those fields back to null and throws if the bindings were already
 * cleared.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class RewardFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and the check in unbind relies on that to reject a second call.
   */
  private RewardFragment target;

  public RewardFragment_ViewBinding(RewardFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvCredit, "field 'recyclerView'", RecyclerView.class);
    // The progressBar id comes from the io.branch.referral R class; the other two come from
    // com.alsanex.R.
    target.progressBar = Utils.findRequiredViewAsType(source, io.branch.referral.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txtNoResult = Utils.findRequiredViewAsType(source, R.id.txt_no_result, "field 'txtNoResult'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the fragment stop holding views that are gone.
    target.recyclerView = null;
    target.progressBar = null;
    target.txtNoResult = null;
  }
}
