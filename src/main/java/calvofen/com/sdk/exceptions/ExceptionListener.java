/*
 * Callback contract that ExceptionManager calls with each reported Throwable.
 */
package calvofen.com.sdk.exceptions;

public interface ExceptionListener {
    void onException(Throwable exception);
}
