package calvofen.com.sdk.core.abs;

import android.util.Log;

import eu.codlab.simplepromise.solve.ErrorPromise;

/**
 * Shared pieces of the conference service.
 */
final class ConferenceServiceHelper {
    private static final String TAG = "ConferenceService";

    private ConferenceServiceHelper() {
    }

    /**
     * For toggles nobody waits on: a failure is only logged.
     */
    static ErrorPromise manageError() {
        return new ErrorPromise() {
            @Override
            public void onError(Throwable error) {
                Log.e(TAG, "conference operation failed", error);
            }
        };
    }
}
