/*
 * Stand-in for PhotoPicker (me.iwf.photopicker.PhotoPicker), not served by any registry. The
 * builder starts PhotoPickerActivity, which returns the chosen file paths in "SELECTED_PHOTOS"
 * with request code 233, as the library does.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

public class PhotoPicker {

    public static final int REQUEST_CODE = 233;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    static final String EXTRA_SHOW_GIF = "SHOW_GIF";
    static final String EXTRA_GRID_COLUMN = "column";
    static final String EXTRA_ORIGINAL_PHOTOS = "ORIGINAL_PHOTOS";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private int photoCount = 9;
        private boolean showCamera = true;
        private boolean showGif;
        private int gridColumnCount = 4;
        private ArrayList<String> selected;

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
            return this;
        }

        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        public PhotoPickerBuilder setGridColumnCount(int columnCount) {
            this.gridColumnCount = columnCount;
            return this;
        }

        public PhotoPickerBuilder setShowGif(boolean showGif) {
            this.showGif = showGif;
            return this;
        }

        /** Paths shown as already chosen. */
        public PhotoPickerBuilder setSelected(ArrayList<String> selected) {
            this.selected = selected;
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(getIntent(activity), REQUEST_CODE);
        }

        public void start(Context context, Fragment fragment, int requestCode) {
            fragment.startActivityForResult(getIntent(context), requestCode);
        }

        private Intent getIntent(Context context) {
            Intent intent = new Intent(context, PhotoPickerActivity.class);
            intent.putExtra(EXTRA_MAX_COUNT, photoCount);
            intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
            intent.putExtra(EXTRA_SHOW_GIF, showGif);
            intent.putExtra(EXTRA_GRID_COLUMN, gridColumnCount);
            if (selected != null) {
                intent.putStringArrayListExtra(EXTRA_ORIGINAL_PHOTOS, selected);
            }
            return intent;
        }
    }
}
