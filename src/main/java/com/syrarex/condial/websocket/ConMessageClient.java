/*
 * Turns a WebSocket link to the PC recording client into request and reply. onMessage queues
 * incoming texts but leaves out "call" commands, and sendAndRec, one caller at a time, sends a
 * request and takes a queued text as its reply. The late count is shared with the socket's
 * callback thread and tells sendAndRec how many replies to skip.
 */
package com.syrarex.condial.websocket;

import com.syrarex.condial.app.utils.MyLog;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 与PC录音客户端的长连接。sendAndRec 发一条请求并等它的回复；PC端主动下发的拨号指令
 * (methodName 为 "call") 不算回复，只交给 onMessage 的调用方处理。
 */
public class ConMessageClient extends WebSocketClient {
    private static final String TAG = "ConMessageClient";
    /** 端口未连通 */
    private static final String SERVER_PORT_ERR = "-1";
    /** 发送失败 */
    private static final String SERVER_CONNECT_ERR = "-2";
    /** 等待回复超时 */
    private static final String SERVER_TIMEOUT_ERR = "-3";

    private final LinkedBlockingQueue<String> replies = new LinkedBlockingQueue<>();
    /** 已超时、回复还没到的请求数：连接上回复按请求的顺序到，先到的这几条不是当前请求的 */
    private volatile int late;

    public ConMessageClient(URI serverUri) {
        super(serverUri);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        MyLog.i(TAG, "onOpen status:" + handshakedata.getHttpStatus());
        // A new connection owes no replies from the old one.
        late = 0;
    }

    @Override
    public void onMessage(String message) {
        if (!isCallCommand(message)) {
            replies.offer(message);
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        MyLog.i(TAG, "onClose code:" + code + " reason:" + reason + " remote:" + remote);
    }

    @Override
    public void onError(Exception ex) {
        MyLog.i(TAG, "onError:" + ex.getMessage());
    }

    /**
     * 发送请求并等待回复，最多 timeoutSeconds 秒。失败时返回错误码：
     * "-1" 未连接，"-2" 发送失败，"-3" 超时。
     */
    public synchronized String sendAndRec(String param, int timeoutSeconds) {
        if (!isOpen()) {
            return SERVER_PORT_ERR;
        }
        // Texts queued before this request are stale, and each one pays off an owed reply. For
        // example, late 2 with one text queued leaves late at 1. max keeps late at 0 when more
        // texts were queued than were owed.
        late = Math.max(0, late - replies.drainTo(new ArrayList<>()));
        try {
            send(param);
            long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(timeoutSeconds);
            String reply = replies.poll(timeoutSeconds, TimeUnit.SECONDS);
            // Skips owed replies within the same deadline. With late 1, the first text belongs to
            // the timed-out request, so the poll repeats for the time left. A spent deadline makes
            // poll return null at once.
            while (reply != null && late > 0) {
                late--;
                reply = replies.poll(end - System.nanoTime(), TimeUnit.NANOSECONDS);
            }
            // A timeout leaves this request's reply owed, so the next call skips it.
            if (reply == null) {
                late++;
            }
            return reply == null ? SERVER_TIMEOUT_ERR : reply;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return SERVER_CONNECT_ERR;
        } catch (Exception e) {
            MyLog.i(TAG, "sendAndRec error:" + e.getMessage());
            return SERVER_CONNECT_ERR;
        }
    }

    private static boolean isCallCommand(String message) {
        try {
            // Text that isn't JSON, or has no methodName, counts as a reply.
            return "call".equals(new JSONObject(message).optString("methodName"));
        } catch (Exception e) {
            return false;
        }
    }
}
