package calvofen.com.sdk.core.network.websocket;

import okhttp3.ag;

import calvofen.com.sdk.events.error.HttpException;

/**
 * One-shot callback for a single connect attempt. WebSocketProxy clears it after the first success
 * or final failure.
 */
public interface ConnectListener
{
    void onConnect(ag webSocket);

    void onNoNetwork();

    void onConnectError(HttpException exception);
}
