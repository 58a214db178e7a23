/*
 * Offers a choice of two payment routes for a credit pack when the displayed price carries the
 * rupee sign; any other price goes straight to the billing manager's purchase flow. The bottom
 * sheet shows the price, the credit count and an extra-credit line whose percentage comes from
 * preferences, and that same percentage travels with the Paytm route.
 */
package com.alsanex.payment;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alsanex.R;
import com.alsanex.billing.BillingManager;
import com.alsanex.payment.paytm.PaytmPaymentHelper;
import com.alsanex.util.AppPreferences;

public class PaymentDialogHelper {
    public static void showPaymentOptions(final Activity activity, final String price, final String sku, final BillingManager billingManager, final String gems) {
        // A null price or one without the rupee sign skips the sheet entirely.
        if (price != null && price.contains("₹")) {
            final BottomSheetDialog dialog = new BottomSheetDialog(activity);
            View withoutPrice = LayoutInflater.from(activity).inflate(R.layout.bottom_dialog_payment_options, null);
            dialog.setContentView(withoutPrice);
            ((TextView) withoutPrice.findViewById(R.id.txt_price)).setText(price + "");
            ((TextView) withoutPrice.findViewById(R.id.txt_gems)).setText(gems + " Credits");
            // Falls back to 10 when the preference is unset; zero or a negative value sets empty
            // text and hides the line.
            final int extraPercentage = AppPreferences.getInt(activity, "SETTINGS_paytm_add_on_credits_percent", 10);
            ((TextView) withoutPrice.findViewById(R.id.txt_extra_credit)).setText(Html.fromHtml(extraPercentage > 0 ? "Get <strong>" + extraPercentage + "%</strong> more credits" : ""));

            ((TextView) withoutPrice.findViewById(R.id.txt_extra_credit)).setVisibility((extraPercentage > 0) ? View.VISIBLE : View.GONE);
            withoutPrice.findViewById(R.id.gpay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no billing manager the tap does nothing and the sheet stays open.
                    if (billingManager == null) {
                        return;
                    }
                    dialog.dismiss();
                    // The sheet is dismissed before the flow starts, and the SKU is trimmed of
                    // surrounding whitespace.
                    billingManager.launchPurchaseFlow(sku.trim());
                }
            });

            withoutPrice.findViewById(R.id.paytm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    try {
                        float parsedPrice = 0.0f;
                        try {
                            // Strips rupee signs, commas and whitespace before parsing, so
                            // "₹1,299.00" becomes "1299.00" and parses to 1299.0.
                            String priceWithoutCurrency = price.startsWith("₹") && price.contains("₹") ?
                                    price.replaceAll("₹", "").replaceAll(",", "").replaceAll("\\s", "").trim() : price.replace(",", "").replaceAll("\\s", "").trim();
                            parsedPrice = Float.parseFloat(priceWithoutCurrency);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            // The fallback parses everything after the first two characters; if
                            // that also fails, the outer catch logs it and no payment starts.
                            parsedPrice = (Float.parseFloat(price.substring(2)));
                        }
                        PaytmPaymentHelper.startPaymentProcess(activity, parsedPrice, sku.trim(), extraPercentage, gems);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }
            });
            dialog.show();
        } else {
            if (billingManager == null) {
                return;
            }
            // Non-rupee prices bypass the sheet but still need a billing manager.
            billingManager.launchPurchaseFlow(sku.trim());
        }
    }
}
