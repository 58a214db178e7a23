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

@RunWith(RobolectricTestRunner.class)
public class DeepLinkActivityTest {

    /** ApiClient takes its base URL when first loaded: the backend replacement must be up before. */
    @BeforeClass
    public static void startBackend() {
        BackendServer.shared();
    }

    @Test
    public void aProfileLinkOpensThatUsersProfile() {
        BackendServer server = freshBackend();
        signedIn(server, 2, "Ravi Kumar", "1");

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://voiceapp.example/asha"));
        DeepLinkActivity deepLink = Robolectric.buildActivity(DeepLinkActivity.class, link).setup().get();

        Intent profile = started(deepLink, UserProfileActivity.class);
        Profile shown = (Profile) profile.getSerializableExtra("extra_profile");
        assertEquals("1", shown.getUserId());
        assertEquals("Asha Rao", shown.getName());
    }

    @Test
    public void anOpinionsLinkWithTrackingParametersOpensThatUsersProfile() {
        BackendServer server = freshBackend();
        signedIn(server, 2, "Ravi Kumar", "1");

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://voiceapp.example/opinions/asha?utm_source=share"));
        DeepLinkActivity deepLink = Robolectric.buildActivity(DeepLinkActivity.class, link).setup().get();

        Intent profile = started(deepLink, UserProfileActivity.class);
        assertEquals("Asha Rao", ((Profile) profile.getSerializableExtra("extra_profile")).getName());
    }
}
