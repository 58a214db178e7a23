/*
 * Hosts UserProfileVisibilityManagementFragment in a FrameLayout built in code, passing it the
 * profile, user id and group id that start writes as extras. The fragment is added only when there
 * is no saved state and a profile extra exists. The status bar is then coloured grey on Lollipop
 * and above.
 */
package com.alsanex.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.alsanex.R;
import com.alsanex.fragments.UserProfileVisibilityManagementFragment;
import com.alsanex.gson_models.profile.Profile;

public class UserProfileManagementActivity extends BaseActivity {

    /**
     * The fragment reads these three extras, so other launch paths must supply the same keys.
     */
    public static void start(Activity activity, Profile profile, String userId, String mGroupId) {
        Intent someIntent = new Intent(activity, UserProfileManagementActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("extra_profile", profile);
        extras.putString("extra_user_id", userId);
        extras.putString("EXTRA_GROUP_ID", mGroupId);
        someIntent.putExtras(extras);
        activity.startActivity(someIntent);
    }

    /**
     * setStatusBarColor takes effect only when the window draws system bar backgrounds and the
     * translucent status flag is cleared, so both flag changes come first. The API 21 check
     * matches the version where this call exists.
     */
    public void applyStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // clear FLAG_TRANSLUCENT_STATUS flag:
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            getWindow().setStatusBarColor(getResources().getColor(R.color.grey));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        // A fixed id lets the fragment transaction target this container and lets the fragment be
        // restored into it after recreation.
        container.setId(0x00000123);
        if (savedInstanceState == null && getIntent().getExtras().getSerializable("extra_profile") != null) {

            getSupportFragmentManager().beginTransaction().add(container.getId(), UserProfileVisibilityManagementFragment.newInstance(
                    (Profile) getIntent().getExtras().getSerializable("extra_profile"),
                    getIntent().getExtras().getString("extra_user_id"),
                    getIntent().getExtras().getString("EXTRA_GROUP_ID")
            )).commit();
        }
        // Runs on every creation, including recreation, unlike the fragment add above it.
        applyStatusBarColor();
    }
}
