package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.alsanex.R;
import com.alsanex.StartRoute;
import com.alsanex.util.SignedInSession;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A user who signed up by phone from the launcher presses Talk Now on Home and is matched into the call screen. */
@RunWith(RobolectricTestRunner.class)
public class PhoneSignUpTalkNowTest {

    @Before
    public void backend() {
        SignedInSession.backend();
        CallParty.freshProcess();
    }

    @Test
    public void aPhoneSignUpGetsATalkNowMatchIntoTheCallScreen() {
        MainActivity main = new StartRoute((step, screen) -> { }).freshInstall().start("9876512345", "Kiran Patel");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        CallParty ravi = new CallParty(2);
        ravi.goLiveForTalkNow();

        main.findViewById(R.id.card_talk_now).performClick();
        TalkBuddiesIntroActivity intro = Robolectric.buildActivity(TalkBuddiesIntroActivity.class,
                SessionSteps.started(main, TalkBuddiesIntroActivity.class)).setup().get();
        intro.findViewById(R.id.card_continue).performClick();
        ConnectingActivity screen = Robolectric.buildActivity(ConnectingActivity.class,
                SessionSteps.started(intro, ConnectingActivity.class)).setup().get();
        CallParty.runUntil(() -> ravi.lastCall() != null);
        JsonObject call = ravi.lastCall();
        assertEquals("talk_now", call.get("call_type").getAsString());

        ravi.joinMedia(call);
        shadowOf(Looper.getMainLooper()).idle();
        ravi.signal();
        ravi.session.sendSignal("ready", "Ready. Subscribed to streams.");
        CallParty.runUntil(() -> CallParty.started(screen, CallActivity.class) != null);
        SignedInSession.idleUntilAnswered();
    }
}
