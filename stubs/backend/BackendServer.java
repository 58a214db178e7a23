// Stand-in for the app's REST backend (not available here): the HTTP server (JDK com.sun.net.httpserver) that ApiClient reaches via -Dalsanex.api.url.
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small working replacement for the server behind com.alsanex.retrofit.ApiInterface. It keeps
 * its data in a {@link Store} (seeded from seed.json) and answers the endpoints
 * registered in {@link #registerHandlers}. Point the app at it with the system property
 * {@value #URL_PROPERTY} (e.g. "http://127.0.0.1:8089/"), which ApiClient reads for its base URL.
 *
 * <pre>
 *   BackendServer server = new BackendServer();
 *   int port = server.start(0);                       // a free loopback port
 *   System.setProperty(BackendServer.URL_PROPERTY, server.baseUrl());
 *   ...
 *   server.stop();
 * </pre>
 */
public final class BackendServer {
    /** The system property ApiClient takes its base URL from. */
    public static final String URL_PROPERTY = "alsanex.api.url";
    public static final int DEFAULT_PORT = 8089;

    private final Store store;
    private final Router router;
    private HttpServer http;
    private ExecutorService executor;
    private String host;

    private static BackendServer shared;

    /**
     * The one server of this JVM for tests, started on a free loopback port on first use. It sets
     * {@value #URL_PROPERTY} when unset, which must happen before ApiClient is first loaded (its
     * Retrofit builder reads the base URL once); call it from @BeforeClass and use
     * {@code shared().store().reset()} to start each test from the seed.
     */
    public static synchronized BackendServer shared() {
        if (shared == null) {
            BackendServer s = new BackendServer();
            s.start(0);
            if (System.getProperty(URL_PROPERTY) == null) System.setProperty(URL_PROPERTY, s.baseUrl());
            shared = s;
        }
        return shared;
    }

    /** A server over the default seed (see {@link Store#load()}). */
    public BackendServer() {
        this(Store.load());
    }

    public BackendServer(Store store) {
        this.store = store;
        this.router = new Router(store);
        registerHandlers(router);
    }

    /**
     * One handler file per part of the app; each registers its routes here, in the same shape
     * ({@code XxxHandlers.register(router)} with static handler methods).
     */
    private void registerHandlers(Router r) {
        r.get("files/{name}", BackendServer::file);  // uploaded pictures and audio, as their URLs name them
        SignInHandlers.register(r);        // start, login & onboarding
        HomeHandlers.register(r);          // home shell, explore & challenges
        ProfileHandlers.register(r);       // profile & about me
        NotificationHandlers.register(r);  // notifications
        SettingsHandlers.register(r);      // settings, account, activity log, counselling lead
        CallHandlers.register(r);          // calls (call/*, reconnect/*, golive/*, sync/*, speech-practice word list)
        BuddiesHandlers.register(r);          // talk buddies (talk-buddies/*, user/talk-list-wc, inbox/*)
        DailyPicksHandlers.register(r);       // daily picks (daily-picks/* except summary)
        TalentHandlers.register(r);           // talents, comments, leaderboard (talent/*, audio/*)
        CreditHandlers.register(r);           // credits, purchase, talking points, vouchers (credit/*, purchase/*, talking-points/*)
        TalkRequestHandlers.register(r);    // talk requests, talk status, inbox, availability, colleges (talk_request/*, talk_status/*, requests/*, college/*)
        ReferralHandlers.register(r);       // referral (referral/*, invitation/*)
        UsaHandlers.register(r);              // speech analyzer (speech-analyzer/*, speech-practice/* less word-list, meaning, word-list/delete: CallHandlers)
        CircleHandlers.register(r);           // circles (group/*, tag/*, contact sync, circle invites)
    }

    static Reply file(Request req) {
        byte[] data = req.store().file(req.path("name"));
        if (data == null) return Reply.error(404, 404, "No file " + req.path("name"));
        return Reply.bytes(200, req.store().fileType(req.path("name")), data);
    }

    /** Starts on the loopback address; port 0 takes a free port. Returns the bound port. */
    public synchronized int start(int port) {
        return start(InetAddress.getLoopbackAddress().getHostAddress(), port);
    }

    public synchronized int start(String bindHost, int port) {
        if (http != null) throw new IllegalStateException("already started");
        try {
            http = HttpServer.create(new InetSocketAddress(bindHost, port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot bind " + bindHost + ":" + port, e);
        }
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread t = new Thread(runnable, "backend-http");
            t.setDaemon(true);
            return t;
        });
        http.createContext("/", router);
        http.setExecutor(executor);
        http.start();
        host = bindHost.contains(":") ? "[" + bindHost + "]" : bindHost;
        return http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        executor.shutdownNow();
        http = null;
    }

    public synchronized int port() {
        if (http == null) throw new IllegalStateException("not started");
        return http.getAddress().getPort();
    }

    /** The base URL to give ApiClient, e.g. "http://127.0.0.1:8089/". */
    public synchronized String baseUrl() {
        return "http://" + host + ":" + port() + "/";
    }

    public Store store() {
        return store;
    }

    public Router router() {
        return router;
    }

    /**
     * Runs the server alone: {@code java backend.BackendServer [port]}; the port may also come from
     * -Dalsanex.backend.port (default 8089), the bind address from -Dalsanex.backend.host
     * (default 127.0.0.1), the seed from -Dalsanex.backend.seed.
     */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("alsanex.backend.port", DEFAULT_PORT);
        String bind = System.getProperty("alsanex.backend.host", "127.0.0.1");
        BackendServer server = new BackendServer();
        server.start(bind, port);
        System.out.println("Backend replacement listening on " + server.baseUrl() + " (" + server.router().routes().size()
                + " routes); run the app with -D" + URL_PROPERTY + "=" + server.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
    }
}
