package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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

    @Test
    public void joiningACircleWithQuestionsGoesOnToTheQuestions() {
        BackendServer server = CircleTestSupport.signIn(3);
        CircleProfileActivity screen = Robolectric.buildActivity(CircleProfileActivity.class,
                new Intent().putExtra("EXTRA_GROUP_ID", "2")).setup().get();
        TextView join = screen.findViewById(R.id.txt_join);
        SignedInSession.idleUntil(() -> screen.getString(R.string.join).contentEquals(join.getText()));
        SignedInSession.idleUntilAnswered();  // the layout already says Join: a tap before the circle's profile does nothing

        screen.findViewById(R.id.card_join).performClick();  // the circle asks for answers and verification
        Intent[] reopened = new Intent[1];
        SignedInSession.idleUntil(() -> (reopened[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(0, CircleTestSupport.member(server, 3, 2).get("status").getAsInt());
        CircleProfileActivity joined = Robolectric.buildActivity(CircleProfileActivity.class, reopened[0]).setup().get();
        TextView enter = joined.findViewById(R.id.txt_join);
        SignedInSession.idleUntil(() -> joined.getString(R.string.enter_in_circle).contentEquals(enter.getText()));

        joined.findViewById(R.id.card_join).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AnswerQuestionActivity.class.getName(), shadowOf(joined).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOwnerEntersWithoutAnsweringTheJoinQuestions() {
        CircleTestSupport.signIn(2);   // Ravi owns Career Talk, which asks its members questions
        CircleProfileActivity screen = Robolectric.buildActivity(CircleProfileActivity.class,
                new Intent().putExtra("EXTRA_GROUP_ID", "2")).setup().get();
        TextView enter = screen.findViewById(R.id.txt_join);
        SignedInSession.idleUntil(() -> screen.getString(R.string.enter_in_circle).contentEquals(enter.getText()));

        screen.findViewById(R.id.card_join).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SelectTagsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
