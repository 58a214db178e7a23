/*
 * Connects each view field of a RewardAdapter.RewardViewHolder to its view in an inflated reward
 * row, and later clears them. The constructor finds all nine views under the row's root and writes
 * them straight into the holder's package-private fields. unbind sets the same nine fields back to
 * null and can succeed only once per binding instance.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class RewardAdapter$RewardViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder until unbind runs; null afterwards means the bindings are already cleared.
     */
    private RewardAdapter.RewardViewHolder target;

    public RewardAdapter$RewardViewHolder_ViewBinding(RewardAdapter.RewardViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the row or the view has another
        // type, and the message names the field, so each of these ids must exist in the layout
        // with a matching view class.
        target.txtExpiresOn = Utils.findRequiredViewAsType(source, R.id.txt_expires_on, "field 'txtExpiresOn'", TextView.class);
        target.scratchView = Utils.findRequiredViewAsType(source, R.id.scratch_view, "field 'scratchView'", CardView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        target.txtValue = Utils.findRequiredViewAsType(source, R.id.txt_value, "field 'txtValue'", TextView.class);
        target.cardCredits = Utils.findRequiredViewAsType(source, R.id.card_credits, "field 'cardCredits'", CardView.class);
        target.ivScratchBg = Utils.findRequiredViewAsType(source, R.id.iv_scratch_bg, "field 'ivScratchBg'", ImageView.class);
        target.txtTitleScratch = Utils.findRequiredViewAsType(source, R.id.txt_title_scratch, "field 'txtTitleScratch'", TextView.class);
    }

    @Override
    public void unbind() {
        RewardAdapter.RewardViewHolder target = this.target;
        // A second unbind finds target already null and fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so any later unbind call hits
        // the guard above.
        this.target = null;

        target.txtExpiresOn = null;
        target.scratchView = null;
        target.imageView = null;
        target.tvTitle = null;
        target.tvSubtitle = null;
        target.txtValue = null;
        target.cardCredits = null;
        target.ivScratchBg = null;
        target.txtTitleScratch = null;
    }
}
