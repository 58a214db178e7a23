package com.alsanex.fragments;

import static com.alsanex.activities.SessionSteps.freshBackend;
import static com.alsanex.activities.SessionSteps.idleUntil;
import static com.alsanex.activities.SessionSteps.signedIn;
import static com.alsanex.activities.SessionSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alsanex.R;
import com.alsanex.activities.UserProfileManagementActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * The own profile tab. MainActivity adds ProfileFragment.newInstance(profile, own id, "0") to its
 * container; here a plain activity hosts it the same way, with no profile fetched yet.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    /** ApiClient takes its base URL when first loaded: the backend replacement must be up before. */
    @BeforeClass
    public static void startBackend() {
        BackendServer.shared();
    }

    @Test
    public void showsTheOwnProfileFromTheBackend() {
        BackendServer server = freshBackend();
        signedIn(server, 1, "Asha Rao", "1");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(0x00000101);
        host.setContentView(container);
        host.getSupportFragmentManager().beginTransaction()
                .add(container.getId(), ProfileFragment.newInstance(null, "1", "0")).commitNow();

        TextView name = host.findViewById(R.id.tv_name);
        idleUntil("the own profile", () -> "Asha Rao".contentEquals(name.getText()));
        assertEquals("120 credits", ((TextView) host.findViewById(R.id.tv_credit_info)).getText().toString());
        assertEquals("Indian Institute of Science", ((TextView) host.findViewById(R.id.txt_edu)).getText().toString());
        assertEquals("Set your availability", ((TextView) host.findViewById(R.id.manage_availability_tv)).getText().toString());
        TextView languages = host.findViewById(R.id.txt_language_profiency_data);
        idleUntil("the languages", () -> languages.getText().toString().contains("Kannada"));
        TextView transcript = host.findViewById(R.id.txt_transcribed_text);
        idleUntil("the intro audio", () -> transcript.getText().toString().startsWith("Hello, Asha here"));

        host.findViewById(R.id.tv_manage_visibility).performClick();
        assertTrue(started(host, UserProfileManagementActivity.class).hasExtra("extra_profile"));
    }
}
