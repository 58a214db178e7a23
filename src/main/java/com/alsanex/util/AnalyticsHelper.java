/*
 * Sends Firebase Analytics events tagged with the current user. logScreen records the current
 * screen and then logs an event named after it through logEvent. logEvent adds the user id as a
 * long to the event parameters when one is stored, and sets it as the Firebase user id before
 * logging.
 */
package com.alsanex.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsHelper {
    public static void logScreen(Activity activity,String screenName,String screenClass)
    {
        FirebaseAnalytics analytics=FirebaseAnalytics.getInstance(activity);
        analytics.setUserId(AppPreferences.getString(activity, "user_id", ""));
        analytics.setCurrentScreen(activity,screenName,screenClass);
        logEvent(activity,screenName,null);
    }

    /**
     * A null bundle is replaced with an empty one, so callers may pass null.
     */
    public static void logEvent(Context context, String eventType, Bundle bundle)
    {
        if(bundle==null)
        {
            bundle = new Bundle();
        }
        SharedPreferences sharedPref = context.getSharedPreferences("AlsaNex",Context.MODE_PRIVATE);


        // The stored user id must be numeric text, because Long.parseLong throws on anything else;
        // an empty id leaves it out of the bundle.
        if(sharedPref.contains("user_id")) {
            if(!TextUtils.isEmpty(AppPreferences.getString(context, "user_id", ""))) {
                bundle.putLong("user_id", Long.parseLong(AppPreferences.getString(context, "user_id", "")));
            }
        }

        FirebaseAnalytics analytics=FirebaseAnalytics.getInstance(context);
        // An empty string is passed as the user id when none is stored.
        analytics.setUserId(AppPreferences.getString(context, "user_id", ""));
        analytics.logEvent(eventType,bundle);
    }
}
