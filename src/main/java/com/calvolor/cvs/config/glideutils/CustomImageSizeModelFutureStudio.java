/*
 * Builds a size-specific image URL by inserting the requested width and height after the full URL
 * and then repeating its extension; each result is logged.
 */
package com.calvolor.cvs.config.glideutils;

import android.text.TextUtils;

import com.calvolor.cvs.util.LogUtils;

public class CustomImageSizeModelFutureStudio implements CustomImageSizeModel {

    String baseImageUrl;

    public CustomImageSizeModelFutureStudio(String baseImageUrl) {
        this.baseImageUrl = baseImageUrl;
    }

    @Override
    public String requestCustomSizeUrl(int width, int height) {
        if (TextUtils.isEmpty(baseImageUrl)) {
            return baseImageUrl;
        }
        // Null or empty URLs come back unchanged, and so do URLs whose last dot is missing or at
        // index 0. For example, "a/b.jpg" at 100x200 becomes "a/b.jpg_100x200.jpg".
        int dotPos = baseImageUrl.lastIndexOf(".");
        if (dotPos > 0) {
            StringBuilder sb = new StringBuilder(baseImageUrl);
            sb.append("_").append(width).append("x").append(height);
            sb.append(baseImageUrl.substring(dotPos));
            //设置url
            String sizedUrl = sb.toString();
            LogUtils.e(sizedUrl);
            return sizedUrl;
        }
        return baseImageUrl;
    }
}
