/*
 * Runs the sign-in screen: an onboarding slide pager with page dots, a terms line with two
 * clickable spans, and buttons that start either a Facebook login or a Truecaller/phone login. The
 * Facebook path runs through the LoginManager callback, then fetchFacebookInfo,
 * requestFacebookPermissions and loginWithFacebookJson before reaching the server. The Truecaller
 * path runs from trueCallback to loginWithTrueCaller. Both server replies pass through
 * handleLoginResponse, which copies the returned user into AppPreferences and ends in
 * handleUserStatus or navigateAfterLogin, which pick the next screen and finish this one. onStart
 * stores Branch referral and deep-link data that later requests and navigation read.
 * onActivityResult must forward results to the Facebook and Truecaller SDKs, or their callbacks
 * never fire.
 */
package com.alsanex.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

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
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.adapter.TutorialPagerAdapter;
import com.alsanex.call.CallDataManager;
import com.alsanex.gson_models.FBPermissions;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.facebook.request.DeviceDetailsModel;
import com.alsanex.gson_models.facebook.request.FacebookModel;
import com.alsanex.gson_models.facebook.response.User;
import com.alsanex.gson_models.language.Language;
import com.alsanex.gson_models.truecaller_login.DeviceDetail;
import com.alsanex.gson_models.truecaller_login.TrueCallerData;
import com.alsanex.gson_models.truecaller_login.TrueCallerProfileRequest;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.storage.CacheDatabase;
import com.alsanex.util.AnalyticsHelper;
import com.alsanex.util.AppConstants;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.CallStatusManager;
import com.alsanex.util.DialogUtils;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.TrueSDK;
import com.truecaller.android.sdk.TrueSdkScope;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import okhttp3.Headers;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Registers itself as the pager's page-change listener in setupOnboardingSlides, so onPageSelected
 * keeps the dots and slide analytics in step with the visible page.
 */
public class LoginActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    /**
     * The first Facebook login asks only for these. The extras below are requested later, in
     * requestFacebookPermissions, when the granted list has at most one entry.
     */
    public static String[] publicProfilePermissions = {"public_profile"};
    public static String[] extraPermissions = {"email", "user_location"};
    /**
     * Comma-separated field list passed as the "fields" parameter of the Graph /me request in
     * fetchFacebookInfo. Gson maps the reply onto FacebookModel.
     */
    public static String userProfileFields = "id,name,email,first_name,last_name,gender";
    @BindView(R.id.txt_terms_conditions)
    TextView txtTermsConditions;
    @BindView(R.id.btn_fb_login)
    Button btnFbLogin;
    @BindView(R.id.btn_phone_login)
    Button btnPhoneLogin;
    @BindView(R.id.cb_terms_conditions)
    CheckBox cbTermsConditions;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.view_pager_dots)
    LinearLayout viewPagerDots;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.edt_fbid)
    EditText edtFbid;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    /**
     * Set when a Truecaller profile is requested. onActivityResult forwards results to TrueSDK
     * only while this is true, so Facebook-only results are not handed to it.
     */
    boolean trueCallerRequested = false;
    @BindView(R.id.txt_we_dnt_post)
    TextView txtWeDntPost;
    @BindView(R.id.ll_dnt_post_fb)
    LinearLayout llDntPostFb;
    @BindView(R.id.btn_fb_login_dnt_post)
    Button btnFbLoginDntPost;
    @BindView(R.id.btn_phone_login_dnt_post)
    Button btnPhoneLoginDntPost;
    @BindView(R.id.ib_hide_dnt_post)
    ImageButton ibHideDntPost;
    @BindView(R.id.container_dnt_post)
    LinearLayout containerDntPost;
    @BindView(R.id.rl_pager)
    RelativeLayout rlPager;
    /**
     * The same instance as this, assigned in onCreate. It is used as the context inside anonymous
     * callbacks and stays null until onCreate reaches that assignment.
     */
    private Activity activity;
    /**
     * Created anew on each startFacebookLogin call and null before the first one, which is why
     * onActivityResult checks it. Only the latest manager receives results.
     */
    private CallbackManager callbackManager;
    /**
     * Paired by index with slideTexts, five entries each. Both arrays go to TutorialPagerAdapter,
     * whose count sizes the dot row.
     */
    private int[] slideImages = {
            R.drawable.slide_1,
            R.drawable.slide_2,
            R.drawable.slide_3,
            R.drawable.slide_4,
            R.drawable.slide_5
    };
    /**
     * Slide captions containing <b> markup, one per image in slideImages at the same index.
     */
    private String[] slideTexts = {
            "Have <b>Voice Conversations</b> with people around the world",
            "Talk now to <b>Make New Friends</b> and Practise English Speaking",
            "See Daily Picks and swipe to become <b>Talk Buddies",
            "<b>Call your buddies</b> as per their availability and message them anytime",
            "Let's be a part of an <b>Open World</b> where people are open to talk!"
    };
    private TutorialPagerAdapter slidesAdapter;
    private int slideCount;
    /**
     * One dot view per page, built in setupOnboardingSlides. onPageSelected indexes it by pager
     * position.
     */
    private ImageView[] slideDots;
    /**
     * The Graph /me JSON plus "profile_pic" and "access_token", set in fetchFacebookInfo before
     * requestFacebookPermissions runs. loginWithFacebookProfile reads it, so it must be set first.
     */
    private JSONObject facebookProfile;
    /**
     * From the launching intent's IS_NOTIFICATION extra, false when absent. It is forwarded to
     * MainActivity by navigateAfterLogin.
     */
    private boolean isNotificationLaunch;
    private CacheDatabase localDataStore;
    /**
     * Background looper used by handleLoginResponse to run saveDisplayLanguages off the main
     * thread. Started in onCreate and quit in onDestroy.
     */
    private HandlerThread dbHandlerThread;

    /**
     * Copies the stored "name" preference into the Freshchat user's first name and clears the last
     * name. Because onCreate calls this, it reflects whatever an earlier login saved, or "" when
     * nothing was saved.
     */
    private void updateFreshchatName() {
        FreshchatUser user = Freshchat.getInstance(
                getApplicationContext()).getUser();

        user.setFirstName(AppPreferences.getString(activity, "name", ""));
        user.setLastName("");
        try {
            Freshchat.getInstance(
                    getApplicationContext()).setUser(user);
        } catch (MethodNotAllowedException e) {
            // setUser can refuse with MethodNotAllowedException. The failure is only printed and
            // the screen carries on.
            e.printStackTrace();
        }
    }

    /**
     * Shared success step for the Facebook, test and Truecaller logins. Any exception, for example
     * from a null user or a non-numeric presence time, is caught and logged to Crashlytics, and
     * every write after the failing line is skipped. The navigation in handleUserStatus starts
     * before syncCountry and the presence writes, but those still run on this thread afterwards.
     */
    private void handleLoginResponse(ResponseMain<User> responseMain) {
        try {

            // The referral id stored by onStart has already gone out with the login request, so it
            // is cleared once the server answers.
            AppPreferences.setString(activity, "referral_user_id", "");
            User user = responseMain.getData();

            if (user.getSettings() != null) {
                AlsaNex.getInstance().saveSettingsAsync(user.getSettings());
            }

            // Only ever turns the flag on. A 0 or null leaves any earlier value in place.
            if (user.getIs_search_enable() != null && user.getIs_search_enable() == 1) {
                AppPreferences.setBoolean(activity, "IS_PEOPLE_SEARCH_ENABLE", true);
            }

            AppPreferences.setString(activity, "auth_token", user.getAuth_token());
            AppPreferences.setBoolean(activity, "is_proficiency_added", user.getIs_proficiency_added());
            AppPreferences.setString(activity, "COUNTRY_CODE", user.getCountry_code());
            AppPreferences.setString(activity, "gender", user.getGender());
            // True only when the server sends the exact string "1". Values such as "0", null or
            // "true" all store false.
            AppPreferences.setBoolean(activity, "is_display_language_set", "1".equals(user.getIs_display_language_set()));
            AppPreferences.setString(activity, "my_display_locale", user.getDisplay_language());

            if (!AppUtils.hasLanguage(user.getDisplay_language(), user.getDisplay_languages_list())) {
                AppPreferences.setString(AlsaNex.getAppContext(), "my_display_locale", "");
            } else {
                AppPreferences.setString(AlsaNex.getAppContext(), "my_display_locale", user.getDisplay_language());
            }

            // The cache write is posted to dbHandlerThread so the main thread does not block on
            // the database. It runs later, possibly after navigation has started.
            new Handler(dbHandlerThread.getLooper()).post(() -> saveDisplayLanguages(user));

            AppPreferences.setString(activity, "user_id", user.getUserId());

            // An empty server name leaves in place the name saveFacebookModel stored, which
            // navigateAfterLogin checks first.
            if (!TextUtils.isEmpty(user.getName()))
                AppPreferences.setString(activity, "name", user.getName());

            // Any non-empty value other than "0" (case-insensitive), for example "1", marks
            // student data as saved, and navigateAfterLogin then skips AreYouAStudentActivity.
            if (!TextUtils.isEmpty(user.getIs_student())) {
                AppPreferences.setString(activity, "is_student", user.getIs_student());
                if (!user.getIs_student().equalsIgnoreCase("0")) {
                    AppPreferences.setBoolean(activity, "is_student_data_saved", true);
                }
            }

            AppConstants.resetOnLogin = false;

            if (!TextUtils.isEmpty(user.getProfile_pic()))
                AppPreferences.setString(activity, "profile_pic", user.getProfile_pic());

            if (!TextUtils.isEmpty(user.getTotalCookies())) {
                AppPreferences.setString(activity, "TOTAL_COOKIES", user.getTotalCookies());
            }
            if (!TextUtils.isEmpty(user.getTotalGems())) {
                AppPreferences.setString(activity, "TOTAL_GEMS", user.getTotalGems());
            }

            AppPreferences.setString(activity, "sinch_id", user.getSinchId());
            // When Firebase auth already exists, it starts listening on the Sinch id just stored.
            // Otherwise it logs a timestamped event and starts authentication.
            if (AlsaNex.getInstance().isFirebaseAuthenticated()) {
                CallDataManager.getInstance().listenSinchId();
            } else {

                // log login start
                CallStatusManager.getInstance()
                        .logEvent("type_firebase", "Authenticating User after facebook login : "
                                + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));

                AlsaNex.getInstance().authenticateUserToFirebase();
            }

            AppPreferences.setBoolean(activity, "is_facebook_connect", true);

            // Stored so that onCreate on a later launch can call navigateAfterLogin without a new
            // login. It defaults to "0" there.
            AppPreferences.setString(activity, "IS_EXIST", user.getIs_exist());
            // Syncs user data first. handleUserStatus then starts the next activity and calls
            // finish(), and the lines below still run before the activity is torn down.
            initUserSession();
            handleUserStatus(user);

            AlsaNex.getInstance().syncCountry();

            AppPreferences.setString(activity, "presence_zone", user.getPresenceSystem().getZone());
            // Stored in milliseconds. A server time of "30" becomes 30 * 1000 = 30000. A
            // non-numeric value throws NumberFormatException, which the catch below logs.
            AppPreferences.setInt(activity, "presence_time", Integer.valueOf(user.getPresenceSystem().getTime()) * 1000);

        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Writes the Facebook profile to preferences before the server call, so navigateAfterLogin's
     * name check passes even when the server reply carries no name.
     */
    private void saveFacebookModel(FacebookModel facebookModel) {
        AppPreferences.setString(activity, "name", facebookModel.getName());
        AppPreferences.setString(activity, "email", facebookModel.getEmail());
        try {
            // fetchFacebookInfo stored the picture URL URL-encoded. It is decoded here so the
            // preference holds a plain URL, while the request model keeps the encoded form. On
            // UnsupportedEncodingException the old value stays.
            AppPreferences.setString(activity, "profile_pic", URLDecoder.decode(facebookModel.getProfile_pic(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        AppPreferences.setString(activity, "first_name", facebookModel.getFirstName());
        AppPreferences.setString(activity, "last_name", facebookModel.getLastName());
        AppPreferences.setString(activity, "gender", facebookModel.getGender());
    }

    /**
     * Account status 0 counts as deactivated. The USER_DEACTIVE flag makes onCreate send later
     * launches straight to ReactivateActivity, and the user object goes along as an extra. Any
     * other status continues as a fresh login with is_login true.
     */
    private void handleUserStatus(User user) {
        if (user.getAccount_status() == 0) {
            AppPreferences.setBoolean(LoginActivity.this, "USER_DEACTIVE", true);
            Intent intent = new Intent(LoginActivity.this, ReactivateActivity.class);
            intent.putExtra("extra_profile", user);
            startActivity(intent);
            finish();
        } else {
            navigateAfterLogin(true, user.getIs_exist());
        }
    }

    /**
     * Sends the shared Truecaller profile to the server. When offline it shows a dialog and
     * returns before building anything. A null profile still sends a request, with an empty
     * TrueCallerData.
     */
    private void loginWithTrueCaller(TrueProfile trueProfile) throws Exception {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), activity);
            return;
        }

        RequestMain requestMain = new RequestMain();
        TrueCallerProfileRequest profileRequest = new TrueCallerProfileRequest();
        TrueCallerData trueCallerData = new TrueCallerData();

        if (trueProfile != null) {
            // Copies every TrueProfile field one to one, including payload, signature and
            // signatureAlgorithm, so the server receives the profile exactly as the SDK shared it.
            trueCallerData.setPhoneNumber(trueProfile.phoneNumber);
            trueCallerData.setAvatarUrl(trueProfile.avatarUrl);
            trueCallerData.setFirstName(trueProfile.firstName);
            trueCallerData.setLastName(trueProfile.lastName);
            trueCallerData.setCity(trueProfile.city);
            trueCallerData.setGender(trueProfile.gender);
            trueCallerData.setCompanyName(trueProfile.companyName);
            trueCallerData.setCountryCode(trueProfile.countryCode);
            trueCallerData.setFacebookId(trueProfile.facebookId);
            trueCallerData.setIsAmbassador(trueProfile.isAmbassador);
            trueCallerData.setIsSimChanged(trueProfile.isSimChanged);
            trueCallerData.setIsTrueName(trueProfile.isTrueName);
            trueCallerData.setJobTitle(trueProfile.jobTitle);
            trueCallerData.setPayload(trueProfile.payload);
            trueCallerData.setSignature(trueProfile.signature);
            trueCallerData.setSignatureAlgorithm(trueProfile.signatureAlgorithm);
            trueCallerData.setStreet(trueProfile.street);
            trueCallerData.setTwitterId(trueProfile.twitterId);
            trueCallerData.setUrl(trueProfile.url);
            trueCallerData.setEmail(trueProfile.email);
            trueCallerData.setVerificationMode(trueProfile.verificationMode);
            trueCallerData.setZipcode(trueProfile.zipcode);
        }

        // Branch metadata saved by onStart, or "" when no link carried it.
        profileRequest.setBranchMetadata(AppPreferences.getString(AlsaNex.getAppContext(), "BRANCH_META_DATA", ""));
        profileRequest.setTrueCallerData(trueCallerData);
        profileRequest.setDeviceId(AppUtils.getAndroidId(activity));
        profileRequest.setDeviceType("android");

        DeviceDetail deviceDetailsModel = new DeviceDetail();
        deviceDetailsModel.setOsType("android");
        deviceDetailsModel.setVersion(AppConstants.androidSdkVersion);
        deviceDetailsModel.setModel(AppUtils.getDeviceName());
        profileRequest.setDeviceDetail(deviceDetailsModel);
        profileRequest.setDevice_locale(AppUtils.getLocaleString());
        profileRequest.setRefer_user_id(AppPreferences.getString(activity,
                "referral_user_id", ""));
        // Uses the last stored FCM token. Only the Facebook path refreshes it from
        // FirebaseInstanceId before sending.
        profileRequest.setFcm_id(AppPreferences.getString(activity, "fcm_id", ""));

        requestMain.setData(profileRequest);

        // Shown before enqueue and dismissed in onFinish of the callback below.
        DialogUtils.showProgress(this, getString(R.string.please_wait));

        Call<ResponseMain<User>> call = ApiClient.createApi().loginByTruecaller(requestMain);
        call.enqueue(new ApiCallback<ResponseMain<User>>(activity) {


            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }

            @Override
            public void onSuccess(Response<ResponseMain<User>> response) {

                // The body goes to handleLoginResponse before the header is read, so preferences
                // and navigation are set up first.
                handleLoginResponse(response.body());

                if (response != null) {
                    Headers headers = response.headers();
                    if (headers != null) {
                        String xAuth = headers.get("X-Authorization");

                        // Falls back to the lower-case header name when the first lookup is empty.
                        if (TextUtils.isEmpty(xAuth)) {
                            xAuth = headers.get("x-authorization");
                        }

                        // The session token is stored under "X-Authorization". When it is missing,
                        // an app event records the endpoint so the gap can be traced to this call.
                        if (!TextUtils.isEmpty(xAuth)) {
                            AppPreferences.setString(activity, "X-Authorization", xAuth);
                        } else {
                            AlsaNex.getInstance().logAppEvent(
                                    AppConstants.ErrorCode.EXPECTED_XAUTH_BUT_EMPTY,
                                    AppUtils.toJsonObject("message", "api: user/truecaller-login"),
                                    null);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, FailureMessage failure) {

            }
        });

    }

    /**
     * Builds the Facebook login request from the Graph JSON. When offline it shows a dialog and
     * returns. A missing "id" key makes getString throw JSONException, which propagates to
     * loginWithFacebookProfile and is logged there.
     */
    private void loginWithFacebookJson(JSONObject facebookJson) throws Exception {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), activity);
            return;
        }
        // Gson maps the Graph keys onto FacebookModel. The access token comes from the current SDK
        // token rather than the JSON copy.
        FacebookModel facebookModel = new Gson().fromJson(facebookJson.toString(), FacebookModel.class);
        facebookModel.setAccessToken(AccessToken.getCurrentAccessToken().getToken());
        facebookModel.setDevice_id(AppUtils.getAndroidId(activity));
        facebookModel.setDeviceType("android");

        // When the Gson mapping leaves the id empty, it is copied explicitly from the JSON's "id".
        if (TextUtils.isEmpty(facebookModel.getId())) {
            facebookModel.setId(facebookJson.getString("id"));
        }

        facebookModel.setDevice_locale(AppUtils.getLocaleString());
        facebookModel.setRefer_user_id(AppPreferences.getString(activity,
                "referral_user_id", ""));
        // Fetches a fresh FCM token, stores it, then reads it back into the model, so this path
        // also updates the stored token used by the Truecaller request.
        String fcmID = FirebaseInstanceId.getInstance().getToken();
        AppPreferences.setString(activity, "fcm_id", fcmID);
        facebookModel.setFcm_id(AppPreferences.getString(activity, "fcm_id", ""));

        facebookModel.setBranchMetadata(AppPreferences.getString(AlsaNex.getAppContext(),
                "BRANCH_META_DATA", ""));

        DeviceDetailsModel deviceDetailsModel = new DeviceDetailsModel();
        deviceDetailsModel.setOs_type("android");
        deviceDetailsModel.setVersion(AppConstants.androidSdkVersion);
        deviceDetailsModel.setModel(AppUtils.getDeviceName());
        facebookModel.setDeviceDetails(deviceDetailsModel);
        // Runs before the network call, so the profile preferences exist even if the request
        // fails.
        saveFacebookModel(facebookModel);

        // Epoch milliseconds taken just before the request is built.
        facebookModel.setTimestamp(System.currentTimeMillis());
        RequestMain requestMain = new RequestMain();
        requestMain.setData(facebookModel);
        DialogUtils.showProgress(this, getString(R.string.fb_register));

        Call<ResponseMain<User>> call = ApiClient.createApi().authenticateUsingFacebook(requestMain);
        call.enqueue(new ApiCallback<ResponseMain<User>>(activity) {


            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }

            @Override
            public void onSuccess(Response<ResponseMain<User>> response) {
                handleLoginResponse(response.body());

                if (response != null) {
                    Headers headers = response.headers();
                    if (headers != null) {
                        String xAuth = headers.get("X-Authorization");

                        if (TextUtils.isEmpty(xAuth)) {
                            xAuth = headers.get("x-authorization");
                        }

                        if (!TextUtils.isEmpty(xAuth)) {
                            AppPreferences.setString(activity, "X-Authorization", xAuth);
                        } else {
                            AlsaNex.getInstance().logAppEvent(
                                    AppConstants.ErrorCode.EXPECTED_XAUTH_BUT_EMPTY,
                                    AppUtils.toJsonObject("message", "api: user/facebook-login"),
                                    null);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, FailureMessage failure) {
            }
        });
    }

    /**
     * Chooses the post-login screen. The checks run in priority order: missing name, then a new
     * user ("0") without student data, then a new user with no saved proficiency, then no group
     * passcode (deep link or MainActivity), else CircleProfileActivity. For example, with a name
     * set, is_exist "0", student data saved and an empty proficiency list, it opens
     * SelectLanguageActivity. Every branch ends with finish(), and any exception is logged with
     * this screen left open.
     */
    private void navigateAfterLogin(boolean is_login, String is_exist) {
        try {
            Intent mIntent;
            if (TextUtils.isEmpty(AppPreferences.getString(activity, "name", ""))) {
                mIntent = new Intent(activity, PersonalInformationActivity.class);
                startActivity(mIntent);
            } else if ("0".equalsIgnoreCase(is_exist)
                    && !AppPreferences.getBoolean(activity, "is_student_data_saved", false)) {

                mIntent = new Intent(activity, AreYouAStudentActivity.class);
                startActivity(mIntent);

                // The coachmark flag is set only on the new-user student path.
                AppPreferences.setBoolean(this, "IS_SHOW_COACHMARK", true);

            } else if (localDataStore.getArray("SAVED_LANGUAGE_PROFICIENCY", Language[].class).isEmpty()
                    && is_exist.equalsIgnoreCase("0")) {

                // The first_login analytics event fires only for new users routed to language
                // selection.
                Bundle params = new Bundle();
                params.putString("user_id", AppPreferences.getString(activity, "user_id", ""));
                AnalyticsHelper.logEvent(AlsaNex.getAppContext(), "first_login", params);

                mIntent = new Intent(activity, SelectLanguageActivity.class).putExtra("IS_LOGIN", true);
                startActivity(mIntent);
            } else if (TextUtils.isEmpty(AppPreferences.getString(activity,
                    "group_passcode", ""))) {
                // A deep link saved by onStart takes priority over MainActivity. It is handed to
                // handleBranchLink and then cleared, so it is consumed once.
                if (!TextUtils.isEmpty(AppPreferences.getString(activity, "DEEP_LINK_JSON", ""))) {
                    String deepLinkJson = AppPreferences.getString(activity, "DEEP_LINK_JSON", "");
                    AlsaNex.getInstance().handleBranchLink(activity, new JSONObject(deepLinkJson));
                    AppPreferences.setString(activity, "DEEP_LINK_JSON", "");
                    activity.finish();
                } else {
                    // SCREEN_TYPE is forwarded from the launching intent, -1 when absent, together
                    // with the notification flag and whether this is a fresh login.
                    mIntent = new Intent(activity, MainActivity.class).
                            putExtra("SCREEN_TYPE", getIntent().getIntExtra("SCREEN_TYPE", -1))
                            .putExtra("IS_NOTIFICATION", isNotificationLaunch)
                            .putExtra("IS_LOGIN", is_login);
                    startActivity(mIntent);
                }
            } else {
                // CircleProfileActivity joins the circle of the stored passcode.
                mIntent = new Intent(activity, CircleProfileActivity.class);
                startActivity(mIntent);
            }
            finish();
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Queries "<fb_id>/permissions" using the id fetchFacebookInfo just stored. A failed parse,
     * missing data or at most one entry, for example only public_profile, triggers a second login
     * for email and user_location. Either outcome of that prompt, success or cancel, still
     * proceeds to the server login. With two or more entries it logs in directly.
     */
    private void requestFacebookPermissions() {
        GraphRequest permissionRequest = GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(),
                AppPreferences.getString(AlsaNex.getAppContext(), "fb_id", "")
                        + "/permissions", new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        FBPermissions fbPermissions = null;
                        try {
                            fbPermissions = new Gson().fromJson(response.getJSONObject().toString(), FBPermissions.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (fbPermissions == null || fbPermissions.getData() == null || fbPermissions.getData().size() <= 1) {

                            // The permission dialog's result comes back through onActivityResult
                            // to callbackManager. Registering right after the launch call still
                            // happens before that result can arrive.
                            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(extraPermissions));
                            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                                @Override
                                public void onSuccess(LoginResult loginResult) {
                                    Log.d("Success", loginResult.toString());
                                    logFacebookLoginEvent();
                                    loginWithFacebookProfile();
                                }

                                @Override
                                public void onCancel() {
                                    logFacebookLoginEvent();
                                    loginWithFacebookProfile();
                                }

                                @Override
                                public void onError(FacebookException e) {
                                    Log.e("Facebook", e.getMessage());
                                    AppUtils.showToastLong(activity, e.getMessage());
                                }
                            });
                        } else {
                            logFacebookLoginEvent();
                            loginWithFacebookProfile();
                        }
                    }
                });


        permissionRequest.executeAsync();
    }

    /**
     * Runs on dbHandlerThread and persists the server's display-language list into the cache
     * database.
     */
    private void saveDisplayLanguages(User user) {
        localDataStore.saveList("display_languages_list", user.getDisplay_languages_list());
    }

    /**
     * Fetches the Graph /me profile with userProfileFields. A null JSON (a failed request) only
     * dismisses the dialog, so the flow stops silently. On success it stores fb_id, adds a
     * URL-encoded picture URL and the current token, then moves on to the permission check.
     */
    private void fetchFacebookInfo() {

        DialogUtils.showProgress(this, getString(R.string.fetching_fb_info));

        GraphRequest request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback() {

                    @Override
                    public void onCompleted(JSONObject jsonObject, GraphResponse response) {

                        if (jsonObject == null) {
                            DialogUtils.dismissProgress();
                            return;
                        }

                        Log.d("ResponseMyOpinions", jsonObject.toString());
                        try {
                            // The dialog is dismissed before the permission check, which shows
                            // none. loginWithFacebookJson shows its own dialog later.
                            DialogUtils.dismissProgress();
                            AppPreferences.setString(activity, "fb_id", jsonObject.getString("id"));
                            jsonObject.put("profile_pic", URLEncoder.encode(
                                    AppUtils.facebookPictureUrl(jsonObject.getString("id")), "UTF-8"));
                            jsonObject.put("access_token", AccessToken.getCurrentAccessToken().getToken());
                            facebookProfile = jsonObject;
                            requestFacebookPermissions();
                        } catch (Exception e) {
                            Crashlytics.logException(e);
                            DialogUtils.dismissProgress();
                            e.printStackTrace();
                        }
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", userProfileFields);
        request.setParameters(parameters);
        request.executeAsync();

    }

    /**
     * Wraps loginWithFacebookJson so both callback paths can call it without handling checked
     * exceptions. It depends on facebookProfile already being set.
     */
    private void loginWithFacebookProfile() {
        try {
            loginWithFacebookJson(facebookProfile);
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Starts the Facebook login. When offline it shows a dialog and returns.
     */
    private void startFacebookLogin() {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), activity);
            return;
        }

        // Clears any current access token, so the read-permission request below starts a fresh
        // login.
        LoginManager.getInstance().logOut();

        LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, Arrays.asList(publicProfilePermissions));

        // The manager is created after the login is launched but before any result can arrive,
        // since results reach it only through onActivityResult.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.d("Success", loginResult.toString());
                fetchFacebookInfo();
            }

            // A cancel shows a toast and logs login_cancel. No further step runs until the user
            // taps a login button again.
            @Override
            public void onCancel() {
                AppUtils.showToastLong(activity, AlsaNex.getAppContext().getString(R.string.cancel));
                AnalyticsHelper.logEvent(getApplicationContext(), "login_cancel", new Bundle());
            }

            @Override
            public void onError(FacebookException e) {
                Log.e("Facebook", e.getMessage());
                AppUtils.showToastLong(activity, e.getMessage());
            }
        });
    }

    /**
     * Logs the analytics "login" event with method "facebook". It fires on every route from
     * requestFacebookPermissions into the server login.
     */
    private void logFacebookLoginEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("sign_up_method", "facebook");
        AnalyticsHelper.logEvent(getApplicationContext(), "login", bundle);
    }

    /**
     * Missing extras leave isNotificationLaunch at its default false.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isNotificationLaunch = extras.getBoolean("IS_NOTIFICATION", false);
        }
    }

    /**
     * Failures are logged and do not stop the rest of handleLoginResponse.
     */
    private void initUserSession() {
        try {
            AlsaNex.getInstance().syncUserData();
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Bound to btnLogin. Sends only the typed Facebook id and a timestamp to a separate endpoint.
     * The reply goes through handleLoginResponse like the other logins, but no X-Authorization
     * header is read.
     */
    private void loginWithFacebookTesting() throws Exception {
        if (!AppUtils.isNetworkAvailable()) {
            AppUtils.showOkDialog(getString(R.string.error_internet), activity);
            return;
        }
        FacebookModel facebookModel = new FacebookModel();
        facebookModel.setFacebook_id(edtFbid.getText().toString());
        facebookModel.setTimestamp(System.currentTimeMillis());
        RequestMain requestMain = new RequestMain();
        requestMain.setData(facebookModel);
        DialogUtils.showProgress(this, getString(R.string.fb_register));
        Call<ResponseMain<User>> call = ApiClient.createApi().authenticateUsingFacebookTesting(requestMain);
        call.enqueue(new ApiCallback<ResponseMain<User>>(activity) {


            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                DialogUtils.dismissProgress();
            }

            @Override
            public void onSuccess(Response<ResponseMain<User>> response) {
                handleLoginResponse(response.body());
            }

            @Override
            public void onFailure(int code, FailureMessage failure) {
            }
        });
    }

    /**
     * Logs the Base64 of a "SHA" digest (SHA-1 in the Java standard algorithm names) of each
     * signing certificate, the key-hash form the Facebook SDK configuration uses. Lookup or digest
     * failures are ignored.
     */
    private void printKeyHash() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException ignored) {
        }
    }

    /**
     * Builds the slide pager and a dot per page. The dot count comes from the adapter, so it
     * follows the slide arrays.
     */
    private void setupOnboardingSlides() {
        slidesAdapter = new TutorialPagerAdapter(this, slideImages, slideTexts);
        viewPager.setAdapter(slidesAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(this);

        slideCount = slidesAdapter.getCount();
        slideDots = new ImageView[slideCount];

        for (int i = 0; i < slideCount; i++) {
            slideDots[i] = new ImageView(this);
            slideDots[i].setImageDrawable(getResources().getDrawable(R.drawable.tutorial_dot_non_selected));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are 10 px left and right, so neighbouring dots sit 20 px apart.
            params.setMargins(10, 0, 10, 0);

            viewPagerDots.addView(slideDots[i], params);
        }

        // Marks the first dot to match setCurrentItem(0), because onPageSelected does not run for
        // the initial page.
        slideDots[0].setImageDrawable(getResources().getDrawable(R.drawable.tutorial_dot_selected));
    }

    /**
     * Makes two ranges of the terms string clickable. Any exception, such as setSpan going past
     * the end of a string shorter than 48 characters, is logged and leaves the plain text unset.
     */
    private void setupTermsText() {
        try {
            String text = getString(R.string.you_agree_with_terms_conditions);
            SpannableString spannableString = new SpannableString(text);
            UnderlineSpan underlineSpan = new UnderlineSpan();

            TermsConditionsSpan termsConditionsSpan = new TermsConditionsSpan(text);
            PrivacyPolicySpan privacyPolicySpan = new PrivacyPolicySpan(text);

            // The offsets are fixed character positions in the string resource: 15 to 31 (16
            // characters) for the terms and 34 to 48 (14 characters) for privacy. Rewording or
            // translating the string must keep the link words at these positions.
            spannableString.setSpan(termsConditionsSpan, 15, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(privacyPolicySpan, 34, 48, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            txtTermsConditions.setText(spannableString);
            // LinkMovementMethod is what delivers taps to the ClickableSpans. Without it their
            // onClick would never run.
            txtTermsConditions.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Logs an analytics event, then opens the static page screen with a title and the terms URL as
     * extras.
     */
    private void openTermsPage() {
        AnalyticsHelper.logEvent(AlsaNex.getAppContext(), "terms_and_conditions", null);
        Intent intent = new Intent(activity, StaticPagesActivity.class);
        intent.putExtra("extra_title", getString(R.string.terms_conditions));
        intent.putExtra("extra_url", "https://app.example/pages/terms-of-use.html");
        startActivity(intent);
    }

    /**
     * Same as openTermsPage but for the privacy page, and without an analytics event.
     */
    private void openPrivacyPage() {
        Intent intent = new Intent(activity, StaticPagesActivity.class);
        intent.putExtra("extra_title", getString(R.string.privacy_policy));
        intent.putExtra("extra_url", "https://app.example/pages/privacy-policy.html");
        startActivity(intent);
    }

    /**
     * Makes the panel visible first, then slides it up from one full panel height below to its
     * place over 350 ms.
     */
    private void showDntPostPanel() {
        containerDntPost.setVisibility(View.VISIBLE);
        Animation panelVisibleAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        panelVisibleAnim.setDuration(350);
        panelVisibleAnim.setInterpolator(new AccelerateInterpolator());
        containerDntPost.startAnimation(panelVisibleAnim);
    }

    /**
     * Slides the panel down by its own height over 350 ms. GONE is applied only in onAnimationEnd
     * so the panel stays drawn while it moves, and the pager is shown at the same moment.
     */
    private void hideDntPostPanel() {
        Animation panelHideAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        panelHideAnim.setDuration(350);
        panelHideAnim.setInterpolator(new AccelerateInterpolator());
        panelHideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                containerDntPost.setVisibility(View.GONE);
                rlPager.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        containerDntPost.startAnimation(panelHideAnim);
    }

    /**
     * Replaces the stored intent so later getIntent() reads, such as Branch data in onStart and
     * SCREEN_TYPE in navigateAfterLogin, see the newest launch.
     */
    @Override
    public void onNewIntent(Intent intent) {
        setIntent(intent);
    }

    /**
     * Starts a Branch session on every start with the intent's data URI. Only results carrying
     * "~feature" are used. When "$og_description" is present, that key is dropped and the rest
     * stored as BRANCH_META_DATA. A refer_a_friend link stores "$user_id" as the referral id, and
     * any other feature stores the whole JSON for navigateAfterLogin. For example,
     * {"~feature":"refer_a_friend","$user_id":"42"} stores referral "42" and no deep link.
     * Exceptions are logged.
     */
    @Override
    public void onStart() {
        super.onStart();
        Branch.getInstance().initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                try {
                    if (error == null && referringParams.has("~feature")) {
                        Log.i("BRANCH SDK", referringParams.toString());
                        if (referringParams.has("$og_description")) {
                            referringParams.remove("$og_description");
                            AppPreferences.setString(activity, "BRANCH_META_DATA", referringParams.toString());
                        }
                        if (referringParams.getString("~feature").equalsIgnoreCase("refer_a_friend")) {
                            if (referringParams.has("$user_id")) {
                                AppPreferences.setString(activity, "referral_user_id", referringParams.getString("$user_id"));
                            }
                        } else {
                            AppPreferences.setString(activity, "DEEP_LINK_JSON", referringParams.toString());
                        }
                    }
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }
        }, getIntent().getData(), this);
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Resets every dot, then marks the selected one. Analytics fire for positions 0 to 3 only, so
     * the fifth slide (index 4) logs nothing.
     */
    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < slideCount; i++) {
            slideDots[i].setImageDrawable(getResources().getDrawable(R.drawable.tutorial_dot_non_selected));
        }
        slideDots[position].setImageDrawable(getResources().getDrawable(R.drawable.tutorial_dot_selected));

        if (position == 0) {
            AnalyticsHelper.logEvent(AlsaNex.getAppContext(), "1st_screen_shown", null);
        } else if (position == 1) {
            AnalyticsHelper.logEvent(AlsaNex.getAppContext(), "2nd_screen_shown", null);
        } else if (position == 2) {
            AnalyticsHelper.logEvent(AlsaNex.getAppContext(), "3rd_screen_shown", null);
        } else if (position == 3) {
            AnalyticsHelper.logEvent(AlsaNex.getAppContext(), "4th_screen_shown", null);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * The toolbar home button just closes this screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * ButterKnife wires both views to this handler: the row opens the panel and the image button
     * closes it.
     */
    @OnClick({R.id.ll_dnt_post_fb, R.id.ib_hide_dnt_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_dnt_post_fb:
                showDntPostPanel();
                break;
            case R.id.ib_hide_dnt_post:
                hideDntPostPanel();
                break;
        }
    }

    /**
     * Truecaller results arrive here after onActivityResult hands them to TrueSDK. A shared
     * profile goes to loginWithTrueCaller. Both a failure and an OTP requirement fall back to
     * PhoneLoginActivity with the same analytics event.
     */
    private final ITrueCallback trueCallback = new ITrueCallback() {

        @Override
        public void onSuccessProfileShared(TrueProfile profile) {
            Log.d("LoginActivity", "Verified Successfully : " + profile.firstName);
            try {
                if (profile != null) {
                    loginWithTrueCaller(profile);
                } else {
                    AppUtils.showToast(LoginActivity.this, "Login Failed");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailureProfileShared(TrueError trueError) {
            Log.d("LoginActivity", "onFailureProfileShared: " + trueError.getErrorType());
            startActivity(new Intent(activity, PhoneLoginActivity.class));
            AnalyticsHelper.logEvent(AlsaNex.getAppContext(), "ls_mobile_login", null);
        }

        @Override
        public void onOtpRequired() {
            startActivity(new Intent(activity, PhoneLoginActivity.class));
            AnalyticsHelper.logEvent(AlsaNex.getAppContext(), "ls_mobile_login", null);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before content is set, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // When a launcher MAIN intent opens this screen inside an existing task it does not root,
        // it finishes at once, so the existing task resumes without a second login screen on top.
        if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }

        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        activity = this;

        // The thread and localDataStore are set up before the returning-user branch below, because
        // navigateAfterLogin reads localDataStore.
        dbHandlerThread = new HandlerThread("db_handler");
        dbHandlerThread.start();

        setupTermsText();

        localDataStore = CacheDatabase.getInstance(activity);

        readIntentExtras();
        AppPreferences.setLong(activity, "", new Long(0));

        // A stored user_id marks a returning user. A deactivated flag routes to
        // ReactivateActivity. Otherwise Firebase auth starts and navigation uses the stored
        // IS_EXIST, defaulting to "0". The setup below still runs after finish().
        if (!TextUtils.isEmpty(AppPreferences.getString(activity, "user_id", ""))) {
            if (AppPreferences.getBoolean(this, "USER_DEACTIVE", false)) {
                startActivity(new Intent(this, ReactivateActivity.class));
                finish();
            } else {
                AlsaNex.getInstance().authenticateUserToFirebase();
                navigateAfterLogin(false, AppPreferences.getString(activity, "IS_EXIST", "0"));
            }
        }

        printKeyHash();

        setupOnboardingSlides();

        // TrueSDK is initialised with trueCallback here, before either phone button can call
        // getUserProfile.
        TrueSDK.init(new TrueSdkScope.Builder(LoginActivity.this, trueCallback)
                .consentMode(4)
                .consentTitleOption(3)
                .footerType(2)
                .build());

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    loginWithFacebookTesting();
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }
        });

        btnFbLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.logEvent(AlsaNex.getAppContext(), "facebook_login_button_pressed", null);
                startFacebookLogin();
            }
        });
        btnFbLoginDntPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.logEvent(AlsaNex.getAppContext(), "facebook_login_button_pressed", null);
                startFacebookLogin();
            }
        });


        btnPhoneLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When the Truecaller app can be used, the profile is requested and the flag is
                // set so onActivityResult forwards the result. Otherwise it goes straight to
                // PhoneLoginActivity.
                if (TrueSDK.getInstance().isUsable()) {
                    TrueSDK.getInstance().getUserProfile(LoginActivity.this);
                    trueCallerRequested = true;
                } else {
                    startActivity(new Intent(activity, PhoneLoginActivity.class));
                    AnalyticsHelper.logEvent(AlsaNex.getAppContext(), "ls_mobile_login", null);
                }
            }
        });

        btnPhoneLoginDntPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same behaviour as the main phone button, for the copy inside the panel.
                if (TrueSDK.getInstance().isUsable()) {
                    TrueSDK.getInstance().getUserProfile(LoginActivity.this);
                    trueCallerRequested = true;
                } else {
                    startActivity(new Intent(activity, PhoneLoginActivity.class));
                    AnalyticsHelper.logEvent(AlsaNex.getAppContext(), "ls_mobile_login", null);
                }
            }
        });

        updateFreshchatName();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook results must reach callbackManager for the FacebookCallback instances to fire.
        // Truecaller results reach TrueSDK only after a profile request.
        if (callbackManager != null)
            callbackManager.onActivityResult(requestCode, resultCode, data);

        // Phone Verification
        if (trueCallerRequested)
            TrueSDK.getInstance().onActivityResultObtained(this, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        if (dbHandlerThread != null) {
            // quitSafely still runs saveDisplayLanguages tasks already posted. Plain quit, used on
            // older versions, drops pending messages.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                dbHandlerThread.quitSafely();
            } else {
                dbHandlerThread.quit();
            }
        }
        super.onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Clickable span over the terms range. updateDrawState only turns on underline and does not
     * call super, so the default link colour is not applied.
     */
    class TermsConditionsSpan extends ClickableSpan {

        String text;


        public TermsConditionsSpan(String text) {
            this.text = text;
        }

        @Override
        public void onClick(View widget) {
            // Opens the terms page through the enclosing activity.
            openTermsPage();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(true);
        }
    }

    /**
     * Clickable span over the privacy range, drawn the same way as TermsConditionsSpan.
     */
    class PrivacyPolicySpan extends ClickableSpan {

        String text;


        public PrivacyPolicySpan(String text) {
            this.text = text;
        }

        @Override
        public void onClick(View widget) {
            // Opens the privacy page through the enclosing activity.
            openPrivacyPage();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(true);
        }
    }


}
