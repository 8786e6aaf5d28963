/*
 * Plays one video in a VideoView with a MediaController, using a file path or a parsed Uri
 * depending on whether the extra contains "://". The delete action appears only for local paths;
 * confirming it sets RESULT_DELETE and closes without touching the file. Playback is paused
 * whenever the screen leaves the foreground.
 */
package rt.sngschool.ui.banjiquan.smallvideo;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import rt.sngschool.R;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.widget.autolayout.AutoToolbar;

/**
 * Plays a class circle video: extra "videoUrl", a local file (a recording not yet posted, from
 * SendBanJiQuanActivity) or a remote URL (a posted video). For a local recording the title bar
 * also offers to remove it: the screen then closes with RESULT_DELETE and the caller drops it.
 */
public class SmallVideoPlayActivity extends BaseActivity {
    public static final int RESULT_DELETE = 1009;

    private VideoView videoView;
    private String videoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_small_video_play);
        videoUrl = getIntent().getStringExtra("videoUrl");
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
        View more = findViewById(R.id.more);
        ((TextView) findViewById(R.id.tv_more)).setText(R.string.delete);
        boolean local = !TextUtils.isEmpty(videoUrl) && !videoUrl.contains("://");
        more.setVisibility(local ? View.VISIBLE : View.GONE);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(getString(R.string.prompt), getString(R.string.sure_delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the result is set; removing the recording is left to the caller.
                        setResult(RESULT_DELETE);
                        baseFinish();
                    }
                });
            }
        });
        videoView = (VideoView) findViewById(R.id.video_view);
        // Without a URL nothing plays; videoView is assigned above this return so onPause can
        // still use it.
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        if (local) {
            videoView.setVideoPath(videoUrl);
        } else {
            videoView.setVideoURI(Uri.parse(videoUrl));
        }
        // VideoView accepts start() before the source is prepared and begins playback once it is
        // ready.
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }
}
