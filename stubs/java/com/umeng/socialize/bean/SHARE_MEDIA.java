/* Plain stand-in for the Umeng share SDK (com.umeng.socialize), not the library: only the members this project calls. */
package com.umeng.socialize.bean;

import java.util.Locale;

/** Share targets. */
public enum SHARE_MEDIA {
    WEIXIN("微信"), WEIXIN_CIRCLE("微信朋友圈");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }

    /** How the platform is shown to the user. */
    public String toSnsPlatform() {
        return showWord;
    }
}
