package com.alsanex.activities;

import static com.alsanex.activities.SessionSteps.freshBackend;
import static com.alsanex.activities.SessionSteps.idleUntil;
import static com.alsanex.activities.SessionSteps.signedIn;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;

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
}
