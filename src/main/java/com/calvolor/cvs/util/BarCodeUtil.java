package com.calvolor.cvs.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

/**
 * 条形码生成
 */
public class BarCodeUtil {

    private static final int WIDTH = 600;
    private static final int HEIGHT = 160;

    /**
     * 一维条形码 (Code 128) of the content, 600 x 160 px, black bars on white. Content that
     * Code 128 cannot hold (empty, or characters outside ASCII) throws IllegalArgumentException.
     */
    public static Bitmap createOneQRCode(String content) {
        return toBitmap(new Code128Writer().encode(content, BarcodeFormat.CODE_128, WIDTH, HEIGHT));
    }

    /**
     * The matrix as a bitmap of its own size, set bits black on white; ScanCodeUtils draws its QR
     * codes with it too.
     */
    public static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
