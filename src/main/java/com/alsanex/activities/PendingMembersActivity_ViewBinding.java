package com.alsanex.activities;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

/**
 * Binds the pending-members list of PendingMembersActivity. Unbind clears it and may be called
 * only once.
 */
public class PendingMembersActivity_ViewBinding implements Unbinder {
  private PendingMembersActivity target;

  public PendingMembersActivity_ViewBinding(PendingMembersActivity target, View source) {
    this.target = target;

    target.rvPendingMembers = Utils.findRequiredViewAsType(source, R.id.rv_pending_members, "field 'rvPendingMembers'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PendingMembersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPendingMembers = null;
  }
}
