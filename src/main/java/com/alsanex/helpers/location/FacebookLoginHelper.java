/*
 * Connects a Facebook account to the app's server in a fixed chain. login() starts the SDK login,
 * and a successful result calls fetchFacebookInfo. That method runs a Graph "me" request and adds
 * the picture URL and access token to the JSON. sendToServer posts the JSON, and
 * handleServerResponse stores the returned account data in AppPreferences. One shared instance
 * holds the current Activity, which every step uses for dialogs, strings and preferences, so
 * getInstance must be called with a live Activity before login(). The static loginCallback, when
 * set, is told once the server data has been saved.
 */
package com.alsanex.helpers.location;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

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
import com.alsanex.activities.CreditActivity;
import com.alsanex.activities.LoginActivity;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.facebook.request.FacebookModel;
import com.alsanex.gson_models.facebook.response.User;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;

import org.json.JSONObject;

import retrofit2.Response;

public class FacebookLoginHelper {

    /**
     * Null until login() runs, and replaced on every login() call. The host Activity passes its
     * activity results to it so that the registered FacebookCallback fires.
     */
    public CallbackManager callbackManager;
    private Activity activity;
    /**
     * The instance keeps the activity passed to the latest getInstance call and uses it for
     * dialogs and preferences.
     */
    private static FacebookLoginHelper instance = null;
    /**
     * Static, so it is shared across calls. Only the two-argument getInstance replaces it; the
     * one-argument form leaves the last callback in place.
     */
    private static LoginCallback loginCallback;

    /**
     * Constructor
     */
    private FacebookLoginHelper(Activity activity) {
        this.activity = activity;
    }

    private FacebookLoginHelper(Activity activity,LoginCallback callback) {
        this.activity = activity;
        this.loginCallback = callback;
    }

    //Get the single instance of the FacebookLoginHelper
    public static FacebookLoginHelper getInstance(Activity activity) {
        // Created lazily once. Later calls only swap the activity, so the previous Activity stays
        // referenced until the next call replaces it.
        if (instance == null) {
            instance = new FacebookLoginHelper(activity);
        }
        instance.activity = activity;
        return instance;
    }

    //Get the single instance of the FacebookLoginHelper
    public static FacebookLoginHelper getInstance(Activity activity,LoginCallback callback) {
        if (instance == null) {
            instance = new FacebookLoginHelper(activity, callback);
        }
        instance.activity = activity;
        // Overwrites any earlier callback even when the instance already exists; passing null
        // clears it.
        loginCallback = callback;
        return instance;
    }
    /**
     * Sends access token to fetch user's information
     *
     * @param accessToken access token
     */
    private void fetchFacebookInfo(final AccessToken accessToken) {
        // The progress shown here is dismissed on every path out of onCompleted: a null object,
        // the normal path just before sendToServer, or an exception.
        DialogUtils.showProgressWithMessage(activity, activity.getString(R.string.fetching_fb_info));
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                // Without a JSON object the progress closes and the flow stops with no message to
                // the user.
                if (object == null) {
                    DialogUtils.dismissProgress();
                    return;
                }
                Log.d("ResponseMyOpinions", object.toString());
                try {
                    AppPreferences.setString(activity, "fb_id", object.getString("id"));
                    // The picture URL is URL-encoded inside the JSON. saveUserData decodes it
                    // again, so preferences hold the plain URL while the server request carries
                    // the encoded one.
                    object.put("profile_pic", URLEncoder.encode(AppUtils.facebookPictureUrl(object.getString("id")), "UTF-8"));
                    object.put("access_token", accessToken.getToken());
                    DialogUtils.dismissProgress();
                    // Exceptions from sendToServer, such as a missing "id" in getString, land in
                    // the catch below and are logged to Crashlytics.
                    sendToServer(object);
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    DialogUtils.dismissProgress();
                    e.printStackTrace();
                }
            }
        });
        Bundle parameters = new Bundle();
        // The requested fields come from LoginActivity.userProfileFields, so FacebookModel only
        // receives values for fields listed there.
        parameters.putString("fields", LoginActivity.userProfileFields);
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Saves the user data returned by the server
     *
     * @param response server response
     */
    private void handleServerResponse(ResponseMain<User> response) {
        try {
            // A null body or null data throws here and skips everything below, including the
            // callback. A failure partway leaves the preferences already written in place.
            User  user = response.getData();
            if(user.getSettings() != null){
                AlsaNex.getInstance().saveSettingsAsync(user.getSettings());
            }
            AppPreferences.setString(activity, "auth_token", user.getAuth_token());
            AppPreferences.setString(activity, "user_id", user.getUserId());
            if (!TextUtils.isEmpty(user.getName())) {
                AppPreferences.setString(activity, "name", user.getName());
            }
            if (!TextUtils.isEmpty(user.getIs_student())) {
                AppPreferences.setString(activity, "is_student", user.getIs_student());
                // Any non-empty value other than "0" (case-insensitive), for example "1", marks
                // the student data as saved. "0" leaves that flag unchanged.
                if (!user.getIs_student().equalsIgnoreCase("0")) {
                    AppPreferences.setBoolean(activity, "is_student_data_saved", true);
                }
            }
            if (user.getGroupList() != null) {
                int size = user.getGroupList().size();
            }

            // These optional fields overwrite stored values only when non-empty, so a blank from
            // the server keeps the earlier local value. auth_token, user_id, sinch_id and IS_EXIST
            // are written unconditionally.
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
            // Reached only after every preference above was written without an exception.
            if(loginCallback != null) {
                loginCallback.onComplete();
            }

        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

    }

    /**
     * Saves data to shared preferences
     *
     * @param main facebook data model
     */
    private void saveUserData(FacebookModel main) {
        AppPreferences.setString(activity, "name", main.getName());
        AppPreferences.setString(activity, "email", main.getEmail());
        try {
            AppPreferences.setString(activity, "profile_pic", URLDecoder.decode(main.getProfile_pic(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        AppPreferences.setString(activity, "first_name", main.getFirstName());
        AppPreferences.setString(activity, "last_name", main.getLastName());
        AppPreferences.setString(activity, "gender", main.getGender());
    }

    private void sendToServer(JSONObject object) throws Exception {
        // Checked again here because the network can drop between login() and the Graph response.
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
            return;
        }
        // Gson maps the Graph JSON, including the added profile_pic and access_token, onto
        // FacebookModel; device fields are set afterwards.
        FacebookModel model = new Gson().fromJson(object.toString(), FacebookModel.class);
        model.setDevice_id(AppUtils.getAndroidId(activity));
        model.setDeviceType("android");
        // Falls back to the raw "id" when the mapping left the model's id empty.
        if (TextUtils.isEmpty(model.getId())) {
            model.setId(object.getString("id"));
        }
        model.setDevice_locale(AppUtils.getLocaleString());
        // The cached FCM token is used when present. Firebase is asked for a token only when none
        // is stored, and the result is cached for next time.
        String fcmToken = AppPreferences.getString(activity, "fcm_id", "");
        if (TextUtils.isEmpty(fcmToken)) {
            fcmToken = FirebaseInstanceId.getInstance().getToken();
            AppPreferences.setString(activity, "fcm_id", fcmToken);
        }
        // Empty string when no user_id has been stored yet.
        model.setUser_id(AppPreferences.getString(activity,"user_id",""));
        // Runs before the request is sent, so name, email, picture and gender are stored locally
        // even if the server call fails.
        saveUserData(model);
        model.setTimestamp(System.currentTimeMillis());
        RequestMain request = new RequestMain();
        request.setData(model);
        DialogUtils.showProgressWithMessage(activity, activity.getString(R.string.connecting_facebook));
        // ApiCallback receives the activity, and onFinish closes the "connecting" progress opened
        // just above.
        ApiClient.createApi().connectWithFacebook(request).enqueue(new ApiCallback<ResponseMain<User>>(activity) {

            @Override
            public void onSuccess(Response<ResponseMain<User>> response) {
                // The success toast shows even if handleServerResponse hit an exception, because
                // that method catches its own errors.
                handleServerResponse( response.body());
                AppUtils.showToast(activity, "Successfully connected Facebook.");
            }

            @Override
            public void onFailure(int statusCode, FailureMessage message) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }
        });
    }

    /**
     * Fb login to fetch user's information like name, email , profile picture and gender
     */
    public void login() {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
            return;
        }
        // Clears the SDK's current session so the new login starts without a cached access token.
        LoginManager.getInstance().logOut();
        // When the held activity is a CreditActivity, the login is launched from
        // CreditActivity.currentActivity instead of the held activity.
        if(activity instanceof CreditActivity){
            LoginManager.getInstance().logInWithReadPermissions(CreditActivity.currentActivity, Arrays.asList(LoginActivity.publicProfilePermissions));
        }else{
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(LoginActivity.publicProfilePermissions));
        }
        // Registering after logInWithReadPermissions still works, because the login result only
        // arrives later through the forwarded activity result.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                Log.d("Success", result.toString());
                fetchFacebookInfo(result.getAccessToken());
            }

            @Override
            public void onCancel() {
                AppUtils.showToastLong(activity, activity.getString(R.string.cancel));
                AnalyticsHelper.logEvent(activity, "login_cancel", new Bundle());
            }

            @Override
            public void onError(FacebookException error) {
                Log.e("Facebook", error.getMessage());
                AppUtils.showToastLong(activity, error.getMessage());
            }
        });
    }

    /**
     * Called by handleServerResponse after all returned user data is saved.
     */
    public interface LoginCallback{
        void onComplete();
    }
}
