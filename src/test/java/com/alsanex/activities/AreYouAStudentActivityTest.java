package com.alsanex.activities;

import static com.alsanex.activities.SessionSteps.freshBackend;
import static com.alsanex.activities.SessionSteps.idleUntil;
import static com.alsanex.activities.SessionSteps.signedIn;
import static com.alsanex.activities.SessionSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.R;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Json;

/** A named new user is sent to "are you a student"; the student adds an institute, saved and listed, and Continue goes on. */
@RunWith(RobolectricTestRunner.class)
public class AreYouAStudentActivityTest {

    /** ApiClient takes its base URL when first loaded: the backend replacement must be up before. */
    @BeforeClass
    public static void startBackend() {
        BackendServer.shared();
    }

    @Test
    public void aStudentGivesGenderAndAddsAnInstitute() {
        BackendServer server = freshBackend();
        int userId = Json.integer(server.store().insert("users", Json.obj("phone_no", "+919822222222", "name", "Nisha Iyer",
                "account_status", 1, "is_student", "0", "level", "1", "credits", 20)), "id", 0);
        signedIn(server, userId, "Nisha Iyer", "0");
        started(Robolectric.buildActivity(LoginActivity.class).setup().get(), AreYouAStudentActivity.class);

        // The student step as the credits screen opens it (EXTRA_IS_PROFILE): on to the institutes.
        Intent intent = new Intent(SessionSteps.context(), AreYouAStudentActivity.class).putExtra("EXTRA_IS_PROFILE", true);
        AreYouAStudentActivity student = Robolectric.buildActivity(AreYouAStudentActivity.class, intent).setup().get();
        GridView gender = student.findViewById(R.id.gv_gender);
        gender.getAdapter().getView(0, null, gender).performClick();
        GridView isStudent = student.findViewById(R.id.gv_student);
        isStudent.getAdapter().getView(0, null, isStudent).performClick();
        student.findViewById(R.id.card_continue).performClick();
        Intent toInstitutes = started(student, SelectInstituteActivity.class);
        assertEquals("female", Json.str(server.store().user(userId), "gender"));
        assertEquals("1", Json.str(server.store().user(userId), "is_student"));

        SelectInstituteActivity institutes = Robolectric.buildActivity(SelectInstituteActivity.class, toInstitutes).setup().get();
        institutes.findViewById(R.id.txt_add_new_institute).performClick();
        Intent next = shadowOf(institutes).getNextStartedActivityForResult().intent;
        AddInstituteActivity add = Robolectric.buildActivity(AddInstituteActivity.class, next).setup().get();
        AutoCompleteTextView country = add.findViewById(R.id.actv_country);
        AutoCompleteTextView city = add.findViewById(R.id.actv_city);
        AutoCompleteTextView name = add.findViewById(R.id.actv_intitute_name);
        idleUntil("the countries", () -> country.getAdapter() != null && country.getAdapter().getCount() > 0);
        country.setText("India");
        country.getOnItemClickListener().onItemClick(null, null, 0, 0);
        idleUntil("the cities", () -> city.getAdapter() != null && city.getAdapter().getCount() > 0);
        city.setText("Bengaluru");
        city.getOnItemClickListener().onItemClick(null, null, 0, 0);
        name.setText("Indian Institute of Science");
        idleUntil("the suggestions", () -> name.getAdapter().getCount() > 0);
        ((TextView) add.findViewById(R.id.txt_degree)).setText("B.Tech");
        ((TextView) add.findViewById(R.id.actv_branch)).setText("Computer Science");
        ((TextView) add.findViewById(R.id.txt_passing_year)).setText("2027");
        add.findViewById(R.id.card_save).performClick();
        idleUntil("the save", add::isFinishing);
        List<JsonObject> saved = server.store().where("educations", r -> Json.integer(r, "user_id", 0) == userId);
        assertEquals(1, saved.size());
        assertEquals("1", Json.str(saved.get(0), "institute_id"));

        // Back on the institutes: the added one is listed, and Continue hands back to "are you a student", which closes.
        shadowOf(institutes).receiveResult(next, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        RecyclerView list = institutes.findViewById(R.id.rv_institute);
        idleUntil("the institute listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && list.findViewHolderForAdapterPosition(0) != null);
        TextView shown = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_institute_name);
        assertEquals("Indian Institute of Science", shown.getText().toString());
        institutes.findViewById(R.id.card_continue).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(institutes).getResultCode());
        shadowOf(student).receiveResult(toInstitutes, shadowOf(institutes).getResultCode(), shadowOf(institutes).getResultIntent());
        assertTrue(student.isFinishing());
    }
}
