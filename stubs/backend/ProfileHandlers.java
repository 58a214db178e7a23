// Stand-in for the app's REST backend (not available here): the profile endpoints the sign-in and home screens need.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Profile endpoints: own and other profiles, profile by AlsaNex id (deep links), chat id, and
 * user/update-profile, which takes both uploadUserImage (multipart: "post_data" JSON + "file")
 * and updateProfile (JSON body); relationship, intro audio and its text, about me with its catalogs,
 * followers and following, language proficiency, education removal.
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
        r.post("user/relationship", ProfileHandlers::relationship);          // getUserRelationship
        r.get("user/intro-audio", ProfileHandlers::introAudio);              // getUserIntroAudio
        r.post("audio/update-text", ProfileHandlers::updateAudioText);       // updateMyOpinion
        r.get("user/about-me", ProfileHandlers::aboutMe);                    // getAboutMe
        r.post("user/update-aboutme", ProfileHandlers::updateAboutMe);       // updateAboutMe
        r.get("app-data/interests", ProfileHandlers::interests);             // getInterests
        r.get("app-data/ot-usage-reason", ProfileHandlers::usageReasons);    // getOtUsageReasons
        r.get("app-data/relationship-status", ProfileHandlers::relationshipStatuses); // getRelationshipStatuses
        r.get("user/followers-list-wc", ProfileHandlers::followers);         // getFollowerList
        r.get("user/following-list-wc", ProfileHandlers::following);         // getFollowingList
        r.post("user/save-user-language", SignInHandlers::saveLanguages);    // saveUserLanguage (with proficiency)
        r.post("user/remove-user-education", ProfileHandlers::removeEducation); // deleteInstitute
        r.post("user/update-profile-permission", ProfileHandlers::updateProfilePermission); // updateProfilePermission
        r.post("user/claim-ot-id", ProfileHandlers::claimId);               // claimAlsaNexId
        r.post("location/save-user-location", ProfileHandlers::saveCountry); // saveCountry (AlsaNex.syncCountry)
        r.post("user/connect-facebook", ProfileHandlers::connectFacebook);   // connectWithFacebook
    }

    // ---- relationship, intro audio ----

    /** gson_models.favorite.UserRelationship between the caller and data.connect_user_id. */
    static Reply relationship(Request req) {
        JsonObject me = req.user();
        Integer other = Json.integer(req.data(), "connect_user_id", null);
        if (other == null) throw ApiException.missing("connect_user_id");
        req.store().require("users", other, "User");
        return Reply.ok(Views.relationship(req.store(), Json.integer(me, "id", 0), other));
    }

    /** gson_models.hottopic.AudioDetails of an audios row, as the viewer sees it. */
    static JsonObject audioDetails(JsonObject a, int viewerId, Store s) {
        JsonObject o = Json.copy(a, new JsonObject(), "id", "user_id", "audio_url", "transcribed_text",
                "like_count", "listen_count", "share_count", "length_in_sec");
        o.addProperty("is_like", s.first("audio_likes", r -> Json.integer(r, "audio_id", 0).equals(Json.integer(a, "id", 0))
                && Json.integer(r, "user_id", 0) == viewerId) != null);
        return o;
    }

    /** ResponseAudioDetails: the newest intro audio (audios row of type "intro") of intro_user_id. */
    static Reply introAudio(Request req) {
        JsonObject me = req.user();
        int userId = req.requireQueryInt("intro_user_id");
        Store s = req.store();
        s.require("users", userId, "User");
        JsonObject intro = null;
        for (JsonObject a : s.where("audios", r -> Json.integer(r, "user_id", 0) == userId && "intro".equals(Json.str(r, "type")))) {
            intro = a;
        }
        if (intro == null) return Reply.ok(Json.obj("intro_audio_url", null, "audio_details", null));
        return Reply.ok(Json.obj("intro_audio_url", Json.str(intro, "audio_url"),
                "audio_details", audioDetails(intro, Json.integer(me, "id", 0), s)));
    }

    /** Saves data.transcribed_text on the caller's own audio data.id; answers the AudioDetails. */
    static Reply updateAudioText(Request req) {
        JsonObject me = req.user();
        int meId = Json.integer(me, "id", 0);
        Integer id = Json.integer(req.data(), "id", null);
        if (id == null) throw ApiException.missing("id");
        JsonObject a = req.store().require("audios", id, "Audio");
        if (Json.integer(a, "user_id", 0) != meId) throw ApiException.fail(403, "You can only edit your own audio");
        String text = Json.str(req.data(), "transcribed_text");
        if (text == null || text.trim().isEmpty()) throw ApiException.fail(422, "The text can't be empty");
        a.addProperty("transcribed_text", text.trim());
        return Reply.ok(audioDetails(a, meId, req.store()));
    }

    // ---- about me ----

    /** about_me.model.AboutMe of the caller, from the user's about-me fields and the catalogs. */
    static JsonObject aboutMeOf(Store s, JsonObject u) {
        int id = Json.integer(u, "id", 0);
        JsonArray interests = new JsonArray();
        for (JsonElement e : Json.arrayOf(u, "interest_ids")) {
            JsonObject i = s.get("interests", e.getAsInt());
            if (i != null) interests.add(interest(i, true));
        }
        JsonArray reasons = new JsonArray();
        for (JsonElement e : Json.arrayOf(u, "ot_usage_reasons")) {
            JsonObject r = e.getAsJsonObject();
            int rid = Json.integer(r, "ot_usage_reason_id", 0);
            JsonObject cat = s.get("ot_usage_reasons", rid);
            reasons.add(Json.obj("ot_usage_reason_id", rid, "name", cat == null ? "Others" : Json.str(cat, "name"),
                    "ot_usage_reason_text", Json.str(r, "ot_usage_reason_text"), "is_selected", true, "user_id", id));
        }
        Integer statusId = Json.integer(u, "relationship_status_id", null);
        JsonObject status = statusId == null ? null : s.get("relationship_statuses", statusId);
        return Json.obj("birthday", Json.isSet(u, "birthday") ? Json.lng(u, "birthday", 0) : null,
                "relationship_status", status == null ? null : Json.str(status, "name"),
                "relationship_status_id", status == null ? null : statusId,
                "user_educations", Views.educationList(s, id),
                "user_interests", interests, "user_ot_usage_reasons", reasons);
    }

    static JsonObject interest(JsonObject i, boolean selected) {
        return Json.obj("interest_id", Json.integer(i, "id", 0), "name", Json.str(i, "name"), "emoji", Json.str(i, "emoji"),
                "is_selected", selected);
    }

    static Reply aboutMe(Request req) {
        return Reply.ok(Json.obj("about_me", aboutMeOf(req.store(), req.user())));
    }

    /**
     * Saves the about-me parts that data carries (the app sends one part per save): birthday,
     * relationship_status_id, user_interests (at most 5), user_ot_usage_reasons (id 100 = own text).
     */
    static Reply updateAboutMe(Request req) {
        JsonObject u = req.user();
        JsonObject d = req.data();
        Store s = req.store();
        if (Json.isSet(d, "birthday")) {
            long birthday = Json.lng(d, "birthday", 0);
            if (birthday > s.now()) throw ApiException.fail(422, "The birthday can't be in the future");
            u.addProperty("birthday", birthday);
        }
        if (Json.isSet(d, "relationship_status_id")) {
            int id = Json.integer(d, "relationship_status_id", 0);
            s.require("relationship_statuses", id, "Relationship status");
            u.addProperty("relationship_status_id", id);
        }
        if (d.has("user_interests") && d.get("user_interests").isJsonArray()) {
            JsonArray ids = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("user_interests")) {
                int id = Json.integer(e.getAsJsonObject(), "interest_id", 0);
                s.require("interests", id, "Interest");
                ids.add(id);
            }
            if (ids.size() == 0) throw ApiException.fail(422, "Select at least one interest");
            if (ids.size() > 5) throw ApiException.fail(422, "Maximum 5 interests can be selected");
            u.add("interest_ids", ids);
        }
        if (d.has("user_ot_usage_reasons") && d.get("user_ot_usage_reasons").isJsonArray()) {
            JsonArray reasons = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("user_ot_usage_reasons")) {
                JsonObject r = e.getAsJsonObject();
                int id = Json.integer(r, "ot_usage_reason_id", 0);
                if (id != 100) s.require("ot_usage_reasons", id, "Usage reason");
                reasons.add(Json.obj("ot_usage_reason_id", id, "ot_usage_reason_text", id == 100 ? Json.str(r, "ot_usage_reason_text") : null));
            }
            if (reasons.size() == 0) throw ApiException.fail(422, "Select at least one reason");
            u.add("ot_usage_reasons", reasons);
        }
        return Reply.ok(Json.obj("message", "Saved"));
    }

    static Reply interests(Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject i : req.store().all("interests")) list.add(interest(i, false));
        return Reply.ok(Json.obj("interests", list));
    }

    static Reply usageReasons(Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject r : req.store().all("ot_usage_reasons")) {
            list.add(Json.obj("ot_usage_reason_id", Json.integer(r, "id", 0), "name", Json.str(r, "name"),
                    "description", Json.str(r, "description"), "is_selected", false));
        }
        return Reply.ok(Json.obj("ot_usage_reasons", list));
    }

    static Reply relationshipStatuses(Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject r : req.store().all("relationship_statuses")) {
            list.add(Json.obj("relationship_status_id", Json.integer(r, "id", 0), "name", Json.str(r, "name"),
                    "emoji", Json.str(r, "emoji"), "is_selected", false));
        }
        return Reply.ok(Json.obj("relationship_statuses", list));
    }

    // ---- followers ----

    static Reply followers(Request req) {
        return followList(req, true);
    }

    static Reply following(Request req) {
        return followList(req, false);
    }

    /**
     * FollowerFollowingResponse: who follows follow_user_id (favorites rows pointing at them) or whom
     * they follow, filtered by name (query), 20 a page (page counts from 0).
     */
    static Reply followList(Request req, boolean followers) {
        JsonObject me = req.user();
        int meId = Json.integer(me, "id", 0);
        Store s = req.store();
        int userId = req.requireQueryInt("follow_user_id");
        s.require("users", userId, "User");
        String q = req.query("query");
        String match = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> people = new ArrayList<>();
        for (JsonObject f : s.where("favorites", r -> Json.integer(r, followers ? "favorite_user_id" : "user_id", 0) == userId)) {
            JsonObject other = s.get("users", Json.integer(f, followers ? "user_id" : "favorite_user_id", 0));
            if (other == null || !Json.str(other, "name", "").toLowerCase(Locale.ROOT).contains(match)) continue;
            JsonObject rel = Views.relationship(s, meId, Json.integer(other, "id", 0));
            people.add(Json.obj("user_id", Json.integer(other, "id", 0), "user_name", Json.str(other, "name"),
                    "user_location", Json.str(other, "display_location"), "gender", Json.str(other, "gender"),
                    "profile_pic", Json.str(other, "profile_pic"), "favourite", Json.bool(rel, "is_favorite", false),
                    "favouriting_you", Json.bool(rel, "favorite_back", false),
                    "talent_count", s.where("talents", t -> Json.integer(t, "user_id", 0).equals(Json.integer(other, "id", 0))).size()));
        }
        int page = req.queryInt("page", 0);
        return Reply.ok(Json.obj("count", people.size(), "follow_users", Json.array(Views.page(people, page, 20))));
    }

    // ---- education ----

    /** Removes the caller's education data.id. */
    static Reply removeEducation(Request req) {
        JsonObject me = req.user();
        Integer id = Json.integer(req.data(), "id", null);
        if (id == null) throw ApiException.missing("id");
        JsonObject row = req.store().require("educations", id, "Education");
        if (!Json.integer(row, "user_id", 0).equals(Json.integer(me, "id", 0))) throw ApiException.notFound("Education");
        req.store().remove("educations", id);
        return Reply.ok(Json.obj("message", "Education removed"));
    }

    /** data of gson_models.profile.ProfileResponse: {profile: Profile}; another user's profile carries their about_me. */
    static JsonObject profileResponse(Store s, JsonObject u, JsonObject viewer) {
        return profileResponse(s, u, viewer, 0);
    }

    /** As above; one's own profile carries the visibility of its sections (profile_attributes) in circle groupId (0: everyone). */
    static JsonObject profileResponse(Store s, JsonObject u, JsonObject viewer, int groupId) {
        JsonObject profile = Views.profile(s, u, viewer);
        if (viewer != u) profile.add("about_me", aboutMeOf(s, u));
        else profile.add("profile_attributes", profileAttribute(u, groupId));
        return Json.obj("profile", profile);
    }

    /** The profile sections whose visibility the owner sets, by ProfileAttribute key, with their attribute ids. */
    static final String[] SECTIONS = {"circles", "map", "location", "alsanex_id", "professional_box", "personality_box",
            "english_score", "activity_analysis", "education", "audio", "language"};

    /** gson_models.profile.ProfileAttribute: each section shown unless hidden for the group (user field "hidden_sections": {group: [ids]}). */
    static JsonObject profileAttribute(JsonObject u, int groupId) {
        JsonArray hidden = Json.arrayOf(Json.object(u, "hidden_sections"), String.valueOf(groupId));
        JsonObject o = new JsonObject();
        for (int i = 0; i < SECTIONS.length; i++) {
            int id = i + 1;
            boolean shown = true;
            for (JsonElement e : hidden) if (e.getAsInt() == id) shown = false;
            o.add(SECTIONS[i], Json.obj("attribute_id", id, "is_show", shown, "group_id", groupId));
        }
        return o;
    }

    /** Shows or hides one section (data.attribute_id, is_show) of the caller's profile in circle data.group_id. */
    static Reply updateProfilePermission(Request req) {
        JsonObject u = req.user();
        JsonObject d = req.data();
        int id = Json.integer(d, "attribute_id", 0);
        if (id < 1 || id > SECTIONS.length) throw ApiException.fail(422, "Unknown attribute " + id);
        if (!Json.isSet(d, "is_show")) throw ApiException.missing("is_show");
        boolean show = Json.bool(d, "is_show", true);
        String group = String.valueOf(Json.integer(d, "group_id", 0));
        JsonObject all = Json.object(u, "hidden_sections");
        if (all == null) u.add("hidden_sections", all = new JsonObject());
        JsonArray kept = new JsonArray();
        for (JsonElement e : Json.arrayOf(all, group)) if (e.getAsInt() != id) kept.add(e);
        if (!show) kept.add(id);
        all.add(group, kept);
        return Reply.ok(Json.obj("message", show ? "Shown" : "Hidden"));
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
        return Reply.ok(profileResponse(s, target, me, Json.integer(d, "group_id", 0)));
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

    // ---- countries, Facebook ----

    /** gson_models.location.RequestSaveCountry: the SIM, device and IP countries the phone reports, kept on the caller. */
    static Reply saveCountry(Request req) {
        JsonObject u = req.user();
        JsonObject d = req.data();
        String asked = Json.str(d, "user_id");
        if (asked != null && !asked.isEmpty() && !asked.equals(String.valueOf(Json.integer(u, "id", 0))))
            throw ApiException.fail(403, "Not your location");
        for (String k : new String[]{"sim_country", "device_country", "ip_country"}) setIfGiven(u, k, Json.str(d, k));
        return Reply.ok(Json.obj("message", "Location saved"));
    }

    /**
     * FacebookModel of the signed-in caller: the Facebook id (data.id) joins the account, unless another
     * account has it (409); name, email, gender and picture fill only what the account lacks. Answers the
     * sign-in User with the caller's session. The first connect earns the CONN_FB_BONUS.
     */
    static Reply connectFacebook(Request req) {
        JsonObject u = req.user();
        JsonObject d = req.data();
        String fbId = Json.isSet(d, "id") ? Json.str(d, "id") : Json.str(d, "facebook_id");
        if (fbId == null || fbId.trim().isEmpty()) throw ApiException.missing("id");
        Store s = req.store();
        JsonObject owner = s.first("users", x -> fbId.trim().equals(Json.str(x, "facebook_id")));
        if (owner != null && owner != u) throw ApiException.fail(409, "This Facebook account is connected to another user");
        u.addProperty("facebook_id", fbId.trim());
        String pic = Json.str(d, "profile_pic");
        try {
            if (pic != null) pic = java.net.URLDecoder.decode(pic, "UTF-8");
        } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
            // kept as sent
        }
        String[][] fields = {{"name", Json.str(d, "name")}, {"email", Json.str(d, "email")},
                {"gender", SignInHandlers.gender(Json.str(d, "gender"))}, {"profile_pic", pic}};
        for (String[] f : fields) if (!Json.isSet(u, f[0])) setIfGiven(u, f[0], f[1]);
        CreditHandlers.bonusOnce(s, Json.integer(u, "id", 0), CreditHandlers.CONN_FB_BONUS, "connect_facebook", "Facebook connected");
        return Reply.ok(Views.signInUser(s, u, req.token(), true));
    }

    // ---- AlsaNex id ----

    /**
     * Claims data.alsanex_id (3-20 of a-z, 0-9, '.', '_') as the caller's user name unless someone else has it (1000) or it is a reserved id (1007: the app asks for the Twitter handle instead).
     * Any other refusal is an HTTP 422 error body, whose message ApiCallback toasts (the screen shows nothing for other codes in the envelope).
     */
    static Reply claimId(Request req) {
        JsonObject u = req.user();
        String wanted = Json.str(req.data(), "alsanex_id", "").trim().toLowerCase(Locale.ROOT);
        if (!wanted.matches("[a-z0-9._]{3,20}")) throw new ApiException(422, 422, "Use 3 to 20 letters, digits, '.' or '_'");
        JsonObject owner = req.store().first("users", x -> wanted.equalsIgnoreCase(Json.str(x, "username")));
        if (owner != null && owner != u) throw ApiException.fail(1000, "The id " + wanted + " is already taken");
        if (req.store().first("reserved_alsanex_ids", x -> wanted.equalsIgnoreCase(Json.str(x, "alsanex_id"))) != null)
            throw ApiException.fail(1007, "The id " + wanted + " is kept for its Twitter owner: connect Twitter to claim your handle");
        u.addProperty("username", wanted);
        u.addProperty("alsanex_id_claimed", true);
        return Reply.ok(Json.obj("alsanex_id", wanted, "medium", Json.str(req.data(), "medium")), "Your AlsaNex id is " + wanted);
    }
}
