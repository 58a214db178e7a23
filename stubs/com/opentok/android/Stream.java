// Stand-in for the OpenTok Android SDK (not served): a published stream, shared by reference between the parties of a session.
package com.opentok.android;

public class Stream {
    private static int sNextId = 1;

    private final String streamId;
    private final Connection connection;
    final PublisherKit publisher;

    Stream(Connection connection, PublisherKit publisher) {
        synchronized (Stream.class) {
            this.streamId = "stream-" + (sNextId++);
        }
        this.connection = connection;
        this.publisher = publisher;
    }

    public Connection getConnection() {
        return connection;
    }

    public boolean hasAudio() {
        return publisher.publishAudio;
    }

    @Override
    public String toString() {
        return streamId;
    }
}
