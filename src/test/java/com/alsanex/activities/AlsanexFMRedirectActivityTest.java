package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.util.SignedInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlsanexFMRedirectActivityTest {

    @Test
    public void showsTheLiveUserAndOpensTheDeepLink() {
        SignedInSession.backend();
        SignedInSession.signIn(1);

        Intent intent = new Intent(AlsaNex.getAppContext(), AlsanexFMRedirectActivity.class)
                .putExtra("extra_user_id", 2).putExtra("deep_link", "fm.example/live/2").putExtra("type", 122);
        AlsanexFMRedirectActivity screen = Robolectric.buildActivity(AlsanexFMRedirectActivity.class, intent).setup().get();
        TextView name = screen.findViewById(R.id.txt_name);
        SignedInSession.idleUntil(() -> "Ravi Kumar".equals(name.getText().toString()));  // the user's profile from the backend
        assertEquals("is Broadcasting live on Wavecast Radio", ((TextView) screen.findViewById(R.id.txt_detail)).getText().toString());
        assertEquals("Listen Now", ((TextView) screen.findViewById(R.id.txt_action)).getText().toString());

        screen.findViewById(R.id.card_action).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://fm.example/live/2", opened.getDataString());
        assertTrue(screen.isFinishing());
    }
}
