package com.alsanex.retrofit;

/**
 * Shared entry to the backend API for view-models and screens that don't hold their own client.
 */
public final class APICommon {

    private APICommon() {
    }

    /**
     * The REST interface, built by ApiClient with the common headers.
     */
    public static ApiInterface getInstance() {
        return ApiClient.createApi();
    }
}
