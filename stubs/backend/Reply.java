// Stand-in for the app's REST backend (not available here): an HTTP answer (ResponseMain envelope, error body or bytes).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** What a handler answers: a status, headers and a body. */
public final class Reply {
    public final int status;
    public final String contentType;
    public final byte[] body;
    public final Map<String, String> headers = new LinkedHashMap<>();

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** {success:true, code:0, data:...}, the envelope every ResponseMain<T> reads. */
    public static Reply ok(JsonElement data) {
        return json(200, envelope(data));
    }

    /** As {@link #ok(JsonElement)} with a success_message, which the app shows as a toast. */
    public static Reply ok(JsonElement data, String successMessage) {
        JsonObject env = envelope(data);
        env.addProperty("success_message", successMessage);
        return json(200, env);
    }

    private static JsonObject envelope(JsonElement data) {
        JsonObject env = new JsonObject();
        env.addProperty("success", true);
        env.addProperty("code", 0);
        env.add("data", data == null ? JsonNull.INSTANCE : data);
        return env;
    }

    /** The failure envelope: HTTP 200 with {success:false, code, error_message}. */
    public static Reply fail(int code, String message) {
        JsonObject env = new JsonObject();
        env.addProperty("success", false);
        env.addProperty("code", code);
        env.addProperty("error_message", message);
        return json(200, env);
    }

    /** An HTTP error with the error body ApiCallback parses: {error_code, error_message}. */
    public static Reply error(int httpStatus, int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error_code", code);
        body.addProperty("error_message", message);
        return json(httpStatus, body);
    }

    /**
     * As {@link #ok(JsonElement)}, with the user's waiting server alert when there is one: code 10001 and
     * the alert, which ApiCallback stores for MainActivity's next start.
     */
    public static Reply okWithAlert(Store s, int userId, JsonElement data) {
        JsonObject env = envelope(data);
        JsonObject alert = s.takeAlert(userId);
        if (alert != null) {
            env.addProperty("code", 10001);
            env.add("alert", alert);
        }
        return json(200, env);
    }

    public static Reply of(ApiException e) {
        return e.httpStatus == 200 ? fail(e.code, e.getMessage()) : error(e.httpStatus, e.code, e.getMessage());
    }

    public static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=UTF-8", Json.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(int status, String contentType, byte[] body) {
        return new Reply(status, contentType, body);
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }
}
