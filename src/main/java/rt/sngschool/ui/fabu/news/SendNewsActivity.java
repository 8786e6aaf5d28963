/*
 * Screen for writing a news item with a title and a rich text body, choosing approvers and extra
 * copy recipients, and handing the result to a preview screen. onCreate binds views, then data()
 * fetches the approval and copy setup. That in turn calls dataCopyList() to load the teacher tree
 * without the people already listed, and it rebuilds the copy text and the approver grid. The
 * publish action runs fabuNews. It either builds HTML from the text alone or first uploads images
 * through upImg. Both paths end in sendNews, which starts YuLanActivity with the content and the
 * comma-joined approver and copy ids. Extra copy choices live in maps on the MyApplication
 * instance. This screen clears them when setup data arrives and when it is destroyed.
 */
package rt.sngschool.ui.fabu.news;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.widget.EaseExpandGridView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rt.sngschool.Constant;
import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.adapter.RecycleView_YuLanAdapter;
import rt.sngschool.bean.UpdataFile;
import rt.sngschool.bean.YuLanBean;
import rt.sngschool.bean.fabu.NoticeTeacherTreeBean;
import rt.sngschool.bean.fabu.shenpi.ApprovalCopyBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.fabu.CopySelectListActivity;
import rt.sngschool.ui.fabu.shenpi.ApprovalListActivity;
import rt.sngschool.utils.ApLogUtil;
import rt.sngschool.utils.ImageLoaderUtils;
import rt.sngschool.utils.PhotoPickerUtil;
import rt.sngschool.utils.RecycleViewUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.utils.popupwindow.Popup_Yuran;
import rt.sngschool.utils.sharepreference.PreferenceUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.recycleview.MyRecyclerView;
import rt.sngschool.widget.richeditor.RichTextEditor;

public class SendNewsActivity extends BaseActivity {

    /**
     * Editor content captured by fabuNews. upImg reads it again when the upload finishes, so it
     * must be set before upImg runs.
     */
    private List<RichTextEditor.EditData> editDatas;
    /**
     * Editor content captured by initData for the preview list it builds.
     */
    private List<RichTextEditor.EditData> editDatasYl;

    private GridAdapter2 gridAdapter;

    private String userName;
    /**
     * Sent to getApprovalCopy to fetch the setup, and passed on unchanged to the preview screen.
     */
    private String newsStyleTypes = "2";

    //选择的图片
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Holds the last title read from etTitle by the back handlers and the publish action.
     */
    private String title = "";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.more)
    RelativeLayout more;
    @BindView(R.id.iv_more2)
    ImageView ivMore2;
    @BindView(R.id.tv_more2)
    TextView tvMore2;
    @BindView(R.id.more2)
    RelativeLayout more2;
    @BindView(R.id.toolbar)
    AutoToolbar toolbar;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.richEditor)
    RichTextEditor editor;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_keyboard_closs)
    ImageView ivKeyboardCloss;
    @BindView(R.id.tv_chao)
    TextView tvChao;
    @BindView(R.id.ll_notice_chao)
    LinearLayout llNoticeChao;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.ll_notice_shenpi)
    LinearLayout llNoticeShenpi;
    @BindView(R.id.gridview)
    EaseExpandGridView gridview;
    @BindView(R.id.ll_shenpilist)
    LinearLayout llShenpilist;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    /**
     * Comma-joined approver ids, recomputed in sendNews each time the preview opens.
     */
    private String endApprovalUserId;
    /**
     * Approvers shown in the grid. The server fills it, result code 51 and the single-person
     * shortcut add to its front, and the remove icon takes entries out.
     */
    private List<ApprovalCopyBean.ApprovalUserListBean> mApprovalUserList = new ArrayList<>();
    /**
     * Fixed copy users from the server. onResume always lists them first in the copy text and ids.
     */
    private List<ApprovalCopyBean.CopyUserListBean> mCopyUserList = new ArrayList<>();
    /**
     * Comma-joined copy ids computed by onResume. sendNews passes it to the preview; it is empty
     * when nobody is copied.
     */
    private String endUpCopyId = "";
    /**
     * Teacher tree without the fixed copy users. It is the list offered by the copy selection
     * screen.
     */
    private List<NoticeTeacherTreeBean> mData = new ArrayList<>();
    //审批树形结构数据
    private List<NoticeTeacherTreeBean> mApprovalData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_send_news);
        // The nickname is read once here and shown as the author name by Show.
        userName = PreferenceUtil.getPreference_String("NICKNAME", "");
        // Binding must come before init and data, because both touch bound views at once.
        ButterKnife.bind(this);
        init();
        data();
    }

    private void data() {
        // This dialog is dismissed only when dataCopyList succeeds or when a request in this chain
        // fails, so the screen stays blocked until both requests have answered.
        showLoadingDialog();
        HttpsService.getApprovalCopy(newsStyleTypes, new HttpResultObserver<ApprovalCopyBean>() {
            @Override
            public void onSuccess(ApprovalCopyBean approvalCopyBean, String message) {
                // Leftover extra copy choices are dropped, so the onResume call below falls into
                // its fixed-list-only branch.
                MyApplication.getInstance().BMmap2.clear();
                MyApplication.getInstance().PEOPLEmap2.clear();
                MyApplication.getInstance().PEOPLNameEmap2.clear();
                // The flag arrives as a string. Any value other than "true" hides the copy row,
                // the approval row, the approver grid and both divider lines.
                if (approvalCopyBean.isIsValid().equals("true")) {
                    llNoticeChao.setVisibility(View.VISIBLE);
                    llNoticeShenpi.setVisibility(View.VISIBLE);
                    llShenpilist.setVisibility(View.VISIBLE);
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.VISIBLE);
                } else {
                    llNoticeChao.setVisibility(View.GONE);
                    llNoticeShenpi.setVisibility(View.GONE);
                    llShenpilist.setVisibility(View.GONE);
                    line1.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                }
                List<ApprovalCopyBean.ApprovalUserListBean> approvalUserList = approvalCopyBean.getApprovalUserList();
                List<ApprovalCopyBean.CopyUserListBean> copyUserList = approvalCopyBean.getCopyUserList();
                // Both lists are cleared and refilled, not reassigned, because the adapter and the
                // bundles read these same list objects.
                mApprovalUserList.clear();
                mCopyUserList.clear();
                mApprovalUserList.addAll(approvalUserList);
                mCopyUserList.addAll(copyUserList);
                // Runs asynchronously and filters the tree against the two lists that were just
                // filled.
                dataCopyList();
                // Called directly to rebuild the copy text and endUpCopyId from the new fixed copy
                // list.
                onResume();
                // The grid adapter is only created here, after mApprovalUserList holds the
                // server's approvers.
                initApprover();
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(SendNewsActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(SendNewsActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(SendNewsActivity.this);
            }
        });
    }

    /**
     * Rebuilds the copy text and endUpCopyId on every resume, so choices that other screens put
     * into the shared maps appear on return. PEOPLEmap2 keys supply ids and PEOPLNameEmap2 values
     * supply names.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StringBuffer stringBufferId = new StringBuffer();
        StringBuffer stringBufferName = new StringBuffer();
        // No extra choices: only the fixed list is joined. For fixed users A (id 7) and B (id 9)
        // the text becomes "A、B" and the ids "7,9" once the trailing separator is cut.
        if (MyApplication.getInstance().PEOPLEmap2.size() == 0) {
            for (int i = 0; i < mCopyUserList.size(); i++) {
                String teacherName = mCopyUserList.get(i).getTeacherName();
                stringBufferName.append(teacherName + "、");
                stringBufferId.append(mCopyUserList.get(i).getUserId() + ",");
            }
            if (stringBufferName.length() > 0) {
                String mClassnames = stringBufferName.substring(0, stringBufferName.length() - 1);
                String upCopyId = stringBufferId.substring(0, stringBufferId.length() - 1);
                tvChao.setText(mClassnames);
                endUpCopyId = upCopyId;
                ApLogUtil.e("没有选择额外抄送id", upCopyId + "ss");
            } else {
                tvChao.setText("");
                endUpCopyId = "";
            }
        } else if (mCopyUserList.size() == 0) {
            for (String key : MyApplication.getInstance().PEOPLEmap2.keySet()) {
                stringBufferId.append(key + ",");
            }
            String string = stringBufferId.toString();
            String upcopyUserId = string.substring(0, string.length() - 1);
            endUpCopyId = upcopyUserId;
            ApLogUtil.e("没有固定抄送选择额外抄送id", upcopyUserId + "S");
            for (NoticeTeacherTreeBean values : MyApplication.getInstance().PEOPLNameEmap2.values()) {
                stringBufferName.append(values.getTeacherName() + "、");
            }
            String string1 = stringBufferName.toString();
            String mTeacherName = string1.substring(0, string1.length() - 1);
            tvChao.setText(mTeacherName);
        } else {
            for (int i = 0; i < mCopyUserList.size(); i++) {
                String teacherName = mCopyUserList.get(i).getTeacherName();
                stringBufferName.append(teacherName + "、");
                stringBufferId.append(mCopyUserList.get(i).getUserId() + ",");
            }
            for (String key : MyApplication.getInstance().PEOPLEmap2.keySet()) {
                stringBufferId.append(key + ",");
            }
            String string = stringBufferId.toString();
            String upcopyUserId = string.substring(0, string.length() - 1);
            ApLogUtil.e("有固定抄送还有额外抄送", upcopyUserId + "S");
            endUpCopyId = upcopyUserId;
            for (NoticeTeacherTreeBean values : MyApplication.getInstance().PEOPLNameEmap2.values()) {
                stringBufferName.append(values.getTeacherName() + "、");
            }
            String string1 = stringBufferName.toString();
            String mTeacherName = string1.substring(0, string1.length() - 1);
            tvChao.setText(mTeacherName);
        }
    }


    private void initApprover() {
        // The adapter reads mApprovalUserList directly, and other code refreshes the grid by
        // setting this same adapter again.
        gridAdapter = new GridAdapter2();
        gridview.setAdapter(gridAdapter);
    }

    @Override
    public void init() {
        // Only the text publish action stays visible on the toolbar, because more2 and the icon of
        // more are hidden.
        setToolbar(toolbar);
        tvTitle.setText(R.string.fabuxinwen);
        more2.setVisibility(View.GONE);
        ivMore.setVisibility(View.GONE);
        tvMore.setVisibility(View.VISIBLE);
        tvMore2.setText(R.string.yulan);
        tvMore.setText(R.string.fabu);

        tvMore2.setTextAppearance(this,R.style.textsize42_red);
        tvMore.setTextAppearance(this,R.style.textsize42_blackon);
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the title at most 40 characters. Pasting 45 characters deletes characters
                // 40 to 44 and shows a toast. The deletion fires this callback again, but the
                // length is then 40, so it stops.
                if (s.length() > 40) {
                    s.delete(40, s.length());
                    ToastUtil.show(SendNewsActivity.this, getString(R.string.title_more_than40));
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.more, R.id.more2,
            R.id.iv_voice, R.id.iv_img, R.id.iv_keyboard_closs, R.id.ll_notice_chao})
    public void onClick(View view) {
        // iv_voice, iv_keyboard_closs and more2 are listed in the binding but fall through to
        // default here and do nothing.
        switch (view.getId()) {
            case R.id.iv_img:
                // The chosen paths come back through onActivityResult, which inserts the first one
                // into the editor.
                PhotoPickerUtil.selectPhoto(1, true, selectedPhotos, this);
                break;
            case R.id.back:
                // A draft counts as non-empty if it has any text or any image. An image adds a
                // fixed placeholder only so the buffer is no longer empty.
                List<RichTextEditor.EditData> editDatas = editor.buildEditData();
                title = etTitle.getText().toString();
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < editDatas.size(); i++) {
                    if (editDatas.get(i).inputStr != null) {
                        stringBuffer.append(editDatas.get(i).inputStr);
                    } else if (editDatas.get(i).imagePath != null) {
                        stringBuffer.append("有图片");
                    }
                }
                // An empty draft closes at once. Otherwise the screen closes only from the confirm
                // dialog's button.
                if (stringBuffer.toString().equals("") && title.equals("")) {
                    baseFinish();
                } else {
                    showDialog("", getString(R.string.ext_editor), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            baseFinish();
                        }
                    });
                }
                break;
            case R.id.more:
                title = etTitle.getText().toString();
                // The title must be non-empty and at most 40 characters before fabuNews starts.
                if (title.equals("")) {
                    ToastUtil.show(this, getString(R.string.toast_title_null));
                } else if (title.length() > 40) {
                    ToastUtil.show(this, getString(R.string.title_least_40));
                } else {
                    fabuNews(title);
                }
                break;
            case R.id.ll_notice_chao:
                Intent intent = new Intent(this, CopySelectListActivity.class);
                Bundle bundle = new Bundle();
                // The copy screen receives the fixed copy users, the filtered tree and a title.
                // The parent and own id of the first tree entry are added only when the tree has
                // entries, so an empty tree never calls get(0).
                bundle.putSerializable("hadCopy", (Serializable) mCopyUserList);
                bundle.putSerializable("Data", (Serializable) mData);
                bundle.putSerializable("title", getString(R.string.choose_copy));
                if (mData.size() != 0) {
                    String parentId = mData.get(0).getParentId();
                    String id = mData.get(0).getId();
                    bundle.putString("parentId", parentId);
                    bundle.putString("dangqianbmid", id);
                }
                intent.putExtras(bundle);
                startActivityForResult(intent, 9);
                break;
            default:
                break;
        }
    }

    /**
     * Loads the teacher tree and builds two filtered copies: one for choosing copy users and one
     * for choosing approvers.
     */
    private void dataCopyList() {
        HttpsService.NoticeTeacherList(new HttpResultObserver<List<NoticeTeacherTreeBean>>() {
            @Override
            public void onSuccess(List<NoticeTeacherTreeBean> noticeTeacherTreeBeen, String message) {
                mData.clear();
                mApprovalData.clear();
                mData.addAll(noticeTeacherTreeBeen);
                mApprovalData.addAll(noticeTeacherTreeBeen);
                // Only top-level entries are compared, by userId, and removal uses the same
                // object. For tree [X(id 3), Y(id 5)] and fixed copy id 5, mData ends as [X].
                for (int i = 0; i < noticeTeacherTreeBeen.size(); i++) {
                    for (int j = 0; j < mCopyUserList.size(); j++) {
                        if (noticeTeacherTreeBeen.get(i).getUserId().equals(mCopyUserList.get(j).getUserId())) {
                            mData.remove(noticeTeacherTreeBeen.get(i));
                        }
                    }
                }
                for (int i = 0; i < noticeTeacherTreeBeen.size(); i++) {
                    for (int j = 0; j < mApprovalUserList.size(); j++) {
                        if (noticeTeacherTreeBeen.get(i).getUserId().equals(mApprovalUserList.get(j).getUserId())) {
                            mApprovalData.remove(noticeTeacherTreeBeen.get(i));
                        }
                    }
                }
                // Closes the loading dialog that data() opened.
                dismissDialog();
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(SendNewsActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(SendNewsActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(SendNewsActivity.this);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key the same way as the toolbar back button. The method returns without
        // calling super, so the default back handling does not run for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            List<RichTextEditor.EditData> editDatas = editor.buildEditData();
            title = etTitle.getText().toString();
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < editDatas.size(); i++) {
                if (editDatas.get(i).inputStr != null) {
                    stringBuffer.append(editDatas.get(i).inputStr);
                } else if (editDatas.get(i).imagePath != null) {
                    stringBuffer.append("有图片");
                }
            }
            if (stringBuffer.toString().equals("") && title.equals("")) {
                baseFinish();
            } else {
                showDialog("", getString(R.string.ext_editor), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        baseFinish();
                    }
                });
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens a preview popup under the toolbar that shows the given title, the stored nickname and
     * one row per entry in mData.
     */
    public void Show(String titlen, ArrayList<YuLanBean> mData) {
        Popup_Yuran signDialog = new Popup_Yuran(this);
        signDialog.showAsDropDown(toolbar);
        TextView title = (TextView) signDialog.view.findViewById(R.id.tv_title);
        TextView name = (TextView) signDialog.view.findViewById(R.id.tv_name);
        MyRecyclerView yulanRcv = (MyRecyclerView) signDialog.view.findViewById(R.id.yulan_rcv);

        title.setText(titlen);
        name.setText(userName);

        RecycleView_YuLanAdapter recycleView_yuLanAdapter = new RecycleView_YuLanAdapter(this, R.layout.rt_item_yulan_img, mData);
        RecycleViewUtil.setRecyclView(this, yulanRcv, "linearlayout", "v", "", true, recycleView_yuLanAdapter);
    }

    /**
     * Turns each editor entry into a preview bean. An entry with neither text nor image still adds
     * a bean, with no fields set.
     */
    private ArrayList<YuLanBean> initData() {
        ArrayList<YuLanBean> mData = new ArrayList<>();
        mData.clear();
        editDatasYl = editor.buildEditData();
        for (RichTextEditor.EditData itemData : editDatasYl) {
            YuLanBean bean = new YuLanBean();
            if (itemData.inputStr != null) {
                bean.setText(itemData.inputStr);
                bean.setImgPath("");
                bean.setVoicePath("");
            } else if (itemData.imagePath != null) {
                bean.setText("");
                bean.setImgPath(itemData.imagePath);
                bean.setVoicePath("");
            }
            mData.add(bean);
        }
        return mData;
    }

    /**
     * Validates the body and picks the path. With images it hands off to upImg; with text only it
     * sends the content straight away.
     */
    private void fabuNews(String title) {
        // One bean per editor entry is sent with the preview. Image entries add an empty bean here
        // because their URLs are only known after upload.
        ArrayList<YuLanBean> mData = new ArrayList<>();
        showLoadingDialog();
        String htmlContent = "";
        editDatas = editor.buildEditData();
        if (editDatas.size() != 0) {
            // Reset on each attempt so paths from an earlier publish are not uploaded again.
            updatePhotos.clear();
            StringBuffer stringBuffer = new StringBuffer();
            for (RichTextEditor.EditData itemData : editDatas) {
                YuLanBean bean = new YuLanBean();
                if (itemData.inputStr != null) {
                    // 拼接文字字符串
                    htmlContent = stringBuffer.append(TextUtils.htmlEncode(itemData.inputStr)).toString();
                    bean.setText(itemData.inputStr);
                    bean.setImgPath("");
                    bean.setVoicePath("");
                } else if (itemData.imagePath != null) {
                    updatePhotos.add(itemData.imagePath);
                }
                mData.add(bean);
            }
            // With at least one image the upload path takes over, and htmlContent is not used
            // there; upImg rebuilds the HTML from editDatas.
            if (updatePhotos.size() != 0) {
                upImg(updatePhotos, title);
            } else {
                String content = htmlContent;
                Log.e("content", content);
                String endContent = "<p>" + content + "</p>";
                // Whitespace-only text is rejected and the dialog closed, since nothing would be
                // published.
                if (content.trim().equals("")) {
                    ToastUtil.show(this, getString(R.string.toast_content_null));
                    dismissDialog();
                } else {
                    StringBuffer stringBuffer1 = new StringBuffer();
                    // Each newline becomes a <br>. Text "a\nb" gives "<p>a\nb</p>", splits into
                    // "<p>a" and "b</p>", and joins to "<p>a<br>b</p><br>".
                    String[] ss = endContent.split("\n");
                    for (int i = 0; i < ss.length; i++) {
                        stringBuffer1.append(ss[i] + "<br>");
                    }
                    String string = stringBuffer1.toString();
                    // The last "<br>" (4 characters) added after the final piece is cut off,
                    // giving "<p>a<br>b</p>" in the example.
                    String newString = string.substring(0, string.length() - 4);
                    sendNews(title, newString, newsStyleTypes, "", mData);
                }
            }
        } else {
            ToastUtil.show(this, getString(R.string.toast_content_null));
            dismissDialog();
        }
    }

    private void insertBitmap(String imagePath) {
        editor.insertImage(imagePath);
    }

    /**
     * Turns a URI into a file path. A null URI gives null, a URI with no scheme or a file scheme
     * gives its path, and a content URI is looked up in the media DATA column. Any other scheme,
     * an empty cursor or a missing column gives null.
     */
    public String getRealFilePath(final Uri uri) {
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo picker results arrive with request code 233 or 666. The previous selection is
        // replaced even when no list came back.
        if (resultCode==RESULT_OK&&(requestCode == 233 || requestCode == 666)) {
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            selectedPhotos.clear();

            if (photos != null) {
                selectedPhotos.addAll(photos);
                // Only the first chosen photo is inserted, after passing it through a file URI and
                // back to a path.
                Uri uri = Uri.fromFile(new File(selectedPhotos.get(0)));
                insertBitmap(getRealFilePath(uri));
            }
        } else if (resultCode == 1 || resultCode == 53) {
            finish();
        } else if (resultCode == 51) {
            if (data != null) {
                ApprovalCopyBean.ApprovalUserListBean approvalData = (ApprovalCopyBean.ApprovalUserListBean) data.getExtras().getSerializable("ApprovalId");
                mApprovalUserList.add(0, approvalData);
                gridview.setAdapter(gridAdapter);
            }
        }

    }

    /**
     * Closes the loading dialog and opens the preview with the content, the style type, the title
     * image URL, the preview beans and both id lists. The request code is 0.
     */
    public void sendNews(String title, String content, String newsStyleTypes, String titleImgUrl, ArrayList<YuLanBean> mData) {
        dismissDialog();
        Intent intent = new Intent(this, YuLanActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("newString", content);
        bundle.putString("newsStyleTypes", newsStyleTypes);
        bundle.putString("imgurl", titleImgUrl);
        bundle.putString("type", "news");
        bundle.putSerializable("Data", mData);


        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < mApprovalUserList.size(); i++) {
            String userId = mApprovalUserList.get(i).getUserId();
            stringBuffer.append(userId + ",");
        }
        // Approvers are joined in list order. Ids 4 and 8 give "4,8", and an empty list gives an
        // empty string instead of a substring with a negative end.
        if (mApprovalUserList.size() == 0) {
            endApprovalUserId = "";
        } else {
            endApprovalUserId = stringBuffer.substring(0, stringBuffer.length() - 1);
        }
        bundle.putString("approvalUserId", endApprovalUserId);
        bundle.putString("copyUserId", endUpCopyId);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    /**
     * Local image paths waiting for upload. fabuNews fills the list in editor order.
     */
    private ArrayList<String> updatePhotos = new ArrayList<>();
    /**
     * URLs returned by the upload, kept in the order the server lists them.
     */
    private ArrayList<String> downPhotos = new ArrayList<>();

    /**
     * Uploads the images, then rebuilds the whole body from editDatas. Text entries are escaped,
     * and each image entry becomes an img tag that uses the next returned URL.
     */
    private void upImg(ArrayList<String> pathList, String title) {
        HttpsService.upFiles(pathList, new HttpResultObserver<List<UpdataFile>>() {
            @Override
            public void onSuccess(List<UpdataFile> updataFiles, String message) {
                ArrayList<YuLanBean> mData = new ArrayList<>();
                downPhotos.clear();
                for (int i = 0; i < updataFiles.size(); i++) {
                    downPhotos.add(updataFiles.get(i).getUrl());
                }
                Log.e("onsuccess", message);

                // po walks downPhotos, so the n-th image entry in the editor gets the n-th
                // returned URL.
                int po = 0;
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("<p>");
                for (int i = 0; i < editDatas.size(); i++) {
                    YuLanBean bean = new YuLanBean();
                    if (editDatas.get(i).inputStr != null) {
                        String str = editDatas.get(i).inputStr;
                        // 拼接文字字符串
                        stringBuffer.append(TextUtils.htmlEncode(str));
                        bean.setText(editDatas.get(i).inputStr);
                        bean.setImgPath("");
                        bean.setVoicePath("");
                    } else if (editDatas.get(i).imagePath != null) {
                        // 图片使用上传后得到的路径
                        String url = downPhotos.get(po);
                        po++;
                        // The tag gets the full address from IMG_BASE_URL plus the returned URL,
                        // while the preview bean keeps the returned URL alone.
                        stringBuffer.append("<img alt='' src=\"" + Constant.IMG_BASE_URL + url + "\">");
                        bean.setText("");
                        bean.setImgPath(url);
                        bean.setVoicePath("");
                    } else {
                        bean.setText("");
                        bean.setImgPath("");
                        bean.setVoicePath("录音");
                    }
                    mData.add(bean);
                }
                String endContent = stringBuffer.append("</p>").toString();


                StringBuffer stringBuffer1 = new StringBuffer();
                // Same newline-to-<br> conversion and trailing "<br>" trim as the text-only path
                // in fabuNews.
                String[] ss = endContent.split("\n");
                Log.e("换行数量", "" + ss.length);
                for (int i = 0; i < ss.length; i++) {
                    stringBuffer1.append(ss[i] + "<br>");
                }
                String string = stringBuffer1.toString();
                String newString = string.substring(0, string.length() - 4);
                Log.e("最终上传的内容", newString);
                // The first uploaded image doubles as the news item's title image.
                sendNews(title, newString, newsStyleTypes, downPhotos.get(0), mData);
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(SendNewsActivity.this, "" + e);
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(SendNewsActivity.this, "" + message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(SendNewsActivity.this);
            }
        });
    }


    /**
     * Caches the four views of a grid cell so a reused cell skips the findViewById lookups.
     */
    private static class ViewHolder {
        ImageView iv_remove;
        TextView textView;
        ImageView imageView;
        ImageView iv_right;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared copy maps are cleared so choices from this screen do not carry over to the
        // next one that uses them.
        MyApplication.getInstance().BMmap2.clear();
        MyApplication.getInstance().PEOPLEmap2.clear();
        MyApplication.getInstance().PEOPLNameEmap2.clear();
    }

    /**
     * Shows the approvers in one grid with at most four cells. While fewer than four approvers
     * exist, the first cell is an add button.
     */
    private class GridAdapter2 extends BaseAdapter {

        @Override
        public int getCount() {
            // One cell per approver plus the add cell, capped at 4. Zero approvers give 1 cell, 2
            // give 3, and 3 or more give 4.
            int i = mApprovalUserList.size() + 1;
            if (i > 4) {
                i = 4;
            }
            return i;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.item_grid_shenpi,
                        null);
                holder.imageView = (ImageView) convertView
                        .findViewById(R.id.iv_avatar);
                holder.iv_remove = (ImageView) convertView
                        .findViewById(R.id.iv_remove);
                holder.iv_right = (ImageView) convertView
                        .findViewById(R.id.iv_right);
                holder.textView = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The right-hand icon is hidden on the first cell and shown on all others.
            if (position == 0) {
                holder.iv_right.setVisibility(View.GONE);
            } else {
                holder.iv_right.setVisibility(View.VISIBLE);
            }

            LinearLayout button = (LinearLayout) convertView.findViewById(R.id.button_avatar);
            // With fewer than four approvers, cell p shows approver p-1 because cell 0 is the add
            // button. With four or more, cells 0 to 3 show approvers 0 to 3 and there is no add
            // cell.
            if (mApprovalUserList.size() < 4) {
                if (position == 0) {
                    holder.textView.setText("");
                    holder.imageView.setImageResource(R.drawable.rt_class_issue_add);
                    holder.iv_remove.setVisibility(View.GONE);
                    convertView.setVisibility(View.VISIBLE);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A single top-level node that is a department (empty userId) opens
                            // that department's children directly. A single person is added to the
                            // front of the approver list on this screen. Otherwise the
                            // whole approval tree opens.
                            if (mApprovalData.size() == 1) {
                                // Results from the approval screen come back with request code 0.
                                // Only result codes 1, 53 and 51 are acted on in onActivityResult.
                                if (mApprovalData.get(0).getUserId().equals("")) {
                                    List<NoticeTeacherTreeBean> childTreeList = mApprovalData.get(0).getChildTreeList();
                                    String parentId = mApprovalData.get(0).getParentId();
                                    String id = mApprovalData.get(0).getId();
                                    String title = mApprovalData.get(0).getDepartmentName();
                                    Intent intent = new Intent(SendNewsActivity.this, ApprovalListActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("Data", (Serializable) childTreeList);
                                    bundle.putString("title", title);
                                    bundle.putSerializable("hadApproval", (Serializable) mApprovalUserList);
                                    intent.putExtras(bundle);
                                    startActivityForResult(intent, 0);
                                } else {
                                    String avatarImg = mApprovalData.get(0).getAvatarImg();
                                    String teacherName = mApprovalData.get(0).getTeacherName();
                                    String userId = mApprovalData.get(0).getUserId();
                                    ApprovalCopyBean.ApprovalUserListBean mdata = new ApprovalCopyBean.ApprovalUserListBean();
                                    mdata.setAvatarImg(avatarImg);
                                    mdata.setTeacherName(teacherName);
                                    mdata.setUserId(userId);
                                    mApprovalUserList.add(0, mdata);
                                    gridview.setAdapter(gridAdapter);
                                }

                            } else {
                                Intent intent = new Intent(SendNewsActivity.this, ApprovalListActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("Data", (Serializable) mApprovalData);
                                bundle.putSerializable("title", getString(R.string.choose_shenpi));
                                bundle.putSerializable("hadApproval", (Serializable) mApprovalUserList);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 0);
                            }


                        }
                    });

                } else {
                    holder.textView.setText(mApprovalUserList.get(position - 1).getTeacherName());

                    ImageLoaderUtils.getGlideImage(SendNewsActivity.this, mApprovalUserList.get(position - 1).getAvatarImg(), holder.imageView);

                    // A non-empty flag hides the remove icon, so such approvers cannot be removed
                    // from this screen.
                    String flag = mApprovalUserList.get(position - 1).isFlag();
                    if (!TextUtils.isEmpty(flag)) {
                        holder.iv_remove.setVisibility(View.GONE);
                    } else {
                        holder.iv_remove.setVisibility(View.VISIBLE);
                    }

                }
            } else {
                holder.textView.setText(mApprovalUserList.get(position).getTeacherName());

                ImageLoaderUtils.getGlideImage(SendNewsActivity.this, mApprovalUserList.get(position).getAvatarImg(), holder.imageView);

                String flag = mApprovalUserList.get(position).isFlag();
                if (!TextUtils.isEmpty(flag)) {
                    holder.iv_remove.setVisibility(View.GONE);
                } else {
                    holder.iv_remove.setVisibility(View.VISIBLE);
                }
            }


            // The removal index follows the same mapping as the display. With 2 approvers, tapping
            // remove on cell 2 removes index 1, and with 4 approvers cell 2 removes index 2.
            holder.iv_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mApprovalUserList.size() < 4) {
                        mApprovalUserList.remove(position - 1);
                        gridAdapter.notifyDataSetChanged();
                    } else {
                        mApprovalUserList.remove(position);
                        gridAdapter.notifyDataSetChanged();
                    }
                }
            });
            return convertView;
        }
    }
}
