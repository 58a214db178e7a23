/*
 * Lists the vouchers the user can claim in a two-column grid, and sends a claim for the one the
 * adapter marks as selected. onCreate sets up the toolbar, the grid and the adapter, wires the
 * claim button, then calls loadClaimableEarnOut, whose response fills the adapter's vendor list.
 * The claim button reads the adapter's selected vendor id and passes it to claimEarnOut.
 * claimEarnOut posts that id with the stored user id and shows a toast when a response arrives.
 * Both requests stop early and show a dialog when there is no network.
 */
package com.alsanex.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.applozic.mobicommons.commons.core.utils.Utils;
import com.alsanex.R;
import com.alsanex.adapter.ClaimBauchorAdapter;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.verified_talker_dashboard.ClaimEarnOutResponse;
import com.alsanex.gson_models.verified_talker_dashboard.Vendor;
import com.alsanex.gson_models.verified_talker_dashboard.karmapoints.KarmaPointMonthly;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.view.GridSpacingItemDecoration;

import retrofit2.Response;

public class ClaimEarnOutActivity extends BaseActivity  {
  @BindView(R.id.claim_baucher_rv)
  RecyclerView mClaimBaucherRecyclerView;

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  ClaimBauchorAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_claim_out_earn);
    ButterKnife.bind(this);
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    mToolbar.setTitle(getString(R.string.claim_earn_out));
    mToolbar.setNavigationOnClickListener(ClaimEarnOutActivity.this::onNavigateBack);
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    // Two columns, laid out vertically. The decoration below is given the same count of 2, with
    // 16dp of spacing converted to pixels.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);

    gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
    mClaimBaucherRecyclerView.addItemDecoration (new GridSpacingItemDecoration(2, Utils.dpToPx(16), true));
    mClaimBaucherRecyclerView.setLayoutManager(gridLayoutManager);

    adapter = new ClaimBauchorAdapter(this);
    mClaimBaucherRecyclerView.setAdapter(adapter);

    // The id sent is whatever the adapter reports at the moment of the tap. No check is made here
    // that a vendor was chosen.
    findViewById(R.id.claim_earn_out_tv).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        int selectedVendorId = adapter.getSelectedVendorId();
        claimEarnOut(selectedVendorId);
      }
    });
    // Loading starts only after the adapter is attached, so a response always has an adapter to
    // fill.
    loadClaimableEarnOut();
  }

  private void onNavigateBack(View view) {
    onBackPressed();
  }

  public void loadClaimableEarnOut() {
    if (!AppUtils.isNetworkAvailable()) {
      AppUtils.showOkDialog(getString(R.string.error_internet), this);
      return;
    }
    RequestMain requestMain = new RequestMain();
    KarmaPointMonthly karmaPointMonthly = new KarmaPointMonthly();

    // A numeric user_id must be stored in preferences. Integer.parseInt throws
    // NumberFormatException on the empty fallback or on any non-numeric value.
    karmaPointMonthly.setUserId(Integer.parseInt(AppPreferences.getString(this, "user_id", "")));

    requestMain.setData(karmaPointMonthly);

    ApiClient.createApi().getClaimableEarnout(requestMain).enqueue(new ApiCallback<ResponseMain<ClaimEarnOutResponse>>(ClaimEarnOutActivity.this) {

      @Override
      public void onStart() {

      }

      @Override
      public void onSuccess(Response<ResponseMain<ClaimEarnOutResponse>> response) {
        if (response == null) {
          return;
        }
        // Hands the server's vendor list to the adapter, which supplies the ids the claim button
        // later reads.
        adapter.setVendors(response.body().getData().getVendorList());
      }

      @Override
      public void onFailure(int errorCode, FailureMessage failureMessage) {

      }

      @Override
      public void onFinish() {

      }

    });
  }

  /**
   * voucherId is the adapter's selected vendor id. It is sent as the voucher id in a Vendor body
   * together with the user id, and the user id has the same parseInt precondition as in
   * loadClaimableEarnOut.
   */
  public void claimEarnOut(int voucherId) {

    if (!AppUtils.isNetworkAvailable()) {
      AppUtils.showOkDialog(getString(R.string.error_internet), this);
      return;
    }
    RequestMain requestMain = new RequestMain();
    Vendor vendor = new Vendor();

    vendor.setUserId(Integer.parseInt(AppPreferences.getString(this, "user_id", "")));
    vendor.setVoucherId(voucherId);

    requestMain.setData(vendor);

    ApiClient.createApi().makeClaimEarnOut(requestMain).enqueue(new ApiCallback<ResponseMain<ClaimEarnOutResponse>>(ClaimEarnOutActivity.this) {

      @Override
      public void onStart() {

      }

      @Override
      public void onSuccess(Response<ResponseMain<ClaimEarnOutResponse>> response) {
        if (response == null) {
          return;
        }
        // This toast appears only for a non-null response. Nothing in this callback reports a
        // failure to the user.
        AppUtils.showToastSdk(getApplicationContext(), "Claim request success!");
      }

      @Override
      public void onFailure(int errorCode, FailureMessage failureMessage) {

      }

      @Override
      public void onFinish() {

      }

    });
  }
}
