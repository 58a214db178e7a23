package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.fragments.AddBuddyFragment;
import com.alsanex.gson_models.firebase.ConnectedUsersModel;
import com.alsanex.talkingpoints.ScratchCardDialog;
import com.alsanex.util.SignedInSession;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CallThumbsActivityTest {

    @Test
    public void afterATalkNowCallTheUserAddsTheBuddyAndScratchesTheTalkingPoints() {
        BackendServer server = CallParty.signInOnThisPhone(1, false);
        CallParty asha = new CallParty(1);  // this phone's earlier requests in the call
        CallParty meera = new CallParty(3);  // not yet a talk buddy of Asha
        meera.goLiveForTalkNow();
        asha.goLiveForTalkNow();
        JsonObject call = meera.lastCall();
        String uid = call.get("unique_id").getAsString();
        asha.post("call/call-connected", "{\"unique_id\":\"" + uid + "\"}");
        meera.post("call/call-rate", "{\"call_id\":\"" + uid + "\",\"thumb_rating\":\"1\",\"swipe_action\":8}");  // Meera said yes
        asha.post("call/call-finished", "{\"call_id\":\"" + uid + "\",\"call_duration\":125}");
        ConnectedUsersModel model = CallParty.entryOnThisPhone(call, "sinch-1");
        model.setCall_duration_millies(125000);

        CallThumbsActivity screen = Robolectric.buildActivity(CallThumbsActivity.class, new Intent(AlsaNex.getAppContext(), CallThumbsActivity.class)
                .putExtra("MODEL_CONNECTED_USERS", model).putExtra("TALKING_POINTS", 20)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AddBuddyFragment askBuddy = CallParty.fragment(screen, AddBuddyFragment.class);
        askBuddy.getView().findViewById(R.id.iv_hi5_post_call).performClick();
        CallParty.runUntil(() -> server.store().first("buddies", b -> b.get("user_id").getAsInt() == 3 && b.get("buddy_id").getAsInt() == 1) != null);
        assertEquals(8, server.store().first("call_ratings", r -> r.get("user_id").getAsInt() == 1).get("swipe_action").getAsInt());

        shadowOf(Looper.getMainLooper()).idle();
        ScratchCardDialog scratch = CallParty.fragment(screen, ScratchCardDialog.class);
        assertNotNull(scratch);
        View card = scratch.getView().findViewById(R.id.scratch_view);
        card.layout(0, 0, 400, 400);
        for (int x = 50; x < 400; x += 100) {
            for (int y = 50; y < 400; y += 100) {
                MotionEvent touch = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0);
                card.dispatchTouchEvent(touch);
                touch.recycle();
            }
        }
        CallParty.runUntil(() -> server.store().lastReceived("talking-points/activate") != null);
        CallParty.runUntil(() -> server.store().user(1).get("talking_points").getAsInt() == 170);
        SignedInSession.idleUntilAnswered();
    }

    @Test
    public void aShortCallOffersTheServersThumbsDownReasonsAndCompliments() {
        CallParty.signInOnThisPhone(1, false);
        new CallParty(3).goLiveForTalkNow();
        CallParty asha = new CallParty(1);
        asha.goLiveForTalkNow();
        ConnectedUsersModel model = CallParty.entryOnThisPhone(asha.lastCall(), "sinch-1");
        model.setCall_duration_millies(30000);

        CallThumbsActivity screen = Robolectric.buildActivity(CallThumbsActivity.class, new Intent(AlsaNex.getAppContext(), CallThumbsActivity.class)
                .putExtra("MODEL_CONNECTED_USERS", model)).setup().get();  // nothing cached yet: the screen fetches the server's lists
        ViewGroup reasons = screen.findViewById(R.id.flow_thumbs_down);
        RecyclerView compliments = screen.findViewById(R.id.rv_compliments);
        CallParty.runUntil(() -> reasons.getChildCount() == 3 && compliments.getAdapter() != null && compliments.getAdapter().getItemCount() == 2);
        assertEquals("Poor network", ((TextView) reasons.getChildAt(1).findViewById(R.id.txt_rating)).getText().toString());
        SignedInSession.idleUntilAnswered();
    }
}
