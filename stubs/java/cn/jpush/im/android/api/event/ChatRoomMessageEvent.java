/* Plain stand-in for JMessage (cn.jpush.im), not the library: only the members this project calls. */
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

import java.util.List;

/** Messages that reached a chat room, handed to the receivers that JMessageClient knows. */
public class ChatRoomMessageEvent {
    private final List<Message> messages;

    public ChatRoomMessageEvent(List<Message> messages) {
        this.messages = messages;
    }

    public List<Message> getMessages() {
        return messages;
    }
}
