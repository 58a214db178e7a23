package com.alsanex.activities;

import static com.alsanex.activities.SessionSteps.freshBackend;
import static com.alsanex.activities.SessionSteps.idleUntil;
import static com.alsanex.activities.SessionSteps.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;
import com.alsanex.gson_models.profile.Profile;
import com.alsanex.retrofit.ApiClient;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Json;

/** Ravi opens Asha's profile (as the people lists and links open it, with her profile from the backend). */
@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {

    /** ApiClient takes its base URL when first loaded: the backend replacement must be up before. */
    @BeforeClass
    public static void startBackend() {
        BackendServer.shared();
    }

    @Test
    public void showsAnotherUsersProfileAndFollowsOrUnfollows() throws Exception {
        BackendServer server = freshBackend();
        signedIn(server, 2, "Ravi Kumar", "1");
        String pic = server.baseUrl() + "files/" + server.store().putFile(new byte[] {1}, "image/png", "png");
        server.store().user(1).addProperty("profile_pic", pic);
        Profile asha = ApiClient.createApi().getUserProfileFromUserName("asha").execute().body().getData().getProfile();

        Intent intent = new Intent(SessionSteps.context(), UserProfileActivity.class)
                .putExtra("extra_profile", asha).putExtra("extra_user_id", "").putExtra("EXTRA_GROUP_ID", "-1");
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();

        assertEquals("Asha Rao", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        TextView languages = activity.findViewById(R.id.txt_language_profiency_data);
        idleUntil("her languages", () -> languages.getText().toString().contains("Kannada"));
        assertTrue(languages.getText().toString().contains("English"));
        TextView transcript = activity.findViewById(R.id.txt_transcribed_text);
        idleUntil("her intro audio", () -> transcript.getText().toString().contains("Hello, Asha here"));
        RecyclerView education = activity.findViewById(R.id.rv_institute);
        assertEquals(1, education.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_education).getVisibility());

        View following = activity.findViewById(R.id.btn_following);
        assertEquals(View.VISIBLE, following.getVisibility());
        following.performClick();
        idleUntil("the unfollow", () -> activity.findViewById(R.id.btn_follow).getVisibility() == View.VISIBLE);
        assertNull(server.store().first("favorites", f -> Json.integer(f, "user_id", 0) == 2 && Json.integer(f, "favorite_user_id", 0) == 1));

        activity.findViewById(R.id.iv_user).performClick();  // her picture, full screen
        assertEquals(pic, SessionSteps.started(activity, ImageActivity.class).getStringExtra("extra_url"));
    }
}
