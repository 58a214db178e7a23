// Stand-in for the app's REST backend (not available here): home shell, explore, challenges, fortune cookie.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Home endpoints: the home badges (talk-request count, credit balance, talking points), the explore
 * tab (challenges, fortune cookie, Talk Now filters and plans, daily-picks summary).
 * Public static methods other handlers call: {@link #recordChallengeProgress} (CallHandlers reports minutes and the call),
 * {@link #todaysPicks} (DailyPicksHandlers reads today's picks).
 */
public final class HomeHandlers {
    static final int CHALLENGE_PAGE_SIZE = 10;
    /** credit_transactions.transaction_type values used here. */
    static final int TX_PLAN = 2, TX_COOKIE = 3, TX_CHALLENGE = 4;
    // adapter.NotificationAdapter.NotificationType.CREDIT_EARN_JOINING: its tap opens Credits
    static final int NOTIFICATION_CHALLENGE_WON = 7;

    private HomeHandlers() {
    }

    public static void register(Router r) {
        r.post("talk_request/count", HomeHandlers::receivedRequestCount);          // callReceivedReqCount
        r.get("credit/balance", HomeHandlers::creditBalance);                      // getCreditBalance
        r.get("talking-points/summary", HomeHandlers::talkingPointsSummary);       // getTalkingPointsSummary
        r.get("challenge/summary", HomeHandlers::challengeSummary);                // getChallengeSummary
        r.get("challenge/details", HomeHandlers::challengeList);                   // getChallengeList
        r.post("challenge/activate", HomeHandlers::acceptChallenge);               // startAcceptChallenge
        r.get("fortune-cookie/status", HomeHandlers::cookieStatus);                // getFortuneCookie
        r.post("fortune-cookie/activate", HomeHandlers::activateCookie);           // activateFortuneCookie
        r.get("make-friends/summary", HomeHandlers::makeFriendsSummary);           // getMakeFriendsSummary
        r.post("make-friends/update-preferences", HomeHandlers::updateMakeFriends); // updateMakeFriendsPreferences
        r.get("daily-picks/summary", HomeHandlers::dailyPicksSummary);             // getDailyPicksAndHomePageSummary
    }

    // ---- home badges ----

    /** Saves the FCM id / time zone sent, answers pending talk requests, credits and unseen notifications. */
    static Reply receivedRequestCount(Request req) {
        JsonObject u = req.user();
        int id = Json.integer(u, "id", 0);
        JsonObject d = req.data();
        ProfileHandlers.setIfGiven(u, "fcm_id", Json.str(d, "fcm_id"));
        ProfileHandlers.setIfGiven(u, "time_zone", Json.str(d, "time_zone"));
        Store s = req.store();
        int pending = s.where("talk_requests", t -> Json.integer(t, "user_to", 0) == id
                && "pending".equals(Json.str(t, "status"))).size();
        return Reply.ok(Json.obj("count", String.valueOf(pending), "credit_bal", String.valueOf(s.balance(id)),
                "unseen_count", NotificationHandlers.unseen(s, id), "resend_fcm", !Json.isSet(u, "fcm_id")));
    }

    private static int ownUser(Request req) {
        int me = req.userId();
        Integer asked = req.queryInteger("user_id");
        if (asked != null && asked != me) {
            req.store().require("users", asked, "User");
            throw ApiException.fail(403, "Not your account");
        }
        return me;
    }

    /** gems.CreditDetail: balance, unseen transactions, rewards waiting for activation. */
    static Reply creditBalance(Request req) {
        int id = ownUser(req);
        Store s = req.store();
        int unseen = s.where("credit_transactions", t -> Json.integer(t, "user_id", 0) == id && !Json.bool(t, "is_seen", false)).size();
        int pendingRewards = s.where("rewards", t -> Json.integer(t, "user_id", 0) == id && "pending".equals(Json.str(t, "status"))).size();
        // a waiting server alert comes with this answer, whose code the app reads for nothing else (MainActivity asks at each start)
        return Reply.okWithAlert(s, id, Json.obj("balance", s.balance(id), "count", unseen, "rewards_pending_activation", pendingRewards));
    }

    /** talkingpoints.vouchers.TalkingPointsSummary. */
    static Reply talkingPointsSummary(Request req) {
        JsonObject u = req.user();
        int id = Json.integer(u, "id", 0);
        Store s = req.store();
        int total = Json.integer(u, "talking_points", 0);
        int pending = s.where("talking_points_ledger", t -> Json.integer(t, "user_id", 0) == id && "pending".equals(Json.str(t, "status"))).size();
        int minRedeem = Json.integer(s.configObject("talking_points"), "min_redeem", 0);
        return Reply.ok(Json.obj("total_talking_points", total, "pending_activation", pending,
                "is_eligible", total >= minRedeem, "is_email_verified", Json.bool(u, "email_verified", false)));
    }

    // ---- challenges ----

    private static long period(JsonObject ch) {
        return Json.integer(ch, "duration_hours", 24) * 3600_000L;
    }

    /** Brings a user challenge up to the clock: an ongoing one with a missed day is lost. */
    static JsonObject refresh(Store s, JsonObject uc) {
        if (!"ongoing".equals(Json.str(uc, "state"))) return uc;
        JsonObject ch = s.get("challenges", Json.integer(uc, "challenge_id", 0));
        if (ch == null) return uc;
        int day = day(s, ch, uc);
        if (Json.integer(uc, "days_completed", 0) < day - 1) {
            uc.addProperty("state", "lost");
            uc.addProperty("ended_at", s.now());
        }
        return uc;
    }

    private static int day(Store s, JsonObject ch, JsonObject uc) {
        return (int) ((s.now() - Json.lng(uc, "started_at", s.now())) / period(ch)) + 1;
    }

    /** The user's challenge rows, brought up to the clock. */
    static List<JsonObject> userChallenges(Store s, int userId) {
        List<JsonObject> list = s.where("user_challenges", r -> Json.integer(r, "user_id", 0) == userId);
        for (JsonObject uc : list) refresh(s, uc);
        return list;
    }

    private static JsonObject latest(List<JsonObject> mine, int challengeId) {
        JsonObject last = null;
        for (JsonObject uc : mine) if (Json.integer(uc, "challenge_id", 0) == challengeId) last = uc;
        return last;
    }

    /** explore.ChallengeItem: the catalog row, counts over all users, and this user's state. */
    static JsonObject challengeItem(Store s, JsonObject ch, JsonObject uc) {
        int chId = Json.integer(ch, "id", 0);
        JsonObject o = Json.copy(ch, new JsonObject(), "id", "name", "description", "metric", "target", "duration_hours",
                "periods_total", "priority", "status", "createdAt", "updatedAt");
        o.addProperty("reward_credits", Json.str(ch, "reward_credits", "0"));
        int started = 0, ongoing = 0, won = 0, lost = 0;
        for (JsonObject r : s.where("user_challenges", x -> Json.integer(x, "challenge_id", 0) == chId)) {
            refresh(s, r);
            started++;
            String st = Json.str(r, "state");
            if ("ongoing".equals(st)) ongoing++;
            else if ("won".equals(st)) won++;
            else if ("lost".equals(st)) lost++;
        }
        o.addProperty("started", started);
        o.addProperty("ongoing", ongoing);
        o.addProperty("won", won);
        o.addProperty("lost", lost);
        int target = Json.integer(ch, "target", 0);
        if (uc == null) {
            o.addProperty("state", "new");
            o.addProperty("value_left", target);
            o.addProperty("progress", 0);
            return o;
        }
        int periods = Math.max(1, Json.integer(ch, "periods_total", 1));
        int day = Math.min(day(s, ch, uc), periods);
        int today = Json.integer(uc, "value_day", 0) == day ? Json.integer(uc, "day_value", 0) : 0;
        o.addProperty("state", Json.str(uc, "state"));
        o.addProperty("challenge_day", day);
        o.addProperty("progress", Json.integer(uc, "days_completed", 0) * 100 / periods);
        o.addProperty("value_left", Math.max(0, target - today));
        return o;
    }

    private static JsonObject challengeCounts(Store s, List<JsonObject> mine) {
        int active = 0;
        for (JsonObject uc : mine) if ("ongoing".equals(Json.str(uc, "state"))) active++;
        return Json.obj("total_count", s.all("challenges").size(), "total_started", mine.size(), "active_count", active);
    }

    static Reply challengeSummary(Request req) {
        Store s = req.store();
        List<JsonObject> mine = userChallenges(s, req.userId());
        JsonObject out = challengeCounts(s, mine);
        JsonArray active = new JsonArray();
        for (JsonObject uc : mine) {
            if (!"ongoing".equals(Json.str(uc, "state"))) continue;
            JsonObject ch = s.get("challenges", Json.integer(uc, "challenge_id", 0));
            if (ch != null) active.add(challengeItem(s, ch, uc));
        }
        out.add("challenges", active);
        return Reply.ok(out);
    }

    /** The catalog by priority, 10 a page from page 0, each with this user's latest state. */
    static Reply challengeList(Request req) {
        Store s = req.store();
        List<JsonObject> mine = userChallenges(s, req.userId());
        List<JsonObject> catalog = s.all("challenges");
        catalog.sort((a, b) -> Integer.compare(Json.integer(a, "priority", 0), Json.integer(b, "priority", 0)));
        JsonArray items = new JsonArray();
        for (JsonObject ch : Views.page(catalog, req.queryInt("page", 0), CHALLENGE_PAGE_SIZE)) {
            items.add(challengeItem(s, ch, latest(mine, Json.integer(ch, "id", 0))));
        }
        JsonObject out = challengeCounts(s, mine);
        out.add("challenges", items);
        return Reply.ok(out);
    }

    /** Starts (or after a loss restarts) the challenge data.id for the user. */
    static Reply acceptChallenge(Request req) {
        int userId = req.userId();
        Store s = req.store();
        Integer chId = Json.integer(req.data(), "id", null);
        if (chId == null) throw ApiException.missing("id");
        JsonObject ch = s.require("challenges", chId, "Challenge");
        JsonObject last = latest(userChallenges(s, userId), chId);
        if (last != null && "ongoing".equals(Json.str(last, "state"))) throw ApiException.fail(409, "You have already accepted this challenge");
        if (last != null && "won".equals(Json.str(last, "state"))) throw ApiException.fail(409, "You have already won this challenge");
        JsonObject uc = s.insert("user_challenges", Json.obj("user_id", userId, "challenge_id", chId, "state", "ongoing",
                "started_at", s.now(), "days_completed", 0, "value_day", 1, "day_value", 0));
        JsonObject out = challengeCounts(s, userChallenges(s, userId));
        out.add("user_challenge", challengeItem(s, ch, uc));
        return Reply.ok(out, "Challenge accepted");
    }

    /**
     * Adds {@code amount} of {@code metric} (e.g. "minutes" talked) to the user's ongoing challenges
     * on that metric: reaching the day's target completes the day; completing every day wins the
     * challenge and credits its reward.
     */
    public static void recordChallengeProgress(Store s, int userId, String metric, int amount) {
        synchronized (s) {
            for (JsonObject uc : userChallenges(s, userId)) {
                if (!"ongoing".equals(Json.str(uc, "state"))) continue;
                JsonObject ch = s.get("challenges", Json.integer(uc, "challenge_id", 0));
                if (ch == null || !metric.equals(Json.str(ch, "metric"))) continue;
                int day = day(s, ch, uc);
                if (Json.integer(uc, "value_day", 0) != day) {
                    uc.addProperty("value_day", day);
                    uc.addProperty("day_value", 0);
                }
                int value = Json.integer(uc, "day_value", 0) + amount;
                uc.addProperty("day_value", value);
                if (value >= Json.integer(ch, "target", 0) && Json.integer(uc, "last_completed_day", 0) != day) {
                    int done = Json.integer(uc, "days_completed", 0) + 1;
                    uc.addProperty("days_completed", done);
                    uc.addProperty("last_completed_day", day);
                    if (done >= Json.integer(ch, "periods_total", 1)) {
                        uc.addProperty("state", "won");
                        uc.addProperty("ended_at", s.now());
                        int reward = Json.integer(ch, "reward_credits", 0);
                        s.credit(userId, reward, TX_CHALLENGE, "Won the challenge " + Json.str(ch, "name"));
                        s.notify(userId, null, NOTIFICATION_CHALLENGE_WON, "You won " + reward + " credits in the challenge " + Json.str(ch, "name"));
                    }
                }
            }
        }
    }

    // ---- fortune cookie ----

    /** The user's unredeemed cookie; a first cookie is made (ready at once when config.fortune_cookie.first_ready). */
    static JsonObject currentCookie(Store s, int userId) {
        List<JsonObject> mine = s.where("cookies", c -> Json.integer(c, "user_id", 0) == userId);
        for (JsonObject c : mine) if (!"redeemed".equals(Json.str(c, "state"))) return c;
        JsonObject cfg = s.configObject("fortune_cookie");
        long period = Json.lng(cfg, "period_ms", 6 * 3600_000L);
        long start = mine.isEmpty() && Json.bool(cfg, "first_ready", true) ? s.now() - period : s.now();
        return newCookie(s, userId, start, period);
    }

    private static JsonObject newCookie(Store s, int userId, long start, long period) {
        JsonObject cfg = s.configObject("fortune_cookie");
        int min = Json.integer(cfg, "min_value", 1), max = Math.max(min, Json.integer(cfg, "max_value", 10));
        int value = min + s.random().nextInt(max - min + 1);
        return s.insert("cookies", Json.obj("user_id", userId, "start_time", start, "end_time", start + period,
                "duration", (int) (period / 1000), "value", value, "state", "waiting"));
    }

    /** explore.ChallengeSession of a cookie; time_remaining in ms, 0 when ready. */
    static JsonObject cookieJson(Store s, JsonObject c) {
        JsonObject o = Json.copy(c, new JsonObject(), "id", "user_id", "start_time", "end_time", "duration", "value");
        long remaining = "redeemed".equals(Json.str(c, "state")) ? 0 : Math.max(0, Json.lng(c, "end_time", 0) - s.now());
        o.addProperty("time_remaining", remaining);
        o.addProperty("state", "redeemed".equals(Json.str(c, "state")) ? "redeemed" : remaining == 0 ? "ready" : "waiting");
        return o;
    }

    static Reply cookieStatus(Request req) {
        Store s = req.store();
        return Reply.ok(Json.obj("cookie", cookieJson(s, currentCookie(s, req.userId()))));
    }

    /** Redeems the ready cookie data.id: credits its value and starts the next one. */
    static Reply activateCookie(Request req) {
        JsonObject u = req.user();
        int userId = Json.integer(u, "id", 0);
        Store s = req.store();
        Integer id = Json.integer(req.data(), "id", null);
        if (id == null) throw ApiException.missing("id");
        JsonObject c = s.get("cookies", id);
        if (c == null || Json.integer(c, "user_id", 0) != userId) throw ApiException.notFound("Cookie");
        if ("redeemed".equals(Json.str(c, "state"))) throw ApiException.fail(409, "This cookie was already redeemed");
        if (s.now() < Json.lng(c, "end_time", 0)) throw ApiException.fail(425, "Your cookie is not yet ready");
        c.addProperty("state", "redeemed");
        c.addProperty("redeemed_at", s.now());
        int value = Json.integer(c, "value", 0);
        s.credit(userId, value, TX_COOKIE, "Fortune cookie");
        u.addProperty("total_cookies", Json.integer(u, "total_cookies", 0) + 1);
        newCookie(s, userId, s.now(), Json.lng(s.configObject("fortune_cookie"), "period_ms", 6 * 3600_000L));
        return Reply.ok(Json.obj("cookie", cookieJson(s, c)));
    }

    // ---- Talk Now filters (make friends) ----

    private static JsonObject makeFriendsConfig(Store s) {
        return s.configObject("make_friends");
    }

    /** makefriends.ResponseMakeFriendsSummary: {summary: SummaryMakeFriends}. */
    static JsonObject makeFriendsSummary(Store s, JsonObject u) {
        JsonObject cfg = makeFriendsConfig(s);
        JsonObject prefs = Json.object(u, "tn_preferences");
        String gender = Json.str(u, "gender", "");
        gender = gender.isEmpty() ? gender : gender.substring(0, 1).toUpperCase(Locale.ROOT) + gender.substring(1);
        JsonObject plans = Json.object(cfg, "subscription_plans");
        JsonObject summary = Json.obj(
                "gender", gender,
                "region_for_app", Json.arrayOf(cfg, "regions").deepCopy(),
                "subscription_plans", plans == null ? new JsonObject() : plans.deepCopy(),
                "subscribed_plans", Json.obj("tn_filters", u.has("tn_filters_plan") ? u.get("tn_filters_plan").deepCopy() : null,
                        "gender", null, "country_not", null),
                "subscriptions", Json.obj("tn_filters", Json.lng(u, "tn_filters_expiry", 0), "gender", 0, "country_not", 0),
                "current_preferences", Json.obj("gender", Json.integer(prefs, "gender", -1), "level", Json.integer(prefs, "level", null),
                        "region", Json.integer(prefs, "region", null), "country_not", null),
                "video_subscription_expiry", Json.lng(u, "video_subscription_expiry", 0),
                "video_subscribed_plan", u.has("video_subscribed_plan") ? u.get("video_subscribed_plan").deepCopy() : null,
                "video_subscription_plans", Json.arrayOf(cfg, "video_subscription_plans").deepCopy());
        return Json.obj("summary", summary);
    }

    static Reply makeFriendsSummary(Request req) {
        return Reply.ok(makeFriendsSummary(req.store(), req.user()));
    }

    /**
     * Saves the Talk Now filters (data: TNCurrentPreferences). Filters need an active tn_filters
     * subscription; a plan in selected_plans.tn_filters is bought with credits when none is active.
     */
    static Reply updateMakeFriends(Request req) {
        JsonObject u = req.user();
        int userId = Json.integer(u, "id", 0);
        Store s = req.store();
        JsonObject d = req.data();
        Integer gender = Json.integer(d, "gender", null);
        Integer level = Json.integer(d, "level", null);
        Integer region = Json.integer(d, "region", null);
        if (gender != null && gender != -1 && gender != 1 && gender != 2) throw ApiException.fail(422, "Unknown gender preference " + gender);
        if (region != null && region != -1 && !hasRegion(s, region)) throw ApiException.notFound("Region " + region);

        JsonObject selected = Json.object(Json.object(d, "selected_plans"), "tn_filters");
        boolean active = Json.lng(u, "tn_filters_expiry", 0) > s.now();
        boolean anyFilter = (gender != null && gender != -1) || level != null || (region != null && region != -1);
        String message = "Preferences updated";
        if (!active && selected != null) {
            JsonObject plan = findPlan(s, selected);
            int cost = Json.integer(plan, Json.bool(plan, "is_promo", false) ? "promo_credits" : "discounted_credits", 0);  // the price the screen shows
            if (s.balance(userId) < cost) throw ApiException.fail(1402, "You need " + cost + " credits for this plan");
            s.credit(userId, -cost, TX_PLAN, "Talk Now filters for " + Json.str(plan, "duration"));
            long days = Json.lng(plan, "duration_days", 1);
            u.addProperty("tn_filters_expiry", s.now() + days * Store.DAY_MS);
            u.add("tn_filters_plan", plan.deepCopy());
            message = "Plan activated";
        } else if (!active && anyFilter) {
            throw ApiException.fail(402, "Choose a plan to use Talk Now filters");
        }
        u.add("tn_preferences", Json.obj("gender", gender, "level", level, "region", region));
        return Reply.ok(Json.obj("message", message, "credit_bal", String.valueOf(s.balance(userId))));
    }

    private static boolean hasRegion(Store s, int id) {
        for (JsonElement e : Json.arrayOf(makeFriendsConfig(s), "regions")) {
            if (Json.integer(e.getAsJsonObject(), "id", 0) == id) return true;
        }
        return false;
    }

    private static JsonObject findPlan(Store s, JsonObject selected) {
        Integer type = Json.integer(selected, "plan_type", null);
        if (type == null) throw ApiException.missing("plan_type");
        for (JsonElement e : Json.arrayOf(Json.object(makeFriendsConfig(s), "subscription_plans"), "tn_filters")) {
            if (Json.integer(e.getAsJsonObject(), "plan_type", 0).intValue() == type) return e.getAsJsonObject();
        }
        throw ApiException.notFound("Plan " + type);
    }

    // ---- daily picks summary ----

    /**
     * Today's picks for the user (daily_picks rows {user_id, recommend_user_id, effective_date, source,
     * status as the app's PickState: 1 new, 2/3 a hi / hi5 received, 6 bye, 7 hi, 8 hi5 given}); the
     * system ones (source 1) are made on the first ask of a day from active users not blocked either
     * way, matching dp_preferences.gender (1 male, 2 female).
     */
    public static List<JsonObject> todaysPicks(Store s, JsonObject u) {
        int me = Json.integer(u, "id", 0);
        long today = Store.startOfDay(s.now());
        List<JsonObject> picks = s.where("daily_picks", p -> Json.integer(p, "user_id", 0) == me && Json.lng(p, "effective_date", 0) == today);
        if (picks.stream().anyMatch(p -> Json.integer(p, "source", 1) == 1)) return picks;
        int gender = Json.integer(Json.object(u, "dp_preferences"), "gender", -1);
        List<JsonObject> candidates = new ArrayList<>();
        for (JsonObject o : s.all("users")) {
            int id = Json.integer(o, "id", 0);
            if (id == me || Json.integer(o, "account_status", 1) == 0) continue;
            if (picks.stream().anyMatch(p -> Json.integer(p, "recommend_user_id", 0) == id)) continue;  // already picked today (a hi received)
            JsonObject rel = Views.relationship(s, me, id);
            if (Json.bool(rel, "blocked", false) || Json.bool(rel, "blocked_back", false)) continue;
            if (gender == 1 && !"male".equalsIgnoreCase(Json.str(o, "gender"))) continue;
            if (gender == 2 && !"female".equalsIgnoreCase(Json.str(o, "gender"))) continue;
            candidates.add(o);
        }
        Collections.shuffle(candidates, s.random());
        int perDay = Json.integer(s.configObject("daily_picks"), "per_day", 3);
        for (JsonObject o : candidates.subList(0, Math.min(perDay, candidates.size()))) {
            picks.add(s.insert("daily_picks", Json.obj("user_id", me, "recommend_user_id", Json.integer(o, "id", 0),
                    "effective_date", today, "status", 1, "source", 1, "seen", false)));
        }
        return picks;
    }

    /** dailypicks.model.DailyPiksProfile of a pick, seen from {@code viewerId}'s side. */
    static JsonObject pickJson(Store s, JsonObject p, int viewerId) {
        int other = Json.integer(p, "user_id", 0) == viewerId ? Json.integer(p, "recommend_user_id", 0) : Json.integer(p, "user_id", 0);
        JsonObject o = s.get("users", other);
        return Json.obj("id", Json.integer(p, "id", 0), "user_id", viewerId, "recommend_user_id", Json.integer(p, "recommend_user_id", 0),
                "connect_user_id", other, "effective_date", Json.lng(p, "effective_date", 0), "status", Json.integer(p, "status", 0),
                "user_info", o == null ? null : Views.userInfo(s, o));
    }

    /** dailypicks.model.DailyPicksSummaryResponse: today's picks, contacts to meet, hi5s received. */
    static Reply dailyPicksSummary(Request req) {
        JsonObject u = req.user();
        int me = Json.integer(u, "id", 0);
        Store s = req.store();
        JsonObject cfg = s.configObject("daily_picks");
        long now = s.now();
        List<JsonObject> picks = todaysPicks(s, u);
        JsonArray profiles = new JsonArray();
        int hi5Today = 0;
        for (JsonObject p : picks) {
            profiles.add(pickJson(s, p, me));
            if (Json.integer(p, "status", 0) == 7 || Json.integer(p, "status", 0) == 8) hi5Today++;
        }
        JsonObject prefs = Json.object(u, "dp_preferences");
        JsonObject dp = Json.obj("today_hi5_count", hi5Today,
                "subscription_plans", Json.arrayOf(cfg, "subscription_plans").deepCopy(),
                // Milliseconds despite the name: ExploreFragment counts it down by 1000 a second.
                "time_remaining_secs", Store.startOfDay(now) + Store.DAY_MS - now,
                "profiles", profiles, "max_hi5", Json.integer(cfg, "max_hi5", 5),
                "subscribed_plan", u.has("dp_subscribed_plan") ? u.get("dp_subscribed_plan").deepCopy() : null,
                "current_preferences", prefs == null ? Json.obj("gender", -1) : prefs.deepCopy(),
                "intro_audio_url", Json.str(u, "intro_audio_url"));

        JsonArray contacts = new JsonArray();
        for (JsonObject m : s.where("mtc_suggestions", r -> Json.integer(r, "user_id", 0) == me)) contacts.add(pickJson(s, m, me));
        JsonObject mtc = Json.obj("user_contacts", contacts, "count", contacts.size());

        JsonArray hi5s = new JsonArray();
        for (JsonObject p : s.where("daily_picks", r -> Json.integer(r, "user_id", 0) == me
                && Json.integer(r, "status", 0) >= 2 && Json.integer(r, "status", 0) <= 5 && !Json.bool(r, "seen", false))) {
            hi5s.add(pickJson(s, p, me));
        }
        int buddies = s.where("buddies", b -> Json.integer(b, "user_id", 0) == me || Json.integer(b, "buddy_id", 0) == me).size();
        JsonObject hi5 = Json.obj("buddies", buddies, "unseen_hi5_count", hi5s.size(), "unseen_hi5_list", hi5s,
                "is_dnd", Json.bool(u, "dnd", false), "availability", null);
        return Reply.ok(Json.obj("dp_summary", dp, "mtc_summary", mtc, "hi5_recd_summary", hi5));
    }
}
