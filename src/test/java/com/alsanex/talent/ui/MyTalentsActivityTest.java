package com.alsanex.talent.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.app.Dialog;
import android.os.Binder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.SessionSteps;
import com.alsanex.activities.UserProfileActivity;
import com.alsanex.audioplayer.services.MediaService;
import com.alsanex.databinding.TalentProfileBaseBinding;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.SignedInSession;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Json;

@RunWith(RobolectricTestRunner.class)
public class MyTalentsActivityTest {

    /** Whether a laid-out fan row shows this name. */
    private static boolean shows(RecyclerView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewDataBinding row = DataBindingUtil.getBinding(list.getChildAt(i));
            if (row instanceof TalentProfileBaseBinding && name.equals(((TalentProfileBaseBinding) row).nameText.getText().toString())) return true;
        }
        return false;
    }

    @Test
    public void dashboardCountsThenTopFans() {
        SignedInSession.backend();
        SignedInSession.signIn(1);
        RecyclerView list = openMeerasTopFans("1");  // Asha complimented Meera's talent
        SignedInSession.idleUntil(() -> list.getAdapter().getItemCount() > 0 && shows(list, "Asha Rao"));
    }

    /** Meera has ten fans, a full page: the tenth shows as a fan like the others, not as a loading row. */
    @Test
    public void aFullPageOfFansShowsItsLastFan() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(1);
        for (int i = 1; i <= 9; i++) {  // nine more people like her poem, after Asha's compliment
            server.store().insert("users", Json.obj("id", 40 + i, "name", "Listener " + i, "gender", "male", "account_status", 1));
            server.store().insert("audio_likes", Json.obj("audio_id", 102, "user_id", 40 + i));
        }
        RecyclerView list = openMeerasTopFans("10");
        SignedInSession.idleUntil(() -> shows(list, "Asha Rao") && shows(list, "Listener 1"));
        SignedInSession.idleUntilAnswered();
        assertTrue(shows(list, "Listener 9"));  // the last of the page
    }

    /** Opens Meera's talents, waits for her fan count to start with these digits, and taps it into her top fans. */
    private static RecyclerView openMeerasTopFans(String fanCount) {
        Application app = (Application) AlsaNex.getAppContext();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), new Binder());

        Intent intent = new Intent(app, MyTalentsActivity.class).putExtra("extra_user_id", 3).putExtra("extra_name", "Meera Shah");
        MyTalentsActivity screen = Robolectric.buildActivity(MyTalentsActivity.class, intent).setup().get();
        TextView fans = screen.findViewById(R.id.txt_top_fans);
        SignedInSession.idleUntil(() -> fans.getText().toString().startsWith(fanCount));

        fans.performClick();
        Intent topFans = shadowOf(screen).getNextStartedActivity();
        assertEquals(TopFanActivity.class.getName(), topFans.getComponent().getClassName());
        TopFanActivity fanScreen = Robolectric.buildActivity(TopFanActivity.class, topFans).setup().get();
        return fanScreen.findViewById(R.id.recycler_view_top_fan);
    }

    @Test
    public void trendingLanguageOpensItsLeaderBoard() {
        SignedInSession.backend();
        SignedInSession.signIn(3);  // Meera, on the board herself
        Application app = (Application) AlsaNex.getAppContext();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), new Binder());

        Intent intent = new Intent(app, MyTalentsActivity.class).putExtra("extra_user_id", 2).putExtra("extra_name", "Ravi");
        ActivityController<MyTalentsActivity> controller = Robolectric.buildActivity(MyTalentsActivity.class, intent).setup();
        MyTalentsActivity screen = controller.get();
        ViewGroup trending = screen.findViewById(R.id.ll_trending);
        SignedInSession.idleUntil(() -> trending.getChildCount() == 1);
        assertEquals("Trending #2 in English", ((TextView) trending.getChildAt(0)).getText().toString());  // Meera's poem has more likes

        RecyclerView list = leaderBoard(controller, 2).findViewById(R.id.rv_leader_board);
        ArrayList<View> found = new ArrayList<>();
        list.getChildAt(0).findViewsWithText(found, "Meera Shah", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        ViewGroup first = (ViewGroup) list.getChildAt(0);
        assertEquals("1", ((TextView) first.getChildAt(0)).getText().toString());  // rank
        assertEquals("9", ((TextView) ((ViewGroup) first.getChildAt(2)).getChildAt(1)).getText().toString());  // points: her poem's likes
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.favorite_view).getVisibility());  // no following oneself
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.favorite_view).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.talk_buddy_view).getVisibility());  // no buddy request to oneself
        assertTrue(list.getChildAt(1).findViewById(R.id.btn_add_buddy).isShown());
    }

    @Test
    public void leaderBoardLeavesOutWhoBlockedHer() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(3);  // Meera, whom Ravi blocked
        server.store().insert("blocks", Json.obj("user_id", 2, "blocked_user_id", 3, "created_at", server.store().now()));
        Application app = (Application) AlsaNex.getAppContext();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), new Binder());

        Intent intent = new Intent(app, MyTalentsActivity.class).putExtra("extra_user_id", 3).putExtra("extra_name", "");
        RecyclerView list = leaderBoard(Robolectric.buildActivity(MyTalentsActivity.class, intent).setup(), 1).findViewById(R.id.rv_leader_board);  // Ravi left out
        ArrayList<View> found = new ArrayList<>();
        list.getChildAt(0).findViewsWithText(found, "Meera Shah", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    @Test
    public void leaderBoardPictureOpensThatProfile() {
        SignedInSession.backend();
        SignedInSession.signIn(3);
        Application app = (Application) AlsaNex.getAppContext();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), new Binder());

        Intent intent = new Intent(app, MyTalentsActivity.class).putExtra("extra_user_id", 3).putExtra("extra_name", "");
        LeaderBoardActivity board = leaderBoard(Robolectric.buildActivity(MyTalentsActivity.class, intent).setup(), 2);
        RecyclerView list = board.findViewById(R.id.rv_leader_board);
        ArrayList<View> found = new ArrayList<>();
        list.getChildAt(1).findViewsWithText(found, "Ravi Kumar", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        ImageView picture = list.getChildAt(1).findViewById(R.id.profile_view);
        SignedInSession.idleUntil(() -> new DrawableImageViewTarget(picture).getRequest() != null && picture.getDrawable() != null);  // he has no picture: the avatar of his gender
        assertEquals(R.drawable.placeholder_profile, shadowOf(picture.getDrawable()).getCreatedFromResId());
        picture.performClick();  // his picture
        Intent ravi = SessionSteps.started(board, UserProfileActivity.class);
        assertEquals("2", ravi.getStringExtra("extra_user_id"));
    }

    /** Taps the talents screen's trending language, leaves the screen, and lays out the leader board it opens once it holds this many rows. */
    private static LeaderBoardActivity leaderBoard(ActivityController<MyTalentsActivity> controller, int rows) {
        ViewGroup trending = controller.get().findViewById(R.id.ll_trending);
        SignedInSession.idleUntil(() -> trending.getChildCount() == 1);
        trending.getChildAt(0).performClick();
        controller.pause().stop().destroy();  // its observer of the shared summary event goes, as when the app leaves it
        LeaderBoardActivity board = Robolectric.buildActivity(LeaderBoardActivity.class, shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        SignedInSession.idleUntil(() -> board.findViewById(R.id.rv_leader_board) != null  // its pages come with the languages
                && ((RecyclerView) board.findViewById(R.id.rv_leader_board)).getAdapter() != null
                && ((RecyclerView) board.findViewById(R.id.rv_leader_board)).getAdapter().getItemCount() == rows);
        shows(board.findViewById(R.id.rv_leader_board), "");  // lays the rows out
        return board;
    }

    /** The row (as the screen laid it out) whose title starts with this text, or null. */
    private static View titled(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.txt_title);
            if (label != null && label.getText().toString().startsWith(title + " ")) return list.getChildAt(i);
        }
        return null;
    }

    /** A finger at a screen point, given to the list as its parent would (in the list's own coordinates). */
    private static void touch(RecyclerView list, long down, int action, int screenX, int screenY) {
        int[] at = new int[2];
        list.getLocationOnScreen(at);
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, screenX, screenY, 0);
        e.offsetLocation(-at[0], -at[1]);
        list.dispatchTouchEvent(e);
        e.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ownTalentSwipedLeftIsRenamed() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(3);  // Meera, whose talent is "Rain"
        Application app = (Application) AlsaNex.getAppContext();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), new Binder());

        Intent intent = new Intent(app, MyTalentsActivity.class).putExtra("extra_user_id", AppPreferences.getUserIdInt()).putExtra("extra_name", "");  // as TalentsActivity.onMyTalentClick
        MyTalentsActivity screen = Robolectric.buildActivity(MyTalentsActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_talent_feed);
        SignedInSession.idleUntil(() -> titled(list, "Rain") != null);
        View row = titled(list, "Rain");
        int[] at = new int[2];
        row.getLocationOnScreen(at);
        int y = at[1] + row.findViewById(R.id.rowFG).getTop() + 30, x = at[0] + row.getWidth() - 20;  // near the row's top: the list shows only its top part
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 10; step++) touch(list, down, MotionEvent.ACTION_MOVE, x - step * 20, y);
        touch(list, down, MotionEvent.ACTION_UP, x - 200, y);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));  // the row slides open
        assertEquals(-row.findViewById(R.id.rowBG).getWidth(), row.findViewById(R.id.rowFG).getTranslationX(), 0.5f);  // Edit uncovered

        View edit = row.findViewById(R.id.txt_edit);
        edit.getLocationOnScreen(at);
        down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, at[0] + edit.getWidth() / 2, y);
        touch(list, down, MotionEvent.ACTION_UP, at[0] + edit.getWidth() / 2, y);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("Monsoon rain");
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();

        SignedInSession.idleUntil(() -> "Monsoon rain".equals(server.store().first("talents", t -> t.get("id").getAsInt() == 2).get("title").getAsString()));
        SignedInSession.idleUntil(() -> titled(list, "Monsoon rain") != null);  // the row shows the new title
    }

    /** A row swiped open, then flicked away, comes back open on another talent: its Edit edits the talent it shows. */
    @Test
    public void editOnARowFlickedAwayEditsTheTalentItShows() {
        RecyclerView list = myTalentsWithTenVerses();
        SignedInSession.idleUntilAnswered();
        View row = titled(list, "Verse 9");
        int[] at = new int[2];
        row.getLocationOnScreen(at);
        int y = at[1] + row.findViewById(R.id.rowFG).getTop() + 30, x = at[0] + row.getWidth() - 20;
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 10; step++) touch(list, down, MotionEvent.ACTION_MOVE, x - step * 20, y);
        touch(list, down, MotionEvent.ACTION_UP, x - 200, y);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));  // open: Edit uncovered

        down = SystemClock.uptimeMillis();  // a flick up from the open row's left end
        touch(list, down, MotionEvent.ACTION_DOWN, at[0] + 20, y);
        for (int step = 1; step <= 4; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(24));
            touch(list, down, MotionEvent.ACTION_MOVE, at[0] + 20, y - step * 85);
        }
        touch(list, down, MotionEvent.ACTION_UP, at[0] + 20, y - 340);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3000));
        SignedInSession.idleUntilAnswered();
        String shown = ((TextView) row.findViewById(R.id.txt_title)).getText().toString();
        assertTrue(shown, row.getParent() == list && !shown.startsWith("Verse 9 "));  // the open row shows another talent now

        list.getLocationOnScreen(at);
        y = at[1] + list.getHeight() / 2;  // the list's middle, where the row is
        View edit = row.findViewById(R.id.txt_edit);
        edit.getLocationOnScreen(at);
        down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, at[0] + edit.getWidth() / 2, y);
        touch(list, down, MotionEvent.ACTION_UP, at[0] + edit.getWidth() / 2, y);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shown, shown.startsWith(((EditText) dialog.findViewById(R.id.edit_text)).getText() + " "));
    }

    /** Meera has 11 talents: a finger dragging My Talents up to its end brings the 11th, her oldest, "Rain". */
    @Test
    public void draggingToTheEndLoadsTheNextPage() {
        RecyclerView list = myTalentsWithTenVerses();
        for (int drag = 0; drag < 30 && titled(list, "Rain") == null; drag++) {  // the list is a few rows high
            int[] at = new int[2];
            list.getLocationOnScreen(at);
            int x = at[0] + list.getWidth() / 2, bottom = at[1] + list.getHeight() - 10;
            long down = SystemClock.uptimeMillis();
            touch(list, down, MotionEvent.ACTION_DOWN, x, bottom);
            for (int step = 1; step <= 10; step++) touch(list, down, MotionEvent.ACTION_MOVE, x, bottom - step * (list.getHeight() - 20) / 10);
            touch(list, down, MotionEvent.ACTION_UP, x, at[1] + 10);
            SignedInSession.idleUntilAnswered();
        }
        SignedInSession.idleUntil(() -> titled(list, "Rain") != null);
    }

    /** Meera (user 3) with ten more talents, "Verse 0" to "Verse 9", on her My Talents feed; returns the feed once "Verse 9" shows. */
    private static RecyclerView myTalentsWithTenVerses() {
        BackendServer server = SignedInSession.backend();
        SignedInSession.signIn(3);
        for (int i = 0; i < 10; i++) {
            server.store().insert("audios", new JsonParser().parse("{id: " + (300 + i) + ", user_id: 3, type: 'talent', audio_url: 'http://127.0.0.1/none/t.mp3', like_count: 0}").getAsJsonObject());
            server.store().insert("talents", new JsonParser().parse("{id: " + (30 + i) + ", user_id: 3, category: 2, language: 29, title: 'Verse " + i
                    + "', audio_id: " + (300 + i) + ", status: 1, created_at: " + (1700001000000L + i) + "}").getAsJsonObject());
        }
        Application app = (Application) AlsaNex.getAppContext();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), new Binder());
        Intent intent = new Intent(app, MyTalentsActivity.class).putExtra("extra_user_id", AppPreferences.getUserIdInt()).putExtra("extra_name", "");
        RecyclerView list = Robolectric.buildActivity(MyTalentsActivity.class, intent).setup().get().findViewById(R.id.rv_talent_feed);
        SignedInSession.idleUntil(() -> titled(list, "Verse 9") != null);
        return list;
    }
}
