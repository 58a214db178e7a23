// Stand-in for the Play Store's in-app billing service (not on this machine): products and orders in memory; an order stays unpaid until a test's own call pays it.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The service behind IInAppBillingService, bound by a test with
 * {@code shadowOf(app).setComponentNameAndServiceForBindService(name, new InAppBillingService(app))}.
 * Products are those a test lists with {@link #addProduct}; {@link #getBuyIntent} opens an order
 * that stays pending (unpaid). Only {@link #pay} (the buyer paying in Play's dialog, a test's call)
 * makes it purchased and returns the result Play hands back to the activity. Orders are kept for
 * the whole process so that a server check ({@link #purchaseFor}) can look a token up.
 */
public class InAppBillingService extends IInAppBillingService.Stub {
    public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";
    private static final Map<String, JSONObject> ORDERS = new LinkedHashMap<>();   // purchase token -> order
    private final Map<String, JSONObject> products = new LinkedHashMap<>();          // sku -> details
    private final Context context;

    public InAppBillingService(Context context) {
        this.context = context;
    }

    /** A managed product as listed in the Play console. */
    public InAppBillingService addProduct(String sku, String price, String title) {
        try {
            products.put(sku, new JSONObject().put("productId", sku).put("type", "inapp").put("price", price).put("title", title));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && "inapp".equals(type) ? 0 : 3;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<>();
        ArrayList<String> asked = skusBundle.getStringArrayList("ITEM_ID_LIST");
        if (asked != null) for (String sku : asked) if (products.containsKey(sku)) details.add(products.get(sku).toString());
        Bundle b = new Bundle();
        b.putInt("RESPONSE_CODE", 0);
        b.putStringArrayList("DETAILS_LIST", details);
        return b;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle b = new Bundle();
        if (!products.containsKey(sku)) {
            b.putInt("RESPONSE_CODE", 4);   // item unavailable
            return b;
        }
        synchronized (ORDERS) {
            for (JSONObject o : ORDERS.values()) {
                if (sku.equals(o.optString("productId")) && o.optInt("purchaseState") == 0 && !o.optBoolean("consumed")) {
                    b.putInt("RESPONSE_CODE", 7);   // item already owned
                    return b;
                }
            }
            String token = UUID.randomUUID().toString();
            try {
                ORDERS.put(token, new JSONObject().put("orderId", "GPA." + (ORDERS.size() + 1)).put("packageName", packageName)
                        .put("productId", sku).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 4)
                        .put("developerPayload", developerPayload).put("purchaseToken", token));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            Intent dialog = new Intent(ACTION_PURCHASE).putExtra("purchaseToken", token);
            b.putInt("RESPONSE_CODE", 0);
            b.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, dialog, PendingIntent.FLAG_IMMUTABLE));
        }
        return b;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> items = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        synchronized (ORDERS) {
            for (JSONObject o : ORDERS.values()) {
                if (packageName.equals(o.optString("packageName")) && o.optInt("purchaseState") == 0 && !o.optBoolean("consumed")) {
                    items.add(o.optString("productId"));
                    data.add(purchaseData(o));
                    signatures.add(digest(purchaseData(o)));
                }
            }
        }
        Bundle b = new Bundle();
        b.putInt("RESPONSE_CODE", 0);
        b.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
        b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        b.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return b;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        synchronized (ORDERS) {
            JSONObject o = ORDERS.get(purchaseToken);
            if (o == null || o.optInt("purchaseState") != 0 || o.optBoolean("consumed")) return 8;   // item not owned
            try {
                o.put("consumed", true);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return 0;
        }
    }

    /**
     * The buyer pays for the open order of this sku in Play's purchase dialog (a test's own call).
     * Returns the result data Play gives the activity that started the buy intent, or null when no
     * order of that sku is open.
     */
    public Intent pay(String sku) {
        synchronized (ORDERS) {
            for (JSONObject o : ORDERS.values()) {
                if (sku.equals(o.optString("productId")) && o.optInt("purchaseState") == 4) {
                    try {
                        o.put("purchaseState", 0);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    String data = purchaseData(o);
                    return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", data)
                            .putExtra("INAPP_DATA_SIGNATURE", digest(data));
                }
            }
        }
        return null;
    }

    /** What Play's server tells a developer server about a purchase token: the purchase JSON, or null when unknown or unpaid. */
    public static String purchaseFor(String purchaseToken) {
        synchronized (ORDERS) {
            JSONObject o = ORDERS.get(purchaseToken);
            return o == null || o.optInt("purchaseState") != 0 ? null : purchaseData(o);
        }
    }

    private static String purchaseData(JSONObject o) {
        JSONObject copy = new JSONObject();
        for (String k : new String[]{"orderId", "packageName", "productId", "purchaseTime", "purchaseState", "developerPayload", "purchaseToken"}) {
            try {
                copy.put(k, o.opt(k));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return copy.toString();
    }

    /** Not an RSA signature (no key here): a digest of the data that travels with it. */
    private static String digest(String data) {
        try {
            return Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
