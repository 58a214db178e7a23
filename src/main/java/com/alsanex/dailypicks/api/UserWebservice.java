/*
 * Retrofit contract fetching one user by id. The leading slash makes the path resolve against the
 * base URL's host root.
 */
package com.alsanex.dailypicks.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface UserWebservice {

    @GET("/users/{user}")
    Call<Object> getUser(@Path("user") String userId);
}
