/*
 * Opens another user's profile by hosting UserProfileRequestToTalkFragment in a FrameLayout built
 * in code. The profile, user id, group id and optionally search data reach it as intent extras.
 * The static start helpers build those extras, and on API 23 and above they can start with a
 * shared-element scene transition from a given ImageView. When the user id extra matches the
 * signed-in user's id, onCreate opens MainActivity on its profile screen instead and clears the
 * task. The fragment is added only on first creation, so after recreation the fragment manager
 * restores it.
 */
package com.alsanex.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

import com.alsanex.fragments.UserProfileRequestToTalkFragment;
import com.alsanex.gson_models.people_search.ResponsePeopleSearch;
import com.alsanex.gson_models.people_search.SearchResult;
import com.alsanex.gson_models.profile.Profile;
import com.alsanex.util.AppConstants;
import com.alsanex.util.AppPreferences;

public class UserProfileActivity extends BaseActivity {

    /**
     * Adds the search response and search result alongside the usual extras. Below API 23 it falls
     * back to start, which drops both search extras and the transition.
     */
    public static void startWithSearchResult(Activity activity, Profile profile, ResponsePeopleSearch responsePeopleSearch, SearchResult searchResult, String mGroupId, ImageView sharedElement) {
        Intent someIntent = new Intent(activity, UserProfileActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("RESPONSE_SEARCHED_PEOPLE", responsePeopleSearch);
        extras.putSerializable("EXTRA_SEARCH_RESULT", searchResult);
        extras.putSerializable("extra_profile", profile);
        extras.putString("extra_user_id", profile.getUserId());
        extras.putString("EXTRA_GROUP_ID", mGroupId);
        someIntent.putExtras(extras);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityOptionsCompat options = null;
            // A null shared element means a plain start without a scene animation.
            if (sharedElement != null)
                options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElement, ViewCompat.getTransitionName(sharedElement));
            if (options != null)
                activity.startActivity(someIntent, options.toBundle());
            else
                activity.startActivity(someIntent);
        } else
            UserProfileActivity.start(activity, profile, profile.getUserId(), mGroupId);
    }


    /**
     * A plain start without a transition or search extras, so the fragment later receives null for
     * the search response and result.
     */
    public static void start(Activity activity, Profile profile, String userId, String mGroupId) {
        Intent someIntent = new Intent(activity, UserProfileActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("extra_profile", profile);
        extras.putString("extra_user_id", userId);
        extras.putString("EXTRA_GROUP_ID", mGroupId);
        someIntent.putExtras(extras);
        activity.startActivity(someIntent);
    }

    /**
     * Same as startWithSearchResult but without search data. Below API 23, or with no shared
     * element, it starts without animation.
     */
    public static void startWithTransition(Activity activity, Profile profile, String userId, String mGroupId, ImageView sharedElement) {
        Intent someIntent = new Intent(activity, UserProfileActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("extra_profile", profile);
        extras.putString("extra_user_id", userId);
        extras.putString("EXTRA_GROUP_ID", mGroupId);
        someIntent.putExtras(extras);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityOptionsCompat options = null;
            if (sharedElement != null)
                options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElement, ViewCompat.getTransitionName(sharedElement));
            if (options != null)
                activity.startActivity(someIntent, options.toBundle());
            else
                activity.startActivity(someIntent);
        } else
            UserProfileActivity.start(activity, profile, userId, mGroupId);
    }

    /**
     * Starts the screen for a result with REQUEST_CODE. Unlike the other helpers, its pre-M branch
     * still starts for a result rather than delegating to start.
     */
    public static void startForResult(Activity activity, Profile profile, String userId, String mGroupId, ImageView sharedElement, final int REQUEST_CODE) {
        Intent someIntent = new Intent(activity, UserProfileActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("extra_profile", profile);
        extras.putString("extra_user_id", userId);
        extras.putString("EXTRA_GROUP_ID", mGroupId);
        someIntent.putExtras(extras);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityOptionsCompat options = null;
            if (sharedElement != null)
                options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElement, ViewCompat.getTransitionName(sharedElement));
            if (options != null)
                activity.startActivityForResult(someIntent, REQUEST_CODE, options.toBundle());
            else
                activity.startActivityForResult(someIntent, REQUEST_CODE);
        } else
            activity.startActivityForResult(someIntent, REQUEST_CODE);
    }

    protected FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        container = new FrameLayout(this);

        setContentView(container);
        // A fixed id lets the fragment transaction target this container and lets the restored
        // fragment find it again after recreation.
        container.setId(0x00000011);

        // Own profile: open the profile screen of the main activity instead
        if (!TextUtils.isEmpty(getIntent().getExtras().getString("extra_user_id")) && getIntent().getExtras().getString("extra_user_id").equalsIgnoreCase(AppPreferences.getUserId())) {
            // The id comparison ignores case. After starting MainActivity this method returns
            // without adding a fragment, so this activity shows an empty container.
            Intent notificationIntent = new Intent(this, MainActivity.class).putExtra("SCREEN_TYPE", AppConstants.ScreenCode.PROFILE_SCREEN.getScreenCode());
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(notificationIntent);
            return;
        }

        // Expects the intent to carry extras, as every helper here provides. Without a profile
        // extra no fragment is added and the container stays empty.
        if (savedInstanceState == null && getIntent().getExtras().getSerializable("extra_profile") != null) {

            getSupportFragmentManager().beginTransaction().add(container.getId(), UserProfileRequestToTalkFragment.newInstance(
                    (ResponsePeopleSearch) getIntent().getExtras().getSerializable("RESPONSE_SEARCHED_PEOPLE"),
                    (SearchResult) getIntent().getExtras().getSerializable("EXTRA_SEARCH_RESULT"),
                    (Profile) getIntent().getExtras().getSerializable("extra_profile"),
                    getIntent().getExtras().getString("extra_user_id"),
                    getIntent().getExtras().getString("EXTRA_GROUP_ID")
            )).commit();
        }
    }
}
