/*
 * Turns raw WebSocket callbacks into CalvofenDispatcher messages and fans connection outcomes out
 * to a list of ConnectListeners. connect discards any current proxy and builds a new one that
 * carries the shared SocketListener, then hands it the HTTP client and the fan-out listener. close
 * dispatches a CLOSED state and drops the proxy. isOpen reports false whenever no proxy exists.
 */
package calvofen.com.sdk.core;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import okhttp3.WebSocket;

import calvofen.com.sdk.core.network.websocket.ConnectListener;
import calvofen.com.sdk.core.network.websocket.SocketListener;
import calvofen.com.sdk.core.network.websocket.WebSocketProxy;
import calvofen.com.sdk.core.services.authenticate.WebSocketState;
import calvofen.com.sdk.events.error.HttpException;
import calvofen.com.sdk.utils.AbstractCalvofenEnvironmentHolder;
import calvofen.com.sdk.utils.Twig;

/**
 * Holds at most one WebSocketProxy, replaced on each connect. The proxy's callbacks become
 * CalvofenDispatcher messages keyed by the constants below.
 */
public class CalvofenWebSocket {
    static final String SOCKET_CONNECTED = "SOCKET_CONNECTED";
    static final String SOCKET_DISCONNECTED = "SOCKET_DISCONNECTED";
    /**
     * The dispatched key is "SOCKET_TEXT", not the constant's name, so receivers must match on
     * this value.
     */
    static final String SOCKET_MESSAGE = "SOCKET_TEXT";
    static final String SOCKET_ERROR = "SOCKET_ERROR";
    static final String SOCKET_STATE_CHANGE = "SOCKET_STATE_CHANGE";

    private static final String TAG = "CalvofenWebSocket";
    private Context context;
    private AbstractCalvofenEnvironmentHolder environment_holder;
    private Twig twig;
    private WebSocketProxy mWebSocketProxy;
    private String socketUrl;

    private List<ConnectListener> mConnectListeners;

    /**
     * One shared listener that is attached to every new proxy. Each callback maps to one
     * dispatcher key, and state changes are sent as the enum name.
     */
    private SocketListener listener = new SocketListener() {
        @Override
        public void onClose() {

        }

        @Override
        public void onConnect(WebSocket response) {
            CalvofenDispatcher.dispatch(SOCKET_CONNECTED, "Connected");
        }

        @Override
        public void onDisconnected() {
            twig.e("Websocket disconnect by server");
            CalvofenDispatcher.dispatch(SOCKET_DISCONNECTED, "on Disconnected by server: ");
        }

        @Override
        public void onStateChanged(WebSocketState newState) {
            Log.d(TAG, "onStateChanged: newState:=" + newState);
            CalvofenDispatcher.dispatch(SOCKET_STATE_CHANGE, newState.name());
        }

        @Override
        public void onTextMessage(String message) {
            CalvofenDispatcher.dispatch(SOCKET_MESSAGE, message);
        }

        // Response details are logged on a best-effort basis. A failure while reading the message
        // or body is ignored, and the SOCKET_ERROR dispatch always follows.
        @Override
        public void onError(HttpException e) {
            e.printStackTrace();
            if (e.getResponse() != null) {
                try {
                    Log.d(TAG, "onError: http exception for socket (message) " + e.getResponse().message());
                    Log.d(TAG, "onError: http exception for socket (body) " + e.getResponse().body().toString());
                } catch (Exception e1) {
                }
            }
            CalvofenDispatcher.dispatch(SOCKET_ERROR, "Error " + e.getMessage());
        }
    };

    private void clear() {
        // CLOSED is dispatched before the teardown, and even when no proxy exists.
        CalvofenDispatcher.dispatch(SOCKET_STATE_CHANGE, WebSocketState.CLOSED.name());

        if (mWebSocketProxy != null) {
            mWebSocketProxy.cancel();

            mWebSocketProxy.disconnect();
            mWebSocketProxy.removeListener(listener);
            mWebSocketProxy.removeListeners();
        }

        this.mWebSocketProxy = null;
    }

    private ConnectListener mConnectListener;

    /**
     * Reads the environment holder and twig from the template, so the template must have assigned
     * both before calling this.
     */
    public CalvofenWebSocket(Context context, CalvofenSdkTemplate calvofenSdkTemplate, String socketUrl) {
        this.environment_holder = calvofenSdkTemplate.getCalvofenEnvironmentHolder();
        this.context = context;
        this.twig = calvofenSdkTemplate.getTwig();
        this.socketUrl = socketUrl;

        this.mConnectListeners = new ArrayList<>();

        // A single stable listener passed to every proxy, which forwards each outcome to every
        // entry in mConnectListeners in list order.
        this.mConnectListener = new ConnectListener() {
            @Override
            public void onConnect(WebSocket response) {
                for (ConnectListener mConnectListener : mConnectListeners) {
                    mConnectListener.onConnect(response);
                }
            }

            @Override
            public void onConnectError(HttpException error) {
                for (ConnectListener connectListener : mConnectListeners) {
                    connectListener.onConnectError(error);
                }
            }

            @Override
            public void onNoNetwork() {
                for (ConnectListener connectListener : mConnectListeners) {
                    connectListener.onNoNetwork();
                }
            }
        };
    }

    /**
     * A new proxy gets the socket URL and the environment's version name.
     */
    private void createProxy() {
        this.mWebSocketProxy = new WebSocketProxy(context, socketUrl, this.environment_holder.getVersionName());
        mWebSocketProxy.addListener(listener);
    }

    private boolean sendPing() {
        return mWebSocketProxy != null && mWebSocketProxy.sendPing();
    }

    public void close(final boolean aggressive) {
        clear();
    }

    /**
     * Any previous proxy has its listeners removed before it is cancelled and disconnected, so the
     * shared listener is detached from it. Unlike close, this path dispatches no CLOSED state.
     */
    public void connect(CalvofenHttp http) {
        if (mWebSocketProxy != null) {
            mWebSocketProxy.removeListeners();
            mWebSocketProxy.cancel();
            mWebSocketProxy.disconnect();
        }

        createProxy();
        mWebSocketProxy.connect(http, mConnectListener);
    }

    public boolean isInit() {
        return mWebSocketProxy != null && mWebSocketProxy.isOpen();
    }

    /**
     * Null-safe: returns false before the first connect and after close.
     */
    public boolean isOpen() {
        return mWebSocketProxy != null && mWebSocketProxy.isOpen();
    }
}
