package com.alsanex.helpers.api;

import retrofit2.Response;

/**
 * Generic callback fired with an API response.
 */
public interface ResponseCallback<T> {
    /**
     * The raw Retrofit response is passed on, so the implementer has to null-check body() itself.
     */
    void onSuccess(Response<T> response);
}
