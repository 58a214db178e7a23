package com.alsanex.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives Play's "purchases updated" broadcast and tells its listener.
 */
public class PurchaseUpdateReceiver extends BroadcastReceiver {
    private final PurchaseUpdateListener listener;

    public PurchaseUpdateReceiver(final PurchaseUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (listener != null) {
            listener.onPurchasesUpdated();
        }
    }

    public interface PurchaseUpdateListener {
        void onPurchasesUpdated();
    }
}
