package com.syrarex.condial.websocket;

import com.syrarex.condial.websocket.drafts.Draft;

import java.util.List;

public interface WebSocketFactory {
	public WebSocket createWebSocket( WebSocketAdapter adapter, Draft draft);

	public WebSocket createWebSocket( WebSocketAdapter adapter, List<Draft> drafts);
}
