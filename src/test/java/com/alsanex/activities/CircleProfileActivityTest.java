package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.util.SignedInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CircleProfileActivityTest {

    @Test
    public void showTheCircleAndJoinIt() {
        BackendServer server = CircleTestSupport.signIn(4);

        CircleProfileActivity screen = Robolectric.buildActivity(CircleProfileActivity.class,
                new Intent().putExtra("EXTRA_GROUP_ID", "1")).setup().get();
        TextView name = screen.findViewById(R.id.tv_name);
        SignedInSession.idleUntil(() -> "Book Club".equals(name.getText().toString()));
        assertEquals("Books", ((TextView) screen.findViewById(R.id.txt_category)).getText().toString());
        assertEquals("2", ((TextView) screen.findViewById(R.id.tv_active_members)).getText().toString());
        assertEquals(screen.getString(R.string.join), ((TextView) screen.findViewById(R.id.txt_join)).getText().toString());

        screen.findViewById(R.id.card_join).performClick();
        SignedInSession.idleUntil(() -> CircleTestSupport.member(server, 4, 1) != null);
        SignedInSession.idleUntil(() -> shadowOf(screen).getNextStartedActivity() != null);
    }
}
