/*
 * Binding for a plan row holder: the constructor looks up the radio button, the two cards and the
 * three price and promo texts in the row view and stores them in the holder, throwing
 * IllegalStateException if any id is missing or of another type. unbind nulls the same six fields
 * and throws if it was already called.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class ChoosePlanFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChoosePlanFilterAdapter.ViewHolder target;

    public ChoosePlanFilterAdapter$ViewHolder_ViewBinding(ChoosePlanFilterAdapter.ViewHolder target, View view) {
        this.target = target;

        target.rbTime = Utils.findRequiredViewAsType(view, R.id.rb_time, "field 'rbTime'", RadioButton.class);
        target.cardOneTimePromo = Utils.findRequiredViewAsType(view, R.id.card_one_time_promo, "field 'cardOneTimePromo'", CardView.class);
        target.txtPromoPrice = Utils.findRequiredViewAsType(view, R.id.txt_promo_price, "field 'txtPromoPrice'", TextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(view, R.id.txt_price, "field 'txtPrice'", TextView.class);
        target.cardMain = Utils.findRequiredViewAsType(view, R.id.card_main, "field 'cardMain'", CardView.class);
        target.txtPromoMsg = Utils.findRequiredViewAsType(view, R.id.txt_promo_msg, "field 'txtPromoMsg'", TextView.class);
    }

    @Override
    public void unbind() {
        ChoosePlanFilterAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields so a second unbind reaches the exception instead of
        // nulling again.
        this.target = null;

        target.rbTime = null;
        target.cardOneTimePromo = null;
        target.txtPromoPrice = null;
        target.txtPrice = null;
        target.cardMain = null;
        target.txtPromoMsg = null;
    }
}
