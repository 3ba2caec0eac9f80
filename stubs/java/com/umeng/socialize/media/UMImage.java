/* Plain stand-in for the Umeng share SDK (com.umeng.socialize), not the library: only the members this project calls. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/** An image to share; it keeps its source (a url, a resource id, a file or a bitmap) as given. */
public class UMImage extends BaseMediaObject {
    public enum CompressStyle { SCALE, QUALITY }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    private final Object source;

    public UMImage(Context context, String url) {
        super(url);
        source = url;
    }

    public UMImage(Context context, int resId) {
        super(null);
        source = resId;
    }

    public UMImage(Context context, File file) {
        super(file == null ? null : file.getPath());
        source = file;
    }

    public UMImage(Context context, Bitmap bitmap) {
        super(null);
        source = bitmap;
    }

    /** The url, resource id (Integer), File or Bitmap it was made from. */
    public Object getSource() {
        return source;
    }
}
