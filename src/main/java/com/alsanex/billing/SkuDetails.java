package com.alsanex.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The store listing of an in-app product (one DETAILS_LIST entry).
 */
public class SkuDetails {
    private final String itemType;
    private final String sku;
    private final String price;
    private final String title;
    private final String json;

    public SkuDetails(final String itemType, final String jsonSkuDetails) throws JSONException {
        this.itemType = itemType;
        this.json = jsonSkuDetails;
        JSONObject o = new JSONObject(jsonSkuDetails);
        this.sku = o.optString("productId");
        this.price = o.optString("price");
        this.title = o.optString("title");
    }

    public String getSku() { return sku; }

    public String getType() { return itemType; }

    public String getPrice() { return price; }

    public String getTitle() { return title; }

    @Override
    public String toString() { return "SkuDetails:" + json; }
}
