/*
 * Adapts the banner library's ImageLoader so that each banner image is loaded through
 * ImageLoadUtils with a banner loading placeholder.
 */
package com.calvolor.cvs.glide;

import android.content.Context;
import android.widget.ImageView;

import com.calvolor.cvs.R;
import com.calvolor.cvs.config.glideutils.ImageLoadUtils;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The cast requires every path to be a String; any other object throws ClassCastException
        // here.
        ImageLoadUtils.loadImage(context, (String) path, imageView,R.drawable.bg_banner_loading_750_300);
    }
}
