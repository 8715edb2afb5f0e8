/*
 * Wraps Glide requests for image views. Most loadImage overloads turn the URL into a
 * CustomImageSizeModelFutureStudio and fetch it through CustomImageSizeUrlLoader, then apply a
 * scale mode, a cross-fade and a 10 percent thumbnail before handing the result to an image-view
 * target. The overloads differ in whether the request is tied to a Context or a Fragment, whether
 * a placeholder is shown, and which scaling applies. loadRound instead loads the plain URL with a
 * centre crop followed by a rounded-corner transform, and initUrl builds a sized URL from a view's
 * current size without loading anything.
 */
package com.calvolor.cvs.config.glideutils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.calvolor.cvs.config.glide.GlideRoundTransform;
import com.calvolor.cvs.util.LogUtils;

/**
 * 图片加载工具类
 */
public class ImageLoadUtils {
    /**
     * Values for the type argument of the five-argument loadImage; any other value leaves the
     * scale mode unset.
     */
    public static final int FIT_CENTER = 0; // 等比拉升
    public static final int CENTER_CROP = 1; // 等比裁剪
    /**
     * 图片加载工具
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImage(Context context, String url, final ImageView imageView) {
        CustomImageSizeModel customImageRequest = new CustomImageSizeModelFutureStudio(url);
        // thumbnail(0.1f) first shows a copy at a tenth of the target size while the full image
        // loads.
        Glide.with(context)
                .using(new CustomImageSizeUrlLoader(context))
                .load(customImageRequest)
                .centerCrop()
                .crossFade()
                .thumbnail(0.1f)
                .into(new GlideDrawableImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                        // The super call runs the target's normal handling, including the
                        // cross-fade, and the drawable is then also set straight on the captured
                        // imageView.
                        super.onResourceReady(drawable, anim);
                        imageView.setImageDrawable(drawable);
                    }
                });
    }

    /**
     * Appends the view's current pixel size before the extension: "a/p.png" in an 80x60 view gives
     * "a/p.png_80x60.png". Before layout both sizes are 0, and a URL without a dot makes
     * substring(-1) throw StringIndexOutOfBoundsException.
     */
    public static String initUrl(ImageView imageView,String url){
        int dotPos = url.lastIndexOf(".");
        StringBuilder sb = new StringBuilder(url);
        sb.append("_").append(imageView.getWidth()).append("x").append(imageView.getHeight());
        sb.append(url.substring(dotPos));
        //设置url
        url = sb.toString();
        LogUtils.e(url);
        return  url;
    }
    /**
     * 图片加载工具,带默认图
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImage(Context context, String url, final ImageView imageView, int placeholdeImage) {
        // Same as the three-argument Context overload, plus a placeholder resource that is shown
        // until the image arrives.
        CustomImageSizeModel customImageRequest = new CustomImageSizeModelFutureStudio(url);
        Glide.with(context)
                .using(new CustomImageSizeUrlLoader(context))
                .load(customImageRequest)
                .placeholder(placeholdeImage)
                .centerCrop()
                .crossFade()
                .thumbnail(0.1f)
                .into(new GlideDrawableImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                        super.onResourceReady(drawable, anim);
                        imageView.setImageDrawable(drawable);
                    }
                });
    }

    /**
     * fragment 图片加载工具
     *
     * @param fragment
     * @param url
     * @param imageView
     */
    public static void loadImage(Fragment fragment, String url, final ImageView imageView) {
        // Unlike the Context overloads, this one scales with fitCenter, which keeps the whole
        // image visible.
        CustomImageSizeModel customImageRequest = new CustomImageSizeModelFutureStudio(url);
        // Glide.with(fragment) ties the request to the fragment's lifecycle, so the request pauses
        // and clears with the fragment. The loader still needs fragment.getContext(), which is
        // null while the fragment is detached.
        Glide.with(fragment)
                .using(new CustomImageSizeUrlLoader(fragment.getContext()))
                .load(customImageRequest)
                .fitCenter()
                .crossFade()
                .thumbnail(0.1f)
                .into(new GlideDrawableImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                        super.onResourceReady(drawable, anim);
                        imageView.setImageDrawable(drawable);
                    }
                });
    }

    /**
     * fragment 图片加载工具,带默认图
     *
     * @param fragment
     * @param url
     * @param imageView
     */
    public static void loadImage(Fragment fragment, String url, final ImageView imageView, int placeholdeImage) {
        CustomImageSizeModel customImageRequest = new CustomImageSizeModelFutureStudio(url);
        Glide.with(fragment)
                .using(new CustomImageSizeUrlLoader(fragment.getContext()))
                .load(customImageRequest)
                .placeholder(placeholdeImage)
                .centerCrop()
                .crossFade()
                .thumbnail(0.1f)
                .into(new GlideDrawableImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                        super.onResourceReady(drawable, anim);
                        imageView.setImageDrawable(drawable);
                    }
                });
    }

    /**
     * fragment 图片加载工具(带默认图片，裁剪方式可以指定)
     *
     * @param fragment
     * @param url
     * @param imageView
     * @param placeholdeImage
     * @param type            裁剪方式 0.fitcenrer 1.centerCrop
     */
    public static void loadImage(Fragment fragment, String url, final ImageView imageView, int placeholdeImage, int type) {
        // Builds the shared request first and then picks the scale mode: type 1 adds centerCrop,
        // type 0 adds fitCenter, and 2, for example, adds no scale transform at all.
        CustomImageSizeModel customImageRequest = new CustomImageSizeModelFutureStudio(url);
        DrawableRequestBuilder<CustomImageSizeModel> stringDrawableRequestBuilder = Glide.with(fragment)
                .using(new CustomImageSizeUrlLoader(fragment.getContext()))
                .load(customImageRequest)
                .placeholder(placeholdeImage)
                .crossFade()
                .thumbnail(0.1f);
        if (type == CENTER_CROP) {
            stringDrawableRequestBuilder.centerCrop();
        } else if (type == FIT_CENTER) {
            stringDrawableRequestBuilder.fitCenter();
        }
        stringDrawableRequestBuilder.into(new GlideDrawableImageViewTarget(imageView) {
            @Override
            public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                super.onResourceReady(drawable, anim);
                imageView.setImageDrawable(drawable);
            }
        });
    }

    /**
     * Skips the custom size model and loads url as given. CenterCrop runs before
     * GlideRoundTransform, so the corners are rounded on the cropped bitmap.
     */
    public static void loadRound(Context context, String url, ImageView imageView, int radius) {
        Glide.with(context).load(url).
                transform(new CenterCrop(context), new GlideRoundTransform(context, radius)).crossFade()

                .into(imageView);
    }

}
