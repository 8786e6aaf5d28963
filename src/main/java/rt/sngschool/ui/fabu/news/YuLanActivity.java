/*
 * Shows a preview of content of type news, notice, fengcai or homework built on an earlier screen
 * and, when the finish button is pressed, sends it to the server. onCreate reads every value from
 * the launching Intent, init switches the notice and homework header rows by type and
 * newsStyleTypes, and data fills the list with the preview items plus one trailing blank item.
 * List callbacks play voice clips in a dialog, either from a URL or from a local recording in the
 * application's voiceMap, and open attachments, first downloading missing ones to the public
 * Downloads folder through DownloadTask. After a successful send the activity posts a
 * refreshMySendEvent and either finishes or shows SendSuccessDialog, whose DialogDismissEvent then
 * closes it.
 */
package rt.sngschool.ui.fabu.news;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.LightingColorFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.util.FileUtils;
import com.melnykov.fab.FloatingActionButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.adapter.RecycleView_YuLanAdapter;
import rt.sngschool.bean.YuLanBean;
import rt.sngschool.bean.fabu.SendNewsBean;
import rt.sngschool.bean.fabu.SendTongZhiBean;
import rt.sngschool.bean.fabu.SendWorkBean;
import rt.sngschool.bean.wode.refreshMySendEvent;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.utils.ApLogUtil;
import rt.sngschool.utils.NoDoubleClickUtils;
import rt.sngschool.utils.Player;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.StringUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.record.RecordingItem;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.dialog.SendSuccessDialog;
import rt.sngschool.widget.dialog.event.DialogDismissEvent;
import rt.sngschool.widget.progress.CircleProgressBar;
import rt.sngschool.widget.recycleview.MyRecyclerView;

public class YuLanActivity extends BaseActivity {
    private String imgurl;
    private String title;
    private String type;
    private String newString;
    private String newsStyleTypes;
    private List<YuLanBean> mData;
    private String userName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_content)
    TextView tv_title_content;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.yulan_rcv)
    MyRecyclerView yulanRcv;
    @BindView(R.id.tv_back)
    TextView tvBack;

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.more)
    RelativeLayout more;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_more2)
    ImageView ivMore2;
    @BindView(R.id.tv_more2)
    TextView tvMore2;
    @BindView(R.id.more2)
    RelativeLayout more2;
    @BindView(R.id.tv_notice_type)
    TextView tvNoticeType;
    @BindView(R.id.tv_notice_time)
    TextView tvNoticeTime;
    @BindView(R.id.ll_notice_type)
    LinearLayout llNoticeType;
    @BindView(R.id.btn_finish)
    Button btnFinish;

    @BindView(R.id.tv_classname)
    TextView tvClassname;
    @BindView(R.id.tv_worktime)
    TextView tvWorktime;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.ll_work_type)
    LinearLayout llWorkType;
    @BindView(R.id.line1)
    View line1;


    private String time;//完成时间或者签回时间

    private String kemuid;
    private String classid;
    private String gradeid;
    private String sourceFileName;
    private String subject;
    private String className;
    private String approvalUserId;
    private String copyUserId;
    private String DraftsId;
    /**
     * The empty default is overwritten in onCreate by the Intent extra, which is null when the
     * extra is absent.
     */
    private String mTeacherClassId="";


    @BindView(R.id.pl_progress)
    RelativeLayout pl_progress;
    @BindView(R.id.cir_progressbar)
    CircleProgressBar cir_progressbar;


    private String userIds;
    private String classIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it.
        this.setContentView(R.layout.rt_activity_yu_lan);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent can receive DialogDismissEvent
        // while the activity exists.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // data() appends to this list and hands it to the adapter, so the Data extra has to be
        // present.
        mData = (ArrayList<YuLanBean>) intent.getSerializableExtra("Data");
        title = intent.getStringExtra("title");
        type = intent.getStringExtra("type");
        newString = intent.getStringExtra("newString");
        newsStyleTypes = intent.getStringExtra("newsStyleTypes");
        imgurl = intent.getStringExtra("imgurl");
        userIds = intent.getStringExtra("userIds");
        classIds = intent.getStringExtra("classIds");
        kemuid = intent.getStringExtra("kemuid");
        classid = intent.getStringExtra("classid");
        gradeid = intent.getStringExtra("gradeid");
        time = intent.getStringExtra("time");
        sourceFileName = intent.getStringExtra("sourceFileName");
        approvalUserId = intent.getStringExtra("approvalUserId");
        copyUserId = intent.getStringExtra("copyUserId");
        DraftsId = intent.getStringExtra("DraftsId");
        subject = intent.getStringExtra("subject");
        className = intent.getStringExtra("className");
        mTeacherClassId = intent.getStringExtra("mTeacherClassId");
        // A null or empty draft id becomes an empty string, which every send call passes on as
        // DraftsId.
        if (TextUtils.isEmpty(DraftsId)) {
            DraftsId = "";
        }
        // The appended "s" makes an empty value show as "s" and a null one as "nulls", so the log
        // line is never blank.
        ApLogUtil.e("预览审批人id", approvalUserId + "s");
        ApLogUtil.e("预览抄送人id", copyUserId + "s");
        ApLogUtil.e("h5内容", newString + "s");
        userName = PreferenceUtil.getPreference_String("NICKNAME", "");
        // init sets the header rows from the extras, then data fills the title, the sender name
        // and the preview list.
        init();
        data();

    }


    /**
     * Views of the local-recording player dialog, set by showPlayerDialog and used by the playback
     * helpers and mRunnable2; playVoiceformNet declares locals with the same names and leaves
     * these fields untouched.
     */
    private TextView mFileNameTextView;
    private TextView mCurrentProgressTextView;
    private TextView mFileLengthTextView;
    private FloatingActionButton mPlayButton;

    private SeekBar mSeekBar;
    /**
     * Player for URL clips, replaced by each playVoiceformNet call and read by SeekBarChangeEvent.
     */
    private Player player;

    public void playVoiceformNet(String filePath, String fileName) {
        // fileName must contain the R.string.yuyin text: the part before it becomes the name, and
        // an indexOf result of -1 would make substring throw; filelenth holds what StringUtil
        // returns for the same marker.
        final String name = fileName.substring(0, fileName.indexOf(getString(R.string.yuyin)));
        String filelenth = StringUtil.Cut_String_char_hou(fileName, getString(R.string.yuyin));
        final String filePathPlay = filePath;
        Dialog playerDialog = new Dialog(this, R.style.record_voice_dialog);
        playerDialog.setContentView(R.layout.rt_player_dialog);
        playerDialog.setCanceledOnTouchOutside(true);
        playerDialog.setCancelable(true);

        TextView mFileNameTextView = (TextView) playerDialog.findViewById(R.id.file_name_text_view);
        TextView mCurrentProgressTextView = (TextView) playerDialog.findViewById(R.id.current_progress_text_view);
        TextView mFileLengthTextView = (TextView) playerDialog.findViewById(R.id.file_length_text_view);

        SeekBar mSeekBar = (SeekBar) playerDialog.findViewById(R.id.seekbar);
        final FloatingActionButton mPlayButton = (FloatingActionButton) playerDialog.findViewById(R.id.fab_play);
        // Both the multiply and the add colour are the primary colour, and the filter is applied
        // to both the seek bar track and its thumb.
        LightingColorFilter lightingColorFilter
                = new LightingColorFilter(getResources().getColor(R.color.primary), getResources().getColor(R.color.primary));
        mSeekBar.getProgressDrawable().setColorFilter(lightingColorFilter);
        mSeekBar.getThumb().setColorFilter(lightingColorFilter);

        mSeekBar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        mFileNameTextView.setText(name + getString(R.string.yuyin));
        mFileLengthTextView.setText(filelenth);
        player = new Player(filePathPlay, mSeekBar);
        mPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result from pause() is taken to mean playback was running: the button
                // then shows play and the player is stopped; otherwise the button shows pause and
                // playback starts.
                boolean isStop = player.pause();
                if (isStop) {
                    mPlayButton.setImageResource(R.drawable.ic_media_play);
                    player.stop();
                } else {
                    mPlayButton.setImageResource(R.drawable.ic_media_pause);
                    player.play();
                }


            }
        });
        playerDialog.show();
        // Dismiss and cancel both stop the URL player, so audio does not keep going after the
        // dialog is gone.
        playerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (player != null) {
                    player.stop();
                }

            }

        });
        playerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {


            @Override
            public void onCancel(DialogInterface dialog) {
                if (player != null) {
                    player.stop();
                }

            }

        });


    }

    /**
     * Seek handler for the URL player: while dragging, the bar position is converted to
     * milliseconds, and the seek is applied only when the drag ends.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // Example: progress 50 on a bar with max 100 and a 200000 ms clip gives 50 * 200000 /
            // 100 = 100000 ms; multiplying before dividing in int arithmetic keeps precision, but
            // the product must fit in an int.
            this.progress = progress * player.mediaPlayer.getDuration()
                    / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // seekTo()的参数是相对与影片时间的数字，而不是与seekBar.getMax()相对的数字
            player.mediaPlayer.seekTo(progress);
        }

    }

    /**
     * Shows the title and the sender name, then gives mData to the adapter and connects the voice
     * and file callbacks.
     */
    private void data() {
        tv_title_content.setText(title);
        tvName.setText(userName);
        //末尾多添加一个空data
        YuLanBean yuLanBean = new YuLanBean();
        // The extra item has two spaces as its text and is appended to mData itself.
        yuLanBean.setText("  ");
        mData.add(yuLanBean);
        RecycleView_YuLanAdapter adapter = new RecycleView_YuLanAdapter(this, R.layout.rt_item_yulan_img, mData);
        RecycleViewUtil.setRecyclView(this, yulanRcv, "linearlayout", "v", "", true, adapter);
        adapter.notifyDataSetChanged();


        adapter.setOnVoiceClickListener(new RecycleView_YuLanAdapter.OnVoiceClickListener() {
            @Override
            public void onItemClick(int position, RecordingItem recordingItem, YuLanBean bean) {
                String filePath = recordingItem.getFilePath();
                //当为网络录音时判断url
                if (filePath.startsWith("http://") || filePath.startsWith("https://")) {
                    playVoiceformNet(recordingItem.getFilePath(), recordingItem.getName());
                } else {
                    // Local recordings are not played from recordingItem: the bean's voice
                    // position selects a RecordingItem from the application's voiceMap, which
                    // sendHomework clears after a successful send.
                    showPlayerDialog(MyApplication.getInstance().voiceMap.get(bean.getVoicePos()));
                }
            }
        });
        adapter.setOnFileClickListener(new RecycleView_YuLanAdapter.OnFileClickListener() {
            @Override
            public void onItemClick(int pos, String object) {
                // The attachment URL is the download source, and its guessed file name alone
                // decides the local path, so two URLs that give the same guessed name map to the
                // same file.
                final String filePath = new String(object);
                final String fileName = URLUtil.guessFileName(object, null, null);
                final String destFileName = Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        .getAbsolutePath() + File.separator + fileName;
                final File destFile = new File(destFileName);
                // The existence of the file in Downloads is the only check: a present file is
                // opened at once, otherwise the user confirms and DownloadTask fetches the file
                // and opens it afterwards.
                if (!destFile.exists()) {
                    showDialog(getString(R.string.download), getString(R.string.down_load_fujian),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    new DownloadTask(YuLanActivity.this).execute(filePath, destFileName);
                                }
                            });
                } else {
                    if (Build.VERSION.SDK_INT >= 24) {//android 7.0及以上通过FileProvider打开
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        // The MIME type is derived from the file extension by getMIMEType.
                        String type = getMIMEType(destFile);
                        Uri uri;
                        if (MyApplication.getInstance().isAustralia) {//澳洲环境
                            uri = FileProvider.getUriForFile(YuLanActivity.this, "rt.sngschool.fileProvider", destFile);
                        } else {
                            uri = FileProvider.getUriForFile(YuLanActivity.this, "rt.sngschool.fileProvider", destFile);
                        }
                        intent.setDataAndType(uri, type);
                        // The read grant lets the receiving app open the content URI produced by
                        // FileProvider.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);
                    } else {
                        // Below API 24 the File is handed to FileUtils.openFile instead of a
                        // content URI.
                        FileUtils.openFile(destFile, YuLanActivity.this);
                    }
                }
            }
        });

    }


    /**
     * Takes the text after the last dot, lower-cased, and looks it up in MimeTypeMap: report.PDF
     * gives pdf. A name with no dot makes lastIndexOf return -1, so the whole name is used as the
     * extension, and an unknown extension yields null.
     */
    public static String getMIMEType(File file) {
        String fileName = file.getName();
        /* 获取文件的后缀名*/
        String end = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
        //在MIME和文件类型的匹配表中找到对应的MIME类型。
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(end);
    }
    /**
     * Dialog for local recordings; each showPlayerDialog call replaces it.
     */
    private Dialog playerDialog;

    @TargetApi(16)
    public void showPlayerDialog(final RecordingItem item) {
        // The length in milliseconds is split into whole minutes and leftover seconds for an mm:ss
        // label: 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as 02:05.
        long itemDuration = item.getLength();

        minutes = TimeUnit.MILLISECONDS.toMinutes(itemDuration);
        seconds = TimeUnit.MILLISECONDS.toSeconds(itemDuration)
                - TimeUnit.MINUTES.toSeconds(minutes);

        playerDialog = new Dialog(this, R.style.record_voice_dialog);
        playerDialog.setContentView(R.layout.rt_player_dialog);
        playerDialog.setCanceledOnTouchOutside(true);
        playerDialog.setCancelable(true);

        mFileNameTextView = (TextView) playerDialog.findViewById(R.id.file_name_text_view);
        mCurrentProgressTextView = (TextView) playerDialog.findViewById(R.id.current_progress_text_view);
        mFileLengthTextView = (TextView) playerDialog.findViewById(R.id.file_length_text_view);

        mSeekBar = (SeekBar) playerDialog.findViewById(R.id.seekbar);
        mPlayButton = (FloatingActionButton) playerDialog.findViewById(R.id.fab_play);
        LightingColorFilter lightingColorFilter
                = new LightingColorFilter(getResources().getColor(R.color.primary), getResources().getColor(R.color.primary));
        mSeekBar.getProgressDrawable().setColorFilter(lightingColorFilter);
        mSeekBar.getThumb().setColorFilter(lightingColorFilter);


        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // With a player, a user drag seeks at once, updates the elapsed label and restarts
                // the one-second refresh; without one, the drag prepares a new player at that
                // point.
                if (mMediaPlayer != null && fromUser) {

                    mMediaPlayer.seekTo(progress);
                    // Removing the pending refresh before updateSeekBar posts a new one keeps only
                    // a single refresh chain running.
                    mHandler.removeCallbacks(mRunnable2);

                    long minutes = TimeUnit.MILLISECONDS.toMinutes(mMediaPlayer.getCurrentPosition());
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(mMediaPlayer.getCurrentPosition()) -
                            TimeUnit.MINUTES.toSeconds(minutes);
                    mCurrentProgressTextView.setText(String.format("%02d:%02d", minutes, seconds));

                    updateSeekBar();

                } else if (mMediaPlayer == null && fromUser) {
                    // This only prepares and seeks; playback starts later when the play button
                    // calls onPlay, which resumes the existing player.
                    prepareMediaPlayerFromPoint(progress, item);
                    updateSeekBar();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mMediaPlayer != null) {
                    // remove message Handler from updating progress bar
                    mHandler.removeCallbacks(mRunnable2);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, the player seeks to the bar's final position, and the label and the
                // refresh restart from there.
                if (mMediaPlayer != null) {
                    mHandler.removeCallbacks(mRunnable2);
                    mMediaPlayer.seekTo(seekBar.getProgress());

                    long minutes = TimeUnit.MILLISECONDS.toMinutes(mMediaPlayer.getCurrentPosition());
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(mMediaPlayer.getCurrentPosition()) -
                            TimeUnit.MINUTES.toSeconds(minutes);
                    mCurrentProgressTextView.setText(String.format("%02d:%02d", minutes, seconds));

                    updateSeekBar();
                }
            }
        });

        mPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onPlay receives the value from before the press; afterwards the flag flips, but
                // it stays false when startPlaying failed and left mMediaPlayer null.
                onPlay(isPlaying, item);
                isPlaying = mMediaPlayer != null && !isPlaying;
            }
        });

        mFileNameTextView.setText(item.getName());
        // Uses the minutes and seconds fields computed above from the recording length.
        mFileLengthTextView.setText(String.format("%02d:%02d", minutes, seconds));

        playerDialog.show();
        // Closing the dialog by dismiss or cancel stops and releases any active player, which also
        // clears the keep-screen-on flag.
        playerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mMediaPlayer != null) {
                    stopPlaying();
                }

            }

        });
        playerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {


            @Override
            public void onCancel(DialogInterface dialog) {
                if (mMediaPlayer != null) {
                    stopPlaying();
                }

            }

        });


    }

    /**
     * Written only by showPlayerDialog; the seek and refresh handlers compute their own local
     * minutes and seconds.
     */
    private long minutes = 0;
    private long seconds = 0;

    /**
     * Non-null from a successful prepare until stopPlaying; several branches treat null as meaning
     * nothing is loaded.
     */
    private MediaPlayer mMediaPlayer = null;
    /**
     * Created while the activity is being built, so mRunnable2 runs on that thread's looper, where
     * it may update views.
     */
    private Handler mHandler = new Handler();


    /**
     * Updated on each play button press and cleared by stopPlaying().
     */
    private boolean isPlaying = false;


    // updates the seek bar and elapsed time every second while playing
    private Runnable mRunnable2 = new Runnable() {
        @Override
        public void run() {
            // Each run reschedules itself through updateSeekBar, so the chain continues until
            // removeCallbacks is called or the player becomes null.
            if (mMediaPlayer != null) {
                int mCurrentPosition = mMediaPlayer.getCurrentPosition();
                mSeekBar.setProgress(mCurrentPosition);

                long minutes = TimeUnit.MILLISECONDS.toMinutes(mCurrentPosition);
                long seconds = TimeUnit.MILLISECONDS.toSeconds(mCurrentPosition) -
                        TimeUnit.MINUTES.toSeconds(minutes);
                mCurrentProgressTextView.setText(String.format("%02d:%02d", minutes, seconds));
                updateSeekBar();
            }
        }
    };


    /**
     * Picks one of three actions from the flag and whether a player exists: start from the
     * beginning, resume a paused or seek-prepared player, or pause.
     */
    private void onPlay(boolean isPlaying, RecordingItem item) {
        if (!isPlaying) {
            //currently MediaPlayer is not playing audio
            if (mMediaPlayer == null) {
                startPlaying(item); //start from beginning
            } else {
                resumePlaying(); //resume the currently paused MediaPlayer
            }
        } else {
            pausePlaying();

        }
    }

    /**
     * The refresh is stopped before pausing, so the seek bar stays where playback stopped.
     */
    private void pausePlaying() {
        mPlayButton.setImageResource(R.drawable.ic_media_play);
        mHandler.removeCallbacks(mRunnable2);
        mMediaPlayer.pause();
    }

    private void resumePlaying() {
        mPlayButton.setImageResource(R.drawable.ic_media_pause);
        // The pending refresh is removed first, so updateSeekBar does not start a second chain.
        mHandler.removeCallbacks(mRunnable2);
        mMediaPlayer.start();
        updateSeekBar();
    }

    /**
     * Creates a new player and prepares it synchronously, so prepare() blocks until the file is
     * ready. On IOException a log line is written and the player is released.
     */
    private void startPlaying(RecordingItem item) {
        mPlayButton.setImageResource(R.drawable.ic_media_pause);
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(item.getFilePath());
            mMediaPlayer.prepare();
            // The bar maximum is the duration in milliseconds, so bar progress and player
            // positions use the same unit.
            mSeekBar.setMax(mMediaPlayer.getDuration());

            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mMediaPlayer.start();
                }
            });

        } catch (IOException e) {
            ApLogUtil.e("IOException", "prepare() failed");
            // On failure the player is released and set to null, and the button shows play again,
            // so the next press tries startPlaying anew.
            mMediaPlayer.release();
            mMediaPlayer = null;
            mPlayButton.setImageResource(R.drawable.ic_media_play);
            return;
        }

        // When the clip ends, stopPlaying resets the controls and frees the player.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                stopPlaying();
            }

        });

        // The first refresh runs one second after the start.
        updateSeekBar();
        //keep screen on while playing audio
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void prepareMediaPlayerFromPoint(int progress, RecordingItem item) {
        //set mediaPlayer to start from middle of the audio file

        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(item.getFilePath());
            mMediaPlayer.prepare();
            mSeekBar.setMax(mMediaPlayer.getDuration());
            mMediaPlayer.seekTo(progress);

            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    stopPlaying();
                }

            });
        } catch (IOException e) {
            ApLogUtil.e("IOException", "prepare() failed");
            // A failed prepare leaves mMediaPlayer null, so a later drag or press prepares again.
            mMediaPlayer.release();
            mMediaPlayer = null;
            return;
        }
        //keep screen on while playing audio
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Needs a non-null mMediaPlayer; callers check it first or call from the player's completion
     * listener. The player is fully released, so the next press starts over through startPlaying.
     */
    private void stopPlaying() {
        mPlayButton.setImageResource(R.drawable.ic_media_play);
        mHandler.removeCallbacks(mRunnable2);
        mMediaPlayer.stop();
        mMediaPlayer.reset();
        mMediaPlayer.release();
        mMediaPlayer = null;

        mSeekBar.setProgress(mSeekBar.getMax());
        isPlaying = false;

        // The elapsed label copies the total-length label, so it reads for example 02:05 when
        // playback ends.
        mCurrentProgressTextView.setText(mFileLengthTextView.getText());
        mSeekBar.setProgress(mSeekBar.getMax());

        //allow the screen to turn off again once audio is finished playing
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void updateSeekBar() {
        // Posts mRunnable2 to run one second later; callers remove the pending one first where a
        // second chain could otherwise form.
        mHandler.postDelayed(mRunnable2, 1000);
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(getString(R.string.yulan));
        if (!TextUtils.isEmpty(newsStyleTypes) && newsStyleTypes.equals("9")) {
            llNoticeType.setVisibility(View.VISIBLE);
            tvNoticeTime.setText(getString(R.string.sign_back_time) + time);
        } else {
            llNoticeType.setVisibility(View.GONE);
        }
        // equals is called on type itself, so the type extra has to be present.
        if (type.equals("homework")) {
            llWorkType.setVisibility(View.VISIBLE);
            tvSubject.setText(subject);
            tvWorktime.setText(getString(R.string.workfinish_time) + time);
            tvClassname.setText(className);
            // line1 is hidden only in the homework layout.
            line1.setVisibility(View.GONE);
        } else {
            llWorkType.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.back, R.id.btn_finish})
    public void onViewClicked(View view) {
        // Both bound ids arrive here through the ButterKnife click listeners.
        switch (view.getId()) {
            case R.id.btn_finish:
                // When NoDoubleClickUtils reports a double click, the press is dropped before any
                // loading dialog or request.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                showLoadingDialog();
                // Each type maps to one send method; a type matching none of them leaves the
                // loading dialog showing and sends nothing.
                if (type.equals("news")) {//新闻快报
                    sendNews(title, newString, newsStyleTypes, imgurl);
                } else if (type.equals("notice")) {//通知
                    sendNotice();
                } else if (type.equals("fengcai")) {//风采
                    sendFengcai();
                } else if (type.equals("homework")) {//作业
                    sendHomework();
                }
                break;
            case R.id.back:
                baseFinish();
                break;
        }
    }

    public void sendNews(String title, String content, String newsStyleTypes, String titleImgUrl) {
        // Each callback dismisses the loading dialog and shows a message, except the logout
        // callback, which calls logout instead.
        HttpsService.getSendNews(DraftsId, title, content, newsStyleTypes, titleImgUrl, "", approvalUserId, copyUserId, "2",
                new HttpResultObserver<SendNewsBean>() {
                    @Override
                    public void onSuccess(SendNewsBean newsBean, String msg) {
                        dismissDialog();
                        // The flags of the refresh event differ by send type: news sets the third,
                        // notice the second, fengcai the fourth and homework the first.
                        EventBus.getDefault().post(new refreshMySendEvent(false, false,true,false));
                        String receiveBonusPoint = newsBean.getReceiveBonusPoint();//获取到的积分
                        // With no bonus points: show the server message, set the result and
                        // finish. With points: show SendSuccessDialog, and finish only when
                        // onEvent receives its closing event.
                        if (TextUtils.isEmpty(receiveBonusPoint)) {
                            ToastUtil.show(YuLanActivity.this, msg);
                            // News returns result code 53, while notice, fengcai and homework
                            // return 1.
                            setResult(53);
                            baseFinish();
                        } else {
                            showSendtDialog(getString(R.string.news_send_success));
                        }
                    }

                    @Override
                    public void _onError(Throwable t) {
                        dismissDialog();
                        ToastUtil.show(YuLanActivity.this, t.getMessage());
                    }

                    @Override
                    public void _onErrorLocal(Throwable e, String msg, int code) {
                        dismissDialog();
                        ToastUtil.show(YuLanActivity.this, msg);

                    }

                    @Override
                    public void _onLoginOut(Throwable e, String msg, int code) {
                        logout(YuLanActivity.this);
                    }
                });
    }

    /**
     * 发送通知公告
     */
    private void sendNotice() {
        ApLogUtil.e("title", title + "s");
        ApLogUtil.e("newString", newString + "s");
        ApLogUtil.e("newsStyleTypes", newsStyleTypes + "s");
        ApLogUtil.e("classIds", classIds + "s");
        ApLogUtil.e("userIds", userIds + "s");
        ApLogUtil.e("time", time + "s");
        ApLogUtil.e("approvalUserId", approvalUserId + "s");
        ApLogUtil.e("copyUserId", copyUserId + "s");
        // Sends with the class and user ids and mTeacherClassId; the global selection maps are
        // cleared only after a successful send.
        HttpsService.getSendNotice(DraftsId, title, newString, newsStyleTypes, classIds, userIds, "",
                "", time, approvalUserId, copyUserId, "2", mTeacherClassId, new HttpResultObserver<SendTongZhiBean>() {
                    @Override
                    public void onSuccess(SendTongZhiBean bean, String msg) {
                        dismissDialog();
                        //全局map清空
                        MyApplication.getInstance().Grademap.clear();
                        MyApplication.getInstance().Classmap.clear();
                        MyApplication.getInstance().BMmap.clear();
                        MyApplication.getInstance().PEOPLEmap.clear();
                        MyApplication.getInstance().PEOPLNameEmap.clear();
                        MyApplication.getInstance().ClassNamemap.clear();
                        EventBus.getDefault().post(new refreshMySendEvent(false, true,false,false));
                        String receiveBonusPoint = bean.getReceiveBonusPoint();//获取到的积分
                        if (TextUtils.isEmpty(receiveBonusPoint)) {
                            ToastUtil.show(YuLanActivity.this, msg);
                            setResult(1);
                            baseFinish();
                        } else {
                            showSendtDialog(getString(R.string.notice_send_notice));
                        }

                    }

                    @Override
                    public void _onError(Throwable t) {
                        ToastUtil.show(YuLanActivity.this, t.getMessage());
                        dismissDialog();
                    }

                    @Override
                    public void _onErrorLocal(Throwable e, String msg, int code) {
                        ToastUtil.show(YuLanActivity.this, msg);
                        dismissDialog();
                    }

                    @Override
                    public void _onLoginOut(Throwable e, String msg, int code) {
                        logout(YuLanActivity.this);
                    }
                });
    }

    /**
     * Uses the same getSendNews call as sendNews with the same fields; only the refresh flag and
     * the result code differ.
     */
    private void sendFengcai() {
        HttpsService.getSendNews(DraftsId, title, newString, newsStyleTypes, imgurl, "", approvalUserId, copyUserId, "2",
                new HttpResultObserver<SendNewsBean>() {
                    @Override
                    public void onSuccess(SendNewsBean newsBean, String msg) {
                        dismissDialog();
                        EventBus.getDefault().post(new refreshMySendEvent(false, false,false,true));
                        String receiveBonusPoint = newsBean.getReceiveBonusPoint();//获取到的积分
                        if (TextUtils.isEmpty(receiveBonusPoint)) {
                            ToastUtil.show(YuLanActivity.this, msg);
                            setResult(1);
                            baseFinish();
                        } else {
                            showSendtDialog(getString(R.string.news_send_success));
                        }
                    }

                    @Override
                    public void _onError(Throwable t) {
                        dismissDialog();
                        ToastUtil.show(YuLanActivity.this, t.getMessage());
                    }

                    @Override
                    public void _onErrorLocal(Throwable e, String msg, int code) {
                        dismissDialog();
                        ToastUtil.show(YuLanActivity.this, msg);
                    }

                    @Override
                    public void _onLoginOut(Throwable e, String msg, int code) {
                        logout(YuLanActivity.this);
                    }
                });
    }

    /**
     * The activity stays open while this dialog shows; onEvent closes it later.
     */
    private void showSendtDialog(String str) {
        SendSuccessDialog md = new SendSuccessDialog(str);
        md.show(getSupportFragmentManager(), "SendSuccessDialog");
    }

    @Subscribe()
    public void onEvent(DialogDismissEvent event) {
        if (event != null) {
            if (event.isClose()) {
                setResult(1);
                baseFinish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the event bus no longer holds the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    private void sendHomework() {
        HttpsService.getSendHomeWork(DraftsId, title, kemuid, classid, gradeid, time, newString, imgurl, sourceFileName, "2",
                new HttpResultObserver<SendWorkBean>() {
                    @Override
                    public void onSuccess(SendWorkBean bean, String msg) {
                        dismissDialog();
                        // Clears the application-wide voiceMap that data() reads for local voice
                        // playback.
                        MyApplication.getInstance().voiceMap.clear();
                        EventBus.getDefault().post(new refreshMySendEvent(true, false,false,false));
                        String receiveBonusPoint = bean.getReceiveBonusPoint();//获取到的积分
                        if (TextUtils.isEmpty(receiveBonusPoint)) {
                            ToastUtil.show(YuLanActivity.this, msg);
                            setResult(1);
                            baseFinish();
                        } else {
                            showSendtDialog(getString(R.string.work_send_success));
                        }
                    }

                    @Override
                    public void _onError(Throwable t) {
                        dismissDialog();
                        ToastUtil.show(YuLanActivity.this, t.getMessage());
                    }

                    @Override
                    public void _onErrorLocal(Throwable e, String msg, int code) {
                        dismissDialog();
                        ToastUtil.show(YuLanActivity.this, msg);
                    }

                    @Override
                    public void _onLoginOut(Throwable e, String msg, int code) {
                        logout(YuLanActivity.this);
                    }
                });
    }

    /**
     * prepareAsync returns at once; the prepared listener starts playback when the stream is
     * ready, and an IOException from setDataSource only prints a stack trace.
     */
    private void PlayVoiceOnline(final String videoUrl) {
        final MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads a URL to a local path off the main thread, shows progress in the activity's
     * circular overlay and opens the file when done. The activity is held weakly, so the task does
     * not keep a destroyed activity alive, and each UI callback returns early once the activity
     * has been collected.
     */
    static class DownloadTask extends AsyncTask<String, Integer, Void> {
        private String url;
        private String destPath;
        /**
         * Set by any IOException in doInBackground; AsyncTask makes it visible to onPostExecute on
         * the main thread.
         */
        private boolean failed;
        private final WeakReference<YuLanActivity> weakActivity;

        DownloadTask(YuLanActivity myActivity) {
            weakActivity = new WeakReference<>(myActivity);
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(String... params) {
            // params[0] is the source URL and params[1] the destination path, in the order data()
            // passes them.
            url = params[0];
            destPath = params[1];
            InputStream in = null;
            OutputStream out = null;
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(params[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                // Connecting and each read give up after 15 seconds. An IOException is logged
                // and the partial file is removed.
                urlConnection.setConnectTimeout(15000);
                urlConnection.setReadTimeout(15000);
                // 得到读取的内容(流)
                in = urlConnection.getInputStream();
                // 为每个链接新建一个文件
                out = new FileOutputStream(params[1]);
                // 向文件中写入内容
                byte[] buffer = new byte[10240];
                int len;
                int count = 0;
                long total;
                // getContentLength returns -1 when the server sends no length; then no progress is
                // published and the overlay is never shown.
                total = urlConnection.getContentLength();
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    count += len;
                    if (total > 0) {
                        // Example: 51200 of 204800 bytes gives 0.25 * 100 = 25 percent; the float
                        // division avoids the 0 that integer division count / total would give.
                        publishProgress((int) ((float) count / total * 100));
                    }
                }
                in.close();
            } catch (IOException e) {
                ApLogUtil.e("IOException", e.getMessage());
                failed = true;
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        ApLogUtil.e("IOException2", e.getMessage());
                    }
                }
                // A failed download deletes the partial file after the stream is closed, so
                // onPostExecute never opens it.
                if (failed) {
                    new File(params[1]).delete();
                }

            }
            return null;
        }


        @Override
        protected void onProgressUpdate(Integer... values) {
            YuLanActivity activity = weakActivity.get();
            if (activity == null) {
                return;
            }
            // The overlay becomes visible on the first progress update and is hidden again in
            // onPostExecute.
            activity.pl_progress.setVisibility(View.VISIBLE);
            activity.cir_progressbar.setProgress(values[0]);
        }

        /**
         * Hides the overlay, then opens the file, if the download completed, with the same API 24
         * split used for a direct open in data().
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            YuLanActivity activity = weakActivity.get();
            if (activity == null) {
                return;
            }
            activity.pl_progress.setVisibility(View.GONE);
            // dismissDialog also closes any loading dialog that the base activity is showing.
            activity.dismissDialog();
            // After a failure nothing is opened; the method only hides the overlay.
            if (failed) {
                return;
            }
            final File destFile = new File(destPath);
            if (Build.VERSION.SDK_INT >= 24) {//android 7.0及以上通过FileProvider打开
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                String type = getMIMEType(destFile);
                Uri uri;
                if (MyApplication.getInstance().isAustralia) {//澳洲环境
                    uri = FileProvider.getUriForFile(activity, "rt.sngschool.fileProvider", destFile);
                } else {
                    uri = FileProvider.getUriForFile(activity, "rt.sngschool.fileProvider", destFile);
                }
                intent.setDataAndType(uri, type);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(intent);
            } else {
                FileUtils.openFile(destFile, activity);
            }
        }
    }
}
