package com.alsanex.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;
import com.alsanex.util.SignedInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ClaimEarnOutActivityTest {

    @Test
    public void claimsTheOpenEarnOutsForTheChosenVoucher() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        ClaimEarnOutActivity activity = Robolectric.buildActivity(ClaimEarnOutActivity.class).setup().get();

        RecyclerView vendors = activity.findViewById(R.id.claim_baucher_rv);
        SignedInSession.idleUntil(() -> vendors.getAdapter().getItemCount() == 2);
        vendors.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        vendors.layout(0, 0, 1080, 2000);
        ((CheckBox) vendors.getChildAt(1).findViewById(R.id.checkBox)).setChecked(true);
        activity.findViewById(R.id.claim_earn_out_tv).performClick();

        SignedInSession.idleUntil(() -> "Claim request success!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, server.store().lastReceived("karma-points/claim-earnouts").getAsJsonObject("data").get("voucher_id").getAsInt());
        assertEquals(2, server.store().where("earnouts", e -> e.get("status").getAsInt() == 1).size());
    }
}
