package com.syrarex.condial.app.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

/**
 * Builds a share step by step (init, thumbnail, link, share) for the current screen. The result
 * goes to the listener set with setShareListener, which callers may set after the share call,
 * since the outcome is reported later on the main thread.
 */
public class ShareUtils {

    private static final ShareUtils INSTANCE = new ShareUtils();

    private Activity mActivity;
    private UMImage mThumb;
    private UMImage mImage;
    private UMWeb mWeb;
    private UMShareListener mListener;

    private final UMShareListener mCallback = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            if (mListener != null) {
                mListener.onStart(platform);
            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (mListener != null) {
                mListener.onResult(platform);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (mListener != null) {
                mListener.onError(platform, t);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (mListener != null) {
                mListener.onCancel(platform);
            }
        }
    };

    public static ShareUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Starts a new share from this screen; what an earlier share set is dropped.
     */
    public void init(Activity activity) {
        mActivity = activity;
        mThumb = null;
        mImage = null;
        mWeb = null;
        mListener = null;
    }

    public void createThumbImage(int resId) {
        mThumb = new UMImage(mActivity, resId);
    }

    public void createThumbImage(String url) {
        mThumb = new UMImage(mActivity, url);
    }

    /**
     * The picture to share (a poster) and its thumbnail, both from files.
     */
    public void creatThumbImage(File image, File thumb) {
        mImage = new UMImage(mActivity, image);
        mThumb = new UMImage(mActivity, thumb);
        mImage.setThumb(mThumb);
    }

    public void createUrl(String url, String title, String description) {
        mWeb = new UMWeb(url);
        mWeb.setTitle(title);
        mWeb.setDescription(description);
        mWeb.setThumb(mThumb);
    }

    /** Shares the link made by createUrl. */
    public void shareUrlWeb(SHARE_MEDIA platform) {
        new ShareAction(mActivity).setPlatform(platform).withMedia(mWeb).setCallback(mCallback).share();
    }

    /** Shares the picture given to creatThumbImage. */
    public void shareImageWeb(SHARE_MEDIA platform) {
        new ShareAction(mActivity).setPlatform(platform).withMedia(mImage).setCallback(mCallback).share();
    }

    public void setShareListener(UMShareListener listener) {
        mListener = listener;
    }
}
