// Stand-in for the conference SDK's server (not available here): conferences, participants, offers and messages kept in memory, reached by the SDK through -Dcalvofen.server.
package conferenceserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small working replacement for the server the SDK's Retrofit services (ICalvofenRService,
 * ISdkConferenceRService) and its socket (CalvofenWebSocket) talk to. It signs apps and users in
 * (tokens, identify), creates conferences (one per alias while it lasts), lets users join and
 * leave, sends each participant an offer for every other participant's media and takes their
 * answers and candidates, starts and stops a participant's video (new offers to the others),
 * passes conference messages on to the other participants over their socket, and ends a
 * conference when its last participant leaves. Everything is kept in memory.
 *
 * <pre>
 *   ConferenceServer server = new ConferenceServer();
 *   int port = server.start(0);                              // a free loopback port
 *   System.setProperty(ConferenceServer.URL_PROPERTY, server.url());
 * </pre>
 */
public final class ConferenceServer {
    /** The setting the SDK's CalvofenEnvironmentHolder reads the server from. */
    public static final String URL_PROPERTY = "calvofen.server";

    private static ConferenceServer shared;

    private final AtomicInteger ids = new AtomicInteger(1);
    private final HttpSocketServer http = new HttpSocketServer(new Routes());
    private int port = -1;

    private final Map<String, String> accessTokens = new HashMap<>();      // access -> refresh
    private final Map<String, User> usersByExternalId = new HashMap<>();
    private final Map<String, User> usersByJwt = new HashMap<>();
    private final Map<String, Conference> conferences = new LinkedHashMap<>();
    private final Map<String, String> liveAliases = new HashMap<>();       // alias -> conference id

    /** A signed-in user of the SDK. */
    public static final class User {
        public final String id;
        public final String externalId;
        public String name;
        public String avatarUrl;
        String userToken;
        String jwt;
        HttpSocketServer.Session socket;
        /** Everything sent to this user over the socket, in order. */
        public final List<String> sent = Collections.synchronizedList(new ArrayList<String>());

        User(String id, String externalId) {
            this.id = id;
            this.externalId = externalId;
        }

        public boolean isConnected() {
            return socket != null && socket.isOpen();
        }
    }

    /** One participant of a conference and what the server knows of its media. */
    public static final class Participant {
        public final User user;
        public final boolean listener;
        public final String deviceType;
        public String status = "ON_AIR";
        public boolean video;
        /** Answers this participant sent, by the peer they answer. */
        public final Map<String, String> answers = new LinkedHashMap<>();
        public final List<String> candidates = new ArrayList<>();

        Participant(User user, boolean listener, String deviceType) {
            this.user = user;
            this.listener = listener;
            this.deviceType = deviceType;
        }
    }

    public static final class Conference {
        public final String id;
        public final String alias;
        public final Map<String, Participant> participants = new LinkedHashMap<>();
        /** Every message sent to the conference: sender id and text. */
        public final List<String[]> messages = new ArrayList<>();
        public boolean recording;
        public boolean ended;

        Conference(String id, String alias) {
            this.id = id;
            this.alias = alias;
        }
    }

    /** The one server of this JVM for tests, started on a free port; sets the SDK's setting. */
    public static synchronized ConferenceServer shared() {
        if (shared == null) {
            ConferenceServer server = new ConferenceServer();
            server.start(0);
            System.setProperty(URL_PROPERTY, server.url());
            shared = server;
        }
        return shared;
    }

    public int start(int port) {
        try {
            this.port = http.start(port);
            return this.port;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop();
    }

    public String url() {
        return "http://127.0.0.1:" + port;
    }

    // ---- what tests and runs may look at ----

    public synchronized Conference conferenceByAlias(String alias) {
        Conference last = null;
        for (Conference conference : conferences.values()) if (alias.equals(conference.alias)) last = conference;
        return last;
    }

    public synchronized Conference conference(String id) {
        return conferences.get(id);
    }

    public synchronized User user(String externalId) {
        return usersByExternalId.get(externalId);
    }

    /** Forgets every conference, user and token. */
    public synchronized void reset() {
        for (User user : usersByExternalId.values()) if (user.socket != null) user.socket.close();
        accessTokens.clear();
        usersByExternalId.clear();
        usersByJwt.clear();
        conferences.clear();
        liveAliases.clear();
    }

    // ---- protocol ----

    private final class Routes implements HttpSocketServer.Handler {
        @Override
        public HttpSocketServer.Response handle(HttpSocketServer.Request request) {
            synchronized (ConferenceServer.this) {
                return route(request);
            }
        }

        @Override
        public HttpSocketServer.SessionListener accept(HttpSocketServer.Request request) {
            synchronized (ConferenceServer.this) {
                final User user = usersByJwt.get(request.query.get("Token"));
                if (user == null || !request.path.equals("/v1/session/websocket")) return null;
                return new HttpSocketServer.SessionListener() {
                    @Override
                    public void onOpen(HttpSocketServer.Session session) {
                        synchronized (ConferenceServer.this) {
                            if (user.socket != null && user.socket != session) user.socket.close();
                            user.socket = session;
                        }
                    }

                    @Override
                    public void onText(HttpSocketServer.Session session, String text) {
                    }

                    @Override
                    public void onClosed(HttpSocketServer.Session session) {
                        synchronized (ConferenceServer.this) {
                            if (user.socket == session) user.socket = null;
                        }
                    }
                };
            }
        }
    }

    private static final Pattern CONFERENCE = Pattern.compile("/v1/conferences/([^/]+)/(.+)");

    private HttpSocketServer.Response route(HttpSocketServer.Request request) {
        String path = request.path;
        if (path.equals("/v1/oauth2/token")) return token(request);
        if (path.equals("/v1/oauth2/refresh")) return refresh(request);
        if (path.equals("/v2/users/identify")) return identify(request);

        User user = usersByJwt.get(request.header("X-Token"));
        if (user == null) return error(401, "not signed in");
        if (path.equals("/v1/users/logout")) {
            usersByJwt.remove(user.jwt);
            if (user.socket != null) user.socket.close();
            return ok("{}");
        }
        if (path.equals("/v1/conferences/create")) return create(request);

        Matcher m = CONFERENCE.matcher(path);
        if (!m.matches()) return error(404, "unknown path " + path);
        Conference conference = conferences.get(m.group(1));
        if (conference == null) return error(404, "unknown conference");
        String action = m.group(2);
        if (action.equals("join")) return join(conference, user, request);
        if (action.equals("status")) return status(conference);
        if (action.equals("decline")) return ok("{}");

        Participant self = conference.participants.get(user.id);
        if (self == null) return error(404, "not in the conference");
        if (action.equals("leave")) return leave(conference, self);
        if (action.equals("send")) return send(conference, self, request);
        if (action.startsWith("answer/")) {
            self.answers.put(action.substring("answer/".length()), json(request.body).get("sdp").getAsString());
            return ok("{}");
        }
        if (action.startsWith("candidates/")) {
            for (JsonElement candidate : json(request.body).getAsJsonArray("candidates")) {
                self.candidates.add(candidate.getAsJsonObject().get("sdp").getAsString());
            }
            return ok("{}");
        }
        if (action.equals("video/" + user.id + "/start")) return video(conference, self, true);
        if (action.equals("video/" + user.id + "/stop")) return video(conference, self, false);
        if (action.equals("recording/start") || action.equals("recording/stop")) {
            conference.recording = action.endsWith("start");
            return ok("{}");
        }
        return error(404, "unknown conference action " + action);
    }

    private HttpSocketServer.Response token(HttpSocketServer.Request request) {
        String authorization = request.header("Authorization");
        if (authorization == null || !authorization.toLowerCase().startsWith("basic ") || authorization.length() <= 6) {
            return error(401, "client credentials needed");
        }
        return tokens();
    }

    private HttpSocketServer.Response refresh(HttpSocketServer.Request request) {
        JsonElement refresh = json(request.body).get("refresh_token");
        if (refresh == null || !accessTokens.containsValue(refresh.getAsString())) return error(401, "unknown refresh token");
        accessTokens.values().remove(refresh.getAsString());
        return tokens();
    }

    private HttpSocketServer.Response tokens() {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, refresh);
        JsonObject body = new JsonObject();
        body.addProperty("access_token", access);
        body.addProperty("refresh_token", refresh);
        return ok(body.toString());
    }

    private HttpSocketServer.Response identify(HttpSocketServer.Request request) {
        String authorization = request.header("Authorization");
        String access = authorization != null && authorization.toLowerCase().startsWith("bearer ") ? authorization.substring(7) : null;
        if (access == null || !accessTokens.containsKey(access)) return error(401, "app not signed in");
        JsonObject info = json(request.body);
        String externalId = string(info, "externalId");
        if (externalId == null || externalId.isEmpty()) return error(400, "externalId needed");

        User user = usersByExternalId.get(externalId);
        if (user == null) {
            user = new User("u" + ids.getAndIncrement() + "-" + externalId, externalId);
            usersByExternalId.put(externalId, user);
        }
        user.name = string(info, "name");
        user.avatarUrl = string(info, "avatarUrl");
        if (user.jwt != null) usersByJwt.remove(user.jwt);
        user.userToken = UUID.randomUUID().toString();
        user.jwt = UUID.randomUUID().toString();
        usersByJwt.put(user.jwt, user);

        JsonObject body = new JsonObject();
        body.addProperty("user_id", user.id);
        body.addProperty("user_token", user.userToken);
        body.addProperty("jwt_user_token", user.jwt);
        return ok(body.toString());
    }

    /** The live conference of the alias, or a new one. */
    private HttpSocketServer.Response create(HttpSocketServer.Request request) {
        String alias = string(json(request.body), "conferenceAlias");
        Conference conference = alias != null ? conferences.get(liveAliases.get(alias)) : null;
        boolean isNew = conference == null;
        if (isNew) {
            conference = new Conference("c" + ids.getAndIncrement() + "-" + UUID.randomUUID().toString().substring(0, 8), alias);
            conferences.put(conference.id, conference);
            if (alias != null) liveAliases.put(alias, conference.id);
        }
        JsonObject body = new JsonObject();
        body.addProperty("conferenceId", conference.id);
        body.addProperty("conferenceAlias", conference.alias != null ? conference.alias : conference.id);
        body.addProperty("isNew", isNew);
        return ok(body.toString());
    }

    private HttpSocketServer.Response join(final Conference conference, User user, HttpSocketServer.Request request) {
        if (conference.ended) return error(404, "conference ended");
        JsonObject parameters = json(request.body);
        final Participant joining = new Participant(user, "LISTENER".equals(string(parameters, "participantType")), string(parameters, "device_type"));
        final boolean rejoin = conference.participants.containsKey(user.id);
        conference.participants.put(user.id, joining);

        JsonArray participants = new JsonArray();
        for (Participant participant : conference.participants.values()) {
            JsonObject p = new JsonObject();
            p.addProperty("participant_id", participant.user.id);
            p.addProperty("conference_id", conference.id);
            p.addProperty("device_type", participant.deviceType);
            p.addProperty("status", participant.status);
            p.addProperty("name", participant.user.name);
            p.addProperty("externalId", participant.user.externalId);
            p.addProperty("avatarUrl", participant.user.avatarUrl);
            participants.add(p);
        }
        JsonObject body = new JsonObject();
        body.addProperty("conferenceId", conference.id);
        body.addProperty("conferenceAlias", conference.alias != null ? conference.alias : conference.id);
        body.addProperty("conferenceType", "standard");
        body.add("participants", participants);

        final List<Participant> others = others(conference, joining);
        return new HttpSocketServer.Response(200, body.toString(), () -> {
            synchronized (ConferenceServer.this) {
                for (Participant other : others) {
                    if (!rejoin) send(other.user, participantAdded(conference, joining));
                    send(other.user, offer(conference, joining, other));
                    send(joining.user, offer(conference, other, joining));
                }
            }
        });
    }

    private HttpSocketServer.Response leave(Conference conference, Participant leaving) {
        conference.participants.remove(leaving.user.id);
        JsonObject left = new JsonObject();
        left.addProperty("type", "ParticipantUpdated");
        left.addProperty("conference_id", conference.id);
        left.addProperty("user_id", leaving.user.id);
        left.addProperty("status", "LEFT");
        for (Participant other : conference.participants.values()) send(other.user, left.toString());
        if (conference.participants.isEmpty()) {
            conference.ended = true;
            if (conference.alias != null) liveAliases.remove(conference.alias);
        }
        return ok("{}");
    }

    /** The message goes to every other participant, as the sender wrote it. */
    private HttpSocketServer.Response send(Conference conference, Participant sender, HttpSocketServer.Request request) {
        String message = string(json(request.body), "message");
        conference.messages.add(new String[]{sender.user.id, message});
        JsonObject received = new JsonObject();
        received.addProperty("type", "ConferenceMessageReceived");
        received.addProperty("user_id", sender.user.id);
        received.addProperty("conference_id", conference.id);
        received.addProperty("message", message);
        for (Participant other : others(conference, sender)) send(other.user, received.toString());
        return ok("{}");
    }

    /**
     * The answer renegotiates the sender's connection with one other participant (with itself
     * when alone); the others get a new offer for its media.
     */
    private HttpSocketServer.Response video(Conference conference, Participant self, boolean on) {
        self.video = on;
        List<Participant> others = others(conference, self);
        Participant peer = others.isEmpty() ? self : others.get(0);
        JsonObject body = offerBody(conference, peer, self);
        body.addProperty("type", on ? "StartVideoResponse" : "StopVideoResponse");
        for (Participant other : others) send(other.user, offer(conference, self, other));
        return ok(body.toString());
    }

    private HttpSocketServer.Response status(Conference conference) {
        JsonArray users = new JsonArray();
        for (Participant participant : conference.participants.values()) {
            JsonObject user = new JsonObject();
            user.addProperty("user_id", participant.user.id);
            user.addProperty("conferenceStatusToString", participant.status);
            users.add(user);
        }
        JsonObject body = new JsonObject();
        body.addProperty("conferenceId", conference.id);
        body.addProperty("conferenceAlias", conference.alias);
        body.addProperty("type", "standard");
        body.add("conferenceUsers", users);
        return ok(body.toString());
    }

    private String participantAdded(Conference conference, Participant participant) {
        JsonObject added = new JsonObject();
        added.addProperty("type", "ParticipantAdded");
        added.addProperty("conference_id", conference.id);
        added.addProperty("conference_alias", conference.alias);
        added.addProperty("user_id", participant.user.id);
        added.addProperty("externalId", participant.user.externalId);
        added.addProperty("name", participant.user.name);
        added.addProperty("avatarUrl", participant.user.avatarUrl);
        added.addProperty("status", participant.status);
        return added.toString();
    }

    private String offer(Conference conference, Participant from, Participant to) {
        JsonObject offer = offerBody(conference, from, to);
        offer.addProperty("type", "OfferCreated");
        offer.addProperty("conference_id", conference.id);
        offer.addProperty("externalId", from.user.externalId);
        offer.addProperty("name", from.user.name);
        offer.addProperty("avatarUrl", from.user.avatarUrl);
        offer.addProperty("device_type", from.deviceType);
        offer.addProperty("master", from == to);
        return offer.toString();
    }

    /** An offer to `to` that carries `from`'s media: audio unless listening, video while on. */
    private JsonObject offerBody(Conference conference, Participant from, Participant to) {
        String label = from.user.id;
        StringBuilder sdp = new StringBuilder()
                .append("v=0\r\n")
                .append("o=- ").append(ids.getAndIncrement()).append(" 2 IN IP4 127.0.0.1\r\n")
                .append("s=").append(conference.id).append("\r\n")
                .append("t=0 0\r\n")
                .append("a=msid-semantic: WMS ").append(label).append("\r\n")
                .append("m=audio 9 UDP/TLS/RTP/SAVPF 111\r\nc=IN IP4 0.0.0.0\r\na=mid:audio\r\n");
        if (from != to && !from.listener) {
            sdp.append("a=sendrecv\r\na=ssrc:").append(ssrc(label, "audio")).append(" msid:").append(label).append(' ').append(label).append("-audio\r\n");
        } else {
            sdp.append("a=recvonly\r\n");
        }
        sdp.append("m=video 9 UDP/TLS/RTP/SAVPF 96\r\nc=IN IP4 0.0.0.0\r\na=mid:video\r\n");
        if (from != to && from.video) {
            sdp.append("a=sendrecv\r\na=ssrc:").append(ssrc(label, "video")).append(" msid:").append(label).append(' ').append(label).append("-video\r\n");
        } else {
            sdp.append("a=recvonly\r\n");
        }

        JsonObject description = new JsonObject();
        description.addProperty("type", "offer");
        description.addProperty("sdp", sdp.toString());
        JsonObject candidate = new JsonObject();
        candidate.addProperty("mid", "audio");
        candidate.addProperty("mline_index", "0");
        candidate.addProperty("sdp", "candidate:1 1 UDP 2130706431 127.0.0.1 " + port + " typ host");
        JsonArray candidates = new JsonArray();
        candidates.add(candidate);

        JsonObject body = new JsonObject();
        body.addProperty("user_id", from.user.id);
        body.add("description", description);
        body.add("candidates", candidates);
        return body;
    }

    private static long ssrc(String label, String kind) {
        return Math.abs((long) (label + kind).hashCode()) + 1;
    }

    private static List<Participant> others(Conference conference, Participant self) {
        List<Participant> others = new ArrayList<>();
        for (Participant participant : conference.participants.values()) if (participant != self) others.add(participant);
        return others;
    }

    private static void send(User user, String message) {
        user.sent.add(message);
        if (user.socket != null) user.socket.send(message);
    }

    private static JsonObject json(String body) {
        if (body == null || body.isEmpty()) return new JsonObject();
        JsonElement element = new JsonParser().parse(body);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static HttpSocketServer.Response ok(String body) {
        return new HttpSocketServer.Response(200, body, null);
    }

    private static HttpSocketServer.Response error(int status, String reason) {
        JsonObject body = new JsonObject();
        body.addProperty("error_reason", reason);
        return new HttpSocketServer.Response(status, body.toString(), null);
    }
}
