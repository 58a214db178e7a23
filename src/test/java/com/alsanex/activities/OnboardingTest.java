package com.alsanex.activities;

import static com.alsanex.activities.SessionSteps.freshBackend;
import static com.alsanex.activities.SessionSteps.idleUntil;
import static com.alsanex.activities.SessionSteps.signedIn;
import static com.alsanex.activities.SessionSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;
import backend.Json;

/** A new user after the phone sign-in: name, gender and student, photo, spoken languages, then home. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /** ApiClient takes its base URL when first loaded: the backend replacement must be up before. */
    @BeforeClass
    public static void startBackend() {
        BackendServer.shared();
    }

    @Test
    public void aNewUserGivesNamePhotoAndLanguagesThenGoesHome() throws Exception {
        BackendServer server = freshBackend();
        int userId = Json.integer(server.store().insert("users", Json.obj("phone_no", "+919811111111", "account_status", 1,
                "is_student", "0", "level", "1", "credits", 20)), "id", 0);
        signedIn(server, userId, "", "0");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = started(login, PersonalInformationActivity.class);

        PersonalInformationActivity personal = Robolectric.buildActivity(PersonalInformationActivity.class, next).setup().get();
        ((EditText) personal.findViewById(R.id.edt_name)).setText("Kiran Patel");
        GridView gender = personal.findViewById(R.id.gv_gender);
        gender.getAdapter().getView(1, null, gender).performClick();
        GridView student = personal.findViewById(R.id.gv_student);
        student.getAdapter().getView(0, null, student).performClick();
        personal.findViewById(R.id.card_continue).performClick();
        next = started(personal, UploadPhotoActivity.class);
        assertEquals("Kiran Patel", Json.str(server.store().user(userId), "name"));
        assertEquals("male", Json.str(server.store().user(userId), "gender"));
        assertEquals("1", Json.str(server.store().user(userId), "is_student"));

        UploadPhotoActivity photo = Robolectric.buildActivity(UploadPhotoActivity.class, next).setup().get();
        photo.findViewById(R.id.ib_camera).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = File.createTempFile("photo", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        photo.findViewById(R.id.card_continue).performClick();
        next = started(photo, SelectLanguageActivity.class);
        assertTrue(Json.str(server.store().user(userId), "profile_pic").contains("/files/"));

        SelectLanguageActivity languages = Robolectric.buildActivity(SelectLanguageActivity.class, next).setup().get();
        RecyclerView list = languages.findViewById(R.id.rvLanguage);
        idleUntil("the languages", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        languages.findViewById(R.id.fab).performClick();
        started(languages, MainActivity.class);
        assertEquals(1, server.store().where("user_languages", r -> Json.integer(r, "user_id", 0) == userId).size());
    }
}
