package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.util.SignedInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddEducationActivityTest {

    /** Asha, with her M.Sc. on file, opens Add Education (as her profile's Edit does): Save shows under her list and closes the screen. */
    @Test
    public void saveClosesWithOk() {
        SignedInSession.backend();
        SignedInSession.signIn(1);
        AddEducationActivity screen = Robolectric.buildActivity(AddEducationActivity.class, new Intent(AlsaNex.getAppContext(), AddEducationActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_institute);
        SignedInSession.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        View save = screen.findViewById(R.id.card_next);
        assertTrue(save.isShown());
        assertEquals("Save", ((TextView) save.findViewById(R.id.txt_next)).getText().toString());
        save.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }
}
