/*
 * Confirmation screen that fills three text views with a message saying speech analysis is on, and
 * closes when the done card is tapped. The minute figure in the description comes from a stored
 * interval in seconds, which is read once in onCreate.
 */
package com.alsanex.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.util.AppPreferences;

public class USAActivatedActivity extends AppCompatActivity {

    private static final String TAG = USAActivatedActivity.class.getSimpleName();
    @BindView(R.id.txt_sub_title)
    TextView txtSubTitle;
    @BindView(R.id.txt_description)
    TextView txtDescription;
    @BindView(R.id.txt_note)
    TextView txtNote;
    private Activity activity;

    private void populateTexts() {
        // The interval is stored in seconds and defaults to 1800. Integer division below gives
        // whole minutes, so 1800 becomes 30 and 90 becomes 1.
        int interval = AppPreferences.getInt(AlsaNex.getAppContext(), "SETTINGS_SPEECH_REPOPRT_GEN_TIME", 1800);
        int mins = interval / 60;
        txtSubTitle.setText("Speech Analysis is activated");
        txtDescription.setText("You can see the Analysis in your profile section for every " + mins + " minutes of talking in “Improve English” in Explore zone.");
        txtNote.setText("Kindly note:\n" +
                "\n" +
                "1. We’ll ONLY analyse your conversation when you select “Improve English” in Explore zone.\n" +
                "\n" +
                "2. Ensure that you speak only in English when you  select “Improve English” in Explore zone to get more accurate results.\n" +
                "\n" +
                "3. You can deactivate speech analysis from your Profile section.");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_usa_activated);
        // Binding has to come before populateTexts, because that method writes into the bound
        // views.
        ButterKnife.bind(this);
        populateTexts();
    }

    @OnClick({R.id.card_done})
    public void onViewClicked(View view) {
        // Only the done card is routed to this handler, so any other id is ignored.
        if (view.getId() == R.id.card_done)
            finish();
    }


}
