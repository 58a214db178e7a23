/*
 * Shows credit purchase plans, each with a price button and a computed saving label, and starts
 * the payment flow for a chosen plan. The constructor takes the first plan's price per credit as
 * the baseline for every saving label. When the balance is positive, it also reorders the caller's
 * list in place so plans whose credit count is at least the balance come first. The same balance
 * rule enables the buy button, sets its colour and gates the click. The click opens payment
 * options using purchaseCallback, so that field has to be assigned before a button is tapped.
 */
package com.alsanex.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.billing.BillingManager;
import com.alsanex.events.AnalyticsEvent;
import com.alsanex.gson_models.gems.GemsModel;
import com.alsanex.payment.PaymentDialogHelper;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class GemsAdapter extends RecyclerView.Adapter<GemsAdapter.GemViewHolder> {

    /**
     * Handed to the payment dialog on each purchase; it stays null unless the caller sets it.
     */
    public BillingManager purchaseCallback;
    /**
     * Price of one credit in the first plan; it stays 0 when there are no plans.
     */
    float pricePerGem;
    List<GemsModel> affordablePlans = new ArrayList<>();
    List<GemsModel> unaffordablePlans = new ArrayList<>();
    private Activity activity;
    private List<GemsModel> plans;
    private Integer userBalance = null;
    private boolean trackPurchases;

    public GemsAdapter(Activity activity, List<GemsModel> plans, int userBalance, boolean trackPurchases) {
        this.plans = plans;
        this.activity = activity;
        this.userBalance = userBalance;
        this.trackPurchases = trackPurchases;

        if (plans.size() > 0) {
            // For a first plan priced "USD 4.99" with "50" credits, this is 4.99 / 50 = 0.0998. A
            // credit count that does not parse throws out of the constructor.
            pricePerGem = parsePrice(plans.get(0).getPrice()) / Float.parseFloat(plans.get(0).getGems());
        }

        /*
        * Set affordable plans first if user has balance
        * */
        if (userBalance > 0) {
            // With a balance of 100, a 200-credit plan goes to the first group and a 50-credit
            // plan to the second. Order within each group is kept.
            for (int i = 0; i < plans.size(); i++) {
                if (userBalance <= Integer.parseInt(plans.get(i).getGems())) {
                    affordablePlans.add(plans.get(i));
                } else {
                    unaffordablePlans.add(plans.get(i));
                }
            }

            // Clearing and refilling the same list object means the caller's list is reordered
            // too.
            plans.clear();

            plans.addAll(affordablePlans);
            plans.addAll(unaffordablePlans);

            this.plans = plans;
        }
    }

    /**
     * Takes the second whitespace-separated token when there is one, so "USD 1,299.00" becomes
     * 1299.0 once commas are removed. If that token is not a number, the first token is tried, so
     * "9.99 USD" gives 9.99. Anything still unparseable yields 0.
     */
    private float parsePrice(String price) {
        try {
            float amountF;
            String[] split = price.split("\\s");
            String amountS = split.length > 1 ? split[1] : split[0];
            try {
                amountS = amountS.replace(",", "");
                amountS = amountS.replaceAll("\\s", "");
                amountS = amountS.trim();
                amountF = Float.parseFloat(amountS);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                amountS = split[0].replace(",", "");
                amountS = amountS.replaceAll("\\s", "");
                amountF = Float.parseFloat(amountS);
            }
            return amountF;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public GemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gems, parent, false);
        return new GemViewHolder(view);
    }

    /**
     * Compares the plan's price with what its credits would cost at the baseline rate. With a rate
     * of 0.0998, a 500-credit plan at 39.99 would cost 49.9, so the saving is 9.91 / 49.9 ≈ 0.199
     * and the label reads "Save 20%". A zero or negative saving, such as for the first plan
     * itself, gives an empty label, and so does an empty price.
     */
    private String discountLabel(GemsModel plan) {
        String discountLabel = "";
        if (!TextUtils.isEmpty(plan.getPrice())) {
            float price = this.pricePerGem * Float.parseFloat(plan.getGems());
            float currentPlanPrice = parsePrice(plan.getPrice());
            float discount = price - currentPlanPrice;
            discount = discount / price;
            int discountPercent = Math.round(discount * 100f);
            discountLabel = discount > 0 ? "Save " + discountPercent + "%" : "";
        }
        return discountLabel;
    }

    @Override
    public void onBindViewHolder(GemViewHolder holder, int position) {
        holder.gemsView.setText(Html.fromHtml("<strong>"
                + plans.get(position).getGems()
                + "</strong><small> Credits</small>"));
        holder.buyButton.setText(plans.get(position).getPrice());
        holder.discountView.setText(discountLabel(plans.get(position)));

        // The button is enabled and green only when the balance is at most the plan's credit
        // count; otherwise it is greyed out.
        if (userBalance != null) {
            holder.buyButton.setEnabled(userBalance <= Integer.parseInt(plans.get(position).getGems()));
            try {
                // Tint lists are used from API 21; older versions get a flat background colour
                // instead.
                if (Build.VERSION.SDK_INT >= 21) {
                    holder.buyButton.setBackgroundTintList(ContextCompat.getColorStateList(activity,
                            userBalance > Integer.parseInt(plans.get(position).getGems()) ? R.color.grey_transparent
                                    : R.color.green));
                } else {
                    holder.buyButton.setBackgroundColor(activity.getResources().getColor(
                            userBalance > Integer.parseInt(plans.get(position).getGems()) ? R.color.grey_transparent
                                    : R.color.green));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }

        holder.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The balance check is repeated at click time; failing it shows a toast instead of
                // the payment dialog.
                if (userBalance != null && userBalance <= Integer.parseInt(plans.get(position).getGems())) {
                    try {
                        // Analytics logging happens only when the adapter was built with
                        // trackPurchases.
                        if (trackPurchases) AnalyticsHelper.logEvent(AlsaNex.getAppContext()
                                , AnalyticsEvent.Filters_Buy_Credits_Choose.toString(), null);
                        PaymentDialogHelper.showPaymentOptions(activity, plans.get(position).getPrice(), plans.get(position).getGems_key(), purchaseCallback, plans.get(position).getGems());
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                        e.printStackTrace();
                    }
                } else {
                    AppUtils.showToastSdk(activity, "Not sufficient to buy selected plan");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    public class GemViewHolder extends RecyclerView.ViewHolder {

        private TextView gemsView;
        private AppCompatButton buyButton;
        private ImageView gemsIcon;
        private TextView discountView;

        public GemViewHolder(View itemView) {
            super(itemView);

            buyButton = itemView.findViewById(R.id.btn_buy);
            gemsView = itemView.findViewById(R.id.txt_gems);
            gemsIcon = itemView.findViewById(R.id.iv_gems);
            discountView = itemView.findViewById(R.id.txt_discount);
        }
    }
}
