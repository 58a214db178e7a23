// Stand-in for the app's REST backend (not available here): daily picks, hi5s, pick preferences, plans, MTC suggestions.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Uses HomeHandlers' daily_picks rows {user_id, recommend_user_id, effective_date, source, status as PickState:
 * 1 new, 2/3 a hi / hi5 received, 6 bye, 7 hi, 8 hi5 given}
 * and mtc_suggestions rows {user_id, recommend_user_id}; preferences live on the user as dp_preferences, the plan
 * as dp_subscribed_plan. Setting gender/level/countries needs a subscribed plan (the gate); is_show and the
 * availability window don't.
 */
public final class DailyPicksHandlers {
    static final int PAGE_SIZE = 10;
    static final int TX_PICKS_PLAN = 6;
    // adapter.NotificationAdapter.NotificationType.NEW_TALK_BUDDY, HI5_RECEIVED
    static final int NOTIFICATION_NEW_TALK_BUDDY = 76, NOTIFICATION_HI5 = 78;

    private DailyPicksHandlers() {
    }

    public static void register(Router r) {
        r.get("daily-picks/list", DailyPicksHandlers::list);                     // getPeopleSuggestionList
        r.get("daily-picks/hi5-received-paged", DailyPicksHandlers::hi5s);       // getHi5SuggestionList
        r.get("daily-picks/details", DailyPicksHandlers::details);               // getDailyPickProfileDetail
        r.get("daily-picks/preferences", DailyPicksHandlers::preferences);       // getDailyPickPreferences
        r.post("daily-picks/update-pick", DailyPicksHandlers::updatePick);       // updateDailyPicks
        r.post("daily-picks/update-preferences", DailyPicksHandlers::updatePreferences); // updatePeopleSuggestionSetting, setAvailabilty
        r.post("daily-picks/subscribe", DailyPicksHandlers::subscribe);          // subscribeToAPlan
        r.get("talk-buddies/mtc-list", DailyPicksHandlers::mtcList);             // getMTCSuggestionList
    }

    /** dailypicks.model.SuggestedUser of a pick row, seen by viewerId. */
    static JsonObject suggested(Store s, JsonObject p, int viewerId) {
        JsonObject o = HomeHandlers.pickJson(s, p, viewerId);
        JsonObject u = s.get("users", Json.integer(o, "connect_user_id", 0));
        if (u != null) {
            o.addProperty("name", Json.str(u, "name"));
            o.addProperty("profile_pic", Json.str(u, "profile_pic"));
            o.addProperty("location", Json.str(u, "display_location"));
            o.addProperty("total_call", Json.integer(u, "total_call", 0));
            o.addProperty("total_talktime", Json.integer(u, "total_talktime", 0));
            JsonObject intro = null;
            for (JsonObject a : s.where("audios", r -> Json.integer(r, "user_id", 0) == Json.integer(u, "id", 0)
                    && "intro".equals(Json.str(r, "type")))) intro = a;
            o.addProperty("intro_url", intro == null ? null : Json.str(intro, "audio_url"));
        }
        o.addProperty("source", Json.integer(p, "source", 1));
        return o;
    }

    static boolean isNew(JsonObject p) {
        int st = Json.integer(p, "status", 0);
        return st >= 1 && st <= 5;
    }

    /** Hi / hi5s the user received and hasn't answered (PickState 2..5), newest first. */
    static List<JsonObject> received(Store s, int me) {
        List<JsonObject> rows = s.where("daily_picks", r -> Json.integer(r, "user_id", 0) == me
                && Json.integer(r, "status", 0) >= 2 && Json.integer(r, "status", 0) <= 5);
        rows.sort(java.util.Comparator.comparingLong((JsonObject r) -> -Json.lng(r, "effective_date", 0)));
        return rows;
    }

    /** UserSuggestionResponse: today's picks still to answer (new states 1..5). */
    static Reply list(Request req) {
        JsonObject u = req.user();
        int me = Json.integer(u, "id", 0);
        Store s = req.store();
        JsonArray out = new JsonArray();
        for (JsonObject p : HomeHandlers.todaysPicks(s, u)) {
            if (isNew(p)) out.add(suggested(s, p, me));
        }
        return Reply.ok(Json.obj("list", out, "count", out.size()));
    }

    /** Hi5s received and not yet answered, a page of ten (page 0-based). */
    static Reply hi5s(Request req) {
        int me = req.userId();
        Store s = req.store();
        List<JsonObject> rows = received(s, me);
        JsonArray out = new JsonArray();
        for (JsonObject p : Views.page(rows, req.queryInt("page", 0), PAGE_SIZE)) out.add(suggested(s, p, me));
        return Reply.ok(Json.obj("list", out, "count", rows.size()));
    }

    /** DailyPickDetailResponse of one of the caller's picks. */
    static Reply details(Request req) {
        int me = req.userId();
        Store s = req.store();
        JsonObject p = s.require("daily_picks", req.requireQueryInt("id"), "Pick");
        if (Json.integer(p, "user_id", 0) != me) throw ApiException.notFound("Pick");
        JsonObject d = HomeHandlers.pickJson(s, p, me);
        d.addProperty("source", Json.integer(p, "source", 1));
        int other = Json.integer(d, "connect_user_id", 0);
        JsonObject info = Json.object(d, "user_info");
        if (info != null) {
            JsonArray talents = new JsonArray();
            for (JsonObject t : s.where("talents", r -> Json.integer(r, "user_id", 0) == other && Json.integer(r, "status", 1) == 1))
                talents.add(TalentHandlers.feedJson(s, t, me));
            info.add("talents", talents);
            info.add("relationships", Views.relationship(s, me, other));
        }
        return Reply.ok(Json.obj("details", d));
    }

    private static JsonObject prefs(JsonObject u) {
        JsonObject p = Json.object(u, "dp_preferences");
        if (p == null) {
            p = Json.obj("gender", -1, "level", null, "countries", new JsonArray(), "is_show", true);
            u.add("dp_preferences", p);
        }
        return p;
    }

    static Reply preferences(Request req) {
        return Reply.ok(Json.obj("preferences", prefs(req.user()).deepCopy()));
    }

    /**
     * Answers a pick with the app's PickState: 6 bye, 7 hi, 8 hi5. A hi / hi5 to someone who had sent one to the
     * caller (the pick was in state 2..5) makes both talk buddies (a match); otherwise the other user gets a
     * received pick (2 hi, 3 hi5). user_contact_id without id answers an MTC suggestion the same way.
     */
    static Reply updatePick(Request req) {
        JsonObject me = req.user();
        int meId = Json.integer(me, "id", 0);
        Store s = req.store();
        JsonObject d = req.data();
        Integer status = Json.integer(d, "status", null);
        if (status == null || status < 6 || status > 8) throw ApiException.fail(422, "status must be 6 (bye), 7 (hi) or 8 (hi5)");
        boolean hi = status != 6;
        if (hi) {
            int given = 0;
            for (JsonObject x : HomeHandlers.todaysPicks(s, me)) if (Json.integer(x, "status", 0) >= 7) given++;
            int max = Json.integer(s.configObject("daily_picks"), "max_hi5", 5);
            if (given >= max) throw ApiException.fail(429, "You have used all your Hi5s for today");
        }
        Integer contact = Json.integer(d, "user_contact_id", null);
        int other;
        boolean match;
        JsonObject p;
        if (contact != null && Json.integer(d, "id", null) == null) {
            JsonObject m = s.first("mtc_suggestions", r -> Json.integer(r, "user_id", 0) == meId
                    && Json.integer(r, "id", 0) == contact);  // the UserContact id of mtcList
            if (m == null) throw ApiException.notFound("Suggestion");
            s.remove("mtc_suggestions", Json.integer(m, "id", 0));
            other = Json.integer(m, "recommend_user_id", 0);
            p = s.insert("daily_picks", Json.obj("user_id", meId, "recommend_user_id", other,
                    "effective_date", Store.startOfDay(s.now()), "status", status, "source", 4));
            match = false;
        } else {
            Integer id = Json.integer(d, "id", null);
            if (id == null) throw ApiException.missing("id");
            p = s.require("daily_picks", id, "Pick");
            if (Json.integer(p, "user_id", 0) != meId) throw ApiException.notFound("Pick");
            if (!isNew(p)) throw ApiException.fail(409, "You already answered this pick");
            match = hi && Json.integer(p, "status", 0) >= 2;
            p.addProperty("status", status);
            p.addProperty("seen", true);
            other = Json.integer(p, "recommend_user_id", 0);
        }
        if (Json.isSet(d, "daily_pick_source")) p.addProperty("source", Json.integer(d, "daily_pick_source", 1));
        final int o = other;
        if (match) {
            if (!BuddiesHandlers.buddyIds(s, meId).contains(o)) s.insert("buddies", Json.obj("user_id", meId, "buddy_id", o, "created_at", s.now()));
            s.notify(o, meId, NOTIFICATION_NEW_TALK_BUDDY, Json.str(me, "name") + " and you are now talk buddies");
        } else if (hi) {
            JsonObject theirs = s.first("daily_picks", r -> Json.integer(r, "user_id", 0) == o && Json.integer(r, "recommend_user_id", 0) == meId && isNew(r));
            if (theirs == null) theirs = s.insert("daily_picks", Json.obj("user_id", o, "recommend_user_id", meId, "source", 3, "seen", false));
            theirs.addProperty("status", status == 7 ? 2 : 3);
            theirs.addProperty("effective_date", Store.startOfDay(s.now()));
            s.notify(o, meId, NOTIFICATION_HI5, Json.str(me, "name") + (status == 7 ? " sent you a Hi" : " sent you a Hi5"));
        }
        return Reply.ok(Json.obj("preferences", prefs(me).deepCopy(), "is_match", match));
    }

    private static boolean subscribed(Store s, JsonObject u) {
        JsonObject plan = Json.object(u, "dp_subscribed_plan");
        return plan != null && Json.lng(plan, "valid_to", 0) > s.now();
    }

    /**
     * gender / level / countries (under data.preferences, as PickSettingsViewModel sends them) need a plan; is_show and
     * time_from/time_to (availability, at data's top level) don't.
     */
    static Reply updatePreferences(Request req) {
        JsonObject u = req.user();
        Store s = req.store();
        JsonObject d = req.data();
        JsonObject f = Json.object(d, "preferences");
        if (f == null) f = new JsonObject();
        JsonObject p = prefs(u);
        boolean gated = (Json.isSet(f, "gender") && Json.integer(f, "gender", -1) != Json.integer(p, "gender", -1))
                || (Json.isSet(f, "level") && !Json.str(f, "level").equals(Json.str(p, "level")))
                || (f.has("countries") && f.get("countries").isJsonArray() && f.getAsJsonArray("countries").size() > 0);
        if (gated && !subscribed(s, u)) throw ApiException.fail(402, "Subscribe to a plan to choose who you meet");
        for (String k : new String[]{"gender", "level", "countries", "is_show", "time_from", "time_to"}) {
            JsonObject from = "is_show".equals(k) || k.startsWith("time_") ? d : f;
            if (from.has(k) && !from.get(k).isJsonNull()) p.add(k, from.get(k).deepCopy());
        }
        p.addProperty("updated_at", s.now());
        return Reply.ok(Json.obj("preferences", p.deepCopy()));
    }

    /**
     * Pays a plan from credits (data.selected_plan.plan_type): its promo_credits, the price the plan dialog shows and
     * checks (discounted_credits is the list price it shows the saving against); refuses when the balance is short.
     */
    static Reply subscribe(Request req) {
        JsonObject u = req.user();
        int me = Json.integer(u, "id", 0);
        Store s = req.store();
        JsonObject sel = Json.object(req.data(), "selected_plan");
        if (sel == null) throw ApiException.missing("selected_plan");
        JsonObject plan = null;
        for (com.google.gson.JsonElement e : Json.arrayOf(s.configObject("daily_picks"), "subscription_plans")) {
            if (Json.integer(e.getAsJsonObject(), "plan_type", 0).equals(Json.integer(sel, "plan_type", -1))) plan = e.getAsJsonObject();
        }
        if (plan == null) throw ApiException.notFound("Plan");
        int price = Json.integer(plan, "promo_credits", 0);
        if (s.balance(me) < price) throw ApiException.fail(402, "Not enough credits");
        s.credit(me, -price, TX_PICKS_PLAN, "Daily picks plan " + Json.str(plan, "duration"));
        int days = Integer.parseInt(Json.str(plan, "duration", "7").replaceAll("[^0-9]", "").isEmpty() ? "7"
                : Json.str(plan, "duration").replaceAll("[^0-9]", ""));
        long now = s.now();
        JsonObject sub = Json.obj("id", me, "user_id", me, "plan_type", Json.integer(plan, "plan_type", 0), "plan_id", Json.integer(plan, "plan_type", 0),
                "credits", price, "remaining_credits", s.balance(me), "valid_from", now, "valid_to", now + days * Store.DAY_MS,
                "status", 1, "createdAt", now, "updatedAt", now);
        u.add("dp_subscribed_plan", sub);
        return Reply.ok(Json.obj("subscribed_plan", sub.deepCopy(), "selected_plan", plan.deepCopy(),
                "current_preferences", prefs(u).deepCopy(), "max_hi5", Json.integer(s.configObject("daily_picks"), "max_hi5", 5)),
                "Plan subscribed");
    }

    /** MTCSuggestionsResponse: the caller's most-talked contacts not yet answered, pages of ten. */
    static Reply mtcList(Request req) {
        int me = req.userId();
        Store s = req.store();
        List<JsonObject> rows = s.where("mtc_suggestions", r -> Json.integer(r, "user_id", 0) == me);
        JsonArray out = new JsonArray();
        for (JsonObject m : Views.page(rows, req.queryInt("page", 0), PAGE_SIZE)) {
            int other = Json.integer(m, "recommend_user_id", 0);
            JsonObject u = s.get("users", other);
            out.add(Json.obj("id", Json.integer(m, "id", 0), "user_id", me, "connect_user_id", other,
                    "user_info", u == null ? null : Views.userInfo(s, u)));
        }
        return Reply.ok(Json.obj("list", out, "count", rows.size()));
    }
}
