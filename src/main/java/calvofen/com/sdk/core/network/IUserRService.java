/*
 * Declares the account endpoints: sign-up, password and social login, logout, profile reads and
 * updates, presence, email management, password reset and activation mails. Most paths are
 * relative and append to the base URL's path. updatePassword starts with a slash, so it resolves
 * from the host root instead.
 */
package calvofen.com.sdk.core.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import calvofen.com.sdk.events.success.GetTokenUploadSuccessEvent;
import calvofen.com.sdk.events.success.GetUserProfileSuccessEvent;
import calvofen.com.sdk.events.success.LoginSuccessResponseEvent;
import calvofen.com.sdk.events.success.OwnProfileSuccessEvent;
import calvofen.com.sdk.json.EmailEvent;
import calvofen.com.sdk.json.LoginEvent;
import calvofen.com.sdk.json.ResendActivationEvent;
import calvofen.com.sdk.json.ResetPasswordEvent;
import calvofen.com.sdk.json.SignUpEvent;
import calvofen.com.sdk.json.SocialLoginEvent;
import calvofen.com.sdk.json.UpdatePasswordEvent;
import calvofen.com.sdk.json.UpdatePresenceEvent;
import calvofen.com.sdk.json.UpdateProfileEvent;

public interface IUserRService {
    /**
     * addEmail, removeEmail and setDefaultEmail send the same EmailEvent body via PUT and differ
     * only by path.
     */
    @PUT("users/me/addEmail")
    Call<ResponseBody> addEmail(@Body EmailEvent json);

    @POST("users/create")
    Call<ResponseBody> signup(@Body SignUpEvent json);

    @PUT("/users/me/updatePassword")
    Call<ResponseBody> updatePassword(@Body UpdatePasswordEvent json);

    /**
     * Password login and social login both decode the reply as LoginSuccessResponseEvent, so
     * callers can handle either result the same way.
     */
    @POST("users/login")
    Call<LoginSuccessResponseEvent> login(@Body LoginEvent json);

    @POST("mobile/loginValidated")
    Call<LoginSuccessResponseEvent> socialLogin(@Body SocialLoginEvent json);

    /**
     * Takes no parameters, unlike the conference logout, which passes its token as an
     * Authorization header.
     */
    @POST("users/logout")
    Call<ResponseBody> logout();

    @GET("users/me")
    @Headers("Content-Type: application/json")
    Call<OwnProfileSuccessEvent> getOwnProfile();

    @GET("users/me/getUploadToken")
    @Headers("Content-Type: application/json")
    Call<GetTokenUploadSuccessEvent> getUploadToken();

    @GET("users/{userId}")
    Call<GetUserProfileSuccessEvent> getUserProfile(@Path("userId") String userId);

    @PUT("users/me")
    Call<ResponseBody> updateProfile(@Body UpdateProfileEvent json);

    @PUT("users/me/updatePresence")
    Call<ResponseBody> updatePresence(@Body UpdatePresenceEvent json);

    @PUT("users/me/removeEmail")
    Call<ResponseBody> removeEmail(@Body EmailEvent json);

    @PUT("users/me/setDefaultEmail")
    Call<ResponseBody> setDefaultEmail(@Body EmailEvent json);

    @POST("users/resetPassword")
    Call<ResponseBody> resetPassword(@Body ResetPasswordEvent json);

    /**
     * resendValidation and resendActivation share the ResendActivationEvent body and differ only
     * in path.
     */
    @POST("users/resendValidation")
    Call<ResponseBody> resendValidation(@Body ResendActivationEvent json);

    @POST("users/resendActivation")
    Call<ResponseBody> resendActivation(@Body ResendActivationEvent json);
}
