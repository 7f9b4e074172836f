/*
 * Keeps one OkHttp WebSocket for the whole process behind a lazily created singleton.
 * connectionWebSocket cancels any current socket and opens a new one whose listener sends the
 * optional first message on open and passes each text frame to the callback. A failure or close
 * starts a retry thread that sleeps 3 seconds and reconnects, but only if reconnection was
 * requested, close() has not been called, and the failing socket is still the current one.
 * sendMessage and close act on the current socket, and every public method locks the instance.
 */
package com.galravio.module_base.net;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 直播聊天室的 WebSocket 连接（OkHttp）。连上后先发 firstMessage，收到的每条文字消息交给
 * MessageCallback（在 OkHttp 的线程回调）。reconnect 为 true 时断线 3 秒后重连，close() 后不再重连。
 */
public class WebSocketUtil {

    private static final String TAG = "WebSocketUtil";
    private static WebSocketUtil instance;

    public interface MessageCallback {
        void message(String message);
    }

    /**
     * A ping every 30 seconds lets OkHttp detect a dead connection and report it through
     * onFailure, which feeds the retry path.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .pingInterval(30, TimeUnit.SECONDS)
            .build();
    private WebSocket webSocket;
    /**
     * Set by close() and cleared by each connect; retry checks it so a deliberate close is never
     * followed by a reconnect.
     */
    private boolean closed;

    private WebSocketUtil() {
    }

    public static synchronized WebSocketUtil getInstance() {
        if (instance == null) {
            instance = new WebSocketUtil();
        }
        return instance;
    }

    public synchronized void connectionWebSocket(final String url, final boolean reconnect, final String firstMessage, final MessageCallback callback) {
        closed = false;
        if (webSocket != null) {
            // Cancelling makes the old socket fail, but retry locks this instance too, so it runs
            // after webSocket is reassigned below and then skips the old socket.
            webSocket.cancel();
        }
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "bad url " + url, e);
            // An unparsable URL is only logged and no new socket is opened.
            return;
        }
        webSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                if (firstMessage != null) {
                    ws.send(firstMessage);
                }
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                if (callback != null) {
                    callback.message(text);
                }
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                Log.w(TAG, "websocket failure: " + t);
                retry(ws);
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                retry(ws);
            }

            // Checked twice, before the thread starts and again after the 3-second sleep, so a
            // close() or a newer connection made during the wait stops the reconnect.
            private void retry(WebSocket ws) {
                synchronized (WebSocketUtil.this) {
                    if (!reconnect || closed || ws != webSocket) {
                        return;
                    }
                }
                new Thread(() -> {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        return;
                    }
                    synchronized (WebSocketUtil.this) {
                        if (closed || ws != webSocket) {
                            return;
                        }
                    }
                    connectionWebSocket(url, true, firstMessage, callback);
                }).start();
            }
        });
    }

    public synchronized boolean sendMessage(String message) {
        // Returns false when no socket exists or OkHttp refuses to queue the message.
        return webSocket != null && webSocket.send(message);
    }

    public synchronized void close() {
        closed = true;
        if (webSocket != null) {
            // 1000 is the normal-closure code; nulling the field makes the later onClosed callback
            // fail the ws != webSocket check, so no retry follows.
            webSocket.close(1000, "close");
            webSocket = null;
        }
    }
}
