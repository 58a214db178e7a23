/*
 * Sends profile requests to the server and delivers the resulting Profile through ProfileCallback.
 * The three lookups (by chat id, by user id, by user id with a defaulted group) share one pattern:
 * check connectivity, fill a RequestProfile with a timestamp and timezone, wrap it in a
 * RequestMain of type "profile", enqueue it, and call back only when the body holds data.
 * fetchOwnProfile sends device details instead, uploadGender posts a multipart form and saves the
 * gender locally on success, and buildProfileMap flattens a Profile into string pairs. Every
 * onFailure here is empty, so failures never reach callers.
 */
package com.alsanex.helpers.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.facebook.request.DeviceDetailsModel;
import com.alsanex.gson_models.profile.Profile;
import com.alsanex.gson_models.profile.ProfileResponse;
import com.alsanex.gson_models.profile.RequestProfile;
import com.alsanex.gson_models.profile.UserActivityAnalysis;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.util.AppConstants;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;
import com.alsanex.util.FormDataFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Profile helper.
 * Contains profile fetch, upload, and related API calls:
 *   - buildProfileMap()
 *   - fetchOwnProfile()
 *   - uploadGender()
 *   - fetchProfileByChatId()
 *   - fetchUserProfile()
 *   - fetchUserProfileWithGroup()
 */

public class ProfileHelper {

    /**
     * Converts a Profile object to a map of string properties.
     */
    public static Map<String, String> buildProfileMap(Profile profile) {
        // Each value is built with +"" so numbers become text and a null field becomes the string
        // "null" rather than a missing key; for example a level of 5 gives "level" -> "5", and a
        // Profile with no name gives "name" -> "null".
        Map<String, String> profileMap = new HashMap<>();
        profileMap.put("uid", profile.getUserId()+"");
        profileMap.put("dis_loc", profile.getLocation()+"");
        profileMap.put("level", profile.getLevel()+"");
        profileMap.put("name", profile.getName()+"");
        profileMap.put("pic", profile.getProfilePic()+"");
        profileMap.put("ot_id", profile.getAlsaNexId()+"");
        // The four call-activity entries are written only when an analysis object exists; without
        // one those keys are absent from the map, not set to zero.
        if(profile.getUserActivityAnalysis()!=null){
            UserActivityAnalysis usa = profile.getUserActivityAnalysis();
            profileMap.put("Minutes", usa.getMinutesOfCall()+"");
            profileMap.put("Talks", usa.getTotalCall()+"");
            profileMap.put("1min Talks", usa.getMinutesOfCall1()+"");
            profileMap.put("5min Talks", usa.getMinutesOfCall5()+"");
        }
        // Likewise "Countries" is added only when map data is present.
        if(profile.getMapData()!=null)
            profileMap.put("Countries", profile.getMapData().getCountryCount()+"");
        // "Plan" comes from the locally saved gender preference, the value uploadGender stores,
        // not from the Profile; it falls back to an empty string when nothing is saved.
        profileMap.put("Plan", AppPreferences.getString(AlsaNex.getAppContext(), "gender", "")+"");
        profileMap.put("Eng Score", profile.getEnglish_score()+"");
        profileMap.put("Language", profile.getLanguage()+"");
        profileMap.put("is_LI", profile.isLinkedInConnected() ? "Yes": "No");
        // "Yes" only when the education list is non-null and holds at least one entry; a null or
        // empty list both give "No".
        profileMap.put("is_Edu", (profile.getEducationList()!=null && profile.getEducationList().size()>0) ? "Yes": "No");
        // A null group list counts as "0" circles; otherwise the list size is used, e.g. three
        // groups give "3".
        profileMap.put("Circles",(profile.getGroupList()!=null)? profile.getGroupList().size()+"":"0");
        // Credits are read from preferences under TOTAL_GEMS with a default of "0", so they
        // reflect the last locally stored value rather than the Profile.
        profileMap.put("Credits", AppPreferences.getString(AlsaNex.getAppContext(), "TOTAL_GEMS", "0"));


        return profileMap;
    }

    /**
     * Called with whatever getProfile returns, which may itself be null; it is never called when
     * the request fails or the body lacks data.
     */
    public interface ProfileCallback {
        void onSuccess(Profile profile);
    }

    /**
     * Fetches own profile.
     */
    public static void fetchOwnProfile(Activity activity, ProfileCallback callback) {
        // Identifies the user by the stored string user id and attaches device details (OS type,
        // SDK version, device model) instead of a timezone or group id.
        RequestMain requestMain = new RequestMain();
        RequestProfile requestProfile = new RequestProfile();
        final long timestamp = System.currentTimeMillis();
        requestProfile.setUserId(AppPreferences.getString(activity, "user_id", ""));
        requestProfile.setTimestamp(timestamp);
        DeviceDetailsModel deviceDetailsModel = new DeviceDetailsModel();
        deviceDetailsModel.setOs_type("android");
        deviceDetailsModel.setVersion(AppConstants.androidSdkVersion);
        deviceDetailsModel.setModel(AppUtils.getDeviceName());
        requestProfile.setDeviceDetails(deviceDetailsModel);
        try {
            requestMain.setData(requestProfile);
            requestMain.setType("profile");
            Call<ResponseMain<ProfileResponse>> objectCall = ApiClient.createApi().getProfile(requestMain);
            // No network check is made here, so an offline device goes straight to the request and
            // its failure path.
            objectCall.enqueue(new ApiCallback<ResponseMain<ProfileResponse>>(activity) {
                @Override
                public void onStart() {

                }

                @Override
                public void onFailure(int apiCode, FailureMessage message) {

                }

                @Override
                public void onSuccess(Response<ResponseMain<ProfileResponse>> response) {
                    // The callback fires only when the response, its body and its data are all
                    // present; otherwise the result is dropped silently.
                    if(response!=null && response.body()!=null && response.body().getData()!=null){
                        ProfileResponse profileResponse = response.body().getData();
                        if (profileResponse != null) {
                            callback.onSuccess(profileResponse.getProfile());
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // This method shows no progress dialog itself, so this dismissal closes one a
                    // caller opened through DialogUtils before calling.
                    DialogUtils.dismissProgress();
                }
            });


        } catch (Exception e) {
            // Exceptions while building or enqueuing the request are logged to Crashlytics and
            // swallowed; the callback is then never called.
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Uploads gender on server.
     */
    public static void uploadGender(Activity activity, String gender) {

        // The inner object holds gender, user id and timestamp; it is then nested under "data"
        // with the user id repeated at the top level, and the whole JSON text is sent as one
        // multipart part named "post_data".
        JSONObject profileObj = new JSONObject();
        HashMap<String, RequestBody> postData = null;
        try {
            profileObj.put("gender", gender);
            profileObj.put("user_id", AppPreferences.getUserIdInt());
            profileObj.put("timestamp", System.currentTimeMillis());

            postData = new HashMap<>();
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("data", profileObj);
            jsonObj.put("user_id", AppPreferences.getUserIdInt());

            postData.put("post_data", FormDataFactory.toMultipartBody(jsonObj.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent through the long-write client's uploadUserImage endpoint with null as the second
        // argument.
        Call<ResponseMain<Profile>> profileResponseCall = ApiClient.createLongWriteApi().uploadUserImage(postData, null);
        profileResponseCall.enqueue(new Callback<ResponseMain<Profile>>() {
            @Override
            public void onResponse(Call<ResponseMain<Profile>> call, Response<ResponseMain<Profile>> response) {
                // Retrofit calls onResponse for any HTTP reply, error statuses included. The
                // gender is saved locally only when the server answers with a successful status.
                if (response.isSuccessful())
                    AppPreferences.setString(activity, "gender", gender);
            }

            // On a network failure the stored gender stays unchanged, so the local value only ever
            // changes after a successful response.
            @Override
            public void onFailure(Call<ResponseMain<Profile>> call, Throwable t) {

            }
        });
    }


    /**
     * Fetches profile by chat id.
     */
    public static void fetchProfileByChatId(Activity activity, String chatId, String gId, ProfileCallback callback) {
        try {
            // Without network an OK dialog is shown and no request is made, so no progress dialog
            // is opened either.
            if(!AppUtils.isNetworkAvailable()){
                AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
                return;
            }
            RequestMain requestMain = new RequestMain();
            RequestProfile requestProfile = new RequestProfile();
            final long timestamp = System.currentTimeMillis();
            requestProfile.setChat_id(chatId);
            requestProfile.setTimezone(AppUtils.getLocalTimeZoneId());
            // The group id sent is the constant "-4", whatever the chatId or gId arguments hold.
            requestProfile.setGroup_id("-4");
            requestProfile.setTimestamp(timestamp);

            // The progress dialog opens before the request is enqueued and is closed in onFinish.
            DialogUtils.showProgressWithMessage(activity, activity.getString(R.string.fetching_profile));
            requestMain.setData(requestProfile);
            requestMain.setType("profile");
            Call<ResponseMain<ProfileResponse>> objectCall;
            objectCall = ApiClient.createApi().getUserProfile(requestMain);
            objectCall.enqueue(new ApiCallback<ResponseMain<ProfileResponse>>(activity) {
                @Override
                public void onStart() {

                }

                @Override
                public void onFailure(int apiCode, FailureMessage message) {

                }

                @Override
                public void onSuccess(Response<ResponseMain<ProfileResponse>> response) {
                    // As in the other lookups, only a body with data reaches the callback; any
                    // other reply is ignored without notice.
                    if(response!=null && response.body()!=null && response.body().getData()!=null){
                        ProfileResponse profileResponse = response.body().getData();
                        if (profileResponse != null) {
                            callback.onSuccess(profileResponse.getProfile());
                        }
                    }
                }

                @Override
                public void onFinish() {
                    DialogUtils.dismissProgress();
                }
            });
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Fetches a user's profile by user id, with an optional group id.
     */
    public static void fetchUserProfile(Context context, String userId, String gId, ProfileCallback callback) {
        // Takes a Context rather than an Activity, so it can be called from places that have no
        // Activity; the UI it shows adapts to that.
        try {
            if(!AppUtils.isNetworkAvailable()){
                // No request, so no onFinish: a progress the caller showed is dismissed here.
                DialogUtils.dismissProgress();
                if(context instanceof Activity)
                    AppUtils.showOkDialog(context.getString(R.string.error_internet), context);
                else
                    AppUtils.showToast(context, context.getString(R.string.error_internet));
                return;
            }
            RequestMain requestMain = new RequestMain();
            RequestProfile requestProfile = new RequestProfile();
            final long timestamp = System.currentTimeMillis();
            requestProfile.setUserId(userId);
            requestProfile.setTimezone(AppUtils.getLocalTimeZoneId());
            // The group id is set only for a non-empty gId; null or "" leaves it unset in the
            // request, unlike fetchUserProfileWithGroup, which substitutes "0".
            if(!TextUtils.isEmpty(gId))
                requestProfile.setGroup_id(gId);
            requestProfile.setTimestamp(timestamp);

            // A progress dialog is shown only for Activity contexts; onFinish still calls
            // dismissProgress either way.
            if(context instanceof  Activity)
                DialogUtils.showProgressWithMessage(((Activity)context), context.getString(R.string.fetching_profile));
            requestMain.setData(requestProfile);
            requestMain.setType("profile");
            Call<ResponseMain<ProfileResponse>> objectCall;
            objectCall = ApiClient.createApi().getUserProfile(requestMain);
            // ApiCallback receives the plain Context, so this path works with non-Activity callers
            // too.
            objectCall.enqueue(new ApiCallback<ResponseMain<ProfileResponse>>(context) {
                @Override
                public void onStart() {

                }

                @Override
                public void onFailure(int apiCode, FailureMessage message) {

                }

                @Override
                public void onSuccess(Response<ResponseMain<ProfileResponse>> response) {
                    if(response!=null && response.body()!=null && response.body().getData()!=null){
                        ProfileResponse profileResponse = response.body().getData();
                        if (profileResponse != null) {
                            callback.onSuccess(profileResponse.getProfile());
                        }
                    }
                }

                @Override
                public void onFinish() {
                    DialogUtils.dismissProgress();
                }
            });
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * User profile with group id ("0" when none is given).
     */
    public static void fetchUserProfileWithGroup(Activity activity, String userId, String gId, ProfileCallback callback) {
        // The offline case only shows a dialog and returns; no progress is dismissed here, since
        // this method never shows one.
        try {
            if(!AppUtils.isNetworkAvailable()){
                AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
                return;
            }
            RequestMain requestMain = new RequestMain();
            RequestProfile requestProfile = new RequestProfile();
            final long timestamp = System.currentTimeMillis();
            requestProfile.setUserId(userId);
            requestProfile.setTimezone(AppUtils.getLocalTimeZoneId());
            // An empty or null gId becomes "0", so a group id is always sent; for example gId ""
            // gives "0" and gId "12" gives "12".
            requestProfile.setGroup_id(TextUtils.isEmpty(gId)?"0":gId);
            requestProfile.setTimestamp(timestamp);

            // No progress dialog is shown and onFinish is empty, so this lookup runs without any
            // loading feedback.
            requestMain.setData(requestProfile);
            requestMain.setType("profile");
            Call<ResponseMain<ProfileResponse>> objectCall;
            objectCall = ApiClient.createApi().getUserProfile(requestMain);
            objectCall.enqueue(new ApiCallback<ResponseMain<ProfileResponse>>(activity) {
                @Override
                public void onStart() {

                }

                @Override
                public void onFailure(int apiCode, FailureMessage message) {

                }

                @Override
                public void onSuccess(Response<ResponseMain<ProfileResponse>> response) {
                    if(response!=null && response.body()!=null && response.body().getData()!=null){
                        ProfileResponse profileResponse = response.body().getData();
                        if (profileResponse != null) {
                            callback.onSuccess(profileResponse.getProfile());
                        }
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }
}
