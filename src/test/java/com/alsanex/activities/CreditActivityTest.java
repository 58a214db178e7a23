package com.alsanex.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.alsanex.R;
import com.alsanex.fragments.CreditFragment;
import com.alsanex.util.SignedInSession;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreditActivityTest {

    @Test
    public void showsBalanceOpenPromosAndTransactions() {
        SignedInSession.backend();
        SignedInSession.signIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreditActivity.class).putExtra("type", 0);
        CreditActivity activity = Robolectric.buildActivity(CreditActivity.class, intent).setup().get();

        TextView balance = activity.findViewById(R.id.txt_credit_balance);
        SignedInSession.idleUntil(() -> "120".equals(balance.getText().toString()));
        // four bonuses the seeded user has not earned yet, plus the "how to earn" page
        ViewPager promos = activity.findViewById(R.id.viewPager);
        SignedInSession.idleUntil(() -> promos.getAdapter() != null && promos.getAdapter().getCount() == 5);
        RecyclerView transactions = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CreditFragment).findFirst().get().getView().findViewById(R.id.rvCredit);
        SignedInSession.idleUntil(() -> SignedInSession.row(transactions, R.id.tv_title, "Welcome bonus") != null);
        assertEquals(2, ((TabLayout) activity.findViewById(R.id.creditRewardTabLayout)).getTabCount());
    }
}
