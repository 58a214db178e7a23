package com.alsanex;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alsanex.activities.LoginActivity;
import com.alsanex.activities.MainActivity;
import com.alsanex.activities.TalentsActivity;
import com.alsanex.activities.UserProfileActivity;
import com.alsanex.call.CallDataManager;
import com.alsanex.dailypicks.di.component.DaggerDailyPicksComponent;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.app_event_log.RequestAppEvent;
import com.alsanex.gson_models.changedata.SettingsPOJO;
import com.alsanex.gson_models.changedata.UserFullDataResponse;
import com.alsanex.gson_models.firebase.ConnectedUsersModel;
import com.alsanex.gson_models.location.RequestSaveCountry;
import com.alsanex.gson_models.profile.Profile;
import com.alsanex.gson_models.profile.ProfileResponse;
import com.alsanex.gson_models.talent.ResponseTalents;
import com.alsanex.helpers.NetworkUtils;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.storage.CacheDatabase;
import com.alsanex.util.AppConstants;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import dagger.android.AndroidInjector;
import retrofit2.Response;

/**
 * The Application: holds the app-wide context and state, and the work that outlives a screen
 * (user data sync, settings, event logs, deep-link routing, text to speech).
 */
public class AlsaNex extends Application {

    private static AlsaNex instance;

    /** The application context, for Kotlin callers (AlsaNex.appContext / AlsaNex.context). */
    public static Context appContext;
    public static Context context;

    /** The user's get_connect node in Firebase; built on first use, dropped when listening stops. */
    public static DatabaseReference connectRef;

    public static boolean receivedRequestsShown;
    public static boolean noActiveRequestShown;
    public static boolean openedOnSentTab;

    /** Chat id to user id, for chats opened in this session. */
    public static Map<String, String> messageShorthands = new HashMap<>();

    /** Set by AlsaNexInjector when the Dagger component injects this app. */
    public AndroidInjector<Activity> activityInjector;

    private TextToSpeech textToSpeech;
    private boolean textToSpeechReady;
    private String pendingSpeech;
    private boolean firebaseAuthenticated;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = this;
        context = this;
        DaggerDailyPicksComponent.builder().setApplication(this).build().inject(this);
        Map<String, String> saved = AppPreferences.getMessageShorthand();
        if (saved != null) {
            messageShorthands.putAll(saved);
        }
    }

    public static AlsaNex getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context b() {
        return instance;
    }

    /** Record-permission requests go through the app object. */
    public static AlsaNex getPermissionManager() {
        return instance;
    }

    public static DatabaseReference getConnectRef() {
        if (connectRef == null) {
            String sinchId = AppPreferences.getString(getAppContext(), "sinch_id", "");
            if (TextUtils.isEmpty(sinchId)) return null;
            connectRef = FirebaseDatabase.getInstance().getReference().child("get_connect").child(sinchId);
        }
        return connectRef;
    }

    public static void cancelNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.cancelAll();
    }

    // ---------------------------------------------------------------- permissions and speech

    public void requestRecordPermissionIfNeeded(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 400);
        }
    }

    /**
     * Reads the text aloud in English. The engine starts on the first call; text asked for before
     * it is ready is spoken once it is.
     */
    public void speak(final String text) {
        if (textToSpeech != null && textToSpeechReady) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "alsanex_tts");
            return;
        }
        pendingSpeech = text;
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(this, status -> {
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech.setLanguage(Locale.ENGLISH);
                    textToSpeechReady = true;
                    textToSpeech.speak(pendingSpeech, TextToSpeech.QUEUE_FLUSH, null, "alsanex_tts");
                    pendingSpeech = null;
                } else {
                    // A failure can be reported from inside the constructor, before the field is set.
                    if (textToSpeech != null) textToSpeech.shutdown();
                    textToSpeech = null;
                    pendingSpeech = null;
                }
            });
        }
    }

    // ---------------------------------------------------------------- Firebase session

    public boolean isFirebaseAuthenticated() {
        return firebaseAuthenticated;
    }

    /**
     * Marks the Firebase session as the stored user's and starts listening to its get_connect
     * node. Without a stored sinch id there is nothing to authenticate.
     */
    public void authenticateUserToFirebase() {
        if (TextUtils.isEmpty(AppPreferences.getString(this, "sinch_id", ""))) {
            logAppEvent(AppConstants.ErrorCode.FIREBASE_AUTH_ERR, "Empty sinch id", null);
            return;
        }
        firebaseAuthenticated = true;
        CallDataManager.getInstance().listenSinchId();
    }

    // ---------------------------------------------------------------- backend sync

    /**
     * Sends an app event (error code, details, and the call it belongs to) to the event log.
     */
    public void logAppEvent(AppConstants.ErrorCode code, String details, ConnectedUsersModel call) {
        RequestAppEvent event = new RequestAppEvent();
        event.setEvent(code.name());
        event.setEventAt(System.currentTimeMillis());
        event.setEventDetails(details);
        event.setUserId(AppPreferences.getUserId());
        event.setDeviceType("android");
        event.setDeviceDetail(AppUtils.getDeviceName());
        event.setAppVersion(AppUtils.getAppVersionName(this));
        event.setAppStatus(AppUtils.isAppInBackground(this) ? "background" : "foreground");
        event.setInternetMedium(NetworkUtils.getNetworkType(this));
        event.setTalkId(AppPreferences.getString(this, "talk_id", ""));
        if (call != null) {
            event.setCallId(call.getUnique_id());
            event.setSessionId(call.getSession_id());
            event.setCallType(call.getCall_type());
            if (!TextUtils.isEmpty(call.getTalk_id())) event.setTalkId(call.getTalk_id());
        }
        if (!AppUtils.isNetworkAvailable(this)) return;
        RequestMain requestMain = new RequestMain();
        requestMain.setData(event);
        ApiClient.createApi().logEvent(requestMain).enqueue(new ApiCallback<ResponseMain>(this) {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(Response<ResponseMain> response) {
            }

            @Override
            public void onFailure(int statusCode, FailureMessage failureMessage) {
            }
        });
    }

    public void logAppEvent(AppConstants.ErrorCode code, JSONObject details, ConnectedUsersModel call) {
        logAppEvent(code, details == null ? "" : details.toString(), call);
    }

    /**
     * Asks the backend for the user's data that changed (settings, profile, lists) and stores it.
     */
    public void callDataChangeApi() {
        String userId = AppPreferences.getUserId();
        if (TextUtils.isEmpty(userId) || !AppUtils.isNetworkAvailable(this)) return;
        ApiClient.createApi().userDataChangeRequest(userId, "android").enqueue(new ApiCallback<ResponseMain<UserFullDataResponse>>(this) {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(Response<ResponseMain<UserFullDataResponse>> response) {
                saveUserData(response.body());
            }

            @Override
            public void onFailure(int statusCode, FailureMessage failureMessage) {
            }
        });
    }

    public void syncUserData() {
        callDataChangeApi();
    }

    /** Code 1001 on a successful answer says the user's data changed on the server. */
    public void handleSuccessCode() {
        callDataChangeApi();
    }

    /**
     * Stores the user's data: settings, chat shorthands, profile basics, and the cached lists the
     * screens read (tips, ratings, compliments, gems, topics, languages).
     */
    public void saveUserData(ResponseMain<UserFullDataResponse> response) {
        if (response == null || response.getData() == null) return;
        UserFullDataResponse data = response.getData();
        if (data.getSettings() != null) {
            saveSettingsAsync(data.getSettings());
        }
        if (data.getMesageShortHands() != null) {
            messageShorthands.putAll(data.getMesageShortHands());
            AppPreferences.saveMessageShorthand(data.getMesageShortHands());
        }
        Profile profile = data.getProfile();
        if (profile != null) {
            if (!TextUtils.isEmpty(profile.getName())) AppPreferences.setString(this, "name", profile.getName());
            if (!TextUtils.isEmpty(profile.getGender())) AppPreferences.setString(this, "gender", profile.getGender());
            if (!TextUtils.isEmpty(profile.getProfilePic())) AppPreferences.setString(this, "profile_pic", profile.getProfilePic());
            if (!TextUtils.isEmpty(profile.getTotalGems())) AppPreferences.setString(this, "TOTAL_GEMS", profile.getTotalGems());
            if (!TextUtils.isEmpty(profile.getIs_student())) AppPreferences.setString(this, "is_student", profile.getIs_student());
            AppPreferences.clearCache();
        }
        if (!TextUtils.isEmpty(data.getDisplay_language())) {
            AppPreferences.setString(this, "my_display_locale", data.getDisplay_language());
            AppPreferences.clearCache();
        }
        CacheDatabase cache = CacheDatabase.getInstance(this);
        if (data.getTips() != null) cache.saveList("tips_list", data.getTips());
        if (data.getRatingsList() != null) cache.saveList("rating_list", data.getRatingsList());
        if (data.getComplimentsList() != null) cache.saveList("compliment_list", data.getComplimentsList());
        if (data.getTalentComplimentsList() != null) cache.saveList("talent_compliment_list", data.getTalentComplimentsList());
        if (data.getGemsList() != null && !data.getGemsList().isEmpty()) cache.saveList("gems_list", data.getGemsList());
        if (data.getTopics() != null) cache.saveList("topic_list", data.getTopics());
        if (data.getDisplay_languages_list() != null) cache.saveList("display_languages_list", data.getDisplay_languages_list());
        if (data.getLanguage() != null && !data.getLanguage().isEmpty()) cache.saveList("SAVED_LANGUAGE_PROFICIENCY", data.getLanguage());
    }

    /**
     * Stores the server settings under the preference keys the screens read, off the main thread.
     */
    public void saveSettingsAsync(final SettingsPOJO settings) {
        if (settings == null) return;
        new Thread(() -> saveSettings(settings), "save-settings").start();
    }

    private void saveSettings(SettingsPOJO s) {
        putIfSet("settings_disconnect_disable_time", s.getDisconnectDisableTime());
        putIfSet("settings_connection_time", s.getConnection_time());
        putIfSet("settings_connection_time_tr_ts_calls", s.getConnection_time_tr_ts());
        putIfSet("settings_is_state_change_via_api", s.getIs_state_change_via_api());
        putIfSet("settings_connection_wait_time", s.getConnection_wait_time());
        putIfSet("settings_mute_disable_time", s.getMuteTime());
        putIfSet("settings_language_pop_up_time", s.getLanguage_pop_up_time());
        putIfSet("settings_extend_call_time", s.getExtend_call_time());
        putIfSet("SETTINGS_NO_ANSWER_TIME", s.getNoAnswerTime());
        putIfSet("settings_extend_call_max_count", s.getExtendCallMaxCount());
        putIfSet("settings_extend_call_interval", s.getExtendCallInterval());
        putIfSet("settings_tip_message", s.getTip_message());
        putIfSet("settings_opentok_api_key", s.getTokbox_app_id());
        putIfSet("settings_max_availability_call_duration", s.getSettings_max_availability_call_duration());
        putIfSet("settings_min_availability_delay", s.getSettings_min_availability_delay());
        putIfSet("IS_USER_WAKEUP_ENABLED", s.getIs_user_wakeup_enabled());
        putIfSet("SETTINGS_SYNC_LOG", s.getIs_sync_log());
        putIfSet("settings_compliments_min_call_time", s.getCompliments_min_call_time());
        putIfSet("settings_min_call_duration", s.getMin_call_duration());
        putIfSet("settings_circle_url_domain", s.getCircle_url_domain());
        putIfSet("SETTINGS_PEOPLE_SEARCH_UNLOCK_TIME", s.getPeople_search_unlock_time());
        putIfSet("SETTINGS_IS_GET_CONNECT_ACK", s.getIsGetConnectAck());
        AppPreferences.setInt(this, "IS_VIDEO_ENABLED", s.getIsVideoEnabled());
        AppPreferences.setInt(this, "EXTEND_CALL_CREDITS", s.getExtendCallCredits());
        AppPreferences.setInt(this, "SETTINGS_SPEECH_REPOPRT_GEN_TIME", s.getSpeechReportGenTime());
        if (s.getCall_count() > 0) AppPreferences.setInt(this, "SETTINGS_CALL_COUNT", s.getCall_count());
        if (s.getPaytmAddOnCreditsPercent() != null) {
            AppPreferences.setInt(this, "SETTINGS_paytm_add_on_credits_percent", s.getPaytmAddOnCreditsPercent());
        }
        AppPreferences.setBoolean(this, "settings_is_user_thrown_out_on_presence_send_failure", s.getIsUserThrownOutOnPresenceSendFailure() == 1);
        if (s.getTalkNowUserStatus() != null) AppPreferences.saveTalkNowStatus(this, s.getTalkNowUserStatus());
        if (s.getReconnectUserStatus() != null) AppPreferences.saveReconnectStatus(this, s.getReconnectUserStatus());
    }

    private void putIfSet(String key, String value) {
        if (!TextUtils.isEmpty(value)) AppPreferences.setString(this, key, value);
    }

    /**
     * Sends the user's SIM and device countries to the backend.
     */
    public void syncCountry() {
        String userId = AppPreferences.getUserId();
        if (TextUtils.isEmpty(userId) || !AppUtils.isNetworkAvailable(this)) return;
        RequestSaveCountry country = new RequestSaveCountry();
        country.setUser_id(userId);
        TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        country.setSim_country(telephony != null ? telephony.getSimCountryIso() : "");
        country.setDevice_country(Locale.getDefault().getCountry());
        country.setIp_country("");
        RequestMain requestMain = new RequestMain();
        requestMain.setData(country);
        ApiClient.createApi().saveCountry(requestMain).enqueue(new ApiCallback<ResponseMain<Data>>(this) {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(Response<ResponseMain<Data>> response) {
            }

            @Override
            public void onFailure(int statusCode, FailureMessage failureMessage) {
            }
        });
    }

    // ---------------------------------------------------------------- opening screens

    private static boolean isLoggedIn() {
        return !TextUtils.isEmpty(AppPreferences.getString(getAppContext(), "user_id", ""));
    }

    /**
     * Login for a signed-out user, otherwise the home screen, as the only screen of the task.
     */
    private Intent loginOrMain(Context context) {
        Class<?> target = isLoggedIn() ? MainActivity.class : LoginActivity.class;
        return new Intent(context, target)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /** Opens the home screen on the given tab or screen (AppConstants.ScreenCode). */
    public void openStartScreen(Context context, int screenCode) {
        context.startActivity(loginOrMain(context).putExtra("SCREEN_TYPE", screenCode));
    }

    /** Opens the home screen for a tag link. */
    public void openStartScreen(Context context, String tagName) {
        context.startActivity(loginOrMain(context).putExtra("EXTRA_TAG_NAME", tagName));
    }

    /**
     * A link path naming a user: opens that user's profile. Signed out, it opens login.
     */
    public void openStartScreenWithPath(final Activity activity, String userName) {
        if (!isLoggedIn() || TextUtils.isEmpty(userName)) {
            activity.startActivity(loginOrMain(activity));
            return;
        }
        ApiClient.createApi().getUserProfileFromUserName(userName).enqueue(new ApiCallback<ResponseMain<ProfileResponse>>(activity) {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(Response<ResponseMain<ProfileResponse>> response) {
                if (response.body() != null && response.body().getData() != null && response.body().getData().getProfile() != null) {
                    UserProfileActivity.start(activity, response.body().getData().getProfile(), "", "-1");
                } else {
                    activity.startActivity(loginOrMain(activity));
                }
            }

            @Override
            public void onFailure(int statusCode, FailureMessage failureMessage) {
                activity.startActivity(loginOrMain(activity));
            }
        });
    }

    /**
     * Opens one talent in the talents screen; with COMMENTS_SCREEN its comments open too.
     */
    public void openTalent(final Context context, String talentUniqueId, final AppConstants.ScreenCode screenCode) {
        if (!isLoggedIn()) {
            context.startActivity(loginOrMain(context));
            return;
        }
        ApiClient.createApi().getTalentByUID(AppUtils.getUserIdLong(), talentUniqueId).enqueue(new ApiCallback<ResponseMain<ResponseTalents>>(context) {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(Response<ResponseMain<ResponseTalents>> response) {
                Intent intent = new Intent(context, TalentsActivity.class)
                        .putExtra("SCREEN_TYPE", screenCode.getScreenCode());
                if (response.body() != null && response.body().getData() != null) {
                    intent.putExtra("EXTRA_TALENT_FEED", response.body().getData().getUserTalent());
                }
                if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void onFailure(int statusCode, FailureMessage failureMessage) {
            }
        });
    }

    /** Opens login or home carrying the hot topic, opinion and audio a link or notification names. */
    public void openLoginOrMainWithExtras(Context context, int hotTopicId, String opinionUniqueId, int audioId) {
        context.startActivity(loginOrMain(context)
                .putExtra("EXTRA_HOT_TOPIC_ID", hotTopicId)
                .putExtra("EXTRA_OPINION_UNIQUE_ID", opinionUniqueId)
                .putExtra("EXTRA_AUDIO_ID", audioId));
    }

    /**
     * Routes a Branch link's data: a referral is remembered for sign-up; a link with a deep-link
     * path, or a plain web link, opens that user; any other opens the home screen.
     */
    public void handleBranchLink(Activity activity, JSONObject params) {
        if ("refer_a_friend".equalsIgnoreCase(params.optString("~feature")) && params.has("$user_id")) {
            AppPreferences.setString(activity, "referral_user_id", params.optString("$user_id"));
        }
        String path = params.optString("$deeplink_path", params.optString("+non_branch_link", ""));
        if (!TextUtils.isEmpty(path)) {
            openStartScreenWithPath(activity, Uri.parse(path).getLastPathSegment());
        } else {
            openStartScreen(activity, AppConstants.ScreenCode.EXPLORE_SCREEN.getScreenCode());
        }
    }
}
