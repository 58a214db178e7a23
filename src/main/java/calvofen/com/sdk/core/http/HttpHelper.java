package calvofen.com.sdk.core.http;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import calvofen.com.sdk.events.error.HttpException;

/**
 * Runs a Retrofit call asynchronously and reports to an HttpCallback: a 2xx status is a success
 * with the parsed body; any other status is a failure carrying an HttpException and the response;
 * a network error is a failure with no response.
 */
public final class HttpHelper {
    private HttpHelper() {
    }

    public static <T> void enqueue(Call<T> call, final HttpCallback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body(), response);
                } else {
                    callback.onFailure(HttpException.throwResponse(response), response);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable throwable) {
                callback.onFailure(throwable, null);
            }
        });
    }
}
