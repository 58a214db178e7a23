// Stand-in for the app's REST backend (not available here): speech analyzer and speaking practice.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The speech analyzer ("USA"): the plan on offer (config.speech_analyzer), the user's analysis
 * (table speech_analyses, one row per user), activation that costs the plan's credits (refused
 * without them: the analyzer stays locked), deactivation, the paged report of metrics (table
 * speech_reports; the overall value is a summary of all periods; a period of an unpaid analysis
 * comes back with paid=false, which the app draws as a locked bar, and no comment), unlocking; speaking practice:
 * the content and word list of a metric, and an attempt whose words per minute are ranked among
 * all attempts of that item.
 */
public final class UsaHandlers {
    static final int USA_PLAN = 105;

    private UsaHandlers() {
    }

    public static void register(Router r) {
        r.get("speech-analyzer/know-more", UsaHandlers::knowMore);                     // getUsaKnowMore
        r.get("speech-analyzer/summary", UsaHandlers::summary);                        // getUSASummary
        r.post("speech-analyzer/update-status", UsaHandlers::updateStatus);            // updateUSAStatus
        r.get("speech-analyzer/confirm-subscription", UsaHandlers::confirmSubscription); // confirmUSASubscribe
        r.get("speech-analyzer/unlock-reports", UsaHandlers::unlockReports);           // unlockUSAReports
        r.post("speech-analyzer/report", UsaHandlers::report);                         // getAdvanceSpeechReport
        r.get("speech-practice/content", UsaHandlers::practiceContent);                // getSpeechPracticeContent
        r.get("speech-practice/word-list/count", UsaHandlers::wordCount);              // getWordCount
        r.post("speech-practice/attempt", UsaHandlers::attempt);                       // speakingSpeedAnalys
    }

    static JsonObject plan(Store s, int planId) {
        for (JsonElement e : s.configArray("speech_analyzer_plans")) {
            if (planId == 0 ? Json.bool(e.getAsJsonObject(), "is_default", false) : Json.integer(e.getAsJsonObject(), "id", 0) == planId) {
                return e.getAsJsonObject();
            }
        }
        throw ApiException.notFound("Plan");
    }

    static JsonObject analysis(Store s, int userId) {
        JsonObject a = s.first("speech_analyses", x -> Json.integer(x, "user_id", 0) == userId);
        if (a == null) a = s.insert("speech_analyses", Json.obj("user_id", userId, "status", 0, "plan_id", 0, "total_seconds", 0, "self_deactivated", false));
        return a;
    }

    static JsonObject analysisView(Store s, JsonObject a) {
        JsonObject v = Json.copy(a, new JsonObject(), "id", "user_id", "status", "plan_id", "total_seconds", "self_deactivated");
        int planId = Json.integer(a, "plan_id", 0);
        JsonObject p = planId == 0 ? plan(s, 0) : plan(s, planId);
        int uid = Json.integer(a, "user_id", 0);
        List<JsonObject> reports = s.where("speech_reports", r -> Json.integer(r, "user_id", 0) == uid);
        int unpaid = 0;
        for (JsonObject r : reports) if (!Json.bool(r, "paid", false)) unpaid++;
        v.addProperty("plan_credits", Json.integer(p, "discounted_credits", 0));
        v.addProperty("plan_type", Json.integer(p, "plan_type", 1));
        v.addProperty("plan_max_report", Json.integer(p, "max_reports", 0));
        v.addProperty("max_time_in_min", Json.integer(a, "total_seconds", 0) / 60);
        v.addProperty("reports", reports.size());
        v.addProperty("unpaid_reports", unpaid);
        v.addProperty("unseen_reports", 0);
        return v;
    }

    static Reply knowMore(Request req) {
        req.user();
        JsonObject p = plan(req.store(), 0);
        return Reply.ok(Json.obj("more", Json.obj("plan_id", Json.integer(p, "id", 0), "credits", Json.integer(p, "credits", 0),
                "discounted_credits", Json.integer(p, "discounted_credits", 0))));
    }

    static Reply summary(Request req) {
        int id = req.userId();
        return Reply.ok(Json.obj("summary", Json.obj("user_speech_analysis", analysisView(req.store(), analysis(req.store(), id)))));
    }

    /** status 1 activates the plan (plan_id, or the default one) for its credits; 2 deactivates. */
    static Reply updateStatus(Request req) {
        int id = req.userId();
        Store s = req.store();
        JsonObject a = analysis(s, id);
        int status = Json.integer(req.data(), "status", -1);
        if (status == 2) {
            a.addProperty("status", 0);
            a.addProperty("self_deactivated", true);
            return Reply.ok(Json.obj("status", 0), "Speech analyzer deactivated");
        }
        if (status != 1) throw ApiException.fail(422, "status must be 1 or 2");
        return activate(s, id, a, plan(s, Json.integer(req.data(), "plan_id", 0)));
    }

    static Reply activate(Store s, int id, JsonObject a, JsonObject p) {
        if (Json.integer(a, "status", 0) == 1 && Json.integer(a, "plan_id", -1) == Json.integer(p, "id", 0)) {
            throw ApiException.fail(409, "This plan is already active");
        }
        int cost = Json.integer(p, "discounted_credits", 0);
        if (s.balance(id) < cost) throw ApiException.fail(402, "Not enough credits: " + cost + " needed");
        s.credit(id, -cost, USA_PLAN, "Speech analyzer: " + Json.str(p, "name"));
        a.addProperty("status", 1);
        a.addProperty("plan_id", Json.integer(p, "id", 0));
        a.addProperty("self_deactivated", false);
        for (JsonObject r : s.where("speech_reports", r -> Json.integer(r, "user_id", 0) == id)) r.addProperty("paid", true);
        return Reply.ok(Json.obj("status", 1, "credit_bal", String.valueOf(s.balance(id))), "Speech analyzer activated");
    }

    static Reply confirmSubscription(Request req) {
        int id = req.userId();
        Store s = req.store();
        return activate(s, id, analysis(s, id), plan(s, req.requireQueryInt("plan_id")));
    }

    /** Unlocks the user's locked periods when the active plan covers them. */
    static Reply unlockReports(Request req) {
        int id = req.userId();
        Store s = req.store();
        if (Json.integer(analysis(s, id), "status", 0) != 1) throw ApiException.fail(402, "Activate the speech analyzer to unlock reports");
        int n = 0;
        for (JsonObject r : s.where("speech_reports", r -> Json.integer(r, "user_id", 0) == id && !Json.bool(r, "paid", false))) {
            r.addProperty("paid", true);
            n++;
        }
        return Reply.ok(Json.obj("unlocked", n));
    }

    /** ReportData: one ReportsItem per metric, its periods (oldest first) as GraphDataItems, paged by metric from page 1 (the screen asks 0 on opening and 1 on its reload, both its first page). */
    static Reply report(Request req) {
        int id = req.userId();
        Store s = req.store();
        List<JsonObject> rows = s.where("speech_reports", r -> Json.integer(r, "user_id", 0) == id);
        rows.sort(Comparator.comparingLong(r -> Json.lng(r, "start_date", 0)));
        List<JsonObject> metrics = new ArrayList<>();
        for (JsonElement e : s.configArray("speech_metrics")) metrics.add(e.getAsJsonObject());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : Views.page(metrics, req.queryInt("page", 0) - 1, 5)) {
            int type = Json.integer(m, "metric_type", 0);
            JsonArray data = new JsonArray();
            double sum = 0;
            int counted = 0;
            int minutes = 0;
            long start = Long.MAX_VALUE, end = 0;
            for (JsonObject r : rows) {
                JsonObject v = Json.object(r, "values");
                if (v == null || !v.has(String.valueOf(type))) continue;
                double value = v.get(String.valueOf(type)).getAsDouble();
                boolean paid = Json.bool(r, "paid", false);
                sum += value;
                counted++;
                minutes += Json.integer(r, "minutes", 0);
                start = Math.min(start, Json.lng(r, "start_date", 0));
                end = Math.max(end, Json.lng(r, "end_date", 0));
                data.add(Json.obj("report_id", Json.integer(r, "id", 0), "report_sequence", data.size() + 1, "paid", paid,
                        "value", value, "start_date", Json.lng(r, "start_date", 0), "end_date", Json.lng(r, "end_date", 0),
                        "benchmark", Json.object(m, "benchmark"), "tip", Json.str(m, "tip"),
                        "comment_abs", paid ? Json.str(m, "title") + ": " + value : "Activate the speech analyzer to see this period",
                        "comment_progression", ""));
            }
            if (data.size() == 0) continue;
            JsonObject item = Json.copy(m, new JsonObject(), "metric_type", "metric_unit", "title", "metric_type_title", "description", "low_range", "high_range");
            item.addProperty("count", data.size());
            item.addProperty("minutes", minutes);
            double overall = Math.round(sum / counted * 10) / 10.0;
            item.addProperty("value_overall", overall);
            item.addProperty("percentile_overall", percentile(Json.object(m, "benchmark"), overall));
            item.addProperty("start_date", start);
            item.addProperty("end_date", end);
            item.add("data", data);
            out.add(item);
        }
        return Reply.ok(Json.obj("reports", Json.array(out), "count", metrics.size()));
    }

    /** Where value falls among the benchmark's percentiles 0/25/50/75/100, interpolated linearly. */
    static int percentile(JsonObject benchmark, double value) {
        int[] ps = {0, 25, 50, 75, 100};
        double prev = Json.integer(benchmark, "percentile_0", 0);
        if (value <= prev) return 0;
        for (int i = 1; i < ps.length; i++) {
            double cur = benchmark.get("percentile_" + ps[i]).getAsDouble();
            if (value <= cur) return (int) Math.round(ps[i - 1] + (ps[i] - ps[i - 1]) * (value - prev) / Math.max(1e-9, cur - prev));
            prev = cur;
        }
        return 100;
    }

    /** AnalysisData: the practice words of a metric. */
    static Reply practiceContent(Request req) {
        req.user();
        int metric = req.queryInt("metric", 0);
        List<JsonObject> words = new ArrayList<>();
        for (JsonObject w : req.store().where("practice_words", w -> Json.integer(w, "metric", 0) == metric)) {
            words.add(Json.copy(w, new JsonObject(), "word_id", "unique_word", "synonym", "state"));
        }
        return Reply.ok(Json.obj("count", words.size(), "word_list", Json.array(words)));
    }

    /** AnalysisData.count: the words on the user's own word list (user_words, which CallHandlers serves). */
    static Reply wordCount(Request req) {
        int id = req.userId();
        return Reply.ok(Json.obj("count", req.store().where("user_words", w -> Json.integer(w, "user_id", 0) == id).size()));
    }

    /**
     * SpeakingSpeedAnalysis of an attempt {id, wpm}: the share of earlier attempts of the item that
     * were slower, and the category of the speed (config.speaking_speed bands).
     */
    static Reply attempt(Request req) {
        int id = req.userId();
        Store s = req.store();
        Integer item = Json.integer(req.data(), "id", null);
        Integer wpm = Json.integer(req.data(), "wpm", null);
        if (item == null) throw ApiException.missing("id");
        if (wpm == null || wpm <= 0) throw ApiException.fail(422, "wpm must be positive");
        List<JsonObject> earlier = s.where("practice_attempts", a -> Json.integer(a, "item_id", 0) == item);
        int slower = 0;
        for (JsonObject a : earlier) if (Json.integer(a, "wpm", 0) < wpm) slower++;
        int percentile = earlier.isEmpty() ? 100 : Math.round(100f * slower / earlier.size());
        s.insert("practice_attempts", Json.obj("user_id", id, "item_id", item, "wpm", wpm, "time", s.now()));
        JsonObject bands = s.configObject("speaking_speed");
        String category = wpm < Json.integer(bands, "slow_below", 110) ? "Slow" : wpm > Json.integer(bands, "fast_above", 160) ? "Fast" : "Good pace";
        return Reply.ok(Json.obj("percentile", percentile, "category", category, "wpm", wpm));
    }
}
