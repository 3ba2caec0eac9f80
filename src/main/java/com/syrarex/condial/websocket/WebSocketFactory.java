/*
 * Declares a factory that builds a WebSocket from an adapter and either one draft or a list of
 * drafts.
 */
package com.syrarex.condial.websocket;

import org.java_websocket.WebSocket;
import org.java_websocket.WebSocketAdapter;
import org.java_websocket.drafts.Draft;

import java.util.List;

public interface WebSocketFactory {
	public WebSocket createWebSocket( WebSocketAdapter adapter, Draft draft);

	public WebSocket createWebSocket( WebSocketAdapter adapter, List<Draft> drafts);
}
