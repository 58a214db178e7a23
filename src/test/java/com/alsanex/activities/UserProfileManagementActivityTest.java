package com.alsanex.activities;

import static com.alsanex.activities.SessionSteps.freshBackend;
import static com.alsanex.activities.SessionSteps.idleUntil;
import static com.alsanex.activities.SessionSteps.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.profile.Profile;
import com.alsanex.gson_models.profile.RequestProfile;
import com.alsanex.retrofit.ApiClient;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Json;

/** "Manage visibility" on the own profile tab: Asha hides her languages. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileManagementActivityTest {

    /** ApiClient takes its base URL when first loaded: the backend replacement must be up before. */
    @BeforeClass
    public static void startBackend() {
        BackendServer.shared();
    }

    @Test
    public void hidesASectionOfTheOwnProfile() throws Exception {
        BackendServer server = freshBackend();
        signedIn(server, 1, "Asha Rao", "1");
        RequestMain request = new RequestMain();
        request.setData(new RequestProfile());
        Profile own = ApiClient.createApi().getProfile(request).execute().body().getData().getProfile();

        Intent intent = new Intent(SessionSteps.context(), UserProfileManagementActivity.class)
                .putExtra("extra_profile", own).putExtra("extra_user_id", "1").putExtra("EXTRA_GROUP_ID", "0");
        UserProfileManagementActivity activity = Robolectric.buildActivity(UserProfileManagementActivity.class, intent).setup().get();

        TextView education = activity.findViewById(R.id.txt_show_hide_education);
        idleUntil("the sections of group 0", () -> activity.getString(R.string.hide).contentEquals(education.getText()));
        TextView language = activity.findViewById(R.id.txt_show_hide_language);
        language.performClick();
        idleUntil("the language hidden", () -> activity.getString(R.string.show).contentEquals(language.getText()));
        String hidden = Json.object(server.store().user(1), "hidden_sections").toString();
        assertTrue(hidden, hidden.contains("[11]"));
        assertEquals(false, Json.bool(server.store().lastReceived("user/update-profile-permission").getAsJsonObject("data"), "is_show", true));
    }
}
