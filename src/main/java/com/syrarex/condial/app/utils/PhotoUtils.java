/*
 * Launches the camera, the album picker and the system cropper with startActivityForResult, then
 * turns what they return into bitmaps, Base64 text, saved files or file paths. takePicture and
 * cropImageUri are given a Uri that the other app writes into. The caller reads that Uri back in
 * onActivityResult, using getBitmapFromUri or getPath. Decoded photos can be shrunk with
 * compressBitmap and straightened with readPictureDegree followed by rotaingImageView. The class
 * keeps no state besides its log tag.
 */
package com.syrarex.condial.app.utils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Camera, album and crop intents, and the bitmap work done on their results.
 */
public class PhotoUtils {
    private static final String TAG = "PhotoUtils";

    /**
     * Opens the camera, which writes the photo to imageUri.
     */
    public static void takePicture(Activity activity, Uri imageUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The camera app writes into a Uri owned by this app, so it needs the write grant. Without
        // it, a content Uri cannot receive the photo.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the album; the picked image comes back as the result's data Uri.
     */
    public static void openPic(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the system cropper on orgUri; the crop of width by height is written to desUri.
     */
    public static void cropImageUri(Activity activity, Uri orgUri, Uri desUri, int aspectX, int aspectY, int width, int height, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The cropper reads orgUri and writes desUri, so it is given both grants.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(orgUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, desUri);
        // The crop comes back only through desUri and not as a bitmap in the result intent, so a
        // large crop never travels in the intent extras.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The image at uri, or null when it cannot be read.
     */
    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        // The stream is closed by try-with-resources. Any failure, such as a missing Uri or a
        // denied read, ends in null, and decodeStream itself returns null for data it cannot
        // decode.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            MyLog.i(TAG, "getBitmapFromUri error:" + e.getMessage());
            return null;
        }
    }

    /**
     * JPEG at full quality, Base64 encoded; null for a null bitmap.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        return toBase64(bitmap, Bitmap.CompressFormat.JPEG);
    }

    public static String bitmapToBase64Png(Bitmap bitmap) {
        return toBase64(bitmap, Bitmap.CompressFormat.PNG);
    }

    private static String toBase64(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 is the best JPEG quality. PNG is lossless and ignores the quality value.
        bitmap.compress(format, 100, out);
        return Base64Util.encode(out.toByteArray());
    }

    /**
     * Decodes the file scaled down by powers of two until neither side is above maxSize pixels.
     */
    public static Bitmap compressBitmap(String path, float maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // For example, a 3000x4000 image with maxSize 800 gives 4000, 2000, 1000 and then 500, so
        // sample is 8 and the decode is about 375x500. An unreadable file leaves outWidth and
        // outHeight at -1, the loop does not run, and the second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > maxSize) {
            sample *= 2;
        }
        // This must be reset, or the second decode would again return only bounds.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The file scaled down to at most 800 pixels a side. */
    public static Bitmap getSmallBitmap(String path) {
        return compressBitmap(path, 800);
    }

    /**
     * Rotation recorded in the photo's EXIF data: 0, 90, 180 or 270.
     */
    public static int readPictureDegree(String path) {
        try {
            // A photo without the tag reads as ORIENTATION_NORMAL. Flipped or transposed
            // orientations fall to the default case and give 0, and a file that cannot be opened
            // gives 0 through the catch.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Rotates clockwise by angle into a new, filtered bitmap, and swaps width and height for 90 or
     * 270. An angle of 0 or a null bitmap returns the argument unchanged.
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        if (angle == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Saves the bitmap as JPEG to {external storage}/syrarex/fileName and tells the media scanner.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap, String fileName) {
        // The folder sits directly under the external storage root and is created on the first
        // save.
        File dir = new File(Environment.getExternalStorageDirectory(), "syrarex");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            MyLog.i(TAG, "saveImageToGallery error:" + e.getMessage());
            // The scan broadcast below is sent only when compress and the close finished without
            // an exception.
            return;
        }
        // The media scanner broadcast makes the new file appear in gallery apps.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * Writes the file's bytes into the gallery row at uri; a row that can't be written is removed.
     */
    public static void copyFileToUri(Context context, File file, Uri uri) {
        try (InputStream in = new FileInputStream(file);
             OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            // openOutputStream can return null. Throwing here sends that case into the same catch,
            // which removes the row.
            if (out == null) {
                throw new IOException("no stream for " + uri);
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            MyLog.i(TAG, "copyFileToUri error:" + e.getMessage());
            // Removing the row keeps an empty or partly written entry out of the gallery.
            context.getContentResolver().delete(uri, null, null);
        }
    }

    /**
     * Same result as getPath.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        return getPath(context, uri);
    }

    /**
     * The file path behind a file, media or document Uri; null when there is none.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already carries the path.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Document ids have the form "type:rest", so "primary:DCIM/a.jpg" splits into
            // "primary" and "DCIM/a.jpg".
            String[] split = docId.split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    // The volume part is ignored, so "primary:DCIM/a.jpg" becomes the external
                    // storage root plus "/DCIM/a.jpg".
                    return Environment.getExternalStorageDirectory() + "/" + (split.length > 1 ? split[1] : "");
                case "com.android.providers.downloads.documents":
                    // A "raw:" id already holds the full path after its four-character prefix.
                    if (docId.startsWith("raw:")) {
                        return docId.substring(4);
                    }
                    try {
                        // A numeric id is looked up as a row of the public downloads table. Any
                        // other id throws NumberFormatException and falls back to querying the
                        // document Uri itself.
                        return queryData(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)), null, null);
                    } catch (NumberFormatException e) {
                        return queryData(context, uri, null, null);
                    }
                case "com.android.providers.media.documents":
                    // The first part picks the media table and the second is the row id, so
                    // "image:42" queries the Images table with _id 42.
                    Uri contentUri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    return queryData(context, contentUri, "_id=?", new String[]{split[1]});
                default:
                    return null;
            }
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Any other content Uri is asked directly for its _data column.
            return queryData(context, uri, null, null);
        }
        return null;
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // The cursor is closed by try-with-resources. A null cursor is allowed there and simply
        // yields null below.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row is read. A row whose _data column is null gives null.
                return cursor.getString(0);
            }
        } catch (Exception e) {
            MyLog.i(TAG, "queryData error:" + e.getMessage());
        }
        return null;
    }
}
