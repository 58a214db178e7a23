package com.alsanex.about_me.activities;

import static com.alsanex.activities.SessionSteps.freshBackend;
import static com.alsanex.activities.SessionSteps.idleUntil;
import static com.alsanex.activities.SessionSteps.signedIn;
import static com.alsanex.activities.SessionSteps.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;
import backend.Json;

@RunWith(RobolectricTestRunner.class)
public class AboutMeActivityTest {

    /** ApiClient takes its base URL when first loaded: the backend replacement must be up before. */
    @BeforeClass
    public static void startBackend() {
        BackendServer.shared();
    }

    /** Taps a section of the about-me screen, picks rows in the screen it opens, saves, and hands the result back. */
    private static void pick(AboutMeActivity aboutMe, int section, Class<? extends Activity> picker, int list, int save, int... rows) {
        aboutMe.findViewById(section).performClick();
        Intent intent = started(aboutMe, picker);
        Activity screen = Robolectric.buildActivity(picker, intent).setup().get();
        RecyclerView rv = screen.findViewById(list);
        idleUntil(picker.getSimpleName() + " rows", () -> rv.getAdapter() != null && rv.findViewHolderForAdapterPosition(rows[rows.length - 1]) != null);
        for (int row : rows) rv.findViewHolderForAdapterPosition(row).itemView.performClick();
        screen.findViewById(save).performClick();
        idleUntil(picker.getSimpleName() + " to save", screen::isFinishing);
        ShadowActivity shadow = shadowOf(screen);
        shadowOf(aboutMe).receiveResult(intent, shadow.getResultCode(), shadow.getResultIntent());
    }

    @Test
    public void savesInterestsReasonsAndRelationshipStatusAndShowsThemAgain() {
        BackendServer server = freshBackend();
        signedIn(server, 1, "Asha Rao", "1");

        AboutMeActivity aboutMe = Robolectric.buildActivity(AboutMeActivity.class).setup().get();
        RecyclerView education = aboutMe.findViewById(R.id.rv_education);
        idleUntil("her education", () -> education.getAdapter() != null && education.getAdapter().getItemCount() == 1);

        pick(aboutMe, R.id.card_interest, InterestActivity.class, R.id.rv_interest, R.id.txt_save, 0, 2);
        TextView interests = aboutMe.findViewById(R.id.txt_interest);
        idleUntil("the picked interests", () -> "Music  |  Cricket".contentEquals(interests.getText()));
        pick(aboutMe, R.id.card_relation_ship_status, RelationshipStatusActivity.class, R.id.rv_relationshipstatus, R.id.txt_save, 2);
        pick(aboutMe, R.id.card_ot_usage, OTUsageReasonsActivity.class, R.id.rv_interest, R.id.txt_save_ot_reasons, 1);

        assertEquals("[1,3]", Json.arrayOf(server.store().user(1), "interest_ids").toString());
        assertEquals(3, (int) Json.integer(server.store().user(1), "relationship_status_id", 0));

        AboutMeActivity again = Robolectric.buildActivity(AboutMeActivity.class).setup().get();
        TextView status = again.findViewById(R.id.txt_relationship_status);
        idleUntil("the saved about me", () -> "Married".contentEquals(status.getText()));
        assertEquals("Music  |  Cricket", ((TextView) again.findViewById(R.id.txt_interest)).getText().toString());
        assertEquals("\u2022  Make friends\n", ((TextView) again.findViewById(R.id.txt_whyUsingAlsanex)).getText().toString());
    }

    /** Asha picks the first interest of a long list, drags the list to its end and picks the last: the rows' views are reused on the way. */
    @Test
    public void interestsPickedAtBothEndsOfALongListAreSavedAlone() {
        BackendServer server = freshBackend();
        signedIn(server, 1, "Asha Rao", "1");
        for (int i = 7; i <= 40; i++) server.store().insert("interests", Json.obj("name", "Topic " + i, "emoji", "U+1F3B5"));
        AboutMeActivity aboutMe = Robolectric.buildActivity(AboutMeActivity.class).setup().get();
        RecyclerView education = aboutMe.findViewById(R.id.rv_education);
        idleUntil("her education", () -> education.getAdapter() != null && education.getAdapter().getItemCount() == 1);
        aboutMe.findViewById(R.id.card_interest).performClick();
        Activity screen = Robolectric.buildActivity(InterestActivity.class, started(aboutMe, InterestActivity.class)).setup().get();
        RecyclerView rv = screen.findViewById(R.id.rv_interest);
        idleUntil("the interests", () -> rv.getAdapter() != null && rv.findViewHolderForAdapterPosition(0) != null);

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();  // Music
        while (rv.findViewHolderForAdapterPosition(39) == null) {  // a finger drags the list up
            long down = SystemClock.uptimeMillis();
            float x = rv.getWidth() / 2f, y = rv.getHeight() - 10;
            rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int step = 1; step <= 10; step++)
                rv.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE, x, y - step * rv.getHeight() / 20f, 0));
            rv.dispatchTouchEvent(MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_UP, x, y - rv.getHeight() / 2f, 0));
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        rv.findViewHolderForAdapterPosition(39).itemView.performClick();  // Topic 40
        screen.findViewById(R.id.txt_save).performClick();
        idleUntil("the save", screen::isFinishing);
        assertEquals("[1,40]", Json.arrayOf(server.store().user(1), "interest_ids").toString());
    }
}
