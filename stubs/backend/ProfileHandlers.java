// Stand-in for the app's REST backend (not available here): area A3 (profile) endpoints the sign-in and home screens need.
package backend;

import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * Profile endpoints: own and other profiles, profile by AlsaNex id (deep links), chat id, and
 * user/update-profile, which takes both uploadUserImage (multipart: "post_data" JSON + "file")
 * and updateProfile (JSON body). The profile area adds its other endpoints here.
 */
public final class ProfileHandlers {
    private ProfileHandlers() {
    }

    public static void register(Router r) {
        r.post("user/profile", ProfileHandlers::ownProfile);                 // getProfile
        r.post("user/other-profile", ProfileHandlers::otherProfile);         // getUserProfile
        r.get("user/alsanex-profile", ProfileHandlers::profileByUserName);   // getUserProfileFromUserName
        r.post("user/update-profile", ProfileHandlers::updateProfile);       // uploadUserImage (multipart), updateProfile (JSON)
        r.get("user/chat-id", ProfileHandlers::chatId);                      // getChatId
    }

    /** data of gson_models.profile.ProfileResponse: {profile: Profile}. */
    static JsonObject profileResponse(Store s, JsonObject u, JsonObject viewer) {
        return Json.obj("profile", Views.profile(s, u, viewer));
    }

    static Reply ownProfile(Request req) {
        JsonObject u = req.user();
        JsonObject device = Json.object(req.data(), "device_detail");
        if (device != null) u.add("device_detail", device.deepCopy());
        setIfGiven(u, "time_zone", Json.str(req.data(), "time_zone"));
        return Reply.ok(profileResponse(req.store(), u, u));
    }

    /** The profile of data.user_id, or of the user with data.chat_id. */
    static Reply otherProfile(Request req) {
        JsonObject me = req.user();
        JsonObject d = req.data();
        Store s = req.store();
        JsonObject target;
        if (Json.isSet(d, "user_id")) {
            Integer id = Json.integer(d, "user_id", null);
            if (id == null) throw ApiException.fail(422, "user_id must be a number");
            target = s.require("users", id, "User");
        } else if (Json.isSet(d, "chat_id")) {
            String chat = Json.str(d, "chat_id");
            target = s.first("users", x -> chat.equals(Json.str(x, "chat_id")));
            if (target == null) throw ApiException.notFound("User");
        } else {
            throw ApiException.missing("user_id");
        }
        return Reply.ok(profileResponse(s, target, me));
    }

    static Reply profileByUserName(Request req) {
        JsonObject me = req.user();
        String name = req.requireQuery("alsanex_id").trim();
        JsonObject target = req.store().first("users", x -> name.equalsIgnoreCase(Json.str(x, "username")));
        if (target == null) throw ApiException.notFound("User");
        return Reply.ok(profileResponse(req.store(), target, me));
    }

    /**
     * Saves the fields given in data (name, gender, is_student, email, bio, display_location) and,
     * with a "file" part, the new profile picture (served back under files/). Answers the Profile.
     */
    static Reply updateProfile(Request req) {
        JsonObject u = req.user();
        JsonObject d = req.data();
        if (d.has("name")) {
            String name = Json.str(d, "name");
            if (name == null || name.trim().isEmpty()) throw ApiException.fail(422, "Name can't be empty");
            u.addProperty("name", name.trim());
        }
        if (Json.isSet(d, "gender")) {
            String g = Json.str(d, "gender").trim().toLowerCase(Locale.ROOT);
            if (!g.equals("male") && !g.equals("female") && !g.equals("other")) throw ApiException.fail(422, "Unknown gender " + g);
            u.addProperty("gender", g);
        }
        if (Json.isSet(d, "is_student")) {
            String st = Json.str(d, "is_student");
            if (!st.equals("0") && !st.equals("1")) throw ApiException.fail(422, "is_student must be 0 or 1");
            u.addProperty("is_student", st);
        }
        setIfGiven(u, "email", Json.str(d, "email"));
        setIfGiven(u, "bio", Json.str(d, "bio"));
        setIfGiven(u, "display_location", Json.str(d, "display_location"));
        FormParts.Part file = req.part("file");
        if (file != null) {
            if (file.data.length == 0) throw ApiException.fail(422, "The picture is empty");
            String type = file.contentType == null ? "image/png" : file.contentType;
            String ext = type.contains("jpeg") || type.contains("jpg") ? "jpg" : "png";
            String name = req.store().putFile(file.data, type, ext);
            u.addProperty("profile_pic", req.baseUrl() + "files/" + name);
        }
        return Reply.ok(Views.profile(req.store(), u, u));
    }

    /** gson_models.favorite.UserRelationship with the other user's chat_id. */
    static Reply chatId(Request req) {
        JsonObject me = req.user();
        int other = req.requireQueryInt("user_id");
        req.store().require("users", other, "User");
        return Reply.ok(Views.relationship(req.store(), Json.integer(me, "id", 0), other));
    }

    static void setIfGiven(JsonObject o, String key, String value) {
        if (value != null && !value.trim().isEmpty()) o.addProperty(key, value.trim());
    }
}
