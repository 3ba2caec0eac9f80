package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Replacement for Banner 1.x (com.youth.banner): fills a banner page's ImageView from one entry of the image list. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
