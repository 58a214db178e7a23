/*
 * Lets a user link a Facebook account or skip it. Tapping connect logs out of any earlier Facebook
 * session and starts a fresh login, whose result is forwarded through callbackManager. On success,
 * the Graph profile is fetched, given the picture URL and token, turned into a FacebookModel with
 * device details and posted to the server. The returned user is saved to AppPreferences before the
 * app moves on to AreYouAStudentActivity, while skipping goes straight to
 * PersonalInformationActivity. Both exits start the next screen and then finish this one.
 */
package com.alsanex.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.facebook.request.FacebookModel;
import com.alsanex.gson_models.facebook.response.User;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.storage.CacheDatabase;
import com.alsanex.textstyle.LightTextView;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ConnectFacebookActivity extends BaseActivity {

    private static final String TAG = "ConnectFacebookActivity";
    @BindView(R.id.btn_fb_connect)
    Button btnFbConnect;
    private Activity activity;
    /**
     * This is created only when a login is started; until then onActivityResult has nothing to
     * forward to.
     */
    private CallbackManager callbackManager;
    private CacheDatabase prefManager;
    @BindView(R.id.txt_no_thanks)
    LightTextView txtNoThanks;

    /**
     * Paints the whole profile title black by spanning from 0 to its length. It reads activity, so
     * onCreate must assign activity before calling it.
     */
    private void setActionBarTitle() {
        String title = activity.getString(R.string.profile);
        SpannableString spannableTitle = new SpannableString(title);
        spannableTitle.setSpan(new ForegroundColorSpan(Color.BLACK), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(spannableTitle);
    }

    /**
     * Shows a progress dialog and asks the Graph API for the current user, with the fields listed
     * in LoginActivity.userProfileFields. The answer arrives later in onCompleted, which dismisses
     * the dialog on each path before returning or handing off.
     */
    private void fetchFacebookProfile(AccessToken accessToken) {

        DialogUtils.showProgressWithMessage(activity, getString(R.string.fetching_fb_info));
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(
                            JSONObject object,
                            GraphResponse response) {
                        // A null object means no profile came back, so the flow stops with the
                        // user still on this screen.
                        if (object == null) {
                            DialogUtils.dismissProgress();
                            return;
                        }
                        Log.d("ResponseMyOpinions", object.toString());
                        try {
                            // The Facebook id is saved first, so it stays stored even if a later
                            // step in this block throws.
                            AppPreferences.setString(activity, "fb_id", object.getString("id"));
                            // The picture URL is built from the id and URL-encoded before it goes
                            // into the JSON. saveProfileToPrefs URL-decodes the model's
                            // profile_pic before storing it.
                            object.put("profile_pic", URLEncoder.encode(AppUtils.facebookPictureUrl(object.getString("id")), "UTF-8"));
                            // The token is added so it travels with the profile data into
                            // sendFacebookData.
                            object.put("access_token", accessToken.getToken());
                            DialogUtils.dismissProgress();
                            sendFacebookData(object);
                        } catch (Exception e) {
                            Crashlytics.logException(e);
                            DialogUtils.dismissProgress();
                            e.printStackTrace();
                        }
                    }

                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", LoginActivity.userProfileFields);
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Stores the server's user in AppPreferences and then opens AreYouAStudentActivity.
     * auth_token, user_id, sinch_id and IS_EXIST are written exactly as returned. Name, student
     * status, picture and the cookie and gem totals are written only when non-empty, so an empty
     * value keeps the previously stored one.
     */
    private void saveUserAndProceed(ResponseMain<User> body) {
        try {
            User user = body.getData();
            // Settings are handed to the application object to save asynchronously, but only when
            // the response carries them.
            if (user.getSettings() != null) {
                AlsaNex.getInstance().saveSettingsAsync(user.getSettings());
            }
            AppPreferences.setString(activity, "auth_token", user.getAuth_token());
            AppPreferences.setString(activity, "user_id", user.getUserId());
            if (!TextUtils.isEmpty(user.getName())) {
                AppPreferences.setString(activity, "name", user.getName());
            }
            if (!TextUtils.isEmpty(user.getIs_student())) {
                AppPreferences.setString(activity, "is_student", user.getIs_student());
                // Any non-empty value other than "0" (compared ignoring case) marks student data
                // as saved: "1" sets the flag, while "0" leaves it as it was.
                if (!user.getIs_student().equalsIgnoreCase("0"))
                    AppPreferences.setBoolean(activity, "is_student_data_saved", true);
            }
            if (user.getGroupList() != null) {
                user.getGroupList().size();
            }
            if (!TextUtils.isEmpty(user.getProfile_pic())) {
                AppPreferences.setString(activity, "profile_pic", user.getProfile_pic());
            }
            if (!TextUtils.isEmpty(user.getTotalCookies())) {
                AppPreferences.setString(activity, "TOTAL_COOKIES", user.getTotalCookies());
            }
            if (!TextUtils.isEmpty(user.getTotalGems())) {
                AppPreferences.setString(activity, "TOTAL_GEMS", user.getTotalGems());
            }
            AppPreferences.setString(activity, "sinch_id", user.getSinchId());

            AppPreferences.setString(activity, "IS_EXIST", user.getIs_exist());
            startActivity(new Intent(activity, AreYouAStudentActivity.class));
            finish();
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Copies the profile into AppPreferences before the server call, so it stays stored even if
     * the request fails.
     */
    private void saveProfileToPrefs(FacebookModel facebookModel) {
        AppPreferences.setString(activity, "name", facebookModel.getName());
        AppPreferences.setString(activity, "email", facebookModel.getEmail());
        try {
            // Decoding with UTF-8 cannot raise this exception, because every Java platform
            // supports that charset.
            AppPreferences.setString(activity, "profile_pic", URLDecoder.decode(facebookModel.getProfile_pic(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        AppPreferences.setString(activity, "first_name", facebookModel.getFirstName());
        AppPreferences.setString(activity, "last_name", facebookModel.getLastName());
        AppPreferences.setString(activity, "gender", facebookModel.getGender());
    }

    /**
     * Builds the request model from the Graph JSON and posts it with connectWithFacebook; without
     * a network it only shows a dialog and returns. The device id, the device type "android", the
     * locale and the stored user_id (an empty string when none is stored) are filled in here.
     */
    private void sendFacebookData(JSONObject data) throws Exception {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), activity);

            return;
        }
        FacebookModel facebookModel = new Gson().fromJson(data.toString(), FacebookModel.class);
        facebookModel.setDevice_id(AppUtils.getAndroidId(activity));
        facebookModel.setDeviceType("android");
        // Falls back to the JSON id when Gson left the model's id empty.
        if (TextUtils.isEmpty(facebookModel.getId()))
            facebookModel.setId(data.getString("id"));
        facebookModel.setDevice_locale(AppUtils.getLocaleString());
        // Fetches the Firebase token only when none is stored yet, so an existing fcm_id is not
        // overwritten here.
        if (TextUtils.isEmpty(AppPreferences.getString(activity, "fcm_id", ""))) {
            AppPreferences.setString(activity, "fcm_id", FirebaseInstanceId.getInstance().getToken());
        }
        facebookModel.setUser_id(AppPreferences.getString(activity, "user_id", ""));
        saveProfileToPrefs(facebookModel);
        facebookModel.setTimestamp(System.currentTimeMillis());
        RequestMain facebookModelRequestMain = new RequestMain();
        facebookModelRequestMain.setData(facebookModel);
        // This progress dialog is dismissed in onFinish.
        DialogUtils.showProgressWithMessage(activity, getString(R.string.connecting_facebook));
        Call<ResponseMain<User>> call = ApiClient.createApi().connectWithFacebook(facebookModelRequestMain);
        call.enqueue(new ApiCallback<ResponseMain<User>>(activity) {
            @Override
            public void onSuccess(Response<ResponseMain<User>> body) {
                // body.body() is passed on unchecked; if it is null, saveUserAndProceed catches
                // the resulting exception.
                saveUserAndProceed(body.body());
            }

            @Override
            public void onFailure(int code, FailureMessage message) {

            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Logging out first keeps the new login from reusing an earlier session. The login is started
     * before the callback is registered. Its result comes back later through onActivityResult, and
     * by then callbackManager is set.
     */
    private void startFacebookLogin() {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), activity);
            return;
        }
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(LoginActivity.publicProfilePermissions));
        callbackManager = CallbackManager.Factory.create();

        // Each call registers a new callback on the shared LoginManager, paired with the manager
        // created just above.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(
                            LoginResult loginResult) {
                        Log.d("Success", loginResult.toString());
                        fetchFacebookProfile(loginResult.getAccessToken());

                    }

                    // Cancelling shows a toast and logs login_cancel; the user stays on this
                    // screen.
                    @Override
                    public void onCancel() {

                        AppUtils.showToastLong(activity, getString(R.string.cancel));
                        AnalyticsHelper.logEvent(AlsaNex.getAppContext(), "login_cancel", new Bundle());
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.e("Facebook", exception.getMessage());
                        AppUtils.showToastLong(activity, exception.getMessage());
                    }
                });
    }

    /**
     * The Facebook SDK delivers the login outcome through this activity result, so it reaches the
     * registered callback only by this forwarding.
     */
    @Override
    protected void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_facebook);
        // Pans the window instead of resizing it when the keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        activity = this;
        setActionBarTitle();
        ButterKnife.bind(this);
        activity = this;
        prefManager = CacheDatabase.getInstance(activity);
    }

    @OnClick({R.id.btn_fb_connect, R.id.txt_no_thanks})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each button logs its own analytics event before acting.
            case R.id.btn_fb_connect:
                AnalyticsHelper.logEvent(AlsaNex.getAppContext(),"mn_connectfb",null);
                startFacebookLogin();
                break;
            // Skipping opens PersonalInformationActivity and finishes this screen, so pressing
            // back does not return here.
            case R.id.txt_no_thanks:
                AnalyticsHelper.logEvent(AlsaNex.getAppContext(),"mn_notconnectfb",null);
                startActivity(new Intent(activity, PersonalInformationActivity.class));
                finish();
                break;
        }
    }
}
