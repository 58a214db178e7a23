package calvofen.com.sdk.utils;

import eu.codlab.simplepromise.b_2;

public interface ConferenceListener {
    /**
     * Called with the created conference. Implementations return a b_2 typed to Boolean.
     */
    b_2<Boolean> onCreationSuccess(String conf);
}
