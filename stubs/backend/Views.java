// Stand-in for the app's REST backend (not available here): the JSON shapes of the app's gson models, built from store rows.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the JSON the app's gson models read (field names from their @SerializedName), from
 * store rows. Shared by every area; add a builder here when two areas answer the same model.
 */
public final class Views {
    private Views() {
    }

    static String s(Object o) {
        return o == null ? null : String.valueOf(o);
    }

    /** gson_models.facebook.response.User as the sign-in calls answer it (LoginActivity.handleLoginResponse). */
    public static JsonObject signInUser(Store store, JsonObject u, String token, boolean existed) {
        int id = Json.integer(u, "id", 0);
        JsonObject o = Json.obj(
                "user_id", String.valueOf(id),
                "name", Json.str(u, "name"),
                "email", Json.str(u, "email"),
                "gender", Json.str(u, "gender"),
                "profile_pic", Json.str(u, "profile_pic"),
                "is_student", Json.str(u, "is_student"),
                "country_code", Json.str(u, "country_code"),
                "country", Json.str(u, "country"),
                "city", Json.str(u, "city"),
                "location", Json.str(u, "display_location"),
                "display_location", Json.str(u, "display_location"),
                "phone_no", Json.str(u, "phone_no"),
                "username", Json.str(u, "username"),
                "level", Json.str(u, "level", "1"),
                "sinch_id", Json.str(u, "sinch_id"),
                "chat_id", Json.str(u, "chat_id"),
                "account_status", Json.integer(u, "account_status", 1),
                "auth_token", token,
                "is_exist", existed ? "1" : "0",
                "is_proficiency_added", !userLanguages(store, id).isEmpty(),
                "display_language", Json.str(u, "display_language", "en"),
                "is_display_language_set", Json.isSet(u, "display_language") ? "1" : "0",
                "display_languages_list", store.configArray("display_languages").deepCopy(),
                "is_search_enable", Json.integer(u, "is_search_enable", 0),
                "is_facebook_connect", Json.isSet(u, "facebook_id") ? 1 : 0,
                "is_verified_talker", Json.bool(u, "is_verified_talker", false),
                "total_gems", String.valueOf(Json.integer(u, "credits", 0)),
                "total_cookies", String.valueOf(Json.integer(u, "total_cookies", 0)),
                "settings", store.configObject("settings").deepCopy(),
                "presence_system", store.configObject("presence_system").deepCopy());
        return o;
    }

    /** gson_models.profile.Profile of user {@code u} as seen by {@code viewer} (null or u itself for one's own). */
    public static JsonObject profile(Store store, JsonObject u, JsonObject viewer) {
        int id = Json.integer(u, "id", 0);
        List<JsonObject> langs = userLanguages(store, id);
        List<String> names = new ArrayList<>();
        for (JsonObject l : langs) names.add(Json.str(l, "language"));
        int fans = store.where("favorites", r -> Json.integer(r, "favorite_user_id", 0) == id).size();
        int favoriting = store.where("favorites", r -> Json.integer(r, "user_id", 0) == id).size();
        JsonObject analysis = Json.obj(
                "total_call", Json.integer(u, "total_call", 0),
                "minutes_of_call", Json.integer(u, "minutes_of_call", 0),
                "1_minutes_of_call", Json.integer(u, "one_minute_calls", 0),
                "5_minutes_of_call", Json.integer(u, "five_minute_calls", 0),
                "total_talktime", Json.integer(u, "total_talktime", 0),
                "thumb_up", Json.integer(u, "thumb_up", 0),
                "thumb_down", Json.integer(u, "thumb_down", 0),
                "fav_count", fans, "favCount", fans,   // UserActivityAnalysis holds both spellings, read by different screens
                "favoriting_count", favoriting, "favoritingCount", favoriting);
        JsonObject p = Json.obj(
                "user_id", String.valueOf(id),
                "name", Json.str(u, "name"),
                "username", Json.str(u, "username"),
                "alsanex_id", Json.str(u, "username"),
                "is_alsanex_id_claimed", Json.bool(u, "alsanex_id_claimed", false),
                "gender", Json.str(u, "gender"),
                "profile_pic", Json.str(u, "profile_pic", ""),   // without a picture empty: the profile screens decode it
                "email", Json.str(u, "email"),
                "is_email_verified", Json.bool(u, "email_verified", false),
                "is_student", Json.str(u, "is_student"),
                "level", Json.str(u, "level", "1"),
                "country", Json.str(u, "country"),
                "display_location", Json.str(u, "display_location"),
                "language", String.join(", ", names),
                "credits", Json.integer(u, "credits", 0),
                "total_gems", String.valueOf(Json.integer(u, "credits", 0)),
                "total_cookies", String.valueOf(Json.integer(u, "total_cookies", 0)),
                "total_call", String.valueOf(Json.integer(u, "total_call", 0)),
                "minutes_of_call", String.valueOf(Json.integer(u, "minutes_of_call", 0)),
                "total_talktime", Json.integer(u, "total_talktime", 0),
                "is_search_enable", Json.integer(u, "is_search_enable", 0),
                "is_verified_talker", Json.bool(u, "is_verified_talker", false),
                "is_logout", Json.bool(u, "is_logout", false),
                "dnd_status", Json.bool(u, "dnd", false) ? "1" : "0",
                "presence_system", store.configObject("presence_system").deepCopy(),
                "user_activity_analysis", analysis,
                "education", educationList(store, id),
                "groups", new JsonArray());
        if (viewer != null && Json.integer(viewer, "id", 0) != id) {
            JsonObject rel = relationship(store, Json.integer(viewer, "id", 0), id);
            p.add("relationships", rel);
            p.addProperty("favourite", Json.bool(rel, "is_favorite", false));
            p.addProperty("favouriting_you", Json.bool(rel, "favorite_back", false));
            p.addProperty("is_talk_buddy", Json.bool(rel, "is_talk_buddy", false));
        }
        return p;
    }

    /**
     * gson_models.favorite.UserRelationship between {@code userId} and {@code otherId}, from the rows
     * favorites {user_id, favorite_user_id}, blocks {user_id, blocked_user_id}, buddies {user_id, buddy_id}
     * and pending buddy_requests {user_from, user_to, status}.
     */
    public static JsonObject relationship(Store store, int userId, int otherId) {
        boolean fav = has(store, "favorites", "user_id", userId, "favorite_user_id", otherId);
        boolean favBack = has(store, "favorites", "user_id", otherId, "favorite_user_id", userId);
        boolean blocked = has(store, "blocks", "user_id", userId, "blocked_user_id", otherId);
        boolean blockedBack = has(store, "blocks", "user_id", otherId, "blocked_user_id", userId);
        boolean buddy = has(store, "buddies", "user_id", userId, "buddy_id", otherId)
                || has(store, "buddies", "user_id", otherId, "buddy_id", userId);
        boolean request = BuddiesHandlers.pendingRequest(store, userId, otherId) != null;
        boolean requestBack = BuddiesHandlers.pendingRequest(store, otherId, userId) != null;
        JsonObject other = store.get("users", otherId);
        return Json.obj("user_id", userId, "connect_user_id", otherId,
                "is_favorite", fav, "favorite_back", favBack, "make_favorite", fav,
                "blocked", blocked, "is_blocked", blocked, "blocked_back", blockedBack,
                "is_talk_buddy", buddy, "can_chat", buddy && !blocked && !blockedBack, "is_canchat", buddy && !blocked && !blockedBack,
                "buddy_request", request, "buddy_request_back", requestBack,
                "can_favorite", !blocked && !blockedBack,
                "favorite_count", store.where("favorites", r -> Json.integer(r, "favorite_user_id", 0) == otherId).size(),
                "favoriting_count", store.where("favorites", r -> Json.integer(r, "user_id", 0) == otherId).size(),
                "chat_id", other == null ? null : Json.str(other, "chat_id"));
    }

    private static boolean has(Store store, String table, String k1, int v1, String k2, int v2) {
        return store.first(table, r -> Json.integer(r, k1, 0) == v1 && Json.integer(r, k2, 0) == v2) != null;
    }

    /** dailypicks.model.UserInfo, the short card of a user. */
    public static JsonObject userInfo(Store store, JsonObject u) {
        return Json.obj("user_id", Json.integer(u, "id", 0), "name", Json.str(u, "name"),
                "profile_pic", Json.str(u, "profile_pic"), "gender", Json.str(u, "gender"),
                "level", Json.integer(u, "level", 1), "display_location", Json.str(u, "display_location"),
                "chat_id", Json.str(u, "chat_id"), "is_logout", Json.bool(u, "is_logout", false),
                "is_uninstalled", false);
    }

    /** gson_models.language.Language rows of a user (user_languages joined with the languages catalog). */
    public static List<JsonObject> userLanguages(Store store, int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ul : store.where("user_languages", r -> Json.integer(r, "user_id", 0) == userId)) {
            JsonObject lang = store.get("languages", Json.integer(ul, "language_id", 0));
            if (lang == null) continue;
            out.add(Json.obj("language_id", String.valueOf(Json.integer(lang, "id", 0)),
                    "language", Json.str(lang, "language"),
                    "featured", Json.str(lang, "featured", "0"),
                    "proficiency", Json.integer(ul, "proficiency", null),
                    "fluent", Json.str(ul, "fluent"),
                    "talent_leaderboard_rank", Json.integer(ul, "talent_leaderboard_rank", null)));
        }
        return out;
    }

    /** gson_models.language.Language of the catalog. */
    public static JsonObject language(JsonObject lang) {
        return Json.obj("language_id", String.valueOf(Json.integer(lang, "id", 0)), "language", Json.str(lang, "language"),
                "featured", Json.str(lang, "featured", "0"));
    }

    /** gson_models.education.Education list of a user, from the educations rows. */
    public static JsonArray educationList(Store store, int userId) {
        JsonArray a = new JsonArray();
        for (JsonObject e : store.where("educations", r -> Json.integer(r, "user_id", 0) == userId)) a.add(education(store, e));
        return a;
    }

    /** gson_models.education.Education of one educations row, names filled from the catalogs. */
    public static JsonObject education(Store store, JsonObject e) {
        JsonObject country = store.get("countries", Json.integer(e, "country_id", 0));
        JsonObject city = store.get("cities", Json.integer(e, "city_id", 0));
        JsonObject degree = store.get("degrees", Json.integer(e, "degree", 0));
        JsonObject branch = store.get("branches", Json.integer(e, "branch", 0));
        String cityName = city == null ? null : Json.str(city, "name");
        String countryName = country == null ? null : Json.str(country, "name");
        String location = cityName == null ? countryName : countryName == null ? cityName : cityName + ", " + countryName;
        return Json.obj("id", String.valueOf(Json.integer(e, "id", 0)),
                "institute_id", Json.str(e, "institute_id"), "institute_name", Json.str(e, "institute_name"),
                "ref", Json.str(e, "ref"),
                "degree", Json.integer(e, "degree", null), "degree_name", degree == null ? null : Json.str(degree, "name"),
                "branch", Json.integer(e, "branch", null), "branch_name", branch == null ? null : Json.str(branch, "name"),
                "country_id", Json.str(e, "country_id"), "country_name", countryName,
                "city_id", Json.str(e, "city_id"), "city_name", cityName,
                "location", location, "passing_year", Json.str(e, "passing_year"),
                "is_year_set", Json.isSet(e, "passing_year"), "is_student", Json.str(e, "is_student"));
    }

    /** gson_models.notification.Notification of a notifications row. */
    public static JsonObject notification(Store store, JsonObject n) {
        JsonObject o = n.deepCopy();
        Integer from = Json.integer(n, "user_from", null);
        JsonObject sender = from == null ? null : store.get("users", from);
        if (sender != null) {
            if (!o.has("user_from_name")) o.addProperty("user_from_name", Json.str(sender, "name"));
            if (!o.has("image_url")) o.addProperty("image_url", Json.str(sender, "profile_pic"));
            if (!o.has("gender")) o.addProperty("gender", Json.str(sender, "gender"));
        }
        return o;
    }

    /** One page (0-based) of a list. */
    public static <T> List<T> page(List<T> items, int page, int size) {
        int from = Math.max(0, page) * size;
        if (from >= items.size()) return new ArrayList<>();
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }
}
