package calvofen.com.sdk.utils;

import eu.codlab.simplepromise.Promise;

public interface ConferenceListener {
    /**
     * Called with the created conference. Implementations return a Promise typed to Boolean.
     */
    Promise<Boolean> onCreationSuccess(String conf);
}
