/*
 * Shows an earn-out screen with three lists and several labels, and opens ClaimEarnOutActivity
 * when the claim text is tapped. onCreateView inflates the layout and binds views through
 * ButterKnife, keeping the Unbinder that onDestroyView later releases. onViewCreated then gives
 * each list a vertical LinearLayoutManager and its own EarnOutAdapter, and turns off nested
 * scrolling on each list. Within this class the labels are bound but never written to, and the
 * adapters are built from the activity alone.
 */
package com.alsanex.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alsanex.R;
import com.alsanex.activities.ClaimEarnOutActivity;
import com.alsanex.adapter.EarnOutAdapter;

public class EarnOutFragment extends DefaultFragment {

    /**
     * ButterKnife fills these fields through EarnOutFragment_ViewBinding, and unbinding sets them
     * back to null.
     */
    @BindView(R.id.claim_earn_out_tv)
    TextView mClaimEarnOutTextView;
    @BindView(R.id.not_yet_claimable_tv)
    TextView notYetClaimableTv;
    @BindView(R.id.not_yet_claimable_karma_points_tv)
    TextView notYetClaimableKarmaPointsTv;
    @BindView(R.id.not_yet_claimable_recycler_view)
    RecyclerView notYetClaimableRecyclerView;
    @BindView(R.id.ready_to_claim_tv)
    TextView readyToClaimTv;
    @BindView(R.id.ready_to_claim_karma_points_tv)
    TextView readyToClaimKarmaPointsTv;
    @BindView(R.id.ready_to_claim_recycler_view)
    RecyclerView readyToClaimRecyclerView;
    @BindView(R.id.claim_in_process_tv)
    TextView claimInProcessTv;
    @BindView(R.id.claim_in_process_karma_points_tv)
    TextView claimInProcessKarmaPointsTv;
    @BindView(R.id.claim_in_process_recycler_view)
    RecyclerView claimInProcessRecyclerView;
    @BindView(R.id.total_claimed_tv)
    TextView totalClaimedTv;
    @BindView(R.id.total_claimed_karma_points_tv)
    TextView totalClaimedKarmaPointsTv;

    Unbinder unbinder;
    EarnOutAdapter notYetClaimableAdapter;
    EarnOutAdapter readyToClaimAdapter;
    EarnOutAdapter claimInProcessAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_earn_out, container, false);
        // This Unbinder is the one onDestroyView releases. The binding made in onViewCreated is
        // not kept.
        unbinder = ButterKnife.bind(this, v);
        // Runs before onViewCreated, so the adapters are still null at this point.
        setupViews();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field. A second unbind on the same Unbinder throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binds the same twelve fields again. The returned Unbinder is dropped, so clearing still
        // goes through the one kept in onCreateView.
        ButterKnife.bind(this, view);

        // The cast is needed because the variable is typed as the base LayoutManager. Vertical is
        // also LinearLayoutManager's default orientation.
        RecyclerView.LayoutManager notYetClaimableLayoutManager = new androidx.recyclerview.widget.LinearLayoutManager(getActivity());
        ((LinearLayoutManager) notYetClaimableLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        notYetClaimableRecyclerView.setLayoutManager(notYetClaimableLayoutManager);
        // A new adapter is created each time the view is recreated, which replaces the previous
        // field value.
        notYetClaimableAdapter = new EarnOutAdapter(getActivity());
        notYetClaimableRecyclerView.setAdapter(notYetClaimableAdapter);
        // With nested scrolling off, the list scrolls with the enclosing scrolling parent instead
        // of on its own. The same is done for the other two lists.
        notYetClaimableRecyclerView.setNestedScrollingEnabled(false);

        RecyclerView.LayoutManager readyToClaimLayoutManager = new androidx.recyclerview.widget.LinearLayoutManager(getActivity());
        ((LinearLayoutManager) readyToClaimLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        readyToClaimRecyclerView.setLayoutManager(readyToClaimLayoutManager);
        readyToClaimAdapter = new EarnOutAdapter(getActivity());
        readyToClaimRecyclerView.setAdapter(readyToClaimAdapter);
        readyToClaimRecyclerView.setNestedScrollingEnabled(false);

        RecyclerView.LayoutManager claimInProcessLayoutManager = new androidx.recyclerview.widget.LinearLayoutManager(getActivity());
        ((LinearLayoutManager) claimInProcessLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        claimInProcessRecyclerView.setLayoutManager(claimInProcessLayoutManager);
        claimInProcessAdapter = new EarnOutAdapter(getActivity());
        claimInProcessRecyclerView.setAdapter(claimInProcessAdapter);
        claimInProcessRecyclerView.setNestedScrollingEnabled(false);

        mClaimEarnOutTextView.setOnClickListener(v -> onClaimClicked(v));
    }

    public void setupViews() {
    }

    private void onClaimClicked(View view) {
        startActivity(new Intent(getActivity(), ClaimEarnOutActivity.class));
    }
}
