/*
 * Persists app settings and user identity in one private SharedPreferences file, reached through
 * getPrefs and getEditor on every call. Typed setters write single keys, a few with apply
 * (background disk write) and most with commit (blocking). Model setters turn ReconnectUserStatus,
 * TalkNowUserStatus, BlockUser and the shorthand map into JSON strings that the matching getters
 * parse back. The identity getters keep their static copies until clearCache or clearPreferences
 * resets them, and setString and the other file writers leave those copies unchanged.
 */
package com.alsanex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.alsanex.AlsaNex;
import com.alsanex.gson_models.block.BlockUser;
import com.alsanex.gson_models.changedata.ReconnectUserStatus;
import com.alsanex.gson_models.changedata.TalkNowUserStatus;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Wraps the single "AlsaNex" preferences file. String getters cache their value in static fields
 * and load it lazily from the file.
 */
@SuppressWarnings("ALL")
public final class AppPreferences {
    /**
     * Each field caches the value of one key, in declaration order: name, gender, profile_pic,
     * sinch_id, user_id, X-Authorization, my_display_locale and auth_token. Null or empty means
     * not loaded yet, so the matching getter reads the file again.
     */
    private static String userName;
    private static String gender;
    private static String profilePic;
    private static String sinchId;
    private static String userId;
    private static String authorization;
    private static String displayLocale;
    private static String authToken;

    public static int getUserIdInt() {

        // Shares the userId cache with getUserId, so whichever runs first fills it for the other.
        if (TextUtils.isEmpty(userId)) {
            userId = getString(AlsaNex.getAppContext(), "user_id", "");
        }

        return AppUtils.parseIntOrZero(userId);
    }

    public static void clearPreferences(Context context) {
        // commit writes the cleared file synchronously before the static copies are dropped, so a
        // getter that runs right after rereads an empty file and returns its default.
        getEditor(context).clear().commit();
        clearCache();
    }

    public static void setDataUsage(Context context, int value) {
        // apply updates the in-memory map at once and writes to disk in the background, unlike the
        // commit calls elsewhere, which block until the write finishes.
        getEditor(context).putInt("data_usage", value).apply();
    }

    public static void saveReconnectStatus(Context context, ReconnectUserStatus reconnectUserStatus) {
        // HTML escaping is off, so characters such as < > & = are stored as written;
        // getReconnectStatus builds a Gson the same way to read the key back.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(reconnectUserStatus);
        getEditor(context).putString("SETTINGS_STATUS_MODEL_RECONNECT", json).commit();
    }

    public static void saveTalkNowStatus(Context context, TalkNowUserStatus talkNowUserStatus) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(talkNowUserStatus);
        getEditor(context).putString("SETTINGS_STATUS_MODEL_TALK_NOW", json).commit();
    }

    public static void setInt(final Context context, final String key, final int value) {
        getEditor(context).putInt(key, value).commit();
    }

    public static void setLong(final Context context, final String key, final long value) {
        getEditor(context).putLong(key, value).commit();
    }

    /**
     * Stores the user under the caller's key, so getBlockUser must be given the same key to find
     * it.
     */
    public static void setBlockUser(final Context context, final String key, final BlockUser value) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String json = gson.toJson(value);
        getEditor(context).putString(key, json).commit();
    }

    public static void setBoolean(final Context context, final String key, final Boolean value) {
        getEditor(context).putBoolean(key, value).commit();
    }

    public static void setString(final Context context, final String key, final String value) {
        getEditor(context).putString(key, value).commit();
    }

    public static void setSecWaitEnabled(Context context, boolean isEnabled) {

        getEditor(context).putBoolean("e_sec_wait_enabled", isEnabled).apply();
    }

    /**
     * Only the in-memory copy changes and nothing is written, so after clearCache,
     * getAuthorization rereads the X-Authorization key from the file.
     */
    public static void setAuthorization(String authorization) {
        AppPreferences.authorization = authorization;
    }

    public static void setBooleanPref(String key, Boolean value) {
        getEditor(AlsaNex.getAppContext()).putBoolean(key, value).commit();
    }

    public static void saveMessageShorthand(HashMap<String, String> map) {
        // A plain Gson writes HTML characters as unicode escapes, and the plain Gson in
        // getMessageShorthand turns them back into the original text when parsing.
        Gson gson = new Gson();
        String hashMapString = gson.toJson(map);
        getEditor(AlsaNex.getAppContext()).putString("KEY_MESSAGE_SHORTHAND", hashMapString).commit();

    }

    public static int getInt(final Context context, final String key, final int defaultValue) {
        return getPrefs(context).getInt(key, defaultValue);
    }

    public static long getLong(final Context context, final String key, final long defaultValue) {
        return getPrefs(context).getLong(key, defaultValue);
    }

    public static SharedPreferences.Editor getEditor(final Context context) {
        return getPrefs(context).edit();
    }

    public static BlockUser getBlockUser(final Context context, final String key, final BlockUser defaultObj) {
        final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        // A missing key yields the empty string, for which Gson.fromJson returns null, so
        // defaultObj is returned; malformed JSON throws JsonSyntaxException to the caller.
        String objectString = getPrefs(context).getString(key, "");
        BlockUser blockUser = gson.fromJson(objectString, BlockUser.class);
        if (blockUser == null) {
            return defaultObj;
        } else
            return blockUser;
    }

    public static ReconnectUserStatus getReconnectStatus(final Context context, final ReconnectUserStatus defaultObj) {
        final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String objectString = getPrefs(context).getString("SETTINGS_STATUS_MODEL_RECONNECT", "");
        ReconnectUserStatus reconnectUserStatus = gson.fromJson(objectString, ReconnectUserStatus.class);
        if (reconnectUserStatus == null) {
            return defaultObj;
        } else
            return reconnectUserStatus;
    }


    public static TalkNowUserStatus getTalkNowStatus(final Context context, final TalkNowUserStatus defaultObj) {
        final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String objectString = getPrefs(context).getString("SETTINGS_STATUS_MODEL_TALK_NOW", "");
        TalkNowUserStatus talkNowUserStatus = gson.fromJson(objectString, TalkNowUserStatus.class);
        if (talkNowUserStatus == null) {
            return defaultObj;
        } else
            return talkNowUserStatus;
    }

    public static Boolean getBoolean(final Context context, final String key, final Boolean defaultValue) {
        try {
            return getPrefs(context).getBoolean(key, defaultValue);
        } catch (Exception e) {
            // A stored value of another type throws ClassCastException, and a null defaultValue
            // fails on unboxing when the key is absent; both are logged to Crashlytics and give
            // false, not defaultValue.
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        return false;

    }

    public static String getSinchId() {
        if (TextUtils.isEmpty(sinchId)) {
            sinchId = getString(AlsaNex.getAppContext(), "sinch_id", "");
        }

        return sinchId;
    }

    public static String getString(final Context context, final String key, final String defaultValue) {
        String resultValue = getPrefs(context).getString(key, defaultValue);
        // An empty stored string counts as missing: with the key absent or set to "", a call with
        // default "en" returns "en", and a null default returns null.
        if (TextUtils.isEmpty(resultValue)) {
            return defaultValue;
        } else
            return resultValue;
    }

    public static void setLocationEnabled(Context context, boolean isEnabled) {
        getEditor(context).putBoolean("location_enabled", isEnabled).apply();
    }

    public static boolean getBooleanPref(String key) {
        try {
            return getPrefs(AlsaNex.getAppContext()).getBoolean(key, false);
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();

        }
        return false;
    }

    public static String getProfilePic() {
        if (TextUtils.isEmpty(profilePic)) {
            profilePic = getString(AlsaNex.getAppContext(), "profile_pic", "");
        }

        return profilePic;
    }

    public static void setRingtoneEnabled(Context context, boolean isEnabled) {
        getEditor(context).putBoolean("ringtone_enabled", isEnabled).apply();
    }

    /**
     * A missing key means enabled, and the same holds for location, notification and nudge, while
     * isRingtoneEnabled defaults to false.
     */
    public static boolean isSecWaitEnabled(Context context) {
        return getPrefs(context).getBoolean("e_sec_wait_enabled", true);
    }

    public static String getUserName() {
        if (TextUtils.isEmpty(userName)) {
            userName = getString(AlsaNex.getAppContext(), "name", "");
        }

        return userName;
    }

    public static void setNudge(Context context, boolean isEnabled) {
        getEditor(context).putBoolean("nudge", isEnabled).apply();
    }

    public static boolean isLocationEnabled(Context context) {
        return getPrefs(context).getBoolean("location_enabled", true);
    }

    public static String getGender() {
        if (TextUtils.isEmpty(gender)) {
            gender = getString(AlsaNex.getAppContext(), "gender", "");
        }
        return gender;
    }

    public static boolean isNotificationEnabled(Context context) {
        return getPrefs(context).getBoolean("notification_enabled", true);
    }

    public static String getUserId() {
        if (TextUtils.isEmpty(userId)) {
            userId = getString(AlsaNex.getAppContext(), "user_id", "");
        }
        return userId;
    }

    public static boolean isRingtoneEnabled(Context context) {
        return getPrefs(context).getBoolean("ringtone_enabled", false);
    }

    public static int getDataUsage(Context context) {
        return getPrefs(context).getInt("data_usage", 0);
    }

    public static String getAuthorization() {

        if (TextUtils.isEmpty(authorization)) {
            authorization = getString(AlsaNex.getAppContext(), "X-Authorization", "");
        }

        return authorization;
    }

    public static String getDisplayLocale() {
        if (TextUtils.isEmpty(displayLocale)) {
            // When the key is absent the default "en" is cached, and because it is not empty the
            // file is not read again until clearCache.
            displayLocale = getString(AlsaNex.getAppContext(), "my_display_locale", "en");
        }
        return displayLocale;
    }

    public static boolean isNudgeEnabled(Context context) {
        return getPrefs(context).getBoolean("nudge", true);
    }

    /**
     * Every accessor resolves the file by name here, and Android hands back the same
     * SharedPreferences instance for a given name within a process.
     */
    private static SharedPreferences getPrefs(final Context context) {
        return context.getSharedPreferences("AlsaNex", Context.MODE_PRIVATE);
    }

    public static String getAuthToken() {
        if (TextUtils.isEmpty(authToken)) {
            authToken = getString(AlsaNex.getAppContext(), "auth_token", "");
        }

        return authToken;
    }

    public static HashMap<String, String> getMessageShorthand() {
        HashMap<String, String> savedHashMap = new HashMap<>();

        String hashMapString = getPrefs(AlsaNex.getAppContext()).getString("KEY_MESSAGE_SHORTHAND", "");
        // An absent or empty key returns a new empty map. The anonymous TypeToken subclass carries
        // HashMap<String, String> into runtime, so Gson builds a map of strings instead of
        // guessing the value types.
        if (!TextUtils.isEmpty(hashMapString)) {
            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            Gson gson = new Gson();
            savedHashMap = gson.fromJson(hashMapString, type);
        }
        return savedHashMap;
    }

    /**
     * Only the static copies are reset to null; the file keeps its keys, so each getter reloads
     * its value on its next call.
     */
    public static void clearCache() {
        profilePic = null;
        userName = null;
        gender = null;
        sinchId = null;
        userId = null;
        authorization = null;
        displayLocale = null;
        authToken = null;
    }


}
