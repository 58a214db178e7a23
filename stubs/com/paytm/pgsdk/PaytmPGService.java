// Stand-in for the Paytm PG SDK PaytmPGService (pgsdk not served): a started payment stays unpaid and open; only a test's own call completes or cancels it.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;

public class PaytmPGService {
    private static PaytmPGService productionService;
    private static PaytmPGService stagingService;
    private static PaytmOrder pendingOrder;
    private static PaytmPaymentTransactionCallback pendingCallback;

    private PaytmOrder order;

    public static synchronized PaytmPGService getProductionService() {
        if (productionService == null) {
            productionService = new PaytmPGService();
        }
        return productionService;
    }

    public static synchronized PaytmPGService getStagingService() {
        if (stagingService == null) {
            stagingService = new PaytmPGService();
        }
        return stagingService;
    }

    public synchronized void initialize(PaytmOrder order, PaytmClientCertificate certificate) {
        this.order = order;
    }

    /** Opens the payment: nothing is paid and no callback runs until a test completes or cancels it. */
    public synchronized void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                                     PaytmPaymentTransactionCallback callback) {
        if (order == null) {
            callback.someUIErrorOccurred("Order is not initialized");
            return;
        }
        synchronized (PaytmPGService.class) {
            pendingOrder = order;
            pendingCallback = callback;
        }
    }

    /** Stand-in only: the order of the open payment, or null. */
    public static synchronized PaytmOrder getPendingOrder() {
        return pendingOrder;
    }

    /** Stand-in only: ends the open payment with this gateway response (e.g. STATUS, ORDERID, TXNID, TXNAMOUNT). */
    public static void completePendingTransaction(Bundle response) {
        PaytmPaymentTransactionCallback callback = takePending();
        if (callback != null) {
            callback.onTransactionResponse(response);
        }
    }

    /** Stand-in only: the payer backs out of the open payment. */
    public static void cancelPendingTransaction() {
        PaytmPaymentTransactionCallback callback = takePending();
        if (callback != null) {
            callback.onBackPressedCancelTransaction();
        }
    }

    private static synchronized PaytmPaymentTransactionCallback takePending() {
        PaytmPaymentTransactionCallback callback = pendingCallback;
        pendingCallback = null;
        pendingOrder = null;
        return callback;
    }
}
