/*
 * Shows the user's talking-point ledger in a paged RecyclerView, loading ten entries per page from
 * the API as the user scrolls. onViewCreated sets up the list through refreshList and requests
 * page 0. Each response goes through handleResponse, which works out the page count, grows the
 * shared vouchers list and hands it to the adapter. The scroll listener from createScrollListener
 * asks for further pages through onLoadMore, and the loadingMore, lastPage and currentPage fields
 * it shares with the request callbacks allow one request at a time and stop paging at the last
 * page.
 */
package com.alsanex.talkingpoints;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

public final class VoucherFragment extends Fragment {
  /**
   * Single shared factory, built once in the static initializer because the Factory constructor is
   * private.
   */
  public static final VoucherFragment.Factory Companion;
  private ArrayList<UserTalkingPointsLedger> vouchers = new ArrayList<>();
  private int startPage;
  private int totalPages = 1;
  /**
   * Pages are counted from 0; startPage is still 0 here, since it is declared first and has no
   * initializer.
   */
  private int currentPage = startPage;
  private boolean loadingMore;
  private boolean lastPage;
  private VoucherAdapter adapter;
  private HashMap viewCache;

  static {
    Companion = new VoucherFragment.Factory();
  }

  /**
   * The listener reads this fragment's loadingMore and lastPage flags, so it only calls onLoadMore
   * while no request is running and more pages remain.
   */
  private final BottomPaginationListener createScrollListener(LinearLayoutManager layoutManager) {
    return (BottomPaginationListener)(new BottomPaginationListener(layoutManager) {
      @Override
      protected void onLoadMore() {
        // Set before the request so isLoading reports true and the listener asks for no further
        // page until the request ends and clears the flag.
        VoucherFragment.this.loadingMore = true;
        VoucherFragment fragment = VoucherFragment.this;
        // The page is advanced before the request; fetchPage moves it back if the request cannot
        // be made or fails.
        fragment.currentPage += 1;

        try {
          VoucherFragment.this.fetchPage(VoucherFragment.this.currentPage);
        } catch (Exception e) {
          Crashlytics.logException((Throwable)e);
          e.printStackTrace();
        }
      }

      @Override
      public boolean isLoading() {
        return VoucherFragment.this.loadingMore;
      }

      @Override
      public boolean isLastPage() {
        return VoucherFragment.this.lastPage;
      }
    });
  }

  private final void handleResponse(ResponseMain<TalkingPointsLedgerResponse> response) {
    try {
      // The count is the number of entries, not pages: for a count of 23, 23 / 10 gives 2 and the
      // remainder 3 adds one, so totalPages becomes 3 (pages 0 to 2).
      Integer totalPages = response.getData().getCount();
      if (totalPages != null) {
        // ten entries per page, rounded up
        this.totalPages = totalPages / 10 + (totalPages % 10 > 0 ? 1 : 0);
      }

      // The first page replaces the list reference with the response's list; later pages are
      // appended to it. Any exception here, such as a missing body, is logged to Crashlytics and
      // the list is left as it was.
      if (this.vouchers.isEmpty()) {
        this.vouchers = response.getData().getLedger();
      } else {
        this.vouchers.addAll(response.getData().getLedger());
      }

      this.refreshList();
    } catch (Exception e) {
      Crashlytics.logException((Throwable)e);
      e.printStackTrace();
    }
  }

  /**
   * The first call configures the RecyclerView, creates the adapter on the current list and
   * attaches the paging listener. Later calls only pass the grown list to the adapter on the UI
   * thread.
   */
  private final void refreshList() {
    if (this.adapter == null) {
      ((RecyclerView)this.findCachedView(R.id.rvVoucher)).setHasFixedSize(true);
      LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(AlsaNex.getAppContext());
      ((RecyclerView)this.findCachedView(R.id.rvVoucher)).setLayoutManager(layoutManager);
      this.adapter = new VoucherAdapter(getActivity(), this.vouchers);
      ((RecyclerView)this.findCachedView(R.id.rvVoucher)).setAdapter(this.adapter);
      ((RecyclerView)this.findCachedView(R.id.rvVoucher)).addOnScrollListener(this.createScrollListener(layoutManager));
    } else {
      FragmentActivity activity = this.getActivity();

      activity.runOnUiThread((Runnable)(new Runnable() {
        @Override
        public final void run() {
          VoucherFragment.this.adapter.updateVouchers(VoucherFragment.this.vouchers);
        }
      }));
    }

  }

  /**
   * page 0 is the initial load and higher pages come from onLoadMore. Requests are asynchronous,
   * so the result is applied in the callback.
   */
  private final void fetchPage(int page) {
    if (!AppUtils.isNetworkAvailable()) {
      String message = this.getString(R.string.error_internet);
      AppUtils.showOkDialog(message, (Activity)this.getActivity());
      this.loadingMore = false;
      // Undo the step taken by onLoadMore so the next scroll asks for the same page again: if
      // currentPage was moved from 1 to 2, it goes back to 1. Page 0 is never undone.
      if (page > 0 && page == this.currentPage) this.currentPage--;
    } else {
      ApiClient.createApi().getTalkingPointsLedger(null, page).enqueue(new ApiCallback<ResponseMain<TalkingPointsLedgerResponse>>((Context)this.getActivity()) {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(Response<ResponseMain<TalkingPointsLedgerResponse>> response) {
          // the first page shows the progress bar, later pages the adapter's loading footer
          if (VoucherFragment.this.totalPages == 1) {
            ProgressBar progressBar = (ProgressBar)VoucherFragment.this.findCachedView(R.id.progressBar);
            progressBar.setVisibility(View.GONE);
          } else {
            VoucherFragment.this.adapter.removeLoadingItem();
          }

          // Cleared before handleResponse so the listener may request again once the new rows are
          // shown.
          VoucherFragment.this.loadingMore = false;
          VoucherFragment.this.handleResponse(response.body());
          // The last page index is totalPages - 1. With 3 pages, after page 0 or 1 a loading
          // footer is added for the next page, and after page 2 lastPage is set and paging stops.
          // With a single page no footer is added.
          if (VoucherFragment.this.currentPage != VoucherFragment.this.totalPages - 1) {
            if (VoucherFragment.this.totalPages > 1) {
              VoucherFragment.this.adapter.addLoadingItem();
            }
          } else {
            VoucherFragment.this.lastPage = true;
          }

          TextView noResult;
          RecyclerView recyclerView;
          // An empty or null list shows the no-result text and hides the list.
          if (VoucherFragment.this.vouchers != null) {
            if (!VoucherFragment.this.vouchers.isEmpty()) {
              noResult = (TextView)VoucherFragment.this.findCachedView(R.id.txt_no_result);
              noResult.setVisibility(View.GONE);
              recyclerView = (RecyclerView)VoucherFragment.this.findCachedView(R.id.rvVoucher);
              recyclerView.setVisibility(View.VISIBLE);
              return;
            }
          }

          noResult = (TextView)VoucherFragment.this.findCachedView(R.id.txt_no_result);
          noResult.setVisibility(View.VISIBLE);
          recyclerView = (RecyclerView)VoucherFragment.this.findCachedView(R.id.rvVoucher);
          recyclerView.setVisibility(View.GONE);
        }

        @Override
        public void onFailure(int statusCode, FailureMessage apiError) {
          // Same page rollback as in the offline case. The progress bar is null-checked because
          // the view may already be destroyed when the callback arrives.
          VoucherFragment.this.loadingMore = false;
          if (page > 0 && page == VoucherFragment.this.currentPage) VoucherFragment.this.currentPage--;
          View progressBar = VoucherFragment.this.findCachedView(R.id.progressBar);
          if (progressBar != null) progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onFinish() {
          // Runs after either outcome, closing any progress dialog the API helper may have shown.
          DialogUtils.dismissProgress();
        }
      });
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_voucher, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.clearViewCache();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // refreshList runs first so the adapter exists before any response arrives. Entries still held
    // from an earlier view are shown again without a new request.
    this.refreshList();
    if (this.vouchers != null) {
      if (!this.vouchers.isEmpty()) {
        return;
      }
    }

    this.fetchPage(0);
  }

  /**
   * Looks the id up in the map first and only searches the fragment's root view on a miss. Returns
   * null when the fragment has no view yet or any more.
   */
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(id);
    if (view == null) {
      View root = this.getView();
      if (root == null) {
        return null;
      }

      view = root.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  public void clearViewCache() {
    // Emptied when the view is destroyed so a re-created view is not served views from the old
    // layout.
    if (this.viewCache != null) {
      this.viewCache.clear();
    }

  }

  public static final class Factory {
    /**
     * Builds a fragment with an empty arguments Bundle.
     */
    public final VoucherFragment create() {
      Bundle args = new Bundle();
      VoucherFragment f = new VoucherFragment();
      f.setArguments(args);
      return f;
    }

    private Factory() {
    }
  }
}
