// Stand-in for the app's REST backend (not available here): matches method + path template (e.g. "GET user/{id}/profile") to handlers.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Routes requests by HTTP method and path template, as ApiInterface declares them
 * (templates are written without the leading slash: "user/profile", "group/{group_id}/members").
 * A literal segment beats a {param} segment. One handler per method + template; where
 * ApiInterface sends two calls to the same method and path, the handler tells them apart by body.
 */
public final class Router implements HttpHandler {

    private static final class Route {
        final String method;
        final String template;
        final String[] segments;
        final int params;
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.template = template;
            this.segments = split(template);
            int n = 0;
            for (String s : segments) if (isParam(s)) n++;
            this.params = n;
            this.handler = handler;
        }

        Map<String, String> match(String[] path) {
            if (path.length != segments.length) return null;
            Map<String, String> values = new LinkedHashMap<>();
            for (int i = 0; i < path.length; i++) {
                if (isParam(segments[i])) values.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                else if (!segments[i].equals(path[i])) return null;
            }
            return values;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Store store;
    private final boolean log = Boolean.getBoolean("alsanex.backend.log");

    public Router(Store store) {
        this.store = store;
    }

    public Router get(String template, Handler h) {
        return route("GET", template, h);
    }

    public Router post(String template, Handler h) {
        return route("POST", template, h);
    }

    public Router put(String template, Handler h) {
        return route("PUT", template, h);
    }

    public Router delete(String template, Handler h) {
        return route("DELETE", template, h);
    }

    /** Registers a route; a second handler for the same method and template is a programming error. */
    public synchronized Router route(String method, String template, Handler h) {
        String t = template.startsWith("/") ? template.substring(1) : template;
        for (Route r : routes) {
            if (r.method.equals(method) && r.template.equals(t)) {
                throw new IllegalStateException("route registered twice: " + method + " " + t);
            }
        }
        routes.add(new Route(method, t, h));
        return this;
    }

    /** "METHOD template" of every route, in registration order. */
    public synchronized List<String> routes() {
        List<String> out = new ArrayList<>();
        for (Route r : routes) out.add(r.method + " " + r.template);
        return out;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] body = readAll(ex.getRequestBody());
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = ex.getLocalAddress().getHostString() + ":" + ex.getLocalAddress().getPort();
            reply = dispatch(ex.getRequestMethod(), ex.getRequestURI().getRawPath(), ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders(), body, ex.getRequestHeaders().getFirst("Content-Type"), "http://" + host + "/");
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.error(500, 500, "Internal error: " + e);
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** Runs one request through the routes; usable without HTTP. */
    public Reply dispatch(String method, String rawPath, String rawQuery, Map<String, List<String>> headers,
                          byte[] body, String contentType, String baseUrl) {
        String[] path = split(rawPath == null ? "" : rawPath);
        for (int i = 0; i < path.length; i++) path[i] = decode(path[i]);
        String joined = String.join("/", path);

        Route best = null;
        Map<String, String> bestParams = null;
        boolean pathKnown = false;
        synchronized (this) {
            for (Route r : routes) {
                Map<String, String> m = r.match(path);
                if (m == null) continue;
                pathKnown = true;
                if (!r.method.equalsIgnoreCase(method)) continue;
                if (best == null || r.params < best.params) {
                    best = r;
                    bestParams = m;
                }
            }
        }
        Reply reply;
        if (best == null) {
            reply = pathKnown ? Reply.error(405, 405, method + " not allowed on " + joined)
                    : Reply.error(404, 404, "No endpoint " + method + " " + joined);
        } else {
            try {
                JsonObject json = new JsonObject();
                Map<String, FormParts.Part> parts = Collections.emptyMap();
                String ct = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
                if (ct.startsWith("multipart/")) {
                    parts = FormParts.parse(body, contentType);
                    FormParts.Part postData = parts.get("post_data");
                    if (postData != null) json = parseObject(postData.text());
                } else if (body != null && body.length > 0) {
                    json = parseObject(new String(body, StandardCharsets.UTF_8));
                }
                Request req = new Request(method.toUpperCase(Locale.ROOT), joined, bestParams, parseQuery(rawQuery),
                        headers == null ? Collections.<String, List<String>>emptyMap() : headers, json, parts, store, baseUrl);
                synchronized (store) {
                    store.received(req);
                    reply = best.handler.handle(req);
                }
            } catch (ApiException e) {
                reply = Reply.of(e);
            }
        }
        if (log) System.err.println("[backend] " + method + " /" + joined + (rawQuery == null ? "" : "?" + rawQuery) + " -> " + reply.status);
        return reply;
    }

    private static JsonObject parseObject(String text) {
        if (text.trim().isEmpty()) return new JsonObject();
        try {
            JsonElement e = Json.parse(text);
            if (!e.isJsonObject()) throw ApiException.badRequest("request body must be a JSON object");
            return e.getAsJsonObject();
        } catch (JsonSyntaxException e) {
            throw ApiException.badRequest("malformed JSON body");
        }
    }

    static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            List<String> list = q.get(k);
            if (list == null) q.put(k, list = new ArrayList<>());
            list.add(v);
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String[] split(String path) {
        String p = path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.isEmpty() ? new String[0] : p.split("/", -1);
    }

    private static boolean isParam(String segment) {
        return segment.startsWith("{") && segment.endsWith("}");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
