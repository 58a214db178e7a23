package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;
import com.alsanex.gson_models.group.Group;
import com.alsanex.util.SignedInSession;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AnswerQuestionActivityTest {

    @Test
    public void answerQuestionsPickTagsAndSendAPhoto() throws Exception {
        BackendServer server = CircleTestSupport.signIn(1);
        Group circle = new Group("Career Talk", "2", "0", "1", "0");

        AnswerQuestionActivity screen = Robolectric.buildActivity(AnswerQuestionActivity.class,
                new Intent().putExtra("EXTRA_GROUP", circle)).setup().get();
        RecyclerView questions = screen.findViewById(R.id.rv_questions);
        SignedInSession.idleUntil(() -> questions.getAdapter() != null && questions.getAdapter().getItemCount() == 2);
        View row = SignedInSession.row(questions, R.id.txt_question, "What do you do? *");
        ((EditText) row.findViewById(R.id.edt_answer)).setText("Product designer");
        ((Spinner) SignedInSession.row(questions, R.id.txt_question, "Years of experience").findViewById(R.id.spinner_answer)).setSelection(2);
        SignedInSession.row(questions, R.id.txt_question, "Years of experience");
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.card_continue).performClick();
        SignedInSession.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        JsonArray answers = CircleTestSupport.member(server, 1, 2).getAsJsonArray("answers");
        assertEquals("Product designer", answers.get(0).getAsJsonObject().get("answer").getAsString());
        assertEquals("3+", answers.get(1).getAsJsonObject().getAsJsonArray("answer_option").get(0).getAsJsonObject().get("option_name").getAsString());

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectTagsActivity.class.getName(), next.getComponent().getClassName());
        SelectTagsActivity tags = Robolectric.buildActivity(SelectTagsActivity.class, next).setup().get();
        android.view.ViewGroup suggested = tags.findViewById(R.id.flow_suggested_tags);
        SignedInSession.idleUntil(() -> suggested.getChildCount() == 3);
        pick(suggested, "Resume review");
        pick(suggested, "Salary talks");
        tags.findViewById(R.id.btn_done).performClick();
        SignedInSession.idleUntil(() -> shadowOf(tags).peekNextStartedActivity() != null);
        assertEquals(3, CircleTestSupport.member(server, 1, 2).getAsJsonArray("tags").size());

        VerificationPhotoActivity photo = Robolectric.buildActivity(VerificationPhotoActivity.class,
                shadowOf(tags).getNextStartedActivity()).setup().get();
        TextView upload = photo.findViewById(R.id.tv_upload_question);
        SignedInSession.idleUntil(() -> "A photo of your work ID".equals(upload.getText().toString()));
        ((EditText) photo.findViewById(R.id.et_answer_text)).setText("Acme Bank");
        photo.findViewById(R.id.tv_upload).performClick();
        File picture = File.createTempFile("work-id", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
        photo.findViewById(R.id.action_button).performClick();
        SignedInSession.idleUntil(() -> CircleTestSupport.member(server, 1, 2).has("verification_photo"));
        assertEquals("Acme Bank", CircleTestSupport.member(server, 1, 2).getAsJsonArray("verification_answers")
                .get(0).getAsJsonObject().get("answer").getAsString());
        SignedInSession.idleUntilAnswered();
    }

    private static void pick(android.view.ViewGroup tags, String name) {
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (name.equals(((TextView) tags.getChildAt(i).findViewById(R.id.tv_tag_name)).getText().toString())) {
                tags.getChildAt(i).findViewById(R.id.ll_tag).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no tag " + name);
    }
}
