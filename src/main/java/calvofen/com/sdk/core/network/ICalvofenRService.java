/*
 * Declares the endpoints for identifying a user and for getting or refreshing OAuth2 tokens. Each
 * method returns an unexecuted Call.
 */
package calvofen.com.sdk.core.network;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import calvofen.com.sdk.core.http.RefreshTokenBody;
import calvofen.com.sdk.json.GrandTypeEvent;
import calvofen.com.sdk.json.UserInfo;
import calvofen.com.sdk.models.TokenResponse;
import calvofen.com.sdk.models.UserTokenResponse;

public interface ICalvofenRService {
    @POST("v2/users/identify")
    @Headers({"Content-Type: application/json", "identifying: true"})
    Call<UserTokenResponse> identify(@Body UserInfo user);

    /**
     * The caller's user token goes in the Authorization header, and the grant type goes in the
     * JSON body.
     */
    @POST("v1/oauth2/token")
    @Headers("Content-Type: application/json")
    Call<TokenResponse> getToken(@Header("Authorization") String userToken, @Body GrandTypeEvent grandTypeEvent);

    /**
     * The body's refresh_token field carries the refresh token, and the Authorization header takes
     * whatever token is passed.
     */
    @POST("v1/oauth2/refresh")
    @Headers("Content-Type: application/json")
    Call<TokenResponse> refreshToken(@Header("Authorization") String anyToken, @Body RefreshTokenBody body);
}
