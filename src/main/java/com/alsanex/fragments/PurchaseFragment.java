/*
 * Shows the credit packs a user can buy, starts purchases through a BillingManager and reacts to
 * their outcome. onAttach keeps the host activity, and onCreateView inflates and binds the views
 * and registers on the EventBus. onViewCreated builds the cache, gems helper and billing manager
 * before loading the list. loadGems fills the adapter from the cached gems list, or fetches the
 * list first and re-enters through the gems callback. A successful purchase is consumed, validated
 * with the server, announced with a sticky "success" event and ends the activity.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.adapter.GemsAdapter;
import com.alsanex.billing.BillingManager;
import com.alsanex.billing.OnPurchaseListener;
import com.alsanex.billing.Purchase;
import com.alsanex.events.AnalyticsEvent;
import com.alsanex.gson_models.gems.GemsModel;
import com.alsanex.gson_models.profile.ProfileResponse;
import com.alsanex.helpers.GemsCallback;
import com.alsanex.helpers.GemsHelper;
import com.alsanex.helpers.api.TalkApi;
import com.alsanex.storage.CacheDatabase;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PurchaseFragment extends DefaultFragment {
    /**
     * Public, and also handed to the adapter as its purchase callback, so taps on list items start
     * purchases on this same manager.
     */
    public BillingManager billingManager;
    Unbinder unbinder;
    @BindView(R.id.rv_gems)
    RecyclerView rvGems;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    private Activity activity;
    @BindView(R.id.tv_amount_title)
    TextView tv_amount_title;
    @BindView(R.id.fl_amount_need_to_buy)
    FrameLayout flAmountNeedToBuy;
    @BindView(R.id.txt_amount_to_buy)
    TextView txtAmountToBuy;
    @BindView(R.id.txt_credit_balance)
    TextView txt_credit_balance;
    private GemsAdapter gemsAdapter;
    private GemsHelper gemsLoader;
    private CacheDatabase sessionManager;
    /**
     * Wired to billingManager in onViewCreated. Its callbacks use activity, so they expect the
     * fragment to be attached.
     */
    private OnPurchaseListener purchaseListener = new OnPurchaseListener() {
        @Override
        public void onPurchaseSuccess(Purchase purchase) {
            try {
                Log.d("PurchaseFragment", "handlePurchase: ");
                // The purchase is consumed before server validation, and the validation callback
                // runs only when a response arrives. Any exception thrown while starting either
                // step is logged to Crashlytics and otherwise dropped.
                billingManager.consumePurchase(purchase);
                TalkApi.getInstance().validatePurchaseWithDialog(activity, purchase, new TalkApi.PurchaseCallback() {
                    @Override
                    public void onPurchase(ProfileResponse response) {
                        onPurchaseSuccess(response);
                    }
                });
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }

        @Override
        public void onPurchaseError(Exception e) {
            Crashlytics.logException(e);
            Log.d("PurchaseFragment", "purchaseFailed: ");
            e.printStackTrace();
            // The failure is reported to the server with the SKU and the exception message, but
            // only when the billing manager holds a non-empty SKU.
            if (!TextUtils.isEmpty(billingManager.getSku())) {
                try {
                    TalkApi.getInstance().validateMessagePurchase(activity, billingManager.getSku(), e.getMessage());
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }

        // Overload reached from the validation callback above. It finishes the host activity, then
        // posts the sticky "success" String for String subscribers such as onPaymentSucccessEvent.
        private void onPurchaseSuccess(ProfileResponse response) {
            AppUtils.showToastLong(activity, getString(R.string.purchase_success));
            activity.finish();
            EventBus.getDefault().postSticky("success");
        }
    };

    /**
     * Puts no keys in the arguments, so getInt("purchaseCredit") reads 0 and
     * getBoolean("isFilterBuyCredits") reads false. The amount banner then stays hidden and no
     * filter event is logged.
     */
    public static PurchaseFragment newInstance() {
        Bundle args = new Bundle();
        PurchaseFragment fragment = new PurchaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * For example, newInstanceWithCredit(50) shows the banner with "Need to buy" and 50, and
     * passes 50 to the adapter.
     */
    public static PurchaseFragment newInstanceWithCredit(int purchaseCredit) {
        Bundle args = new Bundle();
        PurchaseFragment fragment = new PurchaseFragment();
        args.putInt("purchaseCredit", purchaseCredit);
        fragment.setArguments(args);
        return fragment;
    }

    public static PurchaseFragment newInstanceWithCreditFilter(int purchaseCredit,
                                                               boolean isFilterBuyCredits) {
        Bundle args = new Bundle();
        PurchaseFragment fragment = new PurchaseFragment();
        args.putInt("purchaseCredit", purchaseCredit);
        args.putBoolean("isFilterBuyCredits", isFilterBuyCredits);
        fragment.setArguments(args);
        return fragment;
    }

    GemsCallback gemsListener = new GemsCallback() {
        @Override
        public void onGemsLoaded(List<GemsModel> gemsModels) {
            // A null or empty result skips the rebuild, but the progress dialog is dismissed in
            // every case.
            if (gemsModels != null && !gemsModels.isEmpty()) {
                loadGems();
            }
            DialogUtils.dismissProgress();
        }
    };

    private void loadGems() {
        // An empty cache starts a fetch, shows a progress dialog and returns without an adapter.
        // The list is built on a later call from gemsListener once a non-empty result arrives.
        if (sessionManager.getArray("gems_list", GemsModel[].class).isEmpty()) {
            try {
                gemsLoader.fetchGems();
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
            DialogUtils.showProgress(activity);
            return;
        }

        List<GemsModel> list = sessionManager.getArray("gems_list", GemsModel[].class);
        // getArguments must be non-null here, which holds when the fragment comes from one of the
        // newInstance factories.
        gemsAdapter = new GemsAdapter(activity, list, this.getArguments().getInt("purchaseCredit"),
                getArguments().getBoolean("isFilterBuyCredits"));
        gemsAdapter.purchaseCallback = billingManager;
        // A span count of 1 lays the packs out as a single column.
        GridLayoutManager manager = new GridLayoutManager(activity, 1);
        manager.setAutoMeasureEnabled(true);
        rvGems.setLayoutManager(manager);
        rvGems.setAdapter(gemsAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only after onViewCreated has created the billing manager and it
        // has a helper.
        if (billingManager != null && billingManager.helper != null)
            billingManager.helper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The guard keeps a recreated view from registering twice; unregistering waits until
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_purchase, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Runs on the main thread for every String posted on the default bus, sticky ones included,
     * and recreates the host activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentSucccessEvent(String event) {
        getActivity().recreate();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sessionManager = CacheDatabase.getInstance(activity);
        gemsLoader = new GemsHelper(activity);
        gemsLoader.setGemsCallback(gemsListener);
        billingManager = new BillingManager(activity);
        billingManager.setListener(purchaseListener);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });
        // A value of 0 or less hides the banner.
        if (getArguments().getInt("purchaseCredit") > 0) {
            flAmountNeedToBuy.setVisibility(View.VISIBLE);
            tv_amount_title.setText("Need to buy");
            txtAmountToBuy.setText(getArguments().getInt("purchaseCredit") + "");
        } else {
            flAmountNeedToBuy.setVisibility(View.GONE);
        }
        // Shows the stored TOTAL_GEMS balance, or "0" when none is saved.
        txt_credit_balance.setText(AppPreferences.getString(activity, "TOTAL_GEMS", "0") + "");
        if (getArguments().getBoolean("isFilterBuyCredits")) {
            AnalyticsHelper.logEvent(AlsaNex.getAppContext(), AnalyticsEvent.Filters_Buy_Credits_Loading.toString(),
                    null);
        }
        loadGems();
    }


}
