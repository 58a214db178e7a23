package com.alsanex.talklist;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.SessionSteps;
import com.alsanex.activities.UserProfileActivity;
import com.alsanex.gson_models.profile.Profile;
import com.alsanex.util.SignedInSession;
import com.google.gson.JsonObject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TalkListActivityTest {

    /** Whether any text view under the laid-out list shows this text. */
    private static boolean shows(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return has(list, text);
    }

    private static boolean has(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void contactsThenSearch() {
        SignedInSession.backend();
        SignedInSession.signIn(1);
        Settings.Secure.putString(AlsaNex.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");

        TalkListActivity screen = Robolectric.buildActivity(TalkListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_talk_list);
        SearchView search = screen.findViewById(R.id.search_view);
        search.setQuery("", false);
        SignedInSession.idleUntil(() -> shows(list, "Ravi Kumar") && shows(list, "Meera Shah"));

        search.setQuery("Meera", false);
        SignedInSession.idleUntil(() -> !shows(list, "Ravi Kumar") && shows(list, "Meera Shah"));
    }

    @Test
    public void fullPageShowsItsLastContact() {
        backend.Store store = SignedInSession.backend().store();
        SignedInSession.signIn(1);
        // Asha's talk list: Ravi (buddy), Meera (favourite) and Friend 1 to 8, a full page of ten.
        for (int i = 1; i <= 8; i++) {
            JsonObject friend = store.user(3).deepCopy();
            friend.addProperty("id", 100 + i);
            friend.addProperty("name", "Friend " + i);
            store.insert("users", friend);
            JsonObject favorite = new JsonObject();
            favorite.addProperty("user_id", 1);
            favorite.addProperty("favorite_user_id", 100 + i);
            store.insert("favorites", favorite);
        }

        TalkListActivity screen = Robolectric.buildActivity(TalkListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_talk_list);
        SignedInSession.idleUntil(() -> shows(list, "Friend 7"));
        SignedInSession.idleUntilAnswered();
        org.junit.Assert.assertTrue(shows(list, "Friend 8"));
    }

    /** A tap on Ravi's row opens his profile. */
    @Test
    public void aContactTappedOpensTheirProfile() {
        SignedInSession.backend();
        SignedInSession.signIn(1);
        TalkListActivity screen = Robolectric.buildActivity(TalkListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_talk_list);
        SessionSteps.idleUntil("the contacts", () -> contact(list, "Ravi Kumar") != null);
        SessionSteps.touchCentreOf(screen, contact(list, "Ravi Kumar").findViewById(R.id.ll_profile));
        assertEquals("2", SessionSteps.started(screen, UserProfileActivity.class).getStringExtra("extra_user_id"));
        SignedInSession.idleUntilAnswered();
    }

    /** Offline, a tap on Ravi loads no profile; back online, a tap on Meera opens Meera's profile. */
    @Test
    public void profileTappedAfterAnOfflineTapIsTheOneTapped() {
        SignedInSession.backend();
        SignedInSession.signIn(1);
        TalkListActivity screen = Robolectric.buildActivity(TalkListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_talk_list);
        SessionSteps.idleUntil("the contacts", () -> contact(list, "Ravi Kumar") != null && contact(list, "Meera Shah") != null);
        SignedInSession.idleUntilAnswered();

        ConnectivityManager connectivity = (ConnectivityManager) AlsaNex.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SessionSteps.touchCentreOf(screen, contact(list, "Ravi Kumar").findViewById(R.id.ll_profile));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        SessionSteps.touchCentreOf(screen, contact(list, "Meera Shah").findViewById(R.id.ll_profile));
        Intent opened = SessionSteps.started(screen, UserProfileActivity.class);
        assertEquals("3", opened.getStringExtra("extra_user_id"));
        assertEquals("Meera Shah", ((Profile) opened.getSerializableExtra("extra_profile")).getName());
        SignedInSession.idleUntilAnswered();
    }

    private static View contact(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) if (has(list.getChildAt(i), name)) return list.getChildAt(i);
        return null;
    }
}
