package com.calvolor.cvs.widget.shopRefresh;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Status header of PullToRefreshLayout. An image of the page given through setImageView (the cart
 * icon) moves down with the pull and comes back when the header closes.
 */
public class HeaderView extends TextView {

    private ImageView imageView;

    public HeaderView(Context context) {
        super(context);
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    void setPullDistance(int distance) {
        if (imageView != null) {
            imageView.setTranslationY(distance);
        }
    }
}
