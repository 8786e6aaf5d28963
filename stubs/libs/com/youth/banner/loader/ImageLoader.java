/*
 * Stand-in for Banner 1.4.x (com.youth.banner.loader.ImageLoader), not served by any registry
 * (the served 2.x has a different API).
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Loads one banner item (the object given in the image list) into an ImageView. */
public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
