package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;
import com.alsanex.util.SignedInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class InviteCircleActivityTest {

    @Test
    public void inviteMembersOfAnotherCircle() {
        BackendServer server = CircleTestSupport.signIn(1);

        InviteCircleActivity circles = Robolectric.buildActivity(InviteCircleActivity.class, new Intent()
                .putExtra("EXTRA_GROUP_ID", "1").putExtra("EXTRA_GROUP_NAME", "Book Club")).setup().get();
        RecyclerView circleList = circles.findViewById(R.id.rv_invite);
        SignedInSession.idleUntil(() -> circleList.getAdapter() != null && circleList.getAdapter().getItemCount() == 2);
        SignedInSession.row(circleList, R.id.txt_circle_name, "Campus Hangout").performClick();
        Intent pick = shadowOf(circles).getNextStartedActivity();
        assertEquals("3", pick.getStringExtra("group_id_for_members"));

        InviteMembersActivity screen = Robolectric.buildActivity(InviteMembersActivity.class, pick).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_invite);
        SignedInSession.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        SignedInSession.row(list, R.id.txt_name, "Ravi Kumar").findViewById(R.id.cb_member_select).performClick();
        screen.findViewById(R.id.card_invite).performClick();
        SignedInSession.idleUntil(screen::isFinishing);
        assertEquals(2, server.store().first("group_invites", i -> i.get("group_id").getAsInt() == 1).get("invite_user_id").getAsInt());
        assertEquals(1, server.store().where("notifications", n -> n.get("user_to").getAsInt() == 2
                && n.get("message").getAsString().contains("Book Club")).size());
    }
}
