/*
 * Sends each Calvofen call log line both to logcat and to CallStatusManager, and builds Promise
 * error handlers that log and can reject a given solver.
 */
package com.alsanex.conference;

import android.util.Log;

import com.alsanex.util.AppUtils;
import com.alsanex.util.CallStatusManager;

import eu.codlab.simplepromise.solve.ErrorPromise;
import eu.codlab.simplepromise.solve.Solver;

/**
 * Sends Calvofen call logging both to logcat and to CallStatusManager, tagged with the
 * ConferenceManager class name.
 */
public class CalvofenLogger {
    /**
     * The tag is taken from ConferenceManager, not from this class, so these lines group with the
     * conference manager's logs.
     */
    private static final String TAG = ConferenceManager.class.getSimpleName();

    /**
     * With no solver to reject, errors are only logged.
     */
    static ErrorPromise createDefaultErrorHandler() {
        return createErrorHandler(null);
    }

    static ErrorPromise createErrorHandler(
            final Solver promise
    ) {
        return new ErrorPromise() {
            @Override
            public void onError(Throwable error) {
                CalvofenLogger.logEventDetail("ERROR_CALVOFEN_SDK", "Error with message := " + error.getMessage());
                error.printStackTrace();
                // Rejects only when a solver was given, so a Promise waiting on it fails instead
                // of staying pending.
                if (null != promise) {
                    promise.reject(error);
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
        // A null detail is concatenated as the text "null" after the separator.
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
