/* Plain stand-in for JMessage (cn.jpush.im), not the library: only the members this project calls. */
package cn.jpush.im.android.api.enums;

/** Kinds of message content. */
public enum ContentType {
    text, image, custom
}
