package com.syrarex.condial.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

import com.syrarex.condial.R;

import java.util.Random;

public class CodeUtils {

	private static CodeUtils mCodeUtils;

	/**
	 * 获取CodeUtils实例
	 */
	public static CodeUtils getInstance() {
		if (mCodeUtils == null) {
			mCodeUtils = new CodeUtils();
		}
		return mCodeUtils;
	}

	/**
	 * 生成安全校验码图片
	 *
	 * @param mWidth
	 *            宽度(px)
	 * @param mHeight
	 *            高度(px)
	 * @param mTextSize
	 *            字体大小(sp)
	 * @param mCodeString
	 *            验证码文本
	 */
	public Bitmap createSecurityCodeBitmap(Context context, int mWidth, int mHeight, int mTextSize, String mCodeString) {

		int mStringCount = 3;
		int iLineCount = 5;

		int mTextPxSize = DensityUtil.sp2px(context, mTextSize);

		// 创建Bitmap
		Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
		// 创建Canvas
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(context.getResources().getColor(R.color.text_title_black1));

		TextPaint paint = new TextPaint();
		paint.setAntiAlias(true);
		paint.setTextSize(mTextPxSize); // 设置验证码文字大小

		paint.setStrokeWidth(3); // 设置画笔粗细
		paint.setStyle(Paint.Style.STROKE); // 设置空心
		paint.setTextAlign(Paint.Align.CENTER);

		// Centres a block of text-size-wide cells, one per character. Width 200 px, text 40 px and
		// three characters give (200 - 120) / 2 + 20 = 60, so characters are centred at x = 60, 100, 140.
		int iCharInterval = (mWidth - mCodeString.length() * mTextPxSize) / 2 + mTextPxSize / 2; // 计算字符起始的X轴偏移
		// The baseline sits half the text size below the vertical middle, so height 60 and text 40
		// give 50.
		int iCharX = (mHeight + mTextPxSize) / 2; // 计算字符的Y轴坐标

		for (int i = 0; i < mCodeString.length(); i++) {

			paint.setColor(randomColor(1));
			canvas.drawText(mCodeString.charAt(i) + "", i * mTextPxSize + iCharInterval, iCharX, paint);
		}

		// 绘制干扰线
		Random mRandom = new Random();
		for (int i = 0; i < iLineCount; i++) {

			paint.setStrokeWidth(2); // 设置画笔粗细
			paint.setColor(randomColor(1));
			canvas.drawLine(mRandom.nextInt(mWidth), mRandom.nextInt(mHeight), mRandom.nextInt(mWidth),
					mRandom.nextInt(mHeight), paint);
		}

		canvas.save();
		canvas.restore();

		return bitmap;
	}

	/**
	 * 获取随机RGB颜色值
	 */
	private int randomColor(int iRate) {

		Random mRandom = new Random();
		int red = mRandom.nextInt(256) / iRate;
		int green = mRandom.nextInt(256) / iRate;
		int blue = mRandom.nextInt(256) / iRate;

		return Color.rgb(red, green, blue);
	}

}
