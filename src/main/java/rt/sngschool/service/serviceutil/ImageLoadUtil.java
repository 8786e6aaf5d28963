/*
 * Loads images into ImageViews with Glide, showing the same stub icon while loading and on
 * failure, with animation turned off. A path containing "http" is loaded as given; any other path
 * is appended to Constant.IMG_BASE_URL.
 */
package rt.sngschool.service.serviceutil;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import rt.sngschool.Constant;
import rt.sngschool.R;

public class ImageLoadUtil {
    public static int width = 100;
    public static int height = 150;
    /**
     * Computed once at class initialization from the initial sizes, giving 200 and 300. Assigning
     * width or height later does not update these two fields.
     */
    public static int widthx2 = width * 2;
    public static int heightx2 = height * 2;

    public static View ImageLoadShearSize(Context context,String imagepath,ImageView imageView,int width, int height){
        return imageView;
    }

    public static void ImageLoad(Context context, String imagePath, ImageView imageView){
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.icon_stub)//加载中默认显示图片
                .error(R.mipmap.icon_stub)//加载中出现问题，显示图片
                .dontAnimate()//不使用加载动画
        ;
        // imagePath must not be null. Relative example: "a/b.jpg" loads IMG_BASE_URL + "a/b.jpg".
        // The test is a substring match, so "http" anywhere in the path counts.
        if (imagePath.contains("http")){
            Glide.with(context).load(imagePath).apply(options).into(imageView);
        }
        else{
            Glide.with(context)
                    .load(Constant.IMG_BASE_URL+imagePath)
                    .apply(options)
                    .into(imageView);
        }

    }

    /**
     * Behaves the same as ImageLoad, with the same options and URL rule.
     */
    public  static void headImageLoad(Context context,String imagePath,ImageView imageView){
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.icon_stub)//加载中默认显示图片
                .error(R.mipmap.icon_stub)//加载中出现问题，显示图片
                .dontAnimate()//不使用加载动画
        ;
        if (imagePath.contains("http")){
            Glide.with(context).load(imagePath).apply(options).into(imageView);
        }
        else{
            Glide.with(context)
                    .load(Constant.IMG_BASE_URL+imagePath)
                    .apply(options)
                    .into(imageView);
        }

    }
}
