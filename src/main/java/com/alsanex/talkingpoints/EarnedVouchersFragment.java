/*
 * Shows a paged list of earned talking-points ledger entries in a RecyclerView and fetches further
 * pages from the API as the user scrolls. onViewCreated builds the adapter through updateList and
 * requests page 0 when no entries are held yet. The scroll listener's onLoadMore advances
 * currentPage and calls loadVouchers, whose callback merges each page through applyResponse and
 * then toggles the loading row, the empty-state text and the progress bar. The loading and
 * lastPageReached flags are shared with the scroll listener and decide whether another page may be
 * requested.
 */
package com.alsanex.talkingpoints;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.helpers.BottomPaginationListener;
import com.alsanex.helpers.WrapContentLinearLayoutManager;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.talkingpoints.vouchers.TalkingPointsLedgerResponse;
import com.alsanex.talkingpoints.vouchers.UserTalkingPointsLedger;
import com.alsanex.util.AppConstants;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

public final class EarnedVouchersFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_voucher, container, false);
    }

    /**
     * Maps view ids to views found in the fragment's root view; it is created on first lookup and
     * emptied in onDestroyView so views from a destroyed layout are not returned.
     */
    private HashMap viewCache$TalkingPoints;

    /**
     * Returns the cached view for the id, or searches getView() and caches the result; before the
     * view exists or after it is gone it returns null and caches nothing.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache$TalkingPoints == null) {
            this.viewCache$TalkingPoints = new HashMap();

        }
        View cachedView = (View) this.viewCache$TalkingPoints.get(i);
        if (cachedView != null) {
            return cachedView;
        }
        View view = this.getView();
        if (view == null) {
            return null;
        }
        View findViewById = view.findViewById(i);
        viewCache$TalkingPoints.put(i, findViewById);
        return findViewById;
    }

    public void clearCachedViews() {
        HashMap hashMap = this.viewCache$TalkingPoints;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so a later onCreateView starts with an empty cache and looks ids up in
        // the new layout.
        clearCachedViews();
    }

    /**
     * newInstance attaches an empty Bundle as the fragment's arguments.
     */
    public static final class Factory {
        public final EarnedVouchersFragment newInstance() {
            Bundle bundle = new Bundle();
            EarnedVouchersFragment fragment = new EarnedVouchersFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        private Factory() {
        }
    }

    /**
     * Pages are numbered from 0, matching the first request loadVouchers(0).
     */
    private int startPage = 0;

    private int currentPage = startPage;

    private ArrayList<UserTalkingPointsLedger> vouchers = new ArrayList<>();

    /**
     * Recomputed from the count in each response; while it is 1, onSuccess treats the full-screen
     * progress bar as the visible indicator rather than the adapter's loading row.
     */
    private int totalPages = 1;

    private VoucherAdapter adapter;

    /**
     * Set by onLoadMore and cleared when a request ends, so the scroll listener does not ask for
     * another page while one is in flight.
     */
    private boolean loading;
    /**
     * Becomes true once the page just loaded is the last page index, which stops further
     * onLoadMore calls.
     */
    private boolean lastPageReached;

    public static final EarnedVouchersFragment.Factory factory = new Factory();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateList();
        // Only the first page is requested when nothing is held, so a view recreated with entries
        // already loaded keeps them without fetching again.
        if (vouchers == null || vouchers.isEmpty()) {
            loadVouchers(0);
        }
    }

    /**
     * Requests one page of the ledger filtered to the EARNED point type; pagePosition is the
     * zero-based page index.
     */
    private final void loadVouchers(final int pagePosition) {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), (Activity) getActivity());
            loading = false;
            // Undoes the increment made by onLoadMore so the same page is asked for on the next
            // scroll; page 0 is never decremented.
            if (pagePosition > 0 && pagePosition == currentPage) currentPage--;
            return;
        }
        ArrayList<String> types = new ArrayList<>();
        types.add(AppConstants.PointStatus.EARNED.type);
        ApiClient.createApi().getTalkingPointsLedger(types, pagePosition).enqueue(new ApiCallback<ResponseMain<TalkingPointsLedgerResponse>>(getActivity()) {
            @Override
            public void onSuccess(Response<ResponseMain<TalkingPointsLedgerResponse>> response) {
                // On the first page only the full-screen progress bar is showing; on later pages
                // the loading row appended to the list is removed instead.
                if (totalPages == 1) {
                    ((ProgressBar) findCachedViewById(R.id.progressBar)).setVisibility(View.GONE);
                } else {
                    adapter.removeLoadingItem();
                }
                loading = false;
                applyResponse(response.body());
                // With a count of 25, totalPages is 3, so after page 2 arrives lastPageReached is
                // set; after pages 0 and 1 a loading row is appended for the next page.
                if (currentPage == totalPages - 1) {
                    lastPageReached = true;
                } else if (totalPages > 1) {
                    adapter.addLoadingItem();
                }
                // The empty-state text replaces the list whenever no entries have been received.
                if (vouchers != null && !(vouchers.isEmpty())) {
                    ((TextView) findCachedViewById(R.id.txt_no_result)).setVisibility(View.GONE);
                    ((RecyclerView) findCachedViewById(R.id.rvVoucher)).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) findCachedViewById(R.id.txt_no_result)).setVisibility(View.VISIBLE);
                    ((RecyclerView) findCachedViewById(R.id.rvVoucher)).setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, FailureMessage apiError) {
                loading = false;
                // Rolls back the page counter for the same reason as the offline case above, so a
                // failed page is retried on the next scroll.
                if (pagePosition > 0 && pagePosition == currentPage) currentPage--;
                View progressBar = findCachedViewById(R.id.progressBar);
                if (progressBar != null) progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                // Dismisses the shared progress dialog once the call ends, whether it succeeded or
                // failed.
                DialogUtils.dismissProgress();
            }
        });
    }

    /**
     * The first call configures the RecyclerView and creates the adapter; later calls hand the
     * current list to the existing adapter.
     */
    private final void updateList() {
        if (adapter == null) {
            ((RecyclerView) findCachedViewById(R.id.rvVoucher)).setHasFixedSize(true);
            WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(AlsaNex.getAppContext());
            ((RecyclerView) findCachedViewById(R.id.rvVoucher)).setLayoutManager(linearLayoutManager);
            // The adapter receives the list object held at this moment; applyResponse may later
            // replace that object, which is why later calls pass the list again through
            // updateVouchers.
            adapter = new VoucherAdapter(getActivity(), vouchers);
            ((RecyclerView) findCachedViewById(R.id.rvVoucher)).setAdapter(adapter);

            // for endless recycler view
            ((RecyclerView) findCachedViewById(R.id.rvVoucher)).addOnScrollListener(createEndlessScrollListener(linearLayoutManager));
        } else {
            // Posted to the UI thread because adapter updates must run there.
            getActivity().runOnUiThread(() -> adapter.updateVouchers(vouchers));
        }
    }

    private BottomPaginationListener createEndlessScrollListener(LinearLayoutManager linearLayoutManager) {
        return new BottomPaginationListener(linearLayoutManager) {

            @Override
            protected void onLoadMore() {
                // The flag is raised before the request so scrolling during the call does not
                // trigger another load.
                loading = true;
                currentPage += 1;
                try {
                    loadVouchers(currentPage);
                } catch (Exception exception) {
                    Crashlytics.logException(exception);
                    exception.printStackTrace();
                }

            }

            @Override
            public boolean isLastPage() {
                return lastPageReached;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }
        };
    }

    private final void applyResponse(ResponseMain<TalkingPointsLedgerResponse> body) {
        try {
            Integer count = body.getData().getCount();
            if (count != null) {
                // Rounds the count up to pages of ten: 25 gives 2 + 1 = 3, 20 gives 2, and 0 gives
                // 0.
                totalPages = count / 10 + ((count % 10 > 0) ? 1 : 0);
            }
            // An empty list is replaced by the response's ledger list; otherwise the new entries
            // are appended after the existing ones.
            if (vouchers.isEmpty()) {
                vouchers = body.getData().getLedger();
            } else {
                vouchers.addAll(body.getData().getLedger());
            }
            updateList();
        } catch (Exception ex) {
            Crashlytics.logException(ex);
            ex.printStackTrace();
        }
    }
}
