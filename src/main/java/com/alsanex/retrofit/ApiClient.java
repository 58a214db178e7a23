/*
 * Builds Retrofit service instances for ApiInterface: one with the usual timeouts and one that
 * allows twice as long for writing request bodies. Both OkHttp builders carry a HeaderInterceptor,
 * added once in the static block, which rewrites each outgoing request with a language query
 * parameter and identity headers. Each create method builds a fresh OkHttpClient from its builder
 * and sets it on the single shared Retrofit builder before building.
 */
package com.alsanex.retrofit;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alsanex.AlsaNex;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Generates the retrofit object to make a REST call
 */

public final class ApiClient {

    public static int timeoutSeconds = 60;

    /**
     * Lenient parsing lets Gson accept JSON that strict mode rejects; AppStateManager also uses
     * this instance to build request trees.
     */
    static Gson gson = new GsonBuilder()
            .setLenient()
            .create();

    private static OkHttpClient.Builder defaultClientBuilder = new OkHttpClient.Builder()
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS);

    /**
     * Identical to the default builder except for the 120-second write timeout, for request bodies
     * that take long to send.
     */
    private static OkHttpClient.Builder longWriteClientBuilder = new OkHttpClient.Builder()
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(120L, TimeUnit.SECONDS);

    /**
     * The base URL comes from the alsanex.api.url system property and falls back to the default
     * when that property is unset.
     */
    private static Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(System.getProperty("alsanex.api.url", "https://api.service.example/"))
            .addConverterFactory(GsonConverterFactory.create(gson));

    static {
        // The interceptors are registered once here, so every client built later includes them.
        defaultClientBuilder.interceptors().add(new HeaderInterceptor());
        longWriteClientBuilder.interceptors().add(new HeaderInterceptor());
    }

    public static ApiInterface createApi() {

        OkHttpClient httpClient = defaultClientBuilder.build();

        // client() changes the shared builder, so each call replaces the client set by the
        // previous one before building.
        Retrofit retrofit = retrofitBuilder.client(httpClient).build();

        return retrofit.create(ApiInterface.class);
    }

    public static ApiInterface createLongWriteApi() {

        OkHttpClient httpClient = longWriteClientBuilder.build();

        Retrofit retrofit = retrofitBuilder.client(httpClient).build();

        return retrofit.create(ApiInterface.class);
    }

    public static class HeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {

            Request original = chain.request();
            // The query parameter is appended to every request URL, and any parameters already
            // present are kept.
            HttpUrl originalHttpUrl = original.url().newBuilder()
                    .addQueryParameter("display_langauge", AppPreferences.getDisplayLocale())
                    .build();

            Request.Builder requestBuilder;

            // Credential headers follow a fixed precedence: X-Authorization when an authorization
            // value is stored, otherwise auth-token when one is stored, otherwise no credential;
            // the remaining headers are the same in all three branches.
            if (!TextUtils.isEmpty(AppPreferences.getAuthorization())) {
                requestBuilder = original.newBuilder()
                        .url(originalHttpUrl)
                        .header("X-Authorization", AppPreferences.getAuthorization())
                        .header("user-id", AppPreferences.getUserId())
                        .header("display-language", AppPreferences.getDisplayLocale())
                        .header("os-type", "android")
                        .header("app-version", AppUtils.getAppVersionCode(AlsaNex.getAppContext()) + "");
            } else if(!TextUtils.isEmpty(AppPreferences.getAuthToken())) {

                requestBuilder = original.newBuilder()
                        .url(originalHttpUrl)
                        .header("auth-token", AppPreferences.getAuthToken())
                        .header("user-id", AppPreferences.getUserId())
                        .header("display-language", AppPreferences.getDisplayLocale())
                        .header("os-type", "android")
                        .header("app-version", AppUtils.getAppVersionCode(AlsaNex.getAppContext()) + "");
            } else {
                requestBuilder = original.newBuilder()
                        .url(originalHttpUrl)
                        .header("user-id", AppPreferences.getUserId())
                        .header("display-language", AppPreferences.getDisplayLocale())
                        .header("os-type", "android")
                        .header("app-version", AppUtils.getAppVersionCode(AlsaNex.getAppContext()) + "");
            }

            // header() replaces any existing value with the same name, so these two override
            // whatever the caller set.
            Request request = requestBuilder
                    .header("device-id", AppUtils.getAndroidId(AlsaNex.getAppContext()))
                    .header("Connection", "keep-alive")
                    .build();
            // Only log whether a token is present, never its value
            Log.i("auth-token","Header: "+ (TextUtils.isEmpty(AppPreferences.getString(AlsaNex.getAppContext(), "auth_token", "")) ? "none" : "set"));
            // The rewritten request, not the original, continues down the chain.
            return chain.proceed(request);
        }
    }
}
