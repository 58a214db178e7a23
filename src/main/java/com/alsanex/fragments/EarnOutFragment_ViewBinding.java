/*
 * Implements the binding that ButterKnife.bind creates for EarnOutFragment: the constructor writes
 * twelve view fields on the fragment, and unbind writes them back to null. Each view is looked up
 * by id in the given root and checked against the field's type. The unbinder and adapter fields
 * are not touched.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class EarnOutFragment_ViewBinding implements Unbinder {

    /**
     * Set back to null by unbind. That null is how a repeated unbind is detected.
     */
    private EarnOutFragment target;

    /**
     * source must be the inflated fragment_earn_out root, because every lookup below is required.
     */
    public EarnOutFragment_ViewBinding(EarnOutFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has another type. The quoted text names the field in that error message.
        target.mClaimEarnOutTextView = Utils.findRequiredViewAsType(source, R.id.claim_earn_out_tv, "field 'mClaimEarnOutTextView'", TextView.class);
        target.notYetClaimableTv = Utils.findRequiredViewAsType(source, R.id.not_yet_claimable_tv, "field 'notYetClaimableTv'", TextView.class);
        target.notYetClaimableKarmaPointsTv = Utils.findRequiredViewAsType(source, R.id.not_yet_claimable_karma_points_tv, "field 'notYetClaimableKarmaPointsTv'", TextView.class);
        target.notYetClaimableRecyclerView = Utils.findRequiredViewAsType(source, R.id.not_yet_claimable_recycler_view, "field 'notYetClaimableRecyclerView'", RecyclerView.class);
        target.readyToClaimTv = Utils.findRequiredViewAsType(source, R.id.ready_to_claim_tv, "field 'readyToClaimTv'", TextView.class);
        target.readyToClaimKarmaPointsTv = Utils.findRequiredViewAsType(source, R.id.ready_to_claim_karma_points_tv, "field 'readyToClaimKarmaPointsTv'", TextView.class);
        target.readyToClaimRecyclerView = Utils.findRequiredViewAsType(source, R.id.ready_to_claim_recycler_view, "field 'readyToClaimRecyclerView'", RecyclerView.class);
        target.claimInProcessTv = Utils.findRequiredViewAsType(source, R.id.claim_in_process_tv, "field 'claimInProcessTv'", TextView.class);
        target.claimInProcessKarmaPointsTv = Utils.findRequiredViewAsType(source, R.id.claim_in_process_karma_points_tv, "field 'claimInProcessKarmaPointsTv'", TextView.class);
        target.claimInProcessRecyclerView = Utils.findRequiredViewAsType(source, R.id.claim_in_process_recycler_view, "field 'claimInProcessRecyclerView'", RecyclerView.class);
        target.totalClaimedTv = Utils.findRequiredViewAsType(source, R.id.total_claimed_tv, "field 'totalClaimedTv'", TextView.class);
        target.totalClaimedKarmaPointsTv = Utils.findRequiredViewAsType(source, R.id.total_claimed_karma_points_tv, "field 'totalClaimedKarmaPointsTv'", TextView.class);
    }

    @Override
    public void unbind() {
        EarnOutFragment target = this.target;
        // Makes unbind single-use: the first call clears target, so a second call ends here with
        // an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so the guard above trips on any later
        // call.
        this.target = null;

        // Nulls the same twelve fields, in the same order, that the constructor set.
        target.mClaimEarnOutTextView = null;
        target.notYetClaimableTv = null;
        target.notYetClaimableKarmaPointsTv = null;
        target.notYetClaimableRecyclerView = null;
        target.readyToClaimTv = null;
        target.readyToClaimKarmaPointsTv = null;
        target.readyToClaimRecyclerView = null;
        target.claimInProcessTv = null;
        target.claimInProcessKarmaPointsTv = null;
        target.claimInProcessRecyclerView = null;
        target.totalClaimedTv = null;
        target.totalClaimedKarmaPointsTv = null;
    }
}
