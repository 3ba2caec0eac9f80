/* Plain stand-in for JMessage (cn.jpush.im), not the library: only the members this project calls. */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;

/** The conversation of one chat room. */
public class Conversation {
    private final long roomId;

    public Conversation(long roomId) {
        this.roomId = roomId;
    }

    public Message createSendMessage(MessageContent content) {
        return new Message(content);
    }

    @Override
    public String toString() {
        return "Conversation{chatroom " + roomId + "}";
    }
}
