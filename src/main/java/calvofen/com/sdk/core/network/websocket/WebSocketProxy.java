/*
 * Keeps one OkHttp web socket connected to a token-authenticated URL and reconnects it after
 * failures or closes, waiting a doubling delay that is capped. connect builds the request from the
 * provider's JWT and opens the socket with the shared adapter. The adapter's callbacks update
 * mState, reset or advance the retry counters and pass events on to the registered
 * SocketListeners. A retry posts this Runnable on a static Handler, and run calls connect again
 * with the stored provider and ConnectListener. disconnect stops retrying, while cancel makes
 * every later callback return early and close a socket that is open.
 */
package calvofen.com.sdk.core.network.websocket;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import calvofen.com.sdk.core.CalvofenHttp;
import calvofen.com.sdk.core.services.authenticate.WebSocketState;
import calvofen.com.sdk.core.services.authenticate.token.TokenResponseProvider;
import calvofen.com.sdk.events.error.HttpException;
import calvofen.com.sdk.utils.DeviceStateUtils;

public class WebSocketProxy implements Runnable {

    /**
     * Upper bound on consecutive reconnect attempts counted in mCount; reaching it ends the retry
     * loop and reports a connect error.
     */
    private static final int MAXIMUM_RETRY = 60;

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that first
     * initializes this class, and retries run on that thread.
     */
    private static final Handler HANDLER = new Handler();

    private static final String TAG = WebSocketProxy.class.getSimpleName();
    /**
     * Starting backoff delay in milliseconds, restored after each successful open; the first retry
     * already doubles it, so the waits go 1000, 2000, 2000 and so on.
     */
    private static final long SOCKET_RETRY_AFTER = 500;
    /**
     * Cap in milliseconds for the doubled delay.
     */
    private static final long SOCKET_RETRY_MAX = 2000;
    private WebSocketState mState;
    private ExecutorService mExecutorService;
    private String mSocketUrl;
    private List<SocketListener> mListeners;
    private WebSocket mWebSocket;
    private WebSocketListener mAdapter;
    private long mSocketCurrentRetryDelay;

    private Context mContext;
    private CalvofenHttp mProvider;
    private ConnectListener mConnectListener;
    private String mVersionName;

    /**
     * Retry attempts since the last successful open; disconnect sets it to MAXIMUM_RETRY.
     */
    private int mCount = 0;

    /**
     * Cleared only by disconnect and set again on a successful open; while it is false, a close or
     * failure ends in CLOSED instead of a retry.
     */
    private boolean shouldRetry = true;

    /**
     * Set by cancel and never cleared; every callback and public entry point checks it first.
     */
    private boolean isCanceled = false;

    public WebSocketProxy(Context context, String socketUrl, String versionName) {
        mVersionName = versionName;
        mState = WebSocketState.CLOSED;
        mSocketUrl = socketUrl;
        mContext = context;
        mExecutorService = Executors.newSingleThreadExecutor();
        // Copy-on-write, so listeners can be added or removed while a callback is iterating; each
        // loop walks a snapshot.
        mListeners = new CopyOnWriteArrayList<>();
        mSocketCurrentRetryDelay = SOCKET_RETRY_AFTER;
        mCount = 0;
        // One adapter is reused for every connection attempt; removeListeners nulls it, and after
        // that connect no longer opens sockets.
        mAdapter = new WebSocketListener() {
            @Override
            public void onOpen(WebSocket websocket, Response response) {
                Log.d(TAG, "onOpen: websocket:=" + websocket + " response:=" + response);
                // A socket that opens after cancel is closed at once with the normal-closure code
                // 1000 instead of being kept.
                if (isCanceled) {
                    websocket.close(1000, "Closing socket from client");
                    checkCancel();
                    return;
                }
                mWebSocket = websocket;
                mState = WebSocketState.CONNECTED;
                // Resetting the delay, the count and shouldRetry here means a later drop starts a
                // fresh series of up to MAXIMUM_RETRY attempts.
                mSocketCurrentRetryDelay = SOCKET_RETRY_AFTER;
                mCount = 0;
                shouldRetry = true;
                try {
                    // The one-shot ConnectListener hears of the connection before the state change
                    // and before the SocketListeners' onConnect.
                    attemptConnectListenerConnected(websocket);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onStateChanged(websocket, mState);

                for (SocketListener socketListener : mListeners) {
                    // Each listener call is wrapped, so one listener that throws does not stop the
                    // others.
                    try {
                        socketListener.onConnect(websocket);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(WebSocket websocket, Throwable cause, Response response) {
                Log.d(TAG, "onFailure: websocket:=" + websocket + " cause:=" + cause + " isCanceled" + isCanceled);
                if (isCanceled) {
                    checkCancel();
                    return;
                }
                cause.printStackTrace();

                Log.d(TAG, "onClosed: cause:=" + cause);
                // Listeners get onError for every failure, including failures that are followed by
                // a retry.
                sendInitialFailed(response);
                checkRetry(websocket, cause.getMessage());
            }

            private void checkRetry(WebSocket websocket, String reason) {
                Log.d(TAG, "onClosed: reason := " + reason + " shouldRetry:=" + shouldRetry);
                // Trace: a failure while mCount is 0 sets it to 1, doubles the delay from 500 to
                // 1000 and posts run; the sixtieth failure in a row finds mCount at 60 and falls
                // through to the CLOSED branch.
                if (shouldRetry) {
                    if (mCount < MAXIMUM_RETRY) {
                        mState = WebSocketState.CONNECTING;
                        mCount++;
                        mSocketCurrentRetryDelay = Math.min(mSocketCurrentRetryDelay * 2, SOCKET_RETRY_MAX);
                        HANDLER.postDelayed(WebSocketProxy.this, mSocketCurrentRetryDelay);
                        // Returning here skips onDisconnected, so listeners see a disconnect only
                        // when retrying stops.
                        return;
                    } else {
                        mState = WebSocketState.CLOSED;
                        // This branch marks CLOSED without calling onStateChanged, unlike the
                        // branch below.
                        attemptConnectListenerDisconnected();
                    }
                } else {
                    // Reached after disconnect, which clears shouldRetry.
                    mState = WebSocketState.CLOSED;
                    onStateChanged(websocket, mState);
                }
                onDisconnected();
            }


            @Override
            public void onMessage(WebSocket websocket, String text) {
                Log.d(TAG, "onMessage: websocket:=" + websocket + " message:=" + text);
                if (isCanceled) {
                    checkCancel();
                    return;
                }
                for (SocketListener socketListener : mListeners) {
                    try {
                        socketListener.onTextMessage(text);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onClosed(WebSocket websocket, int code, String reason) {
                Log.d(TAG, "onClosed: websocket:=" + websocket + " code:=" + code + " reason" + reason);
                if (isCanceled) {
                    checkCancel();
                    return;
                }

                Log.d(TAG, "onClosed: code:=" + code + " reason:=" + reason);
                // A close, including one started by the server, goes through the same retry logic
                // as a failure.
                checkRetry(websocket, reason);
            }

            private void sendInitialFailed(Response response) {
                HttpException exception = HttpException.throwResponse(response);
                for (SocketListener socketListener : mListeners) {
                    try {
                        socketListener.onError(exception);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


            @Override
            public void onClosing(WebSocket websocket, int code, String reason) {
                if (isCanceled) {
                    checkCancel();
                    return;
                }

                // Only records CLOSING; listeners hear nothing until onClosed or onFailure.
                mState = WebSocketState.CLOSING;
            }

            void onStateChanged(WebSocket webSocket, WebSocketState state) {
                if (isCanceled) {
                    checkCancel();
                    return;
                }
                for (SocketListener socketListener : mListeners) {
                    try {
                        socketListener.onStateChanged(state);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    /**
     * The ConnectListener is nulled after one notice, so only the first outcome of a connect call
     * reaches it, and later retries pass the nulled field.
     */
    private void attemptConnectListenerConnected(WebSocket websocket) {
        if (isCanceled) {
            checkCancel();
            return;
        }

        if (null != mConnectListener) {
            mConnectListener.onConnect(websocket);
            mConnectListener = null;
        }
    }

    private void attemptConnectListenerDisconnected() {
        if (isCanceled) {
            checkCancel();
            return;
        }

        if (null != mConnectListener) {
            mConnectListener.onConnectError(
                    new HttpException((Response) null)
            );
            mConnectListener = null;
        }
    }

    /**
     * Closes the socket only while the state is CONNECTED; in any other state it does nothing.
     */
    private void checkCancel() {
        Log.d(TAG, "checkCancel: isCanceled:=" + isCanceled + " isOpen:=" + isOpen());
        if (isCanceled) {
            if (isOpen()) {
                disconnect();
            }
        }
    }

    private void onDisconnected() {
        if (isCanceled) {
            checkCancel();
            return;
        }

        for (SocketListener socketListener : mListeners) {
            socketListener.onDisconnected();
        }
    }

    /**
     * Returns null when canceled or when the provider has no JWT; connect then returns without
     * opening a socket, so no callback fires and the retry loop stops.
     */
    private Request setWebSocketRequest() {
        if (isCanceled) {
            checkCancel();
            return null;
        }
        String url = mSocketUrl;

        String jwt = mProvider.getJwtToken();

        if (null != jwt) {
            // The token is appended as a query parameter: "/ws" becomes "/ws?Token=abc" and
            // "/ws?a=1" becomes "/ws?a=1&Token=abc".
            String socketUrl =
                    url + (!url.contains("?") ? "?" : "&")
                            + "Token=" + jwt;
            Log.d(TAG, "setWebSocketRequest: socketUrl := " + url);
            return TokenResponseProvider.setUserAgent(new Request.Builder(), mVersionName).url(socketUrl).build();
        }
        return null;
    }

    public void addListener(SocketListener socketListener) {
        if (!mListeners.contains(socketListener))
            mListeners.add(socketListener);
    }

    /**
     * Clearing the listeners before setting the flag means no further events are delivered; the
     * socket itself is closed later, by checkCancel in the next callback or run.
     */
    public void cancel() {
        removeListeners();
        isCanceled = true;
    }

    /**
     * Stores the provider and listener so run can repeat the attempt on retry; mProvider must be
     * set by a call here before any retry is posted.
     */
    public void connect(CalvofenHttp provider, ConnectListener connectListener) {
        if (isCanceled) {
            checkCancel();
            return;
        }

        mConnectListener = connectListener;
        mProvider = provider;

        Request request = setWebSocketRequest();
        if (null == request || null == mAdapter) {
            return;
        }
        mState = WebSocketState.CONNECTING;
        // The returned socket is kept at once so disconnect can close an attempt still in
        // progress; onOpen later stores the socket it is handed.
        mWebSocket = mProvider.getClient().newWebSocket(request, mAdapter);
    }

    public void disconnect() {
        mState = WebSocketState.CLOSED;
        // Pushing mCount to the maximum, clearing shouldRetry and removing pending posts of this
        // Runnable stops any further reconnect, even if a close callback arrives afterwards.
        mCount = MAXIMUM_RETRY;
        shouldRetry = false;
        HANDLER.removeCallbacks(this);

        if (null != mWebSocket) {
            mWebSocket.close(1000, "Closing socket from client");
        }

        for (SocketListener socketListener : mListeners) {
            socketListener.onClose();
        }

        mExecutorService.shutdown();
    }

    public WebSocketState getState() {
        return mState;
    }

    public WebSocket getWebSocket() {
        return mWebSocket;
    }

    public boolean isOpen() {
        return WebSocketState.CONNECTED.equals(mState);
    }

    public void removeListener(SocketListener socketListener) {
        if (mListeners.contains(socketListener)) mListeners.remove(socketListener);
    }

    public void removeListeners() {
        mListeners.clear();
        mAdapter = null;
    }

    @Override
    public void run() {
        // Invoked by HANDLER after the backoff delay; the network check only feeds the log and
        // does not stop the attempt.
        if (isCanceled) {
            checkCancel();
            return;
        }
        Log.d(TAG, "run: isNetworkAvailable := " + DeviceStateUtils.isNetworkAvailable(mContext));

        connect(mProvider, mConnectListener);
    }

    public boolean sendPing() {
        Log.e(TAG, "sendPing:");
        return false;
    }
}
