// Stand-in for the app's REST backend (not available here): the referral summary.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * referral/summary (referal.ReferalResponse): the user's total referrals, this week's referrals
 * (weeks start on Monday, UTC) and weekly rank among all referrers, talking-points eligibility
 * (at least config.referral.min_weekly_referral this week) and the slabs of config.referral.
 */
public final class ReferralHandlers {
    private ReferralHandlers() {
    }

    public static void register(Router r) {
        r.get("referral/summary", ReferralHandlers::summary);   // getReferalSummary
    }

    static long weekStart(long now) {
        long day = Store.startOfDay(now);
        int dow = (int) Math.floorMod(day / Store.DAY_MS + 3, 7L);   // 1970-01-01 was a Thursday: 0 = Monday
        return day - dow * Store.DAY_MS;
    }

    static Reply summary(Request req) {
        int id = req.userId();
        Store s = req.store();
        long from = weekStart(s.now());
        Map<Integer, Integer> weekly = new HashMap<>();
        int total = 0;
        for (JsonObject r : s.all("referrals")) {
            int by = Json.integer(r, "referrer_id", 0);
            if (by == id) total++;
            if (Json.lng(r, "created_at", 0) >= from) weekly.merge(by, 1, Integer::sum);
        }
        int mine = weekly.getOrDefault(id, 0);
        int rank = 1;
        for (int n : weekly.values()) if (n > mine) rank++;
        JsonObject cfg = s.configObject("referral");
        int min = Json.integer(cfg, "min_weekly_referral", 0);
        SimpleDateFormat f = new SimpleDateFormat("d MMM", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        String period = f.format(new Date(from)) + " - " + f.format(new Date(from + 6 * Store.DAY_MS));
        Map<String, Integer> slabs = new LinkedHashMap<>();
        JsonObject cs = Json.object(cfg, "slabs");
        if (cs != null) for (Map.Entry<String, JsonElement> e : cs.entrySet()) slabs.put(e.getKey(), e.getValue().getAsInt());
        JsonObject summary = Json.obj("id", id, "user_id", id, "total_referrals", total, "weekly_referrals", mine,
                "weekly_rank", mine == 0 ? null : rank, "weekly_period", period, "tp_eligible", mine >= min && min > 0 ? 1 : 0);
        return Reply.ok(Json.obj("summary", summary, "min_weekly_referral", min, "slabs", Json.toElement(slabs)));
    }
}
