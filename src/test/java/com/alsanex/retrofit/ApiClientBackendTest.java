package com.alsanex.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.alsanex.AlsaNex;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.facebook.request.FacebookModel;
import com.alsanex.gson_models.facebook.response.User;
import com.alsanex.gson_models.group.People;
import com.alsanex.gson_models.language.Language;
import com.alsanex.gson_models.language.LanguageResponse;
import com.alsanex.gson_models.verified_talker_onboarding.RequestVerifiedTalker;
import com.alsanex.util.AppPreferences;

import java.util.Arrays;

import backend.BackendServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

/** ApiClient -> the backend replacement (stubs/backend) -> the app's gson models. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientBackendTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        // Sets -Dalsanex.api.url before ApiClient is loaded.
        server = BackendServer.shared();
    }

    @Before
    public void resetBackend() {
        server.store().reset();
        // A device always has an id; ApiClient sends it with every request.
        Settings.Secure.putString(AlsaNex.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    private User signIn(String facebookId) throws Exception {
        FacebookModel facebookModel = new FacebookModel();
        facebookModel.setFacebook_id(facebookId);
        RequestMain requestMain = new RequestMain();
        requestMain.setData(facebookModel);
        Response<ResponseMain<User>> response = ApiClient.createApi().authenticateUsingFacebookTesting(requestMain).execute();
        User user = response.body().getData();
        AppPreferences.setString(AlsaNex.getAppContext(), "user_id", user.getUserId());
        AppPreferences.setString(AlsaNex.getAppContext(), "auth_token", user.getAuth_token());
        AppPreferences.setAuthorization(response.headers().get("X-Authorization"));
        return user;
    }

    @Test
    public void signInAnswersTheStoredUser() throws Exception {
        User user = signIn("fb-1001");
        assertEquals("1", user.getUserId());
        assertEquals("Asha Rao", user.getName());
        assertNotNull(user.getAuth_token());

        FacebookModel unknown = new FacebookModel();
        unknown.setFacebook_id("fb-none");
        RequestMain requestMain = new RequestMain();
        requestMain.setData(unknown);
        ResponseMain<User> refused = ApiClient.createApi().authenticateUsingFacebookTesting(requestMain).execute().body();
        assertFalse(refused.isSuccess());
        assertEquals(404, refused.getCode());
    }

    @Test
    public void savedLanguagesAreReadBack() throws Exception {
        User user = signIn("fb-1002");
        Language tamil = new Language("4", "Tamil");
        tamil.setProficiency(3);
        RequestVerifiedTalker languages = new RequestVerifiedTalker();
        languages.setUserId(user.getUserId());
        languages.setLanguages(Arrays.asList(tamil));
        RequestMain save = new RequestMain();
        save.setData(languages);
        assertTrue(ApiClient.createApi().saveUserLanguage2(save).execute().body().isSuccess());

        LanguageResponse saved = ApiClient.createApi().getUserLanguage(2).execute().body().getData();
        assertEquals(1, saved.getLanguage().size());
        assertEquals("Tamil", saved.getLanguage().get(0).getLanguage());
        assertEquals(Integer.valueOf(3), saved.getLanguage().get(0).getProficiency());
    }

    /** A circle member as People documents it, the verified-talker flag a number, is read by the app's parser. */
    @Test
    public void aPeopleRecordWithTheVerifiedFlagAsANumberIsRead() {
        People people = ApiClient.gson.fromJson("{\"user\":{\"name\":\"Tom Baker\"},\"is_verified_talker\":1}", People.class);
        assertEquals("Tom Baker", people.getUser().getName());
        assertTrue(people.isVerifiedTalker());
    }
}
