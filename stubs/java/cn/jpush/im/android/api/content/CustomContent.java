/* Plain stand-in for JMessage (cn.jpush.im), not the library: only the members this project calls. */
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

/** A message of the app's own kind: all it carries are its string extras. */
public class CustomContent extends MessageContent {
    @Override
    public ContentType getContentType() {
        return ContentType.custom;
    }
}
