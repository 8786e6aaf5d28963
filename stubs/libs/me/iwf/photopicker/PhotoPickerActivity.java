/*
 * Stand-in for PhotoPicker (me.iwf.photopicker.PhotoPickerActivity), not served by any registry.
 * A small working picker: a grid of the device's images (MediaStore, newest first; GIFs only when
 * asked), an optional camera cell first, a "chosen/max" count and an OK button that returns the
 * chosen paths in "SELECTED_PHOTOS". With a maximum of 1 a tap replaces the choice. Back returns
 * nothing. Needs read access to images (asked for here) and CAMERA for the camera cell. Built in
 * code with framework resources only.
 */
package me.iwf.photopicker;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickerActivity extends Activity {

    private static final int REQUEST_READ = 1;
    private static final int REQUEST_CAMERA_PERMISSIONS = 2;
    private static final int REQUEST_TAKE_PHOTO = 3;
    private static final String STATE_SELECTED = "selected";
    private static final String STATE_CAPTURE_URI = "capture_uri";

    private final List<String> mPhotos = new ArrayList<>();
    private ArrayList<String> mSelected;
    private int mMaxCount;
    private boolean mShowCamera;
    private boolean mShowGif;
    private Uri mCaptureUri;
    private TextView mCount;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mMaxCount = intent.getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        mShowCamera = intent.getBooleanExtra(PhotoPicker.EXTRA_SHOW_CAMERA, true);
        mShowGif = intent.getBooleanExtra(PhotoPicker.EXTRA_SHOW_GIF, false);
        int columns = intent.getIntExtra(PhotoPicker.EXTRA_GRID_COLUMN, 4);
        if (savedInstanceState != null) {
            mSelected = savedInstanceState.getStringArrayList(STATE_SELECTED);
            mCaptureUri = savedInstanceState.getParcelable(STATE_CAPTURE_URI);
        } else {
            ArrayList<String> original = intent.getStringArrayListExtra(PhotoPicker.EXTRA_ORIGINAL_PHOTOS);
            mSelected = original != null ? new ArrayList<>(original) : new ArrayList<String>();
        }

        int padding = dp(12);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        mCount = new TextView(this);
        mCount.setPadding(padding, padding, padding, padding);
        TextView done = new TextView(this);
        done.setText(android.R.string.ok);
        done.setPadding(padding, padding, padding, padding);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, mSelected);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        bar.addView(mCount, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(done);

        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, columns));
        mAdapter = new GridAdapter();
        grid.setAdapter(mAdapter);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateCount();

        String readPermission = Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (isGranted(readPermission)) {
            loadPhotos();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{readPermission}, REQUEST_READ);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(STATE_SELECTED, mSelected);
        outState.putParcelable(STATE_CAPTURE_URI, mCaptureUri);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void loadPhotos() {
        mPhotos.clear();
        String selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE
                + "=?" + (mShowGif ? " or " + MediaStore.Images.Media.MIME_TYPE + "=?" : "");
        String[] args = mShowGif ? new String[]{"image/jpeg", "image/png", "image/gif"}
                : new String[]{"image/jpeg", "image/png"};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, selection, args,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path != null) {
                        mPhotos.add(path);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void takePhoto() {
        List<String> missing = new ArrayList<>();
        if (!isGranted(Manifest.permission.CAMERA)) {
            missing.add(Manifest.permission.CAMERA);
        }
        if (Build.VERSION.SDK_INT < 29 && !isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            missing.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]),
                    REQUEST_CAMERA_PERMISSIONS);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            return;
        }
        // The camera app writes into a new MediaStore row, so no FileProvider is needed.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        mCaptureUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (mCaptureUri == null) {
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCaptureUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (!granted) {
            return;
        }
        if (requestCode == REQUEST_READ) {
            loadPhotos();
        } else if (requestCode == REQUEST_CAMERA_PERMISSIONS) {
            takePhoto();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TAKE_PHOTO || mCaptureUri == null) {
            return;
        }
        String path = null;
        if (resultCode == RESULT_OK) {
            Cursor cursor = getContentResolver().query(mCaptureUri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        path = cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        if (path == null) {
            getContentResolver().delete(mCaptureUri, null, null);
        } else {
            mPhotos.add(0, path);
            toggle(path);
            mAdapter.notifyDataSetChanged();
        }
        mCaptureUri = null;
    }

    /** Adds or removes a path from the choice, within the maximum count. */
    private void toggle(String path) {
        if (!mSelected.remove(path)) {
            if (mMaxCount <= 1) {
                mSelected.clear();
                mSelected.add(path);
            } else if (mSelected.size() < mMaxCount) {
                mSelected.add(path);
            }
        }
        updateCount();
    }

    private void updateCount() {
        mCount.setText(mSelected.size() + "/" + mMaxCount);
    }

    /** Square cell. */
    static class SquareFrameLayout extends FrameLayout {

        SquareFrameLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    private class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final RequestOptions mOptions = new RequestOptions().centerCrop().dontAnimate();

        private int cameraOffset() {
            return mShowCamera ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return mPhotos.size() + cameraOffset();
        }

        @Override
        public int getItemViewType(int position) {
            return position < cameraOffset() ? 1 : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            SquareFrameLayout cell = new SquareFrameLayout(parent.getContext());
            int margin = dp(1);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin, margin, margin);
            cell.setLayoutParams(params);
            ImageView image = new ImageView(parent.getContext());
            cell.addView(image, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (viewType == 1) {
                cell.setBackgroundColor(Color.DKGRAY);
                image.setScaleType(ImageView.ScaleType.CENTER);
                image.setImageResource(android.R.drawable.ic_menu_camera);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePhoto();
                    }
                });
                return new RecyclerView.ViewHolder(cell) {
                };
            }
            cell.setBackgroundColor(Color.LTGRAY);
            CheckBox check = new CheckBox(parent.getContext());
            check.setClickable(false);
            check.setFocusable(false);
            cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(cell) {
            };
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition() - cameraOffset();
                    if (position >= 0) {
                        toggle(mPhotos.get(position));
                        notifyDataSetChanged();
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == 1) {
                return;
            }
            String path = mPhotos.get(position - cameraOffset());
            ViewGroup cell = (ViewGroup) holder.itemView;
            ImageView image = (ImageView) cell.getChildAt(0);
            CheckBox check = (CheckBox) cell.getChildAt(1);
            boolean selected = mSelected.contains(path);
            Glide.with(PhotoPickerActivity.this).load(path).apply(mOptions).into(image);
            if (selected) {
                image.setColorFilter(0x66000000);
            } else {
                image.clearColorFilter();
            }
            check.setChecked(selected);
        }
    }
}
