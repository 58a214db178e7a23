package com.alsanex.talkingpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.alsanex.R;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.SignedInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TalkingPointRedeemActivityTest {

    @Test
    public void redeemsPointsForAVoucherAndShowsItsCode() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        AppPreferences.setInt(RuntimeEnvironment.getApplication(), "TALKING_POINTS", 150);
        TalkingPointRedeemActivity activity = Robolectric.buildActivity(TalkingPointRedeemActivity.class).setup().get();

        RecyclerView vouchers = activity.findViewById(R.id.recycler_view);
        SignedInSession.idleUntil(() -> SignedInSession.row(vouchers, R.id.txt_voucher_title, "Coffee voucher") != null);
        SignedInSession.row(vouchers, R.id.txt_voucher_title, "Coffee voucher").findViewById(R.id.btn_get_this).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_confirm).performClick();

        SignedInSession.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("Dialog Fragment") != null);
        DialogFragment shown = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Dialog Fragment");
        TextView code = shown.getDialog().findViewById(R.id.txt_try_free);
        assertTrue(code.getText().toString(), code.getText().toString().contains("Voucher Code: CAFE-7Q2M-44"));
        assertEquals(50, server.store().user(1).get("talking_points").getAsInt());
        assertEquals(50, AppPreferences.getInt(activity, "TALKING_POINTS", 0));
        assertEquals("50", ((TextView) activity.findViewById(R.id.txt_talking_point)).getText().toString());
    }

    @Test
    public void offlineTheSpinnerStopsInsteadOfTurningForever() {
        SignedInSession.backend();
        SignedInSession.signIn(1);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        TalkingPointRedeemActivity activity = Robolectric.buildActivity(TalkingPointRedeemActivity.class).setup().get();
        SignedInSession.idleUntilAnswered();

        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
    }
}
