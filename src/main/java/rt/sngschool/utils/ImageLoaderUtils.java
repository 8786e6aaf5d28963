package rt.sngschool.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import rt.sngschool.Constant;
import rt.sngschool.R;

/**
 * Glide loading with the app's stub image as placeholder and error image.
 */
public class ImageLoaderUtils {

    private static RequestOptions options() {
        return new RequestOptions()
                .placeholder(R.mipmap.icon_stub)
                .error(R.mipmap.icon_stub)
                .dontAnimate();
    }

    /** A path without "http" is relative to the image server (Constant.IMG_BASE_URL). */
    private static String fullUrl(String url) {
        return url.contains("http") ? url : Constant.IMG_BASE_URL + url;
    }

    /** Loads a remote image; an empty url shows the stub image. */
    public static void getGlideImage(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.icon_stub);
            return;
        }
        Glide.with(context).load(fullUrl(url)).apply(options()).into(imageView);
    }

    /** Loads a local image (e.g. a picked photo). */
    public static void getGlideUriImage(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).apply(options()).into(imageView);
    }

    /**
     * Loads an image at the view's width and sets the view's height so the picture keeps its
     * aspect ratio (for images in article previews).
     */
    public static void loadIntoUseFitWidth(Context context, String url, final ImageView imageView) {
        Glide.with(context).load(fullUrl(url)).apply(options())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   Target<Drawable> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        int w = resource.getIntrinsicWidth();
                        int h = resource.getIntrinsicHeight();
                        int width = imageView.getWidth() - imageView.getPaddingLeft()
                                - imageView.getPaddingRight();
                        if (w > 0 && h > 0 && width > 0) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            params.height = Math.round(width * (float) h / w)
                                    + imageView.getPaddingTop() + imageView.getPaddingBottom();
                            imageView.setLayoutParams(params);
                        }
                        return false;
                    }
                })
                .into(imageView);
    }
}
