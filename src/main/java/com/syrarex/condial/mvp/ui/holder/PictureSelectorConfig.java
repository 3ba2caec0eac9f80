/*
 * Opens a multi-select image gallery through PictureSelector, with GlideEngine drawing thumbnails
 * and previews and JpegCompressEngine shrinking the picks. The selector passes the chosen URIs to
 * JpegCompressEngine. It runs compress on each one in a background thread and reports every output
 * path back on the main thread. compress halves the decode size until the longer side fits
 * MAX_SIDE, then writes a quality-80 JPEG into a cache directory.
 */
package com.syrarex.condial.mvp.ui.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.syrarex.condial.app.utils.MyLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 相册多选。选中的图片压缩成 JPEG 后返回，结果在 onActivityResult 的 188 请求码里，
 * 用 PictureSelector.obtainSelectorList(data) 取出，压缩图路径为 getCompressPath()。
 */
public class PictureSelectorConfig {
    private static final String TAG = "PictureSelectorConfig";
    private static final int REQUEST_CODE = 188;
    // 压缩后长边不超过的像素
    private static final int MAX_SIDE = 1280;

    /**
     * maxSelectNum caps how many images can be picked; the grid shows four per row, with a camera
     * entry and preview enabled.
     */
    public static void initMultiConfig(Activity activity, int maxSelectNum) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(new GlideEngine())
                .setCompressEngine(new JpegCompressEngine())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setMaxSelectNum(maxSelectNum)
                .setImageSpanCount(4)
                .isDisplayCamera(true)
                .isPreviewImage(true)
                .forResult(REQUEST_CODE);
    }

    private static class GlideEngine implements ImageEngine {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            // Album covers and grid cells are center-cropped to fixed 180 and 200 pixel squares,
            // whatever the source size.
            Glide.with(context).load(url).centerCrop().override(180, 180).into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().override(200, 200).into(imageView);
        }

        @Override
        public void pauseRequests(Context context) {
            Glide.with(context).pauseRequests();
        }

        @Override
        public void resumeRequests(Context context) {
            Glide.with(context).resumeRequests();
        }
    }

    /**
     * 在子线程里压缩，结果回到主线程交给选择器；回调的键是选择器给的原路径。
     */
    private static class JpegCompressEngine implements CompressFileEngine {
        @Override
        public void onStartCompress(final Context context, final ArrayList<Uri> source, final OnKeyValueResultCallbackListener call) {
            final Handler handler = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < source.size(); i++) {
                        final Uri uri = source.get(i);
                        final String key = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
                        // Images are compressed one after another and each result is posted as
                        // soon as it is ready, so callbacks arrive in source order. A failed image
                        // is reported with a null path.
                        final String path = compress(context, uri, i);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                call.onCallback(key, path);
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * A first pass with inJustDecodeBounds reads only the dimensions, so the second pass can
     * decode at reduced size. The stream is opened twice because the first decode consumes it.
     */
    private static String compress(Context context, Uri uri, int index) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sampleSize = 1;
            // Doubles until the longer side fits. For 4000x3000 it tries 1 (4000), then 2 (2000),
            // then 4 (1000, which is 1280 or less), so the decode is about 1000x750. If the bounds
            // could not be read, they stay negative and sampleSize stays 1.
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
                sampleSize *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            // The index keeps names distinct when several images of one batch finish within the
            // same millisecond.
            File out = new File(dir, "compress_" + System.currentTimeMillis() + "_" + index + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            }
            bitmap.recycle();
            return out.getAbsolutePath();
        } catch (Exception e) {
            MyLog.i(TAG, "compress error:" + e.getMessage());
            return null;
        }
    }
}
