// Stand-in for the app's REST backend (not available here): calls (Talk Now matching, reconnect, call life cycle, video, rating, words to use, app states).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Call endpoints. Tables: live_states (one row per user that went live: GoLiveModel fields + the call it
 * was matched to), calls (unique_id, call_type, caller/receiver user ids and sinch ids, state ringing /
 * connected / missed / finished, miss_reason, extensions, per-party finish), call_ratings, video_requests,
 * call_acks, talk_now_searches, sync_logs, words {id, unique_word, synonym, meanings[]}, user_words
 * {user_id, word_id, state 1 added / 2 used}.
 *
 * A Talk Now match: when a user goes live for Talk Now (golive/add, type 1, user_status call_go_live)
 * and another live user waits, the two are paired into a call and the call entry (ConnectedUsersModel)
 * is written to both users' get_connect/&lt;sinch_id&gt;/&lt;unique_id&gt; in the Realtime Database, as the
 * app's CallDataManager listens there; its call_server is config.call_server ("opentok"; any other value takes the
 * app's conference path, CallRouter → CalvofenBridge). A reconnect (reconnect/connect) writes the same for the caller
 * and the chosen partner. The Realtime Database of this machine is the in-memory stand-in in
 * stubs/com/google/firebase/database; it is reached by name, so the server also runs without it.
 */
public final class CallHandlers {
    static final String GO_LIVE = "call_go_live";
    static final String CALL_CONNECT = "call_connect";
    /** Talking points a call earns per full minute, once it lasted settings.min_call_duration seconds. */
    static final int TALKING_POINTS_PER_MINUTE = 10;

    private CallHandlers() {
    }

    public static void register(Router r) {
        r.post("call/talk-now", CallHandlers::talkNow);                         // talkNowRequest
        r.post("call/stop-connecting", CallHandlers::stopConnecting);           // stopConnectingRequest
        r.post("golive/add", CallHandlers::goLiveAdd);                          // pushAppState
        r.post("golive/update", CallHandlers::goLiveUpdate);                    // updateAppState
        r.post("golive/delete", CallHandlers::goLiveDelete);                    // removeAppState
        r.post("reconnect/connect", CallHandlers::reconnect);                   // connectTalkStatus, connectTalkRequest
        r.post("reconnect/stop-connecting", CallHandlers::stopReconnecting);    // stopReConnectingRequest
        r.post("call/check-user-call-status", CallHandlers::checkCall);         // checkCallRequest
        r.post("call/call-missed", CallHandlers::missedCall);                   // missedCallRequest
        r.post("call/get_connect_ack", CallHandlers::connectAck);               // getConnectAck
        r.post("call/call-connected", CallHandlers::callConnected);             // callConnectedRequest
        r.post("call/extend-call", CallHandlers::extendCall);                   // extendCall
        r.post("call/call-finished", CallHandlers::callFinished);               // callFinished
        r.post("call/call-rate", CallHandlers::rateCall);                       // ratingUserRequest
        r.post("call/request-video", req -> video(req, "requested"));          // callRequestVideo
        r.post("call/cancel-video", req -> video(req, "cancelled"));           // callCancelVideoRequest
        r.post("call/decline-video", req -> video(req, "declined"));           // callDeclineVideoRequest
        r.post("call/start-video", req -> video(req, "started"));              // callStartVideo
        r.post("call/subscribe-video-plan", CallHandlers::subscribeVideoPlan);  // subscribeToAVideoPlan
        r.post("sync/sync-actions", req -> syncLog(req, "actions"));           // syncStatesRequest
        r.post("sync/sync-debug-log", req -> syncLog(req, "debug"));           // syncLog
        r.get("speech-practice/word-list", CallHandlers::wordList);             // getWordList
        r.get("speech-practice/meaning", CallHandlers::wordMeaning);            // getWordsMeaning
        r.post("speech-practice/word-list/delete", CallHandlers::deleteWord);   // deleteWord
    }

    // ---- going live and Talk Now ----

    /** Records the search (talk_id, topic); the match happens when the user goes live (golive/add). */
    static Reply talkNow(Request req) {
        int me = req.userId();
        JsonObject d = req.data();
        String talkId = Json.str(d, "talk_id", "");
        if (talkId.isEmpty()) throw ApiException.missing("talk_id");
        req.store().insert("talk_now_searches", Json.obj("user_id", me, "talk_id", talkId, "topics", Json.str(d, "topics"),
                "created_at", req.store().now()));
        return Reply.ok(Json.obj("message", "Finding a partner"));
    }

    /** The user stopped searching: leaves the waiting list (the search with that talk_id ends). */
    static Reply stopConnecting(Request req) {
        int me = req.userId();
        Store s = req.store();
        JsonObject live = liveRow(s, me);
        if (live != null && live.get("call_id").isJsonNull()) s.remove("live_states", Json.integer(live, "id", 0));
        endSearch(s, me, Json.str(req.data(), "talk_id", ""), Json.str(req.data(), "reason", "stopped"));
        return Reply.ok(Json.obj("message", "Stopped connecting"));
    }

    private static void endSearch(Store s, int userId, String talkId, String reason) {
        for (JsonObject t : s.where("talk_now_searches", t -> Json.integer(t, "user_id", 0) == userId && talkId.equals(Json.str(t, "talk_id")))) {
            t.addProperty("stopped_at", s.now());
            t.addProperty("stop_reason", reason);
        }
    }

    static JsonObject liveRow(Store s, int userId) {
        return s.first("live_states", l -> Json.integer(l, "user_id", 0) == userId);
    }

    /** Goes live (GoLiveModel); a Talk Now go-live is matched at once with a user already waiting. */
    static Reply goLiveAdd(Request req) {
        JsonObject u = req.user();
        int me = Json.integer(u, "id", 0);
        Store s = req.store();
        JsonObject d = req.data();
        JsonObject old = liveRow(s, me);
        if (old != null) s.remove("live_states", Json.integer(old, "id", 0));
        JsonObject live = s.insert("live_states", Json.obj("user_id", me,
                "sinch_id", Json.str(d, "user_unique_id", Json.str(u, "sinch_id")),
                "talk_id", Json.str(d, "talk_id", ""), "topics", Json.str(d, "topics"), "type", Json.integer(d, "type", 1),
                "user_status", Json.str(d, "user_status", GO_LIVE), "user_status_reason", Json.str(d, "user_status_reason"),
                "app_version", Json.str(d, "app_version_code"), "since", s.now(), "call_id", null));
        JsonObject call = null;
        if (isWaiting(live)) {
            JsonObject partner = null;
            for (JsonObject l : s.all("live_states")) {
                int other = Json.integer(l, "user_id", 0);
                if (other == me || !isWaiting(l) || busy(s, other)) continue;
                JsonObject rel = Views.relationship(s, me, other);
                if (Json.bool(rel, "blocked", false) || Json.bool(rel, "blocked_back", false)) continue;
                partner = l;
                break;
            }
            if (partner != null) {
                call = newCall(s, "talk_now", u, live, s.require("users", Json.integer(partner, "user_id", 0), "User"), partner,
                        Json.integer(live, "topics", -1), null);
            }
        }
        return Reply.ok(Json.obj("message", call == null ? "You are live" : "Match found", "call_id",
                call == null ? null : Json.str(call, "unique_id")));
    }

    private static boolean isWaiting(JsonObject live) {
        return Json.integer(live, "type", 0) == 1 && GO_LIVE.equals(Json.str(live, "user_status")) && live.get("call_id").isJsonNull();
    }

    /** A user is busy while a call of theirs is connected, or rings for less than settings.max_connecting_time seconds. */
    static boolean busy(Store s, int userId) {
        long ringFrom = s.now() - Json.integer(settings(s), "max_connecting_time", 120) * 1000L;
        return s.first("calls", c -> (Json.integer(c, "caller_user_id", 0) == userId || Json.integer(c, "receiver_user_id", 0) == userId)
                && (("ringing".equals(Json.str(c, "state")) && Json.lng(c, "created_at", 0) > ringFrom)
                || "connected".equals(Json.str(c, "state")))) != null;
    }

    /**
     * Follows the app's call state (GoLiveModel.user_status); rest, logout and kill end a search. The state
     * call_connect with its call_id connects that ringing call, as call/call-connected does (the call screen
     * skips that report when CallService already took the call as connected).
     */
    static Reply goLiveUpdate(Request req) {
        int me = req.userId();
        Store s = req.store();
        JsonObject d = req.data();
        JsonObject live = liveRow(s, me);
        if (live == null) {
            live = s.insert("live_states", Json.obj("user_id", me, "sinch_id", Json.str(d, "user_unique_id"), "talk_id", Json.str(d, "talk_id", ""),
                    "type", Json.integer(d, "type", 0), "since", s.now(), "call_id", null));
        }
        Json.copy(d, live, "user_status", "user_status_reason", "app_status");
        JsonObject call = callOf(s, Json.str(d, "call_id"));
        if (CALL_CONNECT.equals(Json.str(d, "user_status")) && call != null
                && (Json.integer(call, "caller_user_id", 0) == me || Json.integer(call, "receiver_user_id", 0) == me)) connect(s, call);
        return Reply.ok(Json.obj("message", "State updated"));
    }

    static Reply goLiveDelete(Request req) {
        int me = req.userId();
        Store s = req.store();
        JsonObject live = liveRow(s, me);
        if (live != null) s.remove("live_states", Json.integer(live, "id", 0));
        return Reply.ok(Json.obj("message", "You are offline"));
    }

    // ---- calls ----

    /**
     * Creates the call and writes its entry to both parties' get_connect nodes. Each party's copy
     * carries that party's own talk_id (CallDataManager matches it), the callee's is empty on a reconnect.
     */
    static JsonObject newCall(Store s, String type, JsonObject caller, JsonObject callerLive, JsonObject receiver,
                              JsonObject receiverLive, int topicId, String source) {
        int callerId = Json.integer(caller, "id", 0);
        int receiverId = Json.integer(receiver, "id", 0);
        JsonObject call = s.insert("calls", Json.obj("call_type", type, "call_source", source, "caller_user_id", callerId,
                "receiver_user_id", receiverId, "caller_sinch", sinch(caller, callerLive), "receiver_sinch", sinch(receiver, receiverLive),
                "topic_id", topicId, "state", "ringing", "created_at", s.now(), "extensions", 0));
        int id = Json.integer(call, "id", 0);
        String uniqueId = String.valueOf(s.now() * 100 + id % 100);
        call.addProperty("unique_id", uniqueId);
        call.addProperty("session_id", "session-" + uniqueId);
        if (callerLive != null) callerLive.addProperty("call_id", uniqueId);
        if (receiverLive != null) receiverLive.addProperty("call_id", uniqueId);
        JsonObject entry = Json.obj("id", id, "call_type", type, "call_source", source, "unique_id", uniqueId,
                "caller_id", Json.str(call, "caller_sinch"), "receiver_id", Json.str(call, "receiver_sinch"),
                "caller_name", Json.str(caller, "name"), "caller_user_id", String.valueOf(callerId), "receiver_user_id", String.valueOf(receiverId),
                "caller_details", party(caller, callerLive), "receiver_details", party(receiver, receiverLive),
                "topic_id", topicId, "call_server", Json.str(s.config(), "call_server", "opentok"), "session_id", Json.str(call, "session_id"),
                "pub_token", "pub-" + uniqueId, "subscriber_token", "sub-" + uniqueId, "isNewEntry", true);
        JsonObject forCaller = entry.deepCopy();
        forCaller.addProperty("talk_id", callerLive == null ? "" : Json.str(callerLive, "talk_id", ""));
        JsonObject forReceiver = entry.deepCopy();
        forReceiver.addProperty("talk_id", receiverLive == null ? "" : Json.str(receiverLive, "talk_id", ""));
        Realtime.set("get_connect/" + Json.str(call, "receiver_sinch") + "/" + uniqueId, forReceiver);
        Realtime.set("get_connect/" + Json.str(call, "caller_sinch") + "/" + uniqueId, forCaller);
        return call;
    }

    private static String sinch(JsonObject u, JsonObject live) {
        return live != null && Json.isSet(live, "sinch_id") ? Json.str(live, "sinch_id") : Json.str(u, "sinch_id");
    }

    /** gson_models.firebase.FirebaseUserModel of a party. */
    private static JsonObject party(JsonObject u, JsonObject live) {
        return Json.obj("user_id", String.valueOf(Json.integer(u, "id", 0)), "name", Json.str(u, "name", ""),
                "gender", Json.str(u, "gender", ""), "level", Json.str(u, "level"), "profile_pic", Json.str(u, "profile_pic"),
                "sinch_id", sinch(u, live), "country_name", Json.str(u, "country", ""), "device_type", "android",
                "app_version", live == null ? null : Json.str(live, "app_version"));
    }

    static JsonObject callOf(Store s, String uniqueId) {
        if (uniqueId == null || uniqueId.isEmpty()) return null;
        return s.first("calls", c -> uniqueId.equals(Json.str(c, "unique_id")));
    }

    private static JsonObject requireCall(Request req, int me) {
        JsonObject d = req.data();
        JsonObject call = callOf(req.store(), Json.str(d, "call_id", Json.str(d, "unique_id")));
        if (call == null) throw ApiException.notFound("Call");
        if (Json.integer(call, "caller_user_id", 0) != me && Json.integer(call, "receiver_user_id", 0) != me) {
            throw ApiException.fail(403, "Not your call");
        }
        return call;
    }

    private static int partnerOf(JsonObject call, int me) {
        return Json.integer(call, "caller_user_id", 0) == me ? Json.integer(call, "receiver_user_id", 0) : Json.integer(call, "caller_user_id", 0);
    }

    /**
     * Calls a chosen person: data.id is the row of their talk status (type talk_status) or of the talk request
     * (type talk_request), and the callee is its other party. Busy, blocked or missing is refused.
     */
    static Reply reconnect(Request req) {
        JsonObject u = req.user();
        int me = Json.integer(u, "id", 0);
        Store s = req.store();
        JsonObject d = req.data();
        Integer rowId = Json.integer(d, "id", null);
        if (rowId == null) throw ApiException.missing("id");
        String type = Json.str(d, "type", "talk_status");
        JsonObject row = "talk_request".equals(type) ? s.require("talk_requests", rowId, "Talk request") : s.require("talk_statuses", rowId, "Talk status");
        int from = Json.integer(row, "user_from", 0);
        int otherId = from == me && Json.isSet(row, "user_to") ? Json.integer(row, "user_to", 0) : from;
        if (otherId == me) throw ApiException.fail(422, "You cannot call yourself");
        JsonObject other = s.require("users", otherId, "User");
        if (Json.integer(other, "account_status", 1) == 0) throw ApiException.fail(410, Json.str(other, "name") + " is not available");
        JsonObject rel = Views.relationship(s, me, otherId);
        if (Json.bool(rel, "blocked", false) || Json.bool(rel, "blocked_back", false)) {
            throw ApiException.fail(403, "You cannot call " + Json.str(other, "name"));
        }
        if (busy(s, me)) throw ApiException.fail(409, "You are on another call");
        if (busy(s, otherId)) throw ApiException.fail(409, Json.str(other, "name") + " is on another call. Please try again later.");
        JsonObject mine = Json.obj("sinch_id", Json.str(u, "sinch_id"), "talk_id", Json.str(d, "talk_id", ""));
        JsonObject call = newCall(s, type, u, mine, other, liveRow(s, otherId), -1, Json.str(d, "call_source"));
        return Reply.ok(Json.obj("message", "Calling " + Json.str(other, "name"), "request_id", Json.str(call, "unique_id")));
    }

    /** The caller gave up before an answer: the call is aborted and its entries leave both get_connect nodes. */
    static Reply stopReconnecting(Request req) {
        int me = req.userId();
        Store s = req.store();
        String talkId = Json.str(req.data(), "talk_id", "");
        for (JsonObject c : s.where("calls", c -> Json.integer(c, "caller_user_id", 0) == me && "ringing".equals(Json.str(c, "state")))) {
            miss(s, c, "ABORTED");
        }
        endSearch(s, me, talkId, "stopped");
        return Reply.ok(Json.obj("message", "Stopped connecting"));
    }

    private static void miss(Store s, JsonObject call, String reason) {
        call.addProperty("state", "missed");
        call.addProperty("miss_reason", reason);
        call.addProperty("ended_at", s.now());
        String uid = Json.str(call, "unique_id");
        Realtime.remove("get_connect/" + Json.str(call, "caller_sinch") + "/" + uid);
        Realtime.remove("get_connect/" + Json.str(call, "receiver_sinch") + "/" + uid);
    }

    /** Is the call still going? Yes with code 1200; refused with errors.reason_keyword (e.g. DECLINED, NO_ANSWER) once it was missed or ended. */
    static Reply checkCall(Request req) {
        int me = req.userId();
        JsonObject d = req.data();
        JsonObject call = callOf(req.store(), Json.str(d, "call_id"));
        String keyword = null;
        if (call == null) keyword = "UNKNOWN_REASON";
        else if ("missed".equals(Json.str(call, "state"))) keyword = Json.str(call, "miss_reason", "UNKNOWN_REASON");
        else if ("finished".equals(Json.str(call, "state"))) keyword = "ABORTED";
        else if (partnerOf(call, me) != Json.integer(d, "check_user_id", partnerOf(call, me))) keyword = "UNKNOWN_REASON";
        if (keyword == null)  // code 1200: CallActivity checks again after the call config's time
            return Reply.json(200, Json.obj("success", true, "code", 1200, "data", Json.obj("message", "Call is " + Json.str(call, "state"))));
        JsonObject env = Json.obj("success", false, "code", 409, "error_message", "The call is no longer active",
                "errors", Json.obj("code", 409, "message", "The call is no longer active", "reason_keyword", keyword));
        return Reply.json(200, env);
    }

    /** A call that was not answered (reason_keyword NO_ANSWER, DECLINED, BUSY…); the first report decides, and a buddy's caller asks the receiver to call back. */
    static Reply missedCall(Request req) {
        int me = req.userId();
        JsonObject call = requireCall(req, me);
        String reason = Json.str(req.data(), "reason_keyword", "UNKNOWN_REASON");
        if ("ringing".equals(Json.str(call, "state"))) {
            call.addProperty("missed_by", me);
            miss(req.store(), call, reason);
            int caller = Json.integer(call, "caller_user_id", 0), receiver = Json.integer(call, "receiver_user_id", 0);
            if (!"talk_now".equals(Json.str(call, "call_type"))  // a buddy's call (talk_status, talk_request): ConnectingActivity.showMissCallMessage
                    && TalkRequestHandlers.activeCallBack(req.store(), caller, receiver) == null) TalkRequestHandlers.askCallBack(req.store(), caller, receiver);  // MissedCallDialogFragment
        }
        return Reply.ok(Json.obj("message", "Missed call recorded"));
    }

    static Reply connectAck(Request req) {
        int me = req.userId();
        JsonObject d = req.data();
        req.store().insert("call_acks", Json.obj("user_id", me, "call_id", Json.str(d, "call_id"), "primary", Json.str(d, "primary"),
                "fb_received_at", Json.lng(d, "fb_get_connect_received_at", 0), "push_received_at", Json.lng(d, "push_get_connect_received_at", 0),
                "created_at", req.store().now()));
        return Reply.ok(Json.obj("message", "Ack received"));
    }

    static Reply callConnected(Request req) {
        int me = req.userId();
        JsonObject call = requireCall(req, me);
        String state = Json.str(call, "state");
        if ("missed".equals(state) || "finished".equals(state)) throw ApiException.fail(409, "This call has ended");
        connect(req.store(), call);
        return Reply.ok(Json.obj("message", "Call connected"));
    }

    private static void connect(Store s, JsonObject call) {
        if ("ringing".equals(Json.str(call, "state"))) {
            call.addProperty("state", "connected");
            call.addProperty("connected_at", s.now());
        }
    }

    private static JsonObject settings(Store s) {
        return s.configObject("settings");
    }

    /** Adds extend_call_time to a connected call for extend_call_credits, at most extend_call_max_count times. */
    static Reply extendCall(Request req) {
        int me = req.userId();
        Store s = req.store();
        JsonObject call = requireCall(req, me);
        if (!"connected".equals(Json.str(call, "state"))) throw ApiException.fail(409, "The call is not connected");
        int max = Json.integer(settings(s), "extend_call_max_count", 2);
        int done = Json.integer(call, "extensions", 0);
        if (done >= max) throw ApiException.fail(429, "This call cannot be extended any more");
        int cost = Json.integer(settings(s), "extend_call_credits", 1);
        if (s.balance(me) < cost) throw ApiException.fail(1402, "You need " + cost + " credits to extend the call");
        int balance = s.credit(me, -cost, 6, "Extended a call");
        call.addProperty("extensions", done + 1);
        call.addProperty("extended_by", me);
        return Reply.ok(Json.obj("message", "Call extended", "credit_bal", String.valueOf(balance)));
    }

    /**
     * Each party reports the end once (call_duration in seconds): the call is finished, the minutes
     * count for the user and the challenges, and a long enough call earns talking points to scratch
     * (talking_points_ledger, activated by talking-points/activate with this call_id).
     */
    static Reply callFinished(Request req) {
        JsonObject u = req.user();
        int me = Json.integer(u, "id", 0);
        Store s = req.store();
        JsonObject call = requireCall(req, me);
        JsonObject d = req.data();
        String key = "finished_" + me;
        int seconds = Json.integer(d, "call_duration", 0);
        int points = 0;
        if (!call.has(key)) {
            call.addProperty(key, s.now());
            if ("ringing".equals(Json.str(call, "state")) || "connected".equals(Json.str(call, "state"))) {
                call.addProperty("state", "finished");
                call.addProperty("ended_at", s.now());
                call.addProperty("duration", seconds);
                call.addProperty("disconnect_by", Json.str(d, "disconnect_by"));
                call.addProperty("reason", Json.str(d, "reason"));
            }
            if (Json.isSet(call, "connected_at")) {
                u.addProperty("total_call", Json.integer(u, "total_call", 0) + 1);
                u.addProperty("minutes_of_call", Json.integer(u, "minutes_of_call", 0) + seconds / 60);
                u.addProperty("total_talktime", Json.integer(u, "total_talktime", 0) + seconds);
                HomeHandlers.recordChallengeProgress(s, me, "minutes", seconds / 60);
                HomeHandlers.recordChallengeProgress(s, me, "calls", 1);
                if (seconds >= Json.integer(settings(s), "min_call_duration", 60)) {
                    points = seconds / 60 * TALKING_POINTS_PER_MINUTE;
                    s.insert("talking_points_ledger", Json.obj("user_id", me, "type", "earned", "talking_points", points,
                            "call_id", Json.lng(call, "unique_id", 0), "call_duration", seconds, "status", "pending",
                            "created_at", s.now(), "updated_at", s.now()));
                }
            }
        }
        JsonObject out = Json.obj("call_id", Json.str(call, "unique_id"), "call_duration", seconds, "karma_points", 0);
        if (points > 0) out.addProperty("talking_points", points);
        return Reply.ok(out);
    }

    /**
     * Thumbs up (1) / down (0) for the partner of a call, with the chosen texts; a second rating replaces
     * the first. The post-call swipe (swipe_action 7 hi / 8 hi5 = "talk buddy?" yes, 6 bye = no): when both
     * said yes, the two become talk buddies (buddies {user_id, buddy_id}).
     */
    static Reply rateCall(Request req) {
        int me = req.userId();
        Store s = req.store();
        JsonObject call = requireCall(req, me);
        JsonObject d = req.data();
        String uid = Json.str(call, "unique_id");
        int partner = partnerOf(call, me);
        JsonObject old = s.first("call_ratings", r -> Json.integer(r, "user_id", 0) == me && uid.equals(Json.str(r, "call_id")));
        if (old != null) s.remove("call_ratings", Json.integer(old, "id", 0));
        s.insert("call_ratings", Json.obj("user_id", me, "rated_user_id", partner, "call_id", uid,
                "thumb_rating", Json.integer(d, "thumb_rating", null), "rate_text", Json.str(d, "rate_text"),
                "english_score", Json.str(d, "english_score"), "swipe_action", Json.integer(d, "swipe_action", 0), "created_at", s.now()));
        JsonObject theirs = s.first("call_ratings", r -> Json.integer(r, "user_id", 0) == partner && uid.equals(Json.str(r, "call_id")));
        boolean buddies = false;
        if (wantsBuddy(Json.integer(d, "swipe_action", 0)) && theirs != null && wantsBuddy(Json.integer(theirs, "swipe_action", 0))) {
            buddies = true;
            if (!Json.bool(Views.relationship(s, me, partner), "is_talk_buddy", false)) {
                s.insert("buddies", Json.obj("user_id", partner, "buddy_id", me, "created_at", s.now()));
            }
        }
        return Reply.ok(Json.obj("message", buddies ? "You are now talk buddies" : "Thanks for your feedback"));
    }

    private static boolean wantsBuddy(int swipeAction) {
        return swipeAction == 7 || swipeAction == 8;
    }

    // ---- video ----

    private static boolean hasVideoPlan(Store s, JsonObject u) {
        return Json.lng(u, "video_subscription_expiry", 0) > s.now();
    }

    /** One video request per video_request_id: requested (needs a video plan), then cancelled, declined or started. */
    static Reply video(Request req, String state) {
        JsonObject u = req.user();
        int me = Json.integer(u, "id", 0);
        Store s = req.store();
        JsonObject call = requireCall(req, me);
        if (!"connected".equals(Json.str(call, "state"))) throw ApiException.fail(409, "The call is not connected");
        long requestId = Json.lng(req.data(), "video_request_id", 0);
        if (requestId == 0) throw ApiException.missing("video_request_id");
        String uid = Json.str(call, "unique_id");
        JsonObject v = s.first("video_requests", x -> uid.equals(Json.str(x, "call_id")) && Json.lng(x, "video_request_id", 0) == requestId);
        if ("requested".equals(state)) {
            if (!hasVideoPlan(s, u)) throw ApiException.fail(402, "Subscribe to a video plan to use video");
            if (v != null) throw ApiException.fail(409, "Video already requested");
            s.insert("video_requests", Json.obj("call_id", uid, "video_request_id", requestId, "requested_by", me,
                    "requested_to", partnerOf(call, me), "state", state, "created_at", s.now()));
            return Reply.ok(Json.obj("message", "Video requested"));
        }
        if (v == null) throw ApiException.notFound("Video request");
        if (!"requested".equals(Json.str(v, "state")) && !("started".equals(state) && "started".equals(Json.str(v, "state")))) {
            throw ApiException.fail(409, "Video request is " + Json.str(v, "state"));
        }
        v.addProperty("state", state);
        v.addProperty(state + "_at", s.now());
        v.addProperty(state + "_by", me);
        return Reply.ok(Json.obj("message", "Video " + state));
    }

    /**
     * Buys a video plan (data.selected_plan.plan_type) with credits: its promo_credits, the price the plan
     * dialog shows and checks (discounted_credits is the list price it shows the saving against); answers
     * SummaryMakeFriends.
     */
    static Reply subscribeVideoPlan(Request req) {
        JsonObject u = req.user();
        int me = Json.integer(u, "id", 0);
        Store s = req.store();
        Integer type = Json.integer(Json.object(req.data(), "selected_plan"), "plan_type", null);
        if (type == null) throw ApiException.missing("plan_type");
        JsonObject plan = null;
        for (JsonElement e : Json.arrayOf(s.configObject("make_friends"), "video_subscription_plans")) {
            if (Json.integer(e.getAsJsonObject(), "plan_type", 0).intValue() == type) plan = e.getAsJsonObject();
        }
        if (plan == null) throw ApiException.notFound("Plan " + type);
        if (hasVideoPlan(s, u)) throw ApiException.fail(409, "You already have a video plan");
        int cost = Json.integer(plan, "promo_credits", 0);
        if (s.balance(me) < cost) throw ApiException.fail(1402, "You need " + cost + " credits for this plan");
        s.credit(me, -cost, HomeHandlers.TX_PLAN, "Video plan for " + Json.str(plan, "duration"));
        int days = Integer.parseInt(Json.str(plan, "duration", "30").replaceAll("\\D+", "").isEmpty() ? "30" : Json.str(plan, "duration").replaceAll("\\D+", ""));
        u.addProperty("video_subscription_expiry", s.now() + days * Store.DAY_MS);
        u.add("video_subscribed_plan", plan.deepCopy());
        return Reply.ok(Json.object(HomeHandlers.makeFriendsSummary(s, u), "summary"), "Plan Subscribed");
    }

    // ---- logs ----

    static Reply syncLog(Request req, String kind) {
        int me = req.userId();
        JsonObject d = req.data();
        req.store().insert("sync_logs", Json.obj("user_id", me, "kind", kind, "actions", Json.str(d, "actions"),
                "log", d.deepCopy(), "created_at", req.store().now()));
        return Reply.ok(Json.obj("message", "Synced"));
    }

    // ---- words to use ----

    /** speechanalyzer.tips.AnalysisData: the user's words, added (show_used_words=false) or used, paged. */
    static Reply wordList(Request req) {
        int me = req.userId();
        Store s = req.store();
        int state = "true".equalsIgnoreCase(req.query("show_used_words")) ? 2 : 1;
        List<JsonObject> mine = s.where("user_words", w -> Json.integer(w, "user_id", 0) == me && Json.integer(w, "state", 1) == state);
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject w : Views.page(mine, req.queryInt("page", 0), req.queryInt("limit", 10))) {
            JsonObject word = s.get("words", Json.integer(w, "word_id", 0));
            if (word == null) continue;
            items.add(Json.obj("word_id", Json.integer(word, "id", 0), "unique_word", Json.str(word, "unique_word"),
                    "synonym", Json.str(word, "synonym"), "state", state, "word_meanings", null));
        }
        return Reply.ok(Json.obj("count", mine.size(), "word_list", Json.array(items)));
    }

    /** speechanalyzer.tips.WordsMeaningData of a word (or of the word a synonym stands for). */
    static Reply wordMeaning(Request req) {
        String asked = req.requireQuery("word").trim();
        JsonObject word = req.store().first("words", w -> asked.equalsIgnoreCase(Json.str(w, "unique_word", ""))
                || asked.equalsIgnoreCase(Json.str(w, "synonym", "")));
        if (word == null) throw ApiException.notFound("Meaning of " + asked);
        JsonArray meanings = Json.arrayOf(word, "meanings").deepCopy();
        return Reply.ok(Json.obj("meanings", meanings));
    }

    static Reply deleteWord(Request req) {
        int me = req.userId();
        Integer wordId = Json.integer(req.data(), "word_id", null);
        if (wordId == null) throw ApiException.missing("word_id");
        JsonObject w = req.store().first("user_words", x -> Json.integer(x, "user_id", 0) == me && Json.integer(x, "word_id", 0).intValue() == wordId);
        if (w == null) throw ApiException.notFound("Word");
        req.store().remove("user_words", Json.integer(w, "id", 0));
        return Reply.ok(Json.obj("message", "Word deleted"));
    }

    // ---- the Realtime Database of this machine ----

    /**
     * Writes to the in-memory Realtime Database stand-in (com.google.firebase.database), which the
     * app's listeners read, when it is on the class path (the app and its tests run in this JVM);
     * the server alone (run.sh) has none, and then nothing is written.
     */
    static final class Realtime {
        private Realtime() {
        }

        static void set(String path, Object value) {
            try {
                Class<?> db = Class.forName("com.google.firebase.database.FirebaseDatabase");
                Object ref = db.getMethod("getReference", String.class).invoke(db.getMethod("getInstance").invoke(null), path);
                Method setValue = ref.getClass().getMethod("setValue", Object.class);
                setValue.invoke(ref, value);
            } catch (ClassNotFoundException e) {
                // no Realtime Database on this machine
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Realtime Database write failed: " + path, e);
            }
        }

        static void remove(String path) {
            set(path, null);
        }
    }
}
