/*
 * Binds a ClaimEarnOutActivity's toolbar and voucher list to their views by id, and throws if
 * either view is missing or of another type. unbind clears both fields and throws if it is called
 * a second time.
 */
package com.alsanex.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class ClaimEarnOutActivity_ViewBinding implements Unbinder {
  private ClaimEarnOutActivity target;

  public ClaimEarnOutActivity_ViewBinding(ClaimEarnOutActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mClaimBaucherRecyclerView = Utils.findRequiredViewAsType(source, R.id.claim_baucher_rv, "field 'mClaimBaucherRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClaimEarnOutActivity target = this.target;
    // The first unbind nulls target, so a repeated call fails here before touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mClaimBaucherRecyclerView = null;
  }
}
