package com.alsanex.billing;

/**
 * Told by BillingManager how a purchase flow ended.
 */
public interface OnPurchaseListener {
    void onPurchaseSuccess(Purchase purchase);

    void onPurchaseError(Exception e);
}
