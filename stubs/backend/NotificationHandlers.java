// Stand-in for the app's REST backend (not available here): area A13 (notifications) inbox, pending count, FCM id.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Notification inbox (10 a page, page 0 first, newest first; a page read is marked seen), the
 * unseen count for the home badge, and the FCM id update. The notifications area adds its other
 * endpoints (push ack, …) here; other areas put notifications in the inbox with Store.notify.
 */
public final class NotificationHandlers {
    static final int PAGE_SIZE = 10;

    private NotificationHandlers() {
    }

    public static void register(Router r) {
        r.get("notifications/inbox-wc", NotificationHandlers::inbox);            // getNotifications
        r.get("notifications/pending-count", NotificationHandlers::pendingCount); // getPendingNotificationCount
        r.post("user/update-fcm", NotificationHandlers::updateFcm);              // updateFcmRequest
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
}
