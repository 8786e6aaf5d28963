/*
 * Starts the camera and the system crop activity for a square image, using files on external
 * storage as their outputs. The camera writes temp_head_image.jpg. A caller can then pass an image
 * URI to cropRawPhoto, which writes its result to temp_save1_image.jpg. The request codes tell the
 * Activity's result handler which step finished.
 */
package rt.sngschool.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

public class PhotoUtils {
    /**
     * The request codes 0xa0 to 0xa2 (160 to 162) let onActivityResult tell gallery, camera and
     * crop results apart.
     */
    public static final int CODE_GALLERY_REQUEST = 0xa0;
    public static final int CODE_CAMERA_REQUEST = 0xa1;
    public static final int CODE_RESULT_REQUEST = 0xa2;
    /**
     * Crop output size in pixels. These are mutable statics, so a change made by one caller
     * applies to every later crop.
     */
    public static int output_X = 3500;
    public static int output_Y = 3500;
    public static final String IMAGE_FILE_NAME = "temp_head_image.jpg";
    public static final String IMAGE_SAVE_NAME = "temp_save1_image.jpg";
    /**
     * Created once when the class loads, using the external storage directory at that moment.
     */
    public static File tempFile = new File(Environment
            .getExternalStorageDirectory(), IMAGE_FILE_NAME);
    public static File saveFile = new File(Environment
            .getExternalStorageDirectory(), IMAGE_SAVE_NAME);

    /**
     * Read Photo from Camera Capture
     *
     * @param mActivity
     */
    public static void choseHeadImageFromCameraCapture(Activity mActivity) {
        // A file URI in EXTRA_OUTPUT makes the camera write the full-size image to that file
        // instead of returning a thumbnail.
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 存储照片文件
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(Environment
                        .getExternalStorageDirectory(), IMAGE_FILE_NAME)));
        mActivity.startActivityForResult(intentFromCapture, CODE_CAMERA_REQUEST);
    }

    /**
     * crop the photo
     *
     * @param mActivity
     * @param uri
     */
    public static void cropRawPhoto(Activity mActivity, Uri uri) {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY is the width and height
        intent.putExtra("aspectX", 1);
        // An aspect ratio of 1 to 1 forces a square crop.
        intent.putExtra("aspectY", 1);
        // These locals hide the static fields of the same names and point at the same two paths.
        File tempFile = new File(Environment.getExternalStorageDirectory(),
                IMAGE_FILE_NAME);
        File saveFile = new File(Environment.getExternalStorageDirectory(),
                IMAGE_SAVE_NAME);
        intent.putExtra("outputX", output_X);
        intent.putExtra("outputY", output_Y);
        // With return-data set to false, the crop is written to the EXTRA_OUTPUT file instead of
        // coming back as a bitmap in the intent. scale and scaleUpIfNeeded let a small image be
        // enlarged to the output size.
        intent.putExtra("return-data", false).putExtra("scale", true)
                .putExtra("scaleUpIfNeeded", true);
        // Deleting first removes any file left by an earlier crop.
        saveFile.delete();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(saveFile));
        intent.putExtra("outputFormat", "JPEG");// 返回格式
        mActivity.startActivityForResult(intent, CODE_RESULT_REQUEST);
    }
}
