package com.calvolor.cvs.config.glide;

/**
 * Glide图片缓存相关配置
 */
public class GlideConfig {
    /**
     * 缓存目录名
     */
    public static final String GLIDE_CARCH_DIR = "image_catch";
    /**
     * 缓存目录大小
     */
    public static final int GLIDE_CATCH_SIZE = 150 * 1000 * 1000;
}
