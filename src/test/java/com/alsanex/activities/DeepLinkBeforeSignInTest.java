package com.alsanex.activities;

import static com.alsanex.activities.SessionSteps.freshBackend;
import static com.alsanex.activities.SessionSteps.signedIn;
import static com.alsanex.activities.SessionSteps.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.alsanex.gson_models.profile.Profile;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** A plain profile link opened while signed out is kept through sign-in, then opens that profile. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkBeforeSignInTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.shared();
    }

    @Test
    public void aProfileLinkFromBeforeSignInOpensThatProfileAfterIt() {
        BackendServer server = freshBackend();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://voiceapp.example/asha"));
        Intent login = started(Robolectric.buildActivity(DeepLinkActivity.class, link).setup().get(), LoginActivity.class);

        signedIn(server, 2, "Ravi Kumar", "1");  // the phone sign-in done, it comes back to LoginActivity
        Intent profile = started(Robolectric.buildActivity(LoginActivity.class, login).setup().get(), UserProfileActivity.class);
        Profile shown = (Profile) profile.getSerializableExtra("extra_profile");
        assertEquals("Asha Rao", shown.getName());
    }
}
