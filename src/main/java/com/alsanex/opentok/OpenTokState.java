package com.alsanex.opentok;

/**
 * Connection state of the legacy OpenTok session, read by the reconnecting screen before it moves
 * on to the call screen.
 */
public class OpenTokState {
    /**
     * True while the session is connected; OpenTokSession sets it and clears it when the session
     * ends.
     */
    public static boolean connected = false;
}
