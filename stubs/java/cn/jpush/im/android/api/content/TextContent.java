/* Plain stand-in for JMessage (cn.jpush.im), not the library: only the members this project calls. */
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

/** A text message's content. */
public class TextContent extends MessageContent {
    private final String text;

    public TextContent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.text;
    }
}
