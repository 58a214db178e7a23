/*
 * Shows a dialog with the user's credit balance and two credit packs, one for 10 credits and one
 * for 100, taken from the cached gems list. onAttach stores the host activity. onCreateView binds
 * the views, creates a BillingManager wired to purchaseListener and fills the texts through
 * updatePrices. onStart stores the shown Dialog in the dialog field, which the close button and
 * handlePurchaseSuccess later dismiss. Tapping a pack opens PaymentDialogHelper for it;
 * purchaseListener then consumes and validates the purchase and updates the host's credit text or
 * calls the static callback.
 */
package com.alsanex.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.alsanex.R;
import com.alsanex.activities.MainActivity;
import com.alsanex.billing.BillingManager;
import com.alsanex.billing.OnPurchaseListener;
import com.alsanex.billing.Purchase;
import com.alsanex.gson_models.gems.GemsModel;
import com.alsanex.gson_models.profile.ProfileResponse;
import com.alsanex.helpers.api.TalkApi;
import com.alsanex.payment.PaymentDialogHelper;
import com.alsanex.storage.CacheDatabase;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;

import java.util.List;

public class LowCreditBalanceDialogFragment extends DialogFragment {
    @BindView(R.id.ibClose)
    ImageButton ibClose;
    @BindView(R.id.txt_credit_balance)
    TextView txtCreditBalance;
    @BindView(R.id.txt_credit_price_small)
    TextView txtCreditPriceSmall;
    @BindView(R.id.card_buy_10_credits)
    CardView cardBuy10Credits;
    @BindView(R.id.txt_buy)
    TextView txtBuy;
    @BindView(R.id.txt_credit_price_large)
    TextView txtCreditPriceLarge;
    @BindView(R.id.rl_buy_100_credits)
    RelativeLayout rlBuy100Credits;
    @BindView(R.id.txt_report_price)
    TextView txtReportPrice;
    private Unbinder unbinder;
    private Dialog dialog;
    private Activity activity;
    /**
     * Both stay null until updatePrices finds entries whose gems value is "10" or "100"; while one
     * is null, tapping its buy view does nothing.
     */
    private GemsModel smallPack;
    private GemsModel largePack;

    public BillingManager billingManager;
    /**
     * Static, so it is shared by every instance and is replaced by each call to
     * newInstanceWithCallback (newInstance clears it).
     */
    static PurchaseCallback callback;

    /**
     * Clears the shared static callback so this dialog does not reuse a listener set for an
     * earlier one; the id goes into the arguments under the key "CREDITS".
     */
    public static LowCreditBalanceDialogFragment newInstance(int id) {
        callback = null;
        Bundle args = new Bundle();
        args.putInt("CREDITS", id);
        LowCreditBalanceDialogFragment fragment = new LowCreditBalanceDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Overwrites the shared static field, so when two dialogs are made this way, both use the
     * later callback.
     */
    public static LowCreditBalanceDialogFragment newInstanceWithCallback (int id, PurchaseCallback mCallback) {
        LowCreditBalanceDialogFragment.callback = mCallback;
        Bundle args = new Bundle();
        args.putInt("CREDITS", id);
        LowCreditBalanceDialogFragment fragment = new LowCreditBalanceDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void updatePrices () {
        // TOTAL_GEMS is stored as a string and read with a default of "0"; Long.parseLong throws
        // NumberFormatException if the stored text is not a whole number.
        txtCreditBalance.setText("Your credit balance is "+ AppUtils.formatNumberWithCommas(Long.parseLong(AppPreferences.getString(getActivity(), "TOTAL_GEMS", "0")))+" Credits");

        txtReportPrice.setText("1 video call for 10 Credits");

        // Packs are matched by case-insensitive string comparison, and when several entries share
        // "10" or "100" the last one wins. Prices are written only when both packs are found; if
        // either is missing, both price views keep their layout text.
        List<GemsModel> gemsList = CacheDatabase.getInstance(activity).getArray("gems_list", GemsModel[].class);
        for (int i = 0; i < gemsList.size(); i++) {
            if (gemsList.get(i).getGems().equalsIgnoreCase("10")) {
                smallPack = gemsList.get(i);
            }
            else if (gemsList.get(i).getGems().equalsIgnoreCase("100")) {
                largePack = gemsList.get(i);
            }
        }
        if (smallPack != null && largePack != null) {
            txtCreditPriceSmall.setText(smallPack.getPrice());
            txtCreditPriceLarge.setText(largePack.getPrice());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // billingManager is only created in onCreateView, so a result that arrives before the view
        // exists is ignored.
        if (billingManager != null) {
            if (billingManager.helper != null) {
                billingManager.helper.handleActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException here.
        activity = (Activity) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must run before the window gets content, which happens later when the
        // fragment's view is attached.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_low_credit_balance, container, false);

        // unbinder is released in onDestroyView, which nulls the bound view fields.
        unbinder = ButterKnife.bind(this, view);

        // A new BillingManager is built each time the view is created, and purchaseListener is
        // attached so billing results reach this fragment.
        billingManager = new BillingManager(activity);
        billingManager.setListener(purchaseListener);


        // Must run after binding, because it writes into the bound TextViews.
        updatePrices();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clicks on ibClose and handlePurchaseSuccess call dismiss on this field, so they rely on
        // onStart having run. The width and background from onCreateDialog are applied again just
        // before the dialog is shown.
        dialog =getDialog();

        if(dialog != null){
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;

            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }
    }

    @OnClick({R.id.ibClose, R.id.card_buy_10_credits, R.id.rl_buy_100_credits})
    public void onViewClicked(View view) {
        // Each pack passes its price, key, the billing manager and its gems count to
        // PaymentDialogHelper.
        switch (view.getId()) {
            case R.id.ibClose:
                dialog.dismiss();
                break;
            case R.id.card_buy_10_credits:
                if (smallPack == null) {
                    break;
                }
                PaymentDialogHelper.showPaymentOptions(activity, smallPack.getPrice(), smallPack.getGems_key(), billingManager, smallPack.getGems());
                break;
            case R.id.rl_buy_100_credits:
                if (largePack == null) {
                    break;
                }
                PaymentDialogHelper.showPaymentOptions(activity, largePack.getPrice(), largePack.getGems_key(), billingManager, largePack.getGems());
                break;
        }
    }

    private OnPurchaseListener purchaseListener = new OnPurchaseListener() {
        @Override
        public void onPurchaseSuccess(Purchase purchase) {
            try {
                // The purchase is consumed before server validation; an exception from either call
                // is logged to Crashlytics and the dialog stays open.
                billingManager.consumePurchase(purchase);
                // handlePurchaseSuccess runs only when validation hands back a profile response.
                TalkApi.getInstance().validatePurchaseWithDialog(activity, purchase, profileResponse -> handlePurchaseSuccess(profileResponse));
            }
            catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }

        @Override
        public void onPurchaseError(Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
            // The failure is reported to the server only when the billing manager holds a
            // non-empty SKU; an error in that report is just printed.
            if (!TextUtils.isEmpty(billingManager.getSku())) {
                try {
                    TalkApi.getInstance().validateMessagePurchase(activity, billingManager.getSku(), e.getMessage());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        private void handlePurchaseSuccess(ProfileResponse response) {
            dialog.dismiss();
            AppUtils.showToastLong(activity, getString(R.string.purchase_success));
            // MainActivity with a credit holder gets the new total from the server response. Any
            // other host is notified through the static callback, when it set one.
            if (activity instanceof MainActivity && ((MainActivity) activity).profileFragment != null) {
                ((MainActivity) activity).profileFragment.mCreditInfoTextView.setText(response.getProfile().getTotalGems());
            } else if (callback != null) {
                callback.onComplete();
            }
        }
    };

    /**
     * Lets a host other than MainActivity learn that a purchase completed.
     */
    public interface PurchaseCallback {
        void onComplete();
    }
}
