package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.alsanex.R;
import com.alsanex.fragments.CreditFragment;
import com.alsanex.util.SignedInSession;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.tabs.TabLayout;

import com.facebook.GraphRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;
import io.branch.referral.Branch;

@RunWith(RobolectricTestRunner.class)
public class CreditActivityTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")  // a phone's screen, as AppStart: the offers are in sight
    public void showsBalanceOpenPromosAndTransactions() {
        SignedInSession.backend();
        SignedInSession.signIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreditActivity.class).putExtra("type", 0);
        CreditActivity activity = Robolectric.buildActivity(CreditActivity.class, intent).setup().get();

        TextView balance = activity.findViewById(R.id.txt_credit_balance);
        SignedInSession.idleUntil(() -> "120".equals(balance.getText().toString()));
        // four bonuses the seeded user has not earned yet, plus the "how to earn" page
        ViewPager promos = activity.findViewById(R.id.viewPager);
        SignedInSession.idleUntil(() -> promos.getAdapter() != null && promos.getAdapter().getCount() == 5);
        RecyclerView transactions = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CreditFragment).findFirst().get().getView().findViewById(R.id.rvCredit);
        SignedInSession.idleUntil(() -> SignedInSession.row(transactions, R.id.tv_title, "Welcome bonus") != null);
        assertEquals(2, ((TabLayout) activity.findViewById(R.id.creditRewardTabLayout)).getTabCount());

        // a finger touch (down, up) at the centre of the last offer, "how to earn", opens that page
        promos.setCurrentItem(4, false);
        SignedInSession.idleUntil(() -> !promos.isLayoutRequested());
        SessionSteps.touchCentreOf(activity, promos);
        SessionSteps.started(activity, StaticPagesActivity.class);
        SignedInSession.idleUntilAnswered();
    }

    /** Another screen covers the transactions and Back brings them again: the list comes back with its rows, each once. */
    @Test
    public void transactionsShowOnceWhenTheListReturnsFromTheBackStack() {
        SignedInSession.backend();
        SignedInSession.signIn(1);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CreditFragment list = CreditFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commit();
        SignedInSession.idleUntil(() -> list.getView() != null && SignedInSession.row(list.getView().findViewById(R.id.rvCredit), R.id.tv_title, "Welcome bonus") != null);
        int rows = ((RecyclerView) list.getView().findViewById(R.id.rvCredit)).getAdapter().getItemCount();

        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        SignedInSession.idleUntil(() -> list.getView() == null);
        host.getSupportFragmentManager().popBackStack();
        SignedInSession.idleUntil(() -> list.getView() != null);
        SignedInSession.idleUntilAnswered();
        RecyclerView shown = list.getView().findViewById(R.id.rvCredit);
        assertNotNull(SignedInSession.row(shown, R.id.tv_title, "Welcome bonus"));
        assertEquals(rows, shown.getAdapter().getItemCount());
    }

    /** A friend signs up from Asha's referral link (her 20 credits): Refer a friend is still offered, for the next friend. */
    @Test
    public void referAFriendStaysOfferedAfterAReferral() throws Exception {
        BackendServer server = SessionSteps.freshBackend();
        Branch.getInstance().setPendingReferringParams(new JSONObject().put("~feature", "refer_a_friend").put("$user_id", "1"));
        GraphRequest.setUserProfile(new JSONObject().put("id", "fb-2001").put("name", "Nisha Verma")
                .put("first_name", "Nisha").put("last_name", "Verma").put("gender", "female"));
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.btn_fb_login).performClick();
        SessionSteps.idleUntil("the referral bonus", () -> server.store().balance(1) == 140);

        SignedInSession.signIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreditActivity.class).putExtra("type", 0);
        ViewPager promos = Robolectric.buildActivity(CreditActivity.class, intent).setup().get().findViewById(R.id.viewPager);
        SignedInSession.idleUntil(() -> promos.getAdapter() != null && promos.getChildCount() > 0);
        assertEquals("Refer a friend and earn 20 credits", ((TextView) promos.getChildAt(0).findViewById(R.id.tv_credit_info)).getText().toString().trim());
        SignedInSession.idleUntilAnswered();
    }

    /** Add your location without location access: the app asks for it, and once it is granted the location goes to the server. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theLocationIsSentOnceAccessIsGranted() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreditActivity.class).putExtra("type", 0);
        CreditActivity activity = Robolectric.buildActivity(CreditActivity.class, intent).setup().get();
        ViewPager promos = activity.findViewById(R.id.viewPager);
        SignedInSession.idleUntil(() -> promos.getAdapter() != null && promos.getAdapter().getCount() == 5);

        // a finger touch at the centre of the second offer, "Add your location"
        promos.setCurrentItem(1, false);
        SignedInSession.idleUntil(() -> !promos.isLayoutRequested());
        View shown = null;
        for (int i = 0; i < promos.getChildCount(); i++) {
            if (promos.getChildAt(i).getLeft() == promos.getScrollX()) shown = promos.getChildAt(i);
        }
        assertEquals("Add your location and earn 5 credits", ((TextView) shown.findViewById(R.id.tv_credit_info)).getText().toString().trim());
        SessionSteps.touchCentreOf(activity, promos);
        shadowOf(Looper.getMainLooper()).idle();

        // the person grants access in the system dialog, on a device that knows where it is
        Location here = new Location("fused");
        here.setLatitude(18.52);
        here.setLongitude(73.85);
        LocationServices.FusedLocationApi.setMockLocation(null, here);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        SignedInSession.idleUntil(() -> server.store().lastReceived("location/save-gps-location") != null);
        SignedInSession.idleUntilAnswered();
    }
}
