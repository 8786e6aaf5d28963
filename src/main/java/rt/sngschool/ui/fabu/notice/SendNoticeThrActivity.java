/*
 * Collects a notice title and rich content. Pictures come in through PhotoPickerUtil and are put
 * into the editor by FabuContent.insertPicked. Preview checks the title, shows a loading dialog
 * and builds the HTML through FabuContent.build. Its callback opens YuLanActivity, carrying the
 * routing extras of this intent under the preview's own key names. The toolbar back and the
 * hardware back both go through confirmLeave, which reports whether anything was entered.
 */
package rt.sngschool.ui.fabu.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import rt.sngschool.R;
import rt.sngschool.bean.YuLanBean;
import rt.sngschool.bean.fabu.shenpi.shenpiDetaiBean;
import rt.sngschool.ui.BaseActivity;
import rt.sngschool.ui.fabu.FabuContent;
import rt.sngschool.ui.fabu.news.YuLanActivity;
import rt.sngschool.utils.PhotoPickerUtil;
import rt.sngschool.widget.autolayout.AutoToolbar;
import rt.sngschool.widget.richeditor.RichTextEditor;

/**
 * Notice content step: title and rich text (a draft's title and content are filled in). The
 * preview (YuLanActivity, type "notice") sends it; its result 1 becomes 53 here, which closes the
 * earlier steps too. Extras: "newsStyleTypes", "upclassId", "upUserId", "SignTime",
 * "endApprovalUserId", "endUpCopyId", "Step" (label of this step), "DraftsNotice", "DraftsId".
 */
public class SendNoticeThrActivity extends BaseActivity implements View.OnClickListener {

    private EditText etTitle;
    private RichTextEditor editor;
    /**
     * Handed to the photo picker on each image tap.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rt_activity_notice_thr);
        etTitle = (EditText) findViewById(R.id.et_title);
        editor = (RichTextEditor) findViewById(R.id.richEditor);
        init();
        // Present only when a draft is being edited; otherwise both fields start blank.
        shenpiDetaiBean draft = (shenpiDetaiBean) getIntent().getSerializableExtra("DraftsNotice");
        if (draft != null) {
            etTitle.setText(draft.getTitle());
            FabuContent.fill(editor, draft.getContent());
        }
    }

    @Override
    public void init() {
        setToolbar((AutoToolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.fabu_notice);
        ((TextView) findViewById(R.id.tv_step)).setText(getIntent().getStringExtra("Step"));
        TextView tvMore = (TextView) findViewById(R.id.tv_more);
        tvMore.setText(R.string.yulan);
        tvMore.setVisibility(View.VISIBLE);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.more).setOnClickListener(this);
        findViewById(R.id.iv_img).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                confirmLeave();
                break;
            case R.id.iv_img:
                PhotoPickerUtil.selectPhoto(1, true, selectedPhotos, this);
                break;
            case R.id.more:
                preview();
                break;
            default:
                break;
        }
    }

    private void preview() {
        // The trimmed title is both checked and sent, so leading and trailing spaces never reach
        // the preview.
        final String title = etTitle.getText().toString().trim();
        if (!FabuContent.checkTitle(this, title)) {
            return;
        }
        showLoadingDialog();
        FabuContent.build(this, editor.buildEditData(), false, new FabuContent.OnBuilt() {
            @Override
            public void onBuilt(String html, ArrayList<YuLanBean> preview, String titleImg) {
                // The dialog opened before build is closed here, once the content is ready.
                dismissDialog();
                Intent from = getIntent();
                Intent intent = new Intent(SendNoticeThrActivity.this, YuLanActivity.class);
                intent.putExtra("type", "notice");
                intent.putExtra("title", title);
                intent.putExtra("newString", html);
                intent.putExtra("Data", preview);
                intent.putExtra("newsStyleTypes", from.getStringExtra("newsStyleTypes"));
                // Key names change on the way: "upclassId" becomes "classIds", "upUserId" becomes
                // "userIds", "SignTime" becomes "time", and the approver and copy ids drop their
                // "end" prefix.
                intent.putExtra("classIds", from.getStringExtra("upclassId"));
                intent.putExtra("userIds", from.getStringExtra("upUserId"));
                intent.putExtra("time", from.getStringExtra("SignTime"));
                intent.putExtra("approvalUserId", from.getStringExtra("endApprovalUserId"));
                intent.putExtra("copyUserId", from.getStringExtra("endUpCopyId"));
                intent.putExtra("DraftsId", from.getStringExtra("DraftsId"));
                intent.putExtra("mTeacherClassId", "");
                startActivityForResult(intent, 0);
            }
        });
    }

    private void confirmLeave() {
        // Counts as empty only with no editor blocks and a zero-length title. The title is not
        // trimmed here, so a title of spaces counts as entered.
        FabuContent.confirmLeave(this, editor.buildEditData().isEmpty() && etTitle.getText().length() == 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmLeave();
            // Consuming the key keeps the default finish from skipping the leave check.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // insertPicked is tried first. Any result it handles never closes the screen, whatever its
        // code. Otherwise code 1 from the preview becomes 53, which closes step 2 and step 1 in
        // turn.
        if (!FabuContent.insertPicked(editor, requestCode, resultCode, data) && resultCode == 1) {
            setResult(53);
            baseFinish();
        }
    }
}
