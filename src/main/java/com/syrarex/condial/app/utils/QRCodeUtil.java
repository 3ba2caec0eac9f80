package com.syrarex.condial.app.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;

public class QRCodeUtil {

    /**
     * 创建二维码 导入com.google.zxing.core包
     */
    @Nullable
    public static Bitmap createQRCodeBitmap(String content, int widthPix, int heightPix) {
        // Defaults are UTF-8, margin "2", and black modules on white. The longer overload ignores
        // the charset, level and margin arguments anyway.
        return createQRCodeBitmap(content, widthPix, heightPix, "UTF-8", null, "2", Color.BLACK, Color.WHITE);
    }


    /**
     * 创建二维码 导入com.google.zxing.core包
     *
     * @param content      字符串内容
     * @param widthPix     图片宽度
     * @param heightPix    图片高度
     * @param character_set 未使用，固定为utf-8
     * @param errorLevel   未使用，固定为M级容错
     * @param margin       未使用，固定为2
     * @param color_black  用于设置图案的颜色
     * @param color_white  用于背景色
     * @return 生成的二维码bitmap
     */
    @Nullable
    public static Bitmap createQRCodeBitmap(String content, int widthPix, int heightPix,
                                            @Nullable String character_set, @Nullable String errorLevel, @Nullable String margin,
                                            @ColorInt int color_black, @ColorInt int color_white) {
        // 字符串内容判空
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // 宽和高>0
        if (widthPix > 0 && heightPix > 0) {
            // An empty content string or a zero or negative width or height returns null. So does a
            // WriterException, for example content too long for level M.
            try {
                /** 1.设置二维码相关配置,生成BitMatrix(位矩阵)对象 */
                HashMap<EncodeHintType, Object> hints = new HashMap<>();
                // 字符转码格式设置
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                // 容错级别设置
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
                // 空白边距设置
                hints.put(EncodeHintType.MARGIN, 2);
                // 生成BitMatrix位矩阵对象
                BitMatrix bitMatrix = new QRCodeWriter().encode(
                                content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);

                /** 2.将BitMatrix位矩阵对象转换成bitmap */
                int[] pixels = new int[widthPix * heightPix];
                // 逐行逐列扫描位矩阵，生成每个像素的颜色
                for (int y = 0; y < heightPix; y++) {
                    for (int x = 0; x < widthPix; x++) {
                        if (bitMatrix.get(x, y)) {
                            // Row-major layout to match setPixels with stride widthPix: pixel (x,
                            // y) sits at y * widthPix + x.
                            pixels[y * widthPix + x] = color_black;
                        } else {
                            pixels[y * widthPix + x] = color_white;
                        }
                    }
                }

                // 生成二维码图片的格式，使用ARGB_8888
                Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
                // A 200 x 200 code takes 40,000 ints here and 160,000 bytes in the ARGB_8888
                // bitmap.
                bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
                return bitmap;
            } catch (WriterException e) {
                e.printStackTrace();
                return null;
            }
        }
        // Reached only when width or height is zero or negative.
        return null;
    }
}
