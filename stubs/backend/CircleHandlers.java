// Stand-in for the app's REST backend (not available here): circles (group/*, tag/*, circle invites, contact sync).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Circles: categories, browse and search, circle info, join by passcode, create/edit (multipart),
 * settings and passcodes, join questionnaire and answers, validation questions and photo, circle
 * tags, members (list, search, pending, verify, moderators, remove), invites and contact sync.
 * Tables: group_categories, groups (group_type "1" public, "2" private, "3" invite only;
 * is_default_verified "2" = new members wait for verification), group_members (user_role 1 owner,
 * 2 moderator, 3 member; status 1 active, 0 pending), group_questions, group_validation_questions,
 * tags, group_invites, contacts.
 */
public final class CircleHandlers {
    // adapter.NotificationAdapter.NotificationType.MEMBERSHIP_APPROVED: its tap opens the circle (group_id)
    static final int NOTIFICATION_INVITE = 2;

    private CircleHandlers() {
    }

    public static void register(Router r) {
        r.get("group/categories", CircleHandlers::categories);                          // getCategoryList
        r.get("group/browse", CircleHandlers::browse);                                  // getCircleFromCategory
        r.get("group/search", CircleHandlers::search);                                  // searchCircle
        r.get("group/info", CircleHandlers::info);                                      // getGroupProfile
        r.get("group/user_group_list", CircleHandlers::joinedGroups);                   // getJoinedGroups
        r.get("group/user_group_details", CircleHandlers::inviteGroups);                // getInviteGroupDetails
        r.get("group/common", CircleHandlers::commonGroups);                            // getCommonGroups
        r.post("group/join", CircleHandlers::join);                                     // joinGroup
        r.post("group/leave", CircleHandlers::leave);                                   // leaveCircle
        r.post("group/create-group", CircleHandlers::createGroup);                      // createCircle (multipart)
        r.post("group/save-group-settings", CircleHandlers::saveSettings);              // saveCircleSetting
        r.post("group/generate-passcode", CircleHandlers::generatePasscode);            // generatePassCode
        r.post("group/check-passcode-availability", CircleHandlers::checkPasscode);     // checkPasscodeAvailabilty
        r.post("group/save-group-questionnaire", CircleHandlers::saveQuestionnaire);    // postCircleQuestion
        r.post("group/get-group-questionnaire", CircleHandlers::getQuestionnaire);      // getQuestionaire
        r.post("group/save-user-group-answer", CircleHandlers::saveAnswers);            // saveQuestionaire
        r.post("group/get-group-validation-questionnaire", CircleHandlers::validationQuestions); // getGroupValidationQuestions
        r.post("group/save-user-group-validation-answer", CircleHandlers::saveValidation); // saveUserGroupValidationAnswer (multipart)
        r.post("group/group-tag-details", CircleHandlers::tags);                        // getGroupDetails
        r.post("group/save-user-group-tags", CircleHandlers::saveTags);                 // saveTags
        r.post("tag/tags", CircleHandlers::tags);                                       // getTags
        r.post("tag/search-tags", CircleHandlers::searchTags);                          // getSearchedTag
        r.post("tag/create-tag", CircleHandlers::createTag);                            // createTag
        r.get("group/{group_id}/members", CircleHandlers::members);                     // getPeoples
        r.get("group/{group_id}/members/search", CircleHandlers::members);              // searchUser
        r.get("group/{group_id}/pending_members", CircleHandlers::pendingMembers);      // getPendingMembers
        r.get("group/{group_id}/members_list", CircleHandlers::invitableMembers);       // getGroupMemberList
        r.post("group/verify_member", req -> memberAction(req, "verify"));              // verifyMember
        r.post("group/make_moderator", req -> memberAction(req, "moderator"));          // makeModerator
        r.post("group/remove_moderator", req -> memberAction(req, "member"));           // removeModerator
        r.post("group/remove_member", req -> memberAction(req, "remove"));              // removeMember
        r.post("contact/sync-contacts", CircleHandlers::syncContacts);                  // syncContacts
        r.post("invitation/invite-contact-members", CircleHandlers::inviteContacts);    // invitePhoneContacts
        r.post("invitation/invite-alsanex-members", CircleHandlers::inviteMembers);     // inviteOTContacts
    }

    // ---- views ----

    private static int id(JsonObject row) {
        return Json.integer(row, "id", 0);
    }

    private static JsonObject group(Store s, String groupId) {
        JsonObject g = null;
        try {
            g = groupId == null ? null : s.get("groups", Integer.parseInt(groupId.trim()));
        } catch (NumberFormatException ignored) {
        }
        if (g == null) throw ApiException.fail(404, "Circle not found");
        return g;
    }

    static JsonObject membership(Store s, int groupId, int userId) {
        return s.first("group_members", m -> Json.integer(m, "group_id", 0) == groupId && Json.integer(m, "user_id", 0) == userId);
    }

    private static List<JsonObject> activeMembers(Store s, int groupId) {
        return s.where("group_members", m -> Json.integer(m, "group_id", 0) == groupId && Json.integer(m, "status", 1) == 1);
    }

    private static boolean empty(JsonObject o, String key) {
        JsonArray a = Json.arrayOf(o, key);
        return a == null || a.size() == 0;
    }

    /** gson_models.group.Group as user {@code userId} sees it. */
    static JsonObject groupView(Store s, JsonObject g, int userId) {
        int gid = id(g);
        JsonObject o = Json.obj("group_id", String.valueOf(gid));
        Json.copy(g, o, "group_name", "group_description", "group_logo", "group_category_id", "group_type",
                "group_passcode", "is_default_verified", "who_can_verify");
        JsonObject cat = s.get("group_categories", Json.integer(g, "group_category_id", 0));
        o.addProperty("group_category_name", cat == null ? null : Json.str(cat, "category_name"));
        List<JsonObject> members = activeMembers(s, gid);
        int minutes = 0;
        for (JsonObject m : members) minutes += Json.integer(m, "minutes_talked", 0);
        o.addProperty("total_no_of_members", String.valueOf(members.size()));
        o.addProperty("members_count", String.valueOf(members.size()));
        o.addProperty("minutes_talked", String.valueOf(minutes));
        o.addProperty("opentalks", String.valueOf(Json.integer(g, "opentalks", 0)));
        JsonObject m = membership(s, gid, userId);
        boolean hasQuestions = !s.where("group_questions", q -> Json.integer(q, "group_id", 0) == gid).isEmpty();
        o.addProperty("is_join", m != null ? "1" : "0");   // a member waiting for answers or verification has joined too
        o.addProperty("is_requested", m != null && Json.integer(m, "status", 1) == 0 ? "1" : "0");
        if (m != null) {
            o.addProperty("user_role", Json.integer(m, "user_role", 3));
            o.addProperty("is_question", hasQuestions && Json.integer(m, "user_role", 3) == 3 && empty(m, "answers") ? "0" : "1");   // the owner and moderators answer none
            o.addProperty("is_tag", empty(m, "tags") ? "0" : "1");
            o.addProperty("is_validation", "2".equals(Json.str(g, "is_default_verified")) && Json.integer(m, "user_role", 3) == 3 && empty(m, "verification_answers") ? "0" : "1");
            o.addProperty("is_verified", Json.integer(m, "status", 1) == 1 ? "1" : "0");
        }
        return o;
    }

    private static JsonArray groupViews(Store s, List<JsonObject> groups, int userId) {
        JsonArray a = new JsonArray();
        for (JsonObject g : groups) a.add(groupView(s, g, userId));
        return a;
    }

    /** Public and private circles are listed; invite-only ones are not. */
    private static boolean listed(JsonObject g) {
        return !"3".equals(Json.str(g, "group_type"));
    }

    /** gson_models.group.People of one membership row. */
    static JsonObject person(Store s, JsonObject m) {
        JsonObject u = s.get("users", Json.integer(m, "user_id", 0));
        JsonObject user = Views.userInfo(s, u);
        user.addProperty("user_id", String.valueOf(id(u)));
        user.addProperty("user_role", Json.integer(m, "user_role", 3));
        user.addProperty("location", Json.str(u, "display_location"));
        JsonObject membership = Json.obj("id", id(m), "group_id", Json.integer(m, "group_id", 0), "user_id", id(u),
                "user_role", Json.integer(m, "user_role", 3), "status", Json.integer(m, "status", 1),
                "minutes_talked", Json.integer(m, "minutes_talked", 0), "opentalks_count", Json.integer(m, "opentalks_count", 0));
        for (String k : new String[]{"answers", "verification_answers", "tags"}) {
            JsonArray a = Json.arrayOf(m, k);
            membership.add(k, a == null ? new JsonArray() : a.deepCopy());
        }
        return Json.obj("user", user, "membership", membership);
    }

    private static int role(Store s, int groupId, int userId) {
        JsonObject m = membership(s, groupId, userId);
        return m == null || Json.integer(m, "status", 1) != 1 ? -1 : Json.integer(m, "user_role", 3);
    }

    private static void requireModerator(Store s, int groupId, int userId) {
        int role = role(s, groupId, userId);
        if (role != 1 && role != 2) throw ApiException.fail(403, "Only the owner or a moderator can do this");
    }

    // ---- browse, search, info ----

    static Reply categories(Request req) {
        JsonArray a = new JsonArray();
        for (JsonObject c : req.store().all("group_categories"))
            a.add(Json.obj("category_id", String.valueOf(id(c)), "category_name", Json.str(c, "category_name")));
        return Reply.ok(Json.obj("categories", a));
    }

    /** Circles of a category; category "0" (or none) lists every listed circle. */
    static Reply browse(Request req) {
        int me = req.userId();
        String cat = req.query("category_id");
        boolean all = cat == null || cat.isEmpty() || "0".equals(cat);
        List<JsonObject> groups = req.store().where("groups", g -> listed(g) && (all || cat.equals(Json.str(g, "group_category_id"))));
        return Reply.ok(Json.obj("groups", groupViews(req.store(), groups, me)));
    }

    static Reply search(Request req) {
        int me = req.userId();
        String q = req.query("search") == null ? "" : req.query("search").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> groups = q.isEmpty() ? new ArrayList<>() : req.store().where("groups", g -> listed(g)
                && Json.str(g, "group_name", "").toLowerCase(Locale.ROOT).contains(q));
        return Reply.ok(Json.obj("groups", groupViews(req.store(), groups, me)));
    }

    static Reply info(Request req) {
        int me = req.userId();
        JsonObject g = group(req.store(), req.requireQuery("group_id"));
        return Reply.ok(Json.obj("group", groupView(req.store(), g, me)));
    }

    /** gson_models.group.ResponseGroup of a user's circles. */
    static Reply joinedGroups(Request req) {
        int me = req.userId();
        Store s = req.store();
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject m : s.where("group_members", m -> Json.integer(m, "user_id", 0) == me && Json.integer(m, "status", 1) == 1))
            groups.add(s.get("groups", Json.integer(m, "group_id", 0)));
        return Reply.ok(Json.obj("count", String.valueOf(groups.size()), "groups", groupViews(s, groups, me)));
    }

    /** gson_models.group.ResponseGroup of the circles both the caller and connect_user_id are active members of. */
    static Reply commonGroups(Request req) {
        int me = req.userId();
        Store s = req.store();
        int other = req.requireQueryInt("connect_user_id");
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject m : s.where("group_members", m -> Json.integer(m, "user_id", 0) == me && Json.integer(m, "status", 1) == 1)) {
            int gid = Json.integer(m, "group_id", 0);
            if (role(s, gid, other) != -1) groups.add(s.get("groups", gid));
        }
        return Reply.ok(Json.obj("count", String.valueOf(groups.size()), "groups", groupViews(s, groups, me)));
    }

    /** The caller's other circles, whose members can be invited to invite_group_id. */
    static Reply inviteGroups(Request req) {
        int me = req.userId();
        Store s = req.store();
        String target = req.query("invite_group_id");
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject m : s.where("group_members", m -> Json.integer(m, "user_id", 0) == me && Json.integer(m, "status", 1) == 1
                && !String.valueOf(Json.integer(m, "group_id", 0)).equals(target)))
            groups.add(s.get("groups", Json.integer(m, "group_id", 0)));
        JsonArray views = groupViews(s, groups, me);
        for (JsonElement e : views) {
            JsonObject v = e.getAsJsonObject();
            int gid = Integer.parseInt(Json.str(v, "group_id"));
            int invited = 0;
            for (JsonObject m : activeMembers(s, gid))
                if (s.first("group_invites", i -> target != null && target.equals(Json.str(i, "group_id"))
                        && Json.integer(i, "invite_user_id", 0).equals(Json.integer(m, "user_id", 0))) != null) invited++;
            v.addProperty("members_invited", String.valueOf(invited));
        }
        return Reply.ok(Json.obj("count", String.valueOf(groups.size()), "groups", views));
    }

    // ---- join, leave ----

    /** Joins the circle whose passcode is data.passcode; a circle asking for verification takes the member as pending. */
    static Reply join(Request req) {
        int me = req.userId();
        Store s = req.store();
        String passcode = req.requireData("passcode").trim();
        JsonObject g = s.first("groups", x -> passcode.equalsIgnoreCase(Json.str(x, "group_passcode", "")));
        if (g == null) throw ApiException.fail(404, "No circle has this passcode");
        int gid = id(g);
        JsonObject m = membership(s, gid, me);
        if (m == null) {
            boolean pending = "2".equals(Json.str(g, "is_default_verified"));
            m = s.insert("group_members", Json.obj("group_id", gid, "user_id", me, "user_role", 3, "status", pending ? 0 : 1,
                    "minutes_talked", 0, "joined_at", s.now()));
            String invitation = Json.str(req.data(), "invitation_id");
            if (invitation != null) m.addProperty("invitation_id", invitation);
        }
        JsonObject v = groupView(s, g, me);
        JsonArray groups = new JsonArray();
        groups.add(v);
        return Reply.ok(Json.obj("group_id", String.valueOf(gid), "group_name", Json.str(g, "group_name"), "user_id", String.valueOf(me),
                "is_question", "0".equals(Json.str(v, "is_question")) ? 0 : 1, "is_tag", "0".equals(Json.str(v, "is_tag")) ? 0 : 1,
                "is_validation", "0".equals(Json.str(v, "is_validation")) ? 0 : 1, "groups", groups),
                "You joined " + Json.str(g, "group_name"));
    }

    static Reply leave(Request req) {
        int me = req.userId();
        Store s = req.store();
        JsonObject g = group(s, req.requireData("group_id"));
        JsonObject m = membership(s, id(g), me);
        if (m == null) throw ApiException.fail(404, "You are not a member of this circle");
        s.remove("group_members", id(m));
        return Reply.ok(Json.obj("message", "You left " + Json.str(g, "group_name")));
    }

    // ---- create, settings, passcodes ----

    /** Multipart: "data" = {group_name, group_description, group_category_id, group_id?}, an optional logo file part. */
    static Reply createGroup(Request req) {
        int me = req.userId();
        Store s = req.store();
        FormParts.Part dataPart = req.part("data");
        JsonObject d = dataPart == null ? req.data() : Json.parse(new String(dataPart.data, StandardCharsets.UTF_8)).getAsJsonObject();
        String name = Json.str(d, "group_name", "").trim();
        if (name.isEmpty()) throw ApiException.missing("group_name");
        JsonObject g;
        if (Json.isSet(d, "group_id") && !Json.str(d, "group_id").isEmpty()) {
            g = group(s, Json.str(d, "group_id"));
            if (role(s, id(g), me) != 1) throw ApiException.fail(403, "Only the owner can edit this circle");
        } else {
            g = s.insert("groups", Json.obj("owner_id", me, "group_type", "1", "is_default_verified", "1", "created_at", s.now()));
            s.insert("group_members", Json.obj("group_id", id(g), "user_id", me, "user_role", 1, "status", 1,
                    "minutes_talked", 0, "tags", new JsonArray(), "joined_at", s.now()));
        }
        g.addProperty("group_name", name);
        g.addProperty("group_description", Json.str(d, "group_description", ""));
        if (Json.isSet(d, "group_category_id")) g.addProperty("group_category_id", Json.str(d, "group_category_id"));
        for (FormParts.Part p : new FormParts.Part[]{req.part("file"), req.part("image"), req.part("group_logo")}) {
            if (p != null && p.data.length > 0) {
                g.addProperty("group_logo", req.baseUrl() + "files/" + s.putFile(p.data, p.contentType, "jpg"));
                break;
            }
        }
        return Reply.ok(Json.obj("group_id", String.valueOf(id(g)), "group_name", name, "user_id", String.valueOf(me),
                "group_description", Json.str(g, "group_description"), "group_logo", Json.str(g, "group_logo"),
                "group_category_id", Json.str(g, "group_category_id"), "group_passcode", Json.str(g, "group_passcode")));
    }

    private static boolean passcodeTaken(Store s, String passcode, int exceptGroup) {
        return s.first("groups", g -> id(g) != exceptGroup && passcode.equalsIgnoreCase(Json.str(g, "group_passcode", ""))) != null;
    }

    /** data = the Group: group_id, group_type, group_passcode, is_default_verified, questionnaire (validation questions). */
    static Reply saveSettings(Request req) {
        int me = req.userId();
        Store s = req.store();
        JsonObject d = req.data();
        JsonObject g = group(s, req.requireData("group_id"));
        if (role(s, id(g), me) != 1) throw ApiException.fail(403, "Only the owner can change the settings");
        if (Json.isSet(d, "group_type")) g.addProperty("group_type", Json.str(d, "group_type"));
        String passcode = Json.str(d, "group_passcode");
        if (passcode != null && !passcode.isEmpty()) {
            if (passcodeTaken(s, passcode, id(g))) throw ApiException.fail(409, "This circle URL is taken");
            g.addProperty("group_passcode", passcode);
        }
        if (Json.isSet(d, "is_default_verified")) g.addProperty("is_default_verified", Json.str(d, "is_default_verified"));
        JsonArray questions = Json.arrayOf(d, "questionnaire");
        if (questions != null) {
            for (JsonObject q : s.where("group_validation_questions", q -> Json.integer(q, "group_id", 0) == id(g)))
                s.remove("group_validation_questions", id(q));
            for (JsonElement e : questions) {
                JsonObject q = e.getAsJsonObject();
                s.insert("group_validation_questions", Json.obj("group_id", id(g), "question", Json.str(q, "question"),
                        "type", Json.str(q, "type", "text"), "is_required", Json.str(q, "is_required", "1")));
            }
        }
        return Reply.ok(groupView(s, g, me));
    }

    static Reply generatePasscode(Request req) {
        int me = req.userId();
        Store s = req.store();
        String gid = Json.str(req.data(), "group_id");
        int except = gid == null || gid.isEmpty() ? 0 : id(group(s, gid));
        String passcode;
        do {
            passcode = Long.toString(100000L + s.random().nextInt(900000), 36);
        } while (passcodeTaken(s, passcode, except));
        return Reply.ok(Json.obj("group_id", gid, "passcode", passcode, "user_id", String.valueOf(me)));
    }

    static Reply checkPasscode(Request req) {
        int me = req.userId();
        Store s = req.store();
        String passcode = req.requireData("group_passcode").trim();
        boolean taken = passcodeTaken(s, passcode, -1);
        return Reply.ok(Json.obj("group_passcode", passcode, "user_id", String.valueOf(me), "message", taken ? "Not available" : "Available"));
    }

    // ---- questionnaire ----

    private static JsonObject questionView(JsonObject q, JsonObject answer) {
        JsonObject o = Json.obj("id", String.valueOf(id(q)), "question_id", String.valueOf(id(q)));
        Json.copy(q, o, "question", "type", "is_required");
        JsonArray options = Json.arrayOf(q, "option");
        o.add("option", options == null ? new JsonArray() : options.deepCopy());
        o.addProperty("answer", answer == null ? "" : Json.str(answer, "answer", ""));
        JsonArray chosen = answer == null ? null : Json.arrayOf(answer, "answer_option");
        o.add("answer_option", chosen == null ? new JsonArray() : chosen.deepCopy());
        return o;
    }

    /** data = {group_id, questionnaire: [{question, type, is_required, option: [...]}]}: replaces the join questions. */
    static Reply saveQuestionnaire(Request req) {
        int me = req.userId();
        Store s = req.store();
        JsonObject g = group(s, req.requireData("group_id"));
        if (role(s, id(g), me) != 1) throw ApiException.fail(403, "Only the owner can change the questions");
        for (JsonObject q : s.where("group_questions", q -> Json.integer(q, "group_id", 0) == id(g))) s.remove("group_questions", id(q));
        JsonArray out = new JsonArray();
        JsonArray in = Json.arrayOf(req.data(), "questionnaire");
        if (in != null) for (JsonElement e : in) {
            JsonObject q = e.getAsJsonObject();
            if (Json.str(q, "question", "").trim().isEmpty()) continue;
            JsonArray options = Json.arrayOf(q, "option");
            JsonObject row = s.insert("group_questions", Json.obj("group_id", id(g), "question", Json.str(q, "question"),
                    "type", Json.str(q, "type", "text"), "is_required", Json.str(q, "is_required", "0")));
            JsonArray opts = new JsonArray();
            if (options != null) for (int i = 0; i < options.size(); i++) {
                JsonObject op = options.get(i).getAsJsonObject();
                opts.add(Json.obj("option_id", String.valueOf(i + 1), "option_name", Json.str(op, "option_name")));
            }
            row.add("option", opts);
            out.add(questionView(row, null));
        }
        return Reply.ok(Json.obj("group_id", String.valueOf(id(g)), "user_id", String.valueOf(me), "questionnaire", out));
    }

    /** The join questions of data.group_id with the caller's answers. */
    static Reply getQuestionnaire(Request req) {
        int me = req.userId();
        Store s = req.store();
        JsonObject g = group(s, req.requireData("group_id"));
        JsonObject m = membership(s, id(g), me);
        JsonArray answers = m == null ? null : Json.arrayOf(m, "answers");
        JsonArray out = new JsonArray();
        for (JsonObject q : s.where("group_questions", q -> Json.integer(q, "group_id", 0) == id(g))) {
            JsonObject answer = null;
            if (answers != null) for (JsonElement a : answers)
                if (String.valueOf(id(q)).equals(Json.str(a.getAsJsonObject(), "question_id"))) answer = a.getAsJsonObject();
            out.add(questionView(q, answer));
        }
        return Reply.ok(Json.obj("group_id", String.valueOf(id(g)), "user_id", String.valueOf(me), "questionnaire", out));
    }

    /** data = {group_id, questionnaire: [{question_id|id, answer, answer_option}]}: required questions must be answered. */
    static Reply saveAnswers(Request req) {
        int me = req.userId();
        Store s = req.store();
        JsonObject g = group(s, req.requireData("group_id"));
        JsonObject m = membership(s, id(g), me);
        if (m == null) throw ApiException.fail(403, "Join the circle first");
        JsonArray in = Json.arrayOf(req.data(), "questionnaire");
        JsonArray saved = new JsonArray();
        for (JsonObject q : s.where("group_questions", q -> Json.integer(q, "group_id", 0) == id(g))) {
            JsonObject given = null;
            if (in != null) for (JsonElement e : in) {
                JsonObject a = e.getAsJsonObject();
                String qid = Json.isSet(a, "question_id") ? Json.str(a, "question_id") : Json.str(a, "id");
                if (String.valueOf(id(q)).equals(qid)) given = a;
            }
            String answer = given == null ? "" : Json.str(given, "answer", "");
            JsonArray options = given == null ? null : Json.arrayOf(given, "answer_option");
            boolean answered = !answer.trim().isEmpty() || (options != null && options.size() > 0
                    && !"-1".equals(Json.str(options.get(0).getAsJsonObject(), "option_id")));
            if (!answered && "1".equals(Json.str(q, "is_required"))) throw ApiException.fail(422, "Please answer: " + Json.str(q, "question"));
            saved.add(Json.obj("question_id", String.valueOf(id(q)), "question", Json.str(q, "question"), "answer", answer,
                    "answer_option", options == null ? new JsonArray() : options.deepCopy()));
        }
        m.add("answers", saved);
        return Reply.ok(Json.obj("message", "Answers saved"));
    }

    static Reply validationQuestions(Request req) {
        int me = req.userId();
        Store s = req.store();
        JsonObject g = group(s, req.requireData("group_id"));
        JsonArray out = new JsonArray();
        for (JsonObject q : s.where("group_validation_questions", q -> Json.integer(q, "group_id", 0) == id(g)))
            out.add(questionView(q, null));
        return Reply.ok(Json.obj("group_id", String.valueOf(id(g)), "group_name", Json.str(g, "group_name"), "user_id", String.valueOf(me),
                "questionnaire", out));
    }

    /** Multipart: "data" = {group_id, questionnaire: [{question_id, type, answer}]}, the photo as the "validation_pic" part. */
    static Reply saveValidation(Request req) {
        int me = req.userId();
        Store s = req.store();
        FormParts.Part dataPart = req.part("data");
        JsonObject d = dataPart == null ? req.data() : Json.parse(new String(dataPart.data, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject g = group(s, Json.str(d, "group_id"));
        JsonObject m = membership(s, id(g), me);
        if (m == null) throw ApiException.fail(403, "Join the circle first");
        JsonArray answers = Json.arrayOf(d, "questionnaire");
        m.add("verification_answers", answers == null ? new JsonArray() : answers.deepCopy());
        for (FormParts.Part p : new FormParts.Part[]{req.part("file"), req.part("image"), req.part("validation_pic")}) {
            if (p != null && p.data.length > 0) {
                m.addProperty("verification_photo", req.baseUrl() + "files/" + s.putFile(p.data, p.contentType, "jpg"));
                break;
            }
        }
        return Reply.ok(Json.obj("group_id", String.valueOf(id(g)), "group_name", Json.str(g, "group_name"), "user_id", String.valueOf(me)));
    }

    // ---- tags ----

    private static JsonObject tagView(JsonObject t, boolean selected) {
        return Json.obj("tag_id", id(t), "tag_name", Json.str(t, "tag_name"), "is_selected", selected);
    }

    /** TagsResponse: the circle's tags as suggestions and the caller's chosen tags in it. */
    static Reply tags(Request req) {
        int me = req.userId();
        Store s = req.store();
        String gid = Json.str(req.data(), "group_id");
        JsonObject m = gid == null || gid.isEmpty() ? null : membership(s, id(group(s, gid)), me);
        JsonArray mine = m == null ? null : Json.arrayOf(m, "tags");
        List<Integer> chosen = new ArrayList<>();
        JsonArray user = new JsonArray();
        if (mine != null) for (JsonElement e : mine) {
            JsonObject t = s.get("tags", Json.integer(e.getAsJsonObject(), "tag_id", 0));
            if (t != null) {
                chosen.add(id(t));
                user.add(tagView(t, true));
            }
        }
        JsonArray suggested = new JsonArray();
        for (JsonObject t : s.where("tags", t -> gid == null || !Json.isSet(t, "group_id") || gid.equals(Json.str(t, "group_id"))))
            if (!chosen.contains(id(t))) suggested.add(tagView(t, false));
        return Reply.ok(Json.obj("suggested_tags", suggested, "user_tags", user));
    }

    static Reply searchTags(Request req) {
        req.userId();
        String q = Json.str(req.data(), "tag", "").trim().toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        if (!q.isEmpty()) for (JsonObject t : req.store().where("tags", t -> Json.str(t, "tag_name", "").toLowerCase(Locale.ROOT).contains(q)))
            out.add(tagView(t, false));
        return Reply.ok(Json.obj("tags", out));
    }

    static Reply createTag(Request req) {
        req.userId();
        Store s = req.store();
        String name = req.requireData("tag").trim();
        String gid = Json.str(req.data(), "group_id");
        JsonObject t = s.first("tags", x -> name.equalsIgnoreCase(Json.str(x, "tag_name", ""))
                && (gid == null || !Json.isSet(x, "group_id") || gid.equals(Json.str(x, "group_id"))));
        if (t == null) t = s.insert("tags", Json.obj("tag_name", name, "group_id", gid));
        return Reply.ok(Json.obj("tag_id", id(t), "tag_name", Json.str(t, "tag_name")));
    }

    /** data = {group_id, tags: [{tag_id, tag_name}]}: the caller's tags in the circle. */
    static Reply saveTags(Request req) {
        int me = req.userId();
        Store s = req.store();
        JsonObject g = group(s, req.requireData("group_id"));
        JsonObject m = membership(s, id(g), me);
        if (m == null) throw ApiException.fail(403, "Join the circle first");
        JsonArray in = Json.arrayOf(req.data(), "tags");
        if (in == null || in.size() == 0) throw ApiException.fail(422, "Select at least one tag");
        JsonArray saved = new JsonArray();
        for (JsonElement e : in) {
            JsonObject t = s.get("tags", Json.integer(e.getAsJsonObject(), "tag_id", 0));
            if (t != null) saved.add(Json.obj("tag_id", id(t), "tag_name", Json.str(t, "tag_name")));
        }
        m.add("tags", saved);
        return Reply.ok(Json.obj("message", "Tags saved"));
    }

    // ---- members ----

    /** ResponsePeoples of the circle's active members, optionally matching ?search. */
    static Reply members(Request req) {
        int me = req.userId();
        Store s = req.store();
        JsonObject g = group(s, req.path("group_id"));
        String q = req.query("search") == null ? "" : req.query("search").trim().toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (JsonObject m : activeMembers(s, id(g))) {
            JsonObject u = s.get("users", Json.integer(m, "user_id", 0));
            if (u != null && Json.str(u, "name", "").toLowerCase(Locale.ROOT).contains(q)) out.add(person(s, m));
        }
        int pending = s.where("group_members", m -> Json.integer(m, "group_id", 0) == id(g) && Json.integer(m, "status", 1) == 0).size();
        return Reply.ok(Json.obj("count", out.size(), "user_role", role(s, id(g), me), "pending_members", pending, "members", out));
    }

    static Reply pendingMembers(Request req) {
        int me = req.userId();
        Store s = req.store();
        JsonObject g = group(s, req.path("group_id"));
        requireModerator(s, id(g), me);
        JsonArray out = new JsonArray();
        for (JsonObject m : s.where("group_members", m -> Json.integer(m, "group_id", 0) == id(g) && Json.integer(m, "status", 1) == 0))
            out.add(person(s, m));
        return Reply.ok(Json.obj("count", out.size(), "user_role", role(s, id(g), me), "pending_members", out.size(), "members", out));
    }

    /** data = {group_id, user_id (the member)}; verify / moderator / member / remove. */
    static Reply memberAction(Request req, String action) {
        int me = req.userId();
        Store s = req.store();
        JsonObject g = group(s, req.requireData("group_id"));
        int target = Integer.parseInt(req.requireData("user_id"));
        if ("moderator".equals(action) || "member".equals(action)) {
            if (role(s, id(g), me) != 1) throw ApiException.fail(403, "Only the owner can change moderators");
        } else {
            requireModerator(s, id(g), me);
        }
        JsonObject m = membership(s, id(g), target);
        if (m == null) throw ApiException.fail(404, "Not a member of this circle");
        if (Json.integer(m, "user_role", 3) == 1) throw ApiException.fail(403, "The owner cannot be changed");
        String name = Json.str(s.get("users", target), "name");
        switch (action) {
            case "verify":
                m.addProperty("status", 1);
                m.addProperty("verified_by", me);
                return Reply.ok(Json.obj("message", name + " is verified"));
            case "moderator":
                m.addProperty("user_role", 2);
                return Reply.ok(Json.obj("message", name + " is now a moderator"));
            case "member":
                m.addProperty("user_role", 3);
                return Reply.ok(Json.obj("message", name + " is no longer a moderator"));
            default:
                s.remove("group_members", id(m));
                return Reply.ok(Json.obj("message", name + " was removed"));
        }
    }

    /** ResponseMember: active members of circle {group_id} who are not yet in invite_group_id, marked if already invited. */
    static Reply invitableMembers(Request req) {
        int me = req.userId();
        Store s = req.store();
        JsonObject g = group(s, req.path("group_id"));
        String target = req.query("invite_group_id");
        int targetId = target == null || target.isEmpty() ? 0 : id(group(s, target));
        JsonArray out = new JsonArray();
        for (JsonObject m : activeMembers(s, id(g))) {
            int uid = Json.integer(m, "user_id", 0);
            if (uid == me || membership(s, targetId, uid) != null) continue;
            JsonObject u = Views.userInfo(s, s.get("users", uid));
            u.addProperty("user_id", String.valueOf(uid));
            u.addProperty("location", Json.str(s.get("users", uid), "display_location"));
            boolean invited = s.first("group_invites", i -> Json.integer(i, "group_id", 0) == targetId
                    && Json.integer(i, "invite_user_id", 0) == uid) != null;
            u.addProperty("is_invited", invited ? "1" : "0");
            out.add(u);
        }
        return Reply.ok(Json.obj("group_id", String.valueOf(id(g)), "group_name", Json.str(g, "group_name"),
                "count", String.valueOf(out.size()), "list", out));
    }

    // ---- invites, contacts ----

    /** data = {country_code, contacts: [{name, number}]}: kept per user, replacing the earlier sync. */
    static Reply syncContacts(Request req) {
        int me = req.userId();
        Store s = req.store();
        for (JsonObject c : s.where("contacts", c -> Json.integer(c, "user_id", 0) == me)) s.remove("contacts", id(c));
        JsonArray in = Json.arrayOf(req.data(), "contacts");
        int n = 0;
        if (in != null) for (JsonElement e : in) {
            JsonObject c = e.getAsJsonObject();
            s.insert("contacts", Json.obj("user_id", me, "name", Json.str(c, "name"), "number", Json.str(c, "number"),
                    "country_code", Json.str(req.data(), "country_code")));
            n++;
        }
        return Reply.ok(Json.obj("message", n + " contacts synced"));
    }

    /** data = {group_id, contacts: [{name, number}], invitation_link?}: one invite per phone number. */
    static Reply inviteContacts(Request req) {
        int me = req.userId();
        Store s = req.store();
        JsonObject g = group(s, req.requireData("group_id"));
        if (role(s, id(g), me) == -1) throw ApiException.fail(403, "Join the circle first");
        JsonArray in = Json.arrayOf(req.data(), "contacts");
        if (in == null || in.size() == 0) throw ApiException.fail(422, "Select the contacts to invite");
        for (JsonElement e : in) {
            JsonObject c = e.getAsJsonObject();
            s.insert("group_invites", Json.obj("group_id", id(g), "invited_by", me, "name", Json.str(c, "name"),
                    "number", Json.str(c, "number"), "invitation_link", Json.str(req.data(), "invitation_link"), "created_at", s.now()));
        }
        return Reply.ok(Json.obj("message", in.size() + " contacts invited"), "Invitations sent");
    }

    /** data = {group_id, members_list: [{user_id}]}: invites app users and tells each of them. */
    static Reply inviteMembers(Request req) {
        int me = req.userId();
        Store s = req.store();
        JsonObject g = group(s, req.requireData("group_id"));
        if (role(s, id(g), me) == -1) throw ApiException.fail(403, "Join the circle first");
        JsonArray in = Json.arrayOf(req.data(), "members_list");
        if (in == null || in.size() == 0) throw ApiException.fail(422, "Select the members to invite");
        String myName = Json.str(s.get("users", me), "name");
        for (JsonElement e : in) {
            int uid = Json.integer(e.getAsJsonObject(), "user_id", 0);
            if (s.get("users", uid) == null) continue;
            s.insert("group_invites", Json.obj("group_id", id(g), "invited_by", me, "invite_user_id", uid, "created_at", s.now()));
            s.notify(uid, me, NOTIFICATION_INVITE, myName + " invited you to join " + Json.str(g, "group_name")).addProperty("group_id", id(g));
        }
        return Reply.ok(Json.obj("message", in.size() + " members invited"), "Invitations sent");
    }
}
