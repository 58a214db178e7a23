package com.alsanex.activities;

import static com.alsanex.activities.SessionSteps.freshBackend;
import static com.alsanex.activities.SessionSteps.idleUntil;
import static com.alsanex.activities.SessionSteps.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;
import com.alsanex.audioplayer.services.MediaService;
import com.alsanex.fragments.TalkBuddiesFragment;
import com.alsanex.gson_models.profile.Profile;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.util.SignedInSession;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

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

        // Ravi asks Meera to be his talk buddy; on his profile she sees the request and accepts it
        UserProfileActivity meera = Robolectric.buildActivity(UserProfileActivity.class, new Intent(intent).putExtra("extra_profile",
                ApiClient.createApi().getUserProfileFromUserName("meera").execute().body().getData().getProfile())).setup().get();
        meera.findViewById(R.id.btn_add_buddy).performClick();
        idleUntil("the request", () -> meera.findViewById(R.id.btn_buddy_requested).isShown());
        SignedInSession.signIn(3);
        UserProfileActivity ravi = Robolectric.buildActivity(UserProfileActivity.class, new Intent(intent).putExtra("extra_profile",
                ApiClient.createApi().getUserProfileFromUserName("ravi").execute().body().getData().getProfile())).setup().get();
        assertTrue(ravi.findViewById(R.id.ib_accept_buddy).isShown());
        ravi.findViewById(R.id.ib_accept_buddy).performClick();
        idleUntil("the answer", () -> server.store().first("buddies", b -> Json.integer(b, "user_id", 0) == 2 && Json.integer(b, "buddy_id", 0) == 3) != null);
        SignedInSession.idleUntilAnswered();
    }

    /** Ravi's profile, opened from Talk Buddies, offers none of the owner's controls, and his Followers (Meera and Tom) counted beside their word; Asha's own Profile tab offers them all, and no buddy request or follow of herself. */
    @Test
    public void ownerControlsShowOnlyOnTheOwnProfile() {
        BackendServer server = SignedInSession.backend();
        for (int fan : new int[] {3, 4}) server.store().insert("favorites", Json.obj("user_id", fan, "favorite_user_id", 2));
        SignedInSession.signIn(1);
        Application app = (Application) SessionSteps.context();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), new Binder());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AHBottomNavigation tabs = home.findViewById(R.id.bottom_navigation);
        tabs.getChildAt(1).performClick();  // Talk Buddies
        SessionSteps.started(home, TalkBuddiesIntroActivity.class);  // a first visit opens its intro
        RecyclerView[] list = new RecyclerView[1];
        idleUntil("the buddies", () -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TalkBuddiesFragment && f.getView() != null
                && SignedInSession.row(list[0] = f.getView().findViewById(R.id.rv_talking_buddies), R.id.txt_name, "Ravi Kumar") != null));
        SignedInSession.row(list[0], R.id.txt_name, "Ravi Kumar").findViewById(R.id.iv_profile_pic).performClick();
        UserProfileActivity ravi = Robolectric.buildActivity(UserProfileActivity.class, SessionSteps.started(home, UserProfileActivity.class)).setup().get();
        TextView languages = ravi.findViewById(R.id.txt_language_profiency_data);
        idleUntil("his languages", () -> languages.getText().toString().contains("Hindi"));

        int[] owner = {R.id.ib_camera, R.id.ib_more, R.id.ib_language, R.id.txt_edit_education, R.id.tv_manage_visibility, R.id.credit_card_view,
                R.id.txt_your_alsanex_id_title, R.id.tv_manage_alsanex_id};
        for (int id : owner) assertFalse(ravi.getResources().getResourceEntryName(id), ravi.findViewById(id).isShown());
        for (int id : new int[] {R.id.card_add_institute, R.id.card_add_audio_intro, R.id.card_add_language_proficiency, R.id.btn_buy_more})
            assertFalse(ravi.getResources().getResourceEntryName(id), ravi.findViewById(id).isShown());
        View followers = ravi.findViewById(R.id.ll_follower);  // his Followers, laid out, open his followers
        assertTrue(followers.isShown() && followers.getHeight() > 0);
        TextView count = ravi.findViewById(R.id.tv_favorited_count);
        assertEquals("2", count.getText().toString());
        assertTrue(count.getParent() == followers && count.getWidth() > 0);
        followers.performClick();
        Intent his = SessionSteps.started(ravi, FollowerActivity.class);
        assertEquals(2, his.getIntExtra("extra_user_id", 0));
        assertEquals("Ravi Kumar", his.getStringExtra("extra_name"));
        assertEquals("2", his.getStringExtra("FOLLOWER_COUNT"));
        assertEquals("1", his.getStringExtra("FOLLOWING_COUNT"));  // he follows Asha

        tabs.getChildAt(2).performClick();  // Profile
        idleUntil("the own profile", () -> home.profileFragment.getView() != null
                && "Asha Rao".contentEquals(((TextView) home.profileFragment.getView().findViewById(R.id.tv_name)).getText()));
        View own = home.profileFragment.getView();
        for (int id : owner) assertTrue(home.getResources().getResourceEntryName(id), own.findViewById(id).isShown());
        assertFalse(own.findViewById(R.id.add_buddy_ui).isShown() || own.findViewById(R.id.btn_buy_more).isShown());
        assertFalse(own.findViewById(R.id.btn_material_follow).isShown());
        SignedInSession.idleUntilAnswered();  // the own profile's other loads
    }
}
