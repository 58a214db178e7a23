/*
 * Holds references to the child views of one voucher ledger list row, each found once by id in the
 * constructor, so that code binding the row can reach them through getters without searching the
 * layout again.
 */
package com.alsanex.talkingpoints;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;

public final class VoucherLedgerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Although the first nine fields are not final, they are assigned only in the constructor,
     * since the class has no setters.
     */
    private LinearLayout mainLayout;
    private TextView title;
    private ImageView merchantImage;
    private TextView talkingPoints;
    private TextView voucherDate;
    private TextView tnc;
    private TextView earnedExpiry;
    private TextView redeemedExpiry;
    private TextView voucherCode;
    private final LinearLayout redeemedLayout;
    private final TextView merchantName;
    /**
     * Assigned from the row's scratch_view id and cast to CardView; if the row layout puts another
     * view type under that id, the constructor throws.
     */
    private final CardView scratchCard;
    private final TextView voucherPin;
    private final RelativeLayout pinLayout;

    /**
     * Each lookup searches only within the given row view; an id missing from that layout stores
     * null, and the matching getter then returns null.
     */
    public VoucherLedgerViewHolder(View view) {
        super(view);

        mainLayout = (LinearLayout) view.findViewById(R.id.ll_main);
        title = (TextView) view.findViewById(R.id.txt_title);
        merchantImage = (ImageView) view.findViewById(R.id.iv_merchant);
        talkingPoints = (TextView) view.findViewById(R.id.txt_talking_points);
        voucherDate = (TextView) view.findViewById(R.id.txt_voucher_date);
        tnc = (TextView) view.findViewById(R.id.txt_tnc);
        earnedExpiry = (TextView) view.findViewById(R.id.txt_earned_expiry);
        redeemedExpiry = (TextView) view.findViewById(R.id.txt_redeemed_expiry);
        voucherCode = (TextView) view.findViewById(R.id.txt_voucher_code);
        redeemedLayout = (LinearLayout) view.findViewById(R.id.ll_redeemed);
        merchantName = (TextView) view.findViewById(R.id.txt_merchant_name);
        scratchCard = (CardView) view.findViewById(R.id.scratch_view);
        voucherPin = (TextView) view.findViewById(R.id.txt_voucher_pin);
        pinLayout = (RelativeLayout) view.findViewById(R.id.rl_pin);
    }






    /**
     * Each getter returns the instance found in the constructor, so every bind of this holder
     * updates the same view objects.
     */
    public LinearLayout getMainLayout() {
        return mainLayout;
    }

    public TextView getTitle() {
        return title;
    }

    public ImageView getMerchantImage() {
        return merchantImage;
    }

    public TextView getTalkingPoints() {
        return talkingPoints;
    }

    public TextView getVoucherDate() {
        return voucherDate;
    }

    public TextView getTnc() {
        return tnc;
    }

    public TextView getEarnedExpiry() {
        return earnedExpiry;
    }

    public TextView getRedeemedExpiry() {
        return redeemedExpiry;
    }

    public TextView getVoucherCode() {
        return voucherCode;
    }

    public LinearLayout getRedeemedLayout() {
        return redeemedLayout;
    }

    public TextView getMerchantName() {
        return merchantName;
    }

    public CardView getScratchCard() {
        return scratchCard;
    }

    public TextView getVoucherPin() {
        return voucherPin;
    }

    public RelativeLayout getPinLayout() {
        return pinLayout;
    }
}
