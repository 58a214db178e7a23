package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alsanex.R;
import com.alsanex.audioplayer.services.MediaService;
import com.alsanex.fragments.LowCreditBalanceDialogFragment;
import com.alsanex.gson_models.gems.GemsModel;
import com.alsanex.storage.CacheDatabase;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.SignedInSession;

import com.android.vending.billing.InAppBillingService;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class USASamplesActivityTest {

    private USASamplesActivity openAndActivate(int userId, int credits) {
        SignedInSession.signIn(userId);
        AppPreferences.setString(RuntimeEnvironment.getApplication(), "TOTAL_GEMS", String.valueOf(credits));
        USASamplesActivity activity = Robolectric.buildActivity(USASamplesActivity.class).setup().get();
        TextView offer = activity.findViewById(R.id.txt_max_usa_time);
        SignedInSession.idleUntil(() -> offer.getText().toString().endsWith("for 30 credits"));
        activity.findViewById(R.id.card_active_plan).performClick();
        return activity;
    }

    @Test
    public void theOfferNamesTheReportIntervalOfTheSettings() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(3);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), new Binder());
        Robolectric.buildActivity(MainActivity.class).setup();   // the home fetches the settings and stores them
        SignedInSession.idleUntil(() -> server.store().lastReceived("app-data/is-change") != null
                && AppPreferences.getInt(app, "SETTINGS_SPEECH_REPOPRT_GEN_TIME", -1) != -1);
        USASamplesActivity activity = Robolectric.buildActivity(USASamplesActivity.class).setup().get();
        TextView offer = activity.findViewById(R.id.txt_max_usa_time);
        SignedInSession.idleUntil(() -> offer.getText().toString().endsWith("for 30 credits"));
        assertEquals("Get your first 30 minutes Analysis for 30 credits", offer.getText().toString());
    }

    @Test
    public void withoutTheCreditsTheAnalyzerStaysLocked() {
        BackendServer server = SignedInSession.backend();
        USASamplesActivity activity = openAndActivate(3, 10);
        SignedInSession.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("Dialog Fragment") instanceof LowCreditBalanceDialogFragment);
        assertEquals(0, server.store().where("speech_analyses", a -> a.get("user_id").getAsInt() == 3 && a.get("status").getAsInt() == 1).size());
        assertEquals(10, server.store().balance(3));
        View close = activity.getSupportFragmentManager().findFragmentByTag("Dialog Fragment").getView().findViewById(R.id.ibClose);
        assertTrue(close.isShown());  // the visible ✕ closes the dialog
        close.performClick();
        SignedInSession.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("Dialog Fragment") == null);
    }

    @Test
    public void toppingUpFromTheLowBalanceDialogClosesItWithTheNewBalance() {
        BackendServer server = SignedInSession.backend();
        Application app = RuntimeEnvironment.getApplication();
        InAppBillingService play = new InAppBillingService(app).addProduct("credits_10", "US$0.99", "10 credits");
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.android.vending", "InAppBillingService"), play);
        CacheDatabase.getInstance(app).saveList("gems_list", Arrays.asList(new Gson().fromJson(   // the packs the app cached earlier
                "[{gems_key:credits_10,gems:'10',price:'₹ 49'},{gems_key:credits_100,gems:'100',price:'₹ 399'}]", GemsModel[].class)));
        USASamplesActivity activity = openAndActivate(3, 10);
        SignedInSession.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("Dialog Fragment") instanceof LowCreditBalanceDialogFragment);
        LowCreditBalanceDialogFragment dialog = (LowCreditBalanceDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Dialog Fragment");
        dialog.getView().findViewById(R.id.card_buy_10_credits).performClick();
        ((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.gpay).performClick();   // the payment options sheet
        SignedInSession.idleUntil(() -> shadowOf(activity).getLastIntentSenderRequest() != null);

        shadowOf(activity).callOnActivityResult(10001, Activity.RESULT_OK, play.pay("credits_10"));
        SignedInSession.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("Dialog Fragment") == null);
        assertEquals(20, server.store().balance(3));
        assertEquals("20", AppPreferences.getString(activity, "TOTAL_GEMS", "0"));
        assertEquals("Purchase success", ShadowToast.getTextOfLatestToast());
        SignedInSession.idleUntil(() -> play.getPurchases(3, app.getPackageName(), "inapp", null).getStringArrayList("INAPP_PURCHASE_ITEM_LIST").isEmpty());  // consumed

        activity.findViewById(R.id.card_active_plan).performClick();  // still short of 30: the dialog again, with the new balance
        SignedInSession.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("Dialog Fragment") != null);
        TextView balance = activity.getSupportFragmentManager().findFragmentByTag("Dialog Fragment").getView().findViewById(R.id.txt_credit_balance);
        assertEquals("Your credit balance is 20 Credits", balance.getText().toString());
    }

    @Test
    public void activationSpendsThePlanCreditsAndConfirms() {
        BackendServer server = SignedInSession.backend();
        USASamplesActivity activity = openAndActivate(1, 120);
        SignedInSession.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(90, server.store().balance(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(USAActivatedActivity.class.getName(), next.getComponent().getClassName());
    }
}
