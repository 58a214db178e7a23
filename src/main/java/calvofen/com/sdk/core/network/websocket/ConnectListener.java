/*
 * Receives the outcome of one connect call: either the opened socket or a connect error.
 */
package calvofen.com.sdk.core.network.websocket;

import okhttp3.WebSocket;

import calvofen.com.sdk.events.error.HttpException;

public interface ConnectListener
{
    void onConnect(WebSocket webSocket);

    void onNoNetwork();

    void onConnectError(HttpException exception);
}
