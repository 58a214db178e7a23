/*
 * Shows the user's call response rate and what to do to raise it. onCreate reads the rate from the
 * starting intent and binds the views. It fills in the percentage texts and an explanation that
 * differs for a zero rate, and sets up a toolbar whose back arrow closes the screen. It then
 * builds a list of steps and chooses whether the auto-start card is shown, and with what label.
 * That choice depends on the device manufacturer, a stored preference and the battery optimisation
 * state.
 */
package com.alsanex.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsanex.R;
import com.alsanex.helpers.ui.AutoStartHelper;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;

public class CallResponseRateActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.txt_percentage)
    TextView txtPercentage;
    @BindView(R.id.txt_enable_auto_start)
    TextView txtEnableAutoStart;
    @BindView(R.id.card_enable_auto_start)
    CardView cardEnableAutoStart;
    @BindView(R.id.action_linear_layout)
    LinearLayout actionLinearLayout;
    @BindView(R.id.txt_percentage_explanation)
    TextView txtPercentageExplanation;
    @BindView(R.id.txt_percentage_with_text)
    TextView txtPercentageWithText;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_improvement)
    TextView txtImprovement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_response_rate);
        // Must follow setContentView, since binding looks the ids up in the layout that was just
        // set.
        ButterKnife.bind(this);
        // A missing extra gives 0, which takes the else branch below and reports a 0% rate.
        int rateInteger = getIntent().getIntExtra("EXTRA_CALL_RATE_INTEGER", 0);
        txtPercentage.setText(rateInteger + "%");
        txtPercentageWithText.setText("Your call response rate is " + rateInteger + "%");

        //SetUpToolbar...........................................................................
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was called on the
        // line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The empty title leaves only the back arrow showing in the toolbar.
        getSupportActionBar().setTitle("");

        // The > 0 check avoids dividing by zero. The ratio is rounded to the nearest whole number:
        // 30 gives 3, 60 gives 2, every value from 67 to 200 gives 1, and values above 200 give 0.
        if (rateInteger > 0) {
            // For example, a rate of 25 gives 100f / 25 = 4, so the text reads "1 out of 4".
            txtPercentageExplanation.setText("Your call response rate in people search is " + rateInteger + "%. That means only 1 out of " + Math.round(100f / rateInteger) + " times, the other users are able to connect with you.\n" +
                    "\n" +
                    "A good response rate means you get featured higher in people search results and earn more Karma points.");
        } else {
            // Negative rates also land here and are shown as 0%.
            txtPercentageExplanation.setText("Your call response rate in people search is 0%. That means no user is able to connect with you.\n" +
                    "\n" +
                    "A good response rate means you get featured higher in people search results and earn more Karma points.");
        }

        cardEnableAutoStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card's click always goes to openVivoAutoStart, whatever the device's
                // manufacturer.
                AutoStartHelper.openVivoAutoStart(CallResponseRateActivity.this);
            }
        });
        // Three steps are always listed; a fourth that points to the card is added only in the
        // cases where the card stays visible.
        String improvementMsg = "1. Ensure that you are available during the time given by you in 'Manage your availability' section \n" +
                "2. Accept as many incoming calls as possible\n" +
                "3. Ensure that you have good internet connection during the time when you are open to talk\n";
        // Devices with their own auto-start settings keep the button while the auto-start prompt is still enabled
        if(("xiaomi".equalsIgnoreCase(Build.MANUFACTURER) && AppPreferences.getBoolean(this, "is_show_auto_start_dailog", true)) ||
        ("oppo".equalsIgnoreCase(Build.MANUFACTURER) && AppPreferences.getBoolean(this, "is_show_auto_start_dailog", true)) ||
        ("vivo".equalsIgnoreCase(Build.MANUFACTURER) && AppPreferences.getBoolean(this, "is_show_auto_start_dailog", true))){
            // On these devices the card keeps its layout label and stays visible.
            improvementMsg += "4. Press the button given below";
        } else {
            // Reached on any other manufacturer, or when the preference was set to false. If the
            // app already ignores battery optimisations, the card is hidden and only three steps
            // show. Otherwise the card is relabelled and the fourth step is added.
            if(AppUtils.isIgnoringBatteryOptimizations(this)){
                cardEnableAutoStart.setVisibility(View.GONE);
            } else {
                txtEnableAutoStart.setText("Disable battery optimisation");
                improvementMsg += "4. Press the button given below";
            }

        }
        txtImprovement.setText(improvementMsg);
    }

}
