/* Plain stand-in for JMessage (cn.jpush.im), not the library: only the members this project calls. */
package cn.jpush.im.android.api;

import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.api.BasicCallback;

/** Entering a room succeeds for a logged-in IM user; leaving always succeeds. */
public class ChatRoomManager {
    public static void enterChatRoom(final long roomId, final RequestCallback<Conversation> callback) {
        final boolean ok = JMessageClient.isLoggedIn();
        JMessageClient.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.gotResult(0, "Success", new Conversation(roomId));
                } else {
                    callback.gotResult(3, "not logged in", null);
                }
            }
        });
    }

    public static void leaveChatRoom(long roomId, BasicCallback callback) {
        JMessageClient.reply(callback, 0, "Success");
    }
}
