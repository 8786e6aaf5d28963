package rt.sngschool.widget.banner;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import rt.sngschool.service.serviceutil.ImageLoadUtil;

/**
 * Builds the picture pages of a CycleViewPager.
 */
public class ViewFactory {

    /** A centre-cropped ImageView loading url (absolute, or relative to the image server). */
    public static ImageView getImageView(Context context, String url) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!TextUtils.isEmpty(url)) {
            ImageLoadUtil.ImageLoad(context, url, imageView);
        }
        return imageView;
    }
}
