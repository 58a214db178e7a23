package com.alsanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alsanex.activities.MainActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;
import backend.Json;

/** The app from its launcher: a new user signs in by phone, goes through the onboarding to the home tabs; a second start goes straight home. */
@RunWith(RobolectricTestRunner.class)
public class StartRouteTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.shared();
    }

    @Test
    public void aNewUserGetsFromSignInToTheHomeTabsAndComesBackStraightHome() {
        Map<String, String> seen = new LinkedHashMap<>();
        StartRoute route = new StartRoute((step, screen) -> seen.put(step, StartRoute.text(screen))).freshInstall();

        MainActivity main = route.start("9876543210", "Kiran Patel");
        assertEquals(Arrays.asList("LoginActivity", "PhoneLoginActivity", "LoginActivity", "PersonalInformationActivity",
                "UploadPhotoActivity", "SelectLanguageActivity", "MainActivity"), route.route);
        JsonObject user = route.server.store().first("users", u -> "+919876543210".equals(Json.str(u, "phone_no")));
        assertEquals("Kiran Patel", Json.str(user, "name"));
        assertEquals("female", Json.str(user, "gender"));
        assertTrue(Json.str(user, "profile_pic").contains("/files/"));
        int id = Json.integer(user, "id", 0);
        assertEquals(1, route.server.store().where("user_languages", r -> Json.integer(r, "user_id", 0) == id).size());

        route.eachTab(main);
        String profileTab = seen.entrySet().stream().filter(e -> e.getKey().contains("tab Profile")).findFirst().get().getValue();
        assertTrue(profileTab, profileTab.contains("Kiran Patel") && profileTab.contains("20 credits") && profileTab.contains("English"));

        route.route.clear();
        route.start("9876543210", "Kiran Patel");
        assertEquals(Arrays.asList("LoginActivity", "MainActivity"), route.route);
    }
}
