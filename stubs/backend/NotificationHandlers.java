// Stand-in for the app's REST backend (not available here): notifications (inbox, pending count, FCM id).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Notification inbox (10 a page, page 0 first, newest first; a page read is marked seen), the
 * unseen count for the home badge, the FCM id update, push acknowledgements and the wake-up
 * schedule; other handlers put notifications in the inbox with Store.notify.
 */
public final class NotificationHandlers {
    static final int PAGE_SIZE = 10;

    private NotificationHandlers() {
    }

    public static void register(Router r) {
        r.get("notifications/inbox-wc", NotificationHandlers::inbox);            // getNotifications
        r.get("notifications/pending-count", NotificationHandlers::pendingCount); // getPendingNotificationCount
        r.post("user/update-fcm", NotificationHandlers::updateFcm);              // updateFcmRequest
        r.post("notifications/push-ack", NotificationHandlers::pushAck);         // acknowledgePushNotification
        r.post("user/get-wake-up-schedule", NotificationHandlers::wakeUpSchedule); // getWakeUpSchedule
        r.post("app-event-log/add", NotificationHandlers::logEvent);             // logEvent (AlsaNex.logAppEvent)
    }

    static List<JsonObject> inboxOf(Store s, int userId) {
        List<JsonObject> list = s.where("notifications", n -> Json.integer(n, "user_to", 0) == userId);
        list.sort((a, b) -> Long.compare(Json.lng(b, "created_at", 0), Json.lng(a, "created_at", 0)));
        return list;
    }

    static int unseen(Store s, int userId) {
        int n = 0;
        for (JsonObject x : inboxOf(s, userId)) if (!Json.bool(x, "seen", false)) n++;
        return n;
    }

    static int target(Request req) {
        int me = req.userId();
        Integer asked = req.queryInteger("user_id");
        if (asked != null && asked != me) {
            req.store().require("users", asked, "User");
            throw ApiException.fail(403, "Not your notifications");
        }
        return me;
    }

    static Reply inbox(Request req) {
        int userId = target(req);
        Store s = req.store();
        List<JsonObject> all = inboxOf(s, userId);
        JsonArray page = new JsonArray();
        for (JsonObject n : Views.page(all, req.queryInt("page", 0), PAGE_SIZE)) {
            page.add(Views.notification(s, n));
            if (!Json.bool(n, "seen", false)) {
                n.addProperty("seen", true);
                n.addProperty("seen_time", s.now());
            }
        }
        return Reply.ok(Json.obj("count", all.size(), "notifications", page));
    }

    static Reply pendingCount(Request req) {
        return Reply.ok(Json.obj("count", unseen(req.store(), target(req))));
    }

    static Reply updateFcm(Request req) {
        JsonObject u = req.user();
        String fcm = Json.str(req.data(), "fcm_id");
        if (fcm == null || fcm.trim().isEmpty()) throw ApiException.missing("fcm_id");
        u.addProperty("fcm_id", fcm.trim());
        return Reply.ok(Json.obj("message", "FCM id saved"));
    }

    /**
     * gson_models.RequestPushAcknowledge: the push payload the device got ({data: {...}, timestamp}),
     * kept in push_acks; the notification it names (notification_id) is marked delivered.
     */
    /** An app event the app logs (AlsaNex.logAppEvent): kept as received, with the sender when signed in. */
    static Reply logEvent(Request req) {
        JsonObject d = req.data();
        JsonObject u = req.userOrNull();
        Store s = req.store();
        JsonObject e = s.insert("app_events", Json.obj("user_id", u == null ? null : Json.integer(u, "id", 0),
                "data", d.deepCopy(), "received_at", s.now()));
        return Reply.ok(Json.obj("id", Json.integer(e, "id", 0)));
    }

    static Reply pushAck(Request req) {
        JsonObject d = req.data();
        JsonObject payload = Json.object(d, "data");
        if (payload == null || payload.size() == 0) throw ApiException.missing("data");
        JsonObject u = req.userOrNull();
        Store s = req.store();
        JsonObject ack = s.insert("push_acks", Json.obj("user_id", u == null ? null : Json.integer(u, "id", 0),
                "data", payload.deepCopy(), "device_time", Json.lng(d, "timestamp", 0), "received_at", s.now()));
        Integer notificationId = Json.integer(payload, "notification_id", null);
        JsonObject n = notificationId == null ? null : s.get("notifications", notificationId);
        if (n != null) n.addProperty("delivered_at", s.now());
        return Reply.ok(Json.obj("id", Json.integer(ack, "id", 0)));
    }

    /**
     * gson_models.WakeUpTimeSlotResponse: the user's wake-up slot from wake_up_schedules
     * {user_id, interval (minutes), time_from, time_to (seconds after midnight UTC), status};
     * a user without a row gets config.wake_up_default.
     */
    static Reply wakeUpSchedule(Request req) {
        int me = req.userId();
        Integer asked = Json.integer(req.data(), "user_id", null);
        if (asked != null && asked != me) throw ApiException.fail(403, "Not your schedule");
        Store s = req.store();
        JsonObject row = s.first("wake_up_schedules", w -> Json.integer(w, "user_id", 0) == me);
        if (row == null) row = s.configObject("wake_up_default");
        if (row.size() == 0) throw ApiException.notFound("Wake-up schedule");
        return Reply.ok(Json.obj("schedule", Json.obj("user_id", me, "interval", Json.integer(row, "interval", 0),
                "time_from", Json.integer(row, "time_from", 0), "time_to", Json.integer(row, "time_to", 0),
                "status", Json.integer(row, "status", 1))));
    }
}
