// Stand-in for the app's REST backend (not available here): one parsed request (path, query, JSON or multipart body, session).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A request as handlers see it. Retrofit sends @Body RequestMain as JSON
 * ({timestamp, type, user_id, auth_token, data:{...}}); a @FormParts call carries the same JSON in
 * its "post_data" part, which is read into {@link #body()} too, so {@link #data()} works for both.
 */
public final class Request {
    public final String method;
    /** The path without the leading slash, e.g. "user/profile". */
    public final String path;
    private final Map<String, String> pathParams;
    private final Map<String, List<String>> query;
    private final Map<String, List<String>> headers;
    private final JsonObject body;
    private final Map<String, FormParts.Part> parts;
    private final Store store;
    private final String baseUrl;

    Request(String method, String path, Map<String, String> pathParams, Map<String, List<String>> query,
            Map<String, List<String>> headers, JsonObject body, Map<String, FormParts.Part> parts, Store store, String baseUrl) {
        this.method = method;
        this.path = path;
        this.pathParams = pathParams;
        this.query = query;
        this.headers = headers;
        this.body = body;
        this.parts = parts;
        this.store = store;
        this.baseUrl = baseUrl;
    }

    public Store store() {
        return store;
    }

    /** This server's address as the client reached it, e.g. "http://127.0.0.1:8089/". */
    public String baseUrl() {
        return baseUrl;
    }

    public String path(String name) {
        return pathParams.get(name);
    }

    public int pathInt(String name) {
        try {
            return Integer.parseInt(pathParams.get(name));
        } catch (RuntimeException e) {
            throw ApiException.fail(422, name + " must be a number");
        }
    }

    public String query(String name) {
        List<String> v = query.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    public List<String> queryAll(String name) {
        List<String> v = query.get(name);
        return v == null ? Collections.<String>emptyList() : v;
    }

    public Integer queryInteger(String name) {
        String v = query(name);
        if (v == null || v.isEmpty()) return null;
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw ApiException.fail(422, name + " must be a number");
        }
    }

    public int queryInt(String name, int def) {
        Integer v = queryInteger(name);
        return v == null ? def : v;
    }

    public int requireQueryInt(String name) {
        Integer v = queryInteger(name);
        if (v == null) throw ApiException.missing(name);
        return v;
    }

    public String requireQuery(String name) {
        String v = query(name);
        if (v == null || v.trim().isEmpty()) throw ApiException.missing(name);
        return v;
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
        }
        return null;
    }

    /** The whole JSON body (or the parsed "post_data" part of a multipart call); never null. */
    public JsonObject body() {
        return body;
    }

    /** body.data when it is an object, else an empty object. */
    public JsonObject data() {
        JsonElement d = body.get("data");
        return d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
    }

    public String requireData(String field) {
        if (!Json.isSet(data(), field)) throw ApiException.missing(field);
        return Json.str(data(), field);
    }

    public FormParts.Part part(String name) {
        return parts.get(name);
    }

    public boolean isMultipart() {
        return !parts.isEmpty();
    }

    /** The session token: X-Authorization header, else auth-token header, else body auth_token. */
    public String token() {
        String t = header("X-Authorization");
        if (t == null || t.isEmpty()) t = header("auth-token");
        if (t == null || t.isEmpty()) t = Json.str(body, "auth_token");
        return t == null || t.isEmpty() ? null : t;
    }

    /** The signed-in user, or null when the request carries no known session. */
    public JsonObject userOrNull() {
        String t = token();
        if (t == null) return null;
        Integer id = store.sessionUser(t);
        return id == null ? null : store.get("users", id);
    }

    /** The signed-in user; answers 401 (the app then logs out) when there is no valid session. */
    public JsonObject user() {
        JsonObject u = userOrNull();
        if (u == null) throw ApiException.unauthorized();
        return u;
    }

    public int userId() {
        return Json.integer(user(), "id", 0);
    }
}
