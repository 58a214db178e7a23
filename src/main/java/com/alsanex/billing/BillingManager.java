/*
 * Wraps an IabHelper to run in-app purchases for one activity and reports outcomes to an optional
 * OnPurchaseListener. The constructor starts billing setup. When setup succeeds, it registers a
 * PurchaseUpdateReceiver on the activity and starts an inventory query, whose result goes to
 * handleInventory. launchPurchaseFlow sends the sku as the developer payload, and purchaseListener
 * accepts the returned purchase only if that payload matches its sku. Purchase, consume and
 * inventory-query errors reach onPurchaseError when a listener is set, but a failed setup is only
 * logged.
 */
package com.alsanex.billing;

import android.app.Activity;
import android.content.IntentFilter;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.util.List;

public class BillingManager implements PurchaseUpdateReceiver.PurchaseUpdateListener {
    private final String tag = BillingManager.class.getSimpleName();
    /**
     * Last sku passed to launchPurchaseFlow. It is stored before the launch, so getSku returns it
     * even if the launch throws, and it is null before the first call.
     */
    private String sku;


    // The helper object
    public IabHelper helper;

    // Activity
    private Activity activity;
    /**
     * Created and registered only after setup succeeds, so it stays null if setup fails.
     */
    private PurchaseUpdateReceiver receiver;
    /**
     * May stay null, because every callback checks it before calling it; without a listener,
     * errors are only logged.
     */
    OnPurchaseListener listener = null;

    @Override
    public void onPurchasesUpdated() {

    }


    /**
     * Handles the outcome of consumePurchase. A failure or a null helper is reported as "Consume
     * failed", while a success is only logged and the listener gets no success call.
     */
    IabHelper.ConsumeFinishedListener consumeListener = new IabHelper.ConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(final Purchase purchase, final IabResult result) {

            // if we were disposed of in the meantime, quit.
            if (helper == null || result.isFailure()) {
                if (listener != null) {
                    listener.onPurchaseError(new Exception("Consume failed"));
                }
                return;
            }

            // successful consumption
            Log.d(tag, "Consumption successful. Provisioning.");
        }
    };

    IabHelper.PurchaseFinishedListener purchaseListener = new IabHelper.PurchaseFinishedListener() {
        @Override
        public void onPurchaseFinished(final IabResult result, final Purchase purchase) {
            Log.d(tag, "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (helper == null || purchase == null) {
                // Reached when the helper is gone or no purchase came back. Because this runs
                // before the isFailure check, a failed purchase with no Purchase object reports
                // only the result text, prefixed "IabResult: " by IabResult.toString.
                if (listener != null) {
                    listener.onPurchaseError(new Exception(result.toString()));
                }
                return;
            }

            if (result.isFailure()) {
                Log.d(tag, "Error purchasing: " + result);
                if (listener != null) {
                    listener.onPurchaseError(new Exception("Error purchasing: " + result));
                }
                return;
            }

            // Rejects the purchase unless its developer payload equals its sku, ignoring case.
            if (!verifyPurchase(purchase)) {
                Log.d(tag, "Error purchasing. Authenticity verification failed.");
                if (listener != null) {
                    listener.onPurchaseError(new Exception("Error purchasing. Authenticity verification failed."));
                }
                return;
            }

            notifyPurchaseSuccess(purchase);
            Log.d(tag, "Purchase successful.");

        }
    };

    /**
     * Handles the query started after setup: a failure goes to the listener, and a success passes
     * the inventory to handleInventory.
     */
    private IabHelper.QueryInventoryFinishedListener inventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(final IabResult result, final Inventory inventory) {
            Log.d(tag, "Query inventory finished.");
            // if we were disposed of in the meantime, quit.
            if (helper == null) {
                return;
            }

            if (result.isFailure()) {
                Log.e(tag, "Failed to query inventory: " + result);
                if (listener != null) {
                    listener.onPurchaseError(new Exception("Failed to query inventory: " + result));
                }

                return;
            }

            Log.d(tag, "Query inventory was successful.");

            handleInventory(inventory);
            Log.d(tag, "Initial inventory query finished; enabling main UI.");
        }
    };

    /**
     * Handle user purchases
     *
     * @param inventory mInventory
     */
    private void handleInventory(final Inventory inventory) {
        // getAllPurchases returns a new list copied from a map keyed by sku, so it holds at most
        // one purchase per sku.
        List<Purchase> purchases = inventory.getAllPurchases();

        for(Purchase p:purchases){
        }

    }

    private void notifyPurchaseSuccess(final Purchase purchase) {
        if (listener != null) {
            listener.onPurchaseSuccess(purchase);
        }
    }

    /**
     * Example: sku "gold" with payload "GOLD" passes, while payload "silver" fails and
     * purchaseListener reports an authenticity error.
     */
    private boolean verifyPurchase(final Purchase purchase) {
        // the developer payload is expected to carry the sku
        return purchase.getDeveloperPayload().equalsIgnoreCase(purchase.getSku());
    }

    /**
     * Create a new billing manager and start the billing setup
     *
     * @param activity current view
     */

    public BillingManager(final Activity activity) {
        this.activity = activity;
        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        helper = new IabHelper(activity, base64EncodedPublicKey);
        helper.enableDebugLogging(true);

        // On success, the receiver is registered before the inventory query starts.
        helper.startSetup(new IabHelper.SetupFinishedListener() {
            @Override
            public void onIabSetupFinished(final IabResult result) {
                Log.d(tag, "Setup finished.");

                // A failed setup returns here without calling the listener.
                if (!result.isSuccess()) {
                    // Oh no, there was a problem.
                    Log.e(tag, "Problem setting up in-app billing: " + result);
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (helper == null) {
                    return;
                }

                // Dynamically register for the purchases updated broadcast
                receiver = new PurchaseUpdateReceiver(BillingManager.this);
                // The receiver gets this manager as its PurchaseUpdateListener and is registered
                // for the purchases-updated action only.
                final IntentFilter filter = new IntentFilter();
                filter.addAction("com.android.vending.billing.PURCHASES_UPDATED");
                activity.registerReceiver(receiver, filter);

                Log.d(tag, "Setup successful. Querying inventory.");
                try {
                    // Throws if another helper operation is still running; that case goes to the
                    // listener and no inventory is loaded.
                    helper.queryInventoryAsync(inventoryListener);
                } catch (IabHelper.IabAsyncInProgressException asyncException) {
                    if (listener != null) {
                        listener.onPurchaseError(asyncException);
                    }
                    Log.e(tag, "Error querying inventory. Another async operation in progress.");
                }
            }
        });
    }

    public void setListener(final OnPurchaseListener listener) {
        this.listener = listener;
    }

    /**
     * The outcome arrives later in consumeListener, but a busy helper is reported at once through
     * onPurchaseError.
     */
    public void consumePurchase(final Purchase purchase) {
        try {
            helper.consumeAsync(purchase, consumeListener);
        } catch (IabHelper.IabAsyncInProgressException asyncException) {
            if (listener != null) {
                listener.onPurchaseError(asyncException);
            }
            Log.d(tag, "Error consuming. Another async operation in progress.");
        }
    }

    public void launchPurchaseFlow(final String sku) {
        try {
            this.sku = sku;
            // The same sku is passed as the last argument, which verifyPurchase later expects back
            // as the developer payload.
            helper.launchPurchaseFlow(activity, sku, 10001, purchaseListener,sku);
        } catch (Exception ex) {
            // Any exception from the launch goes to Crashlytics, the listener and the stack trace.
            Crashlytics.logException(ex);
            if (listener != null) {
                listener.onPurchaseError(ex);
            }
            ex.printStackTrace();
        }
    }

    public String getSku(){
        return sku;
    }

}
