package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alsanex.R;
import com.alsanex.StartRoute;
import com.alsanex.util.SignedInSession;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** After joining a circle by passcode, its tags show as choices; the picked ones are saved and home opens. */
@RunWith(RobolectricTestRunner.class)
public class TagsActivityTest {

    @Test
    public void theCirclesTagsArePickedAndSaved() {
        BackendServer server = CircleTestSupport.signIn(4);
        PasscodeActivity passcode = Robolectric.buildActivity(PasscodeActivity.class).setup().get();
        ((EditText) passcode.findViewById(R.id.edt_passcode)).setText("bookclub");
        passcode.findViewById(R.id.card_continue).performClick();
        TagsActivity screen = Robolectric.buildActivity(TagsActivity.class, SessionSteps.started(passcode, TagsActivity.class)).setup().get();
        ViewGroup tags = screen.findViewById(R.id.flow_tags);
        SignedInSession.idleUntil(() -> tags.getChildCount() == 2);
        assertEquals("Fiction\nPoetry\n", StartRoute.text(tags));

        tags.getChildAt(1).performClick();
        SignedInSession.idleUntil(() -> true);
        screen.findViewById(R.id.card_continue).performClick();
        SessionSteps.started(screen, MainActivity.class);
        JsonArray saved = CircleTestSupport.member(server, 4, 1).getAsJsonArray("tags");
        assertEquals(1, saved.size());
        assertEquals("Poetry", saved.get(0).getAsJsonObject().get("tag_name").getAsString());
    }
}
