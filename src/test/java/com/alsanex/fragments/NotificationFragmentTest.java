package com.alsanex.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.CreditActivity;
import com.alsanex.activities.MainActivity;
import com.alsanex.activities.TalentsActivity;
import com.alsanex.activities.UserProfileActivity;
import com.alsanex.talkingpoints.TalkingPointsVouchersActivity;
import com.alsanex.util.SignedInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationFragmentTest {

    private static String tapOpens(RecyclerView list, String text) {
        SignedInSession.idleUntil(() -> SignedInSession.row(list, R.id.txt_activity, text) != null);
        SignedInSession.row(list, R.id.txt_activity, text).performClick();
        Intent[] opened = new Intent[1];
        SignedInSession.idleUntil(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return opened[0].getComponent().getClassName();
    }

    @Test
    public void listsTheInboxAndRoutesTaps() {
        BackendServer server = SignedInSession.backend();
        server.store().notify(1, null, 7, "You earned 20 credits for joining");
        server.store().notify(1, null, 81, "You won talking points for referrals");
        server.store().notify(1, 3, 110, "Meera Shah complimented your talent").addProperty("talent_unique_id", "t1");
        SignedInSession.signIn(1);

        Intent notificationsTab = new Intent(AlsaNex.getAppContext(), MainActivity.class).putExtra("SCREEN_TYPE", 5);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, notificationsTab).setup().get();
        SignedInSession.idleUntil(() -> main.notificationFragment != null && main.notificationFragment.getView() != null);
        RecyclerView list = main.notificationFragment.getView().findViewById(R.id.rv_activity_log);
        SignedInSession.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }

        assertEquals(CreditActivity.class.getName(), tapOpens(list, "You earned 20 credits for joining"));
        assertEquals(TalkingPointsVouchersActivity.class.getName(), tapOpens(list, "You won talking points for referrals"));
        assertEquals(UserProfileActivity.class.getName(), tapOpens(list, "Ravi Kumar started following you"));
        assertEquals(TalentsActivity.class.getName(), tapOpens(list, "Meera Shah complimented your talent"));  // its comments
    }
}
