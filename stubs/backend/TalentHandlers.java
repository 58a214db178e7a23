// Stand-in for the app's REST backend (not available here): talents, comments, leaderboard, fans, audio actions and uploads.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Tables: talent_categories {id, name}; talents {id, user_id, category, language, title, text_script, audio_id, status,
 * created_at}; talent_comments {id, talent_id, user_id, comment, created_at}; comment_likes {comment_id, user_id};
 * talent_compliments {talent_id, user_id, compliment_id, credits, created_at}; audios (shared with ProfileHandlers)
 * with audio_likes / audio_listens / audio_shares / audio_reports {audio_id, user_id}.
 */
public final class TalentHandlers {
    static final int PAGE_SIZE = 10;
    // adapter.NotificationAdapter.NotificationType.COMPLIMENT_GIVEN: its tap opens the talent's comments (talent_unique_id)
    static final int NOTIFICATION_COMMENT = 110;

    private TalentHandlers() {
    }

    public static void register(Router r) {
        r.get("talent/categories", TalentHandlers::categories);                 // getCategories
        r.get("talent/feed-wc", TalentHandlers::feed);                          // getTalentFeeds
        r.get("talent/user-talent-wc", TalentHandlers::userFeed);               // getUserTalentFeeds
        r.get("talent/details", TalentHandlers::details);                       // getTalentByUID
        r.put("talent/{user_talent_unique_id}", TalentHandlers::edit);          // editTalent (TalentFeedAdapter)
        r.get("talent/user-talent-count", TalentHandlers::userTalentCount);     // getTalentCount, getUserTalentFeedsCount
        r.get("talent/user-talent-summary", TalentHandlers::summary);           // getUserTalentSummary
        r.get("talent/activity", TalentHandlers::activity);                     // getTalentActivities
        r.get("talent/comment-list", TalentHandlers::comments);                 // getComments
        r.post("talent/comment", TalentHandlers::postComment);                  // postComment
        r.post("talent/comment-delete", TalentHandlers::deleteComment);         // deleteComment
        r.post("talent/comment-like", TalentHandlers::likeComment);             // postCommentIsLike
        r.post("talent/compliment", TalentHandlers::compliment);                // postTalentCompliment
        r.post("talent/manage", TalentHandlers::manage);                        // updateTalentStatus
        r.post("talent/upload", TalentHandlers::upload);                        // uploadTalent
        r.get("talent/leaderboard", TalentHandlers::leaderboard);               // getLeaderBoard
        r.get("user/fans-list", TalentHandlers::fans);                          // getTopFanList
        r.post("audio/like", TalentHandlers::likeAudio);                        // likeAudio
        r.post("audio/share", TalentHandlers::shareAudio);                      // shareAudio
        r.post("audio/listen", TalentHandlers::listenAudio);                    // listenAudio
        r.post("audio/report", TalentHandlers::reportAudio);                    // reportAudio
        r.post("user/upload-intro", req -> uploadAudio(req, "intro"));          // uploadAudio
        r.post("hot-topic/voice-opinion", req -> uploadAudio(req, "opinion"));  // uploadAudioOpinion
        r.post("hot-topic/counter-opinion", req -> uploadAudio(req, "counter_opinion")); // uploadCounterOpinion
    }

    // ---- views ----

    /** AudioDetails.type is an int: the upload kinds of AddAudioFragment (0 intro, 1 opinion, 2 counter-opinion, 3 talent). */
    static final List<String> AUDIO_TYPES = Arrays.asList("intro", "opinion", "counter_opinion", "talent");

    /** gson_models.hottopic.AudioDetails of an audios row as the viewer sees it, with the numeric type. */
    static JsonObject audioJson(JsonObject a, int viewerId, Store s) {
        JsonObject o = ProfileHandlers.audioDetails(a, viewerId, s);
        o.addProperty("type", Math.max(0, AUDIO_TYPES.indexOf(Json.str(a, "type"))));
        o.addProperty("length", Json.integer(a, "length_in_sec", 0));
        o.addProperty("is_listen", has(s, "audio_listens", "audio_id", Json.integer(a, "id", 0), "user_id", viewerId));
        return o;
    }

    private static boolean has(Store s, String table, String k1, int v1, String k2, int v2) {
        return s.first(table, r -> Json.integer(r, k1, 0) == v1 && Json.integer(r, k2, 0) == v2) != null;
    }

    private static int count(Store s, String table, String key, int value) {
        return s.where(table, r -> Json.integer(r, key, 0) == value).size();
    }

    /** gson_models.talent.TalentFeed of a talents row, as {@code viewerId} sees it. */
    static JsonObject feedJson(Store s, JsonObject t, int viewerId) {
        int id = Json.integer(t, "id", 0);
        int owner = Json.integer(t, "user_id", 0);
        JsonObject u = s.user(owner);
        JsonObject cat = s.get("talent_categories", Json.integer(t, "category", 0));
        JsonObject lang = s.get("languages", Json.integer(t, "language", 0));
        JsonObject a = s.get("audios", Json.integer(t, "audio_id", 0));
        JsonObject o = Json.obj("id", id, "talent_id", id, "user_id", owner, "user_name", Json.str(u, "name"),
                "gender", Json.str(u, "gender"), "profile_picture", Json.str(u, "profile_pic", ""),
                "user_location", Json.str(u, "display_location"), "title", Json.str(t, "title"),
                "text_script", Json.str(t, "text_script"), "category", Json.integer(t, "category", 0),
                "category_name", cat == null ? null : Json.str(cat, "name"), "language", Json.integer(t, "language", 0),
                "language_name", lang == null ? null : Json.str(lang, "language"), "status", Json.integer(t, "status", 1),
                "is_show", true, "unique_id", "t" + id, "created_at", Json.lng(t, "created_at", 0),
                "comments", count(s, "talent_comments", "talent_id", id),
                "compliments", count(s, "talent_compliments", "talent_id", id),
                "fav_count", count(s, "favorites", "favorite_user_id", owner),
                "audio_details", a == null ? null : audioJson(a, viewerId, s));
        if (owner != viewerId) {
            JsonObject rel = Views.relationship(s, viewerId, owner);
            o.add("relationships", rel);
            o.addProperty("favourite", Json.bool(rel, "is_favorite", false));
            o.addProperty("favouriting_you", Json.bool(rel, "favorite_back", false));
            o.addProperty("is_talk_buddy", Json.bool(rel, "is_talk_buddy", false));
        }
        return o;
    }

    private static List<Integer> ids(String csv) {
        List<Integer> out = new ArrayList<>();
        if (csv == null) return out;
        for (String p : csv.split(",")) {
            p = p.trim();
            if (!p.isEmpty()) out.add(Integer.parseInt(p));
        }
        return out;
    }

    private static boolean blocked(Store s, int a, int b) {
        return has(s, "blocks", "user_id", a, "blocked_user_id", b) || has(s, "blocks", "user_id", b, "blocked_user_id", a);
    }

    /** The app's sort keys (TalentFeedsFragment, MyTalentsActivity): createdAt, likeCount, listenCount, compliments; newest first within. */
    private static JsonArray feedPage(Store s, List<JsonObject> rows, int page, int viewerId, String sortBy) {
        List<JsonObject> list = new ArrayList<>(rows);
        list.sort(Comparator.comparingLong((JsonObject t) -> -Json.lng(t, "created_at", 0)));
        if ("likeCount".equals(sortBy) || "listenCount".equals(sortBy)) {
            String counter = "likeCount".equals(sortBy) ? "like_count" : "listen_count";
            list.sort(Comparator.comparingInt((JsonObject t) -> {
                JsonObject a = s.get("audios", Json.integer(t, "audio_id", 0));
                return a == null ? 0 : -Json.integer(a, counter, 0);
            }));
        } else if ("compliments".equals(sortBy)) {
            list.sort(Comparator.comparingInt((JsonObject t) -> -count(s, "talent_compliments", "talent_id", Json.integer(t, "id", 0))));
        }
        JsonArray out = new JsonArray();
        for (JsonObject t : Views.page(list, page, PAGE_SIZE)) out.add(feedJson(s, t, viewerId));
        return out;
    }

    // ---- feeds ----

    static Reply categories(Request req) {
        req.user();
        JsonArray out = new JsonArray();
        for (JsonObject c : req.store().all("talent_categories")) {
            out.add(Json.obj("category", Json.integer(c, "id", 0), "name", Json.str(c, "name"),
                    "min_length", Json.integer(c, "min_length", 10), "max_length", Json.integer(c, "max_length", 180)));
        }
        return Reply.ok(Json.obj("categories", out));
    }

    /** Active talents, filtered by category / language ids (comma lists), feed_type 1 only people the caller follows; newest or most liked first. */
    static Reply feed(Request req) {
        int me = req.userId();
        Store s = req.store();
        List<Integer> cats = ids(req.query("categories"));
        List<Integer> langs = ids(req.query("languages"));
        List<JsonObject> rows = s.where("talents", t -> Json.integer(t, "status", 1) == 1
                && (cats.isEmpty() || cats.contains(Json.integer(t, "category", 0)))
                && (langs.isEmpty() || langs.contains(Json.integer(t, "language", 0)))
                && !blocked(s, me, Json.integer(t, "user_id", 0))
                && (req.queryInt("feed_type", 2) != 1 || has(s, "favorites", "user_id", me, "favorite_user_id", Json.integer(t, "user_id", 0))));
        return Reply.ok(Json.obj("talent_feed", feedPage(s, rows, req.queryInt("page", 0), me, req.query("sort_by"))));
    }

    static Reply userFeed(Request req) {
        int me = req.userId();
        Store s = req.store();
        String owner = req.query("talent_user_id");
        int ownerId = owner == null || owner.isEmpty() ? me : Integer.parseInt(owner);
        List<JsonObject> rows = s.where("talents", t -> Json.integer(t, "user_id", 0) == ownerId
                && (ownerId == me || Json.integer(t, "status", 1) == 1));
        return Reply.ok(Json.obj("user_talents", feedPage(s, rows, req.queryInt("page", 0), me, req.query("sort_by"))));
    }

    static Reply details(Request req) {
        int me = req.userId();
        String uid = req.requireQuery("user_talent_unique_id");
        JsonObject t = req.store().first("talents", r -> ("t" + Json.integer(r, "id", 0)).equals(uid));
        if (t == null) throw ApiException.notFound("Talent");
        return Reply.ok(Json.obj("user_talent", feedJson(req.store(), t, me)));
    }

    /** The caller's own talent by unique id, with the data TalentFeed the app sends (its new title); answers the edited user_talent. */
    static Reply edit(Request req) {
        int me = req.userId();
        String uid = req.path("user_talent_unique_id");
        Store s = req.store();
        JsonObject t = s.first("talents", r -> ("t" + Json.integer(r, "id", 0)).equals(uid));
        if (t == null) throw ApiException.notFound("Talent");
        if (Json.integer(t, "user_id", 0) != me) throw ApiException.fail(403, "Not your talent");
        String title = Json.str(req.data(), "title");
        if (title == null || title.trim().isEmpty()) throw ApiException.missing("title");
        t.addProperty("title", title.trim());
        return Reply.ok(Json.obj("user_talent", feedJson(s, t, me)));
    }

    static Reply userTalentCount(Request req) {
        int me = req.userId();
        String owner = req.query("talent_user_id");
        int ownerId = owner == null || owner.isEmpty() ? me : Integer.parseInt(owner);
        return Reply.ok(Json.obj("count", count(req.store(), "talents", "user_id", ownerId)));
    }

    /** UserActivityAnalysis of a talent owner: talents, likes, listens, compliments, fans and followers. */
    static Reply summary(Request req) {
        req.user();
        Store s = req.store();
        int owner = req.requireQueryInt("talent_user_id");
        s.require("users", owner, "User");
        int likes = 0, listens = 0, compliments = 0;
        for (JsonObject t : s.where("talents", r -> Json.integer(r, "user_id", 0) == owner)) {
            JsonObject a = s.get("audios", Json.integer(t, "audio_id", 0));
            if (a != null) {
                likes += Json.integer(a, "like_count", 0);
                listens += Json.integer(a, "listen_count", 0);
            }
            compliments += count(s, "talent_compliments", "talent_id", Json.integer(t, "id", 0));
        }
        return Reply.ok(Json.obj("user_talent_summary", Json.obj(
                "talent_count", count(s, "talents", "user_id", owner), "talent_likes", likes, "talent_listens", listens,
                "talent_compliments", compliments, "fan_count", fanRows(s, owner).size(),
                "fav_count", count(s, "favorites", "favorite_user_id", owner),
                "favoriting_count", count(s, "favorites", "user_id", owner), "leaderboard_ranks", ranks(req, owner))));
    }

    /** The owner's place on each language's leaderboard (the languages of the owner's talents). */
    static JsonArray ranks(Request req, int owner) {
        JsonArray out = new JsonArray();
        for (JsonObject lang : req.store().all("languages")) {
            int id = Json.integer(lang, "id", 0);
            List<Integer> board = board(req.store(), id);
            for (int i = 0; i < board.size(); i++) {
                if (board.get(i) != owner) continue;
                JsonObject l = Views.language(lang);
                l.addProperty("talent_leaderboard_rank", i + 1);
                out.add(l);
            }
        }
        return out;
    }

    // ---- comments, compliments, management ----

    static JsonObject commentJson(Store s, JsonObject c, int viewerId) {
        int id = Json.integer(c, "id", 0);
        JsonObject u = s.user(Json.integer(c, "user_id", 0));
        JsonObject t = s.get("talents", Json.integer(c, "talent_id", 0));
        return Json.obj("id", id, "comment_id", id, "talent_id", Json.integer(c, "talent_id", 0),
                "talent_user_id", t == null ? null : Json.integer(t, "user_id", 0), "user_id", Json.integer(c, "user_id", 0),
                "name", Json.str(u, "name"), "gender", Json.str(u, "gender"), "profile_pic", Json.str(u, "profile_pic"),
                "comment", Json.str(c, "comment"), "createdAt", Json.lng(c, "created_at", 0), "status", 1,
                "like_count", count(s, "comment_likes", "comment_id", id),
                "is_like", has(s, "comment_likes", "comment_id", id, "user_id", viewerId));
    }

    /** ResponseComments of a talent, oldest first, a page of ten (page is 0-based). */
    static Reply comments(Request req) {
        int me = req.userId();
        Store s = req.store();
        int talentId = req.requireQueryInt("talent_id");
        s.require("talents", talentId, "Talent");
        List<JsonObject> rows = s.where("talent_comments", c -> Json.integer(c, "talent_id", 0) == talentId);
        JsonArray out = new JsonArray();
        for (JsonObject c : Views.page(rows, req.queryInt("page", 0), PAGE_SIZE)) out.add(commentJson(s, c, me));
        return Reply.ok(Json.obj("comments", out));
    }

    static Reply postComment(Request req) {
        JsonObject me = req.user();
        int meId = Json.integer(me, "id", 0);
        Store s = req.store();
        Integer talentId = Json.integer(req.data(), "talent_id", null);
        if (talentId == null) throw ApiException.missing("talent_id");
        JsonObject t = s.require("talents", talentId, "Talent");
        String text = Json.str(req.data(), "comment");
        if (text == null || text.trim().isEmpty()) throw ApiException.fail(422, "The comment can't be empty");
        JsonObject c = s.insert("talent_comments", Json.obj("talent_id", talentId, "user_id", meId,
                "comment", text.trim(), "created_at", s.now()));
        int owner = Json.integer(t, "user_id", 0);
        if (owner != meId) s.notify(owner, meId, NOTIFICATION_COMMENT, Json.str(me, "name") + " commented on your talent").addProperty("talent_unique_id", "t" + talentId);
        return Reply.ok(Json.obj("comment", commentJson(s, c, meId)));
    }

    static Reply deleteComment(Request req) {
        int me = req.userId();
        Store s = req.store();
        Integer id = Json.integer(req.data(), "comment_id", null);
        if (id == null) throw ApiException.missing("comment_id");
        JsonObject c = s.require("talent_comments", id, "Comment");
        JsonObject t = s.get("talents", Json.integer(c, "talent_id", 0));
        if (Json.integer(c, "user_id", 0) != me && (t == null || Json.integer(t, "user_id", 0) != me))
            throw ApiException.fail(403, "You can't delete this comment");
        s.remove("talent_comments", id);
        return Reply.ok(Json.obj("comments", new JsonArray()));
    }

    static Reply likeComment(Request req) {
        int me = req.userId();
        Store s = req.store();
        Integer id = Json.integer(req.data(), "comment_id", null);
        if (id == null) throw ApiException.missing("comment_id");
        JsonObject c = s.require("talent_comments", id, "Comment");
        boolean like = Json.bool(req.data(), "is_like", true);
        for (JsonObject r : s.where("comment_likes", r -> Json.integer(r, "comment_id", 0).equals(id) && Json.integer(r, "user_id", 0) == me))
            s.remove("comment_likes", Json.integer(r, "id", 0));
        if (like) s.insert("comment_likes", Json.obj("comment_id", id, "user_id", me));
        return Reply.ok(Json.obj("comment", commentJson(s, c, me)));
    }

    /** TalentActivityResponse: compliments and comments on a talent, newest first. */
    static Reply activity(Request req) {
        req.user();
        Store s = req.store();
        int talentId = req.requireQueryInt("talent_id");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : s.where("talent_compliments", r -> Json.integer(r, "talent_id", 0) == talentId)) {
            items.add(Json.obj("user_name", Json.str(s.user(Json.integer(c, "user_id", 0)), "name"), "type", 1,
                    "compliment_id", Json.integer(c, "compliment_id", 0), "at", Json.lng(c, "created_at", 0)));
        }
        for (JsonObject c : s.where("talent_comments", r -> Json.integer(r, "talent_id", 0) == talentId)) {
            items.add(Json.obj("user_name", Json.str(s.user(Json.integer(c, "user_id", 0)), "name"), "type", 2,
                    "comment_text", Json.str(c, "comment"), "at", Json.lng(c, "created_at", 0)));
        }
        items.sort(Comparator.comparingLong((JsonObject o) -> -Json.lng(o, "at", 0)));
        for (JsonObject o : items) o.remove("at");
        return Reply.ok(Json.obj("activity", Json.array(items)));
    }

    /** Sends a compliment/gift: its credits move from the sender to the talent's owner. */
    static Reply compliment(Request req) {
        JsonObject me = req.user();
        int meId = Json.integer(me, "id", 0);
        Store s = req.store();
        Integer talentId = Json.integer(req.data(), "talent_id", null);
        Integer giftId = Json.integer(req.data(), "compliment_id", null);
        if (talentId == null) throw ApiException.missing("talent_id");
        if (giftId == null) throw ApiException.missing("compliment_id");
        JsonObject t = s.require("talents", talentId, "Talent");
        JsonObject gift = null;
        for (JsonObject g : s.where("compliment_gifts", g -> Json.integer(g, "id", 0).equals(giftId))) gift = g;
        if (gift == null) throw ApiException.notFound("Compliment");
        int credits = Json.integer(gift, "credits", 0);
        if (credits > 0 && s.balance(meId) < credits) throw ApiException.fail(402, "Not enough credits");
        if (credits > 0) {
            s.credit(meId, -credits, 5, "Gift sent");
            s.credit(Json.integer(t, "user_id", 0), credits, 5, "Gift received");
        }
        s.insert("talent_compliments", Json.obj("talent_id", talentId, "user_id", meId, "compliment_id", giftId,
                "credits", credits, "created_at", s.now()));
        return Reply.ok(Json.obj("compliment", Json.obj("id", giftId, "compliment_id", giftId, "talent_id", talentId,
                "name", Json.str(gift, "name"), "credits", credits)));
    }

    /** Edits the caller's own talent: data.id with status (0 hidden, 1 shown, 2 deleted), title, category, language. */
    static Reply manage(Request req) {
        int me = req.userId();
        Store s = req.store();
        JsonObject d = req.data();
        Integer id = Json.integer(d, "id", Json.integer(d, "talent_id", null));
        if (id == null) throw ApiException.missing("id");
        JsonObject t = s.require("talents", id, "Talent");
        if (Json.integer(t, "user_id", 0) != me) throw ApiException.fail(403, "Not your talent");
        if (Json.isSet(d, "status") && Json.integer(d, "status", 1) == 2) {
            s.remove("talents", id);
            return Reply.ok(Json.obj());
        }
        for (String k : Arrays.asList("status", "title", "category", "language", "text_script")) {
            if (Json.isSet(d, k)) t.add(k, d.get(k));
        }
        return Reply.ok(Json.obj());
    }

    private static JsonObject saveAudio(Request req, String type) {
        JsonObject me = req.user();
        int meId = Json.integer(me, "id", 0);
        FormParts.Part file = req.part("file");
        if (file == null || file.data.length == 0) throw ApiException.fail(422, "The recording is empty");
        JsonObject d = req.data();
        Store s = req.store();
        String name = s.putFile(file.data, file.contentType == null ? "audio/mp3" : file.contentType, "mp3");
        return s.insert("audios", Json.obj("user_id", meId, "type", type, "audio_url", req.baseUrl() + "files/" + name,
                "transcribed_text", Json.str(d, "text"), "length_in_sec", Json.integer(d, "length_in_sec", 0),
                "hot_topic_id", Json.integer(d, "hot_topic_id", null), "parent_id", Json.integer(d, "parent_audio_id", null),
                "like_count", 0, "listen_count", 0, "share_count", 0, "created_at", s.now()));
    }

    /** Multipart post_data {data: {title, language, category, text, length_in_sec}} + file: a new shown talent. */
    static Reply upload(Request req) {
        JsonObject d = req.data();
        Store s = req.store();
        Integer cat = Json.integer(d, "category", null);
        Integer lang = Json.integer(d, "language", null);
        if (cat == null) throw ApiException.missing("category");
        if (lang == null) throw ApiException.missing("language");
        s.require("talent_categories", cat, "Category");
        JsonObject a = saveAudio(req, "talent");
        JsonObject t = s.insert("talents", Json.obj("user_id", req.userId(), "category", cat, "language", lang,
                "title", Json.str(d, "title"), "text_script", Json.str(d, "text"), "audio_id", Json.integer(a, "id", 0),
                "status", 1, "created_at", s.now()));
        return Reply.ok(Json.obj("id", Json.integer(t, "id", 0)), "Your talent is uploaded");
    }

    /** Intro (Data), opinion / counter-opinion (OpinionResponse with the new audio_details). */
    static Reply uploadAudio(Request req, String type) {
        JsonObject a = saveAudio(req, type);
        if ("intro".equals(type)) return Reply.ok(Json.obj("id", Json.integer(a, "id", 0)));
        return Reply.ok(Json.obj("audio_details", audioJson(a, req.userId(), req.store())));
    }

    // ---- leaderboard and fans ----

    /**
     * Profiles ranked by the likes their talents got (optionally in one language), highest first; users blocked either
     * way are left out as the feed leaves them out (the others keep their board ranks).
     */
    static Reply leaderboard(Request req) {
        JsonObject me = req.user();
        Store s = req.store();
        JsonArray out = new JsonArray();
        int rank = 0;
        for (int id : board(s, req.queryInt("language_id", 0))) {
            rank++;
            if (blocked(s, Json.integer(me, "id", 0), id)) continue;
            JsonObject p = Views.profile(s, s.get("users", id), me);
            int likes = likes(s, id, req.queryInt("language_id", 0));
            p.addProperty("talent_likes", likes);
            p.addProperty("leader_board_rank", rank);
            p.addProperty("total_talent_points", likes);
            out.add(p);
        }
        return Reply.ok(Json.obj("leader_board", out));
    }

    static int likes(Store s, int id, int lang) {
        int likes = 0;
        for (JsonObject t : s.where("talents", r -> Json.integer(r, "user_id", 0) == id
                && (lang == 0 || Json.integer(r, "language", 0) == lang))) {
            JsonObject a = s.get("audios", Json.integer(t, "audio_id", 0));
            if (a != null) likes += Json.integer(a, "like_count", 0);
        }
        return likes;
    }

    /** Ids of the users with talents (in one language, or any when 0), most likes first. */
    static List<Integer> board(Store s, int lang) {
        List<JsonObject> owners = new ArrayList<>();
        List<Integer> scores = new ArrayList<>();
        for (JsonObject u : s.all("users")) {
            int id = Json.integer(u, "id", 0);
            if (!s.where("talents", r -> Json.integer(r, "user_id", 0) == id
                    && (lang == 0 || Json.integer(r, "language", 0) == lang)).isEmpty()) {
                owners.add(u);
                scores.add(likes(s, id, lang));
            }
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < owners.size(); i++) order.add(i);
        order.sort(Comparator.comparingInt(i -> -scores.get(i)));
        List<Integer> ids = new ArrayList<>();
        for (int i : order) ids.add(Json.integer(owners.get(i), "id", 0));
        return ids;
    }

    /** Users who liked or complimented {@code owner}'s talents, most compliments first. */
    static List<int[]> fanRows(Store s, int owner) {
        List<int[]> fans = new ArrayList<>(); // {user_id, compliments, likes}
        for (JsonObject t : s.where("talents", r -> Json.integer(r, "user_id", 0) == owner)) {
            int tid = Json.integer(t, "id", 0);
            int aid = Json.integer(t, "audio_id", 0);
            for (JsonObject c : s.where("talent_compliments", r -> Json.integer(r, "talent_id", 0) == tid)) fan(fans, Json.integer(c, "user_id", 0))[1]++;
            for (JsonObject l : s.where("audio_likes", r -> Json.integer(r, "audio_id", 0) == aid)) fan(fans, Json.integer(l, "user_id", 0))[2]++;
        }
        fans.removeIf(f -> f[0] == owner);
        fans.sort(Comparator.comparingInt((int[] f) -> -f[1]).thenComparingInt(f -> -f[2]));
        return fans;
    }

    private static int[] fan(List<int[]> fans, int userId) {
        for (int[] f : fans) if (f[0] == userId) return f;
        int[] f = {userId, 0, 0};
        fans.add(f);
        return f;
    }

    /** TopFanResponse: fans of follow_user_id, name filter, pages of ten. */
    static Reply fans(Request req) {
        int me = req.userId();
        Store s = req.store();
        int owner = req.queryInt("follow_user_id", me);
        String q = req.query("query");
        List<JsonObject> rows = new ArrayList<>();
        for (int[] f : fanRows(s, owner)) {
            JsonObject u = s.user(f[0]);
            if (u == null) continue;
            if (q != null && !q.isEmpty() && !Json.str(u, "name", "").toLowerCase().contains(q.toLowerCase())) continue;
            JsonObject rel = Views.relationship(s, me, f[0]);
            rows.add(Json.obj("user_id", f[0], "user_name", Json.str(u, "name"), "gender", Json.str(u, "gender"),
                    "profile_pic", Json.str(u, "profile_pic"), "user_location", Json.str(u, "display_location"),
                    "talent_compliments", f[1], "talent_likes", f[2], "talent_count", count(s, "talents", "user_id", f[0]),
                    "favourite", Json.bool(rel, "is_favorite", false), "favouriting_you", Json.bool(rel, "favorite_back", false),
                    "compliments", new JsonArray()));
        }
        return Reply.ok(Json.obj("fan_users", Json.array(Views.page(rows, req.queryInt("page", 0), PAGE_SIZE))));
    }

    // ---- audio actions ----

    private static JsonObject audioOf(Request req) {
        Integer id = Json.integer(req.data(), "id", null);
        if (id == null) throw ApiException.missing("id");
        return req.store().require("audios", id, "Audio");
    }

    private static void toggle(Store s, String table, JsonObject a, int me, boolean on, String counter) {
        int aid = Json.integer(a, "id", 0);
        boolean had = has(s, table, "audio_id", aid, "user_id", me);
        if (on == had) return;
        if (on) s.insert(table, Json.obj("audio_id", aid, "user_id", me));
        else for (JsonObject r : s.where(table, r -> Json.integer(r, "audio_id", 0) == aid && Json.integer(r, "user_id", 0) == me))
            s.remove(table, Json.integer(r, "id", 0));
        if (counter != null) a.addProperty(counter, Math.max(0, Json.integer(a, counter, 0) + (on ? 1 : -1)));
    }

    static Reply likeAudio(Request req) {
        int me = req.userId();
        JsonObject a = audioOf(req);
        toggle(req.store(), "audio_likes", a, me, Json.bool(req.data(), "is_like", true), "like_count");
        return Reply.ok(audioJson(a, me, req.store()));
    }

    static Reply shareAudio(Request req) {
        int me = req.userId();
        JsonObject a = audioOf(req);
        req.store().insert("audio_shares", Json.obj("audio_id", Json.integer(a, "id", 0), "user_id", me));
        a.addProperty("share_count", Json.integer(a, "share_count", 0) + 1);
        return Reply.ok(Json.obj("share_url", req.baseUrl() + "files/audio-" + Json.integer(a, "id", 0)));
    }

    /** Counts one listen per user and audio. */
    static Reply listenAudio(Request req) {
        int me = req.userId();
        JsonObject a = audioOf(req);
        toggle(req.store(), "audio_listens", a, me, true, "listen_count");
        return Reply.ok(audioJson(a, me, req.store()));
    }

    static Reply reportAudio(Request req) {
        int me = req.userId();
        JsonObject a = audioOf(req);
        String reason = Json.str(req.data(), "reason");
        if (reason == null || reason.trim().isEmpty()) throw ApiException.missing("reason");
        toggle(req.store(), "audio_reports", a, me, true, "report_count");
        req.store().where("audio_reports", r -> true).stream().filter(r -> Json.integer(r, "audio_id", 0).equals(Json.integer(a, "id", 0))
                && Json.integer(r, "user_id", 0) == me).forEach(r -> r.addProperty("reason", reason.trim()));
        return Reply.ok(Json.obj(), "Thanks, we will look into it");
    }
}
