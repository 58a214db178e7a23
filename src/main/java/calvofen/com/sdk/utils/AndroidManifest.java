/*
 * Reads the application's manifest meta-data and falls back to the caller's default when a key is
 * absent, empty or of an unhandled type. readMetadataInt builds on readMetadata and parses its
 * text.
 */
package calvofen.com.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

/**
 * Android manifest utility
 */
public final class AndroidManifest {

    private static final String TAG = "AndroidManifest";

    /**
     * Private constructor
     */
    private AndroidManifest() {

    }

    /**
     * get the metadata
     *
     * @param context      given Context
     * @param key          key value in the manifest
     * @param defaultValue value returned when the key is missing or empty
     */
    public static String readMetadata(Context context, String key, String defaultValue) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle aBundle = ai.metaData;
            // Starts empty, so a missing key, a null value or another type such as a boolean ends
            // at the default.
            String result = "";
            if (null != aBundle && aBundle.containsKey(key)) {
                Object value = aBundle.get(key);
                if (null != value) {
                    if (value instanceof Integer) {
                        // An integer is taken as a string resource id and resolved through
                        // getString.
                        result = context.getString(aBundle.getInt(key));
                    } else if (value instanceof String) {
                        result = (String) value;
                    }
                }
            }

            if (!TextUtils.isEmpty(result)) {
                return result;
            }
        } catch (PackageManager.NameNotFoundException e) {
            if (null != e.getMessage()) {
                Log.d(TAG, "readMetadata: " + e.getMessage());
            }
        }

        return defaultValue;
    }

    public static int readMetadataInt(Context context, String key, int defaultValue) {
        try {
            // With null as the default, a missing value comes back empty and the default below is
            // used. Non-numeric text throws NumberFormatException, which the catch turns into the
            // default; "42" gives 42.
            String value = readMetadata(context, key, null);
            if (!TextUtils.isEmpty(value)) {
                return Integer.parseInt(value);
            }
        } catch (Exception e) {
            // falls back to the default value
        }

        return defaultValue;
    }
}
