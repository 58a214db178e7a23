// Stand-in for the app's REST backend (not available here): settings and account (deactivation, activity log, follow/block, counselling lead).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Account deactivation, the activity log (10 a page, newest first, filtered by activity group),
 * follow and block between users (which write the activity log and notify the other user), and the
 * English-counselling lead form. Follow and block rows use the tables of Views.relationship:
 * favorites {user_id, favorite_user_id}, blocks {user_id, blocked_user_id}.
 */
public final class SettingsHandlers {
    static final int PAGE_SIZE = 10;

    // util.AppConstants.ActivityType / ActionType codes the server writes
    static final int ACTIVITY_BLOCK_USER = 15, ACTIVITY_FAVOURITE_USER = 20, ACTIVITY_UNFAVOURITE_USER = 21, ACTIVITY_UNBLOCK_USER = 22;
    static final int ACTION_UNBLOCK_USER = 4, ACTION_FAVOURITE_USER = 8;
    // adapter.NotificationAdapter.NotificationType.FAVORITE
    static final int NOTIFICATION_FAVORITE = 10;
    // util.EntryStatus of a counselling lead: new, submitted (a discontinued offer is -1, config.counselling.offer_state)
    static final int LEAD_GENERATED = 1, LEAD_CONFIRMED = 4;

    private SettingsHandlers() {
    }

    public static void register(Router r) {
        r.post("user/account-deactivate-delete", SettingsHandlers::deactivate); // deactivate
        r.post("activity/details2", SettingsHandlers::activityLog);             // getActivityLog
        routeIfAbsent(r, "user/favorite", SettingsHandlers::favorite);         // makeUserFavorite (also FavoriteHelper)
        routeIfAbsent(r, "user/block-user", SettingsHandlers::block);          // blockUserRequest (also TalkApi, PlayAudioDialogFragment)
        r.get("lead-user/leverage-edu/prefill", SettingsHandlers::leadPrefill); // getLeadUser
        r.post("lead-user/leverage-edu/submit", SettingsHandlers::leadSubmit);  // saveLeadUser
        r.get("app-data/is-change", SettingsHandlers::userData);                // userDataChangeRequest (AlsaNex, GemsHelper)
        r.get("app-data/coach-marks", SettingsHandlers::coachMarks);            // getCoachMarchImages
    }

    /** Follow and block are shared with the profile and buddies areas: the first area to register them serves them. */
    private static void routeIfAbsent(Router r, String template, Handler h) {
        if (!r.routes().contains("POST " + template)) r.post(template, h);
    }

    /** gson_models.DeactivateModel in: account_status (0 deactivates) and the reason. */
    static Reply deactivate(Request req) {
        JsonObject u = req.user();
        JsonObject d = req.data();
        Integer status = Json.integer(d, "account_status", null);
        if (status == null) throw ApiException.missing("account_status");
        String reason = Json.str(d, "reason");
        if (status == 0 && (reason == null || reason.trim().isEmpty())) throw ApiException.missing("reason");
        u.addProperty("account_status", status);
        u.addProperty("deactivate_reason", reason);
        u.addProperty("deactivated_at", req.store().now());
        return Reply.ok(SignInHandlers.deactivateModel(req.store(), u));
    }

    /**
     * gson_models.changedata.UserFullDataResponse, what AlsaNex.saveUserData caches: the server settings,
     * the own profile (TOTAL_GEMS), the spoken languages, the credit packs, the thumbs-down reasons
     * (seed call_rating_reasons) and compliments (seed call_compliments) of CallThumbsActivity, the
     * talent gifts (compliment_gifts) and the display language.
     */
    static Reply userData(Request req) {
        JsonObject u = req.user();
        int me = Json.integer(u, "id", 0);
        String asked = req.query("user_id");
        if (asked != null && !asked.isEmpty() && !asked.equals(String.valueOf(me))) throw ApiException.fail(403, "Not your data");
        Store s = req.store();
        JsonArray ratings = new JsonArray();
        for (JsonObject r : s.all("call_rating_reasons")) {
            ratings.add(Json.obj("rating_id", String.valueOf(Json.integer(r, "id", 0)), "rating_text", Json.str(r, "rating_text"), "is_selected", false));
        }
        JsonArray compliments = new JsonArray();
        for (JsonObject c : s.all("call_compliments")) {
            compliments.add(Json.obj("rating_id", String.valueOf(Json.integer(c, "id", 0)), "rating_text", Json.str(c, "rating_text"),
                    "icon", Json.str(c, "icon"), "color", Json.str(c, "color"), "is_selected", false));
        }
        JsonArray gifts = new JsonArray();
        for (JsonObject g : s.all("compliment_gifts")) {
            gifts.add(Json.obj("id", Json.integer(g, "id", 0), "name", Json.str(g, "name"), "credits", Json.integer(g, "credits", 0)));
        }
        return Reply.ok(Json.obj("settings", s.configObject("settings").deepCopy(), "profile", Views.profile(s, u, u),
                "languages", Json.array(Views.userLanguages(s, me)), "gemspricelist", s.configArray("gem_packs").deepCopy(),
                "ratings", ratings, "compliments", compliments, "compliments_paid", gifts,
                "display_language", Json.str(u, "display_language"),
                "display_languages_list", s.configArray("display_languages").deepCopy()));
    }

    /** gson_models.CoachMarchResponse: the image URLs of seed coach_marks, in order. */
    static Reply coachMarks(Request req) {
        req.user();
        JsonArray images = new JsonArray();
        for (JsonObject c : req.store().all("coach_marks")) images.add(Json.str(c, "image_url"));
        return Reply.ok(Json.obj("coach-marks", images));
    }

    /** The util.AppConstants.ActivityCategory group of an activity type. */
    static int groupOf(int activityType) {
        switch (activityType) {
            case 3: case 4: return 1;             // talk now calls
            case 9: case 10: return 2;            // thumbs up
            case 5: case 6: case 11: case 12: return 3; // talk requests
            case 7: case 8: case 13: case 14: return 4; // talk status
            case 15: case 22: return 5;           // block, unblock
            case 16: return 6;                    // compliments
            case 17: case 18: return 7;           // circles
            case 19: return 8;                    // credits
            case 20: case 21: return 9;           // follow
            default: return 0;                    // joined, level up
        }
    }

    /** gson_models.activitylog.ActivityLogResponseMain: {count, activities}. */
    static Reply activityLog(Request req) {
        int me = req.userId();
        JsonObject d = req.data();
        String asked = Json.str(d, "user_id");
        if (asked != null && !asked.isEmpty() && !asked.equals(String.valueOf(me))) throw ApiException.fail(403, "Not your activity log");
        Set<Integer> groups = new HashSet<>();
        JsonArray ids = Json.arrayOf(d, "activity_group_ids");
        for (JsonElement e : ids) groups.add(e.getAsInt());
        Store s = req.store();
        List<JsonObject> all = s.where("activity_logs", a -> Json.integer(a, "user_id", 0) == me
                && (groups.isEmpty() || groups.contains(groupOf(Json.integer(a, "activity_type", 0)))));
        all.sort((a, b) -> Long.compare(Json.lng(b, "activity_date", 0), Json.lng(a, "activity_date", 0)));
        JsonArray page = new JsonArray();
        for (JsonObject a : Views.page(all, Json.integer(d, "page", 0), PAGE_SIZE)) {
            JsonObject o = a.deepCopy();
            Integer other = Json.integer(a, "counterparty_id", null);
            JsonObject cp = other == null ? null : s.get("users", other);
            if (cp != null) {
                if (!o.has("image_url")) o.addProperty("image_url", Json.str(cp, "profile_pic"));
                if (!o.has("gender")) o.addProperty("gender", Json.str(cp, "gender"));
                if (!o.has("level")) o.addProperty("level", Json.integer(cp, "level", null));
            }
            page.add(o);
            a.addProperty("is_seen", true);
        }
        return Reply.ok(Json.obj("count", all.size(), "activities", page));
    }

    static JsonObject log(Store s, int userId, int activityType, Integer actionType, Integer counterparty, String message) {
        return s.insert("activity_logs", Json.obj("user_id", userId, "activity_type", activityType, "action_type", actionType,
                "counterparty_id", counterparty, "message", message, "activity_date", s.now(), "is_seen", false));
    }

    /**
     * gson_models.favorite.UserRelationship in: connect_user_id and make_favorite. Answers the new
     * relationship with code 200, which ActivityLogsActivity waits for before it reloads.
     */
    static Reply favorite(Request req) {
        JsonObject u = req.user();
        int me = Json.integer(u, "id", 0);
        Integer other = Json.integer(req.data(), "connect_user_id", null);
        if (other == null) throw ApiException.missing("connect_user_id");
        Store s = req.store();
        JsonObject o = s.require("users", other, "User");
        if (other == me) throw ApiException.fail(400, "You cannot follow yourself");
        boolean make = Json.bool(req.data(), "make_favorite", true);
        JsonObject row = s.first("favorites", f -> Json.integer(f, "user_id", 0) == me && Json.integer(f, "favorite_user_id", 0) == other);
        if (make && row == null) {
            if (s.first("blocks", b -> Json.integer(b, "user_id", 0) == other && Json.integer(b, "blocked_user_id", 0) == me) != null
                    || s.first("blocks", b -> Json.integer(b, "user_id", 0) == me && Json.integer(b, "blocked_user_id", 0) == other) != null) {
                throw ApiException.fail(403, "You cannot follow this user");
            }
            s.insert("favorites", Json.obj("user_id", me, "favorite_user_id", other, "created_at", s.now()));
            log(s, me, ACTIVITY_FAVOURITE_USER, null, other, "You started following " + Json.str(o, "name"));
            s.notify(other, me, NOTIFICATION_FAVORITE, Json.str(u, "name") + " started following you");
        } else if (!make && row != null) {
            s.remove("favorites", Json.integer(row, "id", 0));
            log(s, me, ACTIVITY_UNFAVOURITE_USER, ACTION_FAVOURITE_USER, other, "You stopped following " + Json.str(o, "name"));
        }
        JsonObject env = Json.obj("success", true, "code", 200, "data", Views.relationship(s, me, other));
        return Reply.json(200, env);
    }

    /** gson_models RequestBlockUser in: block_user_id and block (false unblocks). */
    static Reply block(Request req) {
        int me = req.userId();
        JsonObject d = req.data();
        String target = Json.str(d, "block_user_id");
        if (target == null || target.isEmpty()) throw ApiException.missing("block_user_id");
        int other;
        try {
            other = Integer.parseInt(target.trim());
        } catch (NumberFormatException e) {
            throw ApiException.badRequest("block_user_id is not a user id");
        }
        Store s = req.store();
        JsonObject o = s.require("users", other, "User");
        boolean block = Json.bool(d, "block", true);
        JsonObject row = s.first("blocks", b -> Json.integer(b, "user_id", 0) == me && Json.integer(b, "blocked_user_id", 0) == other);
        if (block && row == null) {
            s.insert("blocks", Json.obj("user_id", me, "blocked_user_id", other, "reason", Json.str(d, "reason"), "created_at", s.now()));
            for (JsonObject f : s.where("favorites", f -> Json.integer(f, "user_id", 0) == me && Json.integer(f, "favorite_user_id", 0) == other)) {
                s.remove("favorites", Json.integer(f, "id", 0));
            }
            log(s, me, ACTIVITY_BLOCK_USER, ACTION_UNBLOCK_USER, other, "You blocked " + Json.str(o, "name"));
        } else if (!block && row != null) {
            s.remove("blocks", Json.integer(row, "id", 0));
            log(s, me, ACTIVITY_UNBLOCK_USER, ACTION_FAVOURITE_USER, other, "You unblocked " + Json.str(o, "name"));
        }
        return Reply.ok(Views.relationship(s, me, other));
    }

    /**
     * gson_models.LeadInfo {user_info: UserInfo}: the user's saved lead, else a form prefilled from
     * the profile; qualification options and price come from config.counselling.
     */
    static Reply leadPrefill(Request req) {
        JsonObject u = req.user();
        int me = Json.integer(u, "id", 0);
        Integer asked = req.queryInteger("user_info");
        if (asked != null && asked != me) throw ApiException.fail(403, "Not your lead");
        Store s = req.store();
        JsonObject cfg = s.configObject("counselling");
        JsonObject lead = s.first("leads", l -> Json.integer(l, "user_id", 0) == me);
        JsonObject info;
        if (lead != null) {
            info = Json.copy(lead, new JsonObject(), "user_name", "user_email", "user_phone", "user_city", "user_qualification",
                    "state", "lead_offer_type");
        } else {
            String phone = Json.str(u, "phone_no");
            info = Json.obj("user_name", Json.str(u, "name"), "user_email", Json.str(u, "email"),
                    "user_phone", phone != null && phone.startsWith("+") ? phone : null,
                    "user_city", Json.str(u, "city"), "state", Json.integer(cfg, "offer_state", LEAD_GENERATED));
        }
        info.addProperty("system_city", Json.str(u, "city"));
        info.add("qualification_options", Json.arrayOf(cfg, "qualification_options").deepCopy());
        info.addProperty("credits", Json.integer(cfg, "credits", 0));
        return Reply.ok(Json.obj("user_info", info));
    }

    /** gson_models.LeadInfo in; name, phone, email and qualification are required. */
    static Reply leadSubmit(Request req) {
        JsonObject u = req.user();
        int me = Json.integer(u, "id", 0);
        JsonObject info = Json.object(req.data(), "user_info");
        if (info == null) throw ApiException.missing("user_info");
        for (String f : new String[]{"user_name", "user_phone", "user_email", "user_qualification"}) {
            String v = Json.str(info, f);
            if (v == null || v.trim().isEmpty()) throw ApiException.missing(f);
        }
        if (!Json.str(info, "user_email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw ApiException.fail(400, "Invalid email");
        Store s = req.store();
        JsonObject lead = s.first("leads", l -> Json.integer(l, "user_id", 0) == me);
        if (lead == null) lead = s.insert("leads", Json.obj("user_id", me));
        Json.copy(info, lead, "user_name", "user_email", "user_phone", "user_city", "user_qualification", "lead_offer_type");
        lead.addProperty("state", LEAD_CONFIRMED);
        lead.addProperty("submitted_at", s.now());
        return Reply.ok(Json.obj("user_info", Json.copy(lead, new JsonObject(), "user_name", "user_email", "user_phone", "user_city",
                "user_qualification", "state", "lead_offer_type")));
    }
}
