/* Plain stand-in for JMessage (cn.jpush.im), not the library: only the members this project calls. */
package cn.jpush.im.android.api.model;

/** The conversation of one chat room. */
public class Conversation {
    private final long roomId;

    public Conversation(long roomId) {
        this.roomId = roomId;
    }

    @Override
    public String toString() {
        return "Conversation{chatroom " + roomId + "}";
    }
}
