/*
 * Thin launchers for the PhotoPicker library. They can pick photos in a three-column grid from an
 * Activity, preview a list of paths, or pick from a Fragment with a request code the caller
 * chooses. Results return to the calling screen through the library's activity-result flow.
 */
package rt.sngschool.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

public class PhotoPickerUtil {

    /**
     * selectedPhotos pre-checks those paths in the grid, and maxNum caps the total number that can
     * be selected.
     */
    public static void selectPhoto(int maxNum, boolean camera, ArrayList<String> selectedPhotos, Activity activity) {
        PhotoPicker.builder()
                .setPhotoCount(maxNum)
                .setShowCamera(camera)
                .setGridColumnCount(3)
                .setSelected(selectedPhotos)
                .start(activity);
    }

    /**
     * position is the index in selectedPhotos that is shown first.
     */
    public static void  PreviewPhoto(ArrayList<String> selectedPhotos,int position,boolean showDelete,Activity activity){
        PhotoPreview.builder()
                .setPhotos(selectedPhotos)
                .setCurrentItem(position)
                .setShowDeleteButton(showDelete)
                .start(activity);
    }

    /**
     * This always shows the camera and hides GIFs, and keeps the library's default column count.
     * The result is delivered to the fragment under requestCode.
     */
    public static void selectPhotoForFragment(int maxNum, Context activity, ArrayList<String> selectedPhotos,Fragment fragment,int requestCode) {
        PhotoPicker.builder()
                .setPhotoCount(maxNum)
                .setShowCamera(true)
                .setShowGif(false)
                .setSelected(selectedPhotos)
                .start(activity,fragment,requestCode);
    }

}
