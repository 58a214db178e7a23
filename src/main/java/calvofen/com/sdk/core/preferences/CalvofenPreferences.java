/*
 * Keeps the SDK's login, account, device and per-user settings as static key/value entries behind
 * a swappable IPreferencesProvider. init stores the environment holder, reads the device's
 * ANDROID_ID and installs a SharedPreferencesCacheWrapper over the private "main"
 * SharedPreferences; setCustomPreferencesProvider then records the manifest URL and app version
 * code in that provider. While no provider is set, most getters return a fixed default (null,
 * false, -1 or 0) and most setters do nothing. getAutoLogin, saveLoginCookie and getLoginCookie
 * read the provider directly and need one installed first. Login state comes from three stored
 * values together: the cookie, the login and the account type.
 */
package calvofen.com.sdk.core.preferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;

import java.util.Date;

import calvofen.com.sdk.json.UserInfo;
import calvofen.com.sdk.utils.AbstractCalvofenEnvironmentHolder;

/**
 * Static-only holder; the private constructor prevents instances, so all state lives in the static
 * fields and the installed provider.
 */
public class CalvofenPreferences {
    // common info
    private final static String ID = "id";
    private final static String LOGIN = "login";
    private final static String AUTOLOGIN = "autologin";
    private final static String PASSWORD = "password";

    private final static String ACCESS_TOKEN = "access_token";
    private final static String UPLOAD_TOKEN = "upload_token";
    private final static String APP_VERSION = "app_version";
    /**
     * Saved scan times live under this exact key string, so changing its spelling would leave
     * existing values behind under the old key.
     */
    private final static String ADDRESS_BOOK_SYNCED = "adress_book_synced";
    private final static String MANIFEST_URL = "manifest_url";
    private final static String REFERRAL_URL = "referral_url";
    private final static String REFERRAL_IMAGE_URL = "referral_image_url";

    private final static String REFERRAL_ENABLED = "referral_enabled";

    // user Sdk info
    private final static String PREMIUM = "premium";
    private final static String DEFAULT_VIDEO_ON = "default_video_on"; // default is false

    private final static String DEFAULT_BUILT_IN_SPEAKER_ON = "default_built_in_speaker_on"; // default is false

    private final static String DEFAULT_ACTIVITY = "default_activity";
    private final static String CONFERENCE_TIMEOUT = "conference_timeout"; // default is -1
    private final static String ACCOUNT_TYPE = "acct_type";
    private final static String COOKIE = "cookie";
    private final static String DELAY_ESTIMATION = "delay_estimation_new";

    // social info
    private final static String FACEBOOK_ENABLED = "facebook_enabled";
    private final static String FACEBOOK_CONNECTED = "facebook_connected";
    private final static String GOOGLE_CONNECTED = "google_connected";

    // external user info
    private final static String SDK_EXTERNAL_ID = "SDK_INTERNAL_ID";
    private final static String SDK_EXTERNAL_NAME = "SDK_EXTERNAL_NAME";
    private final static String SDK_EXTERNAL_AVATARURL = "SDK_EXTERNAL_AVATARURL";

    /**
     * In-memory account type used by setId(String). It starts as SDK in each process and is never
     * read back from storage, unlike accountType().
     */
    private static AccountType sCurrentAccountType = AccountType.SDK;

    // keeping hold of preferences provider
    private static IPreferencesProvider preferences;

    /**
     * ANDROID_ID captured by init; null until init runs.
     */
    private static String deviceIdentifier;

    /** This enables reseting preferences provider to some other storage
     * Note, this won't persist old values; the manifest url and application version are written to the new provider
     * @param preferencesProvider - provider implementation, e.g. for shared prefs or in-memory one for tests
     */
    public static void setCustomPreferencesProvider(Context applicationContext, IPreferencesProvider preferencesProvider) {
        // Stays 0 if the package lookup fails, so a failed lookup stores version 0.
        int applicationVersionCode = 0;
        try {
            PackageInfo packageInfo = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0);
            applicationVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Error accessing application version number", e);
        }

        // Replaces the provider for all later calls; values held by the previous provider are not
        // carried across.
        preferences = preferencesProvider;
        // The manifest URL comes from the holder set in init; if this method runs before init,
        // null is stored instead.
        preferences.edit()
                .putString(MANIFEST_URL, null == CalvofenEnvironmentHolder ? null : CalvofenEnvironmentHolder.getManifestUrl())
                .putInt(APP_VERSION, applicationVersionCode)
                .apply();
    }

    private CalvofenPreferences() {
        // does nothing
    }

    public static boolean isDefaultVideoOn() {
        return null != preferences && preferences.getBoolean(DEFAULT_VIDEO_ON, false);
    }

    public static void setDefaultVideoOn(final boolean value) {
        if (null != preferences) preferences.edit()
                .putBoolean(DEFAULT_VIDEO_ON, value)
                .apply();
    }

    public static boolean isDefaultBuiltinSpeakerOn() {
        return null != preferences && preferences.getBoolean(DEFAULT_BUILT_IN_SPEAKER_ON, false);
    }

    public static void setDefaultBuiltInSpeakerOn(final boolean value) {
        if (null != preferences) preferences.edit()
                .putBoolean(DEFAULT_BUILT_IN_SPEAKER_ON, value)
                .apply();
    }


    public static boolean isPremium() {
        return null != preferences && preferences.getBoolean(PREMIUM, false);
    }

    public static void setIsPremium(final boolean isPremium) {
        if (null != preferences) preferences.edit()
                .putBoolean(PREMIUM, isPremium)
                .apply();
    }

    public static boolean isFacebookConnected() {
        return null != preferences && preferences.getBoolean(FACEBOOK_CONNECTED, false);
    }

    public static boolean isGoogleConnected() {
        return null != preferences && preferences.getBoolean(GOOGLE_CONNECTED, false);
    }

    public static void setId(final String id) {
        // Tags the id with the in-memory sCurrentAccountType, which is SDK unless
        // setCurrentAccountType was called in this process, even if a different type is stored.
        setId(id, sCurrentAccountType);
    }

    public static void setId(final String id, final AccountType accountType) {
        // Id and account type go into one edit and are applied together. accountType must be
        // non-null when a provider is set, since name() is called on it.
        if (null != preferences) preferences.edit()
                .putString(ID, id)
                .putString(ACCOUNT_TYPE, accountType.name())
                .apply();
    }

    public static String id() {
        // A missing key yields null; after onLogout the key holds an empty string, so this returns
        // "" rather than null.
        return null == preferences || !preferences.contains(ID) ? null : preferences.getString(ID, null);
    }

    public static void setAutoLogin(final boolean value) {
        if (null != preferences) preferences.edit()
                .putBoolean(AUTOLOGIN, value)
                .apply();
    }

    public static boolean getAutoLogin() {
        // Requires an installed provider, since preferences is dereferenced without a null check.
        return preferences.getBoolean(AUTOLOGIN, false);
    }

    public static void setPassword(final String password) {
        if (null != preferences) preferences.edit()
                .putString(PASSWORD, password)
                .apply();
    }

    public static String password() {
        return null == preferences ? null : preferences.getString(PASSWORD, null);
    }

    public static void setLogin(final String login) {
        if (null != preferences) preferences.edit()
                .putString(LOGIN, login)
                .apply();
    }

    public static String login() {
        return null == preferences ? null : preferences.getString(LOGIN, null);
    }

    public static void setUploadToken(final String uploadToken) {
        if (null != preferences) preferences.edit()
                .putString(UPLOAD_TOKEN, uploadToken)
                .apply();
    }

    public static String getUploadToken() {
        return null == preferences ? null : preferences.getString(UPLOAD_TOKEN, null);
    }

    public static String deviceIdentifier() {
        // Returns the ANDROID_ID read in init, or null before init.
        return null == deviceIdentifier ? null : deviceIdentifier;
    }

    /**
     * Reads the same key as getUploadToken.
     */
    public static String uploadToken() {
        return null == preferences ? null : preferences.getString(UPLOAD_TOKEN, null);
    }

    public static String token() {
        return null == preferences ? null : preferences.getString(ACCESS_TOKEN, null);
    }

    public static boolean isLoggedIn() {
        Log.d(TAG, "isLoggedIn " + accountType());
        if (null != preferences) {
            String cookie = preferences.getString(COOKIE, null);
            // All three must hold: a non-empty cookie, a non-empty login and a stored CONNECTED
            // type. Example: after onLogout the cookie is "", so this returns false even though
            // the stored account type is left as it was.
            return null != cookie && cookie.length() != 0 && hasLogin() && AccountType.CONNECTED.equals(accountType());
        }
        return false;
    }

    private static boolean hasLogin() {
        String login = login();
        return null != login && login.length() > 0;
    }

    public static void onLogout() {
        Log.d(TAG, "onLogout");

        if (null != preferences) {
            // Overwrites with empty strings and false rather than removing keys, so contains(ID)
            // stays true afterwards. Account type, auto-login, premium, video, speaker and
            // external user info are kept.
            preferences.edit()
                    .putString(LOGIN, "")
                    .putString(PASSWORD, "")
                    .putString(ACCESS_TOKEN, "")
                    .putString(UPLOAD_TOKEN, "")
                    .putString(COOKIE, "")
                    .putString(ID, "")
                    .putBoolean(FACEBOOK_CONNECTED, false)
                    .putBoolean(GOOGLE_CONNECTED, false)
                    .apply();
        }
    }

    public static void setConferenceTimeout(final long value) {
        if (null != preferences) preferences.edit()
                .putLong(CONFERENCE_TIMEOUT, value)
                .apply();
    }

    public static long conferenceTimeout() {
        // -1 both when no provider is set and when no timeout has been stored.
        return null == preferences ? -1 : preferences.getLong(CONFERENCE_TIMEOUT, -1);
    }

    @Deprecated
    public static void setDefaultActivity(final String name) {
        if (null != preferences) preferences.edit()
                .putString(DEFAULT_ACTIVITY, name)
                .apply();
    }

    public static String getDefaultActivity() {
        return null == preferences ? null : preferences.getString(DEFAULT_ACTIVITY, null);
    }

    private static final String TAG = "CalvofenPreferences";

    public static void setCurrentAccountType(final AccountType connected) {
        // connected must be non-null; name() is called on it here.
        Log.d(TAG, "setCurrentAccountType: " + connected + " " + connected.name());
        // Updates the in-memory type used by setId(String) and also persists it, so accountType()
        // reflects it when a provider exists.
        sCurrentAccountType = connected;

        if (null != preferences) {
            preferences.edit().putString(ACCOUNT_TYPE, connected.name()).apply();
        }
    }

    public static AccountType accountType() {
        // Reads the persisted value, not sCurrentAccountType; with no provider or no stored value
        // the result is SDK.
        if (null != preferences && preferences.contains(ACCOUNT_TYPE)) {
            Log.d(TAG, "accountType: " + preferences.getString(ACCOUNT_TYPE, null));
            return AccountType.fromName(preferences.getString(ACCOUNT_TYPE, null));
        } else {
            return AccountType.SDK; // default is SDK
        }
    }

    public enum AccountType {
        // SDK Logged in User - logins and sets user id - default state
        SDK,

        GUEST,
        // Authenticated user - registered account logged in
        CONNECTED;

        static AccountType fromName(final String name) {
            // A switch on a null String throws NullPointerException, so null is handled first.
            if (null == name) return SDK;

            switch (name) {
                case "CONNECTED":
                    return CONNECTED;
                case "GUEST":
                    return GUEST;
                // Any unrecognised stored name, as well as "SDK", maps to SDK.
                default:
                    return SDK;
            }
        }

    }

    public static void saveLoginCookie(final String url) {
        Log.d(TAG, "saveLoginCookie");
        // Requires an installed provider, as does getLoginCookie. The stored value is what
        // isLoggedIn checks for being non-empty.
        preferences.edit().putString(COOKIE, url).apply();
    }

    public static String getLoginCookie() {
        return preferences.getString(COOKIE, null);
    }

    public static Date getLastAddresssBookScan() {
        // Null when no scan time was ever stored; once contains succeeds, getLong returns the
        // stored time and the current-time fallback is not used.
        return null == preferences || !preferences.contains(ADDRESS_BOOK_SYNCED) ? null : new Date(preferences.getLong(ADDRESS_BOOK_SYNCED, new Date().getTime()));
    }

    public static void setLastAddressBookImport(final Date value) {
        // value must be non-null when a provider is set; its millisecond time is stored as a long.
        if (null != preferences) preferences.edit().putLong(ADDRESS_BOOK_SYNCED, value.getTime())
                .apply();
    }

    public static int delayMs() {
        // Returns 0 with no provider but -1 when a provider holds no estimate, so callers can get
        // two different values for "unknown".
        return null == preferences ? 0 : preferences.getInt(DELAY_ESTIMATION, -1);
    }

    private static AbstractCalvofenEnvironmentHolder CalvofenEnvironmentHolder;

    @SuppressLint("HardwareIds")
    public static void init(Context context, AbstractCalvofenEnvironmentHolder calvofenEnvironmentHolder) {
        // Stored first because setCustomPreferencesProvider reads it to get the manifest URL.
        CalvofenEnvironmentHolder = calvofenEnvironmentHolder;

        final SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);

        // Read once here; deviceIdentifier() returns this value afterwards.
        deviceIdentifier = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // Runs last so the holder set above is already available when the manifest URL is written.
        setCustomPreferencesProvider(context, new SharedPreferencesCacheWrapper(sharedPreferences));
    }

    public static UserInfo getSavedUserInfo() {
        final String externalId = getSdkExternalId();
        final String externalAvatarUrl = getSdkExternalAvatarurl();
        final String externalName = getSdkExternalName();
        // Whether an external id is stored is the only thing that decides between null and an
        // object; the name and avatar URL passed in may be null.
        return null == externalId ? null : new UserInfo(externalName, externalId, externalAvatarUrl);
    }

    public static void setExternalUserInfo(final UserInfo info) {
        // A null info leaves every stored value untouched.
        if (null == info) return;

        // Each field is written in its own edit and applied separately.
        setExternalId(info.getExternalId());
        setExternalAvatarUrl(info.getAvatarUrl());
        setExternalName(info.getName());
    }

    public static String getSdkExternalName() {
        return null == preferences ? null : preferences.getString(SDK_EXTERNAL_NAME, null);
    }

    public static String getSdkExternalId() {
        return null == preferences ? null : preferences.getString(SDK_EXTERNAL_ID, null);
    }

    public static String getSdkExternalAvatarurl() {
        return null == preferences ? null : preferences.getString(SDK_EXTERNAL_AVATARURL, null);
    }

    public static void setExternalId(final String value) {
        if (null != preferences) preferences.edit()
                .putString(SDK_EXTERNAL_ID, value)
                .apply();
    }

    public static void setExternalName(final String value) {
        if (null != preferences) preferences.edit()
                .putString(SDK_EXTERNAL_NAME, value)
                .apply();
    }

    public static void setExternalAvatarUrl(final String value) {
        if (null != preferences) preferences.edit()
                .putString(SDK_EXTERNAL_AVATARURL, value)
                .apply();
    }
}
