/*
 * Shows purchasable plans as a single-choice list. Each row shows a plan's duration on a radio
 * button and its credit price, adding a struck-through second price and a promo message when the
 * plan is a promotion. selectedPosition marks the one highlighted row; a click logs an analytics
 * event, moves the selection, redraws every row and passes the plan to the hosting
 * TalkNowFiltersActivity.
 */
package com.alsanex.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.TalkNowFiltersActivity;
import com.alsanex.events.AnalyticsEvent;
import com.alsanex.gson_models.makefriends.Plan;
import com.alsanex.util.AnalyticsHelper;

import java.util.ArrayList;

public class ChoosePlanFilterAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private ArrayList<Plan> plans;
    /**
     * Starts at 0, so the first plan appears selected before any click; only one row can match it
     * at a time.
     */
    private int selectedPosition = 0;

    /**
     * activity must be a TalkNowFiltersActivity, since row clicks cast it to that type.
     */
    public ChoosePlanFilterAdapter(Activity activity, ArrayList<Plan> plans) {
        this.activity = activity;
        this.plans = plans;
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_plan_filter, parent, false);
        return new ViewHolder(itemView);
    }

    public void bindViewHolder(final ViewHolder holder, final int position) {
        final Plan plan = plans.get(position);

        holder.rbTime.setText(plan.getDuration());

        CharSequence price = "";
        // Promo example: promoCredits 50 and discountedCredits 80 show 50 as the main price and 80
        // struck through beside it, with the promo card visible.
        if (plan.isPromo()) {
            holder.cardOneTimePromo.setVisibility(View.VISIBLE);
            holder.txtPrice.setVisibility(View.VISIBLE);

            holder.txtPromoMsg.setText(plan.getPromoMessage());
            holder.txtPromoPrice.setText(plan.getPromoCredits() + "");

            price = plan.getDiscountedCredits() + "";
            SpannableString spannableString = new SpannableString(price);
            spannableString.setSpan(new StrikethroughSpan(), 0, price.length(), 0);
            price = spannableString;

            holder.txtPrice.setText(price);
        } else {
            // Non-promo rows hide the promo card and second price and put the discounted credits
            // in the main price view, so txtPromoPrice carries the price to pay in both branches.
            holder.cardOneTimePromo.setVisibility(View.GONE);
            holder.txtPrice.setVisibility(View.GONE);
            price = plan.getDiscountedCredits() + "";
            holder.txtPromoPrice.setText(price);
        }

        // setButtonTintList exists only from Lollipop, so older devices keep the default radio
        // tint; the tint is dark gray unchecked and white checked, matching the selected row's
        // white text.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{

                            new int[]{-android.R.attr.state_checked}, //unchecked
                            new int[]{android.R.attr.state_checked} //checked
                    },
                    new int[]{

                            Color.DKGRAY //unchecked
                            , Color.WHITE //checked

                    }
            );

            holder.rbTime.setButtonTintList(colorStateList);
        }

        // Both states are set explicitly because recycled holders keep the colors and checked
        // state of the row they showed before.
        if (selectedPosition == position) {
            holder.txtPrice.setTextColor(Color.WHITE);
            holder.txtPromoPrice.setTextColor(Color.WHITE);
            holder.cardMain.setCardBackgroundColor(Color.parseColor("#2ea5fe"));
            holder.rbTime.setChecked(true);
        } else {
            holder.txtPrice.setTextColor(Color.BLACK);
            holder.txtPromoPrice.setTextColor(Color.BLACK);
            holder.cardMain.setCardBackgroundColor(Color.TRANSPARENT);
            holder.rbTime.setChecked(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AnalyticsHelper.logEvent(AlsaNex.getAppContext(), AnalyticsEvent.Choose_Plan.toString(), null);
                // position is the value captured when this row was bound; notifyDataSetChanged
                // rebinds all rows to clear the old highlight and show the new one, and only after
                // that is the activity given the chosen plan.
                selectedPosition = position;
                notifyDataSetChanged();
                ((TalkNowFiltersActivity) activity).selectPlan(plan);
            }
        });
    }

    @Override
    public int getItemCount() {
        // plans must be non-null; its size is the row count.
        return plans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rb_time)
        RadioButton rbTime;
        @BindView(R.id.card_one_time_promo)
        CardView cardOneTimePromo;
        @BindView(R.id.txt_promo_price)
        TextView txtPromoPrice;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.card_main)
        CardView cardMain;
        @BindView(R.id.txt_promo_msg)
        TextView txtPromoMsg;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
