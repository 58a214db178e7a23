package com.alsanex.activities;

import static com.alsanex.activities.SessionSteps.freshBackend;
import static com.alsanex.activities.SessionSteps.idleUntil;
import static com.alsanex.activities.SessionSteps.signedIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alsanex.R;
import com.alsanex.util.SignedInSession;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/** The profile's follower count opens who follows Asha and whom she follows. */
@RunWith(RobolectricTestRunner.class)
public class FollowerActivityTest {

    /** ApiClient takes its base URL when first loaded: the backend replacement must be up before. */
    @BeforeClass
    public static void startBackend() {
        BackendServer.shared();
    }

    private static RecyclerView visibleList(FollowerActivity activity) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView rv = pager.getChildAt(i).findViewById(R.id.rv_follow_following);
            if (rv != null && pager.getChildAt(i).getLeft() == pager.getScrollX()) return rv;
        }
        return null;
    }

    private static String firstName(RecyclerView rv) {
        return ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_activity)).getText().toString();
    }

    @Test
    public void listsFollowersAndFollowing() {
        BackendServer server = freshBackend();
        signedIn(server, 1, "Asha Rao", "1");
        Intent intent = new Intent(SessionSteps.context(), FollowerActivity.class)
                .putExtra("extra_name", "Asha Rao").putExtra("EXTRA_IS_FOLLOWER", true)
                .putExtra("FOLLOWER_COUNT", "2").putExtra("FOLLOWING_COUNT", "1").putExtra("extra_user_id", 1);
        ActivityController<FollowerActivity> follower = Robolectric.buildActivity(FollowerActivity.class, intent).setup();
        FollowerActivity activity = follower.get();

        idleUntil("her followers", () -> visibleList(activity) != null && visibleList(activity).getAdapter() != null
                && visibleList(activity).getAdapter().getItemCount() == 2 && visibleList(activity).findViewHolderForAdapterPosition(0) != null);
        assertEquals("Ravi Kumar", firstName(visibleList(activity)));
        visibleList(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_activity).performClick();  // his picture
        Intent ravi = SessionSteps.started(activity, UserProfileActivity.class);
        assertEquals("2", ravi.getStringExtra("extra_user_id"));
        follower.pause().stop().restart().resume();  // his profile covered the list (its scene transition holds the list's layout till then), Back shows it again

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        idleUntil("whom she follows", () -> visibleList(activity) != null && visibleList(activity).getAdapter() != null
                && visibleList(activity).getAdapter().getItemCount() == 1 && visibleList(activity).findViewHolderForAdapterPosition(0) != null);
        assertEquals("Meera Shah", firstName(visibleList(activity)));

        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, ravi).setup().get();  // he has no picture
        ImageView picture = profile.findViewById(R.id.iv_user);
        idleUntil("the avatar of his gender", () -> new DrawableImageViewTarget(picture).getRequest() != null);
        assertEquals(R.drawable.placeholder_profile, shadowOf(picture.getDrawable()).getCreatedFromResId());
        SignedInSession.idleUntilAnswered();  // his profile's other loads
    }

    @Test
    public void anotherUsersFollowersShowOnceAfterTheScreenTurns() {
        BackendServer server = freshBackend();
        signedIn(server, 1, "Asha Rao", "1");
        Intent intent = new Intent(SessionSteps.context(), FollowerActivity.class)
                .putExtra("extra_name", "Ravi Kumar").putExtra("extra_user_id", 2);
        ActivityController<FollowerActivity> follower = Robolectric.buildActivity(FollowerActivity.class, intent).setup();
        SignedInSession.idleUntilAnswered();

        follower.recreate();
        long debounced = System.currentTimeMillis() + 700;  // the restored search box sends its query after a 500 ms debounce
        SignedInSession.idleUntil(() -> System.currentTimeMillis() > debounced);
        SignedInSession.idleUntilAnswered();
        assertEquals(1, ((FrameLayout) follower.get().findViewById(R.id.frame_layout)).getChildCount());
    }

    /** Another screen covers the list and Back brings it again: the list comes back with its people. */
    @Test
    public void followersShowAgainWhenTheListReturnsFromTheBackStack() {
        BackendServer server = freshBackend();
        signedIn(server, 2, "Ravi Kumar", "1");
        Intent intent = new Intent(SessionSteps.context(), FollowerActivity.class)
                .putExtra("extra_name", "Asha Rao").putExtra("extra_user_id", 1);
        FollowerActivity activity = Robolectric.buildActivity(FollowerActivity.class, intent).setup().get();
        Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        idleUntil("her followers", () -> ((RecyclerView) list.getView().findViewById(R.id.rv_follow_following)).getAdapter().getItemCount() == 2);

        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, new Fragment()).addToBackStack(null).commit();
        SignedInSession.idleUntil(() -> list.getView() == null);
        activity.getSupportFragmentManager().popBackStack();
        long debounced = System.currentTimeMillis() + 700;  // the restored search box sends its query after a 500 ms debounce
        SignedInSession.idleUntil(() -> System.currentTimeMillis() > debounced);
        SignedInSession.idleUntilAnswered();
        RecyclerView shown = list.getView().findViewById(R.id.rv_follow_following);
        idleUntil("her followers again", () -> shown.getAdapter() != null && shown.getAdapter().getItemCount() == 2
                && shown.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Ravi Kumar", firstName(shown));
    }
}
