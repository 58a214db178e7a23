package com.alsanex.talent.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.gson_models.hottopic.AudioDetails;
import com.alsanex.gson_models.talent.TalentFeed;
import com.alsanex.util.SignedInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import backend.BackendServer;
import backend.Json;

@RunWith(RobolectricTestRunner.class)
public class CommentsActivityTest {

    @Test
    public void postACommentOnATalent() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        CommentsActivity screen = openCommentsOnRavisRaga();
        RecyclerView list = screen.findViewById(R.id.rv_comment);
        SignedInSession.idleUntil(() -> SignedInSession.row(list, R.id.text_view, "0") != null);

        ((EditText) screen.findViewById(R.id.search_input)).setText("Great song");
        screen.findViewById(R.id.clear_button).performClick();
        SignedInSession.idleUntil(() -> server.store().first("talent_comments", c -> "Great song".equals(c.get("comment").getAsString())) != null);
        assertNotNull(server.store().lastReceived("talent/comment"));
        assertEquals(2, server.store().where("talent_comments", c -> c.get("talent_id").getAsInt() == 1).size());
        SignedInSession.idleUntilAnswered();
    }

    /** Ten comments on Ravi's raga, a full page: the tenth shows as a comment like the others, not as a loading card. */
    @Test
    public void aFullPageOfCommentsShowsItsLastComment() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        for (int i = 1; i <= 9; i++)  // after Meera's "Lovely voice"
            server.store().insert("talent_comments", Json.obj("talent_id", 1, "user_id", i % 2 == 0 ? 1 : 4, "comment", "Bravo #" + i, "created_at", 1700000700000L + i));
        CommentsActivity screen = openCommentsOnRavisRaga();
        RecyclerView list = screen.findViewById(R.id.rv_comment);
        SignedInSession.idleUntil(() -> shows(list, "Lovely voice") && shows(list, "Bravo #1"));
        SignedInSession.idleUntilAnswered();
        assertTrue(shows(list, "Bravo #9"));  // the last of the page
    }

    /** Offline, a tap on Meera's picture: her profile can't load, and the wait the tap shows goes away. */
    @Test
    public void offlineATapOnACommentersPictureLeavesNoWaitShowing() {
        SignedInSession.backend();
        SignedInSession.signIn(1);
        CommentsActivity screen = openCommentsOnRavisRaga();
        RecyclerView list = screen.findViewById(R.id.rv_comment);
        SignedInSession.idleUntil(() -> shows(list, "Lovely voice"));
        SignedInSession.idleUntilAnswered();

        shadowOf((ConnectivityManager) AlsaNex.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SignedInSession.row(list, R.id.text_view, "0").findViewById(R.id.image_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Asha taps the like count of Meera's comment: the row shows it liked, with the new count. */
    @Test
    public void likingACommentShowsOnItsRow() {
        SignedInSession.backend();
        SignedInSession.signIn(1);
        RecyclerView list = openCommentsOnRavisRaga().findViewById(R.id.rv_comment);
        SignedInSession.idleUntil(() -> SignedInSession.row(list, R.id.text_view, "0") != null);
        SignedInSession.row(list, R.id.text_view, "0").findViewById(R.id.text_view).performClick();
        SignedInSession.idleUntil(() -> SignedInSession.row(list, R.id.text_view, "1") != null);
        assertTrue(SignedInSession.row(list, R.id.text_view, "1").findViewById(R.id.text_view).isSelected());
        SignedInSession.idleUntilAnswered();
    }

    /** Opens the comments on Ravi's "Evening raga" (talent 1). */
    private static CommentsActivity openCommentsOnRavisRaga() {
        Settings.Secure.putString(AlsaNex.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        TalentFeed talent = new TalentFeed();
        talent.setId(1);
        talent.setUserId(2);
        talent.setUserName("Ravi Kumar");
        talent.setTitle("Evening raga");
        talent.setAudioDetails(new AudioDetails());
        Intent intent = new Intent(AlsaNex.getAppContext(), CommentsActivity.class).putExtra("EXTRA_TALENT_FEED", talent);

        return Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
    }

    /** Whether a comment row, as the list lays it out, shows this text. */
    private static boolean shows(RecyclerView list, String text) {
        SignedInSession.row(list, R.id.text_view, "");  // lays the rows out
        ArrayList<View> found = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
