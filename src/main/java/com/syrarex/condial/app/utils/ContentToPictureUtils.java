package com.syrarex.condial.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Picture;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;

import org.simple.eventbus.EventBus;

public class ContentToPictureUtils {

	public static String DCIMCamera_PATH = Environment.getExternalStorageDirectory() + "/";

	public static void webviewContent2Png(final Context context, final WebView webview) {

		LogUtils.debugInfo("----1122----");

		// Capture happens on the calling thread, since WebView calls belong on the UI thread; only
		// the file write moves to the background thread.
		Bitmap bmp = captureWebView(webview.capturePicture());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

		// Names have one-second resolution, so two captures in the same second share a name and
		// the later file replaces the earlier one.
		final String name = sdf.format(new Date(System.currentTimeMillis())) + ".png";
		final File nameFile = DataHelper.getNameFile(context, "Image");
		new Thread(new Runnable() {
			@Override
			public void run() {

				Boolean b = saveBitmapToCamera(context, bmp, name);

				LogUtils.debugInfo("----1144----" + b);
				// Subscribers on "screen_over" get the saved path, or a null obj when saving
				// failed.
				if (b) {
					LogUtils.debugInfo("----1155----" + b);
					Message message = new Message();

					message.obj = nameFile.getPath() + "/" + name;

					EventBus.getDefault().post(message, "screen_over");
				} else {
					Message message = new Message();
					message.obj = null;
					EventBus.getDefault().post(message, "screen_over");
					LogUtils.debugInfo("--------" + b);
				}
			}
		}).start();

	}

	public static void scrollviewContent2Png(final Context context, final ScrollView scrollView) {

		Bitmap bmp = getBitmapByView(scrollView);

		saveBitmapToCamera(context, bmp, new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis())) + ".png");

	}

	private static Bitmap captureWebView(Picture picture) {

		Bitmap bmp = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		picture.draw(canvas);
		bmp = imageZoom(bmp);// 压缩过大的图片
		return bmp;
	}

	public static Boolean saveBitmapToCamera(Context context, Bitmap bitmap, String imgname) {
		File nameFile = DataHelper.getNameFile(context, "Image");
		File f = new File(nameFile.getPath(), imgname);
		if (f.exists()) {
			f.delete();
		}
		try {
			FileOutputStream out = new FileOutputStream(f);
			// PNG is lossless, so the quality argument is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 50, out);

			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

		// Asks the media scanner to index the new file so it shows in the gallery; this is skipped
		// when writing fails.
		Intent in = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.fromFile(f);
		in.setData(uri);
		context.sendBroadcast(in);
		return true;
	}

	public static Bitmap getBitmapByView(ScrollView scrollView) {
		int h = 0;
		Bitmap bitmap = null;
		// Summing child heights makes the bitmap cover the whole scrollable content, not just the
		// visible part. The white background stays set on the children afterwards.
		for (int i = 0; i < scrollView.getChildCount(); i++) {
			h += scrollView.getChildAt(i).getHeight();
			scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
		}
		// RGB_565 has no alpha channel. A zero total height makes createBitmap throw.
		bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
		final Canvas canvas = new Canvas(bitmap);
		scrollView.draw(canvas);
		return bitmap;
	}

	private static Bitmap imageZoom(Bitmap bitMap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		double mid = 0;
		// Size is in whole KB (integer division) of a quality-100 JPEG.
		double b = baos.toByteArray().length / 1024;
		if (b > 2048) {
			// Scaling each side by 1/sqrt(ratio) cuts the pixel count by the ratio: 8192 KB gives
			// mid 4, so both sides are halved.
			mid = b / 2048;
			bitMap = zoomImage(bitMap, bitMap.getWidth() / Math.sqrt(mid), bitMap.getHeight() / Math.sqrt(mid));
		}

		return bitMap;
	}

	public static Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {

		float width = bgimage.getWidth();
		float height = bgimage.getHeight();

		Matrix matrix = new Matrix();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		matrix.postScale(scaleWidth, scaleHeight);
		return Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
	}

	public static String saveImage(Activity activity, View view, String fileName) {

		String foldname = Environment.getExternalStorageDirectory() + File.separator;

		View scrView = activity.getWindow().getDecorView();
		scrView.setDrawingCacheEnabled(true);
		scrView.buildDrawingCache();
		Bitmap scrBitmap = scrView.getDrawingCache();

		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

		int[] location = new int[2];
		view.getLocationOnScreen(location);

		FileOutputStream fos;
		String FileName = null;
		try {
			// Crops the window's cached bitmap at the view's screen position. A crop outside it or
			// of zero size throws IllegalArgumentException, which returns null.
			Bitmap shareScr = Bitmap.createBitmap(scrBitmap, location[0], location[1], view.getWidth(), view.getHeight());
			FileName = foldname + fileName;
			File file = new File(FileName);
			if (!file.exists()) {
				file.getParentFile().mkdirs();
			}
			fos = new FileOutputStream(FileName);
			shareScr.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
			LogUtils.debugInfo("生成预览图片失败：" + e);
			return null;
		} catch (IllegalArgumentException e) {
			LogUtils.debugInfo("width is <= 0, or height is <= 0");
			return null;
		} finally {
			// Releases the drawing cache on every path, including failures.
			scrView.destroyDrawingCache();
		}

		return FileName;

	}

	/**
	 * 生成预览图片
	 */
	public static File saveImageFile(View view, String fileName) {

		String foldname = Environment.getExternalStorageDirectory() + File.separator;

		// Needs a measured view; a zero measured size makes createBitmap throw to the caller,
		// outside the catch below.
		Bitmap shareScr = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(shareScr);
		// Re-lays the view at its current bounds before drawing.
		view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
		view.draw(canvas);
		FileOutputStream fos;
		try {
			String FileName = foldname + fileName;
			File file = new File(FileName);
			if (!file.exists()) {
				file.getParentFile().mkdirs();
			}
			fos = new FileOutputStream(FileName);
			shareScr.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
			return file;
		} catch (IOException e) {
			e.printStackTrace();
			LogUtils.debugInfo("生成预览图片失败：" + e);
		} catch (IllegalArgumentException e) {
			LogUtils.debugInfo("width is <= 0, or height is <= 0");
			return null;
		}

		return null;
	}

}
