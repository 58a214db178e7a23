// Stand-in for the OpenTok Android SDK (not served): one client's connection to a session.
package com.opentok.android;

import android.util.Base64;

import java.net.URLDecoder;

public class Connection {
    private static int sNextId = 1;

    private final String connectionId;
    private final String data;

    Connection(String token) {
        synchronized (Connection.class) {
            this.connectionId = "connection-" + (sNextId++);
        }
        this.data = dataFromToken(token);
    }

    public String getData() {
        return data;
    }

    /** Tokens of the form "T1==" + base64("...:...&connection_data=..."); any other token carries no data. */
    private static String dataFromToken(String token) {
        if (token == null || !token.startsWith("T1==")) return null;
        try {
            String decoded = new String(Base64.decode(token.substring(4), Base64.DEFAULT), "UTF-8");
            for (String part : decoded.split("[&:]")) {
                if (part.startsWith("connection_data=")) {
                    return URLDecoder.decode(part.substring("connection_data=".length()), "UTF-8");
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    @Override
    public String toString() {
        return connectionId;
    }
}
