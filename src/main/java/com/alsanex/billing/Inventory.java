package com.alsanex.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents a block of information about in-app items.
 *
 */
public class Inventory {
    Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    Map<String, Purchase> purchaseMap = new HashMap<>();

    Inventory() {
    }

    /**
     * Returns the listing details for an in-app product.
     *
     * @param sku The sku of the item in question.
     * @return The listing details for the requested product, or null if there
     *         is none.
     */
    public SkuDetails getSkuDetails(final String sku) {
        return this.skuDetailsMap.get(sku);
    }

    /**
     * Returns all purchases.
     *
     * @return purchase List
     */
    public List<Purchase> getAllPurchases() {
        return new ArrayList<>(this.purchaseMap.values());
    }

    void addPurchase(final Purchase p) {
        this.purchaseMap.put(p.getSku(), p);
    }

    void addSkuDetails(final SkuDetails sku) {
        this.skuDetailsMap.put(sku.getSku(), sku);
    }

    /**
     * Get all purchased product SKUs
     *
     * @param itemType SKU type
     * @return SKUS as List
     */
    List<String> getPurchasedSkus(final String itemType) {
        final List<String> result = new ArrayList<>();
        for (final Purchase p : purchaseMap.values()) {
            if (p.getItemType().equals(itemType)) {
                result.add(p.getSku());
            }
        }
        return result;
    }
}
