// Stand-in for the app's REST backend (not available here): talk buddies, talk statuses, smart connect list, talk list, chat-enabled users, block/report.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Tables: buddies {user_id, buddy_id, created_at} (one row a pair), buddy_requests {user_from, user_to, status},
 * talk_statuses (written by TalkRequestHandlers: status "active"/"deleted"; the newest active one without user_to is a
 * user's current status / availability window; with user_to, a call-back request), talk_status_templates,
 * calls (CallHandlers: caller_user_id, receiver_user_id, state "finished", duration, created_at) for the talk history,
 * blocks {user_id, blocked_user_id} (user/block-user is served by SettingsHandlers), profile_reports {user_id, reported_user_id, reason}.
 */
public final class BuddiesHandlers {
    static final int PAGE_SIZE = 10;
    // adapter.NotificationAdapter.NotificationType.TALK_REQUEST_REMINDER: it has no buddy-request type; its tap opens the sender's profile, where the request is answered
    static final int NOTIFICATION_BUDDY_REQUEST = 1;

    private BuddiesHandlers() {
    }

    public static void register(Router r) {
        r.get("talk-buddies/summary", BuddiesHandlers::summary);                 // getTalkingBuddiesSummary
        r.get("talk-buddies/list-wc", BuddiesHandlers::list);                    // getTalkingBuddiesList
        r.get("talk-buddies/chat-ids-list", BuddiesHandlers::chatIds);           // getTalkBuddiesChatIds
        r.post("talk-buddies/send-request", BuddiesHandlers::sendRequest);       // sendAddBuddyRequest
        r.post("talk-buddies/send-response", BuddiesHandlers::sendResponse);     // sendAddBuddyResponse
        r.get("talk_status/templates", BuddiesHandlers::templates);              // getTalkingBuddiesStatusTemplates
        r.get("reconnect/smart-connect/list", BuddiesHandlers::smartConnectList); // getSmartConnectList
        r.get("user/talk-list-wc", BuddiesHandlers::talkList);                   // getTalkList
        r.get("inbox/message/chat-enabled-users", BuddiesHandlers::chatEnabled); // getMessageEnabledUsers
        r.get("inbox/message/chat-enabled-users/search", BuddiesHandlers::chatEnabled); // searchMessageEnabledUsers
        r.post("user/profile-report", BuddiesHandlers::report);                  // reportUser
    }

    static List<Integer> buddyIds(Store s, int me) {
        List<Integer> out = new ArrayList<>();
        for (JsonObject b : s.all("buddies")) {
            if (Json.integer(b, "user_id", 0) == me) out.add(Json.integer(b, "buddy_id", 0));
            else if (Json.integer(b, "buddy_id", 0) == me) out.add(Json.integer(b, "user_id", 0));
        }
        return out;
    }

    private static boolean blockedEither(Store s, int a, int b) {
        JsonObject rel = Views.relationship(s, a, b);
        return Json.bool(rel, "blocked", false) || Json.bool(rel, "blocked_back", false);
    }

    /** The user's own current status (no user_to), or null. */
    static JsonObject currentStatus(Store s, int userId) {
        JsonObject cur = null;
        for (JsonObject t : s.where("talk_statuses", r -> Json.integer(r, "user_from", 0) == userId
                && !Json.isSet(r, "user_to") && "active".equals(Json.str(r, "status")))) cur = t;
        return cur;
    }

    private static JsonObject statusJson(Store s, JsonObject t) {
        return t == null ? null : TalkRequestHandlers.talkRequest(s, t);
    }


    /** gson_models.talkbuddies.UserContact of the pair me / other. */
    static JsonObject contact(Store s, int me, int other) {
        JsonObject u = s.user(other);
        int calls = 0, talktime = 0;
        long last = 0;
        for (JsonObject c : s.where("calls", r -> "finished".equals(Json.str(r, "state"))
                && ((Json.integer(r, "caller_user_id", 0) == me && Json.integer(r, "receiver_user_id", 0) == other)
                || (Json.integer(r, "caller_user_id", 0) == other && Json.integer(r, "receiver_user_id", 0) == me)))) {
            calls++;
            talktime += Json.integer(c, "duration", 0);
            last = Math.max(last, Json.lng(c, "created_at", 0));
        }
        JsonObject info = Views.userInfo(s, u);
        info.add("relationships", Views.relationship(s, me, other));
        info.add("talk_status", statusJson(s, currentStatus(s, other)));
        JsonObject cbr = TalkRequestHandlers.activeCallBack(s, me, other);
        info.addProperty("cbr_sent", cbr != null);
        JsonObject asked = TalkRequestHandlers.activeCallBack(s, other, me);
        info.addProperty("cbr_received", asked != null);
        if (asked != null) info.addProperty("cbr_received_at", Json.lng(asked, "created_at", 0));  // millis, AppUtils.getTimeAgo
        return Json.obj("id", other, "user_id", me, "connect_user_id", other, "status", 1, "total_call", calls,
                "total_talktime", talktime, "last_talked", calls == 0 ? null : last, "user_info", info);
    }

    private static boolean online(Store s, int userId) {
        JsonObject t = currentStatus(s, userId);
        if (t == null) return false;
        int from = Json.integer(t, "time_from", -1), to = Json.integer(t, "time_to", -1);
        if (from < 0 || to < 0) return true;
        int sec = (int) ((s.now() - Store.startOfDay(s.now())) / 1000);
        return from <= to ? sec >= from && sec <= to : sec >= from || sec <= to;
    }

    /**
     * Buddies, filtered by name query, active status, filter (available: in their availability window; cb_requested:
     * they asked this user to call back), template; sorted last_joined / most_talktime / level / last_talked.
     */
    static Reply list(Request req) {
        int me = req.userId();
        Store s = req.store();
        String q = req.query("query");
        String sort = req.query("sort_by");
        boolean activeOnly = "true".equals(req.query("show_active")) || "available".equals(req.query("filter"));
        boolean callRequested = "cb_requested".equals(req.query("filter"));
        String template = req.query("ts_template_filter");
        List<JsonObject> rows = new ArrayList<>();
        for (int id : buddyIds(s, me)) {
            if (blockedEither(s, me, id)) continue;
            JsonObject u = s.get("users", id);
            if (u == null) continue;
            if (q != null && !q.isEmpty() && !Json.str(u, "name", "").toLowerCase().contains(q.toLowerCase())) continue;
            if (activeOnly && !online(s, id)) continue;
            if (template != null && !template.isEmpty()) {
                JsonObject t = currentStatus(s, id);
                if (t == null || !template.equals(Json.str(t, "template_id"))) continue;
            }
            JsonObject c = contact(s, me, id);
            if (callRequested && !Json.bool(Json.object(c, "user_info"), "cbr_received", false)) continue;
            c.addProperty("level", Json.integer(u, "level", 1));
            JsonObject b = s.first("buddies", r -> (Json.integer(r, "user_id", 0) == me && Json.integer(r, "buddy_id", 0) == id)
                    || (Json.integer(r, "user_id", 0) == id && Json.integer(r, "buddy_id", 0) == me));
            c.addProperty("since", Json.lng(b, "created_at", 0));
            rows.add(c);
        }
        Comparator<JsonObject> cmp;
        if ("most_talktime".equals(sort)) cmp = Comparator.comparingInt(c -> -Json.integer(c, "total_talktime", 0));
        else if ("level".equals(sort)) cmp = Comparator.comparingInt(c -> -Json.integer(c, "level", 0));
        else if ("last_joined".equals(sort)) cmp = Comparator.comparingLong(c -> -Json.lng(c, "since", 0));
        else cmp = Comparator.comparingLong(c -> -Json.lng(c, "last_talked", 0));
        rows.sort(cmp);
        for (JsonObject c : rows) {
            c.remove("level");
            c.remove("since");
        }
        return Reply.ok(Json.obj("list", Json.array(Views.page(rows, req.queryInt("page", 0), PAGE_SIZE))));
    }

    /** TalkingBuddiesResponse header: first page of buddies plus the hi5 and MTC summaries. */
    static Reply summary(Request req) {
        JsonObject u = req.user();
        int me = Json.integer(u, "id", 0);
        Store s = req.store();
        JsonArray hi5s = new JsonArray();
        for (JsonObject p : DailyPicksHandlers.received(s, me)) hi5s.add(HomeHandlers.pickJson(s, p, me));
        JsonArray contacts = new JsonArray();
        for (JsonObject m : s.where("mtc_suggestions", r -> Json.integer(r, "user_id", 0) == me)) contacts.add(HomeHandlers.pickJson(s, m, me));
        JsonObject status = currentStatus(s, me);
        JsonArray list = new JsonArray();
        for (int id : buddyIds(s, me)) if (!blockedEither(s, me, id)) list.add(contact(s, me, id));
        return Reply.ok(Json.obj("list", list,
                "hi5_recd_summary", Json.obj("buddies", list.size(), "unseen_hi5_count", hi5s.size(), "unseen_hi5_list", hi5s,
                        "is_dnd", Json.bool(u, "dnd", false), "availability", statusJson(s, status)),
                "mtc_summary", Json.obj("user_contacts", contacts, "count", contacts.size())));
    }

    static Reply chatIds(Request req) {
        int me = req.userId();
        Store s = req.store();
        JsonArray ids = new JsonArray();
        for (int id : buddyIds(s, me)) ids.add(Json.str(s.user(id), "chat_id"));
        return Reply.ok(Json.obj("chat_ids", ids));
    }

    static Reply sendRequest(Request req) {
        JsonObject me = req.user();
        int meId = Json.integer(me, "id", 0);
        Store s = req.store();
        Integer to = Json.integer(req.data(), "connect_user_id", Json.integer(req.data(), "user_to", null));
        if (to == null) throw ApiException.missing("connect_user_id");
        s.require("users", to, "User");
        if (blockedEither(s, meId, to)) throw ApiException.fail(403, "You can't add this user");
        if (buddyIds(s, meId).contains(to)) throw ApiException.fail(409, "Already talk buddies");
        if (pendingRequest(s, meId, to) == null) {
            s.insert("buddy_requests", Json.obj("user_from", meId, "user_to", to, "status", "pending", "created_at", s.now()));
            s.notify(to, meId, NOTIFICATION_BUDDY_REQUEST, Json.str(me, "name") + " wants to be your talk buddy");
        }
        return Reply.ok(Json.obj("relationships", Views.relationship(s, meId, to)), "Request sent");
    }

    /** The pending buddy_requests row from one user to another, or null. */
    static JsonObject pendingRequest(Store s, int from, int to) {
        return s.first("buddy_requests", r -> Json.integer(r, "user_from", 0) == from && Json.integer(r, "user_to", 0) == to
                && "pending".equals(Json.str(r, "status")));
    }

    /** data.connect_user_id answers that user's request: accept true makes both buddies. */
    static Reply sendResponse(Request req) {
        int meId = req.userId();
        Store s = req.store();
        Integer from = Json.integer(req.data(), "connect_user_id", Json.integer(req.data(), "user_from", null));
        if (from == null) throw ApiException.missing("connect_user_id");
        JsonObject r = pendingRequest(s, from, meId);
        if (r == null) throw ApiException.notFound("Request");
        boolean accept = Json.bool(req.data(), "accept", Json.integer(req.data(), "status", 1) == 1);
        r.addProperty("status", accept ? "accepted" : "declined");
        if (accept) s.insert("buddies", Json.obj("user_id", from, "buddy_id", meId, "created_at", s.now()));
        return Reply.ok(Json.obj("relationships", Views.relationship(s, meId, from)));
    }

    /** TemplateList: status templates with how many of the caller's buddies use each right now. */
    static Reply templates(Request req) {
        int me = req.userId();
        Store s = req.store();
        List<Integer> buddies = buddyIds(s, me);
        JsonArray out = new JsonArray();
        for (JsonObject t : s.all("talk_status_templates")) {
            int id = Json.integer(t, "id", 0);
            int active = 0;
            for (int b : buddies) {
                JsonObject cur = currentStatus(s, b);
                if (cur != null && Json.integer(cur, "template_id", 0) == id) active++;
            }
            JsonObject o = t.deepCopy();
            o.addProperty("active_users", active);
            out.add(o);
        }
        return Reply.ok(Json.obj("templates", out));
    }

    /** SmartConnectList: buddies who are available now, best first (most talk time), for dialing one by one. */
    static Reply smartConnectList(Request req) {
        int me = req.userId();
        Store s = req.store();
        List<JsonObject> rows = new ArrayList<>();
        for (int id : buddyIds(s, me)) {
            if (blockedEither(s, me, id) || !online(s, id)) continue;
            JsonObject c = contact(s, me, id);
            c.addProperty("smartConnectScore", Json.integer(c, "total_talktime", 0) + 1);
            rows.add(c);
        }
        rows.sort(Comparator.comparingInt(c -> -Json.integer(c, "smartConnectScore", 0)));
        return Reply.ok(Json.obj("list", Json.array(rows)));
    }

    /** Talk list: everyone the caller talked with or follows, by name query, pages of ten. */
    static Reply talkList(Request req) {
        int me = req.userId();
        Store s = req.store();
        String q = req.query("query");
        List<Integer> ids = new ArrayList<>();
        for (JsonObject c : s.where("calls", r -> Json.integer(r, "caller_user_id", 0) == me || Json.integer(r, "receiver_user_id", 0) == me)) {
            int o = Json.integer(c, "caller_user_id", 0) == me ? Json.integer(c, "receiver_user_id", 0) : Json.integer(c, "caller_user_id", 0);
            if (!ids.contains(o)) ids.add(o);
        }
        for (int b : buddyIds(s, me)) if (!ids.contains(b)) ids.add(b);
        for (JsonObject f : s.where("favorites", r -> Json.integer(r, "user_id", 0) == me)) {
            int o = Json.integer(f, "favorite_user_id", 0);
            if (!ids.contains(o)) ids.add(o);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (int id : ids) {
            JsonObject u = s.get("users", id);
            if (u == null || blockedEither(s, me, id)) continue;
            if (q != null && !q.isEmpty() && !Json.str(u, "name", "").toLowerCase().contains(q.toLowerCase())) continue;
            rows.add(contact(s, me, id));
        }
        return Reply.ok(Json.obj("list", Json.array(Views.page(rows, req.queryInt("page", 0), PAGE_SIZE))));
    }

    /** ChatEnabledUser: buddies (chat is open between buddies), by name query, pages of ten. */
    static Reply chatEnabled(Request req) {
        int me = req.userId();
        Store s = req.store();
        String q = req.query("query");
        List<JsonObject> rows = new ArrayList<>();
        for (int id : buddyIds(s, me)) {
            JsonObject u = s.get("users", id);
            if (u == null || blockedEither(s, me, id)) continue;
            if (q != null && !q.isEmpty() && !Json.str(u, "name", "").toLowerCase().contains(q.toLowerCase())) continue;
            rows.add(Json.obj("user_id", id, "name", Json.str(u, "name"), "profile_pic", Json.str(u, "profile_pic"),
                    "display_location", Json.str(u, "display_location"), "level", Json.integer(u, "level", 1),
                    "alsanex_id", Json.str(u, "username"), "chat_id", Json.str(u, "chat_id"), "can_chat", true,
                    "displayLanguage", Json.str(u, "display_language")));
        }
        return Reply.ok(Json.obj("chat_enabled_users", Json.array(Views.page(rows, req.queryInt("page", 0), PAGE_SIZE)),
                "chat_enabled_count", rows.size()));
    }

    /** RequestBlockUser as a report: data.user_id is the reported user, data.report_property the reason. */
    static Reply report(Request req) {
        int me = req.userId();
        Store s = req.store();
        JsonObject d = req.data();
        Integer other = Json.integer(d, "user_id", null);
        if (other == null) throw ApiException.missing("user_id");
        s.require("users", other, "User");
        s.insert("profile_reports", Json.obj("user_id", me, "reported_user_id", other, "reason", Json.str(d, "report_property", Json.str(d, "reason")),
                "created_at", s.now()));
        return Reply.ok(Json.obj(), "Thanks for reporting");
    }
}
