package com.alsanex.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.CallParty;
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
import backend.Json;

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
        int pick = server.store().insert("daily_picks", Json.obj("user_id", 2, "recommend_user_id", 1, "status", 1)).get("id").getAsInt();
        new CallParty(2).post("daily-picks/update-pick", "{\"id\":" + pick + ",\"status\":8}");  // Ravi's Hi5
        new CallParty(3).post("talk_request", "{\"user_to\":1}");
        int talent = server.store().insert("talents", Json.obj("user_id", 1, "title", "Morning song", "status", 1)).get("id").getAsInt();
        new CallParty(3).post("talent/comment", "{\"talent_id\":" + talent + ",\"comment\":\"Lovely\"}");
        SignedInSession.signIn(1);

        Intent notificationsTab = new Intent(AlsaNex.getAppContext(), MainActivity.class).putExtra("SCREEN_TYPE", 5);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, notificationsTab).setup().get();
        SignedInSession.idleUntil(() -> main.notificationFragment != null && main.notificationFragment.getView() != null);
        RecyclerView list = main.notificationFragment.getView().findViewById(R.id.rv_activity_log);
        SignedInSession.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }

        assertEquals(CreditActivity.class.getName(), tapOpens(list, "You earned 20 credits for joining"));
        assertEquals(TalkingPointsVouchersActivity.class.getName(), tapOpens(list, "You won talking points for referrals"));
        assertEquals(UserProfileActivity.class.getName(), tapOpens(list, "Ravi Kumar started following you"));
        assertEquals(UserProfileActivity.class.getName(), tapOpens(list, "Ravi Kumar sent you a Hi5"));
        assertEquals(UserProfileActivity.class.getName(), tapOpens(list, "Meera Shah wants to talk to you"));
        assertEquals(TalentsActivity.class.getName(), tapOpens(list, "Meera Shah commented on your talent"));  // its comments
    }
}
