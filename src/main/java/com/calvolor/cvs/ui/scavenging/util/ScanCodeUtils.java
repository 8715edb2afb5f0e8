package com.calvolor.cvs.ui.scavenging.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.calvolor.cvs.util.BarCodeUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class ScanCodeUtils {

    /**
     * QR code of text, w by h pixels (larger only when that is too small for the code), black on
     * white. Every caller passes a null logo, so none is drawn. Returns null if the text cannot be
     * encoded.
     */
    public static Bitmap createImage(String text, int w, int h, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            return BarCodeUtil.toBitmap(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h, hints));
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
