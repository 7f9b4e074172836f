/*
 * Encodes text as a QR code with zxing and copies the resulting module matrix, pixel by pixel,
 * into an ARGB bitmap of the requested size.
 */
package com.galravio.module_base.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码图片生成（zxing）。
 */
public class QRCodeUtil {

    /**
     * @param margin 白边宽度（二维码模块数）
     * @return 黑白二维码图片；内容为空或生成失败时为 null
     */
    public static Bitmap createQRImage(String content, int width, int height, int margin) {
        // Empty content or a non-positive size returns null before any encoding is tried.
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Error correction level H keeps the code readable with roughly 30% of it damaged or
        // covered, at the cost of more modules.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, margin);
        try {
            // The returned matrix is at least width by height, and only that region is copied into
            // the pixels.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row, so pixel (x, y) lands at y * width + x, which
                    // matches the stride of width passed to setPixels.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }
}
