/* Plain stand-in for the Umeng share SDK (com.umeng.socialize), not the library: only the members this project calls. */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * share() records what was shared in {@link #shared} and reports onStart, then onResult, to the
 * listener on the main thread.
 */
public class ShareAction {
    /** One share: where it went and the media (the last one given). */
    public static class Shared {
        public final SHARE_MEDIA platform;
        public final BaseMediaObject media;

        Shared(SHARE_MEDIA platform, BaseMediaObject media) {
            this.platform = platform;
            this.media = media;
        }
    }

    /** Every share made in this process, oldest first; tests read and clear it. */
    public static final List<Shared> shared = new CopyOnWriteArrayList<>();

    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        shared.add(new Shared(platform, media));
        final UMShareListener shareListener = listener;
        final SHARE_MEDIA sharePlatform = platform;
        if (shareListener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                shareListener.onStart(sharePlatform);
                shareListener.onResult(sharePlatform);
            }
        });
    }
}
