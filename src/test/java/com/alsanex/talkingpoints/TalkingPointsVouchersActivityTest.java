package com.alsanex.talkingpoints;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;
import com.alsanex.util.SignedInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TalkingPointsVouchersActivityTest {

    private static int rows(TalkingPointsVouchersActivity activity, Class<? extends Fragment> tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.rvVoucher);
                return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
            }
        }
        return -1;
    }

    @Test
    public void theLedgerTabsShowAllRedeemedAndEarnedEntries() {
        SignedInSession.backend();
        SignedInSession.signIn(1);
        TalkingPointsVouchersActivity activity = Robolectric.buildActivity(TalkingPointsVouchersActivity.class).setup().get();

        SignedInSession.idleUntil(() -> rows(activity, VoucherFragment.class) == 3);
        SignedInSession.idleUntil(() -> rows(activity, EarnedVouchersFragment.class) == 1);
    }
}
