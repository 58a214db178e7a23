package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;
import com.alsanex.util.SignedInSession;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;
import backend.Json;

@RunWith(RobolectricTestRunner.class)
public class CreateCircleActivityTest {

    /** Taps the logo and returns a picture from the gallery. */
    private static void pickALogo(CreateCircleActivity screen) throws Exception {
        screen.findViewById(R.id.iv_circle_logo).performClick();
        File logo = File.createTempFile("logo", ".png");
        Files.write(logo.toPath(), new byte[]{1, 2, 3});
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(logo)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the details step of a new circle and saves it, up to the join questions. */
    private static void detailsSaved(CreateCircleActivity screen, String name) throws Exception {
        ((EditText) screen.findViewById(R.id.et_circle_name)).setText(name);
        ((EditText) screen.findViewById(R.id.et_description)).setText("Talks every week");
        screen.findViewById(R.id.et_category).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, 9898,
                new Intent().putExtra("category", "Books").putExtra("category_id", "1"));
        pickALogo(screen);
        screen.findViewById(R.id.action_button).performClick();  // details
        SignedInSession.idleUntil(() -> screen.getString(R.string.add_question).equals(screen.getSupportActionBar().getTitle()));
    }

    /** Saves the details of "Quiz Night" and goes on without join questions, up to the circle's settings. */
    private static void settingsReached(CreateCircleActivity screen) throws Exception {
        detailsSaved(screen, "Quiz Night");
        screen.findViewById(R.id.action_button).performClick();  // no join questions
        SignedInSession.idleUntil(() -> screen.getString(R.string.circle_setting).equals(screen.getSupportActionBar().getTitle()));
    }

    @Test
    public void aRecreatedScreenGoesOnFromItsStep() throws Exception {
        BackendServer server = CircleTestSupport.signIn(3);
        ActivityController<CreateCircleActivity> created = Robolectric.buildActivity(CreateCircleActivity.class).setup();
        detailsSaved(created.get(), "Quiz Night");

        CreateCircleActivity screen = created.recreate().get();  // turned
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.add_question), screen.getSupportActionBar().getTitle());
        assertEquals(2, screen.getSupportFragmentManager().getBackStackEntryCount());
        screen.findViewById(R.id.btn_add_question).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView questions = screen.findViewById(R.id.recycler_view);
        ((EditText) SignedInSession.row(questions, R.id.tv_add_question, screen.getString(R.string.add_question))
                .findViewById(R.id.et_question)).setText("Your favourite quiz?");
        screen.findViewById(R.id.action_button).performClick();
        SignedInSession.idleUntil(() -> screen.getString(R.string.circle_setting).equals(screen.getSupportActionBar().getTitle()));
        JsonObject circle = server.store().first("groups", g -> "Quiz Night".equals(g.get("group_name").getAsString()));
        assertEquals("Your favourite quiz?", server.store().first("group_questions",
                q -> q.get("group_id").getAsInt() == circle.get("id").getAsInt()).get("question").getAsString());
        SignedInSession.idleUntilAnswered();
        created.pause().stop().destroy();
    }

    @Test
    public void aPublicCircleIsSavedWithTheLinkThatWasChecked() throws Exception {
        BackendServer server = CircleTestSupport.signIn(3);
        ActivityController<CreateCircleActivity> created = Robolectric.buildActivity(CreateCircleActivity.class).setup();
        CreateCircleActivity screen = created.get();
        settingsReached(screen);
        ((EditText) screen.findViewById(R.id.et_url)).setText("Quiz Night 7");
        SignedInSession.idleUntilAnswered();
        assertEquals("Available", ((TextView) screen.findViewById(R.id.tv_availability)).getText().toString());
        screen.findViewById(R.id.action_button).performClick();  // type: public
        SignedInSession.idleUntil(() -> screen.getString(R.string.verification).equals(screen.getSupportActionBar().getTitle()));
        screen.findViewById(R.id.rb_verification_not_required).performClick();
        screen.findViewById(R.id.action_button).performClick();
        SignedInSession.idleUntil(() -> screen.getString(R.string.invite_member).equals(screen.getSupportActionBar().getTitle()));
        JsonObject circle = server.store().first("groups", g -> "Quiz Night".equals(g.get("group_name").getAsString()));
        assertEquals("quiznight7", circle.get("group_passcode").getAsString());
        SignedInSession.idleUntilAnswered();
        created.pause().stop().destroy();
    }

    /** The private link is shared (the share sheet covers the screen, Back returns): the circle is saved with that link. */
    @Test
    public void aPrivateCircleIsSavedWithTheLinkSharedBeforeIt() throws Exception {
        BackendServer server = CircleTestSupport.signIn(3);
        ActivityController<CreateCircleActivity> created = Robolectric.buildActivity(CreateCircleActivity.class).setup();
        CreateCircleActivity screen = created.get();
        settingsReached(screen);
        screen.findViewById(R.id.rb_private).performClick();
        TextView link = screen.findViewById(R.id.tv_private_url);
        SignedInSession.idleUntil(() -> link.getText().toString().startsWith("http://join.circles.example/"));
        screen.findViewById(R.id.btn_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        created.pause().stop().restart().resume();  // the share sheet covered the screen, Back shows it again
        screen.findViewById(R.id.action_button).performClick();  // type: private
        SignedInSession.idleUntil(() -> screen.getString(R.string.invite_member).equals(screen.getSupportActionBar().getTitle()));
        JsonObject circle = server.store().first("groups", g -> "Quiz Night".equals(g.get("group_name").getAsString()));
        assertEquals(link.getText().toString(), "http://join.circles.example/" + Json.str(circle, "group_passcode"));
        SignedInSession.idleUntilAnswered();
        created.pause().stop().destroy();
    }

    @Test
    public void createAPublicCircleWithJoinAndValidationQuestions() throws Exception {
        BackendServer server = CircleTestSupport.signIn(3);
        ActivityController<CreateCircleActivity> created = Robolectric.buildActivity(CreateCircleActivity.class).setup();
        CreateCircleActivity screen = created.get();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) screen.findViewById(R.id.et_circle_name)).setText("Chess Lovers");
        ((EditText) screen.findViewById(R.id.et_description)).setText("Weekly chess talks for all levels");
        screen.findViewById(R.id.et_category).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SingleFragmentActivity.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(picker.intent, 9898, new Intent().putExtra("category", "Books").putExtra("category_id", "1"));
        screen.findViewById(R.id.iv_circle_logo).performClick();
        ShadowActivity.IntentForResult image = shadowOf(screen).getNextStartedActivityForResult();
        File logo = File.createTempFile("logo", ".png");
        Files.write(logo.toPath(), new byte[]{1, 2, 3});
        shadowOf(screen).receiveResult(image.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(logo)));
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(R.id.action_button).performClick();  // details
        SignedInSession.idleUntil(() -> screen.getString(R.string.add_question).equals(screen.getSupportActionBar().getTitle()));
        JsonObject circle = server.store().first("groups", g -> "Chess Lovers".equals(g.get("group_name").getAsString()));
        assertEquals("1", circle.get("group_category_id").getAsString());
        assertEquals(1, CircleTestSupport.member(server, 3, circle.get("id").getAsInt()).get("user_role").getAsInt());

        screen.findViewById(R.id.btn_add_question).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView questions = screen.findViewById(R.id.recycler_view);
        ((EditText) SignedInSession.row(questions, R.id.tv_add_question, screen.getString(R.string.add_question))
                .findViewById(R.id.et_question)).setText("Your chess rating?");
        screen.findViewById(R.id.action_button).performClick();  // one join question
        SignedInSession.idleUntil(() -> screen.getString(R.string.circle_setting).equals(screen.getSupportActionBar().getTitle()));
        screen.findViewById(R.id.rb_public).performClick();  // its URL starts as "chesslovers"
        SignedInSession.idleUntil(() -> "Available".equals(((TextView) screen.findViewById(R.id.tv_availability)).getText().toString()));
        screen.findViewById(R.id.action_button).performClick();  // type: public
        SignedInSession.idleUntil(() -> screen.getString(R.string.verification).equals(screen.getSupportActionBar().getTitle()));
        screen.findViewById(R.id.rb_verification_required).performClick();
        screen.findViewById(R.id.action_button).performClick();  // verification: yes
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup section = screen.findViewById(R.id.ll_add_question);
        assertEquals(View.GONE, section.getVisibility());
        screen.findViewById(R.id.cv_ask_question).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, section.getVisibility());
        ((EditText) section.findViewById(R.id.et_question)).setText("Which opening do you play?");
        screen.findViewById(R.id.action_button).performClick();  // one validation question
        SignedInSession.idleUntil(() -> screen.getString(R.string.invite_member).equals(screen.getSupportActionBar().getTitle()));
        assertEquals("1", circle.get("group_type").getAsString());
        assertEquals("Your chess rating?", server.store().first("group_questions",
                q -> q.get("group_id").getAsInt() == circle.get("id").getAsInt()).get("question").getAsString());
        assertEquals("Which opening do you play?", server.store().first("group_validation_questions",
                q -> q.get("group_id").getAsInt() == circle.get("id").getAsInt()).get("question").getAsString());
        SignedInSession.idleUntilAnswered();
        created.pause().stop().destroy();  // its circle broadcasts end with it
    }

    @Test
    public void aJoinQuestionDeletedFromTheEndIsNotSent() throws Exception {
        BackendServer server = CircleTestSupport.signIn(3);
        ActivityController<CreateCircleActivity> created = Robolectric.buildActivity(CreateCircleActivity.class).setup();
        CreateCircleActivity screen = created.get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.et_circle_name)).setText("Go Club");
        ((EditText) screen.findViewById(R.id.et_description)).setText("Weekly go games");
        screen.findViewById(R.id.et_category).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, 9898,
                new Intent().putExtra("category", "Books").putExtra("category_id", "1"));
        pickALogo(screen);
        screen.findViewById(R.id.action_button).performClick();  // details
        SignedInSession.idleUntil(() -> screen.getString(R.string.add_question).equals(screen.getSupportActionBar().getTitle()));

        screen.findViewById(R.id.btn_add_question).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView questions = screen.findViewById(R.id.recycler_view);
        View first = SignedInSession.row(questions, R.id.tv_add_question, screen.getString(R.string.add_question));
        ((EditText) first.findViewById(R.id.et_question)).setText("Your go rank?");
        first.findViewById(R.id.tv_add_question).performClick();  // a second question
        shadowOf(Looper.getMainLooper()).idle();
        SignedInSession.row(questions, R.id.tv_add_question, screen.getString(R.string.add_question));  // laid out
        View second = questions.findViewHolderForAdapterPosition(1).itemView;
        ((EditText) second.findViewById(R.id.et_question)).setText("Favourite player?");
        second.findViewById(R.id.switch_required_question).performClick();  // not required
        second.findViewById(R.id.iv_delete).performClick();  // deleted again
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.action_button).performClick();
        SignedInSession.idleUntil(() -> screen.getString(R.string.circle_setting).equals(screen.getSupportActionBar().getTitle()));
        JsonObject circle = server.store().first("groups", g -> "Go Club".equals(g.get("group_name").getAsString()));
        JsonObject asked = server.store().first("group_questions", q -> q.get("group_id").getAsInt() == circle.get("id").getAsInt());
        assertEquals("Your go rank?", asked.get("question").getAsString());
        assertEquals("1", asked.get("is_required").getAsString());  // as the first question was left
        SignedInSession.idleUntilAnswered();
        created.pause().stop().destroy();  // its circle broadcasts end with it
    }

    @Test
    public void editingAPrivateCircleKeepsItsLink() throws Exception {
        BackendServer server = CircleTestSupport.signIn(2);
        ActivityController<CreateCircleActivity> created = Robolectric.buildActivity(CreateCircleActivity.class,
                new Intent().putExtra("EXTRA_GROUP_ID", "2")).setup();
        CreateCircleActivity screen = created.get();
        EditText name = screen.findViewById(R.id.et_circle_name);
        SignedInSession.idleUntil(() -> "Career Talk".equals(name.getText().toString()));
        SignedInSession.idleUntilAnswered();
        pickALogo(screen);
        screen.findViewById(R.id.action_button).performClick();  // details
        SignedInSession.idleUntil(() -> screen.getString(R.string.add_question).equals(screen.getSupportActionBar().getTitle()));
        SignedInSession.idleUntilAnswered();
        screen.findViewById(R.id.action_button).performClick();  // its questions
        SignedInSession.idleUntil(() -> screen.getString(R.string.circle_setting).equals(screen.getSupportActionBar().getTitle()));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));  // the settings fill
        SignedInSession.idleUntilAnswered();
        TextView link = screen.findViewById(R.id.tv_private_url);
        assertEquals("http://join.circles.example/career42", link.getText().toString());

        screen.findViewById(R.id.action_button).performClick();  // type: private
        SignedInSession.idleUntil(() -> screen.getString(R.string.invite_member).equals(screen.getSupportActionBar().getTitle()));
        assertEquals("career42", server.store().get("groups", 2).get("group_passcode").getAsString());
        SignedInSession.idleUntilAnswered();
        created.pause().stop().destroy();
    }
}
