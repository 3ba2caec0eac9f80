/* Plain stand-in for JMessage (cn.jpush.im), not the library: only the members this project calls. */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.api.BasicCallback;

/** A message of a chat room conversation. */
public class Message {
    private final MessageContent content;
    private BasicCallback onSendComplete;

    Message(MessageContent content) {
        this.content = content;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return content.getContentType();
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        onSendComplete = callback;
    }

    /** Stand-in plumbing for JMessageClient.sendMessage: tells the sender the outcome. */
    public void sendComplete(int responseCode, String responseMessage) {
        if (onSendComplete != null) {
            onSendComplete.gotResult(responseCode, responseMessage);
        }
    }
}
