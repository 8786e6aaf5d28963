/*
 * Holds the state of one homework being composed (subject, deadline, recordings and copied
 * documents) and drives the pickers, the recorder and the network calls that the homework screens
 * use. The pickers write kemuid, subject and time. Attachments go into the voices and files lists,
 * and their rows are rebuilt after every change. prepare turns the editor content into HTML
 * through FabuContent.build, uploads recordings first and then files, and hands the results to
 * either send or preview. Picked classes are kept on MyApplication rather than here: clearClasses
 * empties them and classes() reads them back.
 */
package rt.sngschool.ui.fabu.homework;

import android.Manifest;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bigkoo.pickerview.TimePickerView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rt.sngschool.Constant;
import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.RecycleView_KemuAdapter;
import rt.sngschool.bean.UpdataFile;
import rt.sngschool.bean.YuLanBean;
import rt.sngschool.bean.fabu.KemuBean;
import rt.sngschool.bean.fabu.SendWorkBean;
import rt.sngschool.bean.fabu.TeacherClassBean;
import rt.sngschool.bean.wode.refreshMySendEvent;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.DialogObserver;
import rt.sngschool.ui.fabu.FabuContent;
import rt.sngschool.ui.fabu.news.YuLanActivity;
import rt.sngschool.utils.PhotoPickerUtil;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.record.RecordingItem;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.richeditor.FileItem;
import rt.sngschool.widget.richeditor.RichTextEditor;

/**
 * What the homework screens (SendWorkActivity, WorkActivity, WorkThrActivity) share: subject,
 * class and deadline choice, recordings and files attached to the content, the upload before the
 * preview, and the send (api/homework/save).
 */
public class WorkComposer {

    /**
     * Request code for the system file chooser started by pickFile; onActivityResult matches it
     * again to copy the chosen document.
     */
    static final int REQUEST_FILE = 71;
    /**
     * Request code of the microphone permission that record asks for; when record has to ask, it
     * returns without recording.
     */
    private static final int REQUEST_RECORD_PERMISSION = 72;

    private final BaseActivity activity;
    private final RichTextEditor editor;
    private final LinearLayout attachList;
    /**
     * Recordings in the order they were made. This order numbers their names, puts them ahead of
     * files in the upload, and sets their keys in MyApplication.voiceMap.
     */
    private final List<RecordingItem> voices = new ArrayList<>();
    /**
     * Documents copied into the cache by addFile; they are uploaded after all recordings.
     */
    private final List<FileItem> files = new ArrayList<>();
    /**
     * Handed to the photo picker each time pickPhoto runs; picked pictures are put into the editor
     * by onActivityResult.
     */
    private final ArrayList<String> selectedPhotos = new ArrayList<>();

    /** Chosen subject id and name, and the deadline as "yyyy-MM-dd HH" (the server's format). */
    String kemuid;
    String subject;
    String time;

    /**
     * @param editor     content editor, null on the first step
     * @param attachList rows of the attached recordings and files, null on the first step
     */
    WorkComposer(BaseActivity activity, RichTextEditor editor, LinearLayout attachList) {
        this.activity = activity;
        this.editor = editor;
        this.attachList = attachList;
    }

    /** Forgets the classes picked for an earlier homework (SelectClass2Activity's maps). */
    static void clearClasses() {
        // Both maps and the all-class flag are reset together, so classes() afterwards finds
        // nothing to join.
        MyApplication.getInstance().homeworkMapClassId.clear();
        MyApplication.getInstance().homeworkMapGradeId.clear();
        MyApplication.getInstance().isAllClass = false;
    }

    /** The classes picked in SelectClass2Activity: [class ids, grade ids, names]. */
    static String[] classes() {
        // Three parallel lists are filled in one pass over the grade map, so the n-th class id,
        // grade id and name all belong to the same class. Only homeworkMapGradeId is read, because
        // its values carry both ids.
        List<String> classIds = new ArrayList<>();
        List<String> gradeIds = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (TeacherClassBean bean : MyApplication.getInstance().homeworkMapGradeId.values()) {
            classIds.add(bean.getClassId());
            gradeIds.add(bean.getGradeId());
            // The display name is the grade name directly followed by the class name, with no
            // separator between them.
            names.add(bean.getGradeName() + bean.getClassName());
        }
        return new String[]{FabuContent.join(classIds), FabuContent.join(gradeIds), TextUtils.join("、", names)};
    }

    void pickClasses() {
        // Passes the current subject id, which stays null until pickSubject or the screen sets it.
        // Picked classes are read back from MyApplication, so no result is requested.
        Intent intent = new Intent(activity, SelectClass2Activity.class);
        intent.putExtra("subjectId", kemuid);
        activity.startActivity(intent);
    }

    /** Subjects of the teacher (api/userCenter/subjects) in a bottom sheet. */
    void pickSubject(final TextView tvKemu) {
        // The loading dialog stays up during the request and is dismissed in onSuccess before the
        // sheet appears.
        activity.showLoadingDialog();
        // The teacher's id from preferences; an empty string when none is stored.
        String uid = PreferenceUtil.getPreference_String("UID", "");
        HttpsService.getKemuList(uid, new DialogObserver<List<KemuBean>>(activity) {
            @Override
            public void onSuccess(final List<KemuBean> subjects, String message) {
                activity.dismissDialog();
                final BottomSheetDialog dialog = new BottomSheetDialog(activity);
                View view = LayoutInflater.from(activity).inflate(R.layout.rt_dialog_notice_type, null);
                RecyclerView rcv = (RecyclerView) view.findViewById(R.id.rcv_guanxi);
                RecycleView_KemuAdapter adapter = new RecycleView_KemuAdapter(activity, R.layout.rt_item_kemu, subjects);
                RecycleViewUtil.setRecyclView(activity, rcv, "linearlayout", "v", new DefaultItemAnimator(), true, adapter);
                adapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
                    @Override
                    public void onItemClickListner(View v, int position, Object t) {
                        // Id and name are read from the same list position, so kemuid and subject
                        // always describe the same subject; the label shows the name.
                        kemuid = subjects.get(position).getId();
                        subject = subjects.get(position).getSubjectName();
                        tvKemu.setText(subject);
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(view);
                dialog.show();
            }
        });
    }

    /** Day from today on, then the hour. */
    void pickDeadline(final TextView tvTime) {
        Calendar end = Calendar.getInstance();
        // Upper end of the day range. Calendar months count from zero, so month 1 here is February
        // of 2100.
        end.set(2100, 1, 1);
        // The day wheel runs from the current moment up to end. Confirming a day opens the hour
        // dialog.
        TimePickerView picker = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(final Date date, View v) {
                // A 24-hour time dialog preset to 18:00 opens after the day is chosen; only its
                // hour is used.
                new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Starts from the picked day and replaces only the hour. The minute is
                        // dropped because the format stops at HH, so picking 9:45 stores
                        // "yyyy-MM-dd 09" and shows "yyyy-MM-dd 09:00".
                        Calendar day = Calendar.getInstance();
                        day.setTime(date);
                        day.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        time = new SimpleDateFormat("yyyy-MM-dd HH", Locale.US).format(day.getTime());
                        tvTime.setText(time + ":00");
                    }
                }, 18, 0, true).show();
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText(activity.getString(R.string.cancel))
                .setSubmitText(activity.getString(R.string.sure))
                .setContentSize(20)
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTextColorCenter(Color.BLACK)
                .setTitleColor(Color.BLACK)
                .setRangDate(Calendar.getInstance(), end)
                .isCenterLabel(false)
                .build();
        // Opens on today, the lower bound of the range.
        picker.setDate(Calendar.getInstance());
        picker.show();
    }

    /** Deadline of a homework draft (epoch ms) as the send format. */
    void setDeadline(String ms, TextView tvTime) {
        // A null or empty value leaves time and the label unchanged; a non-numeric value makes
        // parseLong throw NumberFormatException. Formatting uses the default time zone and drops
        // minutes, so a stored 09:30 shows as 09:00.
        if (!TextUtils.isEmpty(ms)) {
            time = new SimpleDateFormat("yyyy-MM-dd HH", Locale.US).format(new Date(Long.parseLong(ms)));
            tvTime.setText(time + ":00");
        }
    }

    void pickPhoto() {
        // Picked pictures come back through the activity's result, which it hands to
        // onActivityResult for insertion into the editor.
        PhotoPickerUtil.selectPhoto(1, true, selectedPhotos, activity);
    }

    void pickFile() {
        // Accepts any MIME type; CATEGORY_OPENABLE limits the chooser to documents that
        // openInputStream can read, which addFile relies on.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.fabu_add_file)), REQUEST_FILE);
    }

    /** Records from the microphone until the dialog's stop button; the recording is attached. */
    void record() {
        // Without RECORD_AUDIO this only asks for the permission and returns; recording happens on
        // a later call, once the permission is granted.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO},
                    REQUEST_RECORD_PERMISSION);
            return;
        }
        // A new cache file for each recording, named by its start time so that earlier recordings
        // are not overwritten.
        final File file = new File(activity.getCacheDir(), "voice_" + System.currentTimeMillis() + ".m4a");
        final MediaRecorder recorder = new MediaRecorder();
        // MediaRecorder needs this order: source, output format, encoder, file, prepare, start. If
        // any step fails, the recorder is released, the error is shown, and nothing is attached.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            ToastUtil.show(activity, e.getMessage());
            return;
        }
        // Taken after start(), so the length counts only recording time.
        final long start = System.currentTimeMillis();
        // The dialog cannot be cancelled, so the recorder is stopped and released only through one
        // of its two buttons.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.fabu_recording)
                .setCancelable(false)
                .setPositiveButton(R.string.fabu_stop_record, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Length is the wall-clock time in milliseconds from start to the tap.
                        int length = (int) (System.currentTimeMillis() - start);
                        try {
                            recorder.stop();
                        } catch (RuntimeException e) {
                            // Stopped before any sound was written: nothing to keep.
                            length = 0;
                        }
                        recorder.release();
                        // Only a successful stop yields an attachment.
                        if (length > 0) {
                            // Whole minutes and the leftover seconds: 75000 ms gives 1 minute and
                            // 75 − 60 = 15 seconds, shown as 01:15.
                            long minutes = TimeUnit.MILLISECONDS.toMinutes(length);
                            long seconds = TimeUnit.MILLISECONDS.toSeconds(length) - TimeUnit.MINUTES.toSeconds(minutes);
                            // "<n>语音mm:ss": the players show the part before and after the marker.
                            String name = (voices.size() + 1) + activity.getString(R.string.yuyin)
                                    + String.format(Locale.US, "%02d:%02d", minutes, seconds);
                            // Keeps the name, path, length and start time; showAttachments then
                            // redraws the rows, including this one.
                            voices.add(new RecordingItem(name, file.getAbsolutePath(), length, start));
                            showAttachments();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            recorder.stop();
                        } catch (RuntimeException ignored) {
                            // nothing recorded
                        }
                        recorder.release();
                        // Cancel discards the recording: the cache file is removed and nothing is
                        // added to voices.
                        file.delete();
                    }
                })
                .show();
    }

    /** Photo picker (233/666) and file chooser results; true when handled. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // The editor's picture insert gets the first look; the file chooser result is checked only
        // if that did not handle it.
        if (FabuContent.insertPicked(editor, requestCode, resultCode, data)) {
            return true;
        }
        // Needs a successful result, the file request code and a non-null content Uri; anything
        // else returns false so the activity can handle it.
        if (resultCode == BaseActivity.RESULT_OK && requestCode == REQUEST_FILE && data != null && data.getData() != null) {
            addFile(data.getData());
            return true;
        }
        return false;
    }

    /** Copies the chosen document into the cache, because the upload takes file paths. */
    private void addFile(Uri uri) {
        // Fallback name used when the provider gives no usable display name.
        String name = "file_" + System.currentTimeMillis();
        Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            // DISPLAY_NAME may be absent (index −1) or null; in both cases the fallback name
            // stays.
            int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            if (cursor.moveToFirst() && index >= 0 && cursor.getString(index) != null) {
                // File.getName keeps only the last path segment, and empty, "." and ".." are
                // refused, so the copy is a direct child of dir.
                String display = new File(cursor.getString(index)).getName();
                if (!display.isEmpty() && !".".equals(display) && !"..".equals(display)) {
                    name = display;
                }
            }
            cursor.close();
        }
        // A separate directory for each attachment lets two documents with the same display name
        // coexist.
        File dir = new File(activity.getCacheDir(), "attach_" + System.currentTimeMillis());
        File copy = new File(dir, name);
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            // A null stream, or a directory that cannot be created, ends in the catch below with
            // the Uri as the message.
            if (in == null || !dir.mkdirs()) {
                throw new IOException(uri.toString());
            }
            try (OutputStream out = new FileOutputStream(copy)) {
                // Copies in 8 KB chunks until read returns −1; try-with-resources closes both
                // streams even when an exception is thrown.
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            // On failure the toast shows the error and the document is not added to files.
            ToastUtil.show(activity, e.getMessage());
            return;
        }
        // The row and the upload use the cached copy's path, not the Uri, and the size shown is
        // that of the copy.
        files.add(new FileItem(name, Formatter.formatFileSize(activity, copy.length()), copy.getAbsolutePath()));
        showAttachments();
    }

    /** One row per recording and file; tapping a row offers to remove it. */
    private void showAttachments() {
        // Rows are rebuilt from scratch, recordings first and then files, so they mirror both
        // lists after any add or remove. This needs a non-null attachList, which only the content
        // step supplies.
        attachList.removeAllViews();
        for (final RecordingItem voice : voices) {
            // Each row's Runnable captures its own item, so removal goes by that object even after
            // other rows have changed.
            addRow(voice.getName(), new Runnable() {
                @Override
                public void run() {
                    voices.remove(voice);
                }
            });
        }
        for (final FileItem file : files) {
            addRow(file.getFileName() + "  " + file.getFileSize(), new Runnable() {
                @Override
                public void run() {
                    files.remove(file);
                }
            });
        }
    }

    private void addRow(String text, final Runnable remove) {
        // Inflated against attachList for its layout params, but not attached until the addView
        // below.
        TextView row = (TextView) LayoutInflater.from(activity).inflate(R.layout.rt_item_work_attach, attachList, false);
        row.setText(text);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is removed only after confirmation, and then the whole list is redrawn.
                activity.showDialog("", activity.getString(R.string.fabu_remove_attach), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        remove.run();
                        showAttachments();
                    }
                });
            }
        });
        attachList.addView(row);
    }

    boolean isEmpty() {
        // True only when the editor has no content and there are no recordings and no files; needs
        // a non-null editor.
        return editor.buildEditData().isEmpty() && voices.isEmpty() && files.isEmpty();
    }

    /**
     * Callback of prepare, called once the content HTML is built and any attachments are uploaded.
     */
    interface OnPrepared {
        void onPrepared(String html, ArrayList<YuLanBean> preview, String attachPaths, String attachNames);
    }

    /**
     * Uploads pictures, recordings and files, then gives the content HTML, the preview beans
     * (recordings are put into MyApplication.voiceMap in preview order, which the preview
     * adapter reads) and the attachment addresses and names, comma-joined.
     */
    void prepare(final OnPrepared onPrepared) {
        // Passed on to FabuContent.build, and used again below to decide whether the upload step
        // runs at all.
        final boolean hasAttach = !voices.isEmpty() || !files.isEmpty();
        FabuContent.build(activity, editor.buildEditData(), hasAttach, new FabuContent.OnBuilt() {
            @Override
            public void onBuilt(final String html, final ArrayList<YuLanBean> preview, String titleImg) {
                if (!hasAttach) {
                    // Without recordings or files nothing is uploaded, and both attachment strings
                    // are empty.
                    onPrepared.onPrepared(html, preview, "", "");
                    return;
                }
                // Paths and names are collected recordings first, then files, so the two lists
                // stay index-aligned.
                final ArrayList<String> paths = new ArrayList<>();
                final List<String> names = new ArrayList<>();
                for (RecordingItem voice : voices) {
                    paths.add(voice.getFilePath());
                    names.add(voice.getName());
                }
                for (FileItem file : files) {
                    paths.add(file.getFilePath());
                    names.add(file.getFileName());
                }
                // Uploads every attachment in one call; the indexing below assumes the returned
                // list follows the order of paths.
                HttpsService.upFiles(paths, new DialogObserver<List<UpdataFile>>(activity) {
                    @Override
                    public void onSuccess(List<UpdataFile> uploaded, String message) {
                        List<String> urls = new ArrayList<>();
                        for (UpdataFile file : uploaded) {
                            urls.add(file.getUrl());
                        }
                        // Cleared and refilled so that keys 0 to n−1 follow the order of the
                        // recordings appended to the preview.
                        MyApplication.getInstance().voiceMap.clear();
                        for (int i = 0; i < voices.size(); i++) {
                            MyApplication.getInstance().voiceMap.put(i, voices.get(i));
                            YuLanBean bean = new YuLanBean();
                            // Preview recordings play from the local file, not from the uploaded
                            // address.
                            bean.setVoicePath(voices.get(i).getFilePath());
                            preview.add(bean);
                        }
                        for (int i = 0; i < files.size(); i++) {
                            FileItem file = files.get(i);
                            YuLanBean bean = new YuLanBean();
                            // File beans carry the marker "附件" in voicePath and the server address
                            // in their FileItem.
                            bean.setVoicePath("附件");
                            // A file's address sits after all recordings: with 2 recordings, file
                            // 0 uses urls[2].
                            bean.setFileItem(new FileItem(file.getFileName(), file.getFileSize(),
                                    Constant.IMG_BASE_URL + urls.get(voices.size() + i)));
                            preview.add(bean);
                        }
                        // The addresses are the upload results in their returned order; the names
                        // are the local names in path order.
                        onPrepared.onPrepared(html, preview, FabuContent.join(urls), FabuContent.join(names));
                    }
                });
            }
        });
    }

    /**
     * Sends the homework without preview: editStatus "1" keeps it as a draft, "2" publishes.
     * Success refreshes "my homework" and closes the screen with 53.
     */
    void send(final String draftsId, final String title, final String classIds, final String gradeIds,
              final String editStatus) {
        // The dialog is dismissed in the save's onSuccess.
        activity.showLoadingDialog();
        prepare(new OnPrepared() {
            @Override
            public void onPrepared(String html, ArrayList<YuLanBean> preview, String attachPaths, String attachNames) {
                // Uses the kemuid and time held by this composer; the class and grade ids come
                // from the caller.
                HttpsService.getSendHomeWork(draftsId, title, kemuid, classIds, gradeIds, time, html,
                        attachPaths, attachNames, editStatus, new DialogObserver<SendWorkBean>(activity) {
                            @Override
                            public void onSuccess(SendWorkBean bean, String message) {
                                activity.dismissDialog();
                                // The shared recording map filled by prepare is emptied once the
                                // homework is saved.
                                MyApplication.getInstance().voiceMap.clear();
                                // Posts a refresh event so the list of sent items reloads.
                                EventBus.getDefault().post(new refreshMySendEvent(true, false, false, false));
                                ToastUtil.show(activity, message);
                                // 53 is the result that WorkThrActivity also returns for a sent or
                                // saved homework.
                                activity.setResult(53);
                                activity.baseFinish();
                            }
                        });
            }
        });
    }

    /** Opens the preview (YuLanActivity, type "homework"), which sends with editStatus "2". */
    void preview(final String draftsId, final String title, final String classIds, final String gradeIds,
                 final String className) {
        activity.showLoadingDialog();
        prepare(new OnPrepared() {
            @Override
            public void onPrepared(String html, ArrayList<YuLanBean> preview, String attachPaths, String attachNames) {
                // Dismissed before the preview screen opens.
                activity.dismissDialog();
                Intent intent = new Intent(activity, YuLanActivity.class);
                intent.putExtra("type", "homework");
                intent.putExtra("title", title);
                intent.putExtra("newString", html);
                intent.putExtra("Data", preview);
                intent.putExtra("kemuid", kemuid);
                intent.putExtra("subject", subject);
                intent.putExtra("classid", classIds);
                intent.putExtra("gradeid", gradeIds);
                intent.putExtra("className", className);
                intent.putExtra("time", time);
                // The preview receives the uploaded addresses under "imgurl" and their names under
                // "sourceFileName".
                intent.putExtra("imgurl", attachPaths);
                intent.putExtra("sourceFileName", attachNames);
                intent.putExtra("DraftsId", draftsId);
                // Request code 0; WorkThrActivity treats result 1 from this screen as sent.
                activity.startActivityForResult(intent, 0);
            }
        });
    }

    /** Checks of the first step; false after a toast naming what is missing. */
    boolean checkHead(String title, String classIds) {
        // Zero means nothing is missing, since Android resource ids are never zero.
        int missing = 0;
        // Checks run in the order subject, classes, deadline, and only the first gap is reported;
        // with a subject but no classes, the toast names the class. The title is checked last, by
        // FabuContent.
        if (TextUtils.isEmpty(kemuid)) {
            missing = R.string.fabu_choose_subject;
        } else if (TextUtils.isEmpty(classIds)) {
            missing = R.string.select_class;
        } else if (TextUtils.isEmpty(time)) {
            missing = R.string.fabu_choose_deadline;
        }
        if (missing != 0) {
            ToastUtil.show(activity, activity.getString(missing));
            return false;
        }
        return FabuContent.checkTitle(activity, title);
    }
}
