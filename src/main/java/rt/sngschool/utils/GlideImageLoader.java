/*
 * Banner image loader that hands each slide to Glide, adding the configured image base URL when
 * the path is not a web address.
 */
package rt.sngschool.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

import rt.sngschool.Constant;
import rt.sngschool.R;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        String url = String.valueOf(path);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.icon_stub)
                .error(R.mipmap.icon_stub)
                .dontAnimate();

        // Any path whose text contains "http" is loaded as given; otherwise "a/b.jpg" becomes
        // Constant.IMG_BASE_URL + "a/b.jpg". The stub image shows while the image loads and again
        // if loading fails.
        if (url.contains("http")) {
            Glide.with(context.getApplicationContext()).load(path).apply(options).into(imageView);
        } else {
            Glide.with(context.getApplicationContext()).load(Constant.IMG_BASE_URL + path).apply(options).into(imageView);
        }
        // glide加载网络图片成功显示，失败显示占位图,占位图也是一开始显示的图片；

    }
}
