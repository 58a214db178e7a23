package com.alsanex.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.activities.MainActivity;
import com.alsanex.referal.ReferalActivity;
import com.alsanex.util.SignedInSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)  // text measured as drawn
@Config(qualifiers = "w360dp-h640dp-xhdpi")  // a phone's screen, as AppStart
public class ReferAFriendDialogFragmentTest {
    private static String otherSandboxes;

    /** Native graphics is a sandbox of its own, with its own backend replacement: its ApiClient takes that one's address, the other sandboxes keep theirs. */
    @BeforeClass
    public static void ownBackend() {
        otherSandboxes = System.clearProperty(BackendServer.URL_PROPERTY);
        BackendServer.shared();
    }

    @AfterClass
    public static void restoreBackend() {
        if (otherSandboxes == null) System.clearProperty(BackendServer.URL_PROPERTY); else System.setProperty(BackendServer.URL_PROPERTY, otherSandboxes);
    }

    @Test
    public void referringSharesTheUsersBranchLink() {
        SignedInSession.backend();
        SignedInSession.signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MoreOptionsFragmentTest.openMoreMenu(main).findViewById(R.id.ll_refer_to_a_friend).performClick();
        SignedInSession.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("Dialog Fragment") instanceof ReferAFriendDialogFragment);
        View dialog = main.getSupportFragmentManager().findFragmentByTag("Dialog Fragment").getView();
        TextView title = dialog.findViewById(R.id.txt_continue_call);  // laid out, "Refer a friend" fits whole, on an opaque dialog
        SignedInSession.idleUntil(() -> title.getWidth() > 0);
        assertTrue(title.getPaint().measureText(title.getText().toString()) <= title.getWidth() - title.getTotalPaddingLeft() - title.getTotalPaddingRight());
        assertEquals(255, ((ColorDrawable) dialog.getBackground()).getAlpha());
        TextView message = dialog.findViewById(R.id.txt_message);  // the message's lines all inside its box, measured at the width drawn
        assertTrue(message.getLayout().getHeight() <= message.getHeight() - message.getTotalPaddingTop() - message.getTotalPaddingBottom());
        dialog.findViewById(R.id.card_refer).performClick();

        Intent[] chooser = new Intent[1];
        SignedInSession.idleUntil(() -> (chooser[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).endsWith("o213t"));

        dialog.findViewById(R.id.txt_know_more).performClick();  // "Know more": the referral screen
        assertEquals(ReferalActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        dialog.findViewById(R.id.ibClose).performClick();
        SignedInSession.idleUntil(() -> !(main.getSupportFragmentManager().findFragmentByTag("Dialog Fragment") instanceof ReferAFriendDialogFragment));
    }
}
