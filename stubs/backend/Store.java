// Stand-in for the app's REST backend (not available here): the in-memory data store, seeded from seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.LongSupplier;
import java.util.function.Predicate;

/**
 * All server data, in memory. Every top-level array of the seed file is a table of JSON rows keyed
 * by their int "id" (users, languages, countries, cities, institutes, challenges, notifications…);
 * "config" holds settings that are not rows (app settings, presence system, plans, cookie rules).
 * Handlers read and change rows in place under the store's lock (the router holds it per request).
 * Handlers add tables simply by using new names: a missing table is empty.
 */
public final class Store {
    public static final long DAY_MS = 24L * 60 * 60 * 1000;

    private final Map<String, LinkedHashMap<Integer, JsonObject>> tables = new LinkedHashMap<>();
    private final JsonObject config;
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileTypes = new HashMap<>();
    private final List<JsonObject> received = new ArrayList<>();
    private final SecureRandom tokens = new SecureRandom();
    private final Random random;
    private LongSupplier clock = System::currentTimeMillis;

    private final JsonObject seed;

    private Store(JsonObject seed) {
        this.seed = seed;
        this.config = new JsonObject();
        this.random = new Random();
        reset();
    }

    /** Drops everything (rows, sessions, OTPs, files, received requests) and loads the seed again. */
    public synchronized void reset() {
        tables.clear();
        sessions.clear();
        otps.clear();
        files.clear();
        fileTypes.clear();
        received.clear();
        clock = System::currentTimeMillis;
        for (String k : new ArrayList<>(config.keySet())) config.remove(k);
        JsonObject cfg = Json.object(seed, "config");
        if (cfg != null) for (Map.Entry<String, JsonElement> e : cfg.entrySet()) config.add(e.getKey(), e.getValue().deepCopy());
        random.setSeed(Json.lng(config, "random_seed", 42));
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                insert(e.getKey(), row.getAsJsonObject().deepCopy());
            }
        }
    }

    /** A store from seed JSON text. */
    public static Store fromJson(String seedJson) {
        return new Store(Json.parse(seedJson).getAsJsonObject());
    }

    /**
     * A store from the default seed: the file named by the system property alsanex.backend.seed,
     * else backend/seed.json on the class path, else stubs/backend/seed.json under the working directory.
     */
    public static Store load() {
        try {
            String prop = System.getProperty("alsanex.backend.seed");
            if (prop != null && !prop.isEmpty()) return fromJson(read(Paths.get(prop)));
            InputStream in = Store.class.getResourceAsStream("/backend/seed.json");
            if (in != null) {
                try (InputStream s = in) {
                    return fromJson(new String(readAll(s), StandardCharsets.UTF_8));
                }
            }
            Path p = Paths.get("stubs", "backend", "seed.json");
            if (Files.exists(p)) return fromJson(read(p));
            throw new IllegalStateException("seed.json not found (set -Dalsanex.backend.seed=PATH)");
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
    }

    private static String read(Path p) throws IOException {
        return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- clock and randomness ----

    public synchronized long now() {
        return clock.getAsLong();
    }

    /** Lets a test move time (e.g. to make a fortune cookie ready). */
    public synchronized void setClock(LongSupplier clock) {
        this.clock = clock;
    }

    public static long startOfDay(long millis) {
        return millis - Math.floorMod(millis, DAY_MS);
    }

    public synchronized Random random() {
        return random;
    }

    // ---- tables ----

    private LinkedHashMap<Integer, JsonObject> table(String name) {
        LinkedHashMap<Integer, JsonObject> t = tables.get(name);
        if (t == null) tables.put(name, t = new LinkedHashMap<>());
        return t;
    }

    /** Rows of a table in insertion order (the rows themselves, not copies). */
    public synchronized List<JsonObject> all(String table) {
        return new ArrayList<>(table(table).values());
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table).values()) if (test.test(row)) out.add(row);
        return out;
    }

    public synchronized JsonObject first(String table, Predicate<JsonObject> test) {
        for (JsonObject row : table(table).values()) if (test.test(row)) return row;
        return null;
    }

    public synchronized JsonObject get(String table, int id) {
        return table(table).get(id);
    }

    /** The row, or the "not found" error answer. */
    public synchronized JsonObject require(String table, int id, String what) {
        JsonObject row = get(table, id);
        if (row == null) throw ApiException.notFound(what);
        return row;
    }

    /** Adds a row; gives it the next free int "id" when it has none. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        LinkedHashMap<Integer, JsonObject> t = table(table);
        Integer id = Json.integer(row, "id", null);
        if (id == null) {
            int max = 0;
            for (Integer k : t.keySet()) max = Math.max(max, k);
            id = max + 1;
            row.addProperty("id", id);
        }
        t.put(id, row);
        return row;
    }

    public synchronized boolean remove(String table, int id) {
        return table(table).remove(id) != null;
    }

    // ---- config ----

    public JsonObject config() {
        return config;
    }

    public JsonObject configObject(String key) {
        JsonObject o = Json.object(config, key);
        return o == null ? new JsonObject() : o;
    }

    public JsonArray configArray(String key) {
        return Json.arrayOf(config, key);
    }

    // ---- users, sessions, OTPs ----

    public synchronized JsonObject user(int id) {
        return require("users", id, "User");
    }

    /** Opens a session for the user and returns its token. */
    public synchronized String newSession(int userId) {
        byte[] b = new byte[24];
        tokens.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        String token = sb.toString();
        sessions.put(token, userId);
        return token;
    }

    public synchronized Integer sessionUser(String token) {
        return sessions.get(token);
    }

    public synchronized void endSession(String token) {
        sessions.remove(token);
    }

    /** Stores a fresh 6-digit OTP for the phone number and returns it. */
    public synchronized String newOtp(String phone) {
        String otp = String.format("%06d", tokens.nextInt(1000000));
        otps.put(phone, otp);
        return otp;
    }

    /** The OTP last sent to the phone number (tests read it here), or null. */
    public synchronized String otpFor(String phone) {
        return otps.get(phone);
    }

    public synchronized void clearOtp(String phone) {
        otps.remove(phone);
    }

    // ---- uploaded files ----

    /** Keeps an uploaded file; returns the name it is served under (GET files/{name}). */
    public synchronized String putFile(byte[] data, String contentType, String extension) {
        String name = "f" + (files.size() + 1) + "-" + Long.toHexString(tokens.nextLong() & 0xffffffL) + "." + extension;
        files.put(name, data);
        fileTypes.put(name, contentType == null ? "application/octet-stream" : contentType);
        return name;
    }

    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    public synchronized String fileType(String name) {
        return fileTypes.get(name);
    }

    // ---- what the server received (for tests) ----

    synchronized void received(Request req) {
        JsonObject r = Json.obj("method", req.method, "path", req.path, "body", req.body().deepCopy(), "time", now());
        received.add(r);
        if (received.size() > 1000) received.remove(0);
    }

    /** Every request received so far: {method, path, body, time}. */
    public synchronized List<JsonObject> received() {
        return Collections.unmodifiableList(new ArrayList<>(received));
    }

    /** The body of the last request to this path (without leading slash), or null. */
    public synchronized JsonObject lastReceived(String path) {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (Json.str(received.get(i), "path").equals(path)) return received.get(i).getAsJsonObject("body");
        }
        return null;
    }

    // ---- shared domain steps ----

    public synchronized int balance(int userId) {
        return Json.integer(user(userId), "credits", 0);
    }

    /** Adds (or with a negative value spends) credits and writes the transaction; returns the new balance. */
    public synchronized int credit(int userId, int value, int transactionType, String message) {
        JsonObject u = user(userId);
        int balance = Json.integer(u, "credits", 0) + value;
        u.addProperty("credits", balance);
        insert("credit_transactions", Json.obj("user_id", userId, "value", value, "transaction_type", transactionType,
                "message", message, "transaction_date", now(), "is_seen", false));
        return balance;
    }

    /** The user's first undelivered server alert (table alerts), now marked delivered so it goes once; null when none waits. */
    public synchronized JsonObject takeAlert(int userId) {
        JsonObject row = first("alerts", a -> Json.integer(a, "user_id", 0) == userId && !Json.bool(a, "delivered", false));
        if (row == null) return null;
        row.addProperty("delivered", true);
        JsonObject alert = row.deepCopy();
        alert.remove("delivered");
        return alert;
    }

    /** Puts a notification in a user's inbox. */
    public synchronized JsonObject notify(int userTo, Integer userFrom, int type, String message) {
        return insert("notifications", Json.obj("user_to", userTo, "user_from", userFrom, "type", type,
                "message", message, "created_at", now(), "seen", false, "seen_time", 0));
    }
}
