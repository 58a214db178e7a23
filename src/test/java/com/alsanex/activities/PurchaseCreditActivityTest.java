package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.alsanex.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.paytm.pgsdk.PaytmPGService;
import com.alsanex.util.SignedInSession;
import com.android.vending.billing.InAppBillingService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PurchaseCreditActivityTest {

    @After
    public void forgetTheStickySuccess() {
        EventBus.getDefault().removeAllStickyEvents();   // PurchaseFragment posts "success" sticky after a purchase
    }

    private PurchaseCreditActivity tapTenCredits(int option) {
        PurchaseCreditActivity activity = Robolectric.buildActivity(PurchaseCreditActivity.class).setup().get();
        RecyclerView packs = activity.findViewById(R.id.rv_gems);
        SignedInSession.idleUntil(() -> SignedInSession.row(packs, R.id.btn_buy, "₹ 49") != null);
        SignedInSession.row(packs, R.id.btn_buy, "₹ 49").findViewById(R.id.btn_buy).performClick();
        ((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(option).performClick();   // the payment options sheet
        return activity;
    }

    @Test
    public void withoutPlayNothingIsCreditedAndTheFailureIsReported() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        tapTenCredits(R.id.gpay);
        SignedInSession.idleUntil(() -> server.store().all("purchase_failures").size() == 1);
        assertEquals(120, server.store().balance(1));

        tapTenCredits(R.id.paytm);   // Paytm opens an order for the amount in figures; the stand-in leaves it unpaid
        SignedInSession.idleUntil(() -> PaytmPGService.getPendingOrder() != null);
        assertEquals("49", PaytmPGService.getPendingOrder().getRequestParamMap().get("TXN_AMOUNT"));
        PaytmPGService.cancelPendingTransaction();
        SignedInSession.idleUntilAnswered();
    }

    @Test
    public void aPurchaseThePlayerPaysIsValidatedAndCredited() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        Application app = RuntimeEnvironment.getApplication();
        InAppBillingService play = new InAppBillingService(app).addProduct("credits_10", "US$0.99", "10 credits");
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.android.vending", "InAppBillingService"), play);

        PurchaseCreditActivity activity = tapTenCredits(R.id.gpay);
        assertEquals(10001, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        assertEquals(120, server.store().balance(1));   // the order is open, not paid

        Intent paid = play.pay("credits_10");
        assertNotNull(paid);
        shadowOf(activity).callOnActivityResult(10001, Activity.RESULT_OK, paid);
        SignedInSession.idleUntil(() -> server.store().balance(1) == 130);
        assertEquals(1, server.store().all("purchases").size());
        SignedInSession.idleUntilAnswered();
    }
}
