package com.alsanex.activities;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alsanex.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The level badge opens the level table with the user's points (extra as the call profile puts it). */
@RunWith(RobolectricTestRunner.class)
public class LevelActivityTest {

    /** ApiClient takes its base URL when first loaded: the backend replacement must be up before. */
    @BeforeClass
    public static void startBackend() {
        BackendServer.shared();
    }

    @Test
    public void marksTheLevelTheUsersPointsReach() {
        Intent intent = new Intent(SessionSteps.context(), LevelActivity.class).putExtra("points", 450);
        LevelActivity activity = Robolectric.buildActivity(LevelActivity.class, intent).setup().get();

        String level6 = ((TextView) activity.findViewById(R.id.tv_level6)).getText().toString();
        assertTrue(level6, level6.contains("(450"));
        assertTrue(!((TextView) activity.findViewById(R.id.tv_level5)).getText().toString().contains("(450"));
    }
}
