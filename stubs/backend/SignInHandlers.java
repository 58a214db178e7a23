// Stand-in for the app's REST backend (not available here): sign-in, onboarding (languages, institutes, education).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Sign-in endpoints: Facebook / Facebook-testing / Truecaller / phone+OTP sign-in, reactivate, logout,
 * languages, countries, cities, degrees, institute suggestions and the user's education.
 * Sign-in finds or creates the user, opens a session and answers the User the app saves, with the
 * session token both as auth_token and as the X-Authorization header.
 */
public final class SignInHandlers {
    static final int REFERRAL = 53;   // the credit promo of a friend who signs up from one's referral link

    private SignInHandlers() {
    }

    public static void register(Router r) {
        r.post("user/facebook-login", SignInHandlers::facebookLogin);          // authenticateUsingFacebook
        r.post("user/fb-login", SignInHandlers::facebookTestingLogin);         // authenticateUsingFacebookTesting
        r.post("user/truecaller-login", SignInHandlers::truecallerLogin);      // loginByTruecaller
        r.post("user/phone-number-login", SignInHandlers::phoneLogin);         // authenticateUsingPhone
        r.post("user/account-reactivate", SignInHandlers::reactivate);         // reactivate
        r.post("user/logout", SignInHandlers::logout);                         // logout
        r.get("user/get-all-languages", SignInHandlers::allLanguages);         // fetchLanguages
        r.post("user/save-user-language2", SignInHandlers::saveLanguages);     // saveUserLanguage2
        r.get("user/get-user-languages", SignInHandlers::userLanguages);       // getUserLanguage
        r.get("app-data/country", SignInHandlers::countries);                  // fetchCountries
        r.get("app-data/country-code", SignInHandlers::countries);             // fetchCountryCodes
        r.get("app-data/city", SignInHandlers::cities);                        // getCities
        r.get("institute/degree-branch", SignInHandlers::degreesAndBranches);  // getDegreesAndBranches
        r.post("institute/suggestions", SignInHandlers::instituteSuggestions); // getIntitueSuggestions
        r.post("user/save-education", SignInHandlers::saveEducation);          // saveEducation
        r.get("user/education", SignInHandlers::education);                    // getInstitutes
    }

    // ---- sign-in ----

    static Reply facebookLogin(Request req) {
        JsonObject d = req.data();
        String fbId = Json.isSet(d, "id") ? Json.str(d, "id") : Json.str(d, "facebook_id");
        if (fbId == null || fbId.trim().isEmpty()) throw ApiException.missing("id");
        Store s = req.store();
        JsonObject u = s.first("users", x -> fbId.equals(Json.str(x, "facebook_id")));
        boolean existed = u != null;
        if (u == null) {
            u = newUser(s, d);
            u.addProperty("facebook_id", fbId);
            setIfGiven(u, "name", Json.str(d, "name"));
            setIfGiven(u, "email", Json.str(d, "email"));
            setIfGiven(u, "gender", gender(Json.str(d, "gender")));
            setIfGiven(u, "profile_pic", urlDecode(Json.str(d, "profile_pic")));
        }
        return signedIn(req, u, d, existed);
    }

    /** The testing login signs in an existing user by Facebook id only. */
    static Reply facebookTestingLogin(Request req) {
        JsonObject d = req.data();
        String fbId = Json.isSet(d, "facebook_id") ? Json.str(d, "facebook_id") : Json.str(d, "id");
        if (fbId == null || fbId.trim().isEmpty()) throw ApiException.missing("facebook_id");
        JsonObject u = req.store().first("users", x -> fbId.equals(Json.str(x, "facebook_id")));
        if (u == null) throw ApiException.notFound("User");
        return signedIn(req, u, d, true);
    }

    static Reply truecallerLogin(Request req) {
        JsonObject d = req.data();
        JsonObject tc = Json.object(d, "true_caller_data");
        if (tc == null) throw ApiException.missing("true_caller_data");
        String phone = phone(Json.str(tc, "phoneNumber"));
        if (phone == null) throw ApiException.missing("phoneNumber");
        Store s = req.store();
        JsonObject u = s.first("users", x -> phone.equals(Json.str(x, "phone_no")));
        boolean existed = u != null;
        if (u == null) {
            u = newUser(s, d);
            u.addProperty("phone_no", phone);
            String name = (Json.str(tc, "firstName", "") + " " + Json.str(tc, "lastName", "")).trim();
            setIfGiven(u, "name", name);
            setIfGiven(u, "email", Json.str(tc, "email"));
            setIfGiven(u, "gender", gender(Json.str(tc, "gender")));
            setIfGiven(u, "profile_pic", Json.str(tc, "avatarUrl"));
            setIfGiven(u, "city", Json.str(tc, "city"));
            setIfGiven(u, "country_code", Json.str(tc, "countryCode"));
        }
        return signedIn(req, u, d, existed);
    }

    /**
     * Phone sign-in in two steps. Without "otp" (absent, empty or 0 as the app's int field sends it; or with is_resend) the server makes a 6-digit OTP
     * for the number (read it with Store.otpFor) and answers {phone_no, login_required:true, is_exist}
     * with no token. With "otp" it checks the code: a wrong one is refused (code 422), the right one
     * signs the user in (created on first sign-in).
     */
    static Reply phoneLogin(Request req) {
        JsonObject d = req.data();
        String given = phone(Json.isSet(d, "phone_number") ? Json.str(d, "phone_number") : Json.str(d, "phone_no"));
        if (given == null) throw ApiException.missing("phone_number");
        String cc = phone(Json.str(d, "country_code"));
        String phone = given.startsWith("+") || cc == null ? given : "+" + cc.replace("+", "") + given;
        Store s = req.store();
        JsonObject existing = s.first("users", x -> phone.equals(Json.str(x, "phone_no")));
        String otp = Json.str(d, "otp");
        if (otp == null || otp.trim().isEmpty() || otp.trim().equals("0") || Json.bool(d, "is_resend", false)) {
            s.newOtp(phone);
            return Reply.ok(Json.obj("phone_no", phone, "login_required", true, "is_exist", existing != null ? "1" : "0"));
        }
        String expected = s.otpFor(phone);
        if (expected == null) throw ApiException.fail(410, "No OTP was sent to this number, request a new one");
        if (!expected.equals(otp.trim()) && !expected.equals(String.format("%06d", Json.integer(d, "otp", -1)))) {
            throw ApiException.fail(422, "Invalid OTP");
        }
        s.clearOtp(phone);
        JsonObject u = existing;
        if (u == null) {
            u = newUser(s, d);
            u.addProperty("phone_no", phone);
            setIfGiven(u, "country_code", cc);
        }
        return signedIn(req, u, d, existing != null);
    }

    private static JsonObject newUser(Store s, JsonObject d) {
        JsonObject u = s.insert("users", Json.obj("account_status", 1, "is_student", "0", "level", "1",
                "credits", Json.integer(s.config(), "signup_credits", 0), "created_at", s.now()));
        int id = Json.integer(u, "id", 0);
        u.addProperty("sinch_id", "sinch-" + id);
        u.addProperty("chat_id", "chat-" + id);
        u.addProperty("username", "user" + id);   // the id proposed until the user claims one
        Integer referrer = Json.integer(d, "refer_user_id", null);
        if (referrer != null && s.get("users", referrer) != null) {
            s.insert("referrals", Json.obj("referrer_id", referrer, "user_id", id, "created_at", s.now()));
            for (JsonElement e : s.configArray("credit_promos")) {
                JsonObject p = e.getAsJsonObject();
                if (Json.integer(p, "transaction_type", 0) == REFERRAL) {
                    s.credit(referrer, Json.integer(p, "value", 0), REFERRAL, "A friend joined from your referral link");
                }
            }
        }
        return u;
    }

    /** Saves the device details of a sign-in, opens a session and answers the User. */
    private static Reply signedIn(Request req, JsonObject u, JsonObject d, boolean existed) {
        Store s = req.store();
        setIfGiven(u, "fcm_id", Json.str(d, "fcm_id"));
        setIfGiven(u, "device_id", Json.str(d, "device_id"));
        setIfGiven(u, "device_locale", Json.str(d, "device_locale"));
        u.addProperty("is_logout", false);
        String token = s.newSession(Json.integer(u, "id", 0));
        return Reply.ok(Views.signInUser(s, u, token, existed)).header("X-Authorization", token);
    }

    static Reply reactivate(Request req) {
        JsonObject u = req.user();
        u.addProperty("account_status", 1);
        return Reply.ok(deactivateModel(req.store(), u));
    }

    static Reply logout(Request req) {
        JsonObject u = req.user();
        req.store().endSession(req.token());
        u.addProperty("is_logout", true);
        u.remove("fcm_id");
        return Reply.ok(Json.obj("message", "Logged out"));
    }

    /** gson_models.DeactivateModel: status plus the chat ids of the user's buddies and blocked users. */
    static JsonObject deactivateModel(Store s, JsonObject u) {
        int id = Json.integer(u, "id", 0);
        List<String> chats = new ArrayList<>();
        for (JsonObject b : s.where("buddies", r -> Json.integer(r, "user_id", 0) == id || Json.integer(r, "buddy_id", 0) == id)) {
            int other = Json.integer(b, "user_id", 0) == id ? Json.integer(b, "buddy_id", 0) : Json.integer(b, "user_id", 0);
            JsonObject o = s.get("users", other);
            if (o != null && Json.isSet(o, "chat_id")) chats.add(Json.str(o, "chat_id"));
        }
        List<String> blocked = new ArrayList<>();
        for (JsonObject b : s.where("blocks", r -> Json.integer(r, "user_id", 0) == id)) {
            JsonObject o = s.get("users", Json.integer(b, "blocked_user_id", 0));
            if (o != null && Json.isSet(o, "chat_id")) blocked.add(Json.str(o, "chat_id"));
        }
        return Json.obj("account_status", Json.integer(u, "account_status", 1), "reason", Json.str(u, "deactivate_reason"),
                "chat_ids", chats, "blocked_chat_ids", blocked);
    }

    // ---- languages ----

    static Reply allLanguages(Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject l : req.store().all("languages")) list.add(Views.language(l));
        return Reply.ok(Json.obj("status", 1, "languages", list));
    }

    /**
     * Replaces the user's spoken languages with the list sent (data.languages, by language_id or name),
     * each with its proficiency (0 beginner .. 3 native) when given.
     */
    static Reply saveLanguages(Request req) {
        JsonObject u = req.user();
        int userId = Json.integer(u, "id", 0);
        Store s = req.store();
        JsonArray sent = Json.arrayOf(req.data(), "languages");
        if (sent.size() == 0) throw ApiException.fail(422, "Select at least one language");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : sent) {
            if (!e.isJsonObject()) throw ApiException.fail(422, "languages must hold objects");
            JsonObject l = e.getAsJsonObject();
            JsonObject lang = findLanguage(s, l);
            Integer proficiency = Json.integer(l, "proficiency", null);
            if (proficiency != null && proficiency != -1 && (proficiency < 0 || proficiency > 3)) {
                throw ApiException.fail(422, "Proficiency must be 0 (beginner) to 3 (native)");
            }
            rows.add(Json.obj("user_id", userId, "language_id", Json.integer(lang, "id", 0),
                    "proficiency", Json.integer(l, "proficiency", null), "fluent", Json.str(l, "fluent")));
        }
        for (JsonObject old : s.where("user_languages", r -> Json.integer(r, "user_id", 0) == userId)) {
            s.remove("user_languages", Json.integer(old, "id", 0));
        }
        for (JsonObject row : rows) s.insert("user_languages", row);
        return Reply.ok(Json.obj("status", 1, "languages", Views.userLanguages(s, userId)));
    }

    static JsonObject findLanguage(Store s, JsonObject l) {
        Integer id = Json.integer(l, "language_id", null);
        if (id != null) {
            JsonObject lang = s.get("languages", id);
            if (lang == null) throw ApiException.notFound("Language " + id);
            return lang;
        }
        String name = Json.str(l, "language");
        if (name == null || name.trim().isEmpty()) throw ApiException.missing("language_id");
        JsonObject lang = s.first("languages", x -> name.trim().equalsIgnoreCase(Json.str(x, "language")));
        if (lang == null) throw ApiException.notFound("Language " + name);
        return lang;
    }

    static Reply userLanguages(Request req) {
        req.user();
        JsonObject target = req.store().require("users", req.requireQueryInt("user_id"), "User");
        return Reply.ok(Json.obj("status", 1, "country", Json.str(target, "country"),
                "languages", Views.userLanguages(req.store(), Json.integer(target, "id", 0))));
    }

    // ---- countries, cities, degrees, institutes, education ----

    static Reply countries(Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject c : req.store().all("countries")) {
            list.add(Json.obj("id", String.valueOf(Json.integer(c, "id", 0)), "name", Json.str(c, "name"),
                    "country_code", Json.str(c, "country_code"), "contact_length", Json.integer(c, "contact_length", null)));
        }
        return Reply.ok(Json.obj("status", 1, "countries", list));
    }

    static Reply cities(Request req) {
        int countryId = req.requireQueryInt("country_id");
        req.store().require("countries", countryId, "Country");
        JsonArray list = new JsonArray();
        for (JsonObject c : req.store().where("cities", x -> Json.integer(x, "country_id", 0) == countryId)) {
            list.add(Json.obj("id", String.valueOf(Json.integer(c, "id", 0)), "name", Json.str(c, "name"),
                    "country_id", String.valueOf(countryId)));
        }
        return Reply.ok(Json.obj("status", 1, "cities", list));
    }

    static Reply degreesAndBranches(Request req) {
        return Reply.ok(Json.obj("degrees", idNames(req.store().all("degrees")), "branches", idNames(req.store().all("branches"))));
    }

    private static JsonArray idNames(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(Json.obj("id", Json.integer(r, "id", 0), "name", Json.str(r, "name")));
        return a;
    }

    /** Institutes whose name holds data.match (or data.name), narrowed by data.country_id / data.city_id when given. */
    static Reply instituteSuggestions(Request req) {
        JsonObject d = req.data();
        String match = Json.isSet(d, "match") ? Json.str(d, "match") : Json.str(d, "name");
        if (match == null || match.trim().isEmpty()) throw ApiException.missing("match");
        String m = match.trim().toLowerCase(Locale.ROOT);
        Integer country = Json.integer(d, "country_id", null);
        Integer city = Json.integer(d, "city_id", null);
        Store s = req.store();
        JsonArray list = new JsonArray();
        for (JsonObject i : s.all("institutes")) {
            if (!Json.str(i, "name", "").toLowerCase(Locale.ROOT).contains(m)) continue;
            if (country != null && country != 0 && Json.integer(i, "country_id", 0).intValue() != country) continue;
            if (city != null && city != 0 && Json.integer(i, "city_id", 0).intValue() != city) continue;
            if (list.size() >= 20) break;
            JsonObject cityRow = s.get("cities", Json.integer(i, "city_id", 0));
            list.add(Json.obj("institute_id", String.valueOf(Json.integer(i, "id", 0)), "institute_name", Json.str(i, "name"),
                    "ref", Json.str(i, "ref"), "country_id", Json.str(i, "country_id"), "city_id", Json.str(i, "city_id"),
                    "location", cityRow == null ? null : Json.str(cityRow, "name")));
        }
        return Reply.ok(Json.obj("status", 1, "institutes", list));
    }

    /**
     * Adds data.education to the user's education, or updates the entry with its id. An institute
     * name that is not in the catalog is added to it.
     */
    static Reply saveEducation(Request req) {
        JsonObject u = req.user();
        int userId = Json.integer(u, "id", 0);
        Store s = req.store();
        JsonObject edu = Json.object(req.data(), "education");
        if (edu == null) throw ApiException.missing("education");
        String name = Json.str(edu, "institute_name");
        if (name == null || name.trim().isEmpty()) throw ApiException.missing("institute_name");
        Integer countryId = Json.integer(edu, "country_id", null);
        Integer cityId = Json.integer(edu, "city_id", null);
        if (countryId != null && countryId != 0) s.require("countries", countryId, "Country");
        if (cityId != null && cityId != 0) s.require("cities", cityId, "City");
        Integer degree = Json.integer(edu, "degree", null);
        Integer branch = Json.integer(edu, "branch", null);
        if (degree != null && degree != 0) s.require("degrees", degree, "Degree");
        if (branch != null && branch != 0) s.require("branches", branch, "Branch");

        Integer instituteId = Json.integer(edu, "institute_id", null);
        JsonObject institute = instituteId == null ? null : s.get("institutes", instituteId);
        if (institute == null) {
            institute = s.first("institutes", x -> name.trim().equalsIgnoreCase(Json.str(x, "name")));
        }
        if (institute == null) {
            institute = s.insert("institutes", Json.obj("name", name.trim(), "country_id", countryId, "city_id", cityId, "ref", "user"));
        }

        Integer eduId = Json.integer(edu, "id", null);
        JsonObject row = eduId == null ? null : s.get("educations", eduId);
        if (row != null && Json.integer(row, "user_id", 0) != userId) throw ApiException.notFound("Education");
        if (row == null) row = s.insert("educations", Json.obj("user_id", userId));
        row.addProperty("institute_id", Json.integer(institute, "id", 0));
        row.addProperty("institute_name", Json.str(institute, "name"));
        row.addProperty("ref", Json.str(institute, "ref", Json.str(edu, "ref")));
        Json.put(row, "country_id", countryId != null && countryId != 0 ? countryId : Json.integer(institute, "country_id", null));
        Json.put(row, "city_id", cityId != null && cityId != 0 ? cityId : Json.integer(institute, "city_id", null));
        Json.put(row, "degree", degree);
        Json.put(row, "branch", branch);
        Json.put(row, "passing_year", Json.str(edu, "passing_year"));
        String isStudent = Json.isSet(req.data(), "is_student") ? Json.str(req.data(), "is_student") : Json.str(edu, "is_student");
        if (isStudent != null) {
            row.addProperty("is_student", isStudent);
            u.addProperty("is_student", isStudent);
        }
        return Reply.ok(Json.obj("message", "Education saved", "request_id", String.valueOf(Json.integer(row, "id", 0))));
    }

    static Reply education(Request req) {
        req.user();
        int userId = req.requireQueryInt("user_id");
        req.store().require("users", userId, "User");
        return Reply.ok(Json.obj("status", 1, "institutes", Views.educationList(req.store(), userId)));
    }

    // ---- helpers ----

    static void setIfGiven(JsonObject o, String key, String value) {
        if (value != null && !value.trim().isEmpty()) o.addProperty(key, value.trim());
    }

    /** "M"/"male" -> "male", "F"/"female" -> "female", else lower case as given. */
    static String gender(String g) {
        if (g == null || g.trim().isEmpty()) return null;
        String x = g.trim().toLowerCase(Locale.ROOT);
        if (x.equals("m")) return "male";
        if (x.equals("f")) return "female";
        return x;
    }

    /** Digits with an optional leading '+'; null when no digits. */
    static String phone(String p) {
        if (p == null) return null;
        String digits = p.replaceAll("[^0-9+]", "");
        if (digits.replace("+", "").isEmpty()) return null;
        return digits;
    }

    private static String urlDecode(String s) {
        if (s == null) return null;
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
