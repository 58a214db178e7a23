/*
 * Shows only the redeemed entries of the user's talking-point ledger in a paged RecyclerView, ten
 * entries per page, loading the next page as the user scrolls. onViewCreated sets up the list with
 * refreshList and requests page 0. Each response passes through handleResponse, which derives the
 * page count, adds the entries to the shared vouchers list and updates the adapter. The scroll
 * listener built in createScrollListener triggers onLoadMore, and the loadingMore, lastPage and
 * currentPage fields it shares with the request callbacks keep one request in flight and end
 * paging at the last page. Looked-up views are cached in viewCache until the view is destroyed.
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
import com.alsanex.util.AppConstants;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

public final class VoucherLedgerFragment extends Fragment {
  /**
   * Shared factory instance; only the static initializer can build one, since the Factory
   * constructor is private.
   */
  public static final VoucherLedgerFragment.Factory Companion;
  private ArrayList<UserTalkingPointsLedger> vouchers = new ArrayList<>();
  private int startPage;
  private int totalPages = 1;
  /**
   * Paging starts at page 0, because startPage is declared earlier and keeps its default of 0.
   */
  private int currentPage = startPage;
  private boolean loadingMore;
  private boolean lastPage;
  private VoucherAdapter adapter;
  private HashMap viewCache;

  static {
    Companion = new VoucherLedgerFragment.Factory();
  }

  /**
   * onLoadMore is called by the listener only while isLoading and isLastPage both report false.
   */
  private final BottomPaginationListener createScrollListener(LinearLayoutManager layoutManager) {
    return (BottomPaginationListener)(new BottomPaginationListener(layoutManager) {
      @Override
      protected void onLoadMore() {
        // Set before the request so isLoading blocks further loads until the request ends.
        VoucherLedgerFragment.this.loadingMore = true;
        VoucherLedgerFragment fragment = VoucherLedgerFragment.this;
        // Moved forward before the request is made; fetchPage steps it back when the request
        // cannot run or fails.
        fragment.currentPage += 1;

        try {
          VoucherLedgerFragment.this.fetchPage(VoucherLedgerFragment.this.currentPage);
        } catch (Exception e) {
          Crashlytics.logException((Throwable)e);
          e.printStackTrace();
        }
      }

      @Override
      public boolean isLoading() {
        return VoucherLedgerFragment.this.loadingMore;
      }

      @Override
      public boolean isLastPage() {
        return VoucherLedgerFragment.this.lastPage;
      }
    });
  }

  private final void handleResponse(ResponseMain<TalkingPointsLedgerResponse> response) {
    try {
      // Entry count turned into pages: a count of 40 gives 40 / 10 = 4 with no remainder, so 4
      // pages (0 to 3); a count of 41 gives 5.
      Integer totalPages = response.getData().getCount();
      if (totalPages != null) {
        // ten entries per page, rounded up
        this.totalPages = totalPages / 10 + (totalPages % 10 > 0 ? 1 : 0);
      }

      // The first response's list replaces the held reference and later pages are appended.
      // Failures such as a missing body are logged to Crashlytics without changing the list.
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
   * On first use this wires the RecyclerView, the adapter and the paging listener. After that it
   * only hands the grown list to the adapter, posted to the UI thread.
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
          VoucherLedgerFragment.this.adapter.updateVouchers(VoucherLedgerFragment.this.vouchers);
        }
      }));
    }

  }

  /**
   * Page 0 is the initial request and later pages come from onLoadMore; the response is applied
   * asynchronously in the callback.
   */
  private final void fetchPage(int page) {
    if (!AppUtils.isNetworkAvailable()) {
      String message = this.getString(R.string.error_internet);
      AppUtils.showOkDialog(message, (Activity)this.getActivity());
      this.loadingMore = false;
      // Step currentPage back when it was advanced for this page, so scrolling retries it: a
      // failed page 3 leaves currentPage at 2. Page 0 is never stepped back.
      if (page > 0 && page == this.currentPage) this.currentPage--;
    } else {
      // only redeemed entries
      List<String> types = new ArrayList<>();
      // The status type list is sent with the request so the API filters the ledger to redeemed
      // entries.
      types.add(AppConstants.PointStatus.REDEEMED.type);
      ApiClient.createApi().getTalkingPointsLedger(types, page).enqueue(new ApiCallback<ResponseMain<TalkingPointsLedgerResponse>>((Context)this.getActivity()) {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(Response<ResponseMain<TalkingPointsLedgerResponse>> response) {
          // the first page shows the progress bar, later pages the adapter's loading footer
          if (VoucherLedgerFragment.this.totalPages == 1) {
            ProgressBar progressBar = (ProgressBar)VoucherLedgerFragment.this.findCachedView(R.id.progressBar);
            progressBar.setVisibility(View.GONE);
          } else {
            VoucherLedgerFragment.this.adapter.removeLoadingItem();
          }

          // Cleared before the new rows are added so the listener can ask for the next page.
          VoucherLedgerFragment.this.loadingMore = false;
          VoucherLedgerFragment.this.handleResponse(response.body());
          // Paging ends when the page just loaded is totalPages - 1. With 4 pages, pages 0 to 2
          // each add a footer for the next load, and page 3 sets lastPage. No footer is added when
          // there is only one page.
          if (VoucherLedgerFragment.this.currentPage != VoucherLedgerFragment.this.totalPages - 1) {
            if (VoucherLedgerFragment.this.totalPages > 1) {
              VoucherLedgerFragment.this.adapter.addLoadingItem();
            }
          } else {
            VoucherLedgerFragment.this.lastPage = true;
          }

          TextView noResult;
          RecyclerView recyclerView;
          // An empty or null list shows the no-result text and hides the list.
          if (VoucherLedgerFragment.this.vouchers != null) {
            if (!VoucherLedgerFragment.this.vouchers.isEmpty()) {
              noResult = (TextView)VoucherLedgerFragment.this.findCachedView(R.id.txt_no_result);
              noResult.setVisibility(View.GONE);
              recyclerView = (RecyclerView)VoucherLedgerFragment.this.findCachedView(R.id.rvVoucher);
              recyclerView.setVisibility(View.VISIBLE);
              return;
            }
          }

          noResult = (TextView)VoucherLedgerFragment.this.findCachedView(R.id.txt_no_result);
          noResult.setVisibility(View.VISIBLE);
          recyclerView = (RecyclerView)VoucherLedgerFragment.this.findCachedView(R.id.rvVoucher);
          recyclerView.setVisibility(View.GONE);
        }

        @Override
        public void onFailure(int statusCode, FailureMessage apiError) {
          // Page rollback as in the offline branch. The progress bar may be gone if the view was
          // destroyed, hence the null check.
          VoucherLedgerFragment.this.loadingMore = false;
          if (page > 0 && page == VoucherLedgerFragment.this.currentPage) VoucherLedgerFragment.this.currentPage--;
          View progressBar = VoucherLedgerFragment.this.findCachedView(R.id.progressBar);
          if (progressBar != null) progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onFinish() {
          // Called after success or failure to close any progress dialog still showing.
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
    // The adapter is created before the request is sent. Entries already held from an earlier view
    // are shown again without another request.
    this.refreshList();
    if (this.vouchers != null) {
      if (!this.vouchers.isEmpty()) {
        return;
      }
    }

    this.fetchPage(0);
  }

  /**
   * Serves views from the map and only calls findViewById on the root view on a miss. Gives null
   * when the fragment has no view.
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
    // Emptied on view destruction so the next view's lookups do not return views from the old
    // layout.
    if (this.viewCache != null) {
      this.viewCache.clear();
    }

  }

  public static final class Factory {
    /**
     * Returns a new fragment carrying an empty arguments Bundle.
     */
    public final VoucherLedgerFragment create() {
      Bundle args = new Bundle();
      VoucherLedgerFragment f = new VoucherLedgerFragment();
      f.setArguments(args);
      return f;
    }

    private Factory() {
    }
  }
}
