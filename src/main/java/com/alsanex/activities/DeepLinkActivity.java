/*
 * Routes an incoming link to a screen once the Branch session has started. onStart starts Branch
 * with the intent's data. Its callback sends users with no stored user id to login, saving the
 * Branch parameters first. It hands links whose parameters carry a "~feature" key to the
 * application object, and otherwise parses the raw intent URL in handleDeepLinkIntent. That parser
 * picks a route from the path segment after the host and falls back to handleWebLink, which may
 * look up a profile by username over the network before navigating.
 */
package com.alsanex.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.profile.ProfileResponse;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppConstants;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import io.branch.referral.Branch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DeepLinkActivity extends BaseActivity {
    /**
     * Set to this in onCreate and passed to the navigation helpers that take an Activity,
     * including navigateToStartScreen from handleWebLink.
     */
    private Activity activity;

    private void handleDeepLinkIntent() {
        String url = getIntent().getDataString();
        Log.d("DeepLinkActivity", "handleAlsanexIdDeeplink: " + url);
        String lastPathSegment;
        // Cuts the URL at the first '?' or '#' so query and fragment text never become the last
        // segment, then splits on '/', which keeps the empty piece between the two slashes after
        // the scheme.
        String arr[] = url.split("[?#]")[0].split("/");
        List<String> arrayList = new ArrayList<String>(Arrays.asList(arr));
        // The path segment right after the host decides which screen opens
        if (arrayList.indexOf("voiceapp.example") + 1 < arrayList.size()) {
            if (arrayList.get(arrayList.indexOf("voiceapp.example") + 1).equalsIgnoreCase("opinion")) {
                // Every route takes its value from the final segment, whatever sits between it and
                // the route name.
                lastPathSegment = arrayList.get(arrayList.size() - 1);
                AlsaNex.getInstance().openLoginOrMainWithExtras(activity, 0, lastPathSegment, 0);
            } else if (arrayList.size() > arrayList.indexOf("voiceapp.example") + 1 && arrayList.get(arrayList.indexOf("voiceapp.example") + 1).equalsIgnoreCase("opinions")) {
                String username = arrayList.get(arrayList.size() - 1);
                AlsaNex.getInstance().openStartScreenWithPath(activity, username);
            } else if (arrayList.size() > arrayList.indexOf("voiceapp.example") + 1 && arrayList.get(arrayList.indexOf("voiceapp.example") + 1).equalsIgnoreCase("tag")) {
                String tagName = arrayList.get(arrayList.size() - 1);
                AlsaNex.getInstance().openStartScreen(activity, tagName);
            } else if (arrayList.size() > arrayList.indexOf("voiceapp.example") + 1 && arrayList.get(arrayList.indexOf("voiceapp.example") + 1).equalsIgnoreCase("talent")) {
                String userName = arrayList.get(arrayList.size() - 1);
                AlsaNex.getInstance().openTalent(activity, userName, AppConstants.ScreenCode.TALENT_SCREEN);
            } else if (arrayList.get(arrayList.size() - 1).equalsIgnoreCase("talents")) {
                openTalentsScreen();
            } else {
                handleWebLink(url);
            }
        } else if (arrayList.get(arrayList.size() - 1).equalsIgnoreCase("talents")) {
            openTalentsScreen();
        } else {
            // Reached when the host is the final segment, so no route name follows it.
            handleWebLink(url);
        }
    }

    /**
     * Opens login when no user id is stored, otherwise the main screen, in a new cleared task so
     * Back cannot return here; the given activity is then finished.
     */
    private void navigateToStartScreen(Activity activity) {
        Intent intent;
        if (TextUtils.isEmpty(AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""))) {
            intent = new Intent(activity, LoginActivity.class);
        } else {
            intent = new Intent(activity, MainActivity.class);
        }
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        activity.finish();

    }

    /**
     * Passes the talent screen code as the SCREEN_TYPE extra so MainActivity opens on that screen,
     * clearing the task first.
     */
    private void openTalentsScreen() {
        startActivity(new Intent(DeepLinkActivity.this, MainActivity.class)
                .putExtra("SCREEN_TYPE", AppConstants.ScreenCode.TALENT_SCREEN.getScreenCode())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }

    private void handleWebLink(String url) {

        // Links with the custom "alsanex" scheme that matched no route just open the main screen.
        // Other links treat the final segment as a username; a link with none (the bare host)
        // opens the start screen.
        if (getIntent().getData().getScheme().equalsIgnoreCase("alsanex")) {
            startActivity(
                    new Intent(DeepLinkActivity.this, MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
            );
            finish();

        } else {
            // getLastPathSegment ignores query and fragment and gives null or empty for a bare
            // host; TextUtils.isEmpty treats both as no username.
            String userName = getIntent().getData().getLastPathSegment();

            if (!TextUtils.isEmpty(userName)) {
                fetchProfileByUsername(userName);
            } else {
                navigateToStartScreen(activity);
            }
        }
    }


    /**
     * Looks up a profile by username and opens UserProfileActivity with it, while a failed call
     * falls back to the main screen in a cleared task. The progress dialog shown before enqueueing
     * is closed in onFinish. With no network only an OK dialog appears and this activity stays
     * open. Exceptions while building or enqueueing the call are logged to Crashlytics and not
     * rethrown.
     */
    public void fetchProfileByUsername(String username) {
        try {
            if (AppUtils.isNetworkAvailable()) {
                DialogUtils.showProgressWithMessage(this, getString(R.string.fetching_profile));
                Call<ResponseMain<ProfileResponse>> callUserProfile
                        = ApiClient.createApi().getUserProfileFromUserName(username);

                callUserProfile.enqueue(new ApiCallback<ResponseMain<ProfileResponse>>(this) {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Response<ResponseMain<ProfileResponse>> response) {
                        // The profile opens only when the body and its profile are present;
                        // otherwise nothing navigates and this activity stays on screen.
                        if (response != null && response.body() != null && response.body().getData().getProfile() != null) {
                            UserProfileActivity.start(DeepLinkActivity.this, response.body().getData().getProfile(), "", "-1");
                        }
                    }

                    @Override
                    public void onFailure(int code, FailureMessage failure) {
                        startActivity(new Intent(DeepLinkActivity.this, MainActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        DialogUtils.dismissProgress();
                    }
                });

            } else {
                AppUtils.showOkDialog(getString(R.string.error_internet), this);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_deep_link);
        // Kept for the helpers that need an Activity reference.
        activity = this;
    }

    @Override
    public void onStart() {
        // The Branch session is started on each onStart with the intent's data, and all routing
        // happens inside its callback.
        super.onStart();
        Branch branch = Branch.getInstance();
        branch.initSession((referringParams, error) -> {
            try {
                Log.i("BRANCH SDK", String.valueOf(referringParams));
                // No stored user id counts as logged out: the Branch parameters are saved as JSON
                // under DEEP_LINK_JSON before login opens, and this activity finishes.
                if (TextUtils.isEmpty(AppPreferences.getString(AlsaNex.getAppContext(), "user_id", ""))) {
                    if (referringParams != null) {
                        AppPreferences.setString(AlsaNex.getAppContext(), "DEEP_LINK_JSON", referringParams.toString());
                    }
                    startActivity(new Intent(DeepLinkActivity.this, LoginActivity.class));
                    finish();
                } else {
                    // Parameters carrying "~feature" go to the application's Branch handler;
                    // otherwise a non-empty intent URL is parsed here, and with neither the start
                    // screen opens.
                    if (error == null && referringParams.has("~feature")) {
                        AlsaNex.getInstance().handleBranchLink(DeepLinkActivity.this, referringParams);

                    } else if (getIntent() != null && !TextUtils.isEmpty(getIntent().getDataString())) {
                        handleDeepLinkIntent();
                    } else {
                        navigateToStartScreen(DeepLinkActivity.this);
                    }
                }
            } catch (Exception exception) {
                // Any exception from routing is logged and swallowed, leaving this activity open.
                Crashlytics.logException(exception);
                exception.printStackTrace();
            }

        }, getIntent().getData(), this);

    }

}
