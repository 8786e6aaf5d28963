/*
 * Lets the user write text and attach either a set of photos or one recorded video with a cover
 * image, then posts the result to the server. onCreate reads the starting attachments from the
 * intent, and init switches the screen between the photo grid and the video preview depending on
 * whether videoUrl is set. onActivityResult updates selectedPhotos, photoPath and videoUrl from
 * picker and camera results and runs init again. The more button picks the upload path: video goes
 * through get7Token, UpFile7 and send, photos go through sendMessage and send, and plain text goes
 * straight to send, which finishes with result 49.
 */
package rt.sngschool.ui.banjiquan;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rt.sngschool.R;
import rt.sngschool.adapter.BaseRecycleViewAdapter_T;
import rt.sngschool.adapter.PhotoAdapter;
import rt.sngschool.adapter.RecycleView_NoticeType_Adapter;
import rt.sngschool.adapter.RecyclerItemClickListener;
import rt.sngschool.bean.UpdataFile;
import rt.sngschool.bean.banji.SendBJQbean;
import rt.sngschool.bean.fabu.NoticeTypeBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.banjiquan.smallvideo.CameraActivity;
import rt.sngschool.ui.banjiquan.smallvideo.SmallVideoPlayActivity;
import rt.sngschool.utils.FileUtil;
import rt.sngschool.utils.PhotoPickerUtil;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.UpLoadUtil;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;

public class SendBanJiQuanActivity extends BaseActivity {


    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.more)
    RelativeLayout more;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.pic_rcv)
    RecyclerView rcvList;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.send_content)
    EditText sendContent;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.rl_small_video)
    RelativeLayout rlSmallVideo;
    /**
     * Paths of the attached photos. The list is handed to PhotoAdapter and changed in place here,
     * each change followed by notifyDataSetChanged.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private PhotoAdapter photoAdapter;
    /**
     * Upper limit passed to the photo picker as its maximum selection count.
     */
    private int PhotoMAX = 9;
    private BottomSheetDialog dialog;
    private List<NoticeTypeBean> mNoticeTypeList = new ArrayList<>();
    /**
     * Serves both as the runtime-permission request code and as the request code for launching
     * CameraActivity.
     */
    private final int GET_PERMISSION_REQUEST = 100;
    /**
     * Path of a single photo, or the video's cover image when videoUrl is set; init reads it in
     * both modes.
     */
    private String photoPath;
    /**
     * Local path of the recorded video; a non-empty value puts the screen into video mode and
     * makes the more button upload the video.
     */
    private String videoUrl;
    /**
     * Read from preferences with an empty-string default and passed unchanged as the first
     * argument of every sendBJQ call.
     */
    private String communityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_send_ban_ji_quan);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        photoPath = intent.getStringExtra("photoPath");
        videoUrl = intent.getStringExtra("videoUrl");
        ArrayList<String> photoList = intent.getStringArrayListExtra("photoList");
        // Photos from the intent are added only when the extra is present and non-empty, so a
        // missing extra leaves the list empty.
        if (photoList != null && photoList.size() != 0) {
            selectedPhotos.addAll(photoList);
        }
        communityId = PreferenceUtil.getPreference_String("community_id", "");
        init();

    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText("");
        // Video mode hides the photo grid and shows the cover image instead; photo mode does the
        // reverse.
        if (!TextUtils.isEmpty(videoUrl)) {
            rcvList.setVisibility(View.GONE);
            rlSmallVideo.setVisibility(View.VISIBLE);
            // The cover image is loaded from photoPath as a local file URI.
            Uri uri = Uri.fromFile(new File(photoPath));
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.__picker_ic_photo_black_48dp)
                    .error(R.drawable.__picker_ic_broken_image_black_48dp)
                    .dontAnimate();
            // thumbnail(0.1f) shows a tenth-size version first, while the full image is still
            // loading.
            Glide.with(this).load(uri).apply(options).thumbnail(0.1f).into(ivVideo);
        } else {
            rcvList.setVisibility(View.VISIBLE);
            rlSmallVideo.setVisibility(View.GONE);
            // In photo mode a single starting photo path is appended after any photoList entries
            // that onCreate already added.
            if(!TextUtils.isEmpty(photoPath)){
                selectedPhotos.add(photoPath);
            }
        }
        initSelectPhoto();


    }

    /**
     * 增减图片
     */
    private void initSelectPhoto() {
        photoAdapter = new PhotoAdapter(this, selectedPhotos);
        // Four-column vertical staggered grid.
        rcvList.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        rcvList.setAdapter(photoAdapter);
        rcvList.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // item type 1 is the "add photo" cell
                if (photoAdapter.getItemViewType(position) == 1) {

                    showBottom();
                } else {
                    // Any other cell opens the preview at the tapped position, over the whole
                    // selectedPhotos list.
                    PhotoPickerUtil.PreviewPhoto(selectedPhotos, position, true, SendBanJiQuanActivity.this);
                }
            }
        }));
    }

    /**
     * 选择相机
     */
    private void showBottom() {
        dialog = new BottomSheetDialog(SendBanJiQuanActivity.this);
        LayoutInflater inflater = LayoutInflater.from(SendBanJiQuanActivity.this);
        View popwindow_view = inflater.inflate(R.layout.rt_dialog_notice_type, null);
        RecyclerView rcv_guanxi = (RecyclerView) popwindow_view.findViewById(R.id.rcv_guanxi);
        // The list is cleared before it is refilled, so opening the sheet again still shows
        // exactly three rows.
        mNoticeTypeList.clear();
        NoticeTypeBean noticeTypeBean = new NoticeTypeBean();
        noticeTypeBean.setDictName(getString(R.string.take_a_photo));
        mNoticeTypeList.add(noticeTypeBean);
        NoticeTypeBean noticeTypeBean2 = new NoticeTypeBean();
        noticeTypeBean2.setDictName(getString(R.string.choose_photo));
        mNoticeTypeList.add(noticeTypeBean2);
        NoticeTypeBean noticeTypeBean3 = new NoticeTypeBean();
        noticeTypeBean3.setDictName(getString(R.string.cancel));
        mNoticeTypeList.add(noticeTypeBean3);
        final RecycleView_NoticeType_Adapter recycleView_noticeType_adapter = new RecycleView_NoticeType_Adapter(this, R.layout.rt_item_parent, mNoticeTypeList, "");
        RecycleViewUtil.setRecyclView(this, rcv_guanxi, "linearlayout", "v", new DefaultItemAnimator(), true, recycleView_noticeType_adapter);
        dialog.setContentView(popwindow_view);
        dialog.show();
        recycleView_noticeType_adapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                // Positions follow the order of the rows added above: 0 takes a photo after the
                // permission check, 1 opens the picker with the current selection, and 2 only
                // closes the sheet.
                if (position == 0) {
                    getPermissions();
                    dialog.dismiss();
                } else if (position == 1) {
                    PhotoPickerUtil.selectPhoto(PhotoMAX, true, selectedPhotos, SendBanJiQuanActivity.this);
                    dialog.dismiss();
                } else if (position == 2) {
                    dialog.dismiss();
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For picker results (request 233 or 666) the whole selection is replaced. When data or
        // its SELECTED_PHOTOS extra is null, the list ends up empty.
        if (resultCode == RESULT_OK && (requestCode == 233 || requestCode == 666)) {
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            selectedPhotos.clear();
            if (photos != null) {
                selectedPhotos.addAll(photos);
            }
            photoAdapter.notifyDataSetChanged();
        }

        // This second switch looks only at resultCode, not requestCode, so it runs for results
        // coming from any launched activity.
        switch (resultCode) {
            case 101:
                // A single captured photo path is appended to the existing selection.
                String path = data.getStringExtra("path");
                selectedPhotos.add(path);
                photoAdapter.notifyDataSetChanged();
                break;
            case 102:
                String path2 = data.getStringExtra("path");
                String url = data.getStringExtra("url");
                // The path becomes the cover image and the url becomes the video; init then
                // switches the screen into video mode.
                photoPath = path2;
                videoUrl = url;
                init();
                break;
            case 103:
                Toast.makeText(this, "请检查相机权限~", Toast.LENGTH_SHORT).show();
                break;
            case 1009:
                // Deleting the local video file is best effort: an exception is only printed, and
                // the fields are cleared afterwards either way.
                try {
                    boolean b = FileUtil.fileIsExists(videoUrl);
                    if (b) {
                        File file = new File(videoUrl);
                        file.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With both fields empty, init returns to photo mode.
                photoPath = "";
                videoUrl = "";
                init();
                break;

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, super is never called, so the activity stays open until the dialog
        // listener calls baseFinish.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            showDialog("", getString(R.string.ext_editor), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    baseFinish();
                }
            });
            return false;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick({R.id.back, R.id.more, R.id.rl_small_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                showDialog("", getString(R.string.ext_editor), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        baseFinish();
                    }
                });
                break;
            case R.id.more:
                // An attached video takes priority over photos and text.
                if (!TextUtils.isEmpty(videoUrl)) {
                    get7Token();
                } else {
                    showLoadingDialog();
                    // A text-only post needs non-blank trimmed text; otherwise the loading dialog
                    // shown just above is dismissed again.
                    if (selectedPhotos.size() == 0) {
                        String content = sendContent.getText().toString().trim();
                        if (!content.equals("")) {
                            send("", "", content, "", "");
                        } else {
                            ToastUtil.show(this, getString(R.string.toast_content_null));
                            dismissDialog();
                        }
                    } else {
                        // When photos are attached, the text may be empty and is sent untrimmed.
                        sendMessage(selectedPhotos);
                    }
                }

                break;
            case R.id.rl_small_video:
                if (!TextUtils.isEmpty(videoUrl)) {
                    Intent intent = new Intent(this, SmallVideoPlayActivity.class);
                    intent.putExtra("videoUrl", videoUrl);
                    startActivityForResult(intent, 1);
                }
                break;
        }
    }

    /**
     * 获取7牛的token
     */
    private void get7Token() {
        showLoadingDialog();
        HttpsService.qiNiuToken(new HttpResultObserver<String>() {
            @Override
            public void onSuccess(String s, String message) {
                // The token string returned by the server becomes the upload credential for the
                // video and its cover.
                UpFile7(videoUrl, s);
            }

            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(SendBanJiQuanActivity.this, e.getMessage());
                dismissDialog();
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                ToastUtil.show(SendBanJiQuanActivity.this, message);
                dismissDialog();
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                // A logout response does not dismiss the loading dialog here, unlike the two error
                // callbacks.
                logout_message(SendBanJiQuanActivity.this, message);
            }

        });
    }


    /*
     * 上传图片
     *
     * @param pathList
     */
    private void sendMessage(ArrayList<String> pathList) {
        HttpsService.upFiles(pathList, new HttpResultObserver<List<UpdataFile>>() {
            @Override
            public void onSuccess(List<UpdataFile> updataFiles, String message) {
                // Builds two comma-joined lists in matching order, one of source file names and
                // one of URLs. For example, files a.jpg and b.jpg give "a.jpg,b.jpg,", and the
                // substring below trims that to "a.jpg,b.jpg".
                StringBuffer stringBuffer = new StringBuffer();
                StringBuffer stringBuffer2 = new StringBuffer();
                for (int i = 0; i < updataFiles.size(); i++) {
                    String sourceFileName = updataFiles.get(i).getSourceFileName();
                    String url = updataFiles.get(i).getUrl();
                    stringBuffer.append(sourceFileName + ",");
                    stringBuffer2.append(url + ",");
                }
                String s = stringBuffer.toString();
                String name = s.substring(0, s.length() - 1);
                String s1 = stringBuffer2.toString();
                String url = s1.substring(0, s1.length() - 1);
                String content = sendContent.getText().toString();

                send(url, name, content, "", "");
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(SendBanJiQuanActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                ToastUtil.show(SendBanJiQuanActivity.this, message);
                dismissDialog();
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(SendBanJiQuanActivity.this);
            }
        });
    }

    /**
     * 发布班级圈
     *
     * @param url
     * @param name
     * @param content
     * @param qiniuUrlImg
     * @param qiniuUrl
     */
    private void send(String url, String name, String content, String qiniuUrlImg, String qiniuUrl) {

        // Photo posts fill the url and name arguments, while video posts fill qiniuUrlImg and
        // qiniuUrl; the title comes from a fixed string resource.
        HttpsService.sendBJQ(communityId, getString(R.string.title), content, url, name, "", "", "", qiniuUrlImg, qiniuUrl, new HttpResultObserver<SendBJQbean>() {
            @Override
            public void onSuccess(SendBJQbean s, String message) {
                dismissDialog();
                ToastUtil.show(SendBanJiQuanActivity.this, message);
                // Result code 49 reaches the launching activity before this one finishes.
                setResult(49);
                baseFinish();
            }

            @Override
            public void _onError(Throwable e) {
                ToastUtil.show(SendBanJiQuanActivity.this, e.getMessage());
                dismissDialog();
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(SendBanJiQuanActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {

                logout(SendBanJiQuanActivity.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 上传视频
     *
     * @param videoUrl
     * @param token
     */
    private void UpFile7(String videoUrl, String token) {
        // The video is uploaded first and the cover image from photoPath second, so send runs only
        // after both uploads succeed.
        UpLoadUtil.UpFile(videoUrl, token, new UpLoadUtil.RecallListening() {

            @Override
            public void success(String Videourl) {
                UpLoadUtil.upload(photoPath, new UpLoadUtil.RecallListening() {
                    @Override
                    public void success(String url) {
                        // The loading dialog closes before send starts, so send's own callbacks
                        // run without it on screen.
                        dismissDialog();
                        String content = sendContent.getText().toString();
                        // The cover URL goes in the qiniuUrlImg slot and the video URL in the
                        // qiniuUrl slot.
                        send("", "", content, url, Videourl);
                    }

                    @Override
                    public void fail(String info) {
                        dismissDialog();
                    }
                });

            }

            @Override
            public void fail(String info) {

                // Either upload failure only closes the dialog, without showing a message.
                dismissDialog();
            }
        });
    }

    /**
     * 动态获取相机权限
     */
    private void getPermissions() {
        // Below Android M these permissions are granted at install time, so the camera opens
        // straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断是否有权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                //请求权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, GET_PERMISSION_REQUEST);
            } else {
                Intent intent = new Intent(this, CameraActivity.class);
                // The camera receives one Features value and tip when nothing is attached yet, and
                // another once a video or any photo exists.
                if (TextUtils.isEmpty(videoUrl) && selectedPhotos.size() == 0) {
                    intent.putExtra("Features", 259);
                    intent.putExtra("Tip", getString(R.string.click_photo_long_video));
                } else {
                    intent.putExtra("Features", 257);
                    intent.putExtra("Tip", getString(R.string.click_photo));
                }
                // A result arrives through onActivityResult's resultCode switch; 101 and 102 carry
                // the new attachment.
                startActivityForResult(intent, GET_PERMISSION_REQUEST);
            }
        } else {
            //直接进入录像界面
            Intent intent = new Intent(this, CameraActivity.class);
            if (TextUtils.isEmpty(videoUrl) && selectedPhotos.size() == 0) {
                intent.putExtra("Features", 259);
                intent.putExtra("Tip", getString(R.string.click_photo_long_video));
            } else {
                intent.putExtra("Features", 257);
                intent.putExtra("Tip", getString(R.string.click_photo));
            }
            startActivityForResult(intent, GET_PERMISSION_REQUEST);
        }
    }


    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == GET_PERMISSION_REQUEST) {
            // size counts denied permissions, read in the order they were requested: storage,
            // audio, camera.
            int size = 0;
            if (grantResults.length >= 1) {
                int writeResult = grantResults[0];
                //读写内存权限
                boolean writeGranted = writeResult == PackageManager.PERMISSION_GRANTED;
                if (!writeGranted) {
                    size++;
                }
                //录音权限
                int recordPermissionResult = grantResults[1];
                boolean recordPermissionGranted = recordPermissionResult == PackageManager.PERMISSION_GRANTED;
                if (!recordPermissionGranted) {
                    size++;
                }
                //相机权限
                int cameraPermissionResult = grantResults[2];
                boolean cameraPermissionGranted = cameraPermissionResult == PackageManager.PERMISSION_GRANTED;
                if (!cameraPermissionGranted) {
                    size++;
                }
                // After a grant the camera opens without the Features and Tip extras that
                // getPermissions sets.
                if (size == 0) {
                    Intent intent = new Intent(SendBanJiQuanActivity.this, CameraActivity.class);
                    startActivityForResult(intent, GET_PERMISSION_REQUEST);
                } else {
                    // Any denial leaves the camera closed and tells the user to enable the
                    // permissions in settings.
                    Toast.makeText(this, "请到设置-权限管理中开启", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
