package rt.sngschool.widget.groupimageview;

import android.content.Context;
import android.widget.ImageView;

/**
 * Tells a NineGridImageView how to show its items: which ImageView to use for a cell and how to
 * load an item into it.
 */
public abstract class NineGridImageViewAdapter<T> {

    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    /** A centre-cropped ImageView; override for another cell view. */
    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
