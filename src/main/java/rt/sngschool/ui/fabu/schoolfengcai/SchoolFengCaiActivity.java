/*
 * Composes a post made of a title and a rich-text body of text and images, lets the user pick
 * approvers and copy recipients, and hands the result to a preview screen. On create it binds
 * views and sets up the title field, then loads the approval and copy configuration from the
 * server. That success handler loads the teacher tree and builds the approver grid. Publishing
 * reads the editor, uploads any images first, turns the content into an HTML string and starts
 * YuLanActivity with it, along with the comma-joined approver and copy ids. Picks from other
 * screens return through onActivityResult and through maps held on MyApplication, which onResume
 * reads to rebuild the copy text and ids.
 */
package rt.sngschool.ui.fabu.schoolfengcai;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rt.sngschool.Constant;
import rt.sngschool.MyApplication;
import rt.sngschool.R;
import rt.sngschool.bean.UpdataFile;
import rt.sngschool.bean.YuLanBean;
import rt.sngschool.bean.fabu.NoticeTeacherTreeBean;
import rt.sngschool.bean.fabu.shenpi.ApprovalCopyBean;
import rt.sngschool.service.HttpResultObserver;
import rt.sngschool.service.serviceutil.HttpsService;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.fabu.CopySelectListActivity;
import rt.sngschool.ui.fabu.news.YuLanActivity;
import rt.sngschool.ui.fabu.shenpi.ApprovalListActivity;
import rt.sngschool.utils.ApLogUtil;
import rt.sngschool.utils.ImageLoaderUtils;
import rt.sngschool.utils.PhotoPickerUtil;
import rt.sngschool.utils.ToastUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.richeditor.RichTextEditor;

public class SchoolFengCaiActivity extends BaseActivity {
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
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_keyboard_closs)
    ImageView ivKeyboardCloss;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.iv_topimg)
    ImageView ivTopimg;
    @BindView(R.id.richEditor)
    RichTextEditor editor;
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

    /**
     * Sent as the type code to the approval and copy query and passed on to the preview screen;
     * nothing here changes it.
     */
    private String newsStyleTypes="1";
    private String title;
    /**
     * Image paths returned by the photo picker; only the first one is inserted into the editor per
     * pick.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Editor snapshot taken by fabuNews and read again by the upload callback, so both steps see
     * the same item list.
     */
    private List<RichTextEditor.EditData> editDatas;
    private GridAdapter2 gridAdapter;

    /**
     * Approvers shown in the grid and the copy recipients fixed by the server; both are refilled
     * on each successful data() response.
     */
    private List<ApprovalCopyBean.ApprovalUserListBean> mApprovalUserList = new ArrayList<>();
    private List<ApprovalCopyBean.CopyUserListBean> mCopyUserList = new ArrayList<>();
    //    限制标题emoji表情
    InputFilter emojiFilter = new InputFilter() {
        // Matches characters in the listed code-point ranges; any match rejects the input below.
        Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {
            // The matcher scans the whole inserted chunk. Returning an empty string drops all of
            // it, so a paste of two letters plus one matching symbol is rejected entirely.
            // Returning null keeps the input unchanged.
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                ToastUtil.show(SchoolFengCaiActivity.this,getString(R.string.numbered_mode_input_face));
                return "";
            }
            return null;
        }
    };

    /**
     * Comma-joined approver ids, rebuilt by sendNews right before each preview launch.
     */
    private String endApprovalUserId;

    /**
     * mData is the teacher tree minus fixed copy recipients and feeds copy selection.
     * mApprovalData is the tree minus current approvers and feeds approver selection.
     */
    private List<NoticeTeacherTreeBean> mData = new ArrayList<>();
    private List<NoticeTeacherTreeBean> mApprovalData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_send_schoolfengcai);
        // Views must be bound before init and data touch them.
        ButterKnife.bind(this);
        init();
        data();
    }

    private void data() {
        // The loading dialog is dismissed on every outcome of this request.
        showLoadingDialog();
        HttpsService.getApprovalCopy(newsStyleTypes, new HttpResultObserver<ApprovalCopyBean>() {
            @Override
            public void onSuccess(ApprovalCopyBean approvalCopyBean, String message) {
                //清除上次选中数据
                MyApplication.getInstance().BMmap2.clear();
                // With these shared maps cleared, onResume falls back to the server's fixed copy
                // list.
                MyApplication.getInstance().PEOPLEmap2.clear();
                MyApplication.getInstance().PEOPLNameEmap2.clear();
                dismissDialog();
                // The approval and copy rows and their two divider lines are shown only when
                // isValid is the string "true"; any other value hides all five.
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
                // Cleared before adding, so a repeated response replaces the lists instead of
                // appending to them.
                mApprovalUserList.clear();
                mCopyUserList.clear();
                mApprovalUserList.addAll(approvalUserList);
                mCopyUserList.addAll(copyUserList);
                // dataCopyList needs both lists filled first because it filters the teacher tree
                // against them. onResume is called directly to rebuild the copy text from the
                // fresh mCopyUserList. initApprover creates the grid adapter that reads
                // mApprovalUserList.
                dataCopyList();
                onResume();
                initApprover();
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(SchoolFengCaiActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(SchoolFengCaiActivity.this, message);

            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(SchoolFengCaiActivity.this);

            }
        });
    }

    private void initApprover() {
        // A new adapter is made on each load; onActivityResult reuses this instance.
        gridAdapter=new GridAdapter2();
        gridview.setAdapter(gridAdapter);
    }

    @Override
    public void init() {
        setToolbar(toolbar);
        tvTitle.setText(R.string.fabu_schoolfengcai);
        // The toolbar keeps only the publish text button: the second action and the first icon are
        // hidden.
        more2.setVisibility(View.GONE);
        ivMore.setVisibility(View.GONE);
        tvMore.setVisibility(View.VISIBLE);
        tvMore2.setText(R.string.yulan);
        tvMore.setText(R.string.fabu);
        tvMore2.setTextAppearance(this, R.style.textsize42_red);
        tvMore.setTextAppearance(this, R.style.textsize42_blackon);
        // Replaces any filters the EditText had, so the emoji filter is the only one.
        etTitle.setFilters(new InputFilter[]{emojiFilter});
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hard cap of 40 characters: a 45-character paste is cut back to its first 40 and
                // a toast is shown. Deleting inside afterTextChanged runs the watcher again, but
                // that second pass sees 40 and does nothing.
                if (s.length() > 40) {
                    s.delete(40, s.length());
                    ToastUtil.show(SchoolFengCaiActivity.this, getString(R.string.title_more_than40));
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same check as the back button in onClick. Text parts are joined, and each image part
            // adds a placeholder string, so a draft with only images still counts as non-empty.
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
            // Finishes at once only when both body and title are empty; otherwise a dialog asks
            // first, and its confirm button finishes.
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
            // super is not called for the back key, so the screen closes only through baseFinish
            // above.
            return false;
        }else {
            return super.onKeyDown(keyCode, event);}
    }

    /**
     * Dispatches by view id for every click wired in the view binder.
     */
    @OnClick({R.id.back, R.id.more, R.id.more2, R.id.iv_topimg, R.id.iv_img,R.id.iv_keyboard_closs,R.id.ll_notice_chao})
    public void onClick(View view) {
        Intent intent;
        Bundle bundle;
        switch (view.getId()) {
            case R.id.back:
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
                break;
            case R.id.more:
                // Publishing requires a non-empty title; fabuNews checks the body.
                title = etTitle.getText().toString();
                if (title.equals("")) {
                    ToastUtil.show(this, getString(R.string.toast_title_null));
                    return;
                }
                fabuNews(title);
                break;
            case R.id.iv_img:
                // Each pick starts from an empty list, and the count of 1 means one image per
                // insert.
                selectedPhotos.clear();
                PhotoPickerUtil.selectPhoto(1, true, selectedPhotos, this);
                break;
            case R.id.iv_topimg:
                PhotoPickerUtil.PreviewPhoto(selectedPhotos, 0, true, SchoolFengCaiActivity.this);
                break;
            case R.id.ll_notice_chao://抄送人，跳转到抄送列表

                intent = new Intent(this, CopySelectListActivity.class);
                bundle = new Bundle();
                // Passes the current copy list and the filtered tree to the next screen. parentId
                // and the current department id come from the first tree node, and only once the
                // tree has loaded.
                bundle.putSerializable("hadCopy", (Serializable) mCopyUserList);//已有抄送
                bundle.putSerializable("Data", (Serializable) mData);//组织结构
                bundle.putSerializable("title", getString(R.string.choose_copy));
                if (mData.size() != 0) {
                    String parentId = mData.get(0).getParentId();
                    String id = mData.get(0).getId();
                    bundle.putString("parentId", parentId);
                    bundle.putString("dangqianbmid", id);
                }
                intent.putExtras(bundle);
                // Request code 9 has no branch of its own in onActivityResult; onResume rebuilds
                // the copy text when this screen comes back.
                startActivityForResult(intent, 9);
                break;
        }
    }

    private void dataCopyList() {
        HttpsService.NoticeTeacherList( new HttpResultObserver<List<NoticeTeacherTreeBean>>() {
            @Override
            public void onSuccess(List<NoticeTeacherTreeBean> noticeTeacherTreeBeen, String message) {
                // Both lists start as copies of the full tree and are then pruned.
                mData.clear();
                mApprovalData.clear();
                mData.addAll(noticeTeacherTreeBeen);
                mApprovalData.addAll(noticeTeacherTreeBeen);
                //处理数据
                for (int i = 0; i < noticeTeacherTreeBeen.size(); i++) {
                    // Removes from mData each top-level node whose userId matches a fixed copy
                    // recipient. Only top-level nodes are compared, so a teacher nested under a
                    // department stays.
                    for (int j = 0; j < mCopyUserList.size(); j++) {
                        if (noticeTeacherTreeBeen.get(i).getUserId().equals(mCopyUserList.get(j).getUserId())) {
                            mData.remove(noticeTeacherTreeBeen.get(i));
                        }
                    }
                }
                // Same pruning against the approvers, leaving mApprovalData with the candidates
                // not yet chosen.
                for (int i = 0; i < noticeTeacherTreeBeen.size(); i++) {
                    for (int j = 0; j < mApprovalUserList.size(); j++) {
                        if (noticeTeacherTreeBeen.get(i).getUserId().equals(mApprovalUserList.get(j).getUserId())) {
                            mApprovalData.remove(noticeTeacherTreeBeen.get(i));
                        }
                    }
                }
                // Dismisses the loading dialog again; data's success path had already dismissed
                // it.
                dismissDialog();
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(SchoolFengCaiActivity.this, e.getMessage());
            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(SchoolFengCaiActivity.this, message);
            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(SchoolFengCaiActivity.this);
            }
        });
    }

    //新闻发布
    private void fabuNews(String title) {
        // Local preview list, separate from the mData field. One entry is added per editor item,
        // and image items stay as empty beans here.
        ArrayList<YuLanBean> mData = new ArrayList<>();
        showLoadingDialog();
        editDatas = editor.buildEditData();

        // An empty editor is refused with a toast.
        if (editDatas.size() != 0) {
            updatePhotos.clear();
            StringBuffer stringBuffer = new StringBuffer();
            StringBuffer append = new StringBuffer();

            for (RichTextEditor.EditData itemData : editDatas) {
                YuLanBean bean = new YuLanBean();
                if (itemData.inputStr != null) {
                    // append points at the same buffer as stringBuffer, so after the loop it holds
                    // every text part HTML-escaped and joined with no separator.
                    append = stringBuffer.append(TextUtils.htmlEncode(itemData.inputStr));
                    bean.setText(itemData.inputStr);
                    bean.setImgPath("");
                    bean.setVoicePath("");
                } else if (itemData.imagePath != null) {
                    updatePhotos.add(itemData.imagePath);
                }
                mData.add(bean);
            }
            // If there is any image, the upload path builds the content instead and this local
            // list is dropped.
            if (updatePhotos.size() != 0) {
                upImg(updatePhotos,title);
            } else {
                String content = append.toString();//完整的文字内容
                ApLogUtil.e("content", content);
                // Text-only case: the joined text goes into one paragraph and each newline becomes
                // <br>. For example "a\nb" gives "<p>a<br>b</p><br>", and cutting the last four
                // characters removes the trailing <br>.
                String endContent = "<p>" + content + "</p>";
                // Text made only of whitespace counts as empty.
                if (content.trim().equals("")) {
                    ToastUtil.show(this, getString(R.string.toast_content_null));
                    dismissDialog();
                } else {
                    StringBuffer stringBuffer1 = new StringBuffer();
                    String[] ss = endContent.split("\n");
                    for (int i = 0; i < ss.length; i++) {
                        stringBuffer1.append(ss[i] + "<br>");
                    }
                    String string = stringBuffer1.toString();
                    String newString = string.substring(0, string.length() - 4);
                    // No image was found, so the cover url is an empty string.
                    sendNews(title, newString, newsStyleTypes,"",mData );

                }
            }
        } else {
            ToastUtil.show(this, getString(R.string.toast_content_null));
            dismissDialog();
        }
    }

    /**
     * Local paths of the editor images in document order, and the server urls in the order the
     * upload returns them.
     */
    private ArrayList<String> updatePhotos = new ArrayList<>();
    private ArrayList<String> downPhotos = new ArrayList<>();

    /**
     * After upload, walks editDatas again and gives the n-th image item the n-th returned url, so
     * the returned urls must match updatePhotos in order and count.
     */
    private void upImg(ArrayList<String> updatePhotos,String title) {
        //上传图片
        HttpsService.upFiles(updatePhotos, new HttpResultObserver<List<UpdataFile>>() {
            @Override
            public void onSuccess(List<UpdataFile> updataFiles, String message) {
                downPhotos.clear();
                ArrayList<YuLanBean> mData = new ArrayList<>();

                for (int i = 0; i < updataFiles.size(); i++) {
                    downPhotos.add(updataFiles.get(i).getUrl());
                }
                // po counts the image items seen so far and indexes downPhotos.
                int po = 0;
                //                处理输入数据和图片数据
                String pinjie = "<p>";
                StringBuffer stringBuffer = new StringBuffer();
                StringBuffer append = stringBuffer.append(pinjie);
                for (int i = 0; i < editDatas.size(); i++) {
                    YuLanBean bean = new YuLanBean();
                    if (editDatas.get(i).inputStr != null) {
                        String str = editDatas.get(i).inputStr;
                        append.append(TextUtils.htmlEncode(str));
                        bean.setText(editDatas.get(i).inputStr);
                        bean.setImgPath("");
                        bean.setVoicePath("");
                    } else if (editDatas.get(i).imagePath != null) {
                        String url = downPhotos.get(po++);
                        // Each image becomes an img tag whose src puts Constant.IMG_BASE_URL in
                        // front of the returned url; the preview bean keeps the bare url.
                        append.append("<img alt=" + "'" + "'" + " src=" + "\"" + Constant.IMG_BASE_URL +url + "\"" + ">");
                        bean.setText("");
                        bean.setImgPath(url);
                        bean.setVoicePath("");
                    } else {//录音
                        // An item with neither text nor image gets a bean carrying a fixed
                        // placeholder in its voice path.
                        bean.setText("");
                        bean.setImgPath("");
                        bean.setVoicePath("录音");
                    }
                    mData.add(bean);
                }
                // Same newline-to-<br> conversion as the text-only path, but here the paragraph
                // also holds the img tags.
                String endContent = append.append("</p>").toString();
                StringBuffer stringBuffer1 = new StringBuffer();
                String[] ss = endContent.split("\n");
                ApLogUtil.e("换行数量", ss.length + "");
                for (int i = 0; i < ss.length; i++) {
                    stringBuffer1.append(ss[i] + "<br>");
                }
                String string = stringBuffer1.toString();
                String newString = string.substring(0, string.length() - 4);//因为多加了<br>,所以删除新闻内容的最后四个字符
                ApLogUtil.e("最终上传的内容", newString);
                // The first returned url is passed on as the cover image.
                sendNews( title, newString,newsStyleTypes,downPhotos.get(0),mData );
                ApLogUtil.e("append", append.toString());
            }

            @Override
            public void _onError(Throwable e) {
                dismissDialog();
                ToastUtil.show(SchoolFengCaiActivity.this, e.getMessage());

            }

            @Override
            public void _onErrorLocal(Throwable e, String message, int code) {
                dismissDialog();
                ToastUtil.show(SchoolFengCaiActivity.this, message + "");

            }

            @Override
            public void _onLoginOut(Throwable e, String message, int code) {
                logout(SchoolFengCaiActivity.this);

            }
        });
    }

    /**
     * Opens the preview screen with request code 0, passing the finished HTML, the preview items,
     * and the approver and copy ids.
     */
    private void sendNews( String title, String endContent, String newsStyleTypes,String imgurl,ArrayList<YuLanBean> Data) {
        dismissDialog();
        Intent  intent = new Intent(this, YuLanActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("newString", endContent);
        bundle.putString("newsStyleTypes", newsStyleTypes);
        bundle.putString("imgurl", imgurl);
        bundle.putString("type", "fengcai");
        bundle.putSerializable("Data", Data);

        // Approver ids are joined with commas and the trailing comma is cut, so ids 7 and 9 give
        // "7,9"; an empty list gives an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < mApprovalUserList.size(); i++) {
            String userId = mApprovalUserList.get(i).getUserId();
            stringBuffer.append(userId + ",");
        }
        if (mApprovalUserList.size()==0){
            endApprovalUserId="";
        }else {
            endApprovalUserId = stringBuffer.substring(0, stringBuffer.length() - 1);
        }
        bundle.putString("approvalUserId", endApprovalUserId);
        // endUpCopyId is whatever the last onResume computed.
        bundle.putString("copyUserId", endUpCopyId);

        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    private void insertBitmap(String _path) {
        editor.insertImage(_path);
    }

    /**
     * Turns a Uri into a file path. A null scheme or the file scheme uses the path directly, and
     * the content scheme queries the media DATA column. Any other scheme, or a query with no row
     * or column, yields null. The only caller passes Uri.fromFile, so the file branch is the one
     * taken there.
     */
    public String getRealFilePath(Uri uri) {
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
        // Request codes 233 and 666 with RESULT_OK carry a SELECTED_PHOTOS list, and only its
        // first path is inserted into the editor.
        if (resultCode == RESULT_OK && (requestCode == 233 || requestCode == 666)) {
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            // selectedPhotos is cleared even when the extra is absent, which leaves it empty.
            selectedPhotos.clear();
            if (photos != null) {
                selectedPhotos.addAll(photos);
                Uri uri = Uri.fromFile(new File(selectedPhotos.get(0)));
                insertBitmap(getRealFilePath(uri));
            }
        }else if (resultCode==1){
            // A child returning result code 1 closes this screen too. These branches test only
            // resultCode, not which request produced it.
            finish();
        }else if(resultCode==51){
            if (data!=null) {
                ApprovalCopyBean.ApprovalUserListBean approvalData = (ApprovalCopyBean.ApprovalUserListBean) data.getExtras().getSerializable("ApprovalId");
                mApprovalUserList.add(0,approvalData);
                gridview.setAdapter(gridAdapter);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the shared selection maps, so a later instance starts with only the server's
        // fixed copy list.
        super.onDestroy();
        //清除上次选中数据
        MyApplication.getInstance().BMmap2.clear();
        MyApplication.getInstance().PEOPLEmap2.clear();
        MyApplication.getInstance().PEOPLNameEmap2.clear();
    }

    /**
     * Comma-joined copy ids computed by onResume and sent by sendNews.
     */
    private String endUpCopyId = "";
    @Override
    protected void onResume() {
        super.onResume();
        StringBuffer stringBufferId = new StringBuffer();
        StringBuffer stringBufferName = new StringBuffer();
      // With no extra picks in the shared map, the copy text and ids come from the fixed list
      // alone; names A and B with ids 3 and 5 give "A、B" and "3,5".
      if (MyApplication.getInstance().PEOPLEmap2.size()==0){
            for (int i = 0; i < mCopyUserList.size(); i++) {
                String teacherName = mCopyUserList.get(i).getTeacherName();
                stringBufferName.append(teacherName + "、");
                stringBufferId.append(mCopyUserList.get(i).getUserId() + ",");
            }
            // Both buffers grow together in this branch, so one length check covers both cuts.
            if (stringBufferName.length()>0){
                String mClassnames = stringBufferName.substring(0, stringBufferName.length() - 1);
                String upCopyId = stringBufferId.substring(0, stringBufferId.length() - 1);
                tvChao.setText(mClassnames);
                endUpCopyId=upCopyId;
                ApLogUtil.e("没有选择额外抄送id",upCopyId+"ss");
            }else {//都没有选
                tvChao.setText("");
                endUpCopyId="";
            }
        }else {
//            选中了老师，id取自选中老师的map，控件显示的名字也取自map
            if (mCopyUserList.size()==0){
                // Only extra picks: the ids come from the keys of PEOPLEmap2 and the names from
                // the values of PEOPLNameEmap2, each with its last separator cut.
                for (String key : MyApplication.getInstance().PEOPLEmap2.keySet()) {
                    stringBufferId.append(key+",");
                }
                String string = stringBufferId.toString();
                String upcopyUserId = string.substring(0, string.length() - 1);
                endUpCopyId=upcopyUserId;
                ApLogUtil.e("没有固定抄送选择额外抄送id",endUpCopyId+"S");

//                选中老师名字
                for (NoticeTeacherTreeBean values : MyApplication.getInstance().PEOPLNameEmap2.values()) {
                    stringBufferName.append(values.getTeacherName()+"、");
                }
                String string1 = stringBufferName.toString();
                String mTeacherName = string1.substring(0, string1.length() - 1);
                tvChao.setText(mTeacherName);
            }else {//有固定抄送,还有额外选择的抄送
                // Fixed and extra recipients: fixed ids come first, then the map keys. The name
                // buffer likewise starts with the fixed names before the map's names are appended.
                for (int i = 0; i < mCopyUserList.size(); i++) {
                    String teacherName = mCopyUserList.get(i).getTeacherName();
                    stringBufferName.append(teacherName + "、");
                    stringBufferId.append(mCopyUserList.get(i).getUserId() + ",");
                }
                for (String key : MyApplication.getInstance().PEOPLEmap2.keySet()) {
                    stringBufferId.append(key+",");
                }
                String string = stringBufferId.toString();
                String upcopyUserId = string.substring(0, string.length() - 1);
                ApLogUtil.e("有固定抄送还有额外抄送",upcopyUserId+"S");
                endUpCopyId=upcopyUserId;
//                选中老师名字
                for (NoticeTeacherTreeBean values : MyApplication.getInstance().PEOPLNameEmap2.values()) {
                    stringBufferName.append(values.getTeacherName()+"、");
                }
                String string1 = stringBufferName.toString();
                String mTeacherName = string1.substring(0, string1.length() - 1);
                tvChao.setText(mTeacherName);
            }
        }
    }


    /**
     * Approver grid with an add button. While there are fewer than four approvers, cell 0 is the
     * add button and cell n shows approver n-1. From four approvers on, the add cell is gone and
     * each cell maps straight to the list.
     */
    private class GridAdapter2 extends BaseAdapter {

        @Override
        public int getCount() {
          // One extra cell for the add button, capped at four. Two approvers give 3 cells; five
          // approvers give 4 cells, which show the first four.
          int size=mApprovalUserList.size()+1;
            return size>4? 4:size;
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
                convertView = getLayoutInflater().inflate(R.layout.item_grid_shenpi, null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.iv_avatar);
                holder.iv_remove = (ImageView) convertView.findViewById(R.id.iv_remove);
                holder.iv_right = (ImageView) convertView.findViewById(R.id.iv_right);
                holder.textView = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // iv_right is hidden only on the first cell, whether that cell is the add button or an
            // approver.
            if (position==0){
                holder.iv_right.setVisibility(View.GONE);
            }else {
                holder.iv_right.setVisibility(View.VISIBLE);
            }
            // button is looked up on every call instead of being kept in the holder.
            LinearLayout  button = (LinearLayout )convertView.findViewById(R.id.button_avatar);
            if (mApprovalUserList.size()<4){
            if (position==0){
                // 第一个item，添加图标
                holder.textView.setText("");
                holder.imageView.setImageResource(R.drawable.rt_class_issue_add);
                holder.iv_remove.setVisibility(View.GONE);
                convertView.setVisibility(View.VISIBLE);
                // The handler depends on the candidate tree. A single top-level department opens
                // its children, and a single teacher is added directly. Any other tree, including
                // an empty one, opens the full candidate list.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mApprovalData.size()==1){
//                            只有一层部门列表
                        if (mApprovalData.get(0).getUserId().equals("")){
// 情况一，是部门而不是老师，进入部门的子列表
                            List<NoticeTeacherTreeBean> childTreeList = mApprovalData.get(0).getChildTreeList();
                            String parentId = mApprovalData.get(0).getParentId();
                            String id = mApprovalData.get(0).getId();
                            String title = mApprovalData.get(0).getDepartmentName();
                            Intent intent = new Intent(SchoolFengCaiActivity.this, ApprovalListActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("Data", (Serializable) childTreeList);
                            bundle.putString("title",title);
                            bundle.putSerializable("hadApproval", (Serializable) mApprovalUserList);

                            intent.putExtras(bundle);
                            startActivityForResult(intent, 0);
                        }else {
// 情况二，没有部门列表，直接是一个老师，作为审批人加入列表

                            String avatarImg = mApprovalData.get(0).getAvatarImg();
                            String teacherName = mApprovalData.get(0).getTeacherName();
                            String userId = mApprovalData.get(0).getUserId();
                            ApprovalCopyBean.ApprovalUserListBean mdata=new ApprovalCopyBean.ApprovalUserListBean();
                            mdata.setAvatarImg(avatarImg);
                            mdata.setTeacherName(teacherName);
                            mdata.setUserId(userId);

                            // The new approver goes to the front, which shifts every other
                            // approver one cell to the right.
                            mApprovalUserList.add(0,mdata);
                            gridAdapter.notifyDataSetChanged();
                        }
                  }else {
                            Intent intent = new Intent(SchoolFengCaiActivity.this, ApprovalListActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("Data", (Serializable) mApprovalData);
                            bundle.putSerializable("title", getString(R.string.choose_shenpi));
                            bundle.putSerializable("hadApproval", (Serializable) mApprovalUserList);

                            intent.putExtras(bundle);
                            startActivityForResult(intent, 0);
                        }
                    }
                });
            }else {
//            凑格子显示老师
                String teacherName = mApprovalUserList.get(position-1).getTeacherName();
                holder.textView.setText(teacherName);
                ImageLoaderUtils.getGlideImage(SchoolFengCaiActivity.this,mApprovalUserList.get(position-1).getAvatarImg(), holder.imageView );
                // A non-empty flag hides the remove button, so that approver cannot be removed
                // from this grid.
                String flag = mApprovalUserList.get(position - 1).isFlag();
                if (!TextUtils.isEmpty(flag)){
                  holder.iv_remove.setVisibility(View.GONE);
                }else {
//                  显示减号
                    holder.iv_remove.setVisibility(View.VISIBLE);
                }
            }
            }else {//大于三
                String teacherName = mApprovalUserList.get(position).getTeacherName();
                holder.textView.setText(teacherName);
                ImageLoaderUtils.getGlideImage(SchoolFengCaiActivity.this,mApprovalUserList.get(position).getAvatarImg(), holder.imageView );
//                flag不为空时不能删除
                String flag = mApprovalUserList.get(position).isFlag();
                if (!TextUtils.isEmpty(flag)){
                    holder.iv_remove.setVisibility(View.GONE);
                }else {
//                  显示减号
                    holder.iv_remove.setVisibility(View.VISIBLE);
                }
            }
            // The removal index follows the display mapping: position-1 while there are under four
            // approvers, position itself from four on. With 2 approvers, tapping remove on cell 2
            // removes list item 1.
            holder.iv_remove.setOnClickListener(new View.OnClickListener() {
                @Override
               public void onClick(View v) {
                    if (mApprovalUserList.size()<4){
                        mApprovalUserList.remove(position-1);
                        gridAdapter.notifyDataSetChanged();
                    }else {
                        mApprovalUserList.remove(position);
                        gridAdapter.notifyDataSetChanged();
                    }
                }
            });
            return convertView;
        }
    }
    /**
     * Caches the four child views of one grid cell, so recycled cells skip findViewById.
     */
    private static class ViewHolder {
        ImageView imageView;
        TextView textView;
        ImageView iv_remove;
        ImageView iv_right;
    }

}
