package com.alsanex.activities;

import static com.alsanex.activities.SessionSteps.freshBackend;
import static com.alsanex.activities.SessionSteps.idleUntil;
import static com.alsanex.activities.SessionSteps.signedIn;
import static com.alsanex.activities.SessionSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;
import com.alsanex.fragments.AddLanguageProficiencyFragment;
import com.alsanex.util.SignedInSession;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Json;

/** Settings opens the language proficiency screen; Asha marks her English as conversational. */
@RunWith(RobolectricTestRunner.class)
public class AddLanguageProficiencyActivityTest {

    /** ApiClient takes its base URL when first loaded: the backend replacement must be up before. */
    @BeforeClass
    public static void startBackend() {
        BackendServer.shared();
    }

    @Test
    public void changesTheProficiencyOfASpokenLanguage() {
        BackendServer server = freshBackend();
        signedIn(server, 1, "Asha Rao", "1");
        Intent intent = new Intent(SessionSteps.context(), AddLanguageProficiencyActivity.class).putExtra("EXTRA_IS_FROM_SETTINGS", true);
        AddLanguageProficiencyActivity activity = Robolectric.buildActivity(AddLanguageProficiencyActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.rv_language_proficiency);
        idleUntil("her languages", () -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(1) != null);
        RecyclerView.ViewHolder english = list.findViewHolderForAdapterPosition(0);
        assertEquals("English", ((TextView) english.itemView.findViewById(R.id.txt_language)).getText().toString());
        ((SeekBar) english.itemView.findViewById(R.id.seek_bar_proficiency)).setProgress(36);

        activity.findViewById(R.id.card_next).performClick();
        idleUntil("the save", activity::isFinishing);
        assertEquals(1, (int) Json.integer(server.store().first("user_languages",
                r -> Json.integer(r, "user_id", 0) == 1 && Json.integer(r, "language_id", 0) == 29), "proficiency", -1));
    }

    /** In a host of its own the step reads "Next"; saving Asha's languages there goes on, the host closing. */
    @Test
    public void savingInAnotherHostGoesOn() {
        BackendServer server = freshBackend();
        signedIn(server, 1, "Asha Rao", "1");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, AddLanguageProficiencyFragment.newInstance()).commitNow();

        RecyclerView list = host.findViewById(R.id.rv_language_proficiency);
        idleUntil("her languages", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("Next", ((TextView) host.findViewById(R.id.txt_next)).getText().toString());
        host.findViewById(R.id.card_next).performClick();
        idleUntil("the save", host::isFinishing);
    }

    /** From her Profile tab Meera, who speaks English, adds Hindi and gives it its level. */
    @Test
    public void addsASecondLanguageFromTheProfileTab() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(3);
        server.store().insert("user_languages", Json.obj("user_id", 3, "language_id", 29, "proficiency", 2, "fluent", "Y"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(2).performClick();  // the Profile tab
        idleUntil("her profile", () -> home.profileFragment.getView() != null
                && "Meera Shah".contentEquals(((TextView) home.profileFragment.getView().findViewById(R.id.tv_name)).getText()));
        home.profileFragment.getView().findViewById(R.id.ib_language).performClick();
        AddLanguageProficiencyActivity activity = Robolectric.buildActivity(AddLanguageProficiencyActivity.class, started(home, AddLanguageProficiencyActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_language_proficiency);
        idleUntil("her English", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        View add = activity.findViewById(R.id.txt_add_language_proficiency);
        assertTrue(add.isShown());
        add.performClick();
        Intent pick = started(activity, SelectLanguageActivity.class);
        SelectLanguageActivity picker = Robolectric.buildActivity(SelectLanguageActivity.class, pick).setup().get();
        RecyclerView all = picker.findViewById(R.id.rvLanguage);
        idleUntil("the languages", () -> SignedInSession.row(all, R.id.txt_language, "Hindi") != null);
        SignedInSession.row(all, R.id.txt_language, "Hindi").performClick();
        picker.findViewById(R.id.fab).performClick();
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        idleUntil("her two languages", () -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        RecyclerView.ViewHolder hindi = list.findViewHolderForAdapterPosition(1);
        assertEquals("Hindi", ((TextView) hindi.itemView.findViewById(R.id.txt_language)).getText().toString());
        ((SeekBar) hindi.itemView.findViewById(R.id.seek_bar_proficiency)).setProgress(100);  // native
        activity.findViewById(R.id.card_next).performClick();
        idleUntil("the save", activity::isFinishing);
        assertEquals(3, (int) Json.integer(server.store().first("user_languages",
                r -> Json.integer(r, "user_id", 0) == 3 && Json.integer(r, "language_id", 0) == 2), "proficiency", -1));
    }
}
