/*
 * Binds the three views of a ReferralRankDialogTableFragment from a root view and later releases
 * them. The constructor looks up each id in source and assigns the matching field, failing if a
 * view is absent or of the wrong type. unbind may run only once: a second call throws
 * IllegalStateException, and the first nulls the fields so the fragment drops its view references.
 */
package com.alsanex.referal;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;

public class ReferralRankDialogTableFragment_ViewBinding implements Unbinder {

    private ReferralRankDialogTableFragment target;

    public ReferralRankDialogTableFragment_ViewBinding(ReferralRankDialogTableFragment target, View source) {
        this.target = target;

        target.listRank = Utils.findRequiredViewAsType(source, R.id.list_rank, "field 'listRank'", ListView.class);
        target.cardReferAndEarn = Utils.findRequiredViewAsType(source, R.id.card_refer_and_earn, "field 'cardReferAndEarn'", CardView.class);
        target.ibClose = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    }

    @Override
    public void unbind() {
        ReferralRankDialogTableFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listRank = null;
        target.cardReferAndEarn = null;
        target.ibClose = null;
    }
}
