// Stand-in for the conference SDK's server (not available here): the plain HTTP/1.1 and WebSocket transport of ConferenceServer, on java.net sockets.
package conferenceserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One loopback port for both REST and the socket: every connection carries one request (the
 * answer closes it), except a WebSocket upgrade, which keeps the connection as a {@link Session}.
 */
final class HttpSocketServer {
    private static final String WEBSOCKET_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    /** A parsed request. */
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();
        final String body;

        Request(String method, String target, Map<String, String> headers, String body) {
            this.method = method;
            int q = target.indexOf('?');
            this.path = q < 0 ? target : target.substring(0, q);
            if (q >= 0) {
                for (String pair : target.substring(q + 1).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) query.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            this.headers.putAll(headers);
            this.body = body;
        }

        /** Header names are compared without case. */
        String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }
    }

    /** An answer: status and JSON body, plus what to do once it has been written. */
    static final class Response {
        final int status;
        final String body;
        final Runnable after;

        Response(int status, String body, Runnable after) {
            this.status = status;
            this.body = body;
            this.after = after;
        }
    }

    interface Handler {
        /** Answers a REST request. */
        Response handle(Request request);

        /** Null refuses the upgrade (401); otherwise the session's owner, told when it closes. */
        SessionListener accept(Request request);
    }

    interface SessionListener {
        void onOpen(Session session);

        void onText(Session session, String text);

        void onClosed(Session session);
    }

    /** An open WebSocket connection; sends are safe from any thread. */
    static final class Session {
        private final Socket socket;
        private final OutputStream out;
        private volatile boolean open = true;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        boolean isOpen() {
            return open;
        }

        synchronized boolean send(String text) {
            if (!open) return false;
            try {
                writeFrame(out, 0x1, text.getBytes(StandardCharsets.UTF_8));
                return true;
            } catch (IOException e) {
                close();
                return false;
            }
        }

        synchronized void sendFrame(int opcode, byte[] payload) throws IOException {
            writeFrame(out, opcode, payload);
        }

        void close() {
            if (!open) return;
            open = false;
            try {
                synchronized (this) {
                    writeFrame(out, 0x8, new byte[]{0x03, (byte) 0xE8});
                }
            } catch (IOException ignored) {
            }
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private final Handler handler;
    private ServerSocket serverSocket;
    private ExecutorService pool;

    HttpSocketServer(Handler handler) {
        this.handler = handler;
    }

    /** Binds 127.0.0.1 (port 0: a free one) and returns the port. */
    int start(int port) throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "conference-server");
            t.setDaemon(true);
            return t;
        });
        pool.execute(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    pool.execute(() -> serve(socket));
                } catch (IOException e) {
                    return;
                }
            }
        });
        return serverSocket.getLocalPort();
    }

    void stop() {
        try {
            if (serverSocket != null) serverSocket.close();
        } catch (IOException ignored) {
        }
        if (pool != null) pool.shutdownNow();
    }

    private void serve(Socket socket) {
        try {
            InputStream in = socket.getInputStream();
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) {
                socket.close();
                return;
            }
            String[] parts = requestLine.split(" ");
            Map<String, String> headers = new LinkedHashMap<>();
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0) headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
            String body = readBody(in, headers);
            Request request = new Request(parts[0], parts.length > 1 ? parts[1] : "/", headers, body);

            if ("websocket".equalsIgnoreCase(request.header("Upgrade"))) {
                upgrade(socket, request);
                return;
            }
            Response response;
            try {
                response = handler.handle(request);
            } catch (RuntimeException e) {
                response = new Response(500, "{\"error_reason\":\"" + e + "\"}", null);
            }
            byte[] bytes = response.body == null ? new byte[0] : response.body.getBytes(StandardCharsets.UTF_8);
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.1 " + response.status + " " + reason(response.status) + "\r\n"
                    + "Content-Type: application/json; charset=utf-8\r\n"
                    + "Content-Length: " + bytes.length + "\r\n"
                    + "Connection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(bytes);
            out.flush();
            socket.close();
            if (response.after != null) response.after.run();
        } catch (IOException e) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void upgrade(Socket socket, Request request) throws IOException {
        SessionListener listener = handler.accept(request);
        OutputStream out = socket.getOutputStream();
        if (listener == null) {
            out.write("HTTP/1.1 401 Unauthorized\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            socket.close();
            return;
        }
        String accept;
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            accept = Base64.getEncoder().encodeToString(
                    sha1.digest((request.header("Sec-WebSocket-Key") + WEBSOCKET_GUID).getBytes(StandardCharsets.ISO_8859_1)));
        } catch (Exception e) {
            throw new IOException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();

        Session session = new Session(socket);
        listener.onOpen(session);
        InputStream in = socket.getInputStream();
        try {
            while (session.isOpen()) {
                int b0 = in.read();
                int b1 = in.read();
                if (b0 < 0 || b1 < 0) break;
                int opcode = b0 & 0x0F;
                long length = b1 & 0x7F;
                if (length == 126) length = (in.read() << 8) | in.read();
                else if (length == 127) {
                    length = 0;
                    for (int i = 0; i < 8; i++) length = (length << 8) | in.read();
                }
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) readFully(in, mask, 4);
                byte[] payload = new byte[(int) length];
                readFully(in, payload, payload.length);
                if ((b1 & 0x80) != 0) for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];

                if (opcode == 0x8) break;
                if (opcode == 0x9) session.sendFrame(0xA, payload);
                else if (opcode == 0x1) listener.onText(session, new String(payload, StandardCharsets.UTF_8));
            }
        } catch (SocketException ignored) {
        } finally {
            session.close();
            listener.onClosed(session);
        }
    }

    private static void writeFrame(OutputStream out, int opcode, byte[] payload) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0x80 | opcode);
        if (payload.length < 126) {
            frame.write(payload.length);
        } else if (payload.length < 65536) {
            frame.write(126);
            frame.write(payload.length >> 8);
            frame.write(payload.length & 0xFF);
        } else {
            frame.write(127);
            for (int i = 7; i >= 0; i--) frame.write((int) (((long) payload.length >> (8 * i)) & 0xFF));
        }
        frame.write(payload);
        out.write(frame.toByteArray());
        out.flush();
    }

    private static String readBody(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (String size = readLine(in); size != null; size = readLine(in)) {
                int n = Integer.parseInt(size.split(";")[0].trim(), 16);
                if (n == 0) {
                    readLine(in);
                    break;
                }
                byte[] chunk = new byte[n];
                readFully(in, chunk, n);
                body.write(chunk);
                readLine(in);
            }
            return body.toString("UTF-8");
        }
        String length = headers.get("content-length");
        if (length == null) return "";
        byte[] body = new byte[Integer.parseInt(length.trim())];
        readFully(in, body, body.length);
        return new String(body, StandardCharsets.UTF_8);
    }

    private static void readFully(InputStream in, byte[] buffer, int length) throws IOException {
        int read = 0;
        while (read < length) {
            int n = in.read(buffer, read, length - read);
            if (n < 0) throw new IOException("connection closed");
            read += n;
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0) {
            if (c == '\n') break;
            if (c != '\r') line.write(c);
        }
        if (c < 0 && line.size() == 0) return null;
        return line.toString("ISO-8859-1");
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            default: return "Error";
        }
    }
}
