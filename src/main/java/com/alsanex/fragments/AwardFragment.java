/*
 * Shows the current user's awards in a paged vertical list. onViewCreated sets up the RecyclerView
 * and an AwardAdapter, attaches a BottomPaginationListener and requests page 0. Each scroll to the
 * bottom raises currentPage and requests the next page. The isLoading and isLastPage flags, shared
 * by the listener and the request callbacks, stop overlapping or extra requests. An offline or
 * failed request rolls currentPage back so the same page is tried again.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.alsanex.R;
import com.alsanex.adapter.AwardAdapter;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.verified_talker_dashboard.AwardResponse;
import com.alsanex.helpers.BottomPaginationListener;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;

import retrofit2.Response;

public class AwardFragment extends DefaultFragment {

    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txt_no_result_found)
    TextView txtNoResultFound;
    @BindView(com.facebook.R.id.progress_bar)
    ProgressBar progressBar;
    AwardAdapter adapter;
    /**
     * Set once the last page has loaded; nothing in this class resets it.
     */
    private boolean isLastPage;
    private boolean isLoading;
    /**
     * Zero-based index of the page most recently requested.
     */
    private int currentPage;
    private int totalPages;


    /**
     * The listener reads isLoading and isLastPage to decide whether to call onLoadMore.
     */
    private BottomPaginationListener createScrollListener(LinearLayoutManager layoutManager) {
        return new BottomPaginationListener(layoutManager) {
            @Override
            protected void onLoadMore() {
                // Set before the request so further scroll events do not start a second load.
                isLoading = true;
                currentPage++;
                try {
                    loadAwards(currentPage);
                } catch (Exception e) {
                    // An exception thrown here is logged and printed, but isLoading stays true.
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }
            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        };
    }

    public void loadAwards(int page) {
        Activity activity = getActivity();
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
            isLoading = false;
            // Undoes the increment from onLoadMore so the next scroll retries this page; page 0 is
            // never decremented.
            if (page > 0 && page == currentPage) currentPage--;
            return;
        }

        RequestMain requestMain = new RequestMain();
        AwardResponse awardResponse = new AwardResponse();
        // Integer.parseInt throws NumberFormatException if the stored user id is empty or not a
        // number.
        awardResponse.setUserId(Integer.parseInt(AppPreferences.getString(getActivity(), "user_id", "")));
        awardResponse.setPage(page);
        requestMain.setData(awardResponse);
        ApiCallback<ResponseMain<AwardResponse>> message = new ApiCallback<ResponseMain<AwardResponse>>(activity) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Response<ResponseMain<AwardResponse>> response) {
                // A null response returns before isLoading is cleared.
                if (response == null) return;
                adapter.hideProgress();
                isLoading = false;
                // After onDestroyView unbinds, this label is null, so the rest of the UI update is
                // skipped.
                if (txtNoResultFound == null) return;


                // awards found: hide the empty message
                if (response.body().getData().getmAwardList() != null
                        && response.body().getData().getmAwardList().size() > 0) {
                    txtNoResultFound.setVisibility(View.GONE);

                    // The reply's page field is read as the total item count and split into pages
                    // of 10, rounding up: 25 items give 25 / 10 = 2, plus 1 for the remainder of
                    // 5, so 3 pages.
                    int totalItems = response.body().getData().getPage();
                    int totalPages = totalItems / 10;
                    totalPages += totalItems % 10 > 0 ? 1 : 0;
                    AwardFragment.this.totalPages = totalPages;

                    adapter.setAwards(response.body().getData().getmAwardList());
                } else {
                    // no awards: show the empty message
                    txtNoResultFound.setVisibility(View.VISIBLE);
                }
                // An empty first response leaves totalPages at 0, so paging stops. The footer
                // spinner shows only when there is more than one page.
                if (currentPage < totalPages - 1) {
                    if (totalPages > 1)
                        adapter.showProgress();
                } else {
                    // With 3 pages, currentPage 0 and 1 keep paging open; at currentPage 2 the
                    // flow lands here and stops further loads.
                    isLastPage = true;
                }

            }

            @Override
            public void onFailure(int errorCode, FailureMessage failureDetails) {
                adapter.hideProgress();
                isLoading = false;
                // Same rollback as the offline path, so the failed page is requested again on the
                // next scroll.
                if (page > 0 && page == currentPage) currentPage--;
            }

        };
        // The call takes the stored user id and the page number as its arguments.
        ApiClient.createApi()
                .getAwards(AppPreferences.getUserIdInt(), page)
                .enqueue(message);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_awards, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; callbacks still in flight then see txtNoResultFound as null and
        // stop.
        unbinder.unbind();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AwardAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // With nested scrolling off, an enclosing scrolling container handles the fling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addOnScrollListener(createScrollListener(linearLayoutManager));
        // Loads the first page; later pages come only from the scroll listener.
        loadAwards(0);
    }

}
