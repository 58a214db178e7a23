/*
 * Shows the user's credit transactions in a RecyclerView, requesting them page by page from
 * getCreditDetails as the list is scrolled, with pages counted as ten transactions each.
 * onViewCreated sets up the list and requests page 0; the scroll listener from
 * createScrollListener raises currentPage and calls loadPage for each following page. Each
 * successful reply goes to handleResponse, which computes the page count, merges the transactions
 * into the shared list and refreshes the adapter. The loading, allPagesLoaded, currentPage and
 * totalPages fields are shared between these steps and the listener, and a page that fails or is
 * not sent is rolled back so it can be requested again.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.adapter.CreditInfoAdapter;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.gems.CreditDetail;
import com.alsanex.gson_models.gems.Transaction;
import com.alsanex.gson_models.notification.NotificationRequest;
import com.alsanex.helpers.BottomPaginationListener;
import com.alsanex.helpers.WrapContentLinearLayoutManager;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class CreditFragment extends androidx.fragment.app.Fragment {
    /**
     * Transactions of all loaded pages; replaced by the first page's list, then appended to.
     */
    List<Transaction> transactions = new ArrayList<>();
    @BindView(R.id.rvCredit)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private CreditInfoAdapter adapter;
    private Activity activity;

    /**
     * True while a page request is outstanding; the scroll listener reads it through isLoading.
     */
    private boolean loading = false;
    /**
     * Set once the last page has been received; reported through isLastPage.
     */
    private boolean allPagesLoaded = false;
    /**
     * Starts at 1 and is recomputed from each reply's count; onSuccess reads its old value before
     * that recomputation.
     */
    private int totalPages = 1;
    /**
     * Zero-based index of the page most recently requested.
     */
    private int currentPage = 0;

    public CreditFragment() {
        // Required empty public constructor
    }

    /**
     * Creates the fragment with an empty arguments bundle; nothing is read from it.
     */
    public static CreditFragment newInstance() {
        CreditFragment fragment = new CreditFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adapts BottomPaginationListener to this fragment's state: onLoadMore advances and requests
     * the next page, and the two queries report the flags.
     */
    private BottomPaginationListener createScrollListener(LinearLayoutManager layoutManager) {
        return new BottomPaginationListener(layoutManager) {
            @Override
            protected void onLoadMore() {
                // Set before the request, and cleared when it is answered, fails or is not sent
                // for want of a network.
                loading = true;
                currentPage++;
                try {
                    loadPage(currentPage);

                } catch (Exception e) {
                    Crashlytics.logException(e);

                    e.printStackTrace();
                }
            }

            @Override
            public boolean isLastPage() {
                return allPagesLoaded;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }
        };
    }

    /**
     * Requests one page; pageNumber is captured by the callback, so the rollbacks below apply only
     * while it still matches currentPage.
     */
    private void loadPage(int pageNumber) throws Exception {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), activity);
            loading = false;
            // Undoes the increment from onLoadMore, e.g. page 2 requested offline sets currentPage
            // back to 1 so the same page is asked for next time; page 0 is never rolled back.
            if (pageNumber > 0 && pageNumber == currentPage) currentPage--;
            return;
        }

        NotificationRequest notificationRequest = new NotificationRequest();
        long loggedTime = System.currentTimeMillis();

        notificationRequest.setPage(pageNumber);
        notificationRequest.setUserId(Integer.parseInt(AppPreferences.getString(activity, "user_id", "")));
        RequestMain requestMain = new RequestMain();
        requestMain.setData(notificationRequest);
        // The blocking progress dialog is shown only while nothing is listed; later pages rely on
        // the adapter's loading row.
        if (transactions == null || transactions.isEmpty())
            DialogUtils.showProgress(activity, getString(R.string.please_wait));
        retrofit2.Call<ResponseMain<CreditDetail>> call = ApiClient.createApi().getCreditDetails(AppPreferences.getUserIdInt(), pageNumber);

        call.enqueue(new ApiCallback<ResponseMain<CreditDetail>>(activity) {
            @Override
            public void onFailure(int statusCode, FailureMessage failureMessage) {
                loading = false;
                if (pageNumber > 0 && pageNumber == currentPage) currentPage--;
            }


            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }

            @Override
            public void onStart() {
            }


            @Override
            public void onSuccess(retrofit2.Response<ResponseMain<CreditDetail>> response) {
                // totalPages still holds its value from before this reply: 1 means no page count
                // has arrived yet, so the initial progress bar is hidden; otherwise the loading
                // row added after the previous page is removed.
                if (totalPages == 1) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    adapter.removeLoadingItem();
                }
                loading = false;
                handleResponse(response.body());
                // With count 25, totalPages is 3; pages 0 and 1 each add a loading row, and page 2
                // equals totalPages - 1 and marks all pages loaded.
                if (currentPage == totalPages - 1) {
                    allPagesLoaded = true;
                } else {
                    if (totalPages > 1) {
                        adapter.addLoadingItem();
                    }
                }

            }
        });
    }

    private void handleResponse(ResponseMain<CreditDetail> responseMain) {
        try {
            int count = responseMain.getData().getCount();
            // Rounds up to whole pages of ten, e.g. count 25 gives 2 + 1 = 3 and count 20 gives 2.
            totalPages = (count / 10) + ((count % 10 > 0) ? 1 : 0);
            // The first reply replaces the list reference, so the adapter then receives the new
            // list through setTransactions; later replies append to it. A null body or data throws
            // here and is logged.
            if (transactions.isEmpty()) {
                transactions = responseMain.getData().getTransactionList();
            } else {
                transactions.addAll(responseMain.getData().getTransactionList());
            }
            setupRecyclerView();
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

    }

    /**
     * The first call on each view, while its list has no adapter, creates the adapter over the
     * current list and attaches the scroll listener. Later calls pass the current list to the
     * adapter on the UI thread.
     */
    private void setupRecyclerView() {
        // The adapter field outlives a destroyed view while a new RecyclerView starts without one,
        // so either check forces a rebuild; the scroll listener is added only in this branch, once
        // per view.
        if (adapter == null || recyclerView.getAdapter() == null) {
            recyclerView.setHasFixedSize(true);
            WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(AlsaNex.getAppContext());
            recyclerView.setLayoutManager(layoutManager);
            adapter = new CreditInfoAdapter(transactions);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(createScrollListener(layoutManager));
        } else {
            // runOnUiThread posts the update when called off the main thread and runs it at once
            // on the main thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.setTransactions(transactions);
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_credit, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            setupRecyclerView();
            // Page 0 is requested after the adapter exists, so handleResponse updates it instead
            // of creating one. A view recreated from the back stack shows the pages already held.
            if (transactions == null || transactions.isEmpty()) loadPage(0);
            else progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }
}
