/*
 * Fetches an upload token with an asynchronous Retrofit call and reports every outcome as an event
 * on the bus. On success the body is posted and the token is then stored in CalvofenPreferences.
 * Other outcomes post an error or login-required event instead.
 */
package calvofen.com.sdk.core.services;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import calvofen.com.sdk.core.AbstractCalvofenService;
import calvofen.com.sdk.core.CalvofenSdkTemplate;
import calvofen.com.sdk.core.network.IUserRService;
import calvofen.com.sdk.core.preferences.CalvofenPreferences;
import calvofen.com.sdk.events.error.GetUploadTokenErrorEvent;
import calvofen.com.sdk.events.error.NewLoginRequiredEvent;
import calvofen.com.sdk.events.success.GetTokenUploadSuccessEvent;

public class UserService extends AbstractCalvofenService<IUserRService>
{

    public UserService(final CalvofenSdkTemplate instance)
    {
        super(instance, IUserRService.class);
    }

    public final void getUploadToken()
    {
        getService().getUploadToken().enqueue(new Callback<GetTokenUploadSuccessEvent>()
        {

            @Override
            public void onResponse(Call<GetTokenUploadSuccessEvent> call,
                                   Response<GetTokenUploadSuccessEvent> response)
            {
                // Any non-2xx HTTP status takes the else branch and is treated as a need to log in
                // again, not as a network error.
                if (response.isSuccessful())
                {
                    // The success event is posted before the token is saved, so a subscriber that
                    // runs during post still sees the old stored token.
                    getEventBus().post(response.body());

                    CalvofenPreferences.setUploadToken(response.body().getUploadToken());
                }
                else
                {
                    getEventBus().post(new NewLoginRequiredEvent("New login required"));
                }
            }

            @Override
            public void onFailure(Call<GetTokenUploadSuccessEvent> call, Throwable t)
            {
                // A transport failure, such as no connection, is converted by handleError and
                // reported separately from the HTTP-status case above.
                getEventBus().post(new GetUploadTokenErrorEvent(handleError(t)));
            }
        });
    }

    public interface UserServiceListener
    {

        void onLoginSuccess(String userId);

        void onLogoutSucesss();

    }
}
