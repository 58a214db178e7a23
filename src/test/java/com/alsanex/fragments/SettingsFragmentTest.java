package com.alsanex.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.DeactivateAccountActivity;
import com.alsanex.activities.LoginActivity;
import com.alsanex.activities.MainActivity;
import com.alsanex.activities.StaticPagesActivity;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.SignedInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    private static Intent nextScreen() {
        Intent[] opened = new Intent[1];
        SignedInSession.idleUntil(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return opened[0];
    }

    @Test
    public void dataUsageSwitchesPagesAndSignOut() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showSettingsTab();
        SignedInSession.idleUntil(() -> main.settingsFragment.getView() != null);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        View settings = main.settingsFragment.getView();

        settings.findViewById(R.id.ll_data_usages).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        choice.getListView().performItemClick(null, 1, 1);
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedInSession.idleUntil(() -> true);
        assertEquals(1, AppPreferences.getDataUsage(AlsaNex.getAppContext()));
        assertEquals(main.getString(R.string.wifi_only), ((TextView) settings.findViewById(R.id.tv_data_usages)).getText().toString());

        Switch ringtone = settings.findViewById(R.id.switch_ringtone);
        boolean wasOn = ringtone.isChecked();
        ringtone.performClick();
        assertEquals(!wasOn, AppPreferences.isRingtoneEnabled(AlsaNex.getAppContext()));

        SignedInSession.idleUntil(() -> true);
        settings.findViewById(R.id.ll_terms_and_conditions).performClick();
        Intent terms = nextScreen();
        assertEquals(StaticPagesActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("https://webapp.example/pages/terms-of-use.html", terms.getStringExtra("extra_url"));

        SignedInSession.idleUntil(() -> true);
        settings.findViewById(R.id.ll_sign_out).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedInSession.idleUntil(() -> server.store().user(1).has("is_logout"));
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(AppPreferences.getString(AlsaNex.getAppContext(), "user_id", "").isEmpty());
    }

    @Test
    public void eachAccountRowOpensDeactivateAccount() {
        SignedInSession.backend();
        SignedInSession.signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MoreOptionsFragmentTest.openMoreMenu(main).findViewById(R.id.ll_setting).performClick();
        SignedInSession.idleUntil(() -> main.settingsFragment != null && main.settingsFragment.getView() != null);
        ViewGroup rows = (ViewGroup) main.settingsFragment.getView().findViewById(R.id.ll_sign_out).getParent();
        int accountRows = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View label = rows.getChildAt(i) instanceof ViewGroup ? ((ViewGroup) rows.getChildAt(i)).getChildAt(0) : null;
            if (!(label instanceof TextView) || !((TextView) label).getText().toString().toLowerCase().contains("account")) continue;
            SignedInSession.idleUntil(() -> true);
            rows.getChildAt(i).performClick();
            assertEquals(DeactivateAccountActivity.class.getName(), nextScreen().getComponent().getClassName());
            accountRows++;
        }
        assertTrue(accountRows > 0);
        SignedInSession.idleUntilAnswered();  // the home's and the profile's loads
    }

    @Test
    public void aDataUsageChoiceClosedWithBackShowsOnTheRow() {
        SignedInSession.backend();
        SignedInSession.signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MoreOptionsFragmentTest.openMoreMenu(main).findViewById(R.id.ll_setting).performClick();
        SignedInSession.idleUntil(() -> main.settingsFragment != null && main.settingsFragment.getView() != null);
        View settings = main.settingsFragment.getView();

        settings.findViewById(R.id.ll_data_usages).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        choice.getListView().performItemClick(null, 1, 1);
        choice.onBackPressed();
        SignedInSession.idleUntil(() -> true);
        assertEquals(1, AppPreferences.getDataUsage(AlsaNex.getAppContext()));
        assertEquals(main.getString(R.string.wifi_only), ((TextView) settings.findViewById(R.id.tv_data_usages)).getText().toString());
        SignedInSession.idleUntilAnswered();
    }
}
