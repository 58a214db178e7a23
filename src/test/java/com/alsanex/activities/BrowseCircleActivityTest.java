package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;
import com.alsanex.util.SignedInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BrowseCircleActivityTest {

    @Test
    public void browseACategoryAndJoinACircle() {
        BackendServer server = CircleTestSupport.signIn(3);

        Intent intent = new Intent().putExtra("launch_type", 1).putExtra("category", "Careers").putExtra("category_id", "2");
        BrowseCircleActivity screen = Robolectric.buildActivity(BrowseCircleActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        SignedInSession.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertNull(SignedInSession.row(list, R.id.txt_circle_name, "Book Club"));

        SignedInSession.row(list, R.id.txt_circle_name, "Career Talk").findViewById(R.id.tv_join).performClick();
        SignedInSession.idleUntil(screen::isFinishing);
        assertEquals(0, CircleTestSupport.member(server, 3, 2).get("status").getAsInt());  // waits for verification
        assertEquals(CircleProfileActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oneTapOnTheSearchFieldOpensSearch() {
        CircleTestSupport.signIn(3);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);  // the home screen was left by a finger
        BrowseCircleActivity screen = Robolectric.buildActivity(BrowseCircleActivity.class, new Intent()).setup().get();
        SignedInSession.idleUntilAnswered();

        SessionSteps.touchCentreOf(screen, screen.findViewById(R.id.edt_search));
        assertEquals(2, SessionSteps.started(screen, BrowseCircleActivity.class).getIntExtra("launch_type", 0));
    }
}
