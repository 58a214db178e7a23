package calvofen.com.sdk.core.services.authenticate;

/**
 * State of the SDK's socket; its name is what SocketStateChangeEvent carries.
 */
public enum WebSocketState {
    CONNECTING,
    CONNECTED,
    CLOSING,
    CLOSED
}
