/*
 * Receives every web socket event the proxy fans out: opens, state changes, errors, text messages,
 * client-side closes and final disconnects.
 */
package calvofen.com.sdk.core.network.websocket;

import okhttp3.WebSocket;

import calvofen.com.sdk.core.services.authenticate.WebSocketState;
import calvofen.com.sdk.events.error.HttpException;

public interface SocketListener
{
    void onConnect(WebSocket webSocket);

    void onStateChanged(WebSocketState state);

    void onError(HttpException exception);

    void onTextMessage(String text);

    void onClose();

    void onDisconnected();
}
