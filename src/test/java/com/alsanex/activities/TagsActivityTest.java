package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.StartRoute;
import com.alsanex.util.AppPreferences;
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

    /** The user's picture path, with a plus sign as the gallery names it, stays as it is stored however often the screen opens. */
    @Test
    public void theStoredPicturePathIsKeptOnEachVisit() {
        CircleTestSupport.signIn(4);
        String path = "/storage/emulated/0/DCIM/Camera/IMG+2024.jpg";
        AppPreferences.setString(AlsaNex.getAppContext(), "profile_pic", path);
        PasscodeActivity passcode = Robolectric.buildActivity(PasscodeActivity.class).setup().get();
        ((EditText) passcode.findViewById(R.id.edt_passcode)).setText("bookclub");
        passcode.findViewById(R.id.card_continue).performClick();
        Intent tagsIntent = SessionSteps.started(passcode, TagsActivity.class);
        for (int visit = 0; visit < 2; visit++) {
            TagsActivity screen = Robolectric.buildActivity(TagsActivity.class, tagsIntent).setup().get();
            ViewGroup tags = screen.findViewById(R.id.flow_tags);
            SignedInSession.idleUntil(() -> tags.getChildCount() == 2);
            assertEquals(path, AppPreferences.getString(AlsaNex.getAppContext(), "profile_pic", ""));
        }
        SignedInSession.idleUntilAnswered();
    }
}
