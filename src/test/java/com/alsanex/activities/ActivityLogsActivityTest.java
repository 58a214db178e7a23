package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;
import com.alsanex.gson_models.activitylog.ActivityLogFilter;
import com.alsanex.util.SignedInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityLogsActivityTest {

    private static void tapAction(RecyclerView list, String text) {
        SignedInSession.row(list, R.id.txt_activity, text).findViewById(R.id.ll_activity_type).performClick();
    }

    private static boolean shows(RecyclerView list, String text) {
        return SignedInSession.row(list, R.id.txt_activity, text) != null;
    }

    @Test
    public void followUnblockAndFilterTheLog() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);

        ActivityLogsActivity screen = Robolectric.buildActivity(ActivityLogsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_activity_log);
        SignedInSession.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(shows(list, "You blocked Tom Baker"));

        tapAction(list, "You talked to Ravi Kumar for 12 minutes");  // follow
        SignedInSession.idleUntil(() -> shows(list, "You started following Ravi Kumar"));
        assertEquals(1, server.store().where("favorites", f -> f.get("user_id").getAsInt() == 1 && f.get("favorite_user_id").getAsInt() == 2).size());

        tapAction(list, "You blocked Tom Baker");  // unblock
        SignedInSession.idleUntil(() -> shows(list, "You unblocked Tom Baker"));
        assertEquals(0, server.store().all("blocks").size());

        screen.findViewById(R.id.txt_filters).performClick();
        ShadowActivity.IntentForResult filterScreen = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ActivityLogFilterActivity.class.getName(), filterScreen.intent.getComponent().getClassName());
        ArrayList<ActivityLogFilter> chosen = new ArrayList<>();
        chosen.add(new ActivityLogFilter("Follow"));
        shadowOf(screen).receiveResult(filterScreen.intent, Activity.RESULT_OK, new Intent().putExtra("ACTIVITY_FILTER_LIST", chosen));
        SignedInSession.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("1 Filter", ((TextView) screen.findViewById(R.id.txt_filters)).getText().toString());
        assertTrue(shows(list, "You started following Ravi Kumar"));
        SignedInSession.idleUntilAnswered();
    }
}
