package com.alsanex.conference;

import android.util.Log;

import com.alsanex.util.AppUtils;
import com.alsanex.util.CallStatusManager;

import eu.codlab.simplepromise.a.a_2;
import eu.codlab.simplepromise.a.d;

/**
 * Sends Calvofen call logging both to logcat and to CallStatusManager, tagged with the
 * ConferenceManager class name.
 */
public class CalvofenLogger {
    private static final String TAG = ConferenceManager.class.getSimpleName();

    /**
     * This handler only logs, because there is no promise to pass the error to.
     */
    static a_2 createDefaultErrorHandler() {
        return createErrorHandler(null);
    }

    static a_2 createErrorHandler(
            final d promise
    ) {
        return new a_2() {
            @Override
            public void onError(Throwable error) {
                CalvofenLogger.logEventDetail("ERROR_CALVOFEN_SDK", "Error with message := " + error.getMessage());
                error.printStackTrace();
                // A null promise is allowed, and then the error is only logged.
                if (null != promise) {
                    promise.a(error);
                }
            }
        };
    }

    static void logClassEvent(
        Class clazz
    ) {
        logClassEventDetail(clazz, "");
    }

    static void logClassEventDetail(
        Class clazz,
        String message
    ) {
        logEventDetail(clazz.getSimpleName(), message);
    }

    public static void logEvent(String message) {
        logEventDetail(message, null);
    }

    public static void logEventDetail(
        String message,
        String detail
    ) {
        Log.d(TAG, "logging Calvofen call := " + message + " // " + detail);
        // Each entry is tagged "type_calvofen" and stamped with the current time in ISO format.
        CallStatusManager.getInstance().logEvent("type_calvofen", TAG + " : logging Calvofen call := " + message + " // " + detail + " -- " + AppUtils.formatIsoTimestamp(System.currentTimeMillis()));
    }
}
