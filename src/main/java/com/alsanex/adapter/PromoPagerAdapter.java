/*
 * Feeds a ViewPager with one page per Promo, each showing an icon chosen from the promo's
 * transaction type and the action text, with the credit value in bold when it is above zero.
 * instantiateItem inflates a page, adds it to the container and returns the page view itself as
 * its key, which isViewFromObject and destroyItem rely on. Tapping a page passes the transaction
 * type to CreditActivity.handleBonusClick, so the context must be a CreditActivity.
 */
package com.alsanex.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.alsanex.R;
import com.alsanex.activities.CreditActivity;
import com.alsanex.gson_models.gems.Promo;
import com.alsanex.util.CreditRuleType;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to populate view pager that shows boxes explaining possible Credit increasing actions.
 */
public class PromoPagerAdapter extends PagerAdapter {


    /**
     * The one-argument constructor leaves this empty list in place; the two-argument one replaces
     * it, possibly with null, which getCount treats as zero pages.
     */
    private List<Promo> promos = new ArrayList<>();
    private Context context;

    public PromoPagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Constructor for this class
     *
     * @param context {@link Context} associated with the ViewPager
     * @param promos  List of {@link Promo} items
     */
    public PromoPagerAdapter(Context context, List<Promo> promos) {
        this.context = context;
        this.promos = promos;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its own key, because instantiateItem returns the row view it added.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return promos != null ? promos.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "\u2022"; // this displays bullets
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View row = LayoutInflater.from(context).inflate(R.layout.item_credit_add_action, container, false);
        final Promo promo = promos.get(position);
        // A null promo still gets a blank page added, so the page count matches the list size.
        if (null != promo) {
            TextView infoView = (TextView) row.findViewById(R.id.tv_credit_info);
            ImageView iconView = (ImageView) row.findViewById(R.id.iv_credit);
            iconView.setImageResource(iconForPromo(promo.getTransactionType()));
            // Example: action "Verify email" with value 5 shows as "Verify email and earn"
            // followed by a bold "5 credits"; a value of 0 or less shows the action text alone.
            infoView.setText(Html.fromHtml(promo.getValue() > 0 ? promo.getPromoAction() + " and earn " +
                    "<strong>" + promo.getValue() + " credits</strong> " : promo.getPromoAction()));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CreditActivity) context).handleBonusClick(promo.getTransactionType());
                }
            });
        }

        // The page has to be added here, because destroyItem removes this same view from the
        // container.
        container.addView(row);
        return row;
    }

    /**
     * Method to fetch icon resource corresponding to bonus type code
     *
     * @param bonusTypeCode Type code of the icon whose resource id is to be fetched
     * @return Resource id of the Icon
     */
    public int iconForPromo(int bonusTypeCode) {
        // A code that CreditRuleType.fromValue cannot map returns 0, which is not a drawable id;
        // mapped types without a case here get R.drawable.ic_credit_with_stars.
        CreditRuleType type = CreditRuleType.fromValue(bonusTypeCode);
        if (type == null) return 0;
        switch (type) {
            case ADD_EDU_BONUS:
                return R.drawable.ic_education_credit_new;
            case ADD_LOC_BONUS:
                return R.drawable.location_new;
            case REF_BONUS:
                return R.drawable.invite_n_earn_new;
            case VERIFY_EMAIL:
                return R.drawable.ic_email_v;
            case ADD_VOICE_INTRO:
                return R.drawable.ic_mic_white_18dp;
            case CONN_FB_BONUS:
                return R.drawable.facebook_new;
            case CONN_LI_BONUS:
                return R.drawable.linked_in;
            default:
                return R.drawable.ic_credit_with_stars;
        }
    }
}
