/*
 * IOException that keeps a failed HTTP response, either a raw OkHttp response or a Retrofit
 * response, with just one set depending on the constructor used. The static throwResponse helpers
 * first log the error body through dumpErrorResponse, then return a new exception for the caller
 * to throw.
 */
package calvofen.com.sdk.events.error;

import android.util.Log;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class HttpException extends IOException {

    private okhttp3.Response okHttp3Response;
    private Response response;

    private HttpException()
    {}

    public HttpException(okhttp3.Response okHttp3Response) {
        super();
        this.okHttp3Response = okHttp3Response;
    }

    public HttpException(Response response)
    {
        // Chaining to the private constructor leaves okHttp3Response null, so getOkHttp3Response
        // returns null for exceptions built from a Retrofit response.
        this();
        this.response = response;
    }

    public static <T> void dumpErrorResponse(okhttp3.Response response)
    {
        if (null == response)
        {
            Log.d("HttpException", "dumpErrorResponse: http call empty response :: network error");
            return;
        }

        ResponseBody errorBody = response.body();
        if (null != errorBody) {
            try {
                // string() reads the whole body and closes it, so the body cannot be read again
                // afterwards.
                Log.d("HttpException", "dumpErrorResponse: http call exception := " + errorBody.string());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static <T> void dumpErrorResponse(Response<T> response)
    {
        if (null == response)
        {
            Log.d("HttpException", "dumpErrorResponse: http call empty response :: network error");
            return;
        }

        ResponseBody errorBody = response.errorBody();
        if (null != errorBody) {
            try {
                Log.d("HttpException", "dumpErrorResponse: http call exception := " + errorBody.string());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static HttpException throwResponse(okhttp3.Response response)
    {
        dumpErrorResponse(response);

        try {
            // Thrown and caught at once, so the exception is returned, not propagated; a null
            // response still yields an exception holding null.
            throw new HttpException(response);
        }
        catch (HttpException e) {
            return e;
        }
    }

    public static HttpException throwResponse(Response response)
    {
        dumpErrorResponse(response);

        try {
            throw new HttpException(response);
        }
        catch (HttpException e) {
            return e;
        }
    }

    public okhttp3.Response getOkHttp3Response() {
        return this.okHttp3Response;
    }

    public Response getResponse() {
        return this.response;
    }
}
