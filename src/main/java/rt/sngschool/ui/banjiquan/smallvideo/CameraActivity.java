/*
 * Hands photo and video capture to the system camera app through MediaStore intents and turns what
 * comes back into files in the app cache. For a photo, an empty MediaStore image entry is created
 * first and passed as EXTRA_OUTPUT; when the camera returns, its bytes are copied to a cache file
 * and the entry is deleted. For a video, the camera returns a content Uri that is copied to a
 * cache .mp4, with a JPEG cover written beside it from a frame. photoUri is the only state carried
 * across the round trip, so it goes into the saved instance state. Failures lead to fail(), which
 * closes the screen with RESULT_CAMERA_ERROR.
 */
package rt.sngschool.ui.banjiquan.smallvideo;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import rt.sngschool.R;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * Takes a photo or records a short video with the device's camera app (for
 * SendBanJiQuanActivity). Extras: "Features" (FEATURE_BOTH, the default: photo or video;
 * FEATURE_CAPTURE: photo only) and "Tip" (hint shown above the buttons).
 * Results: RESULT_PHOTO with "path" (the photo file); RESULT_VIDEO with "url" (the video file) and
 * "path" (its cover picture); RESULT_CAMERA_ERROR when the camera cannot be used. Cancelling in
 * the camera app just returns here. The files are kept in the app's cache directory.
 */
public class CameraActivity extends BaseActivity {
    /** Photo only (the JCameraView constant BUTTON_STATE_ONLY_CAPTURE). */
    public static final int FEATURE_CAPTURE = 0x101;
    /** Photo or video (BUTTON_STATE_BOTH). */
    public static final int FEATURE_BOTH = 0x103;
    /**
     * Result codes this screen returns, not request codes; the caller tells photo, video and error
     * apart by them.
     */
    public static final int RESULT_PHOTO = 101;
    public static final int RESULT_VIDEO = 102;
    public static final int RESULT_CAMERA_ERROR = 103;
    /** Longest recording, in seconds. */
    private static final int MAX_VIDEO_SECONDS = 10;
    /**
     * Request codes for the camera app; onActivityResult routes on them.
     */
    private static final int REQUEST_PHOTO = 1;
    private static final int REQUEST_VIDEO = 2;
    private static final String STATE_PHOTO_URI = "photoUri";

    /** MediaStore entry the camera app writes the photo into. */
    private Uri photoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_camera);
        // The system may destroy this activity while the camera app is in front, and restoring
        // photoUri lets the returning result still find the entry the photo was written to.
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable(STATE_PHOTO_URI);
        }
        init();
    }

    @Override
    public void init() {
        setToolbar((AutoToolbar) findViewById(R.id.toolbar));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseFinish();
            }
        });
        String tip = getIntent().getStringExtra("Tip");
        TextView tvTip = (TextView) findViewById(R.id.tv_camera_tip);
        tvTip.setText(tip);
        // A missing or empty Tip hides the hint line.
        tvTip.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        View record = findViewById(R.id.btn_record_video);
        // Any Features value except FEATURE_CAPTURE, including a missing extra, allows video.
        boolean videoAllowed = getIntent().getIntExtra("Features", FEATURE_BOTH) != FEATURE_CAPTURE;
        record.setVisibility(videoAllowed ? View.VISIBLE : View.GONE);
        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordVideo();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_PHOTO_URI, photoUri);
    }

    private void takePhoto() {
        // Inserting empty ContentValues creates the target entry; a null Uri means the provider
        // refused, so no camera is launched.
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        if (photoUri == null) {
            fail();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startCamera(intent, REQUEST_PHOTO);
    }

    private void recordVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Asks the camera app to stop recording after MAX_VIDEO_SECONDS, which is 10 seconds.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, MAX_VIDEO_SECONDS);
        startCamera(intent, REQUEST_VIDEO);
    }

    private void startCamera(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // With no camera app, the empty photo entry would be left behind, so it is removed
            // before failing; a video request created nothing to undo.
            if (requestCode == REQUEST_PHOTO && photoUri != null) {
                getContentResolver().delete(photoUri, null, null);
            }
            fail();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHOTO) {
            if (resultCode == RESULT_OK) {
                photoTaken();
            } else if (photoUri != null) {
                getContentResolver().delete(photoUri, null, null);
            }
        } else if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK) {
            // A cancelled video leaves the screen open with nothing to clean up; a result with no
            // Uri is handled as a failure by videoRecorded.
            videoRecorded(data != null ? data.getData() : null);
        }
    }

    /** Copies the photo into the cache (the MediaStore entry is removed) and returns it. */
    private void photoTaken() {
        try {
            // The millisecond timestamp keeps names apart between captures, giving names such as
            // photo_<millis>.jpg.
            File photo = copyToCache(photoUri, "photo_" + System.currentTimeMillis() + ".jpg");
            // The entry is deleted only after the copy succeeded, so the returned path never
            // refers to removed data.
            getContentResolver().delete(photoUri, null, null);
            Intent result = new Intent();
            result.putExtra("path", photo.getAbsolutePath());
            setResult(RESULT_PHOTO, result);
            finish();
        } catch (IOException e) {
            e.printStackTrace();
            fail();
        }
    }

    /** Copies the video into the cache, saves its first frame as the cover and returns both. */
    private void videoRecorded(Uri videoUri) {
        if (videoUri == null) {
            fail();
            return;
        }
        // One base name for both files puts the cover beside the video, as video_<millis>.mp4 and
        // video_<millis>.jpg.
        String name = "video_" + System.currentTimeMillis();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            File video = copyToCache(videoUri, name + ".mp4");
            retriever.setDataSource(video.getAbsolutePath());
            Bitmap frame = retriever.getFrameAtTime();
            // A missing frame is turned into an IOException so it takes the same fail() path.
            if (frame == null) {
                throw new IOException("No picture in " + video);
            }
            File cover = new File(video.getParentFile(), name + ".jpg");
            OutputStream out = new FileOutputStream(cover);
            try {
                // JPEG quality 90 on the 0 to 100 scale.
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            Intent result = new Intent();
            result.putExtra("url", video.getAbsolutePath());
            result.putExtra("path", cover.getAbsolutePath());
            setResult(RESULT_VIDEO, result);
            finish();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            fail();
        } finally {
            try {
                // The retriever is released whether the work succeeded or failed.
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private File copyToCache(Uri uri, String fileName) throws IOException {
        // The external cache is preferred; when it is unavailable (null) the internal cache is
        // used.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File file = new File(dir, fileName);
        InputStream in = getContentResolver().openInputStream(uri);
        // openInputStream may return null, which is turned into an IOException so callers handle
        // one failure type.
        if (in == null) {
            throw new IOException("Cannot read " + uri);
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8 KiB chunks until read returns -1 at the end of the stream.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                // Each stream has its own finally, so a failed write or a failed output open still
                // closes the input.
                out.close();
            }
        } finally {
            in.close();
        }
        return file;
    }

    private void fail() {
        // The error result carries no data Intent.
        setResult(RESULT_CAMERA_ERROR);
        finish();
    }
}
