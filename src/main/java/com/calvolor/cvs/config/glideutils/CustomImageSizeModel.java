/*
 * Turns a stored image reference into a URL for a given width and height.
 */
package com.calvolor.cvs.config.glideutils;

/**
 * 构造图片的Url中间类
 */
public interface CustomImageSizeModel {
    String requestCustomSizeUrl(int customWidth, int customHeight);
}
