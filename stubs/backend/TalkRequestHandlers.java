// Stand-in for the app's REST backend (not available here): talk requests, talk status, availability, college connect.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Endpoints outside the circles: a talk request to a person (create, edit, delete, decline,
 * the active one between two users), the current talk status of a circle, the request inbox (received,
 * sent, do-not-disturb), daily availability, the college collections and the talk topics.
 * Tables: talk_requests (status "pending" while active, as the home badge counts them, then
 * "deleted" or "declined"), talk_statuses ("active" / "deleted"; the newest active one without user_to is the
 * user's current status, read by BuddiesHandlers too; with user_to, a call-back request), availabilities (one row
 * a user), college_collections and colleges (seeded).
 */
public final class TalkRequestHandlers {
    /** Colleges answered per page of a collection. */
    static final int COLLEGE_PAGE_SIZE = 20;
    /** TalkRequest.status values the app sends in a PUT body. */
    static final int EDIT = 1, CALL_BACK = 2, DECLINE = 3, DELETE_STATUS = 4, DELETE_REQUEST = 5;
    // adapter.NotificationAdapter.NotificationType.TALK_REQUEST_RECEIVED; a call-back request follows a missed call: CALL_MISSED_TALK_STATUS
    static final int NOTIFICATION_TALK_REQUEST = 4, NOTIFICATION_CALL_BACK = 6;

    private TalkRequestHandlers() {
    }

    public static void register(Router r) {
        r.post("talk_request", TalkRequestHandlers::createRequest);                          // createTalkContactRequest
        r.put("talk_request/{id}", TalkRequestHandlers::updateRequest);                      // editTalkContactRequest, deleteTalkRequest, declineRequest
        r.get("talk_request/active", TalkRequestHandlers::activeRequest);                    // getRequestDetails
        r.post("talk_status", TalkRequestHandlers::createStatus);                            // createTalkStatus
        r.put("talk_status/{id}", TalkRequestHandlers::updateStatus);                        // editTalkStatus, deleteTalkStatus
        r.get("talk_status/active", TalkRequestHandlers::activeStatus);                      // getTalkStatus (TalkStatusLoader)
        r.get("requests/received", TalkRequestHandlers::received);                           // callReceivedRequests
        r.get("requests/sent", TalkRequestHandlers::sent);                                   // callSentRequests
        r.post("reconnect/do-not-disturb", TalkRequestHandlers::doNotDisturb);               // callDoNotDisturb
        r.post("talk-request/get-talk-request", TalkRequestHandlers::availability);          // getTalkRequest
        r.post("talk-request/set-talk-request", TalkRequestHandlers::setAvailable);          // setTalkRequest
        r.post("user-availability/cancel-user-availability", TalkRequestHandlers::setUnavailable); // cancelUserAvailability
        r.post("college/collection-colleges", TalkRequestHandlers::collegeCollections);      // getCollectionColleges
        r.get("app-data/topics", TalkRequestHandlers::topics);                               // fetchTopicsRequest (TopicsFragment)
    }

    // ---- views ----

    private static Integer groupId(JsonObject d) {
        String g = Json.str(d, "group_id");
        if (g == null || g.isEmpty()) return 0;
        try {
            return Integer.parseInt(g);
        } catch (NumberFormatException e) {
            throw ApiException.badRequest("group_id must be a number");
        }
    }

    /** gson_models.request.TalkRequest of a talk_requests or talk_statuses row. */
    static JsonObject talkRequest(Store s, JsonObject row) {
        JsonObject o = Json.copy(row, new JsonObject(), "id", "user_from", "user_to", "group_id", "note", "message",
                "time_from", "time_to", "credits", "is_chargeable", "updated_at", "missed_count");
        String st = Json.str(row, "status");
        o.addProperty("status", "pending".equals(st) || "active".equals(st) ? 1 : "declined".equals(st) ? DECLINE : DELETE_REQUEST);
        o.addProperty("is_available", inWindow(s, row));
        int groupId = Json.integer(row, "group_id", 0);
        o.addProperty("group_id", groupId);
        if (!Json.isSet(row, "updated_at")) o.addProperty("updated_at", Json.lng(row, "created_at", s.now()));
        JsonObject group = groupId > 0 ? s.get("groups", groupId) : null;
        if (group != null) o.addProperty("group_name", Json.str(group, "group_name"));
        return o;
    }

    /** Is now (the store's clock, UTC seconds of the day) inside the row's time_from..time_to window? */
    private static boolean inWindow(Store s, JsonObject row) {
        Integer from = Json.integer(row, "time_from", null), to = Json.integer(row, "time_to", null);
        if (from == null || to == null) return true;
        long second = (s.now() % Store.DAY_MS) / 1000;
        return from <= to ? second >= from && second <= to : second >= from || second <= to;
    }

    /** Views.userInfo with the picture as "" when the user has none (the lists URL-decode it). */
    private static JsonObject user(Store s, int id) {
        JsonObject u = s.get("users", id);
        if (u == null) return null;
        JsonObject info = Views.userInfo(s, u);
        if (!Json.isSet(info, "profile_pic")) info.addProperty("profile_pic", "");
        return info;
    }

    private static List<JsonObject> activeRequests(Store s, int from, Integer to) {
        return s.where("talk_requests", t -> "pending".equals(Json.str(t, "status"))
                && (from == 0 || Json.integer(t, "user_from", 0) == from)
                && (to == null || Json.integer(t, "user_to", 0) == to.intValue()));
    }

    private static JsonObject activeStatus(Store s, int userId, int groupId) {
        JsonObject cur = null;
        for (JsonObject t : s.where("talk_statuses", t -> Json.integer(t, "user_from", 0) == userId && !Json.isSet(t, "user_to")
                && Json.integer(t, "group_id", 0) == groupId && "active".equals(Json.str(t, "status")))) cur = t;
        return cur;
    }

    private static void fill(JsonObject row, JsonObject d, String... keys) {
        for (String k : keys) if (Json.isSet(d, k)) row.add(k, d.get(k));
    }

    // ---- talk requests ----

    /** A request to talk to user_to in a time window, with a note; one active request per pair. */
    static Reply createRequest(Request req) {
        JsonObject me = req.user();
        int meId = Json.integer(me, "id", 0);
        Store s = req.store();
        JsonObject d = req.data();
        Integer to = Json.integer(d, "user_to", null);
        if (to == null) throw ApiException.missing("user_to");
        if (to == meId) throw ApiException.fail(422, "You cannot send a request to yourself");
        JsonObject other = s.require("users", to, "User");
        if (Json.integer(other, "account_status", 1) == 0) throw ApiException.fail(410, Json.str(other, "name") + " is not available");
        if (!activeRequests(s, meId, to).isEmpty()) {
            throw ApiException.fail(409, "You already have a request to " + Json.str(other, "name"));
        }
        if (Json.bool(d, "is_chargeable", false) && Json.integer(d, "credits", 0) > s.balance(meId)) {
            throw ApiException.fail(402, "Insufficient credits");
        }
        JsonObject row = Json.obj("user_from", meId, "user_to", to, "group_id", groupId(d), "status", "pending",
                "created_at", s.now(), "updated_at", s.now(), "missed_count", 0);
        fill(row, d, "note", "time_from", "time_to", "time_on", "time_zone", "credits", "is_chargeable");
        s.insert("talk_requests", row);
        s.notify(to, meId, NOTIFICATION_TALK_REQUEST, Json.str(me, "name") + " wants to talk to you");
        return Reply.ok(Json.obj("message", "Request sent to " + Json.str(other, "name"), "talk_request", talkRequest(s, row)),
                "Request sent to " + Json.str(other, "name"));
    }

    /** The sender edits (status 1) or deletes (status 5) a request; the receiver declines it (status 3). */
    static Reply updateRequest(Request req) {
        int meId = req.userId();
        Store s = req.store();
        JsonObject row = s.require("talk_requests", req.pathInt("id"), "Talk request");
        JsonObject d = req.data();
        int status = Json.integer(d, "status", EDIT);
        boolean mine = Json.integer(row, "user_from", 0) == meId;
        boolean toMe = Json.integer(row, "user_to", 0) == meId;
        if (!"pending".equals(Json.str(row, "status"))) throw ApiException.fail(410, "This request is no longer active");
        String message;
        if (status == DECLINE && toMe) {
            row.addProperty("status", "declined");
            message = "Request declined";
        } else if (!mine) {
            throw ApiException.fail(403, "Not your request");
        } else if (status == DELETE_REQUEST) {
            row.addProperty("status", "deleted");
            message = "Request deleted";
        } else {
            fill(row, d, "note", "time_from", "time_to", "time_on", "time_zone", "credits", "is_chargeable");
            message = "Request updated";
        }
        row.addProperty("updated_at", s.now());
        return Reply.ok(Json.obj("message", message, "talk_request", talkRequest(s, row)), message);
    }

    /** ResponseTalkRequest.request (People): the other user and my active request to them, if any. */
    static Reply activeRequest(Request req) {
        int meId = req.userId();
        Store s = req.store();
        Integer to = req.queryInteger("user_to");
        if (to == null) throw ApiException.missing("user_to");
        JsonObject other = s.require("users", to, "User");
        List<JsonObject> rows = activeRequests(s, meId, to);
        JsonObject people = Json.obj("user", Views.userInfo(s, other),
                "talk_request", rows.isEmpty() ? null : talkRequest(s, rows.get(0)));
        return Reply.ok(Json.obj("request", people));
    }

    // ---- talk status ----

    /**
     * What I want to talk about (group_id: a circle, 0 my talk circle, -2 my daily availability window); it
     * replaces my current status. With user_to it is a call-back request to that user instead.
     */
    static Reply createStatus(Request req) {
        JsonObject me = req.user();
        int meId = Json.integer(me, "id", 0);
        Store s = req.store();
        JsonObject d = req.data();
        Integer to = Json.integer(d, "user_to", null);
        JsonObject row = Json.obj("user_from", meId, "group_id", groupId(d), "status", "active", "created_at", s.now(), "updated_at", s.now());
        if (to != null && to != 0) {
            if (to == meId) throw ApiException.fail(422, "You cannot ask yourself");
            JsonObject other = s.require("users", to, "User");
            row.addProperty("user_to", to);
            s.notify(to, meId, NOTIFICATION_CALL_BACK, Json.str(me, "name") + " asked you to call back");
            fill(row, d, "message", "note", "template_id", "time_from", "time_to", "credits", "is_chargeable");
            s.insert("talk_statuses", row);
            JsonObject view = talkRequest(s, row);
            return Reply.ok(Json.obj("message", "Request sent to " + Json.str(other, "name"), "talk_request", view, "talk_status", view));
        }
        if (!Json.isSet(d, "message") && !Json.isSet(d, "template_id") && groupId(d) != -2) throw ApiException.missing("message");
        for (JsonObject old : s.where("talk_statuses", t -> Json.integer(t, "user_from", 0) == meId && !Json.isSet(t, "user_to")
                && "active".equals(Json.str(t, "status")))) {
            old.addProperty("status", "deleted");
        }
        fill(row, d, "message", "note", "template_id", "time_from", "time_to", "credits", "is_chargeable");
        s.insert("talk_statuses", row);
        JsonObject view = talkRequest(s, row);
        return Reply.ok(Json.obj("message", "Talk status saved", "talk_request", view, "talk_status", view), "Talk status saved");
    }

    /** Edits (status 1) or deletes (status 4) my talk status or call-back request; status 2 on another's status asks them to call back. */
    static Reply updateStatus(Request req) {
        int meId = req.userId();
        Store s = req.store();
        JsonObject row = s.require("talk_statuses", req.pathInt("id"), "Talk status");
        if (Json.integer(req.data(), "status", EDIT) == CALL_BACK && Json.integer(row, "user_from", 0) != meId) {  // RequestCallBackDialogFragment
            JsonObject ask = askCallBack(s, meId, Json.integer(row, "user_from", 0));
            return Reply.ok(Json.obj("message", "Request sent", "talk_request", talkRequest(s, ask)), "Request sent");
        }
        if (Json.integer(row, "user_from", 0) != meId) throw ApiException.fail(403, "Not your talk status");
        if (!"active".equals(Json.str(row, "status"))) throw ApiException.fail(410, "This talk status is no longer active");
        JsonObject d = req.data();
        String message;
        if (Json.integer(d, "status", EDIT) == DELETE_STATUS) {
            row.addProperty("status", "deleted");
            message = "Talk status deleted";
        } else {
            fill(row, d, "message", "note", "template_id", "time_from", "time_to", "credits", "is_chargeable");
            message = "Talk status updated";
        }
        row.addProperty("updated_at", s.now());
        return Reply.ok(Json.obj("message", message, "talk_request", talkRequest(s, row)), message);
    }

    /** The active call-back request from one user to another, or null. */
    static JsonObject activeCallBack(Store s, int from, int to) {
        return s.first("talk_statuses", t -> Json.integer(t, "user_from", 0) == from && Json.integer(t, "user_to", 0) == to
                && "active".equals(Json.str(t, "status")));
    }

    /** A call-back request (RequestCallBackDialogFragment, a missed call): its talk_statuses row and the asked user's notification. */
    static JsonObject askCallBack(Store s, int from, int to) {
        JsonObject ask = s.insert("talk_statuses", Json.obj("user_from", from, "user_to", to, "group_id", 0, "status", "active",
                "created_at", s.now(), "updated_at", s.now()));
        s.notify(to, from, NOTIFICATION_CALL_BACK, Json.str(s.user(from), "name") + " asked you to call back");
        return ask;
    }

    /** ResponseTalkRequest: the user's active talk status in the group, as request.talk_status and talk_status. */
    static Reply activeStatus(Request req) {
        req.userId();
        Store s = req.store();
        Integer from = req.queryInteger("user_from");
        if (from == null) throw ApiException.missing("user_from");
        JsonObject row = activeStatus(s, from, req.queryInt("group_id", 0));
        JsonElement view = row == null ? null : talkRequest(s, row);
        return Reply.ok(Json.obj("request", Json.obj("user", user(s, from), "talk_status", view), "talk_status", view));
    }

    // ---- inbox ----

    private static int ownUser(Request req) {
        int me = req.userId();
        Integer asked = req.queryInteger("user_id");
        if (asked != null && asked != me) throw ApiException.fail(403, "Not your account");
        return me;
    }

    /** Active requests to me, newest first, each with the sender and the sender's talk status. */
    static Reply received(Request req) {
        int me = ownUser(req);
        Store s = req.store();
        List<JsonElement> items = new ArrayList<>();
        List<JsonObject> rows = activeRequests(s, 0, me);
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject row = rows.get(i);
            int from = Json.integer(row, "user_from", 0);
            JsonObject status = activeStatus(s, from, Json.integer(row, "group_id", 0));
            items.add(Json.obj("user", user(s, from), "talk_request", talkRequest(s, row),
                    "talk_status", status == null ? null : talkRequest(s, status)));
        }
        JsonArray list = Json.array(items);
        return Reply.ok(Json.obj("received_requests", list, "count", list.size(), "is_dnd", Json.bool(req.user(), "is_dnd", false)));
    }

    /** My active requests, newest first, each with its receiver; is_dnd is my do-not-disturb switch. */
    static Reply sent(Request req) {
        int me = ownUser(req);
        Store s = req.store();
        List<JsonElement> items = new ArrayList<>();
        List<JsonObject> rows = activeRequests(s, me, null);
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject row = rows.get(i);
            items.add(Json.obj("user", user(s, Json.integer(row, "user_to", 0)), "sent_request", talkRequest(s, row)));
        }
        JsonArray list = Json.array(items);
        return Reply.ok(Json.obj("received_requests", list, "sent_requests", list, "count", list.size(),
                "is_dnd", Json.bool(req.user(), "is_dnd", false)));
    }

    /** status "1" turns do-not-disturb on (status_for = days, optional), anything else off. */
    static Reply doNotDisturb(Request req) {
        JsonObject me = req.user();
        JsonObject d = req.data();
        boolean on = "1".equals(Json.str(d, "status")) || "true".equalsIgnoreCase(Json.str(d, "status"));
        me.addProperty("is_dnd", on);
        if (on && Json.isSet(d, "status_for")) me.addProperty("dnd_days", Json.str(d, "status_for"));
        else me.remove("dnd_days");
        return Reply.ok(Json.obj("message", on ? "Do not disturb is on" : "Do not disturb is off"));
    }

    // ---- availability ----

    private static JsonObject availabilityRow(Store s, int me) {
        JsonObject row = s.first("availabilities", a -> Json.integer(a, "user_id", 0) == me);
        if (row == null) row = s.insert("availabilities", Json.obj("user_id", me));
        return row;
    }

    /** availability.Data: my available / unavailable settings, the colleges I want to talk to, my education. */
    static Reply availability(Request req) {
        int me = req.userId();
        Store s = req.store();
        JsonObject row = availabilityRow(s, me);
        JsonArray relations = Json.arrayOf(row, "relations");
        return Reply.ok(Json.obj("availability", Json.obj("available", row.get("available"), "unavailable", row.get("unavailable")),
                "intents", relations == null ? new JsonArray() : relations, "education", Views.educationList(s, me)));
    }

    /** Saves the daily window (available.start_time / end_time / days) and the colleges; ends any unavailability. */
    static Reply setAvailable(Request req) {
        int me = req.userId();
        Store s = req.store();
        JsonObject d = req.data();
        JsonObject available = Json.object(d, "available");
        if (available == null) throw ApiException.missing("available");
        if (!Json.isSet(available, "start_time") || !Json.isSet(available, "end_time")) throw ApiException.missing("start_time");
        JsonObject row = availabilityRow(s, me);
        row.add("available", available);
        row.remove("unavailable");
        if (d.has("relations") && d.get("relations").isJsonArray()) row.add("relations", d.get("relations"));
        fill(row, d, "time_zone");
        row.addProperty("updated_at", s.now());
        return Reply.ok(Json.obj("message", "Availability set"));
    }

    /** Marks me unavailable for "8 hour", "1 day" or "until i change status". */
    static Reply setUnavailable(Request req) {
        int me = req.userId();
        Store s = req.store();
        JsonObject d = req.data();
        String days = Json.str(d, "days", "");
        if (!days.isEmpty() && !days.equalsIgnoreCase("8 hour") && !days.equalsIgnoreCase("1 day")
                && !days.equalsIgnoreCase("until i change status")) {
            throw ApiException.badRequest("Unknown duration " + days);
        }
        JsonObject row = availabilityRow(s, me);
        row.add("unavailable", Json.obj("type", "unavailable", "days", days, "since", s.now()));
        fill(row, d, "time_zone");
        row.addProperty("updated_at", s.now());
        return Reply.ok(Json.obj("message", "Unavailability set"));
    }

    // ---- topics ----

    /** TopicResponse: the talk topics catalog, in seed order. */
    static Reply topics(Request req) {
        req.userId();
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject t : req.store().all("topics")) {
            out.add(Json.obj("topic_id", Json.str(t, "id"), "topic", Json.str(t, "topic"), "icon", Json.str(t, "icon", ""),
                    "new_icon", Json.str(t, "icon", ""), "new_icon_selected", Json.str(t, "icon", "")));
        }
        return Reply.ok(Json.obj("topics", Json.array(out)));
    }

    // ---- colleges ----

    /** ResponseFindCollege: without id the collections; with a collection id a page of its colleges from offset "limit". */
    static Reply collegeCollections(Request req) {
        req.userId();
        Store s = req.store();
        JsonObject d = req.data();
        String id = Json.str(d, "id");
        if (id == null || id.isEmpty()) {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject c : s.all("college_collections")) out.add(Json.obj("id", Json.str(c, "id"), "name", Json.str(c, "name")));
            return Reply.ok(Json.obj("collections", Json.array(out), "total", String.valueOf(out.size()), "is_next", "0"));
        }
        int offset;
        try {
            offset = Integer.parseInt(Json.str(d, "limit", "0"));
        } catch (NumberFormatException e) {
            throw ApiException.badRequest("limit must be a number");
        }
        Integer collectionId = Json.integer(d, "id", null);
        if (collectionId == null) throw ApiException.badRequest("id must be a number");
        s.require("college_collections", collectionId, "Collection");
        List<JsonObject> colleges = s.where("colleges", c -> id.equals(Json.str(c, "collection_id")));
        List<JsonElement> page = new ArrayList<>();
        for (int i = offset; i < colleges.size() && page.size() < COLLEGE_PAGE_SIZE; i++) {
            JsonObject c = colleges.get(i);
            page.add(Json.obj("id", Json.str(c, "id"), "name", Json.str(c, "name"), "collection_id", id));
        }
        boolean more = offset + page.size() < colleges.size();
        return Reply.ok(Json.obj("collection_list", Json.array(page), "collection_id", id,
                "total", String.valueOf(colleges.size()), "is_next", more ? "1" : "0"));
    }
}
