// Stand-in for the other side of a call (a device elsewhere): a participant that speaks ConferenceServer's protocol over REST and its socket, without the SDK.
package conferenceserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Signs in (client token, identify), keeps a socket open and records what the server sends it,
 * joins a conference by alias, sends conference messages and leaves.
 */
public final class RemoteParticipant {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String server;
    private final String externalId;
    private final String name;
    private final OkHttpClient client = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build();
    private final List<String> received = new ArrayList<>();
    private String userId;
    private String jwt;
    private String conferenceId;
    private WebSocket socket;

    public RemoteParticipant(String server, String externalId, String name) {
        this.server = server;
        this.externalId = externalId;
        this.name = name;
    }

    public String userId() {
        return userId;
    }

    public String conferenceId() {
        return conferenceId;
    }

    /** Signs in and opens the socket. */
    public RemoteParticipant signIn() throws IOException {
        JsonObject token = call("POST", "/v1/oauth2/token", "{\"grant_type\":\"client_credentials\"}", "basic cmVtb3RlOnBhcnRpY2lwYW50");
        JsonObject info = new JsonObject();
        info.addProperty("name", name);
        info.addProperty("externalId", externalId);
        info.addProperty("avatarUrl", "");
        JsonObject user = call("POST", "/v2/users/identify", info.toString(), "bearer " + token.get("access_token").getAsString());
        userId = user.get("user_id").getAsString();
        jwt = user.get("jwt_user_token").getAsString();
        socket = client.newWebSocket(new Request.Builder().url(server.replaceFirst("^http", "ws") + "/v1/session/websocket?Token=" + jwt).build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        synchronized (received) {
                            received.add(text);
                        }
                    }
                });
        return this;
    }

    /** Creates or finds the conference of the alias and joins it; returns its id. */
    public String join(String alias) throws IOException {
        JsonObject created = call("POST", "/v1/conferences/create", "{\"conferenceAlias\":\"" + alias + "\"}", null);
        conferenceId = created.get("conferenceId").getAsString();
        call("POST", "/v1/conferences/" + conferenceId + "/join", "{\"device_type\":\"ANDROID\",\"participantType\":\"USER\"}", null);
        return conferenceId;
    }

    public void send(String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        call("POST", "/v1/conferences/" + conferenceId + "/send", body.toString(), null);
    }

    public void leave() throws IOException {
        call("POST", "/v1/conferences/" + conferenceId + "/leave", "{}", null);
    }

    public void close() {
        if (socket != null) socket.close(1000, "bye");
    }

    /** Whether the server has sent this participant a message containing the text. */
    public boolean got(String text) {
        synchronized (received) {
            for (String message : received) if (message.contains(text)) return true;
            return false;
        }
    }

    private JsonObject call(String method, String path, String body, String authorization) throws IOException {
        Request.Builder request = new Request.Builder().url(server + path)
                .method(method, body == null ? null : RequestBody.create(JSON, body));
        if (authorization != null) request.header("Authorization", authorization);
        if (jwt != null) request.header("X-Token", jwt);
        try (Response response = client.newCall(request.build()).execute()) {
            String text = response.body() != null ? response.body().string() : "";
            if (!response.isSuccessful()) throw new IOException(method + " " + path + ": " + response.code() + " " + text);
            return text.isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
        }
    }
}
