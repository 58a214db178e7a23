package com.alsanex.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.gson_models.college.CollegeCollection;
import com.alsanex.helpers.FlowLayout;
import com.alsanex.helpers.SessionData;
import com.alsanex.storage.CacheDatabase;
import com.alsanex.util.SignedInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CollegeConnectTest {

    @Test
    public void pickACollegeOfACollectionThenConnectToIt() {
        SignedInSession.backend();
        SignedInSession.signIn(1);
        Settings.Secure.putString(AlsaNex.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        SessionData.getInstance().setSelectedColleges(new ArrayList<CollegeCollection>());

        Intent intent = new Intent(AlsaNex.getAppContext(), CollegeListActivity.class)
                .putExtra("id", "1").putExtra("extra_title", "Engineering colleges");
        CollegeListActivity list = Robolectric.buildActivity(CollegeListActivity.class, intent).setup().get();
        RecyclerView colleges = list.findViewById(R.id.rv_collections);
        SignedInSession.idleUntil(() -> colleges.getAdapter() != null && colleges.getAdapter().getItemCount() == 2);
        SignedInSession.row(colleges, R.id.tv_college_name, "City Institute of Technology").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        CheckBox picked = SignedInSession.row(colleges, R.id.tv_college_name, "City Institute of Technology").findViewById(R.id.cb_selected);
        assertEquals(true, picked.isChecked());

        list.findViewById(R.id.card_done).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ConnectToActivity.class.getName(), next.getComponent().getClassName());

        ConnectToActivity connect = Robolectric.buildActivity(ConnectToActivity.class, next).setup().get();
        FlowLayout chips = connect.findViewById(R.id.flow_colleges);
        assertEquals(2, chips.getChildCount());  // the college, then "add more"
        assertEquals("City Institute of Technology", ((android.widget.TextView) chips.getChildAt(0).findViewById(R.id.tv_college_name)).getText().toString());
        assertNotNull(new CacheDatabase(connect).getArray("selected_collegeS", CollegeCollection[].class).get(0));
        assertEquals(true, connect.findViewById(R.id.card_talk_now).isEnabled());
    }
}
