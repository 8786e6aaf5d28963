package rt.sngschool.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;

import java.io.IOException;

/**
 * Plays one audio file or URL and moves a seek bar along with it. The MediaPlayer stays the same
 * object for the Player's lifetime (callers read its duration and seek on it); stop() resets it
 * and the next play() prepares the source again from the start.
 */
public class Player implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener {
    private static final long PROGRESS_INTERVAL_MS = 500;

    public MediaPlayer mediaPlayer;
    private final String url;
    private final SeekBar seekBar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean prepared;
    private boolean preparing;

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (prepared && mediaPlayer.isPlaying()) {
                int duration = mediaPlayer.getDuration();
                if (duration > 0) {
                    seekBar.setProgress((int) ((long) seekBar.getMax()
                            * mediaPlayer.getCurrentPosition() / duration));
                }
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public Player(String url, SeekBar seekBar) {
        this.url = url;
        this.seekBar = seekBar;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                handler.removeCallbacks(progressUpdater);
                preparing = false;
                prepared = false;
                ApLogUtil.e("Player", "cannot play " + url + ": error " + what + "/" + extra);
                return true;
            }
        });
    }

    /** Starts playback: resumes after pause(), otherwise loads the source and starts when ready. */
    public void play() {
        if (prepared) {
            mediaPlayer.start();
            handler.post(progressUpdater);
            return;
        }
        if (preparing) {
            return;
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            preparing = true;
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            preparing = false;
            ApLogUtil.e("Player", "cannot play " + url + ": " + e);
        }
    }

    /** Pauses if playing. Returns true if it was playing (and is now paused), else false. */
    public boolean pause() {
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(progressUpdater);
            return true;
        }
        return false;
    }

    /** Stops playback, rewinds the seek bar and frees the loaded source. */
    public void stop() {
        handler.removeCallbacks(progressUpdater);
        // Rewound before the reset, while the player can still answer getDuration() for
        // listeners of the seek bar.
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        prepared = false;
        preparing = false;
        mediaPlayer.reset();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        preparing = false;
        prepared = true;
        mp.start();
        handler.post(progressUpdater);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        seekBar.setSecondaryProgress(seekBar.getMax() * percent / 100);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(progressUpdater);
        seekBar.setProgress(seekBar.getMax());
    }
}
