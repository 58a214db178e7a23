/*
 * Callback for one HTTP call: success gets the parsed body, failure the error.
 */
package calvofen.com.sdk.core.http;

import retrofit2.Response;

public interface HttpCallback<T> {

    void onSuccess(final T data, Response<T> __response__);

    void onFailure(final Throwable throwable, Response<T> __response__);
}
